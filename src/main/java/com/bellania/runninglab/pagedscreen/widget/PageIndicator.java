/*
 * Draws a horizontal bar split into count equal segments, using the left texture for the first
 * segment, the right texture for the last and the middle texture for the rest. The segment whose
 * index equals selected is tinted with a higher alpha than the others. setVisible turns drawing on
 * and off without changing the selection.
 */
package com.bellania.runninglab.pagedscreen.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PageIndicator {

    private TextureRegion leftTexture, midTexture, rightTexture;

    private int count;
    /**
     * Zero-based index; a value outside 0 to count - 1 leaves every segment at the dim color.
     */
    private int selected;

    private float x,y, width;

    private float dotSize;

    private Color unselectedColor, selectedColor;

    private boolean visible;

    public PageIndicator(TextureRegion left, TextureRegion mid, TextureRegion right, int count, int current, float x, float y, float width, float size) {
        this.leftTexture = left;
        this.midTexture = mid;
        this.rightTexture = right;
        this.count = count;
        this.selected = current;
        this.x = x;
        this.y = y;
        this.width = width;
        this.dotSize = size;
        this.unselectedColor = new Color(1,1,1,0.3f);
        this.selectedColor = new Color(1,1,1,0.6f);

        this.visible = true;
    }

    public void setCurrent(int current) {
        this.selected = current;
    }

    public void draw(SpriteBatch batch) {
        // When hidden, nothing is drawn and the batch color is left untouched.
        if(!this.visible)
            return;

        Color old = batch.getColor();
        // Segment width: a width of 540 with count 3 gives 180, so segment i starts at x + 180 ×
        // i.
        float hIncrement = width / count;

        for(int i = 0; i < count; i++) {
            if(i == selected) {
                // The selected segment uses the 0.6 alpha color and the others the 0.3 one.
                batch.setColor(selectedColor);
            } else {
                batch.setColor(unselectedColor);
            }

            TextureRegion dotTex = midTexture;

            // Index 0 is tested first, so with a count of 1 the only segment uses the left
            // texture.
            if(i == 0) {
                dotTex = leftTexture;
            } else if(i == count -1) {
                dotTex = rightTexture;
            }

            batch.draw(
                    dotTex,
                    x + (hIncrement * i),
                    y,
                    hIncrement,
                    dotSize);
        }

        batch.setColor(old);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
