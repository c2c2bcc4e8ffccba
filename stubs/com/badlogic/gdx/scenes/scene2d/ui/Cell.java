// Stand-in for libGDX's Cell: one table cell's actor and settings.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class Cell<T extends Actor> {
    T actor;
    Table table;
    Float minWidth, prefWidth, maxWidth, minHeight, prefHeight, maxHeight;
    float padTop, padLeft, padBottom, padRight;
    int align = Align.center;
    /**
     * Expansion is a flag per axis here, where the engine keeps an integer weight that sets each
     * cell's share.
     */
    boolean expandX, expandY, fillX, fillY, endRow;

    public Cell() {
    }

    void set(Cell<?> c) {
        minWidth = c.minWidth;
        prefWidth = c.prefWidth;
        maxWidth = c.maxWidth;
        minHeight = c.minHeight;
        prefHeight = c.prefHeight;
        maxHeight = c.maxHeight;
        padTop = c.padTop;
        padLeft = c.padLeft;
        padBottom = c.padBottom;
        padRight = c.padRight;
        align = c.align;
        expandX = c.expandX;
        expandY = c.expandY;
        fillX = c.fillX;
        fillY = c.fillY;
    }

    /**
     * Each setter here invalidates the owning table at once; the engine's Cell setters only store
     * the value, and the table must be invalidated for them to take effect.
     */
    private void changed() {
        if (table != null) table.invalidate();
    }

    public T getActor() { return actor; }

    @SuppressWarnings("unchecked")
    public <A extends Actor> Cell<A> setActor(A newActor) {
        if (actor != newActor) {
            if (actor != null && table != null && actor.getParent() == table) actor.remove();
            actor = (T) newActor;
            if (newActor != null && table != null) table.addActor(newActor);
        }
        return (Cell<A>) this;
    }

    public Cell<T> clearActor() {
        setActor(null);
        return this;
    }

    public Cell<T> size(float width, float height) {
        minWidth = prefWidth = maxWidth = width;
        minHeight = prefHeight = maxHeight = height;
        changed();
        return this;
    }

    public Cell<T> size(float size) { return size(size, size); }

    public Cell<T> width(float width) {
        minWidth = prefWidth = maxWidth = width;
        changed();
        return this;
    }

    public Cell<T> height(float height) {
        minHeight = prefHeight = maxHeight = height;
        changed();
        return this;
    }

    public Cell<T> minSize(float width, float height) {
        minWidth = width;
        minHeight = height;
        changed();
        return this;
    }

    public Cell<T> minWidth(float w) { minWidth = w; changed(); return this; }
    public Cell<T> minHeight(float h) { minHeight = h; changed(); return this; }
    public Cell<T> prefWidth(float w) { prefWidth = w; changed(); return this; }
    public Cell<T> prefHeight(float h) { prefHeight = h; changed(); return this; }
    public Cell<T> maxWidth(float w) { maxWidth = w; changed(); return this; }

    public Cell<T> pad(float pad) { return pad(pad, pad, pad, pad); }

    public Cell<T> pad(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        changed();
        return this;
    }

    public Cell<T> padTop(float v) { padTop = v; changed(); return this; }
    public Cell<T> padBottom(float v) { padBottom = v; changed(); return this; }
    public Cell<T> padLeft(float v) { padLeft = v; changed(); return this; }

    public Cell<T> expand() { expandX = expandY = true; changed(); return this; }
    public Cell<T> expandX() { expandX = true; changed(); return this; }
    public Cell<T> fill() { fillX = fillY = true; changed(); return this; }
    public Cell<T> fillX() { fillX = true; changed(); return this; }

    public Cell<T> align(int align) { this.align = align; changed(); return this; }
    public Cell<T> left() { align = (align | Align.left) & ~Align.right; changed(); return this; }
    public Cell<T> right() { align = (align | Align.right) & ~Align.left; changed(); return this; }
}
