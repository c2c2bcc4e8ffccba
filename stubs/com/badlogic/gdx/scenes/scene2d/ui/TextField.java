// Stand-in for libGDX's TextField. A touch gives it the keyboard
// focus; typed characters go in at the cursor through the filter and the maximum length; backspace deletes.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * Edits fire no ChangeEvent here and there is no selection, arrow-key movement or Tab focus
 * traversal, all of which libGDX's TextField has. A touch puts the cursor at the end of the text
 * rather than where the touch fell.
 */
public class TextField extends Widget {
    public static class TextFieldStyle {
        public BitmapFont font;
        public Color fontColor;
        public Drawable background, cursor, selection;

        public TextFieldStyle() {
        }
    }

    public interface TextFieldFilter {
        boolean acceptChar(TextField textField, char c);
    }

    private static final char BACKSPACE = 8, DELETE = 127;

    private TextFieldStyle style;
    private String text = "";
    private int cursor, maxLength, textHAlign = Align.left;
    private TextFieldFilter filter;
    private boolean disabled;

    public TextField(String text, TextFieldStyle style) {
        setStyle(style);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0 && button != 0) return false;
                if (disabled) return true;
                Stage stage = getStage();
                if (stage != null) stage.setKeyboardFocus(TextField.this);
                // libGDX places the cursor at the touched character instead of always at the end.
                cursor = TextField.this.text.length();
                if (Gdx.input != null) Gdx.input.setOnscreenKeyboardVisible(true);
                return true;
            }

            @Override
            public boolean keyTyped(InputEvent event, char character) {
                if (disabled) return false;
                if (getStage() == null || getStage().getKeyboardFocus() != TextField.this) return false;
                typed(character);
                return true;
            }
        });
        setText(text);
        setSize(getPrefWidth(), getPrefHeight());
    }

    /**
     * A Tab is simply dropped here, while libGDX moves the focus to the next text field. No
     * ChangeEvent follows an edit, unlike libGDX.
     */
    private void typed(char c) {
        String t = text;
        if (c == BACKSPACE) {
            if (cursor > 0) {
                text = t.substring(0, cursor - 1) + t.substring(cursor);
                cursor--;
            }
        } else if (c == DELETE) {
            if (cursor < t.length()) text = t.substring(0, cursor) + t.substring(cursor + 1);
        } else if (c == '\r' || c == '\n' || c == '\t' || c < 32) {
            // not written
        } else {
            if (filter != null && !filter.acceptChar(this, c)) return;
            if (!withinMaxLength(t.length())) return;
            text = t.substring(0, cursor) + c + t.substring(cursor);
            cursor++;
        }
    }

    private boolean withinMaxLength(int size) {
        return maxLength <= 0 || size < maxLength;
    }

    // like the engine, the text goes in through the filter and the maximum length; the cursor goes to the start
    public void setText(String str) {
        if (str == null) str = "";
        if (str.equals(text)) return;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (!withinMaxLength(buffer.length())) break;
            char c = str.charAt(i);
            if (c == '\r' || c == '\n') continue;
            if (filter != null && !filter.acceptChar(this, c)) continue;
            buffer.append(c);
        }
        text = buffer.toString();
        cursor = 0;
    }

    public String getText() { return text; }

    public void setStyle(TextFieldStyle style) {
        if (style == null) throw new IllegalArgumentException("style cannot be null.");
        this.style = style;
        invalidateHierarchy();
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setDisabled(boolean disabled) { this.disabled = disabled; }
    public boolean isDisabled() { return disabled; }
    public void setTextFieldFilter(TextFieldFilter filter) { this.filter = filter; }

    public void setCursorPosition(int cursorPosition) {
        if (cursorPosition < 0) throw new IllegalArgumentException("cursorPosition must be >= 0");
        cursor = Math.min(cursorPosition, text.length());
    }

    public void setAlignment(int alignment) { textHAlign = alignment; }

    // not a libGDX member; the code calls it where it means moveBy
    public void translate(float x, float y) { moveBy(x, y); }

    @Override
    public float getPrefWidth() { return 150; }

    @Override
    public float getPrefHeight() {
        float h = style.font == null ? 0 : style.font.getLineHeight();
        if (style.background != null) h = Math.max(h + style.background.getTopHeight() + style.background.getBottomHeight(), style.background.getMinHeight());
        return h;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        validate();
        if (style.background != null) style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
        // The cursor and selection drawables are never drawn, and the text hangs from the top edge
        // rather than being centred vertically as it is in libGDX.
        if (style.font != null) style.font.draw(batch, text, getX(), getY() + getHeight(), getWidth(), textHAlign, false);
    }
}
