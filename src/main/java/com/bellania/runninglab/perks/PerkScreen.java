/*
 * Builds a scrollable upgrade shop that lists two addons and five perks as rows, each showing a
 * name, a level, a description and a buy or upgrade button that is disabled when the stored energy
 * is below the cost. The constructor lays out a title, an energy label and a scroll pane of rows,
 * and stores each row's table cell in a map keyed by its addon or perk. refreshValues, run from
 * show, rebuilds those rows in place from the current game state. render draws the background and
 * fog, fades rows near the scroll pane's edges, advances the time uniform of the rainbow shader
 * used by maxed perk rows, and then draws the stage. Leaving through the back button or the Back
 * key saves the game state and switches to the main menu.
 */
package com.bellania.runninglab.perks;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.tween.ActorTweenAccessor;

import java.util.HashMap;

public class PerkScreen extends BaseScreen {

    /**
     * Seconds fed to the shader's u_time uniform; render resets it to 0 once it reaches 8π.
     */
    private float time;
    /**
     * Scroll Y seen at the last fade pass; it starts at -1, which differs from an unscrolled
     * pane's 0, so the first qualifying frame computes the alphas.
     */
    private float lastScroll = -1f;

    private ImageButton backButton = new ImageButton(game.getDataManager().getBackButton());
    /**
     * Cells holding each perk's row, so refreshPerk can replace the row's actor without rebuilding
     * the table.
     */
    private HashMap<Perk, Cell<ShaderTable>> perkButtons;
    private HashMap<Addon, Cell<ShaderTable>> addonButtons;
    /**
     * Applied only to rows of perks at their maximum level; its u_time is updated every frame in
     * render.
     */
    private ShaderProgram shader;
    private VerticalGroup content;
    private Container<Label> energyLabel;
    private Container<Table> scrollContainer;
    private Table perkTable;
    private ScrollPane scrollPane;

    public PerkScreen(RunningLabGame game) {
        super(game);
        backButton.setSize(stage.getCamera().viewportWidth * GameAssets.getBackButtonWidth(), stage.getCamera().viewportHeight * GameAssets.getHeightFactor());
        // x is minus the button's own width, so it starts fully off the left edge until show
        // slides it to 0; y sits at 88% of the viewport height.
        backButton.setPosition(-GameAssets.getBackButtonWidth() * stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.88f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // runAction performs the action directly, so the save and the screen change happen
                // on the click itself.
                Action action = new Action() {
                    @Override
                    public void perform() {
                        // The game state is saved before the screen change, so the purchases
                        // made here are kept.
                        game.getGameState().save();
                        // The first argument is the target screen and the second is the screen
                        // being left.
                        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.Perks);
                    }
                };
                runAction(ScreenType.MainMenuScreen, action);
            }
        });
        perkButtons = new HashMap<Perk, Cell<ShaderTable>>();
        addonButtons = new HashMap<Addon, Cell<ShaderTable>>();
        this.game = game;
        GameAssets assets = game.getDataManager();
        shader = game.getDataManager().getRainbowShader();

        content = new VerticalGroup();
        // Top padding scales with the screen height through the UI scale factor.
        content.pad(Gdx.graphics.getHeight() * GameAssets.getUiScale(), 0, 0, 0);

        content.addActor(new Label(assets.translate("perksScreen"), assets.getButtonLabel()));
        // The text is a translated prefix followed by the raw energy number; refreshValues
        // rewrites it the same way when the screen is shown.
        energyLabel = new Container<>(new Label(game.getDataManager().translate("perkScreenCollectedEnergy") + game.getGameState().getEnergy(), game.getDataManager().getRegularStyle()));
        energyLabel.padTop(Gdx.graphics.getHeight() * 0.04f);
        content.addActor(energyLabel);

        // The container's inner table holds the scroll pane at full width and 80% of the screen
        // height.
        scrollContainer = new Container<>(new Table());
        scrollContainer.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.8f);
        scrollContainer.padTop(Gdx.graphics.getHeight() * 0.04f);
        perkTable = new Table();
        scrollPane = new ScrollPane(perkTable, game.getDataManager().getScrollStyle());
        scrollPane.setWidth(Gdx.graphics.getWidth());
        scrollPane.setFadeScrollBars(true);
        // Empty cells with top padding act as spacers, so the order of the adds below gives the
        // row order: spacer, addons, separator, spacer, perks, spacer.
        perkTable.add().padTop(30);
        perkTable.row();
        addAddon(Addon.MovementBoost);
        addAddon(Addon.SecondChance);
        // The separator uses the same 90% width as the refreshed rows, so the column keeps one
        // width.
        perkTable.add(new Image(game.getDataManager().getMazeTextures().findRegion("HorizontalSeperator"))).prefWidth(Gdx.graphics.getWidth() * 0.9f).minWidth(Gdx.graphics.getWidth() * 0.9f);
        perkTable.row();
        perkTable.add().padTop(20);
        perkTable.row();
        addPerk(Perk.Items);
        addPerk(Perk.ItemDuration);
        addPerk(Perk.Health);
        addPerk(Perk.Healing);
        addPerk(Perk.Energy);
        perkTable.row();
        perkTable.add().padTop(30);
        // Setting both size and minSize keeps the pane at full width and 80% height whatever the
        // size of its content.
        scrollContainer.getActor().add(scrollPane).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.8f).minSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() * 0.8f);
        scrollContainer.getActor().row().padTop(Gdx.graphics.getWidth() * 0.006f).padBottom(Gdx.graphics.getWidth() * 0.006f);
        content.addActor(scrollContainer);
        content.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The back button is added after the content, so it is drawn on top and hit-tested first.
        stage.addActor(content);
        stage.addActor(backButton);
    }

    // Fades the rows of the perk table out towards the top and bottom edges of the scroll pane
    private void updateItemFade() {
        // Alphas are recomputed only when the content is taller than the pane and the scroll has
        // changed since the last pass; otherwise every row keeps its current alpha.
        if (scrollPane.getHeight() < perkTable.getHeight() && lastScroll != scrollPane.getScrollY()) {
            lastScroll = scrollPane.getScrollY();
            for (int i = 0; i < perkTable.getChildren().size; ++i) {
                // The first term measures, in row heights, how far the point 30% up the row lies
                // below the visible top edge; the second measures how far the point 70% up the row
                // lies above the visible bottom edge, which is at table height minus scroll minus
                // pane height. For example, with a table height of 1000, a pane height of 800,
                // scroll 0 and a 100-high row at y 150, the second term is (150 + 70 - 200) / 100
                // = 0.2, so that row is drawn at alpha 0.2.
                float alpha = MathUtils.clamp(Math.min((perkTable.getHeight() - perkTable.getChildren().get(i).getY() - perkTable.getChildren().get(i).getHeight() * 0.3f - lastScroll) / perkTable.getChildren().get(i).getHeight(), (perkTable.getChildren().get(i).getY() + perkTable.getChildren().get(i).getHeight() * 0.7f - (perkTable.getHeight() - (lastScroll + scrollPane.getHeight()))) / perkTable.getChildren().get(i).getHeight()), 0, 1);
                perkTable.getChildren().get(i).setColor(1, 1, 1, alpha);
            }
        }
    }

    // Replaces the row with a freshly built one, keeping the old row's color (and fade)
    private void refreshAddon(Addon addon) {
        Table button = createAddonButton(addon);
        // The color has to be read before the old actor is cleared from the cell; copying it keeps
        // the fade, because updateItemFade recomputes alphas only after the scroll changes.
        Color color = addonButtons.get(addon).getActor().getColor();
        if (addonButtons.get(addon) != null) {
            // The new actor takes the old row's place, and the width constraints are applied again
            // to the cell.
            addonButtons.get(addon).clearActor().setActor(button).prefWidth(Gdx.graphics.getWidth() * 0.9f).minWidth(Gdx.graphics.getWidth() * 0.9f);
            button.setColor(color);
        }
    }

    /**
     * Works like refreshAddon, but for a perk row and the perkButtons map.
     */
    private void refreshPerk(Perk perk) {
        Table button = createPerkButton(perk);
        Color color = perkButtons.get(perk).getActor().getColor();
        if (perkButtons.get(perk) != null) {
            perkButtons.get(perk).clearActor().setActor(button).prefWidth(Gdx.graphics.getWidth() * 0.9f).minWidth(Gdx.graphics.getWidth() * 0.9f);
            button.setColor(color);
        }
    }

    /**
     * The cell is kept in addonButtons so refreshAddon can later swap its row in place; each addon
     * should be added once, as a second add would overwrite the stored cell.
     */
    private void addAddon(Addon addon) {
        ShaderTable table = createAddonButton(addon);
        Cell<ShaderTable> cell = perkTable.add(table);
        addonButtons.put(addon, cell);
        perkTable.row();
        perkTable.add().padTop(20);
        perkTable.row();
    }

    /**
     * The cell is kept in perkButtons so refreshPerk can later swap its row in place; each perk
     * should be added once, as a second add would overwrite the stored cell.
     */
    private void addPerk(Perk perk) {
        ShaderTable table = createPerkButton(perk);
        Cell<ShaderTable> cell = perkTable.add(table);
        perkButtons.put(perk, cell);
        perkTable.row();
        perkTable.add().padTop(20);
        perkTable.row();
    }

    private ShaderTable createAddonButton(Addon addon) {
        ShaderTable table = new ShaderTable();
        // Addon cost does not depend on level, while perk cost in createPerkButton is computed per
        // level.
        int level = UpgradeHelper.getAddonLevel(addon, game.getGameState());
        int cost = UpgradeHelper.getAddonCost(addon);
        table.setBackground(new TextureRegionDrawable(game.getDataManager().getMazeTextures().findRegion("ButtonCentered")));
        table.add(new Label(UpgradeHelper.getAddonName(addon, game.getDataManager()), game.getDataManager().getRegularStyle())).expandX().left();
        // The level is shown as a bare number because addons have no maximum here, unlike the
        // level/max text of perks.
        table.add(new Label("" + level, game.getDataManager().getRegularStyle()));
        table.row();

        Label description = new Label(UpgradeHelper.getAddonDescription(addon, game.getDataManager()), game.getDataManager().getAccentStyle());
        description.setAlignment(Align.left);
        description.setWrap(true);
        table.add(description).fillX().left();

        Button button = new Button(game.getDataManager().getInnerButtonStyle());
        VerticalGroup buttonContent = new VerticalGroup();
        Label buyLabel;
        Label costLabel;
        // Both branches show the same buy label. With enough energy the cost uses the accent
        // style; otherwise it uses the small style and the button is disabled.
        if (game.getGameState().getEnergy() >= cost) {
            buyLabel = new Label(game.getDataManager().translate("perkScreenButtonBuy"), game.getDataManager().getRegularStyle());
            buttonContent.addActor(buyLabel);
            costLabel = new Label(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getAccentStyle());
            buttonContent.addActor(costLabel);
        } else {
            buyLabel = new Label(game.getDataManager().translate("perkScreenButtonBuy"), game.getDataManager().getRegularStyle());
            buttonContent.addActor(buyLabel);
            costLabel = new Label(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getSmallLabel());
            button.setDisabled(true);
            buttonContent.addActor(costLabel);
        }
        button.add(buttonContent);
        // The listener receives the game state, the addon, the button and this screen.
        button.addListener(new UpgradeClickListener(game.getGameState(), addon, button, this));
        // The button is as wide as the wider of its two labels plus 20, and twice as tall as the
        // buy label.
        float labelWidth = buyLabel.getWidth() > costLabel.getWidth() ? buyLabel.getWidth() : costLabel.getWidth();
        table.add(button).width(labelWidth + 20).height(buyLabel.getHeight() * 2.0f);
        table.pad(10);
        return table;
    }

    private ShaderTable createPerkButton(Perk perk) {
        ShaderTable table = new ShaderTable();
        int level = UpgradeHelper.getPerkLevel(perk, game.getGameState());
        // The cost is looked up for the current level, so it changes as the perk levels up.
        int cost = UpgradeHelper.getPerkCost(perk, level);
        // A maxed perk gets the highlighted background here and the rainbow shader further down.
        if (level >= UpgradeHelper.getPerkMaxLevel(perk))
            table.setBackground(new TextureRegionDrawable(game.getDataManager().getMazeTextures().findRegion("ButtonCenteredHighlight")));
        else
            table.setBackground(new TextureRegionDrawable(game.getDataManager().getMazeTextures().findRegion("ButtonCentered")));
        table.add(new Label(UpgradeHelper.getPerkName(perk, game.getDataManager()), game.getDataManager().getRegularStyle())).expandX().left();
        table.add(new Label(level + "/" + UpgradeHelper.getPerkMaxLevel(perk), game.getDataManager().getRegularStyle()));
        table.row();

        // The description text also depends on the current level.
        Label description = new Label(UpgradeHelper.getPerkDescription(perk, game.getDataManager(), level), game.getDataManager().getAccentStyle());
        description.setAlignment(Align.left);
        description.setWrap(true);
        table.add(description).fillX().left();

        Button button = new Button(game.getDataManager().getInnerButtonStyle());
        VerticalGroup buttonContent = new VerticalGroup();
        Label upgradeLabel;
        // Stays null for a maxed perk, since no cost is shown then; the width calculation further
        // down relies on that null.
        Label costLabel = null;
        // A maxed perk shows only the disabled "upgraded" label, with no cost.
        if (level >= UpgradeHelper.getPerkMaxLevel(perk)) {
            button.setDisabled(true);
            upgradeLabel = new Label(game.getDataManager().translate("perkScreenButtonUpgraded"), game.getDataManager().getRegularStyle());
            buttonContent.addActor(upgradeLabel);
            table.setShader(shader);
        } else {
            // Below the maximum, the same energy-against-cost check as for addons picks the cost
            // style and whether the button is disabled.
            if (game.getGameState().getEnergy() >= cost) {
                upgradeLabel = new Label(game.getDataManager().translate("perkScreenButtonUpgrade"), game.getDataManager().getRegularStyle());
                buttonContent.addActor(upgradeLabel);
                costLabel = new Label(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getAccentStyle());
            } else {
                upgradeLabel = new Label(game.getDataManager().translate("perkScreenButtonUpgrade"), game.getDataManager().getRegularStyle());
                buttonContent.addActor(upgradeLabel);
                costLabel = new Label(game.getDataManager().translate("perkScreenButtonCost") + cost, game.getDataManager().getSmallLabel());
                button.setDisabled(true);
            }
            buttonContent.addActor(costLabel);
        }
        button.add(buttonContent);
        button.addListener(new UpgradeClickListener(game.getGameState(), perk, button, this));
        // Without a cost label the width comes from the upgrade label alone.
        float labelWidth = costLabel != null ? (upgradeLabel.getWidth() > costLabel.getWidth() ? upgradeLabel.getWidth() : costLabel.getWidth()) : upgradeLabel.getWidth();
        table.add(button).width(labelWidth + 20).height(upgradeLabel.getHeight() * 2.0f);
        table.pad(10);
        return table;
    }

    @Override
    public void dispose() {
        super.dispose();

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void hide() {
        super.hide();
        // The stage stops receiving input while the screen is hidden; show adds it back.
        game.removeInputProcessor(stage);
    }

    @Override
    public void show() {
        super.show();
        // Rows and the energy label are rebuilt before input is enabled, so they show the energy
        // and levels that the rest of the game has changed.
        refreshValues();
        game.addInputProcessor(stage);
        // The background tween runs first; its callback starts the back button tween, and only that
        // second tween's completion sets ready.
        Tween.to(background, 4, 0.8f).target(1.0f).ease(TweenEquations.easeInOutQuad).setCallback(new TweenCallback() {

            // Built once with the outer callback and attached to the second tween, so ready only
            // becomes true after both animations finish.
            TweenCallback completeCallback = new TweenCallback() {
                @Override
                public void onEvent(int callType, BaseTween<?> source) {
                    ready = true;
                }
            };

            @Override
            public void onEvent(int callType, BaseTween<?> source) {
                // Slides the back button from its off-screen start to x 0 over 0.8 seconds.
                Tween.to(backButton, ActorTweenAccessor.POSITION_X, 0.8f).target(0.0f).ease(TweenEquations.easeInOutQuad).start(tweenManager).setCallback(completeCallback);
            }
        }).start(tweenManager);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        camera.update();
        frameCamera.update();
        // Tweens advance before stage.act, so actors move to this frame's tweened positions before
        // they act and draw.
        tweenManager.update(delta);
        stage.act(delta);

        // The background and fog attachments are drawn with the frame camera, apart from the
        // stage.
        batch.setProjectionMatrix(frameCamera.combined);
        batch.begin();

        background.draw(batch);
        for (PlacedRegion placedRegion : fogEffect.getAttachments())
            placedRegion.region.draw(batch, delta);

        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.end();

        // The fade runs after stage.act(delta) so it uses the scroll position from this frame.
        updateItemFade();

        // the shader time wraps around after a full animation cycle
        time += delta;
        if (time >= 8 * Math.PI)
            time = 0;

        // The uniform is set between begin and end because the program must be bound while its
        // uniforms are set.
        shader.begin();
        shader.setUniformf("u_time", time);
        shader.end();

        // The stage is drawn last, so the UI appears over the background and fog.
        stage.draw();
    }

    /**
     * src is not read; the action is performed at once.
     */
    public void runAction(ScreenType src, Action action) {
        action.perform();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The Back key takes the same save-and-leave path as the back button; returning true
        // consumes the event.
        if (keycode == Input.Keys.BACK) {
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
        // Any other key returns false so other input processors can handle it.
        return false;
    }

    /**
     * Every row listed in the constructor is refreshed here; a perk or addon added to only one of
     * the two lists would be handled inconsistently.
     */
    protected void refreshValues() {
        energyLabel.getActor().setText(game.getDataManager().translate("perkScreenCollectedEnergy") + game.getGameState().getEnergy());
        refreshPerk(Perk.Items);
        refreshPerk(Perk.ItemDuration);
        refreshPerk(Perk.Health);
        refreshPerk(Perk.Healing);
        refreshPerk(Perk.Energy);
        refreshAddon(Addon.MovementBoost);
        refreshAddon(Addon.SecondChance);
    }
}
