/*
 * Drives the board's three reel-slot boosters and the boosters pending from the shop through the
 * TestGame and BoardTest helpers, checking moves, score, gems and the counts GameProgress stores.
 * Both tests rely on TURNS 16 giving (16 + 6) * 1.3 = 28.6, cut to 28 moves, so any booster effect
 * on moves shows as a change from 28.
 */
package com.jalrinor.tiger_adventures;

import static com.jalrinor.tiger_adventures.BoardTest.BOARD;
import static com.jalrinor.tiger_adventures.BoardTest.cell;
import static com.jalrinor.tiger_adventures.BoardTest.gem;
import static com.jalrinor.tiger_adventures.BoardTest.gems;
import static com.jalrinor.tiger_adventures.BoardTest.open;
import static com.jalrinor.tiger_adventures.BoardTest.paint;
import static com.jalrinor.tiger_adventures.BoardTest.remaining;
import static com.jalrinor.tiger_adventures.BoardTest.score;
import static com.jalrinor.tiger_adventures.BoardTest.swap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.panel.ReelPanel;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Boosters: the reel slots hammer, swap and +5 moves, and boosters pending from the shop. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    /**
     * Returns the slot actor at the given index of the current scene's reel panel; the first test
     * uses 0 as the hammer, 1 as the swap and 2 as the extra moves.
     */
    static Actor slot(int item) {
        return ((ReelPanel) TestGame.read(TestGame.scene(), "reelPanel")).getItem(item);
    }

    @Test
    public void hammerSwapAndFiveMoves() {
        Device device = open("TURNS 16", "ICE 3 3");
        paint(BOARD);
        GameProgress save = GameProgress.getInstance();
        // One of each booster, so a single use brings the count to 0 and a second tap on the same
        // slot finds none left.
        for (int item = 0; item < 3; item++) save.setItem(item, 1);
        // hammer: the slot swings until a tapped gem is knocked out; that costs no move, also
        // right after a swap that was undone
        swap(device, 3, 0, 4, 0);
        // The count drops to 0 as soon as the slot is tapped, before any gem is hit, and the
        // non-zero rotation marks the armed slot.
        TestGame.tap(device, slot(0));
        assertEquals(0, save.getItem(0));
        assertTrue(slot(0).getRotation() != 0);
        EffectActor hit = gem(3, 3);
        TestGame.tap(device, hit);
        device.frame(60);
        assertFalse(gems().contains(hit));
        assertNull(cell(3, 3).findChildByType(2));
        // 100 points for the single knocked-out gem, while the remaining moves stay at 28.
        assertEquals(100, score());
        assertEquals(28, remaining(1));
        assertEquals(0, slot(0).getRotation(), 0);

        // swap: any two gems trade places, no move used
        EffectActor a = gem(0, 0), b = gem(6, 7);
        TestGame.tap(device, slot(1));
        // An empty list means no scoring pass ran; the booster swap is kept even though it forms
        // no match, unlike a plain swap, which RulesTest shows being undone.
        assertEquals(Collections.emptyList(), swap(device, 0, 0, 6, 7));
        assertSame(a, gem(6, 7));
        assertSame(b, gem(0, 0));
        assertEquals(0, save.getItem(1));

        TestGame.tap(device, slot(2));
        // 28 + 5 = 33 moves, granted by the tap alone with no board action.
        assertEquals(33, remaining(1));
        assertEquals(0, save.getItem(2));
        // with none left the slot opens the info panel instead
        TestGame.tap(device, slot(2));
        assertTrue(TestGame.topPopup() instanceof InfoPanel);
        assertEquals(33, remaining(1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pendingBoostersApplyAtLevelStart() {
        Device device = TestGame.startOnMap();
        // saved as pending: +6 moves and a colour bomb at the start of the next level
        List<Boolean> pending = (List<Boolean>) TestGame.read(GameProgress.getInstance(), "boosterUsed");
        // The list comes back from read as an Object, hence the unchecked cast; setting entries 0
        // and 1 marks both boosters pending.
        pending.set(0, true);
        pending.set(1, true);
        BoardTest.level("TURNS 16", "");
        BoardTest.enter(device);
        // 28 moves from TURNS 16 plus the pending 6.
        assertEquals(28 + 6, remaining(1));
        int bombs = 0;
        // Type 4 is the colour bomb that a straight five creates in RulesTest; exactly one is
        // placed on the new board.
        for (EffectActor gem : gems()) if (gem.getType() == 4) bombs++;
        assertEquals(1, bombs);
        // Both pending flags are cleared once applied, so they are not applied again to a later
        // level.
        assertFalse(GameProgress.getInstance().isBoosterActive(0) || GameProgress.getInstance().isBoosterActive(1));
    }
}
