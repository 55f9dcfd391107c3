/*
 * Keeps each wave in memory through Store rather than on a platform server: prepareNewWave must
 * run first; importRecipients adds each row to the list and to the wave's rows, stamped with this
 * process's clock; importFinishedAndScheduleMailing passes a null date to RpcMailing.start, so the
 * mails are recorded before that call returns and the getters can read them at once.
 */
package standin;

import garrivex.api.soap11.ResponseWebservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcClosedLoop service, not the platform: a wave imports
 * recipients into its list and starts the newest mailing that holds that list. The getters page
 * the wave's rows newer than fromTime; each row ends with its time in ms.
 */
public class RpcClosedLoop extends Service
{
	public long prepareNewWave(String sessionId, long recipientListId)
	{
		return Store.create(sessionId, "wave", "listId", recipientListId, "mailingId", 0L, "recipients", new ArrayList<String[]>());
	}

	/** Column email, column recipientId or else the email as id, other columns as attributes. */
	@SuppressWarnings("unchecked")
	public void importRecipients(String sessionId, long waveId, String[] columnNames, String[][] rows)
	{
		Map<String, Object> wave = Store.get(sessionId, "wave", waveId);
		List<String> columns = Arrays.asList(columnNames);
		for (String[] row : rows) {
			String email = row[columns.indexOf("email")];
			String recipientId = columns.contains("recipientId") ? row[columns.indexOf("recipientId")] : email;
			List<String> names = new ArrayList<String>(), values = new ArrayList<String>();
			for (int i = 0; i < row.length; i++)
				if (!columnNames[i].equals("email") && !columnNames[i].equals("recipientId")) {
					names.add(columnNames[i]);
					values.add(row[i]);
				}
			new RpcRecipient().add(sessionId, (Long) wave.get("listId"), 0, recipientId, email,
				names.toArray(new String[0]), values.toArray(new String[0]));
			((List<String[]>) wave.get("recipients")).add(new String[] { recipientId, email, String.valueOf(System.currentTimeMillis()) });
		}
	}

	public void importRecipientsFlat(String sessionId, long waveId, String[] columnNames, String[] values)
	{
		importRecipients(sessionId, waveId, columnNames, Store.rows(values, columnNames.length));
	}

	/** Starts the newest mailing that holds the wave's list. */
	public void importFinishedAndScheduleMailing(String sessionId, long waveId)
	{
		Map<String, Object> wave = Store.get(sessionId, "wave", waveId);
		long mailingId = 0;
		for (Map<String, Object> mailing : Store.table(sessionId, "mailing").values())
			for (long listId : (long[]) mailing.get("listIds"))
				if (wave.get("listId").equals(listId))
					mailingId = (Long) mailing.get("id");
		if (mailingId == 0)
			throw new IllegalStateException("No mailing holds the list of wave " + waveId);
		wave.put("mailingId", mailingId);
		new RpcMailing().start(sessionId, mailingId, null);
	}

	public long getMailingIdByWaveId(String sessionId, long waveId)
	{
		return (Long) Store.get(sessionId, "wave", waveId).get("mailingId");
	}

	public long getCurrentTime(String sessionId)
	{
		Store.session(sessionId);
		return System.currentTimeMillis();
	}

	public String[][] getMailings(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		List<String[]> rows = new ArrayList<String[]>();
		long mailingId = getMailingIdByWaveId(sessionId, waveId);
		if (mailingId != 0)
			rows.add(new String[] { String.valueOf(mailingId), (String) Store.get(sessionId, "mailing", mailingId).get("name"),
				started(sessionId, mailingId) });
		return page(rows, fromTime, offset, limit);
	}

	public String[][] getLinks(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		List<String[]> rows = new ArrayList<String[]>();
		long mailingId = getMailingIdByWaveId(sessionId, waveId);
		if (mailingId != 0)
			for (String[] link : Store.links(sessionId, mailingId))
				rows.add(new String[] { String.valueOf(mailingId), link[0], link[1], started(sessionId, mailingId) });
		return page(rows, fromTime, offset, limit);
	}

	@SuppressWarnings("unchecked")
	public String[][] getRecipients(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		return page((List<String[]>) Store.get(sessionId, "wave", waveId).get("recipients"), fromTime, offset, limit);
	}

	/** Nothing makes opens or clicks. */
	public String[][] getOpens(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		Store.get(sessionId, "wave", waveId);
		return page(new ArrayList<String[]>(), fromTime, offset, limit);
	}

	/** Nothing makes opens or clicks. */
	public String[][] getClicks(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		Store.get(sessionId, "wave", waveId);
		return page(new ArrayList<String[]>(), fromTime, offset, limit);
	}

	/** Unsubscribes from the wave's list. */
	public String[][] getUnsubscribes(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		Object listId = Store.get(sessionId, "wave", waveId).get("listId");
		List<String[]> rows = new ArrayList<String[]>();
		for (Object[] unsubscribe : Store.unsubscribes)
			if (unsubscribe[0].equals(listId))
				rows.add(new String[] { (String) unsubscribe[1], String.valueOf(unsubscribe[3]) });
		return page(rows, fromTime, offset, limit);
	}

	/** Unsubscribes by mail id of the wave's mailing. */
	public String[][] getMailingUnsubscribes(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		List<String[]> rows = new ArrayList<String[]>();
		for (Object[] unsubscribe : Store.unsubscribes(getMailingIdByWaveId(sessionId, waveId)))
			rows.add(new String[] { (String) unsubscribe[1], String.valueOf(unsubscribe[3]) });
		return page(rows, fromTime, offset, limit);
	}

	public String[][] getResponses(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		List<String[]> rows = new ArrayList<String[]>();
		for (Store.Mail mail : Store.responses(getMailingIdByWaveId(sessionId, waveId)))
			rows.add(new String[] { mail.id, mail.email, ResponseWebservice.CATEGORY_HARDBOUNCE,
				String.valueOf(mail.time) });
		return page(rows, fromTime, offset, limit);
	}

	/** The hard bounces of the wave's mailing. */
	public String[][] getOutBounces(String sessionId, long waveId, long fromTime, int offset, int limit)
	{
		List<String[]> rows = new ArrayList<String[]>();
		for (Store.Mail mail : Store.responses(getMailingIdByWaveId(sessionId, waveId)))
			rows.add(new String[] { mail.id, mail.email, String.valueOf(mail.time) });
		return page(rows, fromTime, offset, limit);
	}

	private static String started(String sessionId, long mailingId)
	{
		return String.valueOf(((Date) Store.get(sessionId, "mailing", mailingId).get("sendingStarted")).getTime());
	}

	/** The rows whose time, their last cell, is newer than fromTime, paged. */
	private static String[][] page(List<String[]> rows, long fromTime, int offset, int limit)
	{
		List<String[]> newer = new ArrayList<String[]>();
		for (String[] row : rows)
			if (Long.parseLong(row[row.length - 1]) > fromTime)
				newer.add(row);
		return Store.page(newer, offset, limit).toArray(new String[0][]);
	}
}
