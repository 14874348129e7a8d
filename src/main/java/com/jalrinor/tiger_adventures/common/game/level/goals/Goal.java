/*
 * Tracks one level goal, made of a remaining amount and a set of per-type item counters found by
 * the type they were created with. reduceRemaining and setRemaining clamp the amount at zero. Both
 * completion checks need remaining to be zero or less and no item counter above zero. They differ
 * only in which goal types they accept.
 */
package com.jalrinor.tiger_adventures.common.game.level.goals;

import com.jalrinor.tiger_adventures.ads.Counter;

import java.util.ArrayList;

public class Goal {

    private int remaining;
    private int initial;
    private int type;

    private ArrayList<Counter> items = new ArrayList<Counter>();

    public Goal(int type, int remaining) {
        this.type = type;
        this.remaining = remaining;
        this.initial = remaining;
    }

    private Counter findItem(int type) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getInitial() == type) {
                return items.get(i);
            }
        }
        return null;
    }

    private boolean hasItem(int type) {
        for (int i = 0; i < items.size(); ++i) {
            if (type == items.get(i).getInitial()) {
                return true;
            }
        }
        return false;
    }

    private boolean allItemsCleared() {
        for (int i = 0; i < items.size(); ++i) {
            // An empty item list counts as cleared.
            if (items.get(i).getCurrent() > 0) {
                return false;
            }
        }
        return true;
    }

    public void reduceItem(int type, int value) {
        // An unknown type, or a count already at zero, leaves the counters unchanged.
        if (hasItem(type)) {
            if (getItemCount(type) > 0)
                findItem(type).decrease(value);
        }
    }

    public void reduceRemaining(int amount) {
        remaining -= amount;
        if ( remaining < 0) {
            remaining = 0;
        }
    }

    public int getItemCount(int type) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getInitial() == type) {
                return items.get(i).getCurrent();
            }
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    public int getRemaining() {
        return remaining;
    }

    public void addRemaining(int amount){
        // Unlike the other setters this does not clamp, so a negative amount can push remaining
        // below zero.
        remaining += amount;
    }

    public boolean isCompleteA() {
        // For example, type 2 with remaining 0 and no items returns true. A type 1 goal never
        // passes here and is checked by isCompleteB instead.
        return isSpecialType()
                && (remaining <= 0)
                && allItemsCleared();
    }

    public boolean isCompleteB() {
        return isTypeOne() && (remaining <= 0) && allItemsCleared();
    }

    public boolean isSpecialType() { return (type == 0 || type == 2); }

    public boolean isTypeOne() { return type == 1; }

    public void setItemCount(int type, int amount) {
        if (!hasItem(type)) {
            // Each type is added once, and later calls overwrite its current count instead of
            // adding a second counter.
            items.add(new Counter(type, amount));
        } else {
            findItem(type).setCurrent(amount);
        }
    }

    public void setRemaining(int amount) {
        remaining = amount;
        if (remaining < 0) {
            remaining = 0;
        }
    }
}
