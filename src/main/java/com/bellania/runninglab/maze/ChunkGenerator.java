/*
 * Builds a maze one chunk at a time. Each generateChunk call chooses a generator strategy by
 * depth: fixed strategies for the first two chunks, then a weighted random pick from the cost
 * table. The call hands that strategy the grid size, an anchor column and perk levels, and can run
 * a tile-variant pass over the result. The strategy's center column becomes the next anchor, and
 * the chunk's last row is kept and exposed through getCells. The constructor sums the three option
 * tables into totals for the random picks, and reset returns depth, anchor and the kept row to
 * their starting state.
 */
package com.bellania.runninglab.maze;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.levelselect.OptionsConfig;
import com.bellania.runninglab.maze.cell.ActionSlot;
import com.bellania.runninglab.motion.util.RandomHelper;

public class ChunkGenerator
{

	/**
	 * Static, and summed anew by every new instance from the cost table.
	 */
	private static int totalSpan;
	public int width;
	public int height;

	private Array<MazeLayout> chunks;
	/**
	 * Keyed by strategy id: -1 is the empty strategy, 100 and 101 serve depths 0 and 1, and 0
	 * upward are the cost-table indices pickStrategy can return.
	 */
	private IntMap<MazeGenerator> strategies;

	/**
	 * -1 means unset; generateChunk swaps any value outside 1..width-2 for a random column before
	 * generating.
	 */
	private int anchorColumn = -1;
	/**
	 * Number of chunks generated since construction or the last reset; it scales the size and
	 * hazard parameters.
	 */
	private int depth = 0;
	/**
	 * Before the first chunk this is a row of width type-1 cells; afterwards it is the last row of
	 * the latest chunk.
	 */
	private ActionSlot[] cells;
	private int entranceX = -1;
	private int entranceY = -1;

	public int getEntranceY()
	{
		return entranceY;
	}

	public int getEntranceX()
	{
		return entranceX;
	}

	private int currentColumn = -1;
	private int chunkCount = 0;

	/**
	 * The RandomHelper totals are static and shared, so every construction overwrites them from
	 * the current option tables.
	 */
	public ChunkGenerator(int width, int height)
	{
		this.width = width;
		this.height = height;

		this.chunks = new Array<MazeLayout>();
		
		totalSpan = 0;
		// Example: costs {3,1,2} give a totalSpan of 6, the upper bound of the roll in
		// pickStrategy.
		for (int i=0; i<OptionsConfig.costTable.length; i++) totalSpan += OptionsConfig.costTable[i];

		RandomHelper.durationTableTotal = 0;
		for (int i = 0; i < OptionsConfig.durationTable.length; i++)
			RandomHelper.durationTableTotal += OptionsConfig.durationTable[i];

		RandomHelper.chanceTableTotal = 0;
		for (int i = 0; i < OptionsConfig.chanceTable.length; i++)
			RandomHelper.chanceTableTotal += OptionsConfig.chanceTable[i];

		this.strategies = new IntMap<MazeGenerator>();
		strategies.put(-1, new EmptyStrategy());
		strategies.put(0, new HazardMazeGenerator(width));
		strategies.put(1, new RandomTrackGenerator());
		strategies.put(2, new ScatterLayout());
		strategies.put(3, new MazeLevel());
		strategies.put(4, new FinderLayout());
		strategies.put(5, new BranchingMazeGenerator());
		strategies.put(6, new Maze());
		strategies.put(7, new CorridorMazeGenerator());
		strategies.put(8, new ObstacleMazeGenerator());
		strategies.put(9, new TimingLayout());
		strategies.put(10, new SymmetricMazeGenerator());
		strategies.put(11, new FlatTrackGenerator());
		strategies.put(100, new OpenMazeGenerator());
		strategies.put(101, new StairMazeGenerator());

		depth = 0;

		setCells(new ActionSlot[width]);
		for (int i = 0; i < this.getCells().length; i++)
		{
			this.getCells()[i] = new ActionSlot();
			this.getCells()[i].type = 1;
		}
	}

	// weighted pick: the roll falls into one of the cost ranges
	int pickStrategy()
	{
		// Each index i owns the range that starts at the sum of earlier costs and is costTable[i]
		// wide. With {3,1,2}, index 0 covers from 0, index 1 from 3 and index 2 from 4, so larger
		// costs are picked more often.
		int choice = RandomHelper.randomInt(0, totalSpan);
		int choiceSum = 0;
		for (int i = 0; i < OptionsConfig.costTable.length; i++)
		{
			if (RandomHelper.inRange(choice, choiceSum, choiceSum + OptionsConfig.costTable[i]))
			{
				return i;
			}
			choiceSum += OptionsConfig.costTable[i];
		}
		// Reached only if the roll lands in no range, for example with an empty table; strategy 0
		// is then used.
		return 0;
	}

	/**
	 * Entrance coordinates are not cleared here; the next depth-0 chunk sets them again.
	 */
	public void reset()
	{

		chunks.clear();
		anchorColumn =-1;
		depth = 0;
		currentColumn = -1;

		for (int i = 0; i < this.getCells().length; i++)
		{
			// This writes through to the last row of the previous chunk, because cells holds that
			// row and not a copy.
			this.getCells()[i].type = 1;
		}

		((HazardMazeGenerator) strategies.get(0)).reset();

	}

	public int getDepth()
	{
		return depth;
	}

	public MazeLayout generateChunk(boolean preview)
	{
		MazeLayout newChunk = new MazeLayout();

		// Int casts truncate toward zero. With sizeFactor 1 and depth 7, maxExtra is (int)1.5 = 1
		// and minExtra is (int)-0.5 = 0. Both keep falling as depth grows.
		int maxExtra = (int) (5 - depth * 0.5f * OptionsConfig.sizeFactor);
		int minExtra = (int) (3 - depth * 0.5f * OptionsConfig.sizeFactor);
		int strategy = -1;

		boolean sideWalls, skipStart = false;
		// This also covers the initial -1, so the first chunk always starts from a random interior
		// column.
		if (anchorColumn < 1 || anchorColumn > this.width-2)
		{
			anchorColumn = RandomHelper.randomInt(1, this.width-2);
		}

		currentColumn = anchorColumn;

		// first chunk: fixed entrance and start flag
		if (depth == 0)
		{
			entranceX= this.width / 2 ;
			// Example: width 9 and height 10 give an entrance at column 4 and y 15.
			entranceY= (int) (height*1.5f) ;
			skipStart =true;
		}

		 // Depth 0 always uses key 100 and depth 1 uses key 101; random picks start at depth 2.
		 if (depth == 0 || depth == 1)
		{
			if (depth == 0)  strategy = 100;
			else if (depth == 1)  strategy = 101;
		}

		
	else
		{
			// later depths pick a weighted random strategy
			strategy = pickStrategy();
		}



		// Placeholder only; both branches below replace it with the strategy's output.
		ActionSlot[][] cells = new ActionSlot[0][0];

		// special case for Hazard Maze.
		if (strategy == 0)
		{
			// These settings are written into one shared hazard generator instance, so they remain
			// until the next strategy-0 chunk overwrites them.
			sideWalls = maxExtra > 0 || minExtra > 0;

			((HazardMazeGenerator) strategies.get(0)).nextSpecialRow = (Math.round(20 - depth * OptionsConfig.sizeFactor)) ;
			((HazardMazeGenerator) strategies.get(0)).maxSpan = Math.round(5* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).baseRow = Math.round(10* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).wallChance = Math.round(90 - depth * 5* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).branchChance = Math.round(3 + depth*2* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).branchLength = Math.round(5 + depth* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).maxRun = Math.round(5 + depth* OptionsConfig.sizeFactor);
			((HazardMazeGenerator) strategies.get(0)).minRun= Math.round(3* OptionsConfig.sizeFactor) ;
			((HazardMazeGenerator) strategies.get(0)).rowGap = Math.round(20 - depth * 0.25f * OptionsConfig.sizeFactor) ;
			// With sizeFactor 1, the rounded value first drops below 5 at depth 63 (20 - 15.75
			// rounds to 4), and from then on it is held at 5.
			if (((HazardMazeGenerator) strategies.get(0)).rowGap < 5) ((HazardMazeGenerator) strategies.get(0)).rowGap = 5;
			((HazardMazeGenerator) strategies.get(0)).shiftChance = Math.round( 60 + depth*5* OptionsConfig.sizeFactor) ;

			((HazardMazeGenerator) strategies.get(0)).skipStart = skipStart;
			
			((HazardMazeGenerator) strategies.get(0)).sideWalls = sideWalls;
			((HazardMazeGenerator) strategies.get(0)).minExtra = minExtra;
			((HazardMazeGenerator) strategies.get(0)).maxExtra = maxExtra;
			
			((HazardMazeGenerator) strategies.get(0)).specialRows = true;
			((HazardMazeGenerator) strategies.get(0)).branching = true;
			((HazardMazeGenerator) strategies.get(0)).shiftEnabled = true;

		}

		// Preview uses a fixed energy level of 20 for the energy chance and passes 0 for both perk
		// levels, so no game state is read.
		if (preview)
		{
			((HazardMazeGenerator) strategies.get(0)).energyChance = Math.round(1 + depth * 0.5f + 20 * 0.1f);

			cells = strategies.get(strategy).generate(
					this, width, height, anchorColumn,
					0,0);

		}
		else
		{
			// The energy level is read once, then used both for the hazard energy chance and as
			// the last generate argument. Example: depth 4 and energy 30 give round(1 + 2 + 3) =
			// 6.
			final int energyLevel = RunningLabGame.getInstance().getGameState().getPerkEnergyLevel();

			((HazardMazeGenerator) strategies.get(0)).energyChance = Math.round(1 + depth * 0.5f + energyLevel * 0.1f);

			cells = strategies.get(strategy).generate(
					this,
					width,
					height,
					anchorColumn,
					RunningLabGame.getInstance().getGameState().getPerkItemsLevel(),
					energyLevel);

		}

		// Only strategies whose usesRandom is true get the tile-variant pass. The empty strategy
		// returns false, so its all-open grid is kept unchanged.
		if (strategies.get(strategy).usesRandom()) cells =  resolveCells(cells);

		// Read after generate because strategies may set their center column while generating; the
		// empty strategy sets it to half the row width.
		anchorColumn = strategies.get(strategy).getCenterColumn();

		// Requires generate to return at least one row; an empty grid would make this index -1 and
		// throw.
		this.setCells(cells[cells.length - 1]);

		// Increment comes last, so this chunk's parameters used the depth from before the
		// increment.
		depth += 1;
		// Chunk depth holds the depth after the increment, so the first chunk gets 1.
		newChunk.depth = depth;
		newChunk.cells = cells;
		return newChunk;
	}

	/**
	 * Stores the array reference itself, so later changes to this row also show through getCells.
	 */
	public void setCells(ActionSlot[] cells)
	{
		this.cells = cells;

	}

	// picks a tile variant for each cell from which of its eight neighbours are open
	public ActionSlot[][] resolveCells(ActionSlot[][] newChunk)
	{

		// Works in place and returns the same array. Types change during the scan, so later cells
		// see variants already given to earlier ones; a cell turned into 0 counts as open for its
		// neighbours.
		for (int y = 0; y < newChunk.length; y++)
		{
			for (int x = 0; x < newChunk[y].length; x++)
			{

				// 0 left, 1 lower left, 2 upper left, 3 below, 4 above, 5 right, 6 lower right, 7 upper right
				boolean open[] = { false, false, false, false, false, false, false, false };
				// Each neighbour always has the same slot index. Adding 3 when a side column is
				// missing keeps the slots aligned and leaves that side closed.
				int z = 0;
				if (x - 1 >= 0)
				{
					// A neighbour counts as open when its type is 0, its type is above 100, or it
					// has any action.
					open[z] = (newChunk[y][x - 1].type == 0 || newChunk[y][x - 1].type > 100
							|| newChunk[y][x - 1].action != null) ? true : false;
					z++;
					open[z] = y + 1 < newChunk.length ? (newChunk[y + 1][x - 1].type == 0
							|| newChunk[y + 1][x - 1].type > 100
							|| newChunk[y + 1][x - 1].action != null) ? true : false : false;
					z++;
					open[z] = y - 1 >= 0 ? (newChunk[y - 1][x - 1].type == 0
							|| newChunk[y - 1][x - 1].type > 100
							|| newChunk[y - 1][x - 1].action != null) ? true : false : false;
					z++;

				}
				else
				{
					z += 3;
				}
				open[z] = y + 1 < newChunk.length ? (newChunk[y + 1][x].type == 0
						|| newChunk[y + 1][x].type > 100
						|| newChunk[y + 1][x].action != null) ? true : false : false;
				z++;
				open[z] = y - 1 >= 0 ? (newChunk[y - 1][x].type == 0
						|| newChunk[y - 1][x].type > 100
						|| newChunk[y - 1][x].action != null) ? true : false : false;
				z++;
				// Every row is assumed to be as wide as row 0.
				if (x + 1 < newChunk[0].length)
				{

					open[z] = (newChunk[y][x + 1].type == 0 || newChunk[y][x + 1].type > 100
							|| newChunk[y][x + 1].action != null) ? true : false;
					z++;
					open[z] = y + 1 < newChunk.length ? (newChunk[y + 1][x + 1].type == 0
							|| newChunk[y + 1][x + 1].type > 100
							|| newChunk[y + 1][x + 1].action != null) ? true : false : false;
					z++;
					open[z] = y - 1 >= 0 ? (newChunk[y - 1][x + 1].type == 0
							|| newChunk[y - 1][x + 1].type > 100
							|| newChunk[y - 1][x + 1].action != null) ? true : false : false;
					z++;
				}
				else
				{
					z += 3;
				}

				// Only closed cells with type below 30 are given a variant here; other cells
				// take only the four corner variants in the else chains below.
				if (newChunk[y][x].type != 0 && newChunk[y][x].type < 30)
				{
					// A cell whose eight neighbours are all open gets a random obstacle type, but only
					// while it still has the default type 1 and no action.
					if (open[0] && open[1] && open[2] && open[3] && open[4] && open[5] && open[6] && open[7]
							&& newChunk[y][x].type == 1 && newChunk[y][x].action == null)
						newChunk[y][x].type = (RandomHelper.randomObstacleType());

					else if (open[3] && open[6] && open[5] && !open[4] && !open[2] && !open[0]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (3);

					else if (open[0] && open[2] && open[4] && !open[3] && !open[6] && !open[5]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (5);
					else if (open[0] && open[1] && open[3] && !open[4] && !open[7] && !open[5]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (2);
					else if (open[4] && open[7] && open[5] && !open[0] && !open[1] && !open[3]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (4);

					else if (open[0] && open[2] && open[4] && open[7] && open[5] && !open[3]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (16);

					else if (open[0] && open[1] && open[3] && open[6] && open[5] && !open[4]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (18);

					else if (open[3] && open[6] && open[5] && open[7] && open[4] && !open[0]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (17);

					else if (open[3] && open[1] && open[0] && open[2] && open[4] && !open[5]
							&& newChunk[y][x].action == null)
						newChunk[y][x].type = (19);

					else if (newChunk[y][x].action == null && open[0] && !open[1] && open[2]
							&& open[3] && open[4] && open[5] && open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (!open[0] && open[1] && open[2] && open[3] && open[4] && open[5]
							&& open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && !open[2] && open[3] && open[4] && open[5]
							&& open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && open[2] && !open[3] && open[4] && open[5]
							&& open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && open[2] && open[3] && !open[4] && open[5]
							&& open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && open[2] && open[3] && open[4] && !open[5]
							&& open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && open[2] && open[3] && open[4] && open[5]
							&& !open[6] && open[7])
						newChunk[y][x].type = 0;
					else if (open[0] && open[1] && open[2] && open[3] && open[4] && open[5]
							&& open[6] && !open[7])
						newChunk[y][x].type = 0;

					else if (newChunk[y][x].action == null && !open[3] && !open[0] && !open[5] && !open[4])
						newChunk[y][x].type = (6);
				}
				else if (open[0] && open[2] && open[4] && !open[3] && open[6] && !open[5])
					newChunk[y][x].type = (5);
				else if (open[1] && !open[3] && !open[0] && open[4] && open[7] && open[5])
					newChunk[y][x].type = (4);
				else if (!open[0] && open[2] && !open[4] && open[3] && open[6] && open[5])
					newChunk[y][x].type = (3);
				else if (open[0] && open[1] && open[3] && !open[5] && open[7] && !open[4])
					newChunk[y][x].type = (2);
			}

		}

		return newChunk;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public ActionSlot[] getCells()
	{
		return cells;
	}

}
