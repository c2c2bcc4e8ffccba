/*
 * Names the two add-ons, which UpgradeHelper prices and counts per player.
 */
package com.bellania.runninglab.perks;

public enum Addon {
    MovementBoost,
    SecondChance
}
