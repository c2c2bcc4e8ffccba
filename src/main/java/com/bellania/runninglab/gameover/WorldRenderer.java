package com.bellania.runninglab.gameover;

import com.badlogic.gdx.graphics.g2d.IFBCMh;
import com.badlogic.gdx.graphics.g2d.txIBZd;
import com.badlogic.gdx.graphics.g3d.dPdsJq.tgaPAS;
import com.badlogic.gdx.math.JRPYia;
import com.badlogic.gdx.math.wRbnlE;
import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.hud.ArcRenderer;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.EffectRenderableProvider;
import com.bellania.runninglab.maze.render.PlacedRegion;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.maze.render.SpriteConfig;
import com.bellania.runninglab.maze.render.SpriteSequenceEffect;
import com.bellania.runninglab.maze.render.UvRect;
import com.bellania.runninglab.player.stats.PlayerStats;
import com.bellania.runninglab.levelselect.OptionsConfig;

/**
 * Draws the game-over world: places a perspective camera over the player and runners, then draws
 * sprites, arcs, 3D effects and overlays in a fixed order each frame.
 */
public class WorldRenderer {

    private float speed;
    private com.badlogic.gdx.graphics.g2d.Mugngj explosionRegion;
    private IFBCMh explosionEffect;
    /**
     * Reused every frame and cleared at the start of render, so it only holds the runners found
     * visible in the current frame.
     */
    com.badlogic.gdx.utils.NiwbyP<Runner> activeRunners = new com.badlogic.gdx.utils.NiwbyP<Runner>(3);

    JRPYia velocity = new JRPYia();
    wRbnlE offset = new wRbnlE();
    /**
     * Shared scratch vector for position reads in render and isVisible; a value read before
     * calling isVisible is overwritten by that call.
     */
    private wRbnlE scratchVector = new wRbnlE();

    private float jumpStrength;
    private float tilt;
    private float bob;

    private float viewWidth = 10;
    private float viewHeight = 10;

    private com.badlogic.gdx.graphics.g3d.Mugngj modelBatch;
    private txIBZd spriteBatch;
    private com.badlogic.gdx.graphics.g3d.bhqZqV modelScene;
    private tgaPAS material;
    private com.badlogic.gdx.graphics.g3d.PVHgYF.bhqZqV shadow;
    private com.badlogic.gdx.graphics.XfpIaB camera;
    private UvRect player;
    private com.badlogic.gdx.utils.NiwbyP<com.badlogic.gdx.graphics.g2d.Mugngj> effects;

    public WorldRenderer() {
        // Width follows the window aspect ratio at a fixed height of 10, e.g. a 1920x1080 window
        // gives about 17.78.
        viewWidth = viewHeight * ((float) com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()
                / com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh());

        modelBatch = new com.badlogic.gdx.graphics.g3d.Mugngj(new EffectRenderableProvider());
        spriteBatch = new txIBZd();


        modelScene = new com.badlogic.gdx.graphics.g3d.bhqZqV();

        material = new tgaPAS(tgaPAS.SVnzuR, OptionsConfig.lightColor);
        modelScene.eamwaP(material);

        shadow = new com.badlogic.gdx.graphics.g3d.PVHgYF.bhqZqV().eamwaP(OptionsConfig.clearColor,
                0.09f, 0.06f, -0.3f);
        modelScene.eamwaP(shadow);

        modelScene.eamwaP(new tgaPAS(
                tgaPAS.oUjUBx, 0.3f, 0.3f,
                0.3f, 0.01f));

        camera = new com.badlogic.gdx.graphics.XfpIaB(25,viewWidth, viewHeight);

        player = new UvRect();
        effects = new com.badlogic.gdx.utils.NiwbyP<com.badlogic.gdx.graphics.g2d.Mugngj>();
    }

    /**
     * The offsets move both the camera position and its look-at point, so the view shifts sideways
     * instead of only rotating.
     */
    private void updateCamera(float distance, float y2, float y3) {
        camera.eamwaP.eamwaP(speed * (jumpStrength) * 0.5f
                - tilt *3f, distance - 3f -bob*1.5f, 70.0f);
        // Runs between placing the camera and aiming it, so the height it sets applies before the
        // look-at point is computed.
        updateCameraHeight(speed,jumpStrength,tilt, bob);
        camera.eamwaP(speed * (jumpStrength) * 0.5f + tilt*0.6f,distance + bob*0.5f, 0);
        camera.eamwaP.x += y2;
        camera.eamwaP.y += y3;
        // Near and far planes are set again after each reposition before the camera is refreshed.
        camera.oUjUBx = 3f;
        camera.DvCUWW = 500;
        camera.eamwaP();

    }

    public UvRect getPlayer() {
        return player;
    }

    public float getPlayerDistance() {
        return player.u1;
    }

    public tgaPAS getMaterial() {
        return material;
    }

    public com.badlogic.gdx.graphics.g3d.bhqZqV getModelScene() {
        return modelScene;
    }

    // Camera height grows with the level width and the aspect ratio, and drops with the offsets
    public void updateCameraHeight(float speed,float jumpStrength, float u2, float u3){
        camera.eamwaP.z = (float) ((speed * (jumpStrength) * 2.34f
                *  viewHeight/viewWidth) - Math.pow((Math.abs(u2)+Math.abs(u3))*0.5f,2));
    }

    public com.badlogic.gdx.graphics.g3d.PVHgYF.bhqZqV getShadow() {
        return shadow;
    }

    public float lateralShift (float distance, boolean direction){
        float lateralDistance = direction?(-0.5f * distance):(0.5f * distance);

        return lateralDistance;
    }

    public com.badlogic.gdx.graphics.NiwbyP getCamera() {
        return camera;
    }

    public void setOffsets(float u2, float u3) {
        this.bob = u3;
        this.tilt = u2;
    }

    /**
     * Only u3 and u4 are used; u4 becomes the player distance and u3 becomes jumpStrength, while
     * u2 is ignored.
     */
    public void setPlayerState(float speed,float u2, float u3, float u4) {
        player.u1 = u4;
        this.speed = speed;
        this.jumpStrength = u3;

        // This is the same placement as updateCamera but with zero offsets and a height of 60
        // instead of 70.
        camera.eamwaP.eamwaP(speed * (u3) * 0.5f, u4 - 3, 60.0f);
        updateCameraHeight(speed,u3,0,0);
        camera.eamwaP(speed * (u3) * 0.5f, u4, 0);
        camera.oUjUBx = 3f;
        camera.DvCUWW = 500;
        camera.eamwaP();

    }

    public void render(float deltaTime, ArcRenderer arcRenderer, com.badlogic.gdx.utils.NiwbyP<Runner> runners, BodyActor body, BodyActor playerBody, PlayerStats stats) {
        try{
            // The player's v2 and v1 serve as extra x and y shifts of the camera.
            updateCamera(player.u1, player.v2, player.v1);

            // Refreshed again here so the visibility tests below use the updated frustum.
            camera.eamwaP();

            body.updateEffects();
            body.update(deltaTime);

            // Cleared before refilling so runners that left the view in an earlier frame are not
            // drawn.
            activeRunners.cNPYAC();

            //Move runners still at the origin to their lane position, and collect the visible ones
            for (Runner runner : runners) {
                runner.getEffect().transform.eamwaP(scratchVector);
                // A runner still at y 0 with a nonzero direction is moved once to its lane at
                // direction times twice its speed; a runner with direction 0 stays where it is.
                if (scratchVector.y == 0 && runner.getDirection() != 0) {
                    runner.getEffect().transform.XCgqlj(0, runner.getDirection() * 2 * runner.getSpeed(), 0);
                }

                if (isVisible(camera, runner.getEffect())) {
                    activeRunners.eamwaP(runner);
                }
            }


            for (Runner runner : activeRunners) {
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

            spriteBatch.eamwaP(camera.jhiTND);
            spriteBatch.eamwaP();
            if (activeRunners.XCgqlj > 0) {

                // The region size comes from one runner's speed, so every visible runner gets a
                // strip of the same size.
                Runner leader = (Runner) runners.WLcnOh();
                float endOfRegion = leader.getSpeed() * 2;
                // Keeps the texture's width-to-height ratio: length equals the ratio times the
                // height endOfRegion.
                float lengthOfRegion = (float) explosionEffect.nRDnnU()
                        / (float) explosionEffect.uQNHFt() * endOfRegion;

                for (Runner runner : activeRunners) {
                    spriteBatch
                            .eamwaP(explosionEffect, 0, runner.getDirection() * endOfRegion,
                                    lengthOfRegion, endOfRegion);
                }
            }

            // The sprite batch is ended before the arc renderer draws, so the two never have a
            // batch open at once.
            spriteBatch.XCgqlj();

            spriteBatch.eamwaP();
            arcRenderer.eamwaP(spriteBatch, camera.eamwaP.x,
                    camera.eamwaP.y, 1f, 1f);
            spriteBatch.XCgqlj();

            spriteBatch.eamwaP();
            for (com.badlogic.gdx.graphics.g2d.Mugngj effect : effects) {
                effect.eamwaP(spriteBatch, deltaTime);
            }

            // Attachments are drawn for every runner, not only visible ones, each placed at its
            // body's current position before drawing.
            if (runners.XCgqlj > 0) {
                for (Runner runner : runners) {
                    BodyActor runnerBodyActors[][] = runner.getBodies();
                    for (int y=0; y<runnerBodyActors.length; y++) { //y
                        for (int x = 0; x < runnerBodyActors[y].length; x++) { //x

                            if (runnerBodyActors[y][x] != null) {
                                for (int i = 0; i < runnerBodyActors[y][x].getAttachments().XCgqlj; i++) {
                                    ((PlacedRegion) runnerBodyActors[y][x].getAttachments().eamwaP(i))
                                            .region.eamwaP(
                                            (float) (runnerBodyActors[y][x].getBody().XCgqlj().x),
                                            (float) (runnerBodyActors[y][x].getBody().XCgqlj().y));
                                    ((PlacedRegion) runnerBodyActors[y][x].getAttachments().eamwaP(i))
                                            .region.eamwaP(spriteBatch, deltaTime);

                                }
                            }

                        }

                    }

                }
            }


            spriteBatch.XCgqlj();

            modelBatch.eamwaP(camera);

            for (Runner runner : activeRunners) {
                runner.getEffect().transform.eamwaP(offset);
                runner.getEffect().transform.XCgqlj(velocity);


                // A transform that contains any translation is reset with the offset and a zero
                // vector.
                if (velocity.x != 0 || velocity.y != 0 || velocity.z != 0) {
                    runner.getEffect().transform.eamwaP(offset,  new JRPYia());

                }
                modelBatch.eamwaP(runner.getEffect(),
                        modelScene);
            }

            for (Runner runner : activeRunners) {
                BodyActor runnerBodyActors[][] = runner.getBodies();
                for (int y=0; y<runnerBodyActors.length; y++) { //y
                    for (int x = 0; x < runnerBodyActors[y].length; x++) { //x

                        if (runnerBodyActors[y][x] != null) {
                            for (SpriteSequenceEffect animation : runnerBodyActors[y][x].getSprites()) {
                                    if (isVisible(camera, animation))
                                        modelBatch.eamwaP(animation, modelScene);
                            }
                        }
                    }
                }
            }

            for (SpriteSequenceEffect animation : body.getSprites()) {
                // Only looping sprites of the shared body are drawn.
                if (animation.looping)
                    modelBatch.eamwaP(animation, modelScene);
            }


            for (SpriteSequenceEffect animation : playerBody.getSprites()) {
                modelBatch.eamwaP(animation, modelScene);
            }

            modelBatch.XCgqlj();

            spriteBatch.eamwaP();
            for (SpriteConfig sprite : playerBody.getOverlays()) {

                // Only flipped overlays are drawn; the others are skipped.
                if (sprite.isFlipped()) {
                    spriteBatch.eamwaP(sprite.getTexture(),
                            (float) ((playerBody.getBody().XCgqlj().x
                                    + sprite.getOffsetX()) - (float) sprite
                                    .getWidth()*0.5f), (float) ((playerBody.getBody().XCgqlj().y
                                    + sprite.getOffsetY())- (float) sprite
                                    .getHeight()*0.5f), (float) sprite.getWidth(), (float) sprite
                            .getHeight());
                }
            }


            for (PlacedRegion pReg : playerBody.getAttachments()) {
                pReg.region.eamwaP(spriteBatch, deltaTime);

            }

            spriteBatch.XCgqlj();


            // Finished effects are removed after drawing, from the back, so no effect is skipped.
            for (int i = effects.XCgqlj - 1; i >= 0; i--) {
                if (effects.eamwaP(i).WLcnOh()) {
                    effects.XCgqlj(i);
                }
            }

        }catch(Exception e) {
            throw e;
        }



    }

    /**
     * The width and height arguments are not used; the size is read from the window again.
     */
    public void resize(int width, int height) {
        viewWidth = viewHeight * ((float) com.badlogic.gdx.CBqmGP.XCgqlj.XCgqlj()
                / com.badlogic.gdx.CBqmGP.XCgqlj.WLcnOh());
        camera.CVEXeU = viewWidth;
        camera.FPVLSf = viewHeight;

        // Recomputes the camera height for the new aspect ratio with zero offsets.
        updateCameraHeight(speed,jumpStrength,0,0);
        camera.eamwaP();
    }

    /**
     * explosionRegion is set by loadAssets, which has to run before this call.
     */
    public void spawnEffect(com.badlogic.gdx.math.txIBZd target) {
        com.badlogic.gdx.graphics.g2d.Mugngj effect = new com.badlogic.gdx.graphics.g2d.Mugngj(explosionRegion);
        // The effect is added to the list before it is positioned and started; it is removed in
        // render once finished.
        effect.eamwaP(0.1f);
        effects.eamwaP(effect);
        effect.eamwaP(target.x, target.y);
        effect.eamwaP();
    }

    public void loadAssets(GameAssets gameAssets, LevelTheme theme) {
        explosionRegion = gameAssets.getEffect(GameAssets.EffectType.ItemExplosion);
        explosionEffect = gameAssets.createEffect(theme);

    }

    /**
     * Returns false for a null effect; otherwise it tests a sphere of radius halfLength at the
     * position plus startPoint against the frustum.
     */
    public boolean isVisible(com.badlogic.gdx.graphics.NiwbyP camera, SpriteSequenceEffect effect) {
        if (effect == null)
            return false;


        effect.transform.eamwaP(scratchVector);
        scratchVector.XCgqlj(effect.startPoint);

        return camera.tGcUhS.eamwaP(scratchVector, effect.halfLength);
    }

    public boolean needsMoreRunners(com.badlogic.gdx.utils.NiwbyP<Runner> runners) {

        if (runners.XCgqlj <= 0)
            return true;

        else {
            // Only the last runner in the list is checked, so the list is expected to be ordered
            // by lane position.
            Runner lastRunner = runners.eamwaP(runners.XCgqlj-1);

            // More runners are needed while the last lane, at direction times twice the speed, is
            // behind the camera y plus three lane steps, compared after rounding.
            if (Math.round(lastRunner.getDirection()*lastRunner.getSpeed()* 2) < Math
                    .round(camera.eamwaP.y+ lastRunner.getSpeed() * 2 * 3))
                return true;

            else
                return false;
        }

    }

    public void dispose() {
        modelBatch.Hwhyyc();
        spriteBatch.Hwhyyc();
    }
}
