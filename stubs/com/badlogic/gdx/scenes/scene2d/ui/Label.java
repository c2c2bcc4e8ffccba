// Stand-in for libGDX's Label. Its preferred size is its text's plain measure.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

public class Label extends Widget {
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private LabelStyle style;
    private String text = "";
    private int labelAlign = Align.left;
    private boolean wrap;
    private float fontScaleX = 1, fontScaleY = 1;

    public Label(CharSequence text, LabelStyle style) {
        setStyle(style);
        setText(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setStyle(LabelStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        if (style.font == null) throw new IllegalArgumentException("Missing LabelStyle font.");
        this.style = style;
        invalidateHierarchy();
    }

    public void setText(CharSequence newText) {
        String s = newText == null ? "" : newText.toString();
        if (s.equals(text)) return;
        text = s;
        invalidateHierarchy();
    }

    public CharSequence getText() { return text; }

    public void setAlignment(int alignment) {
        labelAlign = alignment;
        invalidate();
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        invalidateHierarchy();
    }

    public void setFontScale(float fontScale) {
        fontScaleX = fontScaleY = fontScale;
        invalidateHierarchy();
    }

    private float charWidth() {
        return new GlyphLayout(style.font, "x").width * fontScaleX;
    }

    private int lines() {
        if (text.isEmpty()) return 1;
        int lines = 0;
        float cw = charWidth();
        // Wrapping assumes every character is as wide as an x, so proportional text can get a
        // different height from the engine's real layout.
        int perLine = wrap && getWidth() > 0 && cw > 0 ? Math.max(1, (int) (getWidth() / cw)) : Integer.MAX_VALUE;
        for (String line : text.split("\n", -1)) lines += Math.max(1, (line.length() + perLine - 1) / perLine);
        return lines;
    }

    @Override
    public float getPrefWidth() {
        if (wrap) return 0;
        return new GlyphLayout(style.font, text).width * fontScaleX;
    }

    @Override
    public float getPrefHeight() {
        return lines() * style.font.getLineHeight() * fontScaleY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        // Ignores font colour, tint, alpha and font scale, which the engine applies, and always
        // hangs text from the top.
        style.font.draw(batch, text, getX(), getY() + getHeight(), getWidth(), labelAlign, wrap);
    }

    @Override
    public String toString() {
        return super.toString() + ": " + text;
    }
}
