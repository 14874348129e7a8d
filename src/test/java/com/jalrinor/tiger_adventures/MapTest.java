/*
 * Covers the level map scene and the panels reached from it: page arrows, locked and open level
 * tiles, the sign-in prompt, shop, credits, daily chest and ad bonus. The helpers read scene
 * fields by name through TestGame.read. Tests that need earned stars write them with winLevels and
 * save before startOnMap, so the new map reads the saved progress. InterstitialAd is a shared
 * singleton, so the @After hook clears its loaded flag, keeping one test's loaded ad out of the
 * next.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrinor.tiger_adventures.ads.InterstitialTimer;
import com.jalrinor.tiger_adventures.effects.popups.BonusPopup;
import com.jalrinor.tiger_adventures.effects.popups.RankIcon;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.services.InterstitialAd;
import com.jalrinor.tiger_adventures.timer.ClockSprite;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;
import com.jalrinor.tiger_adventures.ui.dialog.MenuPanel;
import com.jalrinor.tiger_adventures.ui.dialog.RewardPanel;
import com.jalrinor.tiger_adventures.ui.dialog.StatsPanel;
import com.jalrinor.tiger_adventures.ui.dialog.TextPanel;
import com.jalrinor.tiger_adventures.ui.effects.shop.ShopItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The level map (GameScene) and the panels it opens. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Runs after each test, so the loaded flag set in the bonus test never carries over.
     */
    @After
    public void noAd() {
        InterstitialAd.getInstance().setLoaded(false);
    }

    /**
     * The cast to Actor makes a field of any other type fail with a ClassCastException.
     */
    static Actor field(Object owner, String name) {
        return (Actor) TestGame.read(owner, name);
    }

    /**
     * The map's current page index, counted from 0 and changed by the arrows.
     */
    static int page() {
        return (Integer) TestGame.read(TestGame.scene(), "page");
    }

    @SuppressWarnings("unchecked")
    static RankIcon tile(int level) {
        return ((List<RankIcon>) TestGame.read(TestGame.scene(), "tiles")).get(level);
    }

    /**
     * Returns the first child of owner, in list order, that is an instance of type; with none it
     * throws AssertionError naming the missing class, so the test fails there.
     */
    static <T> T child(Object owner, Class<T> type) {
        for (Object c : (List<?>) TestGame.read(owner, "children"))
            if (type.isInstance(c))
                return type.cast(c);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Gives levels 0..n-1 one star, then saves once (updateStars would save every level each time). */
    static void winLevels(int n) {
        // setStarsIfHigher never lowers stars that are already saved.
        for (int i = 0; i < n; i++)
            GameProgress.getInstance().setStarsIfHigher(0, i, 1);
        GameProgress.getInstance().saveAll();
    }

    @Test
    public void levelMapTurnsPagesShowsLockedMessageAndOpensALevel() {
        TestGame.start();
        winLevels(2);
        Device device = TestGame.startOnMap();
        Object map = TestGame.scene();

        // With levels 0 and 1 won, page 1 can be opened, and the left arrow returns to page 0.
        TestGame.tap(device, field(map, "rightArrow"));
        assertEquals(1, page());
        TestGame.tap(device, field(map, "leftArrow"));
        assertEquals(0, page());

        // Tile 3 is locked since only levels 0 and 1 are won; it opens a TextPanel whose button
        // closes it without leaving the map, scene 2.
        TestGame.tap(device, tile(3));
        assertTrue(TestGame.topPopup() instanceof TextPanel);
        TestGame.tap(device, field(TestGame.topPopup(), "button"));
        assertNull(TestGame.topPopup());
        assertEquals(2, TestGame.sceneId());

        // Tile 2, the level after the won ones, opens the board (scene 1) and records level 2 as
        // both the current and the last played level.
        TestGame.tap(device, tile(2));
        assertEquals(1, TestGame.sceneId());
        assertEquals(2, com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level);
        assertEquals(2, GameProgress.getInstance().getLastLevelId());
    }

    @Test
    public void signInPromptOpensOnceAndItsCloseButtonCloses() {
        Device device = TestGame.start();
        Object prompt = TestGame.topPopup();
        assertTrue(prompt instanceof MenuPanel);
        // startButton leaves the prompt on top; only its button closes it, after 60 frames.
        TestGame.tap(device, field(prompt, "startButton"));
        assertEquals(prompt, TestGame.topPopup());
        TestGame.tap(device, field(prompt, "button"));
        device.frame(60);
        assertNull(TestGame.topPopup());
    }

    @Test
    public void shopBuysAnItemOnlyWithEnoughGold() {
        Device device = TestGame.startOnMap();
        TestGame.tap(device, field(TestGame.scene(), "footerButton"));
        Object shop = TestGame.topPopup();
        assertTrue(shop instanceof InfoPanel);
        // The first ShopItem is the hammer, item 0, and its countdown actor is the price to tap.
        Actor hammerPrice = field(child(shop, ShopItem.class), "countdown");

        // Gold starts at 0 here, so 49 is one short of the price of 50, as the second tap shows by
        // leaving exactly 0.
        GameProgress.getInstance().addGold(49);
        TestGame.tap(device, hammerPrice);
        // Too little gold opens a TextPanel over the shop and changes neither the gold nor the
        // hammer count of 1.
        assertTrue(TestGame.topPopup() instanceof TextPanel);
        assertEquals(49, GameProgress.getInstance().getGold());
        assertEquals(1, GameProgress.getInstance().getItem(0));
        TestGame.tap(device, field(TestGame.topPopup(), "button"));
        assertEquals(shop, TestGame.topPopup());

        GameProgress.getInstance().addGold(1);
        // With 50 gold the purchase goes through: gold falls to 0, hammers rise to 2 and the shop
        // stays on top.
        TestGame.tap(device, hammerPrice);
        assertEquals(shop, TestGame.topPopup());
        assertEquals(0, GameProgress.getInstance().getGold());
        assertEquals(2, GameProgress.getInstance().getItem(0));

        TestGame.tap(device, field(shop, "okButton"));
        assertNull(TestGame.topPopup());
    }

    @Test
    public void rightButtonOpensCreditsWithoutAdSettingsOutsideTheEea() {
        Device device = TestGame.startOnMap();
        TestGame.tap(device, field(TestGame.scene(), "nextButton"));
        Object credits = TestGame.topPopup();
        assertTrue(credits instanceof RewardPanel);
        assertNull(TestGame.read(credits, "bonusButton"));
        TestGame.tap(device, field(credits, "button"));
        assertNull(TestGame.topPopup());
    }

    @Test
    public void dailyChestPaysOnceThenCountsDown() {
        Device device = TestGame.startOnMap();
        ClockSprite clock = child(TestGame.scene(), ClockSprite.class);
        TestGame.tap(device, clock);
        // From 0 gold the first tap pays 120 and stores the time of the reward, checked to lie
        // within the last minute.
        assertEquals(120, GameProgress.getInstance().getGold());
        assertTrue(TestGame.topPopup() instanceof StatsPanel);
        assertTrue(System.currentTimeMillis() - GameProgress.getInstance().getChestReward() < 60000);
        TestGame.tap(device, field(TestGame.topPopup(), "button"));
        assertNull(TestGame.topPopup());

        // A second tap during the wait opens nothing and pays nothing; the clock label counts down
        // from two hours, so a few seconds in it reads 01:59:ss.
        TestGame.tap(device, clock);
        assertNull(TestGame.topPopup());
        assertEquals(120, GameProgress.getInstance().getGold());
        String shown = ((com.jalrinor.tiger_adventures.effects.FontLabel) field(clock, "label")).getText();
        assertTrue(shown, shown.matches("01:59:[0-5][0-9]"));
    }

    @Test
    public void bonusShowsOnlyWithAnAdReadyAndItsTapShowsTheAd() {
        Device device = TestGame.startOnMap();
        BonusPopup bonus = child(TestGame.scene(), BonusPopup.class);
        // Alpha 0 hides the bonus while no ad is loaded, and tapping it then pays nothing.
        assertEquals(0f, bonus.getAlpha(), 0f);
        TestGame.tap(device, bonus);
        assertEquals(0, GameProgress.getInstance().getGold());

        InterstitialAd.getInstance().setLoaded(true);
        // The map is started again with the ad loaded, and the bonus then shows at full alpha.
        device = TestGame.startOnMap();
        bonus = child(TestGame.scene(), BonusPopup.class);
        assertEquals(1f, bonus.getAlpha(), 0f);
        // The tap shows the ad, clearing the loaded flag, pays 50 gold and hides the bonus again.
        TestGame.tap(device, bonus);
        assertFalse(InterstitialAd.getInstance().isLoaded());
        assertEquals(50, GameProgress.getInstance().getGold());
        assertEquals(0f, bonus.getAlpha(), 0f);
        // Even with an ad loaded again, InterstitialTimer holds the next one back.
        InterstitialAd.getInstance().setLoaded(true);
        assertFalse("the next ad waits", InterstitialTimer.canShow());
    }

    @Test
    public void pagesStopOnePastTheUnlockedPageAndAtTheLastPage() {
        TestGame.start();
        // 21 won levels unlock level 21 on page 1 at 16 levels per page, so the map opens there;
        // the arrow goes one page further, to 2, and stops.
        winLevels(21);
        Device device = TestGame.startOnMap();
        assertEquals(1, page());
        TestGame.tap(device, field(TestGame.scene(), "rightArrow"));
        TestGame.tap(device, field(TestGame.scene(), "rightArrow"));
        assertEquals(2, page());

        // A last played level of 79 still opens the map at page 2, one past the unlocked page.
        GameProgress.getInstance().setLastLevel(79);
        TestGame.start();
        assertEquals(2, page());

        // With 80 won levels the map opens on page 4, and the right arrow leaves it there because
        // page 4 is the last.
        winLevels(80);
        device = TestGame.startOnMap();
        assertEquals(4, page());
        TestGame.tap(device, field(TestGame.scene(), "rightArrow"));
        assertEquals(4, page());

        // A press held as long as a finger's tap (6 frames) turns one page, not one per frame.
        Actor left = field(TestGame.scene(), "leftArrow");
        // The press lands on the centre of the left arrow in world coordinates.
        int x = (int) (left.getWorldX() + left.getWidth() / 2), y = (int) (left.getWorldY() + left.getHeight() / 2);
        device.press(x, y);
        device.frame(6);
        device.release(x, y);
        device.frame();
        assertEquals(3, page());
    }
}
