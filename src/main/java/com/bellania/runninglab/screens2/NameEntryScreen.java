package com.bellania.runninglab.screens2;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.ui.WOpaVj;
import com.badlogic.gdx.utils.YuEQan;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.dialogs.NameValidator;
import com.bellania.runninglab.maze.render.PlacedRegion;

public class NameEntryScreen extends BaseScreen {
    private WOpaVj nameField;
    private YuEQan timer;
    private LVmAlQ confirmButton;

    public NameEntryScreen(RunningLabGame game) {
        super(game);

        LERwTt text = new LERwTt(game.getDataManager().translate("initialScreen"), game.getDataManager().getLabelStyle());
        text.cNPYAC(1);
        text.WLcnOh(true);
        text.cNPYAC(CBqmGP.XCgqlj.XCgqlj() * 0.9f);
        text.eamwaP(stage.YNlBhr().CVEXeU * 0.5f - text.YNlBhr() * 0.5f, stage.YNlBhr().FPVLSf * 0.8f);

        nameField = new WOpaVj("", game.getDataManager().getTextFieldStyle());
        nameField.WLcnOh(stage.YNlBhr().CVEXeU * 0.7f, stage.YNlBhr().FPVLSf * 0.094f);
        nameField.eamwaP(stage.YNlBhr().CVEXeU * 0.5f - nameField.YNlBhr() * 0.5f, stage.YNlBhr().FPVLSf * 0.55f);
        nameField.SVnzuR(1);
        nameField.oUjUBx(1);
        nameField.jhiTND(25);

        timer = new YuEQan();
        nameField.eamwaP(new WOpaVj.OlKYrC() {
            @Override
            public boolean eamwaP(WOpaVj textField, char c) {
                // Letters, digits and punctuation other than braces pass the filter; every other
                // character is refused and the shake starts.
                if (Character.toString(c).matches("^[\\p{P}\\p{L}\\p{N}\\_\\.\\-&&[^{}]]*")) {
                    return true;
                }

                // Rejected character: shake the field right, left and back to its start
                timer.eamwaP(new YuEQan.NiwbyP() {
                    int frame = 0;

                    @Override
                    public void run() {
                        if (frame >= 5) {
                            if (frame < 15) {
                                nameField.XCgqlj(-3f, 0f);
                            } else if (frame < 20) {
                                nameField.XCgqlj(3f, 0f);
                            }
                        } else {
                            nameField.XCgqlj(3f, 0f);
                        }
                        // Frames 0 to 4 move the field right by 3 each (+15), frames 5 to 14 move
                        // it left by 3 each (-30), and frames 15 to 19 move it right by 3 each
                        // (+15). The net movement over one cycle is zero, and the frame counter
                        // resets after 19.
                        frame = frame == 19 ? 0 : frame + 1;
                    }
                }, 0f, 0.005f, 19);
                return false;
            }
        });

        confirmButton = new LVmAlQ(game.getDataManager().translate("confirm"),
                game.getDataManager().getButtonStyle());

        confirmButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getWidthFactor(),
                stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        // The button starts at the right edge of the stage, outside the view, and the show tween
        // slides it to 0.14 of the stage width.
        confirmButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.18f);
        confirmButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(Mugngj event, float x, float y) {
                // The field filter only checks single characters, so the full name is checked
                // again before it is stored.
                if (!NameValidator.isValidName(nameField.RCTCkW())) {
                    // Invalid name: shake the field right, left and back to its start
                    timer.eamwaP(new YuEQan.NiwbyP() {
                        int frame = 0;

                        @Override
                        public void run() {
                            if (frame >= 5) {
                                if (frame < 15) {
                                    nameField.XCgqlj(-3f, 0f);
                                } else if (frame < 20) {
                                    nameField.XCgqlj(3f, 0f);
                                }
                            } else {
                                nameField.XCgqlj(3f, 0f);
                            }
                            frame = frame == 19 ? 0 : frame + 1;
                        }
                    }, 0f, 0.005f, 19);
                    return;
                }

                // The name is saved before leaving the screen so it is kept even if the next
                // screen fails to load.
                game.getGameState().setPlayerName(nameField.RCTCkW());
                game.getGameState().save();
                goToScreen(ScreenType.MainMenuScreen, new Action() {
                    @Override
                    public void perform() {
                        game.changeScreen(ScreenType.AcceptPolicyScreen, ScreenType.FirstStartScreen);
                    }
                });
            }
        });

        stage.XCgqlj(confirmButton);
        stage.XCgqlj(nameField);
        stage.XCgqlj(text);

    }

    @Override
    public void Hwhyyc() {
        super.Hwhyyc();
    }

    @Override
    public void WLcnOh() {
        super.WLcnOh();
        timer.WLcnOh();
    }

    @Override
    public void XCgqlj() {
        super.XCgqlj();
        timer.XCgqlj();
    }

    @Override
    public void cNPYAC() {
        super.cNPYAC();
        game.removeActor(stage);
        // Cancels any running shake so that no queued task moves the field while the screen is
        // hidden.
        timer.XCgqlj();

        // Hides the on-screen keyboard that the text field may have opened.
        CBqmGP.cNPYAC.eamwaP(false);
    }

    @Override
    public void eamwaP() {
        super.eamwaP();

        timer.WLcnOh();
        game.addActor(stage);

        // The show sequence is chained: the background fades in, then the button slides in, and
        // only after that is the ready flag set.
        dPdsJq.dPdsJq.OlKYrC callback = new dPdsJq.dPdsJq.OlKYrC() {
            dPdsJq.dPdsJq.OlKYrC completion = new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    ready = true;
                }
            };

            @Override
            public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(confirmButton, 1, 0.8f)
                        .WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh)
                        .eamwaP(0f)
                        .eamwaP(completion).eamwaP(tweenManager);
            }
        };

        dPdsJq.dPdsJq.bhqZqV.eamwaP(background, 4, 0.8f).WLcnOh(1f)
                .eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh)
                .eamwaP(callback)
                .eamwaP(tweenManager);
    }

    @Override
    public void eamwaP(float deltaTime) {
        super.eamwaP(deltaTime);

        camera.eamwaP();
        frameCamera.eamwaP();
        tweenManager.eamwaP(deltaTime);
        stage.eamwaP(deltaTime);

        // The background and fog are drawn in frame-camera units, and the projection is then
        // switched back to the pixel camera before the stage draws.
        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();

        background.eamwaP(batch);

        for (PlacedRegion attachment : fogEffect.getAttachments()) {
            attachment.region.eamwaP(batch, deltaTime);
        }

        batch.XCgqlj();

        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();
        batch.XCgqlj();

        stage.eamwaP();
    }

    public void goToScreen(ScreenType screen, final Action action) {
        // Pending shake tasks are cleared before the action runs, so none of them fire after the
        // screen changes.
        timer.XCgqlj();
        action.perform();
    }
}
