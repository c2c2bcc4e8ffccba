/*
 * Shows a background, a logo, version text and a loading message while the game loads its session,
 * then hands over when the game's asset manager has finished. The constructor loads this screen's
 * own assets and makes the stage. show builds the table and calls loadSession. render polls the
 * asset manager every frame before drawing the stage.
 */
package com.bellania.runninglab.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import com.bellania.runninglab.RunningLabGame;

public class LoadingScreen implements Screen {

    private RunningLabGame game;
    private LoadingAssets assets;
    private Stage stage;

    private Label versionLabel;
    private Label loadingLabel;
    private Image logo;
    private Image background;
    private Table table;

    public LoadingScreen(RunningLabGame game) {
        this.game = game;
        this.assets = new LoadingAssets();
        // Loading assets are loaded synchronously here so the logo, background and font exist
        // before show builds the layout.
        this.assets.load();
        this.stage = new Stage(new ScreenViewport());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, and with a ScreenViewport one world unit stays one
        // pixel, so the layout stays centred after a window resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void show() {
        logo = new Image(assets.getLogo());
        background = new Image(assets.getBackground());
        versionLabel = new Label("Version 1.3.2", assets.getLabelStyle());
        // Scales text to screen width against a 550-pixel base, e.g. a 1100-pixel-wide screen
        // gives scale 2; the scale is set only here, so a later resize leaves it unchanged.
        versionLabel.setFontScale(Gdx.graphics.getWidth() / 550f);
        loadingLabel = new Label("Loading - please wait...", assets.getLabelStyle());
        loadingLabel.setFontScale(Gdx.graphics.getWidth() / 550f);

        this.table = new Table();

        table.setFillParent(true);
        table.setTransform(false);
        table.setBackground(background.getDrawable());

        // Each cell gets a top pad of 20% of the world height and a height of 10, e.g. a top pad
        // of 144 in a 720-pixel-high window, so the three items step down the screen.
        this.table.add(logo).align(Align.center).pad(stage.getViewport().getWorldHeight() * 0.2f, 0, 0, 0).height(10);
        table.row();
        table.row();
        this.table.add(versionLabel).align(Align.center).pad(stage.getViewport().getWorldHeight() * 0.2f, 0, 0, 0).height(10);
        table.row();
        this.table.add(loadingLabel).align(Align.center).pad(stage.getViewport().getWorldHeight() * 0.2f, 0, 0, 0).height(10);
        table.row();

        this.stage.addActor(table);

        // Runs after the table is on the stage, so the stage already has its content on the first
        // render that polls the asset manager.
        this.game.loadSession();
    }

    @Override
    public void render(float delta) {
        // switch to the game once loading has finished
        if (this.game.getDataManager().assetManager.update()) {
            this.game.initialize();
        }

        this.stage.act();
        this.stage.draw();
    }
}
