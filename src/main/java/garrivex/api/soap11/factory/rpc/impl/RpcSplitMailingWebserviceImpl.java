/*
 * Sends split mailing operations to a remote RPC service through the inherited rpcCall, with the
 * session id first and long and int parameters boxed into the Object argument array. Long and
 * Long[] replies go through the inherited convert to give long and long[]. The void calls pass
 * null as the reply class and ignore the result.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.SplitMailingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcSplitMailingWebserviceImpl extends AbstractRpcWebservice implements SplitMailingWebservice {

	public RpcSplitMailingWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public void addSplit(String sessionId, long parentMailingId, long splitMailingId) throws WebserviceException {
		// parentMailingId precedes splitMailingId in the argument list.
		rpcCall("addSplit", null, new Object[] {sessionId, Long.valueOf(parentMailingId), Long.valueOf(splitMailingId)});
	}

	@Override
	public long getSplitMasterId(String sessionId, long mailingId) throws WebserviceException {
		return convert((Long) rpcCall("getSplitMasterId", Long.class, new Object[] {sessionId, Long.valueOf(mailingId)}));
	}

	@Override
	public long[] getSplitChildIds(String sessionId, long parentMailingId) throws WebserviceException {
		return convert((Long[]) rpcCall("getSplitChildIds", Long[].class, new Object[] {sessionId, Long.valueOf(parentMailingId)}));
	}

	@Override
	public void removeSplit(String sessionId, long parentMailingId) throws WebserviceException {
		// removeSplit sends only the session id and boxed parentMailingId, unlike addSplit, which
		// also sends splitMailingId.
		rpcCall("removeSplit", null, new Object[] {sessionId, Long.valueOf(parentMailingId)});
	}

	@Override
	public void setFinalSplitSelectionCriterion(String sessionId, long parentMailingId, String criterion)
			throws WebserviceException {
		rpcCall("setFinalSplitSelectionCriterion", null, new Object[] {sessionId, Long.valueOf(parentMailingId), criterion});
	}

	@Override
	public void setMasterStartDelay(String sessionId, long parentMailingId, int deltaDays, int deltaHours, int deltaMinutes)
			throws WebserviceException {
		// The three deltas are boxed and sent as separate Integer values rather than combined, so
		// 1 day, 2 hours and 30 minutes go as 1, 2 and 30.
		rpcCall("setMasterStartDelay", null, new Object[] {sessionId, Long.valueOf(parentMailingId), Integer.valueOf(deltaDays), Integer.valueOf(deltaHours), Integer.valueOf(deltaMinutes)});
	}

	@Override
	public String getVersion() throws WebserviceException {
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
