/*
 * Builds a fixed-size title window: a centred title label, an optional combo box and an execute
 * button, laid out on a picture panel. Every constructor ends in shapeTitleFrame, which sizes the
 * panel and then places each part as a fraction of the panel height (split into 11 units), so any
 * change to the panel size shifts the whole layout. Before that call, the constructors that take
 * an icon path load the icon through the class loader and set the window title. The item methods
 * work on the single combo box and keep a blank first entry while real entries exist. Listeners
 * are attached through addSelect and addPress, and the frame stays hidden until the caller shows
 * it.
 */
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

/*****************************************************************************************************
タイトルウィンドウのクラスです。
このクラスをインスタンス化するのでは無く、継承して使用します。
コンストラクタ、コンボボックスの選択肢の操作、実行ボタンのメッセージの設定、イベントを備え付けるメソッド、
ウィンドウの表示の一連の流れだけを提供します。
*****************************************************************************************************/
@SuppressWarnings("serial")
class TitleFrame extends JFrame{

	//部品の数値の初期値。
	//幅
	private final static int DEFAULT_DISPLAY_WIDTH = 240;
	//標準幅
	private final static int PARTS_SIZE_X = 60;

	//フレームとパネルの横方向のマージン
	private final static int SIDE_SIZE_X = 6;

	//フレームの大きさ(ここでフレームとは最初のウィンドウにあるバーなどを含めたもの)
	private int FrameWidth;

	//長さ
	private final static int DEFAULT_DISPLAY_HEIGHT = 150;
	//標準長さ
	private final static int PARTS_SIZE_Y = 20;

	//フレームとパネルの縦方向のマージン
	private final static int SIDE_SIZE_Y = 27;

	//フレームの大きさ(ここでフレームとは最初のウィンドウにあるバーなどを含めたもの)
	private int FrameHeight;

	//余白(コンボボックスと実行ボタンの位置に使用されます。)
	private final static int MARGIN = 5;

	//タイトルの場所数値
	private final static int TITLE_LATITUDE = 2;

	//動作ボタンの数値
	private final static int ACTIONS_LATITUDE = 8;

	//表示の縦方向の分割数
	private final static int DISPLAY_SCALE_UNIT = 11;

	//画像がない事を表します。
	private final static String NOUGHT_IMAGE = "";

	//フォント名の既定値です。
	private final static String DEFAULT_FONT_NAME="Default";

	//フォントの大きさの基準値です。
	private final static int DEFAULT_FONT_SIZE=12;

	//グラウンドになるパネルです。
	private PicturePanel Grounding = new PicturePanel();     //フレーム全体
	/**
	 * shapeTitleFrame sets its height to windowTitleSize*20 and its bold font to
	 * windowTitleSize*12, so a size of 2 gives a 40-pixel-high label with a 24-point font across
	 * the full panel width.
	 */
	private JLabel SoftwareTitle = new JLabel();				//ソフトウェアのタイトル

	//ユーザーに選択を促すコンボボックスです。
	private JComboBox<String> Selection = new JComboBox<String>();

	//ユーザーが実行を指示するボタンです。
	private JButton Execution = new JButton();


	//メソッド/////////////////////////////////////////////////////////////////

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3はタイトルの大きさ、第4はパネルの背景画像、
	//第5はコンボボックスの設置の有無(true:ありでデフォルト設定、false:なしで実行ボタンの位置が変わります。)、第6はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String pictureAdress, String title, int windowTitleSize, String backPicturePath,boolean itemFlag, int selectionStringLength) {

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		// The path is looked up as a class-path resource name through getResource, not as a
		// file-system path, so the image must be packaged with the classes.
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		// Calling through super uses JFrame's own setIconImage and setTitle even if a subclass
		// overrides them.
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,backPicturePath,itemFlag,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3はタイトルの大きさ、
	//第4はパネルの背景画像、第5はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String pictureAdress, String title, int windowTitleSize, String backPicturePath,int selectionStringLength) {

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,backPicturePath,true,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3はタイトルの大きさ、
	//第4はコンボボックスの設置の有無(true:ありでデフォルト設定、false:なしで実行ボタンの位置が変わります。)、第5はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String pictureAdress, String title, int windowTitleSize, boolean itemFlag, int selectionStringLength) {

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,itemFlag,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3はタイトルの大きさ、
	//第4はコンボボックスの幅の倍率です。これらは必ず入ります。
	public TitleFrame(String pictureAdress, String title, int windowTitleSize, int selectionStringLength) {

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,true,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//背景画像は設定せず、コンボボックスの幅の倍率はタイトルの大きさと同じにします。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3はタイトルの大きさです。
	//これらは必ず入ります。
	public TitleFrame(String pictureAdress, String title, int windowTitleSize) {

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,true,windowTitleSize);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのタイトル、第2はタイトルの大きさ、第3はパネルの背景画像、
	//第4はコンボボックスの設置の有無、第5はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String title, int windowTitleSize, String backPicturePath,boolean itemFlag,int selectionStringLength) {

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,backPicturePath,itemFlag,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのタイトル、第2はタイトルの大きさ、第3はパネルの背景画像、第4はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String title, int windowTitleSize, String backPicturePath,int selectionStringLength) {

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,backPicturePath,true,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//背景画像は設定しません。
	//第1はウィンドウのタイトル、第2はタイトルの大きさ、第3はコンボボックスの設置の有無、第4はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String title, int windowTitleSize, boolean itemFlag,int selectionStringLength) {

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,itemFlag,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//背景画像は設定しません。
	//第1はウィンドウのタイトル、第2はタイトルの大きさ、第3はコンボボックスの幅の倍率です。
	//これらは必ず入ります。
	public TitleFrame(String title, int windowTitleSize, int selectionStringLength) {

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,true,selectionStringLength);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//背景画像は設定せず、コンボボックスの幅の倍率はタイトルの大きさと同じにします。
	//第1はウィンドウのタイトル、第2はタイトルの大きさです。
	//これらは必ず入ります。
	public TitleFrame(String title, int windowTitleSize) {

		//その他の設定
		shapeTitleFrame(title,windowTitleSize,NOUGHT_IMAGE,true,windowTitleSize);
	}

	//共通処理のメソッドです。
	private void shapeTitleFrame(String title, int windowTitleSize, String backPicturePath,boolean selectCompFlag,int itemScale) {

		//コンポーネントの初期化

		//パネルの長さや幅を設定します。
		//背景画像が設定されていない時はデフォルトの値を設定します。

		//デフォルトのパネルサイズの時
		if(backPicturePath.equals(NOUGHT_IMAGE)) {

			// Only this branch sets the size explicitly; in the picture branch the size comes from
			// whatever the panel reports after setPicture. Everything below reads getWidth and
			// getHeight, so both branches feed the same layout math.
			Grounding.setSize(DEFAULT_DISPLAY_WIDTH,DEFAULT_DISPLAY_HEIGHT);
		}

		//背景画像で大きさが決まる時
		else {

			//パネルを不透明にします。
			Grounding.setOpaque(true);

			//背景画像を設定します。
			Grounding.setPicture(backPicturePath);
		}

		//ウィンドウにパネルを表示します。
		this.add(Grounding);

		//横マージンの余りを設定します。
		int oddResidue=MethodsOfNumber.getOddResidue(Grounding.getWidth());

		//ラベル分です
		//ウィンドウの設定をします。
		Grounding.setLayout(null);

		//文字が真ん中になるようにします。
		SoftwareTitle.setHorizontalAlignment(JLabel.CENTER);

		//位置を変更します。
		SoftwareTitle.setLocation(0,Grounding.getHeight()*TITLE_LATITUDE/DISPLAY_SCALE_UNIT);

		//大きさを設定します。
		SoftwareTitle.setSize(Grounding.getWidth(),windowTitleSize*PARTS_SIZE_Y);

		//フォントの大きさを設定します。
		SoftwareTitle.setFont(new Font(DEFAULT_FONT_NAME, Font.BOLD, windowTitleSize*DEFAULT_FONT_SIZE));

		//ラベルの文字列を変更します。
		SoftwareTitle.setText(title);

		//ウィンドウにラベルを表示します。
		Grounding.add(SoftwareTitle);


		//コンボボックス分です。

		//場所を決めます。
		int displayLocitionX=(Grounding.getWidth()-itemScale*PARTS_SIZE_X)/2;

		//場所を決めます。
		int displayLocitionY=Grounding.getHeight()*ACTIONS_LATITUDE/DISPLAY_SCALE_UNIT-PARTS_SIZE_Y-MARGIN;
		// With the default 240x150 panel and itemScale 2: x = (240-120)/2 = 60 and y = 150*8/11 -
		// 20 - 5 = 109 - 25 = 84. The width is then widened by oddResidue, which does not move x.
		Selection.setLocation(displayLocitionX,displayLocitionY);

		//大きさを変えます。
		Selection.setSize(itemScale*PARTS_SIZE_X+oddResidue,PARTS_SIZE_Y);

		//フォントを設定します。
		//デフォルトで。
		Selection.setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE));

		//コンポーネントを表示します。
		//設置する場合のみ表示します。
		if(selectCompFlag) {

			// The combo box is still sized and configured when it is not added, so the item
			// methods keep working on a box that is never displayed.
			Grounding.add(Selection);
		}


		//実行ボタン分です。

		//場所を決めます。
		//コンボボックスの下に配置します。
		int executionLocitionY=Grounding.getHeight()*ACTIONS_LATITUDE/DISPLAY_SCALE_UNIT+MARGIN;

		//コンボボックスがない場合は上に配置します。
		if(!selectCompFlag) {

			// Without the combo box the button moves up by 2*MARGIN: with a 150 height it sits at
			// 109-5 = 104 instead of 109+5 = 114.
			executionLocitionY=Grounding.getHeight()*ACTIONS_LATITUDE/DISPLAY_SCALE_UNIT-MARGIN;
		}

		//場所を決めます。横位置は中央にします。
		Execution.setLocation((Grounding.getWidth()-PARTS_SIZE_X)/2,executionLocitionY);

		//大きさを変えます。
		Execution.setSize(PARTS_SIZE_X+oddResidue,PARTS_SIZE_Y);

		//フォントを設定します。
		//デフォルトで。
		Execution.setFont(new Font(DEFAULT_FONT_NAME, Font.BOLD, DEFAULT_FONT_SIZE));

		//コンポーネントを表示します。
		Grounding.add(Execution);


		//フレームの長さや幅を設定します。
		FrameWidth=Grounding.getWidth()+SIDE_SIZE_X;
		// The frame size adds fixed allowances of 6 and 27 for the window borders and title bar,
		// so a 240x150 panel gives a 246x177 frame.
		FrameHeight=Grounding.getHeight()+SIDE_SIZE_Y;
		// Resizing is then disabled because all positions are absolute under the null layout and
		// would not follow a new size.
		setSize(FrameWidth,FrameHeight);

		//ウィンドウの大きさが変わらないようにします。
		this.setResizable(false);

		//とりあえずウィンドウを非表示にしておきます。
		this.setVisible(false);
	}

	//項目を追加する処理を行います。
	//追加する項目が重複する場合は追加しません。
	//項目が一つもない場合は先頭に空欄を追加します。
	public void addItem(String item) {

		//項目があるか確認します。
		if(item!=null) {

			//項目が一つもない場合は先頭に空欄を追加します。
			if(Selection.getItemCount()==0) {

				// The blank entry goes first, so a box whose first entry is the blank starts with
				// an empty choice selected. removeItem takes the blank out again when it is the
				// only entry left.
				Selection.addItem("");
			}

			//もし重複の場合は追加しません。
			//一致しなかった項目の数を数えます。
			int duplicateDegree=0;

			//一致する項目を調べます。
			for(int i=0;i<Selection.getItemCount();i++) {

				//一致するか確認します。
				if(item.equals(Selection.getItemAt(i))) {

					// Stopping on a match leaves duplicateDegree below the item count, so nothing
					// is added. Example: with "" and "A", adding "A" stops at 1 (count 2), while
					// adding "B" reaches 2 and is appended.
					break;
				}

				//一致しなかった場合はカウントアップします。
				duplicateDegree++;
			}

			//一致しなかった数が要素数と一致する場合は新しい要素を追加します。
			if(duplicateDegree==Selection.getItemCount()) {

				// Because every item passes through this check, the box never holds two equal
				// entries, and the blank entry cannot be added twice.
				Selection.addItem(item);
			}
		}
	}

	//項目を選択する処理を行います。
	//選択する項目が存在しない場合は選択しません。
	public void selectItem(String targetItem) {

		//存在しない場合は変更しません。
		for(int i=0;i<Selection.getItemCount();i++) {

			//一致する場合はそれを選択し、処理を抜けます。
			if(targetItem.equals(Selection.getItemAt(i))) {

				// Selection happens only on an exact string match; if no entry matches, the loop
				// ends and the current selection stays as it was.
				Selection.setSelectedItem(targetItem);
				// Only the first match matters, since addItem keeps entries unique.
				break;
			}
		}
	}

	//選択されている項目を取得する処理を行います。
	//項目がない場合はヌル値を返します。
	public String getItem() {

		//項目がない場合はヌル値を返します。
		if(Selection.getItemCount()==0) {

			// An empty box, for example after removeAllItems, yields null rather than an empty
			// string. While the blank entry is selected the result is "" instead.
			return null;
		}

		//その他の場合通常の処理を行います。
		else {

			// The selected entry is returned as text, which is "" while the blank first entry is
			// selected.
			return Selection.getSelectedItem().toString();
		}
	}

	//すべての項目を削除する処理を行います。
	public void removeAllItems() {

		//すべての項目を削除します。
		Selection.removeAllItems();
	}

	//項目を削除する処理を行います。
	//削除する項目が存在しない場合は削除しません。
	public void removeItem(String targetItem) {

		//存在しない場合は変更しません。
		for(int i=0;i<Selection.getItemCount();i++) {

			//一致する場合はそれを削除し、処理を抜けます。
			if(targetItem.equals(Selection.getItemAt(i))) {

				// Removal uses the combo box's own equality-based removeItem, after the loop has
				// confirmed the entry is present.
				Selection.removeItem(targetItem);
				// Leaving after the first match is enough because entries are unique.
				break;
			}
		}

		//要素数が一個の場合は先頭の分の空欄を削除します。
		if(Selection.getItemCount()==1) {

			// When the last real entry goes, only the blank remains, so it is removed too. The box
			// ends empty, getItem returns null, and the next addItem puts the blank back first. If
			// the blank itself was just removed and one real entry remains, this call finds
			// nothing and leaves that entry.
			Selection.removeItem("");
		}
	}

	//要素数を取得します。
	//選択されている項目がない場合は0を返します。
	public int getItemCount() {

		//項目を数えます。
		if(Selection.getSelectedItem()==null) {

			// The result depends on there being a selection, not only on the number of entries, so
			// an empty box reports 0.
			return 0;
		}
		else {

			// The count includes the blank first entry: with "", "A" and "B" present, the result
			// is 3.
			return Selection.getItemCount();
		}
	}

	//表示される行数を決めます。
	public void setMaximumRowCount(int maxRow_item) {

		//表示を決めます。
		Selection.setMaximumRowCount(maxRow_item);
	}

	//実行ボタンの表示を変更する処理を行います。
	public void setExecutionText(String executionText) {

		//説明の文字列を変えます。
		Execution.setText(executionText);
	}

	//イベントを備え付けるメソッドです。
	//コンボボックス分です。
	public void addSelect(ActionListener eventListener) {

		//コンポーネントに処理を付加します。
		Selection.addActionListener(eventListener);
	}

	//イベントを備え付けるメソッドです。
	//実行ボタン分です。
	public void addPress(ActionListener eventListener) {

		//コンポーネントに処理を付加します。
		Execution.addActionListener(eventListener);
	}
}
