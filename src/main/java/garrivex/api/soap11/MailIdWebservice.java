/*
 * Declares four lookups, each of which takes an external id string and returns the corresponding
 * internal id.
 */
package garrivex.api.soap11;

/**
 * Provides the mapping from external to logical system ids.
 *
 */
public interface MailIdWebservice extends Soap11Webservice {
	/**
	 * Mailing, recipient list and mandator ids are returned as long values. The recipient id is
	 * returned as a String, which is the type RecipientWebservice uses for recipient ids.
	 */
	long getMailingId(String sessionId, String externalId) throws WebserviceException;
	long getRecipientListId(String sessionId, String externalId) throws WebserviceException;
	String getRecipientId(String sessionId, String externalId) throws WebserviceException;
	long getMandatorId(String sessionId, String externalId) throws WebserviceException;
}
