/*
 * setPlayerState stores the level width in cells, the cell size and the player distance, and aims
 * the camera at the middle of the level at that distance. Each render call then re-aims the camera
 * from the distance, the offsets from setOffsets and the shift in the player rect, and draws the
 * runners, ground and player with a sprite batch and a model batch in alternating passes.
 * loadAssets has to run before spawnEffect and before any render that finds visible runners, since
 * both use what it loads. needsMoreRunners compares the camera height against the last runner's
 * strip.
 */
package com.bellania.runninglab.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.hud.ArcRenderer;
import com.bellania.runninglab.levelselect.OptionsConfig;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.EffectRenderableProvider;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.maze.render.SpriteConfig;
import com.bellania.runninglab.maze.render.SpriteSequenceEffect;
import com.bellania.runninglab.maze.render.UvRect;
import com.bellania.runninglab.player.stats.PlayerStats;

/**
 * Draws the run's world: places a perspective camera over the player and runners, then draws
 * sprites, arcs, 3D effects and overlays in a fixed order each frame.
 */
public class WorldRenderer {

    /**
     * Level width in cells; multiplied by cellSize it gives the world width, and the camera is
     * centred at half of it.
     */
    private float columns;
    private ParticleEffect explosionEffect;
    private TextureRegion floorTexture;
    /**
     * Rebuilt on each render call with the runners whose effect sphere lies inside the frustum.
     */
    Array<Runner> visibleRunners = new Array<Runner>(3);

    /**
     * Reused by render to read each runner transform without allocating per frame.
     */
    Quaternion rotation = new Quaternion();
    Vector3 translation = new Vector3();
    /**
     * Written by both the runner loop in render and isVisible; the loop reads it before calling
     * isVisible, so the overwrite does no harm there.
     */
    private Vector3 scratchVector = new Vector3();

    private float cellSize;
    private float offsetX;
    private float offsetY;

    /**
     * viewHeight stays 10 world units and viewWidth follows the screen aspect, so the camera
     * height depends on their ratio.
     */
    private float viewWidth = 10;
    private float viewHeight = 10;

    private ModelBatch modelBatch;
    private SpriteBatch spriteBatch;
    private Environment modelScene;
    private ColorAttribute ambientLight;
    private DirectionalLight light;
    private PerspectiveCamera camera;
    /**
     * u1 holds the player distance along y, while v2 and v1 are passed to updateCamera as the x
     * and y shift.
     */
    private UvRect player;
    /**
     * Particle effects started by spawnEffect; render draws them and removes those that are
     * complete.
     */
    private Array<ParticleEffect> effects;

    public WorldRenderer() {
        // A 1920 by 1080 screen gives 10 * 1.778 = 17.78.
        viewWidth = viewHeight * ((float) Gdx.graphics.getWidth()
                / Gdx.graphics.getHeight());

        modelBatch = new ModelBatch(new EffectRenderableProvider());
        spriteBatch = new SpriteBatch();


        modelScene = new Environment();

        ambientLight = new ColorAttribute(ColorAttribute.AmbientLight, OptionsConfig.lightColor);
        modelScene.set(ambientLight);

        // The light takes the clear colour and points mostly along negative z, down onto the z = 0
        // plane where sprites and floor are drawn.
        light = new DirectionalLight().set(OptionsConfig.clearColor,
                0.09f, 0.06f, -0.3f);
        modelScene.add(light);

        modelScene.set(new ColorAttribute(
                ColorAttribute.Fog, 0.3f, 0.3f,
                0.3f, 0.01f));

        // Field of view of 25 degrees, with the viewport in world units.
        camera = new PerspectiveCamera(25,viewWidth, viewHeight);

        player = new UvRect();
        effects = new Array<ParticleEffect>();
    }

    /**
     * Centres the camera on the level width and places it 3 units behind the distance, moving it
     * against the offsets while the look-at point moves with them, so an offset tilts the view.
     */
    private void updateCamera(float distance, float shiftX, float shiftY) {
        camera.position.set(columns * (cellSize) * 0.5f
                - offsetX *3f, distance - 3f -offsetY*1.5f, 70.0f);
        // The z of 70 is replaced here before lookAt, so the view direction uses the final height.
        updateCameraHeight(columns,cellSize,offsetX, offsetY);
        camera.lookAt(columns * (cellSize) * 0.5f + offsetX*0.6f,distance + offsetY*0.5f, 0);
        // The shift is applied after lookAt, so it slides the camera without turning it.
        camera.position.x += shiftX;
        camera.position.y += shiftY;
        camera.near = 3f;
        camera.far = 500;
        camera.update();

    }

    public UvRect getPlayer() {
        return player;
    }

    public float getPlayerDistance() {
        return player.u1;
    }

    public ColorAttribute getAmbientLight() {
        return ambientLight;
    }

    public Environment getModelScene() {
        return modelScene;
    }

    // Camera height grows with the level width and the aspect ratio, and drops with the offsets
    public void updateCameraHeight(float columns,float cellSize, float offsetX, float offsetY){
        // Example: 5 columns of size 2 with a ratio of 0.5625 give 5 * 2 * 2.34 * 0.5625 = 13.16;
        // offsets of 2 and 0 take away (2 * 0.5)^2 = 1, leaving 12.16.
        camera.position.z = (float) ((columns * (cellSize) * 2.34f
                *  viewHeight/viewWidth) - Math.pow((Math.abs(offsetX)+Math.abs(offsetY))*0.5f,2));
    }

    public DirectionalLight getLight() {
        return light;
    }

    public float lateralShift (float distance, boolean direction){
        // A distance of 4 gives -2 when direction is true and 2 otherwise.
        return direction?(-0.5f * distance):(0.5f * distance);
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * The offsets take effect at the next render, through updateCamera.
     */
    public void setOffsets(float x, float y) {
        this.offsetY = y;
        this.offsetX = x;
    }

    /**
     * rows is not used; distance becomes the player distance, and columns and cellSize are kept
     * for the later placements.
     */
    public void setPlayerState(float columns,float rows, float cellSize, float distance) {
        player.u1 = distance;
        this.columns = columns;
        this.cellSize = cellSize;

        // The z of 60 is replaced by updateCameraHeight with zero offsets; offsets and shift apply
        // from the next render.
        camera.position.set(columns * (cellSize) * 0.5f, distance - 3, 60.0f);
        updateCameraHeight(columns,cellSize,0,0);
        camera.lookAt(columns * (cellSize) * 0.5f, distance, 0);
        camera.near = 3f;
        camera.far = 500;
        camera.update();

    }

    public void render(float deltaTime, ArcRenderer arcRenderer, Array<Runner> runners, BodyActor ground, BodyActor playerBody, PlayerStats stats) {
        try{
            updateCamera(player.u1, player.v2, player.v1);

            camera.update();

            // Ground effects are updated before its sprites are drawn later in the frame.
            ground.updateEffects();
            ground.update(deltaTime);

            visibleRunners.clear();

            //Move runners still at the origin to their lane position, and collect the visible ones
            for (Runner runner : runners) {
                runner.getEffect().transform.getTranslation(scratchVector);
                // Example: a runner at segment 3 with 4 rows moves 3 * 2 * 4 = 24 along y; after
                // the move y is no longer 0, so the move happens once, and segment 0 never moves.
                if (scratchVector.y == 0 && runner.getSegmentIndex() != 0) {
                    runner.getEffect().transform.translate(0, runner.getSegmentIndex() * 2 * runner.getRows(), 0);
                }

                // Visibility is tested after the move, so it uses the runner's lane position.
                if (isVisible(camera, runner.getEffect())) {
                    visibleRunners.add(runner);
                }
            }


            // Only sprites of visible runners advance, so those of off-screen runners keep their
            // frame.
            for (Runner runner : visibleRunners) {
                BodyActor runnerBodyActors[][] = runner.getBodies();
                for (int y=0; y<runnerBodyActors.length; y++) {
                    for (int x = 0; x < runnerBodyActors[y].length; x++) {
                        if (runnerBodyActors[y][x] != null) {

                            for (SpriteSequenceEffect animation : runnerBodyActors[y][x].getSprites()) {
                                    animation.update(deltaTime);
                            }

                        }
                    }
                }
            }

            // With the camera's combined matrix the sprite batch draws in world units on the z = 0
            // plane.
            spriteBatch.setProjectionMatrix(camera.combined);
            spriteBatch.begin();
            if (visibleRunners.size > 0) {

                // The region size comes from one runner's rows, so every visible runner gets a
                // strip of the same size.
                Runner leader = runners.first();
                // Example: 4 rows give strips 8 units tall; a 512 by 256 floor region gives 512 /
                // 256 * 8 = 16 units long, drawn from x = 0 at y = segmentIndex * 8.
                float endOfRegion = leader.getRows() * 2;
                float lengthOfRegion = (float) floorTexture.getRegionWidth()
                        / (float) floorTexture.getRegionHeight() * endOfRegion;

                for (Runner runner : visibleRunners) {
                    spriteBatch
                            .draw(floorTexture, 0, runner.getSegmentIndex() * endOfRegion,
                                    lengthOfRegion, endOfRegion);
                }
            }

            spriteBatch.end();

            spriteBatch.begin();
            // Arcs get their own pass, drawn at the camera's x and y with unit scale.
            arcRenderer.draw(spriteBatch, camera.position.x,
                    camera.position.y, 1f, 1f);
            spriteBatch.end();

            spriteBatch.begin();
            for (ParticleEffect effect : effects) {
                // Drawing with the frame time also advances each effect.
                effect.draw(spriteBatch, deltaTime);
            }

            if (runners.size > 0) {
                // Attachments of every runner, visible or not, are moved onto their body position
                // each frame before drawing.
                for (Runner runner : runners) {
                    BodyActor runnerBodyActors[][] = runner.getBodies();
                    for (int y=0; y<runnerBodyActors.length; y++) { //y
                        for (int x = 0; x < runnerBodyActors[y].length; x++) { //x

                            if (runnerBodyActors[y][x] != null) {
                                for (int i = 0; i < runnerBodyActors[y][x].getAttachments().size; i++) {
                                    runnerBodyActors[y][x].getAttachments().get(i)
                                            .region.setPosition(
                                            runnerBodyActors[y][x].getBody().getPosition().x,
                                            runnerBodyActors[y][x].getBody().getPosition().y);
                                    runnerBodyActors[y][x].getAttachments().get(i)
                                            .region.draw(spriteBatch, deltaTime);

                                }
                            }

                        }

                    }

                }
            }


            spriteBatch.end();

            // The model pass starts after the sprite pass ends, so 3D effects are drawn over the
            // floor, arcs and attachments.
            modelBatch.begin(camera);

            for (Runner runner : visibleRunners) {
                runner.getEffect().transform.getTranslation(translation);
                runner.getEffect().transform.getRotation(rotation);


                // A transform that contains any rotation is reset with the translation and no
                // rotation.
                if (rotation.x != 0 || rotation.y != 0 || rotation.z != 0) {
                    // Only x, y and z of the quaternion are checked, so a transform with no
                    // rotation is left alone.
                    runner.getEffect().transform.set(translation,  new Quaternion());

                }
                modelBatch.render(runner.getEffect(),
                        modelScene);
            }

            for (Runner runner : visibleRunners) {
                BodyActor runnerBodyActors[][] = runner.getBodies();
                for (int y=0; y<runnerBodyActors.length; y++) { //y
                    for (int x = 0; x < runnerBodyActors[y].length; x++) { //x

                        if (runnerBodyActors[y][x] != null) {
                            for (SpriteSequenceEffect animation : runnerBodyActors[y][x].getSprites()) {
                                    // Each body sprite is culled against the frustum on its own.
                                    if (isVisible(camera, animation))
                                        modelBatch.render(animation, modelScene);
                            }
                        }
                    }
                }
            }

            for (SpriteSequenceEffect animation : ground.getSprites()) {
                // Only looping sprites of the ground are drawn.
                if (animation.looping)
                    modelBatch.render(animation, modelScene);
            }


            // Player sprites are drawn without a visibility test.
            for (SpriteSequenceEffect animation : playerBody.getSprites()) {
                modelBatch.render(animation, modelScene);
            }

            modelBatch.end();

            spriteBatch.begin();
            for (SpriteConfig sprite : playerBody.getOverlays()) {

                // Only flipped overlays are drawn, centred on body position plus offset; body x 5,
                // offset 1 and width 2 give a left edge of 5.
                if (sprite.isFlipped()) {
                    spriteBatch.draw(sprite.getTexture(),
                            ((playerBody.getBody().getPosition().x
                                    + sprite.getOffsetX()) - sprite
                                    .getWidth()*0.5f), ((playerBody.getBody().getPosition().y
                                    + sprite.getOffsetY())- sprite
                                    .getHeight()*0.5f), sprite.getWidth(), sprite
                            .getHeight());
                }
            }


            // Player attachments are drawn where they already are, unlike runner attachments,
            // which are moved onto their bodies first.
            for (PlacedRegion pReg : playerBody.getAttachments()) {
                pReg.region.draw(spriteBatch, deltaTime);

            }

            spriteBatch.end();


            // Finished effects are removed after drawing, from the back, so no effect is skipped.
            for (int i = effects.size - 1; i >= 0; i--) {
                if (effects.get(i).isComplete()) {
                    effects.removeIndex(i);
                }
            }

        }catch(Exception e) {
            throw e;
        }



    }

    public void resize(int width, int height) {
        // The width and height arguments are not read; the aspect comes from Gdx.graphics.
        viewWidth = viewHeight * ((float) Gdx.graphics.getWidth()
                / Gdx.graphics.getHeight());
        camera.viewportWidth = viewWidth;
        camera.viewportHeight = viewHeight;

        // The height is recomputed with zero offsets; the next render applies the current offsets
        // again.
        updateCameraHeight(columns,cellSize,0,0);
        camera.update();
    }

    /**
     * explosionEffect is set by loadAssets, which has to run before this call.
     */
    public void spawnEffect(Vector2 target) {
        // Each spawn copies the loaded template, so effects play on their own, shrunk to a tenth
        // of its size.
        ParticleEffect effect = new ParticleEffect(explosionEffect);
        effect.scaleEffect(0.1f);
        effects.add(effect);
        effect.setPosition(target.x, target.y);
        effect.start();
    }

    public void loadAssets(GameAssets gameAssets, LevelTheme theme) {
        explosionEffect = gameAssets.getEffect(GameAssets.EffectType.ItemExplosion);
        floorTexture = gameAssets.getFloorTexture(theme);

    }

    /**
     * Returns false for a null effect; otherwise it tests a sphere of the effect's radius at the
     * position plus its center against the frustum.
     */
    public boolean isVisible(Camera camera, SpriteSequenceEffect effect) {
        if (effect == null)
            return false;


        // The sphere centre is the translation plus the effect centre, tested with the effect's
        // radius.
        effect.transform.getTranslation(scratchVector);
        scratchVector.add(effect.center);

        return camera.frustum.sphereInFrustum(scratchVector, effect.radius);
    }

    public boolean needsMoreRunners(Array<Runner> runners) {

        // With no runners at all, more are always needed.
        if (runners.size <= 0)
            return true;

        else {
            Runner lastRunner = runners.get(runners.size-1);

            // The last strip starts at segmentIndex * rows * 2; with 4 rows at segment 5 that is
            // 40, and a camera at y 20 gives 20 + 8 * 3 = 44, so 40 < 44 returns true.
            if (Math.round(lastRunner.getSegmentIndex()*lastRunner.getRows()* 2) < Math
                    .round(camera.position.y+ lastRunner.getRows() * 2 * 3))
                return true;

            else
                return false;
        }

    }

    public void dispose() {
        // Releases the two batches this class created.
        modelBatch.dispose();
        spriteBatch.dispose();
    }
}
