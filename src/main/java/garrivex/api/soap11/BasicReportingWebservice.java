/*
 * Declares reporting queries that cover several mailings at once. Every method takes a long array
 * of mailing ids and returns a two-dimensional String table. The methods are grouped into
 * unsubscribes, emails, clicks, opens and responses, and most groups have plain, ByDomain and
 * ByTime forms. includeDescription appears on every method except getNumberOfEmails.
 */
package garrivex.api.soap11;

import java.util.Date;

public interface BasicReportingWebservice extends Soap11Webservice {
	// unsubscribes

	String[][] getUnsubscribes(String sessionId, long[] mailingIds,
			boolean includeDescription) throws WebserviceException;

	/**
	 * The ByDomain forms for unsubscribes, emails, clicks and opens all take the same pair of
	 * extra parameters: a respectOpen flag and a String array of domains.
	 */
	String[][] getUnsubscribesByDomain(String sessionId, long[] mailingIds,
			boolean includeDescription, boolean respectOpen, String[] domain)
			throws WebserviceException;

	/**
	 * The ByTime forms bound the query with minDate and maxDate as java.util.Date values and also
	 * take a columnName string. The same three parameters appear for unsubscribes, clicks, opens
	 * and responses.
	 */
	String[][] getUnsubscribesByTime(String sessionId, long[] mailingIds,
			boolean includeDescription, Date minDate, Date maxDate,
			String columnName) throws WebserviceException;

	// emails

	String[][] getNumberOfEmails(String sessionId, long[] mailingIds)
			throws WebserviceException;

	String[][] getNumberOfEmailsByDomain(String sessionId, long[] mailingIds,
			boolean includeDescription, boolean respectOpen, String[] domain)
			throws WebserviceException;

	// clicks

	String[][] getClicks(String sessionId, long[] mailingIds,
			boolean includeDescription, boolean groupedByLinks, String[] links)
			throws WebserviceException;

	String[][] getClicksByDomain(String sessionId, long[] mailingIds,
			boolean includeDescription, boolean respectOpen, String[] domain)
			throws WebserviceException;

	String[][] getClicksByTime(String sessionId, long[] mailingIds,
			boolean includeDescription, Date minDate, Date maxDate,
			String columnName) throws WebserviceException;
	
	// opens
	
	String[][] getOpens(String sessionId, long[] mailingIds,
			boolean includeDescription  ) throws WebserviceException;

	String[][] getOpensByDomain(String sessionId, long[] mailingIds,
			boolean includeDescription, boolean respectOpen, String[] domain)
			throws WebserviceException;

	String[][] getOpensByTime(String sessionId, long[] mailingIds,
			boolean includeDescription, Date minDate, Date maxDate,
			String columnName) throws WebserviceException;
	
	// responses
	
	String[][] getResponses(String sessionId, long[] mailingIds, boolean includeDescription,
			boolean includeMoved, String[] types) throws WebserviceException;
	
	/**
	 * Unlike the other ByDomain methods, this one takes no domain array and no respectOpen flag.
	 * Its parameters are identical to getResponses, including includeMoved and the types filter.
	 */
	String[][] getResponsesByDomain(String sessionId, long[] mailingIds, boolean includeDescription,
			boolean includeMoved, String[] types) throws WebserviceException; 

	String[][] getResponsesByTime(String sessionId, long[] mailingIds, boolean includeDescription,
			Date minDate, Date maxDate, String columnName) throws WebserviceException;
}
