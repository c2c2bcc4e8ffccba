/*
 * Builds a full-screen overlay that lists item icons with wrapped, translated explanations in a
 * scroll pane, under a title and above an Ok label. show makes the overlay visible with the
 * backdrop at 0.75 alpha and stores a callback. Clicking Ok hides the table and tweens the
 * backdrop sprite to zero alpha, running the callback when that tween finishes. While that fade
 * runs, render draws the backdrop sprite by itself, and each frame it first refades the rows by
 * their place in the scroll window.
 */
package com.bellania.runninglab.gameover;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.player.stats.PlayerStats;

public class ItemsPanel extends GameOverScreen {
	private Table itemList;
	private Sprite fader;
	/**
	 * Callback given to show; it also decides whether Ok hides the table, so with none set a click
	 * only starts the fade.
	 */
	private Action listener;
	private Table iconTable;
	private ScrollPane scrollPane;
	/**
	 * Scroll offset last used by updateItemAlpha; row alphas are recomputed only when the pane's
	 * scroll Y differs from it, and it starts at 0.
	 */
	private float lastScroll;
	
	public ItemsPanel(RunningLabGame game, RunGameScreen parent, GameMode mode) {
		super(game, parent, mode);
		GameAssets assets = game.getDataManager();
		itemList=new Table();
		itemList.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		Label label=new Label(assets.translate("items"),assets.getButtonLabel());
		itemList.add(label);
		itemList.row();
		iconTable=new Table();
		iconTable.padTop(Gdx.graphics.getHeight()*.05f);
		iconTable.padBottom(Gdx.graphics.getHeight()*.05f);
		scrollPane=new ScrollPane(iconTable, assets.getScrollStyle());
		addItemEntries();
		itemList.add(scrollPane).padBottom(Gdx.graphics.getHeight()*.72f);
		itemList.row();
		label=new Label("Ok",assets.getButtonLabel());
		itemList.add(label).padTop(Gdx.graphics.getHeight()*.06f);
		label.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (itemList.isVisible()&&listener!=null) {
					itemList.setVisible(false);
				}
				// An unfinished fade from an earlier click is stopped and dropped before a new one
				// is started.
				if (currentTween!=null&&!currentTween.isFinished()) {
					tweenManager.killTarget(currentTween);
					currentTween=null;
				}
				currentTween=Tween.to(fader, 4, 1.2f).target(0).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// Runs when the fade tween finishes. With no listener passed to show, there is
						// nothing to call.
						if (listener!=null) {
							listener.perform();
						}
					}
				});
				currentTween.start(tweenManager);
			};
		});
		itemList.row();
		// The backdrop is a sprite over the game-over background so its alpha can be tweened; the
		// same sprite is the table's background and is drawn alone in render once the table hides.
		fader=new Sprite(gameOverBackground);
		itemList.setBackground(new SpriteDrawable(fader));
		itemList.setVisible(false);
		stage.addActor(itemList);
	}
	
	/**
	 * Adds one row: a square icon 13% of screen width on each side, then a wrapping label fixed at
	 * 82% of screen width with 13% of width of padding below it.
	 */
	private void addItemRow(int iconId, TextureRegion icon, String explanation) {
		Label.LabelStyle labelStyle = mainGame.getDataManager().getLabelStyle();
		iconTable.row();
		Image image=new Image(icon);
		iconTable.add(image).width(Gdx.graphics.getWidth()*.13f).height(Gdx.graphics.getWidth()*.13f).padTop(Gdx.graphics.getWidth()*0);
		Label label=new Label(explanation, labelStyle);
		label.setWrap(true);
		iconTable.add(label).maxWidth(Gdx.graphics.getWidth()*.82f).minWidth(Gdx.graphics.getWidth()*.82f).padBottom(Gdx.graphics.getWidth()*.13f).left();
	}
	
	/**
	 * Twelve rows in fixed order, each pairing a maze texture region with a translated
	 * explanation.
	 */
	private void addItemEntries() {
		addItemRow(101, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopBonus"), mainGame.getDataManager().translate("itemBonusExplain"));
		addItemRow(104, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopHealth"), mainGame.getDataManager().translate("itemHealthExplain"));
		addItemRow(152, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopDarkness"), mainGame.getDataManager().translate("itemDarknessExplain"));
		addItemRow(106, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopDischarge"), mainGame.getDataManager().translate("itemDischargeExplain"));
		addItemRow(107, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopX2"), mainGame.getDataManager().translate("itemDoubledPointsExplain"));
		addItemRow(154, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopFrost"), mainGame.getDataManager().translate("itemFreezeExplain"));
		addItemRow(155, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInverse"), mainGame.getDataManager().translate("itemInverseExplain"));
		addItemRow(153, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInvisible"), mainGame.getDataManager().translate("itemInvisibleExplain"));
		addItemRow(105, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInvulnerable"), mainGame.getDataManager().translate("itemInvulnarableExplain"));
		addItemRow(102, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopPeace"), mainGame.getDataManager().translate("itemPeaceExplain"));
		addItemRow(151, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopSlower"), mainGame.getDataManager().translate("itemPowerDownExplain"));
		addItemRow(103, mainGame.getDataManager().getMazeTextures().findRegion("ItemTopFaster"), mainGame.getDataManager().translate("itemPowerUpExplain"));		
	}
	
	// Rows fade out as they come close to the top or bottom edge of the visible scroll area.
	private void updateItemAlpha() {
		// Skips the work when all content fits in the pane or the scroll offset has not changed.
		if (scrollPane.getHeight()<iconTable.getHeight()&&lastScroll!=scrollPane.getScrollY()) {
			lastScroll=scrollPane.getScrollY();
			for (int i=0; i<iconTable.getChildren().size;i++) {
				// Each child, icon or label alike, takes the smaller of two distances measured in
				// its own heights: from the window top down to 70% of its height, and from the
				// window bottom up to 30% of its height. With table height 1000, pane 400 and
				// scroll 0, a child at y 900 of height 100 gives (1000-900-70-0)/100 = 0.3 and
				// (900+30-600)/100 = 3.3, so its alpha is 0.3.
				float alpha=MathUtils.clamp(Math.min((iconTable.getHeight()-iconTable.getChildren().get(i).getY()-iconTable.getChildren().get(i).getHeight()*.7f-lastScroll)/iconTable.getChildren().get(i).getHeight(),(iconTable.getChildren().get(i).getY()+iconTable.getChildren().get(i).getHeight()*.3f-(iconTable.getHeight()-(lastScroll+scrollPane.getHeight())))/iconTable.getChildren().get(i).getHeight()), 0, 1);	
				iconTable.getChildren().get(i).setColor(1, 1, 1, alpha);
			}
		}
	}

	/**
	 * Clears the backdrop at once, with no tween, so render draws nothing.
	 */
	public void hide() {
		fader.setAlpha(0);
		itemList.setVisible(false);
	}

	@Override
	public void render(float delta, PlayerStats stats, Camera mazeCamera,
			float runTime, boolean paused) {
			updateItemAlpha();
			super.render(delta, stats, mazeCamera, runTime, paused);
		
		// The backdrop needs drawing by hand only once the table is hidden, while the Ok tween
		// fades it out.
		if (!itemList.isVisible()&&fader.getColor().a>0) {
			batch.begin();
			fader.draw(batch);
			batch.end();
		}
	}

	public void show(Action listener) {
		// Starts the backdrop at 0.75 alpha, the value the Ok tween fades down from.
		fader.setAlpha(0.75f);
		itemList.setVisible(true);
		this.listener=listener;
	}

}
