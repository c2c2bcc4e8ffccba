// Stand-in for libGDX's Window: a table with a title row; a modal window takes every touch while it is shown.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window extends Table {
    public static class WindowStyle {
        public Drawable background, stageBackground;
        public BitmapFont titleFont;
        public Color titleFontColor;

        public WindowStyle() {
        }
    }

    private final Table titleTable = new Table();
    private boolean isModal;

    public Window(String title, WindowStyle style) {
        if (title == null) throw new IllegalArgumentException("title cannot be null.");
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        setTouchable(Touchable.enabled);
        Label titleLabel = new Label(title, new Label.LabelStyle(style.titleFont, style.titleFontColor));
        titleTable.add(titleLabel).expandX().fillX();
        add(titleTable).expandX().fillX();
        row();
        setBackground(style.background);
        setWidth(150);
        setHeight(150);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (!isVisible()) return null;
        Actor hit = super.hit(x, y, touchable);
        if (hit == null && isModal && (!touchable || getTouchable() == Touchable.enabled)) return this;
        return hit;
    }

    public Table getTitleTable() { return titleTable; }
    public void setModal(boolean isModal) { this.isModal = isModal; }
    /**
     * Ignored; a movable libGDX window is dragged by its title bar.
     */
    public void setMovable(boolean isMovable) { }
    /**
     * Ignored; a resizable libGDX window is resized by dragging its edges.
     */
    public void setResizable(boolean isResizable) { }
}
