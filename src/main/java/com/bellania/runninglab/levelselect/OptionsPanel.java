package com.bellania.runninglab.levelselect;

import static com.badlogic.gdx.CBqmGP.XCgqlj;

import com.badlogic.gdx.graphics.g2d.txIBZd;
import com.badlogic.gdx.scenes.scene2d.Mugngj;
import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.ui.OlKYrC;
import com.badlogic.gdx.scenes.scene2d.ui.gKyDsc;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;

public class OptionsPanel {

	private RunningLabGame game;

	private gKyDsc table;

	private qzDtmh qualityRow;
	private LVmAlQ lowButton;
	private LVmAlQ highButton;

	private OlKYrC<LERwTt> fpsCheckBox;

	private qzDtmh akkuRow;
	private LVmAlQ offButton;
	private LVmAlQ onButton;
	private OlKYrC<LERwTt> saveAkkuCheckBox;

	private qzDtmh mobileRow;
	private LVmAlQ mobileOffButton;
	private LVmAlQ mobileOnButton;

	public OptionsPanel(RunningLabGame game) {
		this.game = game;
		GameAssets assets = game.getDataManager();

		table = new gKyDsc();
		// Top padding scales with the value from XCgqlj.WLcnOh() and GameAssets.getPadScale(); the
		// other sides stay zero.
		table.cNPYAC(XCgqlj.WLcnOh() * GameAssets
				.getUiScale(), 0, 0, 0);

		table.WLcnOh(new LERwTt(assets
				.translate("quality"), assets.getButtonFont()));
		qualityRow = new qzDtmh();
		lowButton = new LVmAlQ(
				assets.translate("low"), assets.getLeftButtonStyle());
		// The low and high buttons act as a pair: pressing one sets the other to false, so exactly
		// one stays checked.
		lowButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				lowButton.cNPYAC(true);
				highButton.cNPYAC(false);
			}
		});
		highButton = new LVmAlQ(
				assets.translate("high"), assets.getRightButtonStyle());
		highButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				lowButton.cNPYAC(false);
				highButton.cNPYAC(true);
			}
		});
		// Row gap is 10% of the XCgqlj.WLcnOh() value, larger than the 1% used by the other two
		// rows.
		qualityRow.SVnzuR(XCgqlj.WLcnOh() * 0.10f);
		// Each button gets 45% of XCgqlj.XCgqlj() in both calls, so the two halves fill 90% of the
		// row.
		qualityRow.Hwhyyc(lowButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.10f);
		qualityRow.Hwhyyc(highButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f);
		table.WLcnOh(qualityRow);

		fpsCheckBox = new OlKYrC<LERwTt>(new LERwTt(
				assets.translate("ShowFPS"), assets.getLabelStyle()));
		// Spaced at 8% of the XCgqlj.WLcnOh() value, matching saveAkkuCheckBox.
		fpsCheckBox.FPVLSf(XCgqlj.WLcnOh() * 0.08f);
		table.WLcnOh(fpsCheckBox);

		akkuRow = new qzDtmh();
		offButton = new LVmAlQ(
				assets.translate("off"), assets.getLeftButtonStyle());
		// Despite the row name, this pair writes the show-FPS setting, read from onButton after
		// both states are set.
		offButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				offButton.cNPYAC(true);
				onButton.cNPYAC(false);
				// Reads onButton after it was set to false here, so this always stores false.
				game.getGameState().setShowFps(onButton.WSuqMQ());
			}
		});
		onButton = new LVmAlQ(
				assets.translate("on"), assets.getRightButtonStyle());
		onButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				offButton.cNPYAC(false);
				onButton.cNPYAC(true);
				// Stores true, since onButton was just set to true.
				game.getGameState().setShowFps(onButton.WSuqMQ());
			}
		});
		akkuRow.SVnzuR(XCgqlj.WLcnOh() * 0.01f);
		akkuRow.Hwhyyc(offButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.10f);
		akkuRow.Hwhyyc(onButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f);
		table.WLcnOh(akkuRow);

		saveAkkuCheckBox = new OlKYrC<LERwTt>(
				new LERwTt(
						assets.translate("saveAkku"),
						assets.getLabelStyle()));
		saveAkkuCheckBox.FPVLSf(XCgqlj.WLcnOh() * 0.08f);
		table.WLcnOh(saveAkkuCheckBox);

		mobileRow = new qzDtmh();
		mobileOffButton = new LVmAlQ(
				assets.translate("off"), assets.getLeftButtonStyle());
		// Despite the field names, this pair writes the save-battery setting.
		mobileOffButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				mobileOffButton.cNPYAC(true);
				mobileOnButton.cNPYAC(false);
				// Stores false, since mobileOnButton was just set to false.
				game.getGameState().setSaveBattery(mobileOnButton.WSuqMQ());
			}
		});
		mobileOnButton = new LVmAlQ(
				assets.translate("on"), assets.getRightButtonStyle());
		mobileOnButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			public void XCgqlj(Mugngj event, float x, float y) {
				mobileOffButton.cNPYAC(false);
				mobileOnButton.cNPYAC(true);
				// Stores true, since mobileOnButton was just set to true.
				game.getGameState().setSaveBattery(mobileOnButton.WSuqMQ());
			}
		});
		mobileRow.SVnzuR(XCgqlj.WLcnOh() * 0.01f);
		mobileRow.Hwhyyc(mobileOffButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.10f);
		mobileRow.Hwhyyc(mobileOnButton).eamwaP(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f).XCgqlj(
				XCgqlj.XCgqlj() * 0.45f,
				XCgqlj.WLcnOh() * 0.1f);
		table.WLcnOh(mobileRow);
	}

	public void hide() {
	}

	public void draw(float delta, dPdsJq.dPdsJq.HqDYys renderContext, txIBZd batch,
			float x, float y) {
	}

	/**
	 * Quality is stored as 2 for high and 1 for low; low is chosen whenever high is not checked.
	 */
	public void applyQuality() {
		game.getGameState().setTextureQuality(
				highButton.WSuqMQ() ? 2 : 1);
	}

	public tgaPAS getActor() {
		return table;
	}

	/**
	 * Reloads button states from the game state; a quality other than 1 or 2 leaves both quality
	 * buttons unchecked.
	 */
	public void refresh() {
		lowButton.cNPYAC(game.getGameState().getTextureQuality() == 1);
		highButton.cNPYAC(game.getGameState().getTextureQuality() == 2);
		// The on and off buttons are set from one value, so exactly one of them is checked.
		offButton.cNPYAC(!game.getGameState().isShowFps());
		onButton.cNPYAC(game.getGameState().isShowFps());
		mobileOffButton.cNPYAC(!game.getGameState()
				.isSaveBattery());
		mobileOnButton.cNPYAC(game.getGameState()
				.isSaveBattery());
	}
}
