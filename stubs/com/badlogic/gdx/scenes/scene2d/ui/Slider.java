// Stand-in for libGDX's Slider; the game only uses its style (SliderStyle).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * No value, range or dragging, unlike libGDX.
 */
public class Slider extends Widget {
    public static class SliderStyle {
        public Drawable background, knob;

        public SliderStyle() {
        }
    }
}
