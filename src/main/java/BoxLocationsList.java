import java.awt.Point;
import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Wraps the list of a board's BoxLocations and answers lookups by grid reference, pixel point or
 * contents.
 */
public class BoxLocationsList {
	// used by the board returned to other games
	private ArrayList list = null;

	// constructors
	public BoxLocationsList() {
		list = new ArrayList();
	}

	/**
	 * Keeps the caller's list itself, so changes made through either reference show in both.
	 */
	public BoxLocationsList(ArrayList shotHoles) {
		this.list = shotHoles;
	}

	// adds additional BoxLocations to the list
	public void addBoxLocationToList(BoxLocation toAdd) {
		list.add(toAdd);
	}

	// returns a ArrayList of all the BoxLocations the object should be careful
	// not to modify this list
	public ArrayList getListOfAllBoxes() {
		return list;
	}

	// returns a list of the boxes that can still be shot at
	public ArrayList getListOfTargetableBoxes() {
		// A new list is returned each time, but it holds the same BoxLocation objects.
		ArrayList returnList = new ArrayList();
		ListIterator iter = list.listIterator();
		BoxLocation loc = null;

		while (iter.hasNext()) {
			loc = (BoxLocation) iter.next();

			// boxes with 0 contents or contents of 10 and above are added
			// to the list to return
			if (loc.getContents() == Board.blank || loc.getContents() >= 10) {
				returnList.add(loc);
			}
		}

		return returnList;
	}

	// returns a list of all squares that do not contain details about that
	// square and have not had any shots/placings done to it as yet
	public ArrayList getListOfBlankBoxes() {
		ArrayList returnList = new ArrayList();

		ListIterator iter = list.listIterator();
		BoxLocation loc = null;

		while (iter.hasNext()) {
			loc = (BoxLocation) iter.next();
			if (loc.getContents() == Board.blank) {
				returnList.add(loc);
			}
		}

		return returnList;
	}

	// returns a list of all of the squares that surround the provided square in
	// the game board.
	// in this method we will use a reference point for the board that holds
	// cordinate x,y of the BoxLocation. the surrounding squares of a board at
	// point x,y will be anyone in the set { (x, y-1), (x+1, y), (x-1, y), (x,
	// y+1) }
	public ArrayList getSurroundingBoxes(BoxLocation base) {
		// create a return storage list
		ArrayList surroundingBoxes = new ArrayList();

		// get an iterator to iterate over the complete board to find the values
		// that surround the given BoxLocation
		ListIterator iter = getListOfAllBoxes().listIterator();

		// get the base reference point and assign it to local variables
		Point basePoint = base.getReference();
		// these are the points that we want to match to a box for the ones
		// surrounding the given box
		Point pos1 = new Point((int) basePoint.getX(),
				(int) basePoint.getY() - 1);
		Point pos2 = new Point((int) basePoint.getX() + 1,
				(int) basePoint.getY());
		Point pos3 = new Point((int) basePoint.getX() - 1,
				(int) basePoint.getY());
		Point pos4 = new Point((int) basePoint.getX(),
				(int) basePoint.getY() + 1);

		BoxLocation curBoxLoc = null;

		// A linear scan of every box. Off-board positions match nothing, so an edge box gets 3
		// neighbours and a corner 2. Example: base (2,3) looks for (2,2), (3,3), (1,3) and (2,4).
		// Results follow board list order, not position order.
		while (iter.hasNext()) {
			curBoxLoc = (BoxLocation) iter.next();

			// if the current box is equal to any of the four squares that we
			// are interested in checking out then add it to the return list
			if (curBoxLoc.getReference().equals(pos1)
					|| curBoxLoc.getReference().equals(pos2)
					|| curBoxLoc.getReference().equals(pos3)
					|| curBoxLoc.getReference().equals(pos4)) {
				surroundingBoxes.add(curBoxLoc);
			}
		}

		return surroundingBoxes;
	}

	// returns a list of all of the blank squares that surround the provided
	// square in the game board.
	// in this method we will use a reference point for the board that holds
	// cordinate x,y of the BoxLocation. the surrounding squares of a board at
	// point x,y will be anyone in the set { (x, y-1), (x+1, y), (x-1, y), (x,
	// y+1) }
	public ArrayList getSurroundingBlankBoxes(BoxLocation base) {
		// create a return storage list
		ArrayList surroundingBoxes = new ArrayList();

		// get an iterator to iterate over the complete board to find the values
		// that surround the given BoxLocation
		ListIterator iter = getListOfAllBoxes().listIterator();

		// get the base reference point and assign it to local variables
		Point basePoint = base.getReference();
		// these are the points that we want to match to a box for the ones
		// surrounding the given box
		Point pos1 = new Point((int) basePoint.getX(),
				(int) basePoint.getY() - 1);
		Point pos2 = new Point((int) basePoint.getX() + 1,
				(int) basePoint.getY());
		Point pos3 = new Point((int) basePoint.getX() - 1,
				(int) basePoint.getY());
		Point pos4 = new Point((int) basePoint.getX(),
				(int) basePoint.getY() + 1);

		BoxLocation curBoxLoc = null;

		while (iter.hasNext()) {
			curBoxLoc = (BoxLocation) iter.next();

			// if the current box is equal to any of the four squares that we
			// are interested in checking out and is blank then add it to the
			// return list
			if ((curBoxLoc.getReference().equals(pos1)
					|| curBoxLoc.getReference().equals(pos2)
					|| curBoxLoc.getReference().equals(pos3) || curBoxLoc
					.getReference().equals(pos4))
					&& curBoxLoc.getContents() == Board.blank) {
				surroundingBoxes.add(curBoxLoc);
			}
		}

		return surroundingBoxes;
	}

	// returns a list of all of the squares diagonal to the provided square in
	// the game board.
	// in this method we will use a reference point for the board that holds
	// cordinate x,y of the BoxLocation. the surrounding diagonal squares of a
	// board at
	// point x,y will be anyone in the set { (x-1, y-1), (x+1, y-1), (x-1, y+1),
	// (x+1, y+1) }
	public ArrayList getSurroundingDiagonalBoxes(BoxLocation base) {
		// create a return storage list
		ArrayList surroundingBoxes = new ArrayList();

		// get an iterator to iterate over the complete board to find the values
		// that surround the given BoxLocation
		ListIterator iter = getListOfAllBoxes().listIterator();

		// get the base reference point and assign it to local variables
		Point basePoint = base.getReference();
		// these are the points that we want to match to a box for the ones
		// surrounding the given box
		Point pos1 = new Point((int) basePoint.getX() - 1,
				(int) basePoint.getY() - 1);
		Point pos2 = new Point((int) basePoint.getX() + 1,
				(int) basePoint.getY() - 1);
		Point pos3 = new Point((int) basePoint.getX() - 1,
				(int) basePoint.getY() + 1);
		Point pos4 = new Point((int) basePoint.getX() + 1,
				(int) basePoint.getY() + 1);

		BoxLocation curBoxLoc = null;

		// go through the board until there are no more elements
		while (iter.hasNext()) {
			// Same scan as for the orthogonal neighbours, but with the four diagonal positions.
			// Example: base (0,2) matches only (1,1) and (1,3).
			curBoxLoc = (BoxLocation) iter.next();

			// if the current box is equal to any of the four squares that we
			// are interested in checking out then add it to the return list
			if (curBoxLoc.getReference().equals(pos1)
					|| curBoxLoc.getReference().equals(pos2)
					|| curBoxLoc.getReference().equals(pos3)
					|| curBoxLoc.getReference().equals(pos4)) {
				surroundingBoxes.add(curBoxLoc);
			}
		}

		return surroundingBoxes;
	}

	// returns a Box Location if the mouse co ordinate lies within the boundary
	// of that shape. otherwise it just returns null!
	public BoxLocation getBoxLocationContainingPoint(Point loc) {
		// With the inclusive edges in containsPoint, a point on a shared edge goes to whichever
		// box comes first in the list.
		ListIterator iter = this.list.listIterator();
		BoxLocation nextLoc = null;

		while (iter.hasNext()) {
			nextLoc = (BoxLocation) iter.next();

			if (nextLoc.containsPoint(loc)) {
				return nextLoc;
			}
		}
		return null;
	}

	// returns a referenced box if it is part of this board
	public BoxLocation getBoxLocation(Point p) {
		// Matches by Point equality on the grid reference; gives null when no box has that
		// reference.
		ListIterator iter = this.list.listIterator();
		BoxLocation nxtLoc = null;

		while (iter.hasNext()) {
			nxtLoc = (BoxLocation) iter.next();

			if (nxtLoc.getReference().equals(p)) {
				return nxtLoc;
			}

		}
		// no reference point found so therefore null!
		return null;
	}

}
