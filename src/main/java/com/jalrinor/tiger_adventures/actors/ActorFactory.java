/*
 * Maps a special gem's type number to one of the static programs in Shaders, for use as an Actor's
 * animation program.
 */
package com.jalrinor.tiger_adventures.actors;

import com.jalrinor.tiger_adventures.strings.Shaders;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Picks the shader a special gem is drawn with. Types 1 to 4 are the row, column, area and colour
 * gems; any other type gets null, the batch's default shader.
 */
public class ActorFactory {

    /**
     * Types outside 1 to 4, including 0 and negatives, fall through to null, and Actor.draw then
     * keeps the batch's shader.
     */
    public static ShaderProgram getAnimation(int type) {
        switch (type) {
            case 1:
                return Shaders.horizontalBonusShader;
            case 2:
                return Shaders.verticalBonusShader;
            case 3:
                return Shaders.splashBonusShader;
            case 4:
                return Shaders.colorBonusShader;
        }
        return null;
    }
}
