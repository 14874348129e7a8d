package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.shaders.ParticleShaderEffect;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class Enemy extends Actor {

    public Enemy(boolean left) {
        setRegion(left ? GameRegions.enemyLeftRegion : GameRegions.enemyRightRegion);
        setEffect(new ParticleShaderEffect(left));
        // A left enemy spans every column and one cell down. Any other enemy spans one cell
        // across and every row down, matching the row or column that holds it.
        setSize(GameProgress.getInstance().cellSize * (left ? GameProgress.getInstance().columns : 1), GameProgress.getInstance().cellSize * (!left ? GameProgress.getInstance().rows : 1));
    }
}
