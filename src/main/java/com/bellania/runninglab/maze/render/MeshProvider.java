package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.bellania.runninglab.maze.MazeLayout;
import com.bellania.runninglab.gameover.LevelTheme;

/**
 * Exposes a mesh built from a MazeLayout together with a fixed set of named sprite sequence
 * effects, plus a load, update and dispose lifecycle.
 */
public interface MeshProvider {
   SpriteSequenceEffect getTopLeft();
   boolean isVisible();
   SpriteSequenceEffect getCenter();
   boolean isActive();
   SpriteSequenceEffect getPosition();
   void reset();
   Model getMeshFor(MazeLayout builder);
   boolean isDirty();
   void update();
   SpriteSequenceEffect getTangent();
   SpriteSequenceEffect getOrigin();
   Model getMesh();
   SpriteSequenceEffect getDirection();
   void dispose();
   void attach(TextureRegion batch2, LevelTheme theme);
   /**
    * Takes the layout used for the mesh; getBuilder returns the layout that was last passed here.
    */
   void build(MazeLayout builder);
   boolean isLoaded();
   SpriteSequenceEffect getOffset();
   MazeLayout getBuilder();
   SpriteSequenceEffect getScale();
   SpriteSequenceEffect getRotation();
   SpriteSequenceEffect getColor();
   SpriteSequenceEffect getTopRight();
   SpriteSequenceEffect getSize();
   SpriteSequenceEffect getBottomLeft();
   SpriteSequenceEffect getBottomRight();
}
