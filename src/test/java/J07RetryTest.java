/*
 * Plays two moves at level 2, then presses the second 選択 button with 再挑戦 selected and expects the
 * starting board and zero moves under the same target. With 別のゲーム selected, it expects a different
 * board, a fresh count and an unchanged level.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** J7 再挑戦と別のゲーム：再挑戦は最初の盤面と 0 回に戻し、別のゲームは新しい盤面を配る */
class J07RetryTest {

	@Test
	void retryRestoresTheStartAndAnotherDealsANewBoard() throws Exception {
		Player.start();
		Player.begin("レベル２");
		int[][] start = Player.board();
		int target = Player.target();
		Player.press(Player.arrow("Tp", 1));
		Player.press(Player.arrow("Rt", 4));
		assertEquals("2 ／ " + target, Player.times());

		OperationFrame operation = Player.window(OperationFrame.class);
		JComboBox<String> games = Player.combos(operation).get(1);
		// 再挑戦 is the default choice, so no choose call is needed before the first press.
		assertEquals("今のゲームに再挑戦", games.getSelectedItem());
		Player.press(Player.button(operation, "選択", 1));
		assertArrayEquals(start, Player.board());
		assertEquals("0 ／ " + target, Player.times());

		Player.choose(games, "別のゲームに挑戦");
		Player.press(Player.button(operation, "選択", 1));
		assertFalse(Arrays.deepEquals(start, Player.board()));
		assertEquals("0 ／ " + Player.target(), Player.times());
		assertEquals("レベル２", Player.combos(operation).get(0).getSelectedItem());
	}
}
