/*
 * Drives the game from tests the way a user would. start wipes User.lcs and Data, writes the given
 * files and calls NumberRoute.main; window, button, combos, texts and label then find components
 * in the open windows by type, title, text or pixel position. Presses, selections and closes run
 * through invokeAndWait, so each call returns after the event thread has handled it. Steps that
 * end the JVM run in a child process instead: run launches this class's main there, optionally
 * under xvfb-run, and returns the exit code followed by the captured output.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * テスト用：利用者と同じ様にプログラムを起動し、ウィンドウを探し、ボタンを押し、表示を読みます。
 * main() は子の JVM で手順を実行します（System.exit で終わる操作のため）。
 */
class Player {

	static final String ICON = "NRIcon.png";
	/**
	 * Board side in cells, used by arrow for button positions and by solvingArrow for its scratch
	 * board.
	 */
	static final int GRID = 13;

	/** 作業ディレクトリを空にし、"パス=行|行…" のファイルを置いてから NumberRoute を起動する */
	static void start(String... files) throws Exception {
		// Only User.lcs and the Data tree are removed, so files left by an earlier test do not
		// carry into this start.
		clean(Paths.get("."));
		put(Paths.get("."), files);
		NumberRoute.main(new String[0]);
	}

	/** タイトルでレベルを選び、開始を押す */
	static void begin(String level) throws Exception {
		TitleFrame title = window(TitleFrame.class);
		choose(combos(title).get(0), level);
		press(title, "開始");
	}

	static void put(Path dir, String... files) throws Exception {
		for (String file : files) {
			// Splits at the first = only; e.g. "Data/Times.dat=0,3" writes one line "0,3", and a
			// spec without = has no parts[1] and throws.
			String[] parts = file.split("=", 2);
			Path path = dir.resolve(parts[0]);
			// toAbsolutePath keeps getParent from returning null when the path has no folder part.
			Files.createDirectories(path.toAbsolutePath().getParent());
			Files.write(path, Arrays.asList(parts[1].split("\\|")), StandardCharsets.UTF_8);
		}
	}

	static void clean(Path dir) throws Exception {
		Files.deleteIfExists(dir.resolve("User.lcs"));
		if (Files.exists(dir.resolve("Data"))) {
			try (Stream<Path> paths = Files.walk(dir.resolve("Data"))) {
				// Reverse order puts every file before its folder, since Files.delete will not
				// remove a non-empty directory.
				for (Path path : paths.sorted(Comparator.reverseOrder()).toArray(Path[]::new)) {
					Files.delete(path);
				}
			}
		}
	}

	/** 表示中のその型のウィンドウ（タイトルが null 以外ならタイトルも一致） */
	static <T extends Window> T window(Class<T> type, String title) {
		for (Window w : Window.getWindows()) {
			// Returns the first visible match in Window.getWindows order, or null if there is
			// none.
			if (type.isInstance(w) && w.isVisible() && (title == null || title.equals(titleOf(w)))) {
				return type.cast(w);
			}
		}
		return null;
	}

	static <T extends Window> T window(Class<T> type) {
		return window(type, null);
	}

	/** 表示の有無を問わず、その型のウィンドウ */
	static <T extends Window> T find(Class<T> type) {
		// Throws NoSuchElementException when no window of that type exists at all.
		return Arrays.stream(Window.getWindows()).filter(type::isInstance).map(type::cast).findFirst().get();
	}

	static String titleOf(Window w) {
		return w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : ((java.awt.Dialog) w).getTitle();
	}

	/** その行を持つメッセージダイアログ（表示の有無を問わない） */
	static MessageDialog dialog(String line) {
		for (Window w : Window.getWindows()) {
			// Matches any label or button text equal to the line, and includes dialogs that are
			// not shown.
			if (w instanceof MessageDialog && texts(w).contains(line)) {
				return (MessageDialog) w;
			}
		}
		throw new AssertionError("no dialog: " + line);
	}

	static List<Component> all(Container c) {
		List<Component> list = new ArrayList<>();
		for (Component child : c.getComponents()) {
			list.add(child);
			// Combo boxes are listed but not entered, so their internal arrow button and editor
			// never show up among buttons or labels.
			if (child instanceof Container && !(child instanceof JComboBox)) {
				list.addAll(all((Container) child));
			}
		}
		return list;
	}

	/** 上から、左から順のラベルとボタンの文字列 */
	static List<String> texts(Container c) {
		// Positions are converted into c's coordinates and sorted top first, then left; null and
		// empty texts are dropped.
		return all(c).stream().filter(x -> x instanceof JLabel || x instanceof AbstractButton)
				.sorted(Comparator.comparingInt((Component x) -> SwingUtilities.convertPoint(x, 0, 0, c).y)
						.thenComparingInt(x -> SwingUtilities.convertPoint(x, 0, 0, c).x))
				.map(x -> x instanceof JLabel ? ((JLabel) x).getText() : ((AbstractButton) x).getText())
				.filter(s -> s != null && !s.isEmpty()).collect(Collectors.toList());
	}

	static AbstractButton button(Container c, String text) {
		return button(c, text, 0);
	}

	/** 上から nth 番目の、その文字列のボタン */
	static AbstractButton button(Container c, String text, int nth) {
		// getY is relative to each button's own parent, so nth counts top-down by that value; if
		// nothing matches, the method throws AssertionError.
		return all(c).stream().filter(x -> x instanceof AbstractButton && text.equals(((AbstractButton) x).getText()))
				.sorted(Comparator.comparingInt(Component::getY)).skip(nth).map(x -> (AbstractButton) x).findFirst()
				.orElseThrow(() -> new AssertionError("no button: " + text));
	}

	@SuppressWarnings("unchecked")
	static List<JComboBox<String>> combos(Container c) {
		return all(c).stream().filter(x -> x instanceof JComboBox).map(x -> (JComboBox<String>) x)
				.sorted(Comparator.comparingInt(x -> x.getY())).collect(Collectors.toList());
	}

	static List<String> items(JComboBox<String> combo) {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			list.add(combo.getItemAt(i));
		}
		return list;
	}

	static void edt(Runnable action) throws Exception {
		// invokeAndWait blocks until the action has run on the event thread, so the next check
		// sees its effect; it must not be called from the event thread itself.
		SwingUtilities.invokeAndWait(action);
	}

	static void press(AbstractButton b) throws Exception {
		edt(b::doClick);
	}

	static void press(Container c, String text) throws Exception {
		press(button(c, text));
	}

	static void choose(JComboBox<String> combo, String item) throws Exception {
		edt(() -> combo.setSelectedItem(item));
	}

	/** ウィンドウを閉じるボタンを押す */
	static void close(Window w) throws Exception {
		// Sends WINDOW_CLOSING as the title bar's close button would, leaving the outcome to the
		// window's own listeners and close operation.
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	/** 盤面の矢印ボタン。side は Tp, Lf, Bm, Rt */
	static AbstractButton arrow(String side, int i) {
		// Arrows sit on a 20-pixel grid around the board: with GRID 13, end is 280, so Tp3 is at
		// (80, 0), Lf3 at (0, 80), Bm3 at (80, 280), and any other side, such as Rt3, at (280,
		// 80).
		int step = 20, end = step * (GRID + 1);
		int[] at = side.equals("Tp") ? new int[] {step * (i + 1), 0} : side.equals("Lf") ? new int[] {0, step * (i + 1)}
				: side.equals("Bm") ? new int[] {step * (i + 1), end} : new int[] {end, step * (i + 1)};
		for (Component x : all(window(NRPuzzleFrame.class))) {
			if (x instanceof AbstractButton && x.getX() == at[0] && x.getY() == at[1]) {
				return (AbstractButton) x;
			}
		}
		throw new AssertionError("no arrow " + side + i);
	}

	/** 盤面の (x, y) の数字のラベル */
	static JLabel label(NRPuzzleFrame frame, int x, int y) {
		// Cell (x, y) sits at pixel (20*(x+1), 20*(y+1)), one step inside the arrow row and
		// column; e.g. (3, 4) is at (80, 100).
		return (JLabel) all(frame).stream()
				.filter(c -> c instanceof JLabel && c.getX() == 20 * (x + 1) && c.getY() == 20 * (y + 1)).findFirst().get();
	}

	static int[][] board() {
		return window(NRPuzzleFrame.class).getLabelNumber();
	}

	/** 移動回数ウィンドウの "回数 ／ 目標" */
	static String times() {
		return String.join(" ", texts(window(TextFrame.class, "移動回数")));
	}

	static int target() {
		// The greedy pattern drops everything up to the last "／ ", so a text ending in "／ 12"
		// gives 12.
		return Integer.parseInt(times().replaceAll(".*／ ", ""));
	}

	static List<String> score() {
		return texts(window(TextFrame.class, "成績表"));
	}

	/** 一手で経路がつながる矢印を、盤面の写しで探す */
	static AbstractButton solvingArrow() {
		// The board is reloaded from the live window before every trial move, so moves never pile
		// up; sides go Tp, Lf, Bm, Rt with lower indexes first, and the live window's arrow for
		// the first passing move is returned.
		NRPuzzleFrame scratch = new NRPuzzleFrame(ICON, "", GRID);
		for (String side : new String[] {"Tp", "Lf", "Bm", "Rt"}) {
			for (int i = 0; i < GRID; i++) {
				scratch.setLabelNumber(board());
				move(scratch, side, i);
				if (scratch.checkNumberRoute()) {
					return arrow(side, i);
				}
			}
		}
		throw new AssertionError("no solving move");
	}

	static void move(NRPuzzleFrame frame, String side, int i) {
		// An unknown side leaves the frame unchanged.
		if (side.equals("Tp")) frame.moveNumberToTop(i);
		if (side.equals("Lf")) frame.moveNumberToLeft(i);
		if (side.equals("Bm")) frame.moveNumberToBottom(i);
		if (side.equals("Rt")) frame.moveNumberToRight(i);
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 seconds, draining the event queue each round,
		// then asserts once more so that a timeout fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			edt(() -> {});
		}
		assertTrue(condition.getAsBoolean());
	}

	/** 子の JVM で手順を実行し、終了コードと出力を返す。screen を与えるとその大きさの Xvfb で動かす */
	static String run(Path dir, String screen, String... steps) throws Exception {
		List<String> command = new ArrayList<>();
		if (screen != null) {
			// -a picks a free display and -s sets the screen, e.g. "1024x768" becomes "-screen 0
			// 1024x768x24".
			command.addAll(Arrays.asList("xvfb-run", "-a", "-s", "-screen 0 " + screen + "x24"));
		}
		command.addAll(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "Player"));
		command.addAll(Arrays.asList(steps));
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(new File(dir.toFile(), "out.txt")).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		return "exit " + process.exitValue() + "\n" + Files.readString(dir.resolve("out.txt"));
	}

	/**
	 * 子の JVM の手順：show（表示中のウィンドウの文字列と選択肢）, board, begin=レベル, press=文字列, arrow=Tp3,
	 * enable=操作部分, close=クラス名。手順の後もプログラムが終わらなければ ALIVE と出して 3 で終わる。
	 */
	public static void main(String[] steps) throws Exception {
		NumberRoute.main(new String[0]);
		for (String step : steps) {
			// e.g. "press=開始=" splits to press, 開始; "show" becomes just show, because split drops
			// trailing empty strings.
			String[] s = (step + "=").split("=");
			if (s[0].equals("show")) {
				for (Window w : Window.getWindows()) {
					if (w.isVisible()) {
						System.out.println(w.getClass().getName() + " " + texts(w));
						combos(w).forEach(combo -> System.out.println(items(combo)));
					}
				}
			}
			if (s[0].equals("board")) {
				System.out.println(Arrays.deepToString(board()));
			}
			if (s[0].equals("begin")) {
				begin(s[1]);
			}
			if (s[0].equals("press")) {
				for (Window w : Window.getWindows()) {
					// Presses in the first visible window that has a button with that text; if no
					// window has one, the step does nothing.
					if (w.isVisible() && all(w).stream().anyMatch(x -> x instanceof AbstractButton && s[1].equals(((AbstractButton) x).getText()))) {
						press(w, s[1]);
						break;
					}
				}
			}
			if (s[0].equals("arrow")) {
				press(arrow(s[1].substring(0, 2), Integer.parseInt(s[1].substring(2))));
			}
			if (s[0].equals("enable")) {
				window(OperationFrame.class).setEnabled(Integer.parseInt(s[1]), true);
			}
			if (s[0].equals("close")) {
				for (Window w : Window.getWindows()) {
					// Matches the full class name and closes every visible window of that class.
					if (w.isVisible() && w.getClass().getName().equals(s[1])) {
						close(w);
					}
				}
			}
			System.out.flush();
		}
		// A program still running two seconds after the last step prints ALIVE and exits with 3,
		// which lets run tell it apart from a program that ended by itself.
		Thread.sleep(2000);
		System.out.println("ALIVE");
		System.exit(3);
	}
}
