// Stand-in for libGDX's ClickListener:
// clicked when a touch goes down and comes up over the same actor.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
    private final float tapSquareSize = 14;
    private float touchDownX = -1, touchDownY = -1;
    private int pressedPointer = -1;
    /**
     * Fixed at the left button; libGDX lets setButton change it, with -1 taking any button.
     */
    private final int button = 0;
    private boolean pressed;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed) return false;
        if (pointer == 0 && button != this.button) return false;
        pressed = true;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        pressed = isOver(event.getListenerActor(), x, y);
        if (!pressed) touchDownX = touchDownY = -1;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == pressedPointer) {
            boolean touchUpOver = isOver(event.getListenerActor(), x, y);
            if (touchUpOver && pointer == 0 && button != this.button) touchUpOver = false;
            // No tap counting happens before clicked, unlike libGDX, where getTapCount counts
            // quick repeat clicks.
            if (touchUpOver) clicked(event, x, y);
            pressed = false;
            pressedPointer = -1;
        }
    }

    public void clicked(InputEvent event, float x, float y) {
    }

    public boolean isOver(Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        if (hit == null || !hit.isDescendantOf(actor)) return inTapSquare(x, y);
        return true;
    }

    public boolean inTapSquare(float x, float y) {
        if (touchDownX == -1 && touchDownY == -1) return false;
        return Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
    }

    public boolean isPressed() { return pressed; }
}
