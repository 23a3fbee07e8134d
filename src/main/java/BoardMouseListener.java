import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Turns presses on one board into either a shot or a ship placement, depending on firingStatus.
 */
public class BoardMouseListener implements MouseListener {

	// set up a listener for patrolling the click of the mouse on the board
	// variables
	private Board parent = null; // the parent board so we can communicate to it
									// that the box has been clicked
	private boolean firingStatus; // sometimes the mouse click will be for
									// laying ships, but other times it will be
									// for shooting at an opposing boxes
									// this flag can be set to different settings
									// and it represent the action that the click
									// should evoke, such as shooting at the
									// OPPOSING board is true

	// in some circumstances we want to disable the listener we do this with the
	// following boolean
	private boolean stopListening = false;

	// constructor
	public BoardMouseListener(Board parent, boolean allowFiring) {
		this.parent = parent;
		this.firingStatus = allowFiring;
		stopListening = false;
	}

	/**
	 * Once all ships are placed, placement mode switches itself to firing mode here.
	 */
	public void setFiring() {
		firingStatus = true;
	}

	public void setShipLaying() {
		firingStatus = false;
	}

	public void turnOffListener() {
		stopListening = true;
	}

	public void turnOnListener() {
		stopListening = false;
	}

	public void mouseClicked(MouseEvent oEvent) {
		// does nothing when clicked ...
	}

	/**
	 * Acts on press rather than click. Validation and repaint run even while the listener is
	 * switched off.
	 */
	public void mousePressed(MouseEvent oEvent) {
		if (!stopListening) {
			// if firing is set to true then the click is a shot
			if (firingStatus) {
				// finishedFiring is only called after the board accepts the shot; a refused square
				// costs no turn.
				if (parent.dealWithShotMouseClick(oEvent.getPoint())) {
					parent.finishedFiring();
				} else {
					JOptionPane.showMessageDialog(parent,
							"You can't shoot into this square. Try again!",
							"Non-Valid Shot", JOptionPane.ERROR_MESSAGE);
				}
			} else {
				// otherwise it is in ship placing mode
				if (!parent.dealWithShipPlacementMouseClick(oEvent.getPoint())
						&& !parent.allShipsPlaced()) {
					// notify player that that is a non-valid ship square
					JPanel errorPanel = new JPanel(new BorderLayout());
					errorPanel.add(new JLabel("Can't place the ship there!"),
							BorderLayout.NORTH);
					errorPanel.add(new JPanel(), BorderLayout.CENTER);
					errorPanel.add(
							new JLabel(
									"<HTML>Ships must be one to the left, right, top <br> or bottom of the last placed square</HTML>"),
							BorderLayout.SOUTH);
					// show an error dialog box
					JOptionPane.showMessageDialog(parent, errorPanel,
							"Non-Valid Ship Square",
							JOptionPane.ERROR_MESSAGE);
				}
				// the parent method tells us if all ships have been placed
				if (parent.allShipsPlaced()) {
					// switch this listener to firing mode
					setFiring();
				}

			}
		}
		// sort out validation and repaints
		parent.validate();
		parent.repaint();
	}

	public void mouseReleased(MouseEvent oEvent) {
		// does nothing when released ...
	}

	public void mouseEntered(MouseEvent oEvent) {
		// does nothing when entered ...
	}

	public void mouseExited(MouseEvent oEvent) {
		// does nothing when exited ...
	}
}
