/*
 * Compiles the game's shader programs into static fields, each from a vertex and a fragment file
 * of the same name under shaders/, alongside libGDX's default sprite shader. loadShaders must run
 * before any field is read, because the effect classes take these programs by reference when they
 * are constructed.
 */
package com.jalrinor.tiger_adventures.strings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shaders
{
    public static ShaderProgram defaultShader, horizontalLightShader, verticalLightningShader, horizontalLightningShader, gemLightningShader,
            horizontalBonusShader, verticalBonusShader, splashBonusShader, colorBonusShader, horizontalAppearingShader;

    private static ShaderProgram createShader(String name)
    {
        // ShaderProgram does not throw on a compile error; it reports failure through isCompiled
        // and getLog.
        return new ShaderProgram(Gdx.files.internal("shaders/" + name + ".vert"), Gdx.files.internal("shaders/" + name + ".frag"));
    }

    public static void loadShaders()
    {
        defaultShader = SpriteBatch.createDefaultShader();
        horizontalBonusShader = createShader("HorizontalBonus");
        horizontalLightShader = createShader("HorizontalLight");
        verticalBonusShader = createShader("VerticalBonus");
        splashBonusShader = createShader("SplashBonus");
        colorBonusShader = createShader("ColorBonus");
        gemLightningShader = createShader("GemLightning");
        horizontalAppearingShader = createShader("HorizontalAppearing");
        horizontalLightningShader = createShader("HorizontalLightning");
        verticalLightningShader = createShader("VerticalLightning");
    }
}
