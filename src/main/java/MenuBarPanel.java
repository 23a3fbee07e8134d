import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

// a default MenuBarPanel for use with the application
public class MenuBarPanel extends JMenuBar {
    // menu items
    private JMenu m_settingsMenu = new JMenu("Settings");
    /**
     * Settings holds game control; About holds help and about.
     */
    private JMenu m_aboutMenu = new JMenu("About");

    // the items on the drop down menu
    private JMenuItem m_newGame = new JMenuItem("New Game");
    private JMenuItem m_modSettings = new JMenuItem("Modify Settings");
    private JMenuItem m_clearCurrentShip = new JMenuItem("Clear current ship");
    private JMenuItem m_help = new JMenuItem("Help");
    private JMenuItem m_about = new JMenuItem("About ...");

    // for the menus
    private MenuBarPanelListener m_listener;

    // constructor
    public MenuBarPanel(BattleShips parent) {
	// call the super constructer
	super();

	// set the listener
	m_listener = new MenuBarPanelListener(parent);
	// add the action listener to each of the components
	m_newGame.addActionListener(m_listener);
	// One listener serves every item and tells them apart by action command.
	m_modSettings.addActionListener(m_listener);
	m_clearCurrentShip.addActionListener(m_listener);
	m_help.addActionListener(m_listener);
	m_about.addActionListener(m_listener);

	// set mnemonics for the menu items
	m_newGame.setMnemonic('N');
	m_modSettings.setMnemonic('M');
	m_clearCurrentShip.setMnemonic('C');
	m_help.setMnemonic('H');
	m_about.setMnemonic('A');

	// set the action command
	m_newGame.setActionCommand("new");
	// These command strings must match the ones compared in MenuBarPanelListener, or the item does
	// nothing.
	m_modSettings.setActionCommand("settings");
	m_clearCurrentShip.setActionCommand("clearplacedship");
	m_help.setActionCommand("help");
	m_about.setActionCommand("about");

	// add items to the menus
	m_settingsMenu.add(m_newGame);
	m_settingsMenu.add(m_modSettings);
	m_settingsMenu.addSeparator();
	m_settingsMenu.add(m_clearCurrentShip);

	m_aboutMenu.add(m_help);
	m_aboutMenu.addSeparator();
	m_aboutMenu.add(m_about);

	// add the menus to the menu bar
	this.add(m_settingsMenu);
	this.add(m_aboutMenu);
    }

    /**
     * Enabled while ships are being placed and disabled once all are placed.
     */
    public void setClearShipEnabled(boolean enabled) {
	// pass the enabled boolean flag to the button to set its enabled status
	m_clearCurrentShip.setEnabled(enabled);
    }
}
