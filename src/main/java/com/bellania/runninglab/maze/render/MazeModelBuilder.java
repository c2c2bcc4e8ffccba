/*
 * Builds libGDX models for a grid maze and for a fixed set of props, and hands the props out
 * wrapped in SpriteSequenceEffect instances. The constructor makes every prop model once with one
 * shared ModelBuilder, and it changes static UV fields on RibbonMeshBuilder and
 * CylinderMeshBuilder between steps so each build reads the values meant for it. A maze mesh is
 * made by beginModel, buildCells, endModel and resetBuild in that order, which getMeshFor runs in
 * one go. buildCell reads the MazeLayout cell grid and writes faces into the single mesh part that
 * beginModel opened. attach swaps the texture and theme used by the carousel, barrier and path
 * materials, and disposeModels frees the twelve prop models but never a maze model.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.bellania.runninglab.maze.MazeLayout;
import com.bellania.runninglab.gameover.LevelTheme;

public class MazeModelBuilder implements MeshProvider {
    /**
     * Texture coordinates shared by every face built here, all between 0 and 1. A face usually
     * takes its u from one constant and its v from another. For example, the -Y side of a block
     * uses (uvLeftSeamLow.x, uvInnerTop.y) = (0.385, 1) for one corner. Several of these objects
     * are also handed to the static fields of RibbonMeshBuilder and CylinderMeshBuilder.
     */
    public static final Vector2 uvInnerLow = new Vector2(0.385f, 0.385f);
    public static final Vector2 uvInnerHigh = new Vector2(0.615f, 0.615f);
    public static final Vector2 uvLeftSeamLow = new Vector2(0.385f, 0.635f);
    public static final Vector2 uvInnerTop = new Vector2(0.615f, 1f);
    public static final Vector2 uvRightSeamLow = new Vector2(0.635f, 0.385f);
    public static final Vector2 uvRightEdgeHigh = new Vector2(1f, 0.615f);
    public static final Vector2 uvInnerBottomHigh = new Vector2(0.615f, 0.365f);
    public static final Vector2 uvBottomInner = new Vector2(0.385f, 0f);
    public static final Vector2 uvLeftInnerLow = new Vector2(0.365f, 0.385f);
    public static final Vector2 uvLeftEdgeHigh = new Vector2(0f, 0.615f);
    public static final Vector2 uvLeftEdgeSeam = new Vector2(0f, 0.635f);
    public static final Vector2 uvTopLeftBand = new Vector2(0.3025f, 1f);
    public static final Vector2 uvRightBandHigh = new Vector2(0.6975f, 0.635f);
    public static final Vector2 uvTopRight = new Vector2(1f, 1f);
    public static final Vector2 uvBottomRightBand = new Vector2(0.6975f, 0f);
    public static final Vector2 uvRightEdgeLow = new Vector2(1f, 0.365f);
    public static final Vector2 uvOrigin = new Vector2(0f, 0f);
    public static final Vector2 uvLeftBandLow = new Vector2(0.3025f, 0.365f);
    /**
     * Building flag reported by isBuilding. beginModel sets it true, and buildCells or resetBuild
     * set it false.
     */
    private boolean mazeBuilt;
    /**
     * Maze model produced by endModel. resetBuild sets it back to null, so getMesh only sees it
     * between endModel and resetBuild.
     */
    private Model builtModel;
    /**
     * Set true by endModel and cleared by beginModel and resetBuild; isModelReady reports it.
     */
    private boolean modelReady;
    /**
     * Cursor used by buildCells over the grid, together with cellRow. Both columns and rows are
     * zero-based, and resetBuild puts both back to 0.
     */
    private int cellColumn;
    private int cellRow;
    /**
     * Reported by isLoaded. It becomes true at the end of beginModel and stays true through
     * endModel until resetBuild.
     */
    private boolean mazeAssigned;
    /**
     * Theme from attach. It stays null until attach runs, and createPathMaterial then treats it as
     * a non-Lab theme.
     */
    private LevelTheme mode;
    /**
     * Material of the maze part. createPathMaterial rebuilds it on each beginModel, and resetBuild
     * nulls it.
     */
    private Material pathMaterial;
    private MazeLayout maze;
    /**
     * Mesh part that every buildCell writes into. It is null until beginModel opens the part and
     * again after resetBuild.
     */
    MeshPartBuilder meshBuilder;
    private TextureRegion baseTexture;
    private TextureRegion trackTexture;
    private TextureRegion pathTexture;
    private TextureRegion postTexture;
    private TextureRegion cellTexture;

    private TextureRegion wallTexture;
    /**
     * One builder for every model made here. ModelBuilder builds one model at a time, and all prop
     * builds finish in the constructor before any beginModel can begin a maze.
     */
    private ModelBuilder modelBuilder;
    /**
     * Five groups of four scratch vertices, reused by every face. buildCell's floor case fills all
     * twenty before it emits anything, so each of its five faces is still available for its own
     * conditional rect call.
     */
    private MeshPartBuilder.VertexInfo baseCornerOne;
    private MeshPartBuilder.VertexInfo baseCornerTwo;
    private MeshPartBuilder.VertexInfo baseCornerThree;
    private MeshPartBuilder.VertexInfo baseCornerFour;
    private MeshPartBuilder.VertexInfo rimCornerOne;
    private MeshPartBuilder.VertexInfo rimCornerTwo;
    private MeshPartBuilder.VertexInfo rimCornerThree;
    private MeshPartBuilder.VertexInfo rimCornerFour;
    private MeshPartBuilder.VertexInfo topCornerOne;
    private MeshPartBuilder.VertexInfo topCornerTwo;
    private MeshPartBuilder.VertexInfo topCornerThree;
    private MeshPartBuilder.VertexInfo topCornerFour;
    private MeshPartBuilder.VertexInfo wallCornerOne;
    private MeshPartBuilder.VertexInfo wallCornerTwo;
    private MeshPartBuilder.VertexInfo wallCornerThree;
    private MeshPartBuilder.VertexInfo wallCornerFour;
    private MeshPartBuilder.VertexInfo cellCornerOne;
    private MeshPartBuilder.VertexInfo cellCornerTwo;
    private MeshPartBuilder.VertexInfo cellCornerThree;
    private MeshPartBuilder.VertexInfo cellCornerFour;
    /**
     * Prop models built once in the constructor. The getters wrap them in new effects, and only
     * disposeModels frees them.
     */
    private Model postModel, postAltModel, coneModel, tallPostModel, trackDiscModel, discModel;
    private Model pathTileModel;
    private Model carouselFourModel;
    private Model carouselSixModel;
    private Model carouselEightModel;
    private Model carouselModel;
    private Model barrierModel;

    /**
     * Construction order matters. RibbonMeshBuilder and CylinderMeshBuilder keep their UVs in static fields,
     * so every build step reads whatever those fields hold at the moment it runs.
     */
    public MazeModelBuilder(TextureRegion baseTexture, TextureRegion trackTexture, TextureRegion pathTexture,
                            TextureRegion postTexture, TextureRegion cellTexture, TextureRegion wallTexture) {
        // These static values must be in place before the cylinder builds below, because
        // CylinderMeshBuilder reads its UVs at call time. The four glowing cylinder models
        // therefore get the (1,1) to (0,0) range.
        RibbonMeshBuilder.upperBound = uvInnerBottomHigh;
        RibbonMeshBuilder.lowerBound = uvBottomInner;
        CylinderMeshBuilder.uvEnd = new Vector2(0f, 0f);
        CylinderMeshBuilder.uvStart = new Vector2(1f, 1f);
        // Constructor arguments are kept for the getters that split textures into frames. attach
        // later replaces baseTexture.
        this.baseTexture = baseTexture;
        this.trackTexture = trackTexture;
        this.pathTexture = pathTexture;
        this.postTexture = postTexture;
        this.cellTexture = cellTexture;
        this.wallTexture = wallTexture;
        this.modelBuilder = new ModelBuilder();
        this.baseCornerOne = new MeshPartBuilder.VertexInfo();
        this.baseCornerTwo = new MeshPartBuilder.VertexInfo();
        this.baseCornerThree = new MeshPartBuilder.VertexInfo();
        this.baseCornerFour = new MeshPartBuilder.VertexInfo();

        this.rimCornerOne = new MeshPartBuilder.VertexInfo();
        this.rimCornerTwo = new MeshPartBuilder.VertexInfo();
        this.rimCornerThree = new MeshPartBuilder.VertexInfo();
        this.rimCornerFour = new MeshPartBuilder.VertexInfo();
        this.topCornerOne = new MeshPartBuilder.VertexInfo();
        this.topCornerTwo = new MeshPartBuilder.VertexInfo();
        this.topCornerThree = new MeshPartBuilder.VertexInfo();
        this.topCornerFour = new MeshPartBuilder.VertexInfo();
        this.wallCornerOne = new MeshPartBuilder.VertexInfo();
        this.wallCornerTwo = new MeshPartBuilder.VertexInfo();
        this.wallCornerThree = new MeshPartBuilder.VertexInfo();
        this.wallCornerFour = new MeshPartBuilder.VertexInfo();
        this.cellCornerOne = new MeshPartBuilder.VertexInfo();
        this.cellCornerTwo = new MeshPartBuilder.VertexInfo();
        this.cellCornerThree = new MeshPartBuilder.VertexInfo();
        this.cellCornerFour = new MeshPartBuilder.VertexInfo();
        // The SRC_ALPHA and ONE_MINUS_SRC_ALPHA factors of the BlendingAttribute give ordinary alpha
        // blending for these glowing models.
        postModel = buildCylinder(2f, 12.8f, 1.6f,
                new Material(new GlowAttribute(GlowAttribute.ID, 15f),
                        new TextureAttribute(TextureAttribute.Diffuse, postTexture),
                        new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
        // Same geometry as postModel (diameter 2, length 12.8, z 1.6) but textured with
        // cellTexture. getAltPost splits that texture into frames to match.
        postAltModel = buildCylinder(2f, 12.8f, 1.6f,
                new Material(new GlowAttribute(GlowAttribute.ID, 15f),
                        new TextureAttribute(TextureAttribute.Diffuse, cellTexture),
                        new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
        // Cone 2.2 wide and 17.6 long at z 0, textured with wallTexture like tallPostModel, with
        // the same glow and blending.
        coneModel = buildCone(2.2f, 17.6f, 0f,
                new Material(new GlowAttribute(GlowAttribute.ID, 15f),
                        new TextureAttribute(TextureAttribute.Diffuse, wallTexture),
                        new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
        tallPostModel = buildCylinder(2f, 12.8f, 1.6f,
                new Material(new GlowAttribute(GlowAttribute.ID, 15f),
                        new TextureAttribute(TextureAttribute.Diffuse, wallTexture),
                        new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
        // buildCube makes a cube of edge twice the given value, so 0.45 gives a 0.9 box.
        trackDiscModel = buildCube(0.45f,
                new Material(new TextureAttribute(TextureAttribute.Diffuse, this.trackTexture)));
        // Same 0.9 cube as trackDiscModel. Its texture is bound to the Specular slot, not Diffuse.
        discModel = buildCube(0.45f,
                new Material(new TextureAttribute(TextureAttribute.Specular, this.postTexture)));
        // A cube of edge 1.0 that glows and blends. getPathTile cycles it through a 6 by 6 frame
        // grid of pathTexture.
        pathTileModel = buildCube(0.5f,
                new Material(new GlowAttribute(GlowAttribute.ID, 15f),
                        new TextureAttribute(TextureAttribute.Diffuse, this.pathTexture),
                        new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA)));
        // Changes the static UVs again before the remaining builds. Only buildBarrier, among the
        // models below, calls CylinderMeshBuilder, so its arcs read uvEnd = uvBottomRightBand and
        // uvStart = uvRightEdgeLow.
        RibbonMeshBuilder.upperBound = uvInnerLow;
        RibbonMeshBuilder.lowerBound = uvInnerHigh;
        CylinderMeshBuilder.uvEnd = uvBottomRightBand;
        CylinderMeshBuilder.uvStart = uvRightEdgeLow;
        // Plus-shaped bases with arms of length 2 times n, so 4 segments span -8 to 8 on each
        // axis. Each model has a single material, which attach later overwrites.
        carouselFourModel = buildCarouselSegments(4);
        carouselSixModel = buildCarouselSegments(6);
        carouselEightModel = buildCarouselSegments(8);
        carouselModel = buildCarousel();
        // Built last so that it picks up the UV values set just above.
        barrierModel = buildBarrier();
    }

    /**
     * Builds a 16-sided cone through ConeMeshBuilder. The part's vertices carry position, normal
     * and texture coordinates but no colour.
     */
    private Model buildCone(float diameter, float length, float z, Material material) {
        // Opens a fresh model on the shared builder. end closes it and returns it, so the builder
        // is free again for the next build.
        modelBuilder.begin();
        MeshPartBuilder meshPartBuilder =
                modelBuilder.part("cone", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates, material);
        // Passes the diameter as both width and depth so the cone has a round section, with 16
        // divisions around it.
        ConeMeshBuilder.buildCone(meshPartBuilder, 0f, 0f, z, diameter, length, diameter, 16);
        return modelBuilder.end();
    }

    /**
     * Builds a 2 by 2 column from z 0 to z 16 centred on the origin. It has a top face and four
     * side faces and no bottom, each mapped to its own band of baseTexture.
     */
    private Model buildCarousel() {
        MeshPartBuilder meshPartBuilder;
        // The top face at z 16 uses the inner UV square from 0.385 to 0.615. Each side face uses a
        // different outer band of the texture.
        modelBuilder.begin();
        meshPartBuilder = modelBuilder.part("carousel", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates,
                new Material(TextureAttribute.createDiffuse(new TextureRegion(baseTexture))));
        // top face
        baseCornerOne.set(new Vector3(1f, -1f, 16f), new Vector3(0f, 0f, 1f), null,
                new Vector2(uvInnerHigh.x, uvInnerHigh.y));
        baseCornerTwo.set(new Vector3(1f, 1f, 16f), new Vector3(0f, 0f, 1f), null,
                new Vector2(uvInnerHigh.x, uvInnerLow.y));
        baseCornerThree.set(new Vector3(-1f, 1f, 16f), new Vector3(0f, 0f, 1f), null,
                new Vector2(uvInnerLow.x, uvInnerLow.y));
        baseCornerFour.set(new Vector3(-1f, -1f, 16f), new Vector3(0f, 0f, 1f), null,
                new Vector2(uvInnerLow.x, uvInnerHigh.y));
        // rect takes its corners in the order they were set. Each face lists them so the winding
        // agrees with its normal.
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
        // -Y side
        baseCornerOne.set(new Vector3(-1f, -1f, 16f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvLeftSeamLow.x, uvLeftSeamLow.y));
        baseCornerTwo.set(new Vector3(-1f, -1f, 0f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvLeftSeamLow.x, uvInnerTop.y));
        baseCornerThree.set(new Vector3(1f, -1f, 0f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvInnerTop.x, uvInnerTop.y));
        baseCornerFour.set(new Vector3(1f, -1f, 16f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvInnerTop.x, uvLeftSeamLow.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // +Y side
        baseCornerOne.set(new Vector3(1f, 1f, 16f), Vector3.Y, null,
                new Vector2(uvInnerBottomHigh.x, uvInnerBottomHigh.y));
        baseCornerTwo.set(new Vector3(1f, 1f, 0f), Vector3.Y, null,
                new Vector2(uvInnerBottomHigh.x, uvBottomInner.y));
        baseCornerThree.set(new Vector3(-1f, 1f, 0f), Vector3.Y, null,
                new Vector2(uvBottomInner.x, uvBottomInner.y));
        baseCornerFour.set(new Vector3(-1f, 1f, 16f), Vector3.Y, null,
                new Vector2(uvBottomInner.x, uvInnerBottomHigh.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // +X side
        baseCornerOne.set(new Vector3(1f, -1f, 16f), Vector3.X, null,
                new Vector2(uvRightSeamLow.x, uvRightEdgeHigh.y));
        baseCornerTwo.set(new Vector3(1f, -1f, 0f), Vector3.X, null,
                new Vector2(uvRightEdgeHigh.x, uvRightEdgeHigh.y));
        baseCornerThree.set(new Vector3(1f, 1f, 0f), Vector3.X, null,
                new Vector2(uvRightEdgeHigh.x, uvRightSeamLow.y));
        baseCornerFour.set(new Vector3(1f, 1f, 16f), Vector3.X, null,
                new Vector2(uvRightSeamLow.x, uvRightSeamLow.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // -X side
        baseCornerOne.set(new Vector3(-1f, 1f, 16f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftInnerLow.x, uvLeftInnerLow.y));
        baseCornerTwo.set(new Vector3(-1f, 1f, 0f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftEdgeHigh.x, uvLeftInnerLow.y));
        baseCornerThree.set(new Vector3(-1f, -1f, 0f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftEdgeHigh.x, uvLeftEdgeHigh.y));
        baseCornerFour.set(new Vector3(-1f, -1f, 16f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftInnerLow.x, uvLeftEdgeHigh.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
        // Returns a model with one part and one material, which is the material attach later
        // clears and refills.
        return modelBuilder.end();
    }

    /**
     * Builds a 16-sided open arc or cylinder with CylinderMeshBuilder. It uses whichever uvStart and
     * uvEnd are set in that class's static fields at call time.
     */
    private Model buildCylinder(float diameter, float length, float z,
                                Material material) {

        // Every cylinder prop comes through here, so all of them share whatever
        // CylinderMeshBuilder UVs were set when the constructor called it.
        modelBuilder.begin();
        MeshPartBuilder meshPartBuilder =
                modelBuilder.part("cylinder", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates, material);
        CylinderMeshBuilder.buildArc(meshPartBuilder, 0f, 0f, z, diameter, length, diameter, 16);
        return modelBuilder.end();
    }

    /**
     * Builds a cube whose edge length is double the argument.
     */
    private Model buildCube(float halfSize, Material material) {
        // Doubling turns the half-size into the edge length: 0.45 gives 0.9 and 0.5 gives 1.0.
        // createBox runs its own begin and end on the shared builder.
        float size = halfSize * 2f;
        return modelBuilder
                .createBox(size, size, size, material, Usage.Position | Usage.Normal | Usage.TextureCoordinates);
    }

    /**
     * Builds a plus shape from two arms of 2-unit segments, each arm 2 wide and 16 high. It emits
     * a top face and two long side faces per segment, then one end cap at each of the four arm
     * ends. No bottom faces are made.
     */
    private Model buildCarouselSegments(int segmentCount) {
        MeshPartBuilder meshPartBuilder;
        modelBuilder.begin();
        meshPartBuilder = modelBuilder.part("carousel", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates,
                new Material(TextureAttribute.createDiffuse(new TextureRegion(baseTexture))));
        // segments along X
        for (int segment = 0; segment < segmentCount; segment++) {
            // Centres the segments on the origin. With n = 4, segment 0 gives xOffset 1.5, so
            // right = 4 and left = 2. Segment 3 gives xOffset -1.5, so right = -2 and left = -4,
            // and the arm spans x from -4 to 4.
            float xOffset = segmentCount / 2f - segment - 0.5f;
            float right = (xOffset + 0.5f) * 2f;
            // The X arm's top sits at 15.84, 0.16 below the Y arm's top at 16. Where the arms
            // cross, the two top faces therefore lie in different planes.
            baseCornerOne.set(new Vector3(right, -1f, 15.84f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerHigh.x, uvInnerHigh.y));
            baseCornerTwo.set(new Vector3(right, 1f, 15.84f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerHigh.x, uvInnerLow.y));
            // leftOffset is xOffset minus 0.5, so left is always 2 less than right, giving each
            // segment a width of 2.
            float leftOffset = xOffset - 0.5f;
            float left = leftOffset * 2f;
            baseCornerThree.set(new Vector3(left, 1f, 15.84f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerLow.x, uvInnerLow.y));
            baseCornerFour.set(new Vector3(left, -1f, 15.84f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerLow.x, uvInnerHigh.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

            baseCornerOne.set(new Vector3(left, -1f, 16f), new Vector3(0f, -1f, 0f), null,
                    new Vector2(uvLeftSeamLow.x, uvLeftSeamLow.y));
            baseCornerTwo.set(new Vector3(left, -1f, 0f), new Vector3(0f, -1f, 0f), null,
                    new Vector2(uvLeftSeamLow.x, uvInnerTop.y));
            // (leftOffset + 1) * 2 equals right, so this -Y side face spans exactly the same x
            // range as the segment's top face.
            float sideRight = (leftOffset + 1f) * 2f;
            baseCornerThree.set(new Vector3(sideRight, -1f, 0f), new Vector3(0f, -1f, 0f), null,
                    new Vector2(uvInnerTop.x, uvInnerTop.y));
            baseCornerFour.set(new Vector3(sideRight, -1f, 16f), new Vector3(0f, -1f, 0f), null,
                    new Vector2(uvInnerTop.x, uvLeftSeamLow.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

            baseCornerOne.set(new Vector3(sideRight, 1f, 16f), Vector3.Y, null,
                    new Vector2(uvInnerBottomHigh.x, uvInnerBottomHigh.y));
            baseCornerTwo.set(new Vector3(sideRight, 1f, 0f), Vector3.Y, null,
                    new Vector2(uvInnerBottomHigh.x, uvBottomInner.y));
            // Equals left. The +Y side at y = 1 closes the other long edge of the same segment.
            float sideLeft = (leftOffset + 0f) * 2f;
            baseCornerThree.set(new Vector3(sideLeft, 1f, 0f), Vector3.Y, null,
                    new Vector2(uvBottomInner.x, uvBottomInner.y));
            baseCornerFour.set(new Vector3(sideLeft, 1f, 16f), Vector3.Y, null,
                    new Vector2(uvBottomInner.x, uvInnerBottomHigh.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
        }

        // segments along Y
        for (int segment = 0; segment < segmentCount; segment++) {
            // The Y arm mirrors the X arm. With n = 6, segment 0 gives yOffset 2.5, so low = 4 and
            // high = 6, and the arm spans y from -6 to 6.
            float yOffset = segmentCount / 2f - segment - 0.5f;
            float lowOffset = yOffset - 0.5f;
            float low = lowOffset * 2f;
            baseCornerOne.set(new Vector3(1f, low, 16f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerHigh.x, uvInnerHigh.y));
            float high = (yOffset + 0.5f) * 2f;
            baseCornerTwo.set(new Vector3(1f, high, 16f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerHigh.x, uvInnerLow.y));
            baseCornerThree.set(new Vector3(-1f, high, 16f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerLow.x, uvInnerLow.y));
            baseCornerFour.set(new Vector3(-1f, low, 16f), new Vector3(0f, 0f, 1f), null,
                    new Vector2(uvInnerLow.x, uvInnerHigh.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

            // sideLow equals low and sideHigh equals high, so the +X and -X side faces line up
            // with the top face.
            float sideLow = (lowOffset + 0f) * 2f;
            baseCornerOne.set(new Vector3(1f, sideLow, 16f), Vector3.X, null,
                    new Vector2(uvRightSeamLow.x, uvRightEdgeHigh.y));
            baseCornerTwo.set(new Vector3(1f, sideLow, 0f), Vector3.X, null,
                    new Vector2(uvRightEdgeHigh.x, uvRightEdgeHigh.y));
            float sideHigh = (lowOffset + 1f) * 2f;
            baseCornerThree.set(new Vector3(1f, sideHigh, 0f), Vector3.X, null,
                    new Vector2(uvRightEdgeHigh.x, uvRightSeamLow.y));
            baseCornerFour.set(new Vector3(1f, sideHigh, 16f), Vector3.X, null,
                    new Vector2(uvRightSeamLow.x, uvRightSeamLow.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

            baseCornerOne.set(new Vector3(-1f, sideHigh, 16f), new Vector3(-1f, 0f, 0f), null,
                    new Vector2(uvLeftInnerLow.x, uvLeftInnerLow.y));
            baseCornerTwo.set(new Vector3(-1f, sideHigh, 0f), new Vector3(-1f, 0f, 0f), null,
                    new Vector2(uvLeftEdgeHigh.x, uvLeftInnerLow.y));
            baseCornerThree.set(new Vector3(-1f, sideLow, 0f), new Vector3(-1f, 0f, 0f), null,
                    new Vector2(uvLeftEdgeHigh.x, uvLeftEdgeHigh.y));
            baseCornerFour.set(new Vector3(-1f, sideLow, 16f), new Vector3(-1f, 0f, 0f), null,
                    new Vector2(uvLeftInnerLow.x, uvLeftEdgeHigh.y));
            meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
        }

        // end caps
        float start = -segmentCount / 2f;
        // The caps close the four arm ends at distance n from the centre. For n = 8, start = -4,
        // so capLow = -8 and the -Y cap sits at y = -8 across x from -1 to 1.
        float capLow = start * 2f;
        baseCornerOne.set(new Vector3(-1f, capLow, 16f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvLeftSeamLow.x, uvLeftSeamLow.y));
        baseCornerTwo.set(new Vector3(-1f, capLow, 0f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvLeftSeamLow.x, uvInnerTop.y));
        baseCornerThree.set(new Vector3(1f, capLow, 0f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvInnerTop.x, uvInnerTop.y));
        baseCornerFour.set(new Vector3(1f, capLow, 16f), new Vector3(0f, -1f, 0f), null,
                new Vector2(uvInnerTop.x, uvLeftSeamLow.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // n / 2 * 2 is n, so the +Y cap at y = n and the +X cap below close the positive ends.
        float capHigh = segmentCount / 2f * 2f;
        baseCornerOne.set(new Vector3(1f, capHigh, 16f), Vector3.Y, null,
                new Vector2(uvInnerBottomHigh.x, uvInnerBottomHigh.y));
        baseCornerTwo.set(new Vector3(1f, capHigh, 0f), Vector3.Y, null,
                new Vector2(uvInnerBottomHigh.x, uvBottomInner.y));
        baseCornerThree.set(new Vector3(-1f, capHigh, 0f), Vector3.Y, null,
                new Vector2(uvBottomInner.x, uvBottomInner.y));
        baseCornerFour.set(new Vector3(-1f, capHigh, 16f), Vector3.Y, null,
                new Vector2(uvBottomInner.x, uvInnerBottomHigh.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // The +X cap reuses capHigh as its x coordinate, because both arms have the same length.
        baseCornerOne.set(new Vector3(capHigh, -1f, 16f), Vector3.X, null,
                new Vector2(uvRightSeamLow.x, uvRightEdgeHigh.y));
        baseCornerTwo.set(new Vector3(capHigh, -1f, 0f), Vector3.X, null,
                new Vector2(uvRightEdgeHigh.x, uvRightEdgeHigh.y));
        baseCornerThree.set(new Vector3(capHigh, 1f, 0f), Vector3.X, null,
                new Vector2(uvRightEdgeHigh.x, uvRightSeamLow.y));
        baseCornerFour.set(new Vector3(capHigh, 1f, 16f), Vector3.X, null,
                new Vector2(uvRightSeamLow.x, uvRightSeamLow.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // Equals capLow, so the -X cap sits at x = -n, mirroring the +X cap.
        float capStart = (start + 0f) * 2f;
        baseCornerOne.set(new Vector3(capStart, 1f, 16f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftInnerLow.x, uvLeftInnerLow.y));
        baseCornerTwo.set(new Vector3(capStart, 1f, 0f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftEdgeHigh.x, uvLeftInnerLow.y));
        baseCornerThree.set(new Vector3(capStart, -1f, 0f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftEdgeHigh.x, uvLeftEdgeHigh.y));
        baseCornerFour.set(new Vector3(capStart, -1f, 16f), new Vector3(-1f, 0f, 0f), null,
                new Vector2(uvLeftInnerLow.x, uvLeftEdgeHigh.y));
        meshPartBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);

        // Closes the model. Segment and cap faces all share the one diffuse material.
        return modelBuilder.end();
    }

    /**
     * Called from beginModel, so the theme set by the last attach decides whether the maze part
     * glows. The Lab theme adds a GlowAttribute of 15, and any other theme, including a null mode,
     * gets only the diffuse texture.
     */
    private void createPathMaterial() {
        pathMaterial =
                (mode == LevelTheme.Lab) ? new Material(new GlowAttribute
                        (GlowAttribute.ID, 15f), TextureAttribute.createDiffuse
                        (baseTexture)) : new Material(TextureAttribute.createDiffuse(baseTexture));
    }

    /**
     * Builds the barrier from three arcs in one part. The arguments follow buildCylinder's order
     * of x, y, z, width, length, depth and divisions, with UVs taken from the static fields set
     * before it runs.
     */
    private Model buildBarrier() {
        MeshPartBuilder meshPartBuilder;
        modelBuilder.begin();
        meshPartBuilder =
                modelBuilder.part("cylinder", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates,
                        new Material(TextureAttribute.createDiffuse
                                (new TextureRegion(this.baseTexture))));
        // The two end pieces are 2 wide and 1.6 long, placed at z -7.2 and 7.2, with 16 divisions
        // each.
        CylinderMeshBuilder.buildArc(meshPartBuilder, 0f, 0f, -7.2f, 2f, 1.6f, 2f, 16);
        // The middle piece is narrower at 1.8 and 16 long at z 0, and it uses 8 divisions.
        CylinderMeshBuilder.buildArc(meshPartBuilder, 0f, 0f, 0f, 1.8f, 16f, 1.8f, 8);
        CylinderMeshBuilder.buildArc(meshPartBuilder, 0f, 0f, 7.2f, 2f, 1.6f, 2f, 16);
        return modelBuilder.end();
    }

    @Override
    public SpriteSequenceEffect getCarouselSix() {
        // Each call makes a new effect around the shared model, so every caller gets its own
        // transform. Rotate2D is set after init.
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (carouselSixModel);
        sequenceEffect.init();
        sequenceEffect.rotationMode = RotationMode.Rotate2D;
        return sequenceEffect;
    }

    @Override
    public SpriteSequenceEffect getTallPost() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (tallPostModel);
        sequenceEffect.init();
        // Lifts the effect by half the height that init measured, so the post stands on z 0
        // instead of being centred on it.
        sequenceEffect.transform.setTranslation(0f, 0f, sequenceEffect.dimensions.z * 0.5f);
        sequenceEffect.rotationMode = RotationMode.NeverRotate;
        // Integer division sizes the tiles. A 256 by 128 region gives 64 by 32 tiles in a 4 by 4
        // grid, and any leftover pixels at the edges are dropped.
        TextureRegion[][] chunks =
                this.wallTexture.split
                        (this.wallTexture.getRegionWidth() / 4,
                                this.wallTexture.getRegionHeight() / 4);
        // Adds the frames row by row: row 0 left to right, then row 1, and so on, for 16 frames in
        // all.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                sequenceEffect.frames.add(chunks[i][j]);
            }
        }
        return sequenceEffect;
    }

    @Override
    public SpriteSequenceEffect getCarouselFour() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (carouselFourModel);
        sequenceEffect.init();
        sequenceEffect.rotationMode = RotationMode.Rotate2D;
        return sequenceEffect;
    }

    @Override
    public SpriteSequenceEffect getCarouselEight() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (carouselEightModel);
        sequenceEffect.init();
        sequenceEffect.rotationMode = RotationMode.Rotate2D;
        return sequenceEffect;
    }

    /**
     * True from beginModel until buildCells has walked the whole grid.
     */
    @Override
    public boolean isBuilding() {
        return this.mazeBuilt;
    }

    @Override
    public SpriteSequenceEffect getTrackDisc() {
        // Unlike the post getters, this sets rotation mode and force direction first and calls
        // init after them. It adds no frames.
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (trackDiscModel);
        sequenceEffect.rotationMode = RotationMode.RotateConstantForce;
        // Every call gets a new Vector3, so changing one disc's force does not affect another's.
        sequenceEffect.forceDirection = new Vector3
                (0.05f, 0.1f, 0.5f);
        sequenceEffect.init();
        return sequenceEffect;
    }

    @Override
    public boolean isModelReady() {
        // Becomes true only after endModel and goes back to false on resetBuild or the next
        // beginModel.
        return this.modelReady;
    }

    @Override
    public SpriteSequenceEffect getCone() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (coneModel);
        sequenceEffect.init();
        // Same lift and frame split as getTallPost: the cone stands on z 0 and cycles 16 tiles of
        // wallTexture.
        sequenceEffect.transform.setTranslation(0f, 0f, sequenceEffect.dimensions.z * 0.5f);
        sequenceEffect.rotationMode = RotationMode.NeverRotate;
        TextureRegion[][] chunks =
                this.wallTexture.split
                        (this.wallTexture.getRegionWidth() / 4,
                                this.wallTexture.getRegionHeight() / 4);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                sequenceEffect.frames.add(chunks[i][j]);
            }
        }
        return sequenceEffect;
    }

    /**
     * Finishes the model that beginModel started with modelBuilder.begin. Calling it without a
     * prior beginModel ends a builder that was never begun.
     */
    @Override
    public void endModel() {
        // Closing the builder here is what frees it for the next beginModel. getMesh returns this
        // model until resetBuild nulls the field.
        builtModel = modelBuilder.end();
        modelReady = true;
    }

    /**
     * The steps must run in this order: beginModel begins the model and part, buildCells fills it,
     * endModel ends it, and resetBuild clears all state. The model is kept in a local variable
     * because resetBuild nulls builtModel.
     */
    @Override
    public Model getMeshFor(MazeLayout maze) {
        beginModel(maze);
        buildCells();
        endModel();
        // Read before resetBuild, which sets builtModel to null.
        Model model = builtModel;
        resetBuild();
        // disposeModels does not touch this model, so disposing it is left to the caller.
        return model;
    }

    /**
     * Emits every cell in row-major order, continuing from cellRow and cellColumn. Those start at
     * 0 after resetBuild. The grid must have at least one row and one column, because cells[0] is
     * read and buildCell runs before any bounds check.
     */
    @Override
    public boolean buildCells() {
        while (true) {
            // Runs before the bounds checks, which is why at least one cell must exist. Cells
            // whose action is set are skipped inside buildCell, not here.
            buildCell(cellRow, cellColumn);
            // Every row is treated as having the width of row 0. On a 2 by 3 grid the visits run
            // (0,0), (0,1), (0,2), (1,0), (1,1), (1,2). After the last one cellRow becomes 2 and
            // the loop stops.
            if (++cellColumn >= maze.cells[0].length) {
                ++cellRow;
                cellColumn = 0;
            }

            // Checked after the wrap, so the loop ends once cellRow has moved past the last row.
            if (cellRow >= maze.cells.length) {

                break;
            }
        }
        // Clears the building flag once the walk is done. The method always returns true.
        mazeBuilt = false;
        return true;
    }

    @Override
    public void disposeModels() {
        // Frees all twelve prop models built in the constructor. Effects handed out earlier still
        // refer to these models afterwards.
        this.carouselModel.dispose();
        this.carouselFourModel.dispose();
        this.carouselSixModel.dispose();
        this.carouselEightModel.dispose();
        this.postModel.dispose();
        this.postAltModel.dispose();
        this.tallPostModel.dispose();
        this.coneModel.dispose();
        this.barrierModel.dispose();
        this.trackDiscModel.dispose();
        this.discModel.dispose();
        this.pathTileModel.dispose();
    }

    @Override
    public SpriteSequenceEffect getDiagonalBlock() {
        return null;
    }


    @Override
    public SpriteSequenceEffect getAltPost() {
        // Same frame setup as getTallPost, but on postAltModel, with the 4 by 4 frames cut from
        // cellTexture to match its material.
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (this.postAltModel);
        sequenceEffect.init();
        sequenceEffect.transform.setTranslation(0f, 0f, sequenceEffect.dimensions.z * 0.5f);
        sequenceEffect.rotationMode = RotationMode.NeverRotate;
        TextureRegion[][] chunks =
                this.cellTexture.split
                        (this.cellTexture.getRegionWidth() / 4,
                                this.cellTexture.getRegionHeight() / 4);
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {

                sequenceEffect.frames.add(chunks[i][j]);
            }
        }
        return sequenceEffect;
    }

    @Override
    public Model getMesh() {
        // Returns the maze model from the last endModel. After resetBuild, including the one
        // inside getMeshFor, it returns null.
        return builtModel;
    }


    @Override
    public SpriteSequenceEffect getPathTile() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (this.pathTileModel);
        sequenceEffect.rotationMode = RotationMode.RotateConstantForce;
        sequenceEffect.forceDirection = new Vector3
                (0.05f, 0.1f, 0.5f);
        // Splits pathTexture into a 6 by 6 grid, so a 120 by 120 region gives 20 by 20 tiles and
        // 36 frames, added row by row.
        TextureRegion[][] chunks =
                this.pathTexture.split
                        (this.pathTexture.getRegionWidth() / 6,
                                this.pathTexture.getRegionHeight() / 6);
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {

                sequenceEffect.frames.add(chunks[i][j]);
            }
        }
        // init runs only after the rotation mode, force and all frames are set, as in
        // getTrackDisc.
        sequenceEffect.init();
        return sequenceEffect;
    }


    @Override
    public void resetBuild() {
        // Clears every per-build flag, the cursor and the part references, so the next beginModel
        // starts from cell (0,0). The maze field is kept, so getLayout still returns the last
        // layout.
        mazeAssigned = false;
        modelReady = false;
        mazeBuilt = false;
        cellColumn = 0;
        cellRow = 0;
        meshBuilder = null;
        builtModel = null;
        pathMaterial = null;
    }

    /**
     * Emits the faces of cell (i, j) into meshBuilder, which beginModel must have opened. A cell
     * covers x from 2j to 2j+2 and y from 2i to 2i+2, and solid parts rise from z 0 to z 16. Cell
     * types not listed in the switch, including 0, emit nothing.
     */
    public void buildCell(int i, int j) {
        // A cell with an action gets no geometry here. Neighbouring floor blocks also treat it as
        // open and build a side face towards it.
        if (maze.cells[i][j].action != null) {
            return;
        }

        // Types 1 to 6 are full blocks, diagonal walls and top-only tiles, and 16 to 19 are
        // quarter blocks. 20 and 21 share a ring.
        int cellType = maze.cells[i][j].type;
        switch (cellType) {
            case 1: {
                // floor block; side faces only towards cells that are not plain floor
                int nextRow = i + 1;
                // A neighbour counts as open when it is type 0, above 100, has an action, or is
                // type 20 or 21. Any other type, such as a diagonal or a top-only 6, counts as
                // solid, and no face is built towards it.
                int rowCount = maze.cells.length;
                // For rows, a missing neighbour also counts as open. The row beyond the last row,
                // or before row 0, therefore always gets a side face.
                boolean edgeAtNextRow = !(nextRow < rowCount && maze.cells[nextRow][j].type != 0
                        && maze.cells[nextRow][j].type <= 100 && maze.cells[nextRow][j].action == null
                        && maze.cells[nextRow][j].type != 20 && maze.cells[nextRow][j].type != 21);
                int previousRow = i - 1;
                boolean edgeAtPreviousRow = !(previousRow >= 0 && maze.cells[previousRow][j].type != 0
                        && maze.cells[previousRow][j].type <= 100 && maze.cells[previousRow][j].action == null
                        && maze.cells[previousRow][j].type != 20 && maze.cells[previousRow][j].type != 21);
                int nextColumn = j + 1;
                // For columns the in-range test is part of the condition. A cell in the first or
                // last column therefore gets no side face on that outer edge.
                boolean pathContinuesX = nextColumn < maze.cells[0].length && (maze.cells[i][nextColumn].type == 0
                        || maze.cells[i][nextColumn].type > 100 || maze.cells[i][nextColumn].action != null
                        || maze.cells[i][nextColumn].type == 20 || maze.cells[i][nextColumn].type == 21);
                int previousColumn = j - 1;
                boolean pathContinuesZ = previousColumn >= 0 && (maze.cells[i][previousColumn].type == 0
                        || maze.cells[i][previousColumn].type > 100 || maze.cells[i][previousColumn].action != null
                        || maze.cells[i][previousColumn].type == 20 || maze.cells[i][previousColumn].type == 21);

                // Example: cell i = 1, j = 3 gives x0 = 6, x1 = 8, y0 = 2, and y1 below is 4, so
                // the block spans x 6 to 8 and y 2 to 4.
                float x0 = j * 2f;
                float x1 = x0 + 2f;
                float y0 = i * 2f;
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                // nextRow * 2 is the same value as yTop below, since both equal y0 + 2.
                float y1 = nextRow * 2f;
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                baseCornerFour.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                // The rim corners form the face at y0, facing -Y. It is emitted only when the
                // previous row is open.
                rimCornerOne.set(new Vector3(x0, y0, 16f), new Vector3(0f, -1f, 0f), null,
                        new Vector2(uvLeftSeamLow.x, uvLeftSeamLow.y));
                rimCornerTwo.set(new Vector3(x0, y0, 0f), new Vector3(0f, -1f, 0f), null,
                        new Vector2(uvLeftSeamLow.x, uvInnerTop.y));
                rimCornerThree.set(new Vector3(x1, y0, 0f), new Vector3(0f, -1f, 0f), null,
                        new Vector2(uvInnerTop.x, uvInnerTop.y));
                rimCornerFour.set(new Vector3(x1, y0, 16f), new Vector3(0f, -1f, 0f), null,
                        new Vector2(uvInnerTop.x, uvLeftSeamLow.y));
                // The top corners form the face at x1, facing +X. It is emitted only when the next
                // column is open.
                topCornerOne.set(new Vector3(x1, y0, 16f), Vector3.X,
                        null, new Vector2(uvRightSeamLow.x, uvRightEdgeHigh.y));
                topCornerTwo.set(new Vector3(x1, y0, 0f), Vector3.X,
                        null, new Vector2(uvRightEdgeHigh.x, uvRightEdgeHigh.y));
                float yTop = 2f + y0;
                topCornerThree.set(new Vector3(x1, yTop, 0f), Vector3.X,
                        null, new Vector2(uvRightEdgeHigh.x, uvRightSeamLow.y));
                topCornerFour.set(new Vector3(x1, yTop, 16f), Vector3.X,
                        null, new Vector2(uvRightSeamLow.x, uvRightSeamLow.y));
                // The wall corners form the face at y0 + 2, facing +Y. It is emitted only when the
                // next row is open.
                wallCornerOne.set(new Vector3(x1, yTop, 16f), Vector3.Y,
                        null, new Vector2(uvInnerBottomHigh.x, uvInnerBottomHigh.y));
                wallCornerTwo.set(new Vector3(x1, yTop, 0f), Vector3.Y,
                        null, new Vector2(uvInnerBottomHigh.x, uvBottomInner.y));
                wallCornerThree.set(new Vector3(x0, yTop, 0f), Vector3.Y,
                        null, new Vector2(uvBottomInner.x, uvBottomInner.y));
                wallCornerFour.set(new Vector3(x0, yTop, 16f), Vector3.Y,
                        null, new Vector2(uvBottomInner.x, uvInnerBottomHigh.y));
                // The cell corners form the face at x0, facing -X. It is emitted only when the
                // previous column is open.
                cellCornerOne.set(new Vector3(x0, yTop, 16f), new Vector3(-1f, 0f, 0f), null,
                        new Vector2(uvLeftInnerLow.x, uvLeftInnerLow.y));
                cellCornerTwo.set(new Vector3(x0, yTop, 0f), new Vector3(-1f, 0f, 0f), null,
                        new Vector2(uvLeftEdgeHigh.x, uvLeftInnerLow.y));
                cellCornerThree.set(new Vector3(x0, y0, 0f), new Vector3(-1f, 0f, 0f), null,
                        new Vector2(uvLeftEdgeHigh.x, uvLeftEdgeHigh.y));
                cellCornerFour.set(new Vector3(x0, y0, 16f), new Vector3(-1f, 0f, 0f), null,
                        new Vector2(uvLeftInnerLow.x, uvLeftEdgeHigh.y));
                // The top face at z 16 is always emitted, whatever the neighbours are.
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                if (edgeAtPreviousRow) {
                    meshBuilder.rect(rimCornerOne, rimCornerTwo, rimCornerThree, rimCornerFour);
                }
                if (pathContinuesX) {
                    meshBuilder.rect(topCornerOne, topCornerTwo, topCornerThree, topCornerFour);
                }
                if (edgeAtNextRow) {
                    meshBuilder.rect(wallCornerOne, wallCornerTwo, wallCornerThree, wallCornerFour);
                }
                if (pathContinuesZ) {
                    meshBuilder.rect(cellCornerOne, cellCornerTwo, cellCornerThree, cellCornerFour);
                }
                return;
            }
            // Each diagonal case, 2 to 5, builds one vertical wall along a diagonal of the cell
            // plus a top triangle over the half on the side away from the wall's normal.
            case 2: {
                // diagonal wall facing (-1, 1)
                float x0 = j * 2f;
                float x1 = x0 + 2f;
                float y0 = i * 2f;
                float y1 = 2f + y0;
                baseCornerOne.set(new Vector3(x1, y1, 0f), new Vector3(-1f, 1f, 0f),
                        null, new Vector2(uvRightEdgeLow.x, uvBottomRightBand.y));
                baseCornerTwo.set(new Vector3(x0, y0, 0f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x, uvBottomRightBand.y));
                baseCornerThree.set(new Vector3(x0, y0, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x, uvRightEdgeLow.y));
                baseCornerFour.set(new Vector3(x1, y1, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvRightEdgeLow.x, uvRightEdgeLow.y));
                // The wall runs from (x1, y1) to (x0, y0). Its normal (-1, 1) points to the
                // upper-left half, which stays open.
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                // The top covers (x1, y0), (x1, y1), (x0, y0), the half below the diagonal, with
                // UVs taken from the inner square.
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The wall runs along the other diagonal, from (x1, y0) to (x0, y1), with normal (1,
            // 1).
            case 3: {
                // diagonal wall facing (1, 1)
                float x0 = j * 2f;
                float x1 = x0 + 2f;
                float y0 = i * 2f;
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvLeftBandLow.x, uvLeftBandLow.y));
                baseCornerTwo.set(new Vector3(x1, y0, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvLeftBandLow.x, uvOrigin.y));
                float y1 = 2f + y0;
                baseCornerThree.set(new Vector3(x0, y1, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x, uvOrigin.y));
                baseCornerFour.set(new Vector3(x0, y1, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x, uvLeftBandLow.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                // The top covers (x1, y0), (x0, y1), (x0, y0), the lower-left half, opposite the
                // normal.
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The wall runs from (x0, y0) to (x1, y1) with normal (1, -1), and the top covers the
            // upper-left half.
            case 4: {
                // diagonal wall facing (1, -1)
                float x0 = j * 2f;
                float y0 = i * 2f;
                baseCornerOne.set(new Vector3(x0, y0, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x, uvTopLeftBand.y));
                float x1 = x0 + 2f;
                float y1 = 2f + y0;
                baseCornerTwo.set(new Vector3(x1, y1, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvTopLeftBand.x, uvTopLeftBand.y));
                baseCornerThree.set(new Vector3(x1, y1, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvTopLeftBand.x, uvLeftEdgeSeam.y));
                baseCornerFour.set(new Vector3(x0, y0, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x, uvLeftEdgeSeam.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                // The triangle (x0, y0), (x1, y1), (x0, y1) sits on the side away from the (1, -1)
                // normal.
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The wall runs from (x1, y0) to (x0, y1) with normal (-1, -1), and the top covers the
            // upper-right half.
            case 5: {
                // diagonal wall facing (-1, -1)
                float x0 = j * 2f;
                float x1 = x0 + 2f;
                float y0 = i * 2f;
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvTopRight.x, uvRightBandHigh.y));
                float y1 = 2f + y0;
                baseCornerTwo.set(new Vector3(x0, y1, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x, uvRightBandHigh.y));
                baseCornerThree.set(new Vector3(x0, y1, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x, uvTopRight.y));
                baseCornerFour.set(new Vector3(x1, y0, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvTopRight.x, uvTopRight.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                // The triangle (x1, y0), (x1, y1), (x0, y1) lies away from the (-1, -1) normal.
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // Only a top face at z 16, with no sides. Floor blocks next to this cell count it as
            // solid and add no face towards it.
            case 6: {
                // top face only
                float x0 = j * 2f;
                float x1 = x0 + 2f;
                float y0 = i * 2f;
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                float y1 = 2f + y0;
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                baseCornerFour.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                return;
            }
            // Each quarter case, 16 to 19, builds two half-diagonal walls that meet at the cell
            // centre (xMid, yMid). It adds a top triangle joining one whole cell edge to that
            // centre. Here the triangle is mid, (x1, y1), (x0, y1), along the y1 edge.
            case 16: {
                // quarter block: corner at (x0, y1) with two half-diagonal walls
                float x0 = j * 2f;
                float xMid = x0 + 1f;
                float yMid = i * 2f + 1f;
                // The UV is cut at the half-way point of the band in step with the half-length
                // wall. With uvLeftEdgeSeam.x = 0 and uvTopLeftBand.x = 0.3025 it gives u =
                // 0.15125.
                baseCornerOne.set(new Vector3(xMid, yMid, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x + (uvTopLeftBand.x - uvLeftEdgeSeam.x) * 0.5f,
                                uvTopLeftBand.y));
                float x1 = (j + 1) * 2f;
                float y1 = (i + 1) * 2f;
                baseCornerTwo.set(new Vector3(x1, y1, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvTopLeftBand.x, uvTopLeftBand.y));
                baseCornerThree.set(new Vector3(x1, y1, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvTopLeftBand.x, uvLeftEdgeSeam.y));
                baseCornerFour.set(new Vector3(xMid, yMid, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x + (uvTopLeftBand.x - uvLeftEdgeSeam.x) * 0.5f,
                                uvLeftEdgeSeam.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // The second half-wall runs from (x0, y1) to the centre with normal (-1, -1). Its
                // half-way u is 0.6975 + 0.3025 * 0.5 = 0.84875.
                baseCornerOne.set(new Vector3(x0, y1, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x, uvTopRight.y));
                baseCornerTwo.set(new Vector3(xMid, yMid, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x + (uvTopRight.x - uvRightBandHigh.x) * 0.5f,
                                uvTopRight.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x + (uvTopRight.x - uvRightBandHigh.x) * 0.5f,
                                uvRightBandHigh.y));
                baseCornerFour.set(new Vector3(x0, y1, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x, uvRightBandHigh.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // The centre of the inner UV square is 0.385 + 0.23 * 0.5 = 0.5 on both axes. That
                // places the apex at texture centre, just as it sits at the cell centre.
                baseCornerOne.set(new Vector3(xMid, yMid, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x + (uvInnerHigh.x - uvInnerLow.x) * 0.5f,
                                uvInnerLow.y + (uvInnerHigh.y - uvInnerLow.y) * 0.5f));
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The half-walls run from the centre to (x0, y1) with normal (1, 1) and from (x0, y0)
            // to the centre with normal (1, -1). The top triangle runs along the x0 edge.
            case 17: {
                // quarter block: corner at (x0, y0) with two half-diagonal walls
                float x0 = j * 2f;
                float xMid = x0 + 1f;
                float y0 = i * 2f;
                float yMid = y0 + 1f;
                baseCornerOne.set(new Vector3(xMid, yMid, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x + (uvLeftBandLow.x - uvOrigin.x) * 0.5f, uvOrigin.y));
                float y1 = (i + 1) * 2f;
                baseCornerTwo.set(new Vector3(x0, y1, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x, uvOrigin.y));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x, uvLeftBandLow.y));
                baseCornerFour.set(new Vector3(xMid, yMid, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x + (uvLeftBandLow.x - uvOrigin.x) * 0.5f, uvLeftBandLow.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x0, y0, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x, uvTopLeftBand.y));
                baseCornerTwo.set(new Vector3(xMid, yMid, 0f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x + (uvTopLeftBand.x - uvLeftEdgeSeam.x) * 0.5f,
                                uvTopLeftBand.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x + (uvTopLeftBand.x - uvLeftEdgeSeam.x) * 0.5f,
                                uvLeftEdgeSeam.y));
                baseCornerFour.set(new Vector3(x0, y0, 16f), new Vector3(1f, -1f, 0f), null,
                        new Vector2(uvLeftEdgeSeam.x, uvLeftEdgeSeam.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                baseCornerOne.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(xMid, yMid, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x + (uvInnerHigh.x - uvInnerLow.x) * 0.5f,
                                uvInnerLow.y + (uvInnerHigh.y - uvInnerLow.y) * 0.5f));
                baseCornerThree.set(new Vector3(x0, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerLow.y));
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The half-walls run from the centre to (x1, y0) with normal (1, 1) and from (x0, y0)
            // to the centre with normal (-1, 1). The top triangle (x0, y0), (x1, y0), centre runs
            // along the y0 edge.
            case 18: {
                // quarter block: corner at (x1, y0) with two half-diagonal walls
                float x0 = j * 2f;
                float xMid = x0 + 1f;
                float y0 = i * 2f;
                float yMid = y0 + 1f;
                float x1 = (j + 1) * 2f;
                meshBuilder.rect(xMid, yMid, 16f, x1, y0, 16f, x1, y0, 0f, xMid, yMid, 0f, 1f, 1f, 0f);
                baseCornerOne.set(new Vector3(xMid, yMid, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x + (uvLeftBandLow.x - uvOrigin.x) * 0.5f, uvLeftBandLow.y));
                baseCornerTwo.set(new Vector3(x1, y0, 16f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvLeftBandLow.x, uvLeftBandLow.y));
                baseCornerThree.set(new Vector3(x1, y0, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvLeftBandLow.x, uvOrigin.y));
                baseCornerFour.set(new Vector3(xMid, yMid, 0f), new Vector3(1f, 1f, 0f), null,
                        new Vector2(uvOrigin.x + (uvLeftBandLow.x - uvOrigin.x) * 0.5f, uvOrigin.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // The (-1, 1) half-wall takes the half-way u of its band: 0.6975 + (1 - 0.6975) *
                // 0.5 = 0.84875.
                baseCornerOne.set(new Vector3(x0, y0, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x, uvRightEdgeLow.y));
                baseCornerTwo.set(new Vector3(xMid, yMid, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x + (uvRightEdgeLow.x - uvBottomRightBand.x) * 0.5f,
                                uvRightEdgeLow.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 0f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x + (uvRightEdgeLow.x - uvBottomRightBand.x) * 0.5f,
                                uvBottomRightBand.y));
                baseCornerFour.set(new Vector3(x0, y0, 0f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x, uvBottomRightBand.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // Apex UV (0.5, 0.5) at the centre, and the y0 edge uses the inner square's high v
                // of 0.615.
                baseCornerOne.set(new Vector3(x0, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x + (uvInnerHigh.x - uvInnerLow.x) * 0.5f,
                                uvInnerLow.y + (uvInnerHigh.y - uvInnerLow.y) * 0.5f));
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            // The half-walls run from the centre to (x1, y1) with normal (-1, 1) and from (x1, y0)
            // to the centre with normal (-1, -1). The top triangle runs along the x1 edge.
            case 19: {
                // quarter block: corner at (x1, y1) with two half-diagonal walls
                float xMid = j * 2f + 1f;
                float y0 = i * 2f;
                float yMid = y0 + 1f;
                baseCornerOne.set(new Vector3(xMid, yMid, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x + (uvRightEdgeLow.x - uvBottomRightBand.x) * 0.5f,
                                uvRightEdgeLow.y));
                float x1 = (j + 1) * 2f;
                float y1 = (i + 1) * 2f;
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvRightEdgeLow.x, uvRightEdgeLow.y));
                baseCornerThree.set(new Vector3(x1, y1, 0f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvRightEdgeLow.x, uvBottomRightBand.y));
                baseCornerFour.set(new Vector3(xMid, yMid, 0f), new Vector3(-1f, 1f, 0f), null,
                        new Vector2(uvBottomRightBand.x + (uvRightEdgeLow.x - uvBottomRightBand.x) * 0.5f,
                                uvBottomRightBand.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // Uses the same band and half-way u of 0.84875 as case 16's (-1, -1) wall, but
                // mirrored to the right half of the cell.
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvTopRight.x, uvRightBandHigh.y));
                baseCornerTwo.set(new Vector3(xMid, yMid, 16f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x + (uvTopRight.x - uvRightBandHigh.x) * 0.5f,
                                uvRightBandHigh.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvRightBandHigh.x + (uvTopRight.x - uvRightBandHigh.x) * 0.5f,
                                uvTopRight.y));
                baseCornerFour.set(new Vector3(x1, y0, 0f), new Vector3(-1f, -1f, 0f), null,
                        new Vector2(uvTopRight.x, uvTopRight.y));
                meshBuilder.rect(baseCornerOne, baseCornerTwo, baseCornerThree, baseCornerFour);
                // The triangle (x1, y0), (x1, y1), centre covers the quarter next to the x1 edge.
                baseCornerOne.set(new Vector3(x1, y0, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerHigh.y));
                baseCornerTwo.set(new Vector3(x1, y1, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerHigh.x, uvInnerLow.y));
                baseCornerThree.set(new Vector3(xMid, yMid, 16f), new Vector3(0f, 0f, 1f), null,
                        new Vector2(uvInnerLow.x + (uvInnerHigh.x - uvInnerLow.x) * 0.5f,
                                uvInnerLow.y + (uvInnerHigh.y - uvInnerLow.y) * 0.5f));
                meshBuilder.triangle(baseCornerOne, baseCornerTwo, baseCornerThree);
                return;
            }
            case 20:
            case 21:
                // The ring is centred on the cell centre. For i = 2, j = 3 that is (7, 5). It
                // takes its UV range from uvRightBandHigh and uvTopRight instead of the static
                // builder fields.
                ArcMeshBuilder.buildFullRing(meshBuilder, j * 2f + 1f, i * 2f + 1f, 8f, 2f, 16f, 2f, 16,
                        uvRightBandHigh, uvTopRight);
                return;
            // Type 0 lands here, as do codes above 100 and any other unlisted type, and emits
            // nothing.
            default:
                return;
        }
    }


    @Override
    public void attach(TextureRegion baseTexture, LevelTheme mode) {
        // The texture and theme stored here affect only later builds. The next beginModel builds
        // its path material from them, so attach must run before beginModel for a maze to use
        // them.
        this.baseTexture = baseTexture;
        this.mode = mode;
        // The Lab theme gives each of the five models a GlowAttribute of 15 on top of the new
        // diffuse texture. Post, cone, disc and path tile models keep the materials from the
        // constructor.
        if (mode == LevelTheme.Lab) {
            carouselModel.materials.get(0).clear();
            carouselModel.materials.get(0).set(new GlowAttribute(GlowAttribute.ID, 15f),
                    TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
            barrierModel.materials.get(0).clear();
            barrierModel.materials.get(0).set(new GlowAttribute(GlowAttribute.ID, 15f),
                    TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
            carouselFourModel.materials.get(0).clear();
            carouselFourModel.materials.get(0).set(new GlowAttribute(GlowAttribute.ID, 15f),
                    TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
            carouselSixModel.materials.get(0).clear();
            carouselSixModel.materials.get(0).set(new GlowAttribute(GlowAttribute.ID, 15f),
                    TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
            carouselEightModel.materials.get(0).clear();
            carouselEightModel.materials.get(0).set(new GlowAttribute(GlowAttribute.ID, 15f),
                    TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
            return;
        }
        // Non-Lab themes clear the same five first materials and refill them with only the diffuse
        // texture, which also removes any glow from an earlier Lab attach.
        carouselModel.materials.get(0).clear();
        carouselModel.materials.get(0).set(TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
        barrierModel.materials.get(0).clear();
        barrierModel.materials.get(0).set(TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
        carouselFourModel.materials.get(0).clear();
        carouselFourModel.materials.get(0).set(TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
        carouselSixModel.materials.get(0).clear();
        carouselSixModel.materials.get(0).set(TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
        carouselEightModel.materials.get(0).clear();
        carouselEightModel.materials.get(0).set(TextureAttribute.createDiffuse(new TextureRegion(this.baseTexture)));
    }

    /**
     * Begins a new model and opens its only mesh part, which buildCell writes into. This must come
     * before buildCells or buildCell, since meshBuilder is null until this runs.
     */
    @Override
    public void beginModel(MazeLayout maze) {
        // Runs first so that the material reflects the current mode and baseTexture before the
        // part is opened with it.
        createPathMaterial();
        // Building is set true and ready is set false until endModel ends the model.
        this.mazeBuilt = true;
        this.modelReady = false;

        // Stored for buildCell, which reads maze.cells, and for getLayout. resetBuild does not
        // clear it.
        this.maze = maze;

        // Begins the model that stays open through buildCells until endModel ends it. The shared
        // builder must not start any other model in between.
        modelBuilder.begin();

        // The only part of the maze model. Every cell face, whatever its type, is written here
        // with one material.
        meshBuilder = modelBuilder.part("mazePart", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates, pathMaterial);
        mazeAssigned = true;
    }

    @Override
    public boolean isLoaded() {
        // Stays true after endModel and only goes false on resetBuild.
        return this.mazeAssigned;
    }

    @Override
    public SpriteSequenceEffect getBarrier() {
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (barrierModel);
        sequenceEffect.init();
        // Lifted by half its measured height like the posts, but set to Rotate2D like the
        // carousels.
        sequenceEffect.transform.setTranslation(0f, 0f, sequenceEffect.dimensions.z * 0.5f);
        sequenceEffect.rotationMode = RotationMode.Rotate2D;
        return sequenceEffect;
    }

    @Override
    public MazeLayout getLayout() {
        // Returns the layout from the last beginModel, even after resetBuild.
        return maze;
    }


    @Override
    public SpriteSequenceEffect getCarousel() {
        // Each call makes a fresh effect around the same model, so a material change by attach
        // affects every carousel effect already handed out.
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (this.carouselModel);
        sequenceEffect.init();
        sequenceEffect.rotationMode = RotationMode.Rotate2D;
        return sequenceEffect;
    }

    @Override
    public SpriteSequenceEffect getPost() {
        // The only post getter that uses a 6 by 6 split. It cycles 36 frames of postTexture, in
        // step with the texture in postModel's material.
        SpriteSequenceEffect sequenceEffect = new SpriteSequenceEffect
                (this.postModel);
        sequenceEffect.init();
        sequenceEffect.transform.setTranslation(0f, 0f, sequenceEffect.dimensions.z * 0.5f);
        sequenceEffect.rotationMode = RotationMode.NeverRotate;
        TextureRegion[][] chunks =
                this.postTexture.split
                        (this.postTexture.getRegionWidth() / 6,
                                this.postTexture.getRegionHeight() / 6);
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {

                sequenceEffect.frames.add(chunks[i][j]);
            }
        }
        return sequenceEffect;
    }

    @Override
    public SpriteSequenceEffect getQuarterBlock() {
        return null;
    }

    @Override
    public SpriteSequenceEffect getMarker() {
        return null;
    }
}
