// Stand-in for libGDX's Container (scrambled name; it holds the code, Container extends it): one actor, sized by the
// container's settings and centred in it. Scrambled members: RCTCkW() getActor, Hwhyyc(actor) setActor, cNPYAC(w,h) size,
// Hwhyyc(w,h) minSize, oUjUBx(f)/jhiTND(f) width, DvCUWW(f) minWidth, SVnzuR(f) height, CVEXeU(f) minHeight, FPVLSf(f) padTop.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class OlKYrC<T extends tgaPAS> extends WidgetGroup {
    private T actor;
    private Float minWidth, prefWidth, minHeight, prefHeight;
    private float padTop, padLeft, padBottom, padRight;

    public OlKYrC() {
        setTouchable(Touchable.childrenOnly);
        setTransform(false);
    }

    public OlKYrC(T actor) {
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
        float w = Math.min(innerWidth(), availW), h = Math.min(innerHeight(), availH);
        actor.setBounds(padLeft + (availW - w) / 2, padBottom + (availH - h) / 2, w, h);
        if (actor instanceof Layout) ((Layout) actor).validate();
    }

    public OlKYrC<T> size(float width, float height) {
        minWidth = prefWidth = width;
        minHeight = prefHeight = height;
        invalidateHierarchy();
        return this;
    }

    public OlKYrC<T> minSize(float width, float height) {
        minWidth = width;
        minHeight = height;
        invalidateHierarchy();
        return this;
    }

    public OlKYrC<T> width(float width) { minWidth = prefWidth = width; invalidateHierarchy(); return this; }
    public OlKYrC<T> height(float height) { minHeight = prefHeight = height; invalidateHierarchy(); return this; }
    public OlKYrC<T> minWidth(float width) { minWidth = width; invalidateHierarchy(); return this; }
    public OlKYrC<T> minHeight(float height) { minHeight = height; invalidateHierarchy(); return this; }

    public OlKYrC<T> pad(float pad) {
        padTop = padLeft = padBottom = padRight = pad;
        invalidateHierarchy();
        return this;
    }

    public OlKYrC<T> padTop(float pad) { padTop = pad; invalidateHierarchy(); return this; }

    // scrambled names
    public T RCTCkW() { return getActor(); }
    public void Hwhyyc(T actor) { setActor(actor); }
    public OlKYrC<T> cNPYAC(float width, float height) { return size(width, height); }
    public OlKYrC<T> Hwhyyc(float width, float height) { return minSize(width, height); }
    public OlKYrC<T> oUjUBx(float width) { return width(width); }
    public OlKYrC<T> jhiTND(float width) { return width(width); }
    public OlKYrC<T> DvCUWW(float width) { return minWidth(width); }
    public OlKYrC<T> SVnzuR(float height) { return height(height); }
    public OlKYrC<T> CVEXeU(float height) { return minHeight(height); }
    public OlKYrC<T> FPVLSf(float pad) { return padTop(pad); }
}
