import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// answers the game's modal dialogs for the tests, and records each as "title: message"
class Dialogs implements ActionListener {

	ArrayList seen = new ArrayList();
	// the answer given to every dialog, and what is done to the settings panel before it
	int choice = JOptionPane.OK_OPTION;
	Consumer<OptionsPanel> options = panel -> {};

	private ArrayList answered = new ArrayList();
	/**
	 * A Swing timer fires on the event thread, so it still runs while a modal dialog blocks the
	 * calling code.
	 */
	private Timer timer = new Timer(20, this);

	Dialogs() {
		timer.start();
	}

	void stop() {
		timer.stop();
	}

	public void actionPerformed(ActionEvent event) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				// Each dialog's content pane is taken to hold a JOptionPane first.
				JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				// A dialog still showing at the next tick is recorded only once.
				if (!answered.contains(pane)) {
					answered.add(pane);
					// The trim drops the space that text puts before each part.
					seen.add(((JDialog) window).getTitle() + ": " + text(pane.getMessage()).trim());
					// answered later, so that the dialogs it opens are answered too
					SwingUtilities.invokeLater(() -> {
						if (pane.getMessage() instanceof OptionsPanel) {
							options.accept((OptionsPanel) pane.getMessage());
						}
						// Setting the value closes the dialog and becomes the answer it returns.
						pane.setValue(choice);
					});
				}
			}
		}
	}

	private static String text(Object message) {
		if (message instanceof JLabel) {
			return ((JLabel) message).getText();
		}
		if (!(message instanceof Container)) {
			return String.valueOf(message);
		}
		String text = "";
		for (Component part : ((Container) message).getComponents()) {
			text += " " + text(part);
		}
		return text;
	}
}
