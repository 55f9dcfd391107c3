/*
 * Declares session handling. login takes a customer id, user name and password and returns a
 * String, and the other calls take a session id string to set or read the locale and media type,
 * or to log out.
 */
package garrivex.api.soap11;

public
interface SessionWebservice extends Soap11Webservice
{
    String login(
        long customerId,
        String username,
        String password
        )
        throws WebserviceException;

    void setLocale(
        String sessionId,
        String language)
     throws WebserviceException;

    String getLocale(
        String sessionId
        )
     throws WebserviceException;

    final String MEDIATYPE_EMAIL = "EMAIL";

    final String MEDIATYPE_FAX = "FAX";

    final String MEDIATYPE_SMS = "SMS";

    /**
     * Lists the three media-type constants in declaration order.
     */
    final String[] MEDIATYPES = {
        MEDIATYPE_EMAIL,
        MEDIATYPE_FAX,
        MEDIATYPE_SMS
    };

    void setMediaType(
        String sessionId,
        String mediaType)
    throws WebserviceException;

    String getMediaType(
        String sessionId)
     throws WebserviceException;

    void logout(
        String sessionId)
    throws WebserviceException;
}
