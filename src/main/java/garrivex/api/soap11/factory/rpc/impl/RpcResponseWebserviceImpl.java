/*
 * Forwards response and bounce-counter queries to a remote RPC service via the inherited rpcCall,
 * one operation per method, named as the method is. Each call packs its arguments into an Object
 * array in declared order, boxing long values with Long.valueOf. Integer and Boolean replies,
 * single or array, are passed through the inherited convert to become int, boolean or int[].
 * resetBounceCounter passes null as the reply class and ignores the result, and no state is kept
 * between calls.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.ResponseWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcResponseWebserviceImpl extends AbstractRpcWebservice implements ResponseWebservice {

	public RpcResponseWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public int getBounceCounterThreshold(String sessionId, String category) throws WebserviceException {
		// Both arguments are strings, so nothing is boxed, and the Integer reply is converted to
		// int.
		return convert((Integer) rpcCall("getBounceCounterThreshold", Integer.class, new Object[] {sessionId, category}));
	}

	@Override
	public boolean isBounceCounterThresholdExeeded(String sessionId, String category) throws WebserviceException {
		// Sends the same two strings as getBounceCounterThreshold and converts a Boolean reply to
		// boolean.
		return convert((Boolean) rpcCall("isBounceCounterThresholdExeeded", Boolean.class, new Object[] {sessionId, category}));
	}

	@Override
	public int getRecipientResponseCount(String sessionId, String mailingId, long recipientListId, String category, long recipientId)
			throws WebserviceException {
		// recipientId is a long boxed with Long.valueOf and sent last. getRecipientResponseCount2
		// takes a recipientEmail instead and sends recipientListId last.
		return convert((Integer) rpcCall("getRecipientResponseCount", Integer.class, new Object[] {sessionId, mailingId, Long.valueOf(recipientListId), category, Long.valueOf(recipientId)}));
	}

	@Override
	public int getRecipientResponseCount2(String sessionId, String mailingId, String recipientEmail, long recipientListId)
			throws WebserviceException {
		return convert((Integer) rpcCall("getRecipientResponseCount2", Integer.class, new Object[] {sessionId, mailingId, recipientEmail, Long.valueOf(recipientListId)}));
	}

	@Override
	public int[] getAllRecipientResponseCounts(String sessionId, String mailingId, long recipientListId, String[] category,
			long recipientId) throws WebserviceException {
		// category travels as a single array element. The Integer[] answer is converted to int[].
		return convert((Integer[]) rpcCall("getAllRecipientResponseCounts", Integer[].class,
				new Object[] {sessionId, mailingId, Long.valueOf(recipientListId), category, Long.valueOf(recipientId)}));
	}

	@Override
	public int[] getAllRecipientResponseCounts2(String sessionId, String mailingId, String[] recipientEmail, long recipientListId)
			throws WebserviceException {
		// recipientEmail is a String[] sent as one element, and recipientListId is boxed and sent
		// last, as in getRecipientResponseCount2.
		return convert((Integer[]) rpcCall("getAllRecipientResponseCounts2", Integer[].class, new Object[] {sessionId, mailingId, recipientEmail, Long.valueOf(recipientListId)}));
	}

	@Override
	public int getMailingResponseCount(String sessionId, String mailingId, long recipientListId) throws WebserviceException {
		return convert((Integer) rpcCall("getMailingResponseCount", Integer.class, new Object[] {sessionId, mailingId, Long.valueOf(recipientListId)}));
	}

	@Override
	public void resetBounceCounter(String sessionId, String category) throws WebserviceException {
		rpcCall("resetBounceCounter", null, new Object[] {sessionId, category});
	}

	@Override
	public int getBounceCounter(String sessionId, String destination, String category) throws WebserviceException {
		// Unlike resetBounceCounter and getBounceCounterThreshold, this call also sends
		// destination, placed ahead of category.
		return convert((Integer) rpcCall("getBounceCounter", Integer.class, new Object[] {sessionId, destination, category}));
	}

	@Override
	public String getVersion() throws WebserviceException {
		// The argument array is empty, so no session id is sent.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
