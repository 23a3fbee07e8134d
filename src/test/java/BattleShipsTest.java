/*
 * Drives each game job end to end on the Swing event thread. Before every test a new applet is
 * built and initialised. Squares are clicked by sending a mouse press to their centre, and menu
 * items are chosen by clicking them. Each modal dialog the game opens is answered by the shared
 * Dialogs timer, and the tests check its seen list of "title: message" strings in order. The two
 * boards are looked up afresh as the west and east parts of the content pane's BorderLayout, so a
 * board replaced by a new game or new settings is found on the next call.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// the game's jobs, through the applet as the stand-in viewer starts it
class BattleShipsTest {

	// the player's fleet, row and column of each square in placing order
	static final int[][] FLEET = { { 0, 0 }, { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 1, 0 }, { 1, 1 }, { 1, 2 },
			{ 1, 3 }, { 2, 0 }, { 2, 1 }, { 2, 2 }, { 3, 0 }, { 3, 1 }, { 3, 2 }, { 4, 0 }, { 4, 1 }, { 4, 3 },
			{ 4, 4 }, { 5, 0 }, { 5, 1 } };

	/**
	 * the timer starts when JUnit constructs the test object, before start runs, so the opening
	 * placing dialog is already recorded; stop must run after each test or earlier timers keep
	 * answering.
	 */
	Dialogs dialogs = new Dialogs();
	BattleShips game;

	@BeforeEach
	void start() throws Exception {
		// init builds Swing parts, so it runs on the event thread; a modal dialog it opens holds
		// this wait until the timer answers it.
		onEdt(() -> {
			game = new BattleShips();
			game.setStub(new AppletViewer(new JFrame()));
			game.init();
		});
	}

	@AfterEach
	void stop() {
		dialogs.stop();
	}

	@Test
	void startShowsBothBoardsAndTheComputersFleet() {
		// the default board is 6x6, so each board has 36 squares.
		assertEquals(36, squares(player()).size());
		assertEquals(36, squares(computer()).size());
		// 21 is the fleet's size, 5+4+3+3+2+2+2, the same count as FLEET.
		assertEquals(21, ships(computer()).size());
		assertEquals(List.of("Placing Ships: Place your BattleShip (5 locations)"), dialogs.seen);
	}

	@Test
	void placeTheFleet() throws Exception {
		click(player(), box(player(), 0, 0));
		click(player(), box(player(), 0, 1));
		// (2,5) does not extend the battleship begun at (0,0) and (0,1), so this square is
		// refused.
		click(player(), box(player(), 2, 5));
		assertTrue(last().startsWith("Non-Valid Ship Square: Can't place the ship there!"));
		for (int i = 2; i < FLEET.length; i++) {
			click(player(), box(player(), FLEET[i][0], FLEET[i][1]));
		}
		// subList(2, ...) skips the opening placing message and the refusal.
		assertEquals(List.of("Placing Ships: Now place your Cruiser (4 locations)",
				"Placing Ships: Now place your 1st Destroyer (3 locations)",
				"Placing Ships: Now place your 2nd Destroyer (3 locations)",
				"Placing Ships: Place your 1st Motor Torpedo Boat (2 locations)",
				"Placing Ships: Place your 2nd Motor Torpedo Boat (2 locations)",
				"Placing Ships: Place your 3rd Motor Torpedo Boat (2 locations)",
				"Placing Ships Finished: All ships placed! Fire at your opponent!"),
				dialogs.seen.subList(2, dialogs.seen.size()));
		assertEquals(21, ships(player()).size());

		// no more placing, and the computer's board takes a shot
		BoxLocation blank = box(player(), 5, 5);
		// once the fleet is placed, clicks on the player's board place nothing, so (5,5), which is
		// outside FLEET, stays blank.
		click(player(), blank);
		assertEquals(Board.blank, blank.getContents());
		click(computer(), box(computer(), 0, 0));
		// squares counts only squares still open to a shot, so one shot takes 36 to 35.
		assertEquals(35, squares(computer()).size());
	}

	@Test
	void clearCurrentShip() throws Exception {
		click(player(), box(player(), 0, 0));
		click(player(), box(player(), 0, 1));
		choose("Clear current ship");
		assertEquals(0, ships(player()).size());
		assertEquals("Placing Ships: You may now replace your BattleShip (5 locations)", last());

		placeFleet();
		assertFalse(item("Clear current ship").isEnabled());
	}

	@Test
	void fire() throws Exception {
		placeFleet();
		BoxLocation target = box(computer(), 0, 0);
		// the computer's ships are placed at random, so the expected result is worked out from
		// what (0,0) holds before the shot.
		int expected = target.getContents() == Board.blank ? Board.missed_shot : Board.hit_shot;
		click(computer(), target);
		assertEquals(expected, target.getContents());
		// the player's board also drops to 35, because each accepted shot is answered by one
		// computer shot.
		assertEquals(35, squares(player()).size());

		click(computer(), target);
		// the repeated shot draws no reply, so the player's board stays at 35.
		assertEquals("Non-Valid Shot: You can't shoot into this square. Try again!", last());
		assertEquals(35, squares(player()).size());
	}

	@Test
	void winAndLose() throws Exception {
		placeFleet();
		// the battleship first, so that the last ship sunk is a boat
		ArrayList ships = ships(computer());
		// sorting by content code keeps squares with the same code next to each other.
		ships.sort(Comparator.comparingInt(ship -> ((BoxLocation) ship).getContents()));
		for (Object ship : ships) {
			click(computer(), (BoxLocation) ship);
		}
		assertTrue(dialogs.seen.contains("Ship Sunk: Battleship Sunk!"));
		assertTrue(dialogs.seen.contains("Ship Sunk: MTB Sunk!"));
		assertEquals(List.of("Game Over: All Ships Sunk!",
				"Congratulations and Celebrations ...: You won this time. What about the next time?"),
				dialogs.seen.subList(dialogs.seen.size() - 2, dialogs.seen.size()));

		// the computer's shots can only hit when the rest of the player's board is shot
		choose("New Game");
		placeFleet();
		// shots made straight on the player's board fill all 15 blank squares, so every later
		// computer shot must land on one of the 21 ship squares.
		for (Object blank : player().getValidShotLocations().getListOfBlankBoxes()) {
			Point square = ((BoxLocation) blank).getReference();
			onEdt(() -> player().dealWithManualShot(square.x, square.y));
		}
		ArrayList targets = computer().getValidShotLocations().getListOfBlankBoxes();
		targets.addAll(ships(computer()));
		// targets lists the computer's 15 blanks first and its ships after them, so 21 clicks hit
		// only 6 ship squares while the computer hits all 21 of the player's.
		for (int i = 0; i < 21; i++) {
			click(computer(), (BoxLocation) targets.get(i));
		}
		assertEquals("Bad Luck! You LOST!!! Ha Ha Ha ...: Why not try something a little less taxing next time!",
				last());
	}

	@Test
	void newGame() throws Exception {
		placeFleet();
		Board old = computer();
		click(old, box(old, 0, 0));
		choose("New Game");

		// New Game puts a new Board object in the east slot.
		assertNotSame(old, computer());
		// all 36 squares of the player's board are blank again, so the old fleet is gone.
		assertEquals(36, player().getValidShotLocations().getListOfBlankBoxes().size());
		assertEquals(36, squares(computer()).size());
		assertEquals("Placing Ships: Place your BattleShip (5 locations)", last());
		BoxLocation first = box(player(), 3, 3);
		click(player(), first);
		// the first click after New Game places a battleship square again.
		assertEquals(Board.ship_battleship, first.getContents());
	}

	@Test
	void modifySettings() throws Exception {
		// options runs on the settings panel before the dialog is answered with OK.
		dialogs.options = panel -> {
			button(panel, "Medium Board (10x10)").doClick();
			button(panel, "Hard Science Degree").doClick();
		};
		choose("Modify Settings");
		assertEquals(100, squares(player()).size());
		assertEquals(100, squares(computer()).size());
		// difficulty is read from the private field by reflection.
		assertEquals(AIPlayer.HARD, field(field(game, "aiPlayer"), "difficulty"));

		dialogs.options = panel -> button(panel, "Large Board (15x15)").doClick();
		choose("Modify Settings");
		assertEquals(225, squares(player()).size());

		// out of range and not a number are refused, and the board stays small
		dialogs.options = panel -> {
			button(panel, "Custom Board (?x?)").doClick();
			customSize(panel, "4", "10");
			customSize(panel, "x", "10");
		};
		choose("Modify Settings");
		// each refused entry opens its own "Invalid Integer Range" dialog, so there are two.
		assertEquals(2, dialogs.seen.stream().filter(seen -> ((String) seen).startsWith("Invalid Integer Range")).count());
		assertEquals(36, squares(player()).size());

		Board before = player();
		// when the dialog is cancelled, the same player board stays in place.
		dialogs.choice = JOptionPane.CANCEL_OPTION;
		choose("Modify Settings");
		assertSame(before, player());
	}

	@Test
	void customBoardHasAcrossColumnsAndDownRows() throws Exception {
		dialogs.options = panel -> {
			button(panel, "Custom Board (?x?)").doClick();
			// "10" across and "5" down give 10 distinct top-left x values and 5 distinct y values
			// on each board.
			customSize(panel, "10", "5");
		};
		choose("Modify Settings");
		for (Board board : new Board[] { player(), computer() }) {
			HashSet columns = new HashSet();
			HashSet rows = new HashSet();
			for (Object box : squares(board)) {
				columns.add(((BoxLocation) box).getTopLeftBoundaryPoint().x);
				rows.add(((BoxLocation) box).getTopLeftBoundaryPoint().y);
			}
			assertEquals(10, columns.size());
			assertEquals(5, rows.size());
		}
	}

	@Test
	void help() throws Exception {
		choose("Help");
		// the help message's text comes out empty after trimming, so only the title and separator
		// remain.
		assertEquals("BattleShips Help File: ", last());
	}

	@Test
	void about() throws Exception {
		choose("About ...");
		assertTrue(last().startsWith("BattleShips Applet Version 1.0: "));
		assertTrue(last().contains("Version: 1.0"));
	}

	void placeFleet() throws Exception {
		for (int[] square : FLEET) {
			click(player(), box(player(), square[0], square[1]));
		}
	}

	Board player() {
		return (Board) ((BorderLayout) game.getContentPane().getLayout()).getLayoutComponent(BorderLayout.WEST);
	}

	Board computer() {
		return (Board) ((BorderLayout) game.getContentPane().getLayout()).getLayoutComponent(BorderLayout.EAST);
	}

	String last() {
		return (String) dialogs.seen.get(dialogs.seen.size() - 1);
	}

	// the squares of the board that can still be shot at
	static ArrayList squares(Board board) {
		// getListOfAllBoxes is read from the valid-shot list.
		return board.getValidShotLocations().getListOfAllBoxes();
	}

	static ArrayList ships(Board board) {
		ArrayList ships = new ArrayList();
		for (Object box : squares(board)) {
			// ship codes are those at or above ship_battleship, so blank and shot squares are left
			// out.
			if (((BoxLocation) box).getContents() >= Board.ship_battleship) {
				ships.add(box);
			}
		}
		return ships;
	}

	static BoxLocation box(Board board, int row, int column) {
		// the Point holds the square's row and column reference, not screen coordinates.
		return board.getValidShotLocations().getBoxLocation(new Point(row, column));
	}

	static void click(Board board, BoxLocation box) throws Exception {
		Point tl = box.getTopLeftBoundaryPoint();
		Point br = box.getBottomRightBoundaryPoint();
		// only a press is sent, at the square's midpoint; corners (0,0) and (40,40) give (20,20).
		onEdt(() -> board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, 0, 0, (tl.x + br.x) / 2,
				(tl.y + br.y) / 2, 1, false)));
	}

	JMenuItem item(String text) {
		for (Component menu : game.getJMenuBar().getComponents()) {
			for (Component item : ((JMenu) menu).getMenuComponents()) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(text)) {
					return (JMenuItem) item;
				}
			}
		}
		// an unknown text returns null, so choose and the isEnabled check fail with a
		// NullPointerException.
		return null;
	}

	void choose(String text) throws Exception {
		onEdt(() -> item(text).doClick());
	}

	static AbstractButton button(Container panel, String text) {
		for (Component part : panel.getComponents()) {
			if (part instanceof AbstractButton && ((AbstractButton) part).getText().equals(text)) {
				return (AbstractButton) part;
			}
			// nested containers are searched depth first, and the first match wins.
			AbstractButton found = part instanceof Container ? button((Container) part, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	// fills in the custom size and ticks Set Board
	static void customSize(OptionsPanel panel, String across, String down) {
		// the two text fields are found by position among the Set Board button's siblings, at
		// indexes 2 and 4.
		AbstractButton setBoard = button(panel, "Set Board");
		((JTextField) setBoard.getParent().getComponent(2)).setText(across);
		((JTextField) setBoard.getParent().getComponent(4)).setText(down);
		setBoard.doClick();
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, not at its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void onEdt(Runnable action) throws Exception {
		// an error thrown in the action comes back wrapped in InvocationTargetException, so failed
		// assertions inside still fail the test.
		SwingUtilities.invokeAndWait(action);
	}
}
