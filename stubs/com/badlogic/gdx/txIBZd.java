// Stand-in for libGDX's InputProcessor (scrambled name of com.badlogic.gdx.InputProcessor): the real names default to the scrambled ones.
package com.badlogic.gdx;

public interface txIBZd extends InputProcessor {
    boolean eamwaP(int keycode);

    boolean XCgqlj(int keycode);

    boolean eamwaP(char character);

    boolean eamwaP(int screenX, int screenY, int pointer, int button);

    boolean XCgqlj(int screenX, int screenY, int pointer, int button);

    boolean eamwaP(int screenX, int screenY, int pointer);

    boolean eamwaP(int screenX, int screenY);

    boolean WLcnOh(int amount);

    @Override
    default boolean keyDown(int keycode) { return eamwaP(keycode); }

    @Override
    default boolean keyUp(int keycode) { return XCgqlj(keycode); }

    @Override
    default boolean keyTyped(char character) { return eamwaP(character); }

    @Override
    default boolean touchDown(int x, int y, int pointer, int button) { return eamwaP(x, y, pointer, button); }

    @Override
    default boolean touchUp(int x, int y, int pointer, int button) { return XCgqlj(x, y, pointer, button); }

    @Override
    default boolean touchDragged(int x, int y, int pointer) { return eamwaP(x, y, pointer); }

    @Override
    default boolean mouseMoved(int x, int y) { return eamwaP(x, y); }

    @Override
    default boolean scrolled(int amount) { return WLcnOh(amount); }
}
