/*
 * Runs an applet class named breakout as a standalone desktop program by hosting it inside an AWT
 * Frame that also serves as the applet's stub and context. main builds the launcher and calls
 * launch, which loads the class by name, sets this object as its stub, lays it out, shows the
 * window and only then calls init and start. The stub and context methods answer the applet's
 * environment queries with fixed or empty results. targetApplet is the state shared by launch, the
 * close handler and appletResize.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class Launcher extends Frame implements AppletStub, AppletContext {
    
    private Applet targetApplet;
    
    public static void main(String[] args) {
        new Launcher().launch();
    }
    
    public void launch() {
        try {
            // Instantiate the applet
            targetApplet = (Applet) Class.forName("breakout").newInstance();
            // The stub must be set before init so that calls like getParameter or getCodeBase made
            // during init reach this launcher.
            targetApplet.setStub(this);
            
            // Set up the frame
            this.setTitle("Classic Breakout - Java 1.6");
            this.setBackground(Color.BLACK);
            this.setLayout(new BorderLayout());
            this.add(targetApplet, BorderLayout.CENTER);
            
            // Set preferred size
            targetApplet.setPreferredSize(new Dimension(466, 454));
            
            // Add window close listener first, so the window still closes if init or start throws
            this.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    if (targetApplet != null) {
                        // stop then destroy follows the applet life cycle before the JVM exits.
                        targetApplet.stop();
                        targetApplet.destroy();
                    }
                    System.exit(0);
                }
            });
            
            // Pack and center
            this.pack();
            this.setLocationRelativeTo(null);
            // The frame is shown before init, so the applet is already displayable while it
            // initializes.
            this.setVisible(true);
            
            // Initialize and start the applet
            System.out.println("Initializing Breakout...");
            targetApplet.init();
            System.out.println("Starting Breakout...");
            targetApplet.start();
            
        } catch (Exception e) {
            System.err.println("Error launching Breakout:");
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean isActive() {
        return true;
    }
    
    @Override
    public java.net.URL getDocumentBase() {
        return getCodeBase();
    }
    
    @Override
    public java.net.URL getCodeBase() {
        try {
            // Uses the current working directory, so relative resources built from this URL are
            // looked up there.
            return new java.io.File(".").toURI().toURL();
        } catch (Exception e) {
            return null;
        }
    }
    
    @Override
    public String getParameter(String name) {
        // Every name gets an empty string, never null.
        return "";
    }
    
    @Override
    public AppletContext getAppletContext() {
        return this;
    }
    
    @Override
    public void appletResize(int width, int height) {
        if (targetApplet != null) {
            targetApplet.setSize(width, height);
        }
        this.pack();
    }
    
    @Override
    public java.applet.AudioClip getAudioClip(java.net.URL url) {
        // play, loop and stop do nothing, so sound calls succeed silently.
        return new java.applet.AudioClip() {
            @Override public void play() {}
            @Override public void loop() {}
            @Override public void stop() {}
        };
    }
    
    @Override
    public Image getImage(java.net.URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }
    
    @Override
    public Applet getApplet(String name) {
        return null;
    }
    
    @Override
    public java.util.Enumeration<Applet> getApplets() {
        return Collections.enumeration(new Vector<Applet>());
    }
    
    @Override
    public void showDocument(java.net.URL url) {}
    
    @Override
    public void showDocument(java.net.URL url, String target) {}
    
    @Override
    public void showStatus(String status) {
        // Status text goes to standard output, since there is no status bar.
        System.out.println("Status: " + status);
    }
    
    @Override
    public void setStream(String key, InputStream stream) {}
    
    @Override
    public InputStream getStream(String key) {
        return null;
    }
    
    @Override
    public Iterator<String> getStreamKeys() {
        return null;
    }
}
