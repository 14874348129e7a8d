/*
 * Level-select icon whose star picture comes from the stars GameProgress reports for this index
 * and count. It shows count + 1 as its number, so count 0 reads "1". It is dimmed and paused, so
 * untappable, when that entry is not unlocked yet.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RankIcon extends PopupSprite {

    private int index = 0;
    private int count = 0;

    private boolean noStars = false;

    public RankIcon(int index, int count, float size) {
        this.index = index;
        this.count = count;

        int stars = GameProgress.getInstance().getStars(index, count);

        applyState(stars, size);

        // Must run after applyState, since the label position reads noStars.
        createCountLabel();

        updateAvailability();
    }

    private void updateAvailability() {
        // Locked when count - 1 is above the unlocked maximum. For example, count 3 with
        // maxUnlocked 1 is locked (1 < 2), and with maxUnlocked 2 it is open. Count 0 is never
        // locked.
        if(count != 0 && GameProgress.getInstance().getMaxUnlocked(index) < count-1) {
            setPaused(true);
            setAlpha(0.6f);
        }
    }

    private TextureRegion regionForState(int state) {
        TextureRegion region = null;

        // Only states 0 to 3 have a picture; any other value leaves the region null.
        switch(state) {
            case 0: {
                region = GameRegions.rankNoStars;
                break;
            }
            case 1: {
                region = GameRegions.rankOneStar;
                break;
            }
            case 2: {
                region = GameRegions.rankTwoStars;
                break;
            }
            case 3: {
                region = GameRegions.rankThreeStars;
                break;
            }
        }

        return region;
    }

    private void createCountLabel() {
        FontLabel label = new FontLabel(Fonts.fontSize52, "" + (count + 1));
        label.setColor(0x003D3DFF);
        addChildTop(label);
        // Centered on the no-stars region, lower at 0.7 on the star regions.
        label.setOrigin(0.5f, noStars ? 0.5f : 0.7f);
    }

    private void applyState(int state, float size) {
        noStars = (state == 0);

        setRegion(regionForState(state));
        setScale(size);
    }

    public int getCount() { return count; }
    public int getIndex() { return index; }
    public boolean hasNoStars() { return noStars; }

}
