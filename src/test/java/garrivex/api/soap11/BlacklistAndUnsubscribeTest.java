/*
 * Tests the blacklist and unsubscribe services, and how RecipientWebservice treats recipients
 * whose addresses appear in them. Blacklist entries behave as regular expressions for matching but
 * as plain strings for contains and remove. Unsubscribes are kept per recipient list, and some
 * methods act on one list while others act on every list. New service objects are made before each
 * test, and counts are measured from their starting value, so entries already stored do not affect
 * the results.
 */
package garrivex.api.soap11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class BlacklistAndUnsubscribeTest extends StandInTest
{
	/**
	 * Set again by stubs before each test; every service works on the session from StandInTest.
	 */
	BlacklistWebservice blacklist;
	UnsubscribeWebservice unsubscribes;
	RecipientWebservice recipients;

	@Before
	public void stubs() throws Exception
	{
		blacklist = factory.newBlacklistWebservice();
		unsubscribes = factory.newUnsubscribeWebservice();
		recipients = factory.newRecipientWebservice();
	}

	@Test
	public void blacklistKeepsEntriesWithReasons() throws Exception
	{
		// Later counts and page offsets are taken relative to this value, so the test works with
		// whatever entries already exist.
		int before = blacklist.getCount(session);
		blacklist.add(session, "spam@bl.de", "complaint");
		blacklist.addAll(session, new String[] { "a@bl.de", "b@bl.de", "c@bl.de" }, new String[] { "ra", "rb", "rc" });
		// One single add plus three from addAll gives four new entries.
		assertEquals(before + 4, blacklist.getCount(session));
		assertTrue(blacklist.contains(session, "spam@bl.de"));
		// One boolean per queried address, in the order given.
		assertArrayEquals(new boolean[] { true, false }, blacklist.containsAll(session, new String[] { "b@bl.de", "d@bl.de" }));
		assertEquals("rb", blacklist.getReason(session, "b@bl.de"));
		assertNotNull(blacklist.getCreated(session, "b@bl.de"));
		assertTrue(java.util.Arrays.asList(blacklist.getAllEntries(session)).contains("c@bl.de"));
		String[][] page = blacklist.getAllAdvanced(session, before + 1, 2);
		assertArrayEquals(new String[] { "a@bl.de", "ra" }, new String[] { page[0][0], page[0][1] });
		assertEquals("b@bl.de", page[1][0]);
		assertEquals(2, page.length);
		assertEquals("c@bl.de", blacklist.getAllAdvancedFlat(session, before + 3, 5)[0]);
		assertEquals(blacklist.getColumnNames(session).length, blacklist.getDataSet(session)[0].length);
		// Each entry contributes three cells to the flat data set, so before + 4 entries give
		// three times that many strings.
		assertEquals(3 * (before + 4), blacklist.getDataSetFlat(session).length);
		// Three of the four new entries are removed, which leaves before + 1.
		blacklist.remove(session, "spam@bl.de");
		blacklist.removeAll(session, new String[] { "a@bl.de", "b@bl.de" });
		assertEquals(before + 1, blacklist.getCount(session));
		assertFalse(blacklist.contains(session, "a@bl.de"));
	}

	@Test
	public void blacklistEntriesMatchWholeAndCaseBlindInTheOrderAdded() throws Exception
	{
		blacklist.add(session, ".*@spam\\.example", "domain");
		blacklist.add(session, "bob@spam\\.example", "bob");
		assertArrayEquals(new boolean[] { true, true, false, false }, blacklist.areBlacklisted(session,
			new String[] { "Bob@SPAM.example", ".*@spam\\.example", "bob@spam.example.org", "bob@ham.example" }));
		// contains compares against stored entry strings, so an address that only matches a
		// pattern is not contained.
		assertFalse(blacklist.contains(session, "Bob@SPAM.example"));
		assertEquals(".*@spam\\.example", blacklist.getFirstMatchingEntry(session, "bob@spam.example"));
		assertNull(blacklist.getFirstMatchingEntry(session, "bob@ham.example"));

		// r1's address matches the domain entry added above, so r1 stays on the list but is not
		// valid, and removeBlacklisted deletes it and reports 1.
		recipients.add(session, 201, 1, "r1", "eve@spam.example", null, null);
		recipients.add(session, 201, 1, "r2", "eve@ham.example", null, null);
		assertFalse(recipients.containsValid(session, 201, "r1"));
		assertTrue(recipients.containsValid(session, 201, "r2"));
		assertEquals(1, recipients.removeBlacklisted(session, 201));
		assertFalse(recipients.contains(session, 201, "r1"));
	}

	/**
	 * An unclosed group cannot be compiled as a pattern, so adding it fails.
	 */
	@Test(expected = WebserviceException.class)
	public void entryThatIsNoRegularExpressionFails() throws Exception
	{
		blacklist.add(session, "(unclosed@bl.de", "broken");
	}

	@Test
	public void unsubscribesActOnOneListOrOnAll() throws Exception
	{
		int before = unsubscribes.getCount(session);
		unsubscribes.add(session, 211, "x@u.de");
		unsubscribes.addAll(session, 212, new String[] { "x@u.de", "y@u.de", "z@u.de" });
		assertEquals(before + 3, unsubscribes.getCount(session));
		assertTrue(unsubscribes.contains(session, "y@u.de"));
		assertFalse(unsubscribes.containsByRecipientList(session, 211, "y@u.de"));
		assertArrayEquals(new boolean[] { true, false }, unsubscribes.containsAll(session, new String[] { "z@u.de", "w@u.de" }));
		assertArrayEquals(new boolean[] { true, false },
			unsubscribes.containsAllByRecipientList(session, 211, new String[] { "x@u.de", "z@u.de" }));

		recipients.add(session, 212, 1, "r1", "y@u.de", null, null);
		assertFalse(recipients.containsValid(session, 212, "r1"));
		assertEquals(1, recipients.removeUnsubscribed(session, 212));

		unsubscribes.removeByRecipientList(session, 212, "x@u.de");
		assertArrayEquals(new boolean[] { true, false },
			unsubscribes.containsAllByRecipientList(session, 211, new String[] { "x@u.de", "z@u.de" }));
		// The list-free remove clears the address from every list at once.
		unsubscribes.remove(session, "x@u.de");
		assertFalse(unsubscribes.contains(session, "x@u.de"));
		unsubscribes.removeAllByRecipientList(session, 212, new String[] { "y@u.de" });
		unsubscribes.removeAll(session, new String[] { "z@u.de" });
		assertEquals(before, unsubscribes.getCount(session));
	}

	@Test(expected = WebserviceException.class)
	public void unsubscribeByUnknownMailIdFails() throws Exception
	{
		// An unknown mail id is rejected; MailingTest shows the form of a valid id, taken from
		// getSendingStatus.
		unsubscribes.addByMailId(session, "no-such-mail");
	}
}
