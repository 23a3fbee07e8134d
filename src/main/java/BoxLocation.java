import java.awt.Point;

/**
 * One square of a board: its pixel bounds, its grid reference and what it holds.
 */
public class BoxLocation {

	// each box must have the following characteristics.
	// a cordinate for the top left boundary point
	private Point topLeft = new Point(0, 0);
	// cordinate for the bottom right boundary of the box
	private Point bottomRight = new Point(0, 0);
	// the refernce of the board reference ex: 2,2 in a square grid
	private Point reference = new Point(-1, -1);
	// what contents does the box have at the moment
	// blank will = 0
	private int contents = 0;

	// construtor
	public BoxLocation(Point topLeft, Point bottomRight, Point reference,
			int contents) {

		// The given Points are stored as they are and the getters return them, so changing one of
		// them moves this box.
		this.topLeft = topLeft;
		this.bottomRight = bottomRight;
		this.reference = reference;

		this.contents = contents;
	}

	// returns the top left most point
	public Point getTopLeftBoundaryPoint() {
		return topLeft;
	}

	// returns the bottom right most point
	public Point getBottomRightBoundaryPoint() {
		return bottomRight;
	}

	// returns whether or not the given point lies within the boundary of
	// this box
	public boolean containsPoint(Point loc) {
		// because I think it will be easier to read the lines if I allocate a
		// few additional
		// integer variables
		int xBTopLeft = (int) this.topLeft.getX();
		int yBTopLeft = (int) this.topLeft.getY();
		int xBBotRight = (int) this.bottomRight.getX();
		int yBBotRight = (int) this.bottomRight.getY();

		int xPoint = (int) loc.getX();
		int yPoint = (int) loc.getY();

		// Both edges are inclusive. With corners (0,0) and (50,50), the point (50,50) is inside. A
		// point on an edge shared with a neighbour matches both boxes.
		if ((xBTopLeft <= xPoint && xPoint <= xBBotRight)
				&& (yBTopLeft <= yPoint && yPoint <= yBBotRight)) {
			return true;
		}
		return false;
	}

	// returns the reference point in the game - E.g a number in a cordinate
	// system ...
	public Point getReference() {
		return reference;
	}

	// sets the contents of the box -
	public void setContents(int contents) {
		this.contents = contents;
	}

	// tells us the contents of the box -
	public int getContents() {
		return contents;
	}

	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("[Box location at {");
		strBuff.append("topright :" + this.topLeft.toString() + " , ");
		strBuff.append("bottomleft :" + this.bottomRight.toString() + "} ");
		strBuff.append("with array reference point - "
				+ this.reference.toString());
		return strBuff.toString();
	}
}
