/*
 * Builds the level-completed dialog: a title plate with the finished level number, a badge showing
 * the value passed as maxStars, a star row, a next button and a small second button. The
 * constructor logs the completion to analytics and decides once whether a hint scene should
 * appear. While the panel is open, onOpened shows that hint on its first frame and then polls the
 * buttons. The next button advances the level, or goes to scene 2 after the pack's last level, and
 * the small button goes to scene 2.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.shaders.WaveShaderEffect;
import com.jalrinor.tiger_adventures.hazards.BubbleBurst;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.scenes.SceneManager;
import com.jalrinor.tiger_adventures.services.AnalyticsManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class LevelPanel extends TransitionPanel
{

    /**
     * Set by checkBonus and cleared right after TigerHintScene.show() runs, so the hint appears at
     * most once per panel.
     */
    private boolean showBonus = false;
    private PopupSprite retryButton = null;

    public LevelPanel(int starsCount, int maxStars)
    {
        super(GameRegions.panelBackground, 0.8f, 0.4f);
        setPosition(0.5f, 0.38f);

        addTitle();
        addLevelBadge(maxStars);
        addLevelButton();
        retryButton = addPopup(GameRegions.smallButtonTexture, 0.15f, 0.95f, 0.05f);
        addStars(starsCount);
        checkBonus();
        addSprite(GameRegions.decorationTexture, 0.44f,0.5f, 1.4f);

        AnalyticsManager.getInstance().logLevelCompleted(0, GameProgress.getInstance().level);
    }

    private void checkBonus()
    {
        // True only past level 15 on multiples of 8, and only when the other GameProgress class
        // reports no vote yet. Level 16 or 24 qualifies; level 8 or 20 does not.
        showBonus = GameProgress.getInstance().level > 15 && GameProgress.getInstance().level % 8 == 0 && !com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isVoted();
    }


    private void addLevelButton()
    {
        button = addPopup(GameRegions.buttonTexture, 0.35f, 0.5f, 0.83f);
        button.setLabelColored(Fonts.fontSize52, LocalizedStrings.nextLabels[LocalizedStrings.language], 0.5f, 0.5f, 0x3D3DFF);
    }

    private void addTitle()
    {
        addSprite(GameRegions.plateTexture, 0.7f, 0.5f, 0.32f);
        addLabel(LocalizedStrings.levelCompletedMessages[LocalizedStrings.language].toUpperCase().replace("%", "" + (GameProgress.getInstance().level + 1)), 0.32f, Fonts.fontSize52).setColor(0x845018ff);
    }

    /**
     * Receives the maxStars value from the constructor and draws it on the badge, with the label
     * width limited to 1.15 times the badge height.
     */
    private void addLevelBadge(int level)
    {
        addSprite(GameRegions.plateTexture, 0.7f, 0.5f, 0.55f);
        Actor badge = new Actor(GameRegions.badgeTexture);
        addChild(badge);
        badge.setScale(0.1f);
        badge.setPosition(0.45f, 0.55f);
        badge.setShaderEffect(new WaveShaderEffect(0.025f));
        FontLabel levelLabel = new FontLabel(Fonts.fontSize52, "" + level);
        levelLabel.setColor(0x845018ff);
        badge.addChild(levelLabel);
        levelLabel.setPosition(1.25f, 0.45f);
        levelLabel.setMaxWidth(badge.getHeight() * 1.15f);
    }

    private void addStars(int starsCount)
    {
        // The three empty stars sit at x 0.25, 0.5 and 0.75. The filled stars below use the same x
        // values for the first starsCount slots, so they cover them from left to right.
        addBackground(GameRegions.starsFrameTexture, 0.6f, 0.5f, -0.12f);

        for (int i = 0; i < 3; i++)
        {
            addSprite(GameRegions.emptyStarTexture, 0.23f, 0.25f + i * 0.25f, 0);
        }

        for (int i = 0; i < starsCount; i++)
        {
            Actor starActor = new Actor(GameRegions.filledStarTexture);
            addChild(starActor);
            starActor.setScale(0.23f);
            starActor.setPosition(0.25f + i * 0.25f, 0);
            starActor.setShaderEffect(new WaveShaderEffect(0.025f));
            // Each filled star gets its own burst effect, keyed by the star's index.
            starActor.addChild(new BubbleBurst(starActor, i));
        }
    }

    @Override
    protected void onOpened()
    {
        if (showBonus)
        {
            TigerHintScene.show();
            showBonus = false;
        }
        if (button.checkTrigger())
        {
            // beginClosing only switches the fade state, so the scene change below still runs in
            // this same frame.
            beginClosing();
            // With 20 levels in the pack, level 18 moves to 19 and to the scene chosen by
            // nextTutorialStep. Level 19 falls to the else branch.
            if (GameProgress.getInstance().level < LevelLoader.getLevelCount(GameProgress.getInstance().pack) - 1)
            {
                GameProgress.getInstance().level++;
                int nextScene = GameProgress.getInstance().nextTutorialStep();
                SceneManager.getInstance().setScene(nextScene);
            } else
            {
                SceneManager.getInstance().setScene(2);
            }
        }
        if (retryButton.checkTrigger())
        {
            SceneManager.getInstance().setScene(2);
        }
    }

}
