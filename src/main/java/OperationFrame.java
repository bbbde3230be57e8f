/*
 * A fixed-size window of action rows, each a label, an optional combo box and a button, placed by
 * absolute coordinates. The constructor creates the components for every row but attaches none.
 * showActionPart attaches one row and records its combo width, then shapeLayout recomputes the
 * bounds of all shown rows and the window size. Shown rows stack in index order, whatever order
 * they were shown in, and all buttons share one x to the right of the widest shown combo. addItem
 * and removeItem keep a blank first entry while any other entry exists, and lookups match entries
 * by their text.
 */
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*****************************************************************************************************
操作ウィンドウのクラスです。
操作部分は一つずつ一行に、説明の文字列、コンボボックス(ある部分だけ)、実行ボタンの順に並び、上から下へ置かれます。
コンストラクタ、操作部分の表示、コンボボックスの選択肢の操作、説明と実行ボタンの設定と有効無効の切替、
イベントを備え付けるメソッドの一連の流れだけを提供します。
*****************************************************************************************************/
@SuppressWarnings({"serial", "unchecked"})
class OperationFrame extends JFrame{

	//部品の数値の初期値。
	//標準幅
	private final static int PARTS_SIZE_X = 60;
	//標準長さ
	private final static int PARTS_SIZE_Y = 20;

	//コンボボックスの幅の単位になる一文字の幅
	private final static int CHARACTER_WIDTH = 7;

	//パネルの端の余白
	private final static int MARGIN_X = 10;

	//部品と部品の間隔
	private final static int MARGIN = 5;

	//フレームとパネルの横方向と縦方向のマージン
	private final static int SIDE_SIZE_X = 6;
	// These margins are added to the panel size so the frame, whose size includes its decorations,
	// fits the panel.
	private final static int SIDE_SIZE_Y = 27;

	//フォント名の既定値です。
	private final static String DEFAULT_FONT_NAME="Default";

	//フォントの大きさの基準値です。
	private final static int DEFAULT_FONT_SIZE=12;

	//グラウンドになるパネルです。
	private JPanel Grounding = new JPanel();

	//説明の文字列の幅
	private int TextWidth;

	//操作部分毎の説明、コンボボックス、実行ボタンです。
	private JLabel Description[];
	// An array of the generic JComboBox type can only be created raw, which is what the unchecked
	// suppression on the class covers.
	private JComboBox<String> Selection[];
	private JButton Execution[];

	//操作部分毎のコンボボックスの幅(0はコンボボックスなし)と表示の有無です。
	private int SelectionWidth[];
	// Only rows flagged here are attached, laid out and counted when the widest combo is found.
	private boolean Shown[];


	//メソッド/////////////////////////////////////////////////////////////////

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3は説明の文字列の幅、第4は操作部分の数です。
	public OperationFrame(String pictureAdress, String title, int textWidth, int partQty) {

		//ウィンドウにアイコンを表示します。

		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();

		// The picture path is resolved through the class loader, so it is relative to the
		// classpath root and not to the working directory.
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//操作部分を用意します。
		//表示されるまではパネルに貼り付けませんが、選択肢の操作は出来ます。
		TextWidth=textWidth;
		// All five arrays have partQty slots, so every part argument must be 0 to partQty - 1 or
		// an ArrayIndexOutOfBoundsException follows.
		Description=new JLabel[partQty];
		Selection=new JComboBox[partQty];
		Execution=new JButton[partQty];
		SelectionWidth=new int[partQty];
		Shown=new boolean[partQty];

		// Components exist for every row from the start, so items, texts and listeners can be set
		// before a row is shown.
		for(int i=0;i<partQty;i++) {

			Description[i]=new JLabel();
			Description[i].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE));

			Selection[i]=new JComboBox<String>();
			Selection[i].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE));

			Execution[i]=new JButton();
			Execution[i].setFont(new Font(DEFAULT_FONT_NAME, Font.BOLD, DEFAULT_FONT_SIZE));
		}

		//ウィンドウにパネルを表示します。
		Grounding.setLayout(null);
		// The panel has a null layout, so component positions come only from shapeLayout.
		this.add(Grounding);

		//操作部分がない時の大きさにします。
		shapeLayout();

		//ウィンドウの大きさが変わらないようにします。
		this.setResizable(false);

		//とりあえずウィンドウを非表示にしておきます。
		this.setVisible(false);
	}

	//操作部分をウィンドウに表示するメソッドです。
	//第1は操作部分、第2はコンボボックスの幅の文字数(0はコンボボックスなし)です。
	public void showActionPart(int part, int selectionLength) {

		//表示する部品をパネルに貼り付けます。
		Shown[part]=true;
		// The width is in pixels at 7 per character: 20 characters give 140, and 0 means the combo
		// is never attached.
		SelectionWidth[part]=selectionLength*CHARACTER_WIDTH;
		Grounding.add(Description[part]);
		Grounding.add(Execution[part]);

		// A row with no combo still gets combo bounds in shapeLayout, but those bounds have width
		// 0 and the combo is not attached.
		if(0<selectionLength) {
			Grounding.add(Selection[part]);
		}

		//表示する部分に合わせて並べ直します。
		shapeLayout();
	}

	//説明と実行ボタンの文字列を設定し、操作部分の有効無効を切り替えるメソッドです。
	//第1は操作部分、第2は有効にするか、第3は説明、第4は実行ボタンの文字列です。
	public void setEnabled(int part, boolean enabled, String description, String executionText) {

		//文字列を設定します。
		Description[part].setText(description);
		Execution[part].setText(executionText);

		//有効無効を切り替えます。
		shapeSetEnabled(part, enabled);
	}

	//操作部分の有効無効を切り替えるメソッドです。
	//第1は操作部分、第2は有効にするかです。
	public void setEnabled(int part, boolean enabled) {

		//有効無効を切り替えます。
		shapeSetEnabled(part, enabled);
	}

	//項目を追加する処理を行います。
	//追加する項目が重複する場合は追加しません。
	//項目が一つもない場合は先頭に空欄を追加します。
	public void addItem(int part, String item) {

		//項目があるか確認します。
		if(item!=null) {

			//項目が一つもない場合は先頭に空欄を追加します。
			if(Selection[part].getItemCount()==0) {

				// The first element added to an empty combo becomes the selection, so the blank is
				// selected until another choice is made and getItem returns "".
				Selection[part].addItem("");
			}

			//重複しない場合だけ追加します。
			if(shapeIndexOf(part, item)<0) {

				// Matching uses equals, so adding "" to an empty combo gives just the one blank.
				Selection[part].addItem(item);
			}
		}
	}

	//項目を削除する処理を行います。
	//削除する項目が存在しない場合は削除しません。
	public void removeItem(int part, String targetItem) {

		//一致する最初の項目を削除します。
		int index=shapeIndexOf(part, targetItem);
		// A missing item gives -1 and nothing is removed; targetItem must not be null, because
		// shapeIndexOf calls equals on it.
		if(0<=index) {

			Selection[part].removeItemAt(index);
		}

		//空欄だけが残った場合はそれも削除します。
		if(Selection[part].getItemCount()==1) {

			// Example: with entries "" and "A", removing "A" leaves one entry, the blank is
			// removed too, and getItem then returns null.
			Selection[part].removeItem("");
		}
	}

	//項目を選択する処理を行います。
	//選択する項目が存在しない場合は選択しません。
	public void selectItem(int part, String targetItem) {

		//存在する場合だけ選択します。
		if(0<=shapeIndexOf(part, targetItem)) {

			// Selecting only happens for an existing entry, so an unknown text leaves the current
			// selection unchanged.
			Selection[part].setSelectedItem(targetItem);
		}
	}

	//選択されている項目を取得する処理を行います。
	//項目がない場合はヌル値を返します。
	public String getItem(int part) {

		//項目がない場合はヌル値を返します。
		if(Selection[part].getItemCount()==0) {

			// Null appears only for an empty combo; a combo holding the blank returns "".
			return null;
		}

		//その他の場合は選択されている項目を返します。
		return Selection[part].getSelectedItem().toString();
	}

	//イベントを備え付けるメソッドです。
	//実行ボタン分です。
	public void addPress(int part, ActionListener eventListener) {

		//コンポーネントに処理を付加します。
		Execution[part].addActionListener(eventListener);
	}

	//有効無効を切り替える共通処理のメソッドです。
	private void shapeSetEnabled(int part, boolean enabled) {

		//操作部分の部品をすべて切り替えます。
		Description[part].setEnabled(enabled);
		// The combo is toggled even when its row has no attached combo, which has no visible
		// effect.
		Selection[part].setEnabled(enabled);
		Execution[part].setEnabled(enabled);
	}

	//項目の位置を探す共通処理のメソッドです。
	//存在しない場合は-1を返します。
	private int shapeIndexOf(int part, String targetItem) {

		//一致する最初の項目を探します。
		for(int i=0;i<Selection[part].getItemCount();i++) {

			// The call is made on targetItem, so a null target throws NullPointerException.
			if(targetItem.equals(Selection[part].getItemAt(i))) {

				return i;
			}
		}

		// -1 tells callers that no entry matched.
		return -1;
	}

	//表示する操作部分を並べ、ウィンドウの大きさを合わせる共通処理のメソッドです。
	private void shapeLayout() {

		//実行ボタンは一番幅の広いコンボボックスの右にそろえます。
		int executionX=MARGIN_X+TextWidth+MARGIN;
		// Example: TextWidth 200 and shown combos of 20 and 10 characters (140 and 70 pixels) give
		// a maximum of 140, so buttons start at 215 + 140 + 5 = 360.
		int selectionMaxWidth=0;

		for(int i=0;i<Shown.length;i++) {

			if(Shown[i]) {
				selectionMaxWidth=Math.max(selectionMaxWidth, SelectionWidth[i]);
			}
		}

		// When no shown row has a combo, the buttons sit one MARGIN right of the labels, at 215
		// for TextWidth 200.
		if(0<selectionMaxWidth) {
			executionX+=selectionMaxWidth+MARGIN;
		}

		//表示する操作部分を上から順に並べます。
		int locationY=MARGIN;

		// Each shown row is placed 25 pixels below the one before it, and hidden rows leave no
		// gap.
		for(int i=0;i<Shown.length;i++) {

			if(Shown[i]) {
				Description[i].setBounds(MARGIN_X, locationY, TextWidth, PARTS_SIZE_Y);
				// Every combo starts at the same x and has its own width; only executionX depends
				// on the widest one.
				Selection[i].setBounds(MARGIN_X+TextWidth+MARGIN, locationY, SelectionWidth[i], PARTS_SIZE_Y);
				Execution[i].setBounds(executionX, locationY, PARTS_SIZE_X, PARTS_SIZE_Y);
				locationY+=PARTS_SIZE_Y+MARGIN;
			}
		}

		//パネルとフレームの長さや幅を設定します。
		Grounding.setSize(executionX+PARTS_SIZE_X+MARGIN_X, locationY+MARGIN);
		// Two shown rows end with locationY 55, so the panel is 430 by 60 and the frame 436 by 87.
		// With no rows shown and TextWidth 200 the frame is 291 by 37.
		setSize(Grounding.getWidth()+SIDE_SIZE_X, Grounding.getHeight()+SIDE_SIZE_Y);
	}
}
