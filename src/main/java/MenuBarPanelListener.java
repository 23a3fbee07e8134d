import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Carries out the menu commands against the applet.
 */
public class MenuBarPanelListener implements ActionListener {
    // parent -
    private BattleShips parent = null;

    public MenuBarPanelListener(BattleShips parent) {
        // set the details for this class
        this.parent = parent;

    }

    /**
     * Commands are matched by exact string; an unknown command does nothing.
     */
    public void actionPerformed(ActionEvent oEvent) {
        // get the action command and determine the action to take
        String actionCommand = oEvent.getActionCommand();
        if (actionCommand.equals("new")) {
            parent.startNewGame();
        } else if (actionCommand.equals("settings")) {
            OptionsPanel optionsPanel = new OptionsPanel();
            int choice = JOptionPane.showConfirmDialog(parent
                    .getContentPane(), optionsPanel, "BattleShips Options",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                    null);

            // A cancelled dialog leaves the current game and settings untouched.
            if (choice == JOptionPane.OK_OPTION) {
                String boardSize = "";

                // get the information that is stored in the options panel
                boardSize = optionsPanel.getBoardSizeWanted();
                int computerLevel = optionsPanel.getComputerPlayerLevel();
                int boardX = 0;
                int boardY = 0;

                // A custom size with no values entered falls back to the SMALL dimensions. Entered
                // values are passed on without checks.
                if (boardSize.equals("CUSTOM")) {
                    if (optionsPanel.isCustomBoardValuesSet()) {
                        // the user has entered some custom board settings
                        // so read them in
                        // Here I assume that the user has entered sensible
                        // values
                        boardX = optionsPanel.getBoxesAcrossCustomSettings();
                        boardY = optionsPanel.getBoxesDownCustomSettings();
                    } else {
                        // get the small board size settings
                        boardX = Board.numberOfBoxesAcross("SMALL");
                        boardY = Board.numberOfBoxesDown("SMALL");
                    }
                } else {
                    // Named sizes are turned into box counts by Board.
                    boardX = Board.numberOfBoxesAcross(boardSize);
                    boardY = Board.numberOfBoxesDown(boardSize);
                }
                // send the data to the parent then
                parent.setOptions(boardX, boardY, computerLevel);

                // The new settings are only used by the next game, so one is started straight
                // away.
                parent.startNewGame();
            }

        } else if (actionCommand.equals("clearplacedship")) {
            parent.resetCurrentShipPlacement();
        } else if (actionCommand.equals("help")) {
            // get the code base
            new HelpPanel(this.parent.getCodeBase());
        } else if (actionCommand.equals("about")) {
            // create the about panel then display it
            // set up some variables
            double version = 1.0;

            // build a panel and then display it!
            JPanel aboutPanel = new JPanel();
            aboutPanel.setPreferredSize(new Dimension(100, 100));
            // set a border
            aboutPanel.setBorder(BorderFactory.createEtchedBorder());
            aboutPanel.setLayout(new BorderLayout());

            aboutPanel.add(new JLabel(
                    "<HTML>This is the first incarnation <br> of my battleships game!</HTML>",
                    JLabel.CENTER), BorderLayout.NORTH);
            aboutPanel.add(new JLabel("<HTML>Version: " + version + "</HTML>",
                    JLabel.CENTER), BorderLayout.CENTER);
            aboutPanel
                    .add(
                            new JLabel(
                                    "<HTML>Suggestions, bugs etc - send to <br> <a href=\"mailto:feedback@games.example\">feedback@games.example</a></HTML>",
                                    JLabel.CENTER), BorderLayout.SOUTH);

            JOptionPane.showMessageDialog(this.parent.getContentPane(), aboutPanel,
                    "BattleShips Applet Version " + version,

                    JOptionPane.PLAIN_MESSAGE);
        }
    }
}
