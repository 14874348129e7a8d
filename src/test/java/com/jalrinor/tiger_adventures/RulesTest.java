/*
 * Exercises the match rules on painted boards through BoardTest's swap helper, whose returned list
 * holds the score of each cascade pass. Most tests paint BOARD, where swapping (2,6) with (2,5) is
 * the matching move; others paint one digit string per row y, one digit per column x. The level
 * text given to open sets the turns and obstacles, and the cell child types used in the checks are
 * 2 ice, 3 chain, 4 stone, 5 block, 6 button, 7 jewel and 8 spider.
 */
package com.jalrinor.tiger_adventures;

import static com.jalrinor.tiger_adventures.BoardTest.BOARD;
import static com.jalrinor.tiger_adventures.BoardTest.cell;
import static com.jalrinor.tiger_adventures.BoardTest.gem;
import static com.jalrinor.tiger_adventures.BoardTest.gems;
import static com.jalrinor.tiger_adventures.BoardTest.open;
import static com.jalrinor.tiger_adventures.BoardTest.paint;
import static com.jalrinor.tiger_adventures.BoardTest.remaining;
import static com.jalrinor.tiger_adventures.BoardTest.swap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.actors.AnimatedActor;
import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.ui.dialog.HelpPanel;
import com.jalrinor.tiger_adventures.ui.dialog.LevelPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

/** The board rules that play rests on: matching, promotion, combinations, obstacles, goals, hint. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void swapWithoutMatchIsUndoneAndChainLocksItsGem() {
        Device device = open("TURNS 16", "CHAIN 2 5");
        paint(BOARD);
        EffectActor a = gem(3, 0), b = gem(4, 0);
        // An unmatched swap returns no passes and leaves both gems in place.
        assertEquals(Collections.emptyList(), swap(device, 3, 0, 4, 0));
        assertSame(a, gem(3, 0));
        assertSame(b, gem(4, 0));
        // the matching move of BOARD, but onto a chained gem: no swap
        assertEquals(Collections.emptyList(), swap(device, 2, 6, 2, 5));
        // Neither rejected swap costs any of the 28 moves.
        assertEquals(28, remaining(1));
    }

    @Test
    public void bentAndStraightFiveBecomeBombAndColourBomb() {
        Device device = open("TURNS 16", "");
        paint("3020021", "3210122", "2231033", "1340331", "3140021", "4433220", "3343313", "1022303");
        EffectActor up = gem(2, 6), down = gem(2, 5);
        // (2,6) up makes an L of five 4s, (2,5) down a row of five 3s: ten gems in one pass
        assertEquals(Arrays.asList(10000), swap(device, 2, 6, 2, 5));
        // The gem moved up lands at (2,5) as the bomb, type 3; the gem moved down becomes the
        // colour bomb, type 4.
        assertSame(up, gem(2, 5));
        assertEquals(3, up.getType());
        assertSame(down, gem(2, 6));
        assertEquals(4, down.getType());
    }

    @Test
    public void specialSwapCombinations() {
        // types of the gems at (3,1) and (4,1), and the first pass: 100 * gems²
        int[][] cases = {{4, 0, 13}, {1, 3, 21}, {2, 3, 24}, {3, 3, 20}, {4, 4, 56}};
        Device device = open("TURNS 16", "");
        for (int[] c : cases) {
            // Every case after the first re-enters the level, so each starts from fresh gems and
            // moves.
            if (c != cases[0]) BoardTest.enter(device);
            paint(BOARD);
            gem(3, 1).setType(c[0]);
            gem(4, 1).setType(c[1]);
            // For example {4, 4, 56}: two colour bombs clear 56 gems, and the first pass scores
            // 100 * 56 * 56 = 313600.
            assertEquals(Arrays.toString(c), 100 * c[2] * c[2], (int) swap(device, 3, 1, 4, 1).get(0));
        }
    }

    @Test
    public void everyObstacleType() {
        Device device = open("TURNS 16", "ICE 0 5 DENSITY 2\nICE_COLOR 1 5 COLOR 4\nICE_COLOR 4 5 COLOR 0\nCHAIN 3 5\n"
                + "SPIDER 4 5\nSPIDER 6 0 DENSITY 2\nBLOCK 1 4 DENSITY 2\nJEWEL 5 5\nBUTTON 4 4\nFALL_GEM 0 4\nEMPTY 0 6\nEMPTY 0 7");
        paint(BOARD);
        EffectActor chained = gem(3, 5), aboveButton = gem(4, 3);
        // The one swap runs two cascade passes.
        assertEquals(Arrays.asList(900, 1800), swap(device, 2, 6, 2, 5));
        assertNotNull(cell(0, 5).findChildByType(2));      // ice of two hits: hit once
        assertNull(cell(1, 5).findChildByType(2));         // ice of the matched colour
        assertNotNull(cell(4, 5).findChildByType(2));      // ice of another colour
        assertNull(cell(3, 5).findChildByType(3));         // chain gone, its gem kept
        assertSame(chained, gem(3, 5));
        assertNull(cell(4, 5).findChildByType(8));         // spider on a matched gem
        assertNull(cell(6, 0).findChildByType(8));         // the other spider walked on
        assertTrue(cell(5, 0).findChildByType(8) != null || cell(6, 1).findChildByType(8) != null);
        assertNotNull(cell(1, 4).findChildByType(5));      // block of two hits stays and keeps
        assertNull(gem(1, 5));                             // the cell below it empty
        assertNull(cell(5, 5).findChildByType(7));         // jewel next to a match
        assertTrue(cell(4, 4).findChildByType(6).isInactive()); // button lit, and gems fall past it
        assertSame(aboveButton, gem(4, 5));
        for (int y = 0; y < 6; y++) assertNull(cell(0, y).findChildByType(4)); // stone fell out at the bottom
        assertNull(cell(0, 6));
        // Goal 0 still counts one remaining after this move.
        assertEquals(1, remaining(0));
    }

    @Test
    public void collectGoalDecidesWinAndLeftMovesFireInTheBonusStage() {
        // one move; 4 4 4 then 1 1 1 leave one 1 to collect: lost although the score is reached
        Device device = open("TURNS -5\nSCORE 100\nCOLLECT_GEM 4 3\nCOLLECT_GEM 1 4", "");
        paint(BOARD);
        swap(device, 2, 6, 2, 5);
        // Losing with the score reached shows that the unmet collect goal alone decides the
        // outcome.
        assertTrue(TestGame.topPopup() instanceof HelpPanel);
        // two moves and three 1s to collect: won with a move left, which becomes a line gem that fires
        BoardTest.level("TURNS -4\nSCORE 100\nCOLLECT_GEM 4 3\nCOLLECT_GEM 1 3", "");
        BoardTest.enter(device);
        paint(BOARD);
        swap(device, 2, 6, 2, 5);
        // 150 frames give the bonus stage time to turn the unused move into a line gem and fire it
        // before the LevelPanel appears.
        device.frame(150);
        assertTrue(TestGame.topPopup() instanceof LevelPanel);
        assertEquals(0, remaining(1));
        // 2700 from the swap plus at least one pass of seven gems, 100 * 7 * 7 = 4900, from the
        // fired line gem.
        assertTrue(BoardTest.score() >= 2700 + 100 * 7 * 7);
    }

    @Test
    public void reshuffleWithoutMovesThenHintAfterIdle() {
        Device device = open("TURNS 16", "");
        // colour (x + 2y) % 4 leaves no move; the swap booster swaps two 0s, which changes nothing
        paint("0123012", "2301230", "0123012", "2301230", "0123012", "2301230", "0123012", "2301230");
        Set<EffectActor> before = gems();
        TestGame.tap(device, BoosterTest.slot(1));
        // (0,0) has colour 0 and (2,1) colour (2 + 2 * 1) % 4 = 0, so the board still has no move
        // afterwards.
        swap(device, 0, 0, 2, 1);
        Set<EffectActor> after = gems();
        // No gem object from before survives, so the whole board was replaced.
        after.retainAll(before);
        assertEquals(Collections.emptySet(), after);
        // No hint after 300 idle frames; by 700 one gem on the board is marked as hinted and
        // rotates.
        device.frame(300);
        assertNull(TestGame.read(TestGame.scene(), "hinted"));
        device.frame(400);
        AnimatedActor hinted = (AnimatedActor) TestGame.read(TestGame.scene(), "hinted");
        assertTrue(gems().contains(hinted));
        assertTrue(hinted.getRotation() != 0);
    }
}
