package standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the mailing platform's RpcBlacklist service, not the platform. Entries are regular
 * expressions, matched whole and case-blind, each with its reason and created date.
 */
public class RpcBlacklist extends Service
{
	static final String[] COLUMNS = { "entry", "reason", "created" };

	public boolean contains(String sessionId, String emailRegex)
	{
		Store.session(sessionId);
		return Store.blacklist.containsKey(emailRegex);
	}

	public boolean[] containsAll(String sessionId, String[] emailRegex)
	{
		boolean[] result = new boolean[emailRegex.length];
		for (int i = 0; i < result.length; i++)
			result[i] = contains(sessionId, emailRegex[i]);
		return result;
	}

	public boolean isBlacklisted(String sessionId, String emailRegex)
	{
		Store.session(sessionId);
		return Store.blacklisted(emailRegex);
	}

	public boolean[] areBlacklisted(String sessionId, String[] emailRegex)
	{
		boolean[] result = new boolean[emailRegex.length];
		for (int i = 0; i < result.length; i++)
			result[i] = isBlacklisted(sessionId, emailRegex[i]);
		return result;
	}

	public void add(String sessionId, String emailRegex, String reason)
	{
		Store.session(sessionId);
		Pattern pattern = Pattern.compile(emailRegex, Pattern.CASE_INSENSITIVE);
		Store.blacklist.put(emailRegex, new Object[] { pattern, reason, new Date() });
	}

	/** Pairs entries and reasons by index. */
	public void addAll(String sessionId, String[] emailRegex, String[] reasons)
	{
		for (int i = 0; i < emailRegex.length; i++)
			add(sessionId, emailRegex[i], reasons[i]);
	}

	public void remove(String sessionId, String emailRegex)
	{
		entry(sessionId, emailRegex);
		Store.blacklist.remove(emailRegex);
	}

	public void removeAll(String sessionId, String[] emailRegex)
	{
		for (String entry : emailRegex)
			remove(sessionId, entry);
	}

	/** The first entry, in the order added, that matches the email; null when none. */
	public String getFirstMatchingEntry(String sessionId, String email)
	{
		Store.session(sessionId);
		for (Map.Entry<String, Object[]> entry : Store.blacklist.entrySet())
			if (((Pattern) entry.getValue()[0]).matcher(email).matches())
				return entry.getKey();
		return null;
	}

	public String[] getAllEntries(String sessionId)
	{
		Store.session(sessionId);
		return Store.blacklist.keySet().toArray(new String[0]);
	}

	public String[][] getAllAdvanced(String sessionId, int offset, int limit)
	{
		Store.session(sessionId);
		List<String[]> rows = new ArrayList<String[]>();
		for (Map.Entry<String, Object[]> entry : Store.blacklist.entrySet())
			rows.add(new String[] { entry.getKey(), (String) entry.getValue()[1], Store.string(entry.getValue()[2]) });
		return Store.page(rows, offset, limit).toArray(new String[0][]);
	}

	public String[] getAllAdvancedFlat(String sessionId, int offset, int limit)
	{
		return Store.flat(getAllAdvanced(sessionId, offset, limit));
	}

	public int getCount(String sessionId)
	{
		Store.session(sessionId);
		return Store.blacklist.size();
	}

	public String getReason(String sessionId, String emailRegex)
	{
		return (String) entry(sessionId, emailRegex)[1];
	}

	public Date getCreated(String sessionId, String emailRegex)
	{
		return (Date) entry(sessionId, emailRegex)[2];
	}

	public String[][] getDataSet(String sessionId)
	{
		return getAllAdvanced(sessionId, 0, Integer.MAX_VALUE);
	}

	public String[] getColumnNames(String sessionId)
	{
		Store.session(sessionId);
		return COLUMNS;
	}

	public String[] getDataSetFlat(String sessionId)
	{
		return Store.flat(getDataSet(sessionId));
	}

	private static Object[] entry(String sessionId, String emailRegex)
	{
		Store.session(sessionId);
		Object[] entry = Store.blacklist.get(emailRegex);
		if (entry == null)
			throw new IllegalArgumentException("Not on the blacklist: '" + emailRegex + "'");
		return entry;
	}
}
