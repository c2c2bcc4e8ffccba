/*
 * RunningLabGame is the libGDX entry point and a process-wide singleton that holds the platform
 * bridge, every screen, the player settings, the assets and the online sync service. Startup needs
 * a fixed order of calls. create shows the loading screen. loadSession builds the assets and
 * starts a background thread that loads the settings and the sync service, then sets
 * sessionLoaded. Once that flag is set, initialize finishes asset loading, builds the screens and
 * posts the input setup, the sync timer and the first real screen switch to the render thread.
 * After that, changeScreen swaps screens, starts or stops the timer and picks the music, while
 * render draws each frame and throttles menu screens.
 */
package com.bellania.runninglab;

import colors.WrappedColor;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import com.bellania.runninglab.dialogs.FpsOverlay;
import com.bellania.runninglab.dialogs.ValueCallback;
import com.bellania.runninglab.gameover.GameMode;
import com.bellania.runninglab.gameover.RunGameScreen;
import com.bellania.runninglab.gameover.TutorialLevel;
import com.bellania.runninglab.highscores.HighScoreScreen;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.levelselect.LevelSelectScreen;
import com.bellania.runninglab.levelselect.PagedScreen;
import com.bellania.runninglab.levelselect.PlayerSettings;
import com.bellania.runninglab.loading.LoadingScreen;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.PhysicsActor;
import com.bellania.runninglab.maze.render.UvRect;
import com.bellania.runninglab.menu.MainMenuScreen;
import com.bellania.runninglab.menu.PlayMenuScreen;
import com.bellania.runninglab.network.OnlineScoreClient;
import com.bellania.runninglab.network.Reply;
import com.bellania.runninglab.network.RunRecord;
import com.bellania.runninglab.network.SyncService;
import com.bellania.runninglab.perks.PerkScreen;
import com.bellania.runninglab.screens.AcceptPolicyScreen;
import com.bellania.runninglab.screens2.NameEntryScreen;
import com.bellania.runninglab.screens3.CreditsScreen;
import com.bellania.runninglab.tween.accessors.ActorTweenAccessor;
import com.bellania.runninglab.tween.accessors.ColorTweenAccessor;
import com.bellania.runninglab.tween.accessors.FloatValue;
import com.bellania.runninglab.tween.accessors.FloatValueTweenAccessor;
import com.bellania.runninglab.tween.accessors.ModelColorTweenAccessor;
import com.bellania.runninglab.tween.accessors.PositionTweenAccessor;
import com.bellania.runninglab.tween.accessors.RectTweenAccessor;
import com.bellania.runninglab.tween.accessors.SpriteTweenAccessor;
import com.bellania.runninglab.tween.accessors.Vector2TweenAccessor;
import com.bellania.runninglab.tween.accessors.WrappedColorTweenAccessor;

/**
 * The constructor stores itself in a static field, so screens and callbacks reach the game through
 * getInstance instead of holding their own reference.
 */
public class RunningLabGame extends Game {

    /**
     * If more than one game is constructed, the last one replaces this value.
     */
    private static RunningLabGame instance;
    /**
     * Static so getPlatform works without an instance; getPlatformRef returns the same field.
     */
    private static PlatformBridge platform;
    /**
     * Stays null until the runnable posted by initialize calls startUpdateTimer, so every use in
     * changeScreen is null-checked.
     */
    private Timer timer;
    /**
     * Set on the first run of initialize that gets past its guard; dispose uses it to decide
     * whether assets were loaded.
     */
    private boolean initialized = false;
    /**
     * Makes loadSession run only once, even if it is called again while the background thread is
     * still working.
     */
    private boolean servicesLoading = false;
    /**
     * Volatile because the loader thread writes it and initialize reads it on another thread; the
     * volatile write also publishes gameState, firstStartDone and onlineService, which are
     * assigned before it.
     */
    private volatile boolean sessionLoaded = false;
    private LoadingScreen loadingScreen;
    private NameEntryScreen firstStartScreen;
    private CreditsScreen creditsScreen;
    private SyncService onlineService;
    private PerkScreen perksScreen;
    private TutorialLevel tutorialScreen;
    private RunGameScreen runScreen;
    private MainMenuScreen mainMenuScreen;
    private PlayerSettings gameState;
    private AcceptPolicyScreen acceptPolicyScreen;
    private PlayMenuScreen mainMenuPlayScreen;
    private HighScoreScreen highScoreScreen;
    /**
     * Read by render to decide whether to throttle the frame.
     */
    private ScreenType currentScreen;
    private PagedScreen settingsInGameScreen;
    private LevelSelectScreen settingScreen;
    /**
     * Holds the result of gameState.load(); true sends initialize to the main menu, false sends it
     * to the first-start screen.
     */
    private boolean firstStartDone;
    private long frameStartMillis;
    private long frameElapsedMillis;
    private long sleepMillis;
    private GameAssets dataManager;
    private InputMultiplexer inputMultiplexer;
    /**
     * When true, render skips the active screen but still draws the FPS overlay.
     */
    private boolean skipBaseRender;

    /**
     * Tween limits and accessors are static library settings, so they are set here before any
     * screen can create a tween on these types.
     */
    public RunningLabGame(PlatformBridge platform) {
        RunningLabGame.platform = platform;
        instance = this;

        // Raises how many values one tween may animate at once and how many waypoints it may pass
        // through; tweens that go past the defaults would need these higher limits.
        Tween.setCombinedAttributesLimit(6);
        Tween.setWaypointsLimit(2);

        Tween.registerAccessor(WrappedColor.class, new WrappedColorTweenAccessor());
        Tween.registerAccessor(PhysicsActor.class, new ActorTweenAccessor());
        Tween.registerAccessor(ColorAttribute.class, new ModelColorTweenAccessor());
        Tween.registerAccessor(DirectionalLight.class, new ColorTweenAccessor());
        Tween.registerAccessor(UvRect.class, new RectTweenAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteTweenAccessor());
        // Buttons use a different ActorTweenAccessor class from the one registered for
        // PhysicsActor, so it is written with its full package name to avoid the import clash.
        Tween.registerAccessor(Button.class, new com.bellania.runninglab.tween.ActorTweenAccessor());
        Tween.registerAccessor(FloatValue.class, new FloatValueTweenAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2TweenAccessor());
        Tween.registerAccessor(BodyActor.class, new PositionTweenAccessor());
    }

    public static PlatformBridge getPlatform() {
        return platform;
    }

    /**
     * Returns at once when music is off, and in that case leaves any track that is already playing
     * alone. The main menu stops the game theme and loops the menu theme, while game and tutorial
     * do the reverse. Any other screen keeps whatever is playing. A track that is already playing
     * is not restarted, and its volume is not reapplied.
     */
    private void playScreenMusic(ScreenType screenType) {
        boolean playGameMusic = screenType == ScreenType.GameScreen || screenType == ScreenType.TutorialScreen;

        if (!gameState.isSoundMusicEnabled()) return;

        if (screenType == ScreenType.MainMenuScreen && !dataManager.getMenuTheme().isPlaying()) {
            dataManager.getGameTheme().stop();
            dataManager.getMenuTheme().setLooping(true);
            dataManager.getMenuTheme().play();
            dataManager.getMenuTheme().setVolume(gameState.getSoundMusicVolume());
        }

        if (playGameMusic && !dataManager.getGameTheme().isPlaying()) {
            dataManager.getMenuTheme().stop();
            dataManager.getGameTheme().setLooping(true);
            dataManager.getGameTheme().play();
            dataManager.getGameTheme().setVolume(gameState.getSoundMusicVolume());
        }
    }

    /**
     * Linear scan with equals called on each element; an empty varargs array returns false.
     */
    private boolean containsString(String[] stringArray, String str) {
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equals(str)) return true;
        }
        return false;
    }

    public static RunningLabGame getInstance() {
        return instance;
    }

    /**
     * Each call creates a new Timer, which starts stopped. The task first runs one second after
     * the timer is started and then every five seconds. changeScreen starts the timer on menu-type
     * screens and stops it during play.
     */
    public void startUpdateTimer() {
        timer = new Timer();
        timer.stop();
        {
            timer.scheduleTask(new Timer.Task() {
                @Override
                public void run() {
                    // The pending flag is cleared before the request so the next tick does not
                    // send it again while it is in flight; the callback sets the flag back on
                    // failure so a later tick retries.
                    if (gameState.isSubmitNewPlayerNamePending()) {
                        gameState.setSubmitNewPlayerNamePending(false);
                        onlineService.submitPlayerName(gameState.getPlayerUuid(), gameState.getPlayerName(), new ValueCallback<Reply<Void>>() {
                            @Override
                            public void accept(Reply<Void> p) {
                                gameState.setSubmitNewPlayerNamePending(!p.success);
                            }
                        });
                    }

                    // Same retry scheme as the name submission, sending the current best score
                    // from ScoreBoard.
                    if (gameState.isSubmitPlayerScorePending()) {
                        gameState.setSubmitPlayerScorePending(false);
                        onlineService.submitPlayerScore(gameState.getPlayerUuid(), ScoreBoard.getInstance().getPlayerScore(), gameState.getPlayerName(), new ValueCallback<Reply<Void>>() {

                            @Override
                            public void accept(Reply<Void> p) {
                                gameState.setSubmitPlayerScorePending(!p.success);
                            }
                        });
                    }

                    // Esegue il sincronizzare dei dati
                    if (ScoreBoard.getInstance().getLocalScores().size() < 2) {
                        // Downloads the server ranking only while the local list has fewer than
                        // two entries. For example, 0 or 1 stored scores trigger a download, while
                        // 2 or more skip it.
                        onlineService.fetchTopScores(new ValueCallback<Reply<Array<RunRecord>>>() {
                            @Override
                            public void accept(Reply<Array<RunRecord>> p) {
                                // On success the local list is replaced wholesale and saved; on
                                // failure it is left as it was.
                                if (p.success) {
                                    ScoreBoard.getInstance().clearLocalScores();
                                    for (int i = 0; i < p.value.size; i++) {
                                        RunRecord response = p.value.get(i);
                                        ScoreBoard.getInstance().addLocalScore(response.name, response.score);
                                    }
                                    ScoreBoard.getInstance().saveLocalScores();
                                }
                            }
                        });
                    }
                }
            }, 1f, 5f);
        }
    }

    /**
     * Does nothing until loadSession's thread has set sessionLoaded, and nothing after the first
     * complete run, so callers may invoke it repeatedly until it takes effect.
     */
    public void initialize() {
        if (initialized || !sessionLoaded) return;

        initialized = true;

        // load queues the assets according to the settings, and finishLoading blocks until they
        // are all loaded, so the screens built below find them ready.
        dataManager.load(gameState);

        dataManager.assetManager.finishLoading();

        // Must come before the posted runnable, which uses FpsOverlay.getInstance() in
        // updateFpsVisibility and addInputProcessor.
        FpsOverlay.init(dataManager);

        runScreen = new RunGameScreen(instance);
        tutorialScreen = new TutorialLevel(instance);
        mainMenuScreen = new MainMenuScreen(instance);
        mainMenuPlayScreen = new PlayMenuScreen(instance);
        firstStartScreen = new NameEntryScreen(instance);
        acceptPolicyScreen = new AcceptPolicyScreen(instance);
        settingScreen = new LevelSelectScreen(instance);
        settingsInGameScreen = new PagedScreen(instance);
        highScoreScreen = new HighScoreScreen(instance);
        creditsScreen = new CreditsScreen(instance);
        perksScreen = new PerkScreen(instance);

        // Screen changes and timer start are posted to the render thread, after all screens above
        // exist, because changeScreen uses them.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                updateFpsVisibility();

                startUpdateTimer();

                // addInputProcessor and removeInputProcessor dereference this field, so they must
                // not be called before this runnable has run.
                inputMultiplexer = new InputMultiplexer();
                addInputProcessor(FpsOverlay.getInstance());

                Gdx.input.setInputProcessor(inputMultiplexer);
                // Keeps the Android back key from leaving the app, so it reaches the input
                // processors instead.
                Gdx.input.setCatchBackKey(true);

                // No parent screen is given, because this is the first screen after loading.
                changeScreen(firstStartDone ? ScreenType.MainMenuScreen : ScreenType.FirstStartScreen, ScreenType.None);
            }
        });
    }

    public PlayerSettings getGameState() {
        return gameState;
    }

    @Override
    public void dispose() {
        // Every screen is null-checked because dispose may run before initialize has built them;
        // the game and tutorial screens release their resources through disposeResources.
        if (runScreen != null) runScreen.disposeResources();
        if (tutorialScreen != null) tutorialScreen.disposeResources();
        if (mainMenuScreen != null) mainMenuScreen.dispose();
        if (mainMenuPlayScreen != null) mainMenuPlayScreen.dispose();
        if (firstStartScreen != null) firstStartScreen.dispose();
        if (acceptPolicyScreen != null) acceptPolicyScreen.dispose();
        if (settingScreen != null) settingScreen.dispose();
        if (settingsInGameScreen != null) settingsInGameScreen.dispose();
        if (highScoreScreen != null) highScoreScreen.dispose();
        if (creditsScreen != null) creditsScreen.dispose();
        if (perksScreen != null) perksScreen.dispose();
        // The assets are loaded by initialize, so they are released only once it has run.
        if (initialized) dataManager.dispose();

        if (onlineService != null) onlineService.stop();
    }

    public PlatformBridge getPlatformRef() {
        return platform;
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void render() {
        // Start time of the frame, used below to pad the frame to about 30 ms.
        frameStartMillis = System.currentTimeMillis();

        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glClearColor(0, 0, 0, 1);

        if (!skipBaseRender) {
            super.render();
        }

        if (FpsOverlay.getInstance() != null) {
            FpsOverlay.getInstance().render(Gdx.graphics.getHeight(), Gdx.graphics.getWidth());
        }

        // Menu-type screens are always throttled, and with battery saving any screen is. The
        // loading-screen test comes before gameState.isSaveBattery(), which keeps gameState from
        // being read while it may still be null. Game and tutorial screens run unthrottled unless
        // battery saving is on.
        if (currentScreen == ScreenType.MainMenuScreen ||
                currentScreen == ScreenType.AcceptPolicyScreen ||
                currentScreen == ScreenType.Credits ||
                currentScreen == ScreenType.FirstStartScreen ||
                currentScreen == ScreenType.HighScoreScreen ||
                currentScreen == ScreenType.LoadingScreen ||
                currentScreen == ScreenType.SettingScreenInGame ||
                currentScreen == ScreenType.SettingScreen ||
                currentScreen == ScreenType.RankingScreen ||
                currentScreen == ScreenType.Perks ||
                currentScreen == ScreenType.MainMenuPlayScreen ||
                gameState.isSaveBattery()) {

            frameElapsedMillis = System.currentTimeMillis() - frameStartMillis;
            // Pads the frame to 30 ms. A 12 ms frame sleeps 18 ms, giving about 33 frames per
            // second, while a 35 ms frame gives -5 and no sleep.
            sleepMillis = (int) (30f - frameElapsedMillis);

            // An interrupt simply ends the sleep early.
            if (sleepMillis > 0) {
                try {
                    Thread.sleep(sleepMillis);
                } catch (InterruptedException e) {

                }
            }
        }
    }

    /**
     * contains with true compares by identity, so only that exact processor object is removed.
     */
    public void removeInputProcessor(InputProcessor processor) {
        if (inputMultiplexer.getProcessors().contains(processor, true)) {
            inputMultiplexer.removeProcessor(processor);
        }
    }

    public SyncService getOnlineService() {
        return onlineService;
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void create() {
        // Only the loading screen is built here; the other screens need the assets and settings
        // that loadSession and initialize prepare.
        this.loadingScreen = new LoadingScreen(this);
        changeScreen(ScreenType.LoadingScreen, ScreenType.None);
    }

    @Override
    public void resize(int width, int height) {
        if (FpsOverlay.getInstance() != null) {
            FpsOverlay.getInstance().resize(width, height);
        }
    }

    /**
     * The identity check keeps a processor from being registered twice. The multiplexer offers
     * each event to processors in the order they were added until one handles it, so the FPS
     * overlay added in initialize sees events first.
     */
    public void addInputProcessor(InputProcessor processor) {
        if (!inputMultiplexer.getProcessors().contains(processor, true)) {
            inputMultiplexer.addProcessor(processor);
        }
    }

    /**
     * currentScreen is set before the switch, so render and the music logic see the new type even
     * when no case matches. A type without a case, such as RankingScreen or None, changes only
     * currentScreen and the music. The timer runs on MainMenu, Setting, MainMenuPlay, Credits and
     * Perks. It is stopped on Game, Tutorial, SettingInGame, FirstStart, AcceptPolicy and
     * HighScore, and left unchanged by Loading.
     */
    public void changeScreen(ScreenType screenType, ScreenType parentScreenType, String... args) {
        this.currentScreen = screenType;

        Screen newScreen = null;

        switch (screenType) {
            case MainMenuScreen:
                newScreen = mainMenuScreen;
                setScreen(newScreen);
                if (timer != null) timer.start();
                break;
            case GameScreen:
                // A PLAYASGUEST entry in args selects guest mode, as in changeScreen(GameScreen,
                // MainMenuPlayScreen, "PLAYASGUEST"); any other args give Normal.
                runScreen.gameMode = containsString(args, "PLAYASGUEST")
                        ? GameMode.PlayAsGuest
                        : GameMode.Normal;
                runScreen.setParentScreen(parentScreenType);
                if (timer != null) timer.stop();
                newScreen = runScreen;
                setScreen(newScreen);
                break;
            case TutorialScreen:
                tutorialScreen.setParentScreen(parentScreenType);
                if (timer != null) timer.stop();
                newScreen = tutorialScreen;
                setScreen(newScreen);
                break;
            case SettingScreen:
                if (timer != null) timer.start();
                newScreen = settingScreen;
                setScreen(newScreen);
                break;
            case SettingScreenInGame:
                settingsInGameScreen.setParentScreen(parentScreenType);
                if (timer != null) timer.stop();
                newScreen = settingsInGameScreen;
                setScreen(newScreen);
                break;
            case FirstStartScreen:
                newScreen = firstStartScreen;
                setScreen(newScreen);
                if (timer != null) timer.stop();
                break;
            case AcceptPolicyScreen:
                acceptPolicyScreen.setParentScreen(parentScreenType);
                // The policy screen receives the same args passed to changeScreen.
                acceptPolicyScreen.setArgs(args);
                if (timer != null) timer.stop();
                newScreen = acceptPolicyScreen;
                setScreen(newScreen);
                break;
            case MainMenuPlayScreen:
                if (timer != null) timer.start();
                newScreen = mainMenuPlayScreen;
                setScreen(newScreen);
                break;
            case Credits:
                if (timer != null) timer.start();
                newScreen = creditsScreen;
                setScreen(newScreen);
                break;
            case Perks:
                if (timer != null) timer.start();
                newScreen = perksScreen;
                setScreen(newScreen);
                break;
            case HighScoreScreen:
                newScreen = highScoreScreen;
                if (timer != null) timer.stop();
                setScreen(newScreen);
                break;
            case LoadingScreen:
                newScreen = loadingScreen;
                setScreen(newScreen);
                break;
        }

        // The loading screen is shown before gameState exists, and playScreenMusic reads gameState.
        if (screenType != ScreenType.LoadingScreen) {
            playScreenMusic(screenType);
        }
    }

    /**
     * Assets are created and queued on the calling thread, while settings and the sync service are
     * built on a new thread. resetToDefaults runs before load, so values that load does not supply
     * keep their defaults. sessionLoaded is written last, after firstStartDone and onlineService.
     */
    public void loadSession() {
        if (servicesLoading) return;

        servicesLoading = true;

        dataManager = new GameAssets();
        dataManager.loadResources();

        new Thread(new Runnable() {
            @Override
            public void run() {
                gameState = new PlayerSettings(instance);
                gameState.resetToDefaults();
                firstStartDone = gameState.load();

                onlineService = new SyncService(new OnlineScoreClient(), instance);

                sessionLoaded = true;
            }
        }).start();
    }

    /**
     * Null until loadSession has run.
     */
    public GameAssets getDataManager() {
        return dataManager;
    }

    public void updateFpsVisibility() {
        // Requires FpsOverlay.init to have run, which initialize does before posting the step that
        // calls this.
        FpsOverlay.getInstance().setVisible(gameState.isShowFps());
    }

    /**
     * Rebuilds the styles, then rebuilds only the game and tutorial screens so they pick up the
     * new styles; other screens keep the ones they were built with. It needs initialize to have
     * run. Game keeps the object last given to setScreen, so a new instance is shown only after
     * the next changeScreen to that type.
     */
    public void resetScreens() {
        tutorialScreen.disposeResources();
        runScreen.disposeResources();

        dataManager.buildStyles();

        tutorialScreen = new TutorialLevel(this);
        runScreen = new RunGameScreen(this);
    }
}
