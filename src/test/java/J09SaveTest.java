/*
 * Runs a scripted level 1 session that ends with the save button and compares the five files under
 * Data with the lines the run printed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J9 保存（認証の後ろ）：Data/ に五つのファイルを読込の形で書き、プログラムを終える */
class J09SaveTest {

	@Test
	void saveWritesTheFiveFilesAndEnds(@TempDir Path dir) throws Exception {
		// 保存ボタンは addLicenseFeatures と同じく setEnabled(2, true) で有効にする
		String[] out = Player.run(dir, null, "begin=レベル１", "board", "arrow=Tp3", "board", "enable=2", "press=保存")
				.split("\n");
		assertEquals("exit 0", out[0]);
		Path data = dir.resolve("Data");
		assertEquals(List.of("Lv01"), Files.readAllLines(data.resolve("Level.dat")));
		assertEquals(out[1], asBoard(Files.readAllLines(data.resolve("Start.dat"))));
		assertEquals(out[2], asBoard(Files.readAllLines(data.resolve("Pause.dat"))));
		// Times.dat holds the move count 1 and a positive target.
		assertTrue(Files.readAllLines(data.resolve("Times.dat")).get(0).matches("1,[1-9][0-9]*"));
		List<String> scores = Files.readAllLines(data.resolve("Score.dat"));
		assertEquals(13, scores.size());
		assertEquals("1,1,0,0", scores.get(1));
		assertEquals(Collections.nCopies(11, "0,0,0,0"), scores.subList(2, 13));
	}

	static String asBoard(List<String> lines) {
		assertEquals(13, lines.size());
		// Rebuilds the nested bracket form the run prints: the line "1,2" becomes "[1, 2]", and
		// the thirteen rows are wrapped in one more pair of brackets.
		return lines.stream().map(line -> "[" + line.replace(",", ", ") + "]").collect(Collectors.joining(", ", "[", "]"));
	}
}
