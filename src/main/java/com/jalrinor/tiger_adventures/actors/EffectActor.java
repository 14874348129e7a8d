/*
 * Drives one board piece: its image, a pulse value that rises while held and falls when released,
 * a sway offset, a shader time uniform, and a particle burst. act runs the base update and then
 * the pulse, sway and particle steps each frame. markFinished starts the particles, after which
 * updateEffect fades the sprite. updateDescent expires the piece once the burst completes or has
 * run 400 act calls, and also whenever its elapsed time reaches GameConfig.effectDuration.
 * clearTapped resets the marked and flagged state set by setMarked and setFlagged.
 */
package com.jalrinor.tiger_adventures.actors;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.strings.Particles;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class EffectActor extends AnimatedActor {

    private boolean active = false;
    private int type = 0;
    private boolean marked = false;
    private boolean flagged = false;
    private boolean done = false;
    private int previousIndex = 0;
    private int imageIndex = 0;
    private boolean emitting = false;
    private int age = 0;
    private float swaySpeed = 0.75f;
    private float time = 0.0f;
    private ParticleEffect effect;

    @Override
    public void markFinished() {
        // Particles start before finished is set; from then on updatePulse leaves the pulse
        // unchanged.
        startEffect();
        finished = true;
    }

    public EffectActor(int index) {
        setKind(1);
        configure(true, true, false, false, true, true, true, 1);
        setImageIndex(index);
    }

    @Override
    protected void setUniforms() {
        // time wraps back to 0 at 1, so u_dt stays in [0, 1). With a frameScale of 1, one cycle
        // takes about 67 frames.
        time += GameConfig.frameScale * 0.015f;
        if (time >= 1.0f) {
            time = 0.0f;
        }
        setShaderUniform("u_dt", time);
    }

    private void updateImage() {
        setRegion(CommonRegions.frames[imageIndex]);
    }

    @Override
    protected void updateDescent() {
        // && binds tighter than ||, so the elapsed-time limit applies even if particles never
        // started, while the completion and 400-call checks apply only while emitting. effect
        // stays null until startEffect, and the emitting test keeps it from being read before
        // then.
        if (emitting && (effect.isComplete() || age >= 400) || getElapsed() >= GameConfig.effectDuration) {
            expire();
        }
    }

    @Override
    protected void updatePulse() {
        if (finished) {
            return;
        }

        // Growth has no upper clamp, so the last step can pass 1.0 by up to 0.01 times frameScale;
        // release shrinks by the same step and clamps at 0.9.
        if (held && getPulse() < 1.0f) {
                setPulse(getPulse() + GameConfig.frameScale * 0.01f);
        }
        if (!held && getPulse() > 0.9f) {
            setPulse(getPulse() - GameConfig.frameScale * 0.01f);
            if (getPulse() < 0.9f) {
                setPulse(0.9f);
            }
        }
    }

    private void updateEffect() {
        if (emitting) {
            // age counts act calls, not scaled time, for the 400-call limit in updateDescent.
            age++;

            if (getOpacity() > 0.0f) {
                setAlpha(getOpacity() - GameConfig.frameScale * 0.05f);
            }
            // 0.016666668 is 1/60 of a second, so with a frameScale of 1 the particles advance one
            // sixtieth of a second per frame.
            effect.update(GameConfig.frameScale * 0.016666668f);
        }
    }

    private void updateSway() {

        // Rock back and forth while held, settle back to zero when released
        if (held) {
            // The offset moves 0.75 per frame and turns once past ±20, so one swing from -20 to
            // +20 takes about 54 frames.
            setOffset(getOffset() + swaySpeed);

            if (getOffset() > 20.0f && swaySpeed > 0.0f) {
                swaySpeed = -0.75f;
            }

            if (getOffset() < -20.0f && swaySpeed < 0.0f) {
                swaySpeed = 0.75f;
            }
        }

        if (!held && getOffset() != 0.0f) {
            // On release the offset decays by 10% per frame and snaps to 0 below 1; starting from
            // 10 this takes 22 frames.
            setOffset(getOffset() * 0.9f);

            if (Math.abs(getOffset()) < 1.0f) {
                setOffset(0.0f);
            }
        }

    }

    public int getType() {
        return type;
    }

    public int getPreviousIndex() {
        return previousIndex;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isMarked() {
        return marked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setDone() {
        done = true;
    }

    public void setType(int t) {
        // Remembers the image index in effect when the type was assigned, readable through
        // getPreviousIndex.
        previousIndex = getImageIndex();
        active = true;
        type = t;

        // Type 4 gets its own region and can no longer be hit
        if (type == 4) {
            setRegion(GameRegions.specialRegion);
            hittable = false;
        }

        setAnimation(ActorFactory.getAnimation(type));
    }

    public void setPreviousIndex(int index) {
        previousIndex = index;
    }

    public void setImageIndex(int index) {
        imageIndex = index;
        updateImage();
        // Resizes to one cell and resets the pulse to 0.9, the value updatePulse settles at on
        // release.
        setSize(GameProgress.getInstance().cellSize);
        setPulse(0.9f);
    }

    public void setMarked() {
        marked = true;
    }

    public void setFlagged() {
        flagged = true;
    }

    // A new special gem pops to full size; updatePulse shrinks it back to 0.9. It is marked so
    // that it stays on the board instead of firing in the match that made it.
    public void showUpgrade() {
        setPulse(1.0f);
        setMarked();
    }

    public void startEffect() {
        emitting = true;
        effect = Particles.newGemEffect();
        // y is taken from the screen height to place the particles on the drawing's y axis; the
        // scale is 1 when GameConfig.worldScale is 480, so 960 doubles it.
        effect.setPosition(getX(), Gdx.graphics.getHeight() - getY());
        effect.scaleEffect(GameConfig.worldScale / 480.0f);
        effect.start();
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);
        if (emitting) {
            // Particles draw after the sprite, so they appear over it.
            effect.draw(batch);
        }
    }

    @Override
    public void clearTapped() {
        super.clearTapped();
        marked = false;
        flagged = false;
    }

    @Override
    public void act() {
        // Pulse, sway and particles update after the base act, in that order.
        super.act();
        updatePulse();
        updateSway();
        updateEffect();
    }
}
