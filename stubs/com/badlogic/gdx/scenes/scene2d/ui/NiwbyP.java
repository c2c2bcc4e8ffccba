// Stand-in for libGDX's Button (scrambled name; it holds the code, Button extends it, and every button class extends Button).
// A click toggles the checked state unless the button is disabled (its own click listeners still hear the click, as in the
// engine); a button group can refuse the change.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class NiwbyP extends Table {
    // Stand-in for Button.ButtonStyle: eamwaP = up, XCgqlj = down, cNPYAC = checked, jhiTND = disabled.
    public static class ButtonStyle {
        public Drawable eamwaP, XCgqlj, cNPYAC, jhiTND;

        public ButtonStyle() {
        }

        public ButtonStyle(ButtonStyle style) {
            eamwaP = style.eamwaP;
            XCgqlj = style.XCgqlj;
            cNPYAC = style.cNPYAC;
            jhiTND = style.jhiTND;
        }
    }

    private ButtonStyle style;
    boolean isChecked;
    private boolean isDisabled;
    ButtonGroup<?> buttonGroup;
    private ClickListener clickListener;

    public NiwbyP() {
        initialize();
    }

    public NiwbyP(ButtonStyle style) {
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
        if (isPressed() && !isDisabled()) return style.XCgqlj == null ? style.eamwaP : style.XCgqlj;
        if (isDisabled() && style.jhiTND != null) return style.jhiTND;
        if (isChecked && style.cNPYAC != null) return style.cNPYAC;
        return style.eamwaP;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (style != null) setBackground(currentBackground());
        super.draw(batch, parentAlpha);
    }

    // scrambled names
    public void cNPYAC(boolean isChecked) { setChecked(isChecked); }
    public boolean WSuqMQ() { return isChecked(); }
    public void Hwhyyc(boolean isDisabled) { setDisabled(isDisabled); }
    public boolean c_() { return isDisabled(); }
}
