/*
 * Builds a settings panel that stacks three captioned rows of paired left/right toggle buttons:
 * texture quality, showing FPS and saving battery. Each pair acts as a two-way choice, because
 * every click handler sets the checked state of both of its buttons. The FPS and battery pairs
 * write to the game state on each click. The quality pair only changes button state until
 * applyQuality() stores it. refresh() copies the stored settings back into all six buttons, and
 * getActor() hands the finished stack to the caller for display.
 */
package com.bellania.runninglab.levelselect;

import static com.badlogic.gdx.Gdx.graphics;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;

public class OptionsPanel {

	/**
	 * Source of the assets at construction and of the game state that the click handlers,
	 * applyQuality() and refresh() read and write.
	 */
	private RunningLabGame game;

	/**
	 * Root group that lays out the captions and rows from top to bottom, in the order they are
	 * added, and is what getActor() returns.
	 */
	private VerticalGroup table;

	private Table qualityRow;
	private TextButton lowButton;
	private TextButton highButton;

	private Container<Label> fpsCaption;

	private Table fpsRow;
	private TextButton offButton;
	private TextButton onButton;
	private Container<Label> saveBatteryCaption;

	private Table saveBatteryRow;
	private TextButton saveBatteryOffButton;
	private TextButton saveBatteryOnButton;

	/**
	 * Every size and gap is computed once, here, from the screen size at construction time, so a
	 * later resize does not change the layout.
	 */
	public OptionsPanel(RunningLabGame game) {
		this.game = game;
		GameAssets assets = game.getDataManager();

		table = new VerticalGroup();
		// Top padding scales with Gdx.graphics.getHeight() and GameAssets.getUiScale(); the other
		// sides stay zero.
		table.pad(graphics.getHeight() * GameAssets
				.getUiScale(), 0, 0, 0);

		// The quality caption uses the button label style and is added bare, while the two later
		// captions use the label style inside a padded Container.
		table.addActor(new Label(assets
				.translate("quality"), assets.getButtonLabel()));
		qualityRow = new Table();
		lowButton = new TextButton(
				assets.translate("low"), assets.getLeftButtonStyle());
		// The quality handlers only set checked states; nothing reaches the game state until
		// applyQuality() runs.
		lowButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				lowButton.setChecked(true);
				highButton.setChecked(false);
			}
		});
		highButton = new TextButton(
				assets.translate("high"), assets.getRightButtonStyle());
		highButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				lowButton.setChecked(false);
				highButton.setChecked(true);
			}
		});
		// Row gap is 10% of Gdx.graphics.getHeight(), larger than the 1% used by the other two
		// rows.
		qualityRow.padTop(graphics.getHeight() * 0.10f);
		// Each button gets 45% of Gdx.graphics.getWidth() in both calls, so the two halves fill 90%
		// of the row.
		qualityRow.add(lowButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.10f);
		// Worked example for a 1080x1920 screen: each button is 0.45 * 1080 = 486 wide and 0.1 *
		// 1920 = 192 high, with the same values as its minimum.
		qualityRow.add(highButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f);
		table.addActor(qualityRow);

		// The Container gives the label its own top padding, which a bare Label in the
		// VerticalGroup does not get.
		fpsCaption = new Container<Label>(new Label(
				assets.translate("ShowFPS"), assets.getLabelStyle()));
		// Spaced at 8% of Gdx.graphics.getHeight(), matching saveBatteryCaption.
		fpsCaption.padTop(graphics.getHeight() * 0.08f);
		table.addActor(fpsCaption);

		fpsRow = new Table();
		offButton = new TextButton(
				assets.translate("off"), assets.getLeftButtonStyle());
		// This pair writes the show-FPS setting, read from onButton after both states are set.
		offButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				offButton.setChecked(true);
				onButton.setChecked(false);
				game.getGameState().setShowFps(onButton.isChecked());
			}
		});
		onButton = new TextButton(
				assets.translate("on"), assets.getRightButtonStyle());
		onButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				offButton.setChecked(false);
				onButton.setChecked(true);
				game.getGameState().setShowFps(onButton.isChecked());
			}
		});
		// The FPS row sits 1% of the screen height under its caption, about 19 pixels on a
		// 1920-high screen.
		fpsRow.padTop(graphics.getHeight() * 0.01f);
		fpsRow.add(offButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.10f);
		fpsRow.add(onButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f);
		table.addActor(fpsRow);

		saveBatteryCaption = new Container<Label>(
				new Label(
						assets.translate("saveAkku"),
						assets.getLabelStyle()));
		saveBatteryCaption.padTop(graphics.getHeight() * 0.08f);
		table.addActor(saveBatteryCaption);

		saveBatteryRow = new Table();
		saveBatteryOffButton = new TextButton(
				assets.translate("off"), assets.getLeftButtonStyle());
		// This pair writes the save-battery setting.
		saveBatteryOffButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				saveBatteryOffButton.setChecked(true);
				saveBatteryOnButton.setChecked(false);
				// Stores false, since saveBatteryOnButton was just set to false.
				game.getGameState().setSaveBattery(saveBatteryOnButton.isChecked());
			}
		});
		saveBatteryOnButton = new TextButton(
				assets.translate("on"), assets.getRightButtonStyle());
		saveBatteryOnButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				saveBatteryOffButton.setChecked(false);
				saveBatteryOnButton.setChecked(true);
				// Stores true, since saveBatteryOnButton was just set to true.
				game.getGameState().setSaveBattery(saveBatteryOnButton.isChecked());
			}
		});
		// Same 1% gap and 45%-wide buttons as the FPS row.
		saveBatteryRow.padTop(graphics.getHeight() * 0.01f);
		saveBatteryRow.add(saveBatteryOffButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.10f);
		saveBatteryRow.add(saveBatteryOnButton).size(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f).minSize(
				graphics.getWidth() * 0.45f,
				graphics.getHeight() * 0.1f);
		table.addActor(saveBatteryRow);
	}

	public void hide() {
	}

	public void draw(float delta, TweenManager tweenManager, SpriteBatch batch,
			float scrollX, float pageX) {
	}

	/**
	 * Writes 2 when the high button is checked and 1 otherwise, so a state where neither button is
	 * checked also stores 1.
	 */
	public void applyQuality() {
		game.getGameState().setTextureQuality(
				highButton.isChecked() ? 2 : 1);
	}

	/**
	 * The VerticalGroup holding every caption and row, for the caller to place on a stage.
	 */
	public Actor getActor() {
		return table;
	}

	/**
	 * Call before showing the panel so the buttons match the stored settings. A stored quality
	 * other than 1 or 2 leaves both quality buttons unchecked.
	 */
	public void refresh() {
		lowButton.setChecked(game.getGameState().getTextureQuality() == 1);
		highButton.setChecked(game.getGameState().getTextureQuality() == 2);
		offButton.setChecked(!game.getGameState().isShowFps());
		onButton.setChecked(game.getGameState().isShowFps());
		saveBatteryOffButton.setChecked(!game.getGameState()
				.isSaveBattery());
		saveBatteryOnButton.setChecked(game.getGameState()
				.isSaveBattery());
	}
}
