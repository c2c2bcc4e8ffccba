// Stand-in for libGDX's WidgetGroup: a group that lays its children out when drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class WidgetGroup extends Group implements Layout {
    private boolean needsLayout = true, fillParent;

    public WidgetGroup() {
    }

    public WidgetGroup(Actor... actors) {
        for (Actor actor : actors) addActor(actor);
    }

    @Override public float getMinWidth() { return getPrefWidth(); }
    @Override public float getMinHeight() { return getPrefHeight(); }
    @Override public float getPrefWidth() { return 0; }
    @Override public float getPrefHeight() { return 0; }
    @Override public float getMaxWidth() { return 0; }
    @Override public float getMaxHeight() { return 0; }

    @Override
    public void validate() {
        if (fillParent && getParent() != null) {
            boolean root = getStage() != null && getParent() == getStage().getRoot();
            setSize(root ? getStage().getWidth() : getParent().getWidth(), root ? getStage().getHeight() : getParent().getHeight());
        }
        if (!needsLayout) return;
        needsLayout = false;
        layout();
        // lay the children out too, so what shows can be hit where it shows
        for (Actor child : getChildren()) if (child instanceof Layout) ((Layout) child).validate();
    }

    public boolean needsLayout() { return needsLayout; }

    @Override public void invalidate() { needsLayout = true; }

    @Override
    public void invalidateHierarchy() {
        invalidate();
        if (getParent() instanceof Layout) ((Layout) getParent()).invalidateHierarchy();
    }

    @Override
    protected void childrenChanged() {
        invalidateHierarchy();
    }

    @Override
    protected void sizeChanged() {
        invalidate();
    }

    @Override
    public void pack() {
        // Sizes and validates once; libGDX's pack does both twice, as a first layout can change
        // the preferred size.
        setSize(getPrefWidth(), getPrefHeight());
        validate();
    }

    @Override public void setFillParent(boolean fillParent) { this.fillParent = fillParent; }

    @Override
    public void layout() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        super.draw(batch, parentAlpha);
    }
}
