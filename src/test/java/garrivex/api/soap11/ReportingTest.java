package garrivex.api.soap11;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class ReportingTest extends StandInTest
{
	static final String HARD = ResponseWebservice.CATEGORY_HARDBOUNCE;

	/**
	 * Static because JUnit builds a new instance for each test method, so only a static counter
	 * keeps rising from test to test. The step of 2 leaves list + 1 free as the wave list of the
	 * closed-loop test.
	 */
	static long lists = 600;

	MailingWebservice mailings;
	BasicReportingWebservice basic;
	long list;
	long a;
	long b;

	/**
	 * Two mailings to one list of four: "x@bounce" bounces from mailing a (and overflows for b), and
	 * b@one.de unsubscribes by the mail id of mailing a after both were sent.
	 */
	@Before
	public void sendTwoMailings() throws Exception
	{
		mailings = factory.newMailingWebservice();
		basic = factory.newBasicReportingWebservice();
		// The first test gets list 602, the next 604, and so on, so no test sees recipients or
		// sends left by another.
		list = lists += 2;
		// The bounce counter is read per address and category, with no list (see getBounceCounter
		// below), and x@bounce recurs in every test. Resetting it here undoes the exceeded counter
		// that responsesAndBounceCounters leaves behind.
		factory.newResponseWebservice().resetBounceCounter(session, HARD);
		factory.newRecipientWebservice().addAll(session, list, 5, new String[] { "1", "2", "3", "4" },
			new String[] { "a@one.de", "b@one.de", "c@two.de", "x@bounce" }, new String[0], new String[4][0]);
		a = mailings.create(session, "A", MailingWebservice.MAILINGTYPE_REGULAR, "", new long[] { list }, "A",
			MailingWebservice.MIMETYPE_HTML, "a@shop.de");
		b = mailings.create(session, "B", MailingWebservice.MAILINGTYPE_REGULAR, "", new long[] { list }, "B",
			MailingWebservice.MIMETYPE_HTML, "b@shop.de");
		// Only a gets content, so only a has links. The second anchor carries an attribute before
		// href, and the tests still expect its URL and its name Y.
		mailings.setContent(session, a, "<a href=\"http://localhost/x\">X</a> <a class=\"c\" href=\"http://localhost/y\">Y</a>", "UTF-8");
		mailings.start(session, a, null);
		mailings.start(session, b, null);
		// Index 1 of the sending status is the mail id, as also used in mailIdsLeadBackToTheSend
		// and the closed-loop test.
		factory.newUnsubscribeWebservice().addByMailId(session, mailings.getSendingStatus(session, a, list, "b@one.de")[1]);
	}

	@Test
	public void mailingReportingCountsWhatWasSent() throws Exception
	{
		MailingReportingWebservice reporting = factory.newMailingReportingWebservice();
		// All four recipients count as sent for a, including x@bounce, whose bounce is the one
		// failure.
		assertEquals(4, reporting.getOverallRecipientCount(session, a));
		assertEquals(4, reporting.getSentRecipientCount(session, a));
		// b reaches only 3, because x@bounce, which bounced from a, is not among b's sends.
		assertEquals(3, reporting.getSentRecipientCount(session, b));
		assertEquals(1, reporting.getFailedRecipientCount(session, a));
		assertEquals(0, reporting.getOpenCount(session, a, true));
		assertEquals(0, reporting.getClickCount(session, a, false));
		assertArrayEquals(new String[] { "http://localhost/x", "http://localhost/y" }, reporting.getLinkUrls(session, a));
		assertArrayEquals(new String[] { "X", "Y" }, reporting.getLinkNames(session, a));
		// The URLs are passed in the order getLinkUrls gives them, so the result holds one count
		// per URL in that order.
		assertArrayEquals(new int[] { 0, 0 }, reporting.getClickCountByUrl(session, a, reporting.getLinkUrls(session, a), true));
		assertEquals(1, reporting.getResponseCount(session, a, HARD));
		assertEquals(0, reporting.getResponseCount(session, b, HARD));
		assertEquals(1, reporting.getUnsubscribeCount(session, a));
		assertEquals(0, reporting.getUnsubscribeCount(session, b));
	}

	@Test
	public void basicReportingGivesATablePerCall() throws Exception
	{
		long[] both = { a, b };
		// Row 0 of each table holds the column names, and then there is one row per mailing in the
		// order asked.
		assertArrayEquals(new String[][] { { "mailingId", "emails" }, { "" + a, "4" }, { "" + b, "3" } },
			basic.getNumberOfEmails(session, both));
		// With includeDescription true, the mailing's name follows its id in every row, and "name"
		// follows "mailingId" in the header.
		assertArrayEquals(new String[][] { { "mailingId", "name", "unsubscribes" }, { "" + a, "A", "1" }, { "" + b, "B", "0" } },
			basic.getUnsubscribes(session, both, true));
		// Index 2 is b's row, which comes after the header and a's row. No opens are made, so the
		// count is 0.
		assertArrayEquals(new String[] { "" + b, "0" }, basic.getOpens(session, both, false)[2]);
		assertArrayEquals(new String[] { "" + a, "0" }, basic.getClicks(session, both, false, false, null)[1]);
		// Grouped by links, only a has rows, since b has no content. The filter keeps only the
		// link given.
		assertArrayEquals(new String[][] { { "mailingId", "link", "clicks" }, { "" + a, "http://localhost/y", "0" } },
			basic.getClicks(session, both, false, true, new String[] { "http://localhost/y" }));
		assertArrayEquals(new String[] { "" + a, "A", "1" }, basic.getResponses(session, both, true, false, new String[] { HARD })[1]);
		assertArrayEquals(new String[] { "" + a, "0" }, basic.getResponses(session, both, false, false, new String[] { "softbounce" })[1]);
		// With no domains given, each domain a sent to gets a row, sorted by name. Only "bounce"
		// has a response, so it shows 1 and the others show 0.
		assertArrayEquals(new String[][] { { "mailingId", "domain", "responses" }, { "" + a, "bounce", "1" },
			{ "" + a, "one.de", "0" }, { "" + a, "two.de", "0" } }, basic.getResponsesByDomain(session, new long[] { a }, false, false, null));

		String[] domains = { "one.de" };
		assertArrayEquals(new String[][] { { "mailingId", "domain", "emails" }, { "" + a, "one.de", "2" }, { "" + b, "one.de", "2" } },
			basic.getNumberOfEmailsByDomain(session, both, false, false, domains));
		assertArrayEquals(new String[] { "" + a, "A", "one.de", "1" }, basic.getUnsubscribesByDomain(session, both, true, false, domains)[1]);
		assertArrayEquals(new String[] { "" + b, "one.de", "0" }, basic.getOpensByDomain(session, both, false, true, domains)[2]);
		assertArrayEquals(new String[] { "" + b, "one.de", "0" }, basic.getClicksByDomain(session, both, false, true, domains)[2]);

		// The window runs from one hour before to one hour after now, so events made in the setup
		// fall inside it.
		Date hourAgo = new Date(System.currentTimeMillis() - 3600000);
		Date inAnHour = new Date(System.currentTimeMillis() + 3600000);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertArrayEquals(new String[][] { { "mailingId", "day", "unsubscribes" }, { "" + a, today, "1" } },
			basic.getUnsubscribesByTime(session, both, false, hourAgo, inAnHour, "day"));
		// The "month" key is the first seven characters of the day key: year and month.
		assertArrayEquals(new String[] { "" + a, "A", today.substring(0, 7), "1" },
			basic.getResponsesByTime(session, both, true, hourAgo, inAnHour, "month")[1]);
		// With minDate an hour ahead, no response falls in the range, so only the header row
		// remains.
		assertEquals(1, basic.getResponsesByTime(session, both, false, inAnHour, null, "hour").length);
		// No opens or clicks are ever made, so these tables also hold only the header.
		assertEquals(1, basic.getOpensByTime(session, both, false, hourAgo, inAnHour, "hour").length);
		assertEquals(1, basic.getClicksByTime(session, both, false, hourAgo, inAnHour, "day").length);
		try {
			basic.getClicksByTime(session, both, false, hourAgo, inAnHour, "week");
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void responsesAndBounceCountersFollowTheBounce() throws Exception
	{
		ResponseWebservice responses = factory.newResponseWebservice();
		assertEquals(1, responses.getRecipientResponseCount(session, "" + a, list, HARD, 4));
		assertEquals(0, responses.getRecipientResponseCount(session, "" + a, list, HARD, 1));
		assertEquals(1, responses.getRecipientResponseCount2(session, "" + a, "x@bounce", list));
		assertArrayEquals(new int[] { 1, 0 }, responses.getAllRecipientResponseCounts(session, "" + a, list,
			new String[] { HARD, ResponseWebservice.CATEGORY_SOFTBOUNCE }, 4));
		assertArrayEquals(new int[] { 1, 0 }, responses.getAllRecipientResponseCounts2(session, "" + a,
			new String[] { "x@bounce", "a@one.de" }, list));
		assertEquals(1, responses.getMailingResponseCount(session, "" + a, list));
		assertEquals(0, responses.getMailingResponseCount(session, "" + b, list));
		assertEquals(1, responses.getBounceCounter(session, "x@bounce", HARD));
		// A hard-bounce threshold of 1 against the counter of 1 from a's send makes the check at
		// the next step true. The soft threshold of 3 is never reached.
		assertEquals(1, responses.getBounceCounterThreshold(session, HARD));
		assertEquals(3, responses.getBounceCounterThreshold(session, ResponseWebservice.CATEGORY_SOFTBOUNCE));
		assertTrue(responses.isBounceCounterThresholdExeeded(session, HARD));
		assertFalse(responses.isBounceCounterThresholdExeeded(session, ResponseWebservice.CATEGORY_SOFTBOUNCE));

		responses.resetBounceCounter(session, HARD);
		assertEquals(0, responses.getBounceCounter(session, "x@bounce", HARD));
		assertFalse(responses.isBounceCounterThresholdExeeded(session, HARD));
		// After the reset, recipient "4" (x@bounce) can be spooled again. Its new hard bounce
		// raises the counter back to the threshold.
		assertEquals(MailingWebservice.SPOOL_OK, mailings.sendMail(session, b, list, "4"));
		assertTrue(responses.isBounceCounterThresholdExeeded(session, HARD));
	}

	@Test
	public void mailIdsLeadBackToTheSend() throws Exception
	{
		MailIdWebservice mailIds = factory.newMailIdWebservice();
		String mailId = mailings.getSendingStatus(session, b, list, "c@two.de")[1];
		assertEquals(b, mailIds.getMailingId(session, mailId));
		assertEquals(list, mailIds.getRecipientListId(session, mailId));
		assertEquals("3", mailIds.getRecipientId(session, mailId));
		assertEquals(5, mailIds.getMandatorId(session, mailId));
		try {
			mailIds.getMailingId(session, "no-such-mail");
			fail();
		}
		catch (WebserviceException expected) {
		}
	}

	@Test
	public void closedLoopWaveImportsSendsAndPagesItsRows() throws Exception
	{
		ClosedLoopWebservice loop = factory.newClosedLoopWebservice();
		// list + 1 is never used by the setup, because the list counter steps by 2.
		long waveList = list + 1;
		long wave = loop.prepareNewWave(session, waveList);
		long mailing = mailings.create(session, "Wave", MailingWebservice.MAILINGTYPE_CAMPAIGN, "", new long[] { waveList },
			"W", MailingWebservice.MIMETYPE_HTML, "w@shop.de");
		mailings.setContent(session, mailing, "<a href=\"http://localhost/w\">W</a>", "UTF-8");
		// Rows are read from start - 1 onward, so what the wave imports after this reading is
		// returned.
		long start = loop.getCurrentTime(session);
		loop.importRecipients(session, wave, new String[] { "email", "recipientId", "city" },
			new String[][] { { "p@one.de", "p1", "Bonn" }, { "q@two.de", "p2", "Kiel" } });
		loop.importRecipientsFlat(session, wave, new String[] { "city", "email" }, new String[] { "Ulm", "r@one.de", "Jena", "y@bounce" });
		assertArrayEquals(new String[] { "Ulm" }, factory.newRecipientWebservice().getAttributes(session, waveList, "r@one.de", new String[] { "city" }));
		loop.importFinishedAndScheduleMailing(session, wave);
		assertEquals(mailing, loop.getMailingIdByWaveId(session, wave));
		// All four imported addresses are sent to: p, q, r and y.
		assertEquals(4, mailings.getSentRecipientCount(session, mailing));

		assertEquals(4, loop.getRecipients(session, wave, start - 1, 0, 10).length);
		String[][] page = loop.getRecipients(session, wave, start - 1, 1, 2);
		assertEquals(2, page.length);
		assertEquals("p2", page[0][0]);
		assertEquals("r@one.de", page[1][0]);
		assertEquals("" + mailing, loop.getMailings(session, wave, start - 1, 0, 10)[0][0]);
		assertEquals("http://localhost/w", loop.getLinks(session, wave, start - 1, 0, 10)[0][1]);
		assertEquals(0, loop.getOpens(session, wave, start - 1, 0, 10).length);
		assertEquals(0, loop.getClicks(session, wave, start - 1, 0, 10).length);
		// y@bounce bounced from the wave's mailing, so it appears both as a response and as an
		// outbound bounce.
		assertEquals("y@bounce", loop.getResponses(session, wave, start - 1, 0, 10)[0][1]);
		assertEquals("y@bounce", loop.getOutBounces(session, wave, start - 1, 0, 10)[0][1]);

		long later = loop.getCurrentTime(session);
		// The wait puts the unsubscribes below clearly after the time read into later, so they
		// pass that bound, while no recipient was imported after it.
		Thread.sleep(5);
		factory.newUnsubscribeWebservice().addByMailId(session, mailings.getSendingStatus(session, mailing, waveList, "q@two.de")[1]);
		factory.newUnsubscribeWebservice().add(session, waveList, "p@one.de");
		assertEquals(0, loop.getRecipients(session, wave, later, 0, 10).length);
		// One unsubscribe goes by mail id and one by list and address, and both count for the
		// wave.
		assertEquals(2, loop.getUnsubscribes(session, wave, later, 0, 10).length);
		String[][] byMail = loop.getMailingUnsubscribes(session, wave, later, 0, 10);
		// Only the unsubscribe made through the mailing's mail id counts as a mailing unsubscribe.
		assertEquals(1, byMail.length);
		assertEquals("q@two.de", byMail[0][0]);

		// No mailing was created for this wave's list, so scheduling it is expected to fail.
		long orphan = loop.prepareNewWave(session, waveList + 1);
		try {
			loop.importFinishedAndScheduleMailing(session, orphan);
			fail();
		}
		catch (WebserviceException expected) {
		}
	}
}
