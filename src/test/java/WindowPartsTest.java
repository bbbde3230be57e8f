/*
 * Checks how TextFrame keeps added lines within its height by pushing older ones out, and that
 * PicturePanel keeps its size when a picture cannot be loaded.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** ウィンドウ部品の規則：TextFrame の順に足す表示、PicturePanel の画像 */
class WindowPartsTest {

	@Test
	void addedLinesMoveUpWhenTheNewOneDoesNotFit() {
		// 3行の枠に倍率2の行を足し続けると、前の行は入らないので押し出される
		TextFrame large = new TextFrame(100, 3);
		for (String text : new String[] {"a", "b", "c", "d"}) {
			large.addText(text, 2);
			// Each scale-2 line leaves no room for the one before in a 3-line frame, so only the
			// newest text remains.
			assertEquals(List.of(text), Player.texts(large));
		}

		// 倍率1の3行の後の倍率2の行は上の2行を押し出し、その後の倍率1の行は倍率2の行の下に入る
		TextFrame mixed = new TextFrame(100, 3);
		for (String text : new String[] {"A", "B", "C"}) {
			mixed.addText(text);
		}
		mixed.addText("D", 2);
		assertEquals(Arrays.asList("C", "D"), Player.texts(mixed));
		mixed.addText("E");
		assertEquals(Arrays.asList("D", "E"), Player.texts(mixed));
		mixed.addText("F");
		// After E, F pushes out D in turn, so two lines of scale 1 remain.
		assertEquals(Arrays.asList("E", "F"), Player.texts(mixed));
	}

	@Test
	void aMissingPictureLeavesThePanelAsItWas() {
		PicturePanel panel = new PicturePanel();
		panel.setPicture("NoSuchPicture.png");
		assertEquals(0, panel.getWidth());
		panel.setPicture("NROpening.png");
		// The width stays 0 after the missing file, and the real image sets it to 320.
		assertEquals(320, panel.getWidth());
	}
}
