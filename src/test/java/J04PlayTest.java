/*
 * For each side in turn, builds the expected board by shifting one line a single cell with
 * wrap-around, presses that side's arrow and compares. The move counter must rise by one each
 * time, and the game count must stay at 1 after the first move.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J4 プレイ：矢印でその列か行が一つ回り、移動回数が増え、最初の一手でゲーム数が数えられる */
class J04PlayTest {

	@Test
	void eachArrowRotatesItsLineWithWrapRoundAndCounts() throws Exception {
		Player.start();
		Player.begin("レベル３");
		int target = Player.target();
		assertEquals("： 0", Player.score().get(1));

		String[] sides = {"Tp", "Lf", "Bm", "Rt"};
		for (int n = 0; n < sides.length; n++) {
			int[][] before = Player.board(), expected = Player.board();
			int line = 2 + 3 * n;
			for (int k = 0; k < 13; k++) {
				// (k + 12) % 13 is k - 1 wrapped without a negative remainder, so cell 0's
				// previous cell is 12.
				int next = (k + 1) % 13, previous = (k + 12) % 13;
				// Tp gives each cell of the line its next neighbour's value, so cell 12 gets cell
				// 0's; Bm does the reverse.
				if (n == 0) expected[line][k] = before[line][next];
				if (n == 1) expected[k][line] = before[next][line];
				if (n == 2) expected[line][k] = before[line][previous];
				if (n == 3) expected[k][line] = before[previous][line];
			}
			Player.press(Player.arrow(sides[n], line));
			assertArrayEquals(expected, Player.board(), sides[n]);
			assertEquals((n + 1) + " ／ " + target, Player.times());
			assertEquals("： 1", Player.score().get(1));
		}
	}
}
