/*
 * Declares operations that link child mailings to a parent, read those links back and remove them,
 * and set the parent's final selection criterion and start delay. All of them are keyed by a
 * session id and long mailing ids.
 */
package garrivex.api.soap11;

public
interface SplitMailingWebservice extends Soap11Webservice
{

    public static final String MAILINGTYPE_SPLIT = "split";

    void addSplit(
        String sessionId,
        long parentMailingId,
        long splitMailingId)
    throws WebserviceException;

    long getSplitMasterId(
        String sessionId,
        long mailingId)
    throws WebserviceException;

    long[] getSplitChildIds(
        String sessionId,
        long parentMailingId)
    throws WebserviceException;

    void removeSplit(
        String sessionId,
        long parentMailingId)
    throws WebserviceException;

    void setFinalSplitSelectionCriterion(
        String sessionId,
        long parentMailingId,
        String criterion)
    throws WebserviceException;

    /**
     * The delay arrives as three separate int fields, days, hours and minutes, rather than as one
     * combined value.
     */
    void setMasterStartDelay(
        String sessionId,
        long parentMailingId,
        int deltaDays,
        int deltaHours,
        int deltaMinutes)
    throws WebserviceException;


    /**
     * setFinalSplitSelectionCriterion takes a plain String, so the signature does not enforce the
     * use of these five constants.
     */
    public static final String SPLITSELECTION_OPEN               = "OPEN_RATE";

    public static final String SPLITSELECTION_BOUNCE             = "BOUNCE_RATE";

    public static final String SPLITSELECTION_CLICK              = "CLICK_RATE";

    public static final String SPLITSELECTION_EFFECTIVE_CLICK    = "EFFECTIVE_CLICK_RATE";

    public static final String SPLITSELECTION_UNSUBSCRIBE        = "UNSUBSCRIBE_RATE";
}
