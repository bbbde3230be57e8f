/*
 * The first test starts with a User.lcs line and expects the failure dialog next to the unlicensed
 * notice and only the eight basic level items. After a game starts, the failure dialog must be
 * hidden and saving still disabled. The second test writes four malformed lines into a temporary
 * folder, runs once for each, and checks the printed output for the failure dialog and the basic
 * level list.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J8 ライセンスの確認：誤った User.lcs は認証に失敗し、未認証のまま動く */
class J08LicenceTest {

	static final String FAILED = "認証に失敗しました。再びライセンス認証を行って下さい。";

	@Test
	void wrongNumberIsRefusedAndTheProgramStaysUnlicensed() throws Exception {
		Player.start("User.lcs=NR0000a00000000");
		MessageDialog failed = Player.dialog(FAILED);
		assertTrue(failed.isVisible());
		assertTrue(Player.dialog("ライセンス認証を行うと選択出来るレベルが増えます。").isVisible());
		assertEquals(8, Player.combos(Player.window(TitleFrame.class)).get(0).getItemCount());

		Player.begin("ゲームの説明");
		assertFalse(failed.isVisible());
		assertFalse(Player.button(Player.window(OperationFrame.class), "保存").isEnabled());
		assertTrue(Player.dialog("ライセンス認証を行うと保存ボタンが有効になります。").isVisible());
	}

	@Test
	void wrongPrefixDelimiterShortAndNonDigitLinesAreRefused(@TempDir Path dir) throws Exception {
		for (String line : new String[] {"XX0000a00000000", "NR0000b00000000", "NR0000a0000", "NR00x0a00000000"}) {
			Files.writeString(dir.resolve("User.lcs"), line);
			String shown = Player.run(dir, null, "show");
			assertTrue(shown.contains("MessageDialog [" + FAILED + ", 了解]"), line + shown);
			// The trailing newline means the list must end there, so an extra level item would
			// fail the match.
			assertTrue(shown.contains("[ゲームの説明, レベル１, レベル２, レベル３, レベル４, レベル５, レベル６, レベル７]\n"), line + shown);
		}
	}
}
