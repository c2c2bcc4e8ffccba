// Stand-in for libGDX's Dialog: a window with a content table over a button table.
package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * Unlike libGDX, no click calls result.
 */
public class Dialog extends Window {
    private final Table contentTable = new Table(), buttonTable = new Table();

    public Dialog(String title, WindowStyle windowStyle) {
        super(title, windowStyle);
        add(contentTable).expand().fill();
        row();
        add(buttonTable).fillX();
    }

    public Table getContentTable() { return contentTable; }
    public Table getButtonTable() { return buttonTable; }

    // called with a button's object when it is clicked; the game overrides it
    protected void result(Object object) {
    }
}
