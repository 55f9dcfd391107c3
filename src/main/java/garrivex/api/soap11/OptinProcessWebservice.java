/*
 * Declares opt-in process management. The three create methods follow the three TYPE constants by
 * name. The single form takes only a name and description, the confirmed form adds a confirmation
 * mailing id, and the double form adds that id plus a redirect URL. Each returns the long process
 * id that the accessors take.
 */
package garrivex.api.soap11;

public interface OptinProcessWebservice extends Soap11Webservice {

	public final static String TYPE_SINGLE = "single";

	public final static String TYPE_CONFIRMED = "confirmed";

	public final static String TYPE_DOUBLE = "double";

	long[] getIds(String sessionId) throws WebserviceException;

	String getName(String sessionId, long optinProcessId)
			throws WebserviceException;
	
	void setName(String sessionId, long optinProcessId, String name)
			throws WebserviceException;

	String getDescription(String sessionId, long optinProcessId)
			throws WebserviceException;
	
	void setDescription(String sessionId, long optinProcessId,
			String description) throws WebserviceException;

	/**
	 * The type is a String with no setter here; the TYPE constants are the strings declared in
	 * this interface.
	 */
	String getType(String sessionId, long optinProcessId)
			throws WebserviceException;
	
	String getConfirmationUrl(String sessionId, long optinProcessId)
			throws WebserviceException;
	
	void setConfirmationUrl(String sessionId, long optinProcessId, String url)
			throws WebserviceException;

	/**
	 * The confirmation mailing id is a long, the type MailingWebservice.create returns.
	 */
	long getConfirmationMailingId(String sessionId, long optinProcessId)
			throws WebserviceException;
	
	void setConfirmationMailingId(String sessionId, long optinProcessId,
			long mailingId) throws WebserviceException;

	long createSingleOptinProcess(String sessionId, String name,
			String description) throws WebserviceException;

	long createConfirmedOptinProcess(String sessionId, String name,
			String description, long confirmationMailingId)
			throws WebserviceException;

	long createDoubleOptinProcess(String sessionId, String name,
			String description, long confirmationMailingId, String redirectUrl)
			throws WebserviceException;
}
