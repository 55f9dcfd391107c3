/*
 * Declares recipient list administration: ids and counts, name and description, a test-list flag,
 * and attribute names for each list id, plus copying and the shared table views.
 */
package garrivex.api.soap11;

public interface RecipientListWebservice extends Soap11Webservice {

	long[] getAllIds(String sessionId) throws WebserviceException;

	/**
	 * Takes no list id, only a countListRecipientOnly flag.
	 */
	int getCount(String sessionId, boolean countListRecipientOnly)
			throws WebserviceException;

	String getName(String sessionId, long recipientListId)
			throws WebserviceException;

	void setName(String sessionId, long recipientListId, String name)
			throws WebserviceException;

	String getDescription(String sessionId, long recipientListId)
			throws WebserviceException;

	void setDescription(String sessionId, long recipientListId,
			String description) throws WebserviceException;

	boolean isTestRecipientList(String sessionId, long recipientListId)
			throws WebserviceException;

	void setTestRecipientList(String sessionId, long recipientListId,
			boolean testRecipientList) throws WebserviceException;

	/**
	 * The prefix string narrows which attribute names of the given list are returned.
	 */
	String[] getAttributeNames(String sessionId, long recipientListId,
			String prefix) throws WebserviceException;

	/**
	 * Returns a long, the same type as recipient list ids.
	 */
	long copy(String sessionId, long recipientListId)
			throws WebserviceException;

	String[][] getDataSet(String sessionId) throws WebserviceException;
	 
 	String[] getColumnNames(String sessionId) throws WebserviceException; 
 	
 	String[] getDataSetFlat(String sessionId) throws WebserviceException; 
}
