package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.actions.steps.LinearMotionAction;

/**
 * Layout with side walls, short inner walls on every third row and a row of moving walls in the middle.
 */
public class TimingLayout extends MazeGenerator {

	int centerIndex = 0;

	@Override
	boolean usesRandom() {
		return false;
	}

	@Override
	public int getCenterColumn() {
		return centerIndex;
	}

	@Override
	ActionSlot[][] generate(ChunkGenerator generator, int width, int length, int currentEntrance, int itemsLevel, int energyLevel)
	{
		ActionSlot[][] finalMap = new ActionSlot[length][width];
		// Cycles 0, 1, 2 per row. Inner walls go only where it is 0, meaning rows 3, 6, 9 and so
		// on below length - 2.
		int wallBoost = 0;
		for (int i = 0; i < finalMap.length; i++)
		{
			for (int k = 0; k < finalMap[i].length; k++)
			{
				finalMap[i][k] = new ActionSlot();
				// Columns 0 and width - 1 are walls on every row.
				if (k == 0 || k == finalMap[i].length - 1)
				{
					finalMap[i][k].type = 1;
				}
				else if (i > 2 && i < finalMap.length - 2 && (k == 1 || k == finalMap[i].length - 2) && wallBoost == 0)
				{
					finalMap[i][k].type = 1;
				}
				else
				{
					finalMap[i][k].type = 0;
				}
			}
			wallBoost++;
			if (wallBoost > 2) wallBoost = 0;
		}

		// Create the openings for the end segments based off the previous one.

		for (int i = 0; i < generator.getCells().length; i++)
		{
			if (generator.getCells()[i].type != 0 && generator.getCells()[i].type <= 100)
			{
				finalMap[0][i].type = 1;
			}
			else
			{
				finalMap[0][i].type = 0;
			}
		}

		// Add walls moving from top of the map to the bottom in the middle

		for (int i = 2; i < generator.getCells().length - 2; i++)
		{
			// The second argument is -(length - 8), for example -12 for a length of 20.
			LinearMotionAction action = new LinearMotionAction(0,-(finalMap.length - 8),12,true);
			finalMap[finalMap.length/2][i].type = 1;

			finalMap[finalMap.length/2][i].action = action;
		}

		// Stores length / 2, the row holding the moving walls.
		this.centerIndex = finalMap.length/2;
		return finalMap;
	}
}
