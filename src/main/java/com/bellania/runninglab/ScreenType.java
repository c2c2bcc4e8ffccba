/*
 * Enumerates screen identifiers, from None through loading, menus, settings, game, tutorial,
 * policy, ranking, credits and perks.
 */
package com.bellania.runninglab;

public enum ScreenType {
    None, 
    LoadingScreen, 
    MainMenuScreen, 
    MainMenuPlayScreen, 
    SettingScreen, 
    SettingScreenInGame, 
    HighScoreScreen, 
    GameScreen, 
    TutorialScreen, 
    FirstStartScreen, 
    AcceptPolicyScreen, 
    RankingScreen, 
    Credits, 
    Perks;
}
