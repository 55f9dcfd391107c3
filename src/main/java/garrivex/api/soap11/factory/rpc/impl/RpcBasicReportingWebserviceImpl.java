package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.BasicReportingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.BasicReportingWebservice} using RPC (SOAP 1.1).
 */
public class RpcBasicReportingWebserviceImpl extends AbstractRpcWebservice
		implements BasicReportingWebservice {

	/**
	 * Both values go unchanged to AbstractRpcWebservice.
	 */
	public RpcBasicReportingWebserviceImpl(String baseEndPoint,
			String serviceName) {
		super(baseEndPoint, serviceName);
	}


	/**
	 * The flags are boxed with Boolean.valueOf because the argument array holds objects.
	 * mailingIds and selectColumns are passed exactly as given, whether null or empty, and nothing
	 * is checked here.
	 */
	public String[][] getUnsubscribesByDomain(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribesByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	/**
	 * Dates are sent as java.util.Date and timeInterval as a plain string. Nothing is validated
	 * here, so a minDate after maxDate or an unknown interval reaches the server unchanged.
	 */
	public String[][] getUnsubscribesByTime(String sessionId, long[] mailingIds, boolean ignoreWave, java.util.Date minDate, java.util.Date maxDate, String timeInterval) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribesByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), minDate, maxDate, timeInterval });
	}

	/**
	 * The string table is returned exactly as received, with no reshaping.
	 */
	public String[][] getNumberOfEmails(String sessionId, long[] mailingIds) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getNumberOfEmails", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds });
	}

	public String[][] getNumberOfEmailsByDomain(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getNumberOfEmailsByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	public String[][] getClicksByDomain(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicksByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	public String[][] getClicksByTime(String sessionId, long[] mailingIds, boolean ignoreWave, java.util.Date minDate, java.util.Date maxDate, String timeInterval) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicksByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), minDate, maxDate, timeInterval });
	}

	/**
	 * Only ignoreWave is sent with the ids; this call has no column selection.
	 */
	public String[][] getOpens(String sessionId, long[] mailingIds, boolean ignoreWave) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpens", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave) });
	}

	public String[][] getOpensByDomain(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpensByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	public String[][] getOpensByTime(String sessionId, long[] mailingIds, boolean ignoreWave, java.util.Date minDate, java.util.Date maxDate, String timeInterval) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpensByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), minDate, maxDate, timeInterval });
	}

	public String[][] getResponses(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponses", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	public String[][] getResponsesByDomain(String sessionId, long[] mailingIds, boolean ignoreWave, boolean extendedRate, String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponsesByDomain", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), Boolean.valueOf(extendedRate), selectColumns });
	}

	public String[][] getResponsesByTime(String sessionId, long[] mailingIds, boolean ignoreWave, java.util.Date minDate, java.util.Date maxDate, String timeInterval) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponsesByTime", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave), minDate, maxDate, timeInterval });
	}

	public String[][] getUnsubscribes(String sessionId, long[] mailingIds, boolean ignoreWave) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getUnsubscribes", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreWave) });
	}

	/**
	 * Here the two flags are ignoreUnknown and ignoreSubscribed, placed where the other reporting
	 * calls put ignoreWave and extendedRate. An argument list copied from a neighbouring method
	 * would compile but carry the wrong meaning.
	 */
	public String[][] getClicks(String sessionId, long[] mailingIds, boolean ignoreUnknown, boolean ignoreSubscribed, java.lang.String[] selectColumns) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicks", java.lang.String[][].class
			, new Object[] { sessionId, mailingIds, Boolean.valueOf(ignoreUnknown), Boolean.valueOf(ignoreSubscribed), selectColumns });
	}

	/**
	 * Sent with an empty argument array, so no session id is needed.
	 */
	@Override
	public String getVersion() throws WebserviceException {
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
