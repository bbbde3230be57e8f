/*
 * Checks the number helpers with fixed cases and a random sample. The file helpers are checked by
 * writing files under Methods/Deep in the working directory, reading them back by folder array and
 * by slash path, and deleting the whole tree again.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/** MethodsOfNumber と MethodsOfFile の規則 */
class MethodsTest {

	@Test
	void changedNumberReadsDecimalDigitsInTheRadix() {
		assertEquals(17, MethodsOfNumber.getChangedNumber(17, 10));
		// The decimal digits 2, 3, 4 are read as radix-17 digits: 2*17² + 3*17 + 4 = 633; in radix
		// 2 the digits of 101 give 5.
		assertEquals(2 * 289 + 3 * 17 + 4, MethodsOfNumber.getChangedNumber(17, 234));
		assertEquals(0, MethodsOfNumber.getChangedNumber(17, 0));
		assertEquals(5, MethodsOfNumber.getChangedNumber(2, 101));
	}

	@Test
	void oddResidueMakesASizeEven() {
		// 306 is even, so 0; 327 and -3 are odd, so 1, negative input included.
		assertEquals(0, MethodsOfNumber.getOddResidue(306));
		assertEquals(1, MethodsOfNumber.getOddResidue(327));
		assertEquals(1, MethodsOfNumber.getOddResidue(-3));
	}

	@Test
	void randomNumbersStayWithinBothBoundsAndReachThem() {
		Set<Integer> seen = new TreeSet<>();
		// Two thousand draws from {1, 4} are expected to hit all four values, which shows both
		// bounds are inclusive; equal bounds return that one value.
		for (int i = 0; i < 2000; i++) {
			seen.add(MethodsOfNumber.createRandomNumber(new int[] {1, 4}));
		}
		assertEquals(Set.of(1, 2, 3, 4), seen);
		assertEquals(6, MethodsOfNumber.createRandomNumber(new int[] {6, 6}));
	}

	@Test
	void savedFilesReadBackAsWrittenAndTheFolderIsDeleted() throws Exception {
		String[] folder = {"Methods", "Deep"};
		assertFalse(MethodsOfFile.existFile(folder));
		MethodsOfFile.createDirectory(folder);
		MethodsOfFile.writeToNewFile(folder, "One", ".dat", "Lv03");
		MethodsOfFile.writeToNewFile(folder, "Many", ".dat", new String[] {"1,2", "3,4", "5,6"});
		assertTrue(MethodsOfFile.existFile(folder, "One", ".dat"));
		// The folder array with name and extension and the slash path "Methods/Deep/Many.dat" name
		// the same file.
		assertTrue(MethodsOfFile.existFile("Methods/Deep/Many.dat"));
		assertEquals("Lv03", MethodsOfFile.getLine(folder, "One", ".dat", 1));
		assertEquals("3,4", MethodsOfFile.getLine("Methods/Deep/Many.dat", 2));
		assertArrayEquals(new String[] {"1,2", "3,4", "5,6"}, MethodsOfFile.getLines(folder, "Many", ".dat"));
		assertThrows(IndexOutOfBoundsException.class, () -> MethodsOfFile.getLine(folder, "One", ".dat", 2));

		MethodsOfFile.deleteFile(folder, "One", ".dat");
		assertFalse(MethodsOfFile.existFile(folder, "One", ".dat"));
		// Called with true on Methods while Deep and Many.dat still exist, and the whole tree is
		// expected to be gone.
		MethodsOfFile.deleteDirectory(new String[] {"Methods"}, true);
		assertFalse(Files.exists(Paths.get("Methods")));
	}
}
