/*
 * Builds a chunk shaped as a walled corridor: the outer columns are solid, alternate rows add
 * inner side walls, and a column of solid blocks carrying motion actions runs down the middle. Row
 * 0 is copied from the previous chunk's cells so the path joins across chunks. generate sets
 * centerColumn at its end, and getCenterColumn returns it.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;

public class CorridorMazeGenerator extends MazeGenerator
{
    @Override
    boolean usesRandom() {
        return true;
    }
    int centerColumn =0;
    @Override
    public int getCenterColumn() {
        return centerColumn;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator region, int columns, int rows, int startCol, int itemsLevel, int energyLevel)
    {
        ActionSlot[][] a =new ActionSlot[rows][columns];
        // flag starts false and flips after every row, so the inner walls at columns 1 and width-2
        // appear only on odd rows from 3 up to rows-3.
        boolean flag=false;
        for (int i = 0; i < a.length; i++) {
            for (int k = 0; k < a[i].length; k++)
            {
                a[i][k]=new ActionSlot();
                if(k == 0 || k == a[i].length-1)
                {
                    a[i][k].type=1;
                }
                else
                {
                    if(i>2 && i<a.length-2 && (k == 1 || k == a[i].length-2) && flag)
                    a[i][k].type=1;
                    else
                    a[i][k].type=0;
                }
            }
            flag=!flag;
        }

        // The region's cell count must not exceed columns, since each of its cells is written into
        // row 0 at the same index; a zero or above-100 cell opens that row-0 cell.
        for (int i = 0; i < region.getCells().length; i++) {
            if (region.getCells()[i].type == 0 || region.getCells()[i].type > 100) {
                a[0][i].type = 0;
            }
            else
                a[0][i].type=1;
        }


        boolean corridor = true;
        for (int i = 2; i < a.length-1; i++)
        {
            if(corridor) {
                // Rows 2 to rows-2 each get a solid middle block whose first motion argument
                // alternates between -(width-4) and width-4, starting negative; e.g. with 9
                // columns, column 4 gets -5, 5, -5 and so on.
                a[i][a[0].length / 2].action = new LinearMotionAction(-(a[0].length-4), 0f, 12f, true);
                a[i][a[0].length/2].type =1;
            }
            else {
                a[i][a[0].length / 2].action = new LinearMotionAction(a[0].length -4, 0f,12f, true);
                a[i][a[0].length/2].type =1;
            }
            corridor =!corridor;
        }
        // The middle column, where the next chunk opens its path.
        centerColumn = a[0].length/2;
            return a;
    }
}
