/*
 * Contract for the grid generators: generate builds an ActionSlot grid from the parent chunk,
 * sizes, entrance and levels.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;

public abstract class MazeGenerator {
    abstract ActionSlot[][] generate(ChunkGenerator parentChunk, int width, int length,
                                        int currentEntrance, int itemsLevel, int energyLevel);
    abstract boolean usesRandom();
    abstract int getCenterColumn();
}
