// Stand-in for libGDX's Stage. An input processor: touches go
// through the viewport into stage coordinates, to the topmost touchable actor under them and up its parents; keys go to the
// keyboard focus. Acts and draws the actor tree.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Stage implements InputProcessor, Disposable {
    private static class TouchFocus {
        EventListener listener;
        Actor listenerActor, target;
        int pointer, button;
    }

    private final Viewport viewport;
    private final Batch batch;
    private final Group root;
    private final Vector2 tmp = new Vector2();
    private final ArrayList<TouchFocus> touchFocuses = new ArrayList<>();
    private Actor keyboardFocus;

    public Stage(Viewport viewport) {
        this(viewport, new SpriteBatch());
    }

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        root = new Group();
        root.setStage(this);
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    public void draw() {
        Camera camera = viewport.getCamera();
        camera.update();
        if (!root.isVisible()) return;
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        root.draw((Batch) batch, 1);
        batch.end();
    }

    public void act() {
        act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
    }

    public void act(float delta) {
        root.act(delta);
    }

    public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
        viewport.unproject(screenCoords);
        return screenCoords;
    }

    public Actor hit(float stageX, float stageY, boolean touchable) {
        root.parentToLocalCoordinates(tmp.set(stageX, stageY));
        return root.hit(tmp.x, tmp.y, touchable);
    }

    private InputEvent event(InputEvent.Type type) {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStage(this);
        return event;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screenToStageCoordinates(tmp.set(screenX, screenY));
        InputEvent event = event(InputEvent.Type.touchDown);
        event.setStageX(tmp.x);
        event.setStageY(tmp.y);
        event.setPointer(pointer);
        event.setButton(button);
        Actor target = hit(tmp.x, tmp.y, true);
        if (target == null) {
            if (root.getTouchable() == Touchable.enabled) root.fire(event);
        } else {
            target.fire(event);
        }
        return event.isHandled();
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (touchFocuses.isEmpty()) return false;
        screenToStageCoordinates(tmp.set(screenX, screenY));
        InputEvent event = event(InputEvent.Type.touchDragged);
        event.setStageX(tmp.x);
        event.setStageY(tmp.y);
        event.setPointer(pointer);
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || !touchFocuses.contains(focus)) continue;
            event.setTarget(focus.target);
            event.setListenerActor(focus.listenerActor);
            if (focus.listener.handle(event)) event.handle();
        }
        return event.isHandled();
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (touchFocuses.isEmpty()) return false;
        screenToStageCoordinates(tmp.set(screenX, screenY));
        InputEvent event = event(InputEvent.Type.touchUp);
        event.setStageX(tmp.x);
        event.setStageY(tmp.y);
        event.setPointer(pointer);
        event.setButton(button);
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer || focus.button != button) continue;
            if (!touchFocuses.remove(focus)) continue;
            event.setTarget(focus.target);
            event.setListenerActor(focus.listenerActor);
            if (focus.listener.handle(event)) event.handle();
        }
        return event.isHandled();
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // Always false and fires nothing, so no enter, exit or mouseMoved events reach actors,
        // unlike the engine.
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        // Always false with no scroll focus, where the engine fires a scrolled event at the scroll
        // focus or the root.
        return false;
    }

    @Override
    public boolean keyDown(int keyCode) {
        return fireKey(InputEvent.Type.keyDown, keyCode, (char) 0);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return fireKey(InputEvent.Type.keyUp, keyCode, (char) 0);
    }

    @Override
    public boolean keyTyped(char character) {
        return fireKey(InputEvent.Type.keyTyped, 0, character);
    }

    private boolean fireKey(InputEvent.Type type, int keyCode, char character) {
        Actor target = keyboardFocus == null ? root : keyboardFocus;
        InputEvent event = event(type);
        event.setKeyCode(keyCode);
        event.setCharacter(character);
        target.fire(event);
        return event.isHandled();
    }

    public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        focus.button = button;
        touchFocuses.add(focus);
    }

    // ends every other touch focus with a touchUp far outside (so no click), e.g. when a scroll pane starts panning
    public void cancelTouchFocusExcept(EventListener exceptListener, Actor exceptActor) {
        InputEvent event = event(InputEvent.Type.touchUp);
        event.setStageX(Integer.MIN_VALUE);
        event.setStageY(Integer.MIN_VALUE);
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.listener == exceptListener && focus.listenerActor == exceptActor) continue;
            if (!touchFocuses.remove(focus)) continue;
            event.setTarget(focus.target);
            event.setListenerActor(focus.listenerActor);
            event.setPointer(focus.pointer);
            event.setButton(focus.button);
            focus.listener.handle(event);
        }
    }

    public void cancelTouchFocus() {
        cancelTouchFocusExcept(null, null);
    }

    // drops the touch and keyboard focus of the actor and its descendants
    public void unfocus(Actor actor) {
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.listenerActor.isDescendantOf(actor) || focus.target.isDescendantOf(actor)) {
                touchFocuses.remove(focus);
                InputEvent event = event(InputEvent.Type.touchUp);
                event.setStageX(Integer.MIN_VALUE);
                event.setStageY(Integer.MIN_VALUE);
                event.setTarget(focus.target);
                event.setListenerActor(focus.listenerActor);
                event.setPointer(focus.pointer);
                event.setButton(focus.button);
                focus.listener.handle(event);
            }
        }
        if (keyboardFocus != null && keyboardFocus.isDescendantOf(actor)) keyboardFocus = null;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public Array<Actor> getActors() {
        return root.getChildren();
    }

    public Group getRoot() { return root; }

    public void clear() {
        unfocusAll();
        // Only the root's children go; the engine's clear also strips the root's actions and
        // listeners.
        root.clearChildren();
    }

    public void unfocusAll() {
        cancelTouchFocus();
        keyboardFocus = null;
    }

    public boolean setKeyboardFocus(Actor actor) {
        // Always takes the actor and returns true with no focusOut or focusIn events, whereas the
        // engine fires them, lets a listener cancel the change and then returns false.
        keyboardFocus = (Actor) actor;
        return true;
    }

    public Actor getKeyboardFocus() { return keyboardFocus; }

    public Viewport getViewport() { return viewport; }
    public Camera getCamera() { return viewport.getCamera(); }
    public float getWidth() { return viewport.getWorldWidth(); }
    public float getHeight() { return viewport.getWorldHeight(); }

    @Override
    public void dispose() {
        clear();
        // The batch is disposed even when it came from the caller; the engine's Stage disposes
        // only a batch it created itself.
        batch.dispose();
    }
}
