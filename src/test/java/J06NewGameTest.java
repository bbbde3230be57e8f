/*
 * Switches the running explanation game to level 3 from the operation window. It then checks the
 * new target range, that cells (6,0) and (0,6) hold numbers, that the title's level combo matches,
 * and that the description window is gone.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J6 操作ウィンドウの難易度：選んだレベルの新しい盤面になり、タイトルの選択もそろう */
class J06NewGameTest {

	@Test
	void levelPartStartsANewGameAtTheChosenLevel() throws Exception {
		Player.start();
		Player.begin("ゲームの説明");
		assertEquals("0 ／ 1", Player.times());

		OperationFrame operation = Player.window(OperationFrame.class);
		Player.choose(Player.combos(operation).get(0), "レベル３");
		Player.press(operation, "選択");
		// レベル３は 7 回、各 1..6 マスのかき混ぜで、空いたマスも数字で埋まる
		assertTrue(Player.times().startsWith("0 ／ "));
		// Seven shuffles give targets from 7 × 1 = 7 to 7 × 6 = 42.
		assertTrue(Player.target() >= 7 && Player.target() <= 42, Player.times());
		assertTrue(Player.board()[6][0] > 0 && Player.board()[0][6] > 0);
		assertEquals("レベル３", Player.combos(Player.find(TitleFrame.class)).get(0).getSelectedItem());
		assertNull(Player.window(TextFrame.class, "NumberRoute"));
	}
}
