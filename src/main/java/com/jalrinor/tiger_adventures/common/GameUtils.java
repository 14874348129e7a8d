/*
 * Gives access to the app's private preferences file and provides a cell-distance helper.
 */
package com.jalrinor.tiger_adventures.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;

/**
 * The app's save file and small grid helpers.
 */
public class GameUtils {

    /** Gdx.app is the running AndroidApplication, so this is valid from create() on. */
    public static SharedPreferences getPreferences() {
        // Casting Gdx.app to Context works only on the Android backend.
        return ((Context) Gdx.app).getSharedPreferences("tiger_adventures", Context.MODE_PRIVATE);
    }

    /** Euclidean distance between two cells; 1 for orthogonal neighbours. */
    public static float distance(int x1, int y1, int x2, int y2) {
        // Diagonal neighbours give √2 ≈ 1.414; the squares are summed in int before the root.
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }
}
