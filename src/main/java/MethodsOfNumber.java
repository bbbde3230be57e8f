import java.util.Random;

/*****************************************************************************************************
数値を扱う共通処理のクラスです。
乱数の作成、偶奇の判定、基数の変換だけを提供します。
*****************************************************************************************************/
class MethodsOfNumber {

	//乱数の発生器です。
	private final static Random GENERATOR = new Random();

	//10進数の基数です。
	private final static int DECIMAL_RADIX = 10;

	//乱数を作成するメソッドです。
	//第1は範囲{最小値,最大値}です。最小値と最大値も含みます。
	public static int createRandomNumber(int[] range) {

		//範囲内の数を返します。
		return range[0] + GENERATOR.nextInt(range[1] - range[0] + 1);
	}

	//奇数の時は1、偶数の時は0を返すメソッドです。
	//大きさに足すと2で割り切れるようになります。
	public static int getOddResidue(int number) {

		//2で割った余りを返します。
		return Math.abs(number % 2);
	}

	//10進数の各桁を指定の基数の桁として読み替えた値を返すメソッドです。
	//第1は基数、第2は読み替える数です。例：基数17で10は17になります。
	public static int getChangedNumber(int radix, int number) {

		//10進数の文字列を指定の基数で読みます。
		return Integer.parseInt(Integer.toString(number, DECIMAL_RADIX), radix);
	}
}
