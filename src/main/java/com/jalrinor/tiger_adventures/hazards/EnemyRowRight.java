package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;

public class EnemyRowRight extends Actor {

    private float lifeTimer = 25.0f;

    public EnemyRowRight(int column) {
        // The column is one cell wide and as tall as the board, offset by column cells in x from
        // the grid origin.
        setSize(GameProgress.getInstance().cellSize, GameProgress.getInstance().cellSize * GameProgress.getInstance().rows);
        moveTo(GameProgress.getInstance().x + column * GameProgress.getInstance().cellSize, GameProgress.getInstance().y);

        for (int i = 0; i < 5; ++i) {
            Actor enemy = new Enemy(false);
            addChild(enemy);
            enemy.setPulse(0.7f);
        }
    }

    @Override
    public void act() {
        super.act();

        // The column expires after 25 units of GameConfig.frameScale.
        lifeTimer -= GameConfig.frameScale;

        if (lifeTimer <= 0.0f) {
            expire();
        }
    }
}
