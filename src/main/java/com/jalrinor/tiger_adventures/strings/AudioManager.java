/*
 * Holds the game's music tracks and sound clips in static fields and gates all playback behind two
 * enable flags. loadMusic and loadSounds must run before any play call, because the fields start
 * out null. Only one music track plays at a time: currentMusic records it, so playMusic can stop
 * the old track and pauseMusic and resumeMusic act on it. The setters can persist a changed flag
 * through the progress singleton's saveState.
 */
package com.jalrinor.tiger_adventures.strings;

import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager
{
    public static Music gameMusic, menuMusic;
    public static Sound buttonSound, treasureSound, star1Sound, star2Sound, loseSound, gemSound;

    /**
     * Stays null until playMusic runs with music enabled, so every use checks it first.
     */
    private static Music currentMusic;
    /**
     * Both flags start enabled until a setter changes them.
     */
    private static boolean soundEnabled = true, musicEnabled = true;
                                                         
    public static boolean isMusicEnabled() {
        return musicEnabled;
    }                                                     
                                                         
    public static boolean isSoundEnabled() {
        return soundEnabled;
    }

    public static void loadMusic()
    {
        gameMusic = Gdx.audio.newMusic(Gdx.files.internal("music/GameTheme.ogg"));
        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("music/MenuTheme.ogg"));
    }

    public static void loadSounds()
    {
        buttonSound = Gdx.audio.newSound(Gdx.files.internal("sound/Button.ogg"));
        treasureSound = Gdx.audio.newSound(Gdx.files.internal("sound/Treasure.ogg"));
        gemSound = Gdx.audio.newSound(Gdx.files.internal("sound/Gem.ogg"));
        star1Sound = Gdx.audio.newSound(Gdx.files.internal("sound/Star1.mp3"));
        star2Sound = Gdx.audio.newSound(Gdx.files.internal("sound/Star2.mp3"));
        loseSound = Gdx.audio.newSound(Gdx.files.internal("sound/Lose.ogg"));
    }

    public static void pauseMusic()
    {
        // Any exception thrown while pausing is swallowed, so a pause request never fails for the
        // caller.
        try {
            if (currentMusic!=null)
            currentMusic.pause();
        } catch (Exception ignored) {}
    }

    public static void playMusic(Music music)
    {
        // When music is off, currentMusic is left as it was, so enabling music later resumes that
        // track or starts menuMusic.
        if (musicEnabled)
        {
            // Asking for the track that is already current returns at once, so it keeps playing
            // without restarting; a different track stops the old one instead of pausing it.
            if (currentMusic != null)
                if (currentMusic == music)
                    return;
                else
                    currentMusic.stop();

            currentMusic = music;
            currentMusic.setLooping(true);
            // Half volume is the level used everywhere music starts, including setMusicEnabled.
            currentMusic.setVolume(0.5f);
            currentMusic.play();
        }
    }

    public static void playGemSound()
    {
        playSound(gemSound);
    }

    public static void playSound(Sound sound)
    {
        // The clip must already be loaded by loadSounds; full volume is 1.0.
        if (soundEnabled)
            sound.play(1.0f);
    }

    public static void playSoundWithVolume(Sound sound, float volume)
    {
        if (soundEnabled)
            sound.play(volume);
    }

    public static void resumeMusic()
    {
        try {
            if (musicEnabled && currentMusic != null)
                currentMusic.play();
        } catch (Exception ignored) {}
    }

    public static void setMusicEnabled(boolean musicEnabled, boolean writePrefs)
    {
        // The flag is stored before the branches below because playMusic reads it; with no current
        // track, enabling starts menuMusic.
        AudioManager.musicEnabled = musicEnabled;

        if (AudioManager.musicEnabled)
            if (currentMusic != null)
            {
                currentMusic.setVolume(0.5f);
                currentMusic.play();
            }
            else
            {
                playMusic(menuMusic);
            }

        if (!AudioManager.musicEnabled && currentMusic != null)
            currentMusic.pause();

        // Pass false to change the flag without saving progress.
        if (writePrefs)
            GameProgress.getInstance().saveState();
    }

    public static void setSoundEnabled(boolean soundEnabled, boolean writePrefs)
    {
        // Only later play calls see the flag; sounds that are already playing keep going.
        AudioManager.soundEnabled = soundEnabled;

        if (writePrefs)
            GameProgress.getInstance().saveState();
    }

}
