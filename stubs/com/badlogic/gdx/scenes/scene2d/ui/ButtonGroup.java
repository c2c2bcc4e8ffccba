// Stand-in for libGDX's ButtonGroup: at least one and at most the maximum number of its buttons checked; checking one more
// unchecks the last checked.
package com.badlogic.gdx.scenes.scene2d.ui;

import java.util.ArrayList;

public class ButtonGroup<T extends Button> {
    private final ArrayList<T> buttons = new ArrayList<>(), checkedButtons = new ArrayList<>();
    private int minCheckCount, maxCheckCount = 1;
    private T lastChecked;

    @SafeVarargs
    public ButtonGroup(T... buttons) {
        minCheckCount = 0;
        add(buttons);
        minCheckCount = 1;
    }

    public void add(T button) {
        if (button == null) throw new IllegalArgumentException("button cannot be null.");
        button.buttonGroup = null;
        boolean shouldCheck = button.isChecked() || buttons.size() < minCheckCount;
        button.setChecked(false);
        button.buttonGroup = this;
        buttons.add(button);
        button.setChecked(shouldCheck);
    }

    @SafeVarargs
    public final void add(T... buttons) {
        for (T button : buttons) add(button);
    }

    boolean canCheck(Button button, boolean newState) {
        if (button.isChecked == newState) return false;
        if (!newState) {
            if (checkedButtons.size() <= minCheckCount) return false;
            checkedButtons.remove(button);
        } else {
            // Always unchecks the last checked button; the engine can instead refuse the new check
            // when its uncheck-last option is off.
            if (maxCheckCount != -1 && checkedButtons.size() >= maxCheckCount) {
                int old = minCheckCount;
                minCheckCount = 0;
                lastChecked.setChecked(false);
                minCheckCount = old;
            }
            @SuppressWarnings("unchecked")
            T b = (T) button;
            checkedButtons.add(b);
            lastChecked = b;
        }
        return true;
    }

    public void setMaxCheckCount(int maxCheckCount) {
        if (maxCheckCount == 0) maxCheckCount = -1;
        this.maxCheckCount = maxCheckCount;
    }
}
