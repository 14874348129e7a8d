/*
 * Plays level 2 of pack 0 under Robolectric. Each test writes level text into LevelPack, enters
 * the level as a map tile would and paints the gem colours. It then swaps gems by tap-tap or drag,
 * sending MotionEvents to the game view while stepping frames. Finally it checks score gains, goal
 * counts and the gems on the board. The helpers read scene fields by name through TestGame.read.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.jalrinor.tiger_adventures.actors.ActorGroup;
import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.common.game.level.goals.GoalList;
import com.jalrinor.tiger_adventures.levels.LevelPack;
import com.jalrinor.tiger_adventures.ui.Actor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Playing a level, and the helpers the other board tests share. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /**
     * Colours from the top row down, without a match. Swapping (2,5) and (2,6) makes 4 4 4 in row
     * 5; then the 1 at (2,4) falls next to the 1 1 at (3,5), (4,5): one cascade, whatever colours
     * the refill (GENERATE_NOT_MATCHING_GEM 100) brings.
     */
    static final String[] BOARD = {"2232033", "2213232", "0010313", "1330100", "1012323", "4431123", "0143201", "0310201"};

    /** Starts on the map and opens level 2 (pack 0) with the given level data. */
    static Device open(String settings, String barriers) {
        // The level text is replaced after the map is up but before entering, so the level scene
        // is built from it.
        Device device = TestGame.startOnMap();
        level(settings, barriers);
        enter(device);
        return device;
    }

    /** Replaces the data of level 2 (pack 0) as LevelPack holds it after loading the pack file. */
    @SuppressWarnings("unchecked")
    static void level(String settings, String barriers) {
        ((List<String>) TestGame.read(new LevelPack(), "levels")).set(2, ("LEVEL 2\nWIDTH 7\nHEIGHT 8\n" + settings
                + "\nGENERATE_NOT_MATCHING_GEM 100\nBARRIERS\n" + barriers + "\nEND BARRIERS\nEND LEVEL\n").replace("\n", "\r\n"));
    }

    /** Opens level 2 the way a map tile does and taps Play on the level intro. */
    static void enter(Device device) {
        // Selects the level, then gives the intro popup 60 frames to appear before its button is
        // tapped.
        GameProgress.getInstance().setLevel(0, 2);
        device.frame(60);
        TestGame.tap(device, (Actor) TestGame.read(TestGame.topPopup(), "button"));
    }

    static ActorGroup cell(int x, int y) {
        // The array is indexed [x][y], column first; empty cells may be null.
        return ((ActorGroup[][]) TestGame.read(TestGame.scene(), "cells"))[x][y];
    }

    static EffectActor gem(int x, int y) {
        return cell(x, y).findTarget();
    }

    /** Gives every gem its colour from rows (top row first); other characters leave a cell alone. */
    static void paint(String... rows) {
        // Example: paint("", "", "", "", "", "...4") recolours only (3,5); empty rows and dots
        // change nothing.
        for (int y = 0; y < rows.length; y++)
            for (int x = 0; x < rows[y].length(); x++)
                if (Character.isDigit(rows[y].charAt(x)) && cell(x, y) != null && gem(x, y) != null)
                    gem(x, y).setImageIndex(rows[y].charAt(x) - '0');
    }

    static int score() {
        return (Integer) TestGame.read(TestGame.scene(), "score");
    }

    static int remaining(int goalType) {
        return ((GoalList) TestGame.read(TestGame.scene(), "goalList")).getRemaining(goalType);
    }

    static Set<EffectActor> gems() {
        Set<EffectActor> gems = new HashSet<>();
        ActorGroup[][] cells = (ActorGroup[][]) TestGame.read(TestGame.scene(), "cells");
        for (ActorGroup[] column : cells)
            for (ActorGroup cell : column)
                if (cell != null && cell.hasTarget()) gems.add(cell.findTarget());
        return gems;
    }

    static void touch(Device device, int action, Actor actor, float dy) {
        // Aims at the actor's centre in world pixels, which are y-down like MotionEvent
        // coordinates, moved down by dy. The following frame lets the game poll the event.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                actor.getWorldX() + actor.getWidth() / 2, actor.getWorldY() + actor.getHeight() / 2 + dy, 0);
        ((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(event);
        // Returns the event to the MotionEvent pool once it has been dispatched.
        event.recycle();
        device.frame();
    }

    /** Taps (x1,y1), then (x2,y2), and returns the score gains of the next 150 frames, one per pass. */
    static List<Integer> swap(Device device, int x1, int y1, int x2, int y2) {
        // The first cell is tapped through TestGame.tap. The second gets a separate down and up,
        // each followed by a frame.
        TestGame.tap(device, cell(x1, y1).findFirstIdle());
        touch(device, MotionEvent.ACTION_DOWN, cell(x2, y2).findFirstIdle(), 0);
        touch(device, MotionEvent.ACTION_UP, cell(x2, y2).findFirstIdle(), 0);
        return gains(device);
    }

    static List<Integer> gains(Device device) {
        List<Integer> gains = new ArrayList<>();
        // The score is checked before each frame step, so changes that land in the same frame show
        // as one gain.
        for (int i = 0, last = score(); i < 150; i++, device.frame())
            if (score() != last) {
                gains.add(score() - last);
                last = score();
            }
        return gains;
    }

    @Test
    public void swapMatchScoreAndRefill() {
        Device device = open("TURNS 16", "");
        paint(BOARD);
        Set<EffectActor> before = gems();
        // tap-tap: 4 4 4 scores 100 * 3² at combo 1, the cascade 1 1 1 at combo 2
        assertEquals(Arrays.asList(900, 1800), swap(device, 2, 6, 2, 5));
        assertEquals(27, remaining(1));
        Set<EffectActor> after = gems();
        // 56 = 7 × 8: every cell holds a gem again once the board settles.
        assertEquals(56, after.size());
        after.removeAll(before);
        // Six new gems: three cleared by the move and three by the cascade.
        assertEquals(6, after.size());
        for (EffectActor gem : gems()) assertFalse(gem.isMoving());

        // the same move as a drag: press on (2,6), move one cell up, release
        paint(BOARD);
        Actor dragged = gem(2, 6);
        touch(device, MotionEvent.ACTION_DOWN, dragged, 0);
        // Eight moves of one eighth of a cell each drag the gem up one cell before the release.
        for (int i = 1; i <= 8; i++) touch(device, MotionEvent.ACTION_MOVE, dragged, -dragged.getHeight() * i / 8);
        touch(device, MotionEvent.ACTION_UP, dragged, -dragged.getHeight());
        assertEquals(Arrays.asList(900, 1800), gains(device));
        assertEquals(26, remaining(1));
    }

    @Test
    public void specialGemsAndObstacles() {
        Device device = open("TURNS 16", "ICE 2 5\nBLOCK 6 4");
        paint(BOARD);
        // (3,5) becomes 4, so after the swap row 5 reads 4 4 4 4 in columns 0 to 3.
        paint("", "", "", "", "", "...4");
        EffectActor moved = gem(2, 6);
        // 4 4 [4] 4: four gems score, the moved gem becomes a line gem and stays, its ice is hit
        assertEquals(Arrays.asList(1600), swap(device, 2, 6, 2, 5));
        assertEquals(moved, gem(2, 5));
        assertTrue(moved.getType() == 1 || moved.getType() == 2);
        assertNull(cell(2, 5).findChildByType(2));

        // two line gems swapped fire a row and a column: 7 + 8 - 1 gems; the row blast hits the block
        gem(3, 5).setType(1);
        // 19600 = 100 × 14², with the crossing gem of the row and column counted once.
        assertEquals(19600, (int) swap(device, 2, 5, 3, 5).get(0));
        assertNull(cell(6, 4).findChildByType(5));
        assertEquals(0, remaining(0));
    }
}
