/*
 * Provides the shared setup for menu-style screens: each construction builds a tween manager, a
 * sprite batch, a one-unit-per-pixel camera, a fixed-height frame camera, a stage, a hidden
 * background, a logo sprite and a running fog particle effect, which subclasses then animate and
 * draw. Every input callback returns false, so a subclass overrides only the ones it handles. show
 * registers the screen for input, and hide unregisters it, clears ready and kills running tweens,
 * so a subclass overriding either must call super.
 */
package com.bellania.runninglab;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.bellania.runninglab.dialogs.InputHandler;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.menu.MaxHeightViewport;

public abstract class BaseScreen implements InputProcessor, InputHandler {
    public ScreenType parentScreen;
    /**
     * Frame camera height is fixed at 70 units; the initial width of 100 is replaced in the
     * constructor by a value scaled to the screen's aspect ratio.
     */
    private float frameWidth = 100, frameHeight = 70;
    protected RunningLabGame game;
    protected TweenManager tweenManager;
    protected TextureAtlas atlas;
    protected SpriteBatch batch;
    protected OrthographicCamera camera, frameCamera;
    protected Stage stage;
    /**
     * Cleared on hide; subclasses set it once their entrance animation finishes.
     */
    protected boolean ready;
    protected Sprite background, logo;
    private ParticleEffect fogParticles;
    protected BodyActor fogEffect;

    public BaseScreen(RunningLabGame game) {
        this.game = game;

        tweenManager = new TweenManager();
        atlas =  game.getDataManager().getMazeTextures();
        batch = new SpriteBatch();

        // Screen camera uses pixel units and is centred on half the screen size, so (0,0) is the
        // bottom-left corner, matching the batch projection set below.
        camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.x = Gdx.graphics.getWidth() * 0.5f;
        camera.position.y = Gdx.graphics.getHeight() * 0.5f;
        camera.update();
        batch.setProjectionMatrix(camera.combined);

        // Keeps frame units square: at 1920x1080 the width becomes 70 × 1.778 ≈ 124.4 units.
        frameWidth = frameHeight * ((float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight());
        frameCamera = new OrthographicCamera(frameWidth, frameHeight);
        frameCamera.position.x = frameWidth * 0.5f;
        frameCamera.position.y = frameHeight * 0.5f;
        frameCamera.update();

        MaxHeightViewport viewport = new MaxHeightViewport(camera.viewportHeight);

        stage = new Stage(viewport);
        background = new Sprite(atlas.findRegion("MainMenuBg"));
        background.setBounds(0f, 0f, frameCamera.viewportWidth, frameCamera.viewportHeight);
        // Alpha starts at zero, so the background stays invisible until a subclass fades it in.
        background.setColor(1f, 1f, 1f, 0f);

        logo = new Sprite(atlas.findRegion("Logo"));
        // The logo sits at 68% of screen height and spans the full width, with its height keeping
        // the atlas region's aspect: a 400×100 region on a 1080-pixel-wide screen is 270 pixels
        // tall.
        logo.setPosition(0f, camera.viewportHeight * 0.68f);
        logo.setSize(camera.viewportWidth, camera.viewportWidth * ((float) logo.getRegionHeight() / logo.getRegionWidth()));

        fogParticles = new ParticleEffect(game.getDataManager().getEffect(GameAssets.EffectType.WallOfDeathFog));
        fogEffect = new BodyActor(null, 1001, null, null);

        // The fog is attached to an actor that is then moved to the horizontal centre of the
        // frame, and the effect is started once here, so it is already running when a subclass
        // first draws it.
        PlacedRegion placedRegion = new PlacedRegion(fogParticles, 0f, 15f);
        fogEffect.addAttachment(placedRegion);
        fogParticles.start();
        fogEffect.translate(frameCamera.viewportWidth * 0.5f, 0f, 0f, false);
    }

    /**
     * Disposes the stage, atlas, batch and fog particles owned here; a subclass that overrides this
     * must call it too.
     */
    public void dispose() {
        stage.dispose();
        atlas.dispose();
        batch.dispose();
        fogParticles.dispose();
    }

    @Override
    public void show() {
        game.addInputProcessor(this);
    }

    @Override
    public void hide() {
        ready = false;
        tweenManager.killAll();
        game.removeInputProcessor(this);
    }

    @Override
    public void render(float deltaTime) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Returning false reports the event as unhandled; subclasses override only the callbacks they
     * need.
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public void setParentScreen(ScreenType parentScreen) {
        this.parentScreen = parentScreen;
    }
}
