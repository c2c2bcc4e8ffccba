package com.bellania.runninglab.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.maze.render.PlacedRegion;

import dPdsJq.dPdsJq.CBqmGP;
import dPdsJq.dPdsJq.NiwbyP;
import dPdsJq.dPdsJq.OlKYrC;
import dPdsJq.dPdsJq.bhqZqV;

public class PlayMenuScreen extends BaseScreen {

    //Buttons
    private LVmAlQ tutorialButton;
    private LVmAlQ playButton;
    private LVmAlQ playAsGuestButton;
    private LVmAlQ backButton;

    public PlayMenuScreen(RunningLabGame runningLabGame) {
        super(runningLabGame);

        //Buttons
        //Setup the TUTORIAL button
        tutorialButton = new LVmAlQ(runningLabGame.getDataManager().translate("tutorial"), game.getDataManager().getButtonStyle());
        tutorialButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getWidthFactor(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        // The buttons are placed at fixed fractions of the stage height: 0.5, 0.38, 0.26 and 0.02.
        // On a 1000-unit-high stage that gives y values of 500, 380, 260 and 20.
        tutorialButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.5f);
        tutorialButton.eamwaP(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (ready) {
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
        playButton = new LVmAlQ(game.getDataManager().translate("play"), game.getDataManager().getButtonStyle());
        playButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getWidthFactor(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        playButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.38f);
        playButton.eamwaP(new ClickListener() {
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
        playAsGuestButton = new LVmAlQ(game.getDataManager().translate("playAsGuest"), game.getDataManager().getButtonStyle());
        playAsGuestButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getWidthFactor(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        playAsGuestButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.26f);
        playAsGuestButton.eamwaP(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (ready) {
                    Action action = new Action() {
                        @Override
                        public void perform() {
                            // The extra "PLAYASGUEST" argument is the only thing that sets this
                            // path apart from the plain play button.
                            game.changeScreen(ScreenType.GameScreen, ScreenType.MainMenuPlayScreen, "PLAYASGUEST");
                        }
                    };

                    changeScreen(ScreenType.GameScreen, action);
                }
            }
        });

        //Setup the BACK button
        backButton = new LVmAlQ(game.getDataManager().translate("back"), game.getDataManager().getButtonStyle());
        backButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getWidthFactor(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        backButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.02f);
        backButton.eamwaP(new ClickListener() {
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

        stage.XCgqlj(tutorialButton);
        stage.XCgqlj(playButton);
        stage.XCgqlj(playAsGuestButton);
        stage.XCgqlj(backButton);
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

    /**
     * The stage is detached from the game's input while hidden, so clicks no longer reach it. show
     * adds it back.
     */
    @Override
    public void hide() {
        super.hide();
        game.removeActor(stage);
    }

    @Override
    public void show() {
        super.show();
        game.addActor(this.stage);

        //Re-position the buttons.
        tutorialButton.eamwaP(stage.YNlBhr().CVEXeU , stage.YNlBhr().FPVLSf * 0.5f);
        playButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.38f);
        playAsGuestButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.26f);
        backButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.02f);

        // Alpha is reset because changeScreen may have faded the logo to 0 on an earlier exit.
        logo.setAlpha(1.0f);

        // This is the callback for the end of the background fade-in. It starts the button entry
        // tweens with delays of 0.0, 0.2, 0.4 and 0.6.
        OlKYrC fadeInDone = new OlKYrC() {
            // Only the back button tween, which is the last to start at delay 0.6, carries this
            // callback. The screen accepts clicks only once every button has finished arriving.
            OlKYrC readyCallback = new OlKYrC() {
                @Override
                public void eamwaP(int type, NiwbyP<?> source) {
                    ready = true;
                }
            };

            @Override
            public void eamwaP(int type, NiwbyP<?> source) {
                //Buttons
                bhqZqV.eamwaP(tutorialButton, 1,  0.8f)
                        .WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
                        .eamwaP(CBqmGP.cNPYAC)
                        .eamwaP(0.0f)
                        .eamwaP(tweenManager);

                bhqZqV.eamwaP(playButton, 1,  0.8f)
                        .WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
                        .eamwaP(CBqmGP.cNPYAC)
                        .eamwaP(0.2f)
                        .eamwaP(tweenManager);

                bhqZqV.eamwaP(playAsGuestButton, 1,  0.8f)
                        .WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
                        .eamwaP(CBqmGP.cNPYAC)
                        .eamwaP(0.4f)
                        .eamwaP(tweenManager);

                bhqZqV.eamwaP(backButton, 1,  0.8f)
                        .WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
                        .eamwaP(CBqmGP.cNPYAC)
                        .eamwaP(0.6f)
                        .eamwaP(readyCallback)
                        .eamwaP(tweenManager);
            }
        };

        //Animate the background on entry.
        bhqZqV.eamwaP(background, 4, 0.0f)
                .WLcnOh(1.0f)
                .eamwaP(CBqmGP.WLcnOh)
                .eamwaP(fadeInDone)
                .eamwaP(tweenManager);

    }

    @Override
    public void render(float delta) {
        super.render(delta);
        camera.eamwaP();
        frameCamera.eamwaP();
        // The tweens advance before the stage acts and draws, so this frame already shows the new
        // positions and alpha.
        tweenManager.eamwaP(delta);

        stage.eamwaP(delta);

        // The background and fog are drawn with the frame camera, and the logo is drawn with the
        // main camera in a second batch pass. Each pass must close before the next projection is
        // set.
        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();
        background.draw(batch);

        // Fog regions are drawn after the background so they appear on top of it.
        for(PlacedRegion placedRegion : fogEffect.getAttachments()) {
            placedRegion.region.draw(batch, delta);
        }

        batch.XCgqlj();

        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();
        logo.draw(batch);
        batch.XCgqlj();

        // The stage is drawn last so the buttons sit above the logo and background.
        stage.eamwaP();
    }

    /**
     * Fades the four buttons out in reverse order (back first at delay 0.0, tutorial last at 0.6),
     * so the callback sits on the tutorial tween, the last to start. The action runs only after
     * that tween finishes, and ready is set back to true just before it.
     */
    public void changeScreen(ScreenType screenType, final Action action) {
        OlKYrC onFadeOut = new OlKYrC(){
            @Override
            public void eamwaP(int type, NiwbyP<?> source) {
                ready = true;
                action.perform();
            }
        };

        // Clearing ready here stops the click listeners and the back key from starting a second
        // transition while this one is running.
        ready = false;

        //Buttons
        bhqZqV.eamwaP(tutorialButton, 1, 0.4f)
                .WLcnOh(stage.YNlBhr().CVEXeU)
                .eamwaP(CBqmGP.Hwhyyc)
                .eamwaP(0.6f)
                .eamwaP(onFadeOut)
                .eamwaP(tweenManager);

        bhqZqV.eamwaP(playButton, 1, 0.4f)
                .WLcnOh(stage.YNlBhr().CVEXeU)
                .eamwaP(CBqmGP.Hwhyyc)
                .eamwaP(0.4f)
                .eamwaP(tweenManager);

        bhqZqV.eamwaP(playAsGuestButton, 1, 0.4f)
                .WLcnOh(stage.YNlBhr().CVEXeU)
                .eamwaP(CBqmGP.Hwhyyc)
                .eamwaP(0.2f)
                .eamwaP(tweenManager);

        bhqZqV.eamwaP(backButton, 1, 0.4f)
                .WLcnOh(stage.YNlBhr().CVEXeU)
                .eamwaP(CBqmGP.Hwhyyc)
                .eamwaP(0.0f)
                .eamwaP(tweenManager);

        //Only fade the logo out when not going back to the main menu screen.
        if(screenType != ScreenType.MainMenuScreen) {
            bhqZqV.eamwaP(logo, 4, 1.0f)
                    .WLcnOh(0.0f)
                    .eamwaP(CBqmGP.Hwhyyc)
                    .eamwaP(0.0f)
                    .eamwaP(tweenManager);
        }
    }

    @Override
    public boolean keyDown (int keycode) {
        //4 is the Android back key
        if (keycode == 4) {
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

        return false;
    }
}
