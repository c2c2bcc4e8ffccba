// Stand-in for libGDX's Cell (scrambled name of com.badlogic.gdx.scenes.scene2d.ui.Cell): one table cell's actor and settings.
// Scrambled members as the code uses them (layout only): eamwaP(w,h) size, XCgqlj(w,h) minSize, eamwaP(f) width, XCgqlj(f)
// height, WLcnOh(f) prefWidth, SVnzuR(f) minWidth, Hwhyyc(f) maxWidth, cNPYAC(f) prefHeight, oUjUBx(f) minHeight,
// eamwaP(t,l,b,r) pad, DvCUWW(f)/CVEXeU(f) padTop, tGcUhS(f)/jhiTND(f) padBottom, FPVLSf(f) padLeft, eamwaP(int) align,
// DvCUWW() expandX, oUjUBx() fillX, jhiTND()/cNPYAC() left, SVnzuR() right.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.utils.Align;

public class bhqZqV<T extends tgaPAS> {
    T actor;
    qzDtmh table;
    Float minWidth, prefWidth, maxWidth, minHeight, prefHeight, maxHeight;
    float padTop, padLeft, padBottom, padRight;
    int align = Align.center;
    boolean expandX, expandY, fillX, fillY, endRow;

    public bhqZqV() {
    }

    void set(bhqZqV<?> c) {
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

    private void changed() {
        if (table != null) table.invalidate();
    }

    public T getActor() { return actor; }

    @SuppressWarnings("unchecked")
    public <A extends tgaPAS> bhqZqV<A> setActor(A newActor) {
        if (actor != newActor) {
            if (actor != null && table != null && actor.getParent() == table) actor.remove();
            actor = (T) newActor;
            if (newActor != null && table != null) table.addActor(newActor);
        }
        return (bhqZqV<A>) this;
    }

    public bhqZqV<T> clearActor() {
        setActor(null);
        return this;
    }

    public bhqZqV<T> size(float width, float height) {
        minWidth = prefWidth = maxWidth = width;
        minHeight = prefHeight = maxHeight = height;
        changed();
        return this;
    }

    public bhqZqV<T> size(float size) { return size(size, size); }

    public bhqZqV<T> width(float width) {
        minWidth = prefWidth = maxWidth = width;
        changed();
        return this;
    }

    public bhqZqV<T> height(float height) {
        minHeight = prefHeight = maxHeight = height;
        changed();
        return this;
    }

    public bhqZqV<T> minSize(float width, float height) {
        minWidth = width;
        minHeight = height;
        changed();
        return this;
    }

    public bhqZqV<T> minWidth(float w) { minWidth = w; changed(); return this; }
    public bhqZqV<T> minHeight(float h) { minHeight = h; changed(); return this; }
    public bhqZqV<T> prefWidth(float w) { prefWidth = w; changed(); return this; }
    public bhqZqV<T> prefHeight(float h) { prefHeight = h; changed(); return this; }
    public bhqZqV<T> maxWidth(float w) { maxWidth = w; changed(); return this; }

    public bhqZqV<T> pad(float pad) { return pad(pad, pad, pad, pad); }

    public bhqZqV<T> pad(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        changed();
        return this;
    }

    public bhqZqV<T> padTop(float v) { padTop = v; changed(); return this; }
    public bhqZqV<T> padBottom(float v) { padBottom = v; changed(); return this; }
    public bhqZqV<T> padLeft(float v) { padLeft = v; changed(); return this; }

    public bhqZqV<T> expand() { expandX = expandY = true; changed(); return this; }
    public bhqZqV<T> expandX() { expandX = true; changed(); return this; }
    public bhqZqV<T> fill() { fillX = fillY = true; changed(); return this; }
    public bhqZqV<T> fillX() { fillX = true; changed(); return this; }

    public bhqZqV<T> align(int align) { this.align = align; changed(); return this; }
    public bhqZqV<T> left() { align = (align | Align.left) & ~Align.right; changed(); return this; }
    public bhqZqV<T> right() { align = (align | Align.right) & ~Align.left; changed(); return this; }

    // scrambled names
    public T WLcnOh() { return getActor(); }
    public bhqZqV<T> XCgqlj() { return clearActor(); }
    public <A extends tgaPAS> bhqZqV<A> eamwaP(A newActor) { return setActor(newActor); }
    public bhqZqV<T> eamwaP(float width, float height) { return size(width, height); }
    public bhqZqV<T> XCgqlj(float width, float height) { return minSize(width, height); }
    public bhqZqV<T> eamwaP(float width) { return width(width); }
    public bhqZqV<T> XCgqlj(float height) { return height(height); }
    public bhqZqV<T> eamwaP(float top, float left, float bottom, float right) { return pad(top, left, bottom, right); }
    public bhqZqV<T> eamwaP(int align) { return align(align); }
    public bhqZqV<T> WLcnOh(float w) { return prefWidth(w); }
    public bhqZqV<T> SVnzuR(float w) { return minWidth(w); }
    public bhqZqV<T> Hwhyyc(float w) { return maxWidth(w); }
    public bhqZqV<T> cNPYAC(float h) { return prefHeight(h); }
    public bhqZqV<T> oUjUBx(float h) { return minHeight(h); }
    public bhqZqV<T> DvCUWW(float v) { return padTop(v); }
    public bhqZqV<T> CVEXeU(float v) { return padTop(v); }
    public bhqZqV<T> tGcUhS(float v) { return padBottom(v); }
    public bhqZqV<T> jhiTND(float v) { return padBottom(v); }
    public bhqZqV<T> FPVLSf(float v) { return padLeft(v); }
    public bhqZqV<T> DvCUWW() { return expandX(); }
    public bhqZqV<T> oUjUBx() { return fillX(); }
    public bhqZqV<T> jhiTND() { return left(); }
    public bhqZqV<T> cNPYAC() { return left(); }
    public bhqZqV<T> SVnzuR() { return right(); }
}
