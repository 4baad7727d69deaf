import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JApplet;

import org.valderex.widgets.DFrame;

/**
 * Runs as an applet or, through main, as a standalone window.
 */
public class Main extends JApplet {
    private	static Main instance;
    
    public static Main getInstance() {
    	return instance;
    }
    
    public Main() {               
        super();
        // Set here because Store reads the code base through Main.getInstance() during init.
        instance = this;
        setPreferredSize(new Dimension(640, 480));
    }

    public void init() {
	    // Put things into the store:
            Store.load();
            
            setLayout(new BorderLayout()); 
            GameArea ga = new GameArea();
            add(ga);
            // Gives GameArea its size before start() reads width and height.
            validate();
	    ga.start();
	}

    public static void main(String[] args) {
        Main app = new Main();
        // Outside a browser, the stub and the window are handed in here, as a browser does.
        app.setStub(new StandaloneHost());

        DFrame frame = new DFrame();
        frame.setContentPane(app);
        frame.pack();
        // Centred again now that pack has given the frame its size.
        frame.setLocationRelativeTo(null);
        // Outside a browser, init is called by hand.
        app.init();
        app.start();
        frame.setVisible(true);
    }

}
