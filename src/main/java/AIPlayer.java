import java.util.ArrayList;
import java.util.Random;

/**
 * Computer opponent: owns its own board and chooses shots on the human's board. Medium and hard
 * play remember the last shots to follow up a hit.
 */
public class AIPlayer extends Player {

	// the skill level constants
	public static int EASY = 0;
	public static int MEDIUM = 1;
	public static int HARD = 2;

	// general variables
	private BattleShips parent = null;
	private int across = 6;
	private int down = 6;
	private int difficulty = AIPlayer.EASY; // easy by default;
	private Random randNum = new Random();

	// details of the previous shots, used by the medium and hard levels
	// to decide where to shoot next
	private boolean lastShotHit = false;
	private boolean newShipStruck = false;
	private BoxLocation lastHitShotAt = null;
	private BoxLocation firstHitShotAt = null;
	private boolean lastShotSunkShip = false;
	private BoxLocation lastShotAt = null;
	private Board board = null;

	/**
	 * Any skill level outside EASY..HARD falls back to EASY, so difficulty always holds one of the
	 * three levels.
	 */
	public AIPlayer(int skillLevel, int boardX, int boardY, BattleShips parent) {
		// make sure that the difficulty level is sensible
		if (skillLevel < EASY || skillLevel > HARD) {
			difficulty = EASY;
		} else {
			difficulty = skillLevel;
		}

		across = boardX;
		down = boardY;

		this.parent = parent;

		// create the computer's own board and set up the computers ships
		board = new Board(across, down, false, parent);
		// The board must exist before this call, because ship placement works on it.
		setUpShips();
	}

	private void setUpShips() {
		// for the easy and medium players randomly place the ships on their
		// board
		if (difficulty == EASY || difficulty == MEDIUM) {
			setUpShipsRandomly();
		} else if (difficulty == HARD) {
			// Hard places its ships spaced out; easy and medium place them anywhere at random.
			setUpShipsSpacedOut();
		}
	}

	private void setUpShipsRandomly() {
		board.placeRandomShip(Board.ship_battleship);
		board.placeRandomShip(Board.ship_cruiser);
		board.placeRandomShip(Board.ship_destroyer1);
		board.placeRandomShip(Board.ship_destroyer2);
		board.placeRandomShip(Board.ship_mtb1);
		board.placeRandomShip(Board.ship_mtb2);
		board.placeRandomShip(Board.ship_mtb3);
	}

	private void setUpShipsSpacedOut() {
		board.placeSpacedRandomShip(Board.ship_battleship);
		board.placeSpacedRandomShip(Board.ship_cruiser);
		board.placeSpacedRandomShip(Board.ship_destroyer1);
		board.placeSpacedRandomShip(Board.ship_destroyer2);
		board.placeSpacedRandomShip(Board.ship_mtb1);
		board.placeSpacedRandomShip(Board.ship_mtb2);
		board.placeSpacedRandomShip(Board.ship_mtb3);
	}

	/**
	 * The list of targetable boxes must not be empty, since nextInt throws when its bound is zero.
	 * The random index is drawn once and reused by every random fallback below.
	 */
	public BoxLocation getShot(BoxLocationsList targetableShots) {
		// get a list of the boxes that are ready to be shot at
		ArrayList targetable = targetableShots.getListOfTargetableBoxes();

		// get a random box from the list of boxes
		// from 0 - list max size
		int randomInt = randNum.nextInt(targetable.size());

		// the easy level always shoots randomly from the list of targetable
		// squares
		if (difficulty == EASY) {
			// shoot at a random box
			BoxLocation toShoot = (BoxLocation) targetable.get(randomInt);
			lastShotAt = toShoot;
			return toShoot;
		}

		// the other levels check if there is a known ship
		// on the board and then shoot at the adjacent boxes, if the ship is in
		// the process of being shot
		if ((lastShotHit && !lastShotSunkShip)
				|| (firstHitShotAt != null && !lastShotSunkShip)) {
			// This branch is entered while a struck ship is still afloat: the last shot hit
			// without sinking, or a first hit on it is still remembered. lastHitShotAt is always
			// set whenever firstHitShotAt is set.
			BoxLocation selectedBox = null;
			ArrayList surroundingBoxes = null;

			// if the last shot hit we look around it, otherwise we look
			// around the last shot that did hit
			if (lastShotHit) {
				// Neighbours come from the whole board list, whatever their contents.
				surroundingBoxes = targetableShots
						.getSurroundingBoxes(lastShotAt);
			} else {
				surroundingBoxes = targetableShots
						.getSurroundingBoxes(lastHitShotAt);
			}

			// if there is nothing around that shot then we go back to the
			// first hit on this ship and look around that instead
			if (surroundingBoxes.isEmpty()) {
				surroundingBoxes = targetableShots
						.getSurroundingBoxes(firstHitShotAt);
			}
			// if we still have no boxes to check then we shoot at a random
			// box
			if (surroundingBoxes.isEmpty()) {
				// Every path that returns a box records it in lastShotAt, because
				// setLastShotDetails reads it after the shot lands.
				BoxLocation toShoot = (BoxLocation) targetable.get(randomInt);
				lastShotAt = toShoot;
				return toShoot;
			}

			// get a random index from the surroundingBoxes list to shoot at
			selectedBox = (BoxLocation) surroundingBoxes.get(randNum
					.nextInt(surroundingBoxes.size()));

			lastShotAt = selectedBox;
			return selectedBox;
		}

		if (difficulty == MEDIUM) {
			// shoot at a random box
			BoxLocation toShoot = (BoxLocation) targetable.get(randomInt);
			lastShotAt = toShoot;
			return toShoot;
		}

		// the hard level shoots at the boxes diagonal to its last shot
		if (difficulty == HARD) {
			// The diagonal walk starts from the last shot, hit or miss. Example: from (2,2) the
			// candidates are (1,1), (3,1), (1,3) and (3,3); from corner (0,0) only (1,1).
			BoxLocation toShoot = null;

			// The first hard shot of a game has no previous shot, so it is random.
			if (lastShotAt == null) {
				toShoot = (BoxLocation) targetable.get(randomInt);
				lastShotAt = toShoot;
				return toShoot;
			} else {
				// if there are no diagonal boxes we fall back to a random
				// targetable box
				ArrayList surroundingBoxes = null;

				surroundingBoxes = targetableShots
						.getSurroundingDiagonalBoxes(lastShotAt);

				if (surroundingBoxes.isEmpty()) {
					toShoot = (BoxLocation) targetable.get(randomInt);
					lastShotAt = toShoot;
					return toShoot;
				}

				// get a random index from the surroundingBoxes list to shoot at
				toShoot = (BoxLocation) surroundingBoxes.get(randNum
						.nextInt(surroundingBoxes.size()));
				lastShotAt = toShoot;
				return toShoot;
			}
		}

		// if for some reason no action has been taken and we have not returned
		// the return null
		return null;
	}

	/**
	 * Must be called after every getShot, since it tags lastShotAt as the first or latest hit.
	 */
	public void setLastShotDetails(boolean hitSomething, boolean sunkAShip) {
		lastShotHit = hitSomething;
		lastShotSunkShip = sunkAShip;

		// if we have no first hit stored and we have hit a ship then this
		// will be the first hit
		// we need to store this since there is a possibility that all adjacent
		// squares have been shot
		// and we need to be able to go back to where we started and shoot in
		// another direction.
		if (firstHitShotAt == null && lastShotHit) {
			// This runs before the sink check, so a shot that hits and sinks at once still clears
			// firstHitShotAt below.
			newShipStruck = true;
			firstHitShotAt = lastShotAt;
		}

		// If we have hit a ship then we need to note the details so that next
		// time we come around
		// we can remember which square to base our next shot at
		if (lastShotHit && !lastShotSunkShip) {
			lastHitShotAt = lastShotAt;
		}
		// if we have sunk the ship then the next hit will be a new ship so we
		// reset the flag to false and forget the first hit.
		else if (lastShotSunkShip) {
			// Clearing firstHitShotAt ends the follow-up, and the next shot falls back to the
			// level's normal choice.
			newShipStruck = false;
			lastHitShotAt = lastShotAt;
			firstHitShotAt = null;
		}
	}

	public Board getPlayersBoard() {
		return board;
	}
}
