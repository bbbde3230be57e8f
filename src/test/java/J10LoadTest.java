/*
 * Writes a saved level 3 game through Player.start and adds the in-progress choice to the title.
 * Starting that choice must restore the paused board, the moves, the target and the scores. Then
 * 再挑戦 gives the saved start board with zero moves, and pressing the enabled 読込 button brings the
 * paused board back.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.IntBinaryOperator;

import org.junit.jupiter.api.Test;

/** J10 読込（認証の後ろ）：保存されたレベル、二つの盤面、回数と目標、成績がそのまま戻る */
class J10LoadTest {

	/**
	 * Both boards fill every cell with 1 to 99 by different formulas so they differ: START[1][1]
	 * is (1 + 2) % 99 + 1 = 4, and PAUSE[1][1] is (3 + 1) % 99 + 1 = 5.
	 */
	static final int[][] START = board((x, y) -> (x + 2 * y) % 99 + 1);
	static final int[][] PAUSE = board((x, y) -> (3 * x + y) % 99 + 1);

	@Test
	void savedGameComesBackFromTheTitleAndFromTheLoadButton() throws Exception {
		List<String> scores = new ArrayList<>(Collections.nCopies(13, "0,0,0,0"));
		scores.set(3, "4,3,1,2");
		Player.start("Data/Level.dat=Lv03", "Data/Start.dat=" + lines(START), "Data/Pause.dat=" + lines(PAUSE),
				"Data/Times.dat=5,9", "Data/Score.dat=" + String.join("|", scores));

		// 挑戦中のゲームの選択肢は addLicenseFeatures と同じく addItem で加える
		Player.window(TitleFrame.class).addItem("挑戦中のゲーム");
		Player.begin("挑戦中のゲーム");
		OperationFrame operation = Player.window(OperationFrame.class);
		assertEquals("レベル３", Player.combos(operation).get(0).getSelectedItem());
		assertArrayEquals(PAUSE, Player.board());
		assertEquals("5 ／ 9", Player.times());
		assertEquals(Arrays.asList("ゲーム数", "： 3", "パーフェクト", "： 1", "パーフェクト率", "： 33％", "クリア", "： 2", "クリア率",
				"： 66％"), Player.score());

		Player.press(Player.button(operation, "選択", 1));
		assertArrayEquals(START, Player.board());
		assertEquals("0 ／ 9", Player.times());

		// The load button is part 3 and is disabled without a licence, so it is enabled directly.
		operation.setEnabled(3, true);
		Player.press(operation, "読込");
		assertArrayEquals(PAUSE, Player.board());
		assertEquals("5 ／ 9", Player.times());
	}

	static int[][] board(IntBinaryOperator number) {
		int[][] board = new int[13][13];
		for (int x = 0; x < 13; x++) {
			for (int y = 0; y < 13; y++) {
				board[x][y] = number.applyAsInt(x, y);
			}
		}
		return board;
	}

	/** 一行に一つの列、カンマ区切り（"|" は Player.start の行の区切り） */
	static String lines(int[][] board) {
		// Arrays.toString gives "[1, 2, ...]", and the pattern strips the brackets and spaces,
		// leaving "1,2,..." for each board[x] on its own line.
		return String.join("|", Arrays.stream(board).map(row -> Arrays.toString(row).replaceAll("[\\[\\] ]", ""))
				.toArray(String[]::new));
	}
}
