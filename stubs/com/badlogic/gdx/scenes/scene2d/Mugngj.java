// Stand-in for libGDX's InputEvent (scrambled name of com.badlogic.gdx.scenes.scene2d.InputEvent).
package com.badlogic.gdx.scenes.scene2d;

public class Mugngj extends InputEvent {
}
