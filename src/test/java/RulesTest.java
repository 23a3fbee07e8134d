/*
 * Checks the rules directly on 6x6 boards and an AIPlayer, without the applet. It covers where the
 * computer aims after a hit and after a sinking, and how manual shots count hits, refuse repeats
 * and sink a ship. It also checks which neighbours a square has at a corner and an edge. Only the
 * shot test opens dialogs, so it alone runs a Dialogs timer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

// the rules that the jobs rest on: the computer's aim, the shots, the neighbour lists
class RulesTest {

	@Test
	void computerShootsNextToItsLastHitUntilTheShipSinksThenDiagonally() {
		Board target = new Board(6, 6, true, null);
		AIPlayer computer = new AIPlayer(AIPlayer.HARD, 6, 6, null);
		ArrayList centre = new ArrayList();
		// a list holding only (2,2) makes the first shot land there.
		centre.add(target.getValidShotLocations().getBoxLocation(new Point(2, 2)));
		BoxLocation first = computer.getShot(new BoxLocationsList(centre));
		first.setContents(Board.hit_shot);
		// reporting a hit that did not sink makes the next shot aim next to it.
		computer.setLastShotDetails(true, false);

		BoxLocation second = shoot(computer, target, false, false);
		assertEquals(1, distance(first, second));
		// the third shot is reported as sinking the ship, so the fourth is checked only against
		// the third.
		BoxLocation third = shoot(computer, target, true, true);
		assertEquals(1, distance(first, third));
		BoxLocation fourth = shoot(computer, target, false, false);
		assertEquals(1, Math.abs(third.getReference().x - fourth.getReference().x));
		assertEquals(1, Math.abs(third.getReference().y - fourth.getReference().y));
	}

	@Test
	void shotsHitMissRepeatAndSink() throws Exception {
		Dialogs dialogs = new Dialogs();
		Board board = new Board(6, 6, true, null);
		// a motor torpedo boat covers two squares, so ships(board) has exactly two entries.
		board.placeRandomShip(Board.ship_mtb1);
		Point first = ((BoxLocation) BattleShipsTest.ships(board).get(0)).getReference();
		Point second = ((BoxLocation) BattleShipsTest.ships(board).get(1)).getReference();
		Point blank = ((BoxLocation) board.getValidShotLocations().getListOfBlankBoxes().get(0)).getReference();
		// the finally block stops the timer even when an assertion fails.
		try {
			BattleShipsTest.onEdt(() -> {
				// true means the shot was accepted.
				assertTrue(board.dealWithManualShot(first.x, first.y));
				assertTrue(board.lastShotHitShip() && !board.lastShotSunkShip());
				// a repeated shot is refused and does not count towards sinking
				assertFalse(board.dealWithManualShot(first.x, first.y));
				assertTrue(board.dealWithManualShot(blank.x, blank.y));
				assertFalse(board.lastShotHitShip());
				assertTrue(board.dealWithManualShot(second.x, second.y));
				// the boat sinks on its second distinct square, which shows the refused repeat was
				// not counted.
				assertTrue(board.lastShotSunkShip());
			});
		} finally {
			dialogs.stop();
		}
		// hits and misses open no dialog; only the sinking does.
		assertEquals(List.of("Ship Sunk: MTB Sunk!"), dialogs.seen);
	}

	@Test
	void neighbourListsStopAtTheBoardsEdges() {
		BoxLocationsList grid = new Board(6, 6, true, null).getValidShotLocations();
		BoxLocation corner = grid.getBoxLocation(new Point(0, 0));
		// the corner has two orthogonal neighbours and one diagonal one.
		assertEquals(Set.of(new Point(0, 1), new Point(1, 0)), references(grid.getSurroundingBoxes(corner)));
		assertEquals(Set.of(new Point(1, 1)), references(grid.getSurroundingDiagonalBoxes(corner)));
		BoxLocation edge = grid.getBoxLocation(new Point(5, 3));
		assertEquals(Set.of(new Point(4, 3), new Point(5, 2), new Point(5, 4)),
				references(grid.getSurroundingBoxes(edge)));
		assertEquals(Set.of(new Point(4, 2), new Point(4, 4)), references(grid.getSurroundingDiagonalBoxes(edge)));

		// shot squares can't be shot again, ship squares can
		grid.getBoxLocation(new Point(0, 1)).setContents(Board.missed_shot);
		grid.getBoxLocation(new Point(1, 0)).setContents(Board.hit_shot);
		grid.getBoxLocation(new Point(1, 1)).setContents(Board.ship_cruiser);
		// the targetable list drops shot squares but keeps ship squares, so (1,1) is still a
		// diagonal neighbour.
		assertEquals(Set.of(new Point(1, 1)), references(new BoxLocationsList(grid.getListOfTargetableBoxes())
				.getSurroundingDiagonalBoxes(corner)));
		// two shot squares leave 36 - 2 = 34 targetable.
		assertEquals(34, grid.getListOfTargetableBoxes().size());
	}

	// shoots where the computer aims and tells it what the shot did
	static BoxLocation shoot(AIPlayer computer, Board target, boolean hit, boolean sunk) {
		// getShot only picks a square, so the test marks it and reports the result itself.
		BoxLocation shot = computer.getShot(target.getValidShotLocations());
		shot.setContents(hit ? Board.hit_shot : Board.missed_shot);
		computer.setLastShotDetails(hit, sunk);
		return shot;
	}

	static int distance(BoxLocation one, BoxLocation other) {
		return Math.abs(one.getReference().x - other.getReference().x)
				+ Math.abs(one.getReference().y - other.getReference().y);
	}

	static Set references(ArrayList boxes) {
		HashSet references = new HashSet();
		for (Object box : boxes) {
			references.add(((BoxLocation) box).getReference());
		}
		return references;
	}
}
