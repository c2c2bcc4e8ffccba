package com.bellania.runninglab.gameover;

import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.graphics.g2d.XfpIaB;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.player.stats.PlayerStats;

public class ItemsPanel extends GameOverScreen {
	private qzDtmh itemList;
	private XfpIaB fader;
	private Action listener;
	private qzDtmh iconTable;
	private wRbnlE scrollPane;
	private float lastScroll;
	
	public ItemsPanel(RunningLabGame game, RunGameScreen parent, GameMode mode) {
		super(game, parent, mode);
		GameAssets assets = game.getDataManager();
		itemList=new qzDtmh();
		itemList.eamwaP(0, 0, com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj(), com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh());
		
		LERwTt t=new LERwTt(assets.translate("items"),assets.getButtonFont());
		itemList.Hwhyyc(t);
		itemList.FYTDaw();
		iconTable=new qzDtmh();
		iconTable.SVnzuR(com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh()*.05f);
		iconTable.oUjUBx(com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh()*.05f);
		scrollPane=new wRbnlE(iconTable, assets.getScrollStyle());
		addItemEntries();
		itemList.Hwhyyc(scrollPane).jhiTND(com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh()*.72f);
		itemList.FYTDaw();
		t=new LERwTt("Ok",assets.getButtonFont());
		itemList.Hwhyyc(t).CVEXeU(com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh()*.06f);
		t.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
			@Override
			public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj event, float x, float y) {
				super.XCgqlj(event, x, y);
				// Starts hiding the list only when it is visible and a close listener was given
				// through show.
				if (itemList.CVEXeU()&&listener!=null) {
					itemList.eamwaP(false);
				}
				// Drops an unfinished tween before starting the new one, so two fades never drive
				// the fader together.
				if (currentTween!=null&&!currentTween.DvCUWW()) {
					tweenManager.eamwaP((Object) currentTween);
					currentTween=null;
				}
				currentTween=(dPdsJq.dPdsJq.bhqZqV) dPdsJq.dPdsJq.bhqZqV.eamwaP(fader, 4, 1.2f).WLcnOh(0).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
					@Override
					public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
						// Runs when the fade tween finishes. With no listener passed to show, there is
						// nothing to call.
						if (listener!=null) {
							listener.perform();
						}
					}
				});
				currentTween.eamwaP(tweenManager);
			};
		});
		itemList.FYTDaw();
		// The fader is created after the button handler, which reads the field only when clicked,
		// so by then it is set.
		fader=new XfpIaB(gameOverBackground);
		itemList.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.wRbnlE(fader));
		// Starts hidden; show makes it visible and sets the listener the Ok button calls.
		itemList.eamwaP(false);
		stage.XCgqlj(itemList);
	}
	
	/**
	 * Adds one row to iconTable, an icon and a wrapped explanation label. iconId is not read here.
	 */
	private void addItemRow(int iconId, IFBCMh iconStencil, String explanation) {
		LERwTt.NiwbyP labelStyle = mainGame.getDataManager().getLabelStyle();
		iconTable.FYTDaw();
		com.badlogic.gdx.scenes.scene2d.ui.CBqmGP image=new com.badlogic.gdx.scenes.scene2d.ui.CBqmGP(iconStencil);
		iconTable.Hwhyyc(image).eamwaP(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*.13f).XCgqlj(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*.13f).CVEXeU(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*0);
		LERwTt label=new LERwTt(explanation, labelStyle);
		label.WLcnOh(true);
		iconTable.Hwhyyc(label).Hwhyyc(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*.82f).SVnzuR(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*.82f).jhiTND(com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()*.13f).jhiTND();
	}
	
	/**
	 * Rows appear in the order of these calls. The numbers passed as iconId are not used by
	 * addItemRow.
	 */
	private void addItemEntries() {
		addItemRow(101, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopBonus"), mainGame.getDataManager().translate("itemBonusExplain"));
		addItemRow(104, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopHealth"), mainGame.getDataManager().translate("itemHealthExplain"));
		addItemRow(152, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopDarkness"), mainGame.getDataManager().translate("itemDarknessExplain"));
		addItemRow(106, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopDischarge"), mainGame.getDataManager().translate("itemDischargeExplain"));
		addItemRow(107, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopX2"), mainGame.getDataManager().translate("itemDoubledPointsExplain"));
		addItemRow(154, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopFrost"), mainGame.getDataManager().translate("itemFreezeExplain"));
		addItemRow(155, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInverse"), mainGame.getDataManager().translate("itemInverseExplain"));
		addItemRow(153, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInvisible"), mainGame.getDataManager().translate("itemInvisibleExplain"));
		addItemRow(105, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInvulnerable"), mainGame.getDataManager().translate("itemInvulnarableExplain"));
		addItemRow(102, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopPeace"), mainGame.getDataManager().translate("itemPeaceExplain"));
		addItemRow(151, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopSlower"), mainGame.getDataManager().translate("itemPowerDownExplain"));
		addItemRow(103, mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopFaster"), mainGame.getDataManager().translate("itemPowerUpExplain"));		
	}
	
	// Rows fade out as they come close to the top or bottom edge of the visible scroll area.
	private void updateItemAlpha() {
		// Only recomputes when the content is taller than the visible area and the scroll offset
		// changed since the last frame, so a static list keeps its alphas untouched.
		if (scrollPane.xfnntW()<iconTable.xfnntW()&&lastScroll!=scrollPane.NUbbNc()) {
			lastScroll=scrollPane.NUbbNc();
			for (int i=0; i<iconTable.OKImKd().XCgqlj;i++) {
				// Alpha is the smaller of two edge distances, each measured in row heights and
				// clamped to 0..1. Example: a 100-high row whose top is 70 units inside the upper
				// edge gets 0.7 from that side.
				float start=com.badlogic.gdx.math.Mugngj.eamwaP(Math.min((iconTable.xfnntW()-iconTable.OKImKd().eamwaP(i).tGcUhS()-iconTable.OKImKd().eamwaP(i).xfnntW()*.7f-lastScroll)/iconTable.OKImKd().eamwaP(i).xfnntW(),(iconTable.OKImKd().eamwaP(i).tGcUhS()+iconTable.OKImKd().eamwaP(i).xfnntW()*.3f-(iconTable.xfnntW()-(lastScroll+scrollPane.xfnntW())))/iconTable.OKImKd().eamwaP(i).xfnntW()), 0, 1);	
				// Only the alpha channel varies; the row keeps a white tint.
				iconTable.OKImKd().eamwaP(i).XCgqlj(1, 1, 1, start);
			}
		}
	}

	public void hide() {
		fader.Hwhyyc(0);
		itemList.eamwaP(false);
	}

	@Override
	public void render(float delta, PlayerStats gameMode, com.badlogic.gdx.graphics.NiwbyP backgroundColor,
			float timeAlive, boolean gameRunning) {
			updateItemAlpha();
			super.render(delta, gameMode, backgroundColor, timeAlive, gameRunning);
		
		// The fader is drawn only while the list is hidden and the fader alpha is above zero, so
		// the fade keeps drawing after the panel closes.
		if (!itemList.CVEXeU()&&fader.oUjUBx().DbbTjA>0) {
			batch.eamwaP();
			fader.eamwaP(batch);
			batch.XCgqlj();
		}
	}

	public void show(Action listener) {
		// 0.75 is the dimming alpha while the panel is open; hide sets it back to 0.
		fader.Hwhyyc(0.75f);
		itemList.eamwaP(true);
		this.listener=listener;
	}

}
