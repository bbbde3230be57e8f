/*
 * Runs one shared scenario, check, against the title list and against part 1 of OperationFrame.
 * Each list's add, remove, select and get are passed in as lambdas, together with its combo box,
 * so both lists are held to identical rules.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/** TitleFrame と OperationFrame に共通の選択肢の規則：先頭の空欄、重複なし、削除 */
class ListRulesTest {

	@Test
	void titleList() {
		TitleFrame title = new TitleFrame(Player.ICON, "t", 3, "NROpening.png", 2);
		check(title::addItem, title::removeItem, title::selectItem, title::getItem, Player.combos(title).get(0));
	}

	@Test
	void operationList() {
		OperationFrame operation = new OperationFrame(Player.ICON, "t", 210, 2);
		operation.showActionPart(1, 30);
		check(item -> operation.addItem(1, item), item -> operation.removeItem(1, item), item -> operation.selectItem(1, item),
				() -> operation.getItem(1), Player.combos(operation).get(0));
		// Only part 1 was given items, so part 0 still reports no selection.
		assertNull(operation.getItem(0));
	}

	static void check(Consumer<String> add, Consumer<String> remove, Consumer<String> select, Supplier<String> get,
			JComboBox<String> combo) {
		assertNull(get.get());
		add.accept("A");
		add.accept("B");
		add.accept("A");
		add.accept(null);
		// A, B, A and null give a leading blank plus A and B: the repeated A and the null add
		// nothing, and the first real item brings the blank in.
		assertEquals(Arrays.asList("", "A", "B"), Player.items(combo));
		// Right after adding, the blank is the selection rather than any added item.
		assertEquals("", get.get());

		select.accept("B");
		// C is not in the list, so selecting it leaves B selected.
		select.accept("C");
		assertEquals("B", get.get());

		remove.accept("");
		remove.accept("C");
		// Removing the blank and the absent C leaves A, B, and adding C afterwards does not bring
		// the blank back.
		assertEquals(Arrays.asList("A", "B"), Player.items(combo));
		add.accept("C");
		assertEquals(List.of("A", "B", "C"), Player.items(combo));

		remove.accept("A");
		remove.accept("C");
		remove.accept("B");
		// Once every real item is gone there is no selection; adding D brings the blank back, and
		// removing D empties the list, blank included.
		assertNull(get.get());
		add.accept("D");
		assertEquals(Arrays.asList("", "D"), Player.items(combo));
		remove.accept("D");
		assertEquals(List.of(), Player.items(combo));
	}
}
