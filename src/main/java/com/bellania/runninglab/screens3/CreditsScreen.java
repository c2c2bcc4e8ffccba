package com.bellania.runninglab.screens3;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.scenes.scene2d.ui.HqDYys;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.OlKYrC;
import com.badlogic.gdx.scenes.scene2d.ui.gKyDsc;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;

public class CreditsScreen extends BaseScreen {


    private gKyDsc rootGroup, creditsList;
    private OlKYrC<qzDtmh> creditsScroll;
    private float lastScrollY = -1f;
    private wRbnlE scrollTracker;
    private HqDYys overlay;

    public CreditsScreen(RunningLabGame game) {
        super(game);

        // Overlay image; a click on it goes to the settings screen
        overlay = new HqDYys(this.game.getDataManager().getBackButton());
        overlay.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getUiSkin(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        overlay.eamwaP(-GameAssets.getUiSkin()*stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf*.88f);

        // Clicks on the overlay image lead to settings.
        overlay.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override public void XCgqlj(Mugngj actor, float x, float y) {
                Action handler = new Action() {
                    @Override
                    public void perform() {
                        // The overlay click leaves through the main menu screen straight to its
                        // settings screen.
                        CreditsScreen.this.game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen, new String[0]);
                    }
                };
                // runAfterTransition runs the handler at once, so the screen changes in the same
                // click.
                runAfterTransition(ScreenType.MainMenuScreen, handler);
            }
        });

        // The field is assigned the same game that was passed to super.
        this.game = game;
        GameAssets assets = this.game.getDataManager();

        rootGroup = new gKyDsc();
        // The top pad is the screen height times the UI scale, which pushes the title down from
        // the top edge.
        rootGroup.cNPYAC(CBqmGP.XCgqlj.WLcnOh() * GameAssets.getUiScale(), 0, 0, 0);

        rootGroup.WLcnOh(new LERwTt(assets.translate("credits"), assets.getButtonFont()));

        creditsScroll = new OlKYrC<>(new qzDtmh());
        // The scroll pane is full screen width and 80% of screen height. The same size is repeated
        // as the size of the tracked cell below.
        creditsScroll.WLcnOh(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * .8f);
        creditsScroll.FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .06f);

        creditsList = new gKyDsc();


        scrollTracker = new wRbnlE(creditsList, this.game.getDataManager().getScrollStyle());
        creditsList.WLcnOh(new OlKYrC<>(new LERwTt(this.game.getDataManager().translate("creditsText1"),this.game.getDataManager().getCreditsFont())).FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .05f));
        creditsList.WLcnOh(new OlKYrC<>(new LERwTt(this.game.getDataManager().translate("creditsText2"),this.game.getDataManager().getCreditsFont())).FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .01f));
        creditsList.WLcnOh(new OlKYrC<>(new LERwTt(this.game.getDataManager().translate("creditsText3"),this.game.getDataManager().getCreditsFont())).FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .05f));
        creditsList.WLcnOh(new OlKYrC<>(new LERwTt(this.game.getDataManager().translate("creditsText4"),this.game.getDataManager().getCreditsFont())).FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .01f));
        creditsList.WLcnOh(new OlKYrC<>(new LERwTt(this.game.getDataManager().translate("creditsText7"),this.game.getDataManager().getCreditsFont())).FPVLSf(CBqmGP.XCgqlj.WLcnOh() * .05f));

        qzDtmh iconRow = new qzDtmh();
        com.badlogic.gdx.scenes.scene2d.ui.CBqmGP libgdx = new com.badlogic.gdx.scenes.scene2d.ui.CBqmGP(this.game.getDataManager().getMazeTextures().eamwaP("libgdx"));
        libgdx.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override public void XCgqlj(Mugngj actor, float x, float y) {
                CBqmGP.jhiTND.eamwaP("https://libgdx.badlogicgames.com/");
            }
        });
        com.badlogic.gdx.scenes.scene2d.ui.CBqmGP box2d = new com.badlogic.gdx.scenes.scene2d.ui.CBqmGP(this.game.getDataManager().getMazeTextures().eamwaP("box2d"));
        box2d.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override public void XCgqlj(Mugngj actor, float x, float y) {
                CBqmGP.jhiTND.eamwaP("http://www.box2d.org/");
            }
        });
        com.badlogic.gdx.scenes.scene2d.ui.CBqmGP tween = new com.badlogic.gdx.scenes.scene2d.ui.CBqmGP(this.game.getDataManager().getMazeTextures().eamwaP("tween-engine"));
        tween.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override public void XCgqlj(Mugngj actor, float x, float y) {
                CBqmGP.jhiTND.eamwaP("https://github.com/AurelienRibon/universal-tween-engine");
            }
        });

        // Each icon cell gets the same value as both its first and second size: 40% of screen
        // width wide. The heights of 12%, 15% and 18% of width keep each logo in its own
        // proportion.
        iconRow.Hwhyyc(libgdx).eamwaP(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .12f).XCgqlj(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .12f).FPVLSf(CBqmGP.XCgqlj.XCgqlj() * .02f);
        iconRow.FYTDaw();
        iconRow.Hwhyyc(box2d).eamwaP(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .15f).XCgqlj(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .15f).FPVLSf(CBqmGP.XCgqlj.XCgqlj() * .02f);
        iconRow.FYTDaw();
        iconRow.Hwhyyc(tween).eamwaP(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .18f).XCgqlj(CBqmGP.XCgqlj.XCgqlj() * .4f, CBqmGP.XCgqlj.XCgqlj() * .18f).FPVLSf(CBqmGP.XCgqlj.XCgqlj() * .02f);

        creditsList.WLcnOh(iconRow);

        // scrollTracker wraps creditsList, and its visible size and scroll value drive
        // fadeCreditLines.
        creditsScroll.RCTCkW().Hwhyyc(scrollTracker).eamwaP(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * .8f).XCgqlj(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * .8f);

        creditsScroll.RCTCkW().FYTDaw().DvCUWW(CBqmGP.XCgqlj.XCgqlj() * .006f).tGcUhS(CBqmGP.XCgqlj.XCgqlj() * .006f);

        rootGroup.WLcnOh(creditsScroll);

        rootGroup.WLcnOh(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        stage.XCgqlj(rootGroup);
        // The overlay is added after rootGroup, so it is drawn above the credits and gets clicks
        // first.
        stage.XCgqlj(overlay);

    }

    // Sets each credit line's alpha from its position relative to the visible part of the scroll pane
    private void fadeCreditLines() {
        // The fade runs only when the visible height is smaller than the list height; if all
        // credits fit on screen, no line's alpha is changed.
        if (scrollTracker.xfnntW() < creditsList.xfnntW()) {
            // Alphas are recomputed only when the scroll position differs from the previous frame;
            // lastScrollY starts at -1 so the first call always computes.
            if (lastScrollY != scrollTracker.NUbbNc()) {
                lastScrollY = scrollTracker.NUbbNc();
                float alpha;
                for (int i = 0; i < creditsList.OKImKd().XCgqlj; i++) {
                    // A row of icons fades each icon on its own, using the row's offset plus the
                    // icon's offset, so icons at different heights fade separately.
                    if (creditsList.OKImKd().eamwaP(i) instanceof qzDtmh) {
                        qzDtmh linkRow = (qzDtmh) creditsList.OKImKd().eamwaP(i);
                        for (int j = 0; j < linkRow.OKImKd().XCgqlj; j++) {
                            // The visible bottom edge in list coordinates is list height minus
                            // (scroll + visible height); alpha rises from 0 to 1 as the item's top
                            // passes that edge, capped at 1 and clamped to 0..1. For example, with
                            // an item 40 high whose top is 20 above the edge, alpha is 20/40 =
                            // 0.5.
                            alpha = com.badlogic.gdx.math.Mugngj.eamwaP(Math.min(1, ((
                                            (linkRow.tGcUhS() + ((tgaPAS) linkRow.OKImKd().eamwaP(j)).tGcUhS()) +
                                                    ((tgaPAS) linkRow.OKImKd().eamwaP(j)).xfnntW()) * 1f -
                                            (creditsList.xfnntW() - (lastScrollY + scrollTracker.xfnntW()))) /
                                    (((tgaPAS) linkRow.OKImKd().eamwaP(j)).xfnntW())), 0, 1);
                            ((tgaPAS) linkRow.OKImKd().eamwaP(j)).XCgqlj(1, 1, 1, alpha);
                        }
                    } else {

                        // A text line takes the smaller of two ratios: one for distance below the
                        // visible top edge (list height - y - scroll) and one for the bottom edge,
                        // where the item counts as 30% of its height taller. This makes lines fade
                        // at both ends of the visible area. The height term multiplied by 0 adds
                        // nothing.
                        alpha = com.badlogic.gdx.math.Mugngj.eamwaP(Math.min((
                                (creditsList.xfnntW() - ((tgaPAS) creditsList.OKImKd().eamwaP(i)).tGcUhS()) - ((tgaPAS) creditsList.OKImKd().eamwaP(i)).xfnntW() * 0f -
                                lastScrollY) / (((tgaPAS) creditsList.OKImKd().eamwaP(i)).xfnntW()), ((((tgaPAS) creditsList.OKImKd().eamwaP(i)).tGcUhS()) +
                                (((tgaPAS) creditsList.OKImKd().eamwaP(i)).xfnntW() * .3f) - (creditsList.xfnntW() -
                                (lastScrollY + scrollTracker.xfnntW()))) / (((tgaPAS) creditsList.OKImKd().eamwaP(i)).xfnntW())), 0, 1);

                        ((tgaPAS) creditsList.OKImKd().eamwaP(i)).XCgqlj(1, 1, 1, alpha);

                    }
                }
            }
        }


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
        // The stage is taken off the game while hidden and added back in show, so no input reaches
        // the screen when it is not shown.
        game.removeActor(stage);
    }
    @Override
    public void show() {
        super.show();
        game.addActor(stage);
        dPdsJq.dPdsJq.OlKYrC fadeInComplete = new dPdsJq.dPdsJq.OlKYrC() {
            dPdsJq.dPdsJq.OlKYrC readyAfterFade = new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int state, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    CreditsScreen.this.ready = true;
                }
            };
            @Override
            public void eamwaP(int state, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(overlay, 1, .8f).WLcnOh(0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(tweenManager).eamwaP(readyAfterFade);
            }
        };
        // The background tween runs first. When it completes, the overlay tween starts, and only
        // when that one ends is ready set to true.
        dPdsJq.dPdsJq.bhqZqV.eamwaP(background, 4, .8f).WLcnOh(1f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(fadeInComplete).eamwaP(tweenManager);
        // Sets the starting alphas before the first frame so lines out of view don't flash at full
        // opacity.
        fadeCreditLines();
    }
    @Override
    public void render(float delta) {
        super.render(delta);
        // The fade is applied before stage.act and draw so the new alphas show in this frame.
        fadeCreditLines();
        camera.eamwaP();
        frameCamera.eamwaP();
        tweenManager.eamwaP(delta);
        stage.eamwaP(delta);
        // The background and fog regions are drawn with the frame camera. The stage is drawn last
        // so the UI sits on top.
        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();
        background.eamwaP(batch);
        for (PlacedRegion mazeRegion : fogEffect.getAttachments()) {
            mazeRegion.region.render(batch, delta);
        }
        batch.XCgqlj();
        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();
        batch.XCgqlj();
        stage.eamwaP();
    }


    public void runAfterTransition(ScreenType screen, Action handler) {
        handler.perform();
    }
    @Override
    public boolean keyDown(int keycode) {
        boolean keyProcessed = false;
        // 4 is the back key
        if (keycode == 4) {
            Action handler = new Action() {
                @Override
                public void perform() {
                    CreditsScreen.this.game.changeScreen(ScreenType.MainMenuScreen, ScreenType.MainMenuPlayScreen, new String[0]);
                }
            };
            runAfterTransition(ScreenType.MainMenuScreen, handler);
            keyProcessed = true;
        }
        return keyProcessed;
    }
}
