import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/*****************************************************************************************************
ファイルを扱う共通処理のクラスです。
パスは作業ディレクトリからの相対パスです。フォルダは要素毎に一階層の配列({"Data"}はData/)で表し、
その中のファイルはフォルダ、名前、拡張子(Data/Level.dat)で表します。
存在の確認、行の読込、フォルダの作成と削除、ファイルの作成と削除だけを提供します。
*****************************************************************************************************/
class MethodsOfFile {

	//ファイルの存在を確認するメソッドです。
	//第1はファイルのパスです。
	public static boolean existFile(String file) {

		//存在を返します。
		return Files.exists(Paths.get(file));
	}

	//フォルダの存在を確認するメソッドです。
	//第1はフォルダです。
	public static boolean existFile(String[] directory) {

		//存在を返します。
		return Files.exists(shapePath(directory));
	}

	//フォルダの中のファイルの存在を確認するメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子です。
	public static boolean existFile(String[] directory, String name, String extension) {

		//存在を返します。
		return Files.exists(shapePath(directory, name, extension));
	}

	//ファイルの指定の行を読込むメソッドです。
	//第1はファイルのパス、第2は1から数える行番号です。
	public static String getLine(String file, int lineNumber) {

		//行を返します。
		return shapeGetLines(Paths.get(file)).get(lineNumber - 1);
	}

	//フォルダの中のファイルの指定の行を読込むメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子、第4は1から数える行番号です。
	public static String getLine(String[] directory, String name, String extension, int lineNumber) {

		//行を返します。
		return shapeGetLines(shapePath(directory, name, extension)).get(lineNumber - 1);
	}

	//フォルダの中のファイルの全ての行を順に読込むメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子です。
	public static String[] getLines(String[] directory, String name, String extension) {

		//全ての行を返します。
		return shapeGetLines(shapePath(directory, name, extension)).toArray(new String[0]);
	}

	//フォルダを作成するメソッドです。
	//第1はフォルダです。
	public static void createDirectory(String[] directory) {

		// createDirectories does not fail when the folder already exists; it also creates any
		// missing parent folders.
		try {
			//途中のフォルダも作成します。
			Files.createDirectories(shapePath(directory));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//フォルダの中のファイルを削除するメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子です。
	public static void deleteFile(String[] directory, String name, String extension) {

		// A missing file raises NoSuchFileException, which reaches the caller wrapped as
		// UncheckedIOException.
		try {
			//ファイルを削除します。
			Files.delete(shapePath(directory, name, extension));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//新しいファイルに一行を書き込むメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子、第4は行です。
	public static void writeToNewFile(String[] directory, String name, String extension, String line) {

		//一行の並びとして書き込みます。
		shapeWriteToNewFile(shapePath(directory, name, extension), Arrays.asList(line));
	}

	//新しいファイルに複数の行を一行ずつ書き込むメソッドです。
	//第1はフォルダ、第2はファイル名、第3は拡張子、第4は行の並びです。
	public static void writeToNewFile(String[] directory, String name, String extension, String[] lines) {

		//行の並びを書き込みます。
		shapeWriteToNewFile(shapePath(directory, name, extension), Arrays.asList(lines));
	}

	//フォルダを削除するメソッドです。
	//第1はフォルダ、第2は中のファイルも合わせて削除するかです。
	public static void deleteDirectory(String[] directory, boolean withContents) {

		Path folder = shapePath(directory);

		try {
			//中身も削除する時は深い方から順に削除します。
			if (withContents) {
				try (Stream<Path> paths = Files.walk(folder)) {
					// A folder's path compares before the paths inside it, so the reversed order
					// deletes contents first and each folder is empty when its turn comes:
					// Data/Level.dat goes before Data. Collecting into an array ends the walk
					// before anything is deleted.
					for (Path path : paths.sorted(Comparator.reverseOrder()).toArray(Path[]::new)) {
						Files.delete(path);
					}
				}
			}

			//空のフォルダだけを削除します。
			else {
				// Files.delete refuses a folder that still has entries and throws
				// DirectoryNotEmptyException.
				Files.delete(folder);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//フォルダのパスを作る共通処理のメソッドです。
	private static Path shapePath(String[] directory) {

		//最初の要素から順に階層をつなげます。
		return Paths.get(directory[0], Arrays.copyOfRange(directory, 1, directory.length));
	}

	//フォルダの中のファイルのパスを作る共通処理のメソッドです。
	private static Path shapePath(String[] directory, String name, String extension) {

		//ファイル名に拡張子をつなげます。
		return shapePath(directory).resolve(name + extension);
	}

	//全ての行を読込む共通処理のメソッドです。
	private static List<String> shapeGetLines(Path file) {

		// readAllLines loads the whole file and drops the line terminators; bytes that are not
		// valid UTF-8 raise MalformedInputException, which is an IOException.
		try {
			//UTF-8で読込みます。
			return Files.readAllLines(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	//新しいファイルに行を書き込む共通処理のメソッドです。
	private static void shapeWriteToNewFile(Path file, List<String> lines) {

		// CREATE_NEW fails with FileAlreadyExistsException when the file exists, so an old file
		// has to be removed with deleteFile first. The folder must already exist. Every line,
		// including the last, is followed by the platform line separator.
		try {
			//UTF-8で新しいファイルに書き込みます。
			Files.write(file, lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
