/*
 * update drives the steps. Each frame it fades the overlay, updates the message and arrow, and
 * then tests three end conditions in order. advanceStep drops the current step's message and
 * arrow, and startStep builds them for the next step from its EffectBuilder. draw paints the
 * dimmed overlay first, then the message, the step's source and extra actors, and the arrow on
 * top.
 */
package com.jalrinor.tiger_adventures.ui.effects.tutorial;

import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.core.TouchInput;
import com.jalrinor.tiger_adventures.ads.InterstitialTimer;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.MessagePanel;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * Dimmed overlay that runs EffectBuilder steps in order. A step with a source ends when that actor
 * is touched; otherwise it ends when its message stops, or at once if it has no message.
 */
public class EffectPlayer extends Actor {

    private ArrayList<EffectBuilder> steps = new ArrayList<>();
    private int stepIndex = 0;
    private MessagePanel activeStyle;
    private BobbingSprite bobbing;

    public EffectPlayer() {
        setRegion(GameRegions.fadeBackground);
        setAlpha(0.5f);
        reset();
    }

    private EffectBuilder currentStep() {
        return steps.get(stepIndex);
    }

    @Override
    public void update() {
        super.update();

        // Fades in from 0.5 at 0.03 × frameScale per frame, stopping once it reaches 0.6.
        if (getAlpha() < 0.6f) {
            setAlpha(getAlpha() + GameConfig.frameScale * 0.03f);
        }

        if (activeStyle != null) {
            activeStyle.update();
            // A message step is modal: its taps must not select a gem on the board below.
            TouchInput.reset();
        }

        if (bobbing != null) {
            bobbing.update();
        }

        // The interstitial wait restarts every frame, except a frame in which a tap on the source
        // advanced the step.
        boolean shouldResetAd = true;

        if (currentActor() != null) {
            if (currentActor().isTouched()) {
                advanceStep();
                startStep();
                shouldResetAd = false;
            }
        }

        // Only a step without a source can end when its message stops; a step with a source waits
        // for the tap.
        if (currentActor() == null && activeStyle != null && activeStyle.isStopped()) {
            advanceStep();
            startStep();
        }

        // A step with neither a source nor a message is skipped.
        if (currentActor() == null && activeStyle == null) {
            advanceStep();
            startStep();
        }

        if (shouldResetAd) {
            InterstitialTimer.restartWait();
        }
    }

    public void addStep(EffectBuilder builder) {
        steps.add(builder);
    }

    public Actor currentActor() {
        if (!isFinished()) {
            // Returns null once every step has run, so update's checks treat a finished player
            // like a step without a source.
            return currentStep().getSource();
        }
        return null;
    }

    public boolean isFinished() {
        return stepIndex >= steps.size();
    }

    public void advanceStep() {
        stepIndex++;
        // Cleared here so a message or arrow never carries over into the next step.
        activeStyle = null;
        bobbing = null;
    }

    public void startStep() {
        if (isFinished()) {
            return;
        }
        if (currentStep().hasName()) {
            activeStyle = currentStep().createStyle();
            // A continue button is shown only when there is no source actor to tap.
            if (currentActor() == null) {
                activeStyle.showContinueButton();
            }
        }
        // An arrow needs a target, so it is made only for a step with a source.
        if (currentStep().hasKind() && currentActor() != null) {
            bobbing = new BobbingSprite(currentActor(), currentStep().getKind());
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);
        // Once finished, only the overlay is drawn.
        if (isFinished()) {
            return;
        }
        if (activeStyle != null) {
            activeStyle.draw(batch);
        }
        EffectBuilder step = currentStep();
        if (step != null) {
            // The source and extra actors are drawn after the overlay, so they show above the
            // dimming.
            if (step.getSource() != null) {
                step.getSource().draw(batch);
            }
            for (Actor actor : step.getActors()) {
                actor.draw(batch);
            }
        }
        if (bobbing != null) {
            bobbing.draw(batch);
        }
    }
}
