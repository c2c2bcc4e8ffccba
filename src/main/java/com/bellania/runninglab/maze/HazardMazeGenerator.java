/*
 * Carves a random walking path down a grid that starts fully solid, building one row at a time and
 * then adding items, energy balls, rotating traps, horizontal runs, climbing detours, side
 * branches and widened rows, each controlled by the public tuning fields. The column m is the
 * walker: on each row it may step left or right and opens its cell, while the optional features
 * move m and sometimes move r back or forward. The three try-place helpers share per-call counters
 * and position arrays that generate resets before the walk, so their spacing checks only compare
 * placements within one chunk. corridorFlag and rowGap hold back new shifts and branches for some
 * rows after one fires. The walker's final column is kept in currentCol and returned by
 * getCenterColumn.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.RotationAction;
import com.bellania.runninglab.motion.util.RandomHelper;

public class HazardMazeGenerator extends MazeGenerator
{
    /**
     * Row at or after which the next special row may fire; generate does not reset it between
     * calls and only lifts it to baseRow+1 when it is at or below baseRow.
     */
    public int nextSpecialRow;
    /**
     * Number of rows that must pass after corridorFlag is first recorded before shifts and
     * branches may start again.
     */
    public int rowGap;
    /**
     * Walker column left at the end of the last generate call.
     */
    private int currentCol;
    /**
     * The variant argument is not stored; all tuning comes from the public fields.
     */
    public HazardMazeGenerator(int variant)
    {
    }
    /**
     * Records (x, y) and returns true only when the slot count, the random roll and the spacing
     * test all pass; the caller then writes the item type into the cell.
     */
    private boolean tryPlaceItem(int x,int y)
    {
        // At most two items per call to generate, because itemX and itemY hold two entries. Each
        // try passes with a roll of 0 to 7.
        if(itemCount>=2 || RandomHelper.randomInt(0,100)>7)
            return false;
        for(int i=0;i<itemCount;i++)
        {
            // A new item is refused when it falls strictly within 6 cells on both axes of an
            // earlier one; a gap of exactly 7 is allowed.
            if(itemX[i]+7>x && itemX[i]-7< x && itemY[i]+7 > y && itemY[i]-7 <  y)
                return false;
        }
        itemX[itemCount]=x;
        itemY[itemCount]=y;
        itemCount++;
        return true;
    }
    /**
     * Same pattern as tryPlaceItem with a 0 to 6 pass roll; a trap is also refused when it lies
     * within 3 columns of an earlier one.
     */
    private boolean tryPlaceTrap(int x,int y)
    {
        if(trapCount>=2||RandomHelper.randomInt(0,100)>6)
            return false;
        for(int i=0;i<trapCount;i++)
        {
            // Overlap test runs on the stored y, which is row+3: the cleared areas, five rows
            // each, overlap when the two trap rows are less than 5 apart.
            if(trapX[i]+4 > x && trapX[i]-4 < x && trapY[i]+5 > y+3 && trapY[i]-5 < y+3 )
                return false;
        }
        trapX[trapCount]=x;
        // Stored as row+3 to match the cell generate turns into the rotating trap at a[r+3][m].
        trapY[trapCount]=y+3;
        trapCount++;
        return true;
    }
    private boolean tryPlaceEnergy(int x,int y,int energyLevel)
    {
        int maxEnergy=1;
        // Only an energyLevel of exactly 20 allows a second energy ball; the arrays hold two.
        if(energyLevel==20)
            maxEnergy=2;
        // energyChance is compared against a 0..100 roll, so 100 or more always passes this check.
        if(energyCount>=maxEnergy || RandomHelper.randomInt(0,100)>energyChance )
            return false;
        // A ball is refused when it lies within 6 columns and within 4 rows of an earlier ball.
        for(int i=0;i<energyCount;i++)
        {
            if(energyX[i]+7 > x && energyX[i]-7<x && energyY[i]+5> y && energyY[i]-5 < y)
                return false;
        }
        energyX[energyCount]=x;
        energyY[energyCount]=y;
        energyCount++;
        return true;
    }
    /**
     * Does nothing; the per-chunk counters and arrays are reset inside generate instead.
     */
    void reset()
    {
    }

    @Override
    boolean usesRandom() {
        return true;
    }


    /**
     * Trap, item and energy positions for the chunk being built; generate replaces each pair with
     * fresh two-slot arrays and zeroes its count.
     */
    private int[]trapX;
    private int[]trapY;
    private short trapCount=0;

    private int[]itemX;
    private int[]itemY;
    private short itemCount=0;

    private int[]energyX;
    private int[]energyY;
    private short energyCount=0;
    /**
     * When true, row 0 is left solid instead of copying the previous chunk's last row.
     */
    public boolean skipStart;
    public int energyChance;
    public boolean shiftEnabled;
    public int shiftChance;
    /**
     * minRun and maxRun bound the step count of shift and special-row runs; maxRun also caps a
     * branch's length in columns.
     */
    public int maxRun;
    public int minRun;
    /**
     * Threshold against a 0..100 roll for opening the cell below a run step, making runs two rows
     * tall in places.
     */
    public int wallChance;
    /**
     * Enables widening of the current row beside the walker, by at most two cells on each side.
     */
    public boolean sideWalls;
    public int maxExtra;
    public int minExtra;
    public boolean specialRows;
    /**
     * A detour climbs back randomInt(maxSpan, baseRow) rows; baseRow also sets the lowest row
     * nextSpecialRow may hold.
     */
    public int baseRow;
    public int maxSpan;
    /**
     * branchChance is a threshold against a 0..100 roll; a branch lasts randomInt(branchLength/3,
     * branchLength) rows before the walk returns to where it split.
     */
    public boolean branching;
    public int branchChance;
    public int branchLength;
    @Override
    int getCenterColumn() {
        return currentCol;
    }

    @Override
    ActionSlot[][] generate(ChunkGenerator region, int columns, int rows,int startCol,int itemsLevel, int energyLevel)
    {
        // Every cell starts solid (type 1); only cells the walk touches become 0 or an item,
        // energy or trap type.
        ActionSlot[][] a =new ActionSlot[rows][columns];
        for (int i = 0; i < a.length; i++) {
            for (int k = 0; k < a[i].length; k++) {
                a[i][k] = new ActionSlot();
                a[i][k].type=1;
            }
        }
        // The walker begins at the column passed in as startCol.
        int m=startCol;

        if(!skipStart) {
            for (int i = 0; i < region.getCells().length; i++) {

                // Row 0 copies the previous chunk's last row: a zero or above-100 (item or energy) cell
                // there becomes open here, so the path joins across chunks.
                if (region.getCells()[i].type == 0 || region.getCells()[i].type > 100) {
                    a[0][i].type = 0;
                }
                else
                    a[0][i].type = 1;
            }
        }
            // Fresh arrays each call, so spacing checks never see a previous chunk's placements.
            itemCount=0;
            itemX =new int[2];
            itemY =new int[2];

            trapCount=0;
            trapX =new int[2];
            trapY =new int[2];

            energyCount=0;
            energyX =new int[2];
            energyY =new int[2];
            // continueCorridor marks an active branch; lastCorridor is the row where corridorFlag
            // was first seen, or -1 when none is pending.
            boolean continueCorridor=false;
            int lastCorridor=-1;
            boolean corridorFlag=false;
            int branchRow =0,branchCol =0,branchCounter=0;
            if(nextSpecialRow <=baseRow)
                nextSpecialRow =baseRow+1;
            // r is also moved by traps, special rows and branches, so rows may be skipped or built
            // again.
            for (int r = 1; r < a.length; r++) {
                if(skipStart && r==0)
                    r++;
                // Case 0 steps left and case 2 steps right, each only when the cell two columns
                // over is not open, so the path does not run into an open cell beside it; the
                // vacated cell is opened. Case 1 keeps the column unless its cell is already open,
                // then steps left, or right when m is 1.
                switch (RandomHelper.randomInt(0, 2)) {
                    case 0:
                        if (m > 1) {
                            if (a[r][m - 2].type != 0) {
                                a[r][m].type = 0;
                                m--;
                            }
                        }
                        break;
                    case 2:
                        if (m < a[0].length - 2) {
                            if (a[r][m + 2].type != 0) {
                                a[r][m].type = 0;
                                m++;
                            }
                        }
                        break;
                    case 1:
                        if (a[r][m].type == 0)
                        {
                            if (m > 1)
                                m--;
                            else
                                if (m < a[0].length - 2)
                                m++;
                        }
                        break;
                }
                // The last row never gets items or energy, only an opening.
                if (r < a.length - 1) {
                    if (tryPlaceItem(m, r)) {
                        // Item cells get a rolled type and energy balls use 300. Both stay above
                        // zero, so they read as occupied; 300 is above the 100 limit that row 0
                        // treats as open.
                        a[r][m].type = RandomHelper.rollEvent(itemsLevel);
                    } else if (tryPlaceEnergy(m, r,energyLevel))
                        a[r][m].type = 300;
                    else
                        a[r][m].type =0;
                }
                else
                    a[r][m].type =0;
                // A shift runs randomInt(minRun, maxRun) steps toward the middle from near an
                // edge; e.g. width 20 and m 3: 3 is at most 10, so the run goes right, moving only
                // while column m+2 is not open and stopping at width-2.
                if(shiftEnabled)
                {
                    // Only near an edge: m<5 or m>width-5.
                    if(!corridorFlag && r>2&& RandomHelper.randomInt(0,100)<= shiftChance && (m<5 || m> a[0].length -5) )
                    {
                        if(m<=a[0].length/2) {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                if (m < a[0].length - 2) {
                                    if(a[r][m+2].type!=0)
                                        m++;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        if(a[r + 2][m].type!=0)
                                            a[r+1][m].type = 0;
                                    }
                                }
                            }
                        }
                        else
                        {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                // Left runs stop moving at column 3; each step opens the cell
                                // below on a wallChance roll only when the cell two rows down is
                                // still solid.
                                if (m > 3) {
                                    if(a[r][m-2].type!=0)
                                        m--;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        if(a[r + 2][m].type!=0)
                                            a[r+1][m].type = 0;
                                    }
                                }
                            }
                        }
                        corridorFlag =true;
                    }
                }
                // rotating trap three rows ahead, with the area around it cleared
                if(r>=5 && r<=a.length-7 && m>=5 && m<=a[0].length-5 && tryPlaceTrap(m, r))
                {
                    // The trap cell keeps a non-zero type so it holds the rotation action,
                    // while the ring around it is cleared.
                    a[r+3][m].type=31;
                    a[r+3][m].action=new RotationAction(360f, RandomHelper.randomFloat(1,5), false, true);
                    // The cleared cells surround the trap from row r+1 to r+5, two columns either
                    // side at the middle rows. The bounds r<=rows-7 and 5<=m<=width-5 keep every
                    // write, including the one at r+6, inside the grid.
                    a[r+1][m-1].type=0;
                    a[r+1][m].type=0;
                    a[r+1][m+1].type=0;
                    a[r+2][m+2].type=0;
                    a[r+2][m+1].type=0;
                    a[r+2][m].type=0;
                    a[r+2][m-1].type=0;
                    a[r+2][m-2].type=0;
                    a[r+3][m+2].type=0;
                    a[r+3][m+1].type=0;
                    a[r+3][m-1].type=0;
                    a[r+3][m-2].type=0;
                    a[r+4][m+2].type=0;
                    a[r+4][m+1].type=0;
                    a[r+4][m].type=0;
                    a[r+4][m-1].type=0;
                    a[r+4][m-2].type=0;
                    a[r+5][m-1].type=0;
                    a[r+5][m].type=0;
                    a[r+5][m+1].type=0;
                    // Jumps the walker past the trap area; with the loop's own increment the next
                    // row built is r+7, and the opened r+6 cell sits under the ring's bottom cell
                    // at column m.
                    r+=6;
                    a[r][m].type=0;
                }
                // Fires only when the walker is near an edge (m<=5 or m>=width-5); otherwise it is
                // retried 5 rows later.
                if(specialRows && r>= nextSpecialRow &&r<=a.length-3) {

                    if (m>5 && m<a[0].length-5)
                    {
                        nextSpecialRow +=5;
                    }
                    else {
                        // Once fired, the next special row is pushed 20 to 30 rows further on.
                        nextSpecialRow = RandomHelper.randomInt(nextSpecialRow +20, nextSpecialRow +30);
                        boolean right=false;
                        // Near the right edge the run goes left, otherwise right; right is set
                        // only when the right-hand run makes at least one step.
                        if(m>5) {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                if (m > 3) {
                                    if(a[r][m-2].type!=0)
                                        m--;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        if(a[r + 2][m].type!=0)
                                            a[r+1][m].type = 0;
                                    }
                                }
                            }

                        }
                        else {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                if (m < a[0].length - 2) {
                                    if(a[r][m+2].type!=0)
                                        m++;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        if(a[r + 2][m].type!=0)
                                            a[r+1][m].type = 0;
                                    }
                                }
                                right=true;
                            }
                        }
                        // The detour climbs one row, then up to x-1 more with the same step rule,
                        // opening each cell. E.g. r 40 and x 5: r goes to 39 and then 35, a second
                        // run is carved on row 35, r returns to 36 and the main loop continues
                        // from 37, so rows 37 to 40 are built again.
                        if(r>0)
                        r--;
                        a[r][m].type=0;
                        int x= RandomHelper.randomInt(maxSpan, baseRow);
                        for (int i = 0; i <x-1 && r>0; i++)
                        {
                            r--;
                            switch (RandomHelper.randomInt(0, 2)) {
                                case 0:
                                    if (m > 1) {
                                        if (a[r][m - 2].type != 0) {
                                            a[r][m].type = 0;
                                            m--;
                                        } }
                                    break;
                                case 2:
                                    if (m < a[0].length - 2) {
                                        if (a[r][m + 2].type != 0) {
                                            a[r][m].type = 0;
                                            m++;
                                        }}
                                    break;
                                case 1:
                                    if (a[r][m].type == 0)
                                    {
                                        if (m > 1)
                                            m--;
                                        else
                                            if (m < a[0].length - 2)
                                                m++;
                                    }
                                    break;
                            }
                            a[r][m].type=0;
                        }
                        // The second run heads the same way as the first but moves on every step
                        // without checking neighbours, and opens the cell below on a wallChance
                        // roll whatever lies two rows down.
                        if(right) {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                if (m < a[0].length - 2) {
                                    m++;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        a[r+1][m].type = 0;
                                    }
                                }
                            }

                        }
                        else {
                            int t= RandomHelper.randomInt(minRun, maxRun);
                            for (int i = 0; i < t; i++) {
                                if (m > 2) {
                                    m--;
                                }
                                a[r][m].type=0;

                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        a[r+1][m].type = 0;
                                    }
                                }
                            }
                        }
                        r++;
                        a[r][m].type=0;
                        corridorFlag =true;
                    }
                }
                // A branch starts only when none is active and corridorFlag is clear: a side run
                // of randomInt(0, maxRun) cells goes right or left from m with its own item and
                // energy tries, and the walker carries on from the run's end.
                if (branching) {
                    if (!continueCorridor && RandomHelper.randomInt(0, 100) <= branchChance && !corridorFlag)
                    {
                        branchCounter=RandomHelper.randomInt(branchLength / 3, branchLength);
                        int br=m;
                        if(RandomHelper.randomInt(0,100)>50)
                        {
                            int t=RandomHelper.randomInt(0,maxRun);
                            for(int i=0;i<t;i++)
                            {
                                if (br < a[0].length - 2)
                                {
                                    br++;
                                }

                                if (r < a.length - 1) {
                                    if (tryPlaceItem(br, r)) {
                                        a[r][br].type = RandomHelper.rollEvent(itemsLevel);
                                    } else if (tryPlaceEnergy(br, r,energyLevel))
                                        a[r][br].type = 300;
                                    else
                                        a[r][br].type = 0;
                                } else
                                    a[r][br].type = 0;


                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        a[r + 1][br].type = 0;
                                    }
                                }

                            }
                        }
                        else
                        {
                            int t=RandomHelper.randomInt(0,maxRun);
                            for(int i=0;i<t;i++)
                            {
                                if (br > 1)
                                {
                                    br--;
                                }

                                if (r < a.length - 1) {
                                    if (tryPlaceItem(br, r)) {
                                        a[r][br].type = RandomHelper.rollEvent(itemsLevel);
                                    } else if (tryPlaceEnergy(br, r,energyLevel))
                                        a[r][br].type = 300;
                                    else
                                        a[r][br].type = 0;
                                } else
                                    a[r][br].type = 0;


                                if (r + 2 < a.length) {
                                    if (RandomHelper.randomInt(0, 100) <= wallChance) {
                                        a[r + 1][br].type = 0;
                                    }
                                }

                            }
                        }
                        branchRow =r;
                        branchCol =m;
                        corridorFlag =true;
                        continueCorridor=true;
                        m=br;
                    }
                    else
                    {
                        // With no branch active this only counts down below zero. During a branch
                        // it reaches zero after the rolled number of rows; e.g. a branch at row 10
                        // with counter 4: rows 11 to 14 follow the branch, then r returns to 10
                        // and m to the split column, so rows 11 onward are rebuilt from the
                        // original path.
                        branchCounter--;
                        if(branchCounter ==0)
                        {
                            r= branchRow;
                            m= branchCol;
                            branchCol =m;
                            continueCorridor=false;
                        }
                    }
                }

                if(sideWalls && r>0)
                {
                    // wallCounter is minExtra plus a roll from 0 to maxExtra-minExtra+1; tries
                    // alternate, starting on the left.
                    int wallCounter= RandomHelper.randomInt(0,maxExtra-minExtra+1)+minExtra, side=0,offsetRight=0,offsetLeft=0;
                    while (wallCounter>0)
                    {
                        if(side==1) {
                            if (m+offsetRight+1 < a[0].length-1) {
                                if (a[r][m + 2].type != 0) {
                                    a[r][m + offsetRight + 1].type = 0;
                                    offsetRight++;
                                }
                            }
                        }
                        else
                        {
                            // The test looks at m-2 (or m+2) rather than the next cell out, so
                            // each side opens at most two cells and opens none when that cell was
                            // already open.
                            if (m-offsetLeft-1 > 0) {
                                if (a[r][m - 2].type != 0) {
                                    a[r][m - offsetLeft - 1].type = 0;
                                    offsetLeft++;
                                }
                            }
                        }
                        // side flips and wallCounter drops on every try, whether or not a cell
                        // opened.
                        side=side^1;
                        wallCounter--;
                    }
                }

                // The row where corridorFlag is first seen is recorded, and the flag clears once r
                // reaches that row plus rowGap. E.g. rowGap 6 and a shift on row 20: the flag
                // clears at the end of row 26, so row 27 may shift or branch again.
                if(corridorFlag)
                {
                    if(lastCorridor==-1)
                        lastCorridor=r;
                    else
                    {
                        if(rowGap+ lastCorridor<=r)
                        {
                            corridorFlag =false;
                            lastCorridor=-1;
                        }
                    }
                }
            }
            // The walker's final column, returned by getCenterColumn.
            currentCol = m;
            return a;
    }
}
