/*
 * Lets tests drive the game by reflection. start nulls each listed singleton's instance field,
 * resets some static fields, launches MainActivity through Device and runs 30 frames; the other
 * helpers read private fields, or tap and then wait 40 frames. Reflection failures become
 * AssertionError, so a renamed field fails the test at once.
 */
package com.jalrinor.tiger_adventures;

import com.jalrinor.tiger_adventures.ads.InterstitialTimer;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.scenes.SceneManager;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.dialog.TransitionPanel;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Test helper: starts the game as a fresh process would (singletons and static state are reset,
 * the saved preferences stay), reads what is open, and taps actors where they are drawn.
 */
public class TestGame {
    /**
     * Each class must declare or inherit a static field named instance. Both GameProgress classes
     * share a simple name, hence the full names.
     */
    private static final Class<?>[] SINGLETONS = {SceneManager.class, EffectManager.class,
            com.jalrinor.tiger_adventures.progress.GameProgress.class,
            com.jalrinor.tiger_adventures.common.game.GameProgress.class,
            com.jalrinor.tiger_adventures.common.game.shop.ShopManager.class};

    /** Starts MainActivity in a fresh process state and runs frames until the level map shows. */
    public static Device start() {
        for (Class<?> type : SINGLETONS) {
            write(type, null, "instance", null);
        }
        // The rest of a process's static state as a fresh one starts; a save sets the audio again.
        write(InterstitialTimer.class, null, "lastShownTime", 0L);
        write(AudioManager.class, null, "musicEnabled", true);
        write(AudioManager.class, null, "soundEnabled", true);
        Device device = Device.start();
        device.frame(30);
        return device;
    }

    /** Starts the game and closes the sign-in prompt that the level map opens first. */
    public static Device startOnMap() {
        Device device = start();
        closePopups(device);
        return device;
    }

    public static int sceneId() {
        return SceneManager.getInstance().getCurrentId();
    }

    public static Object scene() {
        return read(SceneManager.getInstance(), "currentScene");
    }

    /** The popup on top, or null. */
    public static Object topPopup() {
        List<?> popups = (List<?>) read(EffectManager.getInstance(), "popups");
        // Index 0 counts as the top popup; an empty list gives null, which is what ends
        // closePopups.
        return popups.isEmpty() ? null : popups.get(0);
    }

    /** Taps the centre of an actor as it stands on the screen, then lets 40 frames pass. */
    public static void tap(Device device, Actor actor) {
        // An actor at (100, 200) sized 80x40 is tapped at (140, 220); the sums are truncated to
        // int.
        device.tap((int) (actor.getWorldX() + actor.getWidth() / 2), (int) (actor.getWorldY() + actor.getHeight() / 2));
        device.frame(40);
    }

    /** Closes the open popups one by one the way their buttons do (beginClosing), until none is left. */
    public static void closePopups(Device device) {
        // topPopup is read anew each round because closing one popup may reveal another; the cap
        // of 10 bounds the loop.
        for (int i = 0; i < 10 && topPopup() != null; i++) {
            try {
                // The popup must be a TransitionPanel; any other type makes invoke throw
                // IllegalArgumentException, which this catch does not take.
                java.lang.reflect.Method close = TransitionPanel.class.getDeclaredMethod("beginClosing");
                close.setAccessible(true);
                close.invoke(topPopup());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            device.frame(40);
        }
    }

    /** Reads a field by name, searching the superclasses; owner null reads a static field of type. */
    public static Object read(Object owner, String name) {
        try {
            // owner must not be null: the search for name starts at its runtime class.
            return field(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void write(Class<?> type, Object owner, String name, Object value) {
        try {
            // A null owner marks a static field looked up on type; with an owner, type is ignored
            // and the owner's runtime class is searched.
            field(owner == null ? type : owner.getClass(), name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Returns the first declaration found on the way from type up to Object, so a subclass
        // field hides a superclass field of the same name.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
