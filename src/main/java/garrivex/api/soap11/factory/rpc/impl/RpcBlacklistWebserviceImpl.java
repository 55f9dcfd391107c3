/*
 * Client-side proxy for blacklist operations on e-mail addresses. Each method packs the session id
 * and its arguments into an Object array and passes it to the inherited rpcCall, together with the
 * operation name and the expected result class. Single-address calls send one email string, while
 * addAll, removeAll, areBlacklisted and containsAll send String arrays. Boolean and Boolean[]
 * replies are unboxed by the inherited convert into boolean and boolean[], and other replies are
 * only cast. Writes pass null as the result class.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.BlacklistWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.BlacklistWebservice} using RPC (SOAP 1.1).
 */
public class RpcBlacklistWebserviceImpl extends AbstractRpcWebservice
		implements BlacklistWebservice {

	public RpcBlacklistWebserviceImpl(String baseEndPoint, String serviceName) {
		// Both strings are forwarded unchanged to the superclass constructor.
		super(baseEndPoint, serviceName);
	}


	public int getCount(String sessionId) throws WebserviceException {
		return convert((java.lang.Integer) rpcCall("getCount", java.lang.Integer.class
			, new Object[] { sessionId }));
	}

	public String getReason(String sessionId, String email) throws WebserviceException {
		return (java.lang.String) rpcCall("getReason", java.lang.String.class
			, new Object[] { sessionId, email });
	}

	public boolean isBlacklisted(String sessionId, String email) throws WebserviceException {
		// isBlacklisted and contains send the same two arguments and unbox the same kind of
		// Boolean reply; only the operation name differs.
		return convert((java.lang.Boolean) rpcCall("isBlacklisted", java.lang.Boolean.class
			, new Object[] { sessionId, email }));
	}

	public String[] getAllEntries(String sessionId) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getAllEntries", java.lang.String[].class
			, new Object[] { sessionId });
	}

	public String[][] getDataSet(String sessionId) throws WebserviceException {
		return (java.lang.String[][]) rpcCall("getDataSet", java.lang.String[][].class
			, new Object[] { sessionId });
	}

	public String[] getColumnNames(String sessionId) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getColumnNames", java.lang.String[].class
			, new Object[] { sessionId });
	}

	public String[] getDataSetFlat(String sessionId) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getDataSetFlat", java.lang.String[].class
			, new Object[] { sessionId });
	}

	public String[][] getAllAdvanced(String sessionId, int startIndex, int limit) throws WebserviceException {
		// startIndex and limit are boxed as Integer. For example, startIndex 0 and limit 50 go out
		// as two Integer arguments after the session id, and no bounds are checked here.
		return (java.lang.String[][]) rpcCall("getAllAdvanced", java.lang.String[][].class
			, new Object[] { sessionId, Integer.valueOf(startIndex), Integer.valueOf(limit) });
	}

	public String getFirstMatchingEntry(String sessionId, String email) throws WebserviceException {
		return (java.lang.String) rpcCall("getFirstMatchingEntry", java.lang.String.class
			, new Object[] { sessionId, email });
	}

	public String[] getAllAdvancedFlat(String sessionId, int startIndex, int limit) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getAllAdvancedFlat", java.lang.String[].class
			, new Object[] { sessionId, Integer.valueOf(startIndex), Integer.valueOf(limit) });
	}

	public java.util.Date getCreated(String sessionId, String email) throws WebserviceException {
		// The reply is cast to java.util.Date and returned as is, so a null reply comes back as
		// null.
		return (java.util.Date) rpcCall("getCreated", java.util.Date.class
			, new Object[] { sessionId, email });
	}

	public boolean[] areBlacklisted(String sessionId, String[] email) throws WebserviceException {
		// The reply is requested as Boolean[] and converted to boolean[]. The email array is sent
		// as given, so its length and order are whatever the caller passed.
		return convert((java.lang.Boolean[]) rpcCall("areBlacklisted", java.lang.Boolean[].class
			, new Object[] { sessionId, email }));
	}

	public void add(String sessionId, String email, String reason) throws WebserviceException {
		rpcCall("add", null
			, new Object[] { sessionId, email, reason });
	}

	public void remove(String sessionId, String email) throws WebserviceException {
		rpcCall("remove", null
			, new Object[] { sessionId, email });
	}

	public boolean contains(String sessionId, String email) throws WebserviceException {
		return convert((java.lang.Boolean) rpcCall("contains", java.lang.Boolean.class
			, new Object[] { sessionId, email }));
	}

	public void addAll(String sessionId, String[] email, String[] reason) throws WebserviceException {
		// email and reason are sent as two separate arrays, and nothing here compares their
		// lengths.
		rpcCall("addAll", null
			, new Object[] { sessionId, email, reason });
	}

	public boolean[] containsAll(String sessionId, String[] email) throws WebserviceException {
		// Same arguments and the same Boolean[] to boolean[] conversion as areBlacklisted, under a
		// different operation name.
		return convert((java.lang.Boolean[]) rpcCall("containsAll", java.lang.Boolean[].class
			, new Object[] { sessionId, email }));
	}

	public void removeAll(String sessionId, String[] email) throws WebserviceException {
		rpcCall("removeAll", null
			, new Object[] { sessionId, email });
	}

	@Override
	public String getVersion() throws WebserviceException {
		// Only getVersion sends an empty argument array and no session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
