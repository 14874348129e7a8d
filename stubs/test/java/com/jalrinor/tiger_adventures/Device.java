package com.jalrinor.tiger_adventures;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in: runs MainActivity under Robolectric, where the renderer thread never gets a
 * surface. It does that thread's part by hand: it hands libGDX its GL (whose calls Robolectric and
 * ShadowGLES20Renderer answer), reports the screen size once (which calls the listener's create())
 * and then draws one frame per frame() call, 60 frames to a second of Robolectric's clock. Touches
 * go the Android way, as MotionEvents dispatched to the game's view. Music plays silently. Use it
 * only inside a Robolectric test.
 */
public class Device {
    static {
        // The desktop natives stand in for the Android ones; loaded before the activity class.
        GdxNativesLoader.disableNativesLoading = true;
        new SharedLibraryLoader().load("gdx");
        new SharedLibraryLoader().load("gdx-freetype");
    }

    private final ActivityController<MainActivity> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl10;
    private final int width, height;
    private long downTime, frames;

    private Device() {
        // Robolectric's MediaPlayer plays any track as a silent one of 60 s.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        DisplayMetrics metrics = controller.get().getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        // Every call on this GL10 proxy does nothing and returns null, unlike a real GL10 context.
        gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> null);
        graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(new AndroidGL20());
        graphics.onSurfaceChanged(gl10, width, height);
    }

    /** Starts MainActivity; the game's create() has run when this returns. */
    public static Device start() {
        return new Device();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Draws one frame. */
    public void frame() {
        // Robolectric's clock is the one libGDX reads. It counts whole milliseconds, so frames take
        // 16 or 17 ms, 60 in a second; the main looper runs what falls due meanwhile.
        frames++;
        // No display paces the frames here. Frame n idles n*1000/60 minus (n-1)*1000/60 ms, which
        // gives 16, 17 and 17 ms for frames 1 to 3, so 60 frames total exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frames * 1000 / 60 - (frames - 1) * 1000 / 60));
        graphics.onDrawFrame(gl10);
    }

    /** Draws n frames. */
    public void frame(int n) {
        for (int i = 0; i < n; i++)
            frame();
    }

    /** Puts the finger down at (x, y), screen pixels, y down. The next frame sees it. */
    public void press(int x, int y) {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    /** Lifts the finger at (x, y). The next frame sees it. */
    public void release(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap at (x, y): down, one frame, up, one frame. */
    public void tap(int x, int y) {
        press(x, y);
        frame();
        release(x, y);
        frame();
    }

    private void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }
}
