package com.bellania.runninglab.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.wRbnlE;
import com.badlogic.gdx.math.txIBZd;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.ui.OlKYrC;
import com.badlogic.gdx.scenes.scene2d.ui.gKyDsc;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.pagedscreen.widget.BouncingCursor;
import com.bellania.runninglab.pagedscreen.widget.ValueSlider;
import dPdsJq.dPdsJq.HqDYys;
import com.bellania.runninglab.dialogs.TiltHelper;

/**
 * Settings panel for tilt control, with a sensitivity slider, a tilt-origin indicator and a button
 * that takes the current tilt as the new origin. Values are copied into the game state only
 * through applyTiltValues().
 */
public class GyroControlPanel {

    private RunningLabGame game;

    private gKyDsc table;
    private txIBZd tiltVector;
    OlKYrC<LERwTt> sensitivitySlider;
    private ValueSlider sensitivityWidget;
    private OlKYrC<LERwTt> tiltOriginSlider;
    private BouncingCursor tiltWidget;
    private OlKYrC<LVmAlQ> setOriginButton;

    public GyroControlPanel(RunningLabGame game) {
        this.game = game;
        GameAssets assets = game.getDataManager();
        table = new gKyDsc();
        // Sizes are fractions of the screen dimensions, so the panel scales with the display.
        table.cNPYAC(Gdx.XCgqlj.WLcnOh() * GameAssets.getUiScale(), 0, 0, 0);
        table.WLcnOh(new LERwTt(assets.translate("gyroscope"), assets.getButtonFont()));

        tiltVector = new txIBZd();

        final wRbnlE.NiwbyP gyroIndicatorBg = assets.getMazeTextures().eamwaP("GyroIndicatorBg");
        final wRbnlE.NiwbyP gyroIndicatorKnob = assets.getMazeTextures().eamwaP("GyroIndicatorKnob");
        final wRbnlE.NiwbyP sliderBgTexture = assets.getMazeTextures().eamwaP("SliderBg");
        // The slider knob reuses the gyro indicator knob texture.
        final wRbnlE.NiwbyP sliderKnobTexture = assets.getMazeTextures().eamwaP("GyroIndicatorKnob");

        sensitivitySlider = new OlKYrC<>(new LERwTt(assets.translate("sensitivity"), assets.getLabelStyle()));
        sensitivitySlider.FPVLSf(Gdx.XCgqlj.WLcnOh() * 0.1f);
        sensitivityWidget = new ValueSlider(sliderBgTexture, sliderKnobTexture, Gdx.XCgqlj.XCgqlj() * 0.2f, Gdx.XCgqlj.WLcnOh() * 0.68f, Gdx.XCgqlj.XCgqlj() * 0.6f, Gdx.XCgqlj.XCgqlj() * 0.08f);

        tiltOriginSlider = new OlKYrC<>(new LERwTt(assets.translate("tilt_origin"), assets.getLabelStyle()));
        tiltOriginSlider.FPVLSf(Gdx.XCgqlj.WLcnOh() * 0.14f);
        tiltWidget = new BouncingCursor(gyroIndicatorBg, gyroIndicatorKnob, Gdx.XCgqlj.XCgqlj() * 0.46f, Gdx.XCgqlj.WLcnOh() * 0.3f, Gdx.XCgqlj.XCgqlj() * 0.08f, Gdx.XCgqlj.WLcnOh() * 0.24f);

        setOriginButton = new OlKYrC<>(new LVmAlQ(assets.translate("set_origin"), assets.getButtonStyle()));
        setOriginButton.FPVLSf(Gdx.XCgqlj.WLcnOh() * 0.3f);
        setOriginButton
                .jhiTND(Gdx.XCgqlj.XCgqlj() * 0.6f)
                .DvCUWW(Gdx.XCgqlj.XCgqlj() * 0.6f);
        setOriginButton
                .SVnzuR(Gdx.XCgqlj.WLcnOh() * GameAssets.getHeightFactor())
                .CVEXeU(Gdx.XCgqlj.WLcnOh() * GameAssets.getHeightFactor());
        setOriginButton.RCTCkW().cNPYAC(true);
        setOriginButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(Mugngj event, float x, float y) {
                LVmAlQ listener = setOriginButton.RCTCkW();
                listener.cNPYAC(false);
                txIBZd direction = new txIBZd();
                // Replaces the fresh vector created just above with the tilt computed from the
                // current tiltVector. The offset is the negated y component divided by 16. For
                // example, y = 8 gives an offset of -0.5.
                direction = TiltHelper.computeTilt(tiltVector, 1, 0, false);
                tiltWidget.setOffset(-direction.y / 16);
            }
        });
        table.WLcnOh(sensitivitySlider);
        table.WLcnOh(tiltOriginSlider);
        table.WLcnOh(setOriginButton);
    }

    /**
     * Writes the widget values into the game state. Call this after the user edits the panel, or
     * the edits are lost. Persisting them still requires PlayerSettings.save().
     */
    public void applyTiltValues() {
        game.getGameState().setSensitivity(sensitivityWidget.getValue());
        game.getGameState().setVerticalAdjustment(tiltWidget.getOffset());
    }

    /**
     * Removes the slider actor that readSettings() adds. Calls to these two methods should be
     * paired so the actor is not added twice or left on stage.
     */
    public void showPanel() {
        game.removeActor(sensitivityWidget);
    }

    public tgaPAS getTable() {
        return table;
    }

    /**
     * Loads the stored sensitivity and vertical adjustment into the widgets, then adds the slider
     * as an actor.
     */
    public void readSettings() {
        sensitivityWidget.setValue(game.getGameState().getSensitivity());
        tiltWidget.setOffset(game.getGameState().getVerticalAdjustment());
        game.addActor(sensitivityWidget);
    }

    public void layout(float alpha, HqDYys cursorMode, com.badlogic.gdx.graphics.g2d.txIBZd tilt, float offset, float displaySize) {
        // The shift is how far the panel sits from its resting position. For example, displaySize
        // 100 and offset 40 give a shift of 60, which moves both widgets right by 60.
        float shift = displaySize - offset;
        sensitivityWidget.setPosition(Gdx.XCgqlj.XCgqlj() * 0.2f + shift, Gdx.XCgqlj.WLcnOh() - table.xfnntW() * 0.32f);
        sensitivityWidget.draw(alpha, tilt);
        tiltWidget.setPosition(shift + Gdx.XCgqlj.XCgqlj() * 0.46f, Gdx.XCgqlj.WLcnOh() - table.xfnntW() * 0.7f);
        tiltWidget.draw(tilt, sensitivityWidget.getValue(), cursorMode, alpha);

    }

}
