// Stand-in for libGDX's Actor (real name; the code lives in its scrambled twin scene2d.tgaPAS; every actor class extends this).
package com.badlogic.gdx.scenes.scene2d;

public class Actor extends tgaPAS {
}
