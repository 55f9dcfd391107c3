package standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the mailing platform's RpcRecipientList service, not the platform. The API has no
 * create: a list comes into being when recipients are first added to its id.
 */
public class RpcRecipientList extends Service
{
	static final String[] COLUMNS = { "id", "name", "description", "test" };

	/** The list of that id, made empty when the store does not hold it yet. */
	static Map<String, Object> list(String sessionId, long listId)
	{
		Map<Long, Map<String, Object>> lists = Store.table(sessionId, "list");
		if (!lists.containsKey(listId)) {
			Map<String, Object> list = new LinkedHashMap<String, Object>();
			list.put("id", listId);
			list.put("test", false);
			list.put("recipients", new LinkedHashMap<String, Store.Recipient>());
			lists.put(listId, list);
		}
		return lists.get(listId);
	}

	public long[] getAllIds(String sessionId)
	{
		return Store.ids(Store.table(sessionId, "list").keySet());
	}

	public int getCount(String sessionId, boolean countListRecipientOnly)
	{
		int count = 0;
		for (Map<String, Object> list : Store.table(sessionId, "list").values())
			if (!countListRecipientOnly || !(Boolean) list.get("test"))
				count++;
		return count;
	}

	public String getName(String sessionId, long recipientListId)
	{
		return (String) Store.get(sessionId, "list", recipientListId).get("name");
	}

	public void setName(String sessionId, long recipientListId, String name)
	{
		Store.get(sessionId, "list", recipientListId).put("name", name);
	}

	public String getDescription(String sessionId, long recipientListId)
	{
		return (String) Store.get(sessionId, "list", recipientListId).get("description");
	}

	public void setDescription(String sessionId, long recipientListId, String description)
	{
		Store.get(sessionId, "list", recipientListId).put("description", description);
	}

	public boolean isTestRecipientList(String sessionId, long recipientListId)
	{
		return (Boolean) Store.get(sessionId, "list", recipientListId).get("test");
	}

	public void setTestRecipientList(String sessionId, long recipientListId, boolean testRecipientList)
	{
		Store.get(sessionId, "list", recipientListId).put("test", testRecipientList);
	}

	public String[] getAttributeNames(String sessionId, long recipientListId, String prefix)
	{
		Set<String> names = new LinkedHashSet<String>();
		for (Store.Recipient recipient : Store.recipients(sessionId, recipientListId).values())
			for (String name : recipient.attributes.keySet())
				if (prefix == null || name.startsWith(prefix))
					names.add(name);
		return names.toArray(new String[0]);
	}

	public long copy(String sessionId, long recipientListId)
	{
		Map<String, Store.Recipient> copies = new LinkedHashMap<String, Store.Recipient>();
		for (Store.Recipient recipient : Store.recipients(sessionId, recipientListId).values()) {
			Store.Recipient copy = new Store.Recipient();
			copy.id = recipient.id;
			copy.email = recipient.email;
			copy.mandatorId = recipient.mandatorId;
			copy.attributes.putAll(recipient.attributes);
			copies.put(copy.id, copy);
		}
		Map<String, Object> original = Store.get(sessionId, "list", recipientListId);
		return Store.create(sessionId, "list", "name", original.get("name"), "description",
			original.get("description"), "test", original.get("test"), "recipients", copies);
	}

	public String[][] getDataSet(String sessionId)
	{
		return Store.dataSet(Store.table(sessionId, "list").values(), COLUMNS);
	}

	public String[] getColumnNames(String sessionId)
	{
		Store.session(sessionId);
		return COLUMNS;
	}

	public String[] getDataSetFlat(String sessionId)
	{
		return Store.flat(getDataSet(sessionId));
	}
}
