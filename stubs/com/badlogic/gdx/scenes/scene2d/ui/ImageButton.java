// Stand-in for libGDX's ImageButton: a button showing an image.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ImageButton extends Button {
    public static class ImageButtonStyle extends ButtonStyle {
        public Drawable imageUp;

        public ImageButtonStyle() {
        }
    }

    private final Image image;

    public ImageButton(ImageButtonStyle style) {
        super(style);
        image = new Image();
        add(image);
        setStyle(style);
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public void setStyle(ButtonStyle style) {
        if (!(style instanceof ImageButtonStyle)) throw new IllegalArgumentException("style must be an ImageButtonStyle.");
        super.setStyle(style);
        if (image != null) image.setDrawable(((ImageButtonStyle) style).imageUp);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Always imageUp; the engine shows the style's down, checked, over or disabled image by
        // state.
        image.setDrawable(((ImageButtonStyle) getStyle()).imageUp);
        super.draw(batch, parentAlpha);
    }

    public Image getImage() { return image; }
}
