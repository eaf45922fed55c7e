/*
 * Checks the bow's clamp, the apple's turns and the button's click rule straight on the objects,
 * with no window. Each GameWorld is built with a null game.
 */
package com.talrifen.applehunt;

import static org.junit.Assert.*;

import com.talrifen.applehunt.GameObjects.Apple;
import com.talrifen.applehunt.GameObjects.Bow;
import com.talrifen.applehunt.GameWolrd.GameWorld;
import com.talrifen.applehunt.ui.SimpleButton;

import org.junit.Test;

/**
 * Rules the jobs rest on, in a world with midPointY 102: the sky runs from y = 18 to the grass at
 * y = 168.
 */
public class RulesTest {

    @Test
    public void aButtonClicksOnlyOnAReleaseInsideAfterAPressInside() {
        SimpleButton button = new SimpleButton(10, 10, 20, 10, null, null);
        button.isTouchDown(15, 15);
        // The release outside clears the press, so the release inside that follows does not click
        // either.
        assertFalse(button.isTouchUp(50, 50));
        assertFalse(button.isTouchUp(15, 15));
        button.isTouchDown(50, 50);
        assertFalse(button.isTouchUp(15, 15));
        button.isTouchDown(15, 15);
        assertTrue(button.isTouchUp(15, 15));
    }

    @Test
    public void theBowIsKeptInTheSky() {
        Bow bow = new GameWorld(102, null).getBow();
        bow.setPositionY(0);
        bow.update(.1f);
        assertEquals(18, bow.getY(), 0);
        bow.setPositionY(200);
        bow.update(.1f);
        // The bow is 36 tall, so its lowest y is 168 - 36 = 132.
        assertEquals(168 - 36, bow.getY(), 0);
    }

    @Test
    public void theAppleTurnsAtTheGrassAndAtTheTopStrip() {
        Apple apple = new GameWorld(102, null).getApple();
        apple.reset(150);
        // At 25 or more units a second, one second takes 150 past the bottom of 152. The apple is
        // clamped there and turns up, and ten seconds later it is clamped at 18 and turns down.
        apple.update(1);
        assertEquals(168 - 16, apple.getY(), 0);
        apple.update(10);
        assertEquals(18, apple.getY(), 0);
        apple.update(.1f);
        assertTrue(apple.getY() > 18);
    }
}
