/*
 * Builds the high-score screen as a scene2d actor tree: a title, then either a wrapped "server not
 * available" message or the player's own score line above a scrollable table of top runs.
 * loadRanking fires two asynchronous requests (player rank and top scores) and applies each reply
 * on the render thread, swapping the message and the ranking in or out of the root group. render
 * must run every frame; it fades rows near the scroll pane's edges and feeds a shared, wrapping
 * time value to the three badge shaders. A successful top-score reply also replaces and saves the
 * local ScoreBoard scores.
 */
package com.bellania.runninglab.highscores;

import static com.badlogic.gdx.Gdx.graphics;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.ValueCallback;
import com.bellania.runninglab.network.Reply;
import com.bellania.runninglab.network.RunRecord;

public class RankingView  {

	/**
	 * Vertical stack whose title stays put; showRanking and showLoading swap the other parts in
	 * and out.
	 */
	private VerticalGroup root;
	private Container<Label> scoreLabel;
	private Container<Label> statusLabel;
	private Table contentTable;
	private Table listTable;
	private ScrollPane scrollPane;
	/**
	 * Last top-score list that arrived with success; a failed reply leaves it as it was.
	 */
	private Array<RunRecord> entries;
	private long playerScore;
	private RunningLabGame game;
	/**
	 * True while the latest reply from either request reported failure.
	 */
	private boolean loading;
	private ShaderProgram rainbowShader;
	private ShaderProgram metalShader;
	/**
	 * Seconds fed to the shaders' u_time; render resets it to 0 on reaching 8 * PI.
	 */
	private float time;
	private ShaderProgram diamondShader;
	/**
	 * Starts at -1, so the first fade pass always runs.
	 */
	private float lastScroll = -1;

	/**
	 * Only the title joins the root here, so the screen shows just the title until the first reply
	 * calls showRanking or showLoading.
	 */
	public RankingView(RunningLabGame game) {
		this.game = game;
        GameAssets assets = game.getDataManager();
		root = new VerticalGroup();
		root.pad(graphics.getHeight() * GameAssets.getUiScale(), 0, 0, 0);
		root.addActor(new Label(assets.translate("ranking"), assets.getButtonLabel()));

		playerScore = 0;
		// fadeRows only recomputes when the scroll position differs from this value. Starting at -1
		// means an unscrolled list is faded on its first pass too.
		lastScroll = -1;

		scoreLabel = new Container<Label>(new Label(game.getGameState().getPlayerName() + ": " + playerScore, game.getDataManager().getLabelStyle()));
		scoreLabel.padTop(graphics.getHeight() * 0.1f);

		statusLabel = new Container<Label>(new Label(game.getDataManager().translate("serverNotAvailable"), game.getDataManager().getLabelStyle()));
		statusLabel.padTop(graphics.getHeight() * 0.34f);
		statusLabel.getActor().setWrap(true);
		statusLabel.width(graphics.getWidth());
        statusLabel.getActor().setAlignment(Align.center);


		contentTable = new Table();
		contentTable.setSize(graphics.getWidth(), graphics.getHeight() * 0.7f);

		listTable = new Table();
		scrollPane = new ScrollPane(listTable, assets.getScrollStyle());
		// Every later cell expands horizontally by default and gets a small top gap between rows.
		listTable.pad(graphics.getWidth() * 0.03f).defaults().expandX().padTop(graphics.getWidth() * 0.006f);
		listTable.setWidth(graphics.getWidth());

        // The pane keeps a fixed full-width, 70%-height viewport; fadeRows does nothing unless the
        // list is taller than this.
        contentTable.add(scrollPane).size(graphics.getWidth(), graphics.getHeight() * 0.7f).minSize(graphics.getWidth(), graphics.getHeight() * 0.7f);
		contentTable.row().padTop(graphics.getWidth() * 0.006f).padBottom(graphics.getWidth() * 0.006f);

		rainbowShader = game.getDataManager().getRainbowShader();
		metalShader = game.getDataManager().getShineShader();
		diamondShader = game.getDataManager().getDiamondShader();
	}

	private void showRanking() {
		root.addActor(scoreLabel);
		root.addActor(contentTable);
		root.removeActor(statusLabel);
	}

	// fades out rows that are near the top or bottom edge of the visible scroll area
	private void fadeRows() {
		// Skips the pass when nothing can scroll or the visual scroll X matches the last pass.
		if (scrollPane.getHeight() < listTable.getHeight() && lastScroll != scrollPane.getVisualScrollX()) {
			lastScroll = scrollPane.getVisualScrollX();
			for (int i=0; i < listTable.getChildren().size; i++) {
				// Alpha is the smaller of the row's clearance from the top and bottom viewport
				// edges, in row heights, clamped to 0..1. For a 1000-high list, a 400-high pane,
				// scroll 0 and a 50-high row at y=600, the bottom term is (600+15-600)/50 = 0.3,
				// so the row is drawn at 30% alpha.
				float value = MathUtils.clamp(Math.min((listTable.getHeight() - listTable.getChildren().get(i).getY() - listTable.getChildren().get(i).getHeight()*0.7f - lastScroll) / listTable.getChildren().get(i).getHeight(), (listTable.getChildren().get(i).getY() + listTable.getChildren().get(i).getHeight()*0.3f - (listTable.getHeight() - (lastScroll + scrollPane.getHeight()))) / listTable.getChildren().get(i).getHeight()), 0, 1);

				listTable.getChildren().get(i).setColor(1, 1, 1,value);
			}
		}
	}

	private void showLoading() {
        root.addActor(statusLabel);
		root.removeActor(scoreLabel);
		root.removeActor(contentTable);
	}

	public Actor getRoot() {
		return root;
	}

	public void onHide() {
	}

	public void loadRanking() {
		loading = false;
		// The player's rank reply sets the score line; the top-scores reply below fills the list,
		// and the two may arrive in any order.
		game.getOnlineService().fetchPlayerRank(game.getGameState().getPlayerUuid(), new ValueCallback<Reply<Long>>() {
			@Override
			public void accept(final Reply<Long> reply) {
				// Replies can come on a network thread, so scene changes are posted to the render
				// thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						playerScore = reply.value;
						loading = !reply.success;
						if (loading) {
							showLoading();
						}
						else {
							showRanking();
						}
						// On failure the score line is hidden, though its text is still updated.
						scoreLabel.setVisible(reply.success);
						scoreLabel.getActor().setText(game.getGameState().getPlayerName() + ": " + playerScore);
					}
				});


			}
		});

		game.getOnlineService().fetchTopScores(new ValueCallback<Reply<Array<RunRecord>>>() {
			@Override
			public void accept(final Reply<Array<RunRecord>> reply) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// Both callbacks switch the view, so whichever reply lands last decides
						// between message and ranking.
						loading = !reply.success;
						if (loading) {
							showLoading();
						}
						else {
							showRanking();
						}

						if (reply.success) {
							entries = reply.value;
							// Old rows and cached local scores are dropped before the list is
							// rebuilt from the server entries.
							listTable.clearChildren();
							ScoreBoard.getInstance().clearLocalScores();
							// Empty padded cell that spaces the first row from the top; a matching
							// one closes the list.
							listTable.add().padBottom(graphics.getHeight() * 0.03f);

							for (int i = 0; i < entries.size; i++) {

								RunRecord r = entries.get(i);
								ScoreBoard.getInstance().addLocalScore(r.name, r.score);

								String name = r.name;

                                Label.LabelStyle nameStyle = game.getDataManager().getLabelStyle();
								// A 40-character name gets the small style and becomes its first
								// 31 characters plus "...", 34 in all.
								if (name.length() > 26) {
									nameStyle = game.getDataManager().getSmallLabel();
								}
								if (name.length() > 34) {
									name = name.substring(0, 31) + "...";
								}
								String score = "" + r.score;
                                Label.LabelStyle scoreStyle = game.getDataManager().getNumberLabel();
								listTable.row();


								ScoreLabel placeLabel = null;
                                TextureAtlas.AtlasRegion region = null;
								// Places 1 to 5 get their own badge region, places 6 to 50 steel,
								// and later places stone.
								if (i == 0) {

									region = game.getDataManager().getMazeTextures().findRegion("RankingRainbow");

								} else if (i == 1) {
									region = game.getDataManager().getMazeTextures().findRegion("RankingDiamond");
								} else if (i == 2) {

									region = game.getDataManager().getMazeTextures().findRegion("RankingGold");
								} else if (i == 3) {
									region = game.getDataManager().getMazeTextures().findRegion("RankingSilver");
								} else if (i == 4) {
									region = game.getDataManager().getMazeTextures().findRegion("RankingBronce");
								} else if (i < 50) {
									region = game.getDataManager().getMazeTextures().findRegion("RankingSteel");
								} else {
									region = game.getDataManager().getMazeTextures().findRegion("RankingStone");
								}

								placeLabel = new ScoreLabel(region, (i+1)+"", game.getDataManager().getRankingFont());
								// Only places 1 to 5 get an animated shader: rainbow, diamond,
								// then metal for places 3 to 5.
								if (i==0) {
									placeLabel.setShader(rainbowShader);
								}
								else if(i==1){
									placeLabel.setShader(diamondShader);
								}
								else if(i<5){
									placeLabel.setShader(metalShader);
								}
								// Square badge, 15% of screen width on each side.
								listTable.add(placeLabel).width(graphics.getWidth() * 0.15f).height(graphics.getWidth() * 0.15f);

								listTable.add(new Label(name, nameStyle)).maxWidth(graphics.getWidth() * 0.5f).left();
								listTable.add(new Label(score, scoreStyle)).right();

							}
							listTable.row();
							listTable.add().padBottom(graphics.getHeight() * 0.03f);
							// Persists the local copy just rebuilt from the server list.
							ScoreBoard.getInstance().saveLocalScores();
						}

						fadeRows();
						// The new rows are laid out at the next render, whose fade pass must run
						// even when the scroll position is the one of the last pass.
						lastScroll = -1;
					}
				});


			}
		});
	}


	/**
	 * Time advances by delta, so shader animation speed follows real time.
	 */
	public void render(float delta, TweenManager tweenManager, SpriteBatch batch, float scrollX, float pageX) {
        fadeRows();
		time += delta;
		// wrap the shader time after 8 * PI
		if (time >= 25.132741228718345) {
			time = 0;
		}
		// Each program is bound with begin before its uniform is set, and released with end.
		rainbowShader.begin();
		rainbowShader.setUniformf("u_time", time);
		rainbowShader.end();


        metalShader.begin();
        metalShader.setUniformf("u_time", time);
        metalShader.end();

		diamondShader.begin();
		diamondShader.setUniformf("u_time", time);
		diamondShader.end();
	}

}
