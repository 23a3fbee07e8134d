/**
 * Base type for players; each subclass supplies its own board.
 */
public abstract class Player {
    
    /**
     * Returns the board that the player is on
     * 
     * @return      Board - board that the player is on
     */
    public abstract Board getPlayersBoard();
}
