/*
 * Builds and owns the 3D models behind the maze effects, and hands out SpriteSequenceEffect
 * instances over them, each with a rotation mode chosen by kind. load must run before any create
 * method or createSphere, because it makes the ModelBuilder, the maze texture, the atlas regions
 * and every model. Several effects can wrap one model this way, since each create call only adds a
 * new instance. dispose releases the five models and the maze texture's Texture that load created.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.UBJsonReader;

public class EffectFactory {
    private ModelBuilder modelBuilder;
    private TextureRegion lightningRegion;
    private Model sphereModel;
    private Model sphereLightModel;
    private TextureRegion sphereRegion;
    private TextureRegion sphereLightRegion;
    private TextureRegion mazeTexture;
    private Model floorModel;
    private Model energyModel;
    private Model lightningModel;

    private Model createSphere(float radius, Material material) {
        // The one value is passed as width, height and depth, so it sets the sphere's full size on
        // every axis, with 15 divisions each way.
        return modelBuilder.createSphere(radius, radius, radius, 15, 15, material, VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates);
    }

    public SpriteSequenceEffect createLightningEffect() {
        SpriteSequenceEffect effect = new SpriteSequenceEffect(lightningModel);
        effect.rotationMode = RotationMode.NeverRotate;
        // The region is cut into a 6 by 6 grid; a 600 by 600 region gives 100 by 100 cells and 36
        // frames, added row by row, and integer division drops any leftover pixels.
        TextureRegion[][] tmp = lightningRegion.split(lightningRegion.getRegionWidth() / 6, lightningRegion.getRegionHeight() / 6);
        for (int j = 0; j < 6; j++)
            for (int k = 0; k < 6; k++)
                effect.frames.add(tmp[j][k]);
        // init runs after the frames are added, and takes center, dimensions and radius from the
        // model's bounds, not from the frames.
        effect.init();
        return effect;
    }

    public SpriteSequenceEffect createSphereLightEffect() {
        // This uses sphereModel with no frames and no init call, so center and dimensions
        // stay null until someone calls it.
        SpriteSequenceEffect effect = new SpriteSequenceEffect(sphereModel);
        effect.rotationMode = RotationMode.Rotate3D;
        return effect;
    }

    public SpriteSequenceEffect createEnergyEffect() {
        SpriteSequenceEffect effect = new SpriteSequenceEffect(energyModel);
        effect.rotationMode = RotationMode.RotateConstantForce;
        // The force points diagonally in the x-z plane; this is the only factory effect that sets
        // one.
        effect.forceDirection = new Vector3(0.5f, 0, 0.5f);
        effect.init();
        return effect;
    }

    public SpriteSequenceEffect createNoDepthEffect() {
        SpriteSequenceEffect effect = new SpriteSequenceEffect(sphereLightModel);
        effect.rotationMode = RotationMode.Rotate3D;
        // looping is false, and this effect gets no frames, so update has nothing to play.
        effect.looping = false;
        effect.init();
        return effect;
    }

    /**
     * This must follow load, because every field used here is null until load sets it; the atlas
     * regions are not released here.
     */
    public void dispose() {
        sphereModel.dispose();
        sphereLightModel.dispose();
        floorModel.dispose();
        lightningModel.dispose();
        energyModel.dispose();
        mazeTexture.getTexture().dispose();
    }

    public void load(TextureAtlas atlas) {
        modelBuilder = new ModelBuilder();
        mazeTexture = new TextureRegion(new Texture("graphics/MazeTexture.png"));
        // The same mipmap filter is used for shrinking and enlarging the maze texture.
        mazeTexture.getTexture().setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.MipMapLinearNearest);
        sphereRegion = atlas.findRegion("Sphere");
        sphereLightRegion = atlas.findRegion("SphereLight");
        lightningRegion = atlas.findRegion("SphereLightning");

        // The sizes 1.8, 1.86 and 1.94 nest the shells, so the light shell sits just outside the
        // sphere and the lightning shell just outside both.
        sphereModel = createSphere(1.8f, new Material(new GlowAttribute(GlowAttribute.ID, 15.0f), new TextureAttribute(TextureAttribute.Diffuse, sphereRegion)));
        sphereLightModel = createSphere(1.86f, new Material(new GlowAttribute(GlowAttribute.ID, 15.0f), new TextureAttribute(TextureAttribute.Diffuse, sphereLightRegion)));
        // GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA give standard alpha blending for the lightning
        // shell.
        lightningModel = createSphere(1.94f, new Material(new GlowAttribute(GlowAttribute.ID, 15.0f), new TextureAttribute(TextureAttribute.Diffuse, lightningRegion), new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));

        // With all sizes zero the box has no extent; its plain black material needs no texture, so
        // the vertices carry no texture coordinates.
        floorModel = modelBuilder.createBox(0, 0, 0, new Material(ColorAttribute.createDiffuse(Color.BLACK)), VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal);

        // The model is read in binary form through the UBJson reader, and the materials from the
        // file are then replaced with the same glow and sphere texture the sphere uses.
        energyModel = new G3dModelLoader(new UBJsonReader()).loadModel(Gdx.files.internal("3d/energy.g3db"));
        energyModel.materials.clear();
        energyModel.materials.add(new Material(new GlowAttribute(GlowAttribute.ID, 15.0f), new TextureAttribute(TextureAttribute.Diffuse, sphereRegion)));
    }

    /**
     * init reads the bounds of the floor model.
     */
    public SpriteSequenceEffect createFloorEffect() {
        SpriteSequenceEffect effect = new SpriteSequenceEffect(floorModel);
        effect.rotationMode = RotationMode.NeverRotate;
        effect.init();
        return effect;
    }
}
