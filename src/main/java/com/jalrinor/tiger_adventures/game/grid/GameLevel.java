/*
 * Runs a regular board level: it starts the game music, builds the board from the level string for
 * the current pack and level, shows an intro panel while collected is 0, and on a win saves stars,
 * pays gold and queues the level panel. Two GameProgress singletons work together here: the
 * imported one holds stars, gold and the cloud upload, while the fully qualified common one
 * supplies pack, level and collected.
 */
package com.jalrinor.tiger_adventures.game.grid;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.dialog.HelpPanel;
import com.jalrinor.tiger_adventures.ui.dialog.LevelPanel;
import com.jalrinor.tiger_adventures.ui.dialog.ResultPanel;

public class GameLevel extends BoardScene {

    public GameLevel() {
        // Music starts in the constructor, so it is already playing when any subclass constructor
        // body runs.
        AudioManager.playMusic(AudioManager.gameMusic);
    }

    @Override
    protected void setupBoard() {
        startLevel(LevelLoader
                .getLevelString(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack,
                        com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level));
        // Boosters are applied only after startLevel has built the board from the level string.
        applyPendingBoosters();
    }

    @Override
    protected void onLevelWon() {
        // oldStars must be read before updateStars, because the reward depends on how far the
        // stored count moves.
        int oldStars = GameProgress.getInstance().getStars(
                com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack,
                com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level);
        int newStars = computeStars();

        GameProgress.getInstance()
                .updateStars(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack,
                        com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level, newStars);

        // The reward uses the stored count reread after updateStars minus oldStars, not newStars
        // itself; e.g. old 1 and stored 3 gives 2, so at level 4 the pay is 2*5 + 4 = 14 gold.
        int bonus = calcReward(GameProgress.getInstance().getStars(
                com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack,
                com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level) - oldStars);
        GameProgress.getInstance().addGold(bonus);
        // Gold is added before the upload so the uploaded progress includes it.
        GameProgress.getInstance().uploadToCloud();

        // addPopupFirst puts the LevelPanel ahead of other queued popups, showing newStars and the
        // bonus just paid.
        EffectManager.getInstance().addPopupFirst(
                new LevelPanel(newStars, bonus));
    }

    // Five per newly earned star plus the level number capped at 15, never below 5.
    private int calcReward(int stars) {
        final int goldPerLevel = 1;
        final int goldPerStar = 5;
        final int maxLevelBonus = 15;

        int levelBonus = com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level * goldPerLevel;
        if (levelBonus > maxLevelBonus) {
            levelBonus = maxLevelBonus;
        }
        // Level 20 with one new star: the level bonus caps at 15, giving 5 + 15 = 20; level 0 with
        // no new stars gives 0, which the floor below raises to 5.
        int bonus = stars * goldPerStar + levelBonus;
        if (bonus < 5) {
            bonus = 5;
        }

        return bonus;
    }

    @Override
    protected void onBoardReady() {
        // The level intro is shown only while collected is still 0.
        if (com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().collected == 0) {
            EffectManager.getInstance().addPopupFirst(new ResultPanel(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level, levelStats, targetScore));
        }
    }

    @Override
    protected void onMoveMade() {
        // Runs after each move: it reads collected, then sendLevelEvent puts a HelpPanel at the
        // front of the popup queue.
        loadLevelState();
        sendLevelEvent();
    }

    private void loadLevelState() {
        int partsCount = com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().collected;
    }

    private void sendLevelEvent() {
        // The level-failed panel is queued when the moves run out.
        EffectManager.getInstance().addPopupFirst(
                new HelpPanel());
    }
}
