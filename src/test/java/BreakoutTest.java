/*
 * Tests share one applet from the launcher and stop its loop thread, so only the test moves the
 * game: it sends synthetic mouse events and calls step() directly, tracing one frame at a time.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import org.junit.*;

public class BreakoutTest {
    
    static Launcher launcher = new Launcher();
    static breakout b;
    
    @BeforeClass
    public static void launch() {
        // Load MouseEvent before a window shows, or its class init can deadlock with the toolkit thread.
        MouseEvent.getMouseModifiersText(0);
        launcher.launch();
        // The applet is taken as the launcher's first component.
        b = (breakout) launcher.getComponent(0);
        // With the loop stopped, no step runs between a test's setup and its asserts.
        b.stop();
    }
    
    @AfterClass
    public static void close() {
        launcher.dispose();
    }
    
    static void mouse(int id, int x) {
        b.dispatchEvent(new MouseEvent(b, id, 0, 0, x, 400, 0, false));
    }
    
    /**
     * The press serves the ball, then its speed is overwritten so the ball moves straight up or
     * down.
     */
    static void serveAt(double x, double y, double dy) {
        b.newGame();
        mouse(MouseEvent.MOUSE_PRESSED, 0);
        b.bx = x;
        b.by = y;
        b.dx = 0;
        b.dy = dy;
    }
    
    @Test
    public void startsShowingTheGameAndStopEndsItsThread() {
        assertEquals("Classic Breakout - Java 1.6", launcher.getTitle());
        assertTrue(b.isShowing());
        assertEquals(new Dimension(breakout.W, breakout.H), b.getSize());
        assertFalse(b.loop.isAlive());
    }
    
    @Test
    public void windowStillClosesWhenLaunchFails() {
        Launcher failing = new Launcher() {
            @Override
            public void setVisible(boolean b) {
                // Fails where init or start may, without showing a second window
                throw new IllegalStateException();
            }
        };
        failing.launch();
        failing.dispose();
        assertEquals(1, failing.getWindowListeners().length);
    }
    
    @Test
    public void brickHitRemovesItTurnsTheBallScoresAndTheLastWins() {
        serveAt(100, 128, -5);
        // The ball moves to y 123, so its top edge at 117 gives row (117 - 40) / 16 = 4, and x 100
        // gives column 100 * 10 / 466 = 2, worth (5 - 4) * 10 points.
        b.step();
        assertFalse(b.bricks[4][2]);
        assertTrue(b.dy > 0);
        assertEquals(10, b.score);
        serveAt(100, 128, -5);
        b.bricksLeft = 1;
        b.step();
        assertEquals("You win!", b.over);
    }
    
    @Test
    public void clickInPlayChangesNothing() {
        serveAt(100, 300, 5);
        mouse(MouseEvent.MOUSE_PRESSED, 0);
        assertEquals(5, b.dy, 0);
        assertEquals(0, b.dx, 0);
    }
    
    @Test
    public void missCostsALifeAndTheLastEndsTheGameUntilAClick() {
        serveAt(100, 470, 5);
        b.step();
        assertEquals(2, b.lives);
        assertTrue(b.resting);
        b.lives = 1;
        mouse(MouseEvent.MOUSE_PRESSED, 0);
        // The press re-served the ball, so it is put below the bottom again to lose the last life.
        b.by = 470;
        b.step();
        assertEquals("Game over", b.over);
        mouse(MouseEvent.MOUSE_PRESSED, 0);
        assertEquals(3, b.lives);
        // Five rows of ten bricks are back.
        assertEquals(50, b.bricksLeft);
    }
    
    @Test
    public void paddleStaysInsideAndAims() {
        mouse(MouseEvent.MOUSE_MOVED, -100);
        assertEquals(0, b.px);
        mouse(MouseEvent.MOUSE_DRAGGED, 1000);
        assertEquals(breakout.W - breakout.PW, b.px);
        serveAt(401, 415, 5);
        // The paddle is at 396, so the ball at y 420 strikes it and gets dx (401 - 396 - 35) / 8 =
        // -3.75.
        b.step();
        assertTrue(b.dy < 0);
        assertTrue(b.dx < 0);
    }
}
