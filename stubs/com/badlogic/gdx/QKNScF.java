// Stand-in for libGDX's Screen (scrambled name of com.badlogic.gdx.Screen): the real names default to the scrambled ones.
package com.badlogic.gdx;

public interface QKNScF extends Screen {
    void eamwaP();

    void eamwaP(float delta);

    void XCgqlj(int width, int height);

    void XCgqlj();

    void WLcnOh();

    void cNPYAC();

    default void Hwhyyc() {
    }

    @Override
    default void show() { eamwaP(); }

    @Override
    default void render(float delta) { eamwaP(delta); }

    @Override
    default void resize(int width, int height) { XCgqlj(width, height); }

    @Override
    default void pause() { XCgqlj(); }

    @Override
    default void resume() { WLcnOh(); }

    @Override
    default void hide() { cNPYAC(); }

    @Override
    default void dispose() { Hwhyyc(); }
}
