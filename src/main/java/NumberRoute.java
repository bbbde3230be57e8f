/*
 * Runs a number-sliding puzzle in Swing, with every frame, dialog and piece of game state held in
 * static fields. main fills in the title, operation, puzzle, description, move-count and score
 * frames and the message dialogs, checks that the window group fits the screen, and reads an
 * optional license file. It then registers the listeners that drive play. A game starts through
 * setNewGame or setSaveGame and is shown by setGameDisplay. While no clear dialog is visible, each
 * arrow press on the puzzle frame shifts one row or column, counts a move, and tests for a
 * finished route once EnableCheck is true. The save button writes five files under Data and exits;
 * setSaveGame reads those files back.
 */
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingConstants;

/**
 * NumberRouteのメインクラスです。
 */
public class NumberRoute {

	/** フレームの座標 */
	private static int	OpeningLocationX, MainLocationX, PlayingLocationX, DescriptionLocationX;
	/**
	 * Y coordinates of the frames. The move listeners recompute the Main, Playing and Description
	 * values so that the three frames are dragged as one group.
	 */
	private static int	OpeningLocationY, MainLocationY, PlayingLocationY, DescriptionLocationY;
	/**
	 * Subtracted from every vertical offset between the puzzle frame and the description frame.
	 * The description frame therefore starts 15 pixels above the bottom edge the puzzle frame's
	 * height would give; SystemHeight and every placement formula use the same offset.
	 */
	private static final int ADJUSTMENT = 15;
	
	/** フレームの幅 */
	private static int	MainWidth, PlayingWidth, DescriptionWidth, SystemWidth;
	/**
	 * Read once when the class loads, from the maximum window bounds rather than the full screen
	 * size. Later display changes are not picked up.
	 */
	private static int	ScreenWidth =
			GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
	
	/** フレームの高さ */
	private static int	MainHeight, PlayingHeight, DescriptionHeight, SystemHeight;
	private static int	ScreenHeight =
			GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
	
	/** Labelの表示に関する定数 */
	private static final int MARGIN					= 10;		// ウィンドウ間の余白
	/**
	 * Number of rows and columns in the grid and the size of both label-number arrays. main
	 * registers one arrow button of each direction per index; shift counts in moveLineNumber go up
	 * to GRID_QTY / 2 = 6.
	 */
	private static final int GRID_QTY				= 13;		// 番号順に配置するGridの数
	private static final int OPERATION_TEXT_WIDTH	= 210;		// 操作説明表示Labelの幅
	private static final int DESCRIPTION_TEXT_WIDTH	= 450;		// 説明文表示Labelの幅
	/**
	 * One width per label in row 0 of TimesFrame: the move count, the slash and the scramble
	 * total, matching the columns that setTimesText and the alignment calls use.
	 */
	private static final int[] TIMES_TEXT_WIDTH		= {100, 30, 40};	// 回数表示Labelの幅
	/**
	 * Four column widths for ScoreFrame: caption, count, rate caption and rate, matching columns 0
	 * to 3 in setScoreText.
	 */
	private static final int[] SCORE_TEXT_WIDTH		= {75, 55, 90, 60};
	private static final int MESSAGE_TEXT_WIDTH	= 360;		// メッセージダイアログ表示Labelの幅
	private static final int TITLE_MAGNIFICATION	= 3;
	private static final int CHOICES_MAGNIFICATION	= 2;
	private static final int TIMES_MAGNIFICATION	= 2;

	/**
	 * Command indexes used with MainFrame: 0 starts a new game at the chosen level, 1 retries or
	 * changes game, 2 saves, 3 loads and 4 deletes the saved game.
	 */
	private static final int COMMAND_QTY = 5;	// コマンドボタンの数
	/**
	 * Set once in main, from comparing SystemWidth and SystemHeight with the usable screen area.
	 */
	private static int DisplayLevel;	// 表示レベル（1：全ウィンドウ表示可能、0：画面サイズ不足）
	
	/** フレームの表示名に関する定数 */
	private static final String ICON_NAME	= "NRIcon.png";
	private static final String TITLE		= "NumberRoute";
	private static final String TIMES_TITLE	= "移動回数";
	private static final String SCORE_TITLE	= "成績表";
	
	/** タイトルフレームの表示名に関する定数 */
	private static final String IMAGE_NAME			= "NROpening.png";
	private static final String OPENING_BUTTON_TEXT	= "開始";
	
	/** 操作ボタンの表示名に関する定数 */
	private static final String COMMAND0_DESCRIPTION = "ゲームの難易度を選択";
	private static final String COMMAND0_BUTTON_TEXT = "選択";
	private static final String COMMAND1_DESCRIPTION = "挑戦するゲームを選択";
	private static final String COMMAND1_BUTTON_TEXT = "選択";
	private static final String COMMAND2_DESCRIPTION = "挑戦中のゲームを保存して終了";
	private static final String COMMAND2_BUTTON_TEXT = "保存";
	private static final String COMMAND3_DESCRIPTION = "保存していたゲームを読込";
	private static final String COMMAND3_BUTTON_TEXT = "読込";
	private static final String COMMAND4_DESCRIPTION = "保存していたゲームを削除";
	private static final String COMMAND4_BUTTON_TEXT = "削除";
	
	/**
	 * Index 0 is the description mode and indexes 1 to 12 are the levels. The index found here
	 * becomes SelectLevel, selects the score-array slot and pairs with RECORD_TEXT_OF_LEVEL. Only
	 * entries 0 to 7 are offered without a license; addLicenseFeatures appends 8 to 12.
	 */
	private static final String[] CHOICE_TEXT_OF_LEVEL = {"ゲームの説明",
			"レベル１", "レベル２", "レベル３", 
			"レベル４", "レベル５", "レベル６",
			"レベル７", "レベル８", "レベル９",
			"レベル10", "レベル11", "レベルＭＡＸ"};
	
	/**
	 * Title-frame choice that loads the saved game instead of starting a new one.
	 * addLicenseFeatures adds it only with a valid license and all five save files present.
	 */
	private static final String SAVE_CHOICE_TEXT	= "挑戦中のゲーム";
	private static final String RETRY_CHOICE_TEXT	= "今のゲームに再挑戦";
	private static final String OTHER_CHOICE_TEXT	= "別のゲームに挑戦";
	
	/** 説明文に関する定数 */
	private static final String GAME_DESCRIPTION_LINE1 =
			"左上のスタート地点から右下のゴール地点まで数字を並べるとゲームクリアです。";
	private static final String GAME_DESCRIPTION_LINE2 =
			"数字は１から順に縦横で並べます。";
	private static final String GAME_DESCRIPTION_LINE3 =
			"上下のボタンを押すと矢印の方向にその列の数字が移動します。";
	private static final String GAME_DESCRIPTION_LINE4 =
			"左右のボタンを押すと矢印の方向にその行の数字が移動します。";
	
	/** ScoreFrameに関する定数 */
	private static final String SLASH_TEXT			= "／";
	
	private static final String SCORE_TEXT10		= "ゲーム数";
	
	private static final String SCORE_TEXT21		= "パーフェクト";
	private static final String SCORE_TEXT22		= "パーフェクト率";
	
	private static final String SCORE_TEXT31		= "クリア";
	private static final String SCORE_TEXT32		= "クリア率";
	
	private static final String COLON_TEXT			= "： ";

	private static final String PERCENT_TEXT		= "％";
	
	/** MessageDialogに関する定数 */
	private static final String SYSTEM_SIZE_MESSAGE_LINE1 =
			"画面サイズが足りない為、ウィンドウを表示する事が出来ません。";
	private static final String SYSTEM_SIZE_MESSAGE_LINE2 =
			"プログラムを停止します。";
	private static final String NOT_YET_ACTIVATION_MESSAGE1 =
			"ライセンス認証を行うと選択出来るレベルが増えます。";
	private static final String NOT_YET_ACTIVATION_MESSAGE2 =
			"ライセンス認証を行うと保存ボタンが有効になります。";
	private static final String CAN_NOT_ACTIVATION_MESSAGE =
			"認証に失敗しました。再びライセンス認証を行って下さい。";
	private static final String INFORMATION_MESSAGE_BUTTON = "了解";
	private static final String PERFECT_GAME_MESSAGE =
			"！！！！！パーフェクト！！！！！";
	private static final String GAME_CLEARED_MESSAGE =
			"！！！！！クリア！！！！！";
	private static final String NEXT_GAME_MESSAGE_BUTTON = "次へ";

	/** タイトルフレームを作成する */
	private static final TitleFrame
			OpeningFrame = new TitleFrame(ICON_NAME, TITLE, TITLE_MAGNIFICATION,
					IMAGE_NAME, CHOICES_MAGNIFICATION);
	
	/** 操作用メインフレームを作成する */
	private static final OperationFrame
			MainFrame = new OperationFrame(ICON_NAME, TITLE, OPERATION_TEXT_WIDTH, COMMAND_QTY);
	
	/** 番号配置用メインフレームを作成する */
	private static final NRPuzzleFrame
			PlayingFrame = new NRPuzzleFrame(ICON_NAME, TITLE, GRID_QTY);
	
	/** 説明文表示用メインフレームを作成する */
	private static final TextFrame
			DescriptionFrame = new TextFrame(ICON_NAME, TITLE, DESCRIPTION_TEXT_WIDTH, 4);
	
	/** 回数表示用メインフレームを作成する */
	private static final TextFrame
			TimesFrame = new TextFrame(ICON_NAME, TIMES_TITLE, TIMES_TEXT_WIDTH, 1);
	
	/** 成績表示用メインフレームを作成する */
	private static final TextFrame
	ScoreFrame = new TextFrame(ICON_NAME, SCORE_TITLE, SCORE_TEXT_WIDTH, 3);
	
	/** システムサイズチェック メッセージダイアログ */
	private static final MessageDialog SystemSizeMessage =
			new MessageDialog(MESSAGE_TEXT_WIDTH, false, 2, 1);
	
	/** 未認証 メッセージダイアログ */
	private static final MessageDialog NotYetActivationMessage1 =
			new MessageDialog(MESSAGE_TEXT_WIDTH, false, 1, 1);
	/**
	 * Shown by setGameDisplay while unlicensed. Its button sets NeedMessage2 to false so the
	 * dialog stops returning; closing the window only hides it.
	 */
	private static final MessageDialog NotYetActivationMessage2 =
			new MessageDialog(MESSAGE_TEXT_WIDTH, false, 1, 1);
	
	/** 認証失敗 メッセージダイアログ */
	private static final MessageDialog CannotActivationMessage =
			new MessageDialog(MESSAGE_TEXT_WIDTH, false, 1, 1);
	
	/** ゲームクリア メッセージダイアログ */
	private static final MessageDialog PerfectGameMessage =
			new MessageDialog(MESSAGE_TEXT_WIDTH, true, 1, 1);
	/**
	 * While either clear dialog is visible, arrow presses do not move numbers, and the retry and
	 * save buttons only call setDisplayOrder.
	 */
	private static final MessageDialog GameClearedMessage =
			new MessageDialog(MESSAGE_TEXT_WIDTH, true, 1, 1);
	
	/** セーブファイルの管理データ */
	private static final String[] DATA_DIRECTORY = {"Data"};
	/**
	 * Base names of the save files. Level holds a record text, Start and Pause hold 13
	 * comma-separated grid rows, Times holds "played,minimum" and Score holds four counts per
	 * level. The save listener writes them in this order and setSaveGame reads them back.
	 */
	private static final String[] SAVE_DATA = {"Level", "Start", "Pause", "Times", "Score"};
	private static final String DATA_EXTENSION = ".dat";
	/**
	 * Parallel to CHOICE_TEXT_OF_LEVEL by index. This is the text stored in Level.dat and matched
	 * again on load.
	 */
	private static final String[] RECORD_TEXT_OF_LEVEL = {"Description", "Lv01", "Lv02", "Lv03", "Lv04", "Lv05", "Lv06",
			"Lv07", "Lv08", "Lv09", "Lv10", "Lv11", "LvMAX"};
	/**
	 * Record text of the current game, set by setNewGame or setSaveGame and written to Level.dat
	 * on save.
	 */
	private static String LevelOfGame;
	/**
	 * Grid as it stood right after scrambling, used by the retry button and saved as Start.dat.
	 * setNewGame replaces the array, while setSaveGame fills the existing one in place.
	 */
	private static int[][] LabelNumberOfStart = new int[GRID_QTY][GRID_QTY];
	private static int[][] LabelNumberOfPause = new int[GRID_QTY][GRID_QTY];
	/**
	 * Total number of single shifts moveLineNumber applied while scrambling. A clear reached in
	 * this many moves or fewer counts as perfect, and setTimesText shows it after the slash.
	 */
	private static int MinPlayTimes = 0;
	/**
	 * Arrow presses in the current game. It is reset by setNewGame and by a retry, and restored
	 * from Times.dat on load.
	 */
	private static int PlayingTimes = 0;
	
	/**
	 * Counts games started per level. setNewGame raises it only when it equals ScoreOfPlayingGame,
	 * so one new game is counted until the player makes the first press.
	 */
	private static int[] ScoreOfPrePlayGame = new int[CHOICE_TEXT_OF_LEVEL.length];
	/**
	 * Counts games per level in which at least one arrow was pressed. The first press of a game
	 * raises it to equal ScoreOfPrePlayGame. Example: a new game takes Pre from 0 to 1, and the
	 * first press takes Playing to 1. It is the game count and the rate denominator shown.
	 */
	private static int[] ScoreOfPlayingGame = new int[CHOICE_TEXT_OF_LEVEL.length];
	/**
	 * Perfect clears per level. A perfect clear is also added to ScoreOfGameCleared.
	 */
	private static int[] ScoreOfPerfectGame = new int[CHOICE_TEXT_OF_LEVEL.length];
	private static int[] ScoreOfGameCleared = new int[CHOICE_TEXT_OF_LEVEL.length];
	/**
	 * Index into CHOICE_TEXT_OF_LEVEL and the score arrays for the level being played.
	 */
	private static int SelectLevel = 0;
	
	/**
	 * Stays false until the first setNewGame or setSaveGame finishes. Before that, arrow presses
	 * move numbers without testing for a clear.
	 */
	private static boolean EnableCheck = false;				// クリア判定可否の切替設定
	
	/** ライセンス認証に関する定数 */
	private static final String USER_FILE = "User.lcs";
	/**
	 * Passed with each four-digit field of the license line to MethodsOfNumber.getChangedNumber.
	 * Each result must equal the matching LICENSE_NUMBER entry.
	 */
	private static final int RADIX = 17;
	
	private static final int[] LICENSE_NUMBER = {26102, 35913, 42010};
	private static final String LICENSE_PREFIX = "NR";
	private static final String LICENSE_DELIMITER = "a";
	
	/**
	 * The three numeric fields parsed from the license file, in the order they appear on the line.
	 */
	private static int[] FileLicensePrime = new int[LICENSE_NUMBER.length];
	private static String FileLicensePrefix = "**";
	private static String FileLicenseDelimiter = "*";
	/**
	 * True only when all three license checks pass. It gates levels 8 to 12, the save, load and
	 * delete buttons, and the unlicensed notices.
	 */
	private static boolean Decoding = false;
	/**
	 * Cleared by the button of each unlicensed notice so that notice is not shown again; closing
	 * the notice window leaves the flag unchanged.
	 */
	private static boolean NeedMessage1	= true;
	private static boolean NeedMessage2	= true;
	
	/**
	 * Configures every window, computes sizes and the screen fit, checks the license and shows the
	 * title, then registers all listeners. The listeners are registered even when the screen is
	 * too small.
	 */
	public static void main(String[] args) {
		/** タイトルフレームを設定する */
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[0]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[1]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[2]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[3]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[4]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[5]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[6]);
		OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[7]);
		OpeningFrame.removeItem("");
		OpeningFrame.selectItem(CHOICE_TEXT_OF_LEVEL[0]);
		OpeningFrame.setExecutionText(OPENING_BUTTON_TEXT);
		
		/** 操作用メインフレームを設定する */
		
		MainFrame.showActionPart(0, OPERATION_TEXT_WIDTH/7);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[0]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[1]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[2]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[3]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[4]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[5]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[6]);
		MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[7]);
		MainFrame.removeItem(0, "");
		MainFrame.selectItem(0, CHOICE_TEXT_OF_LEVEL[0]);
		// Command 0's choices must match the title frame's, because listeners copy the selected
		// text between the two frames.
		MainFrame.setEnabled(0, true, COMMAND0_DESCRIPTION, COMMAND0_BUTTON_TEXT);
		
		MainFrame.showActionPart(1, OPERATION_TEXT_WIDTH/7);
		MainFrame.addItem(1, RETRY_CHOICE_TEXT);
		MainFrame.addItem(1, OTHER_CHOICE_TEXT);
		MainFrame.removeItem(1, "");
		MainFrame.selectItem(1, RETRY_CHOICE_TEXT);
		MainFrame.setEnabled(1, true, COMMAND1_DESCRIPTION, COMMAND1_BUTTON_TEXT);
		
		// Save, load and delete start disabled; only addLicenseFeatures enables them.
		MainFrame.showActionPart(2, 0);
		MainFrame.setEnabled(2, false, COMMAND2_DESCRIPTION, COMMAND2_BUTTON_TEXT);
		MainFrame.showActionPart(3, 0);
		MainFrame.setEnabled(3, false, COMMAND3_DESCRIPTION, COMMAND3_BUTTON_TEXT);
		MainFrame.showActionPart(4, 0);
		MainFrame.setEnabled(4, false, COMMAND4_DESCRIPTION, COMMAND4_BUTTON_TEXT);
		
		// サイズ
		MainWidth = MainFrame.getWidth() + MethodsOfNumber.getOddResidue(MainFrame.getWidth());
		MainHeight = MainFrame.getHeight() + MethodsOfNumber.getOddResidue(MainFrame.getHeight());
		
		/** 番号配置用メインフレームを設定する */
		// サイズ
		PlayingWidth = PlayingFrame.getWidth() + MethodsOfNumber.getOddResidue(PlayingFrame.getWidth());
		PlayingHeight = PlayingFrame.getHeight() + MethodsOfNumber.getOddResidue(PlayingFrame.getHeight());
		
		/** 説明文表示用メインフレームを設定する */
		DescriptionFrame.setText(0, GAME_DESCRIPTION_LINE1);
		DescriptionFrame.setText(1, GAME_DESCRIPTION_LINE2);
		DescriptionFrame.setText(2, GAME_DESCRIPTION_LINE3);
		DescriptionFrame.setText(3, GAME_DESCRIPTION_LINE4);

		DescriptionWidth = DescriptionFrame.getWidth() + MethodsOfNumber.getOddResidue(DescriptionFrame.getWidth());
		DescriptionHeight = DescriptionFrame.getHeight() + MethodsOfNumber.getOddResidue(DescriptionFrame.getHeight());
		
		/** 回数表示用メインフレームを設定する */
		// 文字書式
		TimesFrame.setTextFont(0, TIMES_MAGNIFICATION, true);
		
		// 文字配置
		TimesFrame.setTextAlignment(0, SwingConstants.RIGHT);
		TimesFrame.setTextAlignment(1, SwingConstants.CENTER);
		TimesFrame.setTextAlignment(2, SwingConstants.RIGHT);
		
		/** システムサイズチェック メッセージダイアログを設定する */
		SystemSizeMessage.setMessage(0, SYSTEM_SIZE_MESSAGE_LINE1);
		SystemSizeMessage.setMessage(1, SYSTEM_SIZE_MESSAGE_LINE2);
		SystemSizeMessage.setPressText(INFORMATION_MESSAGE_BUTTON);
		
		/** 未認証 メッセージダイアログを設定する */
		NotYetActivationMessage1.setMessage(0, NOT_YET_ACTIVATION_MESSAGE1);
		NotYetActivationMessage1.setPressText(INFORMATION_MESSAGE_BUTTON);
		
		NotYetActivationMessage2.setMessage(0, NOT_YET_ACTIVATION_MESSAGE2);
		NotYetActivationMessage2.setPressText(INFORMATION_MESSAGE_BUTTON);
		
		/** 認証失敗 メッセージダイアログを設定する */
		CannotActivationMessage.setMessage(0, CAN_NOT_ACTIVATION_MESSAGE);
		CannotActivationMessage.setPressText(INFORMATION_MESSAGE_BUTTON);
		
		/** ゲームクリア メッセージダイアログを設定する */
		PerfectGameMessage.setMessage(0, PERFECT_GAME_MESSAGE);
		PerfectGameMessage.setPressText(NEXT_GAME_MESSAGE_BUTTON);
		
		GameClearedMessage.setMessage(0, GAME_CLEARED_MESSAGE);
		GameClearedMessage.setPressText(NEXT_GAME_MESSAGE_BUTTON);

		/** チャレンジレベル毎の成績を初期化する */
		for (int i = 0; i < CHOICE_TEXT_OF_LEVEL.length; i++) {
			ScoreOfPrePlayGame[i] = 0;
			ScoreOfPlayingGame[i] = 0;
			ScoreOfPerfectGame[i] = 0;
			ScoreOfGameCleared[i] = 0;
		}
		
		/** ウィンドウの表示位置を設定する */
		// 画面全体のウィンドウが重なり合わずに収まるサイズの時
		SystemWidth = MARGIN + MainWidth + MARGIN + PlayingWidth + MARGIN;
		SystemHeight = MARGIN + PlayingHeight + DescriptionHeight - ADJUSTMENT + MARGIN;
		if (ScreenWidth >= SystemWidth && ScreenHeight >= SystemHeight) {
			DisplayLevel = 1;
		} else {
			DisplayLevel = 0;
		}
		
		// With DisplayLevel 0, only the size dialog is shown; both its button and its close box
		// exit the program. The license file is never read and no frame becomes visible.
		if (DisplayLevel == 0) {
			SystemSizeMessage.showDialog(true);
		} else {
			// ライセンス認証ファイル「User.lcs」が有ればライセンス認証を行う
			if (MethodsOfFile.existFile(USER_FILE)) {
				boolean[] licenseChecks = {false, false, false};
				try {
					String line = 
							MethodsOfFile.getLine(USER_FILE, 1);
					
					FileLicensePrefix = line.substring(0, 2);
					FileLicensePrime[0] = Integer.valueOf(line.substring(2, 6));
					FileLicenseDelimiter = line.substring(6, 7);
					FileLicensePrime[1] = Integer.valueOf(line.substring(7, 11));
					FileLicensePrime[2] = Integer.valueOf(line.substring(11, 15));
					
					// The second and third numbers are checked only if the prefix and the
					// delimiter match. The first number is checked only if the prefix matches.
					if (FileLicensePrefix.equals(LICENSE_PREFIX)) {
						if (MethodsOfNumber.getChangedNumber(RADIX, FileLicensePrime[0]) == LICENSE_NUMBER[0]) {
							licenseChecks[0] = true;
						}
						if (FileLicenseDelimiter.equals(LICENSE_DELIMITER)) {
							if (MethodsOfNumber.getChangedNumber(RADIX, FileLicensePrime[1]) == LICENSE_NUMBER[1]) {
								licenseChecks[1] = true;
							}
							if (MethodsOfNumber.getChangedNumber(RADIX, FileLicensePrime[2]) == LICENSE_NUMBER[2]) {
								licenseChecks[2] = true;
							}
						}
					}
					
				} catch(Exception e) {
					Decoding = false;
				}
				
				// All three checks must pass. A file that exists but fails any check shows the
				// failure dialog; a missing file quietly leaves the program unlicensed.
				if (licenseChecks[0] && licenseChecks[1] && licenseChecks[2]) {
					Decoding = true;
				} else {
					Decoding = false;
					CannotActivationMessage.showDialog(true, 23);
				}
			} else {
				Decoding = false;
			}
			
			// ライセンス認証出来ていれば機能を追加する
			addLicenseFeatures();
			setStartDisplay();
			
		}

		/** タイトルフレームのアクションを設定する */
		{ ActionListener openingPressListener = new ActionListener() {
			// Copies the title choice into command 0 before setNewGame, because setNewGame reads
			// the level from MainFrame. For a saved game, setSaveGame then reselects the level
			// from Level.dat. Both clear dialogs are hidden afterwards.
			public void actionPerformed(ActionEvent event) {
				MainFrame.selectItem(0, OpeningFrame.getItem());
				if (OpeningFrame.getItem().equals(SAVE_CHOICE_TEXT)) {
					setSaveGame();
				} else {
					setNewGame();
				}
				
				setGameDisplay();
				
				PerfectGameMessage.showDialog(false);
				GameClearedMessage.showDialog(false);
			}
		}; OpeningFrame.addPress(openingPressListener);
		}
		
		{ WindowAdapter openingCloseListener = new WindowAdapter() { 
			// Closing the title frame ends the program.
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		}; OpeningFrame.addWindowListener(openingCloseListener);
		}

		/** 操作用メインフレームのアクションを設定する */
		{ ActionListener mainNewGameListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Mirrors the chosen level back to the title frame, so returning to the title
				// shows the same choice.
				OpeningFrame.selectItem(MainFrame.getItem(0));

				setNewGame();
				setGameDisplay();
				
				PerfectGameMessage.showDialog(false);
				GameClearedMessage.showDialog(false);
			}
		}; MainFrame.addPress(0, mainNewGameListener);
		}
		
		{ ActionListener mainReplayListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// A retry while a clear dialog is up only raises the windows. Otherwise the grid
				// returns to the LabelNumberOfStart snapshot and PlayingTimes to 0, while
				// MinPlayTimes and the scores stay as they are.
				if (MainFrame.getItem(1).equals(RETRY_CHOICE_TEXT)) {
					if (PerfectGameMessage.isVisible() || GameClearedMessage.isVisible()) {
						setDisplayOrder();
					} else {
					PlayingFrame.initLabel();
					PlayingFrame.setLabelNumber(LabelNumberOfStart);
					
					PlayingTimes = 0;
					
					setTimesText();
					}
				}
				
				// Starts a fresh game at the same level without calling setGameDisplay, so window
				// visibility stays as it is.
				if (MainFrame.getItem(1).equals(OTHER_CHOICE_TEXT)) {
					setNewGame();
					
					PerfectGameMessage.showDialog(false);
					GameClearedMessage.showDialog(false);
				}
			}
		}; MainFrame.addPress(1, mainReplayListener);
		}
		
		{ ActionListener mainSaveListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Saving is blocked while a clear dialog is visible. Otherwise each file is
				// deleted if present, rewritten in SAVE_DATA order, and the program then exits.
				if (PerfectGameMessage.isVisible() || GameClearedMessage.isVisible()) {
					setDisplayOrder();
				} else {
					// 保存用フォルダが無ければ作成
					if (!MethodsOfFile.existFile(DATA_DIRECTORY)) {
						MethodsOfFile.createDirectory(DATA_DIRECTORY);
					}
					
					// ゲーム概略情報の保存
					// 既存ファイルがあれば削除
					if (MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[0], DATA_EXTENSION)) {
						MethodsOfFile.deleteFile(DATA_DIRECTORY, SAVE_DATA[0], DATA_EXTENSION);
					}
					
					MethodsOfFile.writeToNewFile(DATA_DIRECTORY, SAVE_DATA[0], DATA_EXTENSION, LevelOfGame);
					
					// ゲーム開始時の配置情報の保存
					// 既存ファイルがあれば削除
					if (MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[1], DATA_EXTENSION)) {
						MethodsOfFile.deleteFile(DATA_DIRECTORY, SAVE_DATA[1], DATA_EXTENSION);
					}
					
					// Each grid row becomes one comma-joined line. Example: a row 3, 1, 2 is
					// written as "3,1,2", giving 13 lines of 13 values.
					String[] startLines = new String[LabelNumberOfStart.length];
					for (int i = 0; i < LabelNumberOfStart.length; i++) {
						StringBuilder builder = new StringBuilder();
						for (int j = 0; j < LabelNumberOfStart[i].length; j++) {
							if (j != 0) {
								builder.append(",");
							}
							builder.append(LabelNumberOfStart[i][j]);
						}
						startLines[i] = builder.toString();
					}
					MethodsOfFile.writeToNewFile(DATA_DIRECTORY, SAVE_DATA[1], DATA_EXTENSION, startLines);
					
					// 操作中の配置情報の保存
					// 既存ファイルがあれば削除
					LabelNumberOfPause = PlayingFrame.getLabelNumber();
					
					if (MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[2], DATA_EXTENSION)) {
						MethodsOfFile.deleteFile(DATA_DIRECTORY, SAVE_DATA[2], DATA_EXTENSION);
					}
					
					String[] pauseLines = new String[LabelNumberOfPause.length];
					for (int i = 0; i < LabelNumberOfPause.length; i++) {
						StringBuilder builder = new StringBuilder();
						for (int j = 0; j < LabelNumberOfPause[i].length; j++) {
							if (j != 0) {
								builder.append(",");
							}
							builder.append(LabelNumberOfPause[i][j]);
						}
						pauseLines[i] = builder.toString();
					}
					MethodsOfFile.writeToNewFile(DATA_DIRECTORY, SAVE_DATA[2], DATA_EXTENSION, pauseLines);
					
					// 操作回数の保存
					// 既存ファイルがあれば削除
					if (MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[3], DATA_EXTENSION)) {
						MethodsOfFile.deleteFile(DATA_DIRECTORY, SAVE_DATA[3], DATA_EXTENSION);
					}
					
					// Example: 7 moves made against a scramble total of 12 is written as "7,12".
					// setSaveGame reads the two fields back in that order.
					String timesLine = String.valueOf(PlayingTimes) + "," + String.valueOf(MinPlayTimes);
					MethodsOfFile.writeToNewFile(DATA_DIRECTORY, SAVE_DATA[3], DATA_EXTENSION, timesLine);
					
					// 成績の保存
					// 既存ファイルがあれば削除
					if (MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[4], DATA_EXTENSION)) {
						MethodsOfFile.deleteFile(DATA_DIRECTORY, SAVE_DATA[4], DATA_EXTENSION);
					}
					
					// One line per level index, in the form "started,played,perfect,cleared".
					// setSaveGame reads line i back into slot i.
					String[] scoreLines = new String[CHOICE_TEXT_OF_LEVEL.length];
					for (int i = 0; i < scoreLines.length; i++) {
						scoreLines[i] = String.valueOf(ScoreOfPrePlayGame[i]) + "," + String.valueOf(ScoreOfPlayingGame[i]);
						scoreLines[i] = scoreLines[i] + "," + String.valueOf(ScoreOfPerfectGame[i]);
						scoreLines[i] = scoreLines[i] + "," + String.valueOf(ScoreOfGameCleared[i]);
					}
					MethodsOfFile.writeToNewFile(DATA_DIRECTORY, SAVE_DATA[4], DATA_EXTENSION, scoreLines);
		
					System.exit(0);
				}
			}
		}; MainFrame.addPress(2, mainSaveListener);
		}
		
		{ ActionListener mainLoadListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Meant for use when all five save files exist, since addLicenseFeatures enables
				// this button only in that case.
				setSaveGame();
				setGameDisplay();
				
				PerfectGameMessage.showDialog(false);
				GameClearedMessage.showDialog(false);
			}
		}; MainFrame.addPress(3, mainLoadListener);
		}
		
		{ ActionListener mainDeleteListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// After the save folder is deleted, there is nothing to load or delete, so both
				// buttons are disabled and the title no longer offers the saved game.
				MethodsOfFile.deleteDirectory(DATA_DIRECTORY, true);
				OpeningFrame.removeItem(SAVE_CHOICE_TEXT);
				MainFrame.setEnabled(3, false);
				MainFrame.setEnabled(4, false);
			}
		}; MainFrame.addPress(4, mainDeleteListener);
		}
		
		{ ComponentAdapter mainMovedListener = new ComponentAdapter() {
			// Keeps the puzzle frame MARGIN to the right of the main frame at the same top, and
			// centres the description frame under the pair. Example: Main 250, Playing 600,
			// Description 460 gives (870 − 460 − 10) / 2 = 200, so the description frame sits at
			// mainX + 200.
			public void componentMoved(ComponentEvent event) {
				DescriptionLocationX = MainFrame.getLocation().x
						+ ((MARGIN + MainWidth + PlayingWidth + MARGIN) - DescriptionWidth - MARGIN) / 2;
				DescriptionLocationY = 
						MainFrame.getLocation().y + PlayingHeight - ADJUSTMENT;
				DescriptionFrame.setLocation(DescriptionLocationX, DescriptionLocationY);
				
				PlayingLocationX = 
						MainFrame.getLocation().x + MainWidth + MARGIN;
				PlayingLocationY = MainFrame.getLocation().y;
				PlayingFrame.setLocation(PlayingLocationX, PlayingLocationY);
			}
		}; MainFrame.addComponentListener(mainMovedListener);
		}
		
		{ WindowAdapter mainCloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		}; MainFrame.addWindowListener(mainCloseListener);
		}

		/** 番号配置用メインフレームのアクションを設定する */
		for (int i = 0; i < GRID_QTY; i++) {
			// Captured as a final copy because the anonymous listeners cannot use the loop
			// variable.
			final int buttonNumber = i;

			{ ActionListener topPressListener = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Counts this game once, on its first press. This runs even while a clear
					// dialog is visible, before the visibility test.
					if (ScoreOfPlayingGame[SelectLevel] < ScoreOfPrePlayGame[SelectLevel]) {
						ScoreOfPlayingGame[SelectLevel] = ScoreOfPlayingGame[SelectLevel] + 1;
						ScoreFrame.setText(0, 0, SCORE_TEXT10);
						ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[SelectLevel]));
					}
					
					// Shifts one column toward the top and counts the move. On a finished route it
					// adds a clear, and a perfect clear too when PlayingTimes is at most
					// MinPlayTimes. Example: with a scramble total of 5, a finish on move 5 is
					// perfect and a finish on move 6 is a plain clear.
					if (!PerfectGameMessage.isVisible() && !GameClearedMessage.isVisible()) {
					PlayingFrame.moveNumberToTop(buttonNumber);
					
					PlayingTimes++;
					setTimesText();
					
					if (EnableCheck && PlayingFrame.checkNumberRoute()) {
						ScoreOfGameCleared[SelectLevel] = ScoreOfGameCleared[SelectLevel] + 1;
						
						if (PlayingTimes <= MinPlayTimes) {
							ScoreOfPerfectGame[SelectLevel] = ScoreOfPerfectGame[SelectLevel] + 1;
							PerfectGameMessage.showDialog(true);
						} else {
							GameClearedMessage.showDialog(true);
						}
						
						setScoreText();
					}
					}
				
					// Runs after every press, so the frames and any visible clear dialog come back
					// to the front.
					setDisplayOrder();
				}
			}; PlayingFrame.addTpPress(i, topPressListener);
			}

			{ ActionListener lfPressListener = new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Same counting and clear test as the top buttons, but each press shifts one
					// row to the left.
					if (ScoreOfPlayingGame[SelectLevel] < ScoreOfPrePlayGame[SelectLevel]) {
						ScoreOfPlayingGame[SelectLevel] = ScoreOfPlayingGame[SelectLevel] + 1;
						ScoreFrame.setText(0, 0, SCORE_TEXT10);
						ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[SelectLevel]));
					}
					
					if (!PerfectGameMessage.isVisible() && !GameClearedMessage.isVisible()) {
					PlayingFrame.moveNumberToLeft(buttonNumber);
					
					PlayingTimes++;
					setTimesText();
					
					if (EnableCheck && PlayingFrame.checkNumberRoute()) {
						ScoreOfGameCleared[SelectLevel] = ScoreOfGameCleared[SelectLevel] + 1;

						if (PlayingTimes <= MinPlayTimes) {
							ScoreOfPerfectGame[SelectLevel] = ScoreOfPerfectGame[SelectLevel] + 1;
							PerfectGameMessage.showDialog(true);
						} else {
							GameClearedMessage.showDialog(true);
						}
						
						setScoreText();
					}
					}
				
					setDisplayOrder();
				}
			}; PlayingFrame.addLfPress(i, lfPressListener);
			}
			
			{ ActionListener bmPressListener = new ActionListener() {
				// Same counting and clear test as the top buttons, but each press shifts one
				// column toward the bottom.
				public void actionPerformed(ActionEvent event) {
					if (ScoreOfPlayingGame[SelectLevel] < ScoreOfPrePlayGame[SelectLevel]) {
						ScoreOfPlayingGame[SelectLevel] = ScoreOfPlayingGame[SelectLevel] + 1;
						ScoreFrame.setText(0, 0, SCORE_TEXT10);
						ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[SelectLevel]));
					}
					
					if (!PerfectGameMessage.isVisible() && !GameClearedMessage.isVisible()) {
					PlayingFrame.moveNumberToBottom(buttonNumber);
					
					PlayingTimes++;
					setTimesText();
					
					if (EnableCheck && PlayingFrame.checkNumberRoute()) {
						ScoreOfGameCleared[SelectLevel] = ScoreOfGameCleared[SelectLevel] + 1;

						if (PlayingTimes <= MinPlayTimes) {
							ScoreOfPerfectGame[SelectLevel] = ScoreOfPerfectGame[SelectLevel] + 1;
							PerfectGameMessage.showDialog(true);
						} else {
							GameClearedMessage.showDialog(true);
						}
						
						setScoreText();
					}
					}
				
					setDisplayOrder();
				}
			}; PlayingFrame.addBmPress(i, bmPressListener);
			}
			
			{ ActionListener rtPressListener = new ActionListener() {
				// Same counting and clear test as the top buttons, but each press shifts one row
				// to the right.
				public void actionPerformed(ActionEvent event) {
					if (ScoreOfPlayingGame[SelectLevel] < ScoreOfPrePlayGame[SelectLevel]) {
						ScoreOfPlayingGame[SelectLevel] = ScoreOfPlayingGame[SelectLevel] + 1;
						ScoreFrame.setText(0, 0, SCORE_TEXT10);
						ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[SelectLevel]));
					}
					
					if (!PerfectGameMessage.isVisible() && !GameClearedMessage.isVisible()) {
					PlayingFrame.moveNumberToRight(buttonNumber);
					
					PlayingTimes++;
					setTimesText();

					if (EnableCheck && PlayingFrame.checkNumberRoute()) {
						ScoreOfGameCleared[SelectLevel] = ScoreOfGameCleared[SelectLevel] + 1;

						if (PlayingTimes <= MinPlayTimes) {
							ScoreOfPerfectGame[SelectLevel] = ScoreOfPerfectGame[SelectLevel] + 1;
							PerfectGameMessage.showDialog(true);
						} else {
							GameClearedMessage.showDialog(true);
						}
						
						setScoreText();
					}
					}
				
					setDisplayOrder();
				}
			}; PlayingFrame.addRtPress(i, rtPressListener);
			}
		}
		
		{ ComponentAdapter playingMovedListener = new ComponentAdapter() {
			// Places the main frame MARGIN to the left of the puzzle frame, and the description
			// frame below with the same offsets as the main-frame listener. Example (250, 600,
			// 460): (600 − 250 − 460 − 10) / 2 = −60, which equals mainX + 200 when mainX =
			// playingX − 260.
			public void componentMoved(ComponentEvent event) {
				DescriptionLocationX = PlayingFrame.getLocation().x
						+ (PlayingWidth - MainWidth - DescriptionWidth - MARGIN) / 2;
				DescriptionLocationY = 
						PlayingFrame.getLocation().y + PlayingHeight - ADJUSTMENT;
				DescriptionFrame.setLocation(DescriptionLocationX, DescriptionLocationY);
				
				MainLocationX =
						PlayingFrame.getLocation().x - MainWidth - MARGIN;
				MainLocationY = PlayingFrame.getLocation().y;
				MainFrame.setLocation(MainLocationX, MainLocationY);
			}
		}; PlayingFrame.addComponentListener(playingMovedListener);
		}
		
		{ WindowAdapter playingCloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		}; PlayingFrame.addWindowListener(playingCloseListener);
		}

		/** 説明文表示用メインフレームのアクションを設定する */
		{ ComponentAdapter descriptionMovedListener = new ComponentAdapter() {
			// Works back from the description frame to the other two. Example (250, 600, 460): the
			// main frame goes to descX − 200 and the puzzle frame to descX + 60, both
			// PlayingHeight − 15 above descY.
			public void componentMoved(ComponentEvent event) {
				MainLocationX = DescriptionFrame.getLocation().x
						+ (DescriptionWidth - PlayingWidth - MainWidth - MARGIN) / 2;
				MainLocationY =
						DescriptionFrame.getLocation().y - PlayingHeight + ADJUSTMENT;
				MainFrame.setLocation(MainLocationX, MainLocationY);

				PlayingLocationX = DescriptionFrame.getLocation().x
						+ (DescriptionWidth - PlayingWidth + MainWidth + MARGIN) / 2;
				PlayingLocationY =
						DescriptionFrame.getLocation().y - PlayingHeight + ADJUSTMENT;
				PlayingFrame.setLocation(PlayingLocationX, PlayingLocationY);
			}
		}; DescriptionFrame.addComponentListener(descriptionMovedListener);
		}
		
		{ WindowAdapter descriptionWindowListener = new WindowAdapter() { 
			// Activating the description frame also raises the main and puzzle frames, so the
			// group stays together in front.
			public void windowActivated(WindowEvent event) {
				setDisplayOrder();
			}

			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		}; DescriptionFrame.addWindowListener(descriptionWindowListener);
		}
		
		/** システムサイズチェック メッセージダイアログのアクションを設定する */
		{ ActionListener systemSizeListener = new ActionListener() {
			// The too-small-screen dialog ends the program from both its button and its close box.
			public void actionPerformed(ActionEvent event) {
				System.exit(0);
			}
		}; SystemSizeMessage.addPress(systemSizeListener);
		}
		
		{ WindowAdapter systemSizeCloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				System.exit(0);
			}
		}; SystemSizeMessage.addWindowListener(systemSizeCloseListener);
		}
		
		/** 未認証 メッセージダイアログのアクションを設定する */
		{ ActionListener notYet1Listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Only the button stops the first notice from returning; closing its window just
				// hides it.
				NeedMessage1 = false;
				NotYetActivationMessage1.showDialog(false);
			}
		}; NotYetActivationMessage1.addPress(notYet1Listener);
		}
		
		{ WindowAdapter notYet1CloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				NotYetActivationMessage1.showDialog(false);
			}
		}; NotYetActivationMessage1.addWindowListener(notYet1CloseListener);
		}
		
		{ ActionListener notYet2Listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				NeedMessage2 = false;
				NotYetActivationMessage2.showDialog(false);
			}
		}; NotYetActivationMessage2.addPress(notYet2Listener);
		}
		
		{ WindowAdapter notYet2CloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				NotYetActivationMessage2.showDialog(false);
			}
		}; NotYetActivationMessage2.addWindowListener(notYet2CloseListener);
		}
		
		/** 認証失敗 メッセージダイアログのアクションを設定する */
		{ ActionListener cannotListener = new ActionListener() {
			// Both the button and the close box hide the failure dialog; nothing else changes.
			public void actionPerformed(ActionEvent event) {
				CannotActivationMessage.showDialog(false);
			}
		}; CannotActivationMessage.addPress(cannotListener);
		}
		
		{ WindowAdapter cannotCloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				CannotActivationMessage.showDialog(false);
			}
		}; CannotActivationMessage.addWindowListener(cannotCloseListener);
		}

		/** ゲームクリア メッセージダイアログのアクションを設定する */
		{ ActionListener perfectListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// After a clear in description mode, the program returns to the title with that
				// choice selected. At a real level, a new game of the same level starts at once.
				// The dialog is hidden either way.
				if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
					OpeningFrame.selectItem(MainFrame.getItem(0));
					setStartDisplay();
				} else {
					setNewGame();
				}
				
				PerfectGameMessage.showDialog(false);
			}
		}; PerfectGameMessage.addPress(perfectListener);
		}
		
		{ WindowAdapter perfectCloseListener = new WindowAdapter() { 
			// Closing the dialog does the same as pressing its button.
			public void windowClosing(WindowEvent event) {
				if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
					OpeningFrame.selectItem(MainFrame.getItem(0));
					setStartDisplay();
				} else {
					setNewGame();
				}
				
				PerfectGameMessage.showDialog(false);
			}
		}; PerfectGameMessage.addWindowListener(perfectCloseListener);
		}
		
		{ ActionListener clearedListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Same handling as the perfect dialog's button.
				if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
					OpeningFrame.selectItem(MainFrame.getItem(0));
					setStartDisplay();
				} else {
					setNewGame();
				}
				
				GameClearedMessage.showDialog(false);
			}
		}; GameClearedMessage.addPress(clearedListener);
		}
		
		{ WindowAdapter clearedCloseListener = new WindowAdapter() { 
			public void windowClosing(WindowEvent event) {
				// Closing the dialog does the same as pressing its button.
				if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
					OpeningFrame.selectItem(MainFrame.getItem(0));
					setStartDisplay();
				} else {
					setNewGame();
				}
				
				GameClearedMessage.showDialog(false);
			}
		}; GameClearedMessage.addWindowListener(clearedCloseListener);
		}
	}
	
	/**
	 * ルートの組立とラベルをランダムに配置します。
	 *  
	 */
	private static final void setNewGame() {
		// Turned off while the new grid is built and turned on at the end, so clear testing
		// resumes only with the new layout.
		EnableCheck = false;
		
		MinPlayTimes = 0;
		
		PlayingTimes = 0;
		
		PlayingFrame.initLabel();
		
		// The route index comes from createRandomNumber with bounds 0 and 9 and selects an entry
		// of NRPuzzleFrame.ROUTE_LEVEL. Description mode always uses route 0.
		int routeIndex = MethodsOfNumber.createRandomNumber(new int[] {0, 9});
		
		if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
			routeIndex = 0;
		}
		
		PlayingFrame.setRouteNumber(NRPuzzleFrame.ROUTE_LEVEL[routeIndex]);

		// Description mode skips setRandomNumber.
		if (!MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {	
			PlayingFrame.setRandomNumber();
		}
		
		// Finds the index of the chosen level. Once found, it sets SelectLevel, counts a started
		// game unless one is still pending, refreshes the score frame, records LevelOfGame, and
		// scrambles with 2i + 1 moves. Description mode therefore gets 1 move, level 1 gets 3 and
		// the last level gets 25.
		for (int i = 0; i < CHOICE_TEXT_OF_LEVEL.length; i++) {
			if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[i])) {
				SelectLevel = i;
				
				if (ScoreOfPrePlayGame[i] == ScoreOfPlayingGame[i]) {
					ScoreOfPrePlayGame[i]++;
				}
				
				ScoreFrame.setText(0, 0, SCORE_TEXT10);
				ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[i]));
				setScoreText();

				LevelOfGame = RECORD_TEXT_OF_LEVEL[i];
				
				moveLineNumber(2*i + 1);
			}
		}
		
		// Both snapshots are taken after scrambling, so a retry returns to the scrambled grid
		// rather than the solved route.
		LabelNumberOfStart = PlayingFrame.getLabelNumber();
		LabelNumberOfPause = PlayingFrame.getLabelNumber();

		setTimesText();
		
		EnableCheck = true;
	}
	
	/**
	 * Makes moveQty random moves. Direction 1 shifts toward the top, 2 to the left, 3 toward the
	 * bottom and 4 to the right. Each move shifts one line count times and adds count to
	 * MinPlayTimes. Example: counts 2, 5 and 1 give MinPlayTimes 8.
	 */
	private static final void moveLineNumber(int moveQty) {
		int[] direction = new int[moveQty];
		int[] count = new int[moveQty];
		int[] line = new int[moveQty];
		
		for (int i = 0; i < moveQty; i++) {
			boolean repeat = true;
			
			while (repeat) {
				repeat = false;
				
				// Directions whose values differ by 2 are opposites (1 and 3, 2 and 4), which is
				// what the redraw test below relies on.
				direction[i] = MethodsOfNumber.createRandomNumber(new int[] {1, 4});

				// Description mode shifts one step per move. Other levels draw a count between the
				// bounds 1 and GRID_QTY / 2.
				if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
					count[i] = 1;
				} else {
					count[i] = MethodsOfNumber.createRandomNumber(new int[] {1, GRID_QTY / 2});
				}
				
				line[i] = MethodsOfNumber.createRandomNumber(new int[] {0, GRID_QTY - 1});
				
				// 直前の移動を打ち消す逆方向の移動は引き直す
				if (0 < i && Math.abs(direction[i] - direction[i-1]) == 2 && line[i] == line[i-1]) {
					repeat = true;
				}
			}
			
			if (direction[i] == 1) {
				for (int m = 0; m < count[i]; m++) {
					PlayingFrame.moveNumberToTop(line[i]);
				}
			}
			
			if (direction[i] == 2) {
				for (int m = 0; m < count[i]; m++) {
					PlayingFrame.moveNumberToLeft(line[i]);
				}
			}
			
			if (direction[i] == 3) {
				for (int m = 0; m < count[i]; m++) {
					PlayingFrame.moveNumberToBottom(line[i]);
				}
			}
			
			if (direction[i] == 4) {
				for (int m = 0; m < count[i]; m++) {
					PlayingFrame.moveNumberToRight(line[i]);
				}
			}
			
			MinPlayTimes = MinPlayTimes + count[i];
		}
	}
	
	/**
	 * Rebuilds the whole game from the five save files. A file that is missing or malformed makes
	 * the reads or number parsing fail.
	 */
	private static final void setSaveGame() {
		EnableCheck = false;
		
		PlayingFrame.initLabel();
		
		// ゲーム概略情報の読込
		LevelOfGame = MethodsOfFile.getLine(DATA_DIRECTORY, SAVE_DATA[0], DATA_EXTENSION, 1);
		// The description mode shows the description frame. For other levels, a record text that
		// matches no entry leaves SelectLevel and the main-frame choice as they were.
		if (LevelOfGame.equals(RECORD_TEXT_OF_LEVEL[0])) {
			SelectLevel = 0;
			MainFrame.selectItem(0, CHOICE_TEXT_OF_LEVEL[0]);
			
			DescriptionFrame.setVisible(true);
		} else {
			for (int i = 0; i < RECORD_TEXT_OF_LEVEL.length; i++) {
				if (LevelOfGame.equals(RECORD_TEXT_OF_LEVEL[i])) {
					SelectLevel = i;
					MainFrame.selectItem(0, CHOICE_TEXT_OF_LEVEL[i]);
				}
			}
			
			DescriptionFrame.setVisible(false);
		}
		
		// ゲーム開始時の配置情報の読込
		String[] lines = MethodsOfFile.getLines(DATA_DIRECTORY, SAVE_DATA[1], DATA_EXTENSION);
		String[][] values = new String[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			values[i] = lines[i].split(",");
		}
		// The saved numbers are written into the existing arrays, limited to 13×13. Extra lines or
		// values are ignored, and missing ones leave the earlier contents in place.
		for (int i = 0; i < Math.min(values.length, LabelNumberOfStart.length); i++) {
			for (int j = 0; j < Math.min(values[i].length, LabelNumberOfStart[i].length); j++) {
				LabelNumberOfStart[i][j] = Integer.valueOf(values[i][j]);
			}
		}
		
		// 操作中の配置情報の読込
		lines = MethodsOfFile.getLines(DATA_DIRECTORY, SAVE_DATA[2], DATA_EXTENSION);
		values = new String[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			values[i] = lines[i].split(",");
		}
		for (int i = 0; i < Math.min(values.length, LabelNumberOfPause.length); i++) {
			for (int j = 0; j < Math.min(values[i].length, LabelNumberOfPause[i].length); j++) {
				LabelNumberOfPause[i][j] = Integer.valueOf(values[i][j]);
			}
		}
		// Only the paused layout goes to the puzzle frame. The start layout is kept solely for
		// retries.
		PlayingFrame.setLabelNumber(LabelNumberOfPause);
		
		// 操作回数の読込
		String[] times = MethodsOfFile.getLine(DATA_DIRECTORY, SAVE_DATA[3], DATA_EXTENSION, 1).split(",");
		// First field is the moves made, second is the scramble total, as written by the save
		// listener.
		PlayingTimes = Integer.valueOf(times[0]);
		MinPlayTimes = Integer.valueOf(times[1]);
		setTimesText();
		
		// 成績の読込
		lines = MethodsOfFile.getLines(DATA_DIRECTORY, SAVE_DATA[4], DATA_EXTENSION);
		values = new String[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			values[i] = lines[i].split(",");
			// Line i restores level i's four counters in the order started, played, perfect,
			// cleared.
			ScoreOfPrePlayGame[i] = Integer.valueOf(values[i][0]);
			ScoreOfPlayingGame[i] = Integer.valueOf(values[i][1]);
			ScoreOfPerfectGame[i] = Integer.valueOf(values[i][2]);
			ScoreOfGameCleared[i] = Integer.valueOf(values[i][3]);
		}

		ScoreFrame.setText(0, 0, SCORE_TEXT10);
		ScoreFrame.setText(0, 1, COLON_TEXT + String.valueOf(ScoreOfPlayingGame[SelectLevel]));
		setScoreText();
		
		EnableCheck = true;
	}
	
	/**
	 * ライセンス認証時に機能を追加します。
	 *  
	 */
	private static final void addLicenseFeatures() {
		/** ライセンス認証成功 */
		if (Decoding) {
			boolean exist = true;
			for (int i = 0; i < SAVE_DATA.length; i++) {
				if (!MethodsOfFile.existFile(DATA_DIRECTORY, SAVE_DATA[i], DATA_EXTENSION)) {
					exist = false;
				}
			}
			
			// レベルを追加
			OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[8]);
			OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[9]);
			OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[10]);
			OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[11]);
			OpeningFrame.addItem(CHOICE_TEXT_OF_LEVEL[12]);
			OpeningFrame.selectItem(CHOICE_TEXT_OF_LEVEL[0]);
			
			if (exist == true) {
				// 保存済みのゲームの選択肢を追加
				OpeningFrame.addItem(SAVE_CHOICE_TEXT);
				OpeningFrame.selectItem(SAVE_CHOICE_TEXT);
			}
			
			// レベルを追加
			MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[8]);
			MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[9]);
			MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[10]);
			MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[11]);
			MainFrame.addItem(0, CHOICE_TEXT_OF_LEVEL[12]);
			MainFrame.selectItem(0, CHOICE_TEXT_OF_LEVEL[0]);
			
			// 保存ボタンを有効にする
			MainFrame.setEnabled(2, true);
			
			if (exist == true) {
				// 保存済みのゲームを操作可能にする
				MainFrame.setEnabled(3, true);
				MainFrame.setEnabled(4, true);
			}
		}
	}

	/**
	 * Centres the title frame. Example: a 1920-pixel area and a 600-pixel title give x = 660. The
	 * main frame is placed for the group to be centred but kept hidden: (1920 − 600 − 250 − 10) /
	 * 2 = 530. All other game windows are hidden.
	 */
	private static final void setStartDisplay() {
		/** タイトルフレームを表示する */
		OpeningLocationX = (ScreenWidth - OpeningFrame.getWidth()) / 2;
		OpeningLocationY = (ScreenHeight - OpeningFrame.getHeight()) / 2;
		OpeningFrame.setLocation(OpeningLocationX, OpeningLocationY);
		OpeningFrame.setVisible(true);
		
		/** 操作用メインフレームを表示する */
		MainLocationX = (ScreenWidth - PlayingWidth - MainWidth - MARGIN) / 2;
		// Centres the combined height PlayingHeight + DescriptionHeight − 15 vertically.
		MainLocationY = (ScreenHeight - PlayingHeight - DescriptionHeight + ADJUSTMENT) / 2;
		MainFrame.setLocation(MainLocationX, MainLocationY);
		MainFrame.setVisible(false);
		
		/** 番号配置用メインフレームを表示する */
		PlayingFrame.setVisible(false);
		
		/** 説明文表示用メインフレームを表示する */
		DescriptionFrame.setVisible(false);
		
		/** 回数表示用メインフレームを表示する */
		TimesFrame.setVisible(false);
		
		/** 成績表示用メインフレームを表示する */
		ScoreFrame.setVisible(false);
		
		/** 未認証 メッセージダイアログを表示する */
		if (!Decoding && NeedMessage1) {
			NotYetActivationMessage1.showDialog(true, 23);
		}
		
		NotYetActivationMessage2.showDialog(false);
		
		/** 認証失敗 メッセージダイアログを表示する */
		if (CannotActivationMessage.isVisible()) {
			CannotActivationMessage.showDialog(true, 23);
		}
	}

	/**
	 * Hides the title, pins the move counter to the top-right corner and the score frame to the
	 * bottom-right corner, each MARGIN in. It then shows the game frames.
	 */
	private static final void setGameDisplay() {
		/** タイトルフレームを表示する */
		OpeningFrame.setVisible(false);
		
		/** 回数表示用メインフレームを表示する */
		TimesFrame.setLocation(ScreenWidth - TimesFrame.getWidth() - MARGIN, MARGIN);
		TimesFrame.setVisible(true);
		
		/** 成績表示用メインフレームを表示する */
		ScoreFrame.setLocation(ScreenWidth - ScoreFrame.getWidth() - MARGIN, ScreenHeight - ScoreFrame.getHeight() - MARGIN);
		ScoreFrame.setVisible(true);
		
		/** 説明文表示用メインフレームを表示する */
		if (MainFrame.getItem(0).equals(CHOICE_TEXT_OF_LEVEL[0])) {
			// The description frame is placed under the group only when it is appearing, so a
			// frame the player has dragged keeps its place. Example (250, 600, 460): (250 + 600 −
			// 460 + 10) / 2 = 200, the same offset the move listeners use.
			if (!DescriptionFrame.isVisible()) {
				DescriptionLocationX = MainFrame.getLocation().x
						+ (MainWidth + PlayingWidth - DescriptionWidth + MARGIN) / 2;
				DescriptionLocationY = MainFrame.getLocation().y + PlayingHeight - ADJUSTMENT;
				DescriptionFrame.setLocation(DescriptionLocationX, DescriptionLocationY);
			}
			
			DescriptionFrame.setVisible(true);
		} else {
			DescriptionFrame.setVisible(false);
		}
		
		/** 操作用メインフレームを表示する */
		if (!MainFrame.isVisible()) {
			MainLocationX = (ScreenWidth - PlayingWidth - MainWidth - MARGIN) / 2;
			MainLocationY = (ScreenHeight - PlayingHeight - DescriptionHeight + ADJUSTMENT) / 2;
			MainFrame.setLocation(MainLocationX, MainLocationY);
		}
		MainFrame.setVisible(true);
		
		/** 番号配置用メインフレームを表示する */
		if (!PlayingFrame.isVisible()) {
			// Example: (1920 − 600 + 250 + 10) / 2 = 790, which is the main frame's 530 plus 250 +
			// MARGIN. The pair is centred with 530 pixels free on each side.
			PlayingLocationX = (ScreenWidth - PlayingWidth + MainWidth + MARGIN) / 2;
			PlayingLocationY = (ScreenHeight - PlayingHeight - DescriptionHeight + ADJUSTMENT) / 2;
			PlayingFrame.setLocation(PlayingLocationX, PlayingLocationY);
		}
		PlayingFrame.setVisible(true);

		/** 未認証 メッセージダイアログを表示する */
		if (!Decoding && NeedMessage2) {
			NotYetActivationMessage2.showDialog(true, 23);
		}
		
		/** 認証失敗 メッセージダイアログを表示する */
		CannotActivationMessage.showDialog(false);
	}
	
	/**
	 * setVisible(true) on a window that is already visible brings it to the front. The main and
	 * puzzle frames are raised first, then any clear dialog that is showing, so the dialog stays
	 * on top.
	 */
	private static final void setDisplayOrder() {
		MainFrame.setVisible(true);
		PlayingFrame.setVisible(true);
		if (PerfectGameMessage.isVisible()) {
			PerfectGameMessage.setVisible(true);
		}
		
		if (GameClearedMessage.isVisible()) {
			GameClearedMessage.setVisible(true);
		}
	}
	
	/**
	 * Row 0 reads moves made, a slash, then the scramble total. Example: 7 moves against 12 shows
	 * 7 ／ 12.
	 */
	private static final void setTimesText() {
		TimesFrame.setText(0, 0, String.valueOf(PlayingTimes));
		TimesFrame.setText(0, 1, SLASH_TEXT);
		TimesFrame.setText(0, 2, String.valueOf(MinPlayTimes));
	}
	
	/**
	 * Row 1 shows perfect clears and row 2 shows clears for SelectLevel. Each rate is an integer
	 * percent of ScoreOfPlayingGame, truncated. Example: 1 perfect in 3 games gives 100 × 1 / 3 =
	 * 33%.
	 */
	private static final void setScoreText() {
		ScoreFrame.setText(1, 0, SCORE_TEXT21);
		ScoreFrame.setText(1, 1, COLON_TEXT + String.valueOf(ScoreOfPerfectGame[SelectLevel]));
		ScoreFrame.setText(1, 2, SCORE_TEXT22);
		
		ScoreFrame.setText(2, 0, SCORE_TEXT31);
		ScoreFrame.setText(2, 1, COLON_TEXT + String.valueOf(ScoreOfGameCleared[SelectLevel]));
		ScoreFrame.setText(2, 2, SCORE_TEXT32);
		
		// With no played games, only the colon is shown, which avoids a division by zero.
		if (ScoreOfPlayingGame[SelectLevel] == 0) {
			ScoreFrame.setText(1, 3, COLON_TEXT);
			ScoreFrame.setText(2, 3, COLON_TEXT);
		} else {
			ScoreFrame.setText(1, 3, COLON_TEXT + String.valueOf(100 * ScoreOfPerfectGame[SelectLevel]/ScoreOfPlayingGame[SelectLevel]) + PERCENT_TEXT);
			ScoreFrame.setText(2, 3, COLON_TEXT + String.valueOf(100 * ScoreOfGameCleared[SelectLevel]/ScoreOfPlayingGame[SelectLevel]) + PERCENT_TEXT);
		}
	}
}
