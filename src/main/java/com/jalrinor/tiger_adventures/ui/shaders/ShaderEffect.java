/*
 * Base for per-sprite shader effects: a subclass sets its program in the constructor and
 * implements apply to upload uniforms. The setters look up each uniform's location by name on
 * every call, so the program must be set and bound first.
 */
package com.jalrinor.tiger_adventures.ui.shaders;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public abstract class ShaderEffect {

    private ShaderProgram shader = null;

    public ShaderProgram getShader() {
        return shader;
    }

    public abstract void apply();

    protected void setFloatUniform(String name, float value) {
        shader.setUniformf(shader.getUniformLocation(name), value);
    }

    protected void setIntUniform(String name, int value) {
        shader.setUniformi(shader.getUniformLocation(name), value);
    }

    protected void setShader(ShaderProgram shader) {
        this.shader = shader;
    }
}
