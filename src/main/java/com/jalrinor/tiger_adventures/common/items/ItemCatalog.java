/*
 * Maps the three item indices to their icon region and gold price.
 */
package com.jalrinor.tiger_adventures.common.items;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalrinor.tiger_adventures.textures.GameRegions;

/**
 * Icon and gold price of the three bonus items: 0 hammer, 1 swap, 2 extra turns.
 */
public class ItemCatalog {

    /**
     * Any index other than 0 or 1, negatives included, gets the extra turns icon.
     */
    public static TextureRegion getIcon(int item) {
        switch (item) {
        case 0:
            return GameRegions.hammerIcon;
        case 1:
            return GameRegions.swapIcon;
        default:
            return GameRegions.extraTurnsIcon;
        }
    }

    /** Gold price of the item, shown on its badge and charged in the shop. */
    public static int levelRequired(int item) {
        // The same default holds here: item 2, or any unknown index, costs 100 gold.
        switch (item) {
        case 0:
            return 50;
        case 1:
            return 75;
        default:
            return 100;
        }
    }
}
