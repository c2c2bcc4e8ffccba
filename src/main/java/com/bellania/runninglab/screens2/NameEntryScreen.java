/*
 * Asks the player for a name: a centred prompt, a text field and a confirm button are added to the
 * shared stage. The field refuses characters outside the allowed set, and the field shakes on a
 * refused character or an invalid name. On show the background fades in, then the confirm button
 * slides in from the right edge, after which ready is set. A valid name is stored in the game
 * state and saved before the screen change is requested. The shake timer is started on show and
 * resume and stopped on hide, pause and navigation, so queued shakes only run while the screen is
 * active.
 */
package com.bellania.runninglab.screens2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.dialogs.NameValidator;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.tween.ActorTweenAccessor;

public class NameEntryScreen extends BaseScreen {
    private TextField nameField;
    private Timer timer;
    private TextButton confirmButton;

    public NameEntryScreen(RunningLabGame game) {
        super(game);

        Label text = new Label(game.getDataManager().translate("initialScreen"), game.getDataManager().getLabelStyle());
        text.setAlignment(Align.center);
        text.setWrap(true);
        text.setWidth(Gdx.graphics.getWidth() * 0.9f);
        text.setPosition(stage.getCamera().viewportWidth * 0.5f - text.getWidth() * 0.5f, stage.getCamera().viewportHeight * 0.8f);

        nameField = new TextField("", game.getDataManager().getTextFieldStyle());
        nameField.setSize(stage.getCamera().viewportWidth * 0.7f, stage.getCamera().viewportHeight * 0.094f);
        nameField.setPosition(stage.getCamera().viewportWidth * 0.5f - nameField.getWidth() * 0.5f, stage.getCamera().viewportHeight * 0.55f);
        nameField.setCursorPosition(1);
        nameField.setAlignment(Align.center);
        // Caps input at 25 characters; the filter below then decides which characters are
        // accepted.
        nameField.setMaxLength(25);

        timer = new Timer();
        nameField.setTextFieldFilter(new TextField.TextFieldFilter() {
            @Override
            public boolean acceptChar(TextField textField, char c) {
                // Letters, digits and punctuation other than braces pass the filter; every other
                // character is refused and the shake starts.
                if (Character.toString(c).matches("^[\\p{P}\\p{L}\\p{N}\\_\\.\\-&&[^{}]]*")) {
                    return true;
                }

                // Rejected character: shake the field right, left and back to its start
                timer.scheduleTask(new Timer.Task() {
                    int frame = 0;

                    @Override
                    public void run() {
                        if (frame >= 5) {
                            if (frame < 15) {
                                nameField.moveBy(-3f, 0f);
                            } else if (frame < 20) {
                                nameField.moveBy(3f, 0f);
                            }
                        } else {
                            nameField.moveBy(3f, 0f);
                        }
                        // Wrapping at 19 resets the counter after the last of the 20 runs.
                        frame = frame == 19 ? 0 : frame + 1;
                    }
                }, 0f, 0.005f, 19);
                // Returning false keeps the character out of the field.
                return false;
            }
        });

        confirmButton = new TextButton(game.getDataManager().translate("confirm"),
                game.getDataManager().getButtonStyle());

        confirmButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(),
                stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // The button starts just past the right edge of the stage; show slides it to 14% of the
        // width, for example 151.2 on a 1080-wide stage.
        confirmButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.18f);
        confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The whole text is validated only when confirm is clicked; on failure nothing is
                // saved and the same 20-step shake runs.
                if (!NameValidator.isValidName(nameField.getText())) {
                    // Invalid name: shake the field right, left and back to its start
                    timer.scheduleTask(new Timer.Task() {
                        int frame = 0;

                        @Override
                        public void run() {
                            if (frame >= 5) {
                                if (frame < 15) {
                                    nameField.moveBy(-3f, 0f);
                                } else if (frame < 20) {
                                    nameField.moveBy(3f, 0f);
                                }
                            } else {
                                nameField.moveBy(3f, 0f);
                            }
                            frame = frame == 19 ? 0 : frame + 1;
                        }
                    }, 0f, 0.005f, 19);
                    return;
                }

                // The name is stored and saved before the action runs, so the save happens before
                // the screen change is requested.
                game.getGameState().setPlayerName(nameField.getText());
                game.getGameState().save();
                goToScreen(ScreenType.MainMenuScreen, new Action() {
                    @Override
                    public void perform() {
                        game.changeScreen(ScreenType.AcceptPolicyScreen, ScreenType.FirstStartScreen);
                    }
                });
            }
        });

        stage.addActor(confirmButton);
        stage.addActor(nameField);
        stage.addActor(text);

    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void resume() {
        super.resume();
        timer.start();
    }

    @Override
    public void pause() {
        super.pause();
        timer.stop();
    }

    @Override
    public void hide() {
        super.hide();
        // The stage was added as an input processor in show, so it is removed here along with the
        // screen itself, and the onscreen keyboard is closed.
        game.removeInputProcessor(stage);
        timer.stop();

        Gdx.input.setOnscreenKeyboardVisible(false);
    }

    @Override
    public void show() {
        super.show();

        // Starting the timer lets queued shakes run; hide stops it again.
        timer.start();
        game.addInputProcessor(stage);

        // Two chained callbacks: when the background fade completes, the button tween starts, and
        // when that completes, ready is set.
        TweenCallback callback = new TweenCallback() {
            TweenCallback completion = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ready = true;
                }
            };

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(confirmButton, ActorTweenAccessor.POSITION_X, 0.8f)
                        .target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad)
                        .delay(0f)
                        .setCallback(completion).start(tweenManager);
            }
        };

        // Tweens the background toward 1 over 0.8 s, and its completion starts the chain above.
        Tween.to(background, 4, 0.8f).target(1f)
                .ease(TweenEquations.easeInOutQuad)
                .setCallback(callback)
                .start(tweenManager);
    }

    @Override
    public void render(float deltaTime) {
        super.render(deltaTime);

        camera.update();
        frameCamera.update();
        // Tweens advance before the stage acts and draws, so each frame shows the positions they
        // have just set.
        tweenManager.update(deltaTime);
        stage.act(deltaTime);

        // The background and fog are drawn in frame-camera units beneath the stage, which is drawn
        // last in its own viewport.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();

        background.draw(batch);

        // Each attachment is drawn with the frame delta, so the fog advances as it is drawn.
        for (PlacedRegion attachment : fogEffect.getAttachments()) {
            attachment.region.draw(batch, deltaTime);
        }

        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.end();

        stage.draw();
    }

    public void goToScreen(ScreenType screen, final Action action) {
        // The timer is stopped before the action switches screens, so pending shake tasks stop
        // moving the field.
        timer.stop();
        action.perform();
    }
}
