package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.SplitMailingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * Each call sends the session id first, then boxed ids and values in the order shown.
 */
public class RpcSplitMailingWebserviceImpl extends AbstractRpcWebservice implements SplitMailingWebservice {

	public RpcSplitMailingWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public void addSplit(String sessionId, long splitMasterId, long splitId) throws WebserviceException {
		// splitMasterId precedes splitId in the argument list.
		rpcCall("addSplit", null, new Object[] {sessionId, Long.valueOf(splitMasterId), Long.valueOf(splitId)});
	}

	@Override
	public long getSplitMasterId(String sessionId, long splitId) throws WebserviceException {
		return convert((Long) rpcCall("getSplitMasterId", Long.class, new Object[] {sessionId, Long.valueOf(splitId)}));
	}

	@Override
	public long[] getSplitChildIds(String sessionId, long splitMasterId) throws WebserviceException {
		// Long[] is requested, and convert yields the returned long[].
		return convert((Long[]) rpcCall("getSplitChildIds", Long[].class, new Object[] {sessionId, Long.valueOf(splitMasterId)}));
	}

	@Override
	public void removeSplit(String sessionId, long splitId) throws WebserviceException {
		rpcCall("removeSplit", null, new Object[] {sessionId, Long.valueOf(splitId)});
	}

	@Override
	public void setFinalSplitSelectionCriterion(String sessionId, long splitMasterId, String splitSelectionCriterion)
			throws WebserviceException {
		// The criterion string is passed through as given, after the master id.
		rpcCall("setFinalSplitSelectionCriterion", null, new Object[] {sessionId, Long.valueOf(splitMasterId), splitSelectionCriterion});
	}

	@Override
	public void setMasterStartDelay(String sessionId, long mailingId, int days, int hours, int minutes)
			throws WebserviceException {
		// days, hours and minutes are boxed as Integer and sent in that order after the mailing
		// id.
		rpcCall("setMasterStartDelay", null, new Object[] {sessionId, Long.valueOf(mailingId), Integer.valueOf(days), Integer.valueOf(hours), Integer.valueOf(minutes)});
	}

	@Override
	public String getVersion() throws WebserviceException {
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
