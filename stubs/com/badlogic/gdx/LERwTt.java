// Stand-in for libGDX's InputAdapter (scrambled name of com.badlogic.gdx.InputAdapter): every event is left unhandled.
package com.badlogic.gdx;

public class LERwTt implements txIBZd {
    public boolean eamwaP(int keycode) { return false; }
    public boolean XCgqlj(int keycode) { return false; }
    public boolean eamwaP(char character) { return false; }
    public boolean eamwaP(int screenX, int screenY, int pointer, int button) { return false; }
    public boolean XCgqlj(int screenX, int screenY, int pointer, int button) { return false; }
    public boolean eamwaP(int screenX, int screenY, int pointer) { return false; }
    public boolean eamwaP(int screenX, int screenY) { return false; }
    public boolean WLcnOh(int amount) { return false; }
}
