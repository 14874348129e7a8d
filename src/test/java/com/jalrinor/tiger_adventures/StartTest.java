package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.jalrinor.tiger_adventures.scenes.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensLevelMap() {
        Device device = Device.start();
        assertNotNull(Gdx.app);
        device.frame(60);
        // Scene 2 is the level map (GameScene).
        assertEquals(2, SceneManager.getInstance().getCurrentId());
    }
}
