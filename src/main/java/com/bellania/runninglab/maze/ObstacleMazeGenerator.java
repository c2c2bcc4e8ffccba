/*
 * Builds a grid with closed outer columns, copies row 0 from the parent chunk, then places pairs
 * of type-1 blocks that each carry a four-leg StepSequence of LinearMotionAction moves. There is
 * one pair per ring, working inward, and each ring alternates which top corner its first block
 * starts on. The entrance, item and energy arguments are not read, and nothing random is drawn.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;
import com.bellania.runninglab.motion.actions.steps.StepSequence;

public class ObstacleMazeGenerator extends MazeGenerator {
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
        ActionSlot[][] output = new ActionSlot[length][width];
        // Alternates every row: inner side walls are only placed on odd rows
        int last = 0;
        for (int i = 0; i < output.length; i++) {
            for (int j = 0; j < output[i].length; j++) {
                output[i][j] = new ActionSlot();
                if (j==0||j==output[i].length-1) {
                    output[i][j].type = 1;
                } else {
                    // Rows 0 to 2 and the last two rows leave columns 1 and width - 2 open. Only
                    // rows 3 to length - 3 use last, giving walls on odd rows.
                    if (i > 2 && i < output.length - 2) {
                        if (j == 1 || j == output[i].length - 2) {
                            if (last != 0) {
                                output[i][j].type = 1;
                            } else {
                                output[i][j].type = 0;
                            }
                        } else {
                            output[i][j].type = 0;
                        }
                    } else {
                        output[i][j].type = 0;
                    }
                }
            }
            last^=1;
        }

        for (int i = 0; i < parentChunk.getCells().length; i++) {
            if (parentChunk.getCells()[i].type != 0 && parentChunk.getCells()[i].type <= 100) {
                output[0][i].type = 1;
            } else {
                output[0][i].type = 0;
            }
        }

        // Place pairs of moving blocks that circle around shrinking rectangles
        boolean leftBlock = true;
        // With width 12 and length 20, i runs 2 to 4, giving three pairs. Widths below 8 get no
        // blocks, since width / 2 - 1 is then at most 2.
        for (int i = 2; i < output[0].length / 2 - 1; i++) {
            // Each ring shrinks both legs by four: ring 0 at width 12 and length 20 has horizontal
            // legs of (12 - 6) * 2 = 12 and vertical legs of (20 - 5) * 2 = 30, and ring 1 has 8
            // and 26.
            int offset = i - 2;
            int inset = offset * 2;
            if (leftBlock) {
                StepSequence path = new StepSequence(false, true);
                path.addStep(
                        new LinearMotionAction((output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path.addStep(
                        new LinearMotionAction(0.0F, (output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                path.addStep(
                        new LinearMotionAction(-(output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path.addStep(
                        new LinearMotionAction(0.0F, -(output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                // Here the first block sits at row i, column i, and its partner at row length - 3
                // - offset, column width - 4 - offset. For ring 0 above that is (2, 2) and (17,
                // 8): gaps of 15 rows and 6 columns, exactly half the legs.
                output[i][offset + 2].type=1;
                output[i][offset + 2].action = path;

                // path2 repeats path's legs with every sign flipped; this holds in both branches.
                StepSequence path2 = new StepSequence(false, true);
                path2.addStep(
                        new LinearMotionAction(-(output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction(0.0F, -(output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction((output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction(0.0F, (output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                output[output.length - 1 - offset - 2][output[0].length - 4 - offset].type=1;
                output[output.length - 1 - offset - 2][output[0].length - 4 - offset].action = path2;

                leftBlock = false;
            } else {
                StepSequence path = new StepSequence(false, true);
                path.addStep(
                        new LinearMotionAction(-(output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path.addStep(
                        new LinearMotionAction(0.0F, (output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                path.addStep(
                        new LinearMotionAction((output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path.addStep(
                        new LinearMotionAction(0.0F, -(output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                // In this branch the first block starts at column width - 2 - offset, which is
                // column 9 for ring 1 at width 12. Its partner sits at row length - 3 - offset,
                // column offset + 2, which is (16, 3).
                output[i][output[0].length - 2 - offset].type=1;
                output[i][output[0].length - 2 - offset].action = path;

                StepSequence path2 = new StepSequence(false, true);
                path2.addStep(
                        new LinearMotionAction((output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction(0.0F, -(output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction(-(output[0].length - 6 - inset) * 2.0F, 0.0F, 12.0F, 1300.0F, false)
                );
                path2.addStep(
                        new LinearMotionAction(0.0F, (output.length - 5 - inset) * 2.0F, 12.0F, 2700.0F, false)
                );
                output[output.length - 1 - offset - 2][offset + 2].type=1;
                output[output.length - 1 - offset - 2][offset + 2].action = path2;

                leftBlock = true;
            }


        }
        // The middle of the width, as in the other generators.
        centerColumn = output[0].length / 2;
        return output;
    }
}
