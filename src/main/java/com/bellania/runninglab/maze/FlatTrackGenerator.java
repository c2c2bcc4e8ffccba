/*
 * Builds one fixed, non-random chunk of ActionSlot cells, chunkSizeY rows by chunkSizeX columns.
 * Every cell is first typed 1 on the two outer columns and 0 inside. Row 0 then copies the
 * previous chunk's cell pattern, row 1 opens a span around midColumn, and row chunkSizeY - 4 gets
 * fixed types plus two type-32 cells carrying opposite rotation sequences. A rectangle of type-1
 * cells, from row 2 down to row chunkSizeY - 8 and from column 3 to column chunkSizeX - 4, gives
 * each cell a delay-motion-delay StepSequence whose motion amount changes by 2 per cell along each
 * side.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.DelayAction;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;
import com.bellania.runninglab.motion.actions.steps.RotationAction;
import com.bellania.runninglab.motion.actions.steps.StepSequence;

public class FlatTrackGenerator extends MazeGenerator {

    /**
     * generate leaves this at 0, so getCenterColumn reports 0 for this generator.
     */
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
    ActionSlot[][] generate(ChunkGenerator prev, int chunkSizeX, int chunkSizeY, int midColumn, int itemsLevel, int energyLevel) {

        ActionSlot[][] cells = new ActionSlot[chunkSizeY][chunkSizeX];

        for (int y = 0; y < cells.length; y++) {
            for (int x = 0; x < cells[y].length; x++) {
                cells[y][x] = new ActionSlot();
                // Only the outer columns get type 1; every inner cell starts at 0.
                if (x == 0 || x == cells[y].length - 1)
                    cells[y][x].type = 1;
                else
                    cells[y][x].type = 0;
            }
        }

        // first row follows the previous chunk's cells
        for (int x = 0; x < prev.getCells().length; x++) {
            // Type 0 or above 100 in the previous chunk gives type 0 here, otherwise 1. The
            // loop runs over prev's cell count, so that count must not exceed chunkSizeX.
            if (prev.getCells()[x].type == 0 || prev.getCells()[x].type > 100)
                cells[0][x].type = 0;
            else
                cells[0][x].type = 1;
        }

        // The opened span in row 1 runs from the smaller of midColumn and the centre column to the
        // larger; with 11 columns and midColumn 2, midLow is 2 and midHigh is max(3, 6) = 6,
        // opening columns 2 to 5.
        int midHigh = Math.max(midColumn + 1, (cells[0].length / 2) + 1);
        int midLow = Math.min(midColumn, (cells[0].length / 2));

        for (int c = midLow; c < midHigh; c++) {
            cells[1][c].type = 0;
        }

        // Needs chunkSizeY of at least 4 so this row index is not negative.
        int actionRow = chunkSizeY - 4;

        cells[actionRow][1].type = 1;
        cells[actionRow][cells[0].length - 2].type = 1;

        cells[actionRow][2].type = 17;
        cells[actionRow][cells[0].length - 3].type = 19;

        // Both rotation sequences are built the same way: one RotationAction (90 here, -90 for the
        // left one) followed by a 4000 DelayAction.
        StepSequence stepSequenceRight = new StepSequence(false, true);
        RotationAction rotateRight = new RotationAction(90f, 1.0f, false, false);
        DelayAction waitRight = new DelayAction(4000f);
        stepSequenceRight.addStep(rotateRight);
        stepSequenceRight.addStep(waitRight);

        // The rotation cells sit three columns either side of the centre; with 20 columns they are
        // columns 7 and 13.
        cells[actionRow][cells[0].length / 2 - 3].type = 32;
        cells[actionRow][cells[0].length / 2 - 3].action = stepSequenceRight;

        StepSequence stepSequenceLeft = new StepSequence(false, true);
        RotationAction rotateLeft = new RotationAction(-90f, 1.0f, false, false);
        DelayAction waitLeft = new DelayAction(4000f);
        stepSequenceLeft.addStep(rotateLeft);
        stepSequenceLeft.addStep(waitLeft);

        cells[actionRow][cells[0].length / 2 + 3].type = 32;
        cells[actionRow][cells[0].length / 2 + 3].action = stepSequenceLeft;

        // loopWidth counts the columns 3 to chunkSizeX - 4 covered by the top and bottom rows;
        // loopHeight is the number of rows the side loops cover from row 2, so the bottom row is 2
        // + loopHeight = chunkSizeY - 8.
        int loopWidth = (cells[0].length - 3) - 3;
        int loopHeight = chunkSizeY - 10;
        for (int u = 3; u < cells[0].length - 3; u++) {
            cells[2][u].type = 1;
            StepSequence ledSequenceUp = new StepSequence(true, false);
            // The first motion argument falls by 2 per column from 0 at column 3: columns 3, 4, 5
            // give 0, -2, -4.
            LinearMotionAction upStep = new LinearMotionAction(-(u - 3) * 2f, 0, 1.0f, 1000f, false);
            DelayAction d = new DelayAction(3000f);
            DelayAction dx = new DelayAction(1000f);
            ledSequenceUp.addStep(d);
            ledSequenceUp.addStep(upStep);
            ledSequenceUp.addStep(dx);

            cells[2][u].action = ledSequenceUp;
        }

        for (int b = 3; b < cells[0].length - 3; b++) {
            cells[2 + loopHeight][b].type = 1;
            StepSequence ledSequenceDown = new StepSequence(true, false);
            // Mirrors the top row. With loopWidth 5, columns 3 to 7 give 8, 6, 4, 2, 0.
            LinearMotionAction downStep = new LinearMotionAction(((loopWidth - (b - 3)) - 1) * 2f, 0, 1.0f, 1000f, false);
            DelayAction d = new DelayAction(3000f);
            DelayAction dx = new DelayAction(1000f);
            ledSequenceDown.addStep(d);
            ledSequenceDown.addStep(downStep);
            ledSequenceDown.addStep(dx);
            cells[2 + loopHeight][b].action = ledSequenceDown;
        }

        // The side loops start on row 2 but stop one row short of the bottom row, so they replace
        // the actions just set on the top corner cells while the bottom corners keep their
        // downStep; this loop order decides which sequence the corners end up with.
        for (int t = 2; t < 2 + loopHeight; t++) {
            cells[t][cells[0].length - 3 - 1].type = 1;
            StepSequence ledSequenceLeft = new StepSequence(true, false);
            // Here the second motion argument changes instead: rows 2, 3, 4 give 0, -2, -4.
            LinearMotionAction leftStep = new LinearMotionAction(0, -(t - 2) * 2f, 1.0f, 1000f, false);
            DelayAction d = new DelayAction(3000f);
            DelayAction dx = new DelayAction(1000f);
            ledSequenceLeft.addStep(d);
            ledSequenceLeft.addStep(leftStep);
            ledSequenceLeft.addStep(dx);
            cells[t][cells[0].length - 3 - 1].action = ledSequenceLeft;
        }

        for (int l = 2; l < 2 + loopHeight; l++) {
            cells[l][3].type = 1;
            StepSequence ledSequenceRight = new StepSequence(true, false);
            // Counts down towards the bottom: with loopHeight 4, rows 2 to 5 give 8, 6, 4, 2.
            LinearMotionAction rightStep = new LinearMotionAction(0, ((loopHeight) - (l - 2)) * 2f, 1.0f, 1000f, false);
            DelayAction d = new DelayAction(3000f);
            DelayAction dx = new DelayAction(1000f);
            ledSequenceRight.addStep(d);
            ledSequenceRight.addStep(rightStep);
            ledSequenceRight.addStep(dx);
            cells[l][3].action = ledSequenceRight;
        }

        return cells;
    }

}
