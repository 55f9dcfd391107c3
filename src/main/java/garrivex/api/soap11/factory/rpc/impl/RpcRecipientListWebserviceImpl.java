/*
 * Sends recipient list operations to a remote RPC service through the inherited rpcCall, one call
 * per method, with the operation name matching the method name. Arguments are put in an Object
 * array in the order the method declares them, with long and boolean values boxed. Long, Integer
 * and Boolean replies, including Long[], go through the inherited convert to reach primitive
 * types, while String results are only cast. The class has no fields, so nothing is cached between
 * calls.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.RecipientListWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcRecipientListWebserviceImpl extends AbstractRpcWebservice implements RecipientListWebservice {

	public RpcRecipientListWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public int getCount(String sessionId, boolean countListRecipientOnly) throws WebserviceException {
		// countListRecipientOnly follows the session id as a Boolean, and the Integer answer is
		// turned into an int through convert.
		return convert((Integer) rpcCall("getCount", Integer.class, new Object[] {sessionId, Boolean.valueOf(countListRecipientOnly)}));
	}

	@Override
	public String getDescription(String sessionId, long id) throws WebserviceException {
		return (String) rpcCall("getDescription", String.class, new Object[] {sessionId, Long.valueOf(id)});
	}

	@Override
	public void setDescription(String sessionId, long id, String newValue) throws WebserviceException {
		rpcCall("setDescription", null, new Object[] {sessionId, Long.valueOf(id), newValue});
	}

	@Override
	public String[] getAttributeNames(String sessionId, long id, String prefix) throws WebserviceException {
		// prefix is sent third, after the boxed id, and the String[] reply is returned as cast,
		// with no conversion.
		return (String[]) rpcCall("getAttributeNames", String[].class, new Object[] {sessionId, Long.valueOf(id), prefix});
	}

	@Override
	public void setTestRecipientList(String sessionId, long id, boolean test) throws WebserviceException {
		// test is boxed with Boolean.valueOf because the argument array holds only objects; the
		// reply is ignored because null is given as its class.
		rpcCall("setTestRecipientList", null, new Object[] {sessionId, Long.valueOf(id), Boolean.valueOf(test)});
	}

	@Override
	public long[] getAllIds(String sessionId) throws WebserviceException {
		// The reply must be a Long[] for the cast to succeed, and convert then yields the long[]
		// returned.
		return convert((Long[]) rpcCall("getAllIds", Long[].class, new Object[] {sessionId}));
	}

	@Override
	public String[][] getDataSet(String sessionId) throws WebserviceException {
		return (String[][]) rpcCall("getDataSet", String[][].class, new Object[] {sessionId});
	}

	@Override
	public String[] getColumnNames(String sessionId) throws WebserviceException {
		return (String[]) rpcCall("getColumnNames", String[].class, new Object[] {sessionId});
	}

	@Override
	public String[] getDataSetFlat(String sessionId) throws WebserviceException {
		return (String[]) rpcCall("getDataSetFlat", String[].class, new Object[] {sessionId});
	}

	@Override
	public boolean isTestRecipientList(String sessionId, long listId) throws WebserviceException {
		return convert((Boolean) rpcCall("isTestRecipientList", Boolean.class, new Object[] {sessionId, Long.valueOf(listId)}));
	}

	@Override
	public String getName(String sessionId, long id) throws WebserviceException {
		return (String) rpcCall("getName", String.class, new Object[] {sessionId, Long.valueOf(id)});
	}

	@Override
	public void setName(String sessionId, long id, String name) throws WebserviceException {
		rpcCall("setName", null, new Object[] {sessionId, Long.valueOf(id), name});
	}

	@Override
	public long copy(String sessionId, long listId) throws WebserviceException {
		return convert((Long) rpcCall("copy", Long.class, new Object[] {sessionId, Long.valueOf(listId)}));
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends no arguments at all, not even a session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
