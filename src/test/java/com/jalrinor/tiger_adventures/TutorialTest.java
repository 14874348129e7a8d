/*
 * Plays the tutorial levels through TestGame and checks that each runs to its end and is shown
 * only once. Each test opens a level, closes its popups and then follows the EffectPlayer in the
 * scene's layer field. It taps the pointed actor, or a text step's continue button, and reads the
 * scene's private fields to check the result.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.actors.ActorGroup;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.panel.ReelControl;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /** Level 1 on the map opens its tutorial (Level2), whose steps run on the player's taps, once. */
    @Test
    public void tutorialLevelRunsItsStepsOnce() {
        Device device = TestGame.startOnMap();
        tapTile(device, 0);
        assertEquals(3, TestGame.sceneId());
        Object scene = TestGame.scene();
        EffectPlayer guide = openGuide(device);

        // Each tap answers the step on show, so the taps follow the guide's order: the text step,
        // then reel slot 0, then the cell.
        tapContinue(device, guide);
        ReelControl reel = (ReelControl) TestGame.read(scene, "reelPanel");
        assertSame("the arrow points at the booster slot", reel.getItem(0), guide.currentActor());
        assertNotNull(TestGame.read(guide, "bobbing"));
        TestGame.tap(device, guide.currentActor());
        assertTrue("the slot tap armed the hammer", (Boolean) TestGame.read(scene, "boosterActive"));

        // Kind 2 is the obstacle the assertions call ICE: it is in cell [4][3] before the tap and
        // gone after it.
        ActorGroup cell = ((ActorGroup[][]) TestGame.read(scene, "cells"))[4][3];
        assertNotNull(cell.findChildByType(2));
        assertSame("then it points at the gem on the ICE", cell.findTarget(), guide.currentActor());
        TestGame.tap(device, guide.currentActor());
        device.frame(30);
        assertTrue(guide.isFinished());
        assertNull("the hammer broke the ICE", cell.findChildByType(2));
        assertTrue("the board takes drags again", (Boolean) TestGame.read(scene, "inputEnabled"));

        // start resets the singletons but keeps preferences, so the plain level on this second
        // visit shows the tutorial was recorded in the save.
        device = TestGame.startOnMap();
        tapTile(device, 0);
        assertEquals("the second visit opens the plain level", 1, TestGame.sceneId());
    }

    /**
     * Every other tutorial scene that nextTutorialStep opens runs its steps on the pack's level
     * data: each pointed actor exists, the pointed swap matches, and the level then opens plain.
     */
    @Test
    public void everyTutorialSceneFitsItsLevelAndRunsOnce() {
        Device device = TestGame.startOnMap();
        GameProgress session = GameProgress.getInstance();
        // nextTutorialStep gives 1 when no tutorial applies: for pack 1, and for pack 0 level 2, a
        // level absent from the table below.
        session.pack = 1;
        assertEquals("no tutorial outside pack 0", 1, session.nextTutorialStep());
        session.pack = 0;
        session.level = 2;
        assertEquals(1, session.nextTutorialStep());

        // level, scene id, kind of the obstacle its guide names (0: none)
        int[][] levelToScene = {{1, 8, 2}, {3, 4, 0}, {8, 7, 4}, {13, 12, 5}, {39, 9, 2}, {56, 6, 6}, {61, 10, 7}, {67, 11, 8}};
        for (int[] pair : levelToScene) {
            String level = "level " + pair[0];
            session.setLevel(0, pair[0]);
            device.frame(30);
            assertEquals(level, pair[1], TestGame.sceneId());
            Object scene = TestGame.scene();
            EffectPlayer guide = openGuide(device);
            assertTrue(level + ": the named obstacle is on the board", pair[2] == 0 || hasKind(scene, pair[2]));
            // These checks run before any tap, so a pointing step without a source fails here
            // rather than partway through the level.
            for (Object step : (List<?>) TestGame.read(guide, "steps")) {
                EffectBuilder builder = (EffectBuilder) step;
                assertTrue(level + ": a pointing step has its actor", !builder.hasKind() || builder.getSource() != null);
            }
            // Each level gets at most four answers; a tutorial that needs more fails the
            // isFinished check below.
            for (int i = 0; i < 4 && !guide.isFinished(); i++) {
                if (guide.currentActor() != null) {
                    TestGame.tap(device, guide.currentActor());
                } else {
                    tapContinue(device, guide);
                }
            }
            assertTrue(level, guide.isFinished());
            // Only the first three rows (levels 1, 3 and 8) must score from the guided swap.
            if (pair[0] <= 8) {
                assertTrue(level + ": the pointed swap matched", (Integer) TestGame.read(scene, "score") > 0);
            }
            // Once the tutorial is finished, the level gives 1 again, so its tutorial counts as
            // shown.
            assertEquals(level + ": shown once", 1, session.nextTutorialStep());
        }
        assertFalse("a tutorial leaves the map's last level alone",
                com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().hasLastLevel());
    }

    /**
     * Returns true on the first non-null cell with an active child of the kind, and false if there
     * is none.
     */
    private static boolean hasKind(Object scene, int kind) {
        for (ActorGroup[] column : (ActorGroup[][]) TestGame.read(scene, "cells")) {
            for (ActorGroup cell : column) {
                if (cell != null && cell.hasActiveOfKind(kind)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapTile(Device device, int index) {
        // index counts within the scene's visibleTiles, so the current scene must be one that has
        // that list, as the map does.
        TestGame.tap(device, (Actor) ((List<?>) TestGame.read(TestGame.scene(), "visibleTiles")).get(index));
    }

    /** Closes the level intro (and a hint panel) and returns the guide layer the tutorial then builds. */
    private static EffectPlayer openGuide(Device device) {
        TestGame.closePopups(device);
        device.frame(5);
        return (EffectPlayer) TestGame.read(TestGame.scene(), "layer");
    }

    /** Taps the continue button of the text step on show. */
    private static void tapContinue(Device device, EffectPlayer guide) {
        // activeStyle holds the text step on show; 25 frames pass before its button is tapped.
        Actor message = (Actor) TestGame.read(guide, "activeStyle");
        assertNotNull("the text step shows", message);
        device.frame(25);
        TestGame.tap(device, (Actor) TestGame.read(message, "button"));
    }
}
