/*
 * Opens level 0 from the map, opens the in-level menu from the reel panel's iconOn button, and
 * toggles music and sound with the menu's two arrow buttons, checking AudioManager, the button
 * alpha and the stored preference after each tap. The back button must close the menu without
 * leaving the board.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.common.GameUtils;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.MainMenuPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-level menu (MainMenuPanel) opened from the board's menu button. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void inLevelMenuTogglesMusicAndSoundAndSavesThem() {
        Device device = TestGame.startOnMap();
        GameProgress.getInstance().setTutorialDone(0);
        TestGame.tap(device, MapTest.tile(0));
        assertEquals(1, TestGame.sceneId());
        // Any popups over the fresh board are closed, so the next popup on top is the menu.
        TestGame.closePopups(device);

        TestGame.tap(device, MapTest.field(TestGame.read(TestGame.scene(), "reelPanel"), "iconOn"));
        Object menu = TestGame.topPopup();
        assertTrue(menu instanceof MainMenuPanel);
        Actor music = MapTest.field(menu, "leftArrow"), sound = MapTest.field(menu, "rightArrow");

        TestGame.tap(device, music);
        assertFalse(AudioManager.isMusicEnabled());
        assertTrue(AudioManager.isSoundEnabled());
        // An alpha of 0.55 marks a switch that is off, and 1 one that is on.
        assertEquals(0.55f, music.getAlpha(), 0f);
        // Reading with default true proves that false was stored; the later read with default
        // false does the same for true.
        assertFalse(GameUtils.getPreferences().getBoolean("music", true));

        TestGame.tap(device, sound);
        assertFalse(AudioManager.isSoundEnabled());
        assertEquals(0.55f, sound.getAlpha(), 0f);
        assertFalse(GameUtils.getPreferences().getBoolean("sound", true));

        TestGame.tap(device, music);
        assertTrue(AudioManager.isMusicEnabled());
        assertEquals(1f, music.getAlpha(), 0f);
        assertTrue(GameUtils.getPreferences().getBoolean("music", false));

        TestGame.tap(device, MapTest.field(menu, "backButton"));
        assertNull(TestGame.topPopup());
        // Scene 1 is still the board.
        assertEquals(1, TestGame.sceneId());
    }
}
