// Stand-in for libGDX's Table (real name; the code lives in its scrambled twin ui.qzDtmh).
package com.badlogic.gdx.scenes.scene2d.ui;

public class Table extends qzDtmh {
}
