package com.bellania.runninglab;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.graphics.LERwTt;
import com.badlogic.gdx.graphics.g2d.XfpIaB;
import com.badlogic.gdx.graphics.g2d.wRbnlE;
import com.badlogic.gdx.txIBZd;

import com.bellania.runninglab.dialogs.InputHandler;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.menu.MaxHeightViewport;

import dPdsJq.dPdsJq.HqDYys;

public abstract class BaseScreen implements txIBZd, InputHandler {
    public ScreenType listener;
    private float frameWidth = 100, frameHeight = 70;
    protected RunningLabGame game;
    protected HqDYys tweenManager;
    protected wRbnlE atlas;
    protected com.badlogic.gdx.graphics.g2d.txIBZd batch;
    protected LERwTt camera, frameCamera;
    protected com.badlogic.gdx.scenes.scene2d.HqDYys stage;
    protected boolean ready;
    protected XfpIaB background, logo;
    private com.badlogic.gdx.graphics.g2d.Mugngj fogTexture;
    protected BodyActor fogEffect;

    public BaseScreen(RunningLabGame game) {
        this.game = game;

        tweenManager = new HqDYys();
        atlas =  game.getDataManager().getMazeTextures();
        batch = new com.badlogic.gdx.graphics.g2d.txIBZd();

        // The main camera works in pixels with its position at the centre of the display, so world
        // coordinates start at the bottom-left corner.
        camera = new LERwTt(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        camera.eamwaP.x = CBqmGP.XCgqlj.XCgqlj() * 0.5f;
        camera.eamwaP.y = CBqmGP.XCgqlj.WLcnOh() * 0.5f;
        camera.eamwaP();
        batch.eamwaP(camera.jhiTND);

        // The frame camera keeps a fixed height of 70 units and takes its width from the display
        // aspect ratio, e.g. a 1920x1080 display gives 70 * 1.777 ≈ 124.4 units wide.
        frameWidth = frameHeight * ((float) CBqmGP.XCgqlj.XCgqlj() / CBqmGP.XCgqlj.WLcnOh());
        frameCamera = new LERwTt(frameWidth, frameHeight);
        frameCamera.eamwaP.x = frameWidth * 0.5f;
        frameCamera.eamwaP.y = frameHeight * 0.5f;
        frameCamera.eamwaP();

        MaxHeightViewport viewport = new MaxHeightViewport(camera.FPVLSf);

        stage = new com.badlogic.gdx.scenes.scene2d.HqDYys(viewport);
        background = new XfpIaB(atlas.eamwaP("MainMenuBg"));
        background.eamwaP(0f, 0f, frameCamera.CVEXeU, frameCamera.FPVLSf);
        // The background starts with zero alpha so that a screen can fade it in when shown.
        background.XCgqlj(1f, 1f, 1f, 0f);

        logo = new XfpIaB(atlas.eamwaP("Logo"));
        logo.XCgqlj(0f, camera.FPVLSf * 0.68f);
        // The logo is stretched to the full camera width, and its height is scaled by the region's
        // height-to-width ratio so it keeps its proportions.
        logo.eamwaP(camera.CVEXeU, camera.CVEXeU * ((float) logo.uQNHFt() / logo.nRDnnU()));

        fogTexture = new com.badlogic.gdx.graphics.g2d.Mugngj(game.getDataManager().getEffect(GameAssets.EffectType.WallOfDeathFog));
        // The fog actor is placed at half the frame width so the fog sits at the horizontal centre
        // of the frame camera's view.
        fogEffect = new BodyActor(null, 1001, null, null);

        PlacedRegion placedRegion = new PlacedRegion(fogTexture, 0f, 15f);
        fogEffect.addAttachment(placedRegion);
        fogTexture.eamwaP();
        fogEffect.translate(frameCamera.CVEXeU * 0.5f, 0f, 0f, false);
    }

    /**
     * Disposes the stage, atlas, batch and fog texture owned here; a subclass that overrides this
     * must call it too.
     */
    public void Hwhyyc() {
        stage.Hwhyyc();
        atlas.Hwhyyc();
        batch.Hwhyyc();
        fogTexture.Hwhyyc();
    }

    @Override
    public void eamwaP() {
        game.addActor((txIBZd) this);
    }

    @Override
    public void cNPYAC() {
        // Input is not treated as ready again until the next show sequence sets this flag.
        ready = false;
        tweenManager.eamwaP();
        game.removeActor(this);
    }

    @Override
    public void eamwaP(float deltaTime) {

    }

    @Override
    public void XCgqlj(int width, int height) {

    }

    @Override
    public void XCgqlj() {

    }

    @Override
    public void WLcnOh() {

    }

    @Override
    public boolean eamwaP(char character) {
        return false;
    }

    @Override
    public boolean eamwaP(int keycode) {
        return false;
    }

    @Override
    public boolean XCgqlj(int keycode) {
        return false;
    }

    @Override
    public boolean WLcnOh(int keycode) {
        return false;
    }

    @Override
    public boolean eamwaP(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean eamwaP(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean eamwaP(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean XCgqlj(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public void setParentScreen(ScreenType listener) {
        this.listener = listener;
    }
}
