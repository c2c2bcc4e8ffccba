// Stand-in for libGDX's InputListener: hands an input event to the method for its type, in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    private final Vector2 tmp = new Vector2();

    @Override
    public boolean handle(InputEvent event) {
        switch (event.getType()) {
            case keyDown:
                return keyDown(event, event.getKeyCode());
            case keyUp:
                return keyUp(event, event.getKeyCode());
            case keyTyped:
                return keyTyped(event, event.getCharacter());
            default:
                break;
        }
        event.toCoordinates(event.getListenerActor(), tmp);
        switch (event.getType()) {
            case touchDown: {
                boolean handled = touchDown(event, tmp.x, tmp.y, event.getPointer(), event.getButton());
                // Touch focus is added whenever touchDown returns true; libGDX also requires the
                // event's touch-focus flag, which defaults to true.
                if (handled)
                    event.getStage().addTouchFocus(this, event.getListenerActor(), event.getTarget(), event.getPointer(), event.getButton());
                return handled;
            }
            case touchUp:
                touchUp(event, tmp.x, tmp.y, event.getPointer(), event.getButton());
                return true;
            case touchDragged:
                touchDragged(event, tmp.x, tmp.y, event.getPointer());
                return true;
            default:
                return false;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return false; }
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) { }
    public void touchDragged(InputEvent event, float x, float y, int pointer) { }
    public boolean keyDown(InputEvent event, int keycode) { return false; }
    public boolean keyUp(InputEvent event, int keycode) { return false; }
    public boolean keyTyped(InputEvent event, char character) { return false; }
}
