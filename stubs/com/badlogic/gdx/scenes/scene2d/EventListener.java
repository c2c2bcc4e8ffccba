// Stand-in for libGDX's EventListener.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    boolean handle(InputEvent event);
}
