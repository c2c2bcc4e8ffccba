// Stand-in for libGDX's Game: an ApplicationListener that hands the lifecycle to its current Screen.
// The real lifecycle names (called by the host) delegate to the scrambled ones the project overrides.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
    protected Screen screen;

    public void create() { eamwaP(); }
    public void render() { XCgqlj(); }
    public void pause() { WLcnOh(); }
    public void resume() { cNPYAC(); }
    public void dispose() { Hwhyyc(); }

    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    // create
    public abstract void eamwaP();

    // render
    public void XCgqlj() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
    }

    // pause
    public void WLcnOh() {
        if (screen != null) screen.pause();
    }

    // resume
    public void cNPYAC() {
        if (screen != null) screen.resume();
    }

    // dispose
    public void Hwhyyc() {
        if (screen != null) screen.hide();
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.hide();
        this.screen = screen;
        if (screen != null) {
            screen.show();
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }
}
