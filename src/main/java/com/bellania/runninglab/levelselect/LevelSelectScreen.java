/*
 * Shows four panels side by side in a horizontal scroll pane, each one screen wide, with a back
 * button, a page indicator and bobbing navigation arrows. The constructor builds and lays out the
 * panels. show reloads each panel's values and slides the background, then the back button, in
 * through chained tweens. render snaps the pane to the nearest page once scrolling stops, and the
 * resulting currentPage decides which arrows are drawn. Leaving by the back button or the BACK key
 * makes each panel apply its values and saves the game state before the screen changes.
 */
package com.bellania.runninglab.levelselect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.pagedscreen.widget.PageIndicator;
import com.bellania.runninglab.tween.ActorTweenAccessor;

/**
 * Passed as the host to the fourth panel, which receives this screen in its constructor.
 */
public class LevelSelectScreen extends BaseScreen implements ScreenHost {

    /**
     * Page numbers are 1-based, while the scroll index computed in render is 0-based.
     */
    private static final int PAGE_ONE = 1;
    private static final int PAGE_FOUR = 4;
    private int currentPage = PAGE_ONE;

    private PageIndicator pageIndicator;
    private TextureRegion leftArrow;
    private TextureRegion rightArrow;
    /**
     * Added to the left arrow's x and subtracted from the right arrow's, so both arrows move back
     * and forth between 0 and 1% of the screen height.
     */
    private float arrowOffset;
    private boolean arrowBobbingUp;

    private ImageButton backButton;

    private OptionsPanel pageOne;
    private GyroControlPanel pageTwo;
    private SoundAndInfoPanel pageThree;
    private OnlineSettingsDialog pageFour;

    private Table contentTable;
    private ScrollPane pageScroll;
    /**
     * Set while the pane is moving, so the snap in render runs once after the movement ends.
     */
    private boolean hasScrolled;

    public LevelSelectScreen(RunningLabGame game) {
        super(game);

        final TextureAtlas mazeAtlas = game.getDataManager().getMazeTextures();

        pageIndicator = new PageIndicator(mazeAtlas.findRegion("PageIndicatorLeft"),
                mazeAtlas.findRegion("PageIndicatorMid"),
                mazeAtlas.findRegion("PageIndicatorRight"),
                4,
                0,
                Gdx.graphics.getWidth() * 0.05f,
                Gdx.graphics.getWidth() * 0.05f,
                Gdx.graphics.getWidth() * 0.9f,
                Gdx.graphics.getWidth() * 0.01f);

        //Button to leave back to main menu
        backButton = new ImageButton(game.getDataManager().getBackButton());
        backButton.setSize(
                stage.getCamera().viewportWidth * GameAssets.getBackButtonWidth(),
                stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // Starts one button width left of the stage's left edge, out of view, until the tween in
        // show slides it to x = 0.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth,  stage.getCamera().viewportHeight * 0.88f);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                final Action action = new Action() {
                    @Override
                    public void perform() {
                        savePages();
                        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                    }
                };

                // runAfterTransition performs the action at once, so the panels are saved and the
                // screen changes inside this click.
                runAfterTransition(ScreenType.MainMenuScreen, action);
            }
        });

        pageOne = new OptionsPanel(game);
        pageTwo = new GyroControlPanel(game);
        pageThree = new SoundAndInfoPanel(game);
        pageFour = new OnlineSettingsDialog(game, this, stage);

        //Create scrollpane to manage scrolling between pages
        contentTable = new Table();
        // Four screen widths wide, one for each page laid side by side.
        contentTable.setSize(Gdx.graphics.getWidth() * 4, Gdx.graphics.getHeight());

        //Add panels into content table
        contentTable.add(pageOne.getActor()).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Every page is fixed at exactly one screen, so the scroll x divided by the screen width
        // gives the page index.
        contentTable.add(pageTwo.getTable()).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        contentTable.add(pageThree.getTable()).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        contentTable.add(pageFour.getRootTable()).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        //Create the scrollpane
        pageScroll = new ScrollPane(contentTable);
        pageScroll.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Flick scrolling lets a swipe carry the pane on for 0.3 s of fling before render's snap
        // takes over.
        pageScroll.setFlickScroll(true);
        pageScroll.setFlingTime(0.3f);
        stage.addActor(pageScroll);

        // Added after the scroll pane so it draws above the pages and is hit-tested before them.
        stage.addActor(backButton);


        leftArrow = game.getDataManager().getMazeTextures().findRegion("NavArrowLeft");
        rightArrow = game.getDataManager().getMazeTextures().findRegion("NavArrowRight");

        arrowOffset = 0;
        arrowBobbingUp = true;
    }

    /**
     * Each panel applies its current values first, and only then is the whole game state saved, so
     * the save includes all four pages.
     */
    private void savePages() {
        pageOne.applyQuality();
        pageTwo.applyTiltValues();
        pageThree.applySoundValues();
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
        // Hides the on-screen keyboard that the username field may have opened.
        Gdx.input.setOnscreenKeyboardVisible(false);
        // Without this the hidden stage would keep receiving touches and key events.
        game.removeInputProcessor(stage);

        pageOne.hide();
        pageTwo.onHide();
        pageThree.onHide();
        pageFour.onHide();
    }

    @Override
    public void show() {
        super.show();

        // One button width (a share of the stage width, as in the constructor) off the left edge;
        // the tween started below slides it in.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.88f);

        // Reloads each panel from the current settings, so values changed elsewhere show up every
        // time the screen opens.
        pageOne.refresh();
        pageTwo.readSettings();
        pageThree.refresh();
        pageFour.updateNetworkSelection();

        // Registered here and removed in hide, so the stage only takes input while the screen is
        // shown.
        game.addInputProcessor(stage);

        // Runs when the background tween ends: it slides the back button to x = 0 over 0.8 s, then
        // sets the inherited ready flag.
        final TweenCallback tweenCallback = new TweenCallback() {
            TweenCallback completeCallback = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ready = true;
                }
            };

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(backButton, ActorTweenAccessor.POSITION_X, 0.8f)
                        .target(0.0f)
                        .ease(TweenEquations.easeInOutQuad)
                        .delay(0)
                        .setCallback(completeCallback)
                        .start(tweenManager);
            }
        };

        // First tween of the chain, moving the background's value for tween type 4 to 1.0 over 0.8
        // s.
        Tween.to(background, 4, 0.8f)
                .target(1.0f)
                .ease(TweenEquations.easeInOutQuad)
                .setCallback(tweenCallback)
                .start(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // While the pane moves, the indicator follows the nearest page. With a width of 1080 and
        // scrollX 1700, 1700 / 1080 ≈ 1.57 rounds to 2, which is the third page.
        if(pageScroll.isPanning() || pageScroll.isDragging() || pageScroll.isFlinging()) {
            hasScrolled = true;
            pageIndicator.setCurrent(Math.round(pageScroll.getScrollX() / Gdx.graphics.getWidth()));
        } else if(hasScrolled) {
            // Snap to the nearest page once scrolling has stopped
            int page = Math.round(pageScroll.getScrollX() / Gdx.graphics.getWidth());
            // Cleared so the snap runs once per scroll, not on every idle frame after it.
            hasScrolled = false;
            // Scrolls so that exactly one full screen, starting at that page's x, is in view.
            pageScroll.scrollTo(Gdx.graphics.getWidth() * page, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            // Converts the 0-based index back to a 1-based page, for example 2 becomes page 3, no
            // right arrow is drawn on page 4, and no left arrow on page 1.
            currentPage = page + 1;
            pageIndicator.setCurrent(currentPage - 1);
        }

        //Update Cameras
        camera.update();
        frameCamera.update();

        tweenManager.update(delta);

        stage.act(delta);

        // Background and fog are drawn with frameCamera, then the arrows with camera, then the
        // stage, then panel sprites and the indicator on top.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);
        for (PlacedRegion c : fogEffect.getAttachments()) {
            c.region.draw(batch, delta);
        }
        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        //Draw navigation arrows
        if(currentPage != PAGE_ONE) {
            // A square arrow, 5% of the screen height on each side, centred vertically and 2% of
            // the width in from the left edge; the right arrow mirrors it from the right edge.
            batch.draw(leftArrow, Gdx.graphics.getWidth() * 0.02f + arrowOffset, Gdx.graphics.getHeight() * 0.5f - (Gdx.graphics.getHeight() * 0.05f * 0.5f), Gdx.graphics.getHeight() * 0.05f, Gdx.graphics.getHeight() * 0.05f);
        }
        if(currentPage != PAGE_FOUR) {
            batch.draw(rightArrow, (Gdx.graphics.getWidth() * 0.98f) - (Gdx.graphics.getHeight() * 0.05f) - arrowOffset, Gdx.graphics.getHeight() * 0.5f - (Gdx.graphics.getHeight() * 0.05f * 0.5f), Gdx.graphics.getHeight() * 0.05f, Gdx.graphics.getHeight() * 0.05f);
        }
        batch.end();

        stage.draw();

        //Draw Sprites
        batch.begin();

        // The visual scroll follows the pane's smoothed position, so panel sprites move together
        // with the scrolling widgets.
        float startPosition = pageScroll.getVisualScrollX();

        // Each panel gets its page's x origin in the content table (0, 1, 2 and 3 screen widths),
        // which it pairs with the scroll position.
        pageOne.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 0);
        pageTwo.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 1);
        pageThree.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 2);
        pageFour.draw(delta, tweenManager, batch, startPosition, Gdx.graphics.getWidth() * 3);

        // Turns the bob around at the limits. With a height of 1080 the limit is 10.8, and at 18
        // units per second each leg takes about 0.6 s.
        if(arrowBobbingUp && arrowOffset >= Gdx.graphics.getHeight() * 0.01f) {
            arrowOffset = Gdx.graphics.getHeight() * 0.01f;
            arrowBobbingUp = false;
        } else if(!arrowBobbingUp && arrowOffset <= 0) {
            arrowOffset = 0;
            arrowBobbingUp = true;
        }

        arrowOffset += arrowBobbingUp ? 18.0f * delta : -18.0f * delta;

        pageIndicator.draw(batch);

        batch.end();
    }

    /**
     * The screen type is not used; the action always runs right away.
     */
    public void runAfterTransition(ScreenType screenType, final Action action) {
        action.perform();
    }

    @Override
    public void navigate(ScreenType type, String argument) {
        // Passes SettingScreen as the second screen type, the same as the back paths do, along
        // with the caller's argument string.
        game.changeScreen(type, ScreenType.SettingScreen, argument);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Hides or shows the pages, the indicator and the back button together.
        pageScroll.setVisible(enabled);
        pageIndicator.setVisible(enabled);
        backButton.setVisible(enabled);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The device BACK key takes the same save-and-leave path as the back button and returns
        // true to consume the key.
        if(keyCode == Keys.BACK) {
            final Action action = new Action() {
                @Override
                public void perform() {
                    savePages();
                    game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen);
                }
            };

            runAfterTransition(ScreenType.MainMenuScreen, action);
            return true;
        }
        // Any other key goes unhandled, so other input processors can still handle it.
        return false;
    }
}
