package com.jalrinor.tiger_adventures;

import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.scenes.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device stand-in's start command: starts MainActivity, draws -Dframes=N frames (default 120) and
 * taps where -Dtaps="frame:x,y;frame:x,y" says (screen pixels, y down; the finger goes down before
 * the listed frame and up before the next), then prints the open scene and the top popup.
 * Run: mvn -B test -Dtest=Play -Dframes=120 -Dtaps="60:360,640"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        int frames = Integer.parseInt(System.getProperty("frames", "120").trim());
        Map<Integer, int[]> taps = new HashMap<>();
        String list = System.getProperty("taps", "").trim();
        for (String tap : list.isEmpty() ? new String[0] : list.split(";")) {
            String[] frameAndPoint = tap.trim().split(":");
            String[] point = frameAndPoint[1].split(",");
            taps.put(Integer.parseInt(frameAndPoint[0].trim()),
                    new int[] {Integer.parseInt(point[0].trim()), Integer.parseInt(point[1].trim())});
        }

        Device device = Device.start();
        System.out.println("screen " + device.getWidth() + "x" + device.getHeight());
        int[] down = null;
        for (int frame = 0; frame < frames; frame++) {
            if (down != null) {
                device.release(down[0], down[1]);
                down = null;
            }
            if (taps.containsKey(frame)) {
                down = taps.get(frame);
                device.press(down[0], down[1]);
                System.out.println("frame " + frame + ": tap " + down[0] + "," + down[1]);
            }
            device.frame();
        }

        System.out.println("frames: " + frames);
        System.out.println("scene: " + SceneManager.getInstance().getCurrentId() + " "
                + className(read(SceneManager.getInstance(), "currentScene")));
        List<?> popups = (List<?>) read(EffectManager.getInstance(), "popups");
        System.out.println("top popup: " + (popups.isEmpty() ? "none" : className(popups.get(0))));
    }

    private static Object read(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String className(Object object) {
        return object == null ? "none" : object.getClass().getName();
    }
}
