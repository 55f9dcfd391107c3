/*
 * Gives remote control over mailings: creating, copying and removing them, reading and writing
 * their settings, content, tracking flags, recipient lists and limits, driving sending, and
 * sending live or test mails. Every method passes the operation name, the expected result class
 * and its arguments in order to the inherited rpcCall. Value-returning methods cast the result,
 * and boxed Integer, Long, Float and Boolean values and their arrays go through the inherited
 * convert overloads to yield primitives. Setters and actions pass null as the result class and
 * ignore the return. Nothing here enforces an order of calls; each method depends only on the
 * arguments it is given.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.MailingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

import java.util.Date;

/**
 * RPC-based MailingWebservice implementation.
 *
 * Performs RPC-based webservice calls to the Garrivex application.
 */
public class RpcMailingWebserviceImpl extends AbstractRpcWebservice implements MailingWebservice {

  /**
   * The endpoint and service name are handed to the superclass once, and every later rpcCall goes
   * to that service.
   */
  public RpcMailingWebserviceImpl(String baseEndPoint, String serviceName) {
    super(baseEndPoint, serviceName);
  }

  /**
   * type is passed on as a plain string. The Long[] cast selects
   * the array overload of convert, which yields long[].
   */
  public long[] getIds(String sessionKey, String type)
          throws WebserviceException {
    return convert((Long[]) rpcCall("getIds", Long[].class, sessionKey, type));
  }

  /**
   * This is a void action, so the result class is null and whatever rpcCall returns is discarded;
   * failures can only surface as a thrown WebserviceException or an unchecked exception.
   */
  public void cancel(String sessionKey, long mailingId) throws WebserviceException {
    rpcCall("cancel", null, sessionKey, mailingId);
  }

  public int getCount(String sessionKey, String type)
          throws WebserviceException {
    // The count is keyed by the same type string as getIds, and the Integer cast selects the
    // scalar convert overload that yields int.
    return convert((Integer) rpcCall("getCount", Integer.class, sessionKey, type));
  }

  /**
   * setSubject and getSubject form a pair: the setter sends the new value after mailingId, and the
   * getter reads it back as a String.
   */
  public void setSubject(String sessionKey, long mailingId, String subject)
          throws WebserviceException {
    rpcCall("setSubject", null, sessionKey, mailingId, subject);
  }

  public String getSubject(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getSubject", String.class, sessionKey, mailingId);
  }

  public String getDescription(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getDescription", String.class, sessionKey, mailingId);
  }

  public void setDescription(String sessionKey, long mailingId, String description)
          throws WebserviceException {
    rpcCall("setDescription", null, sessionKey, mailingId, description);
  }

  public String getStatus(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getStatus", String.class, sessionKey, mailingId);
  }

  /**
   * Two strings are sent in the order fromName, then fromEmailPrefix, and both are String, so
   * swapping them compiles but stores each in the other field. getFromName and getFromEmailPrefix
   * read them back separately.
   */
  public void setFrom(String sessionKey, long mailingId, String fromName, String fromEmailPrefix)
          throws WebserviceException {
    rpcCall("setFrom", null, sessionKey, mailingId, fromName, fromEmailPrefix);
  }

  /**
   * The header value comes back as a String[], while setHeader sends a single String for the same
   * headerName.
   */
  public String[] getHeader(String sessionKey, long mailingId, String headerName)
          throws WebserviceException {
    return (String[]) rpcCall("getHeader", String[].class, sessionKey, mailingId, headerName);
  }

  public void setHeader(String sessionKey, long mailingId, String headerName, String value)
          throws WebserviceException {
    rpcCall("setHeader", null, sessionKey, mailingId, headerName, value);
  }

  /**
   * content and charset are both String, so their order matters; getContent reads content back
   * with a charset as its only extra argument.
   */
  public void setContent(String sessionKey, long mailingId, String content, String charset)
          throws WebserviceException {
    rpcCall("setContent", null, sessionKey, mailingId, content, charset);
  }

  public String getMimeType(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getMimeType", String.class, sessionKey, mailingId);
  }

  public void setMimeType(String sessionKey, long mailingId, String mimeType)
          throws WebserviceException {
    rpcCall("setMimeType", null, sessionKey, mailingId, mimeType);
  }

  /**
   * The two-dimensional String[][] result is cast and returned without conversion; getDataSetFlat
   * below returns a one-dimensional String[] for the same type argument.
   */
  public String[][] getDataSet(String sessionKey, String type)
          throws WebserviceException {
    return (String[][]) rpcCall("getDataSet", String[][].class, sessionKey, type);
  }

  /**
   * This call takes the same type as getDataSet after the session key.
   */
  public String[] getColumnNames(String sessionKey, String type) throws WebserviceException {
    return (String[]) rpcCall("getColumnNames", String[].class, sessionKey, type);
  }

  public String[] getDataSetFlat(String sessionKey, String type)
          throws WebserviceException {
    return (String[]) rpcCall("getDataSetFlat", String[].class, sessionKey, type);
  }

  /**
   * status precedes type, and both are String, so swapping them still compiles.
   */
  public long[] getIdsInStatus(String sessionKey, String status, String type)
          throws WebserviceException {
    return convert((Long[]) rpcCall("getIdsInStatus", Long[].class, sessionKey, status, type));
  }

  /**
   * The Date result is cast directly with no convert step, so a null from rpcCall comes back as
   * null.
   */
  public Date getScheduleDate(String sessionKey, long mailingId) throws WebserviceException {
    return (Date)rpcCall("getScheduleDate", Date.class, sessionKey, mailingId);
  }

  public Date getCreatedDate(String sessionKey, long mailingId) throws WebserviceException {
    return (Date)rpcCall("getCreatedDate", Date.class, sessionKey, mailingId);
  }

  public String getFromName(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getFromName", String.class, sessionKey, mailingId);
  }

  public String getFromEmailPrefix(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getFromEmailPrefix", String.class, sessionKey, mailingId);
  }

  public void setReplyToName(String sessionKey, long mailingId, String replyToName)
          throws WebserviceException {
    rpcCall("setReplyToName", null, sessionKey, mailingId, replyToName);
  }

  public void setReplyToAddress(String sessionKey, long mailingId, String replyToAddress)
          throws WebserviceException {
    rpcCall("setReplyToAddress", null, sessionKey, mailingId, replyToAddress);
  }

  public void setCharset(String sessionKey, long mailingId, String charset)
          throws WebserviceException {
    rpcCall("setCharset", null, sessionKey, mailingId, charset);
  }

  public String getCharset(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getCharset", String.class, sessionKey, mailingId);
  }

  /**
   * encodeTrackingLinks and decodeTrackingLinks take the same four arguments in the same order and
   * differ only in the operation name sent.
   */
  public String encodeTrackingLinks(String sessionKey, long mailingId, String content, String charset) throws WebserviceException {
    return (String)rpcCall("encodeTrackingLinks", String.class, sessionKey, mailingId, content, charset);
  }

  public String decodeTrackingLinks(String sessionKey, long mailingId, String content, String charset) throws WebserviceException {
    return (String)rpcCall("decodeTrackingLinks", String.class, sessionKey, mailingId, content, charset);
  }

  public void setVerpEnabled(String sessionKey, long mailingId, boolean verpEnabled)
          throws WebserviceException {
    rpcCall("setVerpEnabled", null, sessionKey, mailingId, verpEnabled);
  }

  /**
   * The Boolean cast selects the convert overload that yields boolean; the same pattern covers
   * every is... query below.
   */
  public boolean isVerpEnabled(String sessionKey, long mailingId) throws WebserviceException {
    return convert((Boolean) rpcCall("isVerpEnabled", Boolean.class, sessionKey, mailingId));
  }

  /**
   * The content is sent along with its charset, and the result is a String that is returned as is.
   */
  public String validateContent(String sessionKey, long mailingId, String content, String charset)
          throws WebserviceException {
    return (String)rpcCall("validateContent", String.class, sessionKey, mailingId, content, charset);
  }

  /**
   * attachmentIds is sent as one long[] argument, while getAttachmentIds reads back a Long[] that
   * convert turns into long[].
   */
  public void setAttachmentIds(String sessionKey, long mailingId, long[] attachmentIds)
          throws WebserviceException {
    rpcCall("setAttachmentIds", null, sessionKey, mailingId, attachmentIds);
  }

  public long[] getAttachmentIds(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Long[]) rpcCall("getAttachmentIds", Long[].class, sessionKey, mailingId));
  }

  /**
   * There are single-id and array forms of the recipient filter setter, each sending a different
   * operation name; getRecipientFilterId and getRecipientFilterIds read back a Long and a Long[]
   * respectively.
   */
  public void setRecipientFilterId(String sessionKey, long mailingId, long recipientFilterId)
          throws WebserviceException {
    rpcCall("setRecipientFilterId", null, sessionKey, mailingId, recipientFilterId);
  }

  public void setRecipientFilterIds(String sessionKey, long mailingId, long[] recipientFilterIds)
          throws WebserviceException {
    rpcCall("setRecipientFilterIds", null, sessionKey, mailingId, recipientFilterIds);
  }

  public long getRecipientFilterId(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Long) rpcCall("getRecipientFilterId", Long.class, sessionKey, mailingId));
  }

  public long[] getRecipientFilterIds(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Long[]) rpcCall("getRecipientFilterIds", Long[].class, sessionKey, mailingId));
  }

  public void setDefaultRecipientFilterEnabled(String sessionKey, long mailingId,
          boolean defaultRecipientFilterEnabled) throws WebserviceException {
    rpcCall("setDefaultRecipientFilterEnabled", null, sessionKey, mailingId, defaultRecipientFilterEnabled);
  }

  public boolean isDefaultRecipientFilterEnabled(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Boolean) rpcCall("isDefaultRecipientFilterEnabled", Boolean.class, sessionKey, mailingId));
  }

  public void setOpenTrackingEnabled(String sessionKey, long mailingId, boolean openTrackingEnabled)
          throws WebserviceException {
    rpcCall("setOpenTrackingEnabled", null, sessionKey, mailingId, openTrackingEnabled);
  }

  public boolean isOpenTrackingEnabled(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Boolean) rpcCall("isOpenTrackingEnabled", Boolean.class, sessionKey, mailingId));
  }

  /**
   * linkURL sits between mailingId and the flag, so click tracking is set per link;
   * isClickTrackingEnabled needs the same linkURL to query it.
   */
  public void setClickTrackingEnabled(String sessionKey, long mailingId, String linkURL,
          boolean clickTrackingEnabled) throws WebserviceException {
    rpcCall("setClickTrackingEnabled", null, sessionKey, mailingId, linkURL, clickTrackingEnabled);
  }

  public boolean isClickTrackingEnabled(String sessionKey, long mailingId, String linkURL)
          throws WebserviceException {
    return convert((Boolean) rpcCall("isClickTrackingEnabled", Boolean.class, sessionKey, mailingId, linkURL));
  }

  public long[] getRecipientListIds(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Long[]) rpcCall("getRecipientListIds", Long[].class, sessionKey, mailingId));
  }

  /**
   * listIds is sent as one long[] argument, the counterpart of the Long[] read by
   * getRecipientListIds.
   */
  public void setRecipientListIds(String sessionKey, long mailingId, long[] listIds)
          throws WebserviceException {
    rpcCall("setRecipientListIds", null, sessionKey, mailingId, listIds);
  }

  /**
   * The result is read as Float and converted to float, although setMaxRecipients sends an int;
   * isMaxRecipientsPercentage is the separate query for the percentage flag.
   */
  public float getMaxRecipients(String sessionKey, long mailingId) throws WebserviceException {
    return convert((Float) rpcCall("getMaxRecipients", Float.class, sessionKey, mailingId));
  }

  public boolean isMaxRecipientsRandomOrder(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Boolean) rpcCall("isMaxRecipientsRandomOrder", Boolean.class, sessionKey, mailingId));
  }

  /**
   * The limit is sent as an int, with randomOrder after it; setMaxRecipientsPercentage below sends
   * a float in the same position under a different operation name.
   */
  public void setMaxRecipients(String sessionKey, long mailingId, int maxRecipients, boolean randomOrder)
          throws WebserviceException {
    rpcCall("setMaxRecipients", null, sessionKey, mailingId, maxRecipients, randomOrder);
  }

  public void setMaxRecipientsPercentage(String sessionKey, long mailingId, float maxRecipientsPercentage,
          boolean randomOrder) throws WebserviceException {
    rpcCall("setMaxRecipientsPercentage", null, sessionKey, mailingId, maxRecipientsPercentage, randomOrder);
  }

  public boolean isMaxRecipientsPercentage(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Boolean) rpcCall("isMaxRecipientsPercentage", Boolean.class, sessionKey, mailingId));
  }

  /**
   * getMaxMailsPerHour and setMaxMailsPerHour pair an Integer result with an int argument.
   */
  public int getMaxMailsPerHour(String sessionKey, long mailingId) throws WebserviceException {
    return convert((Integer) rpcCall("getMaxMailsPerHour", Integer.class, sessionKey, mailingId));
  }

  public void setMaxMailsPerHour(String sessionKey, long mailingId, int maxMailsPerHour)
          throws WebserviceException {
    rpcCall("setMaxMailsPerHour", null, sessionKey, mailingId, maxMailsPerHour);
  }

  /**
   * The next three recipient counts send the same operation names and arguments as their
   * counterparts in the reporting service, but they go to whichever service this instance was
   * built for.
   */
  @Override
  public int getOverallRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getOverallRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getSentRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getSentRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getFailedRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getFailedRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getPredictedRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getPredictedRecipientCount", Integer.class, sessionKey, mailingId));
  }

  /**
   * pause, restart and resume are all void actions that take only sessionKey and mailingId and
   * differ only in the operation name.
   */
  @Override
  public void pause(String sessionKey, long mailingId) throws WebserviceException {
    rpcCall("pause", null, sessionKey, mailingId);
  }

  @Override
  public void restart(String sessionKey, long mailingId) throws WebserviceException {
    rpcCall("restart", null, sessionKey, mailingId);
  }

  /**
   * Both sending dates are returned as cast Date values without conversion.
   */
  @Override
  public Date getSendingStartedDate(String sessionKey, long mailingId)
          throws WebserviceException {
    return (Date) rpcCall("getSendingStartedDate", Date.class, sessionKey, mailingId);
  }

  @Override
  public Date getSendingFinishedDate(String sessionKey, long mailingId)
          throws WebserviceException {
    return (Date) rpcCall("getSendingFinishedDate", Date.class, sessionKey, mailingId);
  }

  @Override
  public int sendMail(String sessionKey, long mailingId, long recipientListId, String recipientId)
          throws WebserviceException {
    // recipientListId comes before recipientId. Swapping these would not compile, because their types
    // differ.
    return convert((Integer) rpcCall("sendMail", Integer.class, sessionKey, mailingId, recipientListId, recipientId));
  }

  @Override
  public int[] sendMails(String sessionKey, long mailingId,
          long recipientListId, String[] recipientIds) throws WebserviceException {
    // recipientIds goes over as one array argument after recipientListId. The Integer[] result becomes
    // int[].
    return convert((Integer[]) rpcCall("sendMails", Integer[].class, sessionKey, mailingId, recipientListId,
            recipientIds));
  }

  /**
   * This has the same argument layout as sendMail, and only the operation name differs.
   */
  @Override
  public int sendTestMail(String sessionKey, long mailingId, long recipientListId, String recipientId)
          throws WebserviceException {
    return convert((Integer) rpcCall("sendTestMail", Integer.class, sessionKey, mailingId, recipientListId, recipientId));
  }

  @Override
  public int sendTestMail2(String sessionKey, long mailingId, String content, long recipientListId, String recipientId)
          throws WebserviceException {
    // Unlike sendTestMail, content sits between mailingId and recipientListId. Swapping it with
    // recipientId would still compile, because both are String.
    return convert((Integer) rpcCall("sendTestMail2", Integer.class, sessionKey, mailingId, content, recipientListId, recipientId));
  }

  /**
   * recipientIds is sent as one array after recipientListId, and the Integer[] result is converted
   * to int[], as in sendMails.
   */
  @Override
  public int[] sendTestMails(String sessionKey, long mailingId,
          long recipientListId, String[] recipientIds) throws WebserviceException {
    return convert((Integer[]) rpcCall("sendTestMails", Integer[].class, sessionKey, mailingId, recipientListId,
            recipientIds));
  }

  /**
   * No recipient ids are sent, only recipientListId, yet the result is still an Integer[]
   * converted to int[].
   */
  @Override
  public int[] sendTestMailToAll(String sessionKey, long mailingId,
          long recipientListId) throws WebserviceException {
    return convert((Integer[]) rpcCall("sendTestMailToAll", Integer[].class, sessionKey, mailingId,
            recipientListId));
  }

  /**
   * Here the recipient id is a long, unlike the String recipient ids of the send methods, and
   * email follows it as a separate String.
   */
  @Override
  public String[] getSendingStatus(String sessionKey, long mailingId,
          long recipientId, String email) throws WebserviceException {
    return (String[]) rpcCall("getSendingStatus", String[].class, sessionKey, mailingId, recipientId,
            email);
  }

  public void remove(String sessionKey, long mailingId) throws WebserviceException {
    rpcCall("remove", null, sessionKey, mailingId);
  }

  /**
   * name precedes value, and both are String, so swapping them compiles; getProperty reads the
   * value back by the same name.
   */
  public void setProperty(String sessionKey, long mailingId, String name, String value)
          throws WebserviceException {
    rpcCall("setProperty", null, sessionKey, mailingId, name, value);
  }

  public String getProperty(String sessionKey, long mailingId, String name)
          throws WebserviceException {
    return (String)rpcCall("getProperty", String.class, sessionKey, mailingId, name);
  }

  public String getName(String sessionKey, long mailingId) throws WebserviceException {
    return (String)rpcCall("getName", String.class, sessionKey, mailingId);
  }

  /**
   * scheduleDate is sent as a Date object as the third argument, and no result is read.
   */
  public void start(String sessionKey, long mailingId, Date scheduleDate) throws WebserviceException {
    rpcCall("start", null, sessionKey, mailingId, scheduleDate);
  }

  public long create(String sessionKey, String name, String type, String description, long[] recipientListIds,
          String subject, String mimeType, String from) throws WebserviceException {
    // All eight arguments are positional. name, type and description are all String, so mixing
    // up their order compiles but sends each value into the wrong field. The same holds for
    // subject, mimeType and from.
    return convert((Long) rpcCall("create", Long.class, sessionKey, name, type, description, recipientListIds,
            subject, mimeType, from));
  }

  public void resume(String sessionKey, long mailingId) throws WebserviceException {
    rpcCall("resume", null, sessionKey, mailingId);
  }

  public void setName(String sessionKey, long mailingId, String name) throws WebserviceException {
    rpcCall("setName", null, sessionKey, mailingId, name);
  }

  /**
   * The Long result goes through the scalar convert overload to yield long.
   */
  public long copy(String sessionKey, long mailingId) throws WebserviceException {
    return convert((Long) rpcCall("copy", Long.class, sessionKey, mailingId));
  }

  public String getContent(String sessionKey, long mailingId, String charset) throws WebserviceException {
    return (String) rpcCall("getContent", String.class, sessionKey, mailingId, charset);
  }

  /**
   * getVersion takes no session key and sends only the operation name.
   */
  @Override
  public String getVersion() throws WebserviceException {
    return (String)rpcCall("getVersion", String.class);
  }

}
