package com.bellania.runninglab.maze;

import com.bellania.runninglab.maze.cell.ActionSlot;

/**
 * Strategy that produces a chunk where every cell is a plain open cell with type 0, so no tile
 * resolution pass is needed.
 */
public class EmptyStrategy extends MazeGenerator
{

	@Override
	   boolean usesRandom() {
		return false;
	}

	int midpoint = 0;

		@Override
		   public int getCenterColumn()
		   {
		      return midpoint;
		   }

	@Override
	   ActionSlot[][] generate(final ChunkGenerator chunk, int width, int height, final int anchorColumn, int itemsLevel, final int energyLevel)
	   {

		      ActionSlot[][] cells = new ActionSlot[height][width];

			
				for(int y=0; y<cells.length; y++)
				{
					for (int x=0; x < cells[y].length; x++)
					{
					  cells[y][x] = new ActionSlot();
					  cells[y][x].type = 0;

				  }
				  }

		
		      // Centre of the row width, e.g. width 7 gives column 3; reads row 0, so height must
		      // be at least 1.
		      midpoint = cells[0].length/2;
		
		return cells;
	}
	

}
