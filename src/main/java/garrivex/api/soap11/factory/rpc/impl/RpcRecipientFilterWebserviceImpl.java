/*
 * Forwards every recipient filter operation to a remote RPC service through the inherited rpcCall.
 * Each call passes the operation name, the class expected back and an Object array of arguments in
 * a fixed order. Primitive arguments are boxed on the way out. Long, Integer and Boolean replies,
 * single or array, are cast and handed to the inherited convert to get the primitive types the
 * interface declares, while String and String array replies are only cast. Calls that return
 * nothing pass null as the reply class and drop the result. No fields are kept here, so each call
 * stands alone and carries its own session id, getVersion excepted.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.RecipientFilterWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcRecipientFilterWebserviceImpl extends AbstractRpcWebservice implements RecipientFilterWebservice {

	/**
	 * Both values go unchanged to the base class constructor, and nothing else is set up here.
	 */
	public RpcRecipientFilterWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public long[] getIds(String sessionId) throws WebserviceException {
		// A reply of any other array type fails at this cast with a ClassCastException before
		// convert runs.
		return convert((Long[]) rpcCall("getIds", Long[].class, new Object[] {sessionId}));
	}

	@Override
	public int getCount(String sessionId) throws WebserviceException {
		return convert((Integer) rpcCall("getCount", Integer.class, new Object[] {sessionId}));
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
	public boolean isTemporary(String sessionId, long id) throws WebserviceException {
		return convert((Boolean) rpcCall("isTemporary", Boolean.class, new Object[] {sessionId, Long.valueOf(id)}));
	}

	@Override
	public void commitConditionModification(String sessionId, String modificationId) throws WebserviceException {
		// Nothing here records which modificationId values are open, so calling begin before
		// commit, cancel or the add and clear calls is not checked in this class.
		rpcCall("commitConditionModification", null, new Object[] {sessionId, modificationId});
	}

	@Override
	public void cancelConditionModification(String sessionId, String modificationId) throws WebserviceException {
		rpcCall("cancelConditionModification", null, new Object[] {sessionId, modificationId});
	}

	@Override
	public void clearConditions(String sessionId, String modificationId) throws WebserviceException {
		rpcCall("clearConditions", null, new Object[] {sessionId, modificationId});
	}

	@Override
	public void addAndCondition(String sessionId, String modificationId, boolean negate, String attributeName,
			String conditionType, String[] conditionValues) throws WebserviceException {
		// conditionValues goes in as one element of the argument array, not spread out, so the
		// remote call always gets six arguments, with negate boxed third.
		rpcCall("addAndCondition", null,
				new Object[] {sessionId, modificationId, Boolean.valueOf(negate), attributeName, conditionType, conditionValues});
	}

	@Override
	public void addOrCondition(String sessionId, String modificationId, boolean negate, String attributeName,
			String conditionType, String[] conditionValues) throws WebserviceException {
		// Same six-argument layout as addAndCondition; only the operation name differs.
		rpcCall("addOrCondition", null,
				new Object[] {sessionId, modificationId, Boolean.valueOf(negate), attributeName, conditionType, conditionValues});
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
		// Takes the same single argument as getDataSet but expects a one-dimensional String[]
		// reply instead of String[][].
		return (String[]) rpcCall("getDataSetFlat", String[].class, new Object[] {sessionId});
	}

	@Override
	public long createTemporary(String sessionId, boolean invertCondition, String condition, String andCondition, String[] attributeNames)
			throws WebserviceException {
		// Arguments go as session, invertCondition, condition, andCondition, attributeNames. create
		// puts name right after the session id, so every later argument sits one position further on.
		return convert((Long) rpcCall("createTemporary", Long.class, new Object[] {sessionId, Boolean.valueOf(invertCondition), condition, andCondition, attributeNames}));
	}

	@Override
	public boolean isInUse(String sessionId, long recipientFilterId) throws WebserviceException {
		return convert((Boolean) rpcCall("isInUse", Boolean.class, new Object[] {sessionId, Long.valueOf(recipientFilterId)}));
	}

	@Override
	public String beginConditionModification(String sessionId, long id) throws WebserviceException {
		return (String) rpcCall("beginConditionModification", String.class, new Object[] {sessionId, Long.valueOf(id)});
	}

	@Override
	public String getName(String sessionId, long id) throws WebserviceException {
		return (String) rpcCall("getName", String.class, new Object[] {sessionId, Long.valueOf(id)});
	}

	@Override
	public long create(String sessionId, String name, boolean invertAttributes, String description, String condition, String[] attributeNames)
			throws WebserviceException {
		// create sends six arguments to createTemporary's five, and both convert a Long reply into
		// the long they return.
		return convert((Long) rpcCall("create", Long.class, new Object[] {sessionId, name, Boolean.valueOf(invertAttributes), description, condition, attributeNames}));
	}

	@Override
	public void setName(String sessionId, long id, String name) throws WebserviceException {
		rpcCall("setName", null, new Object[] {sessionId, Long.valueOf(id), name});
	}

	@Override
	public String getVersion() throws WebserviceException {
		// The empty array means no session id is sent.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
