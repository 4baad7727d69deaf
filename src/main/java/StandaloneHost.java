/*
 * Supplies the applet stub and applet context in one object, so an applet run outside a browser
 * still gets a code base and can load images and sounds. getAppletContext returns this same
 * object, so image and audio requests come back here.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * What a browser's applet host hands Main, for the standalone window. The code base is where
 * Main.class lies: a folder of classes, or the jar. Members nothing here calls do nothing.
 */
public class StandaloneHost implements AppletStub, AppletContext {
	
	public URL getCodeBase() {
		try {
			// Resolving "." against Main.class's URL drops the file name, so
			// file:/x/classes/Main.class gives file:/x/classes/. If the resource is not found,
			// getResource returns null and this throws MalformedURLException.
			return new URL(Main.class.getResource("Main.class"), ".");
		} catch (MalformedURLException e) {
			// Failure is only printed, and null is returned, so callers must cope with a null code
			// base.
			System.out.println(e);
			return null;
		}
	}
	
	public AppletContext getAppletContext() {
		return this;
	}
	
	public Image getImage(URL url) {
		// Toolkit.getImage returns at once and loads the image in the background, and it may reuse
		// a cached image for the same URL.
		return Toolkit.getDefaultToolkit().getImage(url);
	}
	
	public AudioClip getAudioClip(URL url) {
		// The static Applet.newAudioClip works without a running applet.
		return Applet.newAudioClip(url);
	}
	
	public boolean isActive() {
		// Always false, even while the applet runs.
		return false;
	}
	
	public URL getDocumentBase() {
		return null;
	}
	
	public String getParameter(String name) {
		return null;
	}
	
	public void appletResize(int width, int height) {}
	
	public Applet getApplet(String name) {
		return null;
	}
	
	public Enumeration<Applet> getApplets() {
		// An empty enumeration instead of null lets callers loop over it without a null check.
		return Collections.emptyEnumeration();
	}
	
	public void showDocument(URL url) {}
	
	public void showDocument(URL url, String target) {}
	
	public void showStatus(String status) {}
	
	public void setStream(String key, InputStream stream) {}
	
	public InputStream getStream(String key) {
		return null;
	}
	
	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}

}
