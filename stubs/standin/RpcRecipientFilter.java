package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcRecipientFilter service, not the platform. A filter
 * matches by the conditions committed through a condition modification; its condition and
 * andCondition strings are kept as text only.
 */
public class RpcRecipientFilter extends Service
{
	static final String[] COLUMNS = { "id", "name", "description", "condition", "andCondition", "temporary" };

	/** Open condition modifications: key to {filter id, conditions}. */
	static final Map<String, Object[]> modifications = new HashMap<String, Object[]>();

	public long[] getIds(String sessionId)
	{
		return Store.ids(Store.table(sessionId, "filter").keySet());
	}

	public int getCount(String sessionId)
	{
		return Store.table(sessionId, "filter").size();
	}

	public String getName(String sessionId, long recipientFilterId)
	{
		return (String) Store.get(sessionId, "filter", recipientFilterId).get("name");
	}

	public void setName(String sessionId, long recipientFilterId, String name)
	{
		Store.get(sessionId, "filter", recipientFilterId).put("name", name);
	}

	public String getDescription(String sessionId, long recipientFilterId)
	{
		return (String) Store.get(sessionId, "filter", recipientFilterId).get("description");
	}

	public void setDescription(String sessionId, long recipientFilterId, String description)
	{
		Store.get(sessionId, "filter", recipientFilterId).put("description", description);
	}

	public String[][] getDataSet(String sessionId)
	{
		return Store.dataSet(Store.table(sessionId, "filter").values(), COLUMNS);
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

	/** In use when a mailing holds the filter. */
	public boolean isInUse(String sessionId, long recipientFilterId)
	{
		Store.get(sessionId, "filter", recipientFilterId);
		for (Map<String, Object> mailing : Store.table(sessionId, "mailing").values())
			for (long id : (long[]) mailing.get("filterIds"))
				if (id == recipientFilterId)
					return true;
		return false;
	}

	public long create(String sessionId, String name, boolean invertAttributes, String description, String condition,
		String[] attributeNames)
	{
		return Store.create(sessionId, "filter", "name", name, "description", description, "condition", condition,
			"temporary", false, "conditions", new ArrayList<Object[]>());
	}

	public long createTemporary(String sessionId, boolean invertCondition, String condition, String andCondition,
		String[] attributeNames)
	{
		return Store.create(sessionId, "filter", "condition", condition, "andCondition", andCondition,
			"temporary", true, "conditions", new ArrayList<Object[]>());
	}

	public boolean isTemporary(String sessionId, long recipientFilterId)
	{
		return (Boolean) Store.get(sessionId, "filter", recipientFilterId).get("temporary");
	}

	@SuppressWarnings("unchecked")
	public String beginConditionModification(String sessionId, long recipientFilterId)
	{
		List<Object[]> conditions = (List<Object[]>) Store.get(sessionId, "filter", recipientFilterId).get("conditions");
		String key = String.valueOf(Store.nextId());
		modifications.put(key, new Object[] { recipientFilterId, new ArrayList<Object[]>(conditions) });
		return key;
	}

	public void commitConditionModification(String sessionId, String modificationMapKey)
	{
		Object[] modification = modification(sessionId, modificationMapKey);
		Store.get(sessionId, "filter", (Long) modification[0]).put("conditions", modification[1]);
		modifications.remove(modificationMapKey);
	}

	public void cancelConditionModification(String sessionId, String modificationMapKey)
	{
		modification(sessionId, modificationMapKey);
		modifications.remove(modificationMapKey);
	}

	@SuppressWarnings("unchecked")
	public void clearConditions(String sessionId, String modificationMapKey)
	{
		((List<Object[]>) modification(sessionId, modificationMapKey)[1]).clear();
	}

	public void addAndCondition(String sessionId, String modificationMapKey, boolean negate, String attributeName,
		String conditionType, String[] conditionValues)
	{
		add(sessionId, modificationMapKey, false, negate, attributeName, conditionType, conditionValues);
	}

	public void addOrCondition(String sessionId, String modificationMapKey, boolean negate, String attributeName,
		String conditionType, String[] conditionValues)
	{
		add(sessionId, modificationMapKey, true, negate, attributeName, conditionType, conditionValues);
	}

	/** Understands the condition types equals and contains. */
	@SuppressWarnings("unchecked")
	private static void add(String sessionId, String key, boolean or, boolean negate, String attributeName,
		String conditionType, String[] conditionValues)
	{
		List<Object[]> conditions = (List<Object[]>) modification(sessionId, key)[1];
		if (!Arrays.asList("equals", "contains").contains(conditionType))
			throw new IllegalArgumentException("Unknown condition type '" + conditionType + "'");
		conditions.add(new Object[] { or, negate, attributeName, conditionType, conditionValues });
	}

	private static Object[] modification(String sessionId, String key)
	{
		Store.session(sessionId);
		Object[] modification = modifications.get(key);
		if (modification == null)
			throw new IllegalArgumentException("Unknown condition modification '" + key + "'");
		return modification;
	}
}
