package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.QKNScF;

public interface InputHandler extends QKNScF {

}
