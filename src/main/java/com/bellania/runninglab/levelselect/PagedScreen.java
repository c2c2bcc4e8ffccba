package com.bellania.runninglab.levelselect;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.scenes.scene2d.ui.HqDYys;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.pagedscreen.widget.PageIndicator;

import dPdsJq.dPdsJq.NiwbyP;
import dPdsJq.dPdsJq.OlKYrC;
import dPdsJq.dPdsJq.bhqZqV;

public class PagedScreen extends BaseScreen implements ScreenHost {

    private int currentPage = 1;

    private wRbnlE pageScroller;
    private qzDtmh pageRow;
    private GyroControlPanel pageOne;
    private OptionsPanel2 pageTwo;
    private OnlineSettingsDialog pageThree;
    private boolean snapping;
    private PageIndicator pageIndicator;
    private HqDYys backButton;

    public PagedScreen(RunningLabGame game) {
        super(game);

        com.badlogic.gdx.graphics.g2d.wRbnlE atlas = game.getDataManager().getMazeTextures();
        pageIndicator = new PageIndicator(
                atlas.eamwaP("PageIndicatorLeft"),
                atlas.eamwaP("PageIndicatorMid"),
                atlas.eamwaP("PageIndicatorRight"),
                3,
                0,
                CBqmGP.XCgqlj.XCgqlj() * 0.1625f,
                CBqmGP.XCgqlj.XCgqlj() * 0.05f,
                CBqmGP.XCgqlj.XCgqlj() * 0.675f,
                CBqmGP.XCgqlj.XCgqlj() * 0.01f);

        backButton = new HqDYys(game.getDataManager().getBackButton());
        backButton.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getUiSkin(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        backButton.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.88f);
        backButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC(){
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj event, float x, float y) {
                Action action = new Action() {
                    @Override
                    public void perform() {
                        resetPages();
                        PagedScreen.this.game.changeScreen(ScreenType.GameScreen, ScreenType.SettingScreenInGame);
                    }
                };

                runAfterTransition(ScreenType.GameScreen, action );
            }
        });

        pageOne = new GyroControlPanel(game);
        pageTwo = new OptionsPanel2(game);
        pageThree = new OnlineSettingsDialog(game, this, stage);

        pageRow = new qzDtmh();
        // The row is three screen widths wide so each of the three pages fills one full screen.
        pageRow.WLcnOh(
                CBqmGP.XCgqlj.XCgqlj() * 3,
                CBqmGP.XCgqlj.WLcnOh()
        );
        pageRow.Hwhyyc(pageOne.getTable())
                .eamwaP(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh())
                .XCgqlj(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        pageRow.Hwhyyc(pageTwo.getTable())
                .eamwaP(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh())
                .XCgqlj(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        pageRow.Hwhyyc(pageThree.getRootTable())
                .eamwaP(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh())
                .XCgqlj(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());

        pageScroller = new wRbnlE(pageRow);
        pageScroller.WLcnOh(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        // The argument is passed as given; its effect depends on the scroll pane class.
        pageScroller.cNPYAC(true);
        pageScroller.xfnntW(0.3f);

        stage.XCgqlj(pageScroller);
        stage.XCgqlj(backButton);
    }

    /**
     * Commits all three pages and saves the game state before leaving, as the settings screen does.
     */
    private void resetPages() {
		pageOne.applyTiltValues();
		pageTwo.onShow();
		pageThree.saveUsername();
        game.getGameState().save();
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
        game.removeActor(stage);
        pageOne.showPanel();
        pageTwo.onHide();
        pageThree.onHide();
    }

    @Override
    public void show() {
        super.show();
        // The back button position is reapplied on every show, matching the constructor's
        // placement.
        backButton.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.88f);

        pageOne.readSettings();
        pageTwo.refresh();
        pageThree.updateNetworkSelection();

        // The stage is added on show and removed in hide; these two calls must stay paired.
        game.addActor(stage);

        // fade in the background first, then the back button
        OlKYrC onComplete = new OlKYrC() {
            OlKYrC innerCallback = new OlKYrC() {
                @Override
                public void eamwaP(int type, NiwbyP<?> source) {
                    ready = true;
                }
            };

            @Override
            public void eamwaP(int type, NiwbyP<?> source) {
                // The back button fade starts only when the background fade finishes;
                // innerCallback then sets ready.
                bhqZqV.eamwaP(backButton, 1, 0.8f)
                        .WLcnOh(0f)
                        .eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh)
                        .eamwaP(0f)
                        .eamwaP(innerCallback)
                        .eamwaP(tweenManager);
            }
        };

        bhqZqV.eamwaP(background, 4, 0.8f)
                .WLcnOh(1f)
                .eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh)
                .eamwaP(onComplete)
                .eamwaP(tweenManager);

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (pageScroller.NesYEr()
                || pageScroller.ZraYbr()
                || pageScroller.gXAFDo()) {
            // Stays true while the pane is dragged or flung so the snap below runs once motion
            // stops.
            snapping = true;

            // Page index from the scroll offset divided by one page width; with a page width of
            // 800, an offset of 1250 rounds to page 2 (zero-based).
            int page = Math.round(pageScroller.FYTDaw() / CBqmGP.XCgqlj.XCgqlj());
            pageIndicator.setCurrent(page);
        } else if (snapping) {
            // snap to the nearest page once the scroll pane comes to rest
            int page = Math.round(pageScroller.FYTDaw() / CBqmGP.XCgqlj.XCgqlj());
            snapping = false;
            // Scrolls so exactly one page-wide window starting at that page's left edge is shown.
            pageScroller.cNPYAC(
                    CBqmGP.XCgqlj.XCgqlj() * page,
                    0,
                    CBqmGP.XCgqlj.XCgqlj(),
                    CBqmGP.XCgqlj.WLcnOh()
            );
            // currentPage is one-based while the scroller and indicator use zero-based indices.
            currentPage = page + 1;
        }

        camera.eamwaP();
        frameCamera.eamwaP();

        tweenManager.eamwaP(delta);
        stage.eamwaP(delta);

        // Background and fog are drawn with the frame camera before the stage, so they sit behind
        // the UI.
        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();
        background.eamwaP(batch);
        for(PlacedRegion c : fogEffect.getAttachments() ){
            c.region.render(batch, delta);
        }
        batch.XCgqlj();

        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();
        batch.XCgqlj();

        // The batch is reopened after the stage draw because page content and the indicator are
        // drawn on top of the stage.
        stage.eamwaP();
        batch.eamwaP();

        // Each page gets the scroll offset and its own left edge (0, 1 or 2 screen widths) so it
        // can position itself relative to the visible window.
        pageOne.layout(delta, tweenManager, batch, pageScroller.SQSAlo(), CBqmGP.XCgqlj.XCgqlj() * 0);
        pageTwo.layoutSlider(delta, tweenManager, batch, pageScroller.SQSAlo(), CBqmGP.XCgqlj.XCgqlj() * 1);
        pageThree.draw(delta, tweenManager,  batch, pageScroller.SQSAlo(), CBqmGP.XCgqlj.XCgqlj() * 2);
        pageIndicator.draw(batch);

        batch.XCgqlj();
    }

    /**
     * Runs the action immediately; the screen argument is not used.
     */
    public void runAfterTransition(ScreenType screen, Action action) {
        action.perform();
    }

    @Override
    public void navigate(ScreenType from, String data) {
        game.changeScreen(from, ScreenType.SettingScreen, data);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also hides the indicator, so page dots vanish while input is blocked.
        pageScroller.eamwaP(enabled);
        pageIndicator.setVisible(enabled);
        backButton.eamwaP(enabled);
    }

    @Override
    public boolean keyDown(int keycode) {
        // 4 is the Android back key
        if( keycode == 4) {
            // Same exit path as the back button: reset pages, then return to the in-game settings.
            Action action = new Action() {
                @Override
                public void perform() {
                    resetPages();
                    PagedScreen.this.game.changeScreen(ScreenType.GameScreen, ScreenType.SettingScreenInGame);
                }
            };

            runAfterTransition(ScreenType.GameScreen, action );
            // Returning true consumes the back key so it is not handled elsewhere.
            return true;
        }

        return false;
    }
}
