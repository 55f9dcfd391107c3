package standin;

import garrivex.api.soap11.MailingWebservice;
import garrivex.api.soap11.ResponseWebservice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the mailing platform, not the platform: the one in-memory store that all stand-in
 * services of the process share. Ids are counters, and nothing survives a restart.
 */
final class Store
{
	static final Pattern ANCHOR = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	static long counter;

	static final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();

	/** Objects by kind ("list", "filter", "mailing", ...) and id; each object is a map of its fields. */
	static final Map<String, Map<Long, Map<String, Object>>> tables = new HashMap<String, Map<Long, Map<String, Object>>>();

	/** Blacklist entry to {pattern, reason, created}, in the order added. */
	static final Map<String, Object[]> blacklist = new LinkedHashMap<String, Object[]>();

	/** Unsubscribes as {list id, email, mailing id (0: not by mail id), time}. */
	static final List<Object[]> unsubscribes = new ArrayList<Object[]>();

	/** Bounce counters by category, then address. */
	static final Map<String, Map<String, Integer>> bounceCounters = new HashMap<String, Map<String, Integer>>();

	static final Set<String> trackingOptOuts = new HashSet<String>();

	/** Mails by mail id, in the order sent. */
	static final Map<String, Mail> mails = new LinkedHashMap<String, Mail>();

	static class Recipient
	{
		String id;
		String email;
		long mandatorId;
		Map<String, String> attributes = new LinkedHashMap<String, String>();
	}

	static class Mail
	{
		String id;
		long mailingId;
		long listId;
		String recipientId;
		String email;
		long mandatorId;
		long time = System.currentTimeMillis();
		boolean test;
		String status;
		String content;
	}

	static synchronized long nextId()
	{
		return ++counter;
	}

	static Map<String, Object> session(String sessionId)
	{
		Map<String, Object> session = sessions.get(sessionId);
		if (session == null)
			throw new IllegalStateException("Unknown session '" + sessionId + "'");
		return session;
	}

	static Map<Long, Map<String, Object>> table(String sessionId, String kind)
	{
		session(sessionId);
		Map<Long, Map<String, Object>> table = tables.get(kind);
		if (table == null)
			tables.put(kind, table = new LinkedHashMap<Long, Map<String, Object>>());
		return table;
	}

	static Map<String, Object> get(String sessionId, String kind, long id)
	{
		Map<String, Object> object = table(sessionId, kind).get(id);
		if (object == null)
			throw new IllegalArgumentException("Unknown " + kind + " " + id);
		return object;
	}

	/** Stores a new object under a new id; fields come as name, value pairs. */
	static long create(String sessionId, String kind, Object... fields)
	{
		Map<Long, Map<String, Object>> table = table(sessionId, kind);
		long id = nextId();
		while (table.containsKey(id))
			id = nextId();
		Map<String, Object> object = new HashMap<String, Object>();
		object.put("id", id);
		for (int i = 0; i < fields.length; i += 2)
			object.put((String) fields[i], fields[i + 1]);
		table.put(id, object);
		return id;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Recipient> recipients(String sessionId, long listId)
	{
		return (Map<String, Recipient>) get(sessionId, "list", listId).get("recipients");
	}

	/** One row per object, the named fields in order. */
	static String[][] dataSet(Collection<Map<String, Object>> objects, String[] columns)
	{
		List<String[]> rows = new ArrayList<String[]>();
		for (Map<String, Object> object : objects) {
			String[] row = new String[columns.length];
			for (int i = 0; i < columns.length; i++)
				row[i] = string(object.get(columns[i]));
			rows.add(row);
		}
		return rows.toArray(new String[0][]);
	}

	static long[] ids(Collection<Long> ids)
	{
		long[] result = new long[ids.size()];
		int i = 0;
		for (Long id : ids)
			result[i++] = id;
		return result;
	}

	/** The ids of the objects of that kind whose field holds the value, in the order stored. */
	static long[] ids(String sessionId, String kind, String field, Object value)
	{
		List<Long> ids = new ArrayList<Long>();
		for (Map<String, Object> object : table(sessionId, kind).values())
			if (value.equals(object.get(field)))
				ids.add((Long) object.get("id"));
		return ids(ids);
	}

	static String[] flat(String[][] rows)
	{
		List<String> values = new ArrayList<String>();
		for (String[] row : rows)
			for (String value : row)
				values.add(value);
		return values.toArray(new String[0]);
	}

	/** Reads flat values row after row, one value per name. */
	static String[][] rows(String[] values, int width)
	{
		String[][] rows = new String[width == 0 ? 0 : values.length / width][];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new String[width];
			System.arraycopy(values, i * width, rows[i], 0, width);
		}
		return rows;
	}

	static <T> List<T> page(List<T> rows, int offset, int limit)
	{
		int from = Math.min(offset, rows.size());
		return rows.subList(from, Math.min(rows.size(), from + limit));
	}

	static String string(Object value)
	{
		return value == null ? null : String.valueOf(value);
	}

	static boolean blacklisted(String value)
	{
		if (blacklist.containsKey(value))
			return true;
		for (Object[] entry : blacklist.values())
			if (((Pattern) entry[0]).matcher(value).matches())
				return true;
		return false;
	}

	static boolean unsubscribed(long listId, String email)
	{
		for (Object[] unsubscribe : unsubscribes)
			if (unsubscribe[0].equals(listId) && unsubscribe[1].equals(email))
				return true;
		return false;
	}

	static int bounceCounter(String category, String address)
	{
		Map<String, Integer> counters = bounceCounters.get(category);
		Integer counter = counters == null ? null : counters.get(address);
		return counter == null ? 0 : counter;
	}

	static boolean bounced(String email)
	{
		return bounceCounter(ResponseWebservice.CATEGORY_HARDBOUNCE, email) > 0;
	}

	static Mail mail(String sessionId, String mailId)
	{
		session(sessionId);
		Mail mail = mails.get(mailId);
		if (mail == null)
			throw new IllegalArgumentException("Unknown mail id '" + mailId + "'");
		return mail;
	}

	/** The mailing's mails that count: test mails are left out. */
	static List<Mail> mails(long mailingId)
	{
		List<Mail> result = new ArrayList<Mail>();
		for (Mail mail : mails.values())
			if (mail.mailingId == mailingId && !mail.test)
				result.add(mail);
		return result;
	}

	/** The mailing's responses: every bounced mail that counts, a hardbounce. */
	static List<Mail> responses(long mailingId)
	{
		List<Mail> result = new ArrayList<Mail>();
		for (Mail mail : mails(mailingId))
			if (MailingWebservice.SENDINGSTATUS_ERROR.equals(mail.status))
				result.add(mail);
		return result;
	}

	/** The unsubscribes made by a mail id of the mailing. */
	static List<Object[]> unsubscribes(long mailingId)
	{
		List<Object[]> result = new ArrayList<Object[]>();
		for (Object[] unsubscribe : unsubscribes)
			if (mailingId != 0 && unsubscribe[2].equals(mailingId))
				result.add(unsubscribe);
		return result;
	}

	/** The links of the mailing's content, in order, as {URL, link text}. */
	static List<String[]> links(String sessionId, long mailingId)
	{
		List<String[]> links = new ArrayList<String[]>();
		String content = (String) get(sessionId, "mailing", mailingId).get("content");
		for (Matcher link = ANCHOR.matcher(content == null ? "" : content); link.find();)
			links.add(new String[] { link.group(1), link.group(2) });
		return links;
	}

	/** A filter id of 0 matches every recipient. */
	@SuppressWarnings("unchecked")
	static boolean matches(String sessionId, long filterId, Recipient recipient)
	{
		if (filterId == 0)
			return true;
		Boolean result = null;
		for (Object[] condition : (List<Object[]>) get(sessionId, "filter", filterId).get("conditions")) {
			String value = recipient.attributes.get(condition[2]);
			boolean match = false;
			for (String wanted : (String[]) condition[4])
				match |= value != null && ("equals".equals(condition[3]) ? value.equals(wanted) : value.contains(wanted));
			match ^= (Boolean) condition[1];
			result = result == null ? match : (Boolean) condition[0] ? result || match : result && match;
		}
		return result == null || result;
	}
}
