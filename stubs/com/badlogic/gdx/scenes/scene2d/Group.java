// Stand-in for libGDX's Group: children, act/draw traversal, hit testing through children (topmost first).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    final Array<Actor> children = new Array<>();
    private boolean transform = true;
    private final Matrix4 worldTransform = new Matrix4(), oldTransform = new Matrix4();
    private final Vector2 point = new Vector2();

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Object child : children.toArray()) ((Actor) child).act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (transform) applyTransform(batch, computeTransform());
        drawChildren(batch, parentAlpha);
        if (transform) resetTransform(batch);
    }

    protected void drawChildren(Batch batch, float parentAlpha) {
        parentAlpha *= getColor().a;
        Batch nb = (Batch) batch;
        for (Object o : children.toArray()) {
            Actor child = (Actor) o;
            if (!child.isVisible()) continue;
            if (transform) {
                child.draw(nb, parentAlpha);
            } else {
                // not transformed: draw the child at its stage position, then put it back
                float cx = child.x, cy = child.y;
                child.x = cx + x;
                child.y = cy + y;
                child.draw(nb, parentAlpha);
                child.x = cx;
                child.y = cy;
            }
        }
    }

    protected Matrix4 computeTransform() {
        // Only the group's own translation is used; libGDX builds the matrix from position,
        // origin, rotation and scale and premultiplies the nearest transforming ancestor's matrix,
        // so nested groups draw differently.
        return worldTransform.idt().translate(x, y, 0);
    }

    protected void applyTransform(Batch batch, Matrix4 transform) {
        oldTransform.set(batch.getTransformMatrix());
        batch.setTransformMatrix(transform);
    }

    protected void resetTransform(Batch batch) {
        batch.setTransformMatrix(oldTransform);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == Touchable.disabled) return null;
        if (!isVisible()) return null;
        Object[] kids = children.toArray();
        for (int i = kids.length - 1; i >= 0; i--) {
            Actor child = (Actor) kids[i];
            child.parentToLocalCoordinates(point.set(x, y));
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }

    protected void childrenChanged() {
    }

    public void addActor(Actor actor) {
        Actor a = (Actor) actor;
        if (a.parent != null) {
            if (a.parent == this && children.contains(a, true)) return;
            a.parent.removeActor(a, false);
        }
        children.add(a);
        a.setParent(this);
        a.setStage(getStage());
        childrenChanged();
    }

    public boolean removeActor(Actor actor) {
        return removeActor(actor, true);
    }

    public boolean removeActor(Actor actor, boolean unfocus) {
        int index = children.indexOf((Actor) actor, true);
        if (index == -1) return false;
        Actor a = (Actor) actor;
        if (unfocus && getStage() != null) getStage().unfocus(a);
        children.removeIndex(index);
        a.setParent(null);
        a.setStage(null);
        childrenChanged();
        return true;
    }

    public void clearChildren() {
        for (Object o : children.toArray()) {
            Actor child = (Actor) o;
            child.setStage(null);
            child.setParent(null);
        }
        children.clear();
        childrenChanged();
    }

    public Array<Actor> getChildren() {
        return children;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        for (Object child : children.toArray()) ((Actor) child).setStage(stage);
    }

    public boolean isTransform() { return transform; }
    public void setTransform(boolean transform) { this.transform = transform; }
}
