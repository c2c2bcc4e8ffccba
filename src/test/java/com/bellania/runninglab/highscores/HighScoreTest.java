/*
 * Drives the game to the high-score screen through a Robolectric phone driver and reads page one's
 * labels in tree order. One test seeds the score board with four entries before launch and expects
 * them ranked by score, with the player's own runs under the set name. The other writes a plain
 * JSON list into the score file and expects an empty page. Each test builds its driver in
 * openHighScores, and the After hook stops it.
 */
package com.bellania.runninglab.highscores;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The high-score screen's first page: the device's encrypted top list, with the player's own runs under their name. */
@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

    private GameDriver phone;

    @After
    public void stopPhone() {
        if (phone != null) phone.stop();
    }

    private void openHighScores() {
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        phone.run(1500);
        phone.tap(phone.button("highscores"));
        phone.waitFor(HighScoreScreen.class);
    }

    /** The texts of page 1's list, row by row (rank, name, score, blank), below its title. */
    private List<String> pageOneRows() {
        // The title is found by its translated text, and its parent group is taken as the page, so
        // only that page's labels are read; the title's own text is then removed once.
        String title = phone.onRender(() -> phone.game().getDataManager().translate("highscores"));
        Label titleLabel = phone.label(phone.stage(), title);
        Group page = phone.onRender(titleLabel::getParent);
        return phone.onRender(() -> {
            List<String> out = new ArrayList<>();
            collect(page, out);
            out.remove(title);
            return out;
        });
    }

    /**
     * Depth-first walk: a Label adds its text, and a Group recurses into its children in order, so
     * rows come out in child order; other actors add nothing.
     */
    private static void collect(Actor actor, List<String> out) {
        if (actor instanceof Label) out.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, out);
    }

    @Test
    public void showsTheLocalTopListWithThePlayersOwnRunsUnderTheirName() {
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
            // the runs this device has seen, stored through the game's own list
            ScoreBoard.getInstance().addPlayerScore(1234);
            ScoreBoard.getInstance().addPlayerScore(800);
            ScoreBoard.getInstance().addScore("Alice", 2000);
            ScoreBoard.getInstance().addScore("Averyveryverylongname_30chars", 500);
        });
        openHighScores();

        // Scores sort as 2000, 1234, 800, 500, and each row gives four labels ending in a blank
        // one. The 29-character name keeps its first 22 characters plus "...".
        assertEquals(List.of(
                "1.", "Alice", "2000", "",
                "2.", "Tester", "1234", "",
                "3.", "Tester", "800", "",
                "4.", "Averyveryverylongname_...", "500", ""), pageOneRows());

        phone.back();
        phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void dropsAScoreListNotWrittenByTheGame() throws Exception {
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
        });
        // a list edited by hand as plain JSON, in the game's score file
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "6ce6c5836e065f037aef83732066dcbc4011db0d.json");
        Files.write(file.toPath(), "[{\"NAME\":\"Mallory\",\"SCORE\":99999}]".getBytes(StandardCharsets.UTF_8));
        openHighScores();

        assertEquals(List.of(), pageOneRows());
    }
}
