/*
 * Builds the gyroscope settings page. A vertical group holds a title, two captions and a
 * set-origin button, while a sensitivity slider and a tilt cursor are drawn by hand in draw rather
 * than through the group. readSettings copies sensitivity and vertical adjustment from the game
 * state into the two widgets and registers the slider for input. onHide unregisters the slider, so
 * the two calls belong in pairs. applyTiltValues writes the widget values back to the game state.
 */
package com.bellania.runninglab.levelselect;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.TiltHelper;
import com.bellania.runninglab.pagedscreen.widget.BouncingCursor;
import com.bellania.runninglab.pagedscreen.widget.ValueSlider;

public class GyroControlPanel {

    private RunningLabGame game;

    /**
     * Holds only the scene2d actors of the panel; the slider and cursor are never added to it, so
     * their placement happens each frame in draw.
     */
    private VerticalGroup table;
    /**
     * Passed to TiltHelper.computeTilt when the set-origin button is clicked; the panel creates it
     * as a zero vector.
     */
    private Vector2 tiltVector;
    Container<Label> sensitivityCaption;
    private ValueSlider sensitivityWidget;
    private Container<Label> tiltOriginCaption;
    private BouncingCursor tiltWidget;
    private Container<TextButton> setOriginButton;

    public GyroControlPanel(RunningLabGame game) {
        this.game = game;
        GameAssets assets = game.getDataManager();
        table = new VerticalGroup();
        // Top padding is the screen height times the UI scale from GameAssets, pushing the title
        // down from the top edge.
        table.pad(Gdx.graphics.getHeight() * GameAssets.getUiScale(), 0, 0, 0);
        table.addActor(new Label(assets.translate("gyroscope"), assets.getButtonLabel()));

        tiltVector = new Vector2();

        final TextureAtlas.AtlasRegion gyroIndicatorBg = assets.getMazeTextures().findRegion("GyroIndicatorBg");
        final TextureAtlas.AtlasRegion gyroIndicatorKnob = assets.getMazeTextures().findRegion("GyroIndicatorKnob");
        final TextureAtlas.AtlasRegion sliderBgTexture = assets.getMazeTextures().findRegion("SliderBg");
        final TextureAtlas.AtlasRegion sliderKnobTexture = assets.getMazeTextures().findRegion("GyroIndicatorKnob");

        sensitivityCaption = new Container<>(new Label(assets.translate("sensitivity"), assets.getLabelStyle()));
        sensitivityCaption.padTop(Gdx.graphics.getHeight() * 0.1f);
        // These constructor coordinates only seed the slider, because draw overwrites its position
        // every frame; the same holds for the cursor below.
        sensitivityWidget = new ValueSlider(sliderBgTexture, sliderKnobTexture, Gdx.graphics.getWidth() * 0.2f, Gdx.graphics.getHeight() * 0.68f, Gdx.graphics.getWidth() * 0.6f, Gdx.graphics.getWidth() * 0.08f);

        tiltOriginCaption = new Container<>(new Label(assets.translate("tilt_origin"), assets.getLabelStyle()));
        // The captions and button are spaced by top paddings of 0.1, 0.14 and 0.3 of the screen
        // height.
        tiltOriginCaption.padTop(Gdx.graphics.getHeight() * 0.14f);
        tiltWidget = new BouncingCursor(gyroIndicatorBg, gyroIndicatorKnob, Gdx.graphics.getWidth() * 0.46f, Gdx.graphics.getHeight() * 0.3f, Gdx.graphics.getWidth() * 0.08f, Gdx.graphics.getHeight() * 0.24f);

        setOriginButton = new Container<>(new TextButton(assets.translate("set_origin"), assets.getButtonStyle()));
        setOriginButton.padTop(Gdx.graphics.getHeight() * 0.3f);
        setOriginButton
                .width(Gdx.graphics.getWidth() * 0.6f)
                .minWidth(Gdx.graphics.getWidth() * 0.6f);
        setOriginButton
                .height(Gdx.graphics.getHeight() * GameAssets.getHeightFactor())
                .minHeight(Gdx.graphics.getHeight() * GameAssets.getHeightFactor());
        // The button starts checked; the click handler unchecks it.
        setOriginButton.getActor().setChecked(true);
        setOriginButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                TextButton button = setOriginButton.getActor();
                button.setChecked(false);
                // The tilt is computed from the current tiltVector. The offset is the negated y
                // component divided by 16. For example, y = 8 gives an offset of -0.5.
                Vector2 direction = TiltHelper.computeTilt(tiltVector, 1, 0, false);
                tiltWidget.setOffset(-direction.y / 16);
            }
        });
        // Only the captions and button join the group; the slider and cursor stay outside it.
        table.addActor(sensitivityCaption);
        table.addActor(tiltOriginCaption);
        table.addActor(setOriginButton);
    }

    public void applyTiltValues() {
        // Copies the current widget values into the game state; this method does not save anything
        // to storage.
        game.getGameState().setSensitivity(sensitivityWidget.getValue());
        game.getGameState().setVerticalAdjustment(tiltWidget.getOffset());
    }

    public void onHide() {
        // Counterpart of the addInputProcessor call in readSettings; without it the slider stays
        // registered as an input processor after the page is hidden.
        game.removeInputProcessor(sensitivityWidget);
    }

    public Actor getTable() {
        return table;
    }

    public void readSettings() {
        sensitivityWidget.setValue(game.getGameState().getSensitivity());
        tiltWidget.setOffset(game.getGameState().getVerticalAdjustment());
        // The slider is registered only after its value is set, so input starts from the stored
        // sensitivity.
        game.addInputProcessor(sensitivityWidget);
    }

    public void draw(float delta, TweenManager tweenManager, SpriteBatch batch, float scrollX, float pageX) {
        // The shift is how far the panel sits from its resting position. For example, pageX 100
        // and scrollX 40 give a shift of 60, which moves both widgets right by 60.
        float shift = pageX - scrollX;
        // The y positions depend on the group's current height: the slider sits at screen height
        // minus 32% of the table height, the cursor at minus 70%. For example, screen height 1000
        // and table height 800 give 744 and 440.
        sensitivityWidget.setPosition(Gdx.graphics.getWidth() * 0.2f + shift, Gdx.graphics.getHeight() - table.getHeight() * 0.32f);
        sensitivityWidget.draw(delta, batch);
        tiltWidget.setPosition(shift + Gdx.graphics.getWidth() * 0.46f, Gdx.graphics.getHeight() - table.getHeight() * 0.7f);
        // The cursor receives the slider's current value every frame, so a slider change reaches
        // it in the same frame.
        tiltWidget.draw(batch, sensitivityWidget.getValue(), tweenManager, delta);

    }

}
