package standin;

import garrivex.api.soap11.RecipientWebservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcRecipient service, not the platform: recipients per list,
 * each with its id, email, mandator id and attributes.
 */
public class RpcRecipient extends Service
{
	/** The codes that add2, addAll2 and addAll3 answer. */
	static final int ADDED = 0;
	static final int ALREADY_ON_LIST = 1;

	@SuppressWarnings("unchecked")
	public int add2(String sessionId, long recipientListId, long mandatorId, String recipientId, String email,
		String[] attributeNames, String[] attributeValues)
	{
		Map<String, Store.Recipient> recipients = (Map<String, Store.Recipient>) RpcRecipientList.list(sessionId,
			recipientListId).get("recipients");
		if (recipients.containsKey(recipientId))
			return ALREADY_ON_LIST;
		Store.Recipient recipient = new Store.Recipient();
		recipient.id = recipientId;
		recipient.email = email;
		recipient.mandatorId = mandatorId;
		put(recipient, attributeNames, attributeValues);
		recipients.put(recipientId, recipient);
		return ADDED;
	}

	public boolean add(String sessionId, long recipientListId, long mandatorId, String recipientId, String email,
		String[] attributeNames, String[] attributeValues)
	{
		return add2(sessionId, recipientListId, mandatorId, recipientId, email, attributeNames, attributeValues) == ADDED;
	}

	public boolean[] addAll(String sessionId, long recipientListId, long mandatorId, String[] recipientIds,
		String[] emails, String[] attributeNames, String[][] attributeValues)
	{
		int[] codes = addAll2(sessionId, recipientListId, mandatorId, recipientIds, emails, attributeNames, attributeValues);
		boolean[] added = new boolean[codes.length];
		for (int i = 0; i < codes.length; i++)
			added[i] = codes[i] == ADDED;
		return added;
	}

	public int[] addAll2(String sessionId, long recipientListId, long mandatorId, String[] recipientIds,
		String[] emails, String[] attributeNames, String[][] attributeValues)
	{
		int[] codes = new int[recipientIds.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = add2(sessionId, recipientListId, mandatorId, recipientIds[i], emails[i], attributeNames,
				attributeValues[i]);
		return codes;
	}

	public int[] addAll2Flat(String sessionId, long recipientListId, long mandatorId, String[] recipientIds,
		String[] emails, String[] attributeNames, String[] attributeValues)
	{
		return addAll2(sessionId, recipientListId, mandatorId, recipientIds, emails, attributeNames,
			Store.rows(attributeValues, attributeNames.length));
	}

	public int[] addAll3(String sessionId, long recipientListId, long mandatorId, String[] recipientIds,
		String[] emails, String[] attributeNames, String[][] attributeValues)
	{
		return addAll2(sessionId, recipientListId, mandatorId, recipientIds, emails, attributeNames, attributeValues);
	}

	public int[] addAll3Flat(String sessionId, long recipientListId, long mandatorId, String[] recipientIds,
		String[] emails, String[] attributeNames, String[] attributeValues)
	{
		return addAll2Flat(sessionId, recipientListId, mandatorId, recipientIds, emails, attributeNames, attributeValues);
	}

	public String[][] getAll(String sessionId, long recipientListId, String[] attributeNames)
	{
		return rows(new ArrayList<Store.Recipient>(Store.recipients(sessionId, recipientListId).values()), attributeNames);
	}

	public String[] getAllFlat(String sessionId, long recipientListId, String[] attributeNames)
	{
		return Store.flat(getAll(sessionId, recipientListId, attributeNames));
	}

	public String[][] getAllAdvanced(String sessionId, long recipientListId, String[] attributeNames,
		long recipientFilterId, final String orderByAttribute, boolean orderDescending, int offset, int limit)
	{
		List<Store.Recipient> recipients = select(sessionId, recipientListId, recipientFilterId);
		if (orderByAttribute != null)
			Collections.sort(recipients, new Comparator<Store.Recipient>() {
				public int compare(Store.Recipient a, Store.Recipient b)
				{
					return String.valueOf(a.attributes.get(orderByAttribute))
						.compareTo(String.valueOf(b.attributes.get(orderByAttribute)));
				}
			});
		if (orderDescending)
			Collections.reverse(recipients);
		return rows(Store.page(recipients, offset, limit), attributeNames);
	}

	public String[] getAllAdvancedFlat(String sessionId, long recipientListId, String[] attributeNames,
		long recipientFilterId, String orderByAttribute, boolean orderDescending, int offset, int limit)
	{
		return Store.flat(getAllAdvanced(sessionId, recipientListId, attributeNames, recipientFilterId,
			orderByAttribute, orderDescending, offset, limit));
	}

	public int getCount(String sessionId, long recipientListId, long recipientFilterId)
	{
		return select(sessionId, recipientListId, recipientFilterId).size();
	}

	public boolean contains(String sessionId, long recipientListId, String recipientId)
	{
		return Store.recipients(sessionId, recipientListId).containsKey(recipientId);
	}

	public boolean containsValid(String sessionId, long recipientListId, String recipientId)
	{
		Store.Recipient recipient = Store.recipients(sessionId, recipientListId).get(recipientId);
		return recipient != null && !Store.blacklisted(recipient.email)
			&& !Store.unsubscribed(recipientListId, recipient.email) && !Store.bounced(recipient.email);
	}

	public boolean[] containsMultiple(String sessionId, long[] recipientListIds, String recipientId)
	{
		boolean[] result = new boolean[recipientListIds.length];
		for (int i = 0; i < result.length; i++)
			result[i] = contains(sessionId, recipientListIds[i], recipientId);
		return result;
	}

	public boolean[] containsValidMultiple(String sessionId, long[] recipientListIds, String recipientId)
	{
		boolean[] result = new boolean[recipientListIds.length];
		for (int i = 0; i < result.length; i++)
			result[i] = containsValid(sessionId, recipientListIds[i], recipientId);
		return result;
	}

	public void remove(String sessionId, long recipientListId, String recipientId)
	{
		recipient(sessionId, recipientListId, recipientId);
		Store.recipients(sessionId, recipientListId).remove(recipientId);
	}

	public boolean[] removeAll(String sessionId, long recipientListId, String[] recipientIds)
	{
		Map<String, Store.Recipient> recipients = Store.recipients(sessionId, recipientListId);
		boolean[] removed = new boolean[recipientIds.length];
		for (int i = 0; i < removed.length; i++)
			removed[i] = recipients.remove(recipientIds[i]) != null;
		return removed;
	}

	/** The stand-in holds no pending opt-ins, so nobody is removed. */
	public boolean removeNotOptined(String sessionId, long recipientListId, String recipientId)
	{
		Store.recipients(sessionId, recipientListId);
		return false;
	}

	public int removeBlacklisted(String sessionId, long recipientListId)
	{
		return removeInvalid(sessionId, recipientListId, 0);
	}

	public int removeUnsubscribed(String sessionId, long recipientListId)
	{
		return removeInvalid(sessionId, recipientListId, 1);
	}

	public int removeBounced(String sessionId, long recipientListId)
	{
		return removeInvalid(sessionId, recipientListId, 2);
	}

	public void clear(String sessionId, long recipientListId)
	{
		Store.recipients(sessionId, recipientListId).clear();
	}

	public String[] getAttributes(String sessionId, long recipientListId, String recipientId, String[] attributeNames)
	{
		Store.Recipient recipient = recipient(sessionId, recipientListId, recipientId);
		String[] values = new String[attributeNames.length];
		for (int i = 0; i < values.length; i++)
			values[i] = recipient.attributes.get(attributeNames[i]);
		return values;
	}

	public String[] getDistinctValues(String sessionId, long recipientListId, long recipientFilterId,
		String attributeName, int limit)
	{
		String[][] counts = getDistinctValuesCount(sessionId, recipientListId, recipientFilterId, attributeName, limit);
		String[] values = new String[counts.length];
		for (int i = 0; i < values.length; i++)
			values[i] = counts[i][0];
		return values;
	}

	/** Rows of a value and the number of recipients that hold it. */
	public String[][] getDistinctValuesCount(String sessionId, long recipientListId, long recipientFilterId,
		String attributeName, int limit)
	{
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Store.Recipient recipient : select(sessionId, recipientListId, recipientFilterId)) {
			String value = recipient.attributes.get(attributeName);
			if (value != null)
				counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (Map.Entry<String, Integer> count : counts.entrySet())
			rows.add(new String[] { count.getKey(), String.valueOf(count.getValue()) });
		return Store.page(rows, 0, limit).toArray(new String[0][]);
	}

	public String[] getDistinctValuesCountFlat(String sessionId, long recipientListId, long recipientFilterId,
		String attributeName, int limit)
	{
		return Store.flat(getDistinctValuesCount(sessionId, recipientListId, recipientFilterId, attributeName, limit));
	}

	public void setAttributes(String sessionId, long recipientListId, String recipientId, String[] attributeNames,
		String[] attributeValues)
	{
		put(recipient(sessionId, recipientListId, recipientId), attributeNames, attributeValues);
	}

	public void setAttributesInBatch(String sessionId, long recipientListId, String[] recipientIds,
		String[][] attributesNames, String[][] attributeValues)
	{
		for (int i = 0; i < recipientIds.length; i++)
			setAttributes(sessionId, recipientListId, recipientIds[i], attributesNames[i], attributeValues[i]);
	}

	public void setAttributesInBatchFlat(String sessionId, long recipientListId, String[] recipientIds,
		String[] attributesNames, String[] attributeValues)
	{
		String[][] values = Store.rows(attributeValues, attributesNames.length);
		for (int i = 0; i < recipientIds.length; i++)
			setAttributes(sessionId, recipientListId, recipientIds[i], attributesNames, values[i]);
	}

	public void setAttributesByFilter(String sessionId, long recipientListId, long recipientFilterId,
		String[] attributeNames, String[] attributeValues, String updateMode)
	{
		boolean append = RecipientWebservice.UPDATE_MODE_APPEND.equals(updateMode);
		boolean prepend = RecipientWebservice.UPDATE_MODE_PREPEND.equals(updateMode);
		if (!append && !prepend && !RecipientWebservice.UPDATE_MODE_SET.equals(updateMode))
			throw new IllegalArgumentException("Unknown update mode '" + updateMode + "'");
		for (Store.Recipient recipient : select(sessionId, recipientListId, recipientFilterId))
			for (int i = 0; i < attributeNames.length; i++) {
				String old = recipient.attributes.containsKey(attributeNames[i]) ? recipient.attributes.get(attributeNames[i]) : "";
				recipient.attributes.put(attributeNames[i],
					append ? old + attributeValues[i] : prepend ? attributeValues[i] + old : attributeValues[i]);
			}
	}

	public void changeRecipientId(String sessionId, long recipientListId, String oldRecipientId, String newRecipientId)
	{
		Store.Recipient recipient = recipient(sessionId, recipientListId, oldRecipientId);
		Map<String, Store.Recipient> recipients = Store.recipients(sessionId, recipientListId);
		recipients.remove(oldRecipientId);
		recipient.id = newRecipientId;
		recipients.put(newRecipientId, recipient);
	}

	/** Renames the recipient on every list that holds it. */
	public void changeRecipientId2(String sessionId, String oldRecipientId, String newRecipientId)
	{
		for (long listId : Store.table(sessionId, "list").keySet())
			if (contains(sessionId, listId, oldRecipientId))
				changeRecipientId(sessionId, listId, oldRecipientId, newRecipientId);
	}

	public void createTrackingOptOut(String sessionId, String email)
	{
		Store.session(sessionId);
		Store.trackingOptOuts.add(email);
	}

	public void deleteTrackingOptOut(String sessionId, String email)
	{
		Store.session(sessionId);
		Store.trackingOptOuts.remove(email);
	}

	private static Store.Recipient recipient(String sessionId, long recipientListId, String recipientId)
	{
		Store.Recipient recipient = Store.recipients(sessionId, recipientListId).get(recipientId);
		if (recipient == null)
			throw new IllegalArgumentException("Unknown recipient '" + recipientId + "' on list " + recipientListId);
		return recipient;
	}

	/** The list's recipients that the filter matches (0: all), in the order added. */
	static List<Store.Recipient> select(String sessionId, long recipientListId, long recipientFilterId)
	{
		if (recipientFilterId != 0)
			Store.get(sessionId, "filter", recipientFilterId);
		List<Store.Recipient> selected = new ArrayList<Store.Recipient>();
		for (Store.Recipient recipient : Store.recipients(sessionId, recipientListId).values())
			if (Store.matches(sessionId, recipientFilterId, recipient))
				selected.add(recipient);
		return selected;
	}

	private static void put(Store.Recipient recipient, String[] attributeNames, String[] attributeValues)
	{
		for (int i = 0; attributeNames != null && i < attributeNames.length; i++)
			recipient.attributes.put(attributeNames[i], attributeValues[i]);
	}

	/** A row per recipient: its id and email, then the named attributes. */
	private static String[][] rows(List<Store.Recipient> recipients, String[] attributeNames)
	{
		String[][] rows = new String[recipients.size()][];
		for (int i = 0; i < rows.length; i++) {
			Store.Recipient recipient = recipients.get(i);
			rows[i] = new String[2 + attributeNames.length];
			rows[i][0] = recipient.id;
			rows[i][1] = recipient.email;
			for (int j = 0; j < attributeNames.length; j++)
				rows[i][2 + j] = recipient.attributes.get(attributeNames[j]);
		}
		return rows;
	}

	private int removeInvalid(String sessionId, long recipientListId, int reason)
	{
		int removed = 0;
		for (Iterator<Store.Recipient> it = Store.recipients(sessionId, recipientListId).values().iterator(); it.hasNext();) {
			String email = it.next().email;
			if (reason == 0 ? Store.blacklisted(email) : reason == 1 ? Store.unsubscribed(recipientListId, email) : Store.bounced(email)) {
				it.remove();
				removed++;
			}
		}
		return removed;
	}
}
