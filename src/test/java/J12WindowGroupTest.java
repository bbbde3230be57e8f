/*
 * Checks that the operation frame, the board and the NumberRoute text window move as one group:
 * whichever one is dragged, the other two keep their offsets from the operation frame, and the
 * dragged one stays where it was put. A second test runs a child JVM for each of the three windows
 * and closes that window right after start.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J12 ウィンドウの組：どれを動かしても他が並びを保ってついて来て、主なウィンドウを閉じると終わる */
class J12WindowGroupTest {

	@Test
	void draggedWindowCarriesTheOthersAlong() throws Exception {
		Player.start();
		Player.begin("ゲームの説明");
		Window[] group = {Player.window(OperationFrame.class), Player.window(NRPuzzleFrame.class),
				Player.window(TextFrame.class, "NumberRoute")};
		// Offsets are measured once, before any drag, and every later position is checked against
		// these same values.
		Point board = offset(group[0], group[1]), description = offset(group[0], group[2]);
		assertEquals(group[0].getY(), group[1].getY());

		for (Window dragged : group) {
			Point to = new Point(dragged.getX() + 40, dragged.getY() + 30);
			Player.edt(() -> dragged.setLocation(to));
			Player.waitFor(() -> group[0].getX() + board.x == group[1].getX() && group[0].getY() + board.y == group[1].getY()
					&& group[0].getX() + description.x == group[2].getX() && group[0].getY() + description.y == group[2].getY()
					&& to.equals(dragged.getLocation()));
		}
	}

	@Test
	void closingAMainWindowEndsTheProgram(@TempDir Path dir) throws Exception {
		for (String window : new String[] {"OperationFrame", "NRPuzzleFrame", "TextFrame"}) {
			// The expected string is exactly "exit 0\n", so the child must exit with code 0 and
			// print nothing; a program still running after the steps would print ALIVE and exit
			// with 3 instead.
			assertEquals("exit 0\n", Player.run(dir, null, "press=開始", "close=" + window), window);
		}
	}

	static Point offset(Window from, Window to) {
		return new Point(to.getX() - from.getX(), to.getY() - from.getY());
	}
}
