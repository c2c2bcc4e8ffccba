package com.bellania.runninglab.perks;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.graphics.glutils.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.PVHgYF.IFBCMh;
import com.badlogic.gdx.scenes.scene2d.ui.HqDYys;
import com.badlogic.gdx.scenes.scene2d.ui.LERwTt;
import com.badlogic.gdx.scenes.scene2d.ui.gKyDsc;
import com.badlogic.gdx.scenes.scene2d.ui.wRbnlE;
import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;

import java.util.HashMap;

/**
 * Shop screen listing addons and perks in a scrolling table, each with a buy or upgrade button and
 * the player's collected energy above it.
 */
public class PerkScreen extends BaseScreen {

    private float time;
    private float lastScroll = -1f;

    private HqDYys table = new HqDYys(game.getDataManager().getBackButton());
    private HashMap<Perk, com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable>> itemButtons;
    private HashMap<Addon, com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable>> perkButtons;
    private qzDtmh shader;
    private gKyDsc content;
    private com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<LERwTt> energyLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<com.badlogic.gdx.scenes.scene2d.ui.qzDtmh> scrollContainer;
    private com.badlogic.gdx.scenes.scene2d.ui.qzDtmh perkTable;
    private wRbnlE scrollPane;

    public PerkScreen(RunningLabGame game) {
        super(game);
        table.WLcnOh(stage.YNlBhr().CVEXeU * GameAssets.getUiSkin(), stage.YNlBhr().FPVLSf * GameAssets.getHeightFactor());
        table.eamwaP(-GameAssets.getUiSkin() * stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.88f);
        table.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                Action action = new Action() {
                    @Override
                    public void perform() {
                        // The game state is saved before the screen change, so the purchases
                        // made here are kept.
                        game.getGameState().save();
                        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.Perks);
                    }
                };
                runAction(ScreenType.MainMenuScreen, action);
            }
        });
        itemButtons = new HashMap<Perk, com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable>>();
        perkButtons = new HashMap<Addon, com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable>>();
        this.game = game;
        GameAssets assets = game.getDataManager();
        shader = game.getDataManager().getRainbowShader();

        content = new gKyDsc();
        content.cNPYAC(CBqmGP.XCgqlj.WLcnOh() * GameAssets.getUiScale(), 0, 0, 0);

        content.WLcnOh(new LERwTt(assets.translate("perksScreen"), assets.getButtonFont()));
        energyLabel = new com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<>(new LERwTt(game.getDataManager().translate("perkScreenCollectedEnergy") + game.getGameState().getEnergy(), game.getDataManager().getRegularStyle()));
        energyLabel.FPVLSf(CBqmGP.XCgqlj.WLcnOh() * 0.04f);
        content.WLcnOh(energyLabel);

        scrollContainer = new com.badlogic.gdx.scenes.scene2d.ui.OlKYrC<>(new com.badlogic.gdx.scenes.scene2d.ui.qzDtmh());
        scrollContainer.WLcnOh(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * 0.8f);
        scrollContainer.FPVLSf(CBqmGP.XCgqlj.WLcnOh() * 0.04f);
        perkTable = new com.badlogic.gdx.scenes.scene2d.ui.qzDtmh();
        scrollPane = new wRbnlE(perkTable, game.getDataManager().getScrollStyle());
        scrollPane.cNPYAC(CBqmGP.XCgqlj.XCgqlj());
        scrollPane.SVnzuR(true);
        perkTable.BANauS().DvCUWW(30);
        perkTable.FYTDaw();
        addPerk(Addon.MovementBoost);
        addPerk(Addon.SecondChance);
        perkTable.Hwhyyc(new com.badlogic.gdx.scenes.scene2d.ui.CBqmGP(game.getDataManager().getMazeTextures().eamwaP("HorizontalSeperator"))).WLcnOh(CBqmGP.XCgqlj.XCgqlj() * 0.9f).SVnzuR(CBqmGP.XCgqlj.XCgqlj() * 0.9f);
        perkTable.FYTDaw();
        perkTable.BANauS().DvCUWW(20);
        perkTable.FYTDaw();
        addItem(Perk.Items);
        addItem(Perk.ItemDuration);
        addItem(Perk.Health);
        addItem(Perk.Healing);
        addItem(Perk.Energy);
        perkTable.FYTDaw();
        perkTable.BANauS().DvCUWW(30);
        scrollContainer.RCTCkW().Hwhyyc(scrollPane).eamwaP(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * 0.8f).XCgqlj(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh() * 0.8f);
        scrollContainer.RCTCkW().FYTDaw().DvCUWW(CBqmGP.XCgqlj.XCgqlj() * 0.006f).tGcUhS(CBqmGP.XCgqlj.XCgqlj() * 0.006f);
        content.WLcnOh(scrollContainer);
        content.WLcnOh(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        stage.XCgqlj(content);
        stage.XCgqlj(table);
    }

    // Fades the rows of the perk table out towards the top and bottom edges of the scroll pane
    private void updateItemFade() {
        // The fade is recomputed only when the table is taller than the pane and the scroll value
        // has changed since the last pass; lastScroll starts at -1 so the first eligible frame
        // always runs.
        if (scrollPane.xfnntW() < perkTable.xfnntW() && lastScroll != scrollPane.NUbbNc()) {
            lastScroll = scrollPane.NUbbNc();
            for (int i = 0; i < perkTable.OKImKd().XCgqlj; ++i) {
                // Both terms are divided by the row's own size, so a row a full row length inside
                // the visible area gives a ratio of 1 or more; min picks the nearer edge and the
                // clamp keeps the alpha within 0 to 1.
                float alpha = com.badlogic.gdx.math.Mugngj.eamwaP(Math.min((perkTable.xfnntW() - perkTable.OKImKd().eamwaP(i).tGcUhS() - perkTable.OKImKd().eamwaP(i).xfnntW() * 0.3f - lastScroll) / perkTable.OKImKd().eamwaP(i).xfnntW(), (perkTable.OKImKd().eamwaP(i).tGcUhS() + perkTable.OKImKd().eamwaP(i).xfnntW() * 0.7f - (perkTable.xfnntW() - (lastScroll + scrollPane.xfnntW()))) / perkTable.OKImKd().eamwaP(i).xfnntW()), 0, 1);
                // Only the alpha changes; the color stays white, so the row's own colors show
                // through unchanged.
                perkTable.OKImKd().eamwaP(i).XCgqlj(1, 1, 1, alpha);
            }
        }
    }

    // Replaces the row with a freshly built one, keeping the old row's color (and fade)
    private void refreshPerk(Addon addon) {
        // The new row is built from the current game state, so level, cost and enabled state are
        // reread every time.
        com.badlogic.gdx.scenes.scene2d.ui.qzDtmh button = createPerkButton(addon);
        // The old row's color is read before its cell gets the new actor, because once replaced it
        // can no longer be reached through the stored cell.
        com.badlogic.gdx.graphics.tgaPAS image = perkButtons.get(addon).WLcnOh().iWfATD();
        if (perkButtons.get(addon) != null) {
            // The same 0.9 width factor as in the initial layout keeps refreshed rows the same
            // size as the first ones.
            perkButtons.get(addon).XCgqlj().eamwaP(button).WLcnOh(CBqmGP.XCgqlj.XCgqlj() * 0.9f).SVnzuR(CBqmGP.XCgqlj.XCgqlj() * 0.9f);
            button.eamwaP(image);
        }
    }

    private void refreshItem(Perk perk) {
        com.badlogic.gdx.scenes.scene2d.ui.qzDtmh button = createItemButton(perk);
        // The old row's color is read before its cell gets the new actor, because once replaced it
        // can no longer be reached through the stored cell.
        com.badlogic.gdx.graphics.tgaPAS image = itemButtons.get(perk).WLcnOh().iWfATD();
        if (itemButtons.get(perk) != null) {
            itemButtons.get(perk).XCgqlj().eamwaP(button).WLcnOh(CBqmGP.XCgqlj.XCgqlj() * 0.9f).SVnzuR(CBqmGP.XCgqlj.XCgqlj() * 0.9f);
            button.eamwaP(image);
        }
    }

    /**
     * The cell is kept in perkButtons so refreshPerk can later swap its row in place; each addon
     * should be added once, as a second add would overwrite the stored cell.
     */
    private void addPerk(Addon addon) {
        ShaderTable table = createPerkButton(addon);
        com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable> pane = perkTable.Hwhyyc(table);
        perkButtons.put(addon, pane);
        perkTable.FYTDaw();
        perkTable.BANauS().DvCUWW(20);
        perkTable.FYTDaw();
    }

    /**
     * The cell is kept in itemButtons so refreshItem can later swap its row in place; each perk
     * should be added once, as a second add would overwrite the stored cell.
     */
    private void addItem(Perk perk) {
        ShaderTable table = createItemButton(perk);
        com.badlogic.gdx.scenes.scene2d.ui.bhqZqV<ShaderTable> pane = perkTable.Hwhyyc(table);
        itemButtons.put(perk, pane);
        perkTable.FYTDaw();
        perkTable.BANauS().DvCUWW(20);
        perkTable.FYTDaw();
    }

    private ShaderTable createPerkButton(Addon addon) {
        ShaderTable table = new ShaderTable();
        // Addon cost does not depend on level, while perk cost in createItemButton is computed per
        // level.
        int level = UpgradeHelper.getAddonLevel(addon, game.getGameState());
        int cost = UpgradeHelper.getAddonCost(addon);
        table.eamwaP(new IFBCMh(game.getDataManager().getMazeTextures().eamwaP("ButtonCentered")));
        table.Hwhyyc(new LERwTt(UpgradeHelper.getAddonName(addon, game.getDataManager()), game.getDataManager().getRegularStyle())).DvCUWW().jhiTND();
        table.Hwhyyc(new LERwTt("" + level, game.getDataManager().getRegularStyle()));
        table.FYTDaw();

        LERwTt description = new LERwTt(UpgradeHelper.getAddonDescription(addon, game.getDataManager()), game.getDataManager().getAccentStyle());
        // left alignment
        description.cNPYAC(8);
        description.WLcnOh(true);
        table.Hwhyyc(description).oUjUBx().cNPYAC();

        com.badlogic.gdx.scenes.scene2d.ui.NiwbyP button = new com.badlogic.gdx.scenes.scene2d.ui.NiwbyP(game.getDataManager().getCheckStyle());
        gKyDsc buttonContent = new gKyDsc();
        LERwTt buyLabel;
        LERwTt costLabel;
        // With energy equal to the cost the purchase is allowed; below it the cost uses the
        // disabled style and the button is switched off.
        if (game.getGameState().getEnergy() >= cost) {
            buyLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonBuy"), game.getDataManager().getRegularStyle());
            buttonContent.WLcnOh(buyLabel);
            costLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getAccentStyle());
            buttonContent.WLcnOh(costLabel);
        } else {
            buyLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonBuy"), game.getDataManager().getRegularStyle());
            buttonContent.WLcnOh(buyLabel);
            costLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getCreditsFont());
            button.Hwhyyc(true);
            buttonContent.WLcnOh(costLabel);
        }
        button.Hwhyyc(buttonContent);
        button.eamwaP(new UpgradeClickListener(game.getGameState(), addon, button, this));
        // The button is as tall as the taller of its two labels plus 20, and twice as wide as the
        // buy label.
        float labelHeight = buyLabel.YNlBhr() > costLabel.YNlBhr() ? buyLabel.YNlBhr() : costLabel.YNlBhr();
        table.Hwhyyc(button).eamwaP(labelHeight + 20).XCgqlj(buyLabel.xfnntW() * 2.0f);
        table.jhiTND(10);
        return table;
    }

    private ShaderTable createItemButton(Perk perk) {
        ShaderTable table = new ShaderTable();
        int level = UpgradeHelper.getPerkLevel(perk, game.getGameState());
        int cost = UpgradeHelper.getPerkCost(perk, level);
        // A perk at or above its maximum level gets the highlighted background here and the
        // rainbow shader below.
        if (level >= UpgradeHelper.getPerkMaxLevel(perk))
            table.eamwaP(new IFBCMh(game.getDataManager().getMazeTextures().eamwaP("ButtonCenteredHighlight")));
        else
            table.eamwaP(new IFBCMh(game.getDataManager().getMazeTextures().eamwaP("ButtonCentered")));
        table.Hwhyyc(new LERwTt(UpgradeHelper.getPerkName(perk, game.getDataManager()), game.getDataManager().getRegularStyle())).DvCUWW().jhiTND();
        table.Hwhyyc(new LERwTt(level + "/" + UpgradeHelper.getPerkMaxLevel(perk), game.getDataManager().getRegularStyle()));
        table.FYTDaw();

        LERwTt description = new LERwTt(UpgradeHelper.getPerkDescription(perk, game.getDataManager(), level), game.getDataManager().getAccentStyle());
        // left alignment
        description.cNPYAC(8);
        description.WLcnOh(true);
        table.Hwhyyc(description).oUjUBx().cNPYAC();

        com.badlogic.gdx.scenes.scene2d.ui.NiwbyP button = new com.badlogic.gdx.scenes.scene2d.ui.NiwbyP(game.getDataManager().getCheckStyle());
        gKyDsc buttonContent = new gKyDsc();
        LERwTt upgradeLabel;
        // Stays null for a maxed perk, since no cost is shown then; the height calculation further
        // down relies on that null.
        LERwTt costLabel = null;
        // A maxed perk's button is always disabled and shows only the upgraded label.
        if (level >= UpgradeHelper.getPerkMaxLevel(perk)) {
            button.Hwhyyc(true);
            upgradeLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonUpgraded"), game.getDataManager().getRegularStyle());
            buttonContent.WLcnOh(upgradeLabel);
            table.setShader(shader);
        } else {
            if (game.getGameState().getEnergy() >= cost) {
                upgradeLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonUpgrade"), game.getDataManager().getRegularStyle());
                buttonContent.WLcnOh(upgradeLabel);
                costLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getAccentStyle());
            } else {
                upgradeLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonUpgrade"), game.getDataManager().getRegularStyle());
                buttonContent.WLcnOh(upgradeLabel);
                costLabel = new LERwTt(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getCreditsFont());
                button.Hwhyyc(true);
            }
            buttonContent.WLcnOh(costLabel);
        }
        button.Hwhyyc(buttonContent);
        button.eamwaP(new UpgradeClickListener(game.getGameState(), perk, button, this));
        // Without a cost label the height comes from the upgrade label alone.
        float labelHeight = costLabel != null ? (upgradeLabel.YNlBhr() > costLabel.YNlBhr() ? upgradeLabel.YNlBhr() : costLabel.YNlBhr()) : upgradeLabel.YNlBhr();
        table.Hwhyyc(button).eamwaP(labelHeight + 20).XCgqlj(upgradeLabel.xfnntW() * 2.0f);
        table.jhiTND(10);
        return table;
    }

    @Override
    public void Hwhyyc() {
        super.Hwhyyc();

    }

    @Override
    public void WLcnOh() {
        super.WLcnOh();
    }

    @Override
    public void XCgqlj() {
        super.XCgqlj();
    }

    @Override
    public void cNPYAC() {
        super.cNPYAC();
        // Removing the stage from input on hide keeps this screen from reacting to touches while
        // another screen is shown.
        game.removeActor(stage);
    }

    @Override
    public void eamwaP() {
        super.eamwaP();
        // Values are refreshed on every show so energy, levels and button states match purchases
        // made before returning here.
        refreshValues();
        game.addActor(stage);
        // The background tween runs first; its callback starts the table tween, and only that
        // second tween's completion sets ready.
        dPdsJq.dPdsJq.bhqZqV.eamwaP(background, 4, 0.8f).WLcnOh(1.0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {

            dPdsJq.dPdsJq.OlKYrC completeCallback = new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int callType, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    // ready becomes true only after both tweens have finished.
                    ready = true;
                }
            };

            @Override
            public void eamwaP(int callType, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(table, 1, 0.8f).WLcnOh(0.0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(tweenManager).eamwaP(completeCallback);
            }
        }).eamwaP(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        camera.eamwaP();
        frameCamera.eamwaP();
        tweenManager.eamwaP(delta);
        stage.eamwaP(delta);

        batch.eamwaP(frameCamera.jhiTND);
        batch.eamwaP();

        background.eamwaP(batch);
        for (PlacedRegion placedRegion : fogEffect.getAttachments())
            placedRegion.region.eamwaP(batch, delta);

        batch.XCgqlj();

        batch.eamwaP(camera.jhiTND);
        batch.eamwaP();

        batch.XCgqlj();

        // The fade runs after stage.eamwaP(delta) so it uses the scroll position from this frame.
        updateItemFade();

        // the shader time wraps around after a full animation cycle
        time += delta;
        // 8π is the wrap point for the time passed to the shader; resetting keeps the float from
        // growing without bound.
        if (time >= 8 * Math.PI)
            time = 0;

        shader.cNPYAC();
        shader.eamwaP("u_time", time);
        shader.jhiTND();

        stage.eamwaP();
    }

    /**
     * src is ignored; the action always runs at once.
     */
    public void runAction(ScreenType src, Action action) {
        action.perform();
    }

    @Override
    public boolean keyDown(int keycode) {
        // back key
        if (keycode == 4) {
            Action action = new Action() {
                @Override
                public void perform() {
                    game.getGameState().save();
                    game.changeScreen(ScreenType.MainMenuScreen, ScreenType.Perks);
                }
            };
            runAction(ScreenType.MainMenuScreen, action);
            return true;
        }
        return false;
    }

    /**
     * The energy label is updated first, then every row built at construction is rebuilt; a perk
     * or addon missing from this list would keep stale values.
     */
    protected void refreshValues() {
        energyLabel.RCTCkW().eamwaP(game.getDataManager().translate("perkScreenCollectedEnergy") + game.getGameState().getEnergy());
        refreshItem(Perk.Items);
        refreshItem(Perk.ItemDuration);
        refreshItem(Perk.Health);
        refreshItem(Perk.Healing);
        refreshItem(Perk.Energy);
        refreshPerk(Addon.MovementBoost);
        refreshPerk(Addon.SecondChance);
    }
}
