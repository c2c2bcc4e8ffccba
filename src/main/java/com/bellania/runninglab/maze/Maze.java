/*
 * Builds a fixed grid of ActionSlot cells in passes, each pass overwriting cells set by earlier
 * ones. The passes set type 1 on the outer columns, map the first row from the parent chunk, leave
 * three middle cells open in the last row, draw an inner block with a type 1 ring filled with 6,
 * and place six moving cells that loop around the corridor between outer columns and block.
 * generate also records the centre column that getCenterColumn reports afterwards.
 */
package com.bellania.runninglab.maze;

import java.lang.reflect.Array;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;
import com.bellania.runninglab.motion.actions.steps.StepSequence;

/**
 * Fixed maze layout: the result depends only on the sizes, and the parent chunk is read only for
 * the first row.
 */
public class Maze extends MazeGenerator {
    /**
     * Stays 0 until generate runs; each call to generate overwrites it from that grid's width.
     */
    int centerIndex = 0;

    @Override
    boolean usesRandom() {
        return false;
    }

    @Override
    public int getCenterColumn() {
        return this.centerIndex;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator parentChunk, int width, int rows, int currentEntrance, int itemsLevel, int energyLevel) {
        ActionSlot[][] cells = (ActionSlot[][]) Array.newInstance(ActionSlot.class, rows, width);

        // outer columns are 1, everything else 0
        for (int row = 0; row < cells.length; row++) {
            for (int col = 0; col < cells[row].length; col++) {
                cells[row][col] = new ActionSlot();
                if (col == 0 || col == cells[row].length - 1) {
                    cells[row][col].type = 1;
                } else {
                    cells[row][col].type = 0;
                }
            }
        }

        // first row: 1 where the source cell value lies in 1..100
        for (int col = 0; col < parentChunk.getCells().length; col++) {
            // Only columns the parent has are visited, so the parent row must be no wider than
            // width. Type 0 or above 100 becomes 0, and every other value, negatives included,
            // becomes 1. Columns past the parent's length keep their first-pass values.
            if (parentChunk.getCells()[col].type == 0 || parentChunk.getCells()[col].type > 100) {
                cells[0][col].type = 0;
            } else {
                cells[0][col].type = 1;
            }
        }

        // last row: open only around the middle
        for (int col = 0; col < width; col++) {
            // Leaves three cells open, e.g. width 10 opens columns 4 to 6.
            if (!(col >= width / 2 - 1 && col <= width / 2 + 1)) {
                cells[rows - 1][col].type = 1;
            } else {
                cells[rows - 1][col].type = 0;
            }
        }

        // inner block: border ring of 1, filled with 6
        for (int row = 2; row < rows - 2; row++) {
            for (int col = 2; col < width - 2; col++) {
                // With width 10 and rows 10, indexes 2 and 7 get type 1 and 3 to 6 get type 6 in
                // both directions. That leaves a one-cell corridor at index 1 and 8 between the
                // block and the outer columns.
                if (col == 2 || row == 2 || col == width - 3 || row == rows - 3) {
                    cells[row][col].type = 1;
                } else {
                    cells[row][col].type = 6;
                }
            }
        }

        // moving cells circling around the inner block
        StepSequence action11 = new StepSequence(false, true);
        action11.addStep(new LinearMotionAction(0, (rows - 3) * 2.0f, 10, false));
        action11.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));
        action11.addStep(new LinearMotionAction(0, (-rows + 3) * 2.0f, 10, false));
        action11.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));

        cells[1][1].type = 36;
        cells[1][1].action = action11;

        StepSequence action13 = new StepSequence(false, true);
        action13.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));
        action13.addStep(new LinearMotionAction(0, (-rows + 3) * 2.0f, 10, false));
        action13.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));
        action13.addStep(new LinearMotionAction(0, (rows - 3) * 2.0f, 10, false));

        cells[rows - 2][1].type = 35;
        cells[rows - 2][1].action = action13;

        StepSequence action14 = new StepSequence(false, true);
        action14.addStep(new LinearMotionAction(0, (-rows + 3) * 2.0f, 10, false));
        action14.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));
        action14.addStep(new LinearMotionAction(0, (rows - 3) * 2.0f, 10, false));
        action14.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));

        cells[rows - 2][width - 2].type = 36;
        cells[rows - 2][width - 2].action = action14;

        StepSequence action12 = new StepSequence(false, true);
        action12.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));
        action12.addStep(new LinearMotionAction(0, (rows - 3) * 2.0f, 10, false));
        action12.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));
        action12.addStep(new LinearMotionAction(0, (-rows + 3) * 2.0f, 10, false));

        cells[1][width - 2].type = 35;
        cells[1][width - 2].action = action12;

        StepSequence action21 = new StepSequence(false, true);
        // Starts halfway up the left side; the split first and last steps add up to one full side
        // of rows-3 for odd and even rows.
        action21.addStep(new LinearMotionAction(0, (rows - 3) / 2 * 2.0f, 10, false));
        action21.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));
        action21.addStep(new LinearMotionAction(0, (-rows + 3) * 2.0f, 10, false));
        action21.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));
        // With integer division, rows 10 gives 3*2 = 6 for the first step and 4*2 = 8 here, 14 in
        // all.
        action21.addStep(new LinearMotionAction(0, (rows - 2) / 2 * 2.0f, 10, false));

        cells[rows / 2][1].type = 37;
        cells[rows / 2][1].action = action21;

        StepSequence action24 = new StepSequence(false, true);
        // Unary minus binds before the division, and Java division truncates toward zero, so rows
        // 10 gives -8 here and -6 in the last step, mirroring action21 on the right side.
        action24.addStep(new LinearMotionAction(0, -(rows - 2) / 2 * 2.0f, 10, false));
        action24.addStep(new LinearMotionAction((-width + 3) * 2.0f, 0, 10, false));
        action24.addStep(new LinearMotionAction(0, (rows - 3) * 2.0f, 10, false));
        action24.addStep(new LinearMotionAction((width - 3) * 2.0f, 0, 10, false));
        action24.addStep(new LinearMotionAction(0, -(rows - 3) / 2 * 2.0f, 10, false));

        cells[rows / 2][width - 2].type = 37;
        cells[rows / 2][width - 2].action = action24;

        // Centre column is width/2, the middle of the open gap in the last row.
        this.centerIndex = cells[0].length / 2;

        return cells;
    }
}
