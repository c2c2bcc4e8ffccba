/*
 * Shows a two-page, horizontally swiped screen with a score list on one page and a ranking view on
 * the other, plus a back button, a page indicator and pulsing side arrows. The constructor builds
 * the widgets once and puts both pages side by side in a ScrollPane. show reloads both pages,
 * registers the stage for input and chains two tweens that end by setting ready. Each render frame
 * draws the background and fog, the stage, the indicator and arrows, then lets each page draw at
 * the current scroll, and snaps the pager to the nearest page once it is released. hide
 * unregisters the stage again.
 */
package com.bellania.runninglab.highscores;

import static com.badlogic.gdx.Gdx.graphics;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Input;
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

public class HighScoreScreen extends BaseScreen {
    private TextureRegion leftArrow;
    private TextureRegion rightArrow;
    /**
     * Current inward shift of both arrows in pixels; arrowGrowing says whether it is rising or
     * falling.
     */
    private float arrowOffset;
    private boolean arrowGrowing;

    private PageIndicator pageIndicator;
    private ScoreTable scoreTable;
    private RankingView rankingView;
    private ImageButton backButton;
    private Table pageContainer;
    private ScrollPane pageScroll;
    /**
     * One-based page number, 1 for the score table and 2 for the ranking; it decides which arrow
     * is hidden.
     */
    private int currentPage = 1;
    /**
     * Stays false until the pager first moves, so no snap is issued before the user has touched
     * it.
     */
    private boolean snapPending;

    public HighScoreScreen(RunningLabGame game) {
        super(game);

        TextureAtlas atlas = game.getDataManager().getMazeTextures();
        // Two pages, starting at index 0; the remaining sizes are fractions of the screen width,
        // so the indicator scales with the display.
        pageIndicator = new PageIndicator(
                atlas.findRegion("PageIndicatorLeft"),
                atlas.findRegion("PageIndicatorMid"),
                atlas.findRegion("PageIndicatorRight"),
                2,
                0,
                graphics.getWidth() * 0.05F,
                graphics.getWidth() * 0.05F,
                graphics.getWidth() * 0.9F,
                graphics.getWidth() * 0.01F
        );
        backButton = new ImageButton(game.getDataManager().getBackButton());
        backButton.setSize(stage.getCamera().viewportWidth * GameAssets.getBackButtonWidth(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // Starts exactly one button width left of the screen so the show tween can slide it in to
        // x = 0.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.88f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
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
        rankingView = new RankingView(game);
        pageContainer = new Table();
        // Each page cell is pinned to one full screen by both size and minSize, so a scroll of n
        // screen widths shows page n + 1.
        pageContainer.setSize(graphics.getWidth() * 4, graphics.getHeight());
        pageContainer.add(scoreTable.getRoot())
                .size(graphics.getWidth(), graphics.getHeight())
                .minSize(graphics.getWidth(), graphics.getHeight());
        pageContainer.add(rankingView.getRoot())
                .size(graphics.getWidth(), graphics.getHeight())
                .minSize(graphics.getWidth(), graphics.getHeight());
        pageScroll = new ScrollPane(pageContainer);
        pageScroll.setSize(graphics.getWidth(), graphics.getHeight());
        pageScroll.setFlickScroll(true);
        // Flick scrolling lets a swipe carry on for 0.3 s after release; the snap in render waits
        // until that fling has ended.
        pageScroll.setFlingTime(0.3f);
        stage.addActor(pageScroll);
        stage.addActor(backButton);
        leftArrow = game.getDataManager().getMazeTextures().findRegion("NavArrowLeft");
        rightArrow = game.getDataManager().getMazeTextures().findRegion("NavArrowRight");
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
        // Removing the stage keeps the hidden screen from receiving touches; show adds it back.
        game.removeInputProcessor(stage);
        scoreTable.dispose();
        rankingView.onHide();
    }

    @Override
    public void show() {
        super.show();
        // Reset on every show so the slide-in always starts from off screen, even after an earlier
        // visit left the button at x = 0.
        backButton.setPosition(-GameAssets.getBackButtonWidth()* stage.getCamera().viewportWidth, stage.getCamera().viewportHeight*0.88f);
        scoreTable.loadScores();
        rankingView.loadRanking();
        game.addInputProcessor(stage);
        // Runs after the background tween, slides the back button in over 0.8 s, and only when
        // that ends does next set ready.
        TweenCallback afterShow = new TweenCallback() {
            TweenCallback next = new TweenCallback() {
                @Override
                public void onEvent(int eventType, BaseTween<?> source) {
                    HighScoreScreen.this.ready = true;
                }
            };

            @Override
            public void onEvent(int eventType, BaseTween<?> source) {
                Tween.to(backButton, ActorTweenAccessor.POSITION_X, 0.8f).target(0.0f).ease(TweenEquations.easeInOutQuad).setCallback(next).start(tweenManager);
            }
        };

        // Starts the chain: the background tween must finish before the back button moves.
        Tween.to(background, 4, 0.8f).target(1.0f).ease(TweenEquations.easeInOutQuad).setCallback(afterShow).start(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        camera.update();
        frameCamera.update();
        // Tweens advance before anything is drawn so this frame already shows their new values.
        tweenManager.update(delta);
        stage.act(delta);
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);
        for (PlacedRegion regionEffect : fogEffect.getAttachments()) {
            regionEffect.region.draw(batch, delta);
        }
        batch.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.end();
        stage.draw();
        batch.begin();
        pageIndicator.draw(batch);
        // Both arrows are squares 5% of the screen height in size, vertically centred: at height
        // 1000 that is 50 px at y = 475. The left one is hidden on the first page, the right one
        // on the last.
        if (currentPage != 1) {
            batch.draw(leftArrow, graphics.getWidth()*0.02f+arrowOffset, graphics.getHeight()*0.5f- graphics.getHeight()*0.025f, graphics.getHeight()*0.05f,
                    graphics.getHeight()*0.05f);
        }
        if (currentPage != 2) {
            // The right arrow subtracts arrowOffset while the left one adds it, so the two pulse
            // toward the centre together.
            batch.draw(rightArrow, graphics.getWidth()*0.98f-graphics.getHeight()*0.05f-arrowOffset, graphics.getHeight()*0.5f- graphics.getHeight()*0.025f, graphics.getHeight()*0.05f,
                    graphics.getHeight()*0.05f);
        }

        batch.end();
        batch.begin();
        // Each page gets the visual scroll and its own x origin, 0 for the first page and one
        // screen width for the second.
        scoreTable.draw(delta, tweenManager, batch, pageScroll.getVisualScrollX(), graphics.getWidth() * 0);
        rankingView.render(delta, tweenManager, batch, pageScroll.getVisualScrollX(), graphics.getWidth() * 1);

        // Once the pager is released, snap it to the nearest page
        if (!pageScroll.isPanning() && !pageScroll.isDragging() && !pageScroll.isFlinging()) {
            if (snapPending) {
                // Rounds to the nearest page: with a width of 1080 and scrollX 700, 700 / 1080 ≈
                // 0.65 rounds to 1, so the pager scrolls to 1080, currentPage becomes 2 and the
                // indicator shows index 1.
                int targetPage = Math.round(pageScroll.getScrollX() / graphics.getWidth());
                pageScroll.scrollTo(targetPage * graphics.getWidth(), 0.0f, graphics.getWidth(), graphics.getHeight());
                currentPage = targetPage + 1;
                pageIndicator.setCurrent(currentPage - 1);
            }
        } else {
            snapPending = true;
            // While moving, only the indicator follows the nearest page; currentPage, and with it
            // the arrows, changes only after release.
            int targetPage = Math.round(pageScroll.getScrollX() / graphics.getWidth());
            pageIndicator.setCurrent(targetPage);
        }
        // Arrows swing back and forth between 0 and 1% of the screen height
        if (arrowGrowing && arrowOffset >= graphics.getHeight()*0.01f) {
            arrowOffset = graphics.getHeight()*0.01f;
            arrowGrowing = false;
        } else if (!arrowGrowing && arrowOffset <= 0){
            arrowOffset = 0f;
            arrowGrowing = true;
        }
        // Moves 18 px per second: at height 1000 the limit is 10 px, so each sweep takes about
        // 0.56 s.
        arrowOffset = arrowOffset+18*delta*(arrowGrowing?1:-1);
        batch.end();
    }

    /**
     * Performs the action straight away, so the screen change happens in the same frame as the
     * click or key press.
     */
    public void transitionTo(ScreenType screen, Action action) {
        action.perform();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The device back key leads to the same main-menu change as the on-screen back button;
        // true marks the key as handled and any other key returns false.
        if (keycode == Input.Keys.BACK) {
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
