import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Applet that wires the two players, their boards, the mouse listeners and the menu into one game.
 */
public class BattleShips extends JApplet {

	// the menubar variables
	private MenuBarPanel menuBar = new MenuBarPanel(this);

	// references to the two boards, humans and ai
	private Board playerBoard = null;
	private Board computerBoard = null;

	private AIPlayer aiPlayer = null;
	private HumanPlayer humanPlayer = null;

	// the mouse listeners for the boards
	private BoardMouseListener playerMouseListener = null;
	private BoardMouseListener computerMouseListener = null;

	// board settings
	private int boardsBoxesAcross = 6;
	private int boardsBoxesDown = 6;
	// the level of the computer player
	private int computerPlayerSkill = AIPlayer.EASY;

	public void init() {
		// set up board
		setSize(601, 300 + menuBar.getPreferredSize().height);

		setJMenuBar(menuBar);

		// init builds the first game; the menu's New Game builds later ones.
		startNewGame();

		validate();
		repaint();
	}

	/**
	 * Each call throws away both players and boards and starts from ship placement.
	 */
	public void startNewGame() {
		// enable the clear ship so that they can place ships
		menuBar.setClearShipEnabled(true);

		// prepare the content pane
		Container contents = getContentPane();
		contents.setLayout(new BorderLayout());
		contents.removeAll();

		if (playerBoard != null) {
			contents.remove(playerBoard);
			contents.remove(computerBoard);
		}

		// create the new boards
		aiPlayer = new AIPlayer(computerPlayerSkill, boardsBoxesAcross,
				boardsBoxesDown, this);
		humanPlayer = new HumanPlayer(boardsBoxesAcross, boardsBoxesDown, this);

		// get the players boards for displaying
		playerBoard = humanPlayer.getPlayersBoard();
		// Keep these references, because HumanPlayer hands out a new Board on every call.
		computerBoard = aiPlayer.getPlayersBoard();

		// the player's board listener starts in ship placing mode, the
		// computer's board listener in firing mode
		playerMouseListener = new BoardMouseListener(playerBoard, false);
		computerMouseListener = new BoardMouseListener(computerBoard, true);

		// attach the listener to the board for it to listen for mouse events
		playerBoard.addMouseListener(playerMouseListener);
		// The computer's listener starts in firing mode but is switched off until allShipsPlaced
		// turns it on.
		computerBoard.addMouseListener(computerMouseListener);

		// no shooting at the computer's board until all ships are placed
		computerMouseListener.turnOffListener();

		// add the boards to the frame
		contents.add(playerBoard, BorderLayout.WEST);
		contents.add(computerBoard, BorderLayout.EAST);

		validate();
		repaint();

		// now tell the player to place a battleship!
		JOptionPane.showMessageDialog(this, new JLabel(
				"Place your BattleShip (5 locations)"), "Placing Ships",
				JOptionPane.INFORMATION_MESSAGE);
	}

	public void resetCurrentShipPlacement() {
		playerBoard.resetCurrentShipPlacement();
	}

	/**
	 * The computer's board is locked first, so the human can't fire again during the computer's
	 * turn.
	 */
	public void makeComputerPlayerMove() {
		// first we need to disable the computers board from being selected
		computerMouseListener.turnOffListener();

		// If the human has already sunk every computer ship, the computer does not shoot and the
		// win message is shown.
		if (!computerBoard.allShipsSunk()) {
			// get the computer's shot location
			BoxLocation playersShot = aiPlayer.getShot(playerBoard
					.getValidShotLocations());
			// place that shot on the player's board
			playerBoard.dealWithManualShot((int) playersShot.getReference()
					.getX(), (int) playersShot.getReference().getY());
			// now we need to note whether a ship was hit and sunk
			// to help the computer on the next go.
			aiPlayer.setLastShotDetails(playerBoard.lastShotHitShip(),
					playerBoard.lastShotSunkShip());

			// check to see if the player is sunk and then if it isnt we allow
			// the human player to have
			// a shot at the computer board
			if (!playerBoard.allShipsSunk()) {
				// The listener is only unlocked while the human still has ships afloat; after a
				// loss the computer's board stays locked.
				computerMouseListener.turnOnListener();
			} else {
				JOptionPane
						.showMessageDialog(
								this,
								new JLabel(
										"Why not try something a little less taxing next time!"),
								"Bad Luck! You LOST!!! Ha Ha Ha ...",
								JOptionPane.INFORMATION_MESSAGE);
			}
		} else {
			JOptionPane.showMessageDialog(this, new JLabel(
					"You won this time. What about the next time?"),
					"Congratulations and Celebrations ...",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Moves the game from placing to firing: clearing a ship is disabled and only the computer's
	 * board takes clicks.
	 */
	public void allShipsPlaced() {
		menuBar.setClearShipEnabled(false);
		// turn off listening for the player laying his ships
		playerMouseListener.turnOffListener();
		// turn on listening for the player shooting at the opposing sides
		// board
		computerMouseListener.turnOnListener();
	}

	/**
	 * Values are only stored; they take effect at the next startNewGame.
	 */
	public void setOptions(int across, int down, int skillLevel) {
		boardsBoxesAcross = across;
		boardsBoxesDown = down;
		computerPlayerSkill = skillLevel;
	}

	public void start() {
		super.start();
	}

	public void stop() {
		super.stop();
	}

}
