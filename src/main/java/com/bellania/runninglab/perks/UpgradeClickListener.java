/*
 * Handles a click on a shop button for one perk or one add-on. Which constructor was used decides
 * the branch, since only one of perk and addon is set. A click disables the button, compares the
 * player's energy with the price from UpgradeHelper, deducts the cost, applies the upgrade through
 * UpgradeHelper and asks the PerkScreen to refresh its values.
 */
package com.bellania.runninglab.perks;

import com.bellania.runninglab.levelselect.PlayerSettings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UpgradeClickListener extends ClickListener {
    Perk perk = null;
    Addon addon = null;
    Button button;
    PlayerSettings player;
    PerkScreen screen;

    public UpgradeClickListener(PlayerSettings player, Addon addon, Button button, PerkScreen screen){
        this.player = player;
        this.addon = addon;
        this.button = button;
        this.screen = screen;
    }

    public UpgradeClickListener(PlayerSettings player, Perk perk, Button button, PerkScreen screen){
        this.player = player;
        this.perk = perk;
        this.button = button;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The button is disabled before anything is charged and is not re-enabled on any path
        // here, so a disabled button ignores further clicks.
        if(button.isDisabled() == false){
            button.setDisabled(true);

            int energy = player.getEnergy();
            if(perk != null){
                int cost = UpgradeHelper.getNextPerkCost(perk, player);
                // With too little energy, or the perk at its top level, the button stays disabled
                // and nothing is charged or refreshed.
                if(energy < cost || UpgradeHelper.getPerkLevel(perk, player) >= UpgradeHelper.getPerkMaxLevel(perk))
                    return;
                // Example: energy 50 with the perk at level 2 gives cost (2+1)*10 = 30, leaving 20
                // energy.
                player.setCollectedEnergy(energy - cost);
                UpgradeHelper.upgradePerk(perk, player);
            }
            else if(addon != null){
                int cost = UpgradeHelper.getAddonCost(addon);
                // Add-ons have a fixed price and no level cap, so only energy is checked.
                if(energy < cost)
                    return;
                player.setCollectedEnergy(energy - cost);
                UpgradeHelper.grantAddon(addon, player);
            } else {
                // A listener with neither a perk nor an add-on leaves the button disabled and
                // changes nothing else.
                return;
            }

            screen.refreshValues();
        }
    }
}
