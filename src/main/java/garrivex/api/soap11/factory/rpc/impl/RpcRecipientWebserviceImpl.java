/*
 * Maps every recipient operation onto a remote RPC call made through the inherited rpcCall, giving
 * the operation name, the class expected back and an Object array that holds the arguments in the
 * order the method declares them. long, int and boolean parameters are boxed one by one. Arrays,
 * including the long[] list ids of containsMultiple and containsValidMultiple, go in as single
 * elements. Integer, Boolean and their array replies pass through the inherited convert to yield
 * int, boolean, int[] or boolean[]; String replies are only cast, and calls declared void pass
 * null as the reply class. No state is kept between calls.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.RecipientWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

public class RpcRecipientWebserviceImpl extends AbstractRpcWebservice implements RecipientWebservice {

	public RpcRecipientWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}

	@Override
	public int getCount(String sessionId, long listId, long filterId) throws WebserviceException {
		// listId and filterId are boxed separately as Long, so a call for list 7 with filter 3
		// sends the session id followed by 7L and 3L.
		return convert((Integer) rpcCall("getCount", Integer.class, new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(filterId)}));
	}

	@Override
	public String[][] getAll(String sessionId, long listId, String[] attributes) throws WebserviceException {
		// attributes is sent as one element, so the argument array always has three entries
		// whatever its length; the reply is a String[][] taken as is.
		return (String[][]) rpcCall("getAll", String[][].class, new Object[] {sessionId, Long.valueOf(listId), attributes});
	}

	@Override
	public void setAttributes(String sessionId, long listId, String recipientId, String[] attributes, String[] values)
			throws WebserviceException {
		rpcCall("setAttributes", null, new Object[] {sessionId, Long.valueOf(listId), recipientId, attributes, values});
	}

	@Override
	public int add2(String sessionId, long listId, long mandatorId, String recipientId, String email, String[] attributes,
			String[] values) throws WebserviceException {
		// add2 sends the same seven arguments as add but expects an Integer reply, converted to
		// int, where add expects a Boolean.
		return convert((Integer) rpcCall("add2", Integer.class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientId, email, attributes, values}));
	}

	@Override
	public int[] addAll2(String sessionId, long listId, long mandatorId, String[] recipientIds, String[] emails, String[] attributes,
			String[][] values) throws WebserviceException {
		// values is a two-dimensional String[][] passed as one element, and the Integer[] reply
		// becomes int[] through convert.
		return convert((Integer[]) rpcCall("addAll2", Integer[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientIds, emails, attributes, values}));
	}

	@Override
	public int[] addAll2Flat(String sessionId, long listId, long mandatorId, String[] recipientIds, String[] emails,
			String[] attributes, String[] values) throws WebserviceException {
		// The flat variant differs from addAll2 only in its operation name and in taking values as
		// a one-dimensional String[].
		return convert((Integer[]) rpcCall("addAll2Flat", Integer[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientIds, emails, attributes, values}));
	}

	@Override
	public int[] addAll3(String sessionId, long listId, long mandatorId, String[] recipientIds, String[] emails, String[] attributes,
			String[][] values) throws WebserviceException {
		// addAll3 has the same argument layout and reply type as addAll2; only the operation name
		// differs.
		return convert((Integer[]) rpcCall("addAll3", Integer[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientIds, emails, attributes, values}));
	}

	@Override
	public int[] addAll3Flat(String sessionId, long listId, long mandatorId, String[] recipientIds, String[] emails,
			String[] attributes, String[] values) throws WebserviceException {
		// Same layout as addAll2Flat under its own operation name.
		return convert((Integer[]) rpcCall("addAll3Flat", Integer[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientIds, emails, attributes, values}));
	}

	@Override
	public String[] getAllFlat(String sessionId, long listId, String[] attributes) throws WebserviceException {
		// Like getAll, but the reply is a one-dimensional String[] rather than String[][].
		return (String[]) rpcCall("getAllFlat", String[].class, new Object[] {sessionId, Long.valueOf(listId), attributes});
	}

	@Override
	public boolean containsValid(String sessionId, long listId, String recipientId) throws WebserviceException {
		return convert((Boolean) rpcCall("containsValid", Boolean.class, new Object[] {sessionId, Long.valueOf(listId), recipientId}));
	}

	@Override
	public boolean[] containsMultiple(String sessionId, long[] listIds, String recipientId) throws WebserviceException {
		// listIds is a primitive long[] placed as one element without boxing its entries, unlike
		// the single ids elsewhere; the Boolean[] reply becomes boolean[].
		return convert((Boolean[]) rpcCall("containsMultiple", Boolean[].class, new Object[] {sessionId, listIds, recipientId}));
	}

	@Override
	public boolean[] containsValidMultiple(String sessionId, long[] listIds, String recipientId) throws WebserviceException {
		// Same arguments and reply handling as containsMultiple; only the operation name differs.
		return convert((Boolean[]) rpcCall("containsValidMultiple", Boolean[].class, new Object[] {sessionId, listIds, recipientId}));
	}

	@Override
	public boolean removeNotOptined(String sessionId, long listId, String recipientId) throws WebserviceException {
		return convert((Boolean) rpcCall("removeNotOptined", Boolean.class, new Object[] {sessionId, Long.valueOf(listId), recipientId}));
	}

	@Override
	public int removeBlacklisted(String sessionId, long listId) throws WebserviceException {
		// removeBlacklisted, removeUnsubscribed and removeBounced each send only the session id
		// and boxed listId, and each converts an Integer reply to int.
		return convert((Integer) rpcCall("removeBlacklisted", Integer.class, new Object[] {sessionId, Long.valueOf(listId)}));
	}

	@Override
	public int removeUnsubscribed(String sessionId, long listId) throws WebserviceException {
		return convert((Integer) rpcCall("removeUnsubscribed", Integer.class, new Object[] {sessionId, Long.valueOf(listId)}));
	}

	@Override
	public int removeBounced(String sessionId, long listId) throws WebserviceException {
		return convert((Integer) rpcCall("removeBounced", Integer.class, new Object[] {sessionId, Long.valueOf(listId)}));
	}

	@Override
	public String[] getDistinctValues(String sessionId, long listId, long filterId, String column, int limit)
			throws WebserviceException {
		// limit is boxed as Integer and sent last, after column, while filterId follows listId
		// directly.
		return (String[]) rpcCall("getDistinctValues", String[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(filterId), column, Integer.valueOf(limit)});
	}

	@Override
	public String[][] getDistinctValuesCount(String sessionId, long listId, long filterId, String column, int limit)
			throws WebserviceException {
		// Same five arguments as getDistinctValues, but a String[][] reply is expected.
		return (String[][]) rpcCall("getDistinctValuesCount", String[][].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(filterId), column, Integer.valueOf(limit)});
	}

	@Override
	public String[] getDistinctValuesCountFlat(String sessionId, long listId, long filterId, String column, int limit)
			throws WebserviceException {
		// Same five arguments again, with the reply as a one-dimensional String[] instead of the
		// String[][] of getDistinctValuesCount.
		return (String[]) rpcCall("getDistinctValuesCountFlat", String[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(filterId), column, Integer.valueOf(limit)});
	}

	@Override
	public void setAttributesInBatch(String sessionId, long listId, String[] recipientIds, String[][] attributes,
			String[][] values) throws WebserviceException {
		// attributes and values are both String[][] here, sent beside recipientIds as three
		// separate array elements.
		rpcCall("setAttributesInBatch", null, new Object[] {sessionId, Long.valueOf(listId), recipientIds, attributes, values});
	}

	@Override
	public void setAttributesInBatchFlat(String sessionId, long listId, String[] recipientIds, String[] attributes,
			String[] values) throws WebserviceException {
		// The flat variant sends the same five arguments with attributes and values as
		// one-dimensional String[] arrays.
		rpcCall("setAttributesInBatchFlat", null, new Object[] {sessionId, Long.valueOf(listId), recipientIds, attributes, values});
	}

	@Override
	public void setAttributesByFilter(String sessionId, long listId, long filterId, String[] names, String[] values,
			String updateMode) throws WebserviceException {
		// updateMode is sent last, after names and values.
		rpcCall("setAttributesByFilter", null,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(filterId), names, values, updateMode});
	}

	@Override
	public void changeRecipientId(String sessionId, long listId, String oldId, String newId) throws WebserviceException {
		// oldId is sent before newId, both after the boxed listId.
		rpcCall("changeRecipientId", null, new Object[] {sessionId, Long.valueOf(listId), oldId, newId});
	}

	@Override
	public void changeRecipientId2(String sessionId, String oldId, String newId) throws WebserviceException {
		// Only three arguments are sent: no listId, unlike changeRecipientId.
		rpcCall("changeRecipientId2", null, new Object[] {sessionId, oldId, newId});
	}

	@Override
	public void createTrackingOptOut(String sessionId, String email) throws WebserviceException {
		// Only the session id and email are sent, and the reply is ignored.
		rpcCall("createTrackingOptOut", null, new Object[] {sessionId, email});
	}

	@Override
	public void deleteTrackingOptOut(String sessionId, String email) throws WebserviceException {
		// Same two arguments as createTrackingOptOut under the operation name
		// deleteTrackingOptOut.
		rpcCall("deleteTrackingOptOut", null, new Object[] {sessionId, email});
	}

	@Override
	public String[][] getAllAdvanced(String sessionId, long listId, String[] attributes, long filterId,
			String sortColumn, boolean orderDescending, int first, int count) throws WebserviceException {
		// attributes comes before filterId here, unlike getCount and getDistinctValues, where
		// filterId follows listId directly. orderDescending is boxed as Boolean, and first and count as
		// Integer.
		return (String[][]) rpcCall("getAllAdvanced", String[][].class,
				new Object[] {sessionId, Long.valueOf(listId), attributes, Long.valueOf(filterId), sortColumn, Boolean.valueOf(orderDescending), Integer.valueOf(first), Integer.valueOf(count)});
	}

	@Override
	public String[] getAllAdvancedFlat(String sessionId, long listId, String[] attributes, long filterId,
			String sortColumn, boolean orderDescending, int first, int count) throws WebserviceException {
		// Same eight arguments in the same order as getAllAdvanced; only the one-dimensional
		// String[] reply differs.
		return (String[]) rpcCall("getAllAdvancedFlat", String[].class,
				new Object[] {sessionId, Long.valueOf(listId), attributes, Long.valueOf(filterId), sortColumn, Boolean.valueOf(orderDescending), Integer.valueOf(first), Integer.valueOf(count)});
	}

	@Override
	public boolean add(String sessionId, long listId, long mandatorId, String recipientId, String email, String[] attributes,
			String[] values) throws WebserviceException {
		return convert((Boolean) rpcCall("add", Boolean.class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientId, email, attributes, values}));
	}

	@Override
	public void remove(String sessionId, long listId, String recipientId) throws WebserviceException {
		// remove returns nothing, unlike removeNotOptined, which sends the same three arguments
		// and returns a converted Boolean.
		rpcCall("remove", null, new Object[] {sessionId, Long.valueOf(listId), recipientId});
	}

	@Override
	public void clear(String sessionId, long listId) throws WebserviceException {
		rpcCall("clear", null, new Object[] {sessionId, Long.valueOf(listId)});
	}

	@Override
	public boolean contains(String sessionId, long listId, String recipientId) throws WebserviceException {
		// contains and containsValid send the same three arguments and differ only in operation
		// name.
		return convert((Boolean) rpcCall("contains", Boolean.class, new Object[] {sessionId, Long.valueOf(listId), recipientId}));
	}

	@Override
	public boolean[] addAll(String sessionId, long listId, long mandatorId, String[] recipientIds, String[] emails,
			String[] attributes, String[][] values) throws WebserviceException {
		// addAll shares the seven-argument layout of addAll2 but expects Boolean[] and returns
		// boolean[].
		return convert((Boolean[]) rpcCall("addAll", Boolean[].class,
				new Object[] {sessionId, Long.valueOf(listId), Long.valueOf(mandatorId), recipientIds, emails, attributes, values}));
	}

	@Override
	public String[] getAttributes(String sessionId, long listId, String recipientId, String[] attributes)
			throws WebserviceException {
		// recipientId comes before attributes here, whereas setAttributes also sends a values
		// array after them.
		return (String[]) rpcCall("getAttributes", String[].class, new Object[] {sessionId, Long.valueOf(listId), recipientId, attributes});
	}

	@Override
	public boolean[] removeAll(String sessionId, long listId, String[] recipientIds) throws WebserviceException {
		// recipientIds goes as one array element, and the Boolean[] answer becomes boolean[].
		return convert((Boolean[]) rpcCall("removeAll", Boolean[].class, new Object[] {sessionId, Long.valueOf(listId), recipientIds}));
	}

	@Override
	public String getVersion() throws WebserviceException {
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}

}
