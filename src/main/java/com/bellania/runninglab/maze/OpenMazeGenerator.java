/*
 * Returns a grid with row 0 and both side columns set to type 1 and every other cell, the whole
 * last row included, set to 0. It ignores the parent chunk, entrance and levels, and sets
 * centerColumn to width / 2.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;

public class OpenMazeGenerator extends MazeGenerator {
    int centerColumn = 0;

    @Override
    boolean usesRandom() {
        return true;
    }

    @Override
    public int getCenterColumn() {
        return centerColumn;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator parentChunk, int width, int length, int currentEntrance, int itemsLevel, int energyLevel) {
        ActionSlot[][] output = new ActionSlot[length][width];
        for (int i = 0; i < output.length; i++) {
            for (int j = 0; j < output[i].length; j++) {
                output[i][j] = new ActionSlot();
                if (i==0||j==0||j==output[i].length-1) {
                    output[i][j].type=1;
                } else {
                    output[i][j].type=0;
                }
            }
        }
        centerColumn = output[0].length / 2;
        return output;
    }
}
