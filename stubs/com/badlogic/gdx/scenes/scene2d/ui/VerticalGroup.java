// Stand-in for libGDX's VerticalGroup (real name; the code lives in its scrambled twin ui.gKyDsc).
package com.badlogic.gdx.scenes.scene2d.ui;

public class VerticalGroup extends gKyDsc {
}
