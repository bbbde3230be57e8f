import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*****************************************************************************************************
ウィンドウのクラスです。
このクラスをインスタンス化するのでは無く、継承して使用します。
コンストラクタ、文字列の表示(各種の引数を変えたメソッドで表示します。)、配置の変更、文字列の削除、ウィンドウの表示の一連の流れ
だけを提供します。(ファイルの読み込み、文字列の分割などは行いません。
*****************************************************************************************************/
@SuppressWarnings("serial")
class TextFrame extends JFrame{

	//パネル

	//グラウンドになるパネルです。
	private JPanel Grounding = new JPanel();

	//幅、長さ
	private final static int MIN_PANEL_WIDTH = 100;

	//文字列と文字列の間隔
	private final static int MARGIN_X = 10;

	//幅
	private int PanelWidth;

	//フレームとパネルの横方向のマージン
	private final static int SIDE_SIZE_X = 6;

	//フレームの大きさ(ここでフレームとは最初のウィンドウにあるバーなどを含めたもの)
	private int FrameWidth;

	//標準文字列の長さ
	private final static int BASE_TEXT_HIGHT = 20;

	//一つの文字列と文字列との間隔
	private final static int MARGIN_Y = 5;

	//長さ
	private int PanelHeight;

	//フレームとパネルの縦方向のマージン
	private final static int SIDE_SIZE_Y = 27;

	//フレームの大きさ(ここでフレームとは最初のウィンドウにあるバーなどを含めたもの)
	private int FrameHeight;


	//メソッド/////////////////////////////////////////////////////////////////

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3は文字列の幅の並び、第4は行数です。
	public TextFrame(String pictureAdress, String title, int textWidth[], int lineQty){

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		// The path is looked up through the class loader, so it names a class-path resource, not a
		// file. getResource returns null when no such resource exists.
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTextFrame(textWidth,lineQty);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3は文字列の幅、第4は行数です。
	public TextFrame(String pictureAdress, String title, int textWidth ,int lineQty){

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//文字列の幅を要素一つの配列にします。
		int textWidth_column[]=new int[1];
		// A single width becomes a one-element array, so the frame gets exactly one column.
		textWidth_column[0]=textWidth;

		//その他の設定
		shapeTextFrame(textWidth_column,lineQty);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3は文字列の幅の並びです。
	public TextFrame(String pictureAdress, String title, int textWidth[]){

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTextFrame(textWidth,1);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトル、第3は文字列の幅です。
	public TextFrame(String pictureAdress, String title, int textWidth){

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		int textWidth_column[]=new int[1];
		textWidth_column[0]=textWidth;

		//その他の設定
		shapeTextFrame(textWidth_column,1);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はウィンドウのアイコン画像へのパス、第2はウィンドウのタイトルです。
	//これらは必ず入ります。
	public TextFrame(String pictureAdress,String title){

		//ウィンドウにアイコンを表示します。
		
		//アイコン画像はクラスローダーから取得します。
		ClassLoader loader = this.getClass().getClassLoader();
		
		ImageIcon windowIcon=new ImageIcon(loader.getResource(pictureAdress));
		super.setIconImage(windowIcon.getImage());

		//ウィンドウのタイトルを表示します。
		super.setTitle(title);

		//その他の設定
		shapeTextFrame(new int[]{80},1);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はテキストの幅の並び、第2は行数です。
	public TextFrame(int textWidth[],int lineQty){

		//その他の設定
		shapeTextFrame(textWidth,lineQty);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はテキストの幅、第2は行数です。
	public TextFrame(int textWidth,int lineQty){

		//その他の設定
		shapeTextFrame(new int[]{textWidth},lineQty);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はテキストの幅の並びです。
	public TextFrame(int textWidth[]){

		//その他の設定
		shapeTextFrame(textWidth,1);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//第1はテキストの幅です。
	public TextFrame(int textWidth){

		//その他の設定
		shapeTextFrame(new int[]{textWidth},1);
	}

	//コンストラクタです。
	//ここでウィンドウの各種設定を初期化します。
	//これが表示されるときは何もない状態です。
	public TextFrame(){

		//その他の設定
		shapeTextFrame(new int[]{80},1);
	}

	//共通処理のメソッドです。
	//ここではウィンドウに関する設定をします。
	private void shapeTextFrame(int textWidth[],int lineQty){

		//パネルの幅を計算します。
		//左右の余白を足します。
		int temp_PanelWidth=0;

		//横幅を取得します。
		for(int i=0;i<textWidth.length;i++) {
			// The panel width is the sum of all column widths. Nothing here rejects a negative
			// width.
			temp_PanelWidth+=textWidth[i];
		}

		//最小幅の場合はそれを設定します。
		temp_PanelWidth+=MARGIN_X*2;
		// Two margins of 10 are added before the minimum applies. Example: one column of 50 gives
		// 70, which is raised to 100. The default width 80 gives exactly 100.
		if(temp_PanelWidth<MIN_PANEL_WIDTH) {
			PanelWidth=MIN_PANEL_WIDTH;
		}
		else {
			PanelWidth=temp_PanelWidth;
		}

		//縦幅を取得します。
		if(lineQty<MIN_LINE_QTY) {
			// A line count below 1 still gets the height of one line, because 30 equals 20*1+5*2.
			PanelHeight=30;
		}
		else {
			// Example: 3 lines give 20*3+5*2=70.
			PanelHeight=BASE_TEXT_HIGHT*lineQty+MARGIN_Y*2;
		}

		//パネルの長さや幅を設定します。
		Grounding.setSize(PanelWidth,PanelHeight);

		//ウィンドウにパネルを表示します。
		this.add(Grounding);

		//ウィンドウの設定をします。
		Grounding.setLayout(null);

		//テキストラベルを設定します。
		//最低一つの文字列で構成されるようにします。
		//列の数は幅の配列から取得します。
		LineQty=Math.max(lineQty,MIN_LINE_QTY);
		// There is always at least one row, and the number of columns comes from the width array.
		// Every row has the same length, and an empty width array leaves each row without a label.
		TextLabel=new JLabel[LineQty][textWidth.length];

		// Before any font scaling, row j sits at y=5+20*j. Example: row 2 is at 45.
		for(int j=0;j<TextLabel.length;j++) {

			//一番左の位置を保持します。
			int textLocation=MARGIN_X;

			//前の文字列の幅を足しながら配置します。
			for(int i=0;i<TextLabel[j].length;i++) {

				//文字列のインスタンス化をします。
				TextLabel[j][i]=new JLabel();

				//文字列の場所を計算します。
				if(0<i) {

					// Column i starts at 10 plus the widths of the columns before it. Example:
					// widths {50,80} place the columns at x=10 and x=60.
					textLocation+=textWidth[i-1];
				}

				//場所を設定します。
				TextLabel[j][i].setLocation(textLocation,MARGIN_Y+BASE_TEXT_HIGHT*j);

				//大きさを設定します。
				TextLabel[j][i].setSize(textWidth[i],BASE_TEXT_HIGHT);

				//フォントを設定します。
				TextLabel[j][i].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, BASE_FONT_SIZE));

				//とりあえず文字列を消しておきます。
				TextLabel[j][i].setText("");

				//文字列をパネルに貼り付けます。
				Grounding.add(TextLabel[j][i]);
			}
		}

		//フレームの長さや幅を設定します。
		FrameWidth=PanelWidth+SIDE_SIZE_X;
		// The frame adds 6 and 27 pixels around the panel for its border and title bar. Example: a
		// 100x30 panel gives a 106x57 frame.
		FrameHeight=PanelHeight+SIDE_SIZE_Y;
		setSize(FrameWidth,FrameHeight);

		//ウィンドウの大きさが変わらないようにします。
		this.setResizable(false);

		//とりあえずウィンドウを非表示にしておきます。
		this.setVisible(false);
	}

	//文字列を表示するメソッドです。
	//範囲外の位置が指定された場合は何もしません。
	//第1は行、第2は列、第3は文字列です。
	public void setText(int locitionLine,int locitionColumn,String textData){

		//文字列を設定します。
		if(0<=locitionLine&&locitionLine<LineQty&&0<=locitionColumn&&locitionColumn<TextLabel[locitionLine].length) {

			// A position out of range is ignored without an error.
			TextLabel[locitionLine][locitionColumn].setText(textData);
		}
	}

	//文字列を表示するメソッドです。
	//指定の行の先頭の列に表示します。
	//第1は行、第2は文字列です。
	public void setText(int locitionLine,String textData){

		//文字列を設定します。
		//文字列は常に最低一つ表示できるようになっているのでそれだけを処理すればよい。
		if(0<=locitionLine&&locitionLine<LineQty) {

			// Only column 0 is written. It exists whenever the width array has at least one
			// element.
			TextLabel[locitionLine][0].setText(textData);
		}
	}

	//文字列を表示するメソッドです。
	//ここでは順番に格納するようにします。
	//これにより一つの行から次の行までの領域はこのクラスで処理されます。
	//第1は文字列、第2は文字列の大きさです。
	public void addText(String textData,int scale){

		//メソッドの内容です。
		shapeAddText(textData,scale);
	}

	//文字列を表示するメソッドです。
	//ここでは順番に格納するようにします。
	//これにより一つの行から次の行までの領域はこのクラスで処理されます。
	//第1は格納したい文字列です。
	public void addText(String textData){

		//メソッドの内容です。
		shapeAddText(textData,1);
	}

	//文字列を表示する共通処理のメソッドです。
	//ここでは順番に格納するようにします。
	//これにより一つの行から次の行までの領域はこのクラスで処理されます。
	//第1は格納したい文字列、第2は文字列の大きさです。
	//行数はこのクラスで管理します。
	private void shapeAddText(String textData,int displayScale){

		//入力済みの行数を取得します。
		int filledLineQty=0;

		//行を確認します。
		for(int i=0;i<LineQty;i++) {

			//文字列があるか確認します。
			if(!TextLabel[i][0].getText().equals("")) {

				//行数が増えます。
				filledLineQty++;
			}
		}

		//次の表示箇所を取得します。
		int nextDisplayHightLine=0;

		//上へ詰める行数を取得します。
		int nextDisplayScaleLine=0;

		//行を下から取得します。
		for(int i=filledLineQty-1;0<=i;i--) {

			//行数が増えます
			nextDisplayHightLine+=TextLabel[i][0].getHeight()/BASE_TEXT_HIGHT;

			//追加する行と合わせて入らない行までを詰める行にします。
			if(nextDisplayScaleLine==0&&LineQty<nextDisplayHightLine+displayScale) {

				// A row's scale is its label height divided by 20. The scales are added from the
				// bottom row up. The first row at which they and displayScale exceed LineQty moves
				// out together with every row above it. Example: in a 3-line frame, rows of scale
				// 2,1 with displayScale 1 move the top row out, and the scale-1 row moves up.
				nextDisplayScaleLine=i+1;
			}
		}


		//追加する文字列が入らないかを確認します。
		if(LineQty<nextDisplayHightLine+displayScale) {

			//上の行へ文字列を詰めてコピーします。
			//フォントの倍率も合わせて移します。
			//書き込む行は最後にするのでここから順に文字列を格納します。
			for(int j=0;j<filledLineQty;j++) {

				//文字列を保持する要素を調べます。
				int originNextLine=j+nextDisplayScaleLine;

				//範囲内の場合のみ移します。
				if(originNextLine<LineQty) {

					//フォントの大きさを設定します。
					setTextFont(j,TextLabel[originNextLine][0].getHeight()/BASE_TEXT_HIGHT);

					//やっと文字列を移します。
					TextLabel[j][0].setText(TextLabel[originNextLine][0].getText());
				}

				//範囲外の場合は文字列を消します。
				else {

					TextLabel[j][0].setText("");
				}
			}

			//次入力する行を設定します。
			int nextInputLine=filledLineQty-nextDisplayScaleLine;

			//その行に出力する文字列のフォントを設定します。
			setTextFont(nextInputLine,displayScale);

			//文字列を表示します。
			TextLabel[nextInputLine][0].setText(textData);
		}

		//最大でない場合
		else {

			//次入力する行を設定します。
			int nextInputLine=filledLineQty;

			//その行に出力する文字列のフォントを設定します。
			setTextFont(nextInputLine,displayScale);

			//文字列を表示します。
			TextLabel[nextInputLine][0].setText(textData);
		}
	}

	//文字列のフォント倍率を設定するメソッドです。
	//行の高さも倍率に合わせて変更し、下の行を移動します。
	//第1は行、第2は列、第3は倍率、第4はパネルの大きさを合わせて変更するかです。
	public void setTextFont(int locitionLine,int locitionColumn,int magnification,boolean areaSet){

		//文字列のフォントを設定します。
		shapeSetTextFont(locitionLine,locitionColumn,magnification,areaSet);
	}

	//文字列のフォント倍率を設定するメソッドです。
	//行の高さも倍率に合わせて変更し、下の行を移動します。
	//第1は行、第2は列、第3は倍率です。
	public void setTextFont(int locitionLine,int locitionColumn,int magnification){

		//文字列のフォントを設定します。
		shapeSetTextFont(locitionLine,locitionColumn,magnification,false);
	}

	//行のすべての文字列のフォント倍率を設定するメソッドです。
	//第1は行、第2は倍率、第3はパネルの大きさを合わせて変更するかです。
	public void setTextFont(int locitionLine,int magnification,boolean areaSet){

		//文字列のフォントを設定します。
		for(int i=0;i<TextLabel[locitionLine].length;i++) {

			// There is no range check here, so a line out of range throws
			// ArrayIndexOutOfBoundsException. Each call resizes the whole row, so only the first
			// column's call shifts the lower rows. Later calls read the new height and shift by
			// zero.
			shapeSetTextFont(locitionLine,i,magnification,areaSet);
		}
	}

	//行のすべての文字列のフォント倍率を設定するメソッドです。
	//第1は行、第2は倍率です。
	public void setTextFont(int locitionLine,int magnification){

		//文字列のフォントを設定します。
		for(int i=0;i<TextLabel[locitionLine].length;i++) {

			// This works like the overload above: there is no range check, and the lower rows move
			// only once per row.
			shapeSetTextFont(locitionLine,i,magnification,false);
		}
	}

	//すべての文字列のフォント倍率を設定するメソッドです。
	//第1は倍率、第2はパネルの大きさを合わせて変更するかです。
	public void setAllTextFont(int magnification,boolean areaSet){

		//文字列のフォントを設定します。
		for(int j=0;j<LineQty;j++) {

			for(int i=0;i<TextLabel[j].length;i++) {

				// Rows are handled from the top down, and each change pushes the rows below it.
				// Example: scaling three rows from 1 to 2 leaves row 2 at 5+40+40=85.
				shapeSetTextFont(j,i,magnification,areaSet);
			}
		}
	}

	//すべての文字列のフォント倍率を設定するメソッドです。
	//第1は倍率です。
	public void setAllTextFont(int magnification){

		//文字列のフォントを設定します。
		for(int j=0;j<LineQty;j++) {

			for(int i=0;i<TextLabel[j].length;i++) {

				// The order and shifts are the same as in the overload above, but the panel and
				// frame are not resized.
				shapeSetTextFont(j,i,magnification,false);
			}
		}
	}

	//文字列のフォント倍率を設定する共通処理のメソッドです。
	//第1は行、第2は列、第3は倍率、第4はパネルの大きさを合わせて変更するかです。
	private void shapeSetTextFont(int locitionLine,int locitionColumn,int magnification,boolean areaSet){

		//もとの倍率です。
		int originMagnification=TextLabel[locitionLine][locitionColumn].getHeight()/BASE_TEXT_HIGHT;

		//パネルの大きさを調整します(オプション)
		if(areaSet) {

			//パネルの長さを設定します。
			PanelHeight+=BASE_TEXT_HIGHT*(magnification-originMagnification);

			//その大きさを設定します。
			Grounding.setSize(PanelWidth,PanelHeight);
		}

		//その行の文字列の大きさをすべて変更します。
		for(int i=0;i<TextLabel[locitionLine].length;i++) {

			//指定の倍率分文字列の大きさを変更します。
			TextLabel[locitionLine][i].setSize(TextLabel[locitionLine][i].getWidth(),BASE_TEXT_HIGHT*magnification);
		}

		//文字列の大きさを変更します。
		TextLabel[locitionLine][locitionColumn].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, BASE_FONT_SIZE*magnification));

		//それより下の行の文字列の場所を変更します。
		for(int j=locitionLine+1;j<LineQty;j++) {

			//文字列ごとに位置を直します。
			for(int i=0;i<TextLabel[j].length;i++) {

				//横の位置を取得します。
				int pointX=TextLabel[j][i].getLocation().x;

				//縦の位置を取得します。
				int pointY=TextLabel[j][i].getLocation().y;

				//平行移動後の場所を取得します。
				int afterParallelY=pointY+BASE_TEXT_HIGHT*(magnification-originMagnification);

				//移動させます。
				TextLabel[j][i].setLocation(pointX,afterParallelY);
			}
		}

		//フレームの大きさを調整します(オプション)
		if(areaSet) {

			//フレームの長さを設定します。
			FrameHeight=PanelHeight+SIDE_SIZE_Y;

			//その大きさを設定します。
			setSize(FrameWidth,FrameHeight);
		}
	}

	//文字列の位置を指定するメソッドです。
	//第1は行、第2は列、第3は位置です。
	//位置は整数型にしておきます。
	public void setTextAlignment(int locitionLine,int locitionColumn,int displaylocition) {

		//文字列の位置を設定します。
		if(0<=locitionLine&&locitionLine<LineQty&&0<=locitionColumn&&locitionColumn<TextLabel[locitionLine].length) {

			// The value goes straight to JLabel.setHorizontalAlignment, so it must be a
			// SwingConstants alignment such as LEFT, CENTER or RIGHT. Any other value throws
			// IllegalArgumentException.
			TextLabel[locitionLine][locitionColumn].setHorizontalAlignment(displaylocition);
		}
	}

	//文字列の位置を列ごとに指定するメソッドです。
	//第1は列、第2は位置です。
	//位置は整数型にしておきます。
	public void setTextAlignment(int locitionColumn,int displaylocition) {

		//文字列の位置を設定します。
		if(0<=locitionColumn&&locitionColumn<TextLabel[0].length) {

			// Checking row 0 alone is enough, because every row has the same number of columns.
			for(int j=0;j<TextLabel.length;j++) {

				TextLabel[j][locitionColumn].setHorizontalAlignment(displaylocition);
			}
		}
	}

	//すべての文字列の位置を指定するメソッドです。
	//第1は位置です。
	//位置は整数型にしておきます。
	public void setAllTextAlignment(int displaylocition) {

		//文字列の位置を設定します。

		for(int j=0;j<TextLabel.length;j++) {

			for(int i=0;i<TextLabel[j].length;i++) {

				TextLabel[j][i].setHorizontalAlignment(displaylocition);
			}
		}
	}

	//文字列を削除するメソッドです。
	//第1は行、第2は列です。
	public void deleteText(int locitionLine,int locitionColumn){

		//文字列を設定します。
		if(0<=locitionLine&&locitionLine<LineQty&&0<=locitionColumn&&locitionColumn<TextLabel[locitionLine].length) {

			// Once column 0 is cleared, addText counts that line as unfilled.
			TextLabel[locitionLine][locitionColumn].setText("");
		}
	}

	//文字列をすべて削除するメソッドです。
	public void deleteAllText(){

		//文字列を設定します。

		//各行の文字列を順々に削除します。
		for(int j=0;j<LineQty;j++) {

			//各列の文字列を削除します。
			for(int i=0;i<TextLabel[j].length;i++) {

				// Only the text is cleared; heights and fonts set earlier stay as they are. With
				// every line empty, addText starts again at the top row.
				TextLabel[j][i].setText("");
			}
		}
	}

	//複数の行、列からなる文字列を表す変数です。
	private JLabel TextLabel[][];

	//行
	private int LineQty;

	//最低の行数です。
	private final static int MIN_LINE_QTY=1;
	//最低の倍率です。
	private final static int MIN_MAGNIFICATION=1;

	//フォント名の既定値です。
	private final static String DEFAULT_FONT_NAME="Default";

	//フォントの大きさの基準値です。
	private final static int BASE_FONT_SIZE=12;
}
