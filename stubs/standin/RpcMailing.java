/*
 * Keeps each mailing as a field map in Store memory and sends within the calling thread. start,
 * sendMail and the test sends all go through send, which checks spool and records a Store.Mail, so
 * a mailing started with no future date is already DONE when start returns. pause, resume and
 * cancel only change the status field, because no send is still running for them to act on.
 */
package standin;

import garrivex.api.soap11.MailingWebservice;
import garrivex.api.soap11.ResponseWebservice;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the mailing platform's RpcMailing service, not the platform: mailings with the
 * fields that the setters name, and sending that records a mail per recipient. Nothing is
 * delivered: a mail to an address that is not local@domain.tld bounces at once.
 */
public class RpcMailing extends Service
{
	static final String[] COLUMNS = { "id", "name", "type", "status", "subject" };

	static final String TRACKING_LINK = "http://localhost/track/";

	static final Pattern LINK = Pattern.compile("href=\"([^\"]*)\"");

	static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	public long[] getIds(String sessionId, String type)
	{
		return getIdsInStatus(sessionId, null, type);
	}

	/** A null status or type takes every one. */
	public long[] getIdsInStatus(String sessionId, String status, String type)
	{
		List<Long> ids = new ArrayList<Long>();
		for (Map<String, Object> mailing : mailings(sessionId, status, type))
			ids.add((Long) mailing.get("id"));
		return Store.ids(ids);
	}

	public int getCount(String sessionId, String type)
	{
		return mailings(sessionId, null, type).size();
	}

	public String getStatus(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "status");
	}

	public Date getScheduleDate(String sessionId, long mailingId)
	{
		return (Date) get(sessionId, mailingId, "scheduleDate");
	}

	public Date getCreatedDate(String sessionId, long mailingId)
	{
		return (Date) get(sessionId, mailingId, "created");
	}

	public long create(String sessionId, String name, String type, String description, long[] recipientListIds,
		String subject, String mimeType, String from)
	{
		return Store.create(sessionId, "mailing", "name", name, "type", type, "description", description,
			"listIds", recipientListIds, "subject", subject, "mimeType", mimeType, "fromEmail", from,
			"status", MailingWebservice.MAILINGSTATUS_NEW, "created", new Date(), "filterIds", new long[0],
			"attachmentIds", new long[0], "headers", new ArrayList<String[]>(), "properties", new HashMap<String, String>(),
			"clickTracking", new HashMap<String, Boolean>(), "verp", false, "defaultFilter", false, "openTracking", false,
			"maxRecipients", 0f, "maxPercentage", false, "maxRandom", false, "maxMailsPerHour", 0, "splitParent", 0L);
	}

	public void setFrom(String sessionId, long mailingId, String name, String email)
	{
		set(sessionId, mailingId, "fromName", name);
		set(sessionId, mailingId, "fromEmail", email);
	}

	public String getFromName(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "fromName");
	}

	/** The from email's part before the @. */
	public String getFromEmailPrefix(String sessionId, long mailingId)
	{
		String email = (String) get(sessionId, mailingId, "fromEmail");
		return email == null ? null : email.split("@")[0];
	}

	public void setReplyToName(String sessionId, long mailingId, String name)
	{
		set(sessionId, mailingId, "replyToName", name);
	}

	public void setReplyToAddress(String sessionId, long mailingId, String address)
	{
		set(sessionId, mailingId, "replyToAddress", address);
	}

	public void setMimeType(String sessionId, long mailingId, String mimeType)
	{
		set(sessionId, mailingId, "mimeType", mimeType);
	}

	public String getMimeType(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "mimeType");
	}

	public void setCharset(String sessionId, long mailingId, String charset)
	{
		set(sessionId, mailingId, "charset", charset);
	}

	public String getCharset(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "charset");
	}

	/** A new mailing with the same fields, status NEW, created now. */
	@SuppressWarnings("unchecked")
	public long copy(String sessionId, long mailingId)
	{
		Map<String, Object> original = Store.get(sessionId, "mailing", mailingId);
		long id = Store.create(sessionId, "mailing");
		Map<String, Object> copy = Store.get(sessionId, "mailing", id);
		for (Map.Entry<String, Object> field : original.entrySet())
			if (field.getValue() instanceof Map)
				copy.put(field.getKey(), new HashMap<Object, Object>((Map<Object, Object>) field.getValue()));
			else if (field.getValue() instanceof List)
				copy.put(field.getKey(), new ArrayList<Object>((List<Object>) field.getValue()));
			else if (!(field.getValue() instanceof Date))
				copy.put(field.getKey(), field.getValue());
		copy.put("id", id);
		copy.put("status", MailingWebservice.MAILINGSTATUS_NEW);
		copy.put("created", new Date());
		return id;
	}

	@SuppressWarnings("unchecked")
	public void setProperty(String sessionId, long mailingId, String name, String value)
	{
		((Map<String, String>) get(sessionId, mailingId, "properties")).put(name, value);
	}

	@SuppressWarnings("unchecked")
	public String getProperty(String sessionId, long mailingId, String name)
	{
		return ((Map<String, String>) get(sessionId, mailingId, "properties")).get(name);
	}

	/** Rewrites each href="URL" to a stand-in tracking link that carries the mailing id and the URL. */
	public String encodeTrackingLinks(String sessionId, long mailingId, String content, String charset)
		throws UnsupportedEncodingException
	{
		Store.get(sessionId, "mailing", mailingId);
		Matcher link = LINK.matcher(content);
		StringBuffer encoded = new StringBuffer();
		while (link.find())
			link.appendReplacement(encoded, Matcher.quoteReplacement("href=\"" + TRACKING_LINK + mailingId + "?url="
				+ URLEncoder.encode(link.group(1), "UTF-8") + "\""));
		return link.appendTail(encoded).toString();
	}

	public String decodeTrackingLinks(String sessionId, long mailingId, String content, String charset)
		throws UnsupportedEncodingException
	{
		Store.get(sessionId, "mailing", mailingId);
		Matcher link = Pattern.compile("href=\"" + Pattern.quote(TRACKING_LINK + mailingId + "?url=") + "([^\"]*)\"")
			.matcher(content);
		StringBuffer decoded = new StringBuffer();
		while (link.find())
			link.appendReplacement(decoded, Matcher.quoteReplacement("href=\"" + URLDecoder.decode(link.group(1), "UTF-8") + "\""));
		return link.appendTail(decoded).toString();
	}

	public void setSubject(String sessionId, long mailingId, String subject)
	{
		set(sessionId, mailingId, "subject", subject);
	}

	public String getSubject(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "subject");
	}

	@SuppressWarnings("unchecked")
	public void setHeader(String sessionId, long mailingId, String headerName, String headerValue)
	{
		((List<String[]>) get(sessionId, mailingId, "headers")).add(new String[] { headerName, headerValue });
	}

	/** Every value set for that name. */
	@SuppressWarnings("unchecked")
	public String[] getHeader(String sessionId, long mailingId, String headerName)
	{
		List<String> values = new ArrayList<String>();
		for (String[] header : (List<String[]>) get(sessionId, mailingId, "headers"))
			if (header[0].equals(headerName))
				values.add(header[1]);
		return values.toArray(new String[0]);
	}

	public void setVerpEnabled(String sessionId, long mailingId, boolean verpEnabled)
	{
		set(sessionId, mailingId, "verp", verpEnabled);
	}

	public boolean isVerpEnabled(String sessionId, long mailingId)
	{
		return (Boolean) get(sessionId, mailingId, "verp");
	}

	public void setContent(String sessionId, long mailingId, String content, String charset)
	{
		set(sessionId, mailingId, "content", content);
	}

	/** Empty when the charset can encode the content, else a message that says why. */
	public String validateContent(String sessionId, long mailingId, String content, String charset)
	{
		Store.get(sessionId, "mailing", mailingId);
		return Charset.forName(charset).newEncoder().canEncode(content) ? ""
			: "The content holds characters that " + charset + " cannot encode";
	}

	public String getContent(String sessionId, long mailingId, String charset)
	{
		return (String) get(sessionId, mailingId, "content");
	}

	public void setAttachmentIds(String sessionId, long mailingId, long[] attachmentIds)
	{
		set(sessionId, mailingId, "attachmentIds", attachmentIds);
	}

	public long[] getAttachmentIds(String sessionId, long mailingId)
	{
		return (long[]) get(sessionId, mailingId, "attachmentIds");
	}

	public void setRecipientFilterId(String sessionId, long mailingId, long recipientFilterId)
	{
		setRecipientFilterIds(sessionId, mailingId, new long[] { recipientFilterId });
	}

	public void setRecipientFilterIds(String sessionId, long mailingId, long[] recipientFilterIds)
	{
		set(sessionId, mailingId, "filterIds", recipientFilterIds);
	}

	/** The first filter, 0 when none. */
	public long getRecipientFilterId(String sessionId, long mailingId)
	{
		long[] ids = getRecipientFilterIds(sessionId, mailingId);
		return ids.length == 0 ? 0 : ids[0];
	}

	public long[] getRecipientFilterIds(String sessionId, long mailingId)
	{
		return (long[]) get(sessionId, mailingId, "filterIds");
	}

	public void setDefaultRecipientFilterEnabled(String sessionId, long mailingId, boolean defaultRecipientFilterEnabled)
	{
		set(sessionId, mailingId, "defaultFilter", defaultRecipientFilterEnabled);
	}

	public boolean isDefaultRecipientFilterEnabled(String sessionId, long mailingId)
	{
		return (Boolean) get(sessionId, mailingId, "defaultFilter");
	}

	public void setOpenTrackingEnabled(String sessionId, long mailingId, boolean openTrackingEnabled)
	{
		set(sessionId, mailingId, "openTracking", openTrackingEnabled);
	}

	public boolean isOpenTrackingEnabled(String sessionId, long mailingId)
	{
		return (Boolean) get(sessionId, mailingId, "openTracking");
	}

	@SuppressWarnings("unchecked")
	public void setClickTrackingEnabled(String sessionId, long mailingId, String selector, boolean clickTrackingEnabled)
	{
		((Map<String, Boolean>) get(sessionId, mailingId, "clickTracking")).put(selector, clickTrackingEnabled);
	}

	@SuppressWarnings("unchecked")
	public boolean isClickTrackingEnabled(String sessionId, long mailingId, String selector)
	{
		return Boolean.TRUE.equals(((Map<String, Boolean>) get(sessionId, mailingId, "clickTracking")).get(selector));
	}

	public void setName(String sessionId, long mailingId, String name)
	{
		set(sessionId, mailingId, "name", name);
	}

	public String getName(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "name");
	}

	public void setDescription(String sessionId, long mailingId, String description)
	{
		set(sessionId, mailingId, "description", description);
	}

	public String getDescription(String sessionId, long mailingId)
	{
		return (String) get(sessionId, mailingId, "description");
	}

	public long[] getRecipientListIds(String sessionId, long mailingId)
	{
		return (long[]) get(sessionId, mailingId, "listIds");
	}

	public void setRecipientListIds(String sessionId, long mailingId, long[] recipientListIds)
	{
		set(sessionId, mailingId, "listIds", recipientListIds);
	}

	public float getMaxRecipients(String sessionId, long mailingId)
	{
		return (Float) get(sessionId, mailingId, "maxRecipients");
	}

	public boolean isMaxRecipientsRandomOrder(String sessionId, long mailingId)
	{
		return (Boolean) get(sessionId, mailingId, "maxRandom");
	}

	public void setMaxRecipients(String sessionId, long mailingId, int maxRecipients, boolean randomOrder)
	{
		setMaxRecipientsPercentage(sessionId, mailingId, maxRecipients, randomOrder);
		set(sessionId, mailingId, "maxPercentage", false);
	}

	public void setMaxRecipientsPercentage(String sessionId, long mailingId, float maxPercentage, boolean randomOrder)
	{
		set(sessionId, mailingId, "maxRecipients", maxPercentage);
		set(sessionId, mailingId, "maxPercentage", true);
		set(sessionId, mailingId, "maxRandom", randomOrder);
	}

	public boolean isMaxRecipientsPercentage(String sessionId, long mailingId)
	{
		return (Boolean) get(sessionId, mailingId, "maxPercentage");
	}

	public int getMaxMailsPerHour(String sessionId, long mailingId)
	{
		return (Integer) get(sessionId, mailingId, "maxMailsPerHour");
	}

	public void setMaxMailsPerHour(String sessionId, long mailingId, int maxMailsPerHour)
	{
		set(sessionId, mailingId, "maxMailsPerHour", maxMailsPerHour);
	}

	/** The recipients on the mailing's lists. */
	public int getOverallRecipientCount(String sessionId, long mailingId)
	{
		return recipients(sessionId, mailingId).size();
	}

	public int getSentRecipientCount(String sessionId, long mailingId)
	{
		Store.get(sessionId, "mailing", mailingId);
		return Store.mails(mailingId).size();
	}

	/** The mailing's bounced mails. */
	public int getFailedRecipientCount(String sessionId, long mailingId)
	{
		Store.get(sessionId, "mailing", mailingId);
		return Store.responses(mailingId).size();
	}

	/** Those that would get SPOOL_OK, up to the max recipients. */
	public int getPredictedRecipientCount(String sessionId, long mailingId)
	{
		Map<String, Object> mailing = Store.get(sessionId, "mailing", mailingId);
		int predicted = 0;
		for (Object[] recipient : recipients(sessionId, mailingId))
			if (spool(sessionId, mailing, (Long) recipient[0], (String) recipient[1]) == MailingWebservice.SPOOL_OK)
				predicted++;
		return Math.min(predicted, maxRecipients(sessionId, mailingId));
	}

	/**
	 * A date not in the future (or null) sends to every recipient of the mailing's lists, up to the
	 * max recipients; a future date only schedules.
	 */
	public void start(String sessionId, long mailingId, Date scheduleDate)
	{
		Map<String, Object> mailing = Store.get(sessionId, "mailing", mailingId);
		Date now = new Date();
		mailing.put("scheduleDate", scheduleDate == null ? now : scheduleDate);
		mailing.put("status", MailingWebservice.MAILINGSTATUS_SENDING);
		if (scheduleDate != null && scheduleDate.after(now))
			return;
		mailing.put("sendingStarted", now);
		int left = maxRecipients(sessionId, mailingId);
		for (Object[] recipient : recipients(sessionId, mailingId))
			if (left > 0 && send(sessionId, mailingId, (Long) recipient[0], (String) recipient[1], false, null) == MailingWebservice.SPOOL_OK)
				left--;
		mailing.put("sendingFinished", new Date());
		mailing.put("status", MailingWebservice.MAILINGSTATUS_DONE);
	}

	public void pause(String sessionId, long mailingId)
	{
		set(sessionId, mailingId, "status", MailingWebservice.MAILINGSTATUS_PAUSED);
	}

	public void resume(String sessionId, long mailingId)
	{
		set(sessionId, mailingId, "status", MailingWebservice.MAILINGSTATUS_SENDING);
	}

	public void cancel(String sessionId, long mailingId)
	{
		set(sessionId, mailingId, "status", MailingWebservice.MAILINGSTATUS_CANCELED);
	}

	public void restart(String sessionId, long mailingId)
	{
		start(sessionId, mailingId, null);
	}

	public Date getSendingStartedDate(String sessionId, long mailingId)
	{
		return (Date) get(sessionId, mailingId, "sendingStarted");
	}

	public Date getSendingFinishedDate(String sessionId, long mailingId)
	{
		return (Date) get(sessionId, mailingId, "sendingFinished");
	}

	public void remove(String sessionId, long mailingId)
	{
		Store.get(sessionId, "mailing", mailingId);
		Store.table(sessionId, "mailing").remove(mailingId);
	}

	public int sendMail(String sessionId, long mailingId, long recipientListId, String recipientId)
	{
		return send(sessionId, mailingId, recipientListId, recipientId, false, null);
	}

	public int[] sendMails(String sessionId, long mailingId, long recipientListId, String[] recipientIds)
	{
		int[] codes = new int[recipientIds.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = sendMail(sessionId, mailingId, recipientListId, recipientIds[i]);
		return codes;
	}

	public int sendTestMail(String sessionId, long mailingId, long recipientListId, String recipientId)
	{
		return send(sessionId, mailingId, recipientListId, recipientId, true, null);
	}

	public int sendTestMail2(String sessionId, long mailingId, String mailingContent, long recipientListId,
		String recipientId)
	{
		return send(sessionId, mailingId, recipientListId, recipientId, true, mailingContent);
	}

	public int[] sendTestMails(String sessionId, long mailingId, long recipientListId, String[] recipientIds)
	{
		int[] codes = new int[recipientIds.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = sendTestMail(sessionId, mailingId, recipientListId, recipientIds[i]);
		return codes;
	}

	public int[] sendTestMailToAll(String sessionId, long mailingId, long recipientListId)
	{
		return sendTestMails(sessionId, mailingId, recipientListId,
			Store.recipients(sessionId, recipientListId).keySet().toArray(new String[0]));
	}

	/** The status and mail id of the newest mail of the mailing to that email on that list; empty when none. */
	public String[] getSendingStatus(String sessionId, long mailingId, long recipientListId, String email)
	{
		Store.get(sessionId, "mailing", mailingId);
		String[] status = new String[0];
		for (Store.Mail mail : Store.mails.values())
			if (mail.mailingId == mailingId && mail.listId == recipientListId && mail.email.equals(email))
				status = new String[] { mail.status, mail.id };
		return status;
	}

	public String[][] getDataSet(String sessionId, String type)
	{
		return Store.dataSet(mailings(sessionId, null, type), COLUMNS);
	}

	public String[] getColumnNames(String sessionId, String type)
	{
		Store.session(sessionId);
		return COLUMNS;
	}

	public String[] getDataSetFlat(String sessionId, String type)
	{
		return Store.flat(getDataSet(sessionId, type));
	}

	private static Object get(String sessionId, long mailingId, String field)
	{
		return Store.get(sessionId, "mailing", mailingId).get(field);
	}

	private static void set(String sessionId, long mailingId, String field, Object value)
	{
		Store.get(sessionId, "mailing", mailingId).put(field, value);
	}

	private static List<Map<String, Object>> mailings(String sessionId, String status, String type)
	{
		List<Map<String, Object>> mailings = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> mailing : Store.table(sessionId, "mailing").values())
			if ((status == null || status.equals(mailing.get("status"))) && (type == null || type.equals(mailing.get("type"))))
				mailings.add(mailing);
		return mailings;
	}

	/** Every recipient on the mailing's lists as {list id, recipient id}. */
	private static List<Object[]> recipients(String sessionId, long mailingId)
	{
		List<Object[]> recipients = new ArrayList<Object[]>();
		for (long listId : (long[]) get(sessionId, mailingId, "listIds"))
			if (Store.table(sessionId, "list").containsKey(listId))
				for (String recipientId : Store.recipients(sessionId, listId).keySet())
					recipients.add(new Object[] { listId, recipientId });
		return recipients;
	}

	/** The max recipients as a count; none set means no limit. */
	private static int maxRecipients(String sessionId, long mailingId)
	{
		float max = (Float) get(sessionId, mailingId, "maxRecipients");
		if (max <= 0)
			return Integer.MAX_VALUE;
		return (Boolean) get(sessionId, mailingId, "maxPercentage")
			? (int) (max * recipients(sessionId, mailingId).size() / 100) : (int) max;
	}

	/** The spool code that a send to this recipient of the list gets. */
	private static int spool(String sessionId, Map<String, Object> mailing, long recipientListId, String recipientId)
	{
		if (!Store.table(sessionId, "list").containsKey(recipientListId))
			return MailingWebservice.SPOOL_INVALIDRECIPIENTLIST;
		Store.Recipient recipient = Store.recipients(sessionId, recipientListId).get(recipientId);
		if (recipient == null)
			return MailingWebservice.SPOOL_RECIPIENTNOTFOUND;
		if (Store.blacklisted(recipient.email))
			return MailingWebservice.SPOOL_BLACKLISTED;
		if (Store.unsubscribed(recipientListId, recipient.email))
			return MailingWebservice.SPOOL_UNSUBSCRIBED;
		for (long filterId : (long[]) mailing.get("filterIds"))
			if (!Store.matches(sessionId, filterId, recipient))
				return MailingWebservice.SPOOL_FILTERED;
		if (Store.bounceCounter(ResponseWebservice.CATEGORY_HARDBOUNCE, recipient.email) >= RpcResponse.HARDBOUNCE_THRESHOLD)
			return MailingWebservice.SPOOL_BOUNCEOVERLOWED;
		return MailingWebservice.SPOOL_OK;
	}

	/** Records a mail when the spool code is SPOOL_OK; an address that is not local@domain.tld bounces at once. */
	static int send(String sessionId, long mailingId, long recipientListId, String recipientId, boolean test, String content)
	{
		int code = spool(sessionId, Store.get(sessionId, "mailing", mailingId), recipientListId, recipientId);
		if (code != MailingWebservice.SPOOL_OK)
			return code;
		Store.Recipient recipient = Store.recipients(sessionId, recipientListId).get(recipientId);
		Store.Mail mail = new Store.Mail();
		mail.id = String.valueOf(Store.nextId());
		mail.mailingId = mailingId;
		mail.listId = recipientListId;
		mail.recipientId = recipientId;
		mail.email = recipient.email;
		mail.mandatorId = recipient.mandatorId;
		mail.test = test;
		mail.content = content;
		mail.status = MailingWebservice.SENDINGSTATUS_SENT;
		if (!ADDRESS.matcher(recipient.email).matches()) {
			mail.status = MailingWebservice.SENDINGSTATUS_ERROR;
			Map<String, Integer> counters = Store.bounceCounters.get(ResponseWebservice.CATEGORY_HARDBOUNCE);
			if (counters == null)
				Store.bounceCounters.put(ResponseWebservice.CATEGORY_HARDBOUNCE, counters = new HashMap<String, Integer>());
			counters.put(recipient.email, Store.bounceCounter(ResponseWebservice.CATEGORY_HARDBOUNCE, recipient.email) + 1);
		}
		Store.mails.put(mail.id, mail);
		return code;
	}
}
