/*
 * Checks that a start over an existing save opens the level map and draws each tile with the star
 * rank saved for it.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.jalrinor.tiger_adventures.textures.GameRegions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensLevelMapWithTheSavedStars() {
        // The save a previous run left: levels 0-2 won with 3, 2 and 1 stars.
        RuntimeEnvironment.getApplication().getSharedPreferences("tiger_adventures", Context.MODE_PRIVATE).edit()
                .putBoolean("exists", true).putInt("level0_0", 3).putInt("level0_1", 2).putInt("level0_2", 1).commit();
        // commit writes the save synchronously, and start resets static state but keeps
        // preferences, so the game loads the save as a new process would.
        TestGame.start();
        // Scene 2 is the level map (GameScene).
        assertEquals(2, TestGame.sceneId());
        assertSame(GameRegions.rankThreeStars, TestGame.read(MapTest.tile(0), "region"));
        assertSame(GameRegions.rankTwoStars, TestGame.read(MapTest.tile(1), "region"));
        assertSame(GameRegions.rankOneStar, TestGame.read(MapTest.tile(2), "region"));
        assertSame(GameRegions.rankNoStars, TestGame.read(MapTest.tile(3), "region"));
        // Tile 3, the first level without a saved result, stays fully opaque; tile 4 after it is
        // drawn at exactly 0.6, given the zero delta.
        assertEquals(1f, MapTest.tile(3).getAlpha(), 0f);
        assertEquals(0.6f, MapTest.tile(4).getAlpha(), 0f);
    }
}
