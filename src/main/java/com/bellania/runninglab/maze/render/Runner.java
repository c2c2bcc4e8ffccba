/*
 * Turns one segment of ActionSlot type codes into a grid of BodyActor cells, creating each cell's
 * Box2D body in a shared World and choosing its meshes, sprites or particle effect by type code.
 * Each cell is 2 world units square, and each segment is shifted along y by segmentIndex * rows *
 * 2, so consecutive segments sit one after another. update advances controllers and rotations by a
 * time delta. applyAttractors pulls or pushes a given body toward or away from type 35 and 36
 * cells. removeCell and dispose destroy bodies in the shared world.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import com.bellania.runninglab.GameAssets;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.maze.cell.ActionSlot;

public class Runner {

    /**
     * World shared with other segments; this class only destroys the bodies it created.
     */
    private World world;

    /**
     * Indexed [row][col]; a null entry is an empty cell.
     */
    private BodyActor[][] cells;

    private int columns;
    private int rows;

    private SpriteSequenceEffect owner;

    /**
     * Position of this segment in the stack; sets the y offset of every cell.
     */
    private int segmentIndex;

    /**
     * Builds one segment of rows x columns cells. slots is indexed [row][col] and must be at
     * least that size. Each cell's type code chooses its body, sprite and placement.
     */
    public Runner(int columns, int rows, ActionSlot[][] slots, SpriteSequenceEffect owner,
                  EffectFactory effectFactory, MeshProvider meshProvider, BodyFactory bodyFactory, World world, Lights.LightWorld lightWorld, Environment environment, int segmentIndex, RunningLabGame runningLab) {

        // Codes with no matching branch, and code 0, leave the cell null and create no body.
        this.world = world;
        this.columns = columns;
        this.rows = rows;
        this.owner = owner;
        this.segmentIndex = segmentIndex;

        cells = new BodyActor[rows][];

        for (int row =0; row < rows ; row++) {
            cells[row] = new BodyActor[columns];
            for (int col =0; col < columns ; col++) {
                // For most coded cells, a non-null action both sets the boolean given to the body
                // factory and decides whether a mesh is attached.
                if (slots[row][col].type == 0 ) {
                    cells[row][col] = null;
                } else if (slots[row][col].type == 1) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj1Body(world, 1, slots[row][col].action != null), slots[row][col].action == null? null :meshProvider.getCarousel() , slots[row][col].action);

                } else if (slots[row][col].type == 6) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, null, null);

                } else if (slots[row][col].type == 3 || slots[row][col].type == 2 || slots[row][col].type == 4 || slots[row][col].type == 5) {
                    // Codes 2 to 5 share one body and mesh and differ only in the rotation set
                    // after creation.
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj2Body(world, 1, slots[row][col].action != null), slots[row][col].action == null? null :meshProvider.getDiagonalBlock(), slots[row][col].action);

                } else if (slots[row][col].type == 18 || slots[row][col].type == 17 || slots[row][col].type == 19 || slots[row][col].type == 16) {
                    // Codes 16 to 19 also share one body and mesh, rotated further down.
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj5Body(world, 1, slots[row][col].action != null), slots[row][col].action == null? null :meshProvider.getQuarterBlock(), slots[row][col].action);

                } else if (slots[row][col].type == 20) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj6Sprite(world, 1, slots[row][col].action != null), slots[row][col].action == null? null :meshProvider.getMarker(), slots[row][col].action);

                } else if (slots[row][col].type == 21) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj6Fixed(world, 1, slots[row][col].action != null), slots[row][col].action == null? null :meshProvider.getMarker(), slots[row][col].action);
                    // Code 21 adds a cone sprite on top of the marker, even when the marker mesh
                    // is null.
                    cells[row][col].addSprite(meshProvider.getCone());

                } else if (slots[row][col].type == 31) {
                    // Codes 31, 32 and 33 always get their mesh, whether or not an action is
                    // present.
                    cells[row][col] = new BodyActor(this, slots[row][col].type,  bodyFactory.createCross4Body(world, 1, slots[row][col].action != null), meshProvider.getCarouselFour(), slots[row][col].action);

                } else if (slots[row][col].type == 32) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type,  bodyFactory.createCross6Body(world, 1, slots[row][col].action != null), meshProvider.getCarouselSix(), slots[row][col].action);

                } else if (slots[row][col].type == 33) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createCross8Body(world, 1, slots[row][col].action != null), meshProvider.getCarouselEight() , slots[row][col].action);

                } else if (slots[row][col].type == 35) {
                    // Codes 35 and 36 differ only in the extra post sprite, but applyAttractors
                    // treats them as pulling and pushing cells.
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj6Sprite(world, 1, slots[row][col].action != null), meshProvider.getBarrier(), slots[row][col].action);
                    cells[row][col].addSprite(meshProvider.getPost());

                } else if (slots[row][col].type == 36) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj6Sprite(world, 1, slots[row][col].action != null), meshProvider.getBarrier(), slots[row][col].action);
                    cells[row][col].addSprite(meshProvider.getAltPost());

                } else if (slots[row][col].type == 37) {
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj6Body(world, 1, slots[row][col].action != null), meshProvider.getBarrier(), slots[row][col].action);
                    cells[row][col].addSprite(meshProvider.getTallPost());

                }  else if (slots[row][col].type == 101 || slots[row][col].type == 152 || slots[row][col].type == 102 || slots[row][col].type == 103 || slots[row][col].type == 151 || slots[row][col].type == 106 || slots[row][col].type == 107 || slots[row][col].type == 104 || slots[row][col].type == 154 || slots[row][col].type == 155 || slots[row][col].type == 153 || slots[row][col].type == 105) {

                    // Ball with a radius of 0.3
                        cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createBall(world, 0.3f, slots[row][col].action != null), meshProvider.getTrackDisc());
                        // Every ball code gets the same 0.3 radius body, the track disc and a path
                        // tile sprite; the slot's action is not passed to the actor.
                        cells[row][col].addSprite(meshProvider.getPathTile());

                } else if (slots[row][col].type == 300) {
                    // Energy ball
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createBall(world, 0.3f, slots[row][col].action != null), effectFactory.createEnergyEffect());
                    // A fresh ParticleEffect is made for each energy cell rather than shared between
                    // cells.
                    ParticleEffect energyEffect = new ParticleEffect(runningLab.getDataManager().getEffect(GameAssets.EffectType.Energy));
                    // The effect sits at offset (0,0), so it is drawn at the cell centre; it is
                    // scaled down to 0.15 and then started.
                    cells[row][col].addAttachment(new PlacedRegion(energyEffect, 0f, 0f));
                    energyEffect.scaleEffect(0.15f);
                    energyEffect.start();

                } else if (slots[row][col].type > 200 && slots[row][col].type < 299) {
                    // Bounds are exclusive, so 200 and 299 fall through to null. The body factory
                    // gets -col*2, twice the first row's length (the segment width in world
                    // units), and 2.
                    cells[row][col] = new BodyActor(this, slots[row][col].type, bodyFactory.createObj1Rect(world, -col*2, slots[0].length*2, 2, slots[row][col].action != null), null);


                } else {
                    // Unknown codes leave the cell empty and create no body.
                    cells[row][col] = null;
                }

                // A body is centred in its cell; with rows 10 and segmentIndex 2, row 3 and col 4
                // go to (9, 47) at angle 0.
                if (cells[row][col] != null) {
                    // Position the body and rotate it according to the cell type.
                    if (cells[row][col].getBody() != null) {
                        {cells[row][col].getBody().setTransform(col*2+1, segmentIndex*rows*2 + row*2+1, 0);};

                        // Only the angle changes here, since the position is read back from the
                        // body; 2, 5, 4 and 3 give 0, 90, 180 and 270 degrees.
                        if (slots[row][col].type == 3) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(3*Math.PI/2));
                        } else if (slots[row][col].type == 2) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), 0);
                        } else if (slots[row][col].type == 4) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(Math.PI));
                        } else if (slots[row][col].type == 5) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(Math.PI/2));
                        }

                        // Codes 17, 18, 19 and 16 give 0, 90, 180 and 270 degrees.
                        if (slots[row][col].type == 18) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(Math.PI/2));
                        } else if (slots[row][col].type == 17) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), 0);
                        } else if (slots[row][col].type == 19) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(Math.PI));
                        } else if (slots[row][col].type == 16) {
                            cells[row][col].getBody().setTransform(cells[row][col].getBody().getTransform().getPosition(), (float)(3*Math.PI/2));
                        }
                    }
                    // Position any attached sprites to match the cell.
                    if (cells[row][col].getSprites().size>0) {
                        // Sprites get the same cell-centre position at z 0, but not the body's
                        // rotation.
                        for (SpriteSequenceEffect sprite: cells[row][col].getSprites()) {
                            sprite.transform.setPosition(col*2+1, segmentIndex*rows*2 + row*2+1, 0);
                        }
                    }
                }
            }
        }

    }

    private float square(float a) {return a*a;}
    /**
     * Compares squared distances to avoid a square root; the test is strict, so (0,0) and (3,4)
     * with radius 5 give 25 < 25, false.
     */
    private boolean isWithinRange(float ax, float ay,float bx, float by, float radius) {
        float distSquared = square(ax - bx) + square(ay - by);
        return distSquared < square(radius);
    }

    private boolean isWithinRangeOf(Vector2 a, Vector2 b, float radius) {
        return isWithinRange(a.x, a.y, b.x, b.y, radius);
    }

    public SpriteSequenceEffect getEffect() {
        return owner;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Removes this segment's bodies from the shared world, then disposes the owner's model if
     * there is an owner.
     */
    public void dispose() {
        // Destroy every body of this segment, then the owner's model.
        for (int row = 0; row < cells.length; row++) {
            // Rows are walked by their own lengths; cells without a body are skipped.
            for (int col = 0; col < cells[row].length; col++) {
                if (cells[row][col] != null && cells[row][col].getBody() != null) {
                    world.destroyBody(cells[row][col].getBody());
                }
            }
        }

        if (owner != null) {
            // The owner's model is disposed along with the bodies.
            owner.model.dispose();
        }
    }

    /**
     * The given cell must have a body. Within 24 units of a type 35 cell, a force toward that cell
     * falls off linearly with distance; e.g. at 12 units the power is 0.5, giving 27.5.
     */
    public void applyAttractors(BodyActor cell) {
        for (BodyActor[] row: cells ) {
            for (BodyActor gameActor: row) {
                if (gameActor != null && gameActor.getType() == 35 && isWithinRangeOf(cell.getBody().getPosition(), gameActor.getBody().getPosition(), 24)) {
                    Vector2 delta = new Vector2(gameActor.getBody().getPosition()).sub(cell.getBody().getPosition());
                    float power = (24-delta.len())/24;
                    delta.nor();
                    Vector2 deltaFinal = delta.scl(55f).scl(power);
                    // Applied at the body's own position, so it adds no torque; true wakes a
                    // sleeping body.
                    cell.getBody().applyForce(deltaFinal, cell.getBody().getPosition(), true);
                }
                if (gameActor != null && gameActor.getType() == 36 && isWithinRangeOf(cell.getBody().getPosition(), gameActor.getBody().getPosition(), 24)) {
                    Vector2 delta = new Vector2(gameActor.getBody().getPosition()).sub(cell.getBody().getPosition());
                    float power = (24-delta.len())/24;
                    delta.nor();
                    // Type 36 uses a negative scale, so it pushes the cell away with a peak of 50
                    // instead of 55.
                    Vector2 deltaFinal = delta.scl(-50f).scl(power);
                    cell.getBody().applyForce(deltaFinal, cell.getBody().getPosition(), true);
                }
            }
        }

    }

    public int getRows() {
        return rows;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void update(float delta) {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                if (cells[row][col] != null) {
                    // Only cells with a controller are updated, but every non-empty cell gets
                    // applyRotation.
                    if (cells[row][col].hasController()) {
                        cells[row][col].update(delta);
                    }
                    cells[row][col].applyRotation(delta, false);
                }

            }
        }
    }

    public void removeCell(BodyActor cell) {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Matches by reference. The scan goes on past a match, and a cell not in the grid
                // changes nothing.
                if (cells[row][col] == cell) {
                    if (cells[row][col].getBody() != null) {
                        world.destroyBody(cells[row][col].getBody());
                    }

                    // Clearing the slot keeps later update, applyAttractors and dispose calls from
                    // touching the destroyed body.
                    cells[row][col] = null;
                }
            }
        }
    }

    public BodyActor[][] getBodies() {
        // Returns the live grid itself, so changes made through it affect update, removeCell and
        // dispose.
        return cells;
    }

}
