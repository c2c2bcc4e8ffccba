/*
 * Holds the shop rules for perks and add-ons as static lookups: reading and writing levels on
 * PlayerSettings, caps, prices, and translation keys for names and descriptions. A perk rises one
 * level per purchase up to its cap; an add-on is a counter raised by one per grant. Bad input is
 * reported through return values rather than exceptions: -1 for a missing player or an unmatched
 * enum case, and an error string when no GameAssets is given. UpgradeClickListener combines
 * getNextPerkCost, getPerkLevel and getPerkMaxLevel to decide whether a purchase goes ahead before
 * calling upgradePerk or grantAddon.
 */
package com.bellania.runninglab.perks;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.levelselect.PlayerSettings;

public class UpgradeHelper {

    public static void upgradePerk(Perk perk, PlayerSettings player){
        if(player == null)
            return;
        int level = getPerkLevel(perk, player);
        // The cap is checked again here, so at level 20 nothing is written even if a caller
        // skipped its own check.
        if(level >= getPerkMaxLevel(perk))
            return;

        // Example: Health at level 4 is stored as 5 through setPerkHealthLevel.
        level++;

        switch(perk){
            case Items:
                player.setPerkItemsLevel(level);
                break;
            case Health:
                player.setPerkHealthLevel(level);
                break;
            case Healing:
                player.setPerkHealingLevel(level);
                break;
            case Energy:
                player.setPerkEnergyLevel(level);
                break;
            case ItemDuration:
                player.setPerkItemDurationLevel(level);
                break;
            default:
                return;
        }
    }

    public static int getPerkLevel(Perk perk, PlayerSettings player){
        if(player == null)
            return -1;

        switch (perk){
            case Items:
                return player.getPerkItemsLevel();
            case Health:
                return player.getPerkHealthLevel();
            case Healing:
                return player.getPerkHealingLevel();
            case Energy:
                return player.getPerkEnergyLevel();
            case ItemDuration:
                return player.getPerkItemDurationLevel();
            default:
                return -1;
        }
    }

    public static String getAddonDescription(Addon addon, GameAssets lang){
        if(lang == null)
            return "ERROR";
        // Only a translation key is chosen in the switch; the text shown comes from
        // lang.translate.
        String text = "";
        switch (addon){
            case MovementBoost:
                text = "addonsDescriptionMovementBoost";
                break;
            case SecondChance:
                text = "addonsDescriptionSecondChance";
                break;
            default:
                return "ERROR";
        }
        return lang.translate(text);
    }

    public static void grantAddon(Addon addon, PlayerSettings player){
        if(player == null)
            return;

        switch (addon){
            case MovementBoost:
                // Each grant adds one to the stored count, with no upper bound.
                player.setAddonsMovementBoost(player.getAddonsMovementBoost() + 1);
                break;
            case SecondChance:
                player.setAddonsSecondChance(player.getAddonsSecondChance() + 1);
                break;
            default:
                return;
        }
    }

    public static int getAddonCost(Addon addon){
        switch (addon){
            case MovementBoost:
                // Fixed prices in energy, the value UpgradeClickListener compares them with.
                return 100;
            case SecondChance:
                return 200;
            default:
                return -1;
        }
    }

    public static int getAddonLevel(Addon addon, PlayerSettings player){
        if(player == null)
            return -1;
        switch (addon){
            case MovementBoost:
                return player.getAddonsMovementBoost();
            case SecondChance:
                return player.getAddonsSecondChance();
            default:
                return -1;
        }
    }

    /**
     * All five perks cap at 20; for an unmatched perk the 0 fallback makes any level count as
     * maxed, so upgradePerk writes nothing.
     */
    public static int getPerkMaxLevel(Perk perk){
        switch (perk){
            case Items:
                return 20;
            case Health:
                return 20;
            case Healing:
                return 20;
            case Energy:
                return 20;
            case ItemDuration:
                return 20;
            default:
                return 0;
        }
    }

    /**
     * The price grows linearly with the levels already bought: level 0 costs 10 and level 19 costs
     * 200, so buying all 20 levels of one perk costs 10+20+...+200 = 2100.
     */
    public static int getPerkCost(Perk perk, int purchased){
        switch (perk){
            case Items:
                return (purchased + 1) * 10;
            case Health:
                return (purchased + 1) * 10;
            case Healing:
                return (purchased + 1) * 10;
            case Energy:
                return (purchased + 1) * 10;
            case ItemDuration:
                return (purchased + 1) * 10;
            default:
                return -1;
        }
    }

    public static int getNextPerkCost(Perk perk, PlayerSettings player){
        if(player == null)
            return -1;
        int level = getPerkLevel(perk, player);
        // The current level is passed as the purchased count, so this is the price of the next
        // level.
        return getPerkCost(perk, level);
    }

    public static String getAddonName(Addon addon, GameAssets lang){
        // A missing GameAssets returns "Error" here, while an unmatched add-on returns "ERROR".
        if(lang == null)
            return "Error";
        String text = "";
        switch (addon){
            case MovementBoost:
                text = "addonsNameMovementBoost";
                break;
            case SecondChance:
                text = "addonsNameSecondChance";
                break;
            default:
                return "ERROR";
        }
        return lang.translate(text);
    }

    public static String getPerkName(Perk perk, GameAssets lang){
        if(lang == null)
            return "Error";
        String text = "";
        switch (perk){
            case Items:
                text = "perksNameItems";
                break;
            case Health:
                text = "perksNameHealth";
                break;
            case Healing:
                text = "perksNameHealing";
                break;
            case Energy:
                text = "perksNameEnergy";
                break;
            case ItemDuration:
                text = "perksNameItemDuration";
                break;
            default:
                return "ERROR";
        }
        return lang.translate(text);
    }

    public static String getPerkDescription(Perk perk, GameAssets lang, int level){
        if(lang == null)
            return "ERROR";
        String text = "";
        switch (perk){
            case Items:
                text = "perksDescriptionItems";
                break;
            case Health:
                text = "perksDescriptionHealth";
                break;
            case Healing:
                // Healing has its own description for level 0 and one shared description for every
                // other level.
                if(level == 0) {
                    text = "perksDescriptionHealingFirst";
                }
                else{
                    text = "perksDescriptionHealingOther";
                }
                break;
            case Energy:
                // The Energy key does not follow the perk name, unlike the other perks' keys.
                text = "perksDescriptionMoreEnergy";
                break;
            case ItemDuration:
                text = "perksDescriptionItemDuration";
                break;
            default:
                return "ERROR";
        }
        return lang.translate(text);
    }
}
