/*
 * Declares membership checks, additions and removals of email addresses, plus a count. Each check
 * and removal has a single-address form and a String-array form, some are scoped by a long
 * recipient list id, and every call takes a session id first.
 */
package garrivex.api.soap11;

public
interface UnsubscribeWebservice extends Soap11Webservice
{
    boolean contains(String sessionId, String emailAddress)
        throws WebserviceException;

    boolean containsByRecipientList(String sessionId, long recipientListId, String emailAddress)
        throws WebserviceException;

    /**
     * Returns a boolean array where contains returns a single boolean.
     */
    boolean[] containsAll(String sessionId, String[] emailAddresses)
        throws WebserviceException;

    boolean[] containsAllByRecipientList(String sessionId, long recipientListId, String[] emailAddresses)
        throws WebserviceException;

    void add(String sessionId, long recipientListId, String emailAddress)
        throws WebserviceException;

    void addAll(String sessionId, long recipientListId, String[] emailAddresses)
        throws WebserviceException;

    /**
     * Unlike add, takes a mail id string and no recipient list id or address.
     */
    void addByMailId(String sessionId, String mailId)
        throws WebserviceException;

    void remove(String sessionId, String email)
        throws WebserviceException;

    void removeByRecipientList(String sessionId, long recipientListId,
                               String email)
        throws WebserviceException;

    void removeAll(String sessionId, String[] emailAddresses)
        throws WebserviceException;

    void removeAllByRecipientList(String sessionId, long recipientListId, String[] emailAddresses)
        throws WebserviceException;

    /**
     * Takes only the session id, with no list or address filter.
     */
    int getCount(String sessionId)
        throws WebserviceException;
}
