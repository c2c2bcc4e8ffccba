package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.util.RandomHelper;

/**
 * Opens a two cell wide path that shifts across the map row by row and switches sides when it reaches the edge.
 * At most two hazards are placed randomly on the path.
 */
public class ScatterLayout extends MazeGenerator {

	/**
	 * Ends as the column of the last cell opened, which is the right cell of the final row's pair.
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
			if (generator.getCells()[i].type != 0 && generator.getCells()[i].type <= 100)
			{
				finalMap[0][i].type = 1;
			}
			else
			{
				finalMap[0][i].type = 0;
			}
		}

		//Starting point for the x location

		if (currentEntrance < 2) currentEntrance = 2;
		if (currentEntrance > finalMap[0].length - 2) currentEntrance = finalMap[0].length -2;
		// Clamped to 2 through width - 2 so both path cells, startingIndex - 1 and startingIndex,
		// stay inside the map.
		int startingIndex = currentEntrance;

		// Add scattered traps flashing from one side to the other
		boolean isleft = true;



		int numUsed = 0;
		for (int i = 1; i < finalMap.length; i++)
		{
			boolean skip = false;
			// A left pair at width - 2 and a right pair at 2 both open columns width - 3 and width
			// - 2, so the path stays joined across the flip. Because skip holds the index, the
			// next row opens the same columns again.
			if (startingIndex > finalMap[0].length - 2)
			{
				isleft = !isleft;
				startingIndex = 2;
				skip = true;
			}

			if (isleft)
			{
				for (int k = startingIndex - 1; k < startingIndex + 1; k += 1)
				{
					int roll = RandomHelper.randomInt(0,50);

					// numUsed caps hazards at two per chunk, and every other path cell is open.
					if ((roll == 20 || roll == 40) && numUsed < 2) // 20, 40 being our two "lucky" numbers!
					{
						finalMap[i][k].type = RandomHelper.rollEvent(itemsLevel);
						numUsed++;
					}
					else
					{
						finalMap[i][k].type = 0;
					}
					this.centerIndex = k;
				}

			}
			else
			{
				// Mirrors the left case, with the pair moving left as the index grows.
				for (int k = finalMap[0].length - startingIndex - 1; k < finalMap[0].length - startingIndex + 1; k ++)
				{
					int roll = RandomHelper.randomInt(0,50);

					if ((roll == 20 || roll == 40) && numUsed < 2)// 20, 40 being our two "lucky" numbers!
					{
						finalMap[i][k].type = RandomHelper.rollEvent(itemsLevel);
						numUsed++;
					}
					else
					{
						finalMap[i][k].type = 0;
					}
					this.centerIndex = k;
				}

			}
			if (!skip)
			{
				startingIndex++;
			}


		}

		return finalMap;
	}
}
