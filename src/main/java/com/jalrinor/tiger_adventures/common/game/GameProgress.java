/*
 * Holds the state of the level being played in one shared, lazily created instance whose public
 * fields other code reads and writes directly. setLevel resets the collected count and stores pack
 * and level. It then asks nextTutorialStep which scene to open, so the tutorial choice always sees
 * the new pack and level. Tutorial flags live in the separate GameProgress class of the progress
 * package, which nextTutorialStep both reads and updates.
 */
package com.jalrinor.tiger_adventures.common.game;

import com.jalrinor.tiger_adventures.scenes.SceneManager;

public class GameProgress {

    private static GameProgress instance;

    public static GameProgress getInstance() {
        if (instance == null) {
            instance = new GameProgress();
        }
        return instance;
    }

    public int collected = 0;
    /**
     * Static, so every user shares it. LevelStats creates one gem counter per colour from it, so
     * with 5 the gem indices run from 0 to 4.
     */
    public static int colorCount = 5;

    public int pack = 0;
    public int level = 0;

    public int columns = 7;
    public int rows = 8;

    public float x = 0;
    public float y = 0;
    public float z = 0;
    public float cellSize = 0;

    public boolean hasBonus = false;
    public boolean hasHint = false;
    public boolean hasShield = false;

    // Returns the scene to open for the current level; in pack 0 an unseen tutorial is shown once and marked as seen.
    public int nextTutorialStep() {
        // Any pack other than 0 goes straight to scene 1 and leaves all tutorial flags untouched.
        if (pack != 0) {
            return 1;
        }

        int step = 1;

        // The level values are distinct, so at most one of these checks matches and step is set
        // once at most. For example, level 3 with tutorial 1 not done returns 4 and marks it done,
        // and a second call for level 3 then returns 1.
        if (level == 0 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(0)) {
            step = 3;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(0);
        }

        if (level == 1 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(6)) {
            step = 8;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(6);
        }

        if (level == 3 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(1)) {
            step = 4;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(1);
        }

        if (level == 8 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(11)) {
            step = 7;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(11);
        }

        if (level == 13 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(15)) {
            step = 12;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(15);
        }

        if (level == 39 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(12)) {
            step = 9;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(12);
        }

        if (level == 56 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(10)) {
            step = 6;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(10);
        }

        if (level == 61 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(13)) {
            step = 10;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(13);
        }

        if (level == 67 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isTutorialDone(14)) {
            step = 11;
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().setTutorialDone(14);
        }

        return step;
    }

    public void setLevel(int pack, int level) {
        this.collected = 0;
        this.level = level;
        this.pack = pack;

        // This call marks the matching tutorial as done, so entering the same level again opens
        // scene 1.
        SceneManager.getInstance().setScene(nextTutorialStep());
    }
}
