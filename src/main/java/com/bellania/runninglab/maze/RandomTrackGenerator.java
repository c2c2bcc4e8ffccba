/*
 * Builds one randomised chunk of ActionSlot cells whose rows alternate between wide open rows and
 * a narrow two-cell gap on one side. Every cell starts at type 1; row 0 copies the previous
 * chunk's cell pattern and row 1 is opened from midColumn to the second-last column. From row 2 a
 * counter and a side flag decide each row's shape, random rolls place at most two cells typed by
 * RandomHelper.rollEvent, and the side left open at the end is stored as centerColumn for
 * getCenterColumn.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.util.RandomHelper;

public class RandomTrackGenerator extends MazeGenerator {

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
    ActionSlot[][] generate(ChunkGenerator prev, int chunkSizeX, int chunkSizeY, int midColumn, int itemsLevel, int energyLevel) {
        ActionSlot[][] cells = new ActionSlot[chunkSizeY][chunkSizeX];

        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells[y].length; x++) {
                cells[y][x] = new ActionSlot();
                cells[y][x].type = 1;
            }
        }

        // first row follows the previous chunk's cells
        for (int x = 0; x < prev.getCells().length; x++) {
            if (prev.getCells()[x].type == 0 || prev.getCells()[x].type > 100)
                cells[0][x].type = 0;
            else
                cells[0][x].type = 1;
        }

        for (int c = midColumn; c < cells[0].length - 1; c++) {
            cells[1][c].type = 0;
        }

        boolean flip = false;
        int delta = 2;
        int currentEventCount = 0;

        // delta starts at 2, so rows 2 to 4 are narrow rows on the right; at delta 5 the flag
        // flips and delta resets within the same row, giving a five-row cycle of two wide rows
        // then three narrow rows on the new side.
        for (int k = 2; k < cells.length; k++) {
            // after every run of rows the open side switches
            if(delta > 4) {
                flip = !flip;
                delta = 0;
            }

            if(delta <= 0) {
                // The first wide row opens columns 2 to length - 2 when flip is set and 1 to
                // length - 3 otherwise; the second wide row uses the other range, so column 0 and
                // the last column stay type 1.
                for (int i = ((flip) ? 2 : 1); i < cells[k].length - ((!flip) ? 2 : 1); i++) {
                    int value = RandomHelper.randomInt(0, 50);
                    // currentEventCount is not reset inside the row loop, so the cap of 2 holds
                    // across the whole chunk.
                    if((value == 20 || value == 40) && currentEventCount < 2) {
                        cells[k][i].type = RandomHelper.rollEvent(itemsLevel);

                        currentEventCount++;
                    } else {
                        cells[k][i].type = 0;
                    }

                }
            } else if(delta <= 1) {
                for (int i = ((!flip) ? 2 : 1); i < cells[k].length - ((flip) ? 2 : 1); i++) {
                    int value = RandomHelper.randomInt(0, 50);
                    if((value == 20 || value == 40) && currentEventCount < 2) {
                        cells[k][i].type = RandomHelper.rollEvent(itemsLevel);

                        currentEventCount++;
                    } else {
                        cells[k][i].type = 0;
                    }
                }
            } else {
                if(flip) {
                    cells[k][1].type = 0;
                    cells[k][2].type = 0;
                } else {
                    cells[k][cells[k].length - 2].type = 0;
                    cells[k][cells[k].length - 3].type = 0;
                }
            }

            delta++;
        }
        // Points at the side the last narrow rows opened: length - 2 when flip is clear, column 1
        // when it is set.
        this.centerColumn = (!flip) ? cells[0].length - 2 : 1;
        return cells;
    }

}
