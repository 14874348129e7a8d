/*
 * Writes progress through the chest, the shop and the GameProgress setters, restarts the game with
 * TestGame, and checks that GameProgress and AudioManager return the same values afterwards. The
 * import test checks that importSave takes the levels, gold and bonus keys, and that a map with an
 * invalid value leaves the saved data unchanged.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.timer.ClockSprite;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;
import com.jalrinor.tiger_adventures.ui.effects.shop.ShopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** progress.GameProgress: what is saved comes back after MainActivity restarts. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Called after each restart rather than held in a field, so it returns whatever instance
     * GameProgress holds at that moment.
     */
    static GameProgress save() {
        return GameProgress.getInstance();
    }

    @Test
    public void chestGoldAndBoughtItemSurviveARestart() {
        Device device = TestGame.startOnMap();
        // The chest pays 120 and the hammer costs 50, which leaves 70.
        TestGame.tap(device, MapTest.child(TestGame.scene(), ClockSprite.class));
        TestGame.closePopups(device);
        TestGame.tap(device, MapTest.field(TestGame.scene(), "footerButton"));
        TestGame.tap(device, MapTest.field(MapTest.child(TestGame.topPopup(), ShopItem.class), "countdown"));
        assertEquals(70, save().getGold());

        // startOnMap restarts on the map, scene 2, with the gold, both hammers and a clock in
        // state 0, whose tap pays nothing more.
        device = TestGame.startOnMap();
        assertEquals(2, TestGame.sceneId());
        assertEquals(70, save().getGold());
        assertEquals(2, save().getItem(0));
        assertEquals(0, (int) (Integer) TestGame.read(MapTest.child(TestGame.scene(), ClockSprite.class), "state"));
        TestGame.tap(device, MapTest.child(TestGame.scene(), ClockSprite.class));
        assertEquals(70, save().getGold());
    }

    @Test
    public void everySavedFieldIsLoadedAgain() {
        TestGame.start();
        save().updateStars(0, 0, 3);
        save().updateStars(0, 1, 2);
        save().addGold(200);
        // The hammer stays at its starting 1 while item 1 goes from 1 to 5.
        save().addItem(1, 4);
        save().setLastLevel(1);
        save().setTutorialDone(6);
        save().markVoted();
        save().resetChestTimer();
        long chest = save().getChestReward();
        // Both setters get true as their second argument; after the restart both flags come back
        // off.
        AudioManager.setMusicEnabled(false, true);
        AudioManager.setSoundEnabled(false, true);

        TestGame.start();
        assertEquals(3, save().getStars(0, 0));
        assertEquals(2, save().getStars(0, 1));
        assertEquals(1, save().getMaxUnlocked(0));
        assertEquals(200, save().getGold());
        assertEquals(1, save().getItem(0));
        assertEquals(5, save().getItem(1));
        assertEquals(1, save().getLastLevelId());
        assertTrue(save().isTutorialDone(6));
        assertFalse(save().isTutorialDone(0));
        assertTrue(save().isVoted());
        assertEquals(chest, save().getChestReward());
        assertFalse(AudioManager.isMusicEnabled());
        assertFalse(AudioManager.isSoundEnabled());
    }

    @Test
    public void importSaveTakesStarsGoldAndBonusesAndABadImportSavesNothing() {
        TestGame.start();
        HashMap<String, Object> data = new HashMap<>();
        // Each digit of levels is one level's stars, so "32" gives level 0 three and level 1 two,
        // while level 2 stays at 0.
        data.put("levels", "32");
        data.put("gold", "300");
        data.put("bonus_0", "4");
        // bonus_1 given as an Integer rather than a String is taken too, as the item count of 5
        // shows.
        data.put("bonus_1", 5);
        data.put("bonus_2", "6");
        save().importSave(data);

        HashMap<String, Object> bad = new HashMap<>(data);
        // This map adds a non-numeric bonus_1; after the restart none of its levels, gold or bonus
        // values show.
        bad.put("levels", "1111");
        bad.put("gold", "999");
        bad.put("bonus_1", "x");
        save().importSave(bad);
        // A third import without the levels key; the values read after the restart still match the
        // first import.
        data.remove("levels");
        save().importSave(data);

        TestGame.start();
        assertEquals(3, save().getStars(0, 0));
        assertEquals(2, save().getStars(0, 1));
        assertEquals(0, save().getStars(0, 2));
        assertEquals(300, save().getGold());
        assertEquals(4, save().getItem(0));
        assertEquals(5, save().getItem(1));
        assertEquals(6, save().getItem(2));
    }
}
