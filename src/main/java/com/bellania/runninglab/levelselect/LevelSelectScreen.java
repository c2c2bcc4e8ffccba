package com.bellania.runninglab.levelselect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.ui.HqDYys;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.pagedscreen.widget.PageIndicator;
import com.bellania.runninglab.maze.render.PlacedRegion;

import dPdsJq.dPdsJq.CBqmGP;
import dPdsJq.dPdsJq.NiwbyP;
import dPdsJq.dPdsJq.OlKYrC;
import dPdsJq.dPdsJq.bhqZqV;

public class LevelSelectScreen extends BaseScreen implements ScreenHost {

    private static final int PAGE_ONE = 1;
    private static final int PAGE_FOUR = 4;
    private int currentPage = PAGE_ONE;

    private PageIndicator pageIndicator;
    private IFBCMh leftArrow;
    private IFBCMh rightArrow;
    private float arrowOffset;
    private boolean arrowBobbingUp;

    private HqDYys backButton;

    private OptionsPanel pageOne;
    private GyroControlPanel pageTwo;
    private OptionsPanel2 pageThree;
    private OnlineSettingsDialog pageFour;

    private qzDtmh contentTable;
    private wRbnlE pageScroll;
    private boolean hasScrolled;

    public LevelSelectScreen(RunningLabGame game) {
        super(game);

        final com.badlogic.gdx.graphics.g2d.wRbnlE mazeAtlas = game.getDataManager().getMazeTextures();

        pageIndicator = new PageIndicator(mazeAtlas.eamwaP("PageIndicatorLeft"),
                mazeAtlas.eamwaP("PageIndicatorMid"),
                mazeAtlas.eamwaP("PageIndicatorRight"),
                4,
                0,
                Gdx.graphics.getWidth() * 0.05f,
                Gdx.graphics.getWidth() * 0.05f,
                Gdx.graphics.getWidth() * 0.9f,
                Gdx.graphics.getWidth() * 0.01f);

        //Button to leave back to main menu
        backButton = new HqDYys(game.getDataManager().getBackButton());
        backButton.WLcnOh(
                stage.YNlBhr().CVEXeU * GameAssets.getUiSkin(),
                stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        backButton.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU,  stage.YNlBhr().FPVLSf * 0.88f);

        backButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(Mugngj event, float x, float y) {
                final Action action = new Action() {
                    @Override
                    public void perform() {
                        hidePages();
                        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                    }
                };

                runAfterTransition(ScreenType.MainMenuScreen, action);
            }
        });

        pageOne = new OptionsPanel(game);
        pageTwo = new GyroControlPanel(game);
        pageThree = new OptionsPanel2(game);
        pageFour = new OnlineSettingsDialog(game, this, stage);

        //Create scrollpane to manage scrolling between pages
        contentTable = new qzDtmh();
        // Four full-screen pages side by side, so the content is exactly four screen widths wide;
        // this must match the pages added below and PAGE_FOUR.
        contentTable.WLcnOh(Gdx.graphics.getWidth() * 4, Gdx.graphics.getHeight());

        //Add panels into content table
        contentTable.Hwhyyc(pageOne.getActor()).eamwaP(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).XCgqlj(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        contentTable.Hwhyyc(pageTwo.getTable()).eamwaP(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).XCgqlj(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        contentTable.Hwhyyc(pageThree.getTable()).eamwaP(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).XCgqlj(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        contentTable.Hwhyyc(pageFour.getRootTable()).eamwaP(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).XCgqlj(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        //Create the scrollpane
        pageScroll = new wRbnlE(contentTable);
        pageScroll.WLcnOh(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pageScroll.cNPYAC(true);
        pageScroll.xfnntW(0.3f);
        stage.XCgqlj(pageScroll);

        stage.XCgqlj(backButton);


        leftArrow = game.getDataManager().getMazeTextures().eamwaP("NavArrowLeft");
        rightArrow = game.getDataManager().getMazeTextures().eamwaP("NavArrowRight");

        arrowOffset = 0;
        arrowBobbingUp = true;
    }

    /**
     * Commits the state of all four pages and then saves the game state, so save must stay last to
     * persist the values just applied.
     */
    private void hidePages() {
        pageOne.applyQuality();
        pageTwo.applyTiltValues();
        pageThree.onShow();
        pageFour.saveUsername();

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
        // Undoes the catch-back-key setting so the back key behaves normally on other screens.
        Gdx.cNPYAC.eamwaP(false);
        game.removeActor(stage);

        pageOne.hide();
        pageTwo.showPanel();
        pageThree.onHide();
        pageFour.onHide();
    }

    @Override
    public void show() {
        super.show();

        // One button width (a share of the stage width, as in the constructor) off the left edge;
        // the tween started below slides it in.
        backButton.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.88f);

        pageOne.refresh();
        pageTwo.readSettings();
        pageThree.refresh();
        pageFour.updateNetworkSelection();

        game.addActor(stage);

        // Two-step entrance: the background tween runs first, and its callback then starts the
        // back button tween, whose completion marks the screen ready.
        final OlKYrC tweenCallback = new OlKYrC() {
            OlKYrC completeCallback = new OlKYrC() {
                @Override
                public void eamwaP(int type, NiwbyP<?> source) {
                    ready = true;
                }
            };

            @Override
            public void eamwaP(int type, NiwbyP<?> source) {
                bhqZqV.eamwaP(backButton, 1, 0.8f)
                        .WLcnOh(0.0f)
                        .eamwaP(CBqmGP.WLcnOh)
                        .eamwaP(0)
                        .eamwaP(completeCallback)
                        .eamwaP(tweenManager);
            }
        };

        // Input-driven actions that check ready stay blocked until both tweens have finished.
        bhqZqV.eamwaP(background, 4, 0.8f)
                .WLcnOh(1.0f)
                .eamwaP(CBqmGP.WLcnOh)
                .eamwaP(tweenCallback)
                .eamwaP(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // While the pane is being dragged, flung or animated, the indicator follows the nearest
        // page, e.g. scrollX 1.6 widths rounds to index 2.
        if(pageScroll.NesYEr() || pageScroll.ZraYbr() || pageScroll.gXAFDo()) {
            hasScrolled = true;
            pageIndicator.setCurrent(Math.round(pageScroll.FYTDaw() / Gdx.graphics.getWidth()));
        } else if(hasScrolled) {
            // Snap to the nearest page once scrolling has stopped
            int ang = Math.round(pageScroll.FYTDaw() / Gdx.graphics.getWidth());
            // Cleared so the snap runs once per scroll, not on every idle frame after it.
            hasScrolled = false;
            pageScroll.cNPYAC(Gdx.graphics.getWidth() * ang, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // currentPage is 1-based (PAGE_ONE..PAGE_FOUR) while the scroll index and indicator
            // are 0-based, hence the +1 here and -1 below.
            currentPage = ang + 1;
            pageIndicator.setCurrent(currentPage - 1);
        }

        //Update Cameras
        camera.eamwaP();
        frameCamera.eamwaP();

        tweenManager.eamwaP(delta);

        stage.eamwaP(delta);

        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();
        background.eamwaP(batch);
        for (PlacedRegion c : fogEffect.getAttachments()) {
            c.region.eamwaP(batch, delta);
        }
        batch.XCgqlj();

        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();

        //Draw navigation arrows
        if(currentPage != PAGE_ONE) {
            batch.eamwaP(leftArrow, Gdx.graphics.getWidth() * 0.02f + arrowOffset, Gdx.graphics.getHeight() * 0.5f - (Gdx.graphics.getHeight() * 0.05f * 0.5f), Gdx.graphics.getHeight() * 0.05f, Gdx.graphics.getHeight() * 0.05f);
        }
        if(currentPage != PAGE_FOUR) {
            batch.eamwaP(rightArrow, (Gdx.graphics.getWidth() * 0.98f) - (Gdx.graphics.getHeight() * 0.05f) - arrowOffset, Gdx.graphics.getHeight() * 0.5f - (Gdx.graphics.getHeight() * 0.05f * 0.5f), Gdx.graphics.getHeight() * 0.05f, Gdx.graphics.getHeight() * 0.05f);
        }
        batch.XCgqlj();

        stage.eamwaP();

        //Draw Sprites
        batch.eamwaP();

        // Each page is drawn with its own left edge (0 to 3 screen widths) against this scroll
        // position so sprites drawn outside the stage move with their page.
        float startPosition = pageScroll.SQSAlo();

        pageOne.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 0);
        pageTwo.layout(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 1);
        pageThree.layoutSlider(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 2);
        pageFour.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 3);

        // The offset bounces between 0 and 1% of screen height; clamping at each end keeps a long
        // frame from pushing it past the range.
        if(arrowBobbingUp && arrowOffset >= Gdx.graphics.getHeight() * 0.01f) {
            arrowOffset = Gdx.graphics.getHeight() * 0.01f;
            arrowBobbingUp = false;
        } else if(!arrowBobbingUp && arrowOffset <= 0) {
            arrowOffset = 0;
            arrowBobbingUp = true;
        }

        // Speed is 18 pixels per second, so on a 1000 px tall screen one sweep of 10 px takes
        // about 0.56 s.
        arrowOffset += arrowBobbingUp ? 18.0f * delta : -18.0f * delta;

        pageIndicator.draw(batch);

        batch.XCgqlj();
    }

    /**
     * Runs the action at once; the screen type is accepted but not used here.
     */
    public void runAfterTransition(ScreenType screenType, final Action action) {
        action.perform();
    }

    @Override
    public void navigate(ScreenType type, String argument) {
        game.changeScreen(type, ScreenType.SettingScreen, argument);
    }

    /**
     * Used to block page scrolling and the back button while another view such as a dialog is in
     * front, and to hide the indicator.
     */
    @Override
    public void setEnabled(boolean enabled) {
        pageScroll.eamwaP(enabled);
        pageIndicator.setVisible(enabled);
        backButton.eamwaP(enabled);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The Android back key leaves the same way as the back button, saving pages before going
        // to the main menu.
        if(keyCode == Keys.BACK) {
            final Action action = new Action() {
                @Override
                public void perform() {
                    hidePages();
                    game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                }
            };

            runAfterTransition(ScreenType.MainMenuScreen, action);
            return true;
        }
        return false;
    }
}
