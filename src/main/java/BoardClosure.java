/*
 * Action listener that keeps a Board reference and prints a fixed line on every action event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BoardClosure implements ActionListener {

	private final Board parent;

	BoardClosure(Board parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent oEvent) {
		System.out.println("HI");
	}
}
