// Stand-in for libGDX's SelectBox: shows its selected item;
// a touch opens a drop-down list on the stage under it (or above if there is no room), and touching an item there selects it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/**
 * Picking an item in the drop-down changes the selection and fires no ChangeEvent here, whereas
 * libGDX's SelectBox fires one whenever the selection changes.
 */
public class SelectBox<T> extends Widget {
    public static class SelectBoxStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable background, backgroundOver, backgroundOpen, backgroundDisabled;
        public List.ListStyle listStyle;
        public ScrollPane.ScrollPaneStyle scrollStyle;

        public SelectBoxStyle() {
        }
    }

    private final SelectBoxStyle style;
    private final Array<T> items = new Array<>();
    private int selectedIndex = -1;
    private List<T> dropDown;
    private boolean disabled;

    public SelectBox(SelectBoxStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0 && button != 0) return false;
                if (disabled) return false;
                if (dropDown != null) hideList();
                else showList();
                return true;
            }
        });
        setSize(getPrefWidth(), getPrefHeight());
    }

    private void showList() {
        if (getStage() == null || items.size == 0) return;
        List<T> list = new List<>(style.listStyle);
        list.setItems(items);
        list.setSelectedIndex(selectedIndex);
        list.setWidth(Math.max(getWidth(), list.getPrefWidth()));
        Vector2 pos = localToStageCoordinates(new Vector2(0, 0));
        float h = list.getPrefHeight();
        list.setPosition(pos.x, pos.y - h >= 0 || pos.y + getHeight() + h > getStage().getHeight() ? pos.y - h : pos.y + getHeight());
        // Only the index is updated; listeners added to this box are not told of the new choice,
        // unlike libGDX.
        list.onPick = () -> {
            selectedIndex = list.getSelectedIndex();
            hideList();
        };
        dropDown = list;
        getStage().addActor(list);
    }

    private void hideList() {
        if (dropDown != null) dropDown.remove();
        dropDown = null;
    }

    public void setItems(Array<? extends T> newItems) {
        T old = getSelected();
        items.clear();
        for (T item : newItems) items.add(item);
        selectedIndex = items.size == 0 ? -1 : Math.max(0, items.indexOf(old, false));
        hideList();
        invalidateHierarchy();
    }

    public T getSelected() { return selectedIndex < 0 ? null : items.get(selectedIndex); }

    public void setDisabled(boolean disabled) {
        if (disabled) hideList();
        this.disabled = disabled;
    }

    public boolean isDisabled() { return disabled; }

    @Override
    public void setVisible(boolean visible) {
        if (!visible) hideList();
        super.setVisible(visible);
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        if (style.font != null) for (T item : items) w = Math.max(w, new GlyphLayout(style.font, String.valueOf(item)).width);
        if (style.background != null) w += style.background.getLeftWidth() + style.background.getRightWidth();
        return w;
    }

    @Override
    public float getPrefHeight() {
        float h = style.font == null ? 0 : style.font.getLineHeight();
        if (style.background != null) h = Math.max(h + style.background.getTopHeight() + style.background.getBottomHeight(), style.background.getMinHeight());
        return h;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        // Only the background is painted; the selected item's text is never drawn, unlike libGDX,
        // which draws it with the style's font.
        if (style.background != null) style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
