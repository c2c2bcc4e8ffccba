/*
 * Carves up to three paths down a fully closed grid: one straight down the centre column, and two
 * that step diagonally to the quarter columns and then run straight. Two random rolls choose which
 * paths reach the last row; the others end before the last three rows. The last row is then opened
 * between the outermost chosen paths, and centerColumn is set to the middle of that span.
 */
package com.bellania.runninglab.maze;

import com.badlogic.gdx.math.RandomXS128;
import com.bellania.runninglab.maze.cell.ActionSlot;

public class SymmetricMazeGenerator extends MazeGenerator {
    RandomXS128 random;
    int centerColumn = 0;

    public SymmetricMazeGenerator() {
        random = new RandomXS128();
    }

    @Override
    boolean usesRandom() { return true; }

    @Override
    public int getCenterColumn() {
        return centerColumn;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator parentChunk, int width, int length, int currentEntrance, int itemsLevel, int energyLevel) {
        // Every cell starts closed (type 1); the paths below are carved by setting cells to 0.
        ActionSlot[][] walls = new ActionSlot[length][width];
        for (int i = 0; i < walls.length; i++) {
            for (int j = 0; j < walls[i].length; j++) {
                walls[i][j] = new ActionSlot();
                walls[i][j].type=1;
            }
        }
        //Chunk generator says where terrain is open, merge that into position so the walls above don't go outside
        // these bounds

        for (int i = 0; i < parentChunk.getCells().length; i++) {
            // Row 0 follows the parent chunk: cells with type 1..100 stay closed, 0 or above
            // 100 open.
            if (parentChunk.getCells()[i].type != 0 && parentChunk.getCells()[i].type <= 100) {
                walls[0][i].type = 1;
            } else {
                walls[0][i].type = 0;
            }
        }

        // Opens row 1 between currentEntrance and width / 2 inclusive, in either order. Entrance 3
        // with width 16 opens columns 3 to 8, linking the entrance to the centre column.
        for (int i = Math.min(currentEntrance, walls[0].length / 2);
             i < Math.max(currentEntrance + 1, (walls[0].length / 2) + 1);
             i++) {
            walls[1][i].type = 0;
        }

        // Two rolls pick which of the three paths (0 = left, 1 = center, 2 = right) reach the far end
        int topPathRow = (Math.abs(random.nextInt())%3);
        // The two rolls can be equal, in which case only one path reaches the last row.
        int secondPathRow = (Math.abs(random.nextInt())%3);

        int terminus;

        if (topPathRow == 1 || secondPathRow == 1) {
            terminus = walls.length;
        } else {
            terminus = walls.length - 3;
        }

        for (int i = 2; i < terminus; i++) {
            walls[i][walls[0].length / 2].type = 0;
        }

        // Two adjacent cells per row, shifting one column left each row. At width 16, rows 2 to 6
        // open 8-9, 7-8, 6-7, 5-6 and 4-5, meeting column 4 where the left path continues from row
        // 6.
        for (int i = 2; i < (walls[0].length / 4) + 2 + 1; i++) {
            walls[i][(walls[0].length / 2) - (i - 2)].type = 0;
            walls[i][(walls[0].length / 2) - (i - 2) + 1].type = 0;
        }

        if (topPathRow == 0 || secondPathRow == 0) {
            terminus = walls.length;
        } else {
            terminus = walls.length - 3;
        }

        for (int i = (walls[0].length / 4) + 2; i < terminus; i++) {
            walls[i][walls[0].length / 4].type = 0;
        }

        // The mirror image: at width 16, rows 2 to 6 open 7-8 up to 11-12, meeting column 12.
        for (int i = 2; i < (walls[0].length / 4) + 2 + 1; i++) {
            walls[i][(walls[0].length / 2) + (i - 2)].type = 0;
            walls[i][(walls[0].length / 2) + (i - 2) - 1].type = 0;
        }

        if (topPathRow == 2 || secondPathRow == 2) {
            terminus = walls.length;
        } else {
            terminus = walls.length - 3;
        }

        for (int i = (walls[0].length / 4) + 2; i < terminus; i++) {
            walls[i][(walls[0].length / 4) * 3].type = 0;
        }

        int lower;

        // lower is the leftmost chosen path and upper the rightmost. Rolls 0 and 2 at width 16
        // give 4 and 12, so centerColumn is 8; rolls 2 and 2 give 12 for both.
        if (topPathRow == 0 || secondPathRow == 0) {
            lower = walls[0].length / 4;
        } else if (topPathRow == 1 || secondPathRow == 1) {
            lower = walls[0].length / 2;
        } else {
            lower = (walls[0].length / 4) * 3;
        }

        int upper;

        if (topPathRow == 2 || secondPathRow == 2) {
            upper = (walls[0].length / 4) * 3;
        } else if (topPathRow == 1 || secondPathRow == 1) {
            upper = walls[0].length / 2;
        } else {
            upper = walls[0].length / 4;
        }

        for (int i = lower; i < upper+1; i++) {
            walls[length - 1][i].type = 0;
        }

        centerColumn = (lower + upper) / 2;

        return walls;
    }
}
