package com.bellania.runninglab.maze;

import com.badlogic.gdx.math.Vector2;
import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.ParallelAction;
import com.bellania.runninglab.motion.actions.steps.PathFollowAction;
import com.bellania.runninglab.motion.actions.steps.RotationAction;

public class MazeLevel extends MazeGenerator{

	int startColumn = 0;
	
	@Override
	boolean usesRandom() {
		return true;
	}
	
	@Override
	public int getCenterColumn(){
		return startColumn;
	}
	
	@Override
	ActionSlot[][] generate(ChunkGenerator chunk, int cols, int rows,
			int currentEntrance, int itemsLevel, int energyLevel){
		
		// Every slot is allocated before any carving, so the later writes never hit a null slot.
		ActionSlot[][] slots = new ActionSlot[rows][cols];
		
		
		for(int r = 0; r < slots.length; r++)
			for(int c = 0; c < slots[r].length; c++)
			{
				slots[r][c] = new ActionSlot();
				slots[r][c].type = 1;
			}
		
		// This copies the chunk's first row into row 0, which needs chunk.getCells().length to be
		// at most cols. Chunk types of 0 or above 100 become 0 and all others become 1.
		for(int i = 0; i < chunk.getCells().length; i++){
			if(chunk.getCells()[i].type == 0 || chunk.getCells()[i].type > 100)
				slots[0][i].type = 0;
			else slots[0][i].type = 1;
			
		}
		
		// This opens row 1 between currentEntrance and the middle column, whichever side is lower,
		// so the two always connect. For example, with 17 columns and currentEntrance 3 it clears
		// columns 3 to 8.
		for(int c = Math.min(currentEntrance, slots[0].length / 2); c < Math.max(currentEntrance + 1, slots[0].length/2 + 1); c++){
			slots[1][c].type = 0;
		}
		
		// This opens the middle column from row 2 down to the last row.
		for(int r = 2; r < slots.length; r++){
			slots[r][slots[0].length/2].type = 0;
		}
		
		// This clears a 13 by 13 square around the centre, which needs at least 13 rows and 13
		// columns so that no index goes out of range. With 17 columns the middle column is 8 and
		// the square spans columns 2 to 14.
		for(int r = slots.length/2 - 6; r < slots.length / 2 + 7; r++){
			for(int c = slots[0].length / 2 - 6; c < slots[0].length / 2 + 7; c++){
				slots[r][c].type = 0;
			}
		}
		
		//corner fill: low rows, low columns
		slots[slots.length/2 - 6][slots[0].length / 2 - 6].type = 1;
		slots[slots.length/2 - 6][slots[0].length / 2 - 5].type = 1;
		slots[slots.length/2 - 5][slots[0].length / 2 - 6].type = 1;
		slots[slots.length/2 - 6][slots[0].length / 2 - 4].type = 1;
		slots[slots.length/2 - 5][slots[0].length / 2 - 5].type = 1;
		slots[slots.length/2 - 4][slots[0].length / 2 - 6].type = 1;
		
		//corner fill: high rows, low columns
		slots[slots.length/2 + 6][slots[0].length / 2 - 6].type = 1;
		slots[slots.length/2 + 6][slots[0].length / 2 - 5].type = 1;
		slots[slots.length/2 + 5][slots[0].length / 2 - 6].type = 1;
		slots[slots.length/2 + 6][slots[0].length / 2 - 4].type = 1;
		slots[slots.length/2 + 5][slots[0].length / 2 - 5].type = 1;
		slots[slots.length/2 + 4][slots[0].length / 2 - 6].type = 1;
		
		//corner fill: low rows, high columns
		slots[slots.length/2 - 6][slots[0].length / 2 + 6].type = 1;
		slots[slots.length/2 - 6][slots[0].length / 2 + 5].type = 1;
		slots[slots.length/2 - 5][slots[0].length / 2 + 6].type = 1;
		slots[slots.length/2 - 6][slots[0].length / 2 + 4].type = 1;
		slots[slots.length/2 - 5][slots[0].length / 2 + 5].type = 1;
		slots[slots.length/2 - 4][slots[0].length / 2 + 6].type = 1;
		
		//corner fill: high rows, high columns
		slots[slots.length/2 + 6][slots[0].length / 2 + 6].type = 1;
		slots[slots.length/2 + 6][slots[0].length / 2 + 5].type = 1;
		slots[slots.length/2 + 5][slots[0].length / 2 + 6].type = 1;
		slots[slots.length/2 + 6][slots[0].length / 2 + 4].type = 1;
		slots[slots.length/2 + 5][slots[0].length / 2 + 5].type = 1;
		slots[slots.length/2 + 4][slots[0].length / 2 + 6].type = 1;
		
		
		
		// The rotation and the path-following run together in one ParallelAction, and that group
		// is attached to a single slot below.
		RotationAction rotAction = new RotationAction(720, 4, 5400, false, false);
		
		ParallelAction group = new ParallelAction(true);
		
		Vector2 in = new Vector2(-4, -4);
		
		group.addAction(new PathFollowAction(in.len(), 360, in.x, in.y, 8, 5000, false, false));
		
		group.addAction(rotAction);
		
		// This slot is offset by 2 rows and 2 columns from the centre, so it lies inside the
		// cleared square. It gets type 33 along with the action group.
		slots[slots.length/2 + 2][slots[0].length / 2 + 2].type = 33;
		slots[slots.length/2 + 2][slots[0].length / 2 + 2].action = group;
		
		// startColumn is set only when generate runs, so getCenterColumn returns 0 until then.
		startColumn = slots[0].length / 2;
		
		return slots;
	}	
	
}
