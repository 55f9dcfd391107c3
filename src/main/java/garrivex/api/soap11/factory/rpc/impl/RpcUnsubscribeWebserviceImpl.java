/*
 * Maps each unsubscribe operation onto one RPC call to a remote operation of the same name, using
 * the endpoint and service name held by the base class. Each call passes a session id first, then
 * its other arguments in a fixed order. Value-returning calls name the expected result class and
 * pass the wrapper reply through convert to get the primitive return type. Calls with no result
 * pass null as the class and ignore what rpcCall returns.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.UnsubscribeWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcUnsubscribeWebserviceImpl extends AbstractRpcWebservice implements UnsubscribeWebservice
{
	/**
	 *	Creates the webservice for the given endpoint and service name.
	 */
	public RpcUnsubscribeWebserviceImpl(final String baseEndPoint, final String serviceName)
	{
		super(baseEndPoint, serviceName);
	}

////////////////////////////////////////////////////////////////////////////////
// Unsubscribe operations /////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public int getCount(final String sessionId) throws WebserviceException
	{
		// The session id is the only argument, and the Integer reply is turned into the primitive
		// int count.
		return convert((Integer) rpcCall("getCount", Integer.class, new Object[]{sessionId}));
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean containsByRecipientList(final String sessionId, final long recipientListId, final String emailAddress) throws WebserviceException
	{
		// recipientListId is boxed to Long because the argument array holds only objects. Its slot
		// must stay second, between session id and email address.
		return convert((Boolean) rpcCall("containsByRecipientList", Boolean.class, new Object[]{sessionId, new Long(recipientListId), emailAddress}));
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] containsAllByRecipientList(final String sessionId, final long recipientListId, final String emailAddresses[]) throws WebserviceException
	{
		// The whole address array fills one argument slot rather than being spread. The Boolean
		// array reply becomes the primitive boolean array returned.
		return convert((Boolean[]) rpcCall("containsAllByRecipientList", Boolean[].class, new Object[]{sessionId, new Long(recipientListId), emailAddresses}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeByRecipientList(final String sessionId, final long recipientListId, final String email) throws WebserviceException
	{
		// A null result class marks this as a call whose reply is not used.
		rpcCall("removeByRecipientList", null, new Object[]{sessionId, new Long(recipientListId), email});
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAllByRecipientList(final String sessionId, final long recipientListId, final String[] emailAddresses) throws WebserviceException
	{
		// Same argument order as the single-address removal, but the third slot carries the entire
		// address array.
		rpcCall("removeAllByRecipientList", null, new Object[]{sessionId, new Long(recipientListId), emailAddresses});
	}

	/**
	 * {@inheritDoc}
	 */
	public void addByMailId(final String sessionId, final String mailId) throws WebserviceException
	{
		// Unlike most operations here, this one takes a mail id string and no recipient list id,
		// so only two arguments are sent.
		rpcCall("addByMailId", null, new Object[]{sessionId, mailId});
	}

	/**
	 * {@inheritDoc}
	 */
	public void add(final String sessionId, final long recipientListId, final String emailAddress) throws WebserviceException
	{
		// Arguments follow the session id, boxed list id, address order that the other list-scoped
		// calls share.
		rpcCall("add", null, new Object[]{sessionId, new Long(recipientListId), emailAddress});
	}

	/**
	 * {@inheritDoc}
	 */
	public void remove(final String sessionId, final String email) throws WebserviceException
	{
		// Without a list id this call sends only the session id and address.
		rpcCall("remove", null, new Object[]{sessionId, email});
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean contains(final String sessionId, final String emailAddress) throws WebserviceException
	{
		// This is the list-free counterpart of containsByRecipientList, and the Boolean reply
		// becomes a primitive boolean.
		return convert((Boolean) rpcCall("contains", Boolean.class, new Object[]{sessionId, emailAddress}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void addAll(final String sessionId, final long recipientListId, final String[] emailAddresses) throws WebserviceException
	{
		// The address array is sent as a single argument after the boxed list id.
		rpcCall("addAll", null, new Object[]{sessionId, new Long(recipientListId), emailAddresses});
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] containsAll(final String sessionId, final String[] emailAddresses) throws WebserviceException
	{
		// The reply is requested as a Boolean array and converted to the primitive array returned.
		return convert((Boolean[]) rpcCall("containsAll", Boolean[].class, new Object[]{sessionId, emailAddresses}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAll(final String sessionId, final String[] emailAddresses) throws WebserviceException
	{
		// Two arguments are sent: the session id and the address array as one element.
		rpcCall("removeAll", null, new Object[]{sessionId, emailAddresses});
	}

////////////////////////////////////////////////////////////////////////////////
// UnsubscribeWebservice implementation ///////////////////////////////////////
////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getVersion() throws WebserviceException
	{
		// Same empty-argument version call as the system service, so each service reports its own
		// version from its own endpoint.
		return (String) rpcCall("getVersion", String.class, new Object[]{});
	}
}
