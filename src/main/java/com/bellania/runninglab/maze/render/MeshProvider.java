package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.bellania.runninglab.maze.MazeLayout;
import com.bellania.runninglab.gameover.LevelTheme;

/**
 * Exposes a mesh built from a MazeLayout together with a fixed set of named sprite sequence
 * effects, plus a lifecycle that begins, fills, ends and resets one model at a time.
 */
public interface MeshProvider {
   SpriteSequenceEffect getCarouselSix();
   boolean isBuilding();
   SpriteSequenceEffect getTrackDisc();
   boolean isModelReady();
   SpriteSequenceEffect getCone();
   void endModel();
   Model getMeshFor(MazeLayout layout);
   boolean buildCells();
   void disposeModels();
   SpriteSequenceEffect getDiagonalBlock();
   SpriteSequenceEffect getAltPost();
   Model getMesh();
   SpriteSequenceEffect getPathTile();
   void resetBuild();
   void attach(TextureRegion baseTexture, LevelTheme theme);
   /**
    * Takes the layout used for the mesh; getLayout returns the layout that was last passed here.
    */
   void beginModel(MazeLayout layout);
   boolean isLoaded();
   SpriteSequenceEffect getBarrier();
   MazeLayout getLayout();
   SpriteSequenceEffect getCarousel();
   SpriteSequenceEffect getPost();
   SpriteSequenceEffect getQuarterBlock();
   SpriteSequenceEffect getTallPost();
   SpriteSequenceEffect getMarker();
   SpriteSequenceEffect getCarouselFour();
   SpriteSequenceEffect getCarouselEight();
}
