/*
 * Names the five perks, each levelled by UpgradeHelper up to a cap.
 */
package com.bellania.runninglab.perks;

public enum Perk {
    Items,
    Health,
    Healing,
    Energy,
    ItemDuration
}
