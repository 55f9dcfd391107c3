/*
 * Tests MailingWebservice from setup to sending, with other services steering the outcomes. Lists
 * are filled through RecipientWebservice, while blacklist entries, unsubscribes and a recipient
 * filter each make certain recipients refuse delivery with a distinct spool code. Other tests
 * cover content validation and tracking-link round trips, the recipient limit applied by start,
 * scheduling with pause, resume and cancel, and split mailings attached to a master. Each test
 * uses its own list numbers so its recipients do not mix with those of another test.
 */
package garrivex.api.soap11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class MailingTest extends StandInTest
{
	MailingWebservice mailings;
	RecipientWebservice recipients;

	@Before
	public void stubs() throws Exception
	{
		mailings = factory.newMailingWebservice();
		recipients = factory.newRecipientWebservice();
	}

	/**
	 * Creates a regular mailing with fixed name, subject and sender, sent to the given lists.
	 */
	long mailing(long... lists) throws Exception
	{
		return mailings.create(session, "News", MailingWebservice.MAILINGTYPE_REGULAR, "monthly", lists, "Hello",
			MailingWebservice.MIMETYPE_HTML, "news@shop.de");
	}

	/**
	 * Recipient ids are r0, r1 and so on in argument order, and the city alternates Bonn for even
	 * positions and Kiel for odd ones; sendingAnswersEachSpoolCode relies on this split.
	 */
	void fill(long list, String... emails) throws Exception
	{
		for (int i = 0; i < emails.length; i++)
			recipients.add(session, list, 3, "r" + i, emails[i], new String[] { "city" }, new String[] { i % 2 == 0 ? "Bonn" : "Kiel" });
	}

	@Test
	public void mailingIsSetUp() throws Exception
	{
		// One campaign mailing on two lists and one event mailing with no lists, so the queries by
		// type below can tell them apart.
		long id = mailings.create(session, "News", MailingWebservice.MAILINGTYPE_CAMPAIGN, "monthly", new long[] { 301, 302 },
			"Hello", MailingWebservice.MIMETYPE_HTML, "news@shop.de");
		long event = mailings.create(session, "Welcome", MailingWebservice.MAILINGTYPE_EVENT, "", new long[0], "Hi",
			MailingWebservice.MIMETYPE_TEXT, "hi@shop.de");
		assertArrayEquals(new long[] { id }, mailings.getIds(session, MailingWebservice.MAILINGTYPE_CAMPAIGN));
		assertArrayEquals(new long[] { id },
			mailings.getIdsInStatus(session, MailingWebservice.MAILINGSTATUS_NEW, MailingWebservice.MAILINGTYPE_CAMPAIGN));
		assertEquals(1, mailings.getCount(session, MailingWebservice.MAILINGTYPE_EVENT));
		assertEquals(MailingWebservice.MAILINGSTATUS_NEW, mailings.getStatus(session, id));
		assertNotNull(mailings.getCreatedDate(session, id));
		// No schedule date exists until start is given one.
		assertNull(mailings.getScheduleDate(session, id));
		assertEquals("news", mailings.getFromEmailPrefix(session, id));
		assertArrayEquals(new long[] { 301, 302 }, mailings.getRecipientListIds(session, id));

		mailings.setName(session, id, "Sale");
		mailings.setDescription(session, id, "summer");
		mailings.setSubject(session, id, "50% off");
		mailings.setFrom(session, id, "Shop", "sale@shop.de");
		mailings.setReplyToName(session, id, "Service");
		mailings.setReplyToAddress(session, id, "service@shop.de");
		mailings.setMimeType(session, id, MailingWebservice.MIMETYPE_MULTIPART);
		mailings.setCharset(session, id, "ISO-8859-1");
		// Text with umlaut and ß that must survive being stored and read back in ISO-8859-1.
		mailings.setContent(session, id, "<p>Grüße</p>", "ISO-8859-1");
		mailings.setHeader(session, id, "X-Tag", "a");
		// A second value under the same header name is added after the first rather than replacing
		// it, so a and b come back in that order.
		mailings.setHeader(session, id, "X-Tag", "b");
		mailings.setProperty(session, id, "campaign", "summer");
		mailings.setVerpEnabled(session, id, true);
		mailings.setDefaultRecipientFilterEnabled(session, id, true);
		mailings.setOpenTrackingEnabled(session, id, true);
		// Click tracking is switched on for the string given; a different string stays off, as
		// checked below.
		mailings.setClickTrackingEnabled(session, id, "a.shop", true);
		// With several filter ids stored, getRecipientFilterId returns the first one, 7.
		mailings.setRecipientFilterIds(session, id, new long[] { 7, 8 });
		// The list ids are replaced as a whole, so 301 and 302 are gone afterwards.
		mailings.setRecipientListIds(session, id, new long[] { 303 });
		mailings.setAttachmentIds(session, id, new long[] { 5, 6 });
		// Sets a limit of 12.5 marked as a percentage, and the true flag is read back by
		// isMaxRecipientsRandomOrder; setMaxRecipients later makes it an absolute 20.
		mailings.setMaxRecipientsPercentage(session, id, 12.5f, true);
		mailings.setMaxMailsPerHour(session, id, 1000);
		assertEquals("Sale", mailings.getName(session, id));
		assertEquals("summer", mailings.getDescription(session, id));
		assertEquals("50% off", mailings.getSubject(session, id));
		assertEquals("Shop", mailings.getFromName(session, id));
		assertEquals("sale", mailings.getFromEmailPrefix(session, id));
		assertEquals(MailingWebservice.MIMETYPE_MULTIPART, mailings.getMimeType(session, id));
		assertEquals("ISO-8859-1", mailings.getCharset(session, id));
		assertEquals("<p>Grüße</p>", mailings.getContent(session, id, "ISO-8859-1"));
		assertArrayEquals(new String[] { "a", "b" }, mailings.getHeader(session, id, "X-Tag"));
		assertEquals("summer", mailings.getProperty(session, id, "campaign"));
		assertTrue(mailings.isVerpEnabled(session, id));
		assertTrue(mailings.isDefaultRecipientFilterEnabled(session, id));
		assertTrue(mailings.isOpenTrackingEnabled(session, id));
		assertTrue(mailings.isClickTrackingEnabled(session, id, "a.shop"));
		assertFalse(mailings.isClickTrackingEnabled(session, id, "a.other"));
		assertEquals(7, mailings.getRecipientFilterId(session, id));
		assertArrayEquals(new long[] { 7, 8 }, mailings.getRecipientFilterIds(session, id));
		assertArrayEquals(new long[] { 303 }, mailings.getRecipientListIds(session, id));
		assertArrayEquals(new long[] { 5, 6 }, mailings.getAttachmentIds(session, id));
		assertEquals(12.5f, mailings.getMaxRecipients(session, id), 0);
		assertTrue(mailings.isMaxRecipientsPercentage(session, id));
		assertTrue(mailings.isMaxRecipientsRandomOrder(session, id));
		mailings.setMaxRecipients(session, id, 20, false);
		assertEquals(20f, mailings.getMaxRecipients(session, id), 0);
		assertFalse(mailings.isMaxRecipientsPercentage(session, id));
		assertEquals(1000, mailings.getMaxMailsPerHour(session, id));

		// The copy takes over the settings, such as the subject, but its headers are its own:
		// adding c to the copy leaves the original with two values.
		long copy = mailings.copy(session, id);
		mailings.setHeader(session, copy, "X-Tag", "c");
		assertEquals("50% off", mailings.getSubject(session, copy));
		assertEquals(2, mailings.getHeader(session, id, "X-Tag").length);
		// The copy is a campaign as well, so the campaign data set has two rows.
		String[][] rows = mailings.getDataSet(session, MailingWebservice.MAILINGTYPE_CAMPAIGN);
		assertEquals(2, rows.length);
		assertEquals(mailings.getColumnNames(session, MailingWebservice.MAILINGTYPE_CAMPAIGN).length, rows[0].length);
		assertTrue(Arrays.asList(mailings.getDataSetFlat(session, MailingWebservice.MAILINGTYPE_EVENT)).contains("Welcome"));
		// After removing the copy and the event mailing, one campaign remains and no event
		// mailing, and the removed id can no longer be read.
		mailings.remove(session, copy);
		mailings.remove(session, event);
		assertEquals(1, mailings.getCount(session, MailingWebservice.MAILINGTYPE_CAMPAIGN));
		assertEquals(0, mailings.getCount(session, MailingWebservice.MAILINGTYPE_EVENT));
		try {
			mailings.getName(session, copy);
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void contentIsValidatedAndTrackingLinksGoBothWays() throws Exception
	{
		long id = mailing(311);
		// An empty string means the content can be encoded in the charset; ü and ß are not in
		// US-ASCII, so that check returns a non-empty message.
		assertEquals("", mailings.validateContent(session, id, "Grüße", "ISO-8859-1"));
		assertFalse(mailings.validateContent(session, id, "Grüße", "US-ASCII").isEmpty());
		String html = "<a href=\"https://shop.de/a?x=1&y=2\">A</a> <a href=\"https://shop.de/b\">B</a>";
		// The encoded links no longer hold the original URL and carry the mailing id, and decoding
		// gives back the exact HTML, including the & in the query.
		String encoded = mailings.encodeTrackingLinks(session, id, html, "UTF-8");
		assertFalse(encoded.contains("https://shop.de/b"));
		assertTrue(encoded.contains(String.valueOf(id)));
		assertEquals(html, mailings.decodeTrackingLinks(session, id, encoded, "UTF-8"));
	}

	@Test
	public void sendingAnswersEachSpoolCode() throws Exception
	{
		// Gives r0 Bonn ok, r1 Kiel blacklisted, r2 Bonn unsubscribed, r3 Kiel clean, r4 Bonn with
		// an address that bounces, r5 Kiel clean.
		fill(321, "ok@shop.de", "black@shop.de", "gone@shop.de", "kiel@shop.de", "bad-address", "ok2@shop.de");
		factory.newBlacklistWebservice().add(session, "black@shop\\.de", "spam");
		factory.newUnsubscribeWebservice().add(session, 321, "gone@shop.de");
		RecipientFilterWebservice filters = factory.newRecipientFilterWebservice();
		long kiel = filters.create(session, "Kiel", false, "", null, null);
		// Conditions are edited under the returned key and only take effect on commit.
		String key = filters.beginConditionModification(session, kiel);
		filters.addAndCondition(session, key, false, "city", "equals", new String[] { "Kiel" });
		filters.commitConditionModification(session, key);
		long id = mailing(321);
		mailings.setRecipientFilterId(session, id, kiel);
		// Setting the filter on a mailing marks it as in use.
		assertTrue(filters.isInUse(session, kiel));

		// List 329 is not a list of the mailing, and r9 is not in list 321.
		assertEquals(MailingWebservice.SPOOL_INVALIDRECIPIENTLIST, mailings.sendMail(session, id, 329, "r0"));
		assertEquals(MailingWebservice.SPOOL_RECIPIENTNOTFOUND, mailings.sendMail(session, id, 321, "r9"));
		// r3 and r5 are from Kiel and clean; r1 is blacklisted; r2 is both unsubscribed and
		// outside the Kiel filter, yet it reports UNSUBSCRIBED; r0 from Bonn is filtered.
		assertArrayEquals(new int[] { MailingWebservice.SPOOL_OK, MailingWebservice.SPOOL_BLACKLISTED,
			MailingWebservice.SPOOL_UNSUBSCRIBED, MailingWebservice.SPOOL_OK, MailingWebservice.SPOOL_FILTERED },
			mailings.sendMails(session, id, 321, new String[] { "r3", "r1", "r2", "r5", "r0" }));
		// With no filter, r0 goes out; r4's first send is accepted, and a second send returns
		// BOUNCEOVERLOWED.
		mailings.setRecipientFilterIds(session, id, new long[0]);
		assertEquals(MailingWebservice.SPOOL_OK, mailings.sendMail(session, id, 321, "r0"));
		assertEquals(MailingWebservice.SPOOL_OK, mailings.sendMail(session, id, 321, "r4"));
		assertEquals(MailingWebservice.SPOOL_BOUNCEOVERLOWED, mailings.sendMail(session, id, 321, "r4"));
		// Sent counts r3, r5, r0 and r4, four in all; the one failure is r4, which is then no
		// longer valid and is the only one removeBounced deletes.
		assertEquals(4, mailings.getSentRecipientCount(session, id));
		assertEquals(1, mailings.getFailedRecipientCount(session, id));
		assertFalse(recipients.containsValid(session, 321, "r4"));
		assertEquals(1, recipients.removeBounced(session, 321));
	}

	@Test
	public void startSendsUpToTheMaxRecipientsAndLeavesTestMailsOut() throws Exception
	{
		fill(331, "a@shop.de", "b@shop.de", "c@shop.de", "d@shop.de");
		long id = mailing(331);
		// Each test send returns 0 per recipient, while the unknown id r7 gives 3.
		assertEquals(0, mailings.sendTestMail(session, id, 331, "r0"));
		assertEquals(0, mailings.sendTestMail2(session, id, "<p>test</p>", 331, "r1"));
		assertArrayEquals(new int[] { 0, 3 }, mailings.sendTestMails(session, id, 331, new String[] { "r2", "r7" }));
		assertArrayEquals(new int[] { 0, 0, 0, 0 }, mailings.sendTestMailToAll(session, id, 331));
		// Test mails are not counted as sent.
		assertEquals(0, mailings.getSentRecipientCount(session, id));
		mailings.setMaxRecipientsPercentage(session, id, 50, false);
		assertEquals(4, mailings.getOverallRecipientCount(session, id));
		// Fifty percent of the four recipients on list 331 predicts 2.
		assertEquals(2, mailings.getPredictedRecipientCount(session, id));

		// A null date starts sending at once, and with the limit of 2 the mailing is done after
		// two recipients.
		mailings.start(session, id, null);
		assertEquals(MailingWebservice.MAILINGSTATUS_DONE, mailings.getStatus(session, id));
		assertNotNull(mailings.getSendingStartedDate(session, id));
		assertNotNull(mailings.getSendingFinishedDate(session, id));
		assertEquals(2, mailings.getSentRecipientCount(session, id));
		String[] status = mailings.getSendingStatus(session, id, 331, "b@shop.de");
		assertEquals(MailingWebservice.SENDINGSTATUS_SENT, status[0]);
		assertEquals(0, mailings.getSendingStatus(session, mailing(331), 331, "b@shop.de").length);

		factory.newUnsubscribeWebservice().addByMailId(session, status[1]);
		assertTrue(factory.newUnsubscribeWebservice().containsByRecipientList(session, 331, "b@shop.de"));
		mailings.restart(session, id);
		assertEquals(4, mailings.getSentRecipientCount(session, id));
		assertEquals(MailingWebservice.SPOOL_UNSUBSCRIBED, mailings.sendMail(session, id, 331, "r1"));
	}

	@Test
	public void futureStartOnlySchedules() throws Exception
	{
		fill(341, "a@shop.de");
		long id = mailing(341);
		Date later = new Date(System.currentTimeMillis() + 3600000);
		// A start date one hour ahead only schedules: the status becomes SENDING, the date is
		// stored exactly, and nothing is sent or marked as started.
		mailings.start(session, id, later);
		assertEquals(MailingWebservice.MAILINGSTATUS_SENDING, mailings.getStatus(session, id));
		assertEquals(later, mailings.getScheduleDate(session, id));
		assertNull(mailings.getSendingStartedDate(session, id));
		assertEquals(0, mailings.getSentRecipientCount(session, id));
		// Pause and resume switch between PAUSED and SENDING, and cancel ends in CANCELED.
		mailings.pause(session, id);
		assertEquals(MailingWebservice.MAILINGSTATUS_PAUSED, mailings.getStatus(session, id));
		mailings.resume(session, id);
		assertEquals(MailingWebservice.MAILINGSTATUS_SENDING, mailings.getStatus(session, id));
		mailings.cancel(session, id);
		assertEquals(MailingWebservice.MAILINGSTATUS_CANCELED, mailings.getStatus(session, id));
	}

	@Test
	public void splitsHangOnTheirMaster() throws Exception
	{
		SplitMailingWebservice splits = factory.newSplitMailingWebservice();
		long master = mailing(351);
		long a = mailing(351);
		long b = mailing(351);
		// Children are attached to the master in call order, which getSplitChildIds keeps; a
		// mailing with no master reports 0.
		splits.addSplit(session, master, a);
		splits.addSplit(session, master, b);
		assertEquals(master, splits.getSplitMasterId(session, a));
		assertEquals(0, splits.getSplitMasterId(session, master));
		assertArrayEquals(new long[] { a, b }, splits.getSplitChildIds(session, master));
		splits.setFinalSplitSelectionCriterion(session, master, SplitMailingWebservice.SPLITSELECTION_CLICK);
		splits.setMasterStartDelay(session, master, 1, 2, 30);
		// Removing the split on the master detaches every child, so b no longer names a master.
		splits.removeSplit(session, master);
		assertEquals(0, splits.getSplitChildIds(session, master).length);
		assertEquals(0, splits.getSplitMasterId(session, b));
		try {
			// A selection criterion other than the defined constants is rejected, and so is an
			// unknown child mailing id.
			splits.setFinalSplitSelectionCriterion(session, master, "LUCK");
			fail();
		}
		catch (WebserviceException expected) {
		}
		try {
			splits.addSplit(session, master, 999999);
			fail();
		}
		catch (WebserviceException expected) {
		}
	}
}
