// Stand-in for libGDX's CheckBox: a text button with an on/off image.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class CheckBox extends TextButton {
    public static class CheckBoxStyle extends TextButtonStyle {
        public Drawable checkboxOff, checkboxOn;

        public CheckBoxStyle() {
        }
    }

    private final Image image;

    public CheckBox(String text, CheckBoxStyle style) {
        super(text, style);
        clearChildren();
        Label label = getLabel();
        add(image = new Image(style.checkboxOff));
        add(label);
        label.setAlignment(Align.left);
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public void setStyle(ButtonStyle style) {
        if (!(style instanceof CheckBoxStyle)) throw new IllegalArgumentException("style must be a CheckBoxStyle.");
        super.setStyle(style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        CheckBoxStyle style = (CheckBoxStyle) getStyle();
        // Only the on and off images are used; the engine also switches to the style's over and
        // disabled images.
        image.setDrawable(isChecked() && style.checkboxOn != null ? style.checkboxOn : style.checkboxOff);
        super.draw(batch, parentAlpha);
    }

    public Image getImage() { return image; }
}
