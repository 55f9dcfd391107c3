/*
 * Declares per-mailing counters, each for one mailing id: overall, sent and failed recipients,
 * opens, clicks, responses of a named type, and unsubscribes. The open and click counts take a
 * unique flag.
 */
package garrivex.api.soap11;

public interface MailingReportingWebservice extends Soap11Webservice {
	int getOverallRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getSentRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getFailedRecipientCount(String sessionId, long mailingId)
			throws WebserviceException;

	int getOpenCount(String sessionId, long mailingId, boolean unique)
			throws WebserviceException;

	int getClickCount(String sessionId, long mailingId, boolean unique)
			throws WebserviceException;

	String[] getLinkUrls(String sessionId, long mailingId)
			throws WebserviceException;

	String[] getLinkNames(String sessionId, long mailingId)
			throws WebserviceException;

	/**
	 * Takes an array of link URLs, the same type getLinkUrls returns, plus the same unique flag as
	 * getClickCount, and answers with an int array.
	 */
	int[] getClickCountByUrl(String sessionId, long mailingId, String[] linkUrls,
			boolean unique) throws WebserviceException;

	int getResponseCount(String sessionId, long mailingId, String responseType)
			throws WebserviceException;

	int getUnsubscribeCount(String sessionId, long mailingId)
			throws WebserviceException;

}
