/*
 * Holds a level's goals in insertion order and looks them up by type, returning the first match.
 */
package com.jalrinor.tiger_adventures.common.game.level.goals;

import java.util.ArrayList;

public class GoalList {

    private ArrayList<Goal> goals = new ArrayList<Goal>();

    public void addGoal(Goal goal) {
        // Only this method rejects a second goal of the same type. addGoalOfType and
        // addGoalWithCount always append, and findGoal never returns such later duplicates.
        for (int i = 0; i < goals.size(); ++i) {
            if (goals.get(i).getType() == goal.getType()) {
                return;
            }
        }
        goals.add(goal);
    }

    public void addGoalOfType(int type) {
        goals.add(new Goal(type, 0));
    }

    public void addGoalWithCount(int type, int count) {
        goals.add(new Goal(type, count));
    }

    public Goal getActiveGoal() {
        for (int i = 0; i < goals.size(); ++i) {
            if (goals.get(i).isTypeOne()) {
                return goals.get(i);
            }
        }
        return null;
    }

    public boolean hasGoal(int type) {
        return findGoal(type) != null;
    }

    public Goal findGoal(int type) {
        for (int i = 0; i < goals.size(); ++i) {
            if (goals.get(i).getType() == type) {
                return goals.get(i);
            }
        }
        return null;
    }

    public int getRemaining(int type) {
        if (hasGoal(type)) {
            return findGoal(type).getRemaining();
        }
        // An absent type reads as 0, the same as a goal already used up.
        return 0;
    }

    public ArrayList<Goal> getGoals() {
        // The internal list itself is returned, so changes made by the caller affect this
        // GoalList.
        return goals;
    }
}
