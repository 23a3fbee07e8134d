/*
 * Shows the applet's help page as soon as it is constructed, loading it into a read-only editor
 * pane inside a fixed-size scrolling modal dialog.
 */
import java.awt.Dimension;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class HelpPanel extends JEditorPane {

	// variables

	private String pageName = "help.html";
	private String url = "";
	private URL helpURL = null;

	public HelpPanel(URL base) {
		super();

		// stop any editing of the page
		setEditable(false);

		try {
			// The page name is appended straight onto the base's text, so the base must already
			// end with its path separator.
			this.url = base + pageName;

			helpURL = new URL(this.url);
			setPage(helpURL);

			// add in a scrollpane
			JScrollPane mScrollPane = new JScrollPane(this);
			mScrollPane.setPreferredSize(new Dimension(540, 300));

			JOptionPane.showMessageDialog(null, mScrollPane,
					"BattleShips Help File", JOptionPane.PLAIN_MESSAGE);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					"The help page can't be found - sorry!",
					"Sorry there has been an error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
