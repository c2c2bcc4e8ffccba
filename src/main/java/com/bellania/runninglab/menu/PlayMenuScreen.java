/*
 * Shows a play menu whose four buttons slide in from the right edge and slide back out before the
 * game switches to another screen. show() puts the buttons off-screen, starts a background tween,
 * and its callback staggers the buttons in; the last one to land sets the inherited ready flag. A
 * click or the back key calls changeScreen(), which clears ready, slides the buttons out in
 * reverse order and runs the chosen Action once the final slide ends. render() advances
 * tweenManager each frame, so every step of this sequence depends on it.
 */
package com.bellania.runninglab.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.tween.ActorTweenAccessor;

public class PlayMenuScreen extends BaseScreen {

    //Buttons
    private TextButton tutorialButton;
    private TextButton playButton;
    private TextButton playAsGuestButton;
    private TextButton backButton;

    /**
     * Builds and adds all four buttons once. Each starts at x = viewportWidth, just past the right
     * edge, so nothing shows until show() animates it in.
     */
    public PlayMenuScreen(RunningLabGame runningLabGame) {
        super(runningLabGame);

        //Buttons
        //Setup the TUTORIAL button
        tutorialButton = new TextButton(runningLabGame.getDataManager().translate("tutorial"), game.getDataManager().getButtonStyle());
        // Sizes scale with the viewport: with an 800x480 viewport and a width factor of 0.5, for
        // example, a button is 400 wide.
        tutorialButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // Y offsets are fractions of viewport height (0.5, 0.38, 0.26, 0.02), so with height 480
        // the buttons sit at 240, 182.4, 124.8 and 9.6.
        tutorialButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.5f);
        tutorialButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while ready is false, which covers both the slide-in and any
                // exit already under way.
                if (ready) {
                    // The real screen switch is wrapped in an Action so that it runs only after
                    // the exit animation in changeScreen() completes, not at the moment of the
                    // click.
                    Action action = new Action() {
                        @Override
                        public void perform() {
                            game.changeScreen(ScreenType.TutorialScreen, ScreenType.MainMenuPlayScreen);
                        }
                    };

                    changeScreen(ScreenType.TutorialScreen, action);
                }
            }
        });

        //Setup the PLAY button
        playButton = new TextButton(game.getDataManager().translate("play"), game.getDataManager().getButtonStyle());
        playButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        playButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.38f);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (ready) {
                    Action action = new Action() {
                        @Override
                        public void perform() {
                            game.changeScreen(ScreenType.GameScreen, ScreenType.MainMenuPlayScreen);
                        }
                    };

                    changeScreen(ScreenType.GameScreen, action);
                }
            }
        });

        //Setup the PLAY AS GUEST button
        playAsGuestButton = new TextButton(game.getDataManager().translate("playAsGuest"), game.getDataManager().getButtonStyle());
        playAsGuestButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        playAsGuestButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.26f);
        playAsGuestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (ready) {
                    Action action = new Action() {
                        @Override
                        public void perform() {
                            // Same target as the play button, but with the extra "PLAYASGUEST"
                            // argument passed through to game.changeScreen.
                            game.changeScreen(ScreenType.GameScreen, ScreenType.MainMenuPlayScreen, "PLAYASGUEST");
                        }
                    };

                    changeScreen(ScreenType.GameScreen, action);
                }
            }
        });

        //Setup the BACK button
        backButton = new TextButton(game.getDataManager().translate("back"), game.getDataManager().getButtonStyle());
        backButton.setSize(stage.getCamera().viewportWidth * GameAssets.getWidthFactor(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        backButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.02f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (ready) {
                    Action action = new Action() {
                        @Override
                        public void perform() {
                            game.changeScreen(ScreenType.MainMenuScreen, ScreenType.MainMenuPlayScreen);
                        }
                    };

                    changeScreen(ScreenType.MainMenuScreen, action);
                }
            }
        });

        // Actors are added once, here; show() and changeScreen() only move them, they never add or
        // remove them.
        stage.addActor(tutorialButton);
        stage.addActor(playButton);
        stage.addActor(playAsGuestButton);
        stage.addActor(backButton);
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
        // Pairs with the addInputProcessor call in show(), so the stage receives input only while
        // this screen is visible.
        game.removeInputProcessor(stage);
    }

    @Override
    public void show() {
        super.show();
        // The screen may be shown again after changeScreen() slid the buttons away, so the lines
        // below reset them to the off-screen start before animating.
        game.addInputProcessor(this.stage);

        //Re-position the buttons.
        tutorialButton.setPosition(stage.getCamera().viewportWidth , stage.getCamera().viewportHeight * 0.5f);
        playButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.38f);
        playAsGuestButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.26f);
        backButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.02f);

        // changeScreen() fades the logo out when leaving for any screen other than MainMenuScreen;
        // this restores full alpha in case that happened on the last visit.
        logo.setAlpha(1.0f);

        // Runs when the background tween finishes and starts the button slide-ins from there.
        TweenCallback fadeInDone = new TweenCallback() {
            // Attached only to the last slide-in (backButton), so input is enabled once every
            // button has landed.
            TweenCallback readyCallback = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ready = true;
                }
            };

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                //Buttons
                Tween.to(tutorialButton, ActorTweenAccessor.POSITION_X,  0.8f)
                        .target(stage.getCamera().viewportWidth * 0.14f)
                        .ease(TweenEquations.easeOutQuad)
                        .delay(0.0f)
                        .start(tweenManager);

                // The delays grow by 0.2 s per button, giving a top-to-bottom cascade. The back
                // button starts at 0.6 s and, with a 0.8 s duration, lands 1.4 s after the
                // callback.
                Tween.to(playButton, ActorTweenAccessor.POSITION_X,  0.8f)
                        .target(stage.getCamera().viewportWidth * 0.14f)
                        .ease(TweenEquations.easeOutQuad)
                        .delay(0.2f)
                        .start(tweenManager);

                Tween.to(playAsGuestButton, ActorTweenAccessor.POSITION_X,  0.8f)
                        .target(stage.getCamera().viewportWidth * 0.14f)
                        .ease(TweenEquations.easeOutQuad)
                        .delay(0.4f)
                        .start(tweenManager);

                // All buttons target x = 0.14 * viewportWidth, which is 112 on an 800-wide
                // viewport.
                Tween.to(backButton, ActorTweenAccessor.POSITION_X,  0.8f)
                        .target(stage.getCamera().viewportWidth * 0.14f)
                        .ease(TweenEquations.easeOutQuad)
                        .delay(0.6f)
                        .setCallback(readyCallback)
                        .start(tweenManager);
            }
        };

        //Animate the background on entry.
        Tween.to(background, 4, 0.0f)
                .target(1.0f)
                .ease(TweenEquations.easeInOutQuad)
                .setCallback(fadeInDone)
                .start(tweenManager);

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Both cameras are updated before anything is drawn so their combined matrices match the
        // current frame.
        camera.update();
        frameCamera.update();
        // Tweens advance before stage.act and the draws, so the positions and alphas they set show
        // up in this same frame.
        tweenManager.update(delta);

        stage.act(delta);

        // The background and fog attachments are drawn with frameCamera. The logo then gets its
        // own batch pass under camera, and the stage draws last, on top of both.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);

        // Each fog region is drawn with delta, so it animates at the frame rate.
        for(PlacedRegion placedRegion : fogEffect.getAttachments()) {
            placedRegion.region.draw(batch, delta);
        }

        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        logo.draw(batch);
        batch.end();

        stage.draw();
    }

    /**
     * Starts the exit sequence. Only screenType == MainMenuScreen changes what happens here, by
     * keeping the logo visible; the actual destination comes from the Action.
     */
    public void changeScreen(ScreenType screenType, final Action action) {
        // Hung on the tutorial button's tween, which ends last (0.6 s delay + 0.4 s = 1.0 s), so
        // the Action runs only after every button is off-screen.
        TweenCallback onFadeOut = new TweenCallback(){
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // ready is set back to true before perform(), so the flag is not left false when
                // this screen is left.
                ready = true;
                action.perform();
            }
        };

        // Clearing ready here stops the click listeners and the back key from starting a second
        // transition while this one is running.
        ready = false;

        //Buttons
        Tween.to(tutorialButton, ActorTweenAccessor.POSITION_X, 0.4f)
                .target(stage.getCamera().viewportWidth)
                .ease(TweenEquations.easeInQuad)
                .delay(0.6f)
                .setCallback(onFadeOut)
                .start(tweenManager);

        // The exit delays run opposite to the entry: back leaves first at 0.0 s, then guest at
        // 0.2, play at 0.4 and tutorial at 0.6, so the bottom button leaves first.
        Tween.to(playButton, ActorTweenAccessor.POSITION_X, 0.4f)
                .target(stage.getCamera().viewportWidth)
                .ease(TweenEquations.easeInQuad)
                .delay(0.4f)
                .start(tweenManager);

        Tween.to(playAsGuestButton, ActorTweenAccessor.POSITION_X, 0.4f)
                .target(stage.getCamera().viewportWidth)
                .ease(TweenEquations.easeInQuad)
                .delay(0.2f)
                .start(tweenManager);

        Tween.to(backButton, ActorTweenAccessor.POSITION_X, 0.4f)
                .target(stage.getCamera().viewportWidth)
                .ease(TweenEquations.easeInQuad)
                .delay(0.0f)
                .start(tweenManager);

        //Only fade the logo out when not going back to the main menu screen.
        if(screenType != ScreenType.MainMenuScreen) {
            // This tween's 1.0 s duration matches the 1.0 s button exit, so the logo finishes
            // fading as onFadeOut fires.
            Tween.to(logo, 4, 1.0f)
                    .target(0.0f)
                    .ease(TweenEquations.easeInQuad)
                    .delay(0.0f)
                    .start(tweenManager);
        }
    }

    @Override
    public boolean keyDown (int keycode) {
        // Mirrors the back button's click handling, so the hardware back key gives the same
        // animated return to MainMenuScreen.
        if (keycode == Input.Keys.BACK) {
            // Returning true while not ready marks the key handled, which swallows back presses
            // during a transition instead of passing them on.
            if (!ready) {
                return true;
            }
            Action action = new Action() {
                @Override
                public void perform() {
                    game.changeScreen(ScreenType.MainMenuScreen, ScreenType.MainMenuPlayScreen);
                }
            };

            changeScreen(ScreenType.MainMenuScreen, action);

            return true;
        }

        // Any other key is reported as unhandled, so other input processors can still receive it.
        return false;
    }
}
