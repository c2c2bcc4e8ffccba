/*
 * Shows the terms-of-use and data-policy acceptance screen and moves the player on to another
 * screen once they confirm or decline. The constructor builds every widget off-screen to the
 * right, and the two checkboxes call updateButtons, which keeps the confirm and decline buttons
 * enabled or disabled to match the boxes. Each show reads both policy texts, fades the background
 * in, then slides the widgets into view one after another and sets ready when the slide-in tweens
 * end. Confirming stores and saves the acceptance, reports it to the online service and changes
 * screen; declining saves the NoInternet network type instead. A full-screen dialog table sits on
 * top of the stage to show either text, and its back button hides it again.
 */
package com.bellania.runninglab.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.dialogs.ValueCallback;
import com.bellania.runninglab.levelselect.NetworkType;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.network.Reply;
import com.bellania.runninglab.tween.ActorTweenAccessor;

public class AcceptPolicyScreen extends BaseScreen {

    /**
     * The initializer runs after super(game) returns, so it depends on the base constructor having
     * set game; render draws this region as two 5-pixel lines.
     */
    private TextureRegion separator = game.getDataManager().getMazeTextures().findRegion("HorizontalSeperator");

    /**
     * The label used for content.
     */
    private Label contentLabel;

    /**
     * The checkbox that accept the Terms of use.
     */
    private CheckBox termsCheckBox;

    /**
     * The checkbox that accepts the use of user data.
     */
    private CheckBox dataCheckBox;

    /**
     * The button to leave the terms dialog or data dialog.
     */
    private TextButton backButton;

    /**
     * The dialog table (where the dialog elements will be stored).
     */
    private Table dialogTable;

    /**
     * The table with the content for the scrollbar.
     */
    private Table scrollContent;

    /**
     * The scrollpane for the scrollable content.
     */
    private ScrollPane scrollPane;

    /**
     * Button to confirm the use of the game and w/e the user eas needed to accept.
     */
    private TextButton confirmButton;

    /**
     * Button to open the terms of use dialog.
     */
    private TextButton openTermsButton;

    /**
     * Button to open the data policy dialog.
     */
    private TextButton openDataButton;

    /**
     * The button that declines the game usage after a required accept text was shown.
     */
    private TextButton declineButton;

    /**
     * Contains the content of the data privacy text
     */
    private String privacyText;

    /**
     * Contains the content of the term of use text.
     */
    private String termsText;

    /**
     * Only args[0] is read, and only when confirming with a parent screen other than
     * FirstStartScreen, so setArgs must be called before that click to have any effect.
     */
    private String[] args;

    public AcceptPolicyScreen(RunningLabGame game) {
        super(game);

        Label welcomeLabel = new Label(game.getDataManager().translate("acceptScreen"), game.getDataManager().getTitleLabel());
        // centered
        welcomeLabel.setAlignment(Align.center);
        welcomeLabel.setWrap(true);
        welcomeLabel.setWidth(Gdx.graphics.getWidth() * 0.9f);
        // Centers the wrapped label horizontally by subtracting half its width (90% of the screen)
        // from the middle of the viewport, and places it at 93% of the viewport height.
        welcomeLabel.setPosition(stage.getCamera().viewportWidth * 0.5f - welcomeLabel.getWidth() * 0.5f, stage.getCamera().viewportHeight * 0.93f);

        contentLabel = new Label("", game.getDataManager().getSmallLabel());
        contentLabel.setWrap(true);
        contentLabel.setWidth(100f);

        termsCheckBox = new CheckBox(game.getDataManager().translate("acceptScreenAcceptTerms"), game.getDataManager().getCheckBoxStyle());
        termsCheckBox.setHeight(stage.getCamera().viewportHeight * GameAssets.getHeightFactor() * 0.6f);
        // An x of viewportWidth puts the box just past the right edge; show tweens it in to 20% of
        // the width.
        termsCheckBox.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.66f);
        termsCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                updateButtons();
            }
        });
        // Starting unchecked lets the updateButtons call at the end of the constructor disable
        // both confirm and decline.
        termsCheckBox.setChecked(false);

        dataCheckBox = new CheckBox(game.getDataManager().translate("acceptScreenAcceptData"), game.getDataManager().getCheckBoxStyle());
        dataCheckBox.setHeight(stage.getCamera().viewportHeight * GameAssets.getHeightFactor() * 0.6f);
        dataCheckBox.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.4f);
        dataCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                updateButtons();
            }
        });
        dataCheckBox.setChecked(false);

        backButton = new TextButton(game.getDataManager().translate("back"), game.getDataManager().getCenteredButton());
        backButton.setChecked(true);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Clicking a scene2d button toggles its checked state, so it is checked again here
                // to keep the back button looking the same; hiding the table uncovers the widgets
                // underneath.
                backButton.setChecked(true);
                dialogTable.setVisible(false);
            }
        });

        dialogTable = new Table();
        // Stays hidden until one of the two document buttons fills contentLabel and shows it.
        dialogTable.setVisible(false);

        scrollContent = new Table();
        scrollPane = new ScrollPane(scrollContent, game.getDataManager().getScrollStyle());
        scrollPane.setFlickScroll(true);
        scrollPane.setFlingTime(0.3f);

        dialogTable.row();
        // An empty label acts as a spacer row 10% of the viewport high above the scroll pane.
        dialogTable.add(new Label("", game.getDataManager().getSmallLabel())).prefHeight(stage.getCamera().viewportHeight * 0.1f).minHeight(stage.getCamera().viewportHeight * 0.1f).prefWidth(Gdx.graphics.getWidth());
        dialogTable.row();
        dialogTable.add(scrollPane).width(Gdx.graphics.getWidth() * 0.9f).height(stage.getCamera().viewportHeight * 0.74f);
        dialogTable.row().minHeight(stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        dialogTable.add(backButton).padTop(stage.getCamera().viewportHeight * 0.05f).size(stage.getCamera().viewportWidth * 0.86f, stage.getCamera().viewportHeight * GameAssets.getHeightFactor()).minSize(stage.getCamera().viewportWidth * 0.86f, stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        dialogTable.setBounds(0f, 0f, Gdx.graphics.getWidth(),
                stage.getCamera().viewportHeight);

        scrollContent.add(contentLabel).width(Gdx.graphics.getWidth() * 0.85f);

        dialogTable.background(new TextureRegionDrawable(game.getDataManager().getMazeTextures().findRegion("GameOverBg")).tint(new Color().set(1f, 1f, 1f, 0.9f)));

        confirmButton = new TextButton(game.getDataManager().translate("acceptScreenConfirm"), game.getDataManager().getButtonStyle());
        confirmButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        confirmButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.17f);
        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The listener stays attached while the button is disabled, so this guard makes
                // sure nothing is stored until both boxes are checked.
                if (confirmButton.isDisabled()) {
                    return;
                }

                // Acceptance is saved locally before the network call, and the empty reply
                // callback ignores the result, so a failed send leaves the local acceptance in
                // place.
                game.getGameState().setPolicyAccepted(true);

                game.getGameState().save();

                game.getOnlineService().sendPolicyAcceptance(game.getGameState().getPlayerUuid(), game.getGameState().getPlayerName(), new ValueCallback<Reply<Void>>() {
                    @Override
                    public void accept(Reply<Void> voidReply) {

                    }
                });

                switchScreen(ScreenType.MainMenuScreen, new Action() {
                    @Override
                    public void perform() {
                        // On a first start the player goes to the main menu; in every other case
                        // they return to whichever screen opened this one.
                        if (parentScreen == ScreenType.FirstStartScreen) {
                            game.changeScreen(ScreenType.MainMenuScreen, ScreenType.AcceptPolicyScreen, new String[0]);
                        } else {

                            if (args != null && args.length > 0) {
                                // args[0] is parsed as an index into NetworkType.values(), so "1"
                                // picks the second constant; text that is not a number throws
                                // NumberFormatException, and an index outside the range throws
                                // ArrayIndexOutOfBoundsException.
                                game.getGameState().setNetworkType(NetworkType.values()[Integer.parseInt(args[0])]);
                                game.getGameState().save();
                            }
                            game.changeScreen(parentScreen, ScreenType.AcceptPolicyScreen, new String[0]);
                        }
                    }
                });

            }
        });

        openTermsButton = new TextButton(game.getDataManager().translate("acceptScreenOpenTermsOfUseBtn"), game.getDataManager().getDocumentButtonStyle());
        openTermsButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        openTermsButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.74f);
        openTermsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                contentLabel.setText(termsText);
                dialogTable.setVisible(true);
            }
        });

        openDataButton = new TextButton(game.getDataManager().translate("acceptScreenOpenDataPolicyBtn"), game.getDataManager().getDocumentButtonStyle());
        openDataButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        openDataButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.48f);
        openDataButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                contentLabel.setText(privacyText);
                dialogTable.setVisible(true);
            }
        });

        declineButton = new TextButton(game.getDataManager().translate("acceptScreenDecline"), game.getDataManager().getButtonStyle());
        declineButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        declineButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.06f);
        declineButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (declineButton.isDisabled()) {
                    return;
                }

                // Declining does not change the accepted flag; it only stores NoInternet as the
                // network type before leaving.
                game.getGameState().setNetworkType(NetworkType.NoInternet);

                game.getGameState().save();

                switchScreen(ScreenType.MainMenuScreen, new Action() {
                    @Override
                    public void perform() {
                        if (parentScreen == ScreenType.FirstStartScreen) {
                            game.changeScreen(ScreenType.MainMenuScreen, ScreenType.AcceptPolicyScreen, new String[0]);
                        } else {
                            game.changeScreen(parentScreen, ScreenType.AcceptPolicyScreen, new String[0]);
                        }
                    }
                });

            }
        });

        stage.addActor(confirmButton);
        stage.addActor(declineButton);
        stage.addActor(openDataButton);
        stage.addActor(openTermsButton);
        stage.addActor(termsCheckBox);
        stage.addActor(dataCheckBox);
        stage.addActor(welcomeLabel);
        stage.addActor(dialogTable);

        // With both boxes unchecked at this point, both confirm and decline start out disabled.
        updateButtons();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void hide() {
        super.hide();
        // This pairs with addInputProcessor in show; the stage is added on every show and removed on every
        // hide.
        game.removeInputProcessor(stage);
    }

    @Override
    public void show() {
        super.show();


        // Both texts are read again on every show, before any widget has slid into view, so the
        // document buttons always have their text ready.
        privacyText = Gdx.files.internal("text/data-privacy.txt").readString();

        termsText = Gdx.files.internal("text/terms-of-use.txt").readString();


        game.addInputProcessor(stage);

        // Runs as the callback of the background tween at the end of show, so the widgets only
        // start sliding in after that 0.8-second tween completes.
        TweenCallback slideIn = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                TweenCallback onDone = new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        ready = true;
                    }
                };
                // Each tween lasts 0.8 s and the delays stagger the entries: terms button 0 s,
                // terms box 0.2 s, data button 0.4 s, data box 0.6 s, confirm 0.8 s, decline 1.0
                // s. Buttons stop at 14% of the width and checkboxes at 20%.
                Tween.to(openTermsButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.0f).start(tweenManager);
                Tween.to(openDataButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.4f).start(tweenManager);

                Tween.to(termsCheckBox, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.2f).ease(TweenEquations.easeInOutQuad).delay(0.2f).start(tweenManager);
                Tween.to(dataCheckBox, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.2f).ease(TweenEquations.easeInOutQuad).delay(0.6f).start(tweenManager);

                // onDone is attached to both the confirm and decline tweens, so ready is set when
                // confirm arrives and set again when decline, the last widget to move, finishes.
                Tween.to(confirmButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.0f).setCallback(onDone).delay(0.8f).start(tweenManager);
                Tween.to(declineButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(1.0f).setCallback(onDone).start(tweenManager);

            }
        };


        // The slideIn callback is attached to this background tween, which runs for 0.8 s towards
        // a target of 1.0.
        Tween.to(background, 4, 0.8f).target(1.0f).ease(TweenEquations.easeInOutQuad).setCallback(slideIn).start(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        camera.update();
        frameCamera.update();
        // Advancing the tween manager here is what moves the slide-in tweens and fires their
        // callbacks.
        tweenManager.update(delta);
        stage.act(delta);

        // The background and fog are drawn first with the frame camera, the separators next with
        // the main camera, and the stage last so its widgets appear on top.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);
        for (PlacedRegion c : fogEffect.getAttachments()) {
            c.region.draw(batch, delta);
        }
        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The lines at 62% and 36% of the screen height separate the terms group (button at 74%,
        // box at 66%) from the data group (48%, 40%), and the data group from the confirm and
        // decline buttons (17%, 6%).
        batch.draw(separator, 0f, Gdx.graphics.getHeight() * 0.62f, Gdx.graphics.getWidth(), 5f);
        batch.draw(separator, 0f, Gdx.graphics.getHeight() * 0.36f, Gdx.graphics.getWidth(), 5f);
        batch.end();

        stage.draw();
    }

    /**
     * Performs the given action right away; the target screen is not used.
     *
     * @param screen    the screen to switch to
     * @param action    the action to perform
     */
    public void switchScreen(ScreenType screen, Action action) {
        action.perform();
    }

    /**
     * Set the arguments for this screen.
     * @param args  the arguments
     */
    public void setArgs(String[] args) {
        // The array is stored as given and read later by the confirm handler.
        this.args = args;
    }

    /**
     * Enable/diable the confirm and decline button.
     */
    public void updateButtons() {

        //only accept btn if both accepted
        if (dataCheckBox.isChecked() && termsCheckBox.isChecked()) {
            // Confirm is enabled only when both boxes are checked; this branch then falls through
            // so decline is enabled too.
            confirmButton.setDisabled(false);
        }
        //disable both buttons if data is checked or terms are not checked
        else if ((dataCheckBox.isChecked() && !termsCheckBox.isChecked()) || dataCheckBox.isChecked() || !termsCheckBox.isChecked()) {
            // The first branch already handled both boxes being checked, so this branch is reached
            // exactly when the terms box is unchecked; for example, data checked and terms
            // unchecked disables both buttons.
            confirmButton.setDisabled(true);
            declineButton.setDisabled(true);
            return;
        } else {
            // Reached only with terms checked and data unchecked: confirm stays disabled, but
            // decline is enabled below.
            confirmButton.setDisabled(true);
        }

        // Taken together, decline is enabled exactly when the terms box is checked, whatever the
        // data box shows.
        declineButton.setDisabled(false);

    }
}
