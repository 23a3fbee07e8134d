import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel where the user picks the computer opponent level and the board size. A custom size counts
 * only after it passes the 5 to 20 check and the Set Board box stays ticked.
 */
public class OptionsPanel extends JPanel {

	private JRadioButton easyArt, mediumMedia, compSciHard;
	private JRadioButton smallBoard, mediumBoard, largeBoard, customBoard;
	private ButtonGroup aiGroup, boardGroup;
	private JLabel aiDifficulty;
	private JLabel boardSize;
	private JLabel acrossLabel, downLabel, instructions;
	private int customAcrossBox, customDownBox;
	private boolean customSetUpStatus;
	private final JTextField squaresAcross;
	private final JTextField squaresDown;
	private final JCheckBox setBoxes; 
	private JPanel aiSettings, internalBoardSettings, boardSettings;
	private JPanel customBoardSettings;
	
	/**
	 * This constructor initializes and creates the options panel
	 */
	public OptionsPanel() {
		easyArt = new JRadioButton("Easy Art Degree", true);
		mediumMedia = new JRadioButton("Medium Media Studies Degree", false);
		compSciHard = new JRadioButton("Hard Science Degree", false);
		smallBoard = new JRadioButton("Small Board (6x6)", true);
		mediumBoard = new JRadioButton("Medium Board (10x10)", false);
		largeBoard = new JRadioButton("Large Board (15x15)", false);
		customBoard = new JRadioButton("Custom Board (?x?)", false);
		aiGroup = new ButtonGroup();
		boardGroup = new ButtonGroup();
		aiDifficulty = new JLabel("<HTML><h3><u>Computer Opponent Skill Level:</u></h3></HTML>"); 
		boardSize = new JLabel("<HTML><h3><u>Board Size:</u></h3></HTML>", SwingConstants.CENTER);
		customAcrossBox = 6;
		customDownBox = 6;
		customSetUpStatus = false;
		squaresAcross = new JTextField(5);
		squaresDown = new JTextField(5);
		setBoxes = new JCheckBox("Set Board", false);
		instructions = new JLabel("Specify a custom range of boxes (between 5 and 20)");
		acrossLabel = new JLabel("Across");
		downLabel = new JLabel("Down");
		aiSettings = new JPanel(new FlowLayout());
		internalBoardSettings = new JPanel(new GridLayout(2,2));
		boardSettings = new JPanel(new BorderLayout());
		customBoardSettings = makeCustomBoardInputPanel();
		
		this.setPreferredSize(new Dimension(310, 290));
		aiSettings.setPreferredSize(new Dimension(280, 130));
		internalBoardSettings.setPreferredSize(new Dimension(310, 130));
		boardSettings.setPreferredSize(new Dimension(310, 140));
		
		aiGroup.add(easyArt);
		aiGroup.add(mediumMedia);
		aiGroup.add(compSciHard);
		boardGroup.add(smallBoard);
		boardGroup.add(mediumBoard);
		boardGroup.add(largeBoard);
		boardGroup.add(customBoard);
		smallBoard.setActionCommand("SMALL");
		mediumBoard.setActionCommand("MEDIUM");
		largeBoard.setActionCommand("LARGE");
		customBoard.setActionCommand("CUSTOM");
		easyArt.setActionCommand("EASY");
		// This shares the "MEDIUM" command with mediumBoard. That is harmless because each command
		// is read only through its own ButtonGroup.
		mediumMedia.setActionCommand("MEDIUM");
		compSciHard.setActionCommand("HARD");
		
		aiSettings.add(aiDifficulty);
		aiSettings.add(easyArt);
		aiSettings.add(mediumMedia);
		aiSettings.add(compSciHard);
		boardSettings.add(boardSize, BorderLayout.NORTH);
		internalBoardSettings.add(smallBoard);
		internalBoardSettings.add(mediumBoard);
		internalBoardSettings.add(largeBoard);
		internalBoardSettings.add(customBoard);
		boardSettings.add(internalBoardSettings, BorderLayout.CENTER);
		
		// The small board starts selected, so the custom inputs start disabled. The text fields
		// stay empty until Custom is chosen.
		disableCustomBoard();
		boardSettings.add(customBoardSettings, BorderLayout.SOUTH);
		
		// One action listener is shared by all the board size radio buttons.
		// Whenever the user clicks on one of them, this actionListener will
		// disable the custom board input box in the case they didn't select custom board,
		// and enable it if they did.
		ActionListener boardListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getActionCommand().equals("CUSTOM")) {
					// Choosing Custom again runs enableCustomBoard once more. That resets both
					// fields to 6 and unticks Set Board, so any size accepted earlier must be
					// confirmed again.
					if (((JRadioButton)(event.getSource())).isSelected()) {
						JOptionPane.showMessageDialog(boardSettings, 
								"Please enter a valid range then click on Set Board", 
								"Custom Board Configuration", JOptionPane.INFORMATION_MESSAGE);
						enableCustomBoard();
					}
				} else { disableCustomBoard(); }
			}
		};
		
		customBoard.addActionListener(boardListener);
		smallBoard.addActionListener(boardListener);
		mediumBoard.addActionListener(boardListener);
		largeBoard.addActionListener(boardListener);
		
	    add(aiSettings, BorderLayout.NORTH);
	    add(boardSettings, BorderLayout.CENTER);
	}
	
	/**
	 * this method enables the custom board ranges where the user can
	 * enter his range values
	 */
	private void enableCustomBoard() {
		customSetUpStatus = true;
		squaresAcross.setEnabled(true);
		squaresAcross.setText("6");
		squaresDown.setEnabled(true);
		squaresDown.setText("6");
		setBoxes.setEnabled(true);
		setBoxes.setSelected(false);
		instructions.setEnabled(true);
		acrossLabel.setEnabled(true);
		downLabel.setEnabled(true);
	}
	
	/**
	 * this method disables the custom range text fields, labels and checkbox
	 * since the custom size isn't needed
	 */
	private void disableCustomBoard() {
		customSetUpStatus = false;
		squaresAcross.setEnabled(false);
		squaresDown.setEnabled(false);
		setBoxes.setEnabled(false);
		instructions.setEnabled(false);
		acrossLabel.setEnabled(false);
		downLabel.setEnabled(false);
	}
	
	/**
	 * returns the board across range wanted by the user
	 * 
	 * @return int	acrossLenth
	 */
	public int getBoxesAcrossCustomSettings() {
		// Returns 6, the small board side, unless Set Board is ticked. Stored values are only ever
		// 6 or a validated value from 5 to 20.
		if (isCustomBoardValuesSet()) {
			return customAcrossBox;
		} 
		return 6;
	}
	
	/**
	 * returns the board down range wanted by the user
	 * 
	 * @return int	downLength	
	 */
	public int getBoxesDownCustomSettings() {
		if (isCustomBoardValuesSet()) {
			return customDownBox;
		}
		return 6;
	}
	
	/**
	 * returns if the custom board values set by the user is valid
	 * 
	 * @return	true if the custom board values is valid, false otherwise
	 */
	public boolean isCustomBoardValuesSet() {
		// The checkbox itself is the flag. A failed validation unticks it, so it stays ticked only
		// after a size was accepted.
		return setBoxes.isSelected();
	}
	
	/**
	 * This method will return what type of computer player they are competing with
	 * 
	 * @return	an integer representing the level
	 * 			(AIPlayer.EASY, AIPlayer.MEDIUM or AIPlayer.HARD)
	 */
	public int getComputerPlayerLevel() {
		// Never null, because easyArt starts selected and a ButtonGroup keeps one button selected
		// once any is. An unknown command falls back to EASY.
		String cmd = aiGroup.getSelection().getActionCommand();
		if (cmd.equals("EASY")) {
			return AIPlayer.EASY;
		} else if (cmd.equals("MEDIUM")){
			return AIPlayer.MEDIUM;
		} else if (cmd.equals("HARD")){
			return AIPlayer.HARD;
		}
		return AIPlayer.EASY;
	}
	
	/**
	 * getBoardSizeWanted
	 * 
	 *  This method will return size of board the user wants
	 *  
	 * @return	the action command representing the board size
	 * 			SMALL, MEDIUM, LARGE or CUSTOM
	 */
	public String getBoardSizeWanted() {
		// Never null, because smallBoard starts selected.
		return boardGroup.getSelection().getActionCommand();
	}
	
	/**
	 * makeCustomBoardInputPanel
	 * 
	 * Creates a JPanel which has labels for the user to know
	 * how to input their range. ActionListeners are implemented
	 * with it because it will also check if the user actually entered
	 * a valid range when they click on the checkbox. 
	 *  
	 * @return	JPanel	inputDialogPanel
	 */
	private JPanel makeCustomBoardInputPanel() {
		JPanel inputDialogPanel = new JPanel();
		inputDialogPanel.setPreferredSize(new Dimension(150, 50));
		inputDialogPanel.add(instructions);
		inputDialogPanel.add(acrossLabel);
		inputDialogPanel.add(squaresAcross);
		inputDialogPanel.add(downLabel);
		inputDialogPanel.add(squaresDown);
		inputDialogPanel.add(setBoxes);
		
		setBoxes.setActionCommand("setRange");
		setBoxes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {	
				// Check if they are trying to select the checkbox to set the new integer ranges
				if (((JCheckBox)(event.getSource())).isSelected()) {
					try {
						// Try to parse the input as integers
						int across = Integer.parseInt(squaresAcross.getText());
						int down = Integer.parseInt(squaresDown.getText());
						
						// If the board size is too low or too high throw an exception
						if (across < 5 || across > 20 || down < 5 || down > 20) { throw new NumberFormatException(); }
						
						// Else let the user know the values are good
						customAcrossBox = across;
						customDownBox = down;
						JOptionPane.showMessageDialog(boardSettings, "The new board is accepted", "Board Configured", JOptionPane.INFORMATION_MESSAGE);
						// This disables the checkbox while it is still ticked, which locks the
						// accepted size. Selecting Custom again is the only way to re-enable it.
						disableCustomBoard();
						
					} catch (NumberFormatException excep) {
						// Unticking keeps isCustomBoardValuesSet false after invalid input.
						setBoxes.setSelected(false);
						JOptionPane.showMessageDialog(boardSettings, "Couldn't parse the ranges - Ensure they are valid integers in a valid range", 
								"Invalid Integer Range", JOptionPane.ERROR_MESSAGE);
					}
				// Reset the text input boxes because the user no longer wants the range changed 
				} else {
					// The stored custom values are left as they are. The getters ignore them while
					// the box is unticked.
					squaresAcross.setText("6");
					squaresDown.setText("6");
					JOptionPane.showMessageDialog(boardSettings, "The range has now been reset to small", "Board Reset", JOptionPane.INFORMATION_MESSAGE);
				}
				
		    }
		});
		return inputDialogPanel;
	}
}
