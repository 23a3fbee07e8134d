/*
 * Runs a Swing panel that holds a grid of BoxLocation cells, each carrying an int contents code,
 * and manages one player's fleet on it. The constructors size the grid and fill listOfLocations
 * with blank cells. Ships then go in either by clicks (dealWithShipPlacementMouseClick /
 * dealWithManualShipPlacement → processShipPlacement, in a fixed ship order) or by placeRandomShip
 * / placeSpacedRandomShip. Shots enter through dealWithShotMouseClick / dealWithManualShot →
 * processShot, which updates the per-ship hit counters and raises dialogs. paintComponent redraws
 * every cell from its contents code, hiding ship cells unless visibilityStatus is set. The parent
 * BattleShips is called when the last ship is placed and when firing finishes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Cell codes 0 to 2 mark blank, missed and hit cells, and 11 to 17 mark individual ships;
 * processShot relies on every ship code being at least ship_battleship and every non-ship code
 * being below it.
 */
public class Board extends JPanel {

  // board sizes

  public static final int small = 0;
  /**
   * Size selectors for the first constructor; any value other than medium or large, including
   * small, gives the 6x6 grid.
   */
  public static final int medium = 1;
  public static final int large = 2;

  /**
   * Grid dimensions, fixed by the constructor before createBlankBoardArray divides the panel size
   * by them.
   */
  private int actualBoxesAcross = 0;
  private int actualBoxesDown = 0;

  private static final int smallBoxesAcross = 6;
  private static final int smallBoxesDown = 6;

  private static final int mediumBoxesAcross = 10;
  private static final int mediumBoxesDown = 10;

  private static final int largeBoxesAcross = 15;
  private static final int largeBoxesDown = 15;

  /**
   * When false, paintComponent draws ship cells as plain black outlines, so the fleet is hidden
   * (an opponent's board).
   */
  private boolean visibilityStatus = false;

  /**
   * Every cell of the grid; paint, placement and shot lookups all go through this list, and
   * setUpShipLocations can replace it whole.
   */
  private BoxLocationsList listOfLocations = new BoxLocationsList();

  /**
   * Non-ship cell states; a blank cell can become a missed_shot, a ship cell becomes a hit_shot.
   */
  public static final int blank = 0;
  public static final int missed_shot = 1;
  public static final int hit_shot = 2;

  /**
   * Each ship instance has its own code, so the two destroyers and three motor torpedo boats can
   * be cleared, counted and sunk separately.
   */
  public static final int ship_battleship = 11;
  public static final int ship_cruiser = 12;
  public static final int ship_destroyer1 = 13;
  public static final int ship_destroyer2 = 14;
  public static final int ship_mtb1 = 15;
  public static final int ship_mtb2 = 16;
  public static final int ship_mtb3 = 17;

  /**
   * Cells per ship; the fleet totals 5 + 4 + 3 + 3 + 2 + 2 + 2 = 21 cells, which fits even the 5x5
   * minimum grid.
   */
  private static final int battleship_length = 5;
  private static final int cruiser_length = 4;
  private static final int destroyer_length = 3;
  private static final int mtb_length = 2;

  // "statuses"
  private int battleShipsBoxesPlaced = 0;
  /**
   * Cells placed so far per ship; manual placement moves on to the next ship only after a counter
   * reaches its length, and allShipsPlaced compares all seven against their lengths.
   */
  private int cruiserShipsBoxesPlaced = 0;
  private int destroyer1ShipsBoxesPlaced = 0;
  private int destroyer2ShipsBoxesPlaced = 0;
  private int mtb1ShipsBoxesPlaced = 0;
  private int mtb2ShipsBoxesPlaced = 0;
  private int mtb3ShipsBoxesPlaced = 0;


  /**
   * Remaining unhit cells per ship, starting at its length; processShot reports a sink when one
   * reaches exactly 0 and then pushes it to -1, so allShipsSunk tests for <= 0.
   */
  private int battleshipStatus = battleship_length;
  private int cruiserStatus = cruiser_length;
  private int destroyer1Status = destroyer_length;
  private int destroyer2Status = destroyer_length;
  private int mtb1Status = mtb_length;
  private int mtb2Status = mtb_length;
  private int mtb3Status = mtb_length;

  /**
   * Results of the most recent shot, cleared at the start of every processShot call and read back
   * through lastShotHitShip() and lastShotSunkShip().
   */
  private boolean lastShotSunkShip = false;
  private boolean lastShotHitShip = false;
  private String lastShipSunk = null;

  /**
   * Most recently placed ship cell; it is the anchor for the adjacency check and tells
   * resetCurrentShipPlacement which ship to undo.
   */
  private BoxLocation lastShipPlacedBox = null;

  /**
   * Receives allShipsPlaced() when the last boat is complete and makeComputerPlayerMove() from
   * finishedFiring().
   */
  private BattleShips parent = null;

  public Board(int size, boolean visibilityStatus, BattleShips parent) {
    super();

    // The cell sizes are derived from this preferred size, so it must be set before
    // createBlankBoardArray runs.
    this.setSize(300, 300);
    this.setPreferredSize(new Dimension(300, 300));

    this.visibilityStatus = visibilityStatus;

    this.parent = parent;

    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    // Chooses preset dimensions: large is 15x15, medium 10x10, anything else 6x6.
    if (size == large) {
      actualBoxesAcross = largeBoxesAcross;
      actualBoxesDown = largeBoxesDown;
    } else if (size == medium) {
      actualBoxesAcross = mediumBoxesAcross;
      actualBoxesDown = mediumBoxesDown;
    } else {
      actualBoxesAcross = smallBoxesAcross;
      actualBoxesDown = smallBoxesDown;
    }

    createBlankBoardArray();
  }

  /**
   * Builds a board with custom dimensions, clamping each to 5..20; for example 25 becomes 20, 3
   * becomes 5 and 12 stays 12.
   */
  public Board(int boxesAcross, int boxesDown, boolean visibilityStatus, BattleShips parent) {
    super();

    this.setSize(300, 300);
    this.setPreferredSize(new Dimension(300, 300));

    this.visibilityStatus = visibilityStatus;

    this.parent = parent;

    this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    if (boxesAcross > 20) {
      this.actualBoxesAcross = 20;
    } else if (boxesAcross < 5) {
      this.actualBoxesAcross = 5;
    } else {
      this.actualBoxesAcross = boxesAcross;
    }

    if (boxesDown > 20) {
      this.actualBoxesDown = 20;
    } else if (boxesDown < 5) {
      this.actualBoxesDown = 5;
    } else {
      this.actualBoxesDown = boxesDown;
    }
    
    createBlankBoardArray();
  }

  /**
   * Cell sizes use integer division, so for 15 across each cell is 300/15 = 20 px, but for 7
   * across each is 42 px and the grid covers only 294 px, leaving a strip where mouse lookups find
   * no cell.
   */
  private void createBlankBoardArray() {
    // fills the list with blank boxes sized to fit the panel
    int boxWidth = getPreferredSize().width / actualBoxesAcross;
    int boxHeight = getPreferredSize().height / actualBoxesDown;

    // Outer loop is rows (i), inner loop columns (j), so cells are added row by row.
    for (int i = 0; i < actualBoxesDown; i++) {
      for (int j = 0; j < actualBoxesAcross; j++) {
        // Pixel bounds of cell (i, j); with 20 px cells, row 2 column 3 spans x 60..80 and y
        // 40..60.
        int leftX = boxWidth * j;
        int rightX = boxWidth * j + boxWidth;
        int topY = boxHeight * i;
        int bottomY = boxHeight * i + boxHeight;
        Point tlPoint = new Point(leftX, topY);
        Point brPoint = new Point(rightX, bottomY);
        // The reference point is (row, column), so its x holds the row index; boxNearLastLocation
        // and the manual lookups compare against it.
        BoxLocation boxLoc = new BoxLocation(tlPoint, brPoint, new Point(i, j), Board.blank);
        listOfLocations.addBoxLocationToList(boxLoc);
      }
    }
  }

  /**
   * Hands the turn to the parent so the computer player can fire.
   */
  public void finishedFiring() {
     parent.makeComputerPlayerMove();
  }

  
  public boolean isShipsLocationsVisible() {
    return visibilityStatus;
  }

  public void setShipsLocationsVisible(boolean newStatus) {
    visibilityStatus = newStatus;
  }

  /**
   * True only when the candidate cell shares a row or column with the last placed cell and differs
   * by one in the other index; no diagonals, and false when nothing has been placed yet. Example:
   * last (2,3), candidate (2,4) gives true, (3,4) gives false. Only the last cell is compared, not
   * the whole ship.
   */
  public boolean boxNearLastLocation(BoxLocation current) {
    // checks whether the box is directly next to the last placed box (no diagonals)
    if (lastShipPlacedBox != null) {
      Point curLoc = current.getReference();
      Point lastLoc = lastShipPlacedBox.getReference();
      int curX = curLoc.x;
      int curY = curLoc.y;
      int lastX = lastLoc.x;
      int lastY = lastLoc.y;
      if ( ( (curX + 1 == lastX) && (curY == lastY)) ||
          ( (curX - 1 == lastX) && (curY == lastY)) ||
          ( (curX == lastX) && (curY - 1 == lastY)) ||
          ( (curX == lastX) && (curY + 1 == lastY))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Swaps in a prepared list of cells; the placed and status counters are left untouched.
   */
  public void setUpShipLocations(BoxLocationsList boxLocList) {
    listOfLocations = boxLocList;
  }

  /**
   * Undoes the ship that lastShipPlacedBox belongs to: its placed counter goes to 0 and its cells
   * go back to blank. Because processShipPlacement gives each click to the first ship whose
   * counter is below its length, the next clicks rebuild this same ship. Does nothing when no cell
   * has been placed since the last reset.
   */
  public void resetCurrentShipPlacement() {
    // deletes and blanks out the last ship placed, so that the player can replace it, then
    // brings up the appropriate popup to tell them what to place
    if (lastShipPlacedBox != null) {
      String shipName = null;
      int shipLength = 0;

      // what kind of ship is it?
      int shipType = lastShipPlacedBox.getContents();

      if (shipType == Board.ship_battleship) {
        battleShipsBoxesPlaced = 0;
        shipName = "BattleShip";
        shipLength = Board.battleship_length;
      } else if (shipType == Board.ship_cruiser) {
        cruiserShipsBoxesPlaced = 0;
        shipName = "Cruiser";
        shipLength = Board.cruiser_length;
      } else if (shipType == Board.ship_destroyer1) {
        destroyer1ShipsBoxesPlaced = 0;
        shipName = "1st Destroyer";
        shipLength = Board.destroyer_length;
      } else if (shipType == Board.ship_destroyer2) {
        destroyer2ShipsBoxesPlaced = 0;
        shipName = "2nd Destroyer";
        shipLength = Board.destroyer_length;
      } else if (shipType == Board.ship_mtb1) {
        mtb1ShipsBoxesPlaced = 0;
        shipName = "1st Motor Torpedo Boat";
        shipLength = Board.mtb_length;
      } else if (shipType == Board.ship_mtb2) {
        mtb2ShipsBoxesPlaced = 0;
        shipName = "2nd Motor Torpedo Boat";
        shipLength = Board.mtb_length;
      } else if (shipType == Board.ship_mtb3) {
        mtb3ShipsBoxesPlaced = 0;
        shipName = "3rd Motor Torpedo Boat";
        shipLength = Board.mtb_length;
      }

      // take all boxlocations with that ship type and reset them to blank
      clearAllShips(shipType);
      // Cleared so the first new cell of the ship is not held to adjacency with a cell that no
      // longer exists.
      lastShipPlacedBox = null;
      // Repaints before the modal dialog so the cleared cells are already shown behind it.
      this.validate();
      this.repaint();

      // display the placement box
      JOptionPane.showMessageDialog(this, new JLabel("You may now replace your " + shipName + " (" + shipLength + " locations)"), "Placing Ships",
                                    JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /**
   * Sets every cell holding the given code back to blank; cells with other codes, including hits
   * and misses, are left as they are.
   */
  private void clearAllShips(int shipType) {
    // go through the arraylist of boxlocations, check their contents, and remove any that match
    // the ship type that was already passed in; reset those boxlocations to blank

    ListIterator it = listOfLocations.getListOfAllBoxes().listIterator();
    while (it.hasNext()) {
      BoxLocation cur = (BoxLocation) it.next();
      if (cur.getContents() == shipType) {
        cur.setContents(Board.blank);
      }
    }
  }

  /**
   * Converts a pixel position to a cell; false when the point lies in no cell, for example the
   * leftover strip of an uneven grid.
   */
  public boolean dealWithShipPlacementMouseClick(Point origin) {
    BoxLocation loc = listOfLocations.getBoxLocationContainingPoint(origin);
    if (loc != null) {
      return processShipPlacement(loc);
    }
    return false;
  }

  /**
   * Places a ship as a random walk: the first cell is drawn from all blank cells, and each later
   * cell from the blanks getSurroundingBlankBoxes returns for the cell just placed. When that set
   * is empty before the ship is complete, the partial ship is erased and the walk restarts. There
   * must be at least one blank cell, since Random.nextInt(0) throws IllegalArgumentException.
   */
  public void placeRandomShip(int shipType) {
    int length = 0;
    int shipsCounter = 0;

    if (shipType == ship_battleship) {
      length = battleship_length;
    } else if (shipType == ship_cruiser) {
      length = cruiser_length;
    } else if (shipType == ship_destroyer1 || shipType == ship_destroyer2) {
      length = destroyer_length;
    } else if (shipType == ship_mtb1 || shipType == ship_mtb2 || shipType == ship_mtb3) {
      length = mtb_length;
    }

      ArrayList blanks = listOfLocations.getListOfBlankBoxes();
      
      Random rand = new Random();
      
      for (int i =0; i < length; i++) {

        int randInt = rand.nextInt(blanks.size());        
        BoxLocation current = ((BoxLocation)blanks.get(randInt));
        current.setContents(shipType);
        shipsCounter++;
        lastShipPlacedBox = current;        
        
        blanks = listOfLocations.getSurroundingBlankBoxes(current);
        
        // Once the last cell is placed (shipsCounter == length) an empty neighbourhood no longer
        // matters, so a finished ship is kept.
        if ((blanks.isEmpty())&&(i<length)&&(shipsCounter!=length)) {
          // demolish, start over
          System.out.println("can't complete i = "+i+", shipsCounter = "+shipsCounter+", shipLength="+length);
          clearAllShips(shipType);
          // Set to -1 because the loop's i++ brings it back to 0 for a fresh first cell.
          i=-1;
          shipsCounter = 0;
          lastShipPlacedBox = null;
          // A restart draws the first cell from the whole board again rather than from the dead
          // end's neighbours.
          blanks = listOfLocations.getListOfBlankBoxes();
        }
    
      }
  
    // Stores the count, which equals length after the loop, so allShipsPlaced and
    // processShipPlacement treat this ship as complete.
    if (shipType == ship_battleship) {
      battleShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_cruiser) {
      cruiserShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_destroyer1) {
      destroyer1ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_destroyer2) {
      destroyer2ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb1) {
      mtb1ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb2) {
      mtb2ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb3) {
      mtb3ShipsBoxesPlaced = shipsCounter;
    }    
  }

  /**
   * Same random walk as placeRandomShip, with one more restart rule: while attemptsCounter is at
   * most 3, a cell with three or fewer surrounding blanks also erases the ship and starts over,
   * steering ships away from crowded areas. Both kinds of restart increment attemptsCounter, so
   * once it reaches 4 crowded cells are accepted; dead-end restarts before the last cell continue
   * without limit.
   */
  public void placeSpacedRandomShip(int shipType) {
    int length = 0;
    int shipsCounter = 0;
    int attemptsCounter = 0;
    
    if (shipType == ship_battleship) {
      length = battleship_length;
    } else if (shipType == ship_cruiser) {
      length = cruiser_length;
    } else if (shipType == ship_destroyer1 || shipType == ship_destroyer2) {
      length = destroyer_length;
    } else if (shipType == ship_mtb1 || shipType == ship_mtb2 || shipType == ship_mtb3) {
      length = mtb_length;
    }

      ArrayList blanks = listOfLocations.getListOfBlankBoxes();
      
      Random rand = new Random();
      
      for (int i =0; i < length; i++) {

        int randInt = rand.nextInt(blanks.size());
        
        BoxLocation current = ((BoxLocation)blanks.get(randInt));
        current.setContents(shipType);
    
        shipsCounter++;
        lastShipPlacedBox = current;
        
        blanks = listOfLocations.getSurroundingBlankBoxes(current);
        
        if ((blanks.isEmpty())&&(i<length)&&(shipsCounter!=length)) {
          // demolish, start over
          attemptsCounter++;
          clearAllShips(shipType);
          i=-1;
          shipsCounter = 0;
          lastShipPlacedBox = null;
          blanks = listOfLocations.getListOfBlankBoxes();
        } else if (blanks.size() <=3 && attemptsCounter <= 3) {
        	// too crowded, start over (a few times at most)
          attemptsCounter++;
          clearAllShips(shipType);
          i=-1;
          shipsCounter = 0;
          lastShipPlacedBox = null;
          blanks = listOfLocations.getListOfBlankBoxes();
        }
    
      }
  
    if (shipType == ship_battleship) {
      battleShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_cruiser) {
      cruiserShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_destroyer1) {
      destroyer1ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_destroyer2) {
      destroyer2ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb1) {
      mtb1ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb2) {
      mtb2ShipsBoxesPlaced = shipsCounter;
    } else if (shipType == ship_mtb3) {
      mtb3ShipsBoxesPlaced = shipsCounter;
    }    
  }
  
  /**
   * Looks the cell up by its reference point, which createBlankBoardArray sets to (row, column),
   * then applies the same rules as a mouse placement.
   */
  public boolean dealWithManualShipPlacement(int boxX, int boxY) {
    BoxLocation loc = listOfLocations.getBoxLocation(new Point(boxX, boxY));
    if (loc != null) {
      return processShipPlacement(loc);
    }
    return false;
  }

  /**
   * Gives the cell to the first ship, in the order battleship, cruiser, 1st and 2nd destroyer,
   * then the three boats, whose placed counter is below its length. That ship's first cell may go
   * on any blank cell; each later cell must be orthogonally next to the last one placed, otherwise
   * nothing changes and false is returned. Example: battleship done, cruiser has 2 cells ending at
   * (4,1): (4,2) becomes cruiser cell 3 and returns true, (0,0) returns false.
   */
  private boolean processShipPlacement(BoxLocation loc) {
    if (loc != null) {
      // Occupied cells, including hits, misses and other ships, are never overwritten.
      if (loc.getContents() != Board.blank) {
        return false;
      }

      if (battleShipsBoxesPlaced < Board.battleship_length) {
        if (battleShipsBoxesPlaced > 0) {
          if (boxNearLastLocation(loc)) {
            loc.setContents(Board.ship_battleship);

            // keep track of it
            lastShipPlacedBox = loc;

            battleShipsBoxesPlaced++;

            // On the ship's final cell, the board is repainted and a dialog names the next ship to
            // place.
            if (battleShipsBoxesPlaced == Board.battleship_length) {
              this.validate();
              this.repaint();
              JOptionPane.showMessageDialog(this, new JLabel("Now place your Cruiser (" + cruiser_length + " locations)"),
                                            "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
            }
            return true;
          }
        } else {
          loc.setContents(Board.ship_battleship);

          // keep track of it
          lastShipPlacedBox = loc;

          battleShipsBoxesPlaced++;
          return true;
        }
      } else {
        if (cruiserShipsBoxesPlaced < Board.cruiser_length) {
          if (cruiserShipsBoxesPlaced > 0) {
            if (boxNearLastLocation(loc)) {
              loc.setContents(Board.ship_cruiser);

              // keep track of it
              lastShipPlacedBox = loc;

              cruiserShipsBoxesPlaced++;

              if (cruiserShipsBoxesPlaced == Board.cruiser_length) {
                this.validate();
                this.repaint();
                JOptionPane.showMessageDialog(this, new JLabel("Now place your 1st Destroyer (" + destroyer_length + " locations)"),
                                              "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
              }
              return true;
            }
          } else {
            loc.setContents(Board.ship_cruiser);

            // keep track of it
            lastShipPlacedBox = loc;

            cruiserShipsBoxesPlaced++;
            return true;
          }
        } else {
          if (destroyer1ShipsBoxesPlaced < Board.destroyer_length) {
            if (destroyer1ShipsBoxesPlaced > 0) {
              if (boxNearLastLocation(loc)) {
                loc.setContents(Board.ship_destroyer1);

                // keep track of it
                lastShipPlacedBox = loc;

                destroyer1ShipsBoxesPlaced++;

                if (destroyer1ShipsBoxesPlaced == Board.destroyer_length) {
                  this.validate();
                  this.repaint();
                  JOptionPane.showMessageDialog(this, new JLabel("Now place your 2nd Destroyer (" + destroyer_length + " locations)"),
                                                "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
                }
                return true;
              }
            } else {
              loc.setContents(Board.ship_destroyer1);

              // keep track of it
              lastShipPlacedBox = loc;

              destroyer1ShipsBoxesPlaced++;
              return true;
            }
          } else {
            if (destroyer2ShipsBoxesPlaced < Board.destroyer_length) {
              if (destroyer2ShipsBoxesPlaced > 0) {
                if (boxNearLastLocation(loc)) {
                  loc.setContents(Board.ship_destroyer2);

                  // keep track of it
                  lastShipPlacedBox = loc;

                  destroyer2ShipsBoxesPlaced++;

                  if (destroyer2ShipsBoxesPlaced == Board.destroyer_length) {
                    this.validate();
                    this.repaint();
                    JOptionPane.showMessageDialog(this, new JLabel("Place your 1st Motor Torpedo Boat (" + mtb_length + " locations)"),
                                                  "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
                  }
                  return true;
                }
              } else {
                loc.setContents(Board.ship_destroyer2);

                // keep track of it
                lastShipPlacedBox = loc;

                destroyer2ShipsBoxesPlaced++;
                return true;
              }
            } else {
              if (mtb1ShipsBoxesPlaced < Board.mtb_length) {
                if (mtb1ShipsBoxesPlaced > 0) {
                  if (boxNearLastLocation(loc)) {
                    loc.setContents(Board.ship_mtb1);

                    // keep track of it
                    lastShipPlacedBox = loc;

                    mtb1ShipsBoxesPlaced++;

                    if (mtb1ShipsBoxesPlaced == Board.mtb_length) {
                      this.validate();
                      this.repaint();
                      JOptionPane.showMessageDialog(this, new JLabel("Place your 2nd Motor Torpedo Boat (" + mtb_length + " locations)"),
                                                    "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
                    }
                    return true;
                  }
                } else {
                  loc.setContents(Board.ship_mtb1);

                  // keep track of it
                  lastShipPlacedBox = loc;

                  mtb1ShipsBoxesPlaced++;
                  return true;
                }
              } else {
                if (mtb2ShipsBoxesPlaced < Board.mtb_length) {
                  if (mtb2ShipsBoxesPlaced > 0) {
                    if (boxNearLastLocation(loc)) {
                      loc.setContents(Board.ship_mtb2);

                      // keep track of it
                      lastShipPlacedBox = loc;

                      mtb2ShipsBoxesPlaced++;

                      if (mtb2ShipsBoxesPlaced == Board.mtb_length) {
                        this.validate();
                        this.repaint();
                        JOptionPane.showMessageDialog(this, new JLabel("Place your 3rd Motor Torpedo Boat (" + mtb_length + " locations)"),
                                                      "Placing Ships", JOptionPane.INFORMATION_MESSAGE);
                      }
                      return true;
                    }
                  } else {
                    loc.setContents(Board.ship_mtb2);

                    // keep track of it
                    lastShipPlacedBox = loc;

                    mtb2ShipsBoxesPlaced++;
                    return true;
                  }
                } else {
                  if (mtb3ShipsBoxesPlaced < Board.mtb_length) {
                    if (mtb3ShipsBoxesPlaced > 0) {
                      if (boxNearLastLocation(loc)) {
                        loc.setContents(Board.ship_mtb3);

                        // keep track of it
                        lastShipPlacedBox = loc;

                        mtb3ShipsBoxesPlaced++;

                        // Completing the third boat completes the fleet, so the parent is told
                        // before the closing dialog appears.
                        if (mtb3ShipsBoxesPlaced == Board.mtb_length) {
                          this.validate();
                          this.repaint();

                          // tell the parent that all ships are placed
                          parent.allShipsPlaced();

                          JOptionPane.showMessageDialog(this, new JLabel("All ships placed! Fire at your opponent!"),
                                                        "Placing Ships Finished", JOptionPane.INFORMATION_MESSAGE);
                        }
                        return true;
                      }
                    } else {
                      loc.setContents(Board.ship_mtb3);

                      // keep track of it
                      lastShipPlacedBox = loc;

                      mtb3ShipsBoxesPlaced++;
                      return true;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * True when every ship has exactly its full length placed, whether by clicks or by the random
   * placers, which set the counters directly.
   */
  public boolean allShipsPlaced() {
    if ( (battleShipsBoxesPlaced == Board.battleship_length) &&
        (cruiserShipsBoxesPlaced == Board.cruiser_length) &&
        (destroyer1ShipsBoxesPlaced == Board.destroyer_length) &&
        (destroyer2ShipsBoxesPlaced == Board.destroyer_length) &&
        (mtb1ShipsBoxesPlaced == Board.mtb_length) &&
        (mtb2ShipsBoxesPlaced == Board.mtb_length) &&
        (mtb3ShipsBoxesPlaced == Board.mtb_length)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Uses <= 0 because a sunk ship's counter is pushed from 0 to -1 once the sink has been
   * reported.
   */
  public boolean allShipsSunk() {
    boolean status1 = (battleshipStatus <= 0);
    boolean status2 = (cruiserStatus <= 0);
    boolean status3 = (destroyer1Status <= 0);
    boolean status4 = (destroyer2Status <= 0);
    boolean status5 = (mtb1Status <= 0);
    boolean status6 = (mtb2Status <= 0);
    boolean status7 = (mtb3Status <= 0);

    if (status1 && status2 && status3 && status4 && status5 && status6 && status7) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Fires at the cell with this (row, column) reference; false when no such cell exists or it was
   * already shot.
   */
  public boolean dealWithManualShot(int boxX, int boxY) {
    BoxLocation loc = listOfLocations.getBoxLocation(new Point(boxX, boxY));
    if (loc != null) {
      return processShot(loc);
    }
    return false;
  }

  /**
   * Fires at the cell under the pixel position; false for points outside every cell or repeat
   * shots.
   */
  public boolean dealWithShotMouseClick(Point origin) {
    BoxLocation loc = listOfLocations.getBoxLocationContainingPoint(origin);
    if (loc != null) {
      return processShot(loc);
    }
    return false;
  }

  public boolean lastShotHitShip() {
    return lastShotHitShip;
  }

  public boolean lastShotSunkShip() {
    return lastShotSunkShip;
  }

  /**
   * Returns true when the shot lands on a fresh cell (ship or blank) and false for a cell already
   * hit or missed, or for a null cell. The flags are cleared first so a rejected shot never
   * reports the previous shot's result.
   */
  private boolean processShot(BoxLocation loc) {
    lastShotSunkShip = false;
    lastShipSunk = null;
    lastShotHitShip = false;

    if (loc != null) {
      // Ship codes are 11 and up, while blank, missed and hit are 0 to 2, so this single
      // comparison catches every ship.
      if (loc.getContents() >= Board.ship_battleship) {
        // ship hit

        lastShotHitShip = true;

        // The ship is identified before the cell is overwritten with hit_shot, because after that
        // the cell no longer names its ship.
        if (loc.getContents() == Board.ship_battleship) {
          battleshipStatus--;
        } else if (loc.getContents() == Board.ship_cruiser) {
          cruiserStatus--;
        } else if (loc.getContents() == Board.ship_destroyer1) {
          destroyer1Status--;
        } else if (loc.getContents() == Board.ship_destroyer2) {
          destroyer2Status--;
        } else if (loc.getContents() == Board.ship_mtb1) {
          mtb1Status--;
        } else if (loc.getContents() == Board.ship_mtb2) {
          mtb2Status--;
        } else if (loc.getContents() == Board.ship_mtb3) {
          mtb3Status--;
        }

        // mark the location as hit

        loc.setContents(Board.hit_shot);

        // and then check the sinking thing
        if (battleshipStatus == 0) {
          // The ship just hit is the only counter that can be exactly 0, since each earlier sink
          // was pushed to -1 on the call that sank it. Example: the cruiser goes 4→3→2→1→0 over
          // four hits, is reported as "Cruiser" on the fourth, then set to -1 so later shots never
          // report it again.
          lastShotSunkShip = true;
          lastShipSunk = "Battleship";
          battleshipStatus--;
        } else if (cruiserStatus == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "Cruiser";
          cruiserStatus--;
        } else if (destroyer1Status == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "Destroyer";
          destroyer1Status--;
        } else if (destroyer2Status == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "Destroyer";
          destroyer2Status--;
        } else if (mtb1Status == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "MTB";
          mtb1Status--;
        } else if (mtb2Status == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "MTB";
          mtb2Status--;
        } else if (mtb3Status == 0) {
          lastShotSunkShip = true;
          lastShipSunk = "MTB";
          mtb3Status--;
        } else {
          lastShotSunkShip = false;
          lastShipSunk = null;
        }

        // After a sink, the dialog says which kind of ship went down, or announces game over when
        // allShipsSunk finds every counter at or below zero.
        if (lastShotSunkShip) {
          if (!allShipsSunk()) {
            // a ship was sunk
            JOptionPane.showMessageDialog(this, new JLabel(lastShipSunk + " Sunk!"), "Ship Sunk",
                                          JOptionPane.INFORMATION_MESSAGE);
          } else {
            // all ships were sunk
            JOptionPane.showMessageDialog(this, new JLabel("All Ships Sunk!"), "Game Over",
                                          JOptionPane.INFORMATION_MESSAGE);
          }
        }
        // Repaints so the new H mark shows before the caller moves on.
        this.validate();
        this.repaint();
        return true;
      } else if (loc.getContents() == Board.blank) {
        // no ship hit

        loc.setContents(Board.missed_shot);

        // A miss turns the blank cell into missed_shot and still counts as a valid shot.
        lastShotSunkShip = false;
        lastShotHitShip = false;
        lastShipSunk = null;

        // repaint the board
        this.validate();
        this.repaint();
        return true;
      } else {
        // Shooting an already marked cell changes nothing and returns false, so the caller can ask
        // for another target.
        lastShotSunkShip = false;
        lastShipSunk = null;

        // repaint the board
        this.validate();
        this.repaint();
        return false;
      }
    }
    // Reached only with a null cell.
    this.validate();
    this.repaint();
    return false;
  }

  /**
   * Maps "SMALL", "MEDIUM" or "LARGE" (case-sensitive) to the preset width; any other string gives
   * the small width, and a null argument throws NullPointerException because equals is called on
   * it.
   */
  public static int numberOfBoxesAcross(String boardSize) {
    if (boardSize.equals("SMALL")) {
      return smallBoxesAcross;
    } else if (boardSize.equals("MEDIUM")) {
      return mediumBoxesAcross;
    } else if (boardSize.equals("LARGE")) {
      return largeBoxesAcross;
    }

    return smallBoxesAcross;
  }

  /**
   * Same mapping as numberOfBoxesAcross, for the number of rows.
   */
  public static int numberOfBoxesDown(String boardSize) {
    if (boardSize.equals("SMALL")) {
      return smallBoxesDown;
    } else if (boardSize.equals("MEDIUM")) {
      return mediumBoxesDown;
    } else if (boardSize.equals("LARGE")) {
      return largeBoxesDown;
    }

    return smallBoxesDown;
  }

  /**
   * Wraps the cells that getListOfTargetableBoxes returns in a new BoxLocationsList for the
   * shooter to choose from.
   */
  public BoxLocationsList getValidShotLocations() {
    return new BoxLocationsList(listOfLocations.getListOfTargetableBoxes());
  }

    /**
     * Shared across repaints for choosing explosion sprites; each repaint picks again, so a hit
     * cell's sprite can change from one paint to the next.
     */
    Random rand = new Random();
   

  /**
   * Draws every cell as an outline plus a mark chosen by its contents: red H with an explosion
   * image for hits, blue M for misses, yellow B/C/D/T for ships when visible, and a plain black
   * outline otherwise.
   */
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    g.setColor(Color.black);    

    ListIterator it = listOfLocations.getListOfAllBoxes().listIterator();
    while (it.hasNext() ) {
      BoxLocation loc = (BoxLocation) it.next();
      int contents = loc.getContents();
      Point tl = loc.getTopLeftBoundaryPoint();
      Point br = loc.getBottomRightBoundaryPoint();

      // draw the box outline and any mark in the middle
      int cornerX = tl.x;
      int cornerY = tl.y;

      // Cell size in pixels, taken from the stored bounds; 20x20 on a 15x15 board.
      int sizeX = br.x - tl.x;
      int sizeY = br.y - tl.y;

      if (contents == Board.blank) {
        // draw vacant square

        g.setColor(Color.black);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
      } else if (contents == Board.hit_shot) {
        // draw "h"

        g.setColor(Color.red);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        // Places the letter near the centre: in a 20 px cell at (60,40) it is drawn at x 67 with
        // its baseline at y 55.
        g.drawString("H", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
        try {
            // The image file is resolved against the parent's code base each time a hit cell is
            // painted; any failure, such as a malformed URL, is printed and the cell keeps its red
            // H.
            URL url = new URL(parent.getCodeBase(), "explosions.gif");
            ImageIcon icon = new ImageIcon(url);
            Image image = icon.getImage();
            image.getScaledInstance(sizeX, sizeY, Image.SCALE_SMOOTH);
            // pick one of four 34x34 explosion sprites at random
            int spriteWidth = 34;
            int spriteHeight = 34;
            // Picks one of four sprites laid side by side; spriteNum 2 takes source columns
            // 68..102 and rows 0..34.
            int spriteNum = rand.nextInt(4);
            int offset = 0;
            int xPos = offset + spriteWidth*spriteNum;
            int yPos = 0;
            // This drawImage form scales the source rectangle onto the destination rectangle, so
            // the 34x34 sprite is stretched or shrunk to fill the cell.
            g.drawImage(image, cornerX, cornerY, cornerX+sizeX, cornerY+sizeY, xPos, yPos, xPos+spriteWidth, yPos+spriteHeight, this);
        } catch (Exception e) {
           e.printStackTrace();
        }
      } else if (contents == Board.missed_shot) {
        // draw "m"

        g.setColor(Color.blue);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        g.drawString("M", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
      } else if (contents == Board.ship_battleship && isShipsLocationsVisible()) {
        // ship location

        g.setColor(Color.yellow);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        g.drawString("B", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
      } else if (contents == Board.ship_cruiser && isShipsLocationsVisible()) {
        // ship location

        g.setColor(Color.yellow);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        g.drawString("C", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
      } else if ( (contents == Board.ship_destroyer1 || contents == Board.ship_destroyer2) &&
                 isShipsLocationsVisible()) {
        // ship location

        g.setColor(Color.yellow);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        g.drawString("D", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
      } else if ( (contents == Board.ship_mtb1 || contents == Board.ship_mtb2 || contents == Board.ship_mtb3) &&
                 isShipsLocationsVisible()) {
        // ship location

        g.setColor(Color.yellow);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
        g.drawString("T", cornerX + sizeX / 2 - 3, cornerY + sizeY / 2 + 5);
      } else {
        // Hidden ship cells, and any code not matched above, are drawn exactly like blank cells,
        // so a hidden fleet shows no trace.
        g.setColor(Color.black);
        g.drawRect(cornerX, cornerY, sizeX, sizeY);
      }
    }
  }
}
