/*
 * Loads hand-built 13×13 number layouts to check which ones checkNumberRoute accepts and which
 * cells it paints. It also checks how setNumber pads numbers and how getLabelNumber reads them
 * back. Finally it generates boards at every route level, many times over, and requires each one
 * to pass the route check.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** 盤面の規則：経路の判定と塗り、数字の表示と読み戻し */
class NRPuzzleFrameTest {

	/**
	 * JUnit creates a new test instance for each test method, so every test starts with its own
	 * frame.
	 */
	final NRPuzzleFrame frame = new NRPuzzleFrame(Player.ICON, "", 13);

	/** 上の行に 1..13、右の列に 14..25 */
	static int[][] route() {
		int[][] board = new int[13][13];
		for (int i = 0; i < 13; i++) {
			// Indexes are [x][y]; at i=0 both writes set the corner [12][0] to 13, so the route
			// runs 1..25 without a gap.
			board[i][0] = i + 1;
			board[12][i] = 13 + i;
		}
		return board;
	}

	@Test
	void onlyARouteFromStartToGoalClearsAndIsPainted() {
		frame.setLabelNumber(route());
		assertTrue(frame.checkNumberRoute());
		assertEquals(NRPuzzleFrame.ROUTE_COLOR, label(5, 0).getBackground());
		assertEquals(NRPuzzleFrame.ROUTE_COLOR, label(12, 5).getBackground());
		assertEquals(Color.WHITE, label(5, 5).getBackground());

		int[][] gap = route();
		// Each broken copy changes one cell: 40 breaks the sequence at [12][5], a 0 at [12][12]
		// drops 25, and a 0 at [0][0] drops 1.
		gap[12][5] = 40;
		int[][] deadEnd = route();
		deadEnd[12][12] = 0;
		int[][] noStart = route();
		noStart[0][0] = 0;
		for (int[][] broken : new int[][][] {gap, deadEnd, noStart}) {
			// Each broken board is loaded after initLabel, and (5,0), which the valid route
			// painted, must then be white.
			frame.initLabel();
			frame.setLabelNumber(broken);
			assertFalse(frame.checkNumberRoute());
			assertEquals(Color.WHITE, label(5, 0).getBackground());
		}
	}

	@Test
	void numbersArePaddedAndReadBack() {
		frame.setNumber(3, 4, 7);
		frame.setNumber(4, 3, 42);
		// A one-digit number gets two spaces on each side and a two-digit number one, and
		// getLabelNumber parses both back to ints.
		assertEquals("  7  ", label(3, 4).getText());
		assertEquals(" 42 ", label(4, 3).getText());
		assertEquals(7, frame.getLabelNumber()[3][4]);
		assertEquals(42, frame.getLabelNumber()[4][3]);
	}

	@Test
	void everyLevelBuildsASolvableRouteOnLargerGrids() {
		// 既定の30マスでは3方向の経路が99番に届いてやり直すことがある
		NRPuzzleFrame common = new NRPuzzleFrame();
		// 50マスでは2方向の経路が99番まで埋まり、枝分かれが最後の番号から伸びる
		NRPuzzleFrame largest = new NRPuzzleFrame(50);
		for (int i = 0; i < 100; i++) {
			for (int level : NRPuzzleFrame.ROUTE_LEVEL) {
				// Levels below 10 use the 50-cell board and the others the default one; each of
				// the 100 rounds must give a board that passes.
				NRPuzzleFrame board = level < 10 ? largest : common;
				board.initLabel();
				board.setRouteNumber(level);
				assertTrue(board.checkNumberRoute());
			}
		}
	}

	JLabel label(int x, int y) {
		return Player.label(frame, x, y);
	}
}
