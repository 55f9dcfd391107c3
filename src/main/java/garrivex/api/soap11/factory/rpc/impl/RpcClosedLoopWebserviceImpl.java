/*
 * Client-side proxy for a wave-based mailing workflow. prepareNewWave sends a recipient list id
 * and returns a long, and most other methods take a long waveId. Each call goes through the
 * inherited rpcCall with the operation name, the expected result class (null for the import and
 * scheduling calls) and an Object array whose order fixes the order of the arguments sent. The
 * paged queries share one argument list and return a cast String[][]. Long replies are unboxed by
 * the inherited convert.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.ClosedLoopWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.ClosedLoopWebservice} using RPC (SOAP 1.1).
 */
public class RpcClosedLoopWebserviceImpl extends AbstractRpcWebservice
		implements ClosedLoopWebservice {

	public RpcClosedLoopWebserviceImpl(String baseEndPoint, String serviceName) {
		// Both strings go straight to the superclass constructor; no state is held in this class.
		super(baseEndPoint, serviceName);
	}


	public void importRecipientsFlat(String sessionId, long waveId, String[] columnNames, String[] recipientData) throws WebserviceException {
		// The flat variant sends recipientData as a one-dimensional String[] next to columnNames,
		// where importRecipients sends a String[][]. Neither method checks the data against the
		// number of columns here.
		rpcCall("importRecipientsFlat", null
			, new Object[] { sessionId, Long.valueOf(waveId), columnNames, recipientData });
	}

	public void importFinishedAndScheduleMailing(String sessionId, long waveId) throws WebserviceException {
		// Only the session id and the wave id are sent, and no result is requested.
		rpcCall("importFinishedAndScheduleMailing", null
			, new Object[] { sessionId, Long.valueOf(waveId) });
	}

	public long getMailingIdByWaveId(String sessionId, long waveId) throws WebserviceException {
		// waveId is boxed as Long, and the Long reply is unboxed by convert into the long result.
		return convert((java.lang.Long) rpcCall("getMailingIdByWaveId", java.lang.Long.class
			, new Object[] { sessionId, Long.valueOf(waveId) }));
	}

	public long getCurrentTime(String sessionId) throws WebserviceException {
		// getCurrentTime sends only the session id, with no wave id, and returns the Long reply
		// unboxed by convert.
		return convert((java.lang.Long) rpcCall("getCurrentTime", java.lang.Long.class
			, new Object[] { sessionId }));
	}

	/**
	 * waveId and fromTime are boxed as Long, while offset and limit are boxed as Integer. Changing a
	 * box type would change the argument type that is sent.
	 */
	public String[][] getMailings(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getMailings", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public void importRecipients(String sessionId, long waveId, String[] columnNames, String[][] recipientData) throws WebserviceException {
		// The argument order matches importRecipientsFlat; only the shape of recipientData
		// differs.
		rpcCall("importRecipients", null
			, new Object[] { sessionId, Long.valueOf(waveId), columnNames, recipientData });
	}

	public long prepareNewWave(String sessionId, long recipientListId) throws WebserviceException {
		// recipientListId is boxed as Long, and the reply is unboxed by convert into the long that
		// is returned.
		return convert((java.lang.Long) rpcCall("prepareNewWave", java.lang.Long.class
			, new Object[] { sessionId, Long.valueOf(recipientListId) }));
	}

	/**
	 * Every paged query in this class uses the order waveId, fromTime, offset, limit. Both
	 * are longs, so swapping them compiles but queries something else.
	 */
	public String[][] getLinks(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getLinks", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getRecipients(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		// This is a paged query. For example, offset 100 and limit 50 go out as the Integers 100
		// and 50 after the two Long values, and no range is checked here.
		return (java.lang.String[][]) rpcCall("getRecipients", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getMailingUnsubscribes(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getMailingUnsubscribes", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit)  });
	}

	public String[][] getOutBounces(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOutBounces", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getOpens(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getOpens", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getResponses(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getResponses", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getUnsubscribes(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		// The argument list is the same as in every other paged query, so only the operation name
		// string distinguishes it from getMailingUnsubscribes.
		return (java.lang.String[][]) rpcCall("getUnsubscribes", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	public String[][] getClicks(String sessionId, long waveId, long fromTime, int offset, int limit) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getClicks", java.lang.String[][].class
			, new Object[] { sessionId, Long.valueOf(waveId), Long.valueOf(fromTime), Integer.valueOf(offset), Integer.valueOf(limit) });
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion is the only call here that sends an empty argument array and no session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
