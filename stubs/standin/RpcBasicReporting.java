package standin;

import garrivex.api.soap11.ResponseWebservice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the mailing platform's RpcBasicReporting service, not the platform: a table per
 * call, its first row the column names, then the rows of what sending recorded for each mailing
 * asked. Nothing makes opens or clicks, so their counts are 0.
 */
public class RpcBasicReporting extends Service
{
	public String[][] getUnsubscribes(String sessionId, long[] mailingIds, boolean includeDescription)
	{
		return table(sessionId, mailingIds, includeDescription, "unsubscribes", null, null, null, null, null);
	}

	public String[][] getUnsubscribesByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean respectOpen, String[] domain)
	{
		return table(sessionId, mailingIds, includeDescription, "unsubscribes", null, "domain", domain, null, null);
	}

	public String[][] getUnsubscribesByTime(String sessionId, long[] mailingIds, boolean includeDescription,
		Date minDate, Date maxDate, String columnName)
	{
		return table(sessionId, mailingIds, includeDescription, "unsubscribes", null, columnName, null, minDate, maxDate);
	}

	public String[][] getNumberOfEmails(String sessionId, long[] mailingIds)
	{
		return table(sessionId, mailingIds, false, "emails", null, null, null, null, null);
	}

	public String[][] getNumberOfEmailsByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean respectOpen, String[] domain)
	{
		return table(sessionId, mailingIds, includeDescription, "emails", null, "domain", domain, null, null);
	}

	/** Grouped by links: a row per link of the mailing's content, only the links given where they are given. */
	public String[][] getClicks(String sessionId, long[] mailingIds, boolean includeDescription, boolean groupedByLinks,
		String[] links)
	{
		if (!groupedByLinks)
			return table(sessionId, mailingIds, includeDescription, "clicks", null, null, null, null, null);
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(row(sessionId, 0, includeDescription, "mailingId", "link", "clicks"));
		for (long mailingId : mailingIds)
			for (String[] link : Store.links(sessionId, mailingId))
				if (links == null || links.length == 0 || Arrays.asList(links).contains(link[0]))
					rows.add(row(sessionId, mailingId, includeDescription, String.valueOf(mailingId), link[0], "0"));
		return rows.toArray(new String[0][]);
	}

	public String[][] getClicksByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean respectOpen, String[] domain)
	{
		return table(sessionId, mailingIds, includeDescription, "clicks", null, "domain", domain, null, null);
	}

	public String[][] getClicksByTime(String sessionId, long[] mailingIds, boolean includeDescription, Date minDate,
		Date maxDate, String columnName)
	{
		return table(sessionId, mailingIds, includeDescription, "clicks", null, columnName, null, minDate, maxDate);
	}

	public String[][] getOpens(String sessionId, long[] mailingIds, boolean includeDescription)
	{
		return table(sessionId, mailingIds, includeDescription, "opens", null, null, null, null, null);
	}

	public String[][] getOpensByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean respectOpen, String[] domain)
	{
		return table(sessionId, mailingIds, includeDescription, "opens", null, "domain", domain, null, null);
	}

	public String[][] getOpensByTime(String sessionId, long[] mailingIds, boolean includeDescription, Date minDate,
		Date maxDate, String columnName)
	{
		return table(sessionId, mailingIds, includeDescription, "opens", null, columnName, null, minDate, maxDate);
	}

	public String[][] getResponses(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean includeMoved, String[] types)
	{
		return table(sessionId, mailingIds, includeDescription, "responses", types, null, null, null, null);
	}

	public String[][] getResponsesByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
		boolean includeMoved, String[] types)
	{
		return table(sessionId, mailingIds, includeDescription, "responses", types, "domain", null, null, null);
	}

	public String[][] getResponsesByTime(String sessionId, long[] mailingIds, boolean includeDescription, Date minDate,
		Date maxDate, String columnName)
	{
		return table(sessionId, mailingIds, includeDescription, "responses", null, columnName, null, minDate, maxDate);
	}

	/**
	 * The one helper of every table: a row per mailing, or with groupBy "domain" a row per mailing
	 * and recipient domain (only the domains given where they are given), or with groupBy hour, day
	 * or month a row per mailing and period between minDate and maxDate.
	 */
	private static String[][] table(String sessionId, long[] mailingIds, boolean includeDescription, String what,
		String[] types, String groupBy, String[] domains, Date minDate, Date maxDate)
	{
		SimpleDateFormat period = groupBy == null || groupBy.equals("domain") ? null : period(groupBy);
		List<String[]> rows = new ArrayList<String[]>();
		rows.add(groupBy == null ? row(sessionId, 0, includeDescription, "mailingId", what)
			: row(sessionId, 0, includeDescription, "mailingId", groupBy, what));
		for (long mailingId : mailingIds) {
			List<Object[]> events = events(sessionId, mailingId, what, types);
			if (groupBy == null) {
				rows.add(row(sessionId, mailingId, includeDescription, String.valueOf(mailingId), String.valueOf(events.size())));
				continue;
			}
			Map<String, Integer> counts = new TreeMap<String, Integer>();
			if (period == null)
				for (Store.Mail mail : Store.mails(mailingId))
					if (domains == null || domains.length == 0 || Arrays.asList(domains).contains(domain(mail.email)))
						counts.put(domain(mail.email), 0);
			for (Object[] event : events) {
				Date time = new Date((Long) event[1]);
				String key = period == null ? domain((String) event[0]) : period.format(time);
				if (period == null ? counts.containsKey(key)
					: (minDate == null || !minDate.after(time)) && (maxDate == null || !maxDate.before(time)))
					counts.put(key, (counts.containsKey(key) ? counts.get(key) : 0) + 1);
			}
			for (Map.Entry<String, Integer> count : counts.entrySet())
				rows.add(row(sessionId, mailingId, includeDescription, String.valueOf(mailingId), count.getKey(),
					String.valueOf(count.getValue())));
		}
		return rows.toArray(new String[0][]);
	}

	private static SimpleDateFormat period(String columnName)
	{
		if ("hour".equals(columnName))
			return new SimpleDateFormat("yyyy-MM-dd HH");
		if ("day".equals(columnName))
			return new SimpleDateFormat("yyyy-MM-dd");
		if ("month".equals(columnName))
			return new SimpleDateFormat("yyyy-MM");
		throw new IllegalArgumentException("Unknown period '" + columnName + "'");
	}

	/** What the mailing's table counts, as {email, time}: emails sent, unsubscribes by mail id, responses of the types given. */
	private static List<Object[]> events(String sessionId, long mailingId, String what, String[] types)
	{
		Store.get(sessionId, "mailing", mailingId);
		List<Object[]> events = new ArrayList<Object[]>();
		if (what.equals("emails"))
			for (Store.Mail mail : Store.mails(mailingId))
				events.add(new Object[] { mail.email, mail.time });
		if (what.equals("responses") && (types == null || Arrays.asList(types).contains(ResponseWebservice.CATEGORY_HARDBOUNCE)))
			for (Store.Mail mail : Store.responses(mailingId))
				events.add(new Object[] { mail.email, mail.time });
		if (what.equals("unsubscribes"))
			for (Object[] unsubscribe : Store.unsubscribes(mailingId))
				events.add(new Object[] { unsubscribe[1], unsubscribe[3] });
		return events;
	}

	/** The first cell, then the mailing's name (or the column name "name") where includeDescription, then the rest. */
	private static String[] row(String sessionId, long mailingId, boolean includeDescription, String first, String... rest)
	{
		List<String> row = new ArrayList<String>();
		row.add(first);
		if (includeDescription)
			row.add(mailingId == 0 ? "name" : (String) Store.get(sessionId, "mailing", mailingId).get("name"));
		row.addAll(Arrays.asList(rest));
		return row.toArray(new String[0]);
	}

	private static String domain(String email)
	{
		return email.substring(email.indexOf('@') + 1);
	}
}
