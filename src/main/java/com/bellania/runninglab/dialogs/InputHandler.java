/*
 * Screen type that adds no members to the libGDX Screen interface.
 */
package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.Screen;

public interface InputHandler extends Screen {

}
