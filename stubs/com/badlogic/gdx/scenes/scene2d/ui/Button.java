// Stand-in for libGDX's Button.
// A click toggles the checked state unless the button is disabled (its own click listeners still hear the click, as in the
// engine); a button group can refuse the change.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    public static class ButtonStyle {
        /**
         * Only four looks here; the engine's ButtonStyle also has over and checkedOver drawables
         * and pressed offsets, among others.
         */
        public Drawable up, down, checked, disabled;

        public ButtonStyle() {
        }

        public ButtonStyle(ButtonStyle style) {
            up = style.up;
            down = style.down;
            checked = style.checked;
            disabled = style.disabled;
        }
    }

    private ButtonStyle style;
    boolean isChecked;
    private boolean isDisabled;
    ButtonGroup<?> buttonGroup;
    private ClickListener clickListener;

    public Button() {
        initialize();
    }

    public Button(ButtonStyle style) {
        initialize();
        setStyle(style);
        setSize(getPrefWidth(), getPrefHeight());
    }

    private void initialize() {
        setTouchable(Touchable.enabled);
        addListener(clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isDisabled()) return;
                setChecked(!isChecked);
            }
        });
    }

    public void setChecked(boolean isChecked) {
        if (this.isChecked == isChecked) return;
        if (buttonGroup != null && !buttonGroup.canCheck(this, isChecked)) return;
        // No ChangeEvent is fired, so change listeners never hear a toggle and cannot cancel it,
        // unlike the engine's Button.
        this.isChecked = isChecked;
    }

    public boolean isChecked() { return isChecked; }

    public boolean isPressed() { return clickListener.isPressed(); }

    public boolean isDisabled() { return isDisabled; }

    public void setDisabled(boolean isDisabled) { this.isDisabled = isDisabled; }

    public void setStyle(ButtonStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        setBackground(currentBackground());
    }

    public ButtonStyle getStyle() { return style; }

    private Drawable currentBackground() {
        if (isPressed() && !isDisabled()) return style.down == null ? style.up : style.down;
        if (isDisabled() && style.disabled != null) return style.disabled;
        if (isChecked && style.checked != null) return style.checked;
        return style.up;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (style != null) setBackground(currentBackground());
        super.draw(batch, parentAlpha);
    }
}
