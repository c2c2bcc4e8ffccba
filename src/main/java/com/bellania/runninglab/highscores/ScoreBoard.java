/*
 * Keeps two score lists for the game in static fields behind a lazily created singleton: a top
 * list saved through StringCipher to one local file and a local list saved as plain JSON to
 * another. The constructor loads both, and a load that finds no file or fails writes the list back
 * so the file exists. Each change to the top list runs sort, overused-name removal, trim to
 * MAX_SCORES and save, in that order. Entries named PLAYER_ID stand for the player and are swapped
 * for a display name only on read.
 */
package com.bellania.runninglab.highscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.bellania.runninglab.dialogs.StringCipher;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

public class ScoreBoard {

	public static final int MAX_SCORES = 100;
	// max occurance of names of others
	public static final int MAX_NAME_OCCURANCE = 10;
	/**
	 * Cap on how many distinct non-player names getUserNames returns.
	 */
	public static final int MAX_NAMES_APPEAR = 4;
	/**
	 * Name stored on the player's own entries; getPlayerScore searches for it and renameIfPlayer
	 * replaces it.
	 */
	private static final String PLAYER_ID = "1395dbd4-b5ad-11e7-abc4-cec278b6b50a";
	private static final String TOPSCORE_FILE = "6ce6c5836e065f037aef83732066dcbc4011db0d.json";
	private static final String LOCALSCORE_FILE = "0c76382febddb3838e33e14316a46cd68997a511.json";

	private static ScoreBoard instance;
	/**
	 * Static, but set only by the constructor, which getInstance runs once, so these lists hold
	 * the single instance's state.
	 */
	private static ArrayList<ScoreEntry> topScores;
	private static ArrayList<ScoreEntry> localScores;

	//region constructor

	private ScoreBoard() {
		topScores = new ArrayList<>();
		localScores = new ArrayList<>();
		loadTopScores();
		loadLocalScores();
	}

	//endregion

	//region loaders

	private void loadLocalScores() {
		// Stays false when the file is missing or reading throws, and that makes the method write
		// the current list back to disk.
		boolean success = false;
		if (Gdx.files.local(LOCALSCORE_FILE).exists()) {
			try {
				localScores.clear();
				ScoreEntry newScore;
				JsonReader reader = new JsonReader();
				JsonValue root = reader.parse(Gdx.files.local(LOCALSCORE_FILE));
				// A root that is not an array leaves the list empty but still counts as a
				// successful load.
				if (root != null && root.isArray()) {
					for (int i = 0; i < root.size; i++) {
						JsonValue nextEntry = root.get(i);
						// Each element needs a NAME string and a SCORE long; a bad element throws,
						// is caught below, and entries already added stay in the list and are
						// saved back.
						newScore = new ScoreEntry(nextEntry.getString("NAME"), nextEntry.getLong("SCORE"));
						localScores.add(newScore);
					}
				}
				sortScores(localScores);
				trimTopScores(MAX_SCORES);
				success = true;
			} catch (Exception e) {
				success = false;
			}
		}

		if (!success) {
			saveLocalScores();
		}
	}

	private void loadTopScores() {
		boolean success = false;
		if (Gdx.files.local(TOPSCORE_FILE).exists()) {
			try {
				topScores.clear();
				ScoreEntry newScore;
				JsonReader reader = new JsonReader();
				// The same (short) 4 argument must be passed to encryptAndStore in saveScores, or
				// the saved file cannot be read back.
				JsonValue root = reader.parse(StringCipher.decryptString(Gdx.files.local(TOPSCORE_FILE),
						(short) 4));
				if (root != null && root.isArray()) {
					for (int i = 0; i < root.size; i++) {
						JsonValue nextEntry = root.get(i);
						newScore = new ScoreEntry(nextEntry.getString("NAME"), nextEntry.getLong("SCORE"));
						topScores.add(newScore);
					}
				}
				sortScores(topScores);
				// Sorting first makes name removal keep the first ten occurrences in sorted order;
				// trimming last lets lower entries fill the freed places up to 100.
				removeOverusedNames(MAX_NAME_OCCURANCE);
				trimTopScores(MAX_SCORES);
				success = true;
			} catch (Exception e) {
				success = false;
			}
		}

		if (!success) {
			saveScores();
		}
	}

	//endregion

	//region savers

	private void saveScores() {
		// Sorted so the MAX_SCORES entries written are the first in sort order.
		sortScores(topScores);
		StringWriter stringWriter = new StringWriter();
		JsonWriter json = new JsonWriter(stringWriter);
		try {
			json.array();
			for (int i = 0; i < MAX_SCORES && i < topScores.size(); i++) {
				json.object();
				json.name("NAME");
				json.value(topScores.get(i).getName());
				json.name("SCORE");
				json.value(topScores.get(i).getScore());
				json.pop();
			}
			json.pop();
			json.close();
			StringCipher.encryptAndStore(stringWriter.getBuffer().toString(), Gdx.files.local(TOPSCORE_FILE),
					(short) 4);
		} catch (IOException e) {
			// An IOException is only printed; the in-memory list keeps its entries.
			e.printStackTrace();
		}
	}

	//endregion

	//region remover, trimmers

	private void trimLocalScores(int total) {
		while (localScores.size() > total) {
			localScores.remove(localScores.size() - 1);
		}
	}

	/**
	 * Iterates over privious entries to remove names that appear more than
	 * maxOccurances times
	 *
	 * @param maxOccurances Max number of occurances in the highscore list a name
	 *                      may occur
	 */
	private void removeOverusedNames(int maxOccurances) {
		// Counts each name as the list is walked: the first sighting stores a counter of 1, each
		// later one increments it, and any entry that pushes the count past maxOccurances is
		// collected. With a limit of 10, a name seen 12 times loses its 11th and 12th entries.
		// Removal runs after the walk so indices stay valid during it.
		ArrayMap<String, EntryCounter> nameCount = new ArrayMap<>();
		Array<ScoreEntry> entriesToRemove = new Array<>();
		int tableSize = 0;
		for (int i = 0; i < topScores.size(); i++) {
			if (!nameCount.containsKey(topScores.get(i).getName())) {
				// Inserting at tableSize appends, since tableSize equals the map's size.
				nameCount.insert(tableSize++, topScores.get(i).getName(), new EntryCounter());
			} else {
				nameCount.get(topScores.get(i).getName()).count++;
				if (nameCount.get(topScores.get(i).getName()).count > maxOccurances) {
					entriesToRemove.add(topScores.get(i));
				}
			}
		}
		for (ScoreEntry entry : entriesToRemove) {
			topScores.remove(entry);
		}

	}

	/**
	 * Mutable holder so get(name).count++ updates the stored count in place without putting it
	 * again.
	 */
	class EntryCounter {
		public int count = 1;
	}

	private void trimTopScores(int total) {
		while (topScores.size() > total) {
			topScores.remove(topScores.size() - 1);
		}
	}

	//endregion

	//region getters, top score lists

	public static ScoreBoard getInstance() {
		if (instance == null) {
			// The first call runs both loaders, which may write files.
			instance = new ScoreBoard();
		}
		return instance;
	}

	private void sortScores(ArrayList<ScoreEntry> list) {
		Collections.sort(list);
	}

	/**
	 * Returns the score of the first player entry in sorted order, or -1 when there is none.
	 */
	public long getPlayerScore() {
		if (topScores.size() > 0) {
			for (int i = 0; i < topScores.size(); i++) {
				if (topScores.get(i).getName().equals(PLAYER_ID)) {
					return topScores.get(i).getScore();
				}
			}
		}
		return -1;
	}

	/**
	 * Collects distinct names other than the player's, in list order, stopping once four are
	 * found.
	 */
	public Array<String> getUserNames() {
		Array<String> names = new Array<>();
		int size = 0;
		for (int i = 0; i < topScores.size(); i++) {
			if (!topScores.get(i).getName().equals(PLAYER_ID)) {
				if (!names.contains(topScores.get(i).getName(), false)) {
					names.add(topScores.get(i).getName());
					size++;
					if (size == MAX_NAMES_APPEAR) {
						return names;
					}
				}
			}
		}
		return names;
	}

	public ArrayList<ScoreEntry> getLocalScores() {
		// Returns the live list, so callers' changes affect what saveLocalScores writes.
		return localScores;
	}

	public long getTopScore() {
		if (topScores.isEmpty()) {
			// An empty list gives 0; otherwise the first entry after sorting.
			return 0;
		} else {
			return topScores.get(0).getScore();
		}
	}

	/** adds a new score to the list*/
	public void addScore(String name, long score) {
		topScores.add(new ScoreEntry(name, score));
		sortScores(topScores);
		removeOverusedNames(MAX_NAME_OCCURANCE);
		trimTopScores(MAX_SCORES);
		saveScores();
	}

	public boolean containsName(ArrayList<ScoreEntry> list, String name) {
		for (ScoreEntry entry : list) {
			if (entry.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps only the first entry of each name in list order; containsName makes this a linear scan
	 * per entry.
	 */
	public ArrayList<ScoreEntry> getUniqueEntries() {
		ArrayList<ScoreEntry> newList = new ArrayList<>();
		for (ScoreEntry entry : topScores) {
			if (!containsName(newList, entry.getName())) {
				newList.add(entry);
			}
		}
		return newList;
	}

	public ScoreEntry renameIfPlayer(ScoreEntry entry, String name) {
		if (entry.getName().equals(PLAYER_ID)) {
			// Builds a new entry, leaving the stored one unchanged.
			return new ScoreEntry(name, entry.getScore());
		} else {
			return entry;
		}
	}

	/** Returns a 16 character slice of the embedded string, each character shifted by 9, with a fixed suffix */
	public String getChunk(int chunk) {
		int chunkSize = 16;
		int shift = 190;
		String raw = "b4b1Jdcen7FOTgAom58U1S3KS6rWMLa726jdLYFbbhahAtqxXGgYqPENbQY" +
				"oIAElLcJbjcGSrBb8FxpSP5d4KlsGBYWuTumlbEqtUiHYh6LbmKm7ZurEW6dfcKZgrvjPqbL7V" +
				"tezpxTrW90nFcHEwL1WfXNkCQaVQsJ1YRlWMGy7TvRoHalX9R5dGjBaWMpUgWcXaGcNvzAd4NP" +
				"HeGn6G0r3Ue04G5nbRktjliO5rUSJzuJ1O11znI71WofhOEPpZEWvEMRBYhyUp4SenHwxgxJ8E" +
				"TSbBEDnGaFSrCY7RNjbOhTqb0n41s5HAp20OosZkw75S97SODRv9PS2o0vfSKbE3b7jeH1sDku" +
				"9HKJulWJ3ry3O37Vasa9WcqR1T4FYdWKpOf3Xlmc6kRB24cTN7tnByWmeMNNw2XEzNwGGL865z" +
				"4npVUu35INzJY61AZDbZ8tOOsZcuk0uN8G1bfaZud970WSML5zbcKNNxkDKiCWrCdoHn8ovvH7" +
				"ELXl6ikviAoObM36KNQaMfpd1ehb0VYuiNN2H7eWRqpG41Ug0AYCphxZbKdLHRuKHKmToVMaLq" +
				"JP9aO6E7l1w7g3dye5YaqRFR0mE5kGDkn0fWYuHrS5yJIxXm7k1TnIrxNQ5y48SRnXrwLQHOwV" +
				"lS56JyVviu4yDNVXEqn3MoIzrv74BFr6GJ3ga2wqbgLkSmJIWxNfUSLuYOBI8FK4no9AOWbBJi" +
				"dFKe5KHtvrRNU17nqxNNaVK6DiJsHQb1otTM7UiImoNSQalq7BT1ifKIVfBg97FlEWnvBJkdRp" +
				"Dm1NLGSKIpt3rJSgbXFEzZi2TV0W6K3BqcV2CJ5sZq7Ap0JbABpucJ1OXyuxWcB3C7GWB13fmG" +
				"XRCDuYAEWIqMkuTybGc3BoJ4PIFQr65XcOiuGDJDOQywsbnRCvkRzVc1Oc2W6aONF5OrM9reaJ" +
				"BCdvUrvHPybtGn8ur8mnSm8GyfYLgiDuWcZI338Iaxv8zksYWJANoNPEbNyVrpNXE3OEh9hjuX" +
				"n3yK1GzNSSrxgAudWUp8EOuWUmypIDATQYaAUuzAOdZnQKxccrnEKYczKYR2jDkOybR3DtzwCP" +
				"SJ7NGKjQsCGeeWJfLxqrKzxVmUWpXha8Kdc42bXokcfHUqAmL9djCBKR7SahGQY0sAKvpHxiDu" +
				"LBRt8pAKu0SHpKFIyxGh1PTDlURjIw1wyrM2xoFU1LRIHPWMka1DRheYqBkCcloeFttWVgPc9C" +
				"zZBnM0tVAmBOt1yMOqqizJ7D7PSXNgwVatCbb0SiyvRODJEzu5JLYl3Dey07IjJ290f4UujpZJ" +
				"qys38C1G9XkQaYW6A0lZDhvPAfCuF3BIr9IouJwp9r1SAO5Lu7mTG9Dx28GGbVtuiMddAs5Bj9" +
				"9xUZKKxwK6XcXM2FGbA7rQGymDqVlj2hQUyZQBGZcOeiizzYxu80tY69UwjKN29NUHjk798e9h" +
				"ximE7UTMxAvDF7c8aLXk1Xqp7S0Kd6GLujbshVTL2EyDIgIG2RqyQm9fsqlQ6ivFh2YV5Xu1wN" +
				"cwXZEfJ6mvtqYM3x3X3slpVDrvOmeHtwbLPA2pnK99WS12Rk6MnwEvWFGiiGwFxGfpUd5mpUGw" +
				"5vXpdRPV7ZFFQiiLkU4GM204YRMCyrh2t5RJlCyYujS33qyXKRKidXiDcZQt9vqaLmuYgvHpQF" +
				"iI9M0WYKdfLvtYoCXPOl1PStazOo6tfZO7pGYRY6cNcQnkrwGrvQmeYVFiu7AZjzbreLymvjGE" +
				"kB3rw8LTnUhGPZmnQLdOlOIWq4fGrEy0LYi4hj876J10DweRt0KyfTRHco0bBpbgj1n5AYlreZ" +
				"Ic5liRmQjIJSU05aSaMPUSfVohjDUfFBXTYeh6F3YcgAgBwxPGnFifdXxoIK3OkPp6KPU3QXUr" +
				"2la9gebABPCGJb0mbqI6zTxKKAWfFTmoGLu4V92Sqec6mt1RemyxyWx4SNKmotDFuNK2Lc6kTs" +
				"Zhq2riwK9vG0CHL67zL5CNY7ZOsre2Zgi4KbkhmWdnak6D9HZx0VDA8Z95IrlK98s";
		// Slice bounds are chunk*16+190 to (chunk+1)*16+190, so chunk 0 covers indices 190 to 205;
		// a negative chunk or one past the string's end throws StringIndexOutOfBoundsException.
		String chunkString = raw.substring(chunk * chunkSize + shift, (chunk + 1) * chunkSize + shift);
		StringBuilder sb = new StringBuilder(chunkString);
		for (int i = 0; i < sb.length(); i++) {
			char c = (char) (sb.charAt(i) + 9);
			sb.setCharAt(i, c);
		}
		// The suffix is appended before filtering, and any character that lands in the control,
		// format, private-use or unassigned categories, shifted or not, becomes '?'.
		return new String(sb.toString() + "öäß0").replaceAll("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}]", "?");
	}

	public ArrayList<ScoreEntry> getTopScores(String playerName) {
		// Returns a new list where player entries carry playerName; the other entries are the same
		// objects as in the stored list.
		return renameEntries(topScores, playerName);
	}

	public ArrayList<ScoreEntry> renameEntries(ArrayList<ScoreEntry> list, String name) {
		ArrayList<ScoreEntry> newList = new ArrayList<>();
		for (ScoreEntry entry : list) {
			newList.add(renameIfPlayer(entry, name));
		}
		return newList;
	}

	public void addPlayerScore(long score) {
		// Same sort, name removal, trim and save steps as addScore, under the player's id.
		topScores.add(new ScoreEntry(PLAYER_ID, score));
		sortScores(topScores);
		removeOverusedNames(MAX_NAME_OCCURANCE);
		trimTopScores(MAX_SCORES);
		saveScores();
	}

	public void addLocalScore(String name, long score) {
		// Memory only: the entry is not sorted, trimmed or written until saveLocalScores is
		// called.
		localScores.add(new ScoreEntry(name, score));
	}

	public void saveLocalScores() {
		sortScores(localScores);
		trimLocalScores(MAX_SCORES);
		StringWriter stringWriter = new StringWriter();
		JsonWriter json = new JsonWriter(stringWriter);
		try {
			json.array();
			for (int i = 0; i < MAX_SCORES && i < localScores.size(); i++) {
				json.object();
				json.name("NAME");
				json.value(localScores.get(i).getName());
				json.name("SCORE");
				json.value(localScores.get(i).getScore());
				json.pop();
			}
			json.pop();
			json.close();
			// Overwrites the file (append false) with plain, unencrypted JSON.
			Gdx.files.local(LOCALSCORE_FILE).writeString(
					stringWriter.getBuffer().toString(), false);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void clearLocalScores() {
		// Memory only; the file keeps its old contents until saveLocalScores runs again.
		if (localScores.size() > 0) {
			localScores.clear();
		}
	}

	//endregion

}
