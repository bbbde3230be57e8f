/*
 * Runs the program twice at a 320x240 screen and compares Player.run's output exactly: exit code 0
 * and the size dialog's texts, whether its button is pressed or its window is closed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2 画面サイズの確認：小さな画面ではサイズのメッセージだけが出て、了解でも閉じても終わる */
class J02ScreenSizeTest {

	static final String SHOWN = "MessageDialog [画面サイズが足りない為、ウィンドウを表示する事が出来ません。, プログラムを停止します。, 了解]";

	@Test
	void smallScreenShowsOnlyTheSizeMessageWhichEndsTheProgram(@TempDir Path dir) throws Exception {
		assertEquals("exit 0\n" + SHOWN + "\n", Player.run(dir, "320x240", "show", "press=了解"));
		assertEquals("exit 0\n" + SHOWN + "\n", Player.run(dir, "320x240", "show", "close=MessageDialog"));
	}
}
