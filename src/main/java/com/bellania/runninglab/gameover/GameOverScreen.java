/*
 * Draws a run's heads-up display and, once fadeIn() is called, an end-of-run results sequence, and
 * owns the scene2d buttons for pausing, second chances, movement boosts, saving a score and
 * leaving. render() runs each frame with the player's stats and the maze camera. It advances one
 * shared TweenManager that animates every dim, slide, bounce and pulse here, then draws either the
 * live HUD or, while fadeInActive is set, a small step machine on fadeState that advances whenever
 * fadeTween finishes. Button listeners and keyDown hand the player's choices to the owning
 * RunGameScreen. setStatLists() must run before the first render, because it registers input and
 * starts the pulse tween that render reads; reset() returns everything to its start state between
 * runs.
 */
package com.bellania.runninglab.gameover;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Queue;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.highscores.ScoreEntry;
import com.bellania.runninglab.hud.FloatingLabel;
import com.bellania.runninglab.hud.GyroIndicator;
import com.bellania.runninglab.hud.ResultsStage;
import com.bellania.runninglab.hud.StageTextLabel;
import com.bellania.runninglab.hud.TextLabel;
import com.bellania.runninglab.hud.TransitionOverlay;
import com.bellania.runninglab.menu.MaxHeightViewport;
import com.bellania.runninglab.player.stats.PlayerStats;
import com.bellania.runninglab.tween.ActorTweenAccessor;
import com.bellania.runninglab.tween.accessors.FloatValue;

import java.util.ArrayList;

/**
 * Extends InputAdapter so this object can receive touchUp and keyDown itself once setStatLists()
 * adds it as an input processor; the Stage is added separately so its buttons get their own
 * clicks.
 */
public class GameOverScreen extends InputAdapter {
    protected RunningLabGame mainGame;
    /**
     * The latest shake tween per axis, kept so shake() can clear a running one before storing its
     * replacement.
     */
    Tween shakeXTween = null;
    Tween shakeYTween = null;
    /**
     * Item pickup labels drawn in the HUD branch each frame; each removes itself from this array
     * when its fade-out tween ends, and reset() clears the rest.
     */
    private Array<FloatingLabel> floatingTexts;
    /**
     * Drop-down popups from showFloatingText(); each removes itself after its exit tween, and
     * reset() clears any left over.
     */
    private Queue<TextLabel> popups;
    private GameMode mode;
    /**
     * Item overlays keyed by item id. ArrayMap keeps entries in index order, and render() stacks
     * the active icons in that order.
     */
    private ArrayMap<Integer, TransitionOverlay> itemSlots;
    private OrthographicCamera camera;
    private GyroIndicator gyroIndicator;
    /**
     * One Color reused by tintForProgress() every frame, so the health chip tint needs no new
     * object per frame.
     */
    private Color tintColor;
    protected SpriteBatch batch;
    /**
     * Swapped into the batch only for the new-highscore banner; defaultShader is the batch's own
     * shader, restored right after the banner.
     */
    private ShaderProgram timeShader;
    private ShaderProgram defaultShader;
    /**
     * Chooses render()'s branch: the results sequence when true, the live HUD when false. Only
     * fadeIn() sets it true and reset() sets it false.
     */
    private boolean fadeInActive;
    /**
     * Current results step. render() advances it each time fadeTween finishes, and the save and
     * skip buttons jump it straight to FadeInMenuButtons.
     */
    private ResultsStage fadeState;
    private TextureRegion energyTexture;
    /**
     * Height fraction where the distance arrow is drawn; the pulse listeners bounce it between
     * 0.02 and 0.035.
     */
    private FloatValue pulseScale;
    /**
     * Seconds since fadeIn() or since the last wrap in render(); it picks the progress column's
     * animation frames and feeds the banner shader's u_time.
     */
    private float elapsedTime;
    /**
     * Height fractions at which the results lines are drawn. Tweens move these values, which
     * slides and bounces the lines into place.
     */
    private FloatValue scoreScale;
    private FloatValue newHighscoreScale;
    private FloatValue dailyBonusScale;
    /**
     * The open modal message, or null. While it is set, touchUp closes it, render() draws it over
     * the stage, and the end-tutorial button ignores taps.
     */
    private StageTextLabel messageDialog;
    protected TextureRegion gameOverBackground;
    protected Sprite backgroundImage;
    /**
     * The background dimming tween. Each method that changes the dim clears this field and stores
     * its own tween here, so it names the latest one.
     */
    protected Tween currentTween;
    /**
     * The tween render() waits on before stepping fadeState; fadeIn() sets it first and each step
     * replaces it.
     */
    private Tween fadeTween;
    /**
     * First set in setStatLists(); render() calls isFinished() on it every frame, so that call has
     * to come before the first render.
     */
    protected Tween pulseTween;
    private RunGameScreen runScreen;
    private TextureAtlas atlas;
    private TextureRegion distIndicatorBorder;
    private TextureRegion distIndicatorFill;
    private Array<TextureAtlas.AtlasRegion> distIndicatorBgRegions;
    private Array<TextureAtlas.AtlasRegion> distIndicatorBallRegions;
    private TextureRegion healthChip;
    private TextureRegion chipLanes;
    private TextureRegion healthChipFill;
    private TextureRegion healthbarBg;
    private TextureRegion healthbarFill;
    private Sprite healthChipImage;
    private TextureRegion distanceArrow;
    private TextureAtlas.AtlasRegion newHighscoreRegion;
    private TextureAtlas.AtlasRegion newHighscoreHighlight;
    /**
     * True while the second-chance prompt is on screen; keyDown reads it to make BACK exit to the
     * menu instead of pausing.
     */
    private boolean secondChanceShown;
    protected Stage stage;
    protected TweenManager tweenManager;
    private TextField nameInputLabel;
    private SelectBox<TruncatedText> nameSelectBox;
    private TextButton saveButton;
    private TextButton skipButton;
    private TextButton retryButton;
    private TextButton secondChanceButton;
    private TextButton gameOverButton;
    private TextButton mainMenuButton;
    private TextButton highscoresButton;
    private ImageButton menuButton;
    private ImageTextButton perkCountLabel;
    private TextButton endTutorialButton;
    private TextButton resumeButton;
    private TextButton quitButton;
    private TextButton settingsButton;
    /**
     * The caller's own list from setStatLists(), not a copy. Each entry is drawn in white beside
     * the maze row that matches its score.
     */
    private ArrayList<ScoreEntry> statLines;
    /**
     * Top scores for the current player's name from ScoreBoard, drawn in cyan in the same way as
     * statLines.
     */
    private ArrayList<ScoreEntry> secondaryStatLines;
    /**
     * Together, pulseDownListener and pulseUpListener form an endless loop. Each one builds the
     * next pulseScale tween with the other as its callback, alternating target 0.02 and 0.035
     * over 0.6 s. pulseTween always holds the latest link so render() can detect when the chain
     * has stopped.
     */
    final TweenCallback pulseDownListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            pulseTween = Tween.to(pulseScale, 1, 0.6f).target(0.02f).ease(TweenEquations.easeNone).setCallback(pulseUpListener).start(tweenManager);
        }
    };
    final TweenCallback pulseUpListener = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            pulseTween = Tween.to(pulseScale, 1, 0.6f).target(0.035f).ease(TweenEquations.easeNone).setCallback(pulseDownListener).start(tweenManager);
        }
    };
    /**
     * Set true by the settings button just before the screen switch; nothing in this class sets it
     * back to false.
     */
    public boolean openedSettings;
    /**
     * Cleared through setEndTutorialEnabled() to make the end-tutorial button ignore taps; it
     * starts enabled.
     */
    private boolean endTutorialEnabled = true;

    /**
     * Looks up every texture, builds the item overlays, camera, batch and all stage widgets, and
     * adds only the widgets this mode uses to the stage. It registers no input processors and
     * starts no pulse tween; setStatLists() does both.
     */
    public GameOverScreen(final RunningLabGame mainGame, RunGameScreen runScreen, GameMode mode) {
        this.runScreen = runScreen;
        this.mainGame = mainGame;
        this.mode = mode;
        secondChanceShown = false;
        floatingTexts = new Array<FloatingLabel>();
        popups = new Queue<TextLabel>();
        itemSlots = new ArrayMap<Integer, TransitionOverlay>();
        // All ten overlays share one background. Overlays that use ItemProgress have ids that
        // showItemMessage colours cyan, and those that use ItemProgressNeg have ids it colours
        // red.
        TextureAtlas.AtlasRegion itemBg = mainGame.getDataManager().getMazeTextures().findRegion("ItemBg");
        TextureAtlas.AtlasRegion itemProgress = mainGame.getDataManager().getMazeTextures().findRegion("ItemProgress");
        TextureAtlas.AtlasRegion itemProgressNeg = mainGame.getDataManager().getMazeTextures().findRegion("ItemProgressNeg");
        // insert(index, key, value) puts each overlay at a fixed position from 0 to 9, so
        // iteration and the stacking of icons in render() follow this order. Ids 101 and 104 get
        // no overlay.
        itemSlots.insert(0, 152, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopDarkness"), itemBg, itemProgressNeg));
        itemSlots.insert(1, 106, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopDischarge"), itemBg, itemProgress));
        itemSlots.insert(2, 107, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopX2"), itemBg, itemProgress));
        itemSlots.insert(3, 154, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopFrost"), itemBg, itemProgressNeg));
        itemSlots.insert(4, 155, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInverse"), itemBg, itemProgressNeg));
        itemSlots.insert(5, 153, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInvisible"), itemBg, itemProgressNeg));
        itemSlots.insert(6, 105, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopInvulnerable"), itemBg, itemProgress));
        itemSlots.insert(7, 102, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopPeace"), itemBg, itemProgress));
        itemSlots.insert(8, 151, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopSlower"), itemBg, itemProgressNeg));
        itemSlots.insert(9, 103, new TransitionOverlay(mainGame.getDataManager().getMazeTextures().findRegion("ItemTopFaster"), itemBg, itemProgress));

        // A new OrthographicCamera has a zero viewport, so these positions start at 0. resize()
        // gives the camera the window size and recentres it, and the batch projection is only
        // meaningful after that.
        camera = new OrthographicCamera();
        camera.position.x = camera.viewportWidth * 0.5f;
        camera.position.y = camera.viewportHeight * 0.5f;
        // Bounds example on a 1080×1920 screen: the side is 140.4 px and the inset is 154.44 px,
        // giving x = 925.56 and y = 1765.56.
        gyroIndicator = new GyroIndicator(mainGame.getDataManager());
        // The gyro indicator is a square 13% of the screen width. It is inset by 1.1 times its size
        // from the top-right corner.
        gyroIndicator.setBounds(Gdx.graphics.getWidth() - Gdx.graphics.getWidth() * 0.13f * 1.1f, Gdx.graphics.getHeight() - Gdx.graphics.getWidth() * 0.13f * 1.1f, Gdx.graphics.getWidth() * 0.13f, Gdx.graphics.getWidth() * 0.13f);
        tintColor = new Color();
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        // The batch's own shader is captured here, before any swap, so render() can put it back
        // after drawing the banner.
        defaultShader = batch.getShader();
        timeShader = mainGame.getDataManager().getRainbowShader();

        // The results branch stays off until fadeIn(), and the step machine starts at its first
        // step.
        fadeInActive = false;
        fadeState = ResultsStage.FadeInBG;
        tweenManager = new TweenManager();
        energyTexture = mainGame.getDataManager().getMazeTextures().findRegion("Energy");
        // set up the bg
        gameOverBackground = mainGame.getDataManager().getMazeTextures().findRegion("GameOverBg");
        // The background starts fully transparent. fadeIn, showPauseMenu, showMessage,
        // hidePauseMenu and closeMessage tween or set it to raise and lower the dim.
        backgroundImage = new Sprite(gameOverBackground);
        backgroundImage.setScale(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        backgroundImage.setAlpha(0f);
        backgroundImage.setPosition(Gdx.graphics.getWidth() * 0.5f, Gdx.graphics.getHeight() * 0.5f);

        // At 1.1 of the height these lines sit above the top of the screen until their tweens
        // bring them down. reset() sets scoreScale to 0.99 and newHighscoreScale to 0.95.
        scoreScale = new FloatValue(1.1f);
        newHighscoreScale = new FloatValue(1.1f);

        dailyBonusScale = new FloatValue(1.1f);

        atlas = mainGame.getDataManager().getMazeTextures();
        distIndicatorBorder = atlas.findRegion("DistIndicator_Border");
        distIndicatorFill = atlas.findRegion("DistIndicator_Fill");
        distIndicatorBgRegions = atlas.findRegions("DistIndicatorBg");
        distIndicatorBallRegions = atlas.findRegions("DistIndicator_Ball");
        healthChip = atlas.findRegion("HealthChip");
        chipLanes = atlas.findRegion("ChipLanes");
        healthChipFill = atlas.findRegion("HealthChipFill");
        healthbarBg = atlas.findRegion("HealthbarBG");
        healthbarFill = atlas.findRegion("HealthbarFill");
        healthChipImage = new Sprite(healthChipFill);
        distanceArrow = atlas.findRegion("DistanceIndicatorArrow");
        newHighscoreRegion = atlas.findRegion("NewHighscore");
        newHighscoreHighlight = atlas.findRegion("NewHighscoreHighlight");
        // setup the UI
        MaxHeightViewport viewport = new MaxHeightViewport(Gdx.graphics.getHeight());
        // The stage uses a MaxHeightViewport built from the screen height. Every widget size and
        // position below is a fraction of the stage camera's viewport, not of the window.
        stage = new Stage(viewport);
        // Name entry for guest runs: centred text, 0.8 of the viewport width, at most 25
        // characters. render() shows it and gives it keyboard focus at the name step.
        nameInputLabel = new TextField("", mainGame.getDataManager().getTextFieldStyle());
        nameInputLabel.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.094f);
        nameInputLabel.setPosition(stage.getCamera().viewportWidth * 0.5f - nameInputLabel.getWidth() * 0.5f, stage.getCamera().viewportHeight * 0.55f);
        nameInputLabel.setCursorPosition(1);
        nameInputLabel.setAlignment(Align.center);
        nameInputLabel.setMaxLength(25);
        nameInputLabel.setText("");
        nameSelectBox = new SelectBox<TruncatedText>(mainGame.getDataManager().getSelectBoxStyle());
        nameSelectBox.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.24f);
        // Uses nameInputLabel's width, which equals this box's own 0.8 viewport width, so both
        // widgets share a left edge.
        nameSelectBox.setPosition(stage.getCamera().viewportWidth * 0.5f - nameInputLabel.getWidth() * 0.5f, stage.getCamera().viewportHeight * 0.31f);
        // Picking a stored name copies its full text into the field, not the shortened text the
        // box displays, and moves the cursor to the end.
        nameSelectBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                if (nameInputLabel != null && nameSelectBox != null && nameSelectBox.getSelected() != null) {
                    nameInputLabel.setText(nameSelectBox.getSelected().getFullText());
                    nameInputLabel.setCursorPosition(nameInputLabel.getText().length());
                }
            }
        });
        saveButton = new TextButton(mainGame.getDataManager().translate("save"), mainGame.getDataManager().getButtonStyle());
        saveButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        // Save, skip, retry, main menu and highscores all start at x = viewport width, just past
        // the right edge, and tweens slide them in to 0.14 of the width when their step comes.
        saveButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.17f);
        saveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // The name must have at least two characters; with one or none the tap changes
                // nothing.
                if (nameInputLabel.getText().length() > 1) {
                    // Input is turned off first so a second tap during the save cannot save
                    // twice. It is turned back on further down once the save has run.
                    saveButton.setDisabled(true);
                    nameSelectBox.setVisible(false);
                    nameInputLabel.setDisabled(true);
                    // The score is saved under the typed name before the results buttons start
                    // sliding in, all within the same tap.
                    runScreen.saveStat(nameInputLabel.getText());
                    saveButton.setVisible(false);
                    saveButton.setDisabled(false);
                    skipButton.setVisible(false);
                    nameInputLabel.setVisible(false);
                    nameInputLabel.setDisabled(false);
                    fadeState = ResultsStage.FadeInMenuButtons;
                    // The three results buttons each slide in over 0.8 s, staggered by 0.3 s
                    // (delays 0, 0.3 and 0.6), so the last one arrives 1.4 s after the tap.
                    Tween.to(retryButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0f).start(tweenManager);
                    Tween.to(mainMenuButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.3f).start(tweenManager);
                    Tween.to(highscoresButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.6f).start(tweenManager);
                }
            }
        });
        skipButton = new TextButton(mainGame.getDataManager().translate("skip"), mainGame.getDataManager().getButtonStyle());
        skipButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        skipButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.05f);
        // Skip hides the name entry and brings in the same three results buttons as save, but
        // stores nothing.
        skipButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                saveButton.setVisible(false);
                skipButton.setVisible(false);
                nameInputLabel.setVisible(false);
                nameSelectBox.setVisible(false);
                fadeState = ResultsStage.FadeInMenuButtons;
                Tween.to(retryButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0f).start(tweenManager);
                Tween.to(mainMenuButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.3f).start(tweenManager);
                Tween.to(highscoresButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.6f).start(tweenManager);
            }
        });

        retryButton = new TextButton(mainGame.getDataManager().translate("retry"), mainGame.getDataManager().getButtonStyle());
        retryButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        retryButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.36f);
        retryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // Restarts the game screen, passing PLAYNORMAL for a normal run and PLAYASGUEST
                // for any other mode.
                mainGame.changeScreen(ScreenType.GameScreen, ScreenType.GameScreen,
                        (runScreen.gameMode == GameMode.Normal) ? "PLAYNORMAL" : "PLAYASGUEST");
            }
        });

        // The first text shows the raw count; showSecondChance() replaces it with the translated
        // label and the current count each time the prompt opens.
        secondChanceButton = new TextButton("SECOND CHANCE\nPerks left: " + mainGame.getGameState().getAddonsSecondChance(), mainGame.getDataManager().getButtonStyle());
        secondChanceButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        secondChanceButton.setPosition(stage.getCamera().viewportWidth * 0.14f, stage.getCamera().viewportHeight * 0.48f);
        // Closes the prompt and brings back the in-run controls before handing the revive to
        // runScreen.useSecondChance().
        secondChanceButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                secondChanceButton.setVisible(false);
                gameOverButton.setVisible(false);
                menuButton.setVisible(true);
                refreshPerkCount();
                secondChanceShown = false;
                runScreen.useSecondChance();
            }
        });
        // Ends the run through exitToMenu(), the same path BACK takes while the prompt is up.
        gameOverButton = new TextButton(mainGame.getDataManager().translate("gameHudButtonGameOver"), mainGame.getDataManager().getButtonStyle());
        gameOverButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        gameOverButton.setPosition(stage.getCamera().viewportWidth * 0.14f, stage.getCamera().viewportHeight * 0.36f);
        gameOverButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                exitToMenu();
            }
        });
        mainMenuButton = new TextButton(mainGame.getDataManager().translate("mainMenu"), mainGame.getDataManager().getButtonStyle());
        mainMenuButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        mainMenuButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.24f);
        mainMenuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                mainGame.changeScreen(ScreenType.MainMenuScreen, ScreenType.GameScreen);
            }
        });
        highscoresButton = new TextButton(mainGame.getDataManager().translate("highscores"), mainGame.getDataManager().getButtonStyle());
        highscoresButton.setSize(stage.getCamera().viewportWidth * 0.92f, stage.getCamera().viewportHeight * 0.1f);
        highscoresButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.12f);
        highscoresButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                mainGame.changeScreen(ScreenType.HighScoreScreen, ScreenType.GameScreen);
            }
        });
        // Opens the pause flow through runScreen.pauseGame().
        menuButton = new ImageButton(mainGame.getDataManager().getMenuButtonStyle());
        menuButton.setSize(stage.getCamera().viewportWidth * 0.24f, stage.getCamera().viewportHeight * 0.1f);
        menuButton.setPosition(stage.getCamera().viewportWidth * 0.77f, stage.getCamera().viewportHeight * 0.1f);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                runScreen.pauseGame();
            }
        });

        // Movement-boost button. Its table is cleared and rebuilt so the icon gets a fixed cell of
        // 0.07 viewport width, with the count label after it.
        perkCountLabel = new ImageTextButton("1", mainGame.getDataManager().getMovementBoostButton());
        perkCountLabel.setSize(stage.getCamera().viewportWidth * 0.24f, stage.getCamera().viewportHeight * 0.1f);
        perkCountLabel.setPosition(stage.getCamera().viewportWidth * 0.77f, stage.getCamera().viewportHeight * 0.38f);
        perkCountLabel.clearChildren();
        perkCountLabel.add(perkCountLabel.getImage()).prefWidth(stage.getCamera().viewportWidth * 0.07f).minWidth(stage.getCamera().viewportWidth * 0.07f);
        perkCountLabel.add(perkCountLabel.getLabel());
        perkCountLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // In the tutorial a tap always spends a boost unless the 103 power-up is active.
                // Normal runs also hide the counter once the returned boost count reaches 0. Guest
                // runs only hide the label.
                if (runScreen.gameMode == GameMode.Tutorial) {
                    // Only the slot registered under 103 is checked; the tap is dropped while that
                    // overlay is active.
                    TransitionOverlay trans = itemSlots.get(103);
                    if (trans.active) {
                        return;
                    }
                    runScreen.useMovementBoost(true);
                } else if (runScreen.gameMode != GameMode.PlayAsGuest) {
                    TransitionOverlay trans = itemSlots.get(103);
                    if (!trans.active) {
                        // The label then shows whatever count useMovementBoost returns, and a
                        // count of 0 also hides the button.
                        int boostsLeft = runScreen.useMovementBoost(false);
                        if (boostsLeft == 0) {
                            perkCountLabel.setVisible(false);
                        }
                        perkCountLabel.setText(boostsLeft + "");
                    }
                    return;
                }
                perkCountLabel.setVisible(false);
            }
        });
        // Only added to the stage in tutorial runs, and taken off it again when the results move
        // past FadeInBG.
        endTutorialButton = new TextButton(mainGame.getDataManager().translate("endTutorial"), mainGame.getDataManager().getSmallButtonStyle());
        endTutorialButton.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.1f);
        endTutorialButton.setPosition(stage.getCamera().viewportWidth * 0.31f, stage.getCamera().viewportHeight * 0.1f);
        endTutorialButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {

                // Taps are ignored while a message is open, or when endTutorialEnabled has been
                // cleared by setEndTutorialEnabled().
                if (messageDialog == null) {
                    if (!endTutorialEnabled) {
                        return;
                    }
                    // Brings back the in-run controls just as exitToMenu() does, but goes straight
                    // to the main menu instead of going through runScreen.
                    menuButton.setVisible(true);
                    refreshPerkCount();
                    resumeButton.setVisible(false);
                    quitButton.setVisible(false);
                    settingsButton.setVisible(false);
                    secondChanceButton.setVisible(false);
                    gameOverButton.setVisible(false);
                    // Go to main menu
                    mainGame.changeScreen(ScreenType.MainMenuScreen, ScreenType.GameScreen);
                }
            }
        });
        // Resume, quit and settings start hidden; showPauseMenu() shows them and hidePauseMenu()
        // hides them again.
        resumeButton = new TextButton(mainGame.getDataManager().translate("resume"), mainGame.getDataManager().getSmallButtonStyle());
        resumeButton.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.1f);
        resumeButton.setPosition(stage.getCamera().viewportWidth * 0.31f, stage.getCamera().viewportHeight * 0.4f);
        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                runScreen.onResume();
            }
        });
        resumeButton.setVisible(false);
        quitButton = new TextButton(mainGame.getDataManager().translate("quit"), mainGame.getDataManager().getSmallButtonStyle());
        quitButton.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.1f);
        quitButton.setPosition(stage.getCamera().viewportWidth * 0.31f, stage.getCamera().viewportHeight * 0.52f);
        quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // Ends the run through runScreen, then hides every in-run and pause control.
                runScreen.endRun();
                menuButton.setVisible(false);
                perkCountLabel.setVisible(false);
                resumeButton.setVisible(false);
                quitButton.setVisible(false);
                settingsButton.setVisible(false);
                secondChanceButton.setVisible(false);
                gameOverButton.setVisible(false);
            }
        });
        quitButton.setVisible(false);
        settingsButton = new TextButton(mainGame.getDataManager().translate("settings"), mainGame.getDataManager().getSmallButtonStyle());
        settingsButton.setSize(stage.getCamera().viewportWidth * 0.8f, stage.getCamera().viewportHeight * 0.1f);
        settingsButton.setPosition(stage.getCamera().viewportWidth * 0.31f, stage.getCamera().viewportHeight * 0.64f);
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent actor, float x, float y) {
                // The flag is set before changeScreen, so it already reads true when the settings
                // screen takes over.
                openedSettings = true;
                mainGame.changeScreen(ScreenType.SettingScreenInGame, ScreenType.GameScreen);
            }
        });
        settingsButton.setVisible(false);
        // Tutorial runs only get the end-tutorial and boost buttons. The menu, pause and
        // second-chance widgets still exist but are not on the stage, so their setVisible calls
        // show nothing there.
        if (mode == GameMode.Tutorial) {
            stage.addActor(endTutorialButton);
            stage.addActor(perkCountLabel);
        } else {
            stage.addActor(menuButton);
            stage.addActor(perkCountLabel);
            stage.addActor(resumeButton);
            stage.addActor(quitButton);
            stage.addActor(settingsButton);
            stage.addActor(secondChanceButton);
            stage.addActor(gameOverButton);
        }
        // The results and name-entry widgets are added in every mode.
        stage.addActor(retryButton);
        stage.addActor(mainMenuButton);
        stage.addActor(highscoresButton);
        stage.addActor(nameInputLabel);
        stage.addActor(nameSelectBox);
        stage.addActor(saveButton);
        stage.addActor(skipButton);

        // The arrow starts at 0.04 of the height; the first pulse link, started in setStatLists(),
        // lowers it to 0.02.
        pulseScale = new FloatValue(0.04f);
        refreshPerkCount();
    }

    /**
     * Shows the stored boost count, or a fixed "1" in the tutorial. The button is visible only in
     * Normal mode with at least one boost. For example, Normal with 0 boosts hides it, and
     * Tutorial and PlayAsGuest always hide it.
     */
    private void refreshPerkCount() {
        int perks = mainGame.getGameState().getAddonsMovementBoost();
        if (runScreen.gameMode == GameMode.Tutorial) {
            perkCountLabel.setText("1");
        } else {
            perkCountLabel.setText(perks + "");
        }
        perkCountLabel.setVisible(runScreen.gameMode == GameMode.Normal && perks > 0);
    }

    /**
     * Maps progress 0..100 to a colour with three sines set a third of a turn apart (2π/3 and
     * 4π/3). Progress becomes an angle from 0 to π and is then flipped about 1.5. For 100 the
     * angle is π, which becomes −1.64 and gives about (−0.20, 0.66, 0.74); Color.set clamps that
     * to (0, 0.66, 0.74). For 0 the angle becomes 1.5, giving about (1.0, 0.14, 0.06). The passed
     * colour is filled in and returned.
     */
    private Color tintForProgress(float progress, Color color) {
        float percent = (float) (progress / 100f * Math.PI);
        percent = -(percent - 1.5f);
        color.set((1 + 1.5f * MathUtils.sin(percent)) * 0.4f, (1 + 1.5f * MathUtils.sin(2.0943952f + percent)) * 0.4f, (1 + 1.5f * MathUtils.sin(percent + 4.1887903f)) * 0.4f, 1f);
        return color;
    }

    /**
     * Frees the batch and empties both stat lists. statLines is the caller's own ArrayList, so
     * clearing it also empties that list for its owner.
     */
    public void dispose() {
        batch.dispose();
        if (statLines != null) {
            statLines.clear();
        }
        if (secondaryStatLines != null) {
            secondaryStatLines.clear();
        }
    }

    /**
     * Returns the HUD to its pre-run state. It kills every tween on tweenManager, including the
     * pulse chain that render() then restarts, hides the pause, prompt and name widgets, and
     * zeroes the gyro tilt. It also puts the results buttons back past the right edge at their own
     * heights.
     */
    public void reset() {
        secondChanceShown = false;
        floatingTexts.clear();
        popups.clear();
        tweenManager.killAll();
        backgroundImage.setAlpha(0f);
        fadeInActive = false;
        menuButton.setVisible(true);
        refreshPerkCount();
        quitButton.setVisible(false);
        resumeButton.setVisible(false);
        secondChanceButton.setVisible(false);
        gameOverButton.setVisible(false);
        settingsButton.setVisible(false);
        nameInputLabel.setVisible(false);
        nameSelectBox.setVisible(false);
        gyroIndicator.gyroY.value = 0;
        gyroIndicator.gyroX.value = 0;
        // h × 0.99 / h is 0.99, the same height fraction the in-run score uses. The results score
        // therefore starts where the HUD score was before it drops.
        scoreScale.value = Gdx.graphics.getHeight() * 0.99f / Gdx.graphics.getHeight();
        newHighscoreScale.value = 0.95f;
        retryButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.36f);
        mainMenuButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.24f);
        highscoresButton.setPosition(stage.getCamera().viewportWidth, stage.getCamera().viewportHeight * 0.12f);
    }

    /**
     * Swaps the in-run controls for resume, quit and settings, and tweens the background toward
     * 0.75 over 0.5 s.
     */
    public void showPauseMenu() {
        menuButton.setVisible(false);
        perkCountLabel.setVisible(false);
        resumeButton.setVisible(true);
        quitButton.setVisible(true);
        secondChanceButton.setVisible(false);
        gameOverButton.setVisible(false);
        settingsButton.setVisible(true);


        // The old reference is cleared before the new tween is stored, so currentTween names only
        // the latest background tween.
        if (currentTween != null && !currentTween.isFinished()) {
            tweenManager.killTarget(currentTween);
            currentTween = null;
        }
        currentTween = Tween.to(backgroundImage, 4, 0.5f).target(.75f).ease(TweenEquations.easeOutQuad).start(this.tweenManager);
    }

    /**
     * Puts the current second-chance count on the button, shows both prompt buttons and hides the
     * in-run controls. secondChanceShown makes BACK exit while the prompt is up.
     */
    public void showSecondChance() {
        secondChanceButton.setText(mainGame.getDataManager().translate("gameHudButtonSecondChance") + " (" + mainGame.getGameState().getAddonsSecondChance() + ")");
        secondChanceButton.setVisible(true);
        gameOverButton.setVisible(true);
        menuButton.setVisible(false);
        perkCountLabel.setVisible(false);
        secondChanceShown = true;
    }

    /**
     * Calls finishTween on each overlay; stopItemTimers() is the counterpart that calls stopTween.
     */
    public void resetItemTimers() {

        // Each entry's value is the overlay, so every item slot's timer is reset.
        for (ObjectMap.Entry<Integer, TransitionOverlay> item : itemSlots) {
            item.value.finishTween();
        }
    }

    /**
     * Slides the open message down to −0.2 of the height over 1 s. A highlighted message runs its
     * action, clears messageDialog and drops the dim at once when the slide ends. Any other
     * message leaves the slide callback empty; the background instead fades to 0 over 1.2 s, and
     * the action runs when that fade ends. With no message open, nothing happens.
     */
    public void closeMessage() {
        // messageDialog stays set until a callback clears it, so touchUp and the end-tutorial
        // guard still see a message during the slide-out.
        if (messageDialog != null && messageDialog.highlighted) {
            Tween.to(messageDialog.position, 2, 1f).target(-0.2f * Gdx.graphics.getHeight()).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (messageDialog != null) {
                        messageDialog.getAction().perform();
                        messageDialog = null;
                        backgroundImage.setAlpha(0f);
                    }
                }
            }).start(tweenManager);
            return;
        } else if (messageDialog != null) {
            Tween.to(messageDialog.position, 2, 1f).target(-0.2f * Gdx.graphics.getHeight()).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {

                }
            }).start(tweenManager);
            if (currentTween != null && !currentTween.isFinished()) {
                tweenManager.killTarget(currentTween);
                currentTween = null;
            }
            // This fade becomes currentTween, so a later dim change can replace it.
            currentTween = Tween.to(backgroundImage, 4, 1.2f).target(0f).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    if (messageDialog != null) {
                        messageDialog.getAction().perform();
                        messageDialog = null;
                    }
                }
            }).start(tweenManager);
        }
    }

    /**
     * Undoes the input registration made in setStatLists() by removing both the stage and this
     * adapter.
     */
    public void deactivate() {
        mainGame.removeInputProcessor(stage);
        mainGame.removeInputProcessor(this);
    }

    /**
     * Rebuilds the HUD projection in window pixels with y pointing up, which is what lets every
     * HUD draw and both scissor rectangles use Gdx.graphics sizes directly.
     */
    public void resize(int width, int height) {
        camera.setToOrtho(false, width, height);
        camera.position.x = camera.viewportWidth * 0.5f;
        camera.position.y = camera.viewportHeight * 0.5f;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }

    /**
     * Any released touch while a message is open closes it and is consumed by returning true;
     * otherwise the event passes on to the next processor.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (messageDialog != null) {
            closeMessage();
            return true;
        }
        return false;
    }

    /**
     * Starts the results sequence. It resets elapsedTime, hides the in-run controls, sets the
     * first step and tweens the background toward 0.8 over 1 s.
     */
    public void fadeIn() {
        fadeInActive = true;
        elapsedTime = 0;
        menuButton.setVisible(false);
        perkCountLabel.setVisible(false);
        fadeState = ResultsStage.FadeInBG;
        if (currentTween != null && !currentTween.isFinished()) {
            tweenManager.killTarget(currentTween);
            currentTween = null;
        }
        // One tween is stored in both fields: currentTween, so later dim changes can replace it,
        // and fadeTween, which render() waits on to leave FadeInBG.
        currentTween = fadeTween = Tween.to(backgroundImage, 4, 1.0f).target(0.8f).ease(TweenEquations.easeOutQuad).start(this.tweenManager);
    }

    /**
     * item must be one of the ten keys registered in the constructor, because ArrayMap.get returns
     * null for any other id.
     */
    public void deactivateItem(int item) {
        itemSlots.get(item).deactivate();
    }

    public ImageTextButton getPerkCountLabel() {
        return perkCountLabel;
    }

    /**
     * Tweens the gyro indicator's X and Y values to the given amounts over 0.05 s with a cubic
     * ease-out. Earlier shake tweens still running are cleared from the fields before the new ones
     * are stored.
     */
    public void shake(float amountX, float amountY) {
        if (shakeXTween != null && !shakeXTween.isFinished()) {
            tweenManager.killTarget(shakeXTween);
            shakeXTween = null;
        }
        if (shakeYTween != null && !shakeYTween.isFinished()) {
            tweenManager.killTarget(shakeYTween);
            shakeYTween = null;
        }
        shakeXTween = Tween.to(gyroIndicator.gyroX, 1, 0.05f).target(amountX).ease(TweenEquations.easeOutCubic).start(this.tweenManager);
        shakeYTween = Tween.to(gyroIndicator.gyroY, 1, 0.05f).target(amountY).ease(TweenEquations.easeOutCubic).start(this.tweenManager);
    }

    /**
     * Called every frame. It advances the shared clock, the tweens and the stage, then draws
     * either the results sequence or the live HUD. stats supplies score, health and distance,
     * mazeCamera turns maze rows into screen heights, and runTime is passed on to the floating
     * labels.
     */
    public void render(float delta, final PlayerStats stats, Camera mazeCamera, float runTime, boolean paused) {
        elapsedTime += delta;
        // elapsedTime wraps to 0 at 8π, about 25.1 s, so the frame indices and u_time restart from
        // zero.
        if (elapsedTime >= Math.PI * 8.0f) {
            elapsedTime = 0;
        }
        // If the pulse chain has ended, for example after reset() killed all tweens, a new 0.8 s
        // link restarts it toward 0.02.
        if (pulseTween.isFinished()) {
            pulseTween = Tween.to(pulseScale, 1, 0.8f).target(0.02f).ease(TweenEquations.easeNone).setCallback(pulseUpListener).start(tweenManager);
        }
        // Tweens and stage actors are updated before anything is drawn, so this frame draws the
        // new values.
        tweenManager.update(delta);
        stage.act(delta);
        if (fadeInActive) {
            batch.begin();
            backgroundImage.draw(batch);
            if (fadeTween != null && fadeTween.isFinished()) {
                // FadeInBG moves to FadeInScore once the background dim finishes. The end-tutorial
                // button leaves the stage and the score drops to 0.72 of the height with an
                // elastic ease. Without a new highscore the sequence goes straight to
                // FadeInNewHighscore, the caption drops to 0.84, and that caption tween becomes
                // fadeTween.
                if (fadeState == ResultsStage.FadeInBG) {
                    fadeState = ResultsStage.FadeInScore;
                    stage.getActors().removeValue(endTutorialButton, true);
                    fadeTween = Tween.to(scoreScale, 1, 1.5f).target(0.72f).ease(TweenEquations.easeOutElastic).start(this.tweenManager);
                    if (!stats.isNewHighscore()) {
                        fadeTween = Tween.to(newHighscoreScale, 1, 1.5f).target(0.84f).ease(TweenEquations.easeOutElastic).start(this.tweenManager);
                        fadeState = ResultsStage.FadeInNewHighscore;
                    }
                } else if (fadeState == ResultsStage.FadeInScore) {
                    // In FadeInScore, after the score tween ends, a new highscore sends the banner
                    // to 0.75 and a daily bonus sends its line to 0.65. When both hold, the
                    // daily-bonus tween is the one stored in fadeTween.
                    if (stats.isNewHighscore()) {
                        fadeState = ResultsStage.FadeInNewHighscore;
                        fadeTween = Tween.to(newHighscoreScale, 1, 1.5f).target(1.0f * 0.75f).ease(TweenEquations.easeOutBounce).start(this.tweenManager);
                    }
                    if (stats.hasDailyBonus()) {
                        fadeState = ResultsStage.FadeInNewHighscore;
                        fadeTween = Tween.to(dailyBonusScale, 1, 1.5f).target(0.65f).ease(TweenEquations.easeOutBounce).start(this.tweenManager);
                    }
                } else if (mode == GameMode.Tutorial && fadeState == ResultsStage.FadeInNewHighscore) {
                    // The tutorial check comes before the general FadeInNewHighscore branch, which
                    // would otherwise catch tutorial runs too; the tutorial only brings in the
                    // main-menu button, after 0.3 s.
                    fadeState = ResultsStage.FadeInMenuButtons;
                    Tween.to(mainMenuButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.3f).start(tweenManager);
                } else if (fadeState == ResultsStage.FadeInNewHighscore) {
                    // Non-guest runs bring in the three results buttons. Guest runs instead show
                    // name entry filled with ScoreBoard's names, and save or skip sets
                    // FadeInMenuButtons later. At FadeInMenuButtons no branch matches, so stepping
                    // stops.
                    if (runScreen.gameMode != GameMode.PlayAsGuest) {
                        fadeState = ResultsStage.FadeInMenuButtons;
                        Tween.to(retryButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0f).start(tweenManager);
                        Tween.to(mainMenuButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.3f).start(tweenManager);
                        Tween.to(highscoresButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.6f).start(tweenManager);
                    } else {
                        nameInputLabel.setVisible(true);
                        stage.setKeyboardFocus(nameInputLabel);
                        Array<TruncatedText> names = new Array<>();
                        for (String userName : ScoreBoard.getInstance().getUserNames()) {
                            names.add(new TruncatedText(userName));
                        }
                        nameSelectBox.setItems(names);
                        nameSelectBox.setVisible(true);
                        saveButton.setVisible(true);
                        skipButton.setVisible(true);
                        Tween.to(saveButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0f).start(tweenManager);
                        Tween.to(skipButton, ActorTweenAccessor.POSITION_X, 0.8f).target(stage.getCamera().viewportWidth * 0.14f).ease(TweenEquations.easeInOutQuad).delay(0.3f).start(tweenManager);
                    }
                }
            }

            // The score is centred using its measured GlyphLayout width and drawn at scoreScale of
            // the height, so the tween moves it.
            GlyphLayout bounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), stats.getScore() + "");
            mainGame.getDataManager().getHudFont().draw(batch, stats.getScore() + "", (Gdx.graphics.getWidth() * 0.5f) - (bounds.width * 0.5f), (Gdx.graphics.getHeight() * scoreScale.value));
            // Queued glyphs are flushed before the banner's shader is swapped in.
            if (stats.isNewHighscore()) {
                batch.flush();
            }
            // Steps are compared by enum ordinal, so these lines show from FadeInNewHighscore
            // onward. The banner is 0.17 of the screen height and its width follows the banner
            // region's aspect ratio. For example, a 400×100 region on a 1920-high screen is 326.4
            // tall and 1305.6 wide, with its left edge at half the width minus 652.8.
            if (stats.isNewHighscore() && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                // u_time is set while the program is bound on its own, before the batch starts
                // drawing with it.
                timeShader.begin();
                timeShader.setUniformf("u_time", elapsedTime);
                timeShader.end();
                batch.setShader(timeShader);
                batch.draw(newHighscoreRegion, Gdx.graphics.getWidth() * 0.5f - Gdx.graphics.getHeight() * 0.17f * (newHighscoreRegion.getRegionWidth() * 1.0f / newHighscoreRegion.getRegionHeight()) * 0.5f, Gdx.graphics.getHeight() * newHighscoreScale.value, Gdx.graphics.getHeight() * 0.17f * (newHighscoreRegion.getRegionWidth() * 1.0f / newHighscoreRegion.getRegionHeight()), Gdx.graphics.getHeight() * 0.17f);
                batch.setShader(defaultShader);
                // The highlight uses the default shader, over the same rectangle and the banner's
                // aspect ratio.
                batch.draw(newHighscoreHighlight, Gdx.graphics.getWidth() * 0.5f - Gdx.graphics.getHeight() * 0.17f * (newHighscoreRegion.getRegionWidth() * 1.0f / newHighscoreRegion.getRegionHeight()) * 0.5f, Gdx.graphics.getHeight() * newHighscoreScale.value, Gdx.graphics.getHeight() * 0.17f * (newHighscoreRegion.getRegionWidth() * 1.0f / newHighscoreRegion.getRegionHeight()), Gdx.graphics.getHeight() * 0.17f);
            } else if (mode == GameMode.Tutorial && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                // Instead of the banner, tutorial runs show a translated completion caption at the
                // same animated height.
                bounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), mainGame.getDataManager().translate("tutorialCompleted"));
                mainGame.getDataManager().getHudFont().draw(batch, mainGame.getDataManager().translate("tutorialCompleted"), (Gdx.graphics.getWidth() * 0.5f) - (bounds.width * 0.5f), Gdx.graphics.getHeight() * newHighscoreScale.value);
            } else if (fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                // Other runs without a new highscore show a translated caption at that height.
                bounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), mainGame.getDataManager().translate("score"));
                mainGame.getDataManager().getHudFont().draw(batch, mainGame.getDataManager().translate("score"), (Gdx.graphics.getWidth() * 0.5f) - (bounds.width * 0.5f), Gdx.graphics.getHeight() * newHighscoreScale.value);
            }
            // The bonus line puts a fixed 25 between its two translated parts and rides
            // dailyBonusScale.
            if (stats.hasDailyBonus() && fadeState.ordinal() >= ResultsStage.FadeInNewHighscore.ordinal()) {
                String rewardMessage = mainGame.getDataManager().translate("dailyBonus") + 25 + " " + mainGame.getDataManager().translate("dailyBonusUnit");
                bounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), rewardMessage);
                mainGame.getDataManager().getHudFont().draw(batch, rewardMessage, (Gdx.graphics.getWidth() * 0.5f) - (bounds.width * 0.5f), Gdx.graphics.getHeight() * dailyBonusScale.value);
            }
            if (fadeState.ordinal() >= ResultsStage.FadeInMenuButtons.ordinal()) {
            }
            // The batch is ended before the stage draws, so the buttons appear over the results.
            batch.end();
            stage.draw();
        } else {
            // Live HUD, drawn back to front: stat lines, floating labels, score, energy, the
            // health cluster, item icons, popups, the gyro and the distance readout, then the
            // scissored fills, the column border, the dim, the stage and any message.
            batch.begin();
            for (int i = 0; i < statLines.size(); i++) {
                ScoreEntry stat = statLines.get(i);
                GlyphLayout bound = new GlyphLayout(mainGame.getDataManager().getSmallFont(), stat.getName() + ": " + stat.getScore());
                // Stat lines are placed in maze space at the stat's value offset by the start row
                // and heal progress. They are then projected through the maze camera so the label
                // tracks that row on screen, right-aligned to the HUD width.
                Vector3 pos = new Vector3(0, stat.getScore() + stats.getStartRow() - stats.getAnimatedSteps(), 5);
                Vector3 projected = mazeCamera.project(pos);
                // Right-aligned to the HUD camera's width, at the projected y of the stat's row.
                mainGame.getDataManager().getSmallFont().draw(batch, stat.getName() + ": " + stat.getScore(), camera.viewportWidth - bound.width, projected.y);
            }
            BitmapFont smallLabelFont = mainGame.getDataManager().getSmallFont();
            // Secondary lines are cyan. The shared small font is set back to white afterwards, so
            // later draws with it are white.
            smallLabelFont.setColor(0.03f, 0.8f, 1f, 1f);
            for (int i = 0; i < secondaryStatLines.size(); i++) {
                ScoreEntry stat = secondaryStatLines.get(i);
                GlyphLayout bound = new GlyphLayout(smallLabelFont, stat.getName() + ": " + stat.getScore());
                Vector3 pos = new Vector3(0, stat.getScore() + stats.getStartRow() - stats.getAnimatedSteps(), 5);
                Vector3 projected = mazeCamera.project(pos);
                smallLabelFont.draw(batch, stat.getName() + ": " + stat.getScore(), camera.viewportWidth - bound.width, projected.y);
            }
            smallLabelFont.setColor(1f, 1f, 1f, 1f);

            // Each floating label gets both cameras and runTime, so it can place itself against
            // the maze.
            for (FloatingLabel label : floatingTexts) {
                label.draw(batch, Gdx.graphics.getWidth(), camera, mazeCamera, runTime);
            }

            String score = stats.getScore() + "";
            GlyphLayout scoreBounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), score);
            // The in-run score sits at 0.99 of the height, the same place reset() starts the
            // results score from.
            mainGame.getDataManager().getHudFont().draw(batch, score, Gdx.graphics.getWidth() * 0.5f - (scoreBounds.width * 0.5f), Gdx.graphics.getHeight() * 0.99f);

            GlyphLayout gemCountBounds = new GlyphLayout(mainGame.getDataManager().getScoreFont(), mainGame.getGameState().getEnergy() + "");
            // draw energy icon, and number of gems you have
            mainGame.getDataManager().getScoreFont().setColor(new Color(0.03f, 0.8f, 1f, 1f));
            // The energy count sits at the top left, 0.01 of the height in from the edge. Its icon
            // starts 0.005 of the height after the text, is 0.016 of the height wide and as tall
            // as the text.
            mainGame.getDataManager().getScoreFont().draw(batch, mainGame.getGameState().getEnergy() + "", Gdx.graphics.getHeight() * 0.01f, Gdx.graphics.getHeight() * 0.96f);
            mainGame.getDataManager().getScoreFont().setColor(1f, 1f, 1f, 1f);
            // The batch tint makes the energy icon cyan and is set back to white right after.
            batch.setColor(0.03f, 0.8f, 1f, 1f);
            batch.draw(energyTexture, Gdx.graphics.getHeight() * 0.015f + gemCountBounds.width, Gdx.graphics.getHeight() * 0.96f - gemCountBounds.height, Gdx.graphics.getHeight() * 0.016f, gemCountBounds.height);
            batch.setColor(1f, 1f, 1f, 1f);


            // The bottom-left cluster is sized from the screen width. Draw order sets the
            // layering: lanes first, then the tinted fill, then the chip frame over it.
            batch.draw(chipLanes, Gdx.graphics.getWidth() * -0.02f, Gdx.graphics.getWidth() * -0.02f, Gdx.graphics.getWidth() * 1f * 0.78f, Gdx.graphics.getWidth() * 1f * 0.44f);
            healthChipImage.setBounds(Gdx.graphics.getWidth() * 0.049999997f, Gdx.graphics.getWidth() * 0.125f, Gdx.graphics.getWidth() * 0.193f * 0.7f, Gdx.graphics.getWidth() * 0.193f * 0.7f);
            // Health 100 tints about (0, 0.66, 0.74) and health 0 about (1.0, 0.14, 0.06), as
            // worked through in tintForProgress.
            healthChipImage.setColor(tintForProgress(stats.getHealth(), tintColor));
            healthChipImage.draw(batch);
            batch.draw(healthChip, Gdx.graphics.getWidth() * 0.02f, Gdx.graphics.getWidth() * 0.095f, Gdx.graphics.getWidth() * 0.193f, Gdx.graphics.getWidth() * 0.193f);
            // Only the empty bar is drawn here; its fill comes later under a scissor.
            batch.draw(healthbarBg, Gdx.graphics.getWidth() * 0.181f, Gdx.graphics.getWidth() * 0.162f, Gdx.graphics.getWidth() * 0.007f, Gdx.graphics.getWidth() * 0.063f);

            // Active overlays stack upward from 0.42 of the width in steps of 0.14 of the width,
            // in itemSlots order, and inactive slots leave no gap. For example, two active items
            // sit at y = 0.42w and 0.56w, each 0.15w square.
            int iconNum = 0;
            for (ObjectMap.Entry<Integer, TransitionOverlay> item : itemSlots) {
                if (item.value.active) {
                    item.value.draw(delta, batch, -0.004f * Gdx.graphics.getWidth(), Gdx.graphics.getWidth() * iconNum * 0.14f + Gdx.graphics.getWidth() * 0.42f, 0.15f * Gdx.graphics.getWidth(), 0.15f * Gdx.graphics.getWidth());
                    iconNum++;
                }
            }
            for (TextLabel popupLabel : popups) {
                popupLabel.draw(batch, Gdx.graphics.getWidth());
            }
            gyroIndicator.draw(batch);

            // The distance number and the bouncing arrow appear only above 30. The arrow is 0.05
            // of the width wide and 0.7 of that tall, at pulseScale of the height.
            if (stats.getDistance() > 30) {
                GlyphLayout bounds = new GlyphLayout(mainGame.getDataManager().getHudFont(), stats.getDistance() + "");
                mainGame.getDataManager().getHudFont().draw(batch, stats.getDistance() + "", (Gdx.graphics.getWidth() * 0.5f) - (bounds.width * 0.5f), Gdx.graphics.getHeight() * 0.1f);
                float arrowSize = Gdx.graphics.getWidth() * 0.05f;
                batch.draw(distanceArrow, (Gdx.graphics.getWidth() * 0.5f) - (arrowSize * 0.5f), Gdx.graphics.getHeight() * pulseScale.value, arrowSize, arrowSize * 0.7f);
            }
            // The progress column sits at the right: 0.92 of the width across, 0.6 of the height
            // up, 0.07 of the width wide and 0.3 of the width tall.
            float barX = Gdx.graphics.getWidth() * 0.92f;
            float barY = Gdx.graphics.getHeight() * 0.6f;
            float barW = Gdx.graphics.getWidth() * 0.07f;
            float barH = Gdx.graphics.getWidth() * 0.3f;
            batch.draw(distIndicatorFill, barX, barY, barW, barH);
            // Ball and column frames advance 13 per second from elapsedTime, wrapped by the frame
            // count. For example, at 2 s the index is 26 % size.
            batch.draw(distIndicatorBallRegions.get((int) (13 * elapsedTime) % distIndicatorBallRegions.size), barX + barW * 0.3f, barY + barH - 0.55f * barW, 0.4f * barW, 0.4f * barW);
            // The batch is ended before the scissor goes on, so everything queued so far draws
            // unclipped.
            batch.end();
            // draw fill
            GL20 gl = Gdx.gl;
            // Scissor rectangles are in window pixels from the lower-left, matching the batch's
            // y-up pixel projection.
            gl.glEnable(GL20.GL_SCISSOR_TEST);
            // show % of health left
            gl.glScissor((int) (Gdx.graphics.getWidth() * 0.181f), (int) (Gdx.graphics.getWidth() * 0.162f), (int) (Gdx.graphics.getWidth() * 0.007f), (int) (Gdx.graphics.getWidth() * 0.063f * (stats.getHealth() / 100f)));
            // On a 1080-wide screen the bar is about 68 px tall; health 50 clips it to 34 px, so
            // half the fill shows.
            batch.begin();
            batch.draw(healthbarFill, Gdx.graphics.getWidth() * 0.181f, Gdx.graphics.getWidth() * 0.162f, Gdx.graphics.getWidth() * 0.007f, Gdx.graphics.getWidth() * 0.063f);
            batch.end();
            // progress
            float distLeft = runScreen.distanceToGround() + 100.0f;
            float effDist = 1f - (distLeft * 0.001f);

            if (effDist < 0.0f) {
                effDist = 0.0f;
            }
            if (effDist > 1f) {
                effDist = 1f;
            }
            // The scissor keeps only the filled share of the column, measured from its bottom.
            gl.glScissor((int) barX, (int) barY, (int) (barW), (int) (effDist * barH));
            batch.begin();
            batch.draw(distIndicatorBgRegions.get((int) (13 * elapsedTime) % distIndicatorBgRegions.size), barX, barY, barW, barH);
            batch.end();
            // The scissor is switched off only after the batch has ended, so the clipped draw was
            // flushed while it was on.
            gl.glDisable(GL20.GL_SCISSOR_TEST);
            batch.begin();
            batch.draw(distIndicatorBorder, barX, barY, barW, barH);

            // While the menu button is hidden, as in the pause menu and the second-chance prompt,
            // the dim covers the HUD but stays under the stage buttons.
            if (!menuButton.isVisible()) {
                backgroundImage.draw(batch);
            }
            batch.end();
            stage.draw();
            // An open message draws the dim a second time, plus the message, above the stage.
            if (messageDialog != null) {
                batch.begin();
                backgroundImage.draw(batch);
                messageDialog.draw(batch, Gdx.graphics.getWidth());
                batch.end();
            }
        }
    }

    /**
     * Starts the item's overlay timer for time on tweenManager. Ids 151 and 103 exclude each
     * other: activating one first deactivates the other's overlay. item must be one of the ten
     * registered keys.
     */
    public void activateItem(int item, float time) {
        // PowerUp / PowerDown
        if (item == 151) {
            itemSlots.get(103).deactivate();
        }
        if (item == 103) {
            itemSlots.get(151).deactivate();
        }
        itemSlots.get(item).startTransition(tweenManager, time);
    }

    /**
     * Adds a floating label at position. It is cyan for ids 101 to 107, red for 151 to 155 and
     * white otherwise. Any id not in the message chain gets an empty string.
     */
    public void showItemMessage(int item, Vector2 position) {
        Color color = Color.WHITE;
        if (item == 104 || item == 101 || item == 107 || item == 102 || item == 103 || item == 106 || item == 105) {
            color = new Color(0.03f, 0.8f, 1f, 1f);
        } else if (item == 152 || item == 154 || item == 155 || item == 153 || item == 151) {
            color = new Color(0.82f, 0.04f, 0, 1f);
        }
        String message = "";
        if (item == 104) {
            message = mainGame.getDataManager().translate("itemHealth");
        } else if (item == 101) {
            message = mainGame.getDataManager().translate("itemBonus");
        } else if (item == 107) {
            message = mainGame.getDataManager().translate("itemDoublePoint");
        } else if (item == 102) {
            message = mainGame.getDataManager().translate("itemPeace");
        } else if (item == 103) {
            message = mainGame.getDataManager().translate("itemPowerUp");
        } else if (item == 106) {
            message = mainGame.getDataManager().translate("itemDischarge");
        } else if (item == 152) {
            message = mainGame.getDataManager().translate("itemDarkness");
        } else if (item == 154) {
            message = mainGame.getDataManager().translate("itemFreeze");
        } else if (item == 155) {
            message = mainGame.getDataManager().translate("itemInverse");
        } else if (item == 151) {
            message = mainGame.getDataManager().translate("itemPowerDown");
        } else if (item == 153) {
            message = mainGame.getDataManager().translate("itemInvisible");
        } else if (item == 105) {
            message = mainGame.getDataManager().translate("itemInvulnarable");
        }
        // The label fades in to 0.6 alpha over 1.2 s and holds for getDuration()/1000 s. It then
        // fades out over 2 s and removes itself from floatingTexts.
        final FloatingLabel label = new FloatingLabel(message, 2500, mainGame.getDataManager().getSmallFont(), color);
        label.alpha.value = 0;
        label.position.y = position.y;
        label.position.x = position.x;
        floatingTexts.add(label);
        Tween.to(label.alpha, 1, 1.2f).target(0.6f).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(label.alpha, 1, 2.0f).target(0f).ease(TweenEquations.easeOutQuad).delay(label.getDuration() / 1000f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        floatingTexts.removeValue(label, true);
                    }
                }).start(tweenManager);
            }
        }).start(tweenManager);
    }

    /**
     * Appends a popup in the score font, centred and starting at 1.3 of the height, above the
     * screen. It then drops every queued popup that reports isVisible().
     */
    public void showFloatingText(String text, Color color, int durationMs, int delayMs) {
        final TextLabel label = new TextLabel(text, durationMs, mainGame.getDataManager().getScoreFont());
        label.position.y = Gdx.graphics.getHeight() * 1.3f;
        label.centerHorizontally(Gdx.graphics.getWidth());
        popups.addLast(label);
        // remove existing popups
        Array<TextLabel> remove = new Array<TextLabel>();
        for (TextLabel remLabel : popups) {
            if (remLabel.isVisible()) {
                remove.add(remLabel);
            }
        }
        for (TextLabel remLabel : remove) {
            popups.removeValue(remLabel, true);
        }
        // The popup drops from 1.3 to 0.65 of the height after a delayMs delay. It then leaves to
        // −0.2 after its duration and removes itself.
        Tween.to(label.position, 2, 2f).target(0.65f * Gdx.graphics.getHeight()).ease(TweenEquations.easeOutQuad).delay(delayMs / 1000f).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(label.position, 2, 1.00f).target(-0.2f * Gdx.graphics.getHeight()).ease(TweenEquations.easeOutQuad).delay(label.getDuration() / 1000f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        popups.removeValue(label, true);
                    }
                }).start(tweenManager);
            }
        }).start(tweenManager);

    }

    /**
     * Same as the five-argument form with the message not highlighted, so closing it fades the dim
     * slowly before its action runs.
     */
    public void showMessage(String msg, Color color, int durationMs, Action clickAction) {
        showMessage(msg, color, durationMs, clickAction, false);
    }

    /**
     * Replaces any open message with a new one above the screen. It dims the background toward
     * 0.75 over 0.5 s, then slides the message to 0.65 of the height over 1.4 s. clickAction runs
     * only when closeMessage() finishes.
     */
    public void showMessage(String msg, Color color, int durationMs, Action clickAction, boolean isHighlighted) {
        final StageTextLabel label = new StageTextLabel(msg, mainGame.getDataManager().translate("msgOk"), durationMs, mainGame.getDataManager().getScoreFont(), clickAction);
        label.highlighted = isHighlighted;
        label.position.y = Gdx.graphics.getHeight() * 1.3f;
        label.centerHorizontally(Gdx.graphics.getWidth());
        messageDialog = label;
        if (currentTween != null && !currentTween.isFinished()) {
            tweenManager.killTarget(currentTween);
            currentTween = null;
        }
        // The dim tween becomes currentTween, so closeMessage() or a pause change can replace it.
        currentTween = Tween.to(backgroundImage, 4, 0.5f).target(.75f).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                Tween.to(label.position, 2, 1.4f).target(0.65f * Gdx.graphics.getHeight()).ease(TweenEquations.easeOutQuad).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                    }
                }).start(tweenManager);
            }
        }).start(tweenManager);
    }

    /**
     * Must be called before the first render. It registers this adapter and then the stage for
     * input, keeps the caller's list itself, fetches the player's top scores and starts the pulse
     * chain with a 0.8 s link.
     */
    public void setStatLists(ArrayList<ScoreEntry> statistics) {
        mainGame.addInputProcessor(this);
        mainGame.addInputProcessor(stage);
        this.statLines = statistics;
        this.secondaryStatLines = ScoreBoard.getInstance().getTopScores(mainGame.getGameState().getPlayerName());
        pulseTween = Tween.to(pulseScale, 1, 0.8f).target(0.02f).ease(TweenEquations.easeNone).setCallback(pulseUpListener).start(tweenManager);
    }

    public void setEndTutorialEnabled(boolean enabled) {
        endTutorialEnabled = enabled;
    }

    @Override
    public boolean keyDown(int keycode) {
        // The Android back key. While the second-chance prompt is up, it exits to the
        // menu. Otherwise it resumes a revive or pauses, unless input is locked.
        if (keycode == Input.Keys.BACK && runScreen.gameMode != GameMode.Tutorial) {
            if (!secondChanceShown) {
                if (runScreen.isReviving() && !runScreen.isInputLocked()) {
                    runScreen.onResume();
                } else {
                    if (!runScreen.isInputLocked()) {
                        runScreen.pauseGame();
                    }
                }
            } else {
                exitToMenu();
            }
            // Outside the tutorial BACK is always consumed, even when input is locked and nothing
            // else happens.
            return true;
        }
        return false;
    }

    /**
     * Closes the second-chance prompt, brings back the in-run controls and lets runScreen.exit()
     * take over. The game-over button and BACK during the prompt both come here.
     */
    public void exitToMenu() {
        secondChanceButton.setVisible(false);
        gameOverButton.setVisible(false);
        menuButton.setVisible(true);
        refreshPerkCount();
        secondChanceShown = false;
        runScreen.exit();
    }

    /**
     * Calls stopTween on every overlay, the counterpart of resetItemTimers().
     */
    public void stopItemTimers() {
        for (ObjectMap.Entry<Integer, TransitionOverlay> item : itemSlots) {
            item.value.stopTween();
        }
    }

    /**
     * Reverses showPauseMenu(): the in-run controls return, the pause widgets hide, and the
     * background fades to 0 over 0.5 s.
     */
    public void hidePauseMenu() {
        menuButton.setVisible(true);
        refreshPerkCount();
        resumeButton.setVisible(false);
        secondChanceButton.setVisible(false);
        gameOverButton.setVisible(false);
        quitButton.setVisible(false);
        settingsButton.setVisible(false);
        if (currentTween != null && !currentTween.isFinished()) {
            tweenManager.killTarget(currentTween);
            currentTween = null;
        }
        currentTween = Tween.to(backgroundImage, 4, 0.5f).target(0f).ease(TweenEquations.easeOutQuad).start(this.tweenManager);
    }

    /**
     * An item for the name SelectBox that keeps the full name but displays a shortened one. The
     * box shows toString(), and its click listener copies getFullText().
     */
    private class TruncatedText {
        String fullText;
        String displayText;

        public TruncatedText(String name) {
            // Names up to 16 characters show as they are. A name of 17 or more shows its first 16
            // plus "...", so a 20-character name displays as 19 characters.
            if (name.length() < 17) {
                this.fullText = name;
                this.displayText = name;
            } else {
                this.fullText = name;
                this.displayText = name.substring(0, 16) + "...";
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
