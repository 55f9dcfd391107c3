/*
 * Declares recipient filter management. create and createTemporary both build a filter from a
 * condition string and attribute names and return a long id, and isTemporary reports which kind an
 * id is. Conditions are edited in steps. beginConditionModification is the only method here that
 * returns a String. clearConditions, the two add methods, and commit and cancel take a String
 * modificationMapKey instead of a filter id.
 */
package garrivex.api.soap11;

public interface RecipientFilterWebservice extends Soap11Webservice {

	long[] getIds(String sessionId) throws WebserviceException;

	int getCount(String sessionId) throws WebserviceException;

	String getName(String sessionId, long recipientFilterId)
			throws WebserviceException;

	void setName(String sessionId, long recipientFilterId, String name)
			throws WebserviceException;

	String getDescription(String sessionId, long recipientFilterId)
			throws WebserviceException;

	void setDescription(String sessionId, long recipientFilterId,
			String description) throws WebserviceException;

	String[][] getDataSet(String sessionId) throws WebserviceException;

	String[] getColumnNames(String sessionId) throws WebserviceException;

	String[] getDataSetFlat(String sessionId) throws WebserviceException;

	boolean isInUse(String sessionId, long recipientFilterId)
			throws WebserviceException;

	/**
	 * create names its flag invertAttributes and takes a name and a description.
	 */
	long create(String sessionId, String name, boolean invertAttributes,
			String description, String condition, String[] attributeNames)
			throws WebserviceException;

	/**
	 * createTemporary names its flag invertCondition, takes no name or description, and adds an
	 * andCondition string.
	 */
	long createTemporary(String sessionId, boolean invertCondition,
			String condition, String andCondition, String[] attributeNames)
			throws WebserviceException;

	boolean isTemporary(String sessionId, long recipientFilterId)
			throws WebserviceException;

	String beginConditionModification(String sessionId, long recipientFilterId)
			throws WebserviceException;

	void commitConditionModification(String sessionId,
			String modificationMapKey) throws WebserviceException;

	void cancelConditionModification(String sessionId,
			String modificationMapKey) throws WebserviceException;

	void clearConditions(String sessionId, String modificationMapKey)
			throws WebserviceException;

	/**
	 * Each added condition carries a negate flag, an attribute name, a condition type string and
	 * an array of values; addOrCondition takes the same parameters.
	 */
	void addAndCondition(String sessionId, String modificationMapKey,
			boolean negate, String attributeName, String conditionType,
			String[] conditionValues) throws WebserviceException;

	void addOrCondition(String sessionId, String modificationMapKey,
			boolean negate, String attributeName, String conditionType,
			String[] conditionValues) throws WebserviceException;
}
