/*
 * Drives one of the two lightning shaders, chosen by orientation. Each instance gets its own
 * random seed, speed and part size. Every apply call advances a wrapping phase, binds the
 * displacement texture to unit 1 and uploads the uniforms.
 */
package com.jalrinor.tiger_adventures.ui.shaders;

import com.jalrinor.tiger_adventures.strings.Shaders;
import com.jalrinor.tiger_adventures.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ParticleShaderEffect extends ShaderEffect {

    private float time, speed, randomSeed, partSize;

    public ParticleShaderEffect(boolean horizontal) {
        setShader(horizontal ? Shaders.horizontalLightningShader :
                Shaders.verticalLightningShader);

        randomSeed = (float) Math.random();
        // Speed falls in [0.015, 0.03) per call and part size in [0.05, 0.15).
        speed = (float) Math.random() * 0.015f + 0.015f;
        partSize = (float) Math.random() * 0.1f + 0.05f;
    }

    @Override
    public void apply() {
        // One period takes about 2π/speed calls; for example, at a speed of 0.02 the phase wraps
        // after about 315 calls.
        time += speed;

        // keep the phase within one period
        if (time >= Math.PI * 2)
            time -= Math.PI * 2;

        // the displacement texture goes to unit 1
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.displacement.bind();
        // Unit 0 is made active again so that later binds by the batch go to unit 0.
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        setFloatUniform("u_dt", time);
        setFloatUniform("u_random", randomSeed);
        setFloatUniform("u_part_size", partSize);
        setIntUniform("u_texture_disp", 1);
    }
}
