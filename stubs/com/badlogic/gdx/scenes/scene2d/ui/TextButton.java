// Stand-in for libGDX's TextButton: a button with a centred label.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;

/**
 * The label always uses fontColor; the down, checked and disabled font colours are never applied
 * here, unlike libGDX, which switches them by button state.
 */
public class TextButton extends Button {
    public static class TextButtonStyle extends ButtonStyle {
        public BitmapFont font;
        public Color fontColor, downFontColor, checkedFontColor, disabledFontColor;

        public TextButtonStyle() {
        }
    }

    private Label label;

    public TextButton(String text, TextButtonStyle style) {
        super();
        setStyle(style);
        label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
        label.setAlignment(Align.center);
        add(label).expand().fill();
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public void setStyle(ButtonStyle style) {
        if (!(style instanceof TextButtonStyle)) throw new IllegalArgumentException("style must be a TextButtonStyle.");
        super.setStyle(style);
    }

    public Label getLabel() { return label; }

    public void setText(String text) { label.setText(text); }

    public CharSequence getText() { return label.getText(); }
}
