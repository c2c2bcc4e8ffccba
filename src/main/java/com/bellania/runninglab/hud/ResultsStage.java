/*
 * Results screen steps, in declared order from background fade-in to Final.
 */
package com.bellania.runninglab.hud;

public  enum ResultsStage {
    FadeInBG,
    FadeInScore,
    FadeInNewHighscore,
    FadeInMenuButtons,
    Final
}
