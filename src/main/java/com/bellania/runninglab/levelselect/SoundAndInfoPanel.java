package com.bellania.runninglab.levelselect;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.pagedscreen.widget.PageSlider;

public class SoundAndInfoPanel {
    private VerticalGroup table;
    private Table row;

    private TextButton soundOffButton, soundOnButton;
    private Container<Label> volumeCaption;

    private PageSlider volumeSlider;

    private RunningLabGame game;
    private TextButton privacyButton;

    private Label playerIdLabel;

    /**
     * Sizes come from the screen dimensions at construction time, so a later resize does not
     * rescale this panel.
     */
    public SoundAndInfoPanel(RunningLabGame game) {
        this.game = game;
        GameAssets dataManager = game.getDataManager();
        table = new VerticalGroup();
        // The top padding is the screen height times the UI scale.
        table.pad(Gdx.graphics.getHeight()*GameAssets.getUiScale(), 0f, 0f, 0f);
        table.addActor(new Label("Sound", dataManager.getTitleLabel()));
        row = new Table();
        soundOffButton = new TextButton(dataManager.translate("off"), dataManager.getLeftButtonStyle());
        // The two handlers mirror each other's flags so that only one of the pair is marked at a
        // time.
        soundOffButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                soundOffButton.setChecked(true);
                soundOnButton.setChecked(false);
                // Both the menu and game themes are stopped here, but the opposite handler
                // restarts only the menu theme.
                game.getDataManager().getMenuTheme().stop();
                game.getDataManager().getGameTheme().stop();
            }
        });
        soundOnButton = new TextButton(dataManager.translate("on"), dataManager.getRightButtonStyle());
        soundOnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                soundOffButton.setChecked(false);
                soundOnButton.setChecked(true);
                game.getDataManager().getMenuTheme().start();
            }
        });
        // Each button is 45% of the screen width, so the pair spans 90%. The equal minimum size
        // keeps the table from shrinking them.
        row.padTop(Gdx.graphics.getHeight() * .1f);
        row.add(soundOffButton).size(Gdx.graphics.getWidth()*.45f, Gdx.graphics.getHeight()*.1f).minSize(Gdx.graphics.getWidth()*.45f, Gdx.graphics.getHeight()*.1f);
        row.add(soundOnButton).size(Gdx.graphics.getWidth()*.45f, Gdx.graphics.getHeight()*.1f).minSize(Gdx.graphics.getWidth()*.45f, Gdx.graphics.getHeight()*.1f);
        table.addActor(row);

        TextureAtlas.AtlasRegion sliderBg = dataManager.getMazeTextures().findRegion("SliderBg");
        TextureAtlas.AtlasRegion knobRegion = dataManager.getMazeTextures().findRegion("GyroIndicatorKnob");
        volumeCaption = new Container<Label>(new Label(dataManager.translate("volumeMusic"), dataManager.getSmallLabel()));
        volumeCaption.padTop(Gdx.graphics.getHeight() * .06f);
        table.addActor(volumeCaption);
        // The slider is built outside the table, so the table layout never places it. It is added
        // in refresh, removed in onHide, and positioned in draw.
        volumeSlider = new PageSlider(sliderBg, knobRegion, Gdx.graphics.getWidth()*.2f, Gdx.graphics.getHeight()*.42f, Gdx.graphics.getWidth()*.6f, Gdx.graphics.getWidth()*.08f);
        // Each change applies the same progress value to both themes immediately. It is stored in
        // the game state only when applySoundValues runs.
        volumeSlider.listener = new Action() {
            @Override
            public void perform() {
                game.getDataManager().getGameTheme().setVolume(volumeSlider.getProgress());
                game.getDataManager().getMenuTheme().setVolume(volumeSlider.getProgress());
            }
        };
        Label infoLabel = new Label(dataManager.translate("Information"), dataManager.getTitleLabel());
        // These empty tables only add space: 13% of the height above the information title and 2%
        // below it.
        table.addActor(new Table().padBottom(Gdx.graphics.getHeight() * 0.13f));
        table.addActor(infoLabel);
        table.addActor(new Table().padBottom(Gdx.graphics.getHeight() * 0.02f));
        Container privacyTable = new Container<>();
        privacyButton = new TextButton(dataManager.translate("acceptScreenOpenDataPolicyBtn"), dataManager.getDocumentButtonStyle());
        privacyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://games-studio.example/data_privacy.html");
            }
        });
        privacyTable.setActor(privacyButton);
        // The button box is 99% of the screen width and 10% of its height, with the same minimum.
        privacyTable.size(Gdx.graphics.getWidth() * .99f, Gdx.graphics.getHeight() * .10f).minSize(Gdx.graphics.getWidth() * .99f, Gdx.graphics.getHeight() * .10f);
        table.addActor(privacyTable);
        // Throws StringIndexOutOfBoundsException if the player id is shorter than 13 characters.
        playerIdLabel = new Label(dataManager.translate("PlayerId") + " " + game.getGameState().getPlayerUuid().substring(0, 13), dataManager.getSmallLabel());
        table.addActor(playerIdLabel);
    }

    public void onHide() {
        // Undoes the addInputProcessor in refresh. Calls to refresh and onHide need to stay paired, or the
        // slider stays registered after the panel is hidden.
        game.removeInputProcessor(volumeSlider);
    }

    public void applySoundValues() {
        // Copies the current widget state into the game state. This is the reverse direction of
        // refresh, which reads from the game state.
        game.getGameState().setSoundMusicEnabled(soundOnButton.isChecked());
        // The volume is saved as the slider's progress, the same value the listener gives both
        // themes.
        game.getGameState().setSoundMusicVolume(volumeSlider.getProgress());
    }

    public Actor getTable() {
        return table;
    }

    public void refresh() {
        // Exactly one button of the pair is checked, following the saved flag.
        soundOffButton.setChecked(!game.getGameState().isSoundMusicEnabled());
        soundOnButton.setChecked(game.getGameState().isSoundMusicEnabled());
        // Sets the slider from the saved volume.
        volumeSlider.setProgress(game.getGameState().getSoundMusicVolume());
        // Each call adds the slider again, so refresh should not run twice without an onHide in
        // between.
        game.addInputProcessor(volumeSlider);
    }

    // The slider is not part of the table, so it is positioned and drawn by hand.
    public void draw(float delta, TweenManager tweenManager, SpriteBatch batch, float scrollX, float pageX) {
        // With scrollX equal to pageX, the x position is 20% of the screen width. For a
        // 1000-pixel-wide screen that is 200, the same as the x passed to the constructor.
        volumeSlider.setPosition(pageX-scrollX+Gdx.graphics.getWidth()*.2f, Gdx.graphics.getHeight() - table.getHeight()*0.5f);
        // The slider is positioned every frame before drawing, so it follows the page as scrollX
        // changes.
        volumeSlider.draw(delta, batch);
    }
}
