/*
 * Loads a single gem particle effect as a template and hands out independent copies of it, so
 * loadEffects must run before newGemEffect.
 */
package com.jalrinor.tiger_adventures.strings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class Particles
{
    private static ParticleEffect gemEffect;

    //region GETTERS
    public static ParticleEffect newGemEffect()
    {
        return new ParticleEffect(gemEffect);
    }
    //endregion

    public static void loadEffects()
    {
        gemEffect = new ParticleEffect();
        // Images named by the effect file are looked up in the particles directory.
        gemEffect.load(Gdx.files.internal("particles/Gem.pt"), Gdx.files.internal("particles/"));
    }
}
