/*
 * Starts the game with a saved game written under Data/ and turns on the load and delete buttons
 * by hand. It then presses 削除 and checks that the Data folder is gone and that only 選択 is still
 * enabled. Finally it clears the puzzle in one move with Player.solvingArrow and checks that the
 * title list no longer offers 挑戦中のゲーム.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** J11 削除（認証の後ろ）：Data/ が無くなり、読込と削除が無効になり、タイトルの挑戦中のゲームも無くなる */
class J11DeleteTest {

	@Test
	void deleteRemovesDataAndDisablesLoadAndDelete() throws Exception {
		// Each argument is path=lines for Player.put, with | separating lines, so every file here
		// gets a single line.
		Player.start("Data/Level.dat=Lv01", "Data/Start.dat=1", "Data/Pause.dat=1", "Data/Times.dat=0,3",
				"Data/Score.dat=0,0,0,0");
		// 挑戦中のゲームの選択肢は addLicenseFeatures と同じく addItem で加える
		TitleFrame title = Player.window(TitleFrame.class);
		title.addItem("挑戦中のゲーム");
		Player.begin("ゲームの説明");
		OperationFrame operation = Player.window(OperationFrame.class);
		// addLicenseFeatures と同じく、保存済みのゲームがある時の読込と削除を有効にする
		operation.setEnabled(3, true);
		operation.setEnabled(4, true);
		Player.press(operation, "削除");
		assertFalse(Files.exists(Paths.get("Data")));
		assertFalse(Player.button(operation, "読込").isEnabled());
		assertFalse(Player.button(operation, "削除").isEnabled());
		assertTrue(Player.button(operation, "選択").isEnabled());
		// ゲームの説明をクリアしてタイトルに戻っても、消した保存は選べない
		Player.press(Player.solvingArrow());
		Player.press(Player.dialog("！！！！！パーフェクト！！！！！"), "次へ");
		assertTrue(title.isVisible());
		assertFalse(Player.items(Player.combos(title).get(0)).contains("挑戦中のゲーム"));
	}
}
