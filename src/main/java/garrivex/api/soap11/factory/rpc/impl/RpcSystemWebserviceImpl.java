/*
 * Exposes the system service through RPC-style SOAP calls: the constructor passes the endpoint and
 * service name to the shared base class, and getVersion sends a remote operation and returns its
 * reply as text.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.SystemWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcSystemWebserviceImpl extends AbstractRpcWebservice implements SystemWebservice
{
	/**
	 *	Creates the webservice for the given endpoint and service name.
	 */
	public RpcSystemWebserviceImpl(final String baseEndPoint, final String serviceName)
	{
		super(baseEndPoint, serviceName);
	}

////////////////////////////////////////////////////////////////////////////////
// SystemWebservice implementation ////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getVersion() throws WebserviceException
	{
		// No arguments are sent, and String.class is the expected result type, so the reply is
		// cast to String before it is returned.
		return (String) rpcCall("getVersion", String.class, new Object[]{});
	}
}
