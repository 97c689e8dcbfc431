import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class breakout extends Applet implements Runnable {
    
    static final int W = 466, H = 454, COLS = 10, TOP = 40, BH = 16, PW = 70, PH = 10, PY = H - 30, R = 6;
    static final Color[] ROW_COLORS = {Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN};
    static final int ROWS = ROW_COLORS.length;
    
    // Game state, package-private so a test can drive step() on the real applet.
    boolean[][] bricks;
    int bricksLeft, score, lives, px;
    double bx, by, dx, dy;
    boolean resting;
    String over;
    Thread loop;
    private Image buffer;
    
    @Override
    public void init() {
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                px = Math.max(0, Math.min(W - PW, e.getX() - PW / 2));
            }
            
            @Override
            public void mouseDragged(MouseEvent e) {
                mouseMoved(e);
            }
            
            @Override
            public void mousePressed(MouseEvent e) {
                if (over != null) {
                    newGame();
                } else if (resting) {
                    resting = false;
                    dx = 2;
                    dy = -5;
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        newGame();
        // The launcher shows the frame first, so the peer exists and createImage works here.
        buffer = createImage(W, H);
    }
    
    void newGame() {
        bricks = new boolean[ROWS][COLS];
        for (boolean[] row : bricks) {
            java.util.Arrays.fill(row, true);
        }
        bricksLeft = ROWS * COLS;
        score = 0;
        lives = 3;
        over = null;
        resting = true;
        step(); // puts the resting ball on the paddle
    }
    
    @Override
    public void start() {
        loop = new Thread(this);
        loop.start();
    }
    
    @Override
    public void stop() {
        // The launcher's close calls stop even when init failed and start never ran.
        if (loop == null) return;
        // Interrupt and wait, so no step runs once stop returns.
        loop.interrupt();
        try {
            loop.join();
        } catch (InterruptedException e) {
        }
    }
    
    @Override
    public void run() {
        try {
            while (true) {
                step();
                repaint();
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            // stop() wakes the sleep: the loop ends here.
        }
    }
    
    void step() {
        if (resting) {
            // A resting ball rides on the paddle.
            bx = px + PW / 2;
            by = PY - R;
            return;
        }
        bx += dx;
        by += dy;
        if (bx < R) dx = Math.abs(dx);
        if (bx > W - R) dx = -Math.abs(dx);
        if (by < R) dy = Math.abs(dy);
        if (dy > 0 && by + R >= PY && by < PY + PH && bx >= px && bx <= px + PW) {
            // Where the ball strikes the paddle sets its sideways speed, so the player can aim.
            dy = -dy;
            dx = (bx - px - PW / 2) / 8;
        }
        double edge = by + (dy < 0 ? -R : R);
        int r = (int) (edge - TOP) / BH, c = (int) bx * COLS / W;
        if (edge >= TOP && r < ROWS && bricks[r][c]) {
            bricks[r][c] = false;
            dy = -dy;
            score += (ROWS - r) * 10;
            if (--bricksLeft == 0) end("You win!");
        }
        if (by > H) {
            resting = true;
            if (--lives == 0) end("Game over");
        }
    }
    
    private void end(String message) {
        over = message;
        resting = true;
        showStatus(message);
    }
    
    @Override
    public void update(Graphics g) {
        // Painting the whole frame from the buffer needs no clearing, so nothing flickers.
        paint(g);
    }
    
    @Override
    public void paint(Graphics g) {
        // The shown frame may paint before init has made the buffer.
        if (buffer == null) return;
        Graphics o = buffer.getGraphics();
        o.setColor(Color.BLACK);
        o.fillRect(0, 0, W, H);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (bricks[r][c]) {
                    o.setColor(ROW_COLORS[r]);
                    o.fillRect(c * W / COLS + 1, TOP + r * BH + 1, (c + 1) * W / COLS - c * W / COLS - 2, BH - 2);
                }
            }
        }
        o.setColor(Color.WHITE);
        o.fillRect(px, PY, PW, PH);
        o.fillOval((int) bx - R, (int) by - R, 2 * R, 2 * R);
        o.drawString("Score " + score + "   Lives " + lives, 8, 20);
        String text = over != null ? over + " - click to play again" : resting ? "Click to serve" : "";
        o.drawString(text, (W - o.getFontMetrics().stringWidth(text)) / 2, H / 2);
        o.dispose();
        g.drawImage(buffer, 0, 0, this);
    }
}
