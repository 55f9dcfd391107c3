/*
 * Declares the remote operations for counting responses per recipient or per mailing, and for
 * reading, resetting and testing bounce counters by category. Every method takes a session id
 * string first and can throw WebserviceException. The category constants give the string values of
 * four categories.
 */
package garrivex.api.soap11;

public
interface ResponseWebservice extends Soap11Webservice
{
	/**
	 * The category strings are plain lower-case values. The methods take category as a free
	 * String, so nothing here limits callers to these four.
	 */
	static public final String CATEGORY_HARDBOUNCE                     = "hardbounce";

	static public final String CATEGORY_SOFTBOUNCE                     = "softbounce";

	static public final String CATEGORY_AUTORESPONDER                  = "autoresponder";

	static public final String CATEGORY_UNKNOWN                        = "unknown";

    int getRecipientResponseCount(
        String sessionId,
        String mailingId,
        long recipientListId,
        String category,
        long recipientId
        )
        throws WebserviceException;


    int getRecipientResponseCount2(
        String sessionId,
        String mailingId,
        String recipientEmail,
        long recipientListId
        )
        throws WebserviceException;

    /**
     * Takes a String array of categories where getRecipientResponseCount takes a single one, and
     * returns an int array instead of one int.
     */
    int[] getAllRecipientResponseCounts(
        String sessionId,
        String mailingId,
        long recipientListId,
        String[]category,
        long recipientId
        )
        throws WebserviceException;


    int[] getAllRecipientResponseCounts2(
        String sessionId,
        String mailingId,
        String[] recipientEmail,
        long recipientListId
        )
        throws WebserviceException;

    int getMailingResponseCount(
        String sessionId,
        String mailingId,
        long recipientListId
        )
        throws WebserviceException;
    int getBounceCounter(
        String sessionId,
        String destination,
        String category)
        throws WebserviceException;

    void resetBounceCounter(
        String sessionId,
        String category)
        throws WebserviceException;

    int getBounceCounterThreshold(
        String sessionId,
        String category)
        throws WebserviceException;

    boolean isBounceCounterThresholdExeeded(
        String sessionId,
        String category)
        throws WebserviceException;
}
