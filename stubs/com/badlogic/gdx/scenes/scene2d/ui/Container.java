// Stand-in for libGDX's Container: one actor, sized by the
// container's settings and centred in it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class Container<T extends Actor> extends WidgetGroup {
    private T actor;
    private Float minWidth, prefWidth, minHeight, prefHeight;
    private float padTop, padLeft, padBottom, padRight;

    public Container() {
        setTouchable(Touchable.childrenOnly);
        setTransform(false);
    }

    public Container(T actor) {
        this();
        setActor(actor);
    }

    public void setActor(T actor) {
        if (actor == this.actor) return;
        if (this.actor != null) super.removeActor(this.actor);
        this.actor = actor;
        if (actor != null) super.addActor(actor);
    }

    public T getActor() { return actor; }

    private float actorPref(boolean width) {
        if (actor == null) return 0;
        if (actor instanceof Layout) return width ? ((Layout) actor).getPrefWidth() : ((Layout) actor).getPrefHeight();
        return width ? actor.getWidth() : actor.getHeight();
    }

    private float innerWidth() {
        float w = prefWidth != null ? prefWidth : actorPref(true);
        return minWidth != null ? Math.max(w, minWidth) : w;
    }

    private float innerHeight() {
        float h = prefHeight != null ? prefHeight : actorPref(false);
        return minHeight != null ? Math.max(h, minHeight) : h;
    }

    @Override
    public float getPrefWidth() { return innerWidth() + padLeft + padRight; }

    @Override
    public float getPrefHeight() { return innerHeight() + padTop + padBottom; }

    @Override
    public void layout() {
        if (actor == null) return;
        float availW = getWidth() - padLeft - padRight, availH = getHeight() - padTop - padBottom;
        // Here the available space caps the size after the minimum, so a too-small container
        // squeezes the actor below its minimum; the engine applies the minimum last. The actor is
        // always centred and never filled, ignoring the engine's align and fill.
        float w = Math.min(innerWidth(), availW), h = Math.min(innerHeight(), availH);
        actor.setBounds(padLeft + (availW - w) / 2, padBottom + (availH - h) / 2, w, h);
        if (actor instanceof Layout) ((Layout) actor).validate();
    }

    public Container<T> size(float width, float height) {
        minWidth = prefWidth = width;
        minHeight = prefHeight = height;
        invalidateHierarchy();
        return this;
    }

    public Container<T> minSize(float width, float height) {
        minWidth = width;
        minHeight = height;
        invalidateHierarchy();
        return this;
    }

    public Container<T> width(float width) { minWidth = prefWidth = width; invalidateHierarchy(); return this; }
    public Container<T> height(float height) { minHeight = prefHeight = height; invalidateHierarchy(); return this; }
    public Container<T> minWidth(float width) { minWidth = width; invalidateHierarchy(); return this; }
    public Container<T> minHeight(float height) { minHeight = height; invalidateHierarchy(); return this; }

    public Container<T> pad(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        invalidateHierarchy();
        return this;
    }

    public Container<T> padTop(float pad) { padTop = pad; invalidateHierarchy(); return this; }
}
