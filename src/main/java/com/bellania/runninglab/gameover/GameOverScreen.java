package com.bellania.runninglab.gameover;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.LERwTt;
import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.graphics.g2d.PYTHYK;
import com.badlogic.gdx.graphics.g2d.XfpIaB;
import com.badlogic.gdx.graphics.g2d.txIBZd;
import com.badlogic.gdx.graphics.g2d.wRbnlE;
import com.badlogic.gdx.graphics.glutils.qzDtmh;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.ui.WOpaVj;
import com.badlogic.gdx.utils.GTTWNl;
import com.badlogic.gdx.utils.NiwbyP;
import com.badlogic.gdx.utils.bZIwpC;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.menu.MaxHeightViewport;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.highscores.ScoreEntry;
import com.bellania.runninglab.hud.TextLabel;
import com.bellania.runninglab.hud.GyroIndicator;
import com.bellania.runninglab.hud.TransitionOverlay;
import com.bellania.runninglab.hud.FloatingLabel;
import com.bellania.runninglab.hud.StageTextLabel;
import com.bellania.runninglab.hud.ResultsStage;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.player.stats.PlayerStats;
import com.bellania.runninglab.tween.accessors.FloatValue;

import java.util.ArrayList;

public class GameOverScreen extends LERwTt {
    protected RunningLabGame mainGame;
    dPdsJq.dPdsJq.bhqZqV shakeXTween = null;
    dPdsJq.dPdsJq.bhqZqV shakeYTween = null;
    private NiwbyP<FloatingLabel> floatingTexts;
    private GTTWNl<TextLabel> popups;
    private GameMode mode;
    private com.badlogic.gdx.utils.tgaPAS<Integer, TransitionOverlay> itemSlots;
    private com.badlogic.gdx.graphics.LERwTt camera;
    private GyroIndicator shakeActor;
    private com.badlogic.gdx.graphics.tgaPAS tintColor;
    protected txIBZd batch;
    private qzDtmh timeShader;
    private qzDtmh defaultShader;
    private boolean fadeInActive;
    private ResultsStage fadeState;
    private IFBCMh energyTexture;
    private FloatValue pulseScale;
    private float elapsedTime;
    private FloatValue scoreScale;
    private FloatValue newHighscoreScale;
    private FloatValue dailyBonusScale;
    private StageTextLabel messageDialog;
    protected IFBCMh gameOverBackground;
    protected XfpIaB backgroundImage;
    protected dPdsJq.dPdsJq.bhqZqV currentTween;
    private dPdsJq.dPdsJq.bhqZqV fadeTween;
    protected dPdsJq.dPdsJq.bhqZqV pulseTween;
    private RunGameScreen game;
    private wRbnlE atlas;
    private IFBCMh distIndicatorBorder;
    private IFBCMh distIndicatorFill;
    private NiwbyP<wRbnlE.NiwbyP> distIndicatorBgRegions;
    private NiwbyP<wRbnlE.NiwbyP> distIndicatorBallRegions;
    private IFBCMh healthChip;
    private IFBCMh chipLanes;
    private IFBCMh healthChipFill;
    private IFBCMh healthbarBg;
    private IFBCMh healthbarFill;
    private XfpIaB healthChipImage;
    private IFBCMh distanceArrow;
    private wRbnlE.NiwbyP newHighscoreRegion;
    private wRbnlE.NiwbyP newHighscoreHighlight;
    private boolean secondChanceShown;
    protected com.badlogic.gdx.scenes.scene2d.HqDYys stage;
    protected dPdsJq.dPdsJq.HqDYys tweenManager;
    private WOpaVj nameInputLabel;
    private com.badlogic.gdx.scenes.scene2d.ui.XfpIaB<TruncatedText> nameSelectBox;
    private LVmAlQ saveButton;
    private LVmAlQ skipButton;
    private LVmAlQ retryButton;
    private LVmAlQ secondChanceButton;
    private LVmAlQ gameOverButton;
    private LVmAlQ mainMenuButton;
    private LVmAlQ highscoresButton;
    private com.badlogic.gdx.scenes.scene2d.ui.HqDYys menuButton;
    private com.badlogic.gdx.scenes.scene2d.ui.JRPYia perkCountLabel;
    private LVmAlQ endTutorialButton;
    private LVmAlQ resumeButton;
    private LVmAlQ quitButton;
    private LVmAlQ settingsButton;
    private ArrayList<ScoreEntry> statLines;
    private ArrayList<ScoreEntry> secondaryStatLines;
    /**
     * Together, pulseListener and updateListener form an endless loop. Each one builds the next
     * pulseScale tween with the other as its callback, alternating target 0.02 and 0.035 over 0.6
     * s. pulseTween always holds the latest link so render() can detect when the chain has
     * stopped.
     */
    final dPdsJq.dPdsJq.OlKYrC pulseListener = new dPdsJq.dPdsJq.OlKYrC() {
        @Override
        public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
            pulseTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(pulseScale, 1, 0.6f).WLcnOh(0.02f).eamwaP(dPdsJq.dPdsJq.CBqmGP.eamwaP).eamwaP(updateListener).eamwaP(tweenManager);
        }
    };
    final dPdsJq.dPdsJq.OlKYrC updateListener = new dPdsJq.dPdsJq.OlKYrC() {
        @Override
        public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
            pulseTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(pulseScale, 1, 0.6f).WLcnOh(0.035f).eamwaP(dPdsJq.dPdsJq.CBqmGP.eamwaP).eamwaP(pulseListener).eamwaP(tweenManager);
        }
    };
    public boolean openedSettings;
    private boolean resumeEnabled = true;

    /**
     * Builds every widget once. Later state changes only toggle visibility and move the slide-in
     * buttons, so the widget set is fixed per screen instance.
     */
    public GameOverScreen(final RunningLabGame mainGame, RunGameScreen game, GameMode mode) {
        this.game = game;
        this.mainGame = mainGame;
        this.mode = mode;
        secondChanceShown = false;
        floatingTexts = new NiwbyP<FloatingLabel>();
        popups = new GTTWNl<TextLabel>();
        // Keys are item ids. Good items (102, 103, 105, 106, 107) use the ItemProgress bar and bad
        // ones (151–155) use ItemProgressNeg. Iteration follows the first argument's order, which
        // fixes the icon stacking order in render().
        itemSlots = new com.badlogic.gdx.utils.tgaPAS<Integer, TransitionOverlay>();
        wRbnlE.NiwbyP itemTex1 = mainGame.getDataManager().getMazeTextures().eamwaP("ItemBg");
        wRbnlE.NiwbyP itemTex2 = mainGame.getDataManager().getMazeTextures().eamwaP("ItemProgress");
        wRbnlE.NiwbyP itemTex3 = mainGame.getDataManager().getMazeTextures().eamwaP("ItemProgressNeg");
        itemSlots.eamwaP(0, 152, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopDarkness"), itemTex1, itemTex3));
        itemSlots.eamwaP(1, 106, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopDischarge"), itemTex1, itemTex2));
        itemSlots.eamwaP(2, 107, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopX2"), itemTex1, itemTex2));
        itemSlots.eamwaP(3, 154, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopFrost"), itemTex1, itemTex3));
        itemSlots.eamwaP(4, 155, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInverse"), itemTex1, itemTex3));
        itemSlots.eamwaP(5, 153, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInvisible"), itemTex1, itemTex3));
        itemSlots.eamwaP(6, 105, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopInvulnerable"), itemTex1, itemTex2));
        itemSlots.eamwaP(7, 102, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopPeace"), itemTex1, itemTex2));
        itemSlots.eamwaP(8, 151, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopSlower"), itemTex1, itemTex3));
        itemSlots.eamwaP(9, 103, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().eamwaP("ItemTopFaster"), itemTex1, itemTex2));

        camera = new com.badlogic.gdx.graphics.LERwTt();
        // The camera is centred on its own viewport so screen coordinates map from the bottom-left
        // at 0,0. resize() repeats this for the new size.
        camera.eamwaP.x = camera.CVEXeU * 0.5f;
        camera.eamwaP.y = camera.FPVLSf * 0.5f;
        shakeActor = new GyroIndicator(mainGame.getDataManager());
        // The shake actor is a square 13% of the screen width. It is inset by 1.1 times its size
        // from the top-right corner.
        shakeActor.setBounds(CBqmGP.XCgqlj.XCgqlj() - CBqmGP.XCgqlj.XCgqlj() * 0.13f * 1.1f, CBqmGP.XCgqlj.WLcnOh() - CBqmGP.XCgqlj.XCgqlj() * 0.13f * 1.1f, CBqmGP.XCgqlj.XCgqlj() * 0.13f, CBqmGP.XCgqlj.XCgqlj() * 0.13f);
        tintColor = new com.badlogic.gdx.graphics.tgaPAS();
        batch = new txIBZd();
        batch.eamwaP(camera.jhiTND);
        defaultShader = batch.DvCUWW();
        timeShader = mainGame.getDataManager().getRainbowShader();

        fadeInActive = false;
        fadeState = ResultsStage.FadeInBG;
        tweenManager = new dPdsJq.dPdsJq.HqDYys();
        energyTexture = mainGame.getDataManager().getMazeTextures().eamwaP("Energy");
        // set up the bg
        gameOverBackground = mainGame.getDataManager().getMazeTextures().eamwaP("GameOverBg");
        backgroundImage = new XfpIaB(gameOverBackground);
        backgroundImage.Hwhyyc(CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.WLcnOh());
        // The background starts fully transparent. Its alpha is then tweened for fades, pause
        // dimming and messages.
        backgroundImage.Hwhyyc(0f);
        backgroundImage.XCgqlj(CBqmGP.XCgqlj.XCgqlj() * 0.5f, CBqmGP.XCgqlj.WLcnOh() * 0.5f);

        scoreScale = new FloatValue(1.1f);
        newHighscoreScale = new FloatValue(1.1f);

        dailyBonusScale = new FloatValue(1.1f);

        atlas = mainGame.getDataManager().getMazeTextures();
        distIndicatorBorder = atlas.eamwaP("DistIndicator_Border");
        distIndicatorFill = atlas.eamwaP("DistIndicator_Fill");
        distIndicatorBgRegions = atlas.XCgqlj("DistIndicatorBg");
        distIndicatorBallRegions = atlas.XCgqlj("DistIndicator_Ball");
        healthChip = atlas.eamwaP("HealthChip");
        chipLanes = atlas.eamwaP("ChipLanes");
        healthChipFill = atlas.eamwaP("HealthChipFill");
        healthbarBg = atlas.eamwaP("HealthbarBG");
        healthbarFill = atlas.eamwaP("HealthbarFill");
        healthChipImage = new XfpIaB(healthChipFill);
        distanceArrow = atlas.eamwaP("DistanceIndicatorArrow");
        newHighscoreRegion = atlas.eamwaP("NewHighscore");
        newHighscoreHighlight = atlas.eamwaP("NewHighscoreHighlight");
        // setup the UI
        MaxHeightViewport viewport = new MaxHeightViewport(CBqmGP.XCgqlj.WLcnOh());
        stage = new com.badlogic.gdx.scenes.scene2d.HqDYys(viewport);
        nameInputLabel = new WOpaVj("", mainGame.getDataManager().getTextFieldStyle());
        nameInputLabel.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.094f);
        nameInputLabel.eamwaP(stage.YNlBhr().CVEXeU * 0.5f - nameInputLabel.YNlBhr() * 0.5f, stage.YNlBhr().FPVLSf * 0.55f);
        nameInputLabel.SVnzuR(1);
        nameInputLabel.oUjUBx(1);
        nameInputLabel.jhiTND(25);
        nameInputLabel.eamwaP("");
        nameSelectBox = new com.badlogic.gdx.scenes.scene2d.ui.XfpIaB<TruncatedText>(mainGame.getDataManager().getSelectBoxStyle());
        nameSelectBox.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.24f);
        nameSelectBox.eamwaP(stage.YNlBhr().CVEXeU * 0.5f - nameInputLabel.YNlBhr() * 0.5f, stage.YNlBhr().FPVLSf * 0.31f);
        nameSelectBox.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                if (nameInputLabel != null && nameSelectBox != null && nameSelectBox.YpLVxf() != null) {
                    nameInputLabel.eamwaP(nameSelectBox.YpLVxf().getFullText());
                    nameInputLabel.SVnzuR(nameInputLabel.RCTCkW().length());
                }
            }
        });
        saveButton = new LVmAlQ(mainGame.getDataManager().translate("save"), mainGame.getDataManager().getButtonStyle());
        saveButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        saveButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.17f);
        saveButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                // Requires at least two characters before saving. Shorter input leaves the form
                // open with no feedback.
                if (nameInputLabel.RCTCkW().length() > 1) {
                    // Input is turned off first so a second tap during the save cannot save
                    // twice. It is turned back on further down once the save has run.
                    saveButton.Hwhyyc(true);
                    nameSelectBox.eamwaP(false);
                    nameInputLabel.jhiTND(true);
                    game.saveStat(nameInputLabel.RCTCkW());
                    saveButton.eamwaP(false);
                    saveButton.Hwhyyc(false);
                    skipButton.eamwaP(false);
                    nameInputLabel.eamwaP(false);
                    nameInputLabel.jhiTND(false);
                    fadeState = ResultsStage.FadeInMenuButtons;
                    dPdsJq.dPdsJq.bhqZqV.eamwaP(retryButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0f).eamwaP(tweenManager);
                    dPdsJq.dPdsJq.bhqZqV.eamwaP(mainMenuButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.3f).eamwaP(tweenManager);
                    dPdsJq.dPdsJq.bhqZqV.eamwaP(highscoresButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.6f).eamwaP(tweenManager);
                }
            }
        });
        skipButton = new LVmAlQ(mainGame.getDataManager().translate("skip"), mainGame.getDataManager().getButtonStyle());
        skipButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        skipButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.05f);
        skipButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                saveButton.eamwaP(false);
                skipButton.eamwaP(false);
                nameInputLabel.eamwaP(false);
                nameSelectBox.eamwaP(false);
                fadeState = ResultsStage.FadeInMenuButtons;
                dPdsJq.dPdsJq.bhqZqV.eamwaP(retryButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0f).eamwaP(tweenManager);
                dPdsJq.dPdsJq.bhqZqV.eamwaP(mainMenuButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.3f).eamwaP(tweenManager);
                dPdsJq.dPdsJq.bhqZqV.eamwaP(highscoresButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.6f).eamwaP(tweenManager);
            }
        });

        retryButton = new LVmAlQ(mainGame.getDataManager().translate("retry"), mainGame.getDataManager().getButtonStyle());
        retryButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        retryButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.36f);
        retryButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                // Retry restarts in the same mode. Only Normal maps to PLAYNORMAL, and every other
                // mode, tutorial included, maps to PLAYASGUEST.
                mainGame.changeScreen(ScreenType.GameScreen, ScreenType.GameScreen,
                        (game.difficulty == GameMode.Normal) ? "PLAYNORMAL" : "PLAYASGUEST");
            }
        });

        // This label is replaced by showSecondChance() before the button is shown.
        secondChanceButton = new LVmAlQ("SECOND CHANCE\nPerks left: " + mainGame.getGameState().getAddonsSecondChance(), mainGame.getDataManager().getButtonStyle());
        secondChanceButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        secondChanceButton.eamwaP(stage.YNlBhr().CVEXeU * 0.14f, stage.YNlBhr().FPVLSf * 0.48f);
        secondChanceButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                secondChanceButton.eamwaP(false);
                gameOverButton.eamwaP(false);
                menuButton.eamwaP(true);
                refreshPerkCount();
                secondChanceShown = false;
                // The UI is restored to the in-run state before reviving. Clearing
                // secondChanceShown routes the back key to pause again.
                game.reviveWithCoins();
            }
        });
        gameOverButton = new LVmAlQ(mainGame.getDataManager().translate("gameHudButtonGameOver"), mainGame.getDataManager().getButtonStyle());
        gameOverButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        gameOverButton.eamwaP(stage.YNlBhr().CVEXeU * 0.14f, stage.YNlBhr().FPVLSf * 0.36f);
        gameOverButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                exitToMenu();
            }
        });
        mainMenuButton = new LVmAlQ(mainGame.getDataManager().translate("mainMenu"), mainGame.getDataManager().getButtonStyle());
        mainMenuButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        mainMenuButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.24f);
        mainMenuButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                mainGame.changeScreen(ScreenType.MainMenuScreen, ScreenType.GameScreen);
            }
        });
        highscoresButton = new LVmAlQ(mainGame.getDataManager().translate("highscores"), mainGame.getDataManager().getButtonStyle());
        highscoresButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.92f, stage.YNlBhr().FPVLSf * 0.1f);
        highscoresButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.12f);
        highscoresButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                mainGame.changeScreen(ScreenType.HighScoreScreen, ScreenType.GameScreen);
            }
        });
        menuButton = new com.badlogic.gdx.scenes.scene2d.ui.HqDYys(mainGame.getDataManager().getMenuButtonStyle());
        menuButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.24f, stage.YNlBhr().FPVLSf * 0.1f);
        menuButton.eamwaP(stage.YNlBhr().CVEXeU * 0.77f, stage.YNlBhr().FPVLSf * 0.1f);
        menuButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                game.pauseGame();
            }
        });

        perkCountLabel = new com.badlogic.gdx.scenes.scene2d.ui.JRPYia("1", mainGame.getDataManager().getMovementBoostButton());
        perkCountLabel.WLcnOh(stage.YNlBhr().CVEXeU * 0.24f, stage.YNlBhr().FPVLSf * 0.1f);
        perkCountLabel.eamwaP(stage.YNlBhr().CVEXeU * 0.77f, stage.YNlBhr().FPVLSf * 0.38f);
        perkCountLabel.MMKUcz();
        perkCountLabel.Hwhyyc(perkCountLabel.KZvTOu()).WLcnOh(stage.YNlBhr().CVEXeU * 0.07f).SVnzuR(stage.YNlBhr().CVEXeU * 0.07f);
        perkCountLabel.Hwhyyc(perkCountLabel.XdoTtS());
        perkCountLabel.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                // In the tutorial a tap always spends a life unless the 103 power-up is active.
                // Normal runs also hide the counter once the returned life count reaches 0. Guest
                // runs only hide the label.
                if (game.difficulty == GameMode.Tutorial) {
                    TransitionOverlay trans = itemSlots.eamwaP(Integer.valueOf(103));
                    if (trans.active) {
                        return;
                    }
                    game.consumeLife(true);
                } else if (game.difficulty != GameMode.PlayAsGuest) {
                    TransitionOverlay trans = itemSlots.eamwaP(Integer.valueOf(103));
                    if (!trans.active) {
                        int lives = game.consumeLife(false);
                        if (lives == 0) {
                            perkCountLabel.eamwaP(false);
                        }
                        perkCountLabel.eamwaP(lives + "");
                    }
                    return;
                }
                perkCountLabel.eamwaP(false);
            }
        });
        endTutorialButton = new LVmAlQ(mainGame.getDataManager().translate("endTutorial"), mainGame.getDataManager().getSmallButtonStyle());
        endTutorialButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.1f);
        endTutorialButton.eamwaP(stage.YNlBhr().CVEXeU * 0.31f, stage.YNlBhr().FPVLSf * 0.1f);
        endTutorialButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {

                // Taps are ignored while a message is open, or when resumeEnabled has been cleared
                // by setResumeEnabled().
                if (messageDialog == null) {
                    if (!resumeEnabled) {
                        return;
                    }
                    menuButton.eamwaP(true);
                    refreshPerkCount();
                    resumeButton.eamwaP(false);
                    quitButton.eamwaP(false);
                    settingsButton.eamwaP(false);
                    secondChanceButton.eamwaP(false);
                    gameOverButton.eamwaP(false);
                    // Go to main menu
                    mainGame.changeScreen(ScreenType.MainMenuScreen, ScreenType.GameScreen);
                }
            }
        });
        resumeButton = new LVmAlQ(mainGame.getDataManager().translate("resume"), mainGame.getDataManager().getSmallButtonStyle());
        resumeButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.1f);
        resumeButton.eamwaP(stage.YNlBhr().CVEXeU * 0.31f, stage.YNlBhr().FPVLSf * 0.4f);
        resumeButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                game.onResume();
            }
        });
        resumeButton.eamwaP(false);
        quitButton = new LVmAlQ(mainGame.getDataManager().translate("quit"), mainGame.getDataManager().getSmallButtonStyle());
        quitButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.1f);
        quitButton.eamwaP(stage.YNlBhr().CVEXeU * 0.31f, stage.YNlBhr().FPVLSf * 0.52f);
        quitButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                game.endRun();
                menuButton.eamwaP(false);
                perkCountLabel.eamwaP(false);
                resumeButton.eamwaP(false);
                quitButton.eamwaP(false);
                settingsButton.eamwaP(false);
                secondChanceButton.eamwaP(false);
                gameOverButton.eamwaP(false);
            }
        });
        quitButton.eamwaP(false);
        settingsButton = new LVmAlQ(mainGame.getDataManager().translate("settings"), mainGame.getDataManager().getSmallButtonStyle());
        settingsButton.WLcnOh(stage.YNlBhr().CVEXeU * 0.8f, stage.YNlBhr().FPVLSf * 0.1f);
        settingsButton.eamwaP(stage.YNlBhr().CVEXeU * 0.31f, stage.YNlBhr().FPVLSf * 0.64f);
        settingsButton.eamwaP(new com.badlogic.gdx.scenes.scene2d.PVHgYF.OlKYrC() {
            @Override
            public void XCgqlj(com.badlogic.gdx.scenes.scene2d.Mugngj actor, float x, float y) {
                openedSettings = true;
                mainGame.changeScreen(ScreenType.SettingScreenInGame, ScreenType.GameScreen);
            }
        });
        settingsButton.eamwaP(false);
        // The tutorial stage gets only the end-tutorial button and counter. The pause, resume and
        // second-chance controls are never added, and the shared results widgets are added in both
        // modes.
        if (mode == GameMode.Tutorial) {
            stage.XCgqlj(endTutorialButton);
            stage.XCgqlj(perkCountLabel);
        } else {
            stage.XCgqlj(menuButton);
            stage.XCgqlj(perkCountLabel);
            stage.XCgqlj(resumeButton);
            stage.XCgqlj(quitButton);
            stage.XCgqlj(settingsButton);
            stage.XCgqlj(secondChanceButton);
            stage.XCgqlj(gameOverButton);
        }
        stage.XCgqlj(retryButton);
        stage.XCgqlj(mainMenuButton);
        stage.XCgqlj(highscoresButton);
        stage.XCgqlj(nameInputLabel);
        stage.XCgqlj(nameSelectBox);
        stage.XCgqlj(saveButton);
        stage.XCgqlj(skipButton);

        // Baseline for the pulsing distance arrow's vertical factor. The listeners then move it
        // between 0.02 and 0.035 of the screen height.
        pulseScale = new FloatValue(0.04f);
        refreshPerkCount();
    }

    /**
     * The tutorial always shows "1". Visibility needs Normal mode and at least one perk, so guest
     * and tutorial runs keep the counter hidden here.
     */
    private void refreshPerkCount() {
        int perks = mainGame.getGameState().getAddonsMovementBoost();
        if (game.difficulty == GameMode.Tutorial) {
            perkCountLabel.eamwaP("1");
        } else {
            perkCountLabel.eamwaP(perks + "");
        }
        perkCountLabel.eamwaP(game.difficulty == GameMode.Normal && perks > 0);
    }

    /**
     * Maps a 0–100 progress value to a colour by feeding one phase into three channels offset by
     * 2π/3 (2.0943952) and 4π/3 (4.1887903). Progress 0 gives phase 1.5 and progress 100 gives
     * about 1.5 − π ≈ −1.64. Each channel is (1 + 1.5·f) · 0.4, so a factor ranging over −1..1
     * spans −0.2..1.0 before the colour stores it. The passed colour is overwritten and returned,
     * so callers can reuse one instance per frame.
     */
    private com.badlogic.gdx.graphics.tgaPAS tintForProgress(float progress, com.badlogic.gdx.graphics.tgaPAS color) {
        float percent = (float) (progress / 100f * Math.PI);
        percent = -(percent - 1.5f);
        color.eamwaP((1 + 1.5f * com.badlogic.gdx.math.Mugngj.eamwaP(percent)) * 0.4f, (1 + 1.5f * com.badlogic.gdx.math.Mugngj.eamwaP(2.0943952f + percent)) * 0.4f, (1 + 1.5f * com.badlogic.gdx.math.Mugngj.eamwaP(percent + 4.1887903f)) * 0.4f, 1f);
        return color;
    }

    public void clearEffects() {
        batch.Hwhyyc();
        if (statLines != null) {
            statLines.clear();
        }
        if (secondaryStatLines != null) {
            secondaryStatLines.clear();
        }
    }

    /**
     * Returns to the in-run HUD. All tweens are cleared, which also stops the pulse chain, and
     * render() restarts it. The results buttons are parked back at the right edge, out of view,
     * and the score and title scales are restored to their start values (0.99 and 0.95 of the
     * height).
     */
    public void reset() {
        secondChanceShown = false;
        floatingTexts.cNPYAC();
        popups.XCgqlj();
        tweenManager.eamwaP();
        backgroundImage.Hwhyyc(0f);
        fadeInActive = false;
        menuButton.eamwaP(true);
        refreshPerkCount();
        quitButton.eamwaP(false);
        resumeButton.eamwaP(false);
        secondChanceButton.eamwaP(false);
        gameOverButton.eamwaP(false);
        settingsButton.eamwaP(false);
        nameInputLabel.eamwaP(false);
        nameSelectBox.eamwaP(false);
        shakeActor.gyroY.value = 0;
        shakeActor.gyroX.value = 0;
        scoreScale.value = CBqmGP.XCgqlj.WLcnOh() * 0.99f / CBqmGP.XCgqlj.WLcnOh();
        newHighscoreScale.value = 0.95f;
        retryButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.36f);
        mainMenuButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.24f);
        highscoresButton.eamwaP(stage.YNlBhr().CVEXeU, stage.YNlBhr().FPVLSf * 0.12f);
    }

    public void showPauseMenu() {
        menuButton.eamwaP(false);
        perkCountLabel.eamwaP(false);
        resumeButton.eamwaP(true);
        quitButton.eamwaP(true);
        secondChanceButton.eamwaP(false);
        gameOverButton.eamwaP(false);
        settingsButton.eamwaP(true);


        // A still-running background tween is killed first so two alpha tweens never fight over
        // backgroundImage. The same guard precedes every assignment to currentTween.
        if (currentTween != null && !currentTween.DvCUWW()) {
            tweenManager.eamwaP((Object) currentTween);
            currentTween = null;
        }
        currentTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(backgroundImage, 4, 0.5f).WLcnOh(.75f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(this.tweenManager);
    }

    public void showSecondChance() {
        secondChanceButton.eamwaP(mainGame.getDataManager().translate("gameHudButtonSecondChance") + " (" + mainGame.getGameState().getAddonsSecondChance() + ")");
        secondChanceButton.eamwaP(true);
        gameOverButton.eamwaP(true);
        menuButton.eamwaP(false);
        perkCountLabel.eamwaP(false);
        secondChanceShown = true;
    }

    public void resetItemTimers() {

        // Each entry's XCgqlj is the overlay, so every item slot's timer is reset.
        for (bZIwpC.tgaPAS<Integer, TransitionOverlay> item : itemSlots) {
            item.XCgqlj.finishTween();
        }
    }

    public void closeMessage() {
        // A highlighted message fades the background back to 0 only after it has slid away. A
        // normal message slides out while the background fades over 1.2 s in parallel.
        if (messageDialog != null && messageDialog.highlighted) {
            dPdsJq.dPdsJq.bhqZqV.eamwaP(messageDialog.position, 2, 1f).WLcnOh(-0.2f * CBqmGP.XCgqlj.WLcnOh()).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    // The null check matters because closeMessage() can run again before this
                    // callback fires. The callback then must not clear a dialog twice.
                    if (messageDialog != null) {
                        messageDialog.getStage().perform();
                        messageDialog = null;
                        backgroundImage.Hwhyyc(0f);
                    }
                }
            }).eamwaP(tweenManager);
            return;
        } else if (messageDialog != null) {
            dPdsJq.dPdsJq.bhqZqV.eamwaP(messageDialog.position, 2, 1f).WLcnOh(-0.2f * CBqmGP.XCgqlj.WLcnOh()).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {

                }
            }).eamwaP(tweenManager);
            if (currentTween != null && !currentTween.DvCUWW()) {
                tweenManager.eamwaP((Object) currentTween);
                currentTween = null;
            }
            currentTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(backgroundImage, 4, 1.2f).WLcnOh(0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                @Override
                public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    if (messageDialog != null) {
                        messageDialog.getStage().perform();
                        messageDialog = null;
                    }
                }
            }).eamwaP(tweenManager);
        }
    }

    public void deactivate() {
        mainGame.removeActor(stage);
        mainGame.removeActor(this);
    }

    public void resize(int width, int height) {
        camera.eamwaP(false, width, height);
        camera.eamwaP.x = camera.CVEXeU * 0.5f;
        camera.eamwaP.y = camera.FPVLSf * 0.5f;
        camera.eamwaP();
        batch.eamwaP(camera.jhiTND);
    }

    @Override
    public boolean XCgqlj(int screenX, int screenY, int pointer, int button) {
        if (messageDialog != null) {
            closeMessage();
            return true;
        }
        return false;
    }

    public void fadeIn() {
        fadeInActive = true;
        elapsedTime = 0;
        menuButton.eamwaP(false);
        perkCountLabel.eamwaP(false);
        fadeState = ResultsStage.FadeInBG;
        if (currentTween != null && !currentTween.DvCUWW()) {
            tweenManager.eamwaP((Object) currentTween);
            currentTween = null;
        }
        // fadeTween and currentTween share this tween. render() uses fadeTween to move to the
        // score stage when it completes.
        currentTween = fadeTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(backgroundImage, 4, 1.0f).WLcnOh(0.8f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(this.tweenManager);
    }

    public void deactivateItem(int item) {
        itemSlots.eamwaP(Integer.valueOf(item)).deactivate();
    }

    public com.badlogic.gdx.scenes.scene2d.ui.JRPYia getPerkCountLabel() {
        return perkCountLabel;
    }

    /**
     * Earlier shake tweens are killed first so a new shake replaces an ongoing one rather than
     * stacking offsets.
     */
    public void shake(float amountX, float amountY) {
        if (shakeXTween != null && !shakeXTween.DvCUWW()) {
            tweenManager.eamwaP((Object) shakeXTween);
            shakeXTween = null;
        }
        if (shakeYTween != null && !shakeYTween.DvCUWW()) {
            tweenManager.eamwaP((Object) shakeYTween);
            shakeYTween = null;
        }
        shakeXTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(shakeActor.gyroX, 1, 0.05f).WLcnOh(amountX).eamwaP(dPdsJq.dPdsJq.CBqmGP.uQNHFt).eamwaP(this.tweenManager);
        shakeYTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(shakeActor.gyroY, 1, 0.05f).WLcnOh(amountY).eamwaP(dPdsJq.dPdsJq.CBqmGP.uQNHFt).eamwaP(this.tweenManager);
    }

    public void render(float delta, final PlayerStats stats, com.badlogic.gdx.graphics.NiwbyP mazeCamera, float miniTime, boolean showMenuBg) {
        elapsedTime += delta;
        // Wraps the animation clock at 8π (about 25.1 s). This keeps the float small for the
        // shader's u_time and the frame index. It also restarts the looping region animations at
        // frame 0 at the wrap.
        if (elapsedTime >= Math.PI * 8.0f) {
            elapsedTime = 0;
        }
        // Restarts the pulse if the ping-pong chain has ended, for example after the manager was
        // cleared in reset(). Without this, the arrow would stop moving. This assumes
        // setStatLists() has already created pulseTween; before that it is null.
        if (pulseTween.DvCUWW()) {
            pulseTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(pulseScale, 1, 0.8f).WLcnOh(0.02f).eamwaP(dPdsJq.dPdsJq.CBqmGP.eamwaP).eamwaP(updateListener).eamwaP(tweenManager);
        }
        tweenManager.eamwaP(delta);
        stage.eamwaP(delta);
        // Results mode. The results mode and the in-run HUD below are exclusive. fadeIn() switches
        // to results and reset() switches back.
        if (fadeInActive) {
            batch.eamwaP();
            backgroundImage.eamwaP(batch);
            // Advances the results sequence one stage each time the current fadeTween completes:
            // background, then score, then the highscore or "score" caption, then buttons or name
            // entry. Only fadeTween is checked, so any other tween started in a stage does not
            // gate progress.
            if (fadeTween != null && fadeTween.DvCUWW()) {
                if (fadeState == ResultsStage.FadeInBG) {
                    fadeState = ResultsStage.FadeInScore;
                    stage.cNPYAC().WLcnOh(endTutorialButton, true);
                    fadeTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(scoreScale, 1, 1.5f).WLcnOh(0.72f).eamwaP(dPdsJq.dPdsJq.CBqmGP.jhiTND).eamwaP(this.tweenManager);
                    // With no new highscore, the score and caption tweens start together. The
                    // state jumps straight to FadeInNewHighscore so the next completion moves on
                    // to the buttons.
                    if (!stats.isNewHighscore()) {
                        fadeTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(newHighscoreScale, 1, 1.5f).WLcnOh(0.84f).eamwaP(dPdsJq.dPdsJq.CBqmGP.jhiTND).eamwaP(this.tweenManager);
                        fadeState = ResultsStage.FadeInNewHighscore;
                    }
                } else if (fadeState == ResultsStage.FadeInScore) {
                    if (stats.isNewHighscore()) {
                        fadeState = ResultsStage.FadeInNewHighscore;
                        fadeTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(newHighscoreScale, 1, 1.5f).WLcnOh(1.0f * 0.75f).eamwaP(dPdsJq.dPdsJq.CBqmGP.MMKUcz).eamwaP(this.tweenManager);
                    }
                    // If both a highscore and a daily bonus apply, fadeTween is replaced by the
                    // bonus tween. The next stage therefore waits on the bonus animation, not the
                    // highscore one.
                    if (stats.hasDailyBonus()) {
                        fadeState = ResultsStage.FadeInNewHighscore;
                        fadeTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(dailyBonusScale, 1, 1.5f).WLcnOh(0.65f).eamwaP(dPdsJq.dPdsJq.CBqmGP.MMKUcz).eamwaP(this.tweenManager);
                    }
                } else if (mode == GameMode.Tutorial && fadeState == ResultsStage.FadeInNewHighscore) {
                    fadeState = ResultsStage.FadeInMenuButtons;
                    dPdsJq.dPdsJq.bhqZqV.eamwaP(mainMenuButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.3f).eamwaP(tweenManager);
                } else if (fadeState == ResultsStage.FadeInNewHighscore) {
                    if (game.difficulty != GameMode.PlayAsGuest) {
                        fadeState = ResultsStage.FadeInMenuButtons;
                        dPdsJq.dPdsJq.bhqZqV.eamwaP(retryButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0f).eamwaP(tweenManager);
                        dPdsJq.dPdsJq.bhqZqV.eamwaP(mainMenuButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.3f).eamwaP(tweenManager);
                        dPdsJq.dPdsJq.bhqZqV.eamwaP(highscoresButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.6f).eamwaP(tweenManager);
                    } else {
                        nameInputLabel.eamwaP(true);
                        stage.cNPYAC(nameInputLabel);
                        NiwbyP<TruncatedText> na = new NiwbyP<>();
                        for (String users : ScoreBoard.getInstance().getUserNames()) {
                            na.eamwaP(new TruncatedText(users));
                        }
                        nameSelectBox.eamwaP(na);
                        nameSelectBox.eamwaP(true);
                        saveButton.eamwaP(true);
                        skipButton.eamwaP(true);
                        dPdsJq.dPdsJq.bhqZqV.eamwaP(saveButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0f).eamwaP(tweenManager);
                        dPdsJq.dPdsJq.bhqZqV.eamwaP(skipButton, 1, 0.8f).WLcnOh(stage.YNlBhr().CVEXeU * 0.14f).eamwaP(dPdsJq.dPdsJq.CBqmGP.WLcnOh).eamwaP(0.3f).eamwaP(tweenManager);
                    }
                }
            }

            PYTHYK bounds = new PYTHYK(mainGame.getDataManager().getHudFont(), stats.getScore() + "");
            mainGame.getDataManager().getHudFont().eamwaP(batch, stats.getScore() + "", (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (bounds.XCgqlj * 0.5f), (CBqmGP.XCgqlj.WLcnOh() * scoreScale.value));
            if (stats.isNewHighscore()) {
                batch.jhiTND();
            }
            // The ordinal comparisons rely on the declared order of ResultsStage. A stage inserted
            // out of order would change which captions are shown.
            if (stats.isNewHighscore() && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                qzDtmh shader = timeShader;
                // The shader is bound and u_time is set before handing it to the batch. It is
                // switched back to defaultShader right after the title, so the highlight and later
                // text use the normal shader.
                shader.cNPYAC();
                shader.eamwaP("u_time", elapsedTime);
                shader.jhiTND();
                batch.eamwaP(shader);
                // The title height is 17% of the screen height. Its width keeps the region's
                // aspect ratio, and x centres it. The highlight reuses the title region's ratio so
                // the two overlap exactly.
                batch.eamwaP(newHighscoreRegion, CBqmGP.XCgqlj.XCgqlj() * 0.5f - CBqmGP.XCgqlj.WLcnOh() * 0.17f * (newHighscoreRegion.nRDnnU() * 1.0f / newHighscoreRegion.uQNHFt()) * 0.5f, CBqmGP.XCgqlj.WLcnOh() * newHighscoreScale.value, CBqmGP.XCgqlj.WLcnOh() * 0.17f * (newHighscoreRegion.nRDnnU() * 1.0f / newHighscoreRegion.uQNHFt()), CBqmGP.XCgqlj.WLcnOh() * 0.17f);
                batch.eamwaP(defaultShader);
                batch.eamwaP(newHighscoreHighlight, CBqmGP.XCgqlj.XCgqlj() * 0.5f - CBqmGP.XCgqlj.WLcnOh() * 0.17f * (newHighscoreRegion.nRDnnU() * 1.0f / newHighscoreRegion.uQNHFt()) * 0.5f, CBqmGP.XCgqlj.WLcnOh() * newHighscoreScale.value, CBqmGP.XCgqlj.WLcnOh() * 0.17f * (newHighscoreRegion.nRDnnU() * 1.0f / newHighscoreRegion.uQNHFt()), CBqmGP.XCgqlj.WLcnOh() * 0.17f);
            } else if (mode == GameMode.Tutorial && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                bounds = new PYTHYK(mainGame.getDataManager().getHudFont(), mainGame.getDataManager().translate("tutorialCompleted"));
                mainGame.getDataManager().getHudFont().eamwaP(batch, mainGame.getDataManager().translate("tutorialCompleted"), (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (bounds.XCgqlj * 0.5f), CBqmGP.XCgqlj.WLcnOh() * newHighscoreScale.value);
            } else if (fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                bounds = new PYTHYK(mainGame.getDataManager().getHudFont(), mainGame.getDataManager().translate("score"));
                mainGame.getDataManager().getHudFont().eamwaP(batch, mainGame.getDataManager().translate("score"), (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (bounds.XCgqlj * 0.5f), CBqmGP.XCgqlj.WLcnOh() * newHighscoreScale.value);
            }
            if (stats.hasDailyBonus() && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                // The bonus amount 25 is inserted between the two localized strings.
                String rewardMessage = mainGame.getDataManager().translate("dailyBonus") + 25 + " " + mainGame.getDataManager().translate("dailyBonusUnit");
                bounds = new PYTHYK(mainGame.getDataManager().getHudFont(), rewardMessage);
                mainGame.getDataManager().getHudFont().eamwaP(batch, rewardMessage, (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (bounds.XCgqlj * 0.5f), CBqmGP.XCgqlj.WLcnOh() * dailyBonusScale.value);
            }
            if (fadeState.ordinal() >= ResultsStage.FadeInMenuButtons.ordinal()) {
            }
            batch.XCgqlj();
            stage.eamwaP();
        } else {
            batch.eamwaP();
            for (int i = 0; i < statLines.size(); i++) {
                ScoreEntry stat = statLines.get(i);
                PYTHYK bound = new PYTHYK(mainGame.getDataManager().getSmallFont(), stat.getName() + ": " + stat.getScore());
                // Stat lines are placed in maze space at the stat's value offset by the start lane
                // and heal progress. They are then projected through the maze camera so the label
                // tracks that row on screen, right-aligned to the HUD width.
                com.badlogic.gdx.math.wRbnlE pos = new com.badlogic.gdx.math.wRbnlE(0, stat.getScore() + stats.getStartLane() - stats.getHealProgress(), 5);
                com.badlogic.gdx.math.wRbnlE unprojected = mazeCamera.eamwaP(pos);
                mainGame.getDataManager().getSmallFont().eamwaP(batch, stat.getName() + ": " + stat.getScore(), camera.CVEXeU - bound.XCgqlj, unprojected.y);
            }
            com.badlogic.gdx.graphics.g2d.tgaPAS smallLabelFont = mainGame.getDataManager().getSmallFont();
            // The small font colour is changed for the secondary list and restored to white
            // afterwards. The font is shared, so other screens would otherwise inherit the tint.
            smallLabelFont.eamwaP(0.03f, 0.8f, 1f, 1f);
            for (int i = 0; i < secondaryStatLines.size(); i++) {
                ScoreEntry stat = secondaryStatLines.get(i);
                PYTHYK bound = new PYTHYK(smallLabelFont, stat.getName() + ": " + stat.getScore());
                com.badlogic.gdx.math.wRbnlE pos = new com.badlogic.gdx.math.wRbnlE(0, stat.getScore() + stats.getStartLane() - stats.getHealProgress(), 5);
                com.badlogic.gdx.math.wRbnlE unprojected = mazeCamera.eamwaP(pos);
                smallLabelFont.eamwaP(batch, stat.getName() + ": " + stat.getScore(), camera.CVEXeU - bound.XCgqlj, unprojected.y);
            }
            smallLabelFont.eamwaP(1f, 1f, 1f, 1f);

            for (FloatingLabel label : floatingTexts) {
                label.draw(batch, CBqmGP.XCgqlj.XCgqlj(), camera, mazeCamera, miniTime);
            }

            String score = stats.getScore() + "";
            PYTHYK scoreBounds = new PYTHYK(mainGame.getDataManager().getHudFont(), score);
            mainGame.getDataManager().getHudFont().eamwaP(batch, score, CBqmGP.XCgqlj.XCgqlj() * 0.5f - (scoreBounds.XCgqlj * 0.5f), CBqmGP.XCgqlj.WLcnOh() * 0.99f);

            PYTHYK gemCountBounds = new PYTHYK(mainGame.getDataManager().getScoreFont(), mainGame.getGameState().getEnergy() + "");
            // draw energy icon, and number of gems you have
            mainGame.getDataManager().getScoreFont().eamwaP(new com.badlogic.gdx.graphics.tgaPAS(0.03f, 0.8f, 1f, 1f));
            mainGame.getDataManager().getScoreFont().eamwaP(batch, mainGame.getGameState().getEnergy() + "", CBqmGP.XCgqlj.WLcnOh() * 0.01f, CBqmGP.XCgqlj.WLcnOh() * 0.96f);
            mainGame.getDataManager().getScoreFont().eamwaP(1f, 1f, 1f, 1f);
            // Batch tint is set for the energy icon only and reset straight after, so the chip and
            // bars below draw untinted.
            batch.eamwaP(0.03f, 0.8f, 1f, 1f);
            // The icon sits just right of the gem count and matches the text's height, so it
            // scales with the font.
            batch.eamwaP(energyTexture, CBqmGP.XCgqlj.WLcnOh() * 0.015f + gemCountBounds.XCgqlj, CBqmGP.XCgqlj.WLcnOh() * 0.96f - gemCountBounds.WLcnOh, CBqmGP.XCgqlj.WLcnOh() * 0.016f, gemCountBounds.WLcnOh);
            batch.eamwaP(1f, 1f, 1f, 1f);


            batch.eamwaP(chipLanes, CBqmGP.XCgqlj.XCgqlj() * -0.02f, CBqmGP.XCgqlj.XCgqlj() * -0.02f, CBqmGP.XCgqlj.XCgqlj() * 1f * 0.78f, CBqmGP.XCgqlj.XCgqlj() * 1f * 0.44f);
            healthChipImage.eamwaP(CBqmGP.XCgqlj.XCgqlj() * 0.049999997f, CBqmGP.XCgqlj.XCgqlj() * 0.125f, CBqmGP.XCgqlj.XCgqlj() * 0.193f * 0.7f, CBqmGP.XCgqlj.XCgqlj() * 0.193f * 0.7f);
            healthChipImage.eamwaP(tintForProgress(stats.getHealth(), tintColor));
            healthChipImage.eamwaP(batch);
            batch.eamwaP(healthChip, CBqmGP.XCgqlj.XCgqlj() * 0.02f, CBqmGP.XCgqlj.XCgqlj() * 0.095f, CBqmGP.XCgqlj.XCgqlj() * 0.193f, CBqmGP.XCgqlj.XCgqlj() * 0.193f);
            batch.eamwaP(healthbarBg, CBqmGP.XCgqlj.XCgqlj() * 0.181f, CBqmGP.XCgqlj.XCgqlj() * 0.162f, CBqmGP.XCgqlj.XCgqlj() * 0.007f, CBqmGP.XCgqlj.XCgqlj() * 0.063f);

            int iconNum = 0;
            // Only active slots take an icon position, so active items stack upward with no gaps.
            // Spacing is 14% of the width, starting at 42%.
            for (bZIwpC.tgaPAS<Integer, TransitionOverlay> item : itemSlots) {
                if (item.XCgqlj.active) {
                    item.XCgqlj.draw(delta, batch, -0.004f * CBqmGP.XCgqlj.XCgqlj(), CBqmGP.XCgqlj.XCgqlj() * iconNum * 0.14f + CBqmGP.XCgqlj.XCgqlj() * 0.42f, 0.15f * CBqmGP.XCgqlj.XCgqlj(), 0.15f * CBqmGP.XCgqlj.XCgqlj());
                    iconNum++;
                }
            }
            for (TextLabel popupLabel : popups) {
                popupLabel.draw(batch, CBqmGP.XCgqlj.XCgqlj());
            }
            shakeActor.draw(batch);

            // The distance readout and arrow appear only beyond 30 units.
            if (stats.getDistance() > 30) {
                PYTHYK bounds = new PYTHYK(mainGame.getDataManager().getHudFont(), stats.getDistance() + "");
                mainGame.getDataManager().getHudFont().eamwaP(batch, stats.getDistance() + "", (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (bounds.XCgqlj * 0.5f), CBqmGP.XCgqlj.WLcnOh() * 0.1f);
                float arrowSize = CBqmGP.XCgqlj.XCgqlj() * 0.05f;
                batch.eamwaP(distanceArrow, (CBqmGP.XCgqlj.XCgqlj() * 0.5f) - (arrowSize * 0.5f), CBqmGP.XCgqlj.WLcnOh() * pulseScale.value, arrowSize, arrowSize * 0.7f);
            }
            float barX = CBqmGP.XCgqlj.XCgqlj() * 0.92f;
            float barY = CBqmGP.XCgqlj.WLcnOh() * 0.6f;
            float barW = CBqmGP.XCgqlj.XCgqlj() * 0.07f;
            float barH = CBqmGP.XCgqlj.XCgqlj() * 0.3f;
            batch.eamwaP(distIndicatorFill, barX, barY, barW, barH);
            // The frame index is 13 frames per second of elapsedTime, taken modulo the region
            // count. At elapsedTime 2.0 this gives 26 % count. The region list must be non-empty
            // or the modulo divides by zero.
            batch.eamwaP(distIndicatorBallRegions.eamwaP((int) (13 * elapsedTime) % distIndicatorBallRegions.XCgqlj), barX + barW * 0.3f, barY + barH - 0.55f * barW, 0.4f * barW, 0.4f * barW);
            batch.XCgqlj();
            // draw fill
            com.badlogic.gdx.graphics.Mugngj gl = CBqmGP.SVnzuR;
            com.badlogic.gdx.graphics.Mugngj glCommon = CBqmGP.oUjUBx;
            // 3089 = GL_SCISSOR_TEST
            gl.glEnable(3089);
            // show % of health left
            gl.glScissor((int) (CBqmGP.XCgqlj.XCgqlj() * 0.181f), (int) (CBqmGP.XCgqlj.XCgqlj() * 0.162f), (int) (CBqmGP.XCgqlj.XCgqlj() * 0.007f), (int) (CBqmGP.XCgqlj.XCgqlj() * 0.063f * (stats.getHealth() / 100f)));
            // The batch was ended just before the scissor was set. Drawing must restart after
            // glScissor so the buffered sprites are flushed under the new clip rather than the
            // previous one.
            batch.eamwaP();
            batch.eamwaP(healthbarFill, CBqmGP.XCgqlj.XCgqlj() * 0.181f, CBqmGP.XCgqlj.XCgqlj() * 0.162f, CBqmGP.XCgqlj.XCgqlj() * 0.007f, CBqmGP.XCgqlj.XCgqlj() * 0.063f);
            batch.XCgqlj();
            // progress
            float distLeft = game.distanceToGround() + 100.0f;
            float effDist = 1f - (distLeft * 0.001f);

            if (effDist < 0.0f) {
                effDist = 0.0f;
            }
            if (effDist > 1f) {
                effDist = 1f;
            }
            // The scissor box reuses the bar rectangle and keeps only its lower effDist fraction.
            // The batch is ended and restarted around this draw so the clip applies to exactly
            // these sprites.
            gl.glScissor((int) barX, (int) barY, (int) (barW), (int) (effDist * barH));
            batch.eamwaP();
            batch.eamwaP(distIndicatorBgRegions.eamwaP((int) (13 * elapsedTime) % distIndicatorBgRegions.XCgqlj), barX, barY, barW, barH);
            batch.XCgqlj();
            // The scissor test must be turned off before the border and stage draw, or they would
            // be clipped to the last progress box.
            gl.glDisable(3089);
            batch.eamwaP();
            batch.eamwaP(distIndicatorBorder, barX, barY, barW, barH);

            // The dimming background is drawn over the HUD whenever the menu button is hidden,
            // which is the pause and second-chance state. The stage is drawn after it so its
            // buttons stay on top.
            if (!menuButton.CVEXeU()) {
                backgroundImage.eamwaP(batch);
            }
            batch.XCgqlj();
            stage.eamwaP();
            // An open message is drawn last, over its own dimmed background, so it covers the
            // stage.
            if (messageDialog != null) {
                batch.eamwaP();
                backgroundImage.eamwaP(batch);
                messageDialog.draw(batch, CBqmGP.XCgqlj.XCgqlj());
                batch.XCgqlj();
            }
        }
    }

    /**
     * Power up (103) and power down (151) cancel each other, so activating one deactivates the
     * other before it starts.
     */
    public void activateItem(int item, float time) {
        // PowerUp / PowerDown
        if (item == 151) {
            itemSlots.eamwaP(Integer.valueOf(103)).deactivate();
        }
        if (item == 103) {
            itemSlots.eamwaP(Integer.valueOf(151)).deactivate();
        }
        itemSlots.eamwaP(Integer.valueOf(item)).startTransition(tweenManager, time);
    }

    public void showItemMessage(int item, com.badlogic.gdx.math.txIBZd position) {
        com.badlogic.gdx.graphics.tgaPAS color = com.badlogic.gdx.graphics.tgaPAS.WLcnOh;
        // Good items get cyan text and bad items get red. Any other id keeps the default colour
        // and an empty message.
        if (item == 104 || item == 101 || item == 107 || item == 102 || item == 103 || item == 106 || item == 105) {
            color = new com.badlogic.gdx.graphics.tgaPAS(0.03f, 0.8f, 1f, 1f);
        } else if (item == 152 || item == 154 || item == 155 || item == 153 || item == 151) {
            color = new com.badlogic.gdx.graphics.tgaPAS(0.82f, 0.04f, 0, 1f);
        }
        String answer = "";
        if (item == 104) {
            answer = mainGame.getDataManager().translate("itemHealth");
        } else if (item == 101) {
            answer = mainGame.getDataManager().translate("itemBonus");
        } else if (item == 107) {
            answer = mainGame.getDataManager().translate("itemDoublePoint");
        } else if (item == 102) {
            answer = mainGame.getDataManager().translate("itemPeace");
        } else if (item == 103) {
            answer = mainGame.getDataManager().translate("itemPowerUp");
        } else if (item == 106) {
            answer = mainGame.getDataManager().translate("itemDischarge");
        } else if (item == 152) {
            answer = mainGame.getDataManager().translate("itemDarkness");
        } else if (item == 154) {
            answer = mainGame.getDataManager().translate("itemFreeze");
        } else if (item == 155) {
            answer = mainGame.getDataManager().translate("itemInverse");
        } else if (item == 151) {
            answer = mainGame.getDataManager().translate("itemPowerDown");
        } else if (item == 153) {
            answer = mainGame.getDataManager().translate("itemInvisible");
        } else if (item == 105) {
            answer = mainGame.getDataManager().translate("itemInvulnarable");
        }
        // The label fades in to 0.6 over 1.2 s. It holds for its duration as a delay, then fades
        // out over 2 s and removes itself from floatingTexts.
        final FloatingLabel label = new FloatingLabel(answer, 2500, mainGame.getDataManager().getSmallFont(), color);
        label.alpha.value = 0;
        label.position.y = position.y;
        label.position.x = position.x;
        floatingTexts.eamwaP(label);
        dPdsJq.dPdsJq.bhqZqV.eamwaP(label.alpha, 1, 1.2f).WLcnOh(0.6f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
            @Override
            public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(label.alpha, 1, 2.0f).WLcnOh(0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(label.getSlot() / 1000f).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                    @Override
                    public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                        floatingTexts.WLcnOh(label, true);
                    }
                }).eamwaP(tweenManager);
            }
        }).eamwaP(tweenManager);
    }

    public void showFloatingText(String text, com.badlogic.gdx.graphics.tgaPAS color, int fontSizePixel, int timeInMs) {
        final TextLabel label;


        label = new TextLabel(text, fontSizePixel, mainGame.getDataManager().getScoreFont());
        label.position.y = CBqmGP.XCgqlj.WLcnOh() * 1.3f;
        label.centerHorizontally(CBqmGP.XCgqlj.XCgqlj());
        popups.eamwaP(label);
        // remove existing popups
        NiwbyP<TextLabel> remove = new NiwbyP<TextLabel>();
        for (TextLabel remLabel : popups) {
            if (remLabel.isVisible()) {
                remove.eamwaP(remLabel);
            }
        }
        for (TextLabel remLabel : remove) {
            popups.XCgqlj(remLabel, true);
        }
        // The popup drops from 1.3 to 0.65 of the height after a timeInMs delay. It then leaves to
        // −0.2 after its duration and removes itself.
        dPdsJq.dPdsJq.bhqZqV.eamwaP(label.position, 2, 2f).WLcnOh(0.65f * CBqmGP.XCgqlj.WLcnOh()).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(timeInMs / 1000f).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
            @Override
            public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(label.position, 2, 1.00f).WLcnOh(-0.2f * CBqmGP.XCgqlj.WLcnOh()).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(label.getLineIndex() / 1000f).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                    @Override
                    public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                        popups.XCgqlj(label, true);
                    }
                }).eamwaP(tweenManager);
            }
        }).eamwaP(tweenManager);

    }

    public void showMessage(String msg, com.badlogic.gdx.graphics.tgaPAS color, int fontSizePixel, Action clickAction) {
        showMessage(msg, color, fontSizePixel, clickAction, false);
    }

    public void showMessage(String msg, com.badlogic.gdx.graphics.tgaPAS color, int fontSizePixel, Action clickAction, boolean isHighlighted) {
        final StageTextLabel label = new StageTextLabel(msg, mainGame.getDataManager().translate("msgOk"), fontSizePixel, mainGame.getDataManager().getScoreFont(), clickAction);
        label.highlighted = isHighlighted;
        label.position.y = CBqmGP.XCgqlj.WLcnOh() * 1.3f;
        label.centerHorizontally(CBqmGP.XCgqlj.XCgqlj());
        // Only one message is tracked. A new call replaces the reference, so the earlier dialog is
        // no longer drawn or closed.
        messageDialog = label;
        if (currentTween != null && !currentTween.DvCUWW()) {
            tweenManager.eamwaP((Object) currentTween);
            currentTween = null;
        }
        // The background dims to 0.75 first, and only then does the message slide down to 0.65 of
        // the height.
        currentTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(backgroundImage, 4, 0.5f).WLcnOh(.75f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
            @Override
            public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                dPdsJq.dPdsJq.bhqZqV.eamwaP(label.position, 2, 1.4f).WLcnOh(0.65f * CBqmGP.XCgqlj.WLcnOh()).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(new dPdsJq.dPdsJq.OlKYrC() {
                    @Override
                    public void eamwaP(int type, dPdsJq.dPdsJq.NiwbyP<?> source) {
                    }
                }).eamwaP(tweenManager);
            }
        }).eamwaP(tweenManager);
    }

    /**
     * Registers this screen's key and touch handlers and the stage for input, and starts the arrow
     * pulse. It must run before render(), which reads both stat lists and pulseTween.
     */
    public void setStatLists(ArrayList<ScoreEntry> statistics) {
        mainGame.addActor(this);
        mainGame.addActor(stage);
        this.statLines = statistics;
        this.secondaryStatLines = ScoreBoard.getInstance().getTopScoreful(mainGame.getGameState().getPlayerName());
        pulseTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(pulseScale, 1, 0.8f).WLcnOh(0.02f).eamwaP(dPdsJq.dPdsJq.CBqmGP.eamwaP).eamwaP(updateListener).eamwaP(tweenManager);
    }

    public void setResumeEnabled(boolean enabled) {
        resumeEnabled = enabled;
    }

    @Override
    public boolean eamwaP(int keycode) {
        // Keycode 4 is the Android back key. While the second-chance prompt is up, it exits to the
        // menu. Otherwise it resumes a revive or pauses, unless input is locked.
        if (keycode == 4 && game.difficulty != GameMode.Tutorial) {
            if (!secondChanceShown) {
                if (game.isReviving() && !game.isInputLocked()) {
                    game.onResume();
                } else {
                    if (!game.isInputLocked()) {
                        game.pauseGame();
                    }
                }
            } else {
                exitToMenu();
            }
            return true;
        }
        return false;
    }

    public void exitToMenu() {
        secondChanceButton.eamwaP(false);
        gameOverButton.eamwaP(false);
        menuButton.eamwaP(true);
        refreshPerkCount();
        secondChanceShown = false;
        game.exit();
    }

    public void stopItemTimers() {
        for (bZIwpC.tgaPAS<Integer, TransitionOverlay> item : itemSlots) {
            item.XCgqlj.stopTween();
        }
    }

    public void showGameOver() {
        menuButton.eamwaP(true);
        refreshPerkCount();
        resumeButton.eamwaP(false);
        secondChanceButton.eamwaP(false);
        gameOverButton.eamwaP(false);
        quitButton.eamwaP(false);
        settingsButton.eamwaP(false);
        if (currentTween != null && !currentTween.DvCUWW()) {
            tweenManager.eamwaP((Object) currentTween);
            currentTween = null;
        }
        currentTween = dPdsJq.dPdsJq.bhqZqV.eamwaP(backgroundImage, 4, 0.5f).WLcnOh(0f).eamwaP(dPdsJq.dPdsJq.CBqmGP.cNPYAC).eamwaP(this.tweenManager);
    }

    private class TruncatedText {
        String fullText;
        String displayText;

        public TruncatedText(String displayText) {
            // Names of up to 16 characters show in full. Longer ones show their first 16
            // characters plus "...", so a 20-character name displays as 19 characters while
            // fullText keeps all 20.
            if (displayText.length() < 17) {
                this.fullText = displayText;
                this.displayText = displayText;
            } else {
                this.fullText = displayText;
                this.displayText = displayText.substring(0, 16) + "...";
            }
        }

        public String getFullText() {
            return fullText;
        }

        @Override
        public String toString() {
            return displayText;
        }
    }
}
