/*
 * Client-side proxy for mailing report queries. Each method passes the operation's own name,
 * String[][].class and an Object array of arguments to the inherited rpcCall, then returns the
 * reply after a plain cast without touching its contents. The argument lists take a few fixed
 * shapes: ids only (getNumberOfEmails), ids with includeDescription, ids with two flags and a
 * string array, and ids with one flag, a date range and a column name. Every query except
 * getVersion sends the session id first and the mailing ids second.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.BasicReportingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.BasicReportingWebservice} using RPC (SOAP 1.1).
 */
public class RpcBasicReportingWebserviceImpl extends AbstractRpcWebservice
		implements BasicReportingWebservice {

	public RpcBasicReportingWebserviceImpl(String baseEndPoint,
			String serviceName) {
		// The constructor only forwards both strings to the superclass; no fields are kept here.
		super(baseEndPoint, serviceName);
	}


	/**
	 * The flags are boxed with Boolean.valueOf because the argument array holds objects.
	 * mailingIds and domain are passed exactly as given, whether null or empty, and nothing
	 * is checked here.
	 */
	public String[][] getUnsubscribesByDomain(String sessionId, long[] mailingIds, boolean includeDescription, boolean respectOpen, String[] domain) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribesByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(respectOpen), domain });
	}

	/**
	 * Dates are sent as java.util.Date and columnName as a plain string. Nothing is validated
	 * here, so a minDate after maxDate or an unknown column name reaches the server unchanged.
	 */
	public String[][] getUnsubscribesByTime(String sessionId, long[] mailingIds, boolean includeDescription, java.util.Date minDate, java.util.Date maxDate, String columnName) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribesByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), minDate, maxDate, columnName });
	}

	/**
	 * getNumberOfEmails is the one query that sends nothing beyond the session id and the mailing
	 * ids.
	 */
	public String[][] getNumberOfEmails(String sessionId, long[] mailingIds) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getNumberOfEmails", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds });
	}

	/**
	 * The argument order is the same as in getUnsubscribesByDomain: includeDescription, then
	 * respectOpen, then domain. Swapping the two booleans still compiles, because both are boxed
	 * the same way.
	 */
	public String[][] getNumberOfEmailsByDomain(String sessionId, long[] mailingIds, boolean includeDescription, boolean respectOpen, String[] domain) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getNumberOfEmailsByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(respectOpen), domain });
	}

	/**
	 * The argument list is identical to getOpensByDomain and getNumberOfEmailsByDomain, so the
	 * operation name string alone selects which report is asked for.
	 */
	public String[][] getClicksByDomain(String sessionId, long[] mailingIds, boolean includeDescription, boolean respectOpen, String[] domain) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicksByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(respectOpen), domain });
	}

	/**
	 * This follows the ByTime shape. The Date objects go into the array as given, so a null
	 * minDate or maxDate is sent as null.
	 */
	public String[][] getClicksByTime(String sessionId, long[] mailingIds, boolean includeDescription, java.util.Date minDate, java.util.Date maxDate, String columnName) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicksByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), minDate, maxDate, columnName });
	}

	/**
	 * Only includeDescription is sent with the ids; this call has no domain selection.
	 */
	public String[][] getOpens(String sessionId, long[] mailingIds, boolean includeDescription) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpens", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription) });
	}

	public String[][] getOpensByDomain(String sessionId, long[] mailingIds, boolean includeDescription, boolean respectOpen, String[] domain) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpensByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(respectOpen), domain });
	}

	/**
	 * The argument order is the same as in getClicksByTime and getUnsubscribesByTime:
	 * includeDescription, minDate, maxDate, columnName.
	 */
	public String[][] getOpensByTime(String sessionId, long[] mailingIds, boolean includeDescription, java.util.Date minDate, java.util.Date maxDate, String columnName) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpensByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), minDate, maxDate, columnName });
	}

	/**
	 * getResponses puts includeMoved and a types array in the slots where the ByDomain queries put
	 * respectOpen and domain.
	 */
	public String[][] getResponses(String sessionId, long[] mailingIds, boolean includeDescription, boolean includeMoved, String[] types) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponses", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(includeMoved), types });
	}

	/**
	 * getResponsesByDomain sends exactly the same arguments in the same order as getResponses;
	 * only the operation name differs.
	 */
	public String[][] getResponsesByDomain(String sessionId, long[] mailingIds, boolean includeDescription, boolean includeMoved, String[] types) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponsesByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(includeMoved), types });
	}

	/**
	 * The ByTime shape is unchanged here; includeMoved is not sent, unlike in the two other
	 * response queries.
	 */
	public String[][] getResponsesByTime(String sessionId, long[] mailingIds, boolean includeDescription, java.util.Date minDate, java.util.Date maxDate, String columnName) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponsesByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), minDate, maxDate, columnName });
	}

	/**
	 * Like getOpens, this sends only the ids and includeDescription.
	 */
	public String[][] getUnsubscribes(String sessionId, long[] mailingIds, boolean includeDescription) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribes", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription) });
	}

	/**
	 * Here groupedByLinks and links stand where the ByDomain calls put respectOpen and
	 * domain. An argument list copied from a neighbouring method
	 * would compile but carry the wrong meaning.
	 */
	public String[][] getClicks(String sessionId, long[] mailingIds, boolean includeDescription, boolean groupedByLinks, java.lang.String[] links) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicks", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(includeDescription), Boolean.valueOf(groupedByLinks), links });
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends no session id; the empty array stands for an operation with no
		// parameters.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
