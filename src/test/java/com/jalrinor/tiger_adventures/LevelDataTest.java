/*
 * Checks the shipped level pack, then feeds LevelLoader a hand-written pack through a Gdx.files
 * proxy and plays one parsed level to see where each line of the level format lands in the scene.
 * The proxy answers only internal("levels/PackClassic.dat") with a temp file and passes every
 * other call on to the real Files. It is removed in a finally block so later code reads the real
 * assets, while the pack already loaded from it stays in LevelPack for the rest of this test.
 */
package com.jalrinor.tiger_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.jalrinor.tiger_adventures.actors.ActorGroup;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.common.game.level.goals.GoalList;
import com.jalrinor.tiger_adventures.levels.LevelPack;
import com.jalrinor.tiger_adventures.scenes.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
    /**
     * Only the last literal is repeated, giving 14 copies of LEVEL 3, so levels 0 to 2 plus 14
     * make 17 terminated levels, and LEVEL 17 has no END LEVEL. Level 0 mixes in \r\n endings, and
     * level 2 puts broken lines (TURNS x, a bare DENSITY, ICE 4 q, ICE 4, WALL 4 4) next to valid
     * ones.
     */
    private static final String PACK = "a note between levels\n"
            + "LEVEL 0\r\nWIDTH 7\r\nEND LEVEL\n"
            + "LEVEL 1\nEND LEVEL\n"
            + "LEVEL 2\nWIDTH 6\nHEIGHT 7\nTURNS 10\nTURNS x\nSCORE 2000\nSCORE_COEF 2 150\nGENERATE_GEM 4 0\n"
            + "COLLECT_GEM 1 5\nBARRIERS\nICE 0 0 DENSITY 2\nICE 2 2 DENSITY\nICE_COLOR 3 0 COLOR 2\n"
            + "BLOCK 1 1 DENSITY 3\nEMPTY 5 6\nICE 4 q\nWALL 4 4\nICE 4\nEND BARRIERS\nEND LEVEL\n"
            + "LEVEL 3\nEND LEVEL\n".repeat(14)
            + "LEVEL 17\nSCORE 5\n";

    @Test
    public void levelPackAndLevelLinesParse() throws Exception {
        Device device = TestGame.startOnMap();
        assertEquals("the shipped pack fills whole map pages", 0, LevelPack.count() % 16);
        assertTrue("and holds every tutorial level", LevelPack.count() > 67);

        File file = File.createTempFile("pack", ".dat");
        java.nio.file.Files.write(file.toPath(), PACK.getBytes(StandardCharsets.UTF_8));
        Files real = Gdx.files;
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
                (proxy, method, args) -> method.getName().equals("internal") && "levels/PackClassic.dat".equals(args[0])
                        ? new FileHandle(file) : method.invoke(real, args));
        try {
            LevelLoader.reload();
        } finally {
            Gdx.files = real;
        }
        assertEquals("the unterminated last level is dropped", 17, LevelPack.count());
        // The lines are joined again with \r\n whatever endings the input had, the END LEVEL line
        // included.
        assertEquals("LEVEL 0\r\nWIDTH 7\r\nEND LEVEL\r\n", LevelPack.getLevel(0));
        // Index 17 is one past the 17 stored levels and yields an empty string.
        assertEquals("", LevelPack.getLevel(17));

        // Choosing level 2 of pack 0 loads that level within 30 frames; its WIDTH and HEIGHT show
        // up as 6 columns and 7 rows.
        GameProgress.getInstance().setLevel(0, 2);
        device.frame(30);
        Object scene = TestGame.scene();
        assertEquals(6, GameProgress.getInstance().columns);
        assertEquals(7, GameProgress.getInstance().rows);
        GoalList goals = (GoalList) TestGame.read(scene, "goalList");
        // 16 * 1.3 = 20.8, truncated to 20.
        assertEquals("(10 + 6) * 1.3 moves; the bad TURNS line is ignored", 20, goals.findGoal(1).getRemaining());
        assertEquals(5, goals.findGoal(2).getItemCount(1));
        assertTrue("obstacles add the clear-all goal", goals.hasGoal(0));
        assertEquals(2000, TestGame.read(scene, "targetScore"));
        // SCORE_COEF 2 150 becomes a second-star multiplier of 150 / 100 = 1.5, and GENERATE_GEM 4
        // 0 sets the weight of colour 4 to 0.
        assertEquals(1.5f, (Float) TestGame.read(scene, "starMultiplier2"), 0f);
        assertEquals(0, ((int[]) TestGame.read(scene, "colorWeights"))[4]);

        ActorGroup[][] cells = (ActorGroup[][]) TestGame.read(scene, "cells");
        assertNull("EMPTY leaves a hole", cells[5][6]);
        // Child type 2 is the ice and type 5 the block, and their frame carries the density: ICE 0
        // 0 DENSITY 2 reads 2, BLOCK 1 1 DENSITY 3 reads 3.
        assertEquals(2, TestGame.read(cells[0][0].findChildByType(2), "frame"));
        assertEquals("a key without a value is skipped", 1, TestGame.read(cells[2][2].findChildByType(2), "frame"));
        assertEquals(2, TestGame.read(cells[3][0].findChildByType(2), "targetIndex"));
        assertEquals(3, TestGame.read(cells[1][1].findChildByType(5), "frame"));
        // Kinds 2 through 8 cover every obstacle child type the tests use.
        for (int kind = 2; kind <= 8; kind++) {
            assertFalse("bad barrier lines place nothing", cells[4][4].hasActiveOfKind(kind));
        }

        // Scene 2 is the level map; with 17 levels at 16 per page there is a second page to turn
        // to.
        SceneManager.getInstance().setScene(2);
        device.frame(30);
        TestGame.closePopups(device);
        TestGame.tap(device, MapTest.field(TestGame.scene(), "rightArrow"));
        assertEquals("the 17th level gets a second map page", 1, MapTest.page());
    }
}
