package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.shaders.ParticleShaderEffect;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class Enemy extends Actor {

    public Enemy(boolean horizontal) {
        setRegion(horizontal ? GameRegions.enemyRowRegion : GameRegions.enemyColumnRegion);
        setShaderEffect(new ParticleShaderEffect(horizontal));
        // A horizontal enemy spans every column and one cell down; a vertical one spans one cell
        // across and every row down, matching the row or column that holds it.
        setSize(GameProgress.getInstance().cellSize * (horizontal ? GameProgress.getInstance().columns : 1), GameProgress.getInstance().cellSize * (horizontal ? 1 : GameProgress.getInstance().rows));
    }
}
