/**
 * Keeps the board size and the game; each getPlayersBoard call builds a new Board, so repeated
 * calls never share one.
 */
public class HumanPlayer extends Player {

	// general variables
	private BattleShips parent = null;
	private int across = 6;
	private int down = 6;

	public HumanPlayer(int boardX, int boardY, BattleShips parent) {
		across = boardX;
		down = boardY;

		this.parent = parent;
	}

	public Board getPlayersBoard() {
		return new Board(across, down, true, parent);
	}
}
