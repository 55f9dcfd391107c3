/*
 * Client-side proxy that resolves a mailid string into related ids. Every lookup sends the session
 * id and the mailid to the inherited rpcCall. Three lookups return a Long that the inherited
 * convert unboxes into long, while getRecipientId returns its reply as a cast String.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.MailIdWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.MailIdWebservice} using RPC (SOAP 1.1).
 */
public class RpcMailIdWebserviceImpl extends AbstractRpcWebservice
		implements MailIdWebservice {

	public RpcMailIdWebserviceImpl(String baseEndPoint, String serviceName) {
		// Both strings go straight to the superclass constructor.
		super(baseEndPoint, serviceName);
	}


	public long getRecipientListId(String sessionId, String mailid) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getRecipientListId", java.lang.Long.class
			, new Object[] { sessionId, mailid }));
	}

	public long getMailingId(String sessionId, String mailid) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getMailingId", java.lang.Long.class
			, new Object[] { sessionId, mailid }));
	}

	public String getRecipientId(String sessionId, String mailid) throws WebserviceException {
		// No convert step follows the cast, so a null reply is returned as null.
		return (java.lang.String) rpcCall("getRecipientId", java.lang.String.class
			, new Object[] { sessionId, mailid });
	}

	public long getMandatorId(String sessionId, String mailid) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getMandatorId", java.lang.Long.class
			, new Object[] { sessionId, mailid }));
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends an empty argument array and no session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
