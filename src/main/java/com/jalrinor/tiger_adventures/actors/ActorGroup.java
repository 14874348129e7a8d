/*
 * Holds a group of AnimatedActor members that share one board cell and answers game-state queries
 * for the group by scanning its members. Members come in through addMember, which skips duplicates
 * and reorders scene depth by priority, and leave through removeMember. Most queries return the
 * first member that satisfies a given predicate, or whether any member does. The AnimatedActor
 * overrides either combine the members' answers or forward taps, arrival and clearing calls to
 * every member. sortChildren uses getScene, so adding a second member relies on the group already
 * having a scene.
 */
package com.jalrinor.tiger_adventures.actors;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.textures.CommonRegions;
import java.util.ArrayList;

public class ActorGroup extends AnimatedActor {

    /**
     * Kept in insertion order except where sortChildren has swapped pairs; each member appears at
     * most once because addMember skips duplicates.
     */
    private ArrayList<AnimatedActor> children = new ArrayList<AnimatedActor>();

    /**
     * The group is one cell square, read from the shared GameProgress cell size, and draws the
     * common background region behind its members.
     */
    public ActorGroup() {
        setSize(GameProgress.getInstance().cellSize, GameProgress.getInstance().cellSize);
        addBackground(CommonRegions.backgroundRegion, 0.95f, 0.5f, 0.5f);
    }

    @Override
    public void markFinished() {

    }

    // Keeps the scene depth of the members in the same order as their priority
    private void sortChildren() {

        // Pairwise pass over every i < j: when priority and scene depth disagree for a pair, the
        // two swap both their list slots and their depths. For example, A with priority 2 at depth
        // 1 and B with priority 1 at depth 3 disagree, so A ends with depth 3 and B with depth 1.
        // Members of equal priority are never swapped.
        for (int i = 0; i < children.size() - 1; ++i) {
            for (int j = i + 1; j < children.size(); ++j) {
                if (children.get(i).getPriority() > children.get(j).getPriority() && getScene().getDepth(children.get(i)) < getScene().getDepth(children.get(j)) ||
                        children.get(i).getPriority() < children.get(j).getPriority() && getScene().getDepth(children.get(i)) > getScene().getDepth(children.get(j))) {
                    AnimatedActor a = children.get(i);
                    AnimatedActor b = children.get(j);
                    children.set(i, b);
                    children.set(j, a);
                    getScene().swapDepth(children.get(i), children.get(j));
                }
            }
        }
    }

    public void addMember(AnimatedActor child) {

        // A child whose tappable field is set is refused, with only a console message, while any
        // member already answers isTappable.
        if (hasAnyColliding() && child.tappable) {
            System.out.println("Contains Collide Objects");
            return;
        }

        // Duplicates are ignored, and sorting runs only from the second member on, since a single
        // member has nothing to order against.
        if (!children.contains(child)) {
            children.add(child);
            if (children.size() > 1) {
                sortChildren();
            }
        }
    }

    /**
     * Removal does not re-sort; the remaining members keep their current list order and depths.
     */
    public void removeMember(AnimatedActor child) {
        if (children.contains(child)) {
            children.remove(child);
        }
    }

    /**
     * Returns the first member whose isPrimaryKind is true, or null when none is. The cast
     * requires that member to be an EffectActor; any other class throws ClassCastException.
     */
    public EffectActor findTarget() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isPrimaryKind()) {
                return (EffectActor)children.get(i);
            }
        }
        return null;
    }

    public boolean hasTarget() {
        return findTarget() != null;
    }

    public boolean hasTargetAlive() {
        // Each findTarget call is a fresh scan; both calls see the same member as long as the list
        // is not changed between them.
        return findTarget() != null && findTarget().isHittable();
    }

    /**
     * True only when the group's one and only member is the target.
     */
    public boolean hasSingleTarget() {
        return findTarget() != null && children.size() == 1;
    }

    public boolean containsChild(AnimatedActor child) {
        return children.contains(child);
    }

    /**
     * Counts members other than the target that are not inactive; an empty group, or one holding
     * only primary-kind members, gives 0.
     */
    public int countActive() {
        int count = 0;
        for (int i = 0; i < children.size(); ++i) {
            if (!children.get(i).isPrimaryKind() && !children.get(i).isInactive()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Unlike countActive, this looks at every member, so the target counts when its kind matches.
     */
    public boolean hasActiveOfKind(int kind) {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).getKind() == kind && !children.get(i).isInactive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each hasAny and findFirst pair below applies one per-member predicate (here isBonus); the
     * find form returns the first match in list order, and null on an empty or non-matching group.
     */
    public boolean hasAnyReady() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isBonus()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyAttacking() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isRemovable()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstAttacking() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isRemovable()) {
                return children.get(i);
            }
        }
        return null;
    }

    public boolean hasAnyFinished() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isFinished()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstFinished() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isFinished()) {
                return children.get(i);
            }
        }
        return null;
    }

    public boolean hasAnyIdle() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isDraggable()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstIdle() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isDraggable()) {
                return children.get(i);
            }
        }
        return null;
    }

    /**
     * An empty group counts as settled, since no member can report otherwise.
     */
    @Override
    public boolean isSettled() {
        for (int i = 0; i < children.size(); ++i) {
            if (!children.get(i).isSettled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isMoving() {

        // The group's own movement counts first; otherwise any moving member makes the group
        // moving.
        if (super.isMoving()) {
            return true;
        }

        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isMoving()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One member ignoring touch is enough; an empty group never ignores it.
     */
    @Override
    public boolean isIgnoringTouch() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isIgnoringTouch()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isGrounded() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isGrounded()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAnyPaused() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isBouncy()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstPaused() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isBouncy()) {
                return children.get(i);
            }
        }
        return null;
    }

    public boolean hasAnyFinishing() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isPending()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstFinishing() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isPending()) {
                return children.get(i);
            }
        }
        return null;
    }

    public boolean hasAnyExpired() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isExpired()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstExpired() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isExpired()) {
                return children.get(i);
            }
        }
        return null;
    }

    public boolean hasAnyBlocked() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isLooping()) {
                return true;
            }
        }
        return false;
    }

    public AnimatedActor findFirstBlocked() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isLooping()) {
                return children.get(i);
            }
        }
        return null;
    }

    /**
     * addMember uses this check to decide whether to refuse a tappable newcomer.
     */
    public boolean hasAnyColliding() {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).isTappable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onArrived() {
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).onArrived();
        }
    }

    // Passes the tap to the highest-priority member that is not the target
    @Override
    public void tapIfAccepted(int n) {

        // Starting at -1 means only members with priority 0 or more can be chosen, and the strict
        // comparison keeps the earliest member among equal priorities. For example, priorities 0
        // (target), 3, 3 and 1 pick index 1.
        int lastP = -1;
        int lastI = -1;

        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).getPriority() > lastP && !children.get(i).isPrimaryKind()) {
                lastP = children.get(i).getPriority();
                lastI = i;
            }
        }

        // With no eligible member, such as a group holding only the target, the tap is dropped.
        if (lastI != -1) {
            children.get(lastI).tapIfAccepted(n);
        }
    }

    /**
     * Same match as hasActiveOfKind, but it returns the member and ignores whether it is inactive.
     */
    public AnimatedActor findChildByType(int type) {
        for (int i = 0; i < children.size(); ++i) {
            if (children.get(i).getKind() == type) {
                return children.get(i);
            }
        }
        return null;
    }

    /**
     * Unlike tapIfAccepted, every member receives tapOnce, the target included.
     */
    @Override
    public void tapOnce(int index) {
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).tapOnce(index);
        }
    }

    /**
     * Forwarded to every member; EffectActor members also reset their marked and flagged state
     * here.
     */
    @Override
    public void clearTapped() {
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).clearTapped();
        }
    }

    @Override
    public void clearSwapped() {
        for (int i = 0; i < children.size(); ++i) {
            children.get(i).clearSwapped();
        }
    }
}
