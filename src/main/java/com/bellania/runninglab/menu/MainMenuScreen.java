/*
 * Builds the game's main menu: five translated text buttons slide in from the right edge after the
 * background fades in, and slide back out before another screen is opened. show() resets the
 * buttons off-screen and chains the tweens: the background tween's completion callback starts the
 * staggered button slides, and the last slide sets the ready flag. Every click handler checks
 * ready, then calls transitionTo, which clears ready and plays the exit tweens. Only when the exit
 * finishes does the game change screen, through a deferred Action. render() advances the shared
 * tweenManager each frame, so none of these animations move unless the screen is rendered.
 */
package com.bellania.runninglab.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.tween.ActorTweenAccessor;

public class MainMenuScreen extends BaseScreen {

	/**
	 * Each button is sized from the stage viewport times the GameAssets factors and starts with
	 * its left edge at the viewport's right edge, so it is off-screen until a tween moves it.
	 */
	private TextButton playButton;
	private TextButton perksButton;
	private TextButton settingsButton;
	private TextButton highScoresButton;
	private TextButton creditsButton;

	public MainMenuScreen(RunningLabGame game) {
		super(game);
		this.game = game;
		// Labels come from the data manager's translate with a key, and all five buttons share one
		// button style.
		playButton = new TextButton(game.getDataManager().translate("play"),
			this.game.getDataManager().getButtonStyle());
		playButton.setSize(
			stage.getCamera().viewportWidth
				* GameAssets.getWidthFactor(),
			stage.getCamera().viewportHeight
				* GameAssets.getHeightFactor());
		// An x of viewportWidth places the button just past the visible area; the y fraction sets
		// its fixed row in the column.
		playButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.5f);
		playButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks are ignored while ready is false, which covers the entry animation and
				// any exit transition already running.
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(
									ScreenType.MainMenuPlayScreen,
									ScreenType.MainMenuScreen);

						}
					};
					// The screen change is wrapped in an Action so that it runs only after the
					// exit tweens finish, not at the moment of the click.
					transitionTo(ScreenType.MainMenuPlayScreen, action);
				}
			}
		});

		perksButton = new TextButton(
			game.getDataManager().translate(
				"perksScreen"),
			this.game.getDataManager().getButtonStyle());
		perksButton.setSize(
			stage.getCamera().viewportWidth
				* GameAssets.getWidthFactor(),
			stage.getCamera().viewportHeight
				* GameAssets.getHeightFactor());
		perksButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.50f);
		perksButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(ScreenType.Perks,
									ScreenType.MainMenuScreen);
						}
					};
					transitionTo(ScreenType.GameScreen, action);
				}
			}
		});

		settingsButton = new TextButton(
			game.getDataManager().translate(
				"settings"),
			this.game.getDataManager().getButtonStyle());
		settingsButton.setSize(
			stage.getCamera().viewportWidth
				* GameAssets.getWidthFactor(),
			stage.getCamera().viewportHeight
				* GameAssets.getHeightFactor());
		settingsButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.14f);
		settingsButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(ScreenType.SettingScreen,
									ScreenType.MainMenuScreen);

						}
					};
					transitionTo(ScreenType.SettingScreen, action);
				}
			}
		});

		highScoresButton = new TextButton(
			game.getDataManager().translate(
				"highscores"),
			this.game.getDataManager().getButtonStyle());
		highScoresButton.setSize(
			stage.getCamera().viewportWidth
				* GameAssets.getWidthFactor(),
			stage.getCamera().viewportHeight
				* GameAssets.getHeightFactor());
		highScoresButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.26f);
		highScoresButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(ScreenType.HighScoreScreen,
									ScreenType.MainMenuScreen);

						}
					};
					transitionTo(ScreenType.HighScoreScreen, action);
				}
			}
		});

		creditsButton = new TextButton(
			game.getDataManager().translate(
				"credits"),
			this.game.getDataManager().getButtonStyle());
		creditsButton.setSize(
			stage.getCamera().viewportWidth
				* GameAssets.getWidthFactor(),
			stage.getCamera().viewportHeight
				* GameAssets.getHeightFactor());
		creditsButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.02f);
		creditsButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(ScreenType.Credits,
									ScreenType.MainMenuScreen);

						}
					};
					transitionTo(ScreenType.Credits, action);
				}
			}
		});

		// Once added to the stage, the buttons are drawn by stage.draw() in render and receive hit
		// tests from the stage's input.
		stage.addActor(playButton);
		stage.addActor(perksButton);
		stage.addActor(settingsButton);
		stage.addActor(highScoresButton);
		stage.addActor(creditsButton);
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
		// Removing the stage from the game's input processors means buttons on a hidden screen
		// cannot react to touches.
		game.removeInputProcessor(stage);

	}

	@Override
	public void show() {
		super.show();
		game.addInputProcessor(stage);
		// Resetting x to the right edge on each show replays the slide-in, because transitionTo
		// leaves the buttons parked off-screen.
		playButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.5f);
		perksButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.38f);
		settingsButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.14f);
		highScoresButton.setPosition(stage.getCamera().viewportWidth,
			stage.getCamera().viewportHeight * 0.26f);

		// This callback runs when the background tween completes. Buttons then slide to 14% of the
		// viewport width, starting at 0, 0.2, 0.4, 0.8 and 1.0 seconds after it fires.
		TweenCallback buttonsCallback = new TweenCallback() {

			@Override
			public void onEvent(int types, BaseTween<?> source) {
				Tween.to(playButton, ActorTweenAccessor.POSITION_X, 0.7f)
					.target(stage.getCamera().viewportWidth * 0.14f)
					.ease(TweenEquations.easeOutCubic)
					.delay(0.0f)
					.start(tweenManager);

				Tween.to(perksButton, ActorTweenAccessor.POSITION_X, 0.7f)
					.target(stage.getCamera().viewportWidth * 0.14f)
					.ease(TweenEquations.easeOutCubic)
					.delay(0.20f)
					.start(tweenManager);

				Tween.to(highScoresButton, ActorTweenAccessor.POSITION_X, 0.7f)
					.target(stage.getCamera().viewportWidth * 0.14f)
					.ease(TweenEquations.easeOutCubic)
					.delay(0.40f)
					.start(tweenManager);

				Tween.to(settingsButton, ActorTweenAccessor.POSITION_X, 0.7f)
					.target(stage.getCamera().viewportWidth * 0.14f)
					.ease(TweenEquations.easeOutCubic)
					.delay(0.80f)
					.start(tweenManager);

				// Credits starts last, so its slide ends at 1.0 + 0.7 = 1.7 seconds after the
				// callback, or about 2.5 seconds after show() once the 0.8 second background tween
				// is added. Setting ready here means the menu accepts clicks only when every
				// button has arrived.
				Tween.to(creditsButton, ActorTweenAccessor.POSITION_X, 0.7f)
					.target(stage.getCamera().viewportWidth * 0.14f)
					.ease(TweenEquations.easeOutCubic)
					.delay(1.0f)
					.start(tweenManager)
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int types, BaseTween<?> source) {
							ready = true;
						}
					});
			}
		};

		// The background tween carries the callback that starts the button slides, while the logo
		// tween runs in parallel with no callback.
		Tween.to(background, 4, 0.80f)
			.target(1.0f)
			.ease(TweenEquations.easeInOutQuad)
			.setCallback(buttonsCallback)
			.start(tweenManager);

		Tween.to(logo, 4, 0.80f)
			.target(1.0f)
			.ease(TweenEquations.easeInQuad)
			.start(tweenManager);

	}

	@Override
	public void render(float delta) {
		super.render(delta);

		camera.update();
		frameCamera.update();

		// Tweens are advanced before stage.act and drawing, so each frame draws the latest tweened
		// positions.
		tweenManager.update(delta);
		stage.act(delta);

		// The background and fog are drawn with frameCamera and the logo with camera. The stage is
		// drawn last, so the buttons appear on top of all three.
		batch.setProjectionMatrix(frameCamera.combined);
		batch.begin();
		background.draw(batch);

		for (PlacedRegion pr : fogEffect.getAttachments()) {
	        pr.region.draw(batch, delta);
	    }
		batch.end();

		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		logo.draw(batch);
		batch.end();

		stage.draw();
	}

	/**
	 * Plays the exit animation and runs action once it ends. screenType only decides whether the
	 * logo fades out.
	 */
	public void transitionTo(ScreenType screenType, final Action action) {
		TweenCallback transitionCallback = new TweenCallback() {

			@Override
			public void onEvent(int types, BaseTween<?> source) {
				// ready is restored before the action runs.
				ready = true;
				action.perform();
			}
		};
		// ready is cleared before any tween starts, so further clicks during the exit are ignored.
		ready = false;
		// The exit runs in the reverse order of the entry: credits starts at 0, settings at 0.12,
		// high scores at 0.24, perks at 0.36 and play at 0.48 seconds. Play's slide ends last, at
		// 0.78 seconds, so the callback attached here fires only after all buttons are off-screen.
		Tween.to(playButton, ActorTweenAccessor.POSITION_X, 0.3f)
			.target(stage.getCamera().viewportWidth)
			.ease(TweenEquations.easeInQuad)
			.delay(0.48f)
			.setCallback(transitionCallback)
			.start(tweenManager);

		Tween.to(perksButton, ActorTweenAccessor.POSITION_X, 0.3f)
			.target(stage.getCamera().viewportWidth)
			.ease(TweenEquations.easeInQuad)
			.delay(0.36f)
			.start(tweenManager);

		Tween.to(highScoresButton, ActorTweenAccessor.POSITION_X, 0.3f)
			.target(stage.getCamera().viewportWidth)
			.ease(TweenEquations.easeInQuad)
			.delay(0.24f)
			.start(tweenManager);

		Tween.to(settingsButton, ActorTweenAccessor.POSITION_X, 0.3f)
			.target(stage.getCamera().viewportWidth)
			.ease(TweenEquations.easeInQuad)
			.delay(0.12f)
			.start(tweenManager);

		Tween.to(creditsButton, ActorTweenAccessor.POSITION_X, 0.3f)
			.target(stage.getCamera().viewportWidth)
			.ease(TweenEquations.easeInQuad)
			.delay(0.00f)
			.start(tweenManager);

		// The logo fades out for every target except MainMenuPlayScreen, where it stays visible.
		if (screenType != ScreenType.MainMenuPlayScreen) {
			Tween.to(logo, 4, 0.90000004f)
				.target(0.0f)
				.ease(TweenEquations.easeInQuad)
				.start(tweenManager);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// BACK exits the application and returns true to mark the key as consumed. Other keys
		// return false, leaving them for other processors.
		if (keycode == Input.Keys.BACK) {
			Gdx.app.exit();
			return true;
		}
		return false;
	}

}
