package com.bellania.runninglab.gameover;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import com.bellania.runninglab.BaseScreen;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.ScreenType;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.dialogs.TiltHelper;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.hud.ArcRenderer;
import com.bellania.runninglab.levelselect.OptionsConfig;
import com.bellania.runninglab.levelselect.PlayerSettings;
import com.bellania.runninglab.maze.ChunkGenerator;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.BodyFactory;
import com.bellania.runninglab.maze.render.EffectFactory;
import com.bellania.runninglab.maze.render.EffectLoaderThread;
import com.bellania.runninglab.maze.render.MazeModelBuilder;
import com.bellania.runninglab.maze.render.MeshProvider;
import com.bellania.runninglab.maze.render.Lights;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.maze.render.SpriteSequenceEffect;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;
import com.bellania.runninglab.motion.util.RandomHelper;
import com.bellania.runninglab.player.stats.PlayerStats;

import java.util.HashSet;

/**
 * The run: the player's ball is steered by tilt up an endless maze of chunks while the wall of
 * death (the ground) follows from below. Normal and guest runs use this screen as it is; the
 * tutorial overrides its hooks.
 */
public class RunGameScreen extends BaseScreen {
    // Units per second the ground rises, and health per second it drains from a ball it holds.
    private static final float GROUND_SPEED = 3f;
    private static final float GROUND_DAMAGE = 25f;
    // Force on the ball per unit of tilt, and the camera's lean per unit of tilt with auto-aim.
    private static final float STEER_FORCE = 0.25f;
    private static final float AIM = 0.02f;
    // What the bonus (101) and health (104) items give.
    private static final int BONUS_SCORE = 50;
    private static final float HEALTH_BONUS = 25f;
    // A copy of the world light, since the fades below change the colour the world renderer holds.
    private static final Color LIGHT = new Color(OptionsConfig.lightColor.r, OptionsConfig.lightColor.g,
            OptionsConfig.lightColor.b, OptionsConfig.lightColor.a);

    public GameMode gameMode = GameMode.Normal;
    // With auto-aim the camera leans the way the ball is tilted.
    protected boolean autoAim = true;
    protected boolean paused;
    // The ground (the wall of death) moves only while this is set.
    protected boolean groundMoving;
    protected boolean shielded;
    protected boolean introDone;
    protected LevelTheme theme = LevelTheme.Winter;
    protected GameOverScreen hud;
    protected Player player;
    protected BodyActor playerBody;
    protected WorldRenderer worldRenderer;
    protected ChunkGenerator trackGrid;
    protected BodyActor groundPlane;
    protected MeshProvider meshProvider;
    protected EffectFactory effectFactory;
    protected BodyFactory bodyFactory;
    protected World physicsWorld;
    protected Lights.LightWorld lightWorld;
    protected Array<Runner> activeEntities;

    private ContactHandler contactHandler;
    private EffectLoaderThread loader;
    private ArcRenderer arcRenderer;
    private GameMode runMode;
    private boolean inputLocked;
    private boolean reviving;
    private boolean cameraFollow;
    private long pauseStart;
    private float runTime;
    private final Vector2 tilt = new Vector2();
    private final HashSet<Integer> activeItems = new HashSet<>();
    private final Array<SpriteSequenceEffect> hiddenSprites = new Array<>();

    public RunGameScreen(RunningLabGame game) {
        super(game);
        GameAssets assets = game.getDataManager();

        // A top-down maze, so the world has no gravity.
        physicsWorld = new World(new Vector2(0f, 0f), true);
        contactHandler = new ContactHandler(game, this);
        physicsWorld.setContactListener(contactHandler);

        worldRenderer = new WorldRenderer();
        // 17 columns by 30 rows, the size of the tutorial's stages.
        trackGrid = new ChunkGenerator(17, 30);
        TextureAtlas models = assets.getModelAtlas();
        meshProvider = new MazeModelBuilder(assets.getMazeTexture(theme), models.findRegion("Sphere"),
                models.findRegion("SphereLightning"), models.findRegion("Attractor"), models.findRegion("Repeller"),
                models.findRegion("Pillar"));
        effectFactory = new EffectFactory();
        effectFactory.load(models);
        bodyFactory = new BodyFactory();
        lightWorld = new Lights.LightWorld();
        activeEntities = new Array<Runner>();
        loader = newLoader();

        player = new Player();
        SpriteSequenceEffect ball = effectFactory.createSphereLightEffect();
        ball.init();
        // The sphere is 1.8 wide, so the ball's body gets a radius of 0.9.
        playerBody = new BodyActor(null, 0, bodyFactory.createDynamicBall(physicsWorld, 0.9f), ball);
        playerBody.addSprite(effectFactory.createNoDepthEffect());

        // The ground is a sensor one chunk wide and one chunk high that keeps rising once it moves.
        groundPlane = new BodyActor(null, 0, bodyFactory.createKinematicBox(physicsWorld, trackGrid.width, trackGrid.height),
                null, new LinearMotionAction(0f, 1000000f, GROUND_SPEED, false));
        ParticleEffect fog = new ParticleEffect(
                assets.getEffect(GameAssets.EffectType.WallOfDeathFog));
        // The fog sits trackGrid.height above the ground body's position, the same upper edge that
        // distanceToGround and streamChunks use.
        fog.scaleEffect(0.4f);
        fog.start();
        groundPlane.addAttachment(new PlacedRegion(fog, 0f, trackGrid.height));

        arcRenderer = new ArcRenderer(assets.getMazeTextures().findRegion("ItemProgress"));
        createHud();
    }

    protected void createHud() {
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers.
        hud = new GameOverScreen(game, this, gameMode);
    }

    public void randomizeTheme() {
        theme = LevelTheme.values()[RandomHelper.randomInt(0, LevelTheme.values().length - 1)];
    }

    /**
     * The ball starts in the middle of the first chunk, the camera over it and the ground just
     * below the maze.
     */
    protected void layoutPlayer() {
        playerBody.translate(trackGrid.width, trackGrid.height, 0.9f, false);
        worldRenderer.setPlayerState(trackGrid.width, trackGrid.height, 2f, trackGrid.height);
        // With a height of 30 the ball starts at y 30 and the ground body at y -30, whose upper
        // edge is 0, so distanceToGround starts at 30.
        groundPlane.translate(trackGrid.width, -trackGrid.height, 10f, false);
    }

    /**
     * Chunks come from a loader thread while the run goes on. Each run gets its own loader, so the
     * thread of the last one ends on its own instead of running on beside the new one.
     */
    protected void spawnEntities() {
        loader = newLoader();
        loader.start();
    }

    private EffectLoaderThread newLoader() {
        return new EffectLoaderThread(trackGrid, meshProvider, effectFactory, bodyFactory, physicsWorld,
                lightWorld, worldRenderer.getModelScene(), game);
    }

    /**
     * Start values of a run, after the player has been reset; the normal run keeps those of the
     * reset.
     */
    protected void prepareRun() {
    }

    /**
     * The world fades in from dark before the run starts.
     */
    protected void scheduleIntro() {
        setLight(OptionsConfig.shadowColor);
        animateFadeOut(new Action() {
            @Override
            public void perform() {
                // render steps the world only once this is set.
                introDone = true;
            }
        }, 1f);
    }

    /**
     * Tutorial states only; a normal maze has no trigger cells.
     */
    public void onStateChanged(int state) {
    }

    public void applyDamage(float delta) {
        if (player.isRunning()) {
            player.update(delta * computeDamageFactor());
            // Player.update already skips damage while shielded, and the shake is kept to the same
            // case.
            if (player.isDead() && !player.getShielded()) {
                hud.shake(RandomHelper.randomSignedInRange(1, 5), RandomHelper.randomSignedInRange(1, 5));
            }
        }
    }

    private void startRun() {
        // Remembered so show can restore the mode when the player comes back from the settings.
        runMode = gameMode;
        paused = false;
        introDone = false;
        reviving = false;
        inputLocked = false;
        shielded = false;
        groundMoving = true;
        cameraFollow = true;
        runTime = 0;
        tilt.x = 0;
        tilt.y = 0;

        // Stops the previous loader and resets the grid before spawnEntities makes the new loader.
        clearEntities();
        // The HUD markers are removed before the set is cleared, since this loop reads the set.
        for (int item : activeItems) {
            hud.deactivateItem(item);
        }
        activeItems.clear();
        // Gives back the sprites a 153 item hid if the last run ended while it was active.
        playerBody.getSprites().addAll(hiddenSprites);
        hiddenSprites.clear();
        // A fade still running from the last run would otherwise overwrite the light set next.
        tweenManager.killTarget(worldRenderer.getAmbientLight());
        setLight(LIGHT);
        contactHandler.updateTimers(0);

        // The theme is picked before the meshes and world assets are loaded for it.
        randomizeTheme();
        meshProvider.attach(game.getDataManager().getMazeTexture(theme), theme);
        worldRenderer.loadAssets(game.getDataManager(), theme);
        hud.reset();

        playerBody.resetRotation();
        // Layout comes before reset, so the starting row is the ball's starting y, truncated.
        layoutPlayer();
        player.reset((int) playerBody.getBody().getPosition().y);
        player.setOnGround(false);
        player.setOnPlatform(false);
        // Runs after the reset so a subclass's start values are not overwritten; the loader and
        // the intro come last.
        prepareRun();
        spawnEntities();
        scheduleIntro();
    }

    private void clearEntities() {
        // Chunks the stopped loader had already finished are taken too, so they are disposed with
        // the rest.
        loader.stop();
        while (loader.hasPendingRunners()) {
            activeEntities.add(loader.takePendingRunner());
        }
        for (Runner runner : activeEntities) {
            runner.dispose();
        }
        activeEntities.clear();
        trackGrid.reset();
    }

    @Override
    public void show() {
        super.show();
        hud.setStatLists(ScoreBoard.getInstance().getLocalScores());
        // Coming back from the in-run settings continues the paused run in its own mode.
        if (hud.openedSettings) {
            hud.openedSettings = false;
            gameMode = runMode;
            // An intro that had not finished starts again from dark.
            if (!introDone) {
                scheduleIntro();
            }
        } else {
            startRun();
        }
    }

    @Override
    public void hide() {
        super.hide();
        hud.deactivate();
        // While the settings are open the loader keeps going, so the run resumes with its chunks.
        if (!hud.openedSettings) {
            loader.stop();
        }
    }

    @Override
    public void pause() {
        // The tutorial is never paused from here, and neither is a run still in its intro.
        if (gameMode != GameMode.Tutorial && introDone) {
            pauseGame();
        }
    }

    @Override
    public void resize(int width, int height) {
        worldRenderer.resize(width, height);
        hud.resize(width, height);
    }

    @Override
    public void render(float delta) {
        // Tweens and chunk streaming go on while paused, so fades still finish.
        tweenManager.update(delta);
        Body ball = playerBody.getBody();
        streamChunks();

        if (!paused && introDone) {
            runTime += delta;
            steer(ball);
            // A still or calmed (102) ground keeps its place.
            if (!groundMoving || activeItems.contains(102)) {
                groundPlane.getBody().setLinearVelocity(0f, 0f);
            }
            // The step is capped at 1/30 s so that a long frame does not make one large jump;
            // runTime and the runners still get the full delta.
            physicsWorld.step(Math.min(delta, 1f / 30f), 6, 2);
            for (Runner runner : activeEntities) {
                runner.update(delta);
                // A discharged ball (106) is not pulled or pushed by the magnets.
                if (!activeItems.contains(106)) {
                    runner.applyAttractors(playerBody);
                }
            }
            playerBody.applyRotation(delta, !player.onPlatform);

            // Only forward progress counts. With the row at 30 and the ball at y 33.7, the player
            // advances 3 rows, and with 107 active also scores 3.
            int row = (int) ball.getPosition().y;
            if (row > player.getRow()) {
                player.advance(row - player.getRow());
                if (activeItems.contains(107)) {
                    player.addScore(row - player.getRow());
                }
                // Must stay after both uses of the difference, which this resets to zero.
                player.setRow(row);
            }
            // The cast truncates toward zero, so a ball 0.5 inside the ground reads 0.
            player.setDistance((int) distanceToGround());

            // Set before applyDamage so that a shield counts in the same frame.
            player.setShielded(shielded || activeItems.contains(105));
            applyDamage(delta);
            player.updateHealing(tweenManager, game.getGameState(), delta);
            // gameOver sets paused, so this runs once per death.
            if (player.getHealth() <= 0f) {
                gameOver();
            }
        }

        // u1 takes the ball's y every frame, paused or not, unless setCameraFollow turned
        // following off.
        if (cameraFollow) {
            worldRenderer.getPlayer().u1 = ball.getPosition().y;
        }
        // tilt changes only in steer, so while paused the lean holds its last value. A tilt of 10
        // leans by 0.2.
        worldRenderer.setOffsets(autoAim ? tilt.x * AIM : 0f, autoAim ? tilt.y * AIM : 0f);
        worldRenderer.render(delta, arcRenderer, activeEntities, groundPlane, playerBody, player);

        groundPlane.updateAttachments();
        // The fog is drawn with the world camera, over the rendered world and under the HUD.
        batch.setProjectionMatrix(worldRenderer.getCamera().combined);
        batch.begin();
        for (PlacedRegion fog : groundPlane.getAttachments()) {
            fog.region.draw(batch, delta);
        }
        batch.end();

        hud.render(delta, player, worldRenderer.getCamera(), runTime, paused);
    }

    /**
     * Tilt pushes the ball: faster with 103, slower with 151, mirrored with 155, not at all while
     * frozen (154) or locked.
     */
    private void steer(Body ball) {
        PlayerSettings settings = game.getGameState();
        // Tilt is read before the checks below, so the camera lean follows it even while the ball
        // is frozen or locked.
        TiltHelper.computeTilt(tilt, settings.getSensitivity(), settings.getVerticalAdjustment(), true);
        // Freezing zeroes the velocity every frame and takes precedence over the lock.
        if (activeItems.contains(154)) {
            ball.setLinearVelocity(0f, 0f);
            return;
        }
        if (inputLocked) {
            return;
        }
        // applyPowerUp never keeps 103 and 151 active together, so the force is 0.25, 0.375 or
        // 0.125, negated with 155.
        float force = STEER_FORCE;
        if (activeItems.contains(103)) {
            force *= 1.5f;
        }
        if (activeItems.contains(151)) {
            force *= 0.5f;
        }
        if (activeItems.contains(155)) {
            force = -force;
        }
        ball.applyForce(new Vector2(tilt.x * force, tilt.y * force), ball.getPosition(), true);
    }

    /**
     * Asks the loader for the next chunk when the camera nears the last one, takes the finished
     * chunk and drops the chunks the ground has swallowed.
     */
    private void streamChunks() {
        // This is only a request; the chunk is built on the loader thread.
        if (worldRenderer.needsMoreRunners(activeEntities)) {
            loader.setRequested(true);
        }
        // At most one finished chunk is taken per frame.
        if (loader.hasPendingRunners()) {
            activeEntities.add(loader.takePendingRunner());
        }
        float groundTop = groundPlane.getBody().getPosition().y + trackGrid.height;
        // Walks backwards so that removing by index does not skip a chunk.
        for (int i = activeEntities.size - 1; i >= 0; i--) {
            Runner runner = activeEntities.get(i);
            // A chunk is dropped once its end lies one chunk below the ground's top. With 30 rows,
            // segment 0 ends at 60 and goes when the top passes 120.
            if ((runner.getSegmentIndex() + 1) * runner.getRows() * 2 < groundTop - runner.getRows() * 2) {
                runner.dispose();
                activeEntities.removeIndex(i);
            }
        }
    }

    /**
     * Health reached zero: the second chance when the player holds one, else the results.
     */
    private void gameOver() {
        // Freezing first stops render from stepping and dealing damage while the prompt is up.
        freeze();
        inputLocked = true;
        if (gameMode == GameMode.Normal && game.getGameState().getAddonsSecondChance() > 0) {
            hud.showSecondChance();
        } else {
            finishRun();
        }
    }

    private void freeze() {
        paused = true;
        // onResume passes the time spent paused to the item timers.
        pauseStart = System.currentTimeMillis();
        contactHandler.pauseTimers();
        hud.stopItemTimers();
    }

    private void finishRun() {
        // After this isRunning is false, so no more damage is dealt, and pauseGame does nothing.
        player.markFinished();
        if (gameMode == GameMode.Normal) {
            // Guest scores are saved through saveStat instead.
            recordScore();
        }
        game.getGameState().save();
        hud.fadeIn();
    }

    /**
     * The player's own entry; the sync timer uploads the best one once the flag is set.
     */
    private void recordScore() {
        ScoreBoard.getInstance().addPlayerScore(player.getScore());
        game.getGameState().setSubmitPlayerScorePending(true);
    }

    /**
     * A guest's run, saved under the name typed on the results.
     */
    public void saveStat(String name) {
        ScoreBoard.getInstance().addScore(name, player.getScore());
    }

    /**
     * Spends one second chance: full health, the ground pushed back a chunk below the ball, and
     * the run waits in the pause menu until the player resumes.
     */
    public void useSecondChance() {
        PlayerSettings settings = game.getGameState();
        // There is no check here; gameOver offers the prompt only when the count is above zero.
        // The spend is saved at once.
        settings.setAddonsSecondChance(settings.getAddonsSecondChance() - 1);
        settings.save();
        player.setHealth(100f);
        // Puts the ground's top edge one height below the ball. With the ball at y 200 and a
        // height of 30, the ground body goes to 140, its top to 170, and the distance is 30.
        groundPlane.translate(trackGrid.width, playerBody.getBody().getPosition().y - trackGrid.height * 2, 10f, false);
        // The run stays paused from freeze until onResume, which also clears reviving.
        inputLocked = false;
        reviving = true;
        hud.showPauseMenu();
    }

    /**
     * Uses one movement boost (the tutorial's is free): the 103 power-up with its perk duration.
     * Returns the boosts left.
     */
    public int useMovementBoost(boolean free) {
        PlayerSettings settings = game.getGameState();
        if (!free) {
            // With no boosts left nothing is applied and 0 is returned.
            if (settings.getAddonsMovementBoost() <= 0) {
                return 0;
            }
            settings.setAddonsMovementBoost(settings.getAddonsMovementBoost() - 1);
        }
        contactHandler.applyPowerUp();
        // A free boost leaves the count unchanged.
        return settings.getAddonsMovementBoost();
    }

    public void pauseGame() {
        // A second freeze would overwrite pauseStart and lose the paused time already counted.
        if (paused || player.getFinished()) {
            return;
        }
        freeze();
        hud.showPauseMenu();
    }

    public void onResume() {
        paused = false;
        reviving = false;
        contactHandler.updateTimers(System.currentTimeMillis() - pauseStart);
        hud.resetItemTimers();
        hud.hidePauseMenu();
    }

    public void endRun() {
        finishRun();
    }

    /**
     * Leaves the run for the main menu from the second-chance prompt; the run still counts.
     */
    public void exit() {
        if (gameMode == GameMode.Normal) {
            recordScore();
        }
        game.getGameState().save();
        game.changeScreen(ScreenType.MainMenuScreen, ScreenType.GameScreen);
    }

    public boolean isReviving() {
        return reviving;
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    public void setInputLocked(boolean locked) {
        inputLocked = locked;
    }

    public void setCameraFollow(boolean follow) {
        cameraFollow = follow;
    }

    /**
     * How far the ball is ahead of the ground's upper edge; below zero inside it.
     */
    public float distanceToGround() {
        // With the ball at 45, the ground body at 10 and a height of 30, the edge is at 40, so the
        // result is 5.
        return playerBody.getBody().getPosition().y - (groundPlane.getBody().getPosition().y + trackGrid.height);
    }

    /**
     * The deeper the ball is in the ground, the faster the ground drains its health.
     */
    public float computeDamageFactor() {
        // This is 1 until the ball enters the ground, then rises by one per full height inside. A
        // ball 15 inside with a height of 30 gives 1.5, which drains 37.5 health per second.
        return 1f + Math.max(0f, -distanceToGround()) / trackGrid.height;
    }

    /**
     * The world light fades to dark.
     */
    public void animateFadeIn(Action done, float duration) {
        fadeLight(OptionsConfig.shadowColor, duration, done);
    }

    /**
     * The world light fades back to normal.
     */
    public void animateFadeOut(Action done, float duration) {
        fadeLight(LIGHT, duration, done);
    }

    private void fadeLight(Color to, float duration, final Action done) {
        // Any earlier fade is killed so that two tweens do not fight over the light.
        tweenManager.killTarget(worldRenderer.getAmbientLight());
        Tween tween = Tween.to(worldRenderer.getAmbientLight(), 1, duration)
                .target(to.r, to.g, to.b, to.a).ease(TweenEquations.easeOutQuad);
        // The action runs when the tween completes. A fade killed before then never calls it, so
        // introDone stays false.
        if (done != null) {
            tween.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    done.perform();
                }
            });
        }
        tween.start(tweenManager);
    }

    private void setLight(Color color) {
        // Copies the components so the renderer's colour is never the same object as LIGHT or an
        // option colour.
        worldRenderer.getAmbientLight().color.set(color.r, color.g, color.b, color.a);
    }

    /**
     * Starts an item the ball picked up; ContactHandler schedules the end of the timed ones.
     */
    public void applyPowerUp(int item, float duration) {
        // 101 and 104 act at once and never enter activeItems or the HUD.
        if (item == 101) {
            player.addScore(BONUS_SCORE);
            return;
        }
        if (item == 104) {
            player.heal(HEALTH_BONUS);
            return;
        }
        // Power up and power down cancel each other, as on the HUD.
        if (item == 103) {
            activeItems.remove(151);
        } else if (item == 151) {
            activeItems.remove(103);
        }
        // Taking an item that is already active keeps one entry and calls activateItem again with
        // the new duration.
        activeItems.add(item);
        hud.activateItem(item, duration);
        if (item == 152) {
            fadeLight(OptionsConfig.dimColor, 1f, null);
        } else if (item == 153) {
            // A second 153 while one is active adds nothing, since the body's sprite list is
            // already empty.
            hiddenSprites.addAll(playerBody.getSprites());
            playerBody.getSprites().clear();
        }
    }

    /**
     * Ends a timed item.
     */
    public void endPowerUp(int item) {
        activeItems.remove(item);
        hud.deactivateItem(item);
        if (item == 152) {
            fadeLight(LIGHT, 1f, null);
        } else if (item == 153) {
            playerBody.getSprites().addAll(hiddenSprites);
            hiddenSprites.clear();
        }
    }

    /**
     * A collected item bursts where it lay and names itself there.
     */
    public void onCollected(BodyActor target) {
        Vector2 position = new Vector2(target.getBody().getPosition());
        worldRenderer.spawnEffect(position);
        // Type 300 still bursts but shows no message.
        if (target.getType() != 300) {
            hud.showItemMessage(target.getType(), position);
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void disposeResources() {
        // Stops the loader before the factories and models it builds from are disposed.
        clearEntities();
        effectFactory.dispose();
        meshProvider.disposeModels();
        worldRenderer.dispose();
    }

    /**
     * The run's player: its stats plus the contacts ContactHandler reports, the ground (the wall
     * of death) and the moving platforms.
     */
    public static class Player extends PlayerStats {
        private boolean onGround;
        private boolean onPlatform;

        public void setOnGround(boolean onGround) {
            this.onGround = onGround;
        }

        public void setOnPlatform(boolean onPlatform) {
            this.onPlatform = onPlatform;
        }

        /**
         * Caught by the ground.
         */
        public boolean isDead() {
            // Ground contact alone counts as caught, whether shielded or not.
            return onGround;
        }

        public boolean isRunning() {
            return !getFinished();
        }

        /**
         * The ground drains health while it holds the ball, unless the player is shielded.
         */
        public void update(float delta) {
            if (onGround && !getShielded()) {
                // The delta is already scaled by depth, so at the edge this drains 25 health per
                // second.
                takeDamage(GROUND_DAMAGE * delta);
            }
        }
    }
}
