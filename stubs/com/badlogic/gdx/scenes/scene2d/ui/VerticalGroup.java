// Stand-in for libGDX's VerticalGroup: children stacked from the
// top at their preferred sizes, each centred across.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public class VerticalGroup extends WidgetGroup {
    private float padTop, padLeft, padBottom, padRight;

    public VerticalGroup() {
        setTouchable(Touchable.childrenOnly);
    }

    private static float pref(Actor a, boolean width) {
        if (a instanceof Layout) return width ? ((Layout) a).getPrefWidth() : ((Layout) a).getPrefHeight();
        return width ? a.getWidth() : a.getHeight();
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (Actor child : getChildren()) w = Math.max(w, pref(child, true));
        return w + padLeft + padRight;
    }

    @Override
    public float getPrefHeight() {
        float h = 0;
        for (Actor child : getChildren()) h += pref(child, false);
        return h + padTop + padBottom;
    }

    @Override
    public void layout() {
        float contentWidth = getWidth() - padLeft - padRight;
        float y = getHeight() - padTop;
        for (Actor child : getChildren()) {
            float w = pref(child, true), h = pref(child, false);
            // Children sit edge to edge; libGDX's space, fill, wrap and reverse options are absent
            // here.
            y -= h;
            child.setBounds(padLeft + (contentWidth - w) / 2, y, w, h);
            if (child instanceof Layout) ((Layout) child).validate();
        }
    }

    public VerticalGroup pad(float top, float left, float bottom, float right) {
        padTop = top;
        padLeft = left;
        padBottom = bottom;
        padRight = right;
        invalidateHierarchy();
        return this;
    }
}
