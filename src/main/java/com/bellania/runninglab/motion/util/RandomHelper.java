/*
 * Random helpers that share one lazily created Random, reseeded from Math.random on every call:
 * ranged ints and floats, a signed float, one of three obstacle codes, and weighted event codes
 * from the OptionsConfig tables, whose totals must be stored in the static fields before
 * rollEvent.
 */
package com.bellania.runninglab.motion.util;

import com.bellania.runninglab.levelselect.OptionsConfig;

import java.util.Random;

public class RandomHelper {
	private static Random random;
	public static int chanceTableTotal, durationTableTotal;
	
	public static float randomSignedInRange(int low, int top) {
		
		int sign = randomInt(0, 1) == 0 ? -1 : 1;
		return randomFloat(low, top)*sign;
	}
	
	public static float randomFloat(float low, float top) {
		if (random == null) {
			random = new Random(Double.doubleToLongBits(Math.random()));
		}
		random.setSeed(Double.doubleToLongBits(Math.random()));
		if (low>top) return 0;

		// The +1 widens the range past top; low 2 and top 5 give values in [2, 6).
		return ((random.nextFloat()*((top-low)+1)) + low);
	}
	
	public static int randomObstacleType() {
		// Four outcomes map to three codes, and both 0 and 3 give 20, so 20 comes up half the
		// time.
		switch (RandomHelper.randomInt(0, 3)) {
		case 0:
			return 20;
		case 1:
			return 35;
		case 2:
			return 36;
		default: return 20;
		}
	}
	
	public static int rollEvent(int eventBonus) {
		int roll = RandomHelper.randomInt(0,100);
		// pick from the duration table, otherwise from the chance table
		if (roll <=60+eventBonus) {
			int roll2 = RandomHelper.randomInt(0,durationTableTotal);
			int initRange = 0;
			for (int i=0; i<OptionsConfig.durationTable.length; i++) {
				// Ranges are inclusive at both ends, so a shared boundary goes to the earlier
				// entry; table {10, 20} maps rolls 0 to 10 to 101 and 11 to 30 to 102.
				if (RandomHelper.inRange(roll2,initRange,initRange+OptionsConfig.durationTable[i])) {
					return 101+i;
				} else {
					initRange = initRange + OptionsConfig.durationTable[i];
				}
			}
			return 101;
		} else {
			int roll3 = RandomHelper.randomInt(0,durationTableTotal);
			int initRange = 0;
			for (int i=0; i<OptionsConfig.chanceTable.length; i++) {
				if (RandomHelper.inRange(roll3, initRange, initRange+OptionsConfig.chanceTable[i])) {
					return 151+i;
				} else {
					initRange = initRange + OptionsConfig.chanceTable[i];
				}
			}
			return 154;
		}
	}
	
	public static int randomInt(int low, int top) {
		if (random == null) {
			random = new Random(Double.doubleToLongBits(Math.random()));
		}
		random.setSeed(Double.doubleToLongBits(Math.random()));
		if (low>top) return 0;
		return (random.nextInt(top-low+1) + low);
	}
	
	public static boolean inRange (int value, int init, int top) {
		if (init<=value && value<=top) return true;
		else return false;
	}
}
