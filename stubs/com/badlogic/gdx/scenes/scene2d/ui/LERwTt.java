// Stand-in for libGDX's Label (scrambled name; it holds the code, Label extends it). Its preferred size is its text's plain measure.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.tgaPAS;
import com.badlogic.gdx.utils.Align;

public class LERwTt extends Widget {
    // Stand-in for Label.LabelStyle (scrambled name LERwTt.NiwbyP): eamwaP = font, XCgqlj = fontColor.
    public static class NiwbyP {
        public tgaPAS eamwaP;
        public Color XCgqlj;

        public NiwbyP() {
        }

        public NiwbyP(tgaPAS font, Color fontColor) {
            eamwaP = font;
            XCgqlj = fontColor;
        }
    }

    // Stand-in for Label.LabelStyle (real name).
    public static class LabelStyle extends NiwbyP {
        public LabelStyle() {
        }

        public LabelStyle(tgaPAS font, Color fontColor) {
            super(font, fontColor);
        }
    }

    private NiwbyP style;
    private String text = "";
    private int labelAlign = Align.left;
    private boolean wrap;
    private float fontScaleX = 1, fontScaleY = 1;

    public LERwTt(CharSequence text, NiwbyP style) {
        setStyle(style);
        setText(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public void setStyle(NiwbyP style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        if (style.eamwaP == null) throw new IllegalArgumentException("Missing LabelStyle font.");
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
        return new GlyphLayout(style.eamwaP, "x").width * fontScaleX;
    }

    private int lines() {
        if (text.isEmpty()) return 1;
        int lines = 0;
        float cw = charWidth();
        int perLine = wrap && getWidth() > 0 && cw > 0 ? Math.max(1, (int) (getWidth() / cw)) : Integer.MAX_VALUE;
        for (String line : text.split("\n", -1)) lines += Math.max(1, (line.length() + perLine - 1) / perLine);
        return lines;
    }

    @Override
    public float getPrefWidth() {
        if (wrap) return 0;
        return new GlyphLayout(style.eamwaP, text).width * fontScaleX;
    }

    @Override
    public float getPrefHeight() {
        return lines() * style.eamwaP.getLineHeight() * fontScaleY;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        style.eamwaP.draw(batch, text, getX(), getY() + getHeight(), getWidth(), labelAlign, wrap);
    }

    @Override
    public String toString() {
        return super.toString() + ": " + text;
    }

    // scrambled names
    public void eamwaP(CharSequence newText) { setText(newText); }
    public void cNPYAC(int alignment) { setAlignment(alignment); }
    public void WLcnOh(boolean wrap) { setWrap(wrap); }
    public void jhiTND(float fontScale) { setFontScale(fontScale); }
}
