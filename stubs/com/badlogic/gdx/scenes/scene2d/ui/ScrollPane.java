// Stand-in for libGDX's ScrollPane. Shows part of its widget;
// dragging a touch across it pans the widget (cancelling the clicks under the touch), scrollTo moves it. No fling and no
// smooth scrolling: the visual scroll is the scroll.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * Draws only the optional background and the widget; the style's vScrollKnob is never drawn here,
 * while libGDX's ScrollPane draws scroll bars for a widget that overflows the pane.
 */
public class ScrollPane extends WidgetGroup {
    public static class ScrollPaneStyle {
        public Drawable background, vScrollKnob;

        public ScrollPaneStyle() {
        }
    }

    private static final float PAN_START = 20;

    private ScrollPaneStyle style;
    private Actor widget;
    private float amountX, amountY, maxX, maxY;
    private boolean scrollX, scrollY, flickScroll = true, panning;

    public ScrollPane(Actor widget) {
        this(widget, new ScrollPaneStyle());
    }

    public ScrollPane(Actor widget, ScrollPaneStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setActor(widget);
        setSize(150, 150);
        addListener(new InputListener() {
            private float startX, startY, lastX, lastY;
            private int pointer = -1;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!flickScroll || this.pointer != -1) return false;
                this.pointer = pointer;
                startX = lastX = x;
                startY = lastY = y;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer != this.pointer) return;
                if (!panning && (Math.abs(x - startX) > PAN_START || Math.abs(y - startY) > PAN_START)) panning = true;
                if (!panning) return;
                float dx = x - lastX, dy = y - lastY;
                lastX = x;
                lastY = y;
                // Each pan step is clamped to the range 0 to maxX or 0 to maxY here, whereas
                // libGDX lets a flick drag overscroll past the edges and spring back by default.
                if (scrollX) setScrollX(amountX - dx);
                if (scrollY) setScrollY(amountY + dy);
                // only a pane that can scroll this way takes the touch from the others (nested panes)
                if (((scrollX && dx != 0) || (scrollY && dy != 0)) && getStage() != null)
                    getStage().cancelTouchFocusExcept(this, ScrollPane.this);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != this.pointer) return;
                this.pointer = -1;
                panning = false;
            }
        });
    }

    public void setActor(Actor actor) {
        if (widget != null) super.removeActor(widget);
        widget = (Actor) actor;
        if (widget != null) super.addActor(widget);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()) return null;
        return super.hit(x, y, touchable);
    }

    @Override
    public void layout() {
        if (widget == null) return;
        float areaWidth = getWidth(), areaHeight = getHeight();
        float widgetWidth, widgetHeight;
        if (widget instanceof Layout) {
            widgetWidth = ((Layout) widget).getPrefWidth();
            widgetHeight = ((Layout) widget).getPrefHeight();
        } else {
            widgetWidth = widget.getWidth();
            widgetHeight = widget.getHeight();
        }
        scrollX = widgetWidth > areaWidth;
        scrollY = widgetHeight > areaHeight;
        widgetWidth = Math.max(areaWidth, widgetWidth);
        widgetHeight = Math.max(areaHeight, widgetHeight);
        maxX = widgetWidth - areaWidth;
        maxY = widgetHeight - areaHeight;
        amountX = clamp(amountX, maxX);
        amountY = clamp(amountY, maxY);
        widget.setSize(widgetWidth, widgetHeight);
        if (widget instanceof Layout) ((Layout) widget).validate();
        updateWidgetPosition();
    }

    private static float clamp(float v, float max) {
        return Math.max(0, Math.min(v, max));
    }

    private void updateWidgetPosition() {
        if (widget != null) widget.setPosition(scrollX ? -amountX : 0, -(scrollY ? maxY - amountY : maxY));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        updateWidgetPosition();
        if (style.background != null) {
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
            style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
        super.draw(batch, parentAlpha);
    }

    public void scrollTo(float x, float y, float width, float height) {
        validate();
        float ax = amountX;
        if (x + width > ax + getWidth()) ax = x + width - getWidth();
        if (x < ax) ax = x;
        setScrollX(ax);
        float ay = amountY, widgetHeight = widget == null ? 0 : widget.getHeight();
        float top = widgetHeight - y - height; // from the widget's top
        if (top + height > ay + getHeight()) ay = top + height - getHeight();
        if (top < ay) ay = top;
        setScrollY(ay);
    }

    public void setScrollX(float pixels) {
        amountX = clamp(pixels, maxX);
        updateWidgetPosition();
    }

    public void setScrollY(float pixels) {
        amountY = clamp(pixels, maxY);
        updateWidgetPosition();
    }

    public float getScrollX() { return amountX; }
    public float getScrollY() { return amountY; }
    public float getVisualScrollX() { return scrollX ? amountX : 0; }
    public boolean isPanning() { return panning; }
    /**
     * Always false here; libGDX reports true while a scroll bar knob is being dragged.
     */
    public boolean isDragging() { return false; }
    public boolean isFlinging() { return false; }
    /**
     * Ignored here, because this pane never flings.
     */
    public void setFlingTime(float flingTime) { }
    public void setFlickScroll(boolean flickScroll) { this.flickScroll = flickScroll; }
    /**
     * Ignored here, since no scroll bars are drawn to fade.
     */
    public void setFadeScrollBars(boolean fadeScrollBars) { }
}
