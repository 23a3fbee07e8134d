// stand-in for the applet host (a browser's java plug-in or the jdk's appletviewer):
// no browser runs applets any more and java 17 has no appletviewer, so this shows
// the applet in a frame and starts it as a browser does, and does nothing else
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletViewer implements AppletStub {

	private JFrame frame = null;

	public AppletViewer(JFrame frame) {
		this.frame = frame;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JFrame frame = new JFrame("BattleShips");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(601, 330);

				BattleShips applet = new BattleShips();
				applet.setStub(new AppletViewer(frame));
				frame.add(applet);
				frame.setVisible(true);

				applet.init();
				applet.start();
			}
		});
	}

	// the folder that holds BattleShips.class, help.html and explosions.gif
	public URL getCodeBase() {
		return BattleShips.class.getProtectionDomain().getCodeSource().getLocation();
	}

	public URL getDocumentBase() {
		return getCodeBase();
	}

	public boolean isActive() {
		return true;
	}

	public String getParameter(String name) {
		return null;
	}

	public AppletContext getAppletContext() {
		return null;
	}

	// fit the window to the applet
	public void appletResize(int width, int height) {
		Insets insets = frame.getInsets();
		frame.setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}
}
