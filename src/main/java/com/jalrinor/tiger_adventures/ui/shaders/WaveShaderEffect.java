/*
 * Applies the gem lightning shader with a phase that advances by a caller-given speed on each
 * apply call and wraps below 2π, with the displacement texture bound to unit 1.
 */
package com.jalrinor.tiger_adventures.ui.shaders;

import com.jalrinor.tiger_adventures.strings.Shaders;
import com.jalrinor.tiger_adventures.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class WaveShaderEffect extends ShaderEffect {

    private float time, speed;

    /**
     * Speed is added once per apply call; TigerHintScene passes 0.025, so the phase wraps after
     * about 252 calls.
     */
    public WaveShaderEffect(float speed) {
        setShader(Shaders.gemLightningShader);
        this.speed = speed;
    }

    @Override
    public void apply() {
        // the displacement texture goes to unit 1
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE1);
        Textures.displacement.bind();
        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

        time += speed;

        // keep the phase within one period
        if (time >= Math.PI * 2)
            time -= Math.PI * 2;

        setFloatUniform("u_dt", time);
        setIntUniform("u_texture_disp", 1);
    }

}
