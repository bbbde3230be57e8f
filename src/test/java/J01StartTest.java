/*
 * Checks the title window's caption, texts, picture panel and level list, then how the unlicensed
 * notice behaves. When it is closed with the window control, it shows again once a game is cleared
 * and the title returns. After its own button is pressed, it stays hidden. clearTheDescriptionGame
 * gets back to the title with a single arrow press and 次へ.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** J1 起動：タイトルウィンドウと未認証の案内 */
class J01StartTest {

	static final String NOTICE = "ライセンス認証を行うと選択出来るレベルが増えます。";

	@Test
	void titleShowsLevelsAndTheNoticeGoesOnlyByItsButton() throws Exception {
		Player.start();
		TitleFrame title = Player.window(TitleFrame.class);
		assertEquals("NumberRoute", title.getTitle());
		assertEquals(Arrays.asList("NumberRoute", "開始"), Player.texts(title));
		// At least one PicturePanel in the window must be 320 or more pixels wide.
		assertTrue(Player.all(title).stream().anyMatch(x -> x instanceof PicturePanel && x.getWidth() >= 320));
		JComboBox<String> levels = Player.combos(title).get(0);
		assertEquals(Arrays.asList("ゲームの説明", "レベル１", "レベル２", "レベル３", "レベル４", "レベル５", "レベル６", "レベル７"),
				Player.items(levels));
		// The first item, the game explanation, is the default selection.
		assertEquals("ゲームの説明", levels.getSelectedItem());

		MessageDialog notice = Player.dialog(NOTICE);
		assertTrue(notice.isVisible());
		assertEquals(Arrays.asList(NOTICE, "了解"), Player.texts(notice));

		// 閉じるボタンで閉じても、次にタイトルに戻ると再び出る
		Player.close(notice);
		assertFalse(notice.isVisible());
		clearTheDescriptionGame();
		assertTrue(notice.isVisible());

		// 了解で閉じると、もう出ない
		Player.press(notice, "了解");
		clearTheDescriptionGame();
		assertFalse(notice.isVisible());
	}

	/** ゲームの説明を始めてクリアし、次へでタイトルに戻る */
	static void clearTheDescriptionGame() throws Exception {
		Player.begin("ゲームの説明");
		// A single press of the solving arrow must be enough, because the perfect dialog is
		// expected right after it.
		Player.press(Player.solvingArrow());
		Player.press(Player.dialog("！！！！！パーフェクト！！！！！"), "次へ");
		assertTrue(Player.window(TitleFrame.class) != null);
	}
}
