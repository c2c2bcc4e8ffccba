// Stand-in for libGDX's ClickListener (scrambled name of com.badlogic.gdx.scenes.scene2d.utils.ClickListener).
package com.badlogic.gdx.scenes.scene2d.PVHgYF;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class OlKYrC extends ClickListener {
}
