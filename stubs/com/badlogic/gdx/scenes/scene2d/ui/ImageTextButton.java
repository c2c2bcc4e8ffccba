// Stand-in for libGDX's ImageTextButton: an image and a label.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class ImageTextButton extends Button {
    public static class ImageTextButtonStyle extends TextButton.TextButtonStyle {
        public Drawable imageUp;

        public ImageTextButtonStyle() {
        }
    }

    private final Image image;
    private final Label label;

    public ImageTextButton(String text, ImageTextButtonStyle style) {
        super(style);
        image = new Image(style.imageUp);
        label = new Label(text, new Label.LabelStyle(style.font, style.fontColor));
        label.setAlignment(Align.center);
        add(image);
        add(label);
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public void setStyle(ButtonStyle style) {
        if (!(style instanceof ImageTextButtonStyle)) throw new IllegalArgumentException("style must be a ImageTextButtonStyle.");
        super.setStyle(style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Always imageUp, and the label colour never changes; the engine picks both the image and
        // the font colour by button state.
        image.setDrawable(((ImageTextButtonStyle) getStyle()).imageUp);
        super.draw(batch, parentAlpha);
    }

    public Image getImage() { return image; }

    public Label getLabel() { return label; }

    public void setText(CharSequence text) { label.setText(text); }

    public CharSequence getText() { return label.getText(); }
}
