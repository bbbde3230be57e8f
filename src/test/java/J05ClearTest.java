/*
 * Sets a board one Lf press away from solved to get a perfect result. Then checks the route
 * colouring, the score list, and that arrows change nothing while the dialog shows. After 次へ, the
 * same setup is repeated but more moves than the target are spent first, so the result is only a
 * clear and the perfect rate halves.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** J5 クリア：経路がつながると塗られ、パーフェクトかクリアが出て成績が増え、次へで同じレベルの次のゲーム */
class J05ClearTest {

	static final String PERFECT = "！！！！！パーフェクト！！！！！";
	static final String CLEARED = "！！！！！クリア！！！！！";

	@Test
	void perfectWithinTheTargetAndClearedBeyondIt() throws Exception {
		Player.start();
		Player.begin("レベル１");

		// 上の行と右の列に 1..25 を並べ、上の行だけ右に一つずらした盤面を左矢印一回で揃える
		setOneMoveFromSolved();
		Player.press(Player.arrow("Lf", 0));
		assertTrue(Player.dialog(PERFECT).isVisible());
		assertFalse(Player.dialog(CLEARED).isVisible());
		// The route is coloured at (6,0) on the top row and (12,6) on the right side, while (6,6),
		// off the route, stays white.
		assertEquals(NRPuzzleFrame.ROUTE_COLOR, label(6, 0).getBackground());
		assertEquals(NRPuzzleFrame.ROUTE_COLOR, label(12, 6).getBackground());
		assertEquals(Color.WHITE, label(6, 6).getBackground());
		assertEquals(Arrays.asList("ゲーム数", "： 1", "パーフェクト", "： 1", "パーフェクト率", "： 100％", "クリア", "： 1", "クリア率",
				"： 100％"), Player.score());

		// 表示中は矢印で何も動かない
		int[][] cleared = Player.board();
		String times = Player.times();
		Player.press(Player.arrow("Tp", 3));
		assertArrayEquals(cleared, Player.board());
		assertEquals(times, Player.times());

		Player.press(Player.dialog(PERFECT), "次へ");
		assertFalse(Player.dialog(PERFECT).isVisible());
		assertEquals("レベル１", Player.combos(Player.window(OperationFrame.class)).get(0).getSelectedItem());
		assertTrue(Player.times().startsWith("0 ／ "));
		int target = Player.target();
		assertTrue(target >= 3);

		setOneMoveFromSolved();
		// Each Tp5 then Bm5 pair cancels out but adds two moves. The loop runs ceil(target / 2)
		// times, so with target 3 it makes 4 moves and the final Lf is the fifth, past the target.
		for (int i = 0; i < target; i += 2) {
			Player.press(Player.arrow("Tp", 5));
			Player.press(Player.arrow("Bm", 5));
		}
		Player.press(Player.arrow("Lf", 0));
		assertTrue(Player.dialog(CLEARED).isVisible());
		assertFalse(Player.dialog(PERFECT).isVisible());
		// One perfect out of two games gives 50%, and both games count as clears.
		assertEquals(Arrays.asList("ゲーム数", "： 2", "パーフェクト", "： 1", "パーフェクト率", "： 50％", "クリア", "： 2", "クリア率",
				"： 100％"), Player.score());
	}

	static void setOneMoveFromSolved() throws Exception {
		int[][] board = new int[13][13];
		for (int i = 1; i < 13; i++) {
			board[i][0] = i;
			board[12][i] = 13 + i;
		}
		board[0][0] = 13;
		Player.edt(() -> Player.window(NRPuzzleFrame.class).setLabelNumber(board));
	}

	static JLabel label(int x, int y) {
		return Player.label(Player.window(NRPuzzleFrame.class), x, y);
	}
}
