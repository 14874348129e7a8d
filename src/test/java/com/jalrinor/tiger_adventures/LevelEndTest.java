/*
 * Plays a one-move level to its end twice, once reaching the three-star score and once missing an
 * unreachable target, and then follows the button of the end panel. Both start from BoardTest's
 * BOARD and its matching swap of (2,6) with (2,5), which scores 2700, so only the SCORE line
 * decides the outcome.
 */
package com.jalrinor.tiger_adventures;

import static com.jalrinor.tiger_adventures.BoardTest.BOARD;
import static com.jalrinor.tiger_adventures.BoardTest.open;
import static com.jalrinor.tiger_adventures.BoardTest.paint;
import static com.jalrinor.tiger_adventures.BoardTest.remaining;
import static com.jalrinor.tiger_adventures.BoardTest.score;
import static com.jalrinor.tiger_adventures.BoardTest.swap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.game.grid.GameLevel;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.HelpPanel;
import com.jalrinor.tiger_adventures.ui.dialog.LevelPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The end of a level. TURNS -5 gives (-5 + 6) * 1.3 = 1 move. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    @Test
    public void winSavesStarsAndGoldThenNextLevel() {
        // 2700 points reach the three-star mark 1000 * 270 / 100 exactly; the last move leaves no bonus moves
        Device device = open("TURNS -5\nSCORE 1000\nSCORE_COEF 3 270", "");
        GameProgress.getInstance().setTutorialDone(1);
        paint(BOARD);
        swap(device, 2, 6, 2, 5);
        device.frame(60);
        assertEquals(2700, score());
        // The LevelPanel is up once the 60 frames of cascades have run.
        assertTrue(TestGame.topPopup() instanceof LevelPanel);
        assertEquals(3, GameProgress.getInstance().getStars(0, 2));
        // five gold per new star plus the level number
        assertEquals(3 * 5 + 2, GameProgress.getInstance().getGold());

        // The panel's button moves on: level 3 loads as a fresh GameLevel.
        TestGame.tap(device, (Actor) TestGame.read(TestGame.topPopup(), "button"));
        device.frame(30);
        assertEquals(3, com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level);
        assertTrue(TestGame.scene() instanceof GameLevel);
    }

    @Test
    public void lastMoveWithoutWinShowsFailedPanelAndReplay() {
        Device device = open("TURNS -5\nSCORE 50000", "");
        paint(BOARD);
        Object played = TestGame.scene();
        swap(device, 2, 6, 2, 5);
        // The only move is spent and 2700 falls far short of 50000, so the HelpPanel opens as the
        // failure panel and no stars are stored.
        assertEquals(0, remaining(1));
        assertTrue(TestGame.topPopup() instanceof HelpPanel);
        assertEquals(0, GameProgress.getInstance().getStars(0, 2));

        // nextButton replays: a new scene object for the same level 2, with moves back to 1 and
        // the score back to 0.
        TestGame.tap(device, (Actor) TestGame.read(TestGame.topPopup(), "nextButton"));
        device.frame(30);
        assertNotSame(played, TestGame.scene());
        assertEquals(2, com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level);
        assertEquals(1, remaining(1));
        assertEquals(0, score());
    }
}
