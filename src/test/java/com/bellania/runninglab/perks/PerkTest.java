/*
 * Drives the game through its perks shop and checks what each purchase costs, how the collected
 * energy and the shown levels and counts change, and that purchases survive leaving the shop and
 * relaunching. Each test first seeds the saved settings through GameDriver.beforeLaunch, then
 * launchIntoShop starts the game and walks from the main menu to PerkScreen. A row is found by
 * matching its first Label against a translated title, its texts are read by a depth-first walk
 * over its labels, and a purchase is a tap on the Button that is a direct child of that row. The
 * single driver lives in the phone field, which restart and the second test replace and stopPhone
 * stops after each test.
 */
package com.bellania.runninglab.perks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.levelselect.PlayerSettings;
import com.bellania.runninglab.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The perks shop: spending collected energy on perks and addons, its refusals, and keeping the purchases. */
@RunWith(RobolectricTestRunner.class)
public class PerkTest {

    private GameDriver phone;

    @After
    public void stopPhone() {
        // The null check covers a test that failed before any driver was built.
        if (phone != null) phone.stop();
    }

    /** Starts the game (the player has a name and accepted the policy) and opens the shop from the main menu. */
    private void launchIntoShop() {
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        phone.run(1500);
        // The shop is entered through the menu's perksScreen button, so each test also passes the
        // path a player takes.
        phone.tap(phone.button("perksScreen"));
        phone.waitFor(PerkScreen.class);
    }

    private void restart() {
        phone.stop();
        // Clearing the field before relaunching means that if the new GameDriver fails to build,
        // stopPhone finds null instead of stopping the old driver a second time.
        phone = null;
        launchIntoShop();
    }

    private String energyShown() {
        // The prefix is the translated start of the energy label, read from the game like every
        // other value here.
        String prefix = phone.onRender(() -> phone.game().getDataManager().translate("perkScreenCollectedEnergy"));
        // Cuts the prefix off the text of the label that phone.label returns: with prefix P and
        // text P followed by 250, the result is "250"; a text shorter than the prefix would make
        // substring throw.
        return phone.label(phone.stage(), prefix).getText().toString().substring(prefix.length());
    }

    /** The shop's row whose title is the translation of the key. */
    private ShaderTable row(String key) {
        // Matching on the translated title keeps the lookup tied to what the screen shows,
        // whatever the data manager's language is.
        String title = phone.onRender(() -> phone.game().getDataManager().translate(key));
        // Label.getText returns a StringBuilder, so contentEquals compares characters where equals
        // would compare identity; only a table whose first child is the title Label matches, so a
        // title placed later or nested deeper is not seen.
        return phone.find(phone.stage(), ShaderTable.class,
                t -> t.getChildren().get(0) instanceof Label && title.contentEquals(((Label) t.getChildren().get(0)).getText()));
    }

    /** Every text a row shows, in order. */
    private List<String> texts(ShaderTable row) {
        // The walk runs inside onRender, as every other read of game objects in this class does.
        return phone.onRender(() -> {
            List<String> out = new ArrayList<>();
            collect(row, out);
            return out;
        });
    }

    /**
     * Pre-order and depth-first, so texts come out in the row's child order: index 0 is the title,
     * since row matched on it, and index 1 is the level or count, such as "1/20" or "2".
     */
    private static void collect(Actor actor, List<String> out) {
        if (actor instanceof Label) out.add(((Label) actor).getText().toString());
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, out);
    }

    private Button buyButton(ShaderTable row) {
        // Only a Button whose direct parent is the row matches, so buttons of other rows, or ones
        // nested deeper in this row, are not taken.
        return phone.find(phone.stage(), Button.class, b -> b.getParent() == row);
    }

    private String text(String key) {
        return phone.onRender(() -> phone.game().getDataManager().translate(key));
    }

    @Test
    public void buysAPerkAndAnAddonWithEnergyAndKeepsThemAfterARestart() {
        // Called before launchIntoShop, so the game starts from these saved values: a name and an
        // accepted policy skip the first start, and 250 energy pays for both purchases below.
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
            s.setCollectedEnergy(250);
        });
        launchIntoShop();
        assertEquals("250", energyShown());
        // At level 0 of 20 the cost is 10, shown as the translated cost word followed directly by
        // the number.
        assertTrue(texts(row("perksNameItems")).containsAll(List.of("0/20", text("perkScreenButtonCost") + 10)));

        phone.tap(buyButton(row("perksNameItems")));
        // 250 - 10 = 240.
        assertEquals("240", energyShown());
        // one level up, and the next level costs more
        assertTrue(texts(row("perksNameItems")).containsAll(List.of("1/20", text("perkScreenButtonCost") + 20)));

        // The movement boost costs 100 here: 240 - 100 = 140, and the row's second text, its
        // count, reads 2.
        phone.tap(buyButton(row("addonsNameMovementBoost")));
        assertEquals("140", energyShown());
        assertEquals("2", texts(row("addonsNameMovementBoost")).get(1));

        // The shop is left by the system back action, so the relaunch checks what was kept on that
        // way out.
        phone.back();
        phone.waitFor(MainMenuScreen.class);

        // A fresh driver must show the same 140, level 1/20 and count 2, so these values were
        // stored, not only held on screen.
        restart();
        assertEquals("140", energyShown());
        assertEquals("1/20", texts(row("perksNameItems")).get(1));
        assertEquals("2", texts(row("addonsNameMovementBoost")).get(1));
    }

    @Test
    public void refusesWhatTheEnergyCannotPayAndAMaxedPerk() {
        // 100 energy is less than the second-chance addon's price and exactly the movement
        // boost's, and level 20 is the items perk's top level.
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
            s.setCollectedEnergy(100);
            s.setPerkItemsLevel(20);
        });
        launchIntoShop();

        // short of energy: the button is off and a tap changes nothing
        Button secondChance = buyButton(row("addonsNameSecondChance"));
        assertTrue(phone.onRender(secondChance::isDisabled));
        // The tap after the isDisabled check proves the disabled button also ignores input: energy
        // stays 100 and the count stays 1.
        phone.tap(secondChance);
        assertEquals("100", energyShown());
        assertEquals("1", texts(row("addonsNameSecondChance")).get(1));

        // a perk at its top level shows as upgraded and cannot be bought again
        List<String> items = texts(row("perksNameItems"));
        // At the top level the row shows 20/20 and the translated upgraded text.
        assertTrue(items.containsAll(List.of("20/20", text("perkScreenButtonUpgraded"))));
        Button maxed = buyButton(row("perksNameItems"));
        assertTrue(phone.onRender(maxed::isDisabled));
        phone.tap(maxed);
        assertEquals("100", energyShown());

        // exactly enough energy buys; then nothing is affordable any more
        Button boost = buyButton(row("addonsNameMovementBoost"));
        assertFalse(phone.onRender(boost::isDisabled));
        // 100 - 100 = 0, so a price equal to the energy held is accepted.
        phone.tap(boost);
        assertEquals("0", energyShown());
        assertEquals("2", texts(row("addonsNameMovementBoost")).get(1));
        Button health = buyButton(row("perksNameHealth"));
        // With 0 energy the health perk is refused and its level stays 0/20.
        assertTrue(phone.onRender(health::isDisabled));
        phone.tap(health);
        assertEquals("0/20", texts(row("perksNameHealth")).get(1));

        // leaving by the screen's own back button keeps the purchase as well
        phone.tap(phone.find(phone.stage(), ImageButton.class, b -> true));
        phone.waitFor(MainMenuScreen.class);
        phone.stop();
        // Built directly rather than through restart, so the saved state is read on the main menu
        // without opening the shop; the field now holds this driver, so stopPhone stops it.
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        PlayerSettings saved = phone.game().getGameState();
        // The (int) casts unbox the results so assertEquals compares two numbers instead of an int
        // with a boxed Integer.
        assertEquals(0, (int) phone.onRender(saved::getEnergy));
        assertEquals(2, (int) phone.onRender(saved::getAddonsMovementBoost));
        // Still 1 because the disabled tap bought nothing.
        assertEquals(1, (int) phone.onRender(saved::getAddonsSecondChance));
        assertEquals(20, (int) phone.onRender(saved::getPerkItemsLevel));
        assertEquals(0, (int) phone.onRender(saved::getPerkHealthLevel));
    }
}
