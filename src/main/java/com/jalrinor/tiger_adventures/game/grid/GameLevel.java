package com.jalrinor.tiger_adventures.game.grid;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.logic.level.LevelState;
import com.jalrinor.tiger_adventures.logic.level.data.LevelStore;
import com.jalrinor.tiger_adventures.logic.progress.GameProgress;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.dialog.HelpPanel;
import com.jalrinor.tiger_adventures.ui.dialog.LevelPanel;
import com.jalrinor.tiger_adventures.ui.dialog.ResultPanel;

public class GameLevel extends BoardScene {

    /**
     * Music starts as soon as the level object is built, before the board is loaded.
     */
    public GameLevel() {
        AudioManager.playMusic(AudioManager.gameMusic);
    }

    @Override
    protected void initBoard() {
        loadBoard(LevelStore
                .getLevelString(LevelState.getInstance().pack,
                        LevelState.getInstance().level));
    }

    @Override
    protected void onLevelWon() {
        // The star count is read before updateStars so that the gain can be taken afterwards.
        int oldStars = GameProgress.getInstance().getStars(
                LevelState.getInstance().pack,
                LevelState.getInstance().level);
        int newStars = calculateStars();

        GameProgress.getInstance()
                .updateStars(LevelState.getInstance().pack,
                        LevelState.getInstance().level, newStars);

        // The reward uses the stored count re-read after updateStars minus the old count, not
        // newStars, so the number paid depends on what updateStars keeps.
        int bonus = calcReward(GameProgress.getInstance().getStars(
                LevelState.getInstance().pack,
                LevelState.getInstance().level) - oldStars);
        GameProgress.getInstance().addGold(bonus);
        GameProgress.getInstance().updateChest();

        EffectManager.getInstance().addPopupFirst(
                new LevelPanel(newStars, bonus));
    }

    // Five per newly earned star plus the level number capped at 15, never below 5.
    private int calcReward(int stars) {
        final int levelLimit = 1;
        final int starsLimit = 5;
        final int bonusLimit = 15;

        int levelBonus = LevelState.getInstance().level * levelLimit;
        if (levelBonus > bonusLimit) {
            levelBonus = bonusLimit;
        }
        // For example, level 20 with 2 new stars gives 2*5 + 15 = 25. Level 0 with no new stars
        // gives 0, which is raised to 5.
        int bonus = stars * starsLimit + levelBonus;
        if (bonus < 5) {
            bonus = 5;
        }

        return bonus;
    }

    @Override
    protected void onBoardShown() {
        // Help is shown only while LevelState.collected is still 0.
        if (LevelState.getInstance().collected == 0) {
            EffectManager.getInstance().addPopupFirst(new HelpPanel());
        }
    }

    @Override
    protected void onGameOver() {
        loadLevelState();
        sendLevelEvent();
        endGame();
    }

    private void loadLevelState() {
        int partsCount = LevelState.getInstance().collected;
    }

    private void sendLevelEvent() {
        // The result panel is queued before endGame runs in onGameOver.
        EffectManager.getInstance().addPopupFirst(
                new ResultPanel(LevelState.getInstance().level, score, moveCount));
    }
}
