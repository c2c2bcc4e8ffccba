// Stand-in for libGDX's Actor: bounds, colour, visibility, touchability, listeners, hit testing and the act/draw hooks.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Actor {
    private Stage stage;
    Group parent;
    private final ArrayList<EventListener> listeners = new ArrayList<>();
    private Touchable touchable = Touchable.enabled;
    private boolean visible = true;
    float x, y, width, height, scaleX = 1, scaleY = 1;
    final Color color = new Color(1, 1, 1, 1);

    public void act(float delta) {
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    // sends the event to this actor's listeners, then (if it bubbles) to each ascendant's
    public boolean fire(InputEvent event) {
        // Every event bubbles and no capture phase runs here; libGDX first notifies capture
        // listeners from the top down, bubbles only when the event allows it, and collects the
        // ascendants before any listener runs.
        if (event.getStage() == null) event.setStage(getStage());
        event.setTarget((Actor) this);
        notify(event);
        if (event.isStopped()) return event.isCancelled();
        for (Group p = parent; p != null; p = p.parent) {
            p.notify(event);
            if (event.isStopped()) break;
        }
        return event.isCancelled();
    }

    public boolean notify(InputEvent event) {
        if (listeners.isEmpty()) return event.isCancelled();
        for (EventListener listener : new ArrayList<>(listeners)) {
            event.setListenerActor((Actor) this);
            if (event.getStage() == null) event.setStage(stage);
            if (listener.handle(event)) event.handle();
        }
        return event.isCancelled();
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) return null;
        if (!isVisible()) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? (Actor) this : null;
    }

    public boolean remove() {
        return parent != null && parent.removeActor((Actor) this, true);
    }

    public boolean addListener(EventListener listener) {
        if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
        if (listeners.contains(listener)) return false;
        listeners.add(listener);
        return true;
    }

    public Stage getStage() { return stage; }

    protected void setStage(Stage stage) { this.stage = stage; }

    /**
     * A null actor gives false here; libGDX throws IllegalArgumentException.
     */
    public boolean isDescendantOf(Actor actor) {
        for (Actor a = this; a != null; a = a.parent) if (a == actor) return true;
        return false;
    }

    public Group getParent() { return parent; }

    protected void setParent(Group parent) { this.parent = parent; }

    public Touchable getTouchable() { return touchable; }
    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void setX(float x) {
        if (this.x != x) {
            this.x = x;
            positionChanged();
        }
    }

    public void setY(float y) {
        if (this.y != y) {
            this.y = y;
            positionChanged();
        }
    }

    public void setPosition(float x, float y) {
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
            positionChanged();
        }
    }

    public void moveBy(float x, float y) {
        if (x != 0 || y != 0) setPosition(this.x + x, this.y + y);
    }

    public void setWidth(float width) {
        if (this.width != width) {
            this.width = width;
            sizeChanged();
        }
    }

    public void setHeight(float height) {
        if (this.height != height) {
            this.height = height;
            sizeChanged();
        }
    }

    public void setSize(float width, float height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            sizeChanged();
        }
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    protected void positionChanged() {
    }

    protected void sizeChanged() {
    }

    public void setScale(float scale) {
        scaleX = scaleY = scale;
    }

    public void setColor(Color color) { this.color.set(color); }
    public void setColor(float r, float g, float b, float a) { color.set(r, g, b, a); }

    public Color getColor() {
        return color;
    }

    // stage coordinates -> this actor's local coordinates (translation and scale; the game rotates no actor)
    public Vector2 stageToLocalCoordinates(Vector2 stageCoords) {
        if (parent != null) parent.stageToLocalCoordinates(stageCoords);
        parentToLocalCoordinates(stageCoords);
        return stageCoords;
    }

    public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
        // A zero scale counts as 1 here, where libGDX divides by it; there is no origin or
        // rotation, so scaling is about the lower-left corner.
        float sx = scaleX == 0 ? 1 : scaleX, sy = scaleY == 0 ? 1 : scaleY;
        parentCoords.x = (parentCoords.x - x) / sx;
        parentCoords.y = (parentCoords.y - y) / sy;
        return parentCoords;
    }

    public Vector2 localToStageCoordinates(Vector2 localCoords) {
        for (Actor a = this; a != null; a = a.parent) {
            localCoords.x = localCoords.x * a.scaleX + a.x;
            localCoords.y = localCoords.y * a.scaleY + a.y;
        }
        return localCoords;
    }

    @Override
    public String toString() {
        // libGDX returns the actor's name if one is set, else the class name after its last dot,
        // so anonymous and nested classes print differently here.
        String n = getClass().getSimpleName();
        return n.isEmpty() ? getClass().getName() : n;
    }
}
