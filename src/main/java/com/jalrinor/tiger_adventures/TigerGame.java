/*
 * Runs the libGDX game loop. create() sets the screen size, language and shader mode, then builds
 * the assets, the save state, the batch and the first scene, in that order. render() scales time,
 * polls input, updates the scene and draws it with one SpriteBatch. pause() and resume() only
 * touch the music.
 */
package com.jalrinor.tiger_adventures;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.core.TouchInput;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.scenes.SceneManager;
import com.jalrinor.tiger_adventures.strings.AssetLoader;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;

import java.util.Locale;

/**
 * The game's listener: create() loads everything in order, render() advances and draws one frame.
 */
public class TigerGame extends ApplicationAdapter {
    private SpriteBatch batch;

    @Override
    public void create() {
        // Set first, because actors read GameConfig.screenWidth and screenHeight when they are
        // built or laid out.
        GameConfig.setScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // 0 - en, 1 - ru
        LocalizedStrings.language = Locale.getDefault().getLanguage().equals("ru") ? 1 : 0;
        // Shader effects set uniforms by name; a driver may drop an unused one.
        ShaderProgram.pedantic = false;
        AssetLoader.loadAll();
        // The save state sizes its arrays from the loaded levels.
        GameProgress.getInstance().init();
        batch = new SpriteBatch();
        // Opens scene 2; needs the regions.
        SceneManager.getInstance();
    }

    @Override
    public void render() {
        // Time factor against 60 fps, capped at 3: a 1/30 s frame gives 2, and a 0.1 s stall gives
        // 6, which is cut to 3, so one hitch cannot move things too far in a single step.
        GameConfig.frameScale = Math.min(Gdx.graphics.getDeltaTime() * 60f, 3f);
        // Input is polled before the update, so every actor sees the same touch state during this
        // frame.
        TouchInput.update();
        SceneManager.getInstance().update();

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        SceneManager.getInstance().render(batch);
        batch.end();
    }

    @Override
    public void pause() {
        AudioManager.pauseMusic();
    }

    @Override
    public void resume() {
        AudioManager.resumeMusic();
    }
}
