/*
 * Builds a length-by-width grid in two passes and reads neither currentEntrance nor energyLevel.
 * The first pass sets the frame and the first two rows to type 1 and fills the interior with type
 * 20, promoting up to six cells to type 21. Row 0 is then copied from the parent chunk. The second
 * pass clears rows 1 and the last row inside the frame, and clears middle rows either fully or in
 * a checkered pattern gated by bits of eventSeed. A cleared cell can instead become an event from
 * rollEvent, at most two per call.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.util.RandomHelper;

public class BranchingMazeGenerator extends MazeGenerator{
    int centerColumn = 0;
    @Override
    boolean usesRandom() {
        return false;
    }

    @Override
    public int getCenterColumn() {
        return centerColumn;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator parentChunk, int width, int length, int currentEntrance, int itemsLevel, int energyLevel) {
        ActionSlot[][] positions = new ActionSlot[length][width];
        int currentTotalPatterns = 0;
        for (int i = 0; i < positions.length; i++) {
            for (int j = 0; j < positions[i].length; j++) {
                positions[i][j]= new ActionSlot();
                if (j == 0 || i <= 1 || j == positions[i].length - 1 || i == positions.length - 1) {
                    positions[i][j].type = 1;

                } else {
                    int patternRoll = RandomHelper.randomInt(0, 50);
                    if (patternRoll == 30 || patternRoll == 20 || patternRoll == 40) {
                        // Caps type 21 cells at six per grid; once reached, later rolls of 20, 30
                        // or 40 fall back to type 20.
                        if (currentTotalPatterns < 6) {
                            positions[i][j].type = 21;
                            currentTotalPatterns++;
                        } else {
                            positions[i][j].type = 20;
                        }
                    } else {
                        positions[i][j].type = 20;
                    }
                }
            }
        }
        // Each bit of the seed decides whether an inner cell stays closed
        int eventSeed = RandomHelper.randomInt(0, 1500000000);

        //Chunk generator says where terrain is open, merge that into position so the walls above don't go outside
        // these bounds

        for (int i = 0; i < parentChunk.getCells().length; i++) {
            // Parent cells of type 1 through 100 give a closed cell here; type 0 or above 100 give
            // 0. The index runs over the parent's cells, so the parent must have no more cells
            // than width.
            if (parentChunk.getCells()[i].type != 0 && parentChunk.getCells()[i].type <= 100) {
                positions[0][i].type = 1;
            } else {
                positions[0][i].type = 0;
            }
        }

        int seedPos = 1;

        int lStart = 0, lastStart = 0;

        int eventCounter = 0;

        for (int j = 1; j < positions.length; j++) {
            // Row 1 `continue`s past the toggles at the loop's end, so row 2 always starts with
            // lastStart and lStart both 0.
            if (j == 1) {
                for (int k = 1; k < positions[j].length - 1; k++) {
                    positions[j][k].type = 0;
                }
                continue;
            }
            else if (j == positions.length - 1) {
                for (int k = 1; k < positions[j].length - 1; k++) {
                    positions[j][k].type = 0;
                }
                continue;
            }
            int currentPos = lStart;
            for (int i = 1; i <= positions[j].length - 2; i++) {
                // Cells failing this test keep their 20 or 21 from the first pass. Row 2 clears
                // every inner cell; row 3 starts currentPos at 1, so odd columns depend on the
                // seed bit and even ones are cleared; row 4 clears all; row 5 starts at 0, so even
                // columns depend on the seed.
                if (lastStart == 0 || currentPos == 0 || (eventSeed & seedPos) != 0) {
                    // Only a roll of exactly 45 turns the cleared cell into an event; eventCounter
                    // stops this after two.
                    if (RandomHelper.randomInt(0, 100) == 45) {
                        if (eventCounter < 2) {
                            positions[j][i].type = RandomHelper.rollEvent(itemsLevel);
                            eventCounter++;
                        } else {
                            positions[j][i].type = 0;
                        }
                    } else {
                        positions[j][i].type = 0;
                    }
                    // A cell kept because its bit is 0 does not advance seedPos. After 32 shifts
                    // the bit falls off the int, seedPos becomes 0 and a new seed is drawn.
                    seedPos <<= 1;
                    if (seedPos == 0) {
                        seedPos = 1;
                        eventSeed = RandomHelper.randomInt(0, 1500000000);
                    }
                } else if (lastStart == 0 || currentPos == 0) {
                    if (RandomHelper.randomInt(0, 100) == 45) {
                        if (eventCounter < 2) {
                            positions[j][i].type = RandomHelper.rollEvent(itemsLevel);
                            eventCounter++;
                        } else {
                            positions[j][i].type = 0;
                        }
                    } else {
                        positions[j][i].type = 0;
                    }
                }
                currentPos ^= 1;
            }
            lastStart ^= 1;
            if (lastStart != 0) {
                lStart ^= 1;
            }
        }
        centerColumn = positions[0].length / 2;

        return positions;
    }
}
