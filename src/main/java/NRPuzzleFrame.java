/*
 * Builds a fixed-layout Swing window for a number-route puzzle: a square grid of number labels
 * with a row of arrow buttons on each of its four sides, plus the logic that fills, rotates and
 * checks those numbers. Each number is stored only as padded label text, written by setNumber and
 * parsed back by the two getLabelNumber methods, so that text format is shared state every method
 * depends on. setRouteNumber writes a numbered walk from the top-left cell to the bottom-right
 * cell into the RouteNumber array and the labels, and setBranchRoute grows side branches from that
 * walk. setRandomNumber then fills the cells still at zero. checkNumberRoute prunes cells that
 * lack a neighbour one lower and a neighbour one higher, and colours whatever chain survives.
 * Callers only attach listeners to the buttons, and the moveNumberTo methods rotate the text of
 * one column or row.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * ナンバールート パズルのメインウィンドウを構築するメソッドを含むクラス
 */
class NRPuzzleFrame extends JFrame {

  // methods of frame

  /** ウィンドウのフレームの厚み（横方向） */
  private static final int SIDE_SIZE_X = 6;

  /** ウィンドウのフレームの幅（横方向） */
  private int FrameWidth;

  /** ウィンドウのフレームの厚み（縦方向） */
  private static final int SIDE_SIZE_Y = 27;

  /** ウィンドウのフレームの幅（縦方向） */
  private int FrameHeight;


  // methods of button

  /** 各ボタンのサイズ */
  private static final int COMMAND_SIZE = 20;

  /** 1辺で使用できる最小ボタン数 */
  private static final int MIN_GRID_QTY = 10;

  /** 1辺で使用できる共通ボタン数 */
  private static final int CMN_GRID_QTY = 30;

  /** 1辺で使用できる最大ボタン数 */
  private static final int MAX_GRID_QTY = 50;


  // params of label

  /** 数字の表示ラベルの最大位置 */
  private int MaxPosition;

  /** ラベルの表示フォント */
  private static final String DEFAULT_FONT_NAME = "Default";

  /** ラベルの表示フォントサイズ（空白で埋めた5文字が20ピクセルのラベルに収まる大きさ） */
  private static final int DEFAULT_FONT_SIZE = 10;


  // params of icon

  /** 上矢印アイコンの画像ファイル */
  private static final String TP_BUTTON_ICON = "ArrowTp.gif";

  /** 左矢印アイコンの画像ファイル */
  private static final String LF_BUTTON_ICON = "ArrowLf.gif";

  /** 下矢印アイコンの画像ファイル */
  private static final String BM_BUTTON_ICON = "ArrowBm.gif";

  /** 右矢印アイコンの画像ファイル */
  private static final String RT_BUTTON_ICON = "ArrowRt.gif";


  // params of number

  /** 数字の初期値 */
  private static final int INITIAL_NUMBER = 0;


  /** 使用できる最小の数字 */
  private static final int MIN_DISPLAY_NUMBER = 1;

  /** 使用できる最大の数字 */
  private static final int MAX_DISPLAY_NUMBER = 99;


  /** 空白文字の定数 */
  private static final String SPACE = " ";


  // params of color

  /** ラベルの経路の色（cyan） */
  public static final Color ROUTE_COLOR = new Color(0, 183, 239);


  // params of level

  /** ラベルの経路のレベル配列 */
  public static final int[] ROUTE_LEVEL = {0, 1, 2, 3, 4, 10, 11, 12, 13, 14};


  /** ラベル数字の座標を記憶する配列 [順番] [x,y]（枝分かれは最後の数字の次の一歩も書くので1つ多い） */
  private int[][] RouteNumber = new int[MAX_DISPLAY_NUMBER + 1][2];

  /** ラベル数字を確認する配列 */
  private int[][] CheckNumber;


  /** 上矢印アイコンのボタン */
  private JButton[] TpButton;

  /** 左矢印アイコンのボタン */
  private JButton[] LfButton;

  /** 下矢印アイコンのボタン */
  private JButton[] BmButton;

  /** 右矢印アイコンのボタン */
  private JButton[] RtButton;

  /** 数字の表示ラベル */
  private JLabel[][] NumberLabel;



  /**
   * @constructor-
   */
  public NRPuzzleFrame(String iconImgFile, String aTitle, int numberGridQty) {
    // フレームの初期化
    ClassLoader loader = getClass().getClassLoader();
    // The icon is looked up on the class path through the class loader, not on the file system.
    setIconImage(new ImageIcon(loader.getResource(iconImgFile)).getImage());
    setTitle(aTitle);
    // Sizes outside 10 to 50 are clamped inside shapeNRPuzzleFrame rather than rejected.
    shapeNRPuzzleFrame(numberGridQty);
  }



  /**
   * オーバーロード
   * @constructor-
   */
  public NRPuzzleFrame(String iconImgFile, String aTitle) {
    // フレームの初期化
    ClassLoader loader = getClass().getClassLoader();
    setIconImage(new ImageIcon(loader.getResource(iconImgFile)).getImage());
    setTitle(aTitle);
    // Without a size argument the grid is 30 by 30.
    shapeNRPuzzleFrame(CMN_GRID_QTY);
  }



  /**
   * オーバーロード
   * @constructor-
   */
  public NRPuzzleFrame(int numberGridQty) {
    // This constructor and the no-argument one set neither an icon nor a title.
    shapeNRPuzzleFrame(numberGridQty);
  }



  /**
   * オーバーロード
   * @constructor-
   */
  public NRPuzzleFrame() {
    shapeNRPuzzleFrame(CMN_GRID_QTY);
  }



  /**
   * ナンバールートパズルのメインウィンドウを構築するメソッド
   */
  private void shapeNRPuzzleFrame(int numberGridQty) {

    // Clamp worked through: 5 becomes 10, 80 becomes 50, and 30 stays 30. Every array below is
    // sized by this clamped value.
    int gridQty = numberGridQty;
    if (numberGridQty < MIN_GRID_QTY) gridQty = MIN_GRID_QTY;
    if (MAX_GRID_QTY < numberGridQty) gridQty = MAX_GRID_QTY;

    // メインウィンドウの初期化
    setLayout(null);


    // 上矢印アイコンのボタン生成
    TpButton = new JButton[gridQty];
    // Each icon is loaded once and the same ImageIcon instance is shared by all buttons on that
    // side.
    ClassLoader loader = getClass().getClassLoader();
    ImageIcon tpIcon = new ImageIcon(loader.getResource(TP_BUTTON_ICON));
    for (int ii = 0; ii < gridQty; ii++) {
      TpButton[ii] = new JButton();
      // Column 0 of the layout belongs to the left buttons, so top button ii sits at x =
      // 20*(ii+1), directly above label column ii. For example ii=0 gives x=20.
      TpButton[ii].setLocation(COMMAND_SIZE * (ii + 1), 0);
      TpButton[ii].setSize(COMMAND_SIZE, COMMAND_SIZE);
      TpButton[ii].setIcon(tpIcon);
      add(TpButton[ii]);
    }



    // 左矢印アイコンのボタン生成
    LfButton = new JButton[gridQty];
    ImageIcon lfIcon = new ImageIcon(loader.getResource(LF_BUTTON_ICON));
    for (int ii = 0; ii < gridQty; ii++) {
      LfButton[ii] = new JButton();
      LfButton[ii].setLocation(0, COMMAND_SIZE * (ii + 1));
      LfButton[ii].setSize(COMMAND_SIZE, COMMAND_SIZE);
      LfButton[ii].setIcon(lfIcon);
      add(LfButton[ii]);
    }



    // 下矢印アイコンのボタン生成
    BmButton = new JButton[gridQty];
    ImageIcon bmIcon = new ImageIcon(loader.getResource(BM_BUTTON_ICON));
    for (int ii = 0; ii < gridQty; ii++) {
      BmButton[ii] = new JButton();
      // The bottom row sits one button below the last label row; for a 30 grid that is y = 20*31 =
      // 620.
      BmButton[ii].setLocation(COMMAND_SIZE * (ii + 1), COMMAND_SIZE * (gridQty + 1));
      BmButton[ii].setSize(COMMAND_SIZE, COMMAND_SIZE);
      BmButton[ii].setIcon(bmIcon);
      add(BmButton[ii]);
    }



    // 右矢印アイコンのボタン生成
    RtButton = new JButton[gridQty];
    ImageIcon rtIcon = new ImageIcon(loader.getResource(RT_BUTTON_ICON));
    for (int ii = 0; ii < gridQty; ii++) {
      RtButton[ii] = new JButton();
      // The right column mirrors the bottom row: x = 20*(gridQty+1), with button ii beside label
      // row ii.
      RtButton[ii].setLocation(COMMAND_SIZE * (gridQty + 1), COMMAND_SIZE * (ii + 1));
      RtButton[ii].setSize(COMMAND_SIZE, COMMAND_SIZE);
      RtButton[ii].setIcon(rtIcon);
      add(RtButton[ii]);
    }



    // 数字の表示ラベル生成
    NumberLabel = new JLabel[gridQty][gridQty];
    for (int ii = 0; ii < gridQty; ii++) {
      for (int jj = 0; jj < gridQty; jj++) {
        NumberLabel[ii][jj] = new JLabel();
        // The first index is the column (pixel x) and the second is the row (pixel y), so
        // NumberLabel[x][y] and a higher y is lower on screen.
        NumberLabel[ii][jj].setLocation(COMMAND_SIZE * (ii + 1), COMMAND_SIZE * (jj + 1));
        NumberLabel[ii][jj].setSize(COMMAND_SIZE, COMMAND_SIZE);
        NumberLabel[ii][jj].setFont(new Font(DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_FONT_SIZE));
        NumberLabel[ii][jj].setOpaque(true);
        // 経路ラベルのサイアン設定
        if ((ii == 0 && jj == 0) || (ii == gridQty - 1 && jj == gridQty - 1)) {
          // Only the start corner (0,0) and the goal corner start out cyan; setOpaque above is
          // what lets this background show.
          NumberLabel[ii][jj].setBackground(ROUTE_COLOR);
        } else {
          NumberLabel[ii][jj].setBackground(Color.WHITE);
        }
        // 数値0の設定
        setNumber(ii, jj, INITIAL_NUMBER);
        // The label gets its "0" text from setNumber before it is added, so getLabelNumber can
        // parse every label from the start.
        add(NumberLabel[ii][jj]);
      }
    }



    // 数字の表示ラベルの最大設定
    MaxPosition = gridQty - 1;



    // メインウィンドウのサイズ設定
    FrameWidth = COMMAND_SIZE * (gridQty + 2) + SIDE_SIZE_X;
    // Size is gridQty+2 buttons per side plus the window frame thickness. A 30 grid gives 20*32+6
    // = 646 wide and 640+27 = 667 high.
    FrameHeight = COMMAND_SIZE * (gridQty + 2) + SIDE_SIZE_Y;
    setSize(FrameWidth, FrameHeight);



    // メインウィンドウの他設定
    setResizable(false);
    // The frame is built hidden and the caller has to make it visible.
    setVisible(false);
  }



  /**
   * ボタン配列に値を一括設定
   * @param enabled 引数 ：ボタン配列の無効・有効値
   */
  @Override
  public void setEnabled(boolean enabled) {
    // 各ボタンの無効・有効設定
    for (int ii = 0; ii < TpButton.length; ii++) TpButton[ii].setEnabled(enabled);
    // Only the four button arrays are switched; super.setEnabled is never called, so the frame's
    // own enabled state and the labels are left unchanged.
    for (int ii = 0; ii < LfButton.length; ii++) LfButton[ii].setEnabled(enabled);
    for (int ii = 0; ii < BmButton.length; ii++) BmButton[ii].setEnabled(enabled);
    for (int ii = 0; ii < RtButton.length; ii++) RtButton[ii].setEnabled(enabled);
  }



  /**
   * ラベル配列から数値を取得する
   * @return 戻り値 ：ラベルの数値配列
   */
  public final int[][] getLabelNumber() {
    // 各ラベルの文字列から数値を取り出す
    int begin, end;
    int[][] lbl;
    // The result is square and sized from the outer array length, which matches the grid because
    // the grid is always gridQty by gridQty.
    lbl = new int[NumberLabel.length][NumberLabel.length];
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      for (int jj = 0; jj < NumberLabel.length; jj++) {
        // The text comes from setNumber: 0 to 9 give five characters with the digit at index 2,
        // and 10 to 99 give four characters with the digits at indexes 1 and 2. So "  7  " parses
        // to 7 and " 42 " parses to 42.
        if (NumberLabel[ii][jj].getText().length() == 5) {
          begin = 2;
          end = 3;
        } else {
          begin = 1;
          end = 3;
        }
        lbl[ii][jj] = Integer.valueOf(NumberLabel[ii][jj].getText().substring(begin, end));
      }
    }
    return lbl;
  }




  /**
   * 数字の経路が正しくつながっているかを確認する
   * @return 戻り値 ：経路がつながっている場合はtrue
   */
  public final boolean checkNumberRoute() {
    boolean fCheck, psCheck, ntCheck;
    // Pruning runs on this parsed copy, so the label numbers themselves are never cleared by the
    // check.
    CheckNumber = getLabelNumber();

    // Passes repeat until one changes nothing, because clearing a dead-end cell can leave its
    // neighbour without a successor. For example, if 6 and 7 hang off a route cell numbered 5,
    // clearing 7 exposes 6 on a later pass, or on the same pass when the scan reaches it after 7.
    fCheck = true;
    while (fCheck == true) {
      fCheck = false;
      for (int ii = 0; ii < CheckNumber.length; ii++) {
        for (int jj = 0; jj < CheckNumber[ii].length; jj++) {
          // A predecessor is any of the four neighbours holding value-1, so a 1 anywhere is
          // satisfied by an adjacent 0.
          psCheck = checkPsNumberExist(ii, jj);
          ntCheck = checkNtNumberExist(ii, jj);
          // The start cell needs no predecessor and the goal cell needs no successor; every other
          // nonzero cell needs both to survive.
          if ((ii == 0 && jj == 0)) psCheck = true;
          if ((ii == MaxPosition && jj == MaxPosition)) ntCheck = true;
          if ((psCheck == false || ntCheck == false) && CheckNumber[ii][jj] != 0) {
            CheckNumber[ii][jj] = 0;
            fCheck = true;
          }
        }
      }
    }

    // Each surviving cell other than the goal has a neighbour exactly one higher. Values cannot
    // repeat along such a chain, so a surviving 1 at the start means an unbroken +1 chain reaches
    // the goal. Those cells are then painted cyan, and nothing here resets colours from an earlier
    // call.
    if (CheckNumber[0][0] == 1) {
      for (int ii = 0; ii < NumberLabel.length; ii++) {
        for (int jj = 0; jj < NumberLabel.length; jj++) {
          if (CheckNumber[ii][jj] != 0) {
            NumberLabel[ii][jj].setBackground(ROUTE_COLOR);
          }
        }
      }
      return true;
    } else return false;

  }



  /**
   * 正順の数字の存在チェック
   * @param x 引数 ：X軸の座標
   * @param y 引数 ：Y軸の座標
   */
  private final boolean checkPsNumberExist(int x, int y) {
    boolean result;
    result = false;

    // X・Yが座標の範囲外の場合は無視
    if (0 <= x && x <= MaxPosition && 0 <= y && y <= MaxPosition) {

      // X軸低数字の関連チェック
      if (0 < y && CheckNumber[x][y - 1] == CheckNumber[x][y] - 1) result = true;
      // Y軸低数字の関連チェック
      if (0 < x && CheckNumber[x - 1][y] == CheckNumber[x][y] - 1) result = true;
      // X軸高数字の関連チェック
      if (y < MaxPosition && CheckNumber[x][y + 1] == CheckNumber[x][y] - 1) result = true;
      // Y軸高数字の関連チェック
      if (x < MaxPosition && CheckNumber[x + 1][y] == CheckNumber[x][y] - 1) result = true;
    }
    // Coordinates outside the grid give false; otherwise the result is true if any of the four
    // neighbours holds exactly one less.
    return result;
  }



  /**
   * 逆順の数字の存在チェック
   * @param x 引数 ：X軸の座標
   * @param y 引数 ：Y軸の座標
   */
  private final boolean checkNtNumberExist(int x, int y) {
    boolean result;
    result = false;

    // X・Yが座標の範囲外の場合は無視
    if (0 <= x && x <= MaxPosition && 0 <= y && y <= MaxPosition) {

      // X軸低数字の関連チェック
      if (0 < y && CheckNumber[x][y - 1] == CheckNumber[x][y] + 1) result = true;
      // Y軸低数字の関連チェック
      if (0 < x && CheckNumber[x - 1][y] == CheckNumber[x][y] + 1) result = true;
      // X軸高数字の関連チェック
      if (y < MaxPosition && CheckNumber[x][y + 1] == CheckNumber[x][y] + 1) result = true;
      // Y軸高数字の関連チェック
      if (x < MaxPosition && CheckNumber[x + 1][y] == CheckNumber[x][y] + 1) result = true;
    }
    // Mirrors checkPsNumberExist but looks for a neighbour holding exactly one more.
    return result;
  }



  /**
   * ラベルの初期化
   */
  public final void initLabel() {
    // This restores the construction-time state: every label becomes 0 and only the two corners
    // are cyan, which also removes the route colouring left by checkNumberRoute.
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      for (int jj = 0; jj < NumberLabel.length; jj++) {
        // 経路ラベルのサイアン設定
        if ((ii == 0 && jj == 0) || (ii == MaxPosition && jj == MaxPosition)) {
          NumberLabel[ii][jj].setBackground(ROUTE_COLOR);
        } else {
          NumberLabel[ii][jj].setBackground(Color.WHITE);
        }
        // 数値0の設定
        setNumber(ii, jj, INITIAL_NUMBER);
      }
    }

  }



  /**
   * レベルに応じてラベルの経路を設定
   */
  public final void setRouteNumber(int level) {
    // Levels 0 to 4 use the right/down walk and levels 10 to 14 use the walk that may step back.
    // The position in ROUTE_LEVEL modulo 5 gives the branch count, so levels 0 and 10 add no
    // branches. Any other value leaves the labels untouched. Labels are not cleared here, and
    // setBranchRoute treats every nonzero label as part of the walk.
    if (level == ROUTE_LEVEL[0]) {
      set2DirectionRoute();
    } else if (level == ROUTE_LEVEL[1]) {
      set2DirectionRoute();
      setBranchRoute(1);
    } else if (level == ROUTE_LEVEL[2]) {
      set2DirectionRoute();
      setBranchRoute(2);
    } else if (level == ROUTE_LEVEL[3]) {
      set2DirectionRoute();
      setBranchRoute(3);
    } else if (level == ROUTE_LEVEL[4]) {
      set2DirectionRoute();
      setBranchRoute(4);
    } else if (level == ROUTE_LEVEL[5]) {
      set3DirectionRoute();
      setBranchRoute(0);
    } else if (level == ROUTE_LEVEL[6]) {
      set3DirectionRoute();
      setBranchRoute(1);
    } else if (level == ROUTE_LEVEL[7]) {
      set3DirectionRoute();
      setBranchRoute(2);
    } else if (level == ROUTE_LEVEL[8]) {
      set3DirectionRoute();
      setBranchRoute(3);
    } else if (level == ROUTE_LEVEL[9]) {
      set3DirectionRoute();
      setBranchRoute(4);
    }
  }



  /**
   * ラベルの経路(2方向）
   */
  private final void set2DirectionRoute() {

    // This is a monotone walk that steps right (direction = 1) or down (direction = 2) each time,
    // so it always numbers 2*MaxPosition+1 cells. That gives 19 cells on a 10 grid and 99 on a 50
    // grid, which reaches MAX_DISPLAY_NUMBER.
    int direction;
    int cCount1, cCount2;
    cCount1 = 0;
    cCount2 = 0;

    // Every walk starts at the top-left cell.
    RouteNumber[0][0] = 0;
    RouteNumber[0][1] = 0;

    for (int ii = 0; ii < MAX_DISPLAY_NUMBER; ii++) {

      // The number is written before the end test, so the goal cell gets its number on the
      // iteration that breaks. On a 10 grid, ii=18 writes 19 at (9,9) and then stops.
      setNumber(RouteNumber[ii][0], RouteNumber[ii][1], ii + 1);
      // The direction is drawn from MethodsOfNumber with bounds 1 and 2. The branches below
      // override it once one axis has used all its steps.
      direction = MethodsOfNumber.createRandomNumber(new int[] {1, 2});

      // 終点にたどり着いた場合
      if (cCount1 == MaxPosition && cCount2 == MaxPosition) {
        break;
      // X軸が終点にたどり着いた場合
      } else if (cCount1 == MaxPosition) {
        direction = 2;
      // Y軸が終点にたどり着いた場合
      } else if (cCount2 == MaxPosition) {
        direction = 1;
      }

      // X軸方向に進む処理
      if (direction == 1) {
        cCount1 = cCount1 + 1;
        // The next cell is stored at ii+1 and read at the top of the next iteration. RouteNumber
        // has MAX_DISPLAY_NUMBER+1 rows, so ii+1 = 99 is still in range.
        RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
        RouteNumber[ii + 1][1] = RouteNumber[ii][1];
      }
      // Y軸方向に進む処理
      if (direction == 2) {
        cCount2 = cCount2 + 1;
        RouteNumber[ii + 1][0] = RouteNumber[ii][0];
        RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
      }

    }

  }


  /**
   * ラベルの経路(3方向）
   */
  private final void set3DirectionRoute() {

    int direction;
    int blockedUp, blockedLeft, blockedDown, blockedRight;
    int cCount1, cCount2;
    cCount1 = 0;
    cCount2 = 0;
    // firstDirection is fixed for the whole walk and picks which backward step is tried first when
    // direction is 0.
    int firstDirection;

    RouteNumber[0][0] = 0;
    RouteNumber[0][1] = 0;
    // This is drawn once per call, and a restart below does not redraw it.
    firstDirection = MethodsOfNumber.createRandomNumber(new int[] {1, 2});

    for (int ii = 0; ii < MAX_DISPLAY_NUMBER; ii++) {

      // 番号ループ作成対策：ループ発生で0番から開始
      if (ii + 1 == MAX_DISPLAY_NUMBER) {
        // When the last number is reached anywhere but the goal, the walk's labels, coordinates
        // and counters are reset and the walk starts over at index 0.
        if (RouteNumber[ii][0] != MaxPosition || RouteNumber[ii][1] != MaxPosition) {
          // Every cell written so far is reset to 0 and its coordinates to (0,0). Setting ii to -1
          // before continue makes the loop resume at ii=0 at the origin.
          for (int jj = 0; jj < MAX_DISPLAY_NUMBER; jj++) {
            setNumber(RouteNumber[jj][0], RouteNumber[jj][1], INITIAL_NUMBER);
            RouteNumber[jj][0] = 0;
            RouteNumber[jj][1] = 0;
          }
          cCount1 = 0;
          cCount2 = 0;
          ii = -1;
          continue;
        }
      }


      // Here cCount1 and cCount2 track the current column and row, since every step left or up
      // decrements them and every step right or down increments them.
      setNumber(RouteNumber[ii][0], RouteNumber[ii][1], ii + 1);
      // direction = 0 allows a step back (left or up), 1 prefers right and 2 prefers down.
      direction = MethodsOfNumber.createRandomNumber(new int[] {0, 2});

      // 終点にたどり着いた場合
      if (cCount1 == MaxPosition && cCount2 == MaxPosition) {
        break;
      // X軸が終点にたどり着いた場合
      } else if (cCount1 == MaxPosition) {
        direction = 2;
      // Y軸が終点にたどり着いた場合
      } else if (cCount2 == MaxPosition) {
        direction = 1;
      }

      // 周囲の各方向が範囲外または通過済みかを確認
      blockedUp = 0;
      blockedLeft = 0;
      blockedDown = 0;
      blockedRight = 0;
      // Each direction is marked blocked when its cell was already visited by this walk. Only up and
      // left also count as blocked at the grid edge.
      for (int jj = 0; jj < ii + 1; jj++) {
        if (RouteNumber[ii][1] - 1 < 0 
          || (RouteNumber[jj][0] == RouteNumber[ii][0] && RouteNumber[jj][1] == RouteNumber[ii][1] - 1)) blockedUp = 1;
        if (RouteNumber[ii][0] - 1 < 0 
          || (RouteNumber[jj][0] == RouteNumber[ii][0] - 1 && RouteNumber[jj][1] == RouteNumber[ii][1])) blockedLeft = 1;
        if ((RouteNumber[jj][0] == RouteNumber[ii][0] && RouteNumber[jj][1] == RouteNumber[ii][1] + 1)) blockedDown = 1;
        if ((RouteNumber[jj][0] == RouteNumber[ii][0] + 1 && RouteNumber[jj][1] == RouteNumber[ii][1])) blockedRight = 1;
      }

      // 戻る方向も含めて進む場合の処理
      if (direction == 0) {

        // X軸優先選択の場合の処理
        if (firstDirection == 1 && blockedLeft == 0) {
          // With firstDirection 1 the order tried is left, then right, then down; up is never
          // chosen on this path.
          cCount1 = cCount1 - 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0] - 1;
          RouteNumber[ii + 1][1] = RouteNumber[ii][1];
        } else if (firstDirection == 1 && blockedRight == 0) {
          cCount1 = cCount1 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
          RouteNumber[ii + 1][1] = RouteNumber[ii][1];
        } else if (firstDirection == 1 && blockedDown == 0) {
          cCount2 = cCount2 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0];
          RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
        }

        // Y軸優先選択の場合の処理
        if (firstDirection == 2 && blockedUp == 0) {
          // With firstDirection 2 the order tried is up, then down, then right; left is never
          // chosen on this path.
          cCount2 = cCount2 - 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0];
          RouteNumber[ii + 1][1] = RouteNumber[ii][1] - 1;
        } else if (firstDirection == 2 && blockedDown == 0) {
          cCount2 = cCount2 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0];
          RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
        } else if (firstDirection == 2 && blockedRight == 0) {
          cCount1 = cCount1 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
          RouteNumber[ii + 1][1] = RouteNumber[ii][1];
        }


      // X軸方向を優先して進む処理
      } else if (direction == 1) {
        // Direction 1 tries right first and falls back to down; neither fallback ever steps back.
        if (blockedRight == 0) {
          cCount1 = cCount1 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
          RouteNumber[ii + 1][1] = RouteNumber[ii][1];
        } else if (blockedDown == 0) {
          cCount2 = cCount2 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0];
          RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
        }

      // Y軸方向を優先して進む処理
      } else if (direction == 2) {
        // Direction 2 tries down first and falls back to right.
        if (blockedDown == 0) {
          cCount2 = cCount2 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0];
          RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
        } else if (blockedRight == 0) {
          cCount1 = cCount1 + 1;
          RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
          RouteNumber[ii + 1][1] = RouteNumber[ii][1];
        }
      }

    }

  }



  /**
   * ラベルの経路 (ナンバールート作成後に番号ランダム枝分かれ作成）
   * @param sameRouteTimes 引数 ：枝分かれの作成回数
   */
  private final void setBranchRoute(int sameRouteTimes) {

    int direction, failureCount;
    int m1;
    // num is counted once before any branch, so branches never raise the upper index even after
    // they add labels.
    int num = 0;

    // 数字が設定済みのラベル数を数える
    for (int jj = 0; jj < NumberLabel.length; jj++) {
      for (int kk = 0; kk < NumberLabel.length; kk++) {
        // With only the walk on the board, num equals the walk length, for example 19 for a
        // right/down walk on a 10 grid.
        if (getLabelNumber(jj, kk) != 0) num = num + 1;
      }
    }


    // 開始ラベル指定
    for (int kk = 0; kk < sameRouteTimes; kk++) {
      // m1 is a random walk index used as the branch root. The loop first rewrites number m1+1 at
      // that cell and then extends into empty cells with numbers m1+2 up to num. For example
      // num=19 and m1=15 add at most the numbers 17, 18 and 19.
      m1 = MethodsOfNumber.createRandomNumber(new int[] {0, num - 1});
      failureCount = 0;
      for (int ii = m1; ii < num; ii++) {

        // Branches overwrite RouteNumber from m1+1 onward, so a later branch may take its root
        // from an earlier branch's cells rather than the original walk.
        setNumber(RouteNumber[ii][0], RouteNumber[ii][1], ii + 1);
        direction = MethodsOfNumber.createRandomNumber(new int[] {1, 4});

        // m1 is reused from here on as a flag that this index found an empty neighbour.
        m1 = 0;
        // X軸低数字 : 下が番号範囲内であります。 
        if (direction == 1 && 0 <= RouteNumber[ii][1] - 1) {
          // Only cells still showing 0 are taken, so a branch never overwrites the walk, an
          // earlier branch or itself.
          if (getLabelNumber(RouteNumber[ii][0], RouteNumber[ii][1] - 1) == 0) {
            m1 = 1;
            RouteNumber[ii + 1][0] = RouteNumber[ii][0];
            RouteNumber[ii + 1][1] = RouteNumber[ii][1] - 1;
          }
        }
        // Y軸低数字 : 左が番号範囲内であります。 
        if (direction == 2 && 0 <= RouteNumber[ii][0] - 1) {
          if (getLabelNumber(RouteNumber[ii][0] - 1, RouteNumber[ii][1]) == 0) {
            m1 = 1;
            RouteNumber[ii + 1][0] = RouteNumber[ii][0] - 1;
            RouteNumber[ii + 1][1] = RouteNumber[ii][1];
          }
        }
        // X軸高数字 : 上が番号範囲内であります。 
        if (direction == 3 && RouteNumber[ii][1] + 1 <= MaxPosition) {
          if (getLabelNumber(RouteNumber[ii][0], RouteNumber[ii][1] + 1) == 0) {
            m1 = 1;
            RouteNumber[ii + 1][0] = RouteNumber[ii][0];
            RouteNumber[ii + 1][1] = RouteNumber[ii][1] + 1;
          }
        }
        // Y軸高数字 : 右が番号範囲内であります。 
        if (direction == 4 && RouteNumber[ii][0] + 1 <= MaxPosition) {
          if (getLabelNumber(RouteNumber[ii][0] + 1, RouteNumber[ii][1]) == 0) {
            m1 = 1;
            RouteNumber[ii + 1][0] = RouteNumber[ii][0] + 1;
            RouteNumber[ii + 1][1] = RouteNumber[ii][1];
          }
        }

        // ループ対策
        if (m1 == 0 && failureCount < 10) {
          // A blocked step retries the same index with a new direction. failureCount counts failures
          // for the whole branch, and the branch ends once 10 are used up.
          ii = ii - 1;
          failureCount = failureCount + 1;
        } else if (m1 == 0){
          // This ends only the current branch; the outer loop goes on with the next branch root.
          break;
        }
        
      }
    }
  }



  /**
   * ラベル配列に数字値を一括設定
   * @param labelNumber 引数 ：設定する数値配列
   */
  public final void setLabelNumber(int[][] labelNumber) {
    // 各ラベルの数値設定
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      for (int jj = 0; jj < NumberLabel.length; jj++) {
        // labelNumber must be at least as large as the grid in both dimensions. An array from
        // getLabelNumber() fits exactly and round-trips.
        setNumber(ii, jj, labelNumber[ii][jj]);
      }
    }
  }



  /**
   * 未置き換えの数字をラベルに設定
   */
  public final void setRandomNumber() {

    // 数字0のラベルにランダムな数字を設定
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      for (int jj = 0; jj < NumberLabel.length; jj++) {
        // Only cells still at 0 change, so the walk and branches written earlier keep their
        // numbers. Each filler value is drawn from MethodsOfNumber with bounds 1 and 99.
        if (getLabelNumber(ii, jj) == 0) {
          setNumber(ii, jj, MethodsOfNumber.createRandomNumber(new int[] {MIN_DISPLAY_NUMBER, MAX_DISPLAY_NUMBER}));
        }
      }
    }
  }




  /**
   * 数字値をラベルにセット
   * @param x 引数 ：X軸の座標
   * @param y 引数 ：Y軸の座標
   * @param num 引数 ：表示する数値
   */
  public final void setNumber(int x, int y, int num) {
    // This is the only writer of the padded format that both getLabelNumber methods parse: a
    // single digit gives "  7  " and two digits give " 42 ". The five-character width fits the
    // 20-pixel label at font size 10.
    StringBuilder label = new StringBuilder();
    label.append(SPACE);
    if (num < 10) {
      label.append(SPACE);
      label.append(num);
      label.append(SPACE);
    } else {
      label.append(num);
    }
    label.append(SPACE);
    NumberLabel[x][y].setText(label.toString());
  }




  /**
   * 指定された座標のラベル群を上へ移動させる
   * @param x int : 指定の座標
   */
  public final void moveNumberToTop(int x) {

    String firstText;
    // Rotates column x up by one, wrapping the top text to the bottom: [a,b,...,j] becomes
    // [b,...,j,a]. Only text moves, so backgrounds stay with their cells.
    firstText = NumberLabel[x][0].getText();

    // ラベルの数字を1つずつずらし、最後の位置には先頭の数字を入れる
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      if (ii + 1 == NumberLabel.length) NumberLabel[x][ii].setText(firstText);
      else NumberLabel[x][ii].setText(NumberLabel[x][ii + 1].getText());
    }
  }



  /**
   * 指定された座標のラベル群を左へ移動させる
   * @param y int : 指定の座標
   */
  public final void moveNumberToLeft(int y) {

    String firstText;
    // Rotates row y left by one in the same way, so the leftmost text wraps to the rightmost cell.
    firstText = NumberLabel[0][y].getText();

    // ラベルの数字を1つずつずらし、最後の位置には先頭の数字を入れる
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      if (ii + 1 == NumberLabel.length) NumberLabel[ii][y].setText(firstText);
      else NumberLabel[ii][y].setText(NumberLabel[ii + 1][y].getText());
    }
  }



  /**
   * 指定された座標のラベル群を下へ移動させる
   * @param x int : 指定の座標
   */
  public final void moveNumberToBottom(int x) {

    // The loop runs from the bottom upward so each label copies its upper neighbour before that
    // neighbour is overwritten: [a,...,i,j] becomes [j,a,...,i].
    int lastIndex = NumberLabel.length - 1;     
    int target;
    String lastText;     
    lastText = NumberLabel[x][lastIndex].getText();

    // ラベルの数字を1つずつずらし、0の位置には末尾の数字を入れる
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      target = NumberLabel.length - ii - 1;
      if (target == 0) NumberLabel[x][target].setText(lastText);
      else NumberLabel[x][target].setText(NumberLabel[x][target - 1].getText());
    }
  }



  /**
   * 指定された座標のラベル群を右へ移動させる
   * @param y int : 指定の座標
   */
  public final void moveNumberToRight(int y) {
    // Same bottom-to-top order as moveNumberToBottom, applied along row y, so the rightmost text
    // wraps to column 0.
    int lastIndex = NumberLabel.length - 1;     
    int target;
    String lastText;     
    lastText = NumberLabel[lastIndex][y].getText();

    // ラベルの数字を1つずつずらし、0の位置には末尾の数字を入れる
    for (int ii = 0; ii < NumberLabel.length; ii++) {
      target = NumberLabel.length - ii - 1;
      if (target == 0) NumberLabel[target][y].setText(lastText);
      else NumberLabel[target][y].setText(NumberLabel[target - 1][y].getText());
    }
  }



  /**
   * ラベル配列から数字値を取得
   * @param x 引数 ：X軸の座標
   * @param y 引数 ：Y軸の座標
   */
  private final int getLabelNumber(int x, int y) {
    int begin, end;
    int label;
    // Same parsing as getLabelNumber(), applied to one cell.
    if (NumberLabel[x][y].getText().length() == 5) {
      begin = 2;
      end = 3;
    } else {
      begin = 1;
      end = 3;
    }
    label = Integer.valueOf(NumberLabel[x][y].getText().substring(begin, end));
    return label;
  }



  /**
   * イベントを追加する（上矢印アイコンボタン）
   * @param buttonNumber 引数 ：ボタン番号
   * @param aListener 引数 ：イベントリスナー
   */
  public void addTpPress(int buttonNumber, ActionListener aListener) {
    // Indexes outside the button array are ignored without error. Top and bottom button n sit over
    // label column n, and left and right button n sit beside label row n.
    if (0 <= buttonNumber && buttonNumber < TpButton.length) {
      // 上矢印アイコンのイベント追加
      TpButton[buttonNumber].addActionListener(aListener);
    }
  }



  /**
   * イベントを追加する（左矢印アイコンボタン）
   * @param buttonNumber 引数 ：ボタン番号
   * @param aListener 引数 ：イベントリスナー
   */
  public void addLfPress(int buttonNumber, ActionListener aListener) {
    // Same bounds rule as addTpPress; the index is a label row.
    if (0 <= buttonNumber && buttonNumber < LfButton.length) {
      // 左矢印アイコンのイベント追加
      LfButton[buttonNumber].addActionListener(aListener);
    }
  }



  /**
   * イベントを追加する（下矢印アイコンボタン）
   * @param buttonNumber 引数 ：ボタン番号
   * @param aListener 引数 ：イベントリスナー
   */
  public void addBmPress(int buttonNumber, ActionListener aListener) {
    // Same bounds rule; the index is a label column.
    if (0 <= buttonNumber && buttonNumber < BmButton.length) {
      // 下矢印アイコンのイベント追加
      BmButton[buttonNumber].addActionListener(aListener);
    }
  }



  /**
   * イベントを追加する（右矢印アイコンボタン）
   * @param buttonNumber 引数 ：ボタン番号
   * @param aListener 引数 ：イベントリスナー
   */
  public void addRtPress(int buttonNumber, ActionListener aListener) {
    // Same bounds rule; the index is a label row.
    if (0 <= buttonNumber && buttonNumber < RtButton.length) {
      // 右矢印アイコンのイベント追加
      RtButton[buttonNumber].addActionListener(aListener);
    }
  }

}
