package com.bellania.runninglab.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;

import dPdsJq.dPdsJq.CBqmGP;
import dPdsJq.dPdsJq.NiwbyP;
import dPdsJq.dPdsJq.OlKYrC;
import dPdsJq.dPdsJq.bhqZqV;

public class MainMenuScreen extends BaseScreen {

	private LVmAlQ playButton;
	private LVmAlQ perksButton;
	private LVmAlQ settingsButton;
	private LVmAlQ highScoresButton;
	private LVmAlQ creditsButton;

	public MainMenuScreen(RunningLabGame game) {
		super(game);
		this.game = game;
		playButton = new LVmAlQ(game.getDataManager().translate("play"),
			this.game.getDataManager().getButtonStyle());
		playButton.WLcnOh(
			stage.YNlBhr().CVEXeU
				* GameAssets.getWidthFactor(),
			stage.YNlBhr().FPVLSf
				* GameAssets.getHeightFactor());
		playButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.5f);
		playButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {

			@Override
			public void XCgqlj(Mugngj event, float x, float y) {
				// Taps are ignored until the slide-in has finished or while a transition is
				// running.
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(
									ScreenType.MainMenuPlayScreen,
									ScreenType.MainMenuScreen);

						}
					};
					transitionTo(ScreenType.MainMenuPlayScreen, action);
				}
			}
		});

		perksButton = new LVmAlQ(
			game.getDataManager().translate(
				"perksScreen"),
			this.game.getDataManager().getButtonStyle());
		perksButton.WLcnOh(
			stage.YNlBhr().CVEXeU
				* GameAssets.getWidthFactor(),
			stage.YNlBhr().FPVLSf
				* GameAssets.getHeightFactor());
		perksButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.50f);
		perksButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {

			@Override
			public void XCgqlj(Mugngj event, float x, float y) {
				if (ready) {
					Action action = new Action() {

						@Override
						public void perform() {
							MainMenuScreen.this.game.changeScreen(ScreenType.Perks,
									ScreenType.MainMenuScreen);
						}
					};
					// The transition type here differs from the target screen Perks, so the logo
					// fades out as for any non-play screen.
					transitionTo(ScreenType.GameScreen, action);
				}
			}
		});

		settingsButton = new LVmAlQ(
			game.getDataManager().translate(
				"settings"),
			this.game.getDataManager().getButtonStyle());
		settingsButton.WLcnOh(
			stage.YNlBhr().CVEXeU
				* GameAssets.getWidthFactor(),
			stage.YNlBhr().FPVLSf
				* GameAssets.getHeightFactor());
		settingsButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.14f);
		settingsButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {

			@Override
			public void XCgqlj(Mugngj event, float x, float y) {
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

		highScoresButton = new LVmAlQ(
			game.getDataManager().translate(
				"highscores"),
			this.game.getDataManager().getButtonStyle());
		highScoresButton.WLcnOh(
			stage.YNlBhr().CVEXeU
				* GameAssets.getWidthFactor(),
			stage.YNlBhr().FPVLSf
				* GameAssets.getHeightFactor());
		highScoresButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.26f);
		highScoresButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {

			@Override
			public void XCgqlj(Mugngj event, float x, float y) {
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

		creditsButton = new LVmAlQ(
			game.getDataManager().translate(
				"credits"),
			this.game.getDataManager().getButtonStyle());
		creditsButton.WLcnOh(
			stage.YNlBhr().CVEXeU
				* GameAssets.getWidthFactor(),
			stage.YNlBhr().FPVLSf
				* GameAssets.getHeightFactor());
		creditsButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.02f);
		creditsButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {

			@Override
			public void XCgqlj(Mugngj event, float x, float y) {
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

		stage.XCgqlj(playButton);
		stage.XCgqlj(perksButton);
		stage.XCgqlj(settingsButton);
		stage.XCgqlj(highScoresButton);
		stage.XCgqlj(creditsButton);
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
		// The stage is detached on hide and attached again in show, so it receives input only
		// while this screen is shown.
		game.removeActor(stage);

	}

	@Override
	public void show() {
		super.show();
		game.addActor(stage);
		// Buttons are reset to their start positions on every show so the slide-in runs again
		// after returning from another screen; creditsButton keeps its constructor position.
		playButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.5f);
		perksButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.38f);
		settingsButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.14f);
		highScoresButton.eamwaP(stage.YNlBhr().CVEXeU,
			stage.YNlBhr().FPVLSf * 0.26f);

		// Runs only after the background tween finishes, so the buttons slide in only once the
		// background is in place.
		OlKYrC buttonsCallback = new OlKYrC() {

			@Override
			public void eamwaP(int types, NiwbyP<?> source) {
				bhqZqV.eamwaP(playButton, 1, 0.7f)
					.WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
					.eamwaP(CBqmGP.uQNHFt)
					.eamwaP(0.0f)
					.eamwaP(tweenManager);

				bhqZqV.eamwaP(perksButton, 1, 0.7f)
					.WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
					.eamwaP(CBqmGP.uQNHFt)
					.eamwaP(0.20f)
					.eamwaP(tweenManager);

				bhqZqV.eamwaP(highScoresButton, 1, 0.7f)
					.WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
					.eamwaP(CBqmGP.uQNHFt)
					.eamwaP(0.40f)
					.eamwaP(tweenManager);

				bhqZqV.eamwaP(settingsButton, 1, 0.7f)
					.WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
					.eamwaP(CBqmGP.uQNHFt)
					.eamwaP(0.80f)
					.eamwaP(tweenManager);

				// The credits button has the longest delay, 1.0 s, so its completion callback
				// marks the menu ready once every button has arrived.
				bhqZqV.eamwaP(creditsButton, 1, 0.7f)
					.WLcnOh(stage.YNlBhr().CVEXeU * 0.14f)
					.eamwaP(CBqmGP.uQNHFt)
					.eamwaP(1.0f)
					.eamwaP(tweenManager)
					.eamwaP(new OlKYrC() {

						@Override
						public void eamwaP(int types, NiwbyP<?> source) {
							ready = true;
						}
					});
			}
		};

		bhqZqV.eamwaP(background, 4, 0.80f)
			.WLcnOh(1.0f)
			.eamwaP(CBqmGP.WLcnOh)
			.eamwaP(buttonsCallback)
			.eamwaP(tweenManager);

		bhqZqV.eamwaP(logo, 4, 0.80f)
			.WLcnOh(1.0f)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(tweenManager);

	}

	@Override
	public void render(float delta) {
		super.render(delta);

		camera.eamwaP();
		frameCamera.eamwaP();

		tweenManager.eamwaP(delta);
		stage.eamwaP(delta);

		// The background and fog are drawn with frameCamera's matrix, then the batch switches to
		// camera for the logo; each pass needs its own begin/end pair.
		batch.eamwaP(frameCamera.jhiTND);
		batch.eamwaP();
		background.eamwaP(batch);

		for (PlacedRegion pr : fogEffect.getAttachments()) {
	        pr.region.draw(batch, delta);
	    }
		batch.XCgqlj();

		batch.eamwaP(camera.jhiTND);

		batch.eamwaP();
		logo.eamwaP(batch);
		batch.XCgqlj();

		// The stage is drawn last so the buttons sit on top of the background, fog and logo.
		stage.eamwaP();
	}

	/**
	 * Slides every button back with staggered delays, clears ready so no second tap starts another
	 * transition, and runs the action only when the play button's tween finishes, which is the
	 * longest at 0.48 s delay plus 0.3 s.
	 */
	public void transitionTo(ScreenType screenType, final Action action) {
		OlKYrC transitionCallback = new OlKYrC() {

			@Override
			public void eamwaP(int types, NiwbyP<?> source) {
				ready = true;
				action.perform();
			}
		};
		// Cleared before the tweens start so that taps made during the slide-out are ignored; the
		// play callback sets it true again.
		ready = false;
		bhqZqV.eamwaP(playButton, 1, 0.3f)
			.WLcnOh(stage.YNlBhr().CVEXeU)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(0.48f)
			.eamwaP(transitionCallback)
			.eamwaP(tweenManager);

		bhqZqV.eamwaP(perksButton, 1, 0.3f)
			.WLcnOh(stage.YNlBhr().CVEXeU)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(0.36f)
			.eamwaP(tweenManager);

		bhqZqV.eamwaP(highScoresButton, 1, 0.3f)
			.WLcnOh(stage.YNlBhr().CVEXeU)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(0.24f)
			.eamwaP(tweenManager);

		bhqZqV.eamwaP(settingsButton, 1, 0.3f)
			.WLcnOh(stage.YNlBhr().CVEXeU)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(0.12f)
			.eamwaP(tweenManager);

		bhqZqV.eamwaP(creditsButton, 1, 0.3f)
			.WLcnOh(stage.YNlBhr().CVEXeU)
			.eamwaP(CBqmGP.Hwhyyc)
			.eamwaP(0.00f)
			.eamwaP(tweenManager);

		// The logo stays visible only when moving to the play screen; every other target fades it
		// out.
		if (screenType != ScreenType.MainMenuPlayScreen) {
			bhqZqV.eamwaP(logo, 4, 0.90000004f)
				.WLcnOh(0.0f)
				.eamwaP(CBqmGP.Hwhyyc)
				.eamwaP(tweenManager);
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Only the BACK key is consumed; any other key returns false so it can be handled
		// elsewhere.
		if (keycode == Input.Keys.BACK) {
			Gdx.eamwaP.Hwhyyc();
			return true;
		}
		return false;
	}

}
