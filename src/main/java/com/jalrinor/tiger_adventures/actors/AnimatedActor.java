/*
 * Drives a grid tile actor through per-update motion, touch tracking, frame-based hits and a
 * fade-out removal. update() runs normal motion until finished is set, then a descent that can
 * first complete pending motion before fading the actor until it removes itself. Motion has two
 * modes: a gravity throw started by startMoving that falls to targetY with one damped bounce, and
 * a settling mode that accelerates each axis toward targetX/targetY and snaps on arrival. Hits
 * step frame down, swap the texture from the frame map and mark the actor finished at frame 0;
 * subclasses set their behaviour flags through configure.
 */
package com.jalrinor.tiger_adventures.actors;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.core.TouchInput;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelInfo;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class AnimatedActor extends Actor {

	private LevelInfo listener = null;

	protected boolean moving = false;
	protected boolean held = false;
	protected boolean dragging = false;
	protected boolean finished = false;
	protected boolean tapped = false;
	protected boolean collected = false;
	protected boolean tappable = true;
	protected boolean stationary = true;
	protected boolean ignoresTouch = false;
	/**
	 * When set, a finished actor keeps running its motion until it reaches its target, and only
	 * then starts to fade.
	 */
	protected boolean pending = false;
	protected boolean grounded = false;
	protected boolean selectable = false;
	protected boolean bouncy = false;
	protected boolean targetable = false;
	protected boolean hittable = false;
	protected boolean draggable = false;
	protected boolean bonus = false;
	protected boolean looping = false;
	private boolean swapped = false;
	protected boolean removable = false;

	protected int priority = 0;
	protected int frame = 1;
	protected int kind;
	protected int gridX;
	protected int gridY;
	/**
	 * -1 lets a touch of any index reach this actor; any other value accepts only that index.
	 */
	protected int targetIndex = -1;

	protected float targetX;
	protected float targetY;
	protected float speedX;
	protected float speedY;
	protected float scale = 1f;

	private float pulseSpeed = .009f;

	private boolean tracking = false;
	private float touchStartX = 0;
	private float touchStartY = 0;
	private float touchX = 0;
	private float touchY = 0;

	/**
	 * Caps the throw's fall speed at twelve cells per update; the check runs before the add, so
	 * one update can push speedY slightly past it.
	 */
	private float dropLimit = 0;

	/**
	 * False until the first contact of a throw; startMoving resets it, so each throw bounces once
	 * before landing.
	 */
	private boolean launched = false;

	/**
	 * Acceleration per frameScale unit is 1.3% of a cell, so a 100-unit cell gives 1.3.
	 */
	protected float accelX = GameProgress
			.getInstance().cellSize * .013f;
	protected float accelY = GameProgress
			.getInstance().cellSize * .013f;

	/**
	 * Created lazily by putFrameRegion; stays null for actors that set their region directly,
	 * which makes refreshRegion do nothing.
	 */
	private HashMap<Integer, TextureRegion> frameRegions;

	public AnimatedActor() {
		dropLimit = GameProgress.getInstance().cellSize * 12;
	}

	/**
	 * Exact float equality works because settling and landing snap the position onto the target
	 * rather than approaching it.
	 */
	public boolean isAtRest() {
		return getX() == targetX && getY() == targetY && !moving;
	}

	@Override
	public void update() {
		super.update();

		if (finished) {
			updateDescent();
		} else {
			updateMotion();
		}
	}

	/**
	 * While pending, returns early each update until the actor is at rest, so the fade begins only
	 * after arrival; without pending the fade starts at once.
	 */
	protected void updateDescent() {
		if (pending) {
			updateMotion();

			if (!isAtRest()) {
				return;
			}
		}

		// Fade out, then remove once fully transparent
		setAlpha(getAlpha() - GameConfig.frameScale * .05f);

		// At frameScale 1 alpha drops by .05 per update, and removal waits until getAlpha reports
		// exactly zero.
		if (getAlpha() == 0) {
			removeFromParent();
		}
	}

	/**
	 * Speeds are updated before the position moves by them, so the landing and snap checks test
	 * the next position instead of reacting after an overshoot.
	 */
	private void updateMotion() {
		updatePulse();

		trackInput();

		if (moving) {
			updateThrow();
		} else {
			updateSettling();
		}

		moveBy(speedX, speedY);
	}

	private void trackInput() {
		if (tracking) {
			touchX = TouchInput.getX();
			touchY = TouchInput.getY();
		}
	}

	/**
	 * Called when the next step would reach targetY. First contact snaps to targetY and reverses
	 * speedY divided by a random factor in [6, 9), so a speed of 18 bounces back at between -2 and
	 * -3; the next contact while falling again snaps, stops, clears moving and calls onSettled.
	 */
	private void updateLanding() {
		if (!launched) {
			// First contact: bounce back with a randomly damped speed
			speedY = (float) (-speedY
					/ ((Math.random() * 3) + 6));

			setY(targetY);
			launched = true;

		} else if (speedY > 0) {
			setY(targetY);
			speedY = 0;

			moving = false;

			onSettled();
		}
	}

	/**
	 * Only Y is driven during a throw; X speed just decays, so horizontal travel to targetX
	 * happens in settling after landing.
	 */
	private void updateThrow() {
		if (speedY < dropLimit) {
			speedY += accelY * GameConfig.frameScale;
		}

		if (getY() + speedY >= targetY) {
			updateLanding();
		}

		// Decays by 7.5% per update regardless of frameScale, so a speed of 10 shrinks to about
		// 4.6 after ten updates.
		if (speedX != 0) {
			speedX *= .925;
		}
	}

	/**
	 * Each axis accelerates toward its target without braking and snaps once the remaining gap is
	 * no larger than the speed. With cellSize 100 and frameScale 1, x moving from 0 toward 10
	 * steps 1.3, 2.6 and 3.9, then snaps on the fourth update when the gap of 2.2 is within speed
	 * 5.2.
	 */
	private void updateSettling() {
		if (getX() < targetX) {
			speedX += accelX * GameConfig.frameScale;
			if (Math.abs(getX() - targetX) <= Math.abs((speedX))) {
				setX(targetX);
				speedX = 0;
			}
		}

		if (getX() > targetX) {
			speedX -= accelX * GameConfig.frameScale;
			if (Math.abs(getX() - targetX) <= Math.abs((speedX))) {
				setX(targetX);
				speedX = 0;
			}
		}

		if (getY() < targetY) {
			speedY += accelY * GameConfig.frameScale;

			// The square root of the square is the absolute gap, as in the other three axis
			// checks.
			if (Math.sqrt(Math.pow(getY() - targetY, 2)) <= Math.abs((speedY))) {
				setY(targetY);
				speedY = 0;
			}
		}

		if (getY() > targetY) {
			speedY -= accelY * GameConfig.frameScale;
			if (Math.abs(getY() - targetY) <= Math.abs((speedY))) {
				setY(targetY);
				speedY = 0;
			}
		}
	}

	/**
	 * While held, pulse swings between 1 and 1.1 at .009 per frameScale unit, reversing at each
	 * bound; on release it shrinks back at that rate, is clamped at 1, and the rate is reset so
	 * the next hold starts by growing.
	 */
	protected void updatePulse() {

		if (held) {
			setPulse(getPulse() + pulseSpeed * GameConfig.frameScale);

			if (getPulse() >= 1.1f && pulseSpeed > 0) {
				pulseSpeed = -.009f;
			}

			if (getPulse() <= 1 && pulseSpeed < 0) {
				pulseSpeed = .009f;
			}

		} else {
			pulseSpeed = .009f;

			if (getPulse() > 1) {
				setPulse(getPulse() - pulseSpeed * GameConfig.frameScale);
			}

			if (getPulse() < 1) {
				setPulse(1);
			}
		}
	}

	protected void onSettled() {
	}

	protected void onFinished() {
	}

	protected void onFrameChanged() {
		refreshRegion();
	}

	public void setTarget(float x, float y) {
		setTargetX(x);
		setTargetY(y);
	}

	/**
	 * A frame with no stored region keeps the current texture, but the size is still reset to the
	 * scaled cell size.
	 */
	protected void refreshRegion() {
		if (frameRegions == null) {
			return;
		}

		TextureRegion region = frameRegions.get(frame);

		if (region != null) {
			setRegion(region);
		}

		setSize(getScaledSize());
	}

	protected void setFrame(int newFrame) {
		frame = newFrame;
		refreshRegion();
	}

	/**
	 * Fires at most once until clearTapped, and only when tappable and the touch index is
	 * accepted.
	 */
	public void tapOnce(int index) {
		if (tappable && acceptsTouch(index) && !tapped) {
			onHit();
			tapped = true;
		}
	}

	public void tapIfAccepted(int index) {
		if (acceptsTouch(index)) {
			onHit();
		}
	}

	protected boolean acceptsTouch(int index) {
		return targetable && (targetIndex == -1 || targetIndex == index);
	}

	/**
	 * Each hit steps frame down and refreshes the texture; from frame 2 the second hit reaches 0,
	 * which calls onFinished before finished is set, switching update to the descent.
	 */
	public void onHit() {
		if (!targetable) {
			return;
		}

		if (frame > 0) {
			frame--;

			onFrameChanged();
		}

		if (frame <= 0) {
			onFinished();
			finished = true;
		}
	}

	/**
	 * Subclasses pass bare booleans, so their arguments must follow this parameter order.
	 */
	protected void configure(boolean tappable, boolean bouncy,
							  boolean ignoresTouch, boolean targetable, boolean stationary,
							  boolean hittable, boolean draggable, int priority) {
		this.tappable = tappable;
		this.bouncy = bouncy;
		this.ignoresTouch = ignoresTouch;
		this.targetable = targetable;
		this.hittable = hittable;
		this.stationary = stationary;
		this.priority = priority;
		this.draggable = draggable;
	}

	protected void putFrameRegion(int frameIndex, TextureRegion region) {
		if (frameRegions == null) {
			frameRegions = new HashMap<>();
		}

		frameRegions.put(frameIndex, region);
	}

	public void setSelectable(boolean setStatus) {
		selectable = setStatus;
	}

	/**
	 * Offsets from the grid origin by whole cells, then centres the actor in its cell: origin 0,
	 * cellSize 100, width 75 and column 2 give 200 + 12.5 = 212.5.
	 */
	public float columnToX(int column) {
		return GameProgress.getInstance().x + column * GameProgress.getInstance().cellSize
				- (getWidth() - GameProgress.getInstance().cellSize) / 2f;
	}

	public float rowToY(int row) {
		return GameProgress.getInstance().y + row * GameProgress.getInstance().cellSize
				- (getHeight() - GameProgress.getInstance().cellSize) / 2f;
	}

	public void setTargetFromCell(int column, int row) {
		setTarget(columnToX(column), rowToY(row));
	}

	public void setGridPosition(int column, int row) {
		setGridX(column);
		setGridY(row);
	}

	/**
	 * Moves at once and sets the target to the new position, so the actor starts at rest.
	 */
	public void snapToCell(int column, int row) {
		setGridPosition(column, row);
		moveTo(columnToX(column), rowToY(row));
		setTarget(getX(), getY());
	}
	public void clearTapped() {
		tapped = false;
	}

	public void clearSwapped() {
		swapped = false;
	}

	/**
	 * Sets the target cell and starts a throw, so the actor falls to the row and then settles
	 * sideways into the column.
	 */
	public void placeAt(int column, int row) {
		setGridPosition(column, row);
		setTargetFromCell(column, row);
		startMoving();
	}

	public boolean isMoving() {
		return !isAtRest();
	}

	public boolean isTappable() {
		return tappable;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public boolean isPending() {
		return pending;
	}

	public boolean isSettled() {
		return stationary;
	}

	public boolean isGrounded() {
		return grounded;
	}

	public boolean isInactive() {
		return finished || selectable;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isHittable() {
		return hittable;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public boolean isBonus() {
		return bonus;
	}

	public boolean isCollected() {
		return collected;
	}

	public boolean isBouncy() {
		return bouncy;
	}

	public boolean isTracking() {
		return tracking;
	}

	public int getPriority() {
		return priority;
	}

	public int getKind() {
		return kind;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public boolean isRemovable() {
		return removable;
	}

	public boolean isPrimaryKind() {
		return kind == 1;
	}

	public boolean isIgnoringTouch() {
		return ignoresTouch;
	}

	public boolean isSwapped() {
		return swapped;
	}

	public boolean isLooping() {
		return looping;
	}

	public void setHeld(boolean holdingStatus) {
		held = holdingStatus;
	}

	public void setDragging(boolean dragStatus) {
		dragging = dragStatus;
	}

	public void markPending() {
		pending = true;
	}

	public void setKind(int actorKind) {
		kind = actorKind;
	}

	public void setGridX(int x) {
		gridX = x;
	}

	public void setGridY(int y) {
		gridY = y;
	}

	public void setTargetX(float x) {
		targetX = x;
	}

	public void setTargetY(float y) {
		targetY = y;
	}

	public void markFinished() {
		finished = true;
	}

	public void markCollected() {
		collected = true;
	}

	public void markSwapped() {
		swapped = true;
	}

	public void setPriority(int priorityValue) {
		priority = priorityValue;
	}

	public void startMoving() {
		moving = true;
		launched = false;
	}

	public void onArrived() {

	}

	/**
	 * trackInput refreshes the current point only during updateMotion, so getOffsetX/Y give the
	 * drag distance since this call.
	 */
	public void beginTracking() {
		tracking = true;
		touchStartX = touchX = TouchInput.getX();
		touchStartY = touchY = TouchInput.getY();
	}

	// Stops tracking once the touch has been released; returns true on that transition
	public boolean endTrackingIfReleased() {
		if (!tracking || TouchInput.isTouched()) {
			return false;
		}

		tracking = false;
		return true;
	}

	public float getOffsetX() {
		return touchX - touchStartX;
	}

	public float getOffsetY() {
		return touchY - touchStartY;
	}

	public void setListener(LevelInfo listener) {
		this.listener = listener;
	}

	public LevelInfo getListener() {
		return listener;
	}

	/**
	 * With scale .75 and cellSize 100 this gives 75.
	 */
	protected float getScaledSize() {
		return GameProgress.getInstance().cellSize * scale;
	}
}
