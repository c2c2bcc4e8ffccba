/*
 * Builds the high-score page: a heading label above a fixed-size scroll area that lists the
 * player's top scores as ranked rows. loadScores rebuilds every row from ScoreBoard, with long
 * names shrunk or cut. fadeRows sets each row's alpha from its distance to the visible top and
 * bottom edges. The screen calls draw every frame, which reruns that fade, and calls loadScores on
 * each show.
 */
package com.bellania.runninglab.highscores;

import static com.badlogic.gdx.Gdx.graphics;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;

import java.util.ArrayList;

public class ScoreTable {
    private VerticalGroup root;
    private Table rows;
    private ScrollPane scrollPane;
    private Container<Table> scrollContainer;
    /**
     * Scroll value of the last fade pass; -1 forces the next pass to run.
     */
    private float lastScroll = -1;
    private RunningLabGame game;

    public ScoreTable(RunningLabGame game) {
        this.game = game;
        GameAssets assets = game.getDataManager();
        root = new VerticalGroup();
        // Top padding scales with screen height via the shared UI scale.
        root.pad(graphics.getHeight() * GameAssets.getUiScale(), 0, 0, 0);
        root.addActor(new Label(assets.translate("highscores"), assets.getButtonLabel()));
        scrollContainer = new Container<Table>(new Table());
        scrollContainer.setSize(graphics.getWidth(), graphics.getHeight() * 0.76f);
        scrollContainer.padTop(graphics.getHeight() * 0.06f);
        rows = new Table();
        scrollPane = new ScrollPane(rows, assets.getScrollStyle());

        rows.pad(graphics.getWidth() * 0.03f).defaults().expandX().padTop(graphics.getWidth() * 0.006f);
        // The scroll pane is pinned to full width and 76% of the height by both size and minSize,
        // so the row table cannot resize it.
        this.scrollContainer.getActor().add(scrollPane).size(graphics.getWidth(), graphics.getHeight() * 0.76f).minSize(graphics.getWidth(), graphics.getHeight() * 0.76f);
        scrollContainer.getActor().row().padTop(graphics.getWidth() * 0.006f).padBottom(graphics.getWidth() * 0.006f);
        root.addActor(scrollContainer);
    }

    // Fades out rows that are scrolled close to the top or bottom edge of the list
    private void fadeRows() {
        // The fade is recalculated only when the list is taller than its viewport and the scroll
        // position has changed since the last pass. lastScroll starts at -1 so the first pass
        // always runs.
        if (scrollPane.getHeight() < rows.getHeight() && lastScroll != scrollPane.getVisualScrollX()) {
            lastScroll = scrollPane.getVisualScrollX();
            for (int i = 0; i < rows.getChildren().size; ++i) {
                // Takes the smaller of two margins, each measured in row heights, as alpha: the
                // distance below the top edge (with 70% of the row counted) and the distance above
                // the bottom edge (with 30% counted). It is clamped to 0..1, so with rows 50 px
                // tall a 25 px margin gives alpha 0.5, and a row a full height inside both edges
                // is opaque.
                float a = MathUtils.clamp(Math.min((rows.getHeight() - rows.getChildren().get(i).getY() - rows.getChildren().get(i).getHeight() * 0.7f - lastScroll) / rows.getChildren().get(i).getHeight(), (rows.getChildren().get(i).getY() + rows.getChildren().get(i).getHeight() * 0.3f - (rows.getHeight() - (lastScroll + scrollPane.getHeight()))) / rows.getChildren().get(i).getHeight()), 0, 1);
                rows.getChildren().get(i).setColor(1, 1, 1, a);
            }
        }
    }

    public Actor getRoot() {
        return root;
    }

    public void dispose() {

    }

    public void loadScores() {
        rows.clearChildren();
        // Empty padded cell that leaves 3% of the height of space above the first score row.
        rows.add().padBottom(graphics.getHeight() * 0.03f);

        ArrayList<ScoreEntry> scores = ScoreBoard.getInstance().getTopScores(game.getGameState().getPlayerName());
        // i is advanced inside the rank label's ++i, which prints the 1-based rank; the loop shows
        // at most ScoreBoard.MAX_SCORES entries.
        for (int i = 0; i < Math.min(ScoreBoard.MAX_SCORES, scores.size());) {
            ScoreEntry entry = scores.get(i);
            String name = entry.getName();
            Label.LabelStyle nameStyle = this.game.getDataManager().getLabelStyle();
            // Names over 18 characters use the smaller style, and names over 25 are cut to 22
            // characters plus "...", so a 30-character name ends up 25 characters long in the
            // small style.
            if (name.length() > 18) {
                nameStyle = this.game.getDataManager().getSmallLabel();
            }
            if (name.length() > 25) {
                name = name.substring(0, 22) + "...";
            }
            String value = "" + entry.getScore();
            Label.LabelStyle valueStyle = this.game.getDataManager().getNumberLabel();
            rows.row().minWidth(100.0f);
            rows.add(new Label((++i) + ".", this.game.getDataManager().getLabelStyle())).align(Align.right).minWidth(graphics.getWidth() * 0.1f);
            rows.add(new Label(name, nameStyle)).maxWidth(graphics.getWidth() * 0.55f).left().minWidth(graphics.getWidth() * 0.55f);
            rows.add(new Label(value, valueStyle)).right().minWidth(graphics.getWidth() * 0.2f);
            // Empty spacer column; together the four columns take 10 + 55 + 20 + 10 = 95% of the
            // width.
            rows.add(new Label("", valueStyle)).right().minWidth(graphics.getWidth() * 0.1f);
        }
        rows.row();
        rows.add().padBottom(graphics.getHeight() * 0.03f);
        fadeRows();
        // The new rows are laid out at the next draw, whose fade pass must run even when the
        // scroll position is the one of the last pass.
        lastScroll = -1;
    }

    /**
     * Reruns the fade pass each frame; it does nothing while the list fits its viewport or the
     * scroll has not changed.
     */
    public void draw(float delta, TweenManager tweenManager, SpriteBatch batch, float scrollX, float pageX) {
        fadeRows();
    }
}
