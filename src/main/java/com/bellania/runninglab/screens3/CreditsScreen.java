/*
 * Builds and runs the credits screen: a title, a scroll pane of translated credit lines and a
 * column of three clickable images, plus a back button that slides in from the left. The
 * constructor builds the actor tree once. show registers the stage for input and chains a
 * background tween into the back-button tween, after which ready is set. Each render pass first
 * recalculates the credit lines' alpha from the scroll offset, then advances the tweens, draws the
 * background and fog attachments, and draws the stage last. Both the back button and the device
 * back key lead to the main menu.
 */
package com.bellania.runninglab.screens3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.tween.ActorTweenAccessor;

public class CreditsScreen extends BaseScreen {


    private VerticalGroup rootGroup, creditsList;
    private Container<Table> creditsScroll;
    /**
     * Scroll offset seen by the last fade pass. It starts at -1 so the first comparison normally
     * sees a change and the alphas get set.
     */
    private float lastScrollY = -1f;
    private ScrollPane scrollTracker;
    private ImageButton backButton;

    public CreditsScreen(RunningLabGame game) {
        super(game);

        // Back button; a click on it goes back to the main menu
        backButton = new ImageButton(this.game.getDataManager().getBackButton());
        backButton.setSize(stage.getCamera().viewportWidth * GameAssets.getBackButtonWidth(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // The x position is minus the button's own width, so the button starts just off the left
        // edge; the tween in show slides it to x = 0. The y position is 88% of the viewport
        // height.
        backButton.setPosition(-GameAssets.getBackButtonWidth()*stage.getCamera().viewportWidth, stage.getCamera().viewportHeight*.88f);

        // Clicks on the back button lead to the main menu.
        backButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                Action handler = new Action() {
                    @Override
                    public void perform() {
                        // The back button goes to the main menu screen, with the settings screen
                        // as its parent.
                        CreditsScreen.this.game.changeScreen(ScreenType.MainMenuScreen, ScreenType.SettingScreen, new String[0]);
                    }
                };
                // runAfterTransition performs the action at once, so the screen change happens
                // inside this click event.
                runAfterTransition(ScreenType.MainMenuScreen, handler);
            }
        });

        this.game = game;
        GameAssets assets = this.game.getDataManager();

        rootGroup = new VerticalGroup();
        rootGroup.pad(Gdx.graphics.getHeight() * GameAssets.getUiScale(), 0, 0, 0);

        rootGroup.addActor(new Label(assets.translate("credits"), assets.getButtonLabel()));

        creditsScroll = new Container<>(new Table());
        // The size is full width by 80% of screen height. Content taller than this scrolls, and
        // that is the condition fadeCreditLines checks.
        creditsScroll.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * .8f);
        creditsScroll.padTop(Gdx.graphics.getHeight() * .06f);

        creditsList = new VerticalGroup();


        scrollTracker = new ScrollPane(creditsList, this.game.getDataManager().getScrollStyle());
        // The top paddings alternate between 5% and 1% of screen height, so each pair of lines
        // sits close together with a larger gap before the next pair.
        creditsList.addActor(new Container<>(new Label(this.game.getDataManager().translate("creditsText1"),this.game.getDataManager().getSmallLabel())).padTop(Gdx.graphics.getHeight() * .05f));
        creditsList.addActor(new Container<>(new Label(this.game.getDataManager().translate("creditsText2"),this.game.getDataManager().getSmallLabel())).padTop(Gdx.graphics.getHeight() * .01f));
        creditsList.addActor(new Container<>(new Label(this.game.getDataManager().translate("creditsText3"),this.game.getDataManager().getSmallLabel())).padTop(Gdx.graphics.getHeight() * .05f));
        creditsList.addActor(new Container<>(new Label(this.game.getDataManager().translate("creditsText4"),this.game.getDataManager().getSmallLabel())).padTop(Gdx.graphics.getHeight() * .01f));
        creditsList.addActor(new Container<>(new Label(this.game.getDataManager().translate("creditsText7"),this.game.getDataManager().getSmallLabel())).padTop(Gdx.graphics.getHeight() * .05f));

        Table iconRow = new Table();
        Image libgdx = new Image(this.game.getDataManager().getMazeTextures().findRegion("libgdx"));
        libgdx.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://libgdx.badlogicgames.com/");
            }
        });
        Image box2d = new Image(this.game.getDataManager().getMazeTextures().findRegion("box2d"));
        box2d.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("http://www.box2d.org/");
            }
        });
        Image tween = new Image(this.game.getDataManager().getMazeTextures().findRegion("tween-engine"));
        tween.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://github.com/AurelienRibon/universal-tween-engine");
            }
        });

        // Size and minSize are set to the same values so the table cannot shrink the image. Each
        // height is a share of screen width (12%, 15%, 18%), so each image keeps its aspect ratio
        // on any screen.
        iconRow.add(libgdx).size(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .12f).minSize(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .12f).padLeft(Gdx.graphics.getWidth() * .02f);
        iconRow.row();
        iconRow.add(box2d).size(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .15f).minSize(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .15f).padLeft(Gdx.graphics.getWidth() * .02f);
        iconRow.row();
        iconRow.add(tween).size(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .18f).minSize(Gdx.graphics.getWidth() * .4f, Gdx.graphics.getWidth() * .18f).padLeft(Gdx.graphics.getWidth() * .02f);

        creditsList.addActor(iconRow);

        // The scroll pane's cell is fixed at full width and 80% of height, matching the container.
        creditsScroll.getActor().add(scrollTracker).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * .8f).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * .8f);

        creditsScroll.getActor().row().padTop(Gdx.graphics.getWidth() * .006f).padBottom(Gdx.graphics.getWidth() * .006f);

        rootGroup.addActor(creditsScroll);

        rootGroup.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(rootGroup);
        // The back button is added after rootGroup, so it is drawn above the credits and gets
        // clicks first.
        stage.addActor(backButton);

    }

    // Sets each credit line's alpha from its position relative to the visible part of the scroll pane
    private void fadeCreditLines() {
        // Nothing changes unless the list is taller than the pane and the scroll offset moved
        // since the last pass. When the list fits, the lines keep whatever colour they already
        // had.
        if (scrollTracker.getHeight() < creditsList.getHeight()) {
            if (lastScrollY != scrollTracker.getScrollY()) {
                lastScrollY = scrollTracker.getScrollY();
                float alpha;
                for (int i = 0; i < creditsList.getChildren().size; i++) {
                    // The image table is handled per cell, because its cells fade one by one
                    // instead of as a whole row.
                    if (creditsList.getChildren().get(i) instanceof Table) {
                        Table linkRow = (Table) creditsList.getChildren().get(i);
                        for (int j = 0; j < linkRow.getChildren().size; j++) {
                            // bottomEdge = H - (scrollY + paneHeight) is the list y of the pane's
                            // visible bottom. The cell's alpha is (top - bottomEdge) / cellHeight,
                            // capped at 1. A cell whose bottom is at or above that edge is opaque;
                            // a cell half below it gets 0.5.
                            alpha = MathUtils.clamp(Math.min(1, ((
                                            (linkRow.getY() + linkRow.getChildren().get(j).getY()) +
                                                    linkRow.getChildren().get(j).getHeight()) * 1f -
                                            (creditsList.getHeight() - (lastScrollY + scrollTracker.getHeight()))) /
                                    (linkRow.getChildren().get(j).getHeight())), 0, 1);
                            linkRow.getChildren().get(j).setColor(1, 1, 1, alpha);
                        }
                    } else {

                        // Two ratios, and the smaller one wins. Top fade: (H - y - scrollY) / h.
                        // Bottom fade: (y + 0.3h - bottomEdge) / h. Example: H=1000, pane 400,
                        // scrollY 100, h=50. At y=880 the top ratio is 0.4. At y=800 it is 2, the
                        // bottom ratio is (815 - 500) / 50 = 6.3, and the clamp gives 1.
                        alpha = MathUtils.clamp(Math.min((
                                (creditsList.getHeight() - creditsList.getChildren().get(i).getY()) - creditsList.getChildren().get(i).getHeight() * 0f -
                                lastScrollY) / (creditsList.getChildren().get(i).getHeight()), ((creditsList.getChildren().get(i).getY()) +
                                (creditsList.getChildren().get(i).getHeight() * .3f) - (creditsList.getHeight() -
                                (lastScrollY + scrollTracker.getHeight()))) / (creditsList.getChildren().get(i).getHeight())), 0, 1);

                        creditsList.getChildren().get(i).setColor(1, 1, 1, alpha);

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
        // The stage is removed here because show added it. Otherwise a hidden screen would keep
        // receiving clicks.
        game.removeInputProcessor(stage);
    }
    @Override
    public void show() {
        super.show();
        game.addInputProcessor(stage);
        TweenCallback fadeInComplete = new TweenCallback() {
            TweenCallback readyAfterFade = new TweenCallback() {
                @Override
                public void onEvent(int state, BaseTween<?> source) {
                    CreditsScreen.this.ready = true;
                }
            };
            @Override
            public void onEvent(int state, BaseTween<?> source) {
                // The back button slides from its off-screen x to 0 over 0.8 s. readyAfterFade
                // fires when this tween ends.
                Tween.to(backButton, ActorTweenAccessor.POSITION_X, .8f).target(0f).ease(TweenEquations.easeInOutQuad).start(tweenManager).setCallback(readyAfterFade);
            }
        };
        // The background tween runs first. When it completes, the back button tween starts, and
        // only when that one ends is ready set to true.
        Tween.to(background, 4, .8f).target(1f).ease(TweenEquations.easeInOutQuad).setCallback(fadeInComplete).start(tweenManager);
        // This sets the alphas once before the first render, so lines outside the visible area do
        // not show at full alpha for a frame.
        fadeCreditLines();
    }
    @Override
    public void render(float delta) {
        super.render(delta);
        // Alphas are computed before stage.act, using the layout from the previous frame.
        fadeCreditLines();
        camera.update();
        frameCamera.update();
        // Tweens advance here, before stage.act, so each frame draws the back button at its newest
        // position.
        tweenManager.update(delta);
        stage.act(delta);
        // The background and fog attachments are drawn with frameCamera, then the stage is drawn
        // over them.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();
        background.draw(batch);
        for (PlacedRegion mazeRegion : fogEffect.getAttachments()) {
            mazeRegion.region.render(batch, delta);
        }
        batch.end();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.end();
        stage.draw();
    }


    /**
     * The action is performed right away; no transition runs before the screen changes.
     */
    public void runAfterTransition(ScreenType screen, Action handler) {
        handler.perform();
    }
    @Override
    public boolean keyDown(int keycode) {
        boolean keyProcessed = false;
        if (keycode == Input.Keys.BACK) {
            Action handler = new Action() {
                @Override
                public void perform() {
                    // The device back key also goes to the main menu, but passes
                    // MainMenuPlayScreen as the second screen argument.
                    CreditsScreen.this.game.changeScreen(ScreenType.MainMenuScreen, ScreenType.MainMenuPlayScreen, new String[0]);
                }
            };
            runAfterTransition(ScreenType.MainMenuScreen, handler);
            keyProcessed = true;
        }
        // Only BACK is consumed; any other key returns false, so the next input processor can
        // handle it.
        return keyProcessed;
    }
}
