/*
 * Turns a numeric scene id into a newly built Scene, creating a fresh object on each call. Id 1
 * gives GameLevel, id 2 GameScene, and ids 3 to 12 the tutorial levels, whose order does not
 * follow their class numbers: id 3 is Level2 and id 4 is Level0.
 */
package com.jalrinor.tiger_adventures.scenes;

import com.jalrinor.tiger_adventures.game.grid.GameLevel;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level0;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level1;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level10;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level11;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level12;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level13;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level14;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level15;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level2;
import com.jalrinor.tiger_adventures.game.grid.tutorial.Level6;

public class SceneFactory
{
    public static Scene create(int id)
    {
        switch (id)
        {
            case 1:
                return new GameLevel();
            case 2:
                return new GameScene();
            case 3:
                return new Level2();
            case 4:
                return new Level0();
            case 5:
                return new Level1();
            case 6:
                return new Level10();
            case 7:
                return new Level11();
            case 8:
                return new Level6();
            case 9:
                return new Level12();
            case 10:
                return new Level13();
            case 11:
                return new Level14();
            case 12:
                return new Level15();
            default:
                // Any other id throws, including 0, which cannot be reached through SceneManager's
                // fade anyway, since 0 there marks no pending switch.
                throw new Error("Неправильный тип сцены");
        }
    }
}
