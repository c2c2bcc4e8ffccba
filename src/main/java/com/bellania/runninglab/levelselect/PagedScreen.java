/*
 * Builds a three-page settings screen. A table three screens wide holds the gyro, sound and online
 * pages inside a flick-scrolling ScrollPane. Each frame, render updates the page indicator while
 * the pane moves, snaps to the nearest page once it stops, and then draws the stage and each
 * page's extra drawing offset by the scroll position. On show, every page reloads its settings and
 * the stage is registered for input; then the background and back button animate in one after the
 * other. Leaving through the back button or the BACK key saves all pages and the game state before
 * switching to the in-game settings screen.
 */
package com.bellania.runninglab.levelselect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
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

public class PagedScreen extends BaseScreen implements ScreenHost {

    /**
     * One-based page number, set to the snapped zero-based page plus one each time a snap
     * finishes.
     */
    private int currentPage = 1;

    private ScrollPane pageScroller;
    private Table pageRow;
    private GyroControlPanel pageOne;
    private SoundAndInfoPanel pageTwo;
    private OnlineSettingsDialog pageThree;
    /**
     * True while the pane moves under user input, so render issues exactly one snapping scrollTo
     * on the first frame the motion stops.
     */
    private boolean snapping;
    private PageIndicator pageIndicator;
    private ImageButton backButton;

    public PagedScreen(RunningLabGame game) {
        super(game);

        TextureAtlas atlas = game.getDataManager().getMazeTextures();
        // Three segments, the first highlighted, laid out from screen-width fractions: on an 800
        // px wide screen x is 130, y is 40, width is 540 (180 per segment) and height is 8.
        pageIndicator = new PageIndicator(
                atlas.findRegion("PageIndicatorLeft"),
                atlas.findRegion("PageIndicatorMid"),
                atlas.findRegion("PageIndicatorRight"),
                3,
                0,
                Gdx.graphics.getWidth() * 0.1625f,
                Gdx.graphics.getWidth() * 0.05f,
                Gdx.graphics.getWidth() * 0.675f,
                Gdx.graphics.getWidth() * 0.01f);

        backButton = new ImageButton(game.getDataManager().getBackButton());
        backButton.setSize(stage.getCamera().viewportWidth * GameAssets.getBackButtonWidth(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // Starts one button width left of the screen; the tween in show slides it to x = 0.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.88f);
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Action action = new Action() {
                    @Override
                    public void perform() {
                        savePages();
                        PagedScreen.this.game.changeScreen(ScreenType.GameScreen, ScreenType.SettingScreenInGame);
                    }
                };

                // runAfterTransition performs the action straight away, so saving and the screen
                // change happen on this click.
                runAfterTransition(ScreenType.GameScreen, action );
            }
        });

        pageOne = new GyroControlPanel(game);
        pageTwo = new SoundAndInfoPanel(game);
        // The online page also gets this screen as its ScreenHost and the stage, letting it switch
        // screens or hide the shared controls.
        pageThree = new OnlineSettingsDialog(game, this, stage);

        pageRow = new Table();
        // The row is three screen widths wide, so page n's left edge sits at n times the screen
        // width in scroll coordinates.
        pageRow.setSize(
                Gdx.graphics.getWidth() * 3,
                Gdx.graphics.getHeight()
        );
        // Setting both size and minSize keeps Table layout from shrinking a page below one full
        // screen.
        pageRow.add(pageOne.getTable())
                .size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                .minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pageRow.add(pageTwo.getTable())
                .size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                .minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pageRow.add(pageThree.getRootTable())
                .size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight())
                .minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // The pane shows one screen at a time, so its scrollX runs from 0 to twice the screen
        // width.
        pageScroller = new ScrollPane(pageRow);
        pageScroller.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        pageScroller.setFlickScroll(true);
        pageScroller.setFlingTime(0.3f);

        stage.addActor(pageScroller);
        stage.addActor(backButton);
    }

    /**
     * Commits all three pages and saves the game state before leaving, as the settings screen does.
     */
    private void savePages() {
		pageOne.applyTiltValues();
		pageTwo.applySoundValues();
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
        // Paired with addInputProcessor in show, so a hidden screen stops receiving touches and
        // keys.
        game.removeInputProcessor(stage);
        pageOne.onHide();
        pageTwo.onHide();
        pageThree.onHide();
    }

    @Override
    public void show() {
        super.show();
        // Putting the button back off-screen on every show makes the slide-in replay each time the
        // screen appears.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.88f);

        pageOne.readSettings();
        pageTwo.refresh();
        pageThree.updateNetworkSelection();

        game.addInputProcessor(stage);

        // fade in the background first, then the back button
        TweenCallback onComplete = new TweenCallback() {
            // Runs after the button has finished sliding in and sets the screen's ready flag, so
            // ready comes only after both animations, about 1.6 s.
            TweenCallback innerCallback = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    ready = true;
                }
            };

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(backButton, ActorTweenAccessor.POSITION_X, 0.8f)
                        .target(0f)
                        .ease(TweenEquations.easeInOutQuad)
                        .delay(0f)
                        .setCallback(innerCallback)
                        .start(tweenManager);
            }
        };

        // The background tween runs first for 0.8 s; its completion callback then starts the back
        // button tween.
        Tween.to(background, 4, 0.8f)
                .target(1f)
                .ease(TweenEquations.easeInOutQuad)
                .setCallback(onComplete)
                .start(tweenManager);

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        if (pageScroller.isPanning()
                || pageScroller.isDragging()
                || pageScroller.isFlinging()) {
            snapping = true;

            // Nearest page from the scroll offset: with a width of 800 and scrollX 1250, 1.5625
            // rounds to 2 (the third page), while 1150 rounds to 1.
            int page = Math.round(pageScroller.getScrollX() / Gdx.graphics.getWidth());
            pageIndicator.setCurrent(page);
        } else if (snapping) {
            // snap to the nearest page once the scroll pane comes to rest
            int page = Math.round(pageScroller.getScrollX() / Gdx.graphics.getWidth());
            snapping = false;
            // Scrolling to a one-screen rectangle at page times width lands the pane exactly on a
            // page edge, for example x = 1600 for page 2 at width 800.
            pageScroller.scrollTo(
                    Gdx.graphics.getWidth() * page,
                    0,
                    Gdx.graphics.getWidth(),
                    Gdx.graphics.getHeight()
            );
            currentPage = page + 1;
        }

        camera.update();
        frameCamera.update();

        // Tweens advance before stage.act and the drawing, so this frame already shows the new
        // back button and background values.
        tweenManager.update(delta);
        stage.act(delta);

        // The background and fog use the frame camera and are drawn before the stage, so they sit
        // behind the pages.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);
        for(PlacedRegion c : fogEffect.getAttachments() ){
            c.region.render(batch, delta);
        }
        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.end();

        stage.draw();
        batch.begin();

        // Drawn after stage.draw so each page's extras appear above its table; each page gets the
        // visual scroll and its own left edge (0, width, 2 × width) to place itself on screen.
        pageOne.draw(delta, tweenManager, batch, pageScroller.getVisualScrollX(), Gdx.graphics.getWidth() * 0);
        pageTwo.draw(delta, tweenManager, batch, pageScroller.getVisualScrollX(), Gdx.graphics.getWidth() * 1);
        pageThree.draw(delta, tweenManager,  batch, pageScroller.getVisualScrollX(), Gdx.graphics.getWidth() * 2);
        // Drawn last in the batch, on top of all pages.
        pageIndicator.draw(batch);

        batch.end();
    }

    /**
     * Performs the action immediately with no transition in between.
     */
    public void runAfterTransition(ScreenType screen, Action action) {
        action.perform();
    }

    @Override
    public void navigate(ScreenType screen, String data) {
        // Records SettingScreen as the screen being left and passes the data along.
        game.changeScreen(screen, ScreenType.SettingScreen, data);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Shows or hides the scroller, indicator and back button together.
        pageScroller.setVisible(enabled);
        pageIndicator.setVisible(enabled);
        backButton.setVisible(enabled);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Consumes BACK by returning true; any other key returns false so other input processors
        // can handle it.
        if( keycode == Input.Keys.BACK) {
            // Same exit path as the back button: save pages, then return to the in-game settings.
            Action action = new Action() {
                @Override
                public void perform() {
                    savePages();
                    PagedScreen.this.game.changeScreen(ScreenType.GameScreen, ScreenType.SettingScreenInGame);
                }
            };

            runAfterTransition(ScreenType.GameScreen, action );
            return true;
        }

        return false;
    }
}
