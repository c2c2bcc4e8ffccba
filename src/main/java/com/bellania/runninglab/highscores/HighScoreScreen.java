package com.bellania.runninglab.highscores;

import static com.badlogic.gdx.CBqmGP.XCgqlj;

import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC;
import com.badlogic.gdx.scenes.scene2d.ui.HqDYys;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.pagedscreen.widget.PageIndicator;

import dPdsJq.dPdsJq.CBqmGP;
import dPdsJq.dPdsJq.NiwbyP;
import dPdsJq.dPdsJq.bhqZqV;

public class HighScoreScreen extends BaseScreen {
    private IFBCMh leftArrow;
    private IFBCMh rightArrow;
    private float arrowOffset;
    private boolean arrowGrowing;

    private PageIndicator pageIndicator;
    private ScoreTable scoreTable;
    private RankingView statsTable;
    private HqDYys backButton;
    private qzDtmh pageContainer;
    private wRbnlE pageScroll;
    private int currentPage = 1;
    private boolean snapPending;

    public HighScoreScreen(RunningLabGame game) {
        super(game);

        com.badlogic.gdx.graphics.g2d.wRbnlE atlas = game.getDataManager().getMazeTextures();
        pageIndicator = new PageIndicator(
                atlas.eamwaP("PageIndicatorLeft"),
                atlas.eamwaP("PageIndicatorMid"),
                atlas.eamwaP("PageIndicatorRight"),
                2,
                0,
                XCgqlj.XCgqlj() * 0.05F,
                XCgqlj.XCgqlj() * 0.05F,
                XCgqlj.XCgqlj() * 0.9F,
                XCgqlj.XCgqlj() * 0.01F
        );
        backButton = new HqDYys(game.getDataManager().getBackButton());
        backButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getUiSkin(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        backButton.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.88f);
        backButton.eamwaP(new OlKYrC() {
            @Override
            public void XCgqlj(Mugngj actor, float xChange, float yChange) {
                Action transitionAction = new Action() {
                    @Override
                    public void perform() {
                        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                    }
                };
                HighScoreScreen.this.transitionTo(ScreenType.MainMenuScreen, transitionAction);
            }
        });
        scoreTable = new ScoreTable(game);
        statsTable = new RankingView(game);
        pageContainer = new qzDtmh();
        // The container is four screen widths wide while holding two screen-sized pages. Each page
        // cell is fixed to the screen size, so each scroll offset of one width maps to one page.
        pageContainer.WLcnOh(XCgqlj.XCgqlj() * 4, XCgqlj.WLcnOh());
        pageContainer.Hwhyyc(scoreTable.getRoot())
                .eamwaP(XCgqlj.XCgqlj(), XCgqlj.WLcnOh())
                .XCgqlj(XCgqlj.XCgqlj(), XCgqlj.WLcnOh());
        pageContainer.Hwhyyc(statsTable.getRoot())
                .eamwaP(XCgqlj.XCgqlj(), XCgqlj.WLcnOh())
                .XCgqlj(XCgqlj.XCgqlj(), XCgqlj.WLcnOh());
        pageScroll = new wRbnlE(pageContainer);
        pageScroll.WLcnOh(XCgqlj.XCgqlj(), XCgqlj.WLcnOh());
        pageScroll.cNPYAC(true);
        pageScroll.xfnntW(0.3f);
        stage.XCgqlj(pageScroll);
        stage.XCgqlj(backButton);
        leftArrow = game.getDataManager().getMazeTextures().eamwaP("NavArrowLeft");
        rightArrow = game.getDataManager().getMazeTextures().eamwaP("NavArrowRight");
        arrowOffset = 0f;
        arrowGrowing = true;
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
        // The stage is detached on hide and re-added on show, so input and drawing stop while
        // another screen is active.
        game.removeActor(stage);
        scoreTable.dispose();
        statsTable.onShow();
    }

    @Override
    public void show() {
        super.show();
        // The back button position is reset on every show, because the intro tween moves it and it
        // must start from the same spot each time.
        backButton.eamwaP(-GameAssets.getUiSkin()* stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf*0.88f);
        scoreTable.loadScores();
        statsTable.loadRanking();
        game.addActor(stage);
        dPdsJq.dPdsJq.OlKYrC afterShow = new dPdsJq.dPdsJq.OlKYrC() {
            dPdsJq.dPdsJq.OlKYrC next = new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int eventType, NiwbyP<?> source) {
                    HighScoreScreen.this.ready = true;
                }
            };

            @Override
            public void eamwaP(int eventType, NiwbyP<?> source) {
                // The back button tween starts only after the background tween completes. The
                // ready flag is set only after both have finished.
                bhqZqV.eamwaP(backButton, 1, 0.8f).WLcnOh(0.0f).eamwaP(CBqmGP.WLcnOh).eamwaP(next).eamwaP(tweenManager);
            }
        };

        // The background tween begins the two-step intro chain; its completion callback starts the
        // back button tween.
        bhqZqV.eamwaP(background, 4, 0.8f).WLcnOh(1.0f).eamwaP(CBqmGP.WLcnOh).eamwaP(afterShow).eamwaP(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        camera.eamwaP();
        frameCamera.eamwaP();
        tweenManager.eamwaP(delta);
        stage.eamwaP(delta);
        // The background and fog are drawn with the frame camera's matrix, and the arrows and
        // indicator are drawn with the main camera afterwards.
        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();
        background.eamwaP(batch);
        for (PlacedRegion regionEffect : fogEffect.getAttachments()) {
            regionEffect.region.eamwaP(batch, delta);
        }
        batch.XCgqlj();
        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();
        batch.XCgqlj();
        stage.eamwaP();
        batch.eamwaP();
        pageIndicator.draw(batch);
        // The left arrow is hidden on the first page and the right arrow on the second, because
        // only two pages exist.
        if (currentPage != 1) {
            batch.eamwaP(leftArrow, XCgqlj.XCgqlj()*0.02f+arrowOffset, XCgqlj.WLcnOh()*0.5f- XCgqlj.WLcnOh()*0.025f, XCgqlj.WLcnOh()*0.05f,
                    XCgqlj.WLcnOh()*0.05f);
        }
        if (currentPage != 2) {
            batch.eamwaP(rightArrow, XCgqlj.XCgqlj()*0.98f-XCgqlj.WLcnOh()*0.05f-arrowOffset, XCgqlj.WLcnOh()*0.5f- XCgqlj.WLcnOh()*0.025f, XCgqlj.WLcnOh()*0.05f,
                    XCgqlj.WLcnOh()*0.05f);
        }

        batch.XCgqlj();
        batch.eamwaP();
        // The last argument is the horizontal start of each page in the pager: page 0 starts at 0
        // and page 1 starts at one screen width.
        scoreTable.draw(delta, tweenManager, batch, pageScroll.SQSAlo(), XCgqlj.XCgqlj() * 0);
        statsTable.render(delta, tweenManager, batch, pageScroll.SQSAlo(), XCgqlj.XCgqlj() * 1);

        // Once the pager is released, snap it to the nearest page
        if (!pageScroll.NesYEr() && !pageScroll.ZraYbr() && !pageScroll.gXAFDo()) {
            if (snapPending) {
                // Integer division of the scroll offset by the screen width, rounded, gives the
                // nearest page index. With a width of 800 and an offset of 520, 0.65 rounds to
                // page index 1, which is the second page.
                int targetPage = Math.round(pageScroll.FYTDaw() / XCgqlj.XCgqlj());
                // Scrolls the pager to exactly one screen-width multiple, so the page lands
                // aligned rather than resting between the two tables.
                pageScroll.cNPYAC(targetPage * XCgqlj.XCgqlj(), 0.0f, XCgqlj.XCgqlj(), XCgqlj.WLcnOh());
                // currentPage counts from 1, while the rounded page index and the indicator count
                // from 0.
                currentPage = targetPage + 1;
                pageIndicator.setCurrent(currentPage - 1);
            }
        } else {
            // Any drag, fling or pan sets the flag, so the snap runs only after the user has
            // actually moved the pager. The indicator follows the nearest page while the pager is
            // still moving.
            snapPending = true;
            int targetPage = Math.round(pageScroll.FYTDaw() / XCgqlj.XCgqlj());
            pageIndicator.setCurrent(targetPage);
        }
        // Arrows swing back and forth between 0 and 1% of the screen height
        if (arrowGrowing && arrowOffset >= XCgqlj.WLcnOh()*0.01f) {
            arrowOffset = XCgqlj.WLcnOh()*0.01f;
            arrowGrowing = false;
        } else if (!arrowGrowing && arrowOffset <= 0){
            arrowOffset = 0f;
            arrowGrowing = true;
        }
        // The offset moves 18 units per second in either direction, so the swing speed does not
        // depend on frame rate.
        arrowOffset = arrowOffset+18*delta*(arrowGrowing?1:-1);
        batch.XCgqlj();
    }

    /**
     * The target screen parameter is not used here; only the action runs, immediately and without
     * a transition effect.
     */
    public void transitionTo(ScreenType screen, Action action) {
        action.perform();
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 is the Android back key
        if (keycode == 4) {
            Action transitionAction = new Action() {
                @Override
                public void perform() {
                    game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                }
            };
            transitionTo(ScreenType.MainMenuScreen, transitionAction);
            return true;
        }
        return false;
    }
}
