/*
 * Runs a match-three board: a grid of ActorGroup cells, indexed [column][row], holds gems and
 * obstacles whose sizes and origin live in the shared GameProgress singleton. Level text is parsed
 * into settings, barriers and goals, and startLevel then fills the board until at least one swap
 * can make a run. Each frame, update first cleans up expired actors and waits while EffectManager
 * still holds sprites. It then either runs the match pipeline, goal checks and input, or, once
 * finishing, waits on the end-of-level outcome. A player swap sets needsUpdate, and processMatches
 * then collects runs, combines special gems, scores, removes, settles and refills; resetFlags asks
 * for another pass, so cascades repeat until a pass finds nothing. Subclasses supply setupBoard,
 * onBoardReady, onMoveMade and onLevelWon.
 */
package com.jalrinor.tiger_adventures.game.grid;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.common.GameUtils;
import com.jalrinor.tiger_adventures.core.TouchInput;
import com.jalrinor.tiger_adventures.ads.Counter;
import com.jalrinor.tiger_adventures.ads.Point;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.common.game.shop.ShopManager;
import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelInfo;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelStats;
import com.jalrinor.tiger_adventures.common.game.level.setup.ObstacleFactory;
import com.jalrinor.tiger_adventures.common.game.level.goals.Goal;
import com.jalrinor.tiger_adventures.common.game.level.goals.GoalList;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.background.MenuScene;
import com.jalrinor.tiger_adventures.actors.ActorGroup;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;
import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.hazards.EnemyRowRight;
import com.jalrinor.tiger_adventures.hazards.EnemyRowLeft;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.effects.FloatingText;
import com.jalrinor.tiger_adventures.ui.dialog.InfoPanel;
import com.jalrinor.tiger_adventures.panel.ReelControl;
import com.jalrinor.tiger_adventures.panel.ReelPanel;
import com.jalrinor.tiger_adventures.scenes.Scene;

import java.util.ArrayList;

/**
 * Most state is driven from update through processMatches and tick; the private flags below decide
 * which of those steps run on a given frame.
 */
public abstract class BoardScene extends Scene {

    /**
     * A null slot is a hole created by an EMPTY barrier line, so every loop over the grid
     * null-checks before touching a cell; rebuildBoard replaces the whole array.
     */
    protected ActorGroup[][] cells;
    /**
     * Grows through scoreMatch and awardRemaining; reportScore pushes it to the reel panel each
     * frame and computeStars compares it against targetScore multiples.
     */
    protected int score;
    /**
     * Parent of every cell group and every placed actor; finished actors stay in it until they
     * expire so their animation can play out.
     */
    private Actor gemLayer;
    /**
     * Receives the score each frame and shows which booster is armed.
     */
    protected ReelControl reelPanel;
    private Actor effectLayer;
    private Actor uiLayer;

    /**
     * selected is the gem the player picked; swapA and swapB record the last swap so an unmatched
     * swap can be undone and swap combos can be found; resetFlags clears them after a matched
     * pass.
     */
    private AnimatedActor selected, swapA, swapB;
    /**
     * Actors already taken out of their cell but still drawn in gemLayer; removeDone drops each
     * one once isExpired reports true.
     */
    private ArrayList<AnimatedActor> removed = new ArrayList<>();
    /**
     * Ranges from 0 to 1; a GENERATE_NOT_MATCHING_GEM value of 40 gives 0.4, so about 40% of
     * refilled gems avoid their neighbours' colors, and values above 100 are capped at 1.
     */
    private float colorSpawnChance = 0.0F;
    private boolean timerEnabled = true;
    private boolean inputEnabled = true;
    /**
     * Multiplies the normal score; it starts at 1, bumpCombo raises it by one per matched pass up
     * to 5, and it drops back to 1 when a pass finds no match or the end-of-level booster starts.
     */
    private int comboLevel = 1;
    /**
     * Relative spawn weight per color index, set to 1 each by initColors and overridden by
     * GENERATE_GEM lines, so it must be created before loadLevel runs.
     */
    private int colorWeights[];
    /**
     * The board is resized only once both WIDTH and HEIGHT have been read with non-zero values.
     */
    private int pendingWidth = 0, pendingHeight = 0;


    /**
     * Goals are told apart by int type: type 0 follows levelStats completion when barriers exist,
     * type 1 counts turns and is lowered by consumeTurn, and type 2 counts gems still to collect
     * per color.
     */
    protected GoalList goalList = new GoalList();
    protected LevelStats levelStats = new LevelStats();
    /**
     * One-star threshold; the two- and three-star thresholds are this value times starMultiplier2
     * and starMultiplier3.
     */
    protected int targetScore = 30000;
    /**
     * SCORE_COEF lines set these as a percentage; SCORE_COEF 2 250 gives 2.5, so with a target of
     * 30000 two stars need 75000.
     */
    private float starMultiplier2 = 2, starMultiplier3 = 3;
    /**
     * While armed, boosterType 0 removes a tapped gem and boosterType 1 allows a free swap; both
     * are disarmed by clearBooster after use.
     */
    private boolean boosterActive = false;
    private int boosterType = 0;
    /**
     * animating is recomputed from anyMoving every unblocked frame; finishing switches update from
     * the match pipeline to updateBoosterWait.
     */
    private boolean animating = false, finishing = false;
    // a player move is waiting to be counted against the move goal
    private boolean reelDirty = false;
    /**
     * True means the next pass with no match ends a cascade; endDrag clears it so an unmatched
     * player swap is undone instead.
     */
    private boolean replayPending = false;
    /**
     * Set once by startBooster after the win; refills then avoid neighbour colors and computeScore
     * switches to its chain-size-squared formula.
     */
    private boolean powerMode = false;

    /**
     * Set once the end-of-level bonus has been handled, which makes tryCollectGoal return false
     * from then on.
     */
    private boolean outOfTurns = false;
    /**
     * Set by markDirty; processMatches does nothing until it is set and clears it when a pass
     * finds no match.
     */
    private boolean needsUpdate = false;
    /**
     * Asks the next idle tick to check whether the board still has a move.
     */
    private boolean needsSettle = false;
    /**
     * Set by the free-swap booster so the empty pass that follows it skips finishTurn.
     */
    private boolean skipNextRun = false;

    // the level may be resumed once after finishing when moves were added
    protected boolean canResume = true;

    /**
     * Guards finishCells so the cells are marked only once, and stops checkGoalsDone after the
     * win.
     */
    private boolean cellsFinished = false;
    /**
     * Set when a bouncy actor is drained; spreadObstacles does nothing while it is set, and
     * finishTurn clears it afterwards.
     */
    private boolean spawnPending = false;

    /**
     * Shop item shown when the level is won; the win is reported only after it expires.
     */
    private Actor pendingItem;

    /**
     * Counts moves charged through consumeTurn.
     */
    protected int turnCount = 0;

    /**
     * This is 600 units of GameConfig.frameScale.
     */
    private float hintTimer = 10f * 60;
    private AnimatedActor hinted = null;
    /**
     * Effect-layer actors that removeDone detaches once they expire.
     */
    private ArrayList<Actor> popups = new ArrayList<>();

    /**
     * The layers must exist before initBoard, because rebuildBoard adds cells to gemLayer; the
     * subclass setup runs before createReelPanel, which reads targetScore and the star
     * multipliers; applyTutorialFlag comes last and calls findGoal(1), so a type 1 goal must exist
     * by then when forceLastTurn is set.
     */
    public BoardScene() {
        initBackground();
        initLayers();
        initBoard();
        setupBoard();
        onBoardReady();
        createReelPanel();
        applyTutorialFlag();
    }

    /**
     * Every target that is not active is handed to discardActor, so it leaves the cell but still
     * plays its finish animation; reshuffleIfNoMoves runs this before regenerating the board.
     */
    private void clearHitCells() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasTarget()) continue;
                if (cells[c][r].findTarget().isActive()) continue;
                discardActor(cells[c][r].findTarget());
            }
        }
    }
    /**
     * Gravity pass: each cell's first paused actor drops into the next non-grounded cell below it
     * if that cell has no colliding actor, passing over holes and grounded cells. The outer loop
     * repeats until nothing moved, so a gem can fall several cells in one call. For example, a gem
     * at (2,3) with (2,4) null and (2,5) empty lands in (2,5). The last row is not scanned since
     * nothing can fall from it.
     */
    private void settleColumns() {
        boolean settled = false;
        while (!settled) {
            settled = true;
            for (int x = 0; x < GameProgress.getInstance().columns; x++) {
                for (int y = 0; y < GameProgress.getInstance().rows - 1; y++) {
                    if (cells[x][y] == null || !cells[x][y].hasAnyPaused()) continue;
                    AnimatedActor actor = cells[x][y].findFirstPaused();
                    // Primary-kind actors in a cell that ignores touch stay where they are.
                    if (cells[x][y].isIgnoringTouch() && actor.isPrimaryKind()) continue;
                    for (int ty = y + 1; ty >= 0 && ty < GameProgress.getInstance().rows; ty++) {
                        // missing and grounded cells are passed over
                        if (cells[x][ty] == null || cells[x][ty].isGrounded()) continue;
                        if (!cells[x][ty].hasAnyColliding()) {
                            cells[x][y].removeMember(actor);
                            cells[x][ty].addMember(actor);
                            actor.placeAt(x, ty);
                            settled = false;
                        }
                        // Only the first candidate cell below is considered; if it is occupied the
                        // actor stays put.
                        break;
                    }
                }
            }
        }
    }
    /**
     * End-of-cascade steps. spreadObstacles reads spawnPending before clearPendingFlag resets it,
     * so a bouncy removal suppresses spreading for this turn only. updateCells clears the swapped
     * marks that spreadFill set, so spreaders can act again next turn.
     */
    private void finishTurn() {
        spreadFill();
        spreadObstacles();
        updateCells();
        clearPendingFlag();
    }
    /**
     * The first actor of findHintPair's pair is held to highlight it; clearSelection releases it.
     */
    private void pickHintTarget() {
        AnimatedActor[] hint = findHintPair();
        if (hint == null) return;
        hinted = hint[0];
        if (hinted != null) {
            hinted.setHeld(true);
        }
    }
    /**
     * LevelInfo parses one barrier line, and its width and height are used as the column and row.
     * EMPTY detaches the cell group and nulls the slot, making a hole. Any other type places each
     * actor built by ObstacleFactory, and the returned count of built actors lets loadLevel add
     * the type 0 goal.
     */
    private int parseBarrier(String line) {
        int count = 0;
        LevelInfo info = new LevelInfo(line);
        if (info.getType().equals("EMPTY")) {
            gemLayer.removeActor(cells[info.getWidth()][info.getHeight()]);
            cells[info.getWidth()][info.getHeight()] = null;
        } else {
            ArrayList<AnimatedActor> obstacles = ObstacleFactory.createObstacles(info);
            for (AnimatedActor obstacle : obstacles) {
                placeActor(obstacle, info.getWidth(), info.getHeight());
            }
            count = count + obstacles.size();
        }
        return count;
    }
    /**
     * A line is "KEY", "KEY value" or "KEY index value"; a single number goes to i, two numbers go
     * to k and then i. A number that fails to parse makes the whole line be ignored, and unknown
     * keys fall through the switch. For example, GENERATE_GEM 3 5 sets colorWeights[3] to 5.
     */
    private void parseSetting(String line) {
        int k = 0;
        int i = 0;
        String[] segments;
        try {
            segments = line.split(" ");
            line = segments[0];
            if (segments.length == 3) {
                k = Integer.parseInt(segments[1]);
                i = Integer.parseInt(segments[2]);
            } else if (segments.length == 2) {
                i = Integer.parseInt(segments[1]);
            }

        } catch (Exception e) {
            return;
        }

        switch (line) {
            case "SCORE":
                targetScore = i;
                break;
            case "GENERATE_GEM":
                colorWeights[k] = i;
                break;
            case "GENERATE_NOT_MATCHING_GEM":

                colorSpawnChance = (float) i / 100;
                if (colorSpawnChance > 1) {
                    colorSpawnChance = 1.0f;
                }
                break;
            case "WIDTH":
                pendingWidth = i;
                // WIDTH and HEIGHT each call startTimer, which rebuilds the board once both are
                // known, so the two lines may come in either order.
                startTimer();
                break;
            case "TURNS":
                // Below level 30 the player gets six extra turns, and the total is then raised by
                // 30% and truncated: TURNS 20 on level 10 gives 26 * 1.3 = 33.8, so 33 turns; on
                // level 40 it gives 26.
                int currentTurns = i;
                if (GameProgress.getInstance().level < 30) {
                    currentTurns = i + 6;
                }
                int total = (int) (currentTurns * 1.3f);
                goalList.addGoalWithCount(1, total);
                break;
            case "COLLECT_GEM":
                // The type 2 goal is created on the first COLLECT_GEM line; later lines set the
                // counts for further colors on the same goal.
                if (!goalList.hasGoal(2)) {
                    goalList.addGoalOfType(2);
                }
                goalList.findGoal(2).setItemCount(k, i);
                break;
            case "HEIGHT":
                pendingHeight = i;
                startTimer();
                break;
            case "SCORE_COEF":
                switch (k) {
                    case 2:
                        starMultiplier2 = (float) i / 100;
                        break;
                    case 3:
                        starMultiplier3 = (float) i / 100;
                        break;
                }
                break;

        }
    }
    /**
     * First pass: per column, an empty cell is collected when every colliding cell above it,
     * toward row 0, is grounded; a non-grounded colliding cell above it stops filling there.
     * Second pass: each collected cell gets a new gem that starts above the board and slides down,
     * so new gems enter from the top in order.
     */
    private void refillColumns() {
        ArrayList<ArrayList<Point>> columns = new ArrayList<ArrayList<Point>>();
        for (int x = 0; x < GameProgress.getInstance().columns; x++) {
            columns.add(new ArrayList<Point>());
            for (int y = 0; y < GameProgress.getInstance().rows; y++) {
                if (cells[x][y] == null || cells[x][y].hasAnyColliding()) continue;
                boolean valid = true;
                for (int i = y; i >= 0; i--) {

                    if (cells[x][i] != null && cells[x][i].hasAnyColliding()) {
                        valid = cells[x][i].isGrounded();
                        if (!valid) {
                            break;
                        }
                    }
                }
                if (valid) {
                    columns.get(x).add(new Point(x, y));
                }
            }
        }
        for (int col = 0; col < columns.size(); col++) {
            ArrayList<Point> column = columns.get(col);
            for (int i = 0; i < column.size(); i++) {
                int gx = column.get(i).x;
                int gy = column.get(i).y;
                // Cells are checked again at spawn time; a cell that now has a colliding actor is
                // reported on the console and skipped.
                if (cells[gx][gy].hasAnyColliding()) {
                    System.out.println("Generate At Collide");
                    continue;
                }

                // The i-th of n new gems in a column starts (n - i) cells above the top: with 3
                // gems and a cell size of 150 they start at -450, -300 and -150, keeping their
                // order as they fall.
                float yStart = -GameProgress.getInstance().cellSize * (column.size() - i);
                EffectActor current = null;
                if (powerMode || Math.random() < colorSpawnChance) {
                    current = spawnActor(gx, gy, pickColor(gx, gy));
                } else {
                    current = spawnRandom(gx, gy);
                }
                if (current != null) {
                    current.moveTo(current.columnToX(gx), yStart);
                    current.startMoving();
                }
            }
        }
    }
    /**
     * After a reshuffle, each target that is not active is offset by minus the screen height and
     * set moving, so the new board animates back into its cells.
     */
    private void raiseNewGems() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasTarget()) continue;
                if (cells[c][r].findTarget().isActive()) continue;
                cells[c][r].findTarget().translate(0f, -GameConfig.screenHeight);
                cells[c][r].findTarget().startMoving();
            }
        }
    }
    /**
     * -1 tells spawnActor to pick the color with pickWeightedColor.
     */
    private EffectActor spawnRandom(int x, int y) {
        return spawnActor(x, y, -1);
    }
    /**
     * Holes are skipped, and a tappable actor is refused when the cell already has a colliding
     * actor. Otherwise the actor gets its grid position and is added both to gemLayer for drawing
     * and to the cell group for game logic.
     */
    private void placeActor(AnimatedActor actor, int gx, int gy) {
        if (cells[gx][gy] == null) return;

        if (actor.isTappable() && cells[gx][gy].hasAnyColliding()) {
            System.out.println("Can't add collide object when there is another object!");
            return;
        }

        actor.placeAt(gx, gy);

        gemLayer.addActor(actor);

        cells[gx][gy].addMember(actor);
    }
    /**
     * Detaches the actor at once with no finish animation, and only while its recorded cell still
     * contains it.
     */
    private void removeActorFromBoard(AnimatedActor actor) {
        int cx = actor.getGridX();
        int cy = actor.getGridY();
        if (cells[cx][cy] != null && cells[cx][cy].containsChild(actor)) {
            cells[cx][cy].removeMember(actor);
            gemLayer.removeActor(actor);
        }
    }
    private void selectActor(AnimatedActor clicked) {
        selected = clicked;
        clicked.setHeld(true);
    }
    /**
     * One gem sound plays per batch, however many gems the batch holds.
     */
    private void removeAll(ArrayList<EffectActor> list) {
        for (int i = 0; i < list.size(); i++) {
            handleRemoval(list.get(i));
        }
        AudioManager.playGemSound();
    }
    /**
     * Type 1 starts an EnemyRowLeft on row y, type 2 an EnemyRowRight with x, type 5 both; types
     * 0, 3 and 4 add no effect. Effects go through addChildActor, so removeDone cleans them up.
     */
    private void spawnEffect(int type, int x, int y) {
        Actor effect;
        if (type == 1) {
            effect = new EnemyRowLeft(y);
        } else if (type == 2) {
            effect = new EnemyRowRight(x);
        } else {
            if (type == 5) {
                EnemyRowLeft row = new EnemyRowLeft(y);
                EnemyRowRight column = new EnemyRowRight(x);
                addChildActor(row);
                addChildActor(column);
            }
            effect = null;
        }
        if (effect != null) {
            addChildActor(effect);
        }
    }
    /**
     * Unlike clearHitCells, this detaches inactive targets from both the layer and the cell at
     * once with no animation; startLevel and reshuffleIfNoMoves use it before refilling.
     */
    private void dropAll() {
        for (int row = 0; row < GameProgress.getInstance().rows; row++) {
            for (int col = 0; col < GameProgress.getInstance().columns; col++) {
                if (cells[col][row] == null) continue;
                if (!cells[col][row].hasTarget()) continue;
                if (cells[col][row].findTarget().isActive()) continue;
                gemLayer.removeActor(cells[col][row].findTarget());
                cells[col][row].removeMember(cells[col][row].findTarget());
            }
        }
    }
    private void spawnEffectFor(EffectActor actor) {
        spawnEffect(actor.getType(), actor.getGridX(), actor.getGridY());
    }
    /**
     * Uses grid coordinates; trySwap treats a result of exactly 1 as a neighbouring cell.
     */
    private float cellDistance(AnimatedActor a, AnimatedActor b) {
        return GameUtils.distance(a.getGridX(), a.getGridY(), b.getGridX(), b.getGridY());
    }
    /**
     * Releases any hint and restarts the 600-unit hint countdown; taps and swaps call it, so any
     * input delays the next hint.
     */
    private void clearSelection() {
        if (hinted != null) {
            hinted.setHeld(false);
            hinted = null;
        }
        hintTimer = 10f * 60;
    }
    /**
     * Tracking the actor in popups lets removeDone detach it from effectLayer once it expires.
     */
    private void addChildActor(Actor actor) {
        popups.add(actor);
        effectLayer.addActor(actor);
    }
    // prefers a color that none of the four neighbours has
    private int pickColor(int x, int y) {
        ArrayList<Integer> neighborKinds = collectNeighborKinds(x, y);
        ArrayList<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < GameProgress.colorCount; i++) {
            if (!neighborKinds.contains(i) && colorWeights[i] > 0) {
                candidates.add(Integer.valueOf(i));
            }
        }
        if (candidates.size() == 0) {
            return (int) Math.floor(Math.random() * GameProgress.colorCount);
        }
        return candidates.get((int) Math.floor(Math.random() * candidates.size()));
    }
    /**
     * After a matched pass: replayPending makes the next empty pass end the cascade, needsSettle
     * asks for a reshuffle check, and animating stays true for the rest of this frame so
     * updateMatches and tick wait until anyMoving is recomputed. The swap references are cleared,
     * so undo and swap combos apply only to the first pass after a move.
     */
    private void resetFlags() {
        replayPending = true;
        needsSettle = true;
        animating = true;
        swapA = null;
        swapB = null;
    }
    private void addUnique(EffectActor current, ArrayList<EffectActor> chain) {
        if (!chain.contains(current)) {
            chain.add(current);
        }
    }
    /**
     * Holds the color indices of the left, right, upper and lower targets, with bounds and holes
     * checked; duplicates are kept.
     */
    private ArrayList<Integer> collectNeighborKinds(int x, int y) {
        ArrayList<Integer> kinds = new ArrayList<>();
        if (x - 1 >= 0 && cells[x - 1][y] != null && cells[x - 1][y].hasTarget()) {
            kinds.add(Integer.valueOf(cells[x - 1][y].findTarget().getImageIndex()));
        }
        if (x + 1 < GameProgress.getInstance().columns && cells[x + 1][y] != null && cells[x + 1][y].hasTarget()) {
            kinds.add(Integer.valueOf(cells[x + 1][y].findTarget().getImageIndex()));
        }
        if (y - 1 >= 0 && cells[x][y - 1] != null && cells[x][y - 1].hasTarget()) {
            kinds.add(Integer.valueOf(cells[x][y - 1].findTarget().getImageIndex()));
        }
        if (y + 1 < GameProgress.getInstance().rows && cells[x][y + 1] != null && cells[x][y + 1].hasTarget()) {
            kinds.add(Integer.valueOf(cells[x][y + 1].findTarget().getImageIndex()));
        }
        return kinds;
    }
    private void clearPendingFlag() {
        spawnPending = false;
    }
    /**
     * Adds the actor unless it is already in the chain or marked, and records kind as its previous
     * index so a type 4 gem later flags that color. Returns whether it was added.
     */
    private boolean flagActor(EffectActor current, ArrayList<EffectActor> chain, int kind, boolean highlight) {
        if (!chain.contains(current) && !current.isMarked()) {
            current.setPreviousIndex(kind);
            chain.add(current);
            if (highlight) {
                current.setFlagged();
            }
            return true;
        }
        return false;
    }
    /**
     * Scans row by row and returns every target of the given color index.
     */
    private ArrayList<EffectActor> collectColor(int kind) {
        ArrayList<EffectActor> out = new ArrayList<>();
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasTarget()) continue;
                if (cells[c][r].findTarget().getImageIndex() != kind) continue;
                out.add(cells[c][r].findTarget());
            }
        }
        return out;
    }
    /**
     * onScore receives only this pass's increment, not the running total.
     */
    private void scoreMatch(ArrayList<EffectActor> chain) {
        int increment = computeScore(chain);
        score = score + increment;
        onScore(increment);
        showScorePopup(increment, chain);
    }
    /**
     * Builds a run starting at (cx,cy) and extending to the right while gems are primary, tappable
     * and of the same color. The first gem is included when eligible, so a size of 1 means no run;
     * the run only looks forward, so callers start it at every column.
     */
    private ArrayList<EffectActor> findRowMatchesAt(int cx, int cy) {
        ArrayList<EffectActor> result = new ArrayList<>();
        if (cells[cx][cy] == null) return result;
        EffectActor first = cells[cx][cy].findTarget();
        if (first == null) return result;
        if (!first.isPrimaryKind()) return result;
        if (!first.isTappable()) return result;
        result.add(first);
        for (int x = cx + 1; x < GameProgress.getInstance().columns; x++) {
            if (cells[x][cy] == null) break;
            EffectActor next = cells[x][cy].findTarget();
            if (next == null) break;
            if (!next.isPrimaryKind()) break;
            if (!next.isTappable()) break;
            if (next.getImageIndex() != first.getImageIndex()) break;
            result.add(next);
        }
        return result;
    }
    // turns the chosen gem of a large group into a special gem
    private void promoteToBooster(EffectActor actor, ArrayList<EffectActor> group) {
        if (actor.getType() != 0) return;
        boolean sameRow = true;
        for (int i = 0; i < group.size() - 1; i++) {
            if (group.get(i).getGridY() != group.get(i + 1).getGridY()) sameRow = false;
        }
        boolean sameColumn = true;
        for (int i = 0; i < group.size() - 1; i++) {
            if (group.get(i).getGridX() != group.get(i + 1).getGridX()) sameColumn = false;
        }
        int lineType = 0;
        if (sameRow) {
            lineType = group.size() > 4 ? 4 : (Math.random() > 0.5 ? 1 : 2);
        }
        if (sameColumn) {
            lineType = group.size() > 4 ? 4 : (Math.random() > 0.5 ? 1 : 2);
        }
        int type;
        if (sameRow || sameColumn) {
            type = lineType;
        } else {
            type = group.size() > 5 ? 4 : 3;
        }
        if (type != 0) {
            actor.setType(type);
            actor.showUpgrade();
        }
    }
    /**
     * The popup sits at the integer mean of the gem centres, for example x centres 100, 200 and
     * 300 give 200. The chain must not be empty; processMatches returns before scoring an empty
     * chain.
     */
    private void showScorePopup(int amount, ArrayList<EffectActor> chain) {
        int gridX = 0, gridY = 0;
        for (int i = 0; i < chain.size(); i++) {
            gridX = gridX + (int) chain.get(i).getCenterX();
            gridY = gridY + (int) chain.get(i).getCenterY();
        }
        gridX = gridX / chain.size();
        gridY = gridY / chain.size();
        FloatingText popup = new FloatingText("+" + amount, gridX, gridY, 1842345727);
        popup.moveTo(gridX, gridY);
        EffectManager.getInstance().addSprite(popup);
    }
    /**
     * Expands a special gem into the chain. Type 4 flags every gem of its stored previous color,
     * type 3 flags a radius-2 diamond, type 5 flags its row and column, and types 1 and 2 flag the
     * row or the column. Plain gems add nothing. setDone keeps resolveChain from expanding it
     * again.
     */
    private void resolveActor(EffectActor actor, ArrayList<EffectActor> chain) {
        if (!actor.isActive()) return;
        if (actor.isDone()) return;
        int kind = actor.getImageIndex();
        switch (actor.getType()) {
            case 4:
                flagAllOfType(actor.getPreviousIndex(), chain);
                break;
            case 3:
                flagNear(actor.getGridX(), actor.getGridY(), chain, kind);
                break;
            case 5:
                flagRow(actor.getGridY(), chain, kind);
                flagColumn(actor.getGridX(), chain, kind);
                break;
            case 1:
                flagRow(actor.getGridY(), chain, kind);
                break;
            case 2:
                flagColumn(actor.getGridX(), chain, kind);
                break;
        }
        actor.setDone();
    }
    /**
     * Vertical runs are added before horizontal ones, and a gem in both counts once.
     */
    protected ArrayList<EffectActor> collectAllMatches() {
        ArrayList<EffectActor> allMatched = new ArrayList<>();
        ArrayList<EffectActor> vertical = findVerticalMatches();
        ArrayList<EffectActor> horizontal = findHorizontalMatches();
        for (int i = 0; i < vertical.size(); i++) {
            if (!allMatched.contains(vertical.get(i))) {
                allMatched.add(vertical.get(i));
            }
        }
        for (int i = 0; i < horizontal.size(); i++) {
            if (!allMatched.contains(horizontal.get(i))) {
                allMatched.add(horizontal.get(i));
            }
        }
        return allMatched;
    }
    /**
     * Exchanges the two actors' cell membership, grid position and movement target. Calling it
     * again with the same pair restores them, which processMatches uses to undo an unmatched swap.
     */
    private void swapCells(AnimatedActor a, AnimatedActor b) {
        int ax = a.getGridX(), ay = a.getGridY();
        int bx = b.getGridX(), by = b.getGridY();

        ActorGroup ga = cells[ax][ay];
        ActorGroup gb = cells[bx][by];

        ga.removeMember(a);
        gb.removeMember(b);
        ga.addMember(b);
        gb.addMember(a);

        a.setGridPosition(bx, by);
        a.setTargetFromCell(bx, by);
        b.setGridPosition(ax, ay);
        b.setTargetFromCell(ax, ay);

        swapA = a;
        swapB = b;
    }
    // combines two swapped special gems
    private void resolveSwap(ArrayList<EffectActor> allMatched) {
        if (swapA == null || swapB == null) return;
        if (!swapA.isPrimaryKind() || !swapB.isPrimaryKind()) return;

        EffectActor first = (EffectActor) swapA;
        EffectActor second = (EffectActor) swapB;

        if (!first.isActive() && !second.isActive()) return;

        EffectActor[] pair = new EffectActor[]{first, second};

        boolean matched = false, triggered = false;

        // Color bomb with a plain gem: both are marked pending, and the bomb takes the plain gem's
        // color so it later clears every gem of that color.
        if (orderPair(pair, 4, 0)) {
            pair[0].markPending();
            pair[1].markPending();
            pair[0].setPreviousIndex(pair[1].getImageIndex());
            matched = true;
        }
        // Clears the three rows centred on pair[0], clipped to the board.
        if (orderPair(pair, 1, 3)) {
            for (int y = pair[0].getGridY() - 1; y <= pair[0].getGridY() + 1; y++) {
                if (y >= 0 && y < GameProgress.getInstance().rows) {
                    flagRow(y, allMatched, pair[0].getImageIndex());
                    spawnEffect(1, pair[0].getGridX(), y);
                }
            }
            matched = true;
            triggered = true;
        }
        // Clears the three columns centred on pair[0], clipped to the board.
        if (orderPair(pair, 2, 3)) {
            for (int x = pair[0].getGridX() - 1; x <= pair[0].getGridX() + 1; x++) {
                if (x >= 0 && x < GameProgress.getInstance().columns) {
                    flagColumn(x, allMatched, pair[0].getImageIndex());
                    spawnEffect(2, x, pair[0].getGridY());
                }
            }
            matched = true;
            triggered = true;
        }
        // Every gem sharing the line gem's kind becomes a random row or column gem and is marked
        // pending. Then the line gem fires its own line.
        if (orderPair(pair, 1, 4) || orderPair(pair, 2, 4)) {
            for (int r = 0; r < GameProgress.getInstance().rows; r++) {
                for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                    if (cells[c][r] == null || !cells[c][r].hasTarget()) continue;
                    EffectActor simple = cells[c][r].findTarget();
                    if (simple.getImageIndex() != pair[0].getImageIndex()) continue;
                    simple.setType((Math.random() > 0.5) ? 1 : 2);
                    simple.markPending();
                }
            }
            addUnique(pair[1], allMatched);
            if (pair[0].getType() == 1) {
                flagRow(pair[0].getGridY(), allMatched, pair[0].getImageIndex());
                spawnEffect(1, pair[0].getGridX(), pair[0].getGridY());
            } else {
                flagColumn(pair[0].getGridX(), allMatched, pair[0].getImageIndex());
                spawnEffect(2, pair[0].getGridX(), pair[0].getGridY());
            }
            matched = true;
        }
        // Two color bombs flag every column, which covers the whole board, with one column effect
        // each.
        if (orderPair(pair, 4, 4)) {
            for (int x = 0; x < GameProgress.getInstance().columns; x++) {
                flagColumn(x, allMatched, pair[0].getImageIndex());
                spawnEffect(2, x, pair[0].getGridY());
            }
            matched = true;
            triggered = true;
        }
        // Color bomb with an area gem: every gem of the bomb's color is flagged, then a radius-2
        // area is flagged around each gem of the area gem's color.
        if (orderPair(pair, 4, 3)) {
            flagAllOfType(pair[0].getImageIndex(), allMatched);
            ArrayList<EffectActor> list = collectColor(pair[1].getImageIndex());
            for (int i = 0; i < list.size(); i++) {
                flagNear(list.get(i).getGridX(), list.get(i).getGridY(), allMatched, list.get(i).getImageIndex());
            }
            matched = true;
            triggered = true;
        }
        // Two area gems flag a radius-3 diamond around pair[1], up to 25 cells.
        if (orderPair(pair, 3, 3)) {
            flagWithinDistance(pair[1].getGridX(), pair[1].getGridY(), allMatched, pair[1].getImageIndex(), 3);
            matched = true;
            triggered = true;
        }
        // Two line gems: if both have the same direction, pair[0] switches to the other one, so
        // one row and one column fire.
        if (orderPair(pair, 1, 2) || orderPair(pair, 1, 1) || orderPair(pair, 2, 2)) {
            if (pair[0].getType() == pair[1].getType()) {
                pair[0].setType((pair[1].getType() != 1) ? 1 : 2);
            }
            pair[0].markPending();
            pair[1].markPending();
            matched = true;
        }
        if (orderPair(pair, 3, 3)) {
            pair[0].markPending();
            pair[1].markPending();
            matched = true;
        }

        if (triggered) {
            pair[0].setDone();
            pair[1].setDone();
        }
        if (matched) {
            addUnique(pair[0], allMatched);
            addUnique(pair[1], allMatched);
        }
    }
    /**
     * Rejection sampling: an index is drawn uniformly and kept with probability weight / sum, so
     * results follow the weights. With weights 3 and 1 the sum is 4, index 0 is kept 75% of the
     * time and index 1 25%, giving a 3:1 ratio.
     */
    private int pickWeightedColor() {
        int sum = 0;
        for (int i = 0; i < colorWeights.length; i++) {
            sum = sum + colorWeights[i];
        }
        int value = -1;
        while (value == -1) {
            int index = (int) (Math.floor(Math.random() * GameProgress.colorCount));
            float weight = (float) colorWeights[index] / sum;
            if (Math.random() < weight) {
                value = index;
            }
        }
        return value;
    }
    /**
     * Swaps only the first idle actor of each cell in the groups, leaving grid positions and
     * animation untouched; wouldMatch and findHintPair call it twice to try a swap and put it
     * back.
     */
    private void swapActorCells(int cx, int cy, int nx, int ny) {
        AnimatedActor thisActor = cells[cx][cy].findFirstIdle();
        cells[cx][cy].removeMember(thisActor);
        cells[cx][cy].addMember(cells[nx][ny].findFirstIdle());
        cells[nx][ny].removeMember(cells[nx][ny].findFirstIdle());
        cells[nx][ny].addMember(thisActor);
    }
    /**
     * Passes over the chain repeat while any actor was expanded. The loop reads the size on every
     * step, so actors appended during a pass are visited in that same pass; each one spawns its
     * visual effect before its area is flagged.
     */
    private void resolveChain(ArrayList<EffectActor> chain) {
        boolean expand = true;
        while (expand) {
            expand = false;
            for (int i = 0; i < chain.size(); i++) {
                EffectActor actor = chain.get(i);
                if (!actor.isActive() || actor.isDone() || actor.isMarked()) continue;
                spawnEffectFor(actor);
                resolveActor(actor, chain);
                expand = true;
            }
        }
    }
    /**
     * End-of-level bonus: up to six of the active goal's remaining count are used, so 10 remaining
     * converts 6 gems and leaves 4 for a later call. Active targets are marked pending first; then
     * distinct random inactive targets become line gems, alternating types 1 and 2, and are marked
     * pending. Returning true keeps checkLevelEnd from declaring the win so the conversions can
     * play out.
     */
    private boolean fillRandomBlocks() {

        Goal goal = goalList.getActiveGoal();
        if (goal == null) return false;
        int count = goal.getRemaining();
        if (count == 0) {
            // Nothing is left to convert, so the bonus ends here.
            outOfTurns = true;
            return false;
        }

        if (count > 6) count = 6;
        goal.reduceRemaining(count);

        ArrayList<EffectActor> candidates = new ArrayList<>();
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasTarget()) continue;
                if (cells[c][r].findTarget().isActive()) {
                    resetSelection(cells[c][r].findTarget());
                }
                if (cells[c][r].findTarget().isActive()) continue;
                candidates.add(cells[c][r].findTarget());
            }
        }
        for (int i = 0; i < count; i++) {
            int randomIndex = (int) (Math.floor(Math.random() * candidates.size()));
            candidates.get(randomIndex).setType((i % 2 == 0) ? 1:2);
            resetSelection(candidates.get(randomIndex));
            candidates.remove(randomIndex);
        }
        return true;
    }
    /**
     * Booster 0 adds six turns to the type 1 goal; booster 1 turns a gem into a color bomb.
     */
    private void applyBooster(int booster) {
        if (booster == 0) {
            goalList.findGoal(1).addRemaining(6);
        } else if (booster == 1) {
            spawnColorBomb();
        }
    }
    /**
     * Same rule as findRowMatchesAt, extending downward through increasing rows.
     */
    private ArrayList<EffectActor> collectRunVertical(int cx, int cy) {
        ArrayList<EffectActor> result = new ArrayList<>();
        if (cells[cx][cy] == null) return result;
        EffectActor first = cells[cx][cy].findTarget();
        if (first == null) return result;
        if (!first.isPrimaryKind()) return result;
        if (!first.isTappable()) return result;
        result.add(first);
        for (int y = cy + 1; y < GameProgress.getInstance().rows; y++) {
            if (cells[cx][y] == null) break;
            EffectActor next = cells[cx][y].findTarget();
            if (next == null) break;
            if (!next.isPrimaryKind()) break;
            if (!next.isTappable()) break;
            if (next.getImageIndex() != first.getImageIndex()) break;
            result.add(next);
        }
        return result;
    }
    /**
     * Each remaining unit is worth 9000 points, so 4 left adds 36000. Returning false lets
     * checkLevelEnd go on to finish the level.
     */
    private boolean awardRemaining() {
        Goal goal = goalList.getActiveGoal();
        if (goal == null) return false;
        score += goal.getRemaining() * 9000;
        goal.setRemaining(0);
        outOfTurns = true;
        return false;
    }
    // turns a random gem that can be moved into a match into a color bomb
    private void spawnColorBomb() {
        ArrayList<ActorGroup> candidates = new ArrayList<>();
        for (int x = 0; x < GameProgress.getInstance().columns; x++) {
            for (int y = 0; y < GameProgress.getInstance().rows; y++) {
                if (cells[x][y] != null && cells[x][y].isSettled() && cells[x][y].hasTarget()
                        && (wouldMatch(x, y, 0, 1) || wouldMatch(x, y, 0, -1) || wouldMatch(x, y, 1, 0) || wouldMatch(x, y, -1, 0))) {
                    candidates.add(cells[x][y]);
                }
            }
        }
        candidates.get((int) Math.floor(Math.random() * candidates.size())).findTarget().setType(4);
    }
    /**
     * True when the two types match t1 and t2 in either order.
     */
    private boolean sameKinds(EffectActor a, EffectActor b, int t1, int t2) {
        if (a.getType() == t1 && b.getType() == t2) return true;
        if (a.getType() == t2 && b.getType() == t1) return true;
        return false;
    }
    /**
     * Runs only after movement stops: goal 0 is refreshed, then the win is checked, then the other
     * goal conditions.
     */
    private void updateMatches() {
        if (animating) return;
        updateGoals();
        checkLevelEnd();
        checkGoalsDone();
    }
    /**
     * Uses hasTargetAlive, unlike the row, column and area flaggers, which use hasTarget.
     */
    private void flagAllOfType(int kind, ArrayList<EffectActor> chain) {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null || !cells[c][r].hasTargetAlive()) continue;
                if (cells[c][r].findTarget().getImageIndex() != kind) continue;
                flagActor(cells[c][r].findTarget(), chain, kind, true);
            }
        }
    }
    /**
     * Checks only whether a goal of that type exists; loadLevel uses it to add a 30-turn goal when
     * no TURNS line was read.
     */
    private boolean hasBooster(int type) {
        return goalList.hasGoal(type);
    }
    private void refreshCounts() {
        countObstacles();
        syncColorCounters();
    }
    /**
     * Pending, unmarked targets join the chain even without a run; this is how hammer taps, bonus
     * conversions and swap combos get removed on the next pass.
     */
    private void collectTrapped(ArrayList<EffectActor> out) {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasTarget()) continue;
                if (!cells[c][r].findTarget().isPending()) continue;
                if (cells[c][r].findTarget().isMarked()) continue;
                addUnique(cells[c][r].findTarget(), out);
            }
        }
    }
    /**
     * Capped at 5, so from the fifth matched pass on the multiplier stays at 5.
     */
    private void bumpCombo() {
        if (comboLevel >= 5) return;
        comboLevel++;
    }
    /**
     * Flags every cell of row y.
     */
    private void flagRow(int y, ArrayList<EffectActor> allMatched, int kind) {
        for (int x = 0; x < GameProgress.getInstance().columns; x++) {
            if (cells[x][y] == null || !cells[x][y].hasTarget()) continue;
            flagActor(cells[x][y].findTarget(), allMatched, kind, true);
        }
    }
    private void initBackground() {
        addActor(new MenuScene(LevelLoader.getPackBackground()));
    }
    /**
     * Acts once the press is released or the drag reaches 0.8 of a cell. An offset below half the
     * gem width on both axes returns with the selection kept, so a later tap can still swap. The
     * larger axis picks the neighbour: with a width of 150, dx = -130 and dy = 20 choose the cell
     * to the left.
     */
    private void handleDrag() {
        if (selected == null) return;
        float dx = selected.getOffsetX();
        float dy = selected.getOffsetY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (!selected.endTrackingIfReleased() && distance < GameProgress.getInstance().cellSize * 0.8F) return;

        TouchInput.reset();
        int gx = selected.getGridX();
        int gy = selected.getGridY();
        ActorGroup target = null;
        if (!(Math.abs(dx) >= selected.getWidth() / 2.0F) && !(Math.abs(dy) >= selected.getWidth() / 2.0F)) {
            return;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx < 0.0F && gx > 0) {
                target = cells[gx - 1][gy];
            }
            if (dx > 0.0F && gx < GameProgress.getInstance().columns - 1) {
                target = cells[gx + 1][gy];
            }
        } else {
            if (dy < 0.0F && gy > 0) {
                target = cells[gx][gy - 1];
            }
            if (dy > 0.0F && gy < GameProgress.getInstance().rows - 1) {
                target = cells[gx][gy + 1];
            }
        }
        // The swap needs a target with an idle actor that is not locked. The selection is cleared
        // either way.
        if (target != null && target.hasAnyPaused() && target.isSettled()) {
            trySwap(selected, target.findFirstIdle());
        }
        clearSelected();
    }
    /**
     * A range of 2 covers up to 13 cells in a diamond.
     */
    private void flagNear(int x, int y, ArrayList<EffectActor> chain, int kind) {
        flagWithinDistance(x, y, chain, kind, 2);
    }
    /**
     * Runs at most once per level, because powerMode is set before the goal check.
     */
    private void startBooster() {
        if (powerMode) return;
        powerMode = true;
        Goal g = goalList.getActiveGoal();
        if (g == null) return;

        comboLevel = 1;
        pendingItem = ShopManager.getInstance().createItem();
        if (pendingItem != null) {
            addChildActor(pendingItem);
        }
    }
    /**
     * The index steps back after each removal so the element that moved into that slot is not
     * skipped.
     */
    private void removeDone() {

        for (int i = 0; i < removed.size(); i++) {
            if (removed.get(i).isExpired()) {
                gemLayer.removeActor(removed.get(i));
                removed.remove(i);
                i--;
            }
        }
        for (int i = 0; i < popups.size(); i++) {
            if (popups.get(i).isExpired()) {
                effectLayer.removeActor(popups.get(i));
                popups.remove(i);
                i--;
            }
        }
    }
    /**
     * Uses the sum of the horizontal and vertical distance: with range 2 around (3,3), (5,3) and
     * (4,4) are flagged but (5,4) is not.
     */
    private void flagWithinDistance(int x, int y, ArrayList<EffectActor> chain, int kind, int range) {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null || !cells[c][r].hasTarget()) continue;
                if (Math.abs(x - c) + Math.abs(y - r) > range) continue;
                flagActor(cells[c][r].findTarget(), chain, kind, true);
            }
        }
    }
    // lets spreading obstacles grow into a random free neighbour cell
    private void spreadObstacles() {
        if (spawnPending) return;
        ArrayList<Counter> targets = new ArrayList<>();
        LevelInfo info = null;
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null || !cells[c][r].hasAnyAttacking()) continue;
                info = cells[c][r].findFirstAttacking().getListener();
                if (canSpawnAt(c - 1, r)) targets.add(new Counter(c - 1, r));
                if (canSpawnAt(c + 1, r)) targets.add(new Counter(c + 1, r));
                if (canSpawnAt(c, r - 1)) targets.add(new Counter(c, r - 1));
                if (canSpawnAt(c, r + 1)) targets.add(new Counter(c, r + 1));
            }
        }
        if (targets.size() > 0 && info != null) {
            Counter pick = targets.get((int) Math.floor(Math.random() * targets.size()));
            ActorGroup cell = cells[pick.getInitial()][pick.getCurrent()];
            ArrayList<AnimatedActor> obstacles = ObstacleFactory.createObstacles(info);
            boolean collides = false;
            for (int i = 0; i < obstacles.size(); i++) {
                if (obstacles.get(i).isTappable()) {
                    collides = true;
                }
            }
            if (collides) {
                removeActorFromBoard(cell.findTarget());
            }
            for (int i = 0; i < obstacles.size(); i++) {
                placeActor(obstacles.get(i), pick.getInitial(), pick.getCurrent());
            }
        }
    }
    /**
     * Flags every cell of column x.
     */
    private void flagColumn(int x, ArrayList<EffectActor> allMatched, int kind) {
        for (int y = 0; y < GameProgress.getInstance().rows; y++) {
            if (cells[x][y] == null || !cells[x][y].hasTarget()) continue;
            flagActor(cells[x][y].findTarget(), allMatched, kind, true);
        }
    }
    /**
     * Default 7 x 8 grid, later replaced when the level text gives WIDTH and HEIGHT.
     */
    private void initBoard() {
        setBoardSize(7, 8);
    }
    /**
     * Handles the first touched idle actor found in row order and then returns, so one press
     * affects at most one cell.
     */
    private void handleTap() {
        if (!TouchInput.isPressed()) return;
        for (int y = 0; y < GameProgress.getInstance().rows; y++) {
            for (int x = 0; x < GameProgress.getInstance().columns; x++) {
                if (cells[x][y] == null) continue;
                if (!cells[x][y].hasAnyPaused()) continue;
                if (!cells[x][y].findFirstIdle().isTouched()) continue;
                clearSelection();
                AnimatedActor actor = cells[x][y].findFirstIdle();

                // The hammer booster (type 0) marks a tapped primary gem pending and ends the tap
                // there.
                if (boosterActive && actor.isPrimaryKind()) {
                    EffectActor candidate = (EffectActor) actor;
                    if (boosterType == 0) {
                        resetSelection(candidate);
                        clearBooster();
                        return;
                    }
                }

                // Taps on cells that are locked (a chain) are ignored.
                if (!cells[x][y].isSettled()) return;

                // The first tap selects and starts drag tracking; a second tap on another actor
                // tries a swap (trySwap checks adjacency), and tapping the same actor again just
                // deselects it.
                if (selected == null) {
                    selectActor(actor);
                    actor.setDragging(true);
                    actor.beginTracking();
                } else {
                    if (selected != actor) {
                        trySwap(selected, actor);
                    }
                    clearSelected();
                    TouchInput.reset();
                }
                return;
            }
        }
    }
    /**
     * Each cell counts once per obstacle kind 2 to 8 it holds, whatever number of that kind it
     * has; the return value is the total of countActive over all cells.
     */
    private int countObstacles() {
        levelStats.reset();
        int activeCount = 0;
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                for (int i = 2; i <= 8; i++) {
                    if (cells[c][r].hasActiveOfKind(i)) {
                        levelStats.addObstacleCount(i, 1);
                    }
                }

                activeCount += cells[c][r].countActive();
            }
        }
        return activeCount;
    }
    /**
     * c walks rows and r walks columns, so cells[r][c] keeps the [column][row] order.
     */
    private void updateCells() {
        for (int c = 0; c < GameProgress.getInstance().rows; c++) {
            for (int r = 0; r < GameProgress.getInstance().columns; r++) {
                if (cells[r][c] != null) {
                    cells[r][c].clearSwapped();
                }
            }
        }
    }
    /**
     * Copies the type 2 goal's per-color remaining counts into levelStats for display.
     */
    private void syncColorCounters() {
        if (goalList.hasGoal(2)) {

            for (int i = 0; i < GameProgress.colorCount; i++) {
                levelStats.setGemCount(i, goalList.findGoal(2).getItemCount(i));
            }
        }
    }
    /**
     * Writes the size into the shared GameProgress and then rebuilds every cell, discarding
     * whatever the old grid held.
     */
    private void setBoardSize(int width, int height) {
        GameProgress.getInstance().columns = width;
        GameProgress.getInstance().rows = height;
        computeLayout();
        rebuildBoard();
    }
    /**
     * Counts down only while nothing is hinted or selected; with a frameScale of 1 a hint appears
     * after 600 updates without input.
     */
    private void tickTimer() {

        if (!timerEnabled) return;

        if (hinted == null && selected == null) {
            if (hintTimer > 0) hintTimer = hintTimer - GameConfig.frameScale;

            if (hintTimer <= 0) {
                hintTimer = 10 * 60;
                pickHintTarget();
            }
        }
    }
    /**
     * Bonus gems score 80 * count^2 and the rest 100 * extra^2, both times the combo: 3 bonus and
     * 2 plain gems at combo 1 give 720 + 400 = 1120, and 5 plain gems at combo 2 give 5000. In
     * power mode 5 gems give 2500 whatever the combo.
     */
    private int computeScore(ArrayList<EffectActor> chain) {
        if (powerMode) return chain.size() * chain.size() * 100;
        int count = 0;
        for (int i = 0; i < chain.size(); i++) {
            if (chain.get(i).isBonus()) count++;
        }
        int extra = chain.size() - count;
        int base = 80 * count * count;
        int applied = comboLevel;
        return base * applied + 100 * extra * extra * applied;
    }
    /**
     * Old groups are detached from gemLayer, then a full grid of empty groups is created and
     * snapped to its positions; holes are made afterwards by EMPTY barrier lines.
     */
    private void rebuildBoard() {
        if (cells != null) {
            for (int x = 0; x < cells.length; x++) {
                for (int y = 0; y < cells[x].length; y++) {
                    gemLayer.removeActor(cells[x][y]);
                }
            }
        }
        cells = new ActorGroup[GameProgress.getInstance().columns][GameProgress.getInstance().rows];
        for (int x = 0; x < GameProgress.getInstance().columns; x++) {
            for (int y = 0; y < GameProgress.getInstance().rows; y++) {
                cells[x][y] = new ActorGroup();
                gemLayer.addActor(cells[x][y]);
                cells[x][y].snapToCell(x, y);
            }
        }
    }
    /**
     * Tries all four swap directions from every cell with wouldMatch and stops at the first that
     * works.
     */
    private boolean hasPossibleMove() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (wouldMatch(c, r, 1, 0) || wouldMatch(c, r, -1, 0) || wouldMatch(c, r, 0, 1) || wouldMatch(c, r, 0, -1)) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Cells take 99% of the screen width divided by the column count, and shrink if the rows would
     * not fit below the HUD. For example, 1080 / 7 columns gives about 152.8 per cell. The grid is
     * centred horizontally and centred vertically in the height left after the header. A
     * bottomInset of 0 falls back to a tenth of the screen height.
     */
    private void computeLayout() {
        float headerSize = GameConfig.bottomInset;
        if (headerSize == 0) {
            headerSize = GameConfig.screenHeight / 10f;
        }
        Actor top = new Actor(GameRegions.controlFrameBackground);
        top.setScale(1.0f);
        Actor bottom = new Actor(GameRegions.progressFrameBackground);
        bottom.setScale(1.0f);
        // The HUD band is the two frame heights plus 20% and 10% margins; the grid gets what
        // remains of the screen height after the band and the header.
        float hudBand = (top.getHeight() * 1.2f) + (bottom.getHeight() * 1.1f);
        float topY = GameConfig.screenHeight - hudBand - headerSize;
        float gridSize = topY;
        GameProgress.getInstance().cellSize = ((GameConfig.screenWidth * 0.99f) / GameProgress.getInstance().columns);

        if (GameProgress.getInstance().cellSize * GameProgress.getInstance().rows > gridSize) {
            GameProgress.getInstance().cellSize = gridSize / GameProgress.getInstance().rows;
        }

        float gridWidth = GameConfig.screenWidth * 1.0f;
        float totalWidth = GameProgress.getInstance().cellSize * GameProgress.getInstance().columns;
        float margin = (gridWidth - totalWidth) / 2f;

        // gridWidth equals screenWidth, so x reduces to the margin: 7 columns of about 152.8 on a
        // 1080 screen take about 1069.2, leaving a margin of about 5.4.
        GameProgress.getInstance().x = GameConfig.screenWidth - gridWidth + margin;
        float totalHeight = GameProgress.getInstance().cellSize * GameProgress.getInstance().rows;
        GameProgress.getInstance().y = (GameConfig.screenHeight - headerSize - totalHeight) * 0.5f;
    }
    /**
     * Each blocked actor that is not tappable and not yet marked swapped moves into a random free
     * neighbour. markSwapped stops it from moving again if it lands in a cell scanned later;
     * finishTurn clears the marks through updateCells.
     */
    private void spreadFill() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null || !cells[c][r].hasAnyBlocked()) continue;
                AnimatedActor actor = cells[c][r].findFirstBlocked();
                if (actor.isSwapped()) continue;
                if (actor.isTappable()) continue;

                ArrayList<Counter> empties = new ArrayList<>();
                if (canSpawnAt(c - 1, r)) empties.add(new Counter(c - 1, r));
                if (canSpawnAt(c + 1, r)) empties.add(new Counter(c + 1, r));
                if (canSpawnAt(c, r - 1)) empties.add(new Counter(c, r - 1));
                if (canSpawnAt(c, r + 1)) empties.add(new Counter(c, r + 1));

                if (empties.size() > 0) {
                    int index = (int) (Math.floor(Math.random() * empties.size()));
                    Counter pick = empties.get(index);
                    moveToCell(actor, pick.getInitial(), pick.getCurrent());
                    actor.markSwapped();
                }
            }
        }
    }
    // reshuffles the board when no move is left
    private void reshuffleIfNoMoves() {
        if (!needsSettle) return;
        needsSettle = false;

        if (hasPossibleMove()) return;

        clearHitCells();
        while (!hasPossibleMove()) {
            dropAll();
            fillBoard();
        }

        raiseNewGems();
    }
    /**
     * While the selected gem is still being drag-tracked, taps are not processed; with input
     * disabled, only taps are.
     */
    private void handleInput() {
        if (inputEnabled) {
            handleDrag();
            if (selected != null && selected.isTracking()) return;
        }
        handleTap();
    }
    /**
     * If the pair holds the two types in either order, pair[0] ends up with currentType: (3,1)
     * checked as (1,3) becomes (1,3). With equal types nothing moves.
     */
    private boolean orderPair(EffectActor[] pair, int currentType, int previousType) {
        if (sameKinds(pair[0], pair[1], currentType, previousType)) {
            if (pair[0].getType() == previousType) {
                EffectActor swap = pair[0];
                pair[0] = pair[1];
                pair[1] = swap;
            }
            return true;
        }
        return false;
    }
    /**
     * Flood-fills the chain into same-color clusters joined by neighbours at grid distance 1. A
     * cluster of more than 3 upgrades one gem, preferring the gem the player moved, so a 4-run
     * made by a swap upgrades swapA.
     */
    private void resolveGroups(ArrayList<EffectActor> chain) {
        ArrayList<EffectActor> unprocessed = new ArrayList<>();
        for (int i = 0; i < chain.size(); i++) {
            unprocessed.add(chain.get(i));
        }
        while (unprocessed.size() > 0) {
            ArrayList<EffectActor> cluster = new ArrayList<>();
            cluster.add(unprocessed.get(0));
            unprocessed.remove(0);
            boolean changed = true;
            while (changed) {
                changed = false;
                for (int a = 0; a < unprocessed.size(); a++) {
                    for (int b = 0; b < cluster.size(); b++) {
                        EffectActor first = unprocessed.get(a);
                        EffectActor second = cluster.get(b);
                        if (first.getImageIndex() != second.getImageIndex()) continue;
                        if (GameUtils.distance(first.getGridX(), first.getGridY(), second.getGridX(), second.getGridY()) != 1f) continue;
                        cluster.add(unprocessed.get(a));
                        unprocessed.remove(a);
                        a--;
                        changed = true;
                        break;
                    }
                }
            }
            if (cluster.size() > 3) {
                AnimatedActor pick;
                if (swapA != null && swapA.isPrimaryKind() && cluster.indexOf(swapA) != -1) {
                    pick = swapA;
                } else if (swapB != null && swapB.isPrimaryKind() && cluster.indexOf(swapB) != -1) {
                    pick = swapB;
                } else {
                    pick = cluster.get((int) (Math.floor(Math.random() * cluster.size())));
                }
                promoteToBooster((EffectActor) pick, cluster);
            }
        }
    }
    /**
     * Every color starts with weight 1, which is equal odds until GENERATE_GEM lines change it.
     */
    private void initColors() {
        colorWeights = new int[GameProgress.colorCount];
        for (int i = 0; i < colorWeights.length; i++) {
            colorWeights[i] = 1;
        }
    }
    /**
     * Layers are added in the order gems, effects, UI; they must exist before any board or panel
     * actor is added.
     */
    private void initLayers() {
        gemLayer = new Actor();
        addActor(gemLayer);
        gemLayer.init();

        effectLayer = new Actor();
        addActor(effectLayer);
        effectLayer.init();

        uiLayer = new Actor();
        addActor(uiLayer);
        uiLayer.init();
    }
    /**
     * Goal 0 stays at 1 remaining until levelStats reports all obstacles cleared.
     */
    private void updateGoals() {
        refreshCounts();
        if (goalList.hasGoal(0)) {
            Goal goal = goalList.findGoal(0);
            goal.setRemaining(!levelStats.isComplete() ? 1 : 0);
        }
    }
    private void markDirty() {
        needsUpdate = true;
    }
    /**
     * Called every frame while finishing. If the active goal still has units left, for instance
     * after moves were bought, play resumes once; otherwise the hook runs.
     */
    private void updateBoosterWait() {
        if (canResume && goalList.getActiveGoal().getRemaining() > 0) {
            finishing = false;
            canResume = false;
        } else {
            onFinishedUpdate();
        }
    }
    private void applyTutorialFlag() {
        if (GameConfig.forceLastTurn) {
            goalList.findGoal(1).setRemaining(1);
        }
    }
    /**
     * A spread target must be on the board, not a hole, and report hasSingleTarget.
     */
    private boolean canSpawnAt(int x, int y) {
        if (!inBounds(x, y)) return false;
        if (cells[x][y] == null) return false;
        if (!cells[x][y].hasSingleTarget()) return false;
        return true;
    }
    /**
     * A finishing actor is discarded when every cell below it in its column is a hole or off the
     * board; each discard requests a new match pass. After any discard the columns settle and the
     * check repeats until nothing more is discarded.
     */
    private void collapseColumns() {
        boolean settled = false, removedAny = false;
        while (!settled) {
            settled = true;
            for (int r = 0; r < GameProgress.getInstance().rows; r++) {
                for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                    if (cells[c][r] == null || !cells[c][r].hasAnyFinishing()) continue;
                    AnimatedActor actor = cells[c][r].findFirstFinishing();
                    boolean remove = true;
                    for (int ty = r + 1; ty < GameProgress.getInstance().rows; ty++) {
                        if (cells[c][ty] != null) {
                            remove = false;
                        }
                    }
                    if (remove) {
                        discardActor(actor);
                        markDirty();
                        settled = false;
                        removedAny = true;
                    }
                }
            }
        }
        if (removedAny) {
            settleColumns();
            collapseColumns();
        }
    }
    /**
     * Valid columns run from 0 to columns - 1 and valid rows from 0 to rows - 1.
     */
    private boolean inBounds(int x, int y) {
        return x >= 0 && x <= GameProgress.getInstance().columns - 1 && y >= 0 && y <= GameProgress.getInstance().rows - 1;
    }
    /**
     * One match pass, run only when movement has stopped and a pass was requested.
     */
    private void processMatches() {
        if (animating) return;
        if (!needsUpdate) return;

        // Swap combos and pending gems are added before deciding whether anything matched.
        ArrayList<EffectActor> chain = collectAllMatches();
        resolveSwap(chain);
        collectTrapped(chain);
        if (chain.size() <= 0) {
            comboLevel = 1;
            // replayPending is false right after a player swap, so a swap that makes no run is
            // reversed; otherwise the cascade is over and the end-of-turn spreading runs.
            if (!replayPending) {
                // no match: undo the player's swap
                swapCells(swapA, swapB);
                reelDirty = false;
            } else {
                if (!skipNextRun) finishTurn();
                skipNextRun = false;
            }
            needsUpdate = false;
            return;
        }

        // The turn is charged only once the swap has produced a match, so an undone swap costs
        // nothing.
        flushPendingReel();
        // Large clusters are promoted before special gems fire their effects.
        resolveGroups(chain);

        resolveChain(chain);

        scoreMatch(chain);
        removeAll(chain);
        collectFinishedActors();
        bumpCombo();

        // Settling must happen before refilling, so that refillColumns sees the final empty
        // cells.
        settleColumns();
        collapseColumns();
        refillColumns();

        // Clears the per-pass tap state so cells can be hit again on the next pass.
        clearCellsFlags();
        resetFlags();

        refreshCounts();
    }
    /**
     * Updates membership, grid position and movement target together so the actor animates into
     * its new cell.
     */
    private void moveToCell(AnimatedActor actor, int tx, int ty) {
        ActorGroup from = cells[actor.getGridX()][actor.getGridY()];
        ActorGroup to = cells[tx][ty];
        from.removeMember(actor);
        to.addMember(actor);
        actor.setGridPosition(tx, ty);
        actor.setTargetFromCell(tx, ty);
    }
    /**
     * Returns true as soon as any cell group reports movement.
     */
    private boolean anyMoving() {
        for (int y = 0; y < GameProgress.getInstance().rows; y++) {
            for (int x = 0; x < GameProgress.getInstance().columns; x++) {
                if (cells[x][y] != null && cells[x][y].isMoving()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * If any goal for which isTypeOne holds reports isCompleteB, the scene enters finishing and
     * calls onMoveMade once.
     */
    private void checkGoalsDone() {
        if (finishing) return;
        if (cellsFinished) return;
        ArrayList<Goal> goals = goalList.getGoals();
        boolean done = false;
        for (int i = 0; i < goals.size(); i++) {
            Goal goal = goals.get(i);
            if (!goal.isTypeOne()) continue;
            if (goal.isCompleteB()) done = true;
        }
        if (done) {
            if (finishing) return;
            finishing = true;
            onMoveMade();
        }
    }
    /**
     * Starts power mode, then asks ShopManager for the bonus kind: 0 converts the remaining units
     * to points, 1 turns gems into line gems. Only a successful conversion returns true, which
     * keeps the level running.
     */
    private boolean tryCollectGoal() {
        if (outOfTurns) return false;

        startBooster();

        int boostID = ShopManager.getInstance().getCost();
        switch (boostID) {
            case 0:
                return awardRemaining();
            case 1:
                return fillRandomBlocks();
        }

        return false;
    }
    /**
     * Charges the pending player move once.
     */
    private void flushPendingReel() {
        if (reelDirty) {
            consumeTurn();
            reelDirty = false;
        }
    }
    /**
     * Waits until both dimensions have been read, so a level with only one of them keeps the
     * current size.
     */
    private void startTimer() {
        if (pendingWidth != 0 && pendingHeight != 0) {
            setBoardSize(pendingWidth, pendingHeight);
        }
    }
    /**
     * Marks every cell finished, once per level.
     */
    private void finishCells() {
        if (cellsFinished) return;
        cellsFinished = true;
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                cells[c][r].markFinished();
            }
        }
    }
    /**
     * Drains every finished actor from each cell. A bouncy one blocks the next obstacle spread.
     */
    private void collectFinishedActors() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                while (true) {
                    if (cells[c][r] == null) break;
                    if (!cells[c][r].hasAnyFinished()) break;
                    AnimatedActor actor = cells[c][r].findFirstFinished();
                    checkTrigger(actor);
                    cells[c][r].removeMember(actor);
                    removed.add(actor);
                }
            }
        }
    }
    private void onRemoved(EffectActor actor) {}
    /**
     * Takes at most one expired actor per cell per frame, removing it from the layer
     * immediately.
     */
    private void removeExpiredActors() {
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                if (cells[c][r] == null) continue;
                if (!cells[c][r].hasAnyExpired()) continue;
                AnimatedActor actor = cells[c][r].findFirstExpired();
                cells[c][r].removeMember(actor);
                gemLayer.removeActor(actor);
            }
        }
    }
    /**
     * Each existing orthogonal neighbour gets tapOnce with the removed gem's color;
     * clearCellsFlags resets that tap state after every pass.
     */
    private void notifyNeighbors(int x, int y, int kind) {
        if (x > 0 && cells[x - 1][y] != null) {
            cells[x - 1][y].tapOnce(kind);
        }
        if (x < GameProgress.getInstance().columns - 1 && cells[x + 1][y] != null) {
            cells[x + 1][y].tapOnce(kind);
        }
        if (y > 0 && cells[x][y - 1] != null) {
            cells[x][y - 1].tapOnce(kind);
        }
        if (y < GameProgress.getInstance().rows - 1 && cells[x][y + 1] != null) {
            cells[x][y + 1].tapOnce(kind);
        }
    }
    /**
     * A cell is shielded when hasAnyReady holds; it still receives tapIfAccepted, but its
     * neighbours are hit only when it is unshielded. The gem is removed, and counted toward the
     * type 2 goal, when the cell is unshielded and the gem unmarked, or when the gem is pending.
     * Returns whether the gem was removed.
     */
    private boolean handleRemoval(EffectActor actor) {
        int cx = actor.getGridX();
        int cy = actor.getGridY();
        boolean shielded = cells[cx][cy].hasAnyReady();
        cells[cx][cy].tapIfAccepted(actor.getImageIndex());
        if (!shielded) {
            notifyNeighbors(cx, cy, actor.getImageIndex());
        }
        if ((!shielded && !actor.isMarked()) || actor.isPending()) {
            if (goalList.hasGoal(2)) {
                goalList.findGoal(2).reduceItem(actor.getImageIndex(), 1);
            }
            discardActor(actor);
            onRemoved(actor);
            return true;
        }
        return false;
    }
    /**
     * A player swap: a pass is requested and replayPending is cleared, so a swap that matches
     * nothing is undone.
     */
    private void endDrag() {
        clearSelected();
        markDirty();
        replayPending = false;
    }
    private void clearBooster() {
        reelPanel.deactivateItem(boosterType);
        boosterActive = false;
    }
    /**
     * A bouncy actor blocks the next obstacle spread through spawnPending.
     */
    private void checkTrigger(AnimatedActor actor) {
        if (actor.isBouncy()) {
            spawnPending = true;
        }
    }
    private void clearSelected() {
        if (selected == null) return;
        selected.setDragging(false);
        selected.setHeld(false);
        selected = null;
    }
    /**
     * The actor leaves its cell at once but stays in gemLayer through the removed list until it
     * expires, so its finish animation still plays.
     */
    private void discardActor(AnimatedActor actor) {
        if (actor == null) return;
        int cx = actor.getGridX();
        int cy = actor.getGridY();
        actor.markFinished();
        cells[cx][cy].removeMember(actor);
        removed.add(actor);
    }
    /**
     * Same index order as updateCells: c walks rows, r walks columns.
     */
    private void clearCellsFlags() {
        for (int c = 0; c < GameProgress.getInstance().rows; c++) {
            for (int r = 0; r < GameProgress.getInstance().columns; r++) {
                if (cells[r][c] != null) {
                    cells[r][c].clearTapped();
                }
            }
        }
    }
    /**
     * Hook called with each pass's score increment.
     */
    protected void onScore(int amount) {

    }
    /**
     * Nothing past the cleanup runs while EffectManager holds sprites, so the board, input and
     * score display pause during popups and effects. The match pipeline and the end-of-level wait
     * are exclusive within a frame.
     */
    @Override
    public void update() {
        super.update();
        removeDone();
        removeExpiredActors();
        if (!EffectManager.getInstance().isEmpty()) return;
        animating = anyMoving();
        if (!finishing) {
            processMatches();
            updateMatches();
            tick();
        } else {
            updateBoosterWait();
        }

        reportScore();
    }
    /**
     * Marking the gem pending lets collectTrapped add it to the next pass, which markDirty
     * requests.
     */
    protected void resetSelection(EffectActor keep) {
        keep.markPending();
        clearSelected();
        markDirty();
    }
    /**
     * Inventory counts live in the progress GameProgress, separate from the board GameProgress. An
     * empty item shows an InfoPanel and charges nothing. Item 2 adds five turns and plays a sound
     * at once; any other item is armed until used.
     */
    public void useBooster(int i) {
        if (boosterActive) {
            clearBooster();
        }
        if (com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().getItem(i) <= 0) {
            EffectManager.getInstance().addPopupFirst(new InfoPanel());
            return;
        }

        com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().addItem(i, -1);
        if (i == 2) {
            if (goalList.hasGoal(1)) {
                goalList.findGoal(1).addRemaining(5);
            }
            AudioManager.playSound(AudioManager.treasureSound);
        } else {
            boosterType = i;
            reelPanel.activateItem(i);
            boosterActive = true;
        }
    }
    /**
     * Returns null for a hole or an occupied cell; otherwise a new EffectActor is built from the
     * color index, and -1 means a weighted random color.
     */
    protected EffectActor spawnActor(int x, int y, int type) {
        if (cells[x][y] == null) {
            return null;
        }

        if (cells[x][y].hasAnyColliding()) {
            System.out.println("Cant generate when ceil is not empty");
            return null;
        }

        if (type == -1) {
            type = pickWeightedColor();
        }

        EffectActor actor = new EffectActor(type);

        placeActor(actor, x, y);

        return actor;
    }
    protected void onLevelStart() {
    }
    /**
     * Items 0 and 1 that were bought before the level are consumed here and applied.
     */
    protected void applyPendingBoosters() {
        for (int i = 0; i < 2; i++) {
            if (com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().isBoosterActive(i)) {
                com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().clearBooster(i);
                applyBooster(i);
            }
        }
    }
    /**
     * Rows are filled top to bottom and columns left to right; each new gem differs from the gem
     * above and the gem to its left, so freshly placed gems form no runs with each other. Occupied
     * cells are left alone, and needsSettle asks for a move check afterwards.
     */
    protected void fillBoard() {
        for (int c = 0; c < GameProgress.getInstance().rows; c++) {
            for (int r = 0; r < GameProgress.getInstance().columns; r++) {
                if (cells[r][c] == null) continue;
                if (cells[r][c].hasAnyColliding()) continue;
                int above = -1, left = -1;
                if (c > 0 && cells[r][c - 1] != null && cells[r][c - 1].hasTarget()) {
                    above = cells[r][c - 1].findTarget().getImageIndex();
                }
                if (r > 0 && cells[r - 1][c] != null && cells[r - 1][c].hasTarget()) {
                    left = cells[r - 1][c].findTarget().getImageIndex();
                }
                int kind = -1;
                while (kind == -1 || kind == above || kind == left) {
                    kind = pickWeightedColor();
                }
                spawnActor(r, c, kind);
            }
        }
        needsSettle = true;
    }
    /**
     * A run needs 3 gems, so it can only start in the first columns - 2 columns. Overlapping runs
     * are merged: a run of 4 is found at x = 0 and again as 3 at x = 1, giving 4 distinct gems.
     */
    protected ArrayList<EffectActor> findHorizontalMatches() {
        ArrayList<EffectActor> result = new ArrayList<>();
        for (int y = 0; y < GameProgress.getInstance().rows; y++) {
            for (int x = 0; x < GameProgress.getInstance().columns - 2; x++) {
                ArrayList<EffectActor> run = findRowMatchesAt(x, y);
                if (run.size() >= 3) {
                    for (int j = 0; j < run.size(); j++) {
                        if (!result.contains(run.get(j))) result.add(run.get(j));
                    }
                }
            }
        }
        return result;
    }
    /**
     * Same scan as findHorizontalMatches, down each column.
     */
    protected ArrayList<EffectActor> findVerticalMatches() {
        ArrayList<EffectActor> result = new ArrayList<>();
        for (int x = 0; x < GameProgress.getInstance().columns; x++) {
            for (int y = 0; y < GameProgress.getInstance().rows - 2; y++) {
                ArrayList<EffectActor> run = collectRunVertical(x, y);
                if (run.size() >= 3) {
                    for (int j = 0; j < run.size(); j++) {
                        if (!result.contains(run.get(j))) result.add(run.get(j));
                    }
                }
            }
        }
        return result;
    }
    protected void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }
    /**
     * With a target of 30000 and multipliers 2 and 3, 95000 gives 3 stars, 60000 gives 2 and 59999
     * gives 1; any score below the target still returns 1.
     */
    protected int computeStars() {
        System.out.println("SCORE: " + score);
        System.out.println("SCORE 3: " + starMultiplier3);
        System.out.println("SCORE 2: " + starMultiplier2);
        System.out.println("SCORE 1: " + targetScore);
        if (score >= targetScore * starMultiplier3) return 3;
        if (score >= targetScore * starMultiplier2) return 2;
        return 1;
    }
    protected void setTimerEnabled(boolean enabled) {
        timerEnabled = enabled;
    }
    /**
     * Cells are tried in random order, each at most once. For the first cell that has a matching
     * swap (checked right, left, down, then up), the swap is tried and undone. The side whose
     * target appears in the matches becomes result[0], and the target side wins if both do;
     * result[1] is the other cell's idle actor. Returns null when no cell has a move.
     */
    protected AnimatedActor[] findHintPair() {
        AnimatedActor[] result = new AnimatedActor[2];
        ArrayList<Counter> half = new ArrayList<Counter>();
        for (int r = 0; r < GameProgress.getInstance().rows; r++) {
            for (int c = 0; c < GameProgress.getInstance().columns; c++) {
                half.add(new Counter(c, r));
            }
        }
        while (half.size() > 0) {
            int initialX, initialY, targetX, targetY;
            int index = (int) (Math.floor(Math.random() * half.size()));
            Counter counter = half.get(index);
            half.remove(index);
            initialX = counter.getInitial();
            initialY = counter.getCurrent();
            targetX = initialX;
            targetY = initialY;
            int pick = 0;
            if (wouldMatch(initialX, initialY, 1, 0)) {
                targetX = initialX + 1;
                targetY = initialY;
                pick = 1;
            } else if (wouldMatch(initialX, initialY, -1, 0)) {
                targetX = initialX - 1;
                targetY = initialY;
                pick = 1;
            } else if (wouldMatch(initialX, initialY, 0, 1)) {
                targetX = initialX;
                targetY = initialY + 1;
                pick = 1;
            } else if (wouldMatch(initialX, initialY, 0, -1)) {
                targetX = initialX;
                targetY = initialY - 1;
                pick = 1;
            }
            if (pick == 0) continue;
            swapActorCells(initialX, initialY, targetX, targetY);
            ArrayList<EffectActor> matches = new ArrayList<>();
            matches.addAll(findHorizontalMatches());
            matches.addAll(findVerticalMatches());
            if (cells[initialX][initialY].hasTarget() && matches.contains(cells[initialX][initialY].findTarget())) {
                result[0] = cells[initialX][initialY].findTarget();
                result[1] = cells[targetX][targetY].findFirstIdle();
            }
            if (matches.contains(cells[targetX][targetY].findTarget())) {
                result[0] = cells[targetX][targetY].findTarget();
                result[1] = cells[initialX][initialY].findFirstIdle();
            }
            swapActorCells(initialX, initialY, targetX, targetY);
            return result;
        }
        return null;
    }
    /**
     * Input and hints are handled only after movement stops.
     */
    protected void tick() {
        if (animating) return;
        reshuffleIfNoMoves();
        tickTimer();
        handleInput();
    }
    /**
     * Lines are split on CRLF, and a text with a single line is ignored. Lines between BARRIERS
     * and END BARRIERS go to parseBarrier, all others to parseSetting. A type 0 goal is added once
     * any barrier actor is built, and a 30-turn goal is added when no TURNS line was read.
     */
    protected void loadLevel(String raw) {
        goalList = new GoalList();
        boolean insideBlock = false;
        int totalBlocks = 0;
        int currentIndex = 0;
        String[] entries = raw.split("\r\n");
        while (currentIndex < entries.length && entries.length > 1) {
            if (entries[currentIndex].equals("BARRIERS")) {
                insideBlock = true;
                currentIndex++;
                continue;
            } else if (entries[currentIndex].equals("END BARRIERS")) {
                insideBlock = false;
                currentIndex++;
                continue;
            }
            String entry = entries[currentIndex];
            if (!insideBlock) {
                parseSetting(entry);
            } else {
                totalBlocks = totalBlocks + parseBarrier(entry);
            }

            if (totalBlocks > 0 && !goalList.hasGoal(0)) {
                goalList.addGoal(new Goal(0, 1));
            }

            currentIndex++;

        }
        if (!hasBooster(1)) {
            goalList.addGoalWithCount(1, 30);
        }
    }
    protected abstract void setupBoard();
    /**
     * Feeds the current score to the reel panel every unblocked frame.
     */
    protected void reportScore() {
        reelPanel.selectItem(score);
    }
    /**
     * With the defaults the thresholds are 30000, 60000 and 90000.
     */
    protected void createReelPanel() {
        ReelPanel panel = new ReelPanel(this, levelStats, goalList);
        reelPanel = panel;
        panel.setProgress(targetScore, (int) (targetScore * starMultiplier2), (int) (targetScore * starMultiplier3));

        uiLayer.addActor(panel);
    }
    /**
     * Weights must exist before loading, counts are refreshed after it, and the board is filled
     * and dropped again until at least one swap makes a match.
     */
    protected void startLevel(String level) {
        initColors();
        loadLevel(level);
        refreshCounts();
        onLevelStart();
        while (true) {
            fillBoard();
            if (hasPossibleMove()) break;
            dropAll();
        }
    }
    /**
     * Tries the swap, checks the board, then undoes it. Both cells need a paused actor and must be
     * settled. The test counts runs of at least 3 gems anywhere on the board.
     */
    protected boolean wouldMatch(int cx, int cy, int dx, int dy) {
        if (cells[cx][cy] == null) return false;
        int nx = cx + dx, ny = cy + dy;
        if (nx < 0 || nx >= GameProgress.getInstance().columns) return false;
        if (ny < 0 || ny >= GameProgress.getInstance().rows) return false;
        if (cells[nx][ny] == null) return false;
        if (!cells[cx][cy].hasAnyPaused() || !cells[nx][ny].hasAnyPaused()) return false;
        if (!cells[cx][cy].isSettled() || !cells[nx][ny].isSettled()) return false;
        swapActorCells(cx, cy, nx, ny);
        boolean ok = findHorizontalMatches().size() > 2 || findVerticalMatches().size() > 2;
        swapActorCells(cx, cy, nx, ny);
        return ok;
    }
    /**
     * With the free-swap booster, any two primary gems swap at any distance, no turn is charged,
     * and the no-match undo is skipped. A normal swap needs neighbouring cells and charges the
     * turn only if it matches.
     */
    protected void trySwap(AnimatedActor a, AnimatedActor b) {
        clearSelection();
        if (boosterActive && boosterType == 1) {
            if (!a.isPrimaryKind()) return;
            if (!b.isPrimaryKind()) return;
            swapCells(a, b);
            endDrag();
            clearBooster();
            replayPending = true;
            skipNextRun = true;
            needsSettle = true;
        } else if (cellDistance(a, b) == 1f) {
            reelDirty = true;
            swapCells(a, b);
            endDrag();
        }
    }
    /**
     * The level is won when the score reaches the target and every goal for which isSpecialType
     * holds reports isCompleteA. The cells are then finished, tryCollectGoal may keep the level
     * going for its bonus, and onLevelWon runs once any shop item has expired.
     */
    protected void checkLevelEnd() {

        if (finishing) return;
        boolean won = true;
        if (score < targetScore) won = false;

        ArrayList<Goal> goals = goalList.getGoals();
        for (int i = 0; i < goals.size(); i++) {
            Goal goal = goals.get(i);
            if (!goal.isSpecialType()) continue;
            if (!goal.isCompleteA()) won = false;
        }
        if (won) {
            if (!cellsFinished) {
                finishCells();
            }
            if (tryCollectGoal()) return;
            if (pendingItem == null || pendingItem.isExpired()) {
                finishing = true;
                onLevelWon();
            }
        }
    }
    /**
     * An armed booster is refunded first; clicking the same one again disarms it, and clicking
     * another arms that one instead.
     */
    public void onBoosterClicked(int type) {
        if (boosterActive) {
            com.jalrinor.tiger_adventures.progress.GameProgress.getInstance().addItem(boosterType, 1);
            if (boosterType == type) {
                clearBooster();
                return;
            }
        }
        useBooster(type);
    }
    /**
     * Called once when the won level enters finishing.
     */
    protected abstract void onLevelWon();
    /**
     * Each call adds one move and lowers the type 1 goal by one when it exists.
     */
    protected void consumeTurn() {
        turnCount++;
        if (goalList.hasGoal(1)) {
            goalList.findGoal(1).reduceRemaining(1);
        }
    }
    /**
     * Called when checkGoalsDone switches the scene to finishing.
     */
    protected abstract void onMoveMade();
    /**
     * Called in the constructor after setupBoard and before the reel panel exists.
     */
    protected abstract void onBoardReady();
    protected void onFinishedUpdate() {}

}
