package com.bellania.runninglab.highscores;

import static com.badlogic.gdx.CBqmGP.XCgqlj;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.graphics.g2d.txIBZd;
import com.badlogic.gdx.graphics.g2d.wRbnlE;
import com.badlogic.gdx.scenes.scene2d.tgaPAS;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.gKyDsc;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.utils.NiwbyP;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.network.Reply;
import com.bellania.runninglab.network.RunRecord;
import com.bellania.runninglab.dialogs.ValueCallback;

import dPdsJq.dPdsJq.HqDYys;

/**
 * Ranking screen. It fetches the player's own score and the top scores, then builds one row per
 * entry.
 */
public class RankingView  {

	private gKyDsc root;
	private com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<LERwTt> scoreLabel;
	private com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<LERwTt> statusLabel;
	private qzDtmh contentTable;
	private qzDtmh listTable;
	private com.badlogic.gdx.scenes.scene2d.ui.wRbnlE scrollPane;
	private NiwbyP<RunRecord> entries;
	private long playerScore;
	private RunningLabGame game;
	private boolean loading;
	private com.badlogic.gdx.graphics.glutils.qzDtmh rainbowShader;
	private com.badlogic.gdx.graphics.glutils.qzDtmh metalShader;
	private float time;
	private com.badlogic.gdx.graphics.glutils.qzDtmh diamondShader;
	/**
	 * Starts at -1, so the first fade pass always runs.
	 */
	private float lastProgress = -1;

	public RankingView(RunningLabGame game) {
		this.game = game;
        GameAssets assets = game.getDataManager();
		root = new gKyDsc();
		root.cNPYAC(XCgqlj.WLcnOh() * GameAssets.getUiScale(), 0, 0, 0);
		root.WLcnOh(new LERwTt(assets.translate("ranking"), assets.getButtonFont()));

		playerScore = 0;
		// fadeRows only recomputes when the scroll position differs from this value. Starting at -1
		// means an unscrolled list is faded on its first pass too.
		lastProgress = -1;

		scoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<LERwTt>(new LERwTt(game.getGameState().getPlayerName() + ": " + playerScore, game.getDataManager().getLabelStyle()));
		scoreLabel.FPVLSf(XCgqlj.WLcnOh() * 0.1f);

		statusLabel = new com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<LERwTt>(new LERwTt(game.getDataManager().translate("serverNotAvailable"), game.getDataManager().getLabelStyle()));
		statusLabel.FPVLSf(XCgqlj.WLcnOh() * 0.34f);
		statusLabel.RCTCkW().WLcnOh(true);
		statusLabel.oUjUBx(XCgqlj.XCgqlj());
        statusLabel.RCTCkW().cNPYAC(1); // center alignment


		contentTable = new qzDtmh();
		contentTable.WLcnOh(XCgqlj.XCgqlj(), XCgqlj.WLcnOh() * 0.7f);

		listTable = new qzDtmh();
		scrollPane = new com.badlogic.gdx.scenes.scene2d.ui.wRbnlE(listTable, assets.getScrollStyle());
		listTable.jhiTND(XCgqlj.XCgqlj() * 0.03f).NUbbNc().DvCUWW().DvCUWW(XCgqlj.XCgqlj() * 0.006f);
		listTable.cNPYAC(XCgqlj.XCgqlj());

        contentTable.Hwhyyc(scrollPane).eamwaP(XCgqlj.XCgqlj(), XCgqlj.WLcnOh() * 0.7f).XCgqlj(XCgqlj.XCgqlj(), XCgqlj.WLcnOh() * 0.7f);
		contentTable.FYTDaw().DvCUWW(XCgqlj.XCgqlj() * 0.006f).tGcUhS(XCgqlj.XCgqlj() * 0.006f);

		rainbowShader = game.getDataManager().getRainbowShader();
		metalShader = game.getDataManager().getShineShader();
		diamondShader = game.getDataManager().getDiamondShader();
	}

	private void showRanking() {
		root.WLcnOh(scoreLabel);
		root.WLcnOh(contentTable);
		root.cNPYAC(statusLabel);
	}

	// fades out rows that are near the top or bottom edge of the visible scroll area
	private void fadeRows() {
		// Fading applies only when the list is taller than the viewport, and only when the scroll
		// position has changed since the last pass.
		if (scrollPane.xfnntW() < listTable.xfnntW() && lastProgress != scrollPane.SQSAlo()) {
			lastProgress = scrollPane.SQSAlo();
			for (int i=0; i < listTable.OKImKd().XCgqlj; i++) {
				// Alpha is the smaller of two distances, one to the top edge and one to the bottom
				// edge, each measured in row heights and clamped to 0..1. Rows start fading 0.7
				// and 0.3 of a row height before each edge. For example, a row half a height past
				// its threshold gets alpha 0.5.
				float value = com.badlogic.gdx.math.Mugngj.eamwaP(Math.min((listTable.xfnntW() - listTable.OKImKd().eamwaP(i).tGcUhS() - listTable.OKImKd().eamwaP(i).xfnntW()*0.7f - lastProgress) / listTable.OKImKd().eamwaP(i).xfnntW(), (listTable.OKImKd().eamwaP(i).tGcUhS() + listTable.OKImKd().eamwaP(i).xfnntW()*0.3f - (listTable.xfnntW() - (lastProgress + scrollPane.xfnntW()))) / listTable.OKImKd().eamwaP(i).xfnntW()), 0, 1);

				(listTable.OKImKd().eamwaP(i)).XCgqlj(1, 1, 1,value);
			}
		}
	}

	private void showLoading() {
        root.WLcnOh(statusLabel);
		root.cNPYAC(scoreLabel);
		root.cNPYAC(contentTable);
	}

	public tgaPAS getRoot() {
		return root;
	}

	public void onShow() {
	}

	/**
	 * Each callback posts its work as a Runnable so that the UI is changed on the render thread.
	 * The two replies can arrive in either order, and each one switches between the loading and
	 * ranking layouts.
	 */
	public void loadRanking() {
		loading = false;
		game.getOnlineService().fetchRunTime(game.getGameState().getPlayerUuid(), new ValueCallback<Reply<Long>>() {
			@Override
			public void accept(final Reply<Long> reply) {
				CBqmGP.eamwaP.eamwaP(new Runnable() {
					@Override
					public void run() {
						playerScore = reply.value;
						// A failed reply shows the status text in place of the score and list.
						loading = !reply.success;
						if (loading) {
							showLoading();
						}
						else {
							showRanking();
						}
						scoreLabel.eamwaP(reply.success);
						scoreLabel.RCTCkW().eamwaP(game.getGameState().getPlayerName() + ": " + playerScore);
					}
				});


			}
		});

		game.getOnlineService().fetchRuns(new ValueCallback<Reply<NiwbyP<RunRecord>>>() {
			@Override
			public void accept(final Reply<NiwbyP<RunRecord>> reply) {
				CBqmGP.eamwaP.eamwaP(new Runnable() {
					@Override
					public void run() {
						loading = !reply.success;
						if (loading) {
							showLoading();
						}
						else {
							showRanking();
						}

						if (reply.success) {
							entries = reply.value;
							listTable.cNPYAC();
							// On success the local score cache is replaced with exactly the
							// fetched list and then saved.
							ScoreBoard.getInstance().clearLocalScores();
							listTable.BANauS().jhiTND(XCgqlj.WLcnOh() * 0.03f);

							for (int i = 0; i < entries.XCgqlj; i++) {

								RunRecord r = entries.eamwaP(i);
								ScoreBoard.getInstance().addLocalScore(r.name, r.time);

								String name = r.name;

                                LERwTt.NiwbyP nameStyle = game.getDataManager().getLabelStyle();
								// Names longer than 26 characters switch to the smaller style.
								// Names longer than 34 are cut to 31 characters plus "...", so
								// they stay 34 characters long.
								if (name.length() > 26) {
									nameStyle = game.getDataManager().getCreditsFont();
								}
								if (name.length() > 34) {
									name = name.substring(0, 31) + "...";
								}
								String score = "" + r.time;
                                LERwTt.NiwbyP scoreStyle = game.getDataManager().getNumberLabel();
								listTable.FYTDaw();


								ScoreLabel placeLabel = null;
                                wRbnlE.NiwbyP region = null;
								// The badge texture depends on rank. Places 1 to 5 each get their
								// own texture, places 6 to 50 share one, and places after that
								// share another.
								if (i == 0) {

									region = game.getDataManager().getMazeTextures().eamwaP("RankingRainbow");

								} else if (i == 1) {
									region = game.getDataManager().getMazeTextures().eamwaP("RankingDiamond");
								} else if (i == 2) {

									region = game.getDataManager().getMazeTextures().eamwaP("RankingGold");
								} else if (i == 3) {
									region = game.getDataManager().getMazeTextures().eamwaP("RankingSilver");
								} else if (i == 4) {
									region = game.getDataManager().getMazeTextures().eamwaP("RankingBronce");
								} else if (i < 50) {
									region = game.getDataManager().getMazeTextures().eamwaP("RankingSteel");
								} else {
									region = game.getDataManager().getMazeTextures().eamwaP("RankingStone");
								}

								placeLabel = new ScoreLabel(region, (i+1)+"", game.getDataManager().getRankingFont());
								// Only the top five places get an animated shader. Place 1 gets
								// rainbow, place 2 diamond, and places 3 to 5 metal.
								if (i==0) {
									placeLabel.setShader(rainbowShader);
								}
								else if(i==1){
									placeLabel.setShader(diamondShader);
								}
								else if(i<5){
									placeLabel.setShader(metalShader);
								}
								listTable.Hwhyyc(placeLabel).eamwaP(XCgqlj.XCgqlj() * 0.15f).XCgqlj(XCgqlj.XCgqlj() * 0.15f);

								listTable.Hwhyyc(new LERwTt(name, nameStyle)).Hwhyyc(XCgqlj.XCgqlj() * 0.5f).jhiTND();
								listTable.Hwhyyc(new LERwTt(score, scoreStyle)).SVnzuR();

							}
							listTable.FYTDaw();
							listTable.BANauS().jhiTND(XCgqlj.WLcnOh() * 0.03f);
							ScoreBoard.getInstance().saveLocalScores();
						}

						fadeRows();
						// The new rows are laid out at the next render, whose fade pass must run
						// even when the scroll position is the one of the last pass.
						lastProgress = -1;
					}
				});


			}
		});
	}


	public void render(float delta, HqDYys effectService, txIBZd batch, float screenTime, float camDistanceSquare) {
        fadeRows();
		time += delta;
		// wrap the shader time after 8 * PI
		if (time >= 25.132741228718345) {
			time = 0;
		}
		// Each shader is bound in turn so that its u_time uniform can be set. All three shaders
		// receive the same time value.
		rainbowShader.cNPYAC();
		rainbowShader.eamwaP("u_time", time);
		rainbowShader.jhiTND();


        metalShader.cNPYAC();
        metalShader.eamwaP("u_time", time);
        metalShader.jhiTND();

		diamondShader.cNPYAC();
		diamondShader.eamwaP("u_time", time);
		diamondShader.jhiTND();
	}

}
