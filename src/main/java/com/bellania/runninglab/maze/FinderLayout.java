/*
 * Builds one chunk grid of wall and open cells for the runner: a solid block with an entrance row
 * copied from the previous chunk, an open middle column and a cleared square at the center. Four
 * hazard cells in that square each get a combined path-following and rotation action. The layout
 * is fixed, and generate must run before getCenterColumn reports the middle column.
 */
package com.bellania.runninglab.maze;

import com.badlogic.gdx.math.Vector2;
import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.ParallelAction;
import com.bellania.runninglab.motion.actions.steps.PathFollowAction;
import com.bellania.runninglab.motion.actions.steps.RotationAction;

/**
 * Layout with an open middle column and a cleared center area holding four spinning, orbiting hazards.
 */
public class FinderLayout extends MazeGenerator {

	/**
	 * Stays 0 until generate runs, then holds width/2.
	 */
	int centerIndex = 0;

	@Override
	boolean usesRandom() {
		return true;
	}

	@Override
	public int getCenterColumn() {
		return centerIndex;
	}

	@Override
	ActionSlot[][] generate(ChunkGenerator generator, int width, int length, int currentEntrance, int itemsLevel, int energyLevel)
	{
		// Indexed [row][column], with length rows of width columns; every cell starts as type 1
		// and later steps carve type 0 cells out of it.
		ActionSlot[][] finalMap = new ActionSlot[length][width];
		for (int i = 0; i < finalMap.length; i++)
		{
			for (int k = 0; k < finalMap[i].length; k++)
			{
				finalMap[i][k] = new ActionSlot();
				finalMap[i][k].type = 1;
			}
		}

		// Create the openings for the end segments based off the previous one.

		for (int i = 0; i < generator.getCells().length; i++)
		{
			// Types 1 to 100 and negative types from the previous chunk become walls; 0 and
			// anything above 100 stay open. getCells().length must not exceed width.
			if (generator.getCells()[i].type != 0 && generator.getCells()[i].type <= 100)
			{
				finalMap[0][i].type = 1;
			}
			else
			{
				finalMap[0][i].type = 0;
			}
		}

		// Open row 1 between the previous center and the middle column

		for (int i = Math.min(currentEntrance,finalMap[0].length/2); i < Math.max(currentEntrance+1,finalMap[0].length/2 + 1); i++)
		{
			// Both ends are included, whichever side the entrance is on: width 21 (middle 10) with
			// entrance 4 opens columns 4 to 10, and entrance 15 opens 10 to 15.
			finalMap[1][i].type = 0;
		}

		// Keep the middle column open as a safe path
		for (int i = 2; i < finalMap.length; i++)
		{
			// Starts at row 2 because row 1 already joins the entrance to this column.
			finalMap[i][finalMap[0].length/2].type = 0;
		}

		// Clear a 13x13 area around the center

		for (int y = finalMap.length/2 - 6; y < finalMap.length/2 + 7; y++)
		{
			// Offsets -6 to +6 span 13 cells on each axis, so length and width must each be at
			// least 13 or the indices fall outside the grid.
			for (int x = finalMap[0].length/2 - 6; x < finalMap[0].length/2 + 7; x++)
			{
				finalMap[y][x].type = 0;
			}
		}

		// Fill the corners of the cleared area with walls

		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 - 6].type = 1;
		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 - 5].type = 1;
		finalMap[finalMap.length/2 - 5][finalMap[0].length/2 - 6].type = 1;
		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 - 4].type = 1;
		finalMap[finalMap.length/2 - 5][finalMap[0].length/2 - 5].type = 1;
		finalMap[finalMap.length/2 - 4][finalMap[0].length/2 - 6].type = 1;

		// The other three corners repeat the same six cells with the signs of the row and column
		// offsets flipped.
		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 - 6].type = 1;
		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 - 5].type = 1;
		finalMap[finalMap.length/2 + 5][finalMap[0].length/2 - 6].type = 1;
		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 - 4].type = 1;
		finalMap[finalMap.length/2 + 5][finalMap[0].length/2 - 5].type = 1;
		finalMap[finalMap.length/2 + 4][finalMap[0].length/2 - 6].type = 1;

		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 + 6].type = 1;
		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 + 5].type = 1;
		finalMap[finalMap.length/2 - 5][finalMap[0].length/2 + 6].type = 1;
		finalMap[finalMap.length/2 - 6][finalMap[0].length/2 + 4].type = 1;
		finalMap[finalMap.length/2 - 5][finalMap[0].length/2 + 5].type = 1;
		finalMap[finalMap.length/2 - 4][finalMap[0].length/2 + 6].type = 1;

		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 + 6].type = 1;
		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 + 5].type = 1;
		finalMap[finalMap.length/2 + 5][finalMap[0].length/2 + 6].type = 1;
		finalMap[finalMap.length/2 + 6][finalMap[0].length/2 + 4].type = 1;
		finalMap[finalMap.length/2 + 5][finalMap[0].length/2 + 5].type = 1;
		finalMap[finalMap.length/2 + 4][finalMap[0].length/2 + 6].type = 1;

		// Add rotation to create spinning

		RotationAction rot = new RotationAction(1440,4,10000,false,false);
		// Each hazard gets new RotationAction, ParallelAction and Vector2 objects, so no action
		// object is shared between cells.
		ParallelAction action = new ParallelAction(true);
		Vector2 vect = new Vector2(-6,-6);
		// Both components have magnitude 6, so vect.len() is 6√2 ≈ 8.4852, the same value as the
		// literal argument.
		action.addAction(new PathFollowAction(vect.len(),360,vect.x,vect.y,8.4852F,10000,false,false));
		action.addAction(rot);
		// Hazards sit at ±3 rows and columns from the center, inside the cleared square. vect.x
		// has the opposite sign to the row offset and vect.y the opposite sign to the column
		// offset, so offsets (+3,+3) pair with (-6,-6).
		finalMap[finalMap.length/2 + 3][finalMap[0].length/2 + 3].type = 31;
		finalMap[finalMap.length/2 + 3][finalMap[0].length/2 + 3].action = action;

		rot = new RotationAction(1440,4,10000,false,false);
		action = new ParallelAction(true);
		vect = new Vector2(6,-6);
		action.addAction(new PathFollowAction(vect.len(),360,vect.x,vect.y,8.4852F,10000,false,false));
		action.addAction(rot);
		finalMap[finalMap.length/2 - 3][finalMap[0].length/2 + 3].type = 31;
		finalMap[finalMap.length/2 - 3][finalMap[0].length/2 + 3].action = action;

		rot = new RotationAction(1440,4,10000,false,false);
		action = new ParallelAction(true);
		vect = new Vector2(-6,6);
		action.addAction(new PathFollowAction(vect.len(),360,vect.x,vect.y,8.4852F,10000,false,false));
		action.addAction(rot);
		finalMap[finalMap.length/2 + 3][finalMap[0].length/2 - 3].type = 31;
		finalMap[finalMap.length/2 + 3][finalMap[0].length/2 - 3].action = action;

		rot = new RotationAction(1440,4,10000,false,false);
		action = new ParallelAction(true);
		vect = new Vector2(6,6);
		action.addAction(new PathFollowAction(vect.len(),360,vect.x,vect.y,8.4852F,10000,false,false));
		action.addAction(rot);
		finalMap[finalMap.length/2 - 3][finalMap[0].length/2 - 3].type = 31;
		finalMap[finalMap.length/2 - 3][finalMap[0].length/2 - 3].action = action;


		// Set only after the grid is complete, so a getCenterColumn call made earlier returns 0.
		this.centerIndex = finalMap[0].length/2;
		return finalMap;
	}
}
