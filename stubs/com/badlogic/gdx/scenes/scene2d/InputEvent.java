// Stand-in for libGDX's InputEvent.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent {
    /**
     * libGDX's InputEvent.Type also has enter, exit, scrolled and mouseMoved, which this stub
     * lacks.
     */
    public enum Type {
        touchDown, touchUp, touchDragged, keyDown, keyUp, keyTyped
    }

    private Type type;
    private Stage stage;
    private Actor target, listenerActor;
    private float stageX, stageY;
    private int pointer, button, keyCode;
    private char character;
    private boolean handled, stopped, cancelled;

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public Stage getStage() { return stage; }
    public void setStage(Stage stage) { this.stage = stage; }
    public Actor getTarget() { return target; }
    public void setTarget(Actor target) { this.target = target; }
    public Actor getListenerActor() { return listenerActor; }
    public void setListenerActor(Actor listenerActor) { this.listenerActor = listenerActor; }
    public void setStageX(float stageX) { this.stageX = stageX; }
    public void setStageY(float stageY) { this.stageY = stageY; }
    public int getPointer() { return pointer; }
    public void setPointer(int pointer) { this.pointer = pointer; }
    public int getButton() { return button; }
    public void setButton(int button) { this.button = button; }
    public int getKeyCode() { return keyCode; }
    public void setKeyCode(int keyCode) { this.keyCode = keyCode; }
    public char getCharacter() { return character; }
    public void setCharacter(char character) { this.character = character; }

    public void handle() { handled = true; }
    public boolean isHandled() { return handled; }

    public void stop() { stopped = true; }
    public boolean isStopped() { return stopped; }

    public void cancel() {
        cancelled = true;
        stopped = true;
        handled = true;
    }

    public boolean isCancelled() { return cancelled; }

    // the event's stage point in the actor's local coordinates
    public Vector2 toCoordinates(Actor actor, Vector2 out) {
        out.set(stageX, stageY);
        actor.stageToLocalCoordinates(out);
        return out;
    }
}
