/*
 * Returns a grid with closed side columns and an open interior. Its last width / 2 - 1 rows close
 * one more cell from each side per row, narrowing toward the far end; centerColumn is width / 2.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;

public class StairMazeGenerator extends MazeGenerator {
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
                output[i][j]= new ActionSlot();
                if (j==0||j==output[i].length-1) {
                    output[i][j].type=1;
                } else {
                    output[i][j].type=0;
                }
            }
        }

        // Narrow the last rows step by step from both sides
        int sum = (output[0].length/2)-1;
        int counter = 1;
        // With width 10 and length 20, sum is 4, so rows 16 to 19 close columns 0, 0-1, 0-2 and
        // 0-3 on the left and 9, 8-9, 7-9 and 6-9 on the right, leaving only columns 4 and 5 open
        // on the last row.
        for (int i = output.length - sum; i < output.length; i++) {
            for (int j = 0; j < counter; j++) {
                output[i][j] = new ActionSlot();
                output[i][j].type=1;
            }
            counter++;
        }

        counter = output[0].length - 1;
        for (int i = output.length - sum; i < output.length; i++) {
            for (int j = counter; j < output[0].length; j++) {
                output[i][j] = new ActionSlot();
                output[i][j].type=1;
            }
            counter--;
        }
        centerColumn = output[0].length / 2;
        return output;
    }
}
