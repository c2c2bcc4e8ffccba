// Stand-in for libGDX's List: items one under another; a touch selects the item under it. (Used as the select box's drop-down.)
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public class List<T> extends Widget {
    public static class ListStyle {
        public BitmapFont font;
        public Color fontColorSelected, fontColorUnselected;
        public Drawable selection, background;

        public ListStyle() {
        }
    }

    private ListStyle style;
    private final Array<T> items = new Array<>();
    private int selectedIndex = -1;
    Runnable onPick;

    public List(ListStyle style) {
        setStyle(style);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0 || button != 0) return true;
                int index = (int) ((getHeight() - y) / getItemHeight());
                if (index >= 0 && index < items.size) {
                    selectedIndex = index;
                    if (onPick != null) onPick.run();
                }
                return true;
            }
        });
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setStyle(ListStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        if (style.font == null) throw new IllegalArgumentException("Missing ListStyle font.");
        this.style = style;
        invalidateHierarchy();
    }

    public void setItems(Array<? extends T> newItems) {
        items.clear();
        for (T item : newItems) items.add(item);
        // Selection keeps its index, clamped, and stays -1 on a first fill; the engine keeps the
        // selected item if present, else picks the first.
        if (selectedIndex >= items.size) selectedIndex = items.size - 1;
        invalidateHierarchy();
    }

    public int getSelectedIndex() { return selectedIndex; }

    public void setSelectedIndex(int index) {
        if (index < -1 || index >= items.size) throw new IllegalArgumentException("index must be >= -1 and < " + items.size + ": " + index);
        selectedIndex = index;
    }

    public float getItemHeight() { return style.font.getLineHeight(); }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (T item : items) w = Math.max(w, new GlyphLayout(style.font, String.valueOf(item)).width);
        return w;
    }

    @Override
    public float getPrefHeight() { return items.size * getItemHeight(); }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        // Only the background is drawn; the engine's List also draws each item's text and the
        // selection highlight.
        if (style.background != null) style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
