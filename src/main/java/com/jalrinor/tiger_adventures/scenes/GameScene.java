/*
 * Level-selection screen for the current pack: it builds one RankIcon per level, lays them out
 * sixteen to a page in a four-by-four grid, and attaches one page at a time. The constructor
 * creates every widget once, and update then polls the info, reward and arrow buttons and the
 * visible tiles each frame. While EffectManager holds any popup, update only advances backButton,
 * so no taps are handled. A tapped tile either records its level through both GameProgress classes
 * or, if it lies past the unlock limit, queues a message panel.
 */
package com.jalrinor.tiger_adventures.scenes;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.textures.Textures;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.services.GooglePlayGamesManager;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.background.MenuScene;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;
import com.jalrinor.tiger_adventures.ui.dialog.MenuPanel;
import com.jalrinor.tiger_adventures.ui.dialog.RewardPanel;
import com.jalrinor.tiger_adventures.ui.dialog.TextPanel;
import com.jalrinor.tiger_adventures.hud.CounterLabel;
import com.jalrinor.tiger_adventures.effects.popups.BonusPopup;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.effects.popups.RankIcon;
import com.jalrinor.tiger_adventures.timer.ClockSprite;

import java.util.ArrayList;

public class GameScene extends Scene
{
    private PopupSprite leftArrow, rightArrow;
    private PopupSprite footerButton, nextButton;
    private MenuScene backButton;
    /**
     * One icon per level index, in level order, so tiles.get(i) is level i; showPage indexes it up
     * to LevelLoader's current count, which must not exceed its size.
     */
    private ArrayList<RankIcon> tiles = new ArrayList<RankIcon>();
    private ArrayList<RankIcon> visibleTiles = new ArrayList<RankIcon>();
    /**
     * pageCount is at least 1 after initTiles; maxPage is the page holding the level just past the
     * highest unlocked one, and showPage never goes beyond maxPage + 1.
     */
    private int page = 0, pageCount = 0, maxPage = 0;

    private boolean firstRun = true;

    public GameScene()
    {
        super();
        AudioManager.playMusic(AudioManager.menuMusic);
        initBackButton();
        initTiles();
        initArrowButtons();
        initFooter();
        initBottomButton();
        initRightButton();
    }

    /**
     * With a highest unlocked level of 4 in the given pack, levels 0 to 5 pass and level 6 fails.
     */
    private boolean isLevelUnlocked(int pack, int levelId)
    {

        // The first level is always unlocked
        if (levelId == 0)
        {
            return true;
        }

        // A level is unlocked if it is at most one past the highest unlocked level
        if (levelId > GameProgress.getInstance().getMaxUnlocked(pack) + 1)
        {
            return false;
        }
        return true;
    }

    private void initRightButton()
    {
        nextButton = new PopupSprite(GameRegions.creditsIcon);
        addChild(nextButton);
        nextButton.setRelativeHeight(0.130f);
        nextButton.setPosition(0.900f, 0.075f);
    }

    private void initBackButton()
    {
        backButton = new MenuScene(Textures.background);
        addChild(backButton);
    }

    private void initBottomButton()
    {
        Actor clock = new ClockSprite(this, 0.140f);
        addChild(clock);
        clock.setPosition(0.200f, 0.080f);
    }

    private void initArrowButtons()
    {
        float ceiling;
        if (GameConfig.bottomInsetFraction == 0)
        {
            // With no bottom inset, the ceiling is 90% of arrowBottomLimit, so 1.0 gives 0.9.
            ceiling = GameConfig.arrowBottomLimit - GameConfig.arrowBottomLimit / 10.0f;
        }
        else
        {
            // With an inset, ceiling is the limit minus the inset: a limit of 1.0 and an inset of
            // 0.05 give 0.95.
            ceiling = GameConfig.arrowBottomLimit - GameConfig.bottomInsetFraction;
        }

        leftArrow = new PopupSprite(GameRegions.leftArrowRegion);
        addChild(leftArrow);
        leftArrow.setRelativeHeight(0.100f);
        leftArrow.setPosition(0.270f, 0.870f);
        // Keeps the top plus a 10% margin at or below ceiling. With y 0.870 and a height of 0.1,
        // 0.980 exceeds 0.9, so y becomes 0.790.
        if (leftArrow.getRelativeY() + leftArrow.getRelativeHeight() * 1.1f > ceiling)
        {
            leftArrow.setRelativeY(ceiling - leftArrow.getRelativeHeight() * 1.1f);
        }
        rightArrow = new PopupSprite(GameRegions.rightArrowRegion);
        addChild(rightArrow);
        rightArrow.setRelativeHeight(0.100f);
        rightArrow.setPosition(0.730f, 0.870f);
        if (rightArrow.getRelativeY() + rightArrow.getRelativeHeight() * 1.1f > ceiling)
        {
            rightArrow.setRelativeY(ceiling - rightArrow.getRelativeHeight() * 1.1f);
        }

        Actor bonus = new BonusPopup(this, 0.250f);
        bonus.setPosition(0.500f, 0.870f);
        if (bonus.getRelativeY() + bonus.getRelativeHeight() * 1.1f > ceiling)
        {
            bonus.setRelativeY(ceiling - bonus.getRelativeHeight() * 1.1f);
        }
    }

    private void initTiles()
    {

        // A partly filled last page counts too: 40 levels give 3, and no levels give 0, which is
        // raised to 1. Every tile is built once here, and showPage only swaps which ones are
        // attached.
        pageCount = (LevelLoader.getLevelCount(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack) + 15) / 16;

        System.out.println(pageCount + " " + LevelLoader.getLevelCount(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack));

        if (pageCount == 0)
        {
            pageCount = 1;
        }

        // Для все уровней в паке
        for (int i = 0; i < LevelLoader.getLevelCount(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack); i++)
        {
            // Позиция иконки
            int k = (i % 16) % 4;
            int j = (i % 16) / 4;

            // Иконка
            RankIcon rankIcon = new RankIcon(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack, i, 0.160f);
            // Columns land at x 0.150, 0.383, 0.617 and 0.850 and rows at y 0.220, 0.390, 0.560
            // and 0.730; level 21 is slot 5 of page 1, so k = 1, j = 1 and it goes to x ≈ 0.383, y
            // 0.390.
            rankIcon.setPosition(k * 0.23333333f + 0.150f, 0.220f + j * 0.170f);

            // Если уровень открыт
            if (rankIcon.hasNoStars())
            {
                // A tile whose icon has no stars is moved by 33% of its own height along y, on top
                // of its grid position.
                rankIcon.moveBy(0, rankIcon.getHeight() * 0.330f);
            }

            tiles.add(rankIcon);
        }

        // maxPage is the page of the level just past the highest unlocked one: with 15 as the
        // highest, (15 + 1) / 16 gives page 1, where level 16 sits; with 14 it gives page 0.
        page = maxPage = (GameProgress.getInstance().getMaxUnlocked(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack) + 1) / 16;
        if (GameProgress.getInstance().hasLastLevel())
        {
            // A recorded last level replaces the start page by the same formula, so a last level
            // of 20 gives (20 + 1) / 16 = 1; showPage still clamps the result.
            page = (GameProgress.getInstance().getLastLevelId() + 1) / 16;
        }
        showPage(page);
    }

    private void initFooter()
    {
        CounterLabel counterLabel = new CounterLabel(this, 0.270f);
        counterLabel.setPosition(0.500f, 0.075f);
        footerButton = new PopupSprite(GameRegions.infoIcon);
        addChild(footerButton);
        footerButton.setRelativeHeight(0.130f);
        footerButton.setPosition(0.750f, 0.075f);
    }

    /**
     * Clamps n to 0 through min(maxPage + 1, pageCount - 1), in that order: with pageCount 3 and
     * maxPage 0, a request for page 5 becomes 1. It then detaches the old page and attaches tiles
     * from n * 16 on, stopping early on a short last page, so with enough levels unlocked, page 2
     * of 40 levels shows levels 32 to 39.
     */
    private void showPage(int n)
    {
        if (n < 0)
        {
            n = 0;
        }
        if (n > maxPage + 1)
        {
            n = maxPage + 1;
        }

        if (n >= pageCount)
        {
            n = pageCount - 1;
        }

        page = n;

        for (RankIcon tile : visibleTiles)
        {
            removeChild(tile);
        }
        visibleTiles.clear();

        // Все уровни на странице n появляются
        for (int i = n * 16; i < (n + 1) * 16; i++)
        {
            // Уровни в паке закончились
            if (i >= LevelLoader.getLevelCount(com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().pack))
            {
                break;
            }
            visibleTiles.add(tiles.get(i));
            addChild(tiles.get(i));
        }
    }

    /**
     * A tapped tile's getCount is used as the level and getIndex as the pack; if the unlock rule
     * passes, both go to handleMenuTap, otherwise a TextPanel with the message for the current
     * LocalizedStrings.language is queued.
     */
    private void handleTileClicks()
    {
        for (RankIcon tile : visibleTiles)
        {
            // A locked tile is paused, so checkTrigger never fires for it; its tap is read here.
            if (tile.isTapped())
            {
                int level = tile.getCount();
                int pack = tile.getIndex();

                if (isLevelUnlocked(pack, level))
                {
                    handleMenuTap(pack, level);
                }
                else
                {
                    EffectManager.getInstance().addPopupFirst(new TextPanel(LocalizedStrings.completePreviousLevelsMessages[LocalizedStrings.language]));
                }
            }
        }
    }

    /**
     * The popup check comes first, so while any panel is open no button, arrow or tile is polled
     * and super.update does not run.
     */
    @Override
    public void update()
    {
        if (!EffectManager.getInstance().isEmpty())
        {
            backButton.update();
            return;
        }

        super.update();

        // firstRun is cleared only when the panel is queued, so the test repeats each update; a
        // session that stays signed in never sees the panel.
        if (firstRun && !GooglePlayGamesManager.getInstance().isSigningIn() && !GooglePlayGamesManager.getInstance().isSignedIn())
        {
            firstRun = false;
            EffectManager.getInstance().addPopupFirst(new MenuPanel());
        }

        if (footerButton.checkTrigger())
        {
            EffectManager.getInstance().addPopupFirst(new InfoPanel());
        }

        if (nextButton != null && nextButton.checkTrigger())
        {
            EffectManager.getInstance().addPopupFirst(new RewardPanel());
        }

        if (leftArrow.checkTrigger())
        {
            if (page > 0)
            {
                showPage(page - 1);
            }
        }

        if (rightArrow.checkTrigger())
        {
            if (page < pageCount - 1)
            {
                showPage(page + 1);
            }
        }
        handleTileClicks();
    }

    /**
     * Records level with setLastLevel of progress.GameProgress, then hands world and level to
     * setLevel of common.game.GameProgress, the class whose pack field decides which levels this
     * screen lists.
     */
    private void handleMenuTap(int world, int level)
    {
        GameProgress.getInstance().setLastLevel(level);
        com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().setLevel(world, level);
    }
}
