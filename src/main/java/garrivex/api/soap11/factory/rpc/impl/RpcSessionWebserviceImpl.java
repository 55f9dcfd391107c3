/*
 * Wraps the session operations of a remote RPC service: login sends a customer id and credentials
 * and returns a String, and every other call except getVersion sends a sessionId string first.
 * Locale and media type are set and read with one rpcCall each, and nothing is cached here.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.SessionWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcSessionWebserviceImpl extends AbstractRpcWebservice implements SessionWebservice {

	public RpcSessionWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public void setLocale(String sessionId, String locale) throws WebserviceException {
		// The reply of setLocale is ignored because null is given as the expected class.
		rpcCall("setLocale", null, new Object[] {sessionId, locale});
	}

	@Override
	public String getLocale(String sessionId) throws WebserviceException {
		return (String) rpcCall("getLocale", String.class, new Object[] {sessionId});
	}

	@Override
	public String login(long customerId, String username, String password) throws WebserviceException {
		// login is the only call in this class without a session id in front. customerId is
		// boxed first, followed by username and password.
		return (String) rpcCall("login", String.class, new Object[] {Long.valueOf(customerId), username, password});
	}

	@Override
	public void setMediaType(String sessionId, String mediaType) throws WebserviceException {
		rpcCall("setMediaType", null, new Object[] {sessionId, mediaType});
	}

	@Override
	public void logout(String sessionId) throws WebserviceException {
		// logout sends only the session id; nothing local is cleared, since this class holds no
		// state.
		rpcCall("logout", null, new Object[] {sessionId});
	}

	@Override
	public String getMediaType(String sessionId) throws WebserviceException {
		return (String) rpcCall("getMediaType", String.class, new Object[] {sessionId});
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends an empty argument array.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
