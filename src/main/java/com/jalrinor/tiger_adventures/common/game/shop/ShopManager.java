/*
 * Supplies one shared shop instance that prices its item at 1 and builds a new BubbleStream actor
 * on each createItem call.
 */
package com.jalrinor.tiger_adventures.common.game.shop;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.hazards.BubbleStream;

public class ShopManager {

    private static ShopManager instance;

    public static ShopManager getInstance() {
        if (instance == null) {
            instance = new ShopManager();
        }
        return instance;
    }

    public int getCost() {
        return 1;
    }

    public Actor createItem() {
        return new BubbleStream();
    }
}
