/*
 * A dialog that shows a fixed number of centered text lines above one button, each placed by
 * absolute coordinates on a panel with no layout manager. The constructor computes every bound
 * once from the text width, line count and magnification, then leaves the dialog hidden. Callers
 * fill the lines with setMessage, label the button, attach listeners and then call showDialog.
 * Both showDialog overloads share one private step that positions the dialog only when it is being
 * shown. Nothing is measured again later, so text wider than textWidth gets no more room.
 */
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*****************************************************************************************************
メッセージダイアログのクラスです。
モードレスなので、表示している間も呼び出し元と他のウィンドウは動き続けます。
コンストラクタ、メッセージの設定、ボタンの文字列の設定、イベントを備え付けるメソッド、
ダイアログの表示の一連の流れだけを提供します。
*****************************************************************************************************/
@SuppressWarnings("serial")
class MessageDialog extends JDialog{

	//文字列の左右の余白
	private final static int MARGIN_X = 10;

	//文字列とボタンの上下の余白
	private final static int MARGIN_Y = 5;

	//標準文字列の長さ
	private final static int BASE_TEXT_HIGHT = 20;

	//ボタンの幅と長さ
	private final static int PARTS_SIZE_X = 60;
	private final static int PARTS_SIZE_Y = 20;

	//フレームとパネルの横方向と縦方向のマージン
	private final static int SIDE_SIZE_X = 6;
	/**
	 * These two values are added to the panel size in setSize, because the dialog's size covers
	 * its border and title area while the panel covers only the content.
	 */
	private final static int SIDE_SIZE_Y = 27;

	//最低の行数です。
	private final static int MIN_LINE_QTY = 1;

	//フォント名の既定値です。
	private final static String DEFAULT_FONT_NAME = "Default";

	//フォントの大きさの基準値です。
	private final static int BASE_FONT_SIZE = 12;

	//グラウンドになるパネルです。
	private JPanel Grounding = new JPanel();

	//メッセージの各行の文字列です。
	private JLabel MessageLabel[];

	//ユーザーが了解を伝えるボタンです。
	private JButton Press = new JButton();


	//メソッド/////////////////////////////////////////////////////////////////

	//コンストラクタです。
	//ここでダイアログの各種設定を初期化します。
	//第1は文字列の幅、第2は常に他のウィンドウの前面に表示するか(クリアの様に、ゲームのウィンドウの上に出す時はtrue)、
	//第3は行数、第4は文字の倍率です。
	public MessageDialog(int textWidth, boolean alwaysFront, int lineQty, int magnification) {

		//前面に表示し続けるかを設定します。
		super.setAlwaysOnTop(alwaysFront);

		//ウィンドウの設定をします。
		Grounding.setLayout(null);

		//文字列を設定します。最低一行は表示出来るようにします。
		MessageLabel = new JLabel[Math.max(lineQty, MIN_LINE_QTY)];
		// Line height and font size both scale with magnification: with magnification 2 a line is
		// 40 pixels tall and its font is 24 points.
		int lineHeight = BASE_TEXT_HIGHT * magnification;

		for (int j = 0; j < MessageLabel.length; j++) {

			//一行ずつ下に配置し、真ん中に表示します。
			MessageLabel[j] = new JLabel("", JLabel.CENTER);
			// Line j starts MARGIN_Y plus j line heights from the top, so at magnification 1 the
			// third line (j = 2) sits at 5 + 40 = 45.
			MessageLabel[j].setBounds(MARGIN_X, MARGIN_Y + lineHeight * j, textWidth, lineHeight);
			MessageLabel[j].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, BASE_FONT_SIZE * magnification));
			Grounding.add(MessageLabel[j]);
		}

		//ボタンは文字列の下の中央に配置します。
		int panelWidth = textWidth + MARGIN_X * 2;
		// The button sits one MARGIN_Y below the last line: three lines at magnification 1 end at
		// 65, so the button starts at 70.
		int pressY = MARGIN_Y * 2 + lineHeight * MessageLabel.length;
		// Centering example: textWidth 200 gives a 220-pixel panel, so the 60-pixel button starts
		// at (220 - 60) / 2 = 80.
		Press.setBounds((panelWidth - PARTS_SIZE_X) / 2, pressY, PARTS_SIZE_X, PARTS_SIZE_Y);
		// The button font is not multiplied by magnification, so only the message text grows.
		Press.setFont(new Font(DEFAULT_FONT_NAME, Font.BOLD, BASE_FONT_SIZE));
		Grounding.add(Press);

		//パネルの長さや幅を設定します。
		int panelHeight = pressY + PARTS_SIZE_Y + MARGIN_Y * 2;
		// With a null layout the panel size must be set by hand; the three-line example gives 220
		// by 70 + 20 + 10 = 100, and the dialog becomes 226 by 127.
		Grounding.setSize(panelWidth, panelHeight);

		//ウィンドウにパネルを表示します。
		this.add(Grounding);

		//フレームの長さや幅を設定します。
		setSize(panelWidth + SIDE_SIZE_X, panelHeight + SIDE_SIZE_Y);

		//ウィンドウの大きさが変わらないようにします。
		this.setResizable(false);

		//とりあえずウィンドウを非表示にしておきます。
		this.setVisible(false);
	}

	//メッセージを表示するメソッドです。
	//範囲外の行が指定された場合は何もしません。
	//第1は行、第2は文字列です。
	public void setMessage(int locitionLine, String textData) {

		//文字列を設定します。
		if (0 <= locitionLine && locitionLine < MessageLabel.length) {

			MessageLabel[locitionLine].setText(textData);
		}
	}

	//ボタンの表示を変更する処理を行います。
	public void setPressText(String pressText) {

		//ボタンの文字列を変えます。
		Press.setText(pressText);
	}

	//イベントを備え付けるメソッドです。
	//ボタン分です。
	public void addPress(ActionListener eventListener) {

		//コンポーネントに処理を付加します。
		Press.addActionListener(eventListener);
	}

	//ダイアログを表示または非表示にするメソッドです。
	//表示する時は画面の中央に置きます。
	public void showDialog(boolean visible) {

		//画面の縦の中央にします。
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// With a 1040-pixel usable height and a 127-pixel dialog the top offset is 456; a dialog
		// taller than the screen gives a negative offset, which shapeShowDialog raises to 0.
		shapeShowDialog(visible, (screen.height - getHeight()) / 2);
	}

	//ダイアログを表示または非表示にするメソッドです。
	//表示する時は画面の上から指定の位置に、横は中央に置きます。
	//第1は表示するか、第2は画面の上端からの位置です。
	public void showDialog(boolean visible, int locationY) {

		//指定の位置にします。
		shapeShowDialog(visible, locationY);
	}

	//ダイアログを表示する共通処理のメソッドです。
	//画面からはみ出す時は画面の左上に合わせます。
	private void shapeShowDialog(boolean visible, int locationY) {

		//表示する時だけ場所を決めます。
		if (visible) {

			Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			// The maximum window bounds leave out areas such as task bars, so both offsets are
			// added to screen.x and screen.y. A dialog wider than that area is pinned to its left
			// edge rather than getting a negative x.
			setLocation(screen.x + Math.max(0, (screen.width - getWidth()) / 2), screen.y + Math.max(0, locationY));
		}

		//表示を切り替えます。既に表示されている時は前面に出します。
		this.setVisible(visible);
	}
}
