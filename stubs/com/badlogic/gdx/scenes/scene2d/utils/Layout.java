// Stand-in for libGDX's Layout: what a layout widget offers its parent.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Layout {
    void layout();

    void invalidate();

    void invalidateHierarchy();

    void validate();

    void pack();

    /**
     * libGDX also declares setLayoutEnabled.
     */
    void setFillParent(boolean fillParent);

    float getMinWidth();

    float getMinHeight();

    float getPrefWidth();

    float getPrefHeight();

    float getMaxWidth();

    float getMaxHeight();
}
