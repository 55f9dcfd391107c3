/*
 * Tests recipients, recipient lists and recipient filters together on a small fixed data set. fill
 * puts four recipients with city and age into a list, and filter builds a filter whose first
 * condition is city equals Berlin and whose second is an age condition joined by AND or OR and
 * possibly negated. Tests then count, read, page, update and remove recipients, often with these
 * filters. Each test uses its own list number, so its counts do not depend on the others.
 */
package garrivex.api.soap11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class RecipientTest extends StandInTest
{
	/**
	 * Attribute names for the value arrays of fill and several tests: values are given and
	 * returned in this order, city before age.
	 */
	static final String[] NAMES = { "city", "age" };

	RecipientWebservice recipients;
	RecipientListWebservice lists;
	RecipientFilterWebservice filters;

	@Before
	public void stubs() throws Exception
	{
		recipients = factory.newRecipientWebservice();
		lists = factory.newRecipientListWebservice();
		filters = factory.newRecipientFilterWebservice();
	}

	/** Adds r1..r4 to the list: Berlin 30, Hamburg 40, Bonn 50, Berlin 60. */
	void fill(long list) throws Exception
	{
		// Ids, addresses and value rows are matched by index, and each value row follows NAMES.
		recipients.addAll(session, list, 1, new String[] { "r1", "r2", "r3", "r4" },
			new String[] { "a@x.de", "b@x.de", "c@y.de", "d@y.de" }, NAMES, new String[][] { { "Berlin", "30" },
				{ "Hamburg", "40" }, { "Bonn", "50" }, { "Berlin", "60" } });
	}

	/**
	 * Only r1 (age 30) and r4 (age 60) pass the Berlin condition, so results differ by what the
	 * age condition adds or removes.
	 */
	long filter(boolean or, boolean negate, String type, String... values) throws Exception
	{
		long filter = filters.create(session, "f", false, "d", null, null);
		String key = filters.beginConditionModification(session, filter);
		filters.addAndCondition(session, key, false, "city", "equals", new String[] { "Berlin" });
		if (or)
			filters.addOrCondition(session, key, negate, "age", type, values);
		else
			filters.addAndCondition(session, key, negate, "age", type, values);
		filters.commitConditionModification(session, key);
		return filter;
	}

	@Test
	public void recipientsAreAddedAndRead() throws Exception
	{
		long list = 101;
		// add reports true for a new id and false for an existing one; the second call does not
		// replace r1's address, as row 0 of getAll below shows.
		assertTrue(recipients.add(session, list, 1, "r1", "a@x.de", NAMES, new String[] { "Berlin", "30" }));
		assertFalse(recipients.add(session, list, 1, "r1", "z@x.de", NAMES, new String[] { "Ulm", "1" }));
		// add2 reports the same as an int: 1 for an existing id, 0 for a new one.
		assertEquals(1, recipients.add2(session, list, 1, "r1", "a@x.de", null, null));
		assertEquals(0, recipients.add2(session, list, 1, "r2", "b@x.de", NAMES, new String[] { "Bonn", "40" }));
		assertArrayEquals(new boolean[] { true, false }, recipients.addAll(session, list, 1, new String[] { "r3", "r2" },
			new String[] { "c@x.de", "b@x.de" }, NAMES, new String[][] { { "Kiel", "50" }, { "Kiel", "50" } }));
		// The same id twice in one batch gives 0 then 1, so the earlier entry of the batch already
		// counts as existing.
		assertArrayEquals(new int[] { 0, 1 }, recipients.addAll2(session, list, 1, new String[] { "r4", "r4" },
			new String[] { "d@x.de", "d@x.de" }, NAMES, new String[][] { { "Ulm", "60" }, { "Ulm", "60" } }));
		assertArrayEquals(new int[] { 0 }, recipients.addAll3(session, list, 1, new String[] { "r5" },
			new String[] { "e@x.de" }, NAMES, new String[][] { { "Ulm", "70" } }));
		// Flat values take NAMES.length cells per recipient in turn: r6 gets Jena and 80, r7 gets
		// Gera and 90.
		assertArrayEquals(new int[] { 0, 0 }, recipients.addAll2Flat(session, list, 1, new String[] { "r6", "r7" },
			new String[] { "f@x.de", "g@x.de" }, NAMES, new String[] { "Jena", "80", "Gera", "90" }));
		assertArrayEquals(new int[] { 1 }, recipients.addAll3Flat(session, list, 1, new String[] { "r7" },
			new String[] { "g@x.de" }, NAMES, new String[] { "Gera", "90" }));

		// r1 to r7 are stored, and a filter id of 0 counts without a filter.
		assertEquals(7, recipients.getCount(session, list, 0));
		// A row is the id, then the address, then the requested attributes.
		assertArrayEquals(new String[] { "r1", "a@x.de", "Berlin" }, recipients.getAll(session, list, new String[] { "city" })[0]);
		// With no attribute names each recipient gives only id and address: 7 times 2 makes 14.
		assertEquals(14, recipients.getAllFlat(session, list, new String[0]).length);
		assertArrayEquals(new String[] { "Gera", "90" }, recipients.getAttributes(session, list, "r7", NAMES));
		assertTrue(recipients.contains(session, list, "r3"));
		assertTrue(recipients.containsValid(session, list, "r3"));
		assertFalse(recipients.contains(session, list, "r9"));
		recipients.add(session, 102, 1, "r3", "c@x.de", null, null);
		// One boolean per list id, in the order given; r1 exists only on the first list.
		assertArrayEquals(new boolean[] { true, false }, recipients.containsMultiple(session, new long[] { list, 102 }, "r1"));
		assertArrayEquals(new boolean[] { true, true }, recipients.containsValidMultiple(session, new long[] { list, 102 }, "r3"));
		// Cities in first-seen order are Berlin, Bonn, Kiel, Ulm, Jena, Gera, and the limit of 2
		// keeps the first two; in the counted form Ulm sits at index 3 with r4 and r5, and the six
		// pairs flatten to 12 strings.
		assertArrayEquals(new String[] { "Berlin", "Bonn" }, recipients.getDistinctValues(session, list, 0, "city", 2));
		assertArrayEquals(new String[] { "Ulm", "2" }, recipients.getDistinctValuesCount(session, list, 0, "city", 9)[3]);
		assertEquals(6 * 2, recipients.getDistinctValuesCountFlat(session, list, 0, "city", 9).length);
	}

	@Test
	public void recipientsAreChangedAndRemoved() throws Exception
	{
		long list = 111;
		fill(list);
		// Only the named attribute changes, so r1 keeps Berlin and gets age 31.
		recipients.setAttributes(session, list, "r1", new String[] { "age" }, new String[] { "31" });
		// Each recipient gets its own name and value arrays: r2 gets city Kiel, r3 gets age 51.
		recipients.setAttributesInBatch(session, list, new String[] { "r2", "r3" },
			new String[][] { { "city" }, { "age" } }, new String[][] { { "Kiel" }, { "51" } });
		// Flat values follow NAMES for each id in turn: r3 becomes Ulm 52, r4 Jena 61.
		recipients.setAttributesInBatchFlat(session, list, new String[] { "r3", "r4" }, NAMES,
			new String[] { "Ulm", "52", "Jena", "61" });
		assertArrayEquals(new String[] { "r1", "a@x.de", "Berlin", "31" }, recipients.getAll(session, list, NAMES)[0]);
		assertArrayEquals(new String[] { "Kiel", "40" }, recipients.getAttributes(session, list, "r2", NAMES));
		assertArrayEquals(new String[] { "Jena", "61" }, recipients.getAttributes(session, list, "r4", NAMES));

		recipients.add(session, 112, 1, "r1", "a@x.de", null, null);
		// changeRecipientId renames on one list only, while changeRecipientId2 takes no list and
		// renames r1 on both 111 and 112.
		recipients.changeRecipientId(session, list, "r2", "r2b");
		recipients.changeRecipientId2(session, "r1", "r1b");
		assertTrue(recipients.contains(session, list, "r2b"));
		assertArrayEquals(new boolean[] { true, true }, recipients.containsMultiple(session, new long[] { list, 112 }, "r1b"));
		recipients.createTrackingOptOut(session, "a@x.de");
		recipients.deleteTrackingOptOut(session, "a@x.de");

		// After r1b is removed, removeAll reports true for r2b and false for r2, which no longer
		// exists.
		recipients.remove(session, list, "r1b");
		assertArrayEquals(new boolean[] { true, false }, recipients.removeAll(session, list, new String[] { "r2b", "r2" }));
		// r3 is not removed here, which leaves r3 and r4, and the three remove calls below delete
		// nobody on this list.
		assertFalse(recipients.removeNotOptined(session, list, "r3"));
		assertEquals(0, recipients.removeBlacklisted(session, list));
		assertEquals(0, recipients.removeUnsubscribed(session, list));
		assertEquals(0, recipients.removeBounced(session, list));
		assertEquals(2, recipients.getCount(session, list, 0));
		recipients.clear(session, list);
		assertEquals(0, recipients.getCount(session, list, 0));
	}

	@Test
	public void updateModesSetAppendAndPrependOnTheFilteredRecipients() throws Exception
	{
		long list = 121;
		fill(list);
		// An age contains "" condition is met by every age, so this filter selects the Berlin
		// recipients r1 and r4.
		long berlin = filter(false, false, "contains", "");
		recipients.setAttributesByFilter(session, list, berlin, new String[] { "tag" }, new String[] { "b" }, RecipientWebservice.UPDATE_MODE_SET);
		// SET writes b on r1 and r4, and APPEND makes it bc; PREPEND with filter 0 reaches every
		// recipient, giving abc on r1 and r4 and just a on r2 and r3.
		recipients.setAttributesByFilter(session, list, berlin, new String[] { "tag" }, new String[] { "c" }, RecipientWebservice.UPDATE_MODE_APPEND);
		recipients.setAttributesByFilter(session, list, 0, new String[] { "tag" }, new String[] { "a" }, RecipientWebservice.UPDATE_MODE_PREPEND);
		String[][] rows = recipients.getAll(session, list, new String[] { "tag" });
		assertEquals("abc", rows[0][2]);
		assertEquals("a", rows[1][2]);
		assertEquals("abc", rows[3][2]);
		try {
			// An update mode other than the three constants is rejected.
			recipients.setAttributesByFilter(session, list, 0, new String[] { "tag" }, new String[] { "x" }, "replace");
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void filtersCombineConditionsWithAndOrAndNegate() throws Exception
	{
		long list = 131;
		fill(list);
		// Berlin AND age equals 30 or 40 keeps only r1, so several values for equals act as
		// alternatives.
		assertEquals(1, recipients.getCount(session, list, filter(false, false, "equals", "30", "40")));
		// Negation applies only to the condition it is added with: Berlin AND NOT 30 leaves r4.
		assertEquals(1, recipients.getCount(session, list, filter(false, true, "equals", "30")));
		// Berlin OR age containing 4 gives r1, r4 and r2 (age 40).
		assertEquals(3, recipients.getCount(session, list, filter(true, false, "contains", "4")));
		// Berlin OR NOT 60 covers r1 and r4 through the city and r2 and r3 through their ages, so
		// all 4.
		assertEquals(4, recipients.getCount(session, list, filter(true, true, "equals", "60")));
	}

	@Test
	public void advancedReadFiltersOrdersAndPages() throws Exception
	{
		long list = 141;
		fill(list);
		// The negated condition keeps recipients not in Berlin, r2 (Hamburg) and r3 (Bonn).
		long notBerlin = filters.createTemporary(session, false, "city <> 'Berlin'", null, null);
		String key = filters.beginConditionModification(session, notBerlin);
		filters.addAndCondition(session, key, true, "city", "equals", new String[] { "Berlin" });
		filters.commitConditionModification(session, key);
		// Sorting by age with true gives descending order r4, r3, r2, r1; the zero-based start of
		// 1 with a count of 2 returns r3 and r2.
		String[][] page = recipients.getAllAdvanced(session, list, NAMES, 0, "age", true, 1, 2);
		assertEquals("r3", page[0][0]);
		assertEquals("r2", page[1][0]);
		assertEquals(2, page.length);
		// Ascending by city puts Bonn (r3) before Hamburg (r2); with no attribute names each row
		// flattens to id and address.
		assertArrayEquals(new String[] { "r3", "c@y.de", "r2", "b@x.de" },
			recipients.getAllAdvancedFlat(session, list, new String[0], notBerlin, "city", false, 0, 9));
	}

	@Test
	public void listsAreNamedCopiedAndListed() throws Exception
	{
		fill(151);
		fill(152);
		lists.setName(session, 151, "main");
		lists.setDescription(session, 151, "all of them");
		lists.setTestRecipientList(session, 152, true);
		assertEquals("main", lists.getName(session, 151));
		assertEquals("all of them", lists.getDescription(session, 151));
		assertTrue(lists.isTestRecipientList(session, 152));
		assertFalse(lists.isTestRecipientList(session, 151));
		int all = lists.getCount(session, false);
		// Passing true leaves out test lists, which gives one fewer once list 152 is marked.
		assertEquals(all - 1, lists.getCount(session, true));
		// Adds two new attribute names, so list 151 ends up with four: city, age, city_old and
		// zip; the "ci" argument narrows them to city and city_old.
		recipients.add(session, 151, 1, "r9", "i@x.de", new String[] { "city_old", "zip" }, new String[] { "Rom", "1" });
		assertArrayEquals(new String[] { "city", "city_old" }, lists.getAttributeNames(session, 151, "ci"));
		assertEquals(4, lists.getAttributeNames(session, 151, null).length);

		// The copy holds r1 to r4 and r9, and removing r1 from list 151 afterwards leaves the copy
		// at 5 with the name main.
		long copy = lists.copy(session, 151);
		recipients.remove(session, 151, "r1");
		assertEquals(5, recipients.getCount(session, copy, 0));
		assertEquals("main", lists.getName(session, copy));
		assertEquals(all + 1, lists.getAllIds(session).length);
		assertTrue(Arrays.toString(lists.getAllIds(session)).contains(String.valueOf(copy)));

		String[] columns = lists.getColumnNames(session);
		String[][] rows = lists.getDataSet(session);
		// One data set row per list, including the copy, and the flat form holds rows times
		// columns cells.
		assertEquals(all + 1, rows.length);
		assertEquals(columns.length, rows[0].length);
		assertEquals(rows.length * columns.length, lists.getDataSetFlat(session).length);
		assertTrue(Arrays.asList(lists.getDataSetFlat(session)).contains("all of them"));
	}

	@Test
	public void filtersAreCreatedAndModified() throws Exception
	{
		long list = 161;
		fill(list);
		int before = filters.getCount(session);
		long filter = filters.create(session, "Berliners", false, "from Berlin", "city = 'Berlin'", NAMES);
		// create yields a permanent filter and createTemporary a temporary one; the count below
		// grows by two.
		long temporary = filters.createTemporary(session, true, "a", "b", NAMES);
		assertFalse(filters.isTemporary(session, filter));
		assertTrue(filters.isTemporary(session, temporary));
		filters.setName(session, filter, "Berlin");
		filters.setDescription(session, filter, "the capital");
		assertEquals("Berlin", filters.getName(session, filter));
		assertEquals("the capital", filters.getDescription(session, filter));
		assertEquals(before + 2, filters.getCount(session));
		assertEquals(before + 2, filters.getIds(session).length);
		assertFalse(filters.isInUse(session, filter));
		String[][] rows = filters.getDataSet(session);
		// Rows come in creation order, so index before is the filter created just above.
		assertEquals(filters.getColumnNames(session).length, rows[before].length);
		assertTrue(Arrays.asList(filters.getDataSetFlat(session)).contains("city = 'Berlin'"));

		String key = filters.beginConditionModification(session, filter);
		filters.addAndCondition(session, key, false, "city", "equals", new String[] { "Berlin" });
		// Cancelling discards the pending condition, and a filter without committed conditions
		// matches all 4 recipients.
		filters.cancelConditionModification(session, key);
		assertEquals(4, recipients.getCount(session, list, filter));
		key = filters.beginConditionModification(session, filter);
		filters.addAndCondition(session, key, false, "city", "equals", new String[] { "Bonn" });
		// clearConditions drops the Bonn condition still pending under the same key, so only city
		// equals Berlin is committed, matching r1 and r4.
		filters.clearConditions(session, key);
		filters.addAndCondition(session, key, false, "city", "equals", new String[] { "Berlin" });
		filters.commitConditionModification(session, key);
		assertEquals(2, recipients.getCount(session, list, filter));
		// Without an order, the filtered rows keep insertion order, and start 1 with count 1 picks
		// the second Berlin recipient, r4.
		assertEquals("r4", recipients.getAllAdvanced(session, list, NAMES, filter, null, false, 1, 1)[0][0]);
	}

	@Test
	public void unknownIdsAndConditionTypesFail() throws Exception
	{
		fill(171);
		long filter = filters.create(session, "f", false, "d", null, null);
		String key = filters.beginConditionModification(session, filter);
		try {
			// like is not an accepted condition type.
			filters.addAndCondition(session, key, false, "city", "like", new String[] { "B%" });
			fail();
		}
		catch (WebserviceException expected) {
		}
		try {
			// Unknown filter and list ids fail rather than giving empty results.
			recipients.getCount(session, 171, 999999);
			fail();
		}
		catch (WebserviceException expected) {
		}
		try {
			lists.getName(session, 999999);
			fail();
		}
		catch (WebserviceException expected) {
		}
		try {
			recipients.getAll(session, 999999, NAMES);
			fail();
		}
		catch (WebserviceException expected) {
		}
	}
}
