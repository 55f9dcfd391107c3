/*
 * Declares the full mailing lifecycle. create returns a long mailing id, and nearly every other
 * method takes that id to read or change sender, reply-to, MIME type, charset, subject, headers,
 * content, attachments, recipient lists, filters, tracking and throttling. Sending is controlled
 * by start, pause, resume, cancel and restart, and by single, batch and test sends that return int
 * results. The constants name mailing types, MIME types, mailing statuses, spool results and
 * sending statuses as plain strings or ints, matching the string type and status parameters.
 */
package garrivex.api.soap11;

import java.util.Date;

public interface MailingWebservice extends Soap11Webservice {

	// mailing types
	public final static String MAILINGTYPE_REGULAR = "regular";

	public final static String MAILINGTYPE_EVENT = "event";

	public final static String MAILINGTYPE_CONFIRMATION = "confirmation";

	public final static String MAILINGTYPE_TEMPLATE = "template";

	public final static String MAILINGTYPE_SPLIT = "split";

	public final static String MAILINGTYPE_CAMPAIGN = "campaign";

	// mime types
	public final static String MIMETYPE_TEXT = "text/plain";

	public final static String MIMETYPE_HTML = "text/html";

	public final static String MIMETYPE_MULTIPART = "multipart/alternative";

	public final static String MIMETYPE_FAX = "text/optivofax";

	public final static String MIMETYPE_SMS = "text/optivosms";

	// mailing stati
	public final static String MAILINGSTATUS_NEW = "NEW";

	public final static String MAILINGSTATUS_SENDING = "SENDING";

	public final static String MAILINGSTATUS_DONE = "DONE";

	public final static String MAILINGSTATUS_CANCELED = "CANCELED";

	public final static String MAILINGSTATUS_PAUSED = "PAUSED";

	public final static String MAILINGSTATUS_ACTIVATION_REQUIRED = "ACTIVATION_REQUIRED";

	public final static String MAILINGSTATUS_INVALID = "INVALID";

	// mail sending stati
	public final static int SPOOL_OK = 0;

	/**
	 * The spool codes are consecutive ints from 0 to 6, and SPOOL_OK is the only one at zero. A
	 * comparison against zero therefore separates it from the six other outcomes.
	 */
	public final static int SPOOL_BLACKLISTED = 1;

	public final static int SPOOL_UNSUBSCRIBED = 2;

	public final static int SPOOL_RECIPIENTNOTFOUND = 3;

	public final static int SPOOL_INVALIDRECIPIENTLIST = 4;

	public final static int SPOOL_FILTERED = 5;

	public final static int SPOOL_BOUNCEOVERLOWED = 6;

	/**
	 * The sending statuses are strings, unlike the int spool codes, and getSendingStatus returns
	 * its answer as a String array.
	 */
	public final static String SENDINGSTATUS_QUEUED = "QUEUED";

	public final static String SENDINGSTATUS_SENT = "SENT";

	public final static String SENDINGSTATUS_ERROR = "ERROR";

	/**
	 * type is a plain string, as are the MAILINGTYPE constants. getIdsInStatus adds a status
	 * string, the same type as the MAILINGSTATUS constants.
	 */
	long[] getIds(String sessionId, String type) throws WebserviceException;

	long[] getIdsInStatus(String sessionId, String status, String type)
			throws WebserviceException;

	int getCount(String sessionId, String type) throws WebserviceException;

	String getStatus(String sessionId, long mailingId)
			throws WebserviceException;

	Date getScheduleDate(String sessionId, long mailingId)
			throws WebserviceException;

	Date getCreatedDate(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Takes the type and mimeType as strings, the recipient lists as a long array, and the sender
	 * as a single from string.
	 */
	long create(String sessionId, String name, String type, String description,
			long[] recipientListIds, String subject, String mimeType, String from)
			throws WebserviceException;

	/**
	 * Setting the sender takes a separate name and email. On the read side, getFromName and
	 * getFromEmailPrefix return a name and an email prefix rather than the full address passed in
	 * here.
	 */
	void setFrom(String sessionId, long mailingId, String name, String email)
			throws WebserviceException;
	
	String getFromName(String sessionId, long mailingId)
			throws WebserviceException;

	String getFromEmailPrefix(String sessionId, long mailingId) 
			throws WebserviceException;

	void setReplyToName(String sessionId, long mailingId, String name)
			throws WebserviceException;

	void setReplyToAddress(String sessionId, long mailingId, String address)
			throws WebserviceException;

	void setMimeType(String sessionId, long mailingId, String mimeType)
			throws WebserviceException;

	String getMimeType(String sessionId, long mailingId)
			throws WebserviceException;

	void setCharset(String sessionId, long mailingId, String charset)
			throws WebserviceException;

	String getCharset(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Returns a long, the same type as the mailing ids the other methods take.
	 */
	long copy(String sessionId, long mailingId) throws WebserviceException;

	void setProperty(String sessionId, long mailingId, String name, String value) 
			throws WebserviceException;

	/**
	 * Encoding and decoding both take content text with a charset and return the converted text as
	 * a String. This is the same content-and-charset pairing used by setContent and getContent.
	 */
	String encodeTrackingLinks(String sessionId, long mailingId, String content, String charset) 
		throws WebserviceException;	
	
	String decodeTrackingLinks(String sessionId, long mailingId, String content, String charset) 
		throws WebserviceException;

	String getProperty(String sessionId, long mailingId, String name)
			throws WebserviceException;
	
	void setSubject(String sessionId, long mailingId, String subject)
			throws WebserviceException;

	String getSubject(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Each call sets one value for a header name, while getHeader returns a String array for a
	 * name.
	 */
	void setHeader(String sessionId, long mailingId, String headerName,
			String headerValue) throws WebserviceException;

	String[] getHeader(String sessionId, long mailingId, String headerName)
			throws WebserviceException;

	void setVerpEnabled(String sessionId, long mailingId, boolean verpEnabled)
			throws WebserviceException;

	boolean isVerpEnabled(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * validateContent takes the same parameters as setContent and returns a String instead of
	 * void.
	 */
	void setContent(String sessionId, long mailingId, String content,
			String charset) throws WebserviceException;

	String validateContent(String sessionId, long mailingId, String content,
			String charset) throws WebserviceException;

	String getContent(String sessionId, long mailingId, String charset)
			throws WebserviceException;

	/**
	 * Attachment ids are long values, the type AttachmentWebservice.create returns.
	 */
	void setAttachmentIds(String sessionId, long mailingId,
			long[] attachmentIds) throws WebserviceException;

	long[] getAttachmentIds(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Recipient filters can be set and read either as a single long id or as a long array; both
	 * forms are declared side by side.
	 */
	void setRecipientFilterId(String sessionId, long mailingId,
			long recipientFilterId) throws WebserviceException;

	void setRecipientFilterIds(String sessionId, long mailingId,
			long[] recipientFilterIds) throws WebserviceException;

	long getRecipientFilterId(String sessionId, long mailingId)
			throws WebserviceException;

	long[] getRecipientFilterIds(String sessionId, long mailingId)
			throws WebserviceException;

	void setDefaultRecipientFilterEnabled(String sessionId, long mailingId,
			boolean defaultRecipientFilterEnabled) throws WebserviceException;

	boolean isDefaultRecipientFilterEnabled(String sessionId, long mailingId)
			throws WebserviceException;

	void setOpenTrackingEnabled(String sessionId, long mailingId,
			boolean openTrackingEnabled) throws WebserviceException;

	boolean isOpenTrackingEnabled(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Click tracking is set and queried per selector string, whereas open tracking takes no
	 * selector.
	 */
	void setClickTrackingEnabled(String sessionId, long mailingId, String selector,
			boolean clickTrackingEnabled) throws WebserviceException;

	boolean isClickTrackingEnabled(String sessionId, long mailingId, String selector)
			throws WebserviceException;

	void setName(String sessionId, long mailingId, String name)
			throws WebserviceException;

	String getName(String sessionId, long mailingId)
			throws WebserviceException;

	void setDescription(String sessionId, long mailingId, String description)
			throws WebserviceException;

	String getDescription(String sessionId, long mailingId)
			throws WebserviceException;

	long[] getRecipientListIds(String sessionId, long mailingId)
			throws WebserviceException;

	void setRecipientListIds(String sessionId, long mailingId,
			long[] recipientListIds) throws WebserviceException;

	/**
	 * The getter returns a float. That type can hold both the int count passed to setMaxRecipients
	 * and the float percentage passed to setMaxRecipientsPercentage, and isMaxRecipientsPercentage
	 * is the accompanying query.
	 */
	float getMaxRecipients(String sessionId, long mailingId)
			throws WebserviceException;

	boolean isMaxRecipientsRandomOrder(String sessionId, long mailingId)
			throws WebserviceException;

	void setMaxRecipients(String sessionId, long mailingId, int maxRecipients,
			boolean randomOrder) throws WebserviceException;

	void setMaxRecipientsPercentage(String sessionId, long mailingId,
			float maxPercentage, boolean randomOrder) throws WebserviceException;

	boolean isMaxRecipientsPercentage(String sessionId, long mailingId)
			throws WebserviceException;

	int getMaxMailsPerHour(String sessionId, long mailingId)
			throws WebserviceException;

	void setMaxMailsPerHour(String sessionId, long mailingId, int maxMailsPerHour)
			throws WebserviceException;

	/**
	 * The overall, sent and failed counts have the same signatures as in
	 * MailingReportingWebservice. The predicted count is declared only here.
	 */
	int getOverallRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getSentRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getFailedRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getPredictedRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Start takes a java.util.Date as the schedule date, and getScheduleDate reads back a Date.
	 */
	void start(String sessionId, long mailingId, Date scheduleDate)
			throws WebserviceException;

	/**
	 * Pause, resume, cancel and restart take only the session and the mailing id.
	 */
	void pause(String sessionId, long mailingId) throws WebserviceException;

	void resume(String sessionId, long mailingId) throws WebserviceException;

	void cancel(String sessionId, long mailingId) throws WebserviceException;

	void restart(String sessionId, long mailingId) throws WebserviceException;

	Date getSendingStartedDate(String sessionId, long mailingId)
			throws WebserviceException;

	Date getSendingFinishedDate(String sessionId, long mailingId)
			throws WebserviceException;

	void remove(String sessionId, long mailingId) throws WebserviceException;

	/**
	 * The single send takes one String recipient id and returns an int, while sendMails takes a
	 * String array and returns an int array.
	 */
	int sendMail(String sessionId, long mailingId, long recipientListId,
			String recipientId) throws WebserviceException;

	int[] sendMails(String sessionId, long mailingId, long recipientListId,
			String[] recipientIds) throws WebserviceException;

	/**
	 * sendTestMail2 differs from sendTestMail only by an extra mailingContent string placed before
	 * the recipient list id.
	 */
	int sendTestMail(String sessionId, long mailingId, long recipientListId,
			String recipientId) throws WebserviceException;
	
	/**
	 * Send a test mail to the specified recipient.
	 */
	int sendTestMail2(String sessionId, long mailingId, String mailingContent,
			long recipientListId, String recipientId)
			throws WebserviceException;

	int[] sendTestMails(String sessionId, long mailingId, long recipientListId,
			String[] recipientIds) throws WebserviceException;

	/**
	 * Takes no recipient ids, only the recipient list, and returns an int array.
	 */
	int[] sendTestMailToAll(String sessionId, long mailingId, long recipientListId)
			throws WebserviceException;

	/**
	 * The recipient id here is a long plus an email string, whereas the send methods take
	 * recipient ids as String.
	 */
	String[] getSendingStatus(String sessionId, long mailingId,
			long recipientId, String email) throws WebserviceException;

	/**
	 * Unlike the other services' table methods, these take a type string as well as the session
	 * id.
	 */
	String[][] getDataSet(String sessionId, String type)
			throws WebserviceException;

	String[] getColumnNames(String sessionId, String type)
			throws WebserviceException;

	String[] getDataSetFlat(String sessionId, String type)
			throws WebserviceException;
}
