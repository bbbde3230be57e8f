/*
 * Starts the explanation game and checks the windows that replace the title. The operation window
 * must show ten texts, two choices in its second combo, and disabled save, load and delete buttons
 * while 選択 stays enabled. The test also checks the 13 by 13 board, the move counter, the first
 * score label, the four description texts and the licence notice for saving.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** J3 ゲームの開始：タイトルが隠れ、操作、盤面、移動回数、成績表、説明のウィンドウが出る */
class J03StartGameTest {

	@Test
	void startShowsTheGameWindows() throws Exception {
		Player.start();
		Player.begin("ゲームの説明");
		assertNull(Player.window(TitleFrame.class));

		OperationFrame operation = Player.window(OperationFrame.class);
		assertEquals(Arrays.asList("ゲームの難易度を選択", "選択", "挑戦するゲームを選択", "選択", "挑戦中のゲームを保存して終了", "保存",
				"保存していたゲームを読込", "読込", "保存していたゲームを削除", "削除"), Player.texts(operation));
		assertEquals(Arrays.asList("今のゲームに再挑戦", "別のゲームに挑戦"), Player.items(Player.combos(operation).get(1)));
		assertEquals("ゲームの説明", Player.combos(operation).get(0).getSelectedItem());
		for (String text : new String[] {"保存", "読込", "削除"}) {
			assertFalse(Player.button(operation, text).isEnabled());
		}
		assertTrue(Player.button(operation, "選択").isEnabled());

		NRPuzzleFrame board = Player.window(NRPuzzleFrame.class);
		assertEquals(13, Player.board().length);
		assertEquals(13, Player.board()[12].length);
		// 52 buttons is 13 on each of four sides, and arrow("Rt", 12) reaches the last one.
		assertEquals(52, Player.all(board).stream().filter(x -> x instanceof javax.swing.JButton).count());
		Player.arrow("Rt", 12);

		// The explanation game has a target of one move, shown as 0 of 1.
		assertEquals("0 ／ 1", Player.times());
		assertEquals("ゲーム数", Player.score().get(0));
		List<String> description = Player.texts(Player.window(TextFrame.class, "NumberRoute"));
		assertEquals(4, description.size());
		assertTrue(description.get(0).startsWith("左上のスタート地点から"));
		assertTrue(Player.dialog("ライセンス認証を行うと保存ボタンが有効になります。").isVisible());
	}
}
