package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.ResponseWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * Each method maps one-to-one onto a remote operation of the same name, with the session id first.
 */
public class RpcResponseWebserviceImpl extends AbstractRpcWebservice implements ResponseWebservice {

	public RpcResponseWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public int getBounceCounterThreshold(String sessionId, String mailingId) throws WebserviceException {
		return convert((Integer) rpcCall("getBounceCounterThreshold", Integer.class, new Object[] {sessionId, mailingId}));
	}

	@Override
	public boolean isBounceCounterThresholdExeeded(String sessionId, String mailingId) throws WebserviceException {
		// The operation name string is sent exactly as written, so altering its spelling changes
		// which operation is requested.
		return convert((Boolean) rpcCall("isBounceCounterThresholdExeeded", Boolean.class, new Object[] {sessionId, mailingId}));
	}

	@Override
	public int getRecipientResponseCount(String sessionId, String mailingId, long listId, String email, long type)
			throws WebserviceException {
		// type is a long boxed with Long.valueOf and sent last. getRecipientResponseCount2 sends
		// the same arguments without listId.
		return convert((Integer) rpcCall("getRecipientResponseCount", Integer.class, new Object[] {sessionId, mailingId, Long.valueOf(listId), email, Long.valueOf(type)}));
	}

	@Override
	public int getRecipientResponseCount2(String sessionId, String mailingId, String email, long type)
			throws WebserviceException {
		return convert((Integer) rpcCall("getRecipientResponseCount2", Integer.class, new Object[] {sessionId, mailingId, email, Long.valueOf(type)}));
	}

	@Override
	public int[] getAllRecipientResponseCounts(String sessionId, String mailingId, long listId, String[] emails,
			long type) throws WebserviceException {
		// emails travels as a single array element. The Integer[] answer is converted to int[].
		return convert((Integer[]) rpcCall("getAllRecipientResponseCounts", Integer[].class,
				new Object[] {sessionId, mailingId, Long.valueOf(listId), emails, Long.valueOf(type)}));
	}

	@Override
	public int[] getAllRecipientResponseCounts2(String sessionId, String mailingId, String[] emails, long type)
			throws WebserviceException {
		return convert((Integer[]) rpcCall("getAllRecipientResponseCounts2", Integer[].class, new Object[] {sessionId, mailingId, emails, Long.valueOf(type)}));
	}

	@Override
	public int getMailingResponseCount(String sessionId, String mailingId, long type) throws WebserviceException {
		return convert((Integer) rpcCall("getMailingResponseCount", Integer.class, new Object[] {sessionId, mailingId, Long.valueOf(type)}));
	}

	@Override
	public void resetBounceCounter(String sessionId, String mailingId) throws WebserviceException {
		// A null result class, because nothing is returned.
		rpcCall("resetBounceCounter", null, new Object[] {sessionId, mailingId});
	}

	@Override
	public int getBounceCounter(String sessionId, String mailingId, String email) throws WebserviceException {
		return convert((Integer) rpcCall("getBounceCounter", Integer.class, new Object[] {sessionId, mailingId, email}));
	}

	@Override
	public String getVersion() throws WebserviceException {
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
