/*
 * Declares blacklist maintenance and lookups, keyed by pattern strings passed as emailRegex.
 * contains, isBlacklisted, add and remove each have an array counterpart that takes a String
 * array; the lookup counterparts return boolean arrays. getAllEntries lists every entry at once,
 * while getAllAdvanced and its flat twin page through entries by offset and limit.
 */
package garrivex.api.soap11;

import java.util.Date;

public interface BlacklistWebservice extends Soap11Webservice {

	boolean contains(String sessionId, String emailRegex)
			throws WebserviceException;
	
	boolean[] containsAll(String sessionId, String[] emailRegex)
			throws WebserviceException;

	/**
	 * Has exactly the same parameters and return type as contains; in this interface the two
	 * differ only by name.
	 */
	boolean isBlacklisted(String sessionId, String emailRegex)
			throws WebserviceException;
	
	boolean[] areBlacklisted(String sessionId, String[] emailRegex)
			throws WebserviceException;

	void add(String sessionId, String emailRegex, String reason)
			throws WebserviceException;

	/**
	 * The patterns and their reasons are passed as two separate String arrays.
	 */
	void addAll(String sessionId, String[] emailRegex, String[] reasons)
			throws WebserviceException;

	void remove(String sessionId, String emailRegex)
			throws WebserviceException;

	void removeAll(String sessionId, String[] emailRegex)
			throws WebserviceException;

	/**
	 * Takes a plain email rather than a pattern and returns a single entry as a String.
	 */
	String getFirstMatchingEntry(String sessionId, String email)
			throws WebserviceException;

	String[] getAllEntries(String sessionId) throws WebserviceException;

	String[][] getAllAdvanced(String sessionId, int offset, int limit)
			throws WebserviceException;

	String[] getAllAdvancedFlat(String sessionId, int offset, int limit)
			throws WebserviceException;

	int getCount(String sessionId) throws WebserviceException;

	String getReason(String sessionId, String emailRegex)
			throws WebserviceException;

	Date getCreated(String sessionId, String emailRegex)
			throws WebserviceException;

	String[][] getDataSet(String sessionId) throws WebserviceException;

	String[] getColumnNames(String sessionId) throws WebserviceException;

	String[] getDataSetFlat(String sessionId) throws WebserviceException;

}
