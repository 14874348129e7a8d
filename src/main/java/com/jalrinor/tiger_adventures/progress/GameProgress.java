/*
 * Keeps the player's saved progress as a lazily created singleton: star and failure counts per
 * level of pack 0, item counts with gold at index 3, booster, tutorial and vote flags, the last
 * level and the chest timestamp. init() must run before other calls, because it sizes the arrays
 * from LevelLoader, optionally wipes the preferences, loads them and then applies the GameConfig
 * overrides. Mutators change memory and then write through SharedPreferences: writePrefs stores
 * the general state and writeLevels stores the per-level data. importSave reads the same
 * one-digit-per-level star string that getLevelsString builds.
 */
package com.jalrinor.tiger_adventures.progress;

import android.content.SharedPreferences;

import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.GameUtils;
import com.jalrinor.tiger_adventures.services.CloudSaveManager;
import com.jalrinor.tiger_adventures.services.GooglePlayGamesManager;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class GameProgress {
	/**
	 * Indexed [pack][level], and only pack 0 is allocated; 0 stars marks a level not yet
	 * completed, which getMaxUnlocked uses as the unlock boundary.
	 */
	private int[][] stars;
	private int[][] failedCounts;
	private ArrayList<Boolean> boosterUsed, tutorialDone;
	/**
	 * Indices 0–2 are bonus items and index 3 is gold.
	 */
	private ArrayList<Integer> items;

	private boolean voted = false, adsRemoved = false;

	/**
	 * -1 means no last level, as hasLastLevel tests.
	 */
	private int lastLevelId = -1, lastPack = 0;
	private long chestReward = 0;

	private CloudSaveManager cloudSave;
	private static GameProgress instance;

	/**
	 * Removing every key also drops "exists", so the next loadPrefs takes the first-launch branch.
	 */
	private void clearPrefs() {
		SharedPreferences.Editor edit = GameUtils.getPreferences().edit();
		edit.clear();
		edit.apply();
	}

	private void writeLevels() {
		SharedPreferences.Editor edit = GameUtils.getPreferences().edit();
		// Only pack 0 is written, under keys such as "level0_5" and "lvlfailed0_5" for level 5.
		for (int i = 0; i < 1; ++i) {
			for (int j = 0; j < LevelLoader.getLevelCount(i); ++j) {
				edit.putInt(levelKey(i, j), stars[i][j]);
				edit.putInt(failedKey(i, j), failedCounts[i][j]);
			}
		}
		edit.apply();
	}

	/**
	 * Stars raised here stay in memory only, because setStarsIfHigher does not save. Gold and
	 * items are saved through addGold and setItem.
	 */
	private void applyConfig() {
		if (GameConfig.maxStars) {
			for (int i = 0; i < 1; ++i)
				for (int j = 0; j < LevelLoader.getLevelCount(i); ++j) {
					setStarsIfHigher(i, j, 3);
				}
		}

		if (GameConfig.resetVoteState) {
			voted = false;
		}

		if (GameConfig.giveGold) {
			addGold(99999);
		}

		if (GameConfig.giveItems) {
			for (int i = 0; i <= 2; ++i) {
				setItem(i, 100);
			}
		}
	}

	public static GameProgress getInstance() {
		if (instance == null)
			instance = new GameProgress();
		return instance;
	}

	private String failedKey(int pack, int level) {
		return "lvlfailed" + pack + "_" + level;
	}

	private String levelKey(int pack, int level) {
		return "level" + pack + "_" + level;
	}

	/**
	 * Must run before loadPrefs, which uses set() on these lists; set() on an empty list throws
	 * IndexOutOfBoundsException.
	 */
	private void initArrays() {
		stars = new int[1][];
		failedCounts = new int[1][];

		for (int i = 0; i < 1; ++i) {
			stars[i] = new int[LevelLoader.getLevelCount(i)];
			failedCounts[i] = new int[LevelLoader.getLevelCount(i)];
			for (int j = 0; j < LevelLoader.getLevelCount(i); ++j) {
				stars[i][j] = 0;
				failedCounts[i][j] = 0;
			}
		}

		boosterUsed = new ArrayList<Boolean>();
		for (int i = 0; i < 2; ++i) {
			boosterUsed.add(false);
		}

		items = new ArrayList<Integer>();
		for (int i = 0; i < 4; ++i) {
			items.add(0);
		}

		tutorialDone = new ArrayList<Boolean>();
		for (int i = 0; i < 16; ++i)
			tutorialDone.add(false);
	}

	private void load() {
		loadPrefs();
	}

	private void loadPrefs() {
		SharedPreferences preferences = GameUtils.getPreferences();

		// "exists" is written only by writePrefs, so it is absent until the first save.
		if (preferences.getBoolean("exists", false)) {
			for (int i = 0; i < 1; ++i) {
				for (int j = 0; j < LevelLoader.getLevelCount(i); ++j) {
					stars[i][j] = preferences.getInt(levelKey(i, j), 0);
					failedCounts[i][j] = preferences.getInt(failedKey(i, j), 0);
				}
			}
			for (int i = 0; i < 2; ++i) {
				boosterUsed.set(i, preferences.getBoolean("booster" + i, false));
			}
			for (int i = 0; i < 4; ++i) {
				items.set(i, preferences.getInt("item" + i, 0));
			}
			for (int i = 0; i < 16; ++i) {
				tutorialDone.set(i, preferences.getBoolean("tutor" + i, false));
			}

			lastPack = preferences.getInt("lastpack", 0);
			lastLevelId = preferences.getInt("lastlvlid", -1);

			voted = preferences.getBoolean("voted", false);
			adsRemoved = preferences.getBoolean("ads", false);

			chestReward = preferences.getLong("chestreward", 0L);

			AudioManager.setMusicEnabled(preferences.getBoolean("music", true), false);
			AudioManager.setSoundEnabled(preferences.getBoolean("sound", true), false);
		} else {
			// On a first launch each bonus item 0–2 starts at 1 and gold stays 0.
			GameConfig.firstLaunch = true;
			for (int i = 0; i <= 2; ++i) {
				items.set(i, 1);
			}
		}
	}

	public void uploadToCloud() {
		if (cloudSave != null)
			cloudSave.uploadProgress();
	}

	/**
	 * A missing key or an unparsable number throws and is caught. Fields already set stay changed
	 * in memory, and saveAll is skipped.
	 */
	public void importSave(HashMap<String, Object> data) {
		try {
			String levels = data.get("levels").toString();

			items.set(3, Integer.parseInt(data.get("gold").toString()));

			for (int i = 0; i <= 2; ++i)
				items.set(i, Integer.parseInt(data.get("bonus_" + i).toString()));

			// Levels past the end of the string keep their current stars.
			for (int i = 0; i < levels.length(); ++i) {
				// One digit per level, minus '0': "332" gives stars 3, 3, 2 for levels 0–2.
				stars[0][i] = levels.charAt(i) - '0';
			}

			saveAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike addItem, this does not clamp, so spending more than the balance leaves gold negative.
	 */
	public void spendGold(int gold) {
		items.set(3, items.get(3) - gold);

		saveState();
	}

	/**
	 * Stores the current wall-clock time in ms, which getChestReward exposes.
	 */
	public void resetChestTimer() {
		chestReward = Calendar.getInstance().getTimeInMillis();
		writePrefs();
	}

	public void saveState() {
		writePrefs();
	}

	public void saveLevels() {
		writeLevels();
	}

	public void saveAll() {
		writePrefs();
		writeLevels();
	}

	private void writePrefs() {
		SharedPreferences preferences = GameUtils.getPreferences();
		SharedPreferences.Editor edit = preferences.edit();

		edit.putBoolean("exists", true);

		edit.putBoolean("ads", adsRemoved);

		for (int i = 0; i < 4; ++i) {
			edit.putInt("item" + i, items.get(i));
		}
		edit.putBoolean("voted", voted);

		edit.putBoolean("sound", AudioManager.isSoundEnabled());
		edit.putBoolean("music", AudioManager.isMusicEnabled());

		edit.putInt("lastpack", lastPack);
		edit.putInt("lastlvlid", lastLevelId);

		edit.putLong("chestreward", chestReward);

		for (int i = 0; i < 2; ++i) {
			edit.putBoolean("booster" + i, boosterUsed.get(i));
		}

		for (int i = 0; i < 16; ++i) {
			edit.putBoolean("tutor" + i, tutorialDone.get(i));
		}

		edit.apply();
	}

	public void setItem(int item, int value) {
		items.set(item, value);
		saveState();
	}

	public void setLastLevel(int v) {
		lastLevelId = v;
		writePrefs();
	}

	/**
	 * Only raises the count, and writes the levels only when it changed. Stars 2 with starsCount 3
	 * saves 3; stars 3 with starsCount 1 does nothing.
	 */
	public void updateStars(int pack, int level, int starsCount) {
		if (stars.length < pack)
			return;
		if (stars[pack][level] < starsCount) {
			stars[pack][level] = starsCount;
			saveLevels();
		}
	}

	/**
	 * Same raise-only rule as updateStars, but it also ignores out-of-range levels and does not
	 * save.
	 */
	public void setStarsIfHigher(int pack, int level, int starsCount) {
		if (stars.length < pack)
			return;

		if (stars[pack].length <= level)
			return;

		if (stars[pack][level] < starsCount) {
			stars[pack][level] = starsCount;
		}
	}

	public void setTutorialDone(int i) {
		tutorialDone.set(i, true);
		// save immediately
		writePrefs();
	}

	/**
	 * Opens the store page only on the first call; markVoted sets the flag without opening
	 * anything.
	 */
	public void rateApp() {
		if (voted)
			return;

		voted = true;
		Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.jalrinor.tiger_adventures");
		writePrefs();
	}

	public void addGold(int gold) {
		items.set(3, items.get(3) + gold);
		saveState();
	}

	public void addItem(int item, int value) {
		items.set(item, items.get(item) + value);
		// Every item is clamped, not only the changed one. Adding -5 to a count of 3 gives -2,
		// which is then set to 0.
		for (int i = 0; i < items.size(); ++i)
			if (items.get(i) < 0) items.set(i, 0);
		saveState();
	}

	public void clearBooster(int index) {
		if (index < 0 || index >= 2)
			return;

		boosterUsed.set(index, false);
		writePrefs();
	}

	public void markVoted() {
		voted = true;
		writePrefs();
	}

	public boolean areAdsRemoved() {
		// adsBlocked is checked first, so it wins when both config flags are set.
		if (GameConfig.adsBlocked) return false;
		if (GameConfig.adsForced) return true;

		return adsRemoved;
	}

	// time in ms when the chest reward timer was last reset
	public long getChestReward() {
		return chestReward;
	}

	public int getGold() {
		return items.get(3);
	}

	public int getItem(int index) {
		return items.get(index);
	}

	// returns index of the level before the first one without stars
	public int getMaxUnlocked(int pack) {
		// Stars 3, 2, 0 give 1; no stars on level 0 gives -1; all levels starred gives count - 1.
		for (int i = 0; i < LevelLoader.getLevelCount(pack); ++i) {
			if (stars[pack][i] == 0) {
				return i - 1;
			}
		}

		return LevelLoader.getLevelCount(pack) - 1;
	}

	public int getLastLevelId() {
		return lastLevelId;
	}

	// number of stars of a level, 0 if none
	public int getStars(int pack, int id) {
		if (stars.length < pack)
			return 0;
		if (stars[pack].length <= id)
			return 0;
		return stars[pack][id];
	}

	public String getLevelsString() {
		String levels = "";
		// Stops at the first unstarred level, so stars 3, 2, 0, 1 give "32".
		for (int i = 0; i < stars[0].length; ++i) {
			if (stars[0][i] != 0) {
				levels += stars[0][i];
			} else break;
		}

		return levels;
	}

	public int getTotalUnlocked() {
		int sum = 0;
		for (int i = 0; i < 1; ++i)
			sum += getMaxUnlocked(i) + 1;
		return sum;
	}

	public void init() {
		initArrays();
		// Clearing before load makes load see no "exists" and start fresh.
		if (GameConfig.clearSaveData) {
			clearPrefs();
		}
		load();
		// Runs after load so the config overrides replace loaded values.
		applyConfig();
	}

	public boolean isBoosterActive(int index) {
		if (index < 0 || index >= 2) return false;

		return boosterUsed.get(index);
	}

	public boolean hasLastLevel() {
		return lastLevelId >= 0;
	}

	public boolean isTutorialDone(int i) {
		return tutorialDone.get(i);
	}

	public boolean isVoted() {
		return voted;
	}

	/**
	 * Replaces any earlier manager with one bound to the current player id.
	 */
	public void createCloudSave() {
		// uploadToCloud does nothing until this has run.
		cloudSave = new CloudSaveManager(GooglePlayGamesManager.getInstance().getPlayerId());
	}
}
