package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;

public class EnemyRowLeft extends Actor {

    private float lifeTimer = 25.0f;

    public EnemyRowLeft(int row) {
        // The row is one cell tall and as wide as the board, offset by row cells in y. For example,
        // row 2 sits at y + 2 * cellSize.
        setSize(GameProgress.getInstance().cellSize * GameProgress.getInstance().columns, GameProgress.getInstance().cellSize);
        moveTo(GameProgress.getInstance().x, GameProgress.getInstance().y + row * GameProgress.getInstance().cellSize);

        for (int i = 0; i < 5; ++i) {
            Actor enemy = new Enemy(true);
            addChild(enemy);
            enemy.setPulse(0.78f);
        }
    }

    @Override
    public void act() {
        super.act();

        // The row expires after 25 units of GameConfig.frameScale, whatever its enemies are doing.
        lifeTimer -= GameConfig.frameScale;

        if (lifeTimer <= 0.0f) {
            expire();
        }
    }
}
