/*
 * Builds fixed grids of 30 rows by 17 columns of ActionSlot cells, one layout per stage, and hands
 * them out in order through generate. Each builder first sets every cell to type 1; stages 2 to 6
 * then set open cells to type 0 and mark single cells with larger type values. Stage 5 also
 * attaches LinearMotionAction moves to the middle column. The stage field is shared state:
 * generate builds the current stage and then increments it, isFinished reads it, and resetStage
 * sets it back to 1. generate reads none of its arguments.
 */
package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;

public class StageLevelSequence extends MazeGenerator{
	// The middle of the 17 columns, inside the entry and exit passages at columns 7 to 9.
	int startColumn = 8;
	
	/**
	 * The stage the next generate call builds. Only generate and resetStage change it.
	 */
	int stage = 1;
	
	private ActionSlot[][] buildStage4()
	{
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		for(int r = 0; r < 2; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 2; r < 26; r++){
			for(int c = 3; c < 14; c++){
				slots[r][c].type = 0;
			}
		}
		
		// Setting the four corner cells of the room back to type 1 leaves rows 2 to 25 and columns
		// 3 to 13 open except at the corners.
		slots[2][3].type = 1;
		slots[2][13].type = 1;
		slots[25][3].type = 1;
		slots[25][13].type = 1;
		
		// Types above 1 in these layouts mark particular cells, and each value is set only
		// once.
		slots[21][5].type = 300;
		slots[12][11].type = 300;
		
		slots[4][9].type = 211;
		slots[12][9].type = 212;
		
		// The exit passage runs from the room's last row, 25, to row 29 in the same columns 7 to 9
		// as the entry passage at rows 0 and 1.
		for(int r = 25; r < 30; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		return slots;
	}
	
	private ActionSlot[][] buildStage3()
	{
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		for(int r = 0; r < 2; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 2; r < 12; r++){
			for(int c = 3; c < 14; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[2][3].type = 1;
		slots[2][13].type = 1;
		slots[11][3].type = 1;
		slots[11][13].type = 1;
		
		slots[7][5].type = 35;
		slots[7][11].type = 36;
		
		slots[2][9].type = 204;
		
		// A three-column corridor joins the upper room (rows 2 to 11) to the lower room (rows 16
		// to 25); the type 205 cell at row 15 lies inside it.
		for(int r = 11; r < 16; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 16; r < 26; r++){
			for(int c = 3; c < 14; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[16][3].type = 1;
		slots[16][13].type = 1;
		slots[25][3].type = 1;
		slots[25][13].type = 1;
		
		slots[21][5].type = 37;
		slots[21][11].type = 37;
		
		slots[15][9].type = 205;
		
		for(int r = 25; r < 30; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		return slots;
	}
	
	private ActionSlot[][] buildStage5()
	{
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		for(int r = 0; r < 2; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 2; r < 12; r++){
			for(int c = 1; c < 16; c++){
				slots[r][c].type = 0;
			}
		}
		
		// Row 1, column 9 lies inside the entry passage.
		slots[1][9].type = 207;
		
		// moving blocks alternate their direction row by row
		boolean direction = true;
		for(int r = 3; r < 11; r++){
			LinearMotionAction move;
			if(direction){
				// Each block sits at column 8, and its first argument is 17 minus 6, which is 11.
				// Rows 3, 5, 7 and 9 get -11, and rows 4, 6, 8 and 10 get 11.
				move = new LinearMotionAction(-(slots[0].length - 6), 0, 12, true);
				slots[r][slots[0].length / 2].type = 1;
				slots[r][slots[0].length / 2].action = move;
			}
			else{
				move = new LinearMotionAction(slots[0].length - 6, 0, 12, true);
				slots[r][slots[0].length / 2].type = 1;
				slots[r][slots[0].length / 2].action = move;
			}
			direction = !direction;
		}
		
		// One passage, columns 7 to 9, runs from row 12 to the bottom row; the type 208 cell at
		// row 22, column 8 lies inside it.
		for(int r = 12; r < 30; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[22][8].type = 208;
		
		return slots;
	}
	
	private ActionSlot[][] buildStage2()
	{
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		// Unlike stages 3 to 6, row 0 stays type 1 here; the room covers rows 1 to 13 and columns
		// 2 to 14.
		for(int r = 1; r < 14; r++){
			for(int c = 2; c < 15; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[1][2].type = 1;
		slots[1][14].type = 1;
		
		slots[13][2].type = 1;
		slots[13][14].type = 1;
		
		
		for(int r = 14; r < 18; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 18; r < 20; r++){
			for(int c = 7; c < 13; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 20; r < 23; r++){
			for(int c = 10; c < 13; c++){
				slots[r][c].type = 0;
			}
		}
		
		// i falls by one each row, so the opening shifts one column left per row: columns 10 to 12
		// at row 23, 9 to 11 at row 24, and 8 to 10 at row 25.
		for(int i = 0, r = 23; r < 26; r++, i--){
			for(int c = 10 + i; c < 13 + i; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 26; r < 30; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[19][11].type = 101;
		
		slots[2][5].type = 201;
		slots[8][6].type = 202;
		slots[16][9].type = 203;
		
		
		return slots;
	}
	
	private ActionSlot[][] buildStage6(){
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		// A longer entry passage, rows 0 to 5, leads into a room at rows 6 to 17. Nothing is
		// cleared below it, so rows 18 to 29 stay type 1.
		for(int r = 0; r < 6; r++){
			for(int c = 7; c < 10; c++){
				slots[r][c].type = 0;
			}
		}
		
		for(int r = 6; r < 18; r++){
			for(int c = 3; c < 14; c++){
				slots[r][c].type = 0;
			}
		}
		
		slots[6][3].type = 1;
		slots[6][13].type = 1;
		slots[17][3].type = 1;
		slots[17][13].type = 1;
		
		slots[6][8].type = 209;
		
		return slots;
	}
	
	private ActionSlot[][] buildStage7(){
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		return slots;
	}
	
	private ActionSlot[][] buildStage1()
	{
		ActionSlot[][] slots = new ActionSlot[30][17];
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		return slots;
	}
	
	public void resetStage(){
		stage = 1;
	}
	
	public int getMaxStage(){
		return 9;
	}
	
	@Override
	boolean usesRandom() {
		return true;
	}
	
	public int getRowCount(){
		return 31;
	}
	
	@Override
	public int getCenterColumn(){
		return startColumn;
	}
	
	@Override
	public ActionSlot[][] generate(ChunkGenerator chunk, int cols, int rows,
			int currentEntrance, int itemsLevel, int energyLevel){
		
		ActionSlot[][] slots = null;
		
		// When stage is above 7, no case matches and null is returned, but stage still increments.
		switch(stage){
			case 1:
				slots = buildStage1();
				break;
			case 2:
				slots = buildStage2();
				break;
			case 3:
				slots = buildStage3();
				break;
			case 4:
				slots = buildStage4();
				break;
			case 5:
				slots = buildStage5();
				break;
			case 6:
				slots = buildStage6();
				break;
			case 7:
				slots = buildStage7();
				break;
		}
		
		// Incrementing after building means successive calls return stages 1, 2, 3 and so on.
		stage++;
		
		return slots;
	}
	
	public boolean isFinished(){
		// This becomes true after the seventh generate call since the start or since resetStage.
		return stage > 7;
	}
	
}
