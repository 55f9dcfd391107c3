package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.UnsubscribeWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * Each method forwards to the remote operation with the same name. The argument array keeps the
 * interface's parameter order, because positions map to remote parameters.
 */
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
	public int getCount(final String listName) throws WebserviceException
	{
		// The count arrives as an Integer and convert turns it into the primitive int return
		// value.
		return convert((Integer) rpcCall("getCount", Integer.class, new Object[]{listName}));
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean containsByRecipientList(final String listName, final long mailingId, final String recipient) throws WebserviceException
	{
		// mailingId is boxed to Long because the argument array holds only objects. Its slot must
		// stay second, between list name and recipient.
		return convert((Boolean) rpcCall("containsByRecipientList", Boolean.class, new Object[]{listName, new Long(mailingId), recipient}));
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] containsAllByRecipientList(final String listName, final long mailingId, final String recipients[]) throws WebserviceException
	{
		// The reply is requested as Boolean[] and convert turns it into the boolean[] this method
		// returns.
		return convert((Boolean[]) rpcCall("containsAllByRecipientList", Boolean[].class, new Object[]{listName, new Long(mailingId), recipients}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeByRecipientList(final String listName, final long mailingId, final String recipient) throws WebserviceException
	{
		// The return type is null because this operation returns nothing to the caller.
		rpcCall("removeByRecipientList", null, new Object[]{listName, new Long(mailingId), recipient});
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAllByRecipientList(final String listName, final long mailingId, final String[] recipients) throws WebserviceException
	{
		rpcCall("removeAllByRecipientList", null, new Object[]{listName, new Long(mailingId), recipients});
	}

	/**
	 * {@inheritDoc}
	 */
	public void addByMailId(final String listName, final String recipient) throws WebserviceException
	{
		rpcCall("addByMailId", null, new Object[]{listName, recipient});
	}

	/**
	 * {@inheritDoc}
	 */
	public void add(final String listName, final long mailingId, final String recipient) throws WebserviceException
	{
		rpcCall("add", null, new Object[]{listName, new Long(mailingId), recipient});
	}

	/**
	 * {@inheritDoc}
	 */
	public void remove(final String listName, final String recipient) throws WebserviceException
	{
		rpcCall("remove", null, new Object[]{listName, recipient});
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean contains(final String listName, final String recipient) throws WebserviceException
	{
		return convert((Boolean) rpcCall("contains", Boolean.class, new Object[]{listName, recipient}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void addAll(final String listName, final long mailingId, final String[] recipients) throws WebserviceException
	{
		rpcCall("addAll", null, new Object[]{listName, new Long(mailingId), recipients});
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean[] containsAll(final String listName, final String[] recipients) throws WebserviceException
	{
		return convert((Boolean[]) rpcCall("containsAll", Boolean[].class, new Object[]{listName, recipients}));
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAll(final String listName, final String[] recipients) throws WebserviceException
	{
		rpcCall("removeAll", null, new Object[]{listName, recipients});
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
		return (String) rpcCall("getVersion", String.class, new Object[]{});
	}
}
