/*
 * Declares operations on recipients within a recipient list, each addressed by a long list id and
 * a String recipient id. Adding comes in single and batch forms, with results growing from boolean
 * to int to int arrays. The flat variants take attribute values as one one-dimensional String
 * array rather than one array per recipient. Reads, counts and distinct-value queries can be
 * narrowed by a recipient filter id. Bulk writes go through setAttributesInBatch, or through
 * setAttributesByFilter, whose updateMode is a string like the UPDATE_MODE constants.
 */
package garrivex.api.soap11;

public interface RecipientWebservice extends Soap11Webservice {

	public final static String UPDATE_MODE_SET = "set";

	public final static String UPDATE_MODE_APPEND = "append";

	public final static String UPDATE_MODE_PREPEND = "prepend";

	/**
	 * Takes parallel attributeNames and attributeValues arrays along with a mandator id. add
	 * returns a boolean, while add2 takes the same parameters and returns an int.
	 */
	boolean add(String sessionId, long recipientListId, long mandatorId,
			String recipientId, String email, String[] attributeNames,
			String[] attributeValues) throws WebserviceException;

	int add2(String sessionId, long recipientListId, long mandatorId,
			String recipientId, String email, String[] attributeNames,
			String[] attributeValues) throws WebserviceException;

	/**
	 * In the batch form, recipientIds and emails are arrays, one attributeNames array is shared by
	 * every recipient, and attributeValues is two-dimensional.
	 */
	boolean[] addAll(String sessionId, long recipientListId, long mandatorId,
			String[] recipientIds, String[] emails, String[] attributeNames,
			String[][] attributeValues) throws WebserviceException;

	int[] addAll2(String sessionId, long recipientListId, long mandatorId,
			String[] recipientIds, String[] emails, String[] attributeNames,
			String[][] attributeValues) throws WebserviceException;

	/**
	 * The Flat variant replaces the two-dimensional attributeValues with a one-dimensional String
	 * array and is otherwise unchanged.
	 */
	int[] addAll2Flat(String sessionId, long recipientListId, long mandatorId,
			String[] recipientIds, String[] emails, String[] attributeNames,
			String[] attributeValues) throws WebserviceException;

	/**
	 * addAll3 has the same parameters and return type as addAll2, and addAll3Flat mirrors
	 * addAll2Flat.
	 */
	int[] addAll3(String sessionId, long recipientListId, long mandatorId,
			String[] recipientIds, String[] emails, String[] attributeNames,
			String[][] attributeValues) throws WebserviceException;

	int[] addAll3Flat(String sessionId, long recipientListId, long mandatorId,
			String[] recipientIds, String[] emails, String[] attributeNames,
			String[] attributeValues) throws WebserviceException;

	String[][] getAll(String sessionId, long recipientListId,
			String[] attributeNames) throws WebserviceException;

	String[] getAllFlat(String sessionId, long recipientListId,
			String[] attributeNames) throws WebserviceException;

	/**
	 * Extends getAll with a recipient filter id, an order attribute with a descending flag, and
	 * paging by offset and limit.
	 */
	String[][] getAllAdvanced(String sessionId, long recipientListId,
			String[] attributeNames, long recipientFilterId,
			String orderByAttribute, boolean orderDescending, int offset,
			int limit) throws WebserviceException;

	String[] getAllAdvancedFlat(String sessionId, long recipientListId,
			String[] attributeNames, long recipientFilterId,
			String orderByAttribute, boolean orderDescending, int offset,
			int limit) throws WebserviceException;

	int getCount(String sessionId, long recipientListId, long recipientFilterId)
			throws WebserviceException;

	/**
	 * contains and containsValid take one list, while the Multiple variants take a long array of
	 * list ids for one recipient and return boolean arrays.
	 */
	boolean contains(String sessionId, long recipientListId, String recipientId)
			throws WebserviceException;

	boolean containsValid(String sessionId, long recipientListId,
			String recipientId) throws WebserviceException;

	boolean[] containsMultiple(String sessionId, long[] recipientListIds,
			String recipientId) throws WebserviceException;

	boolean[] containsValidMultiple(String sessionId, long[] recipientListIds,
			String recipientId) throws WebserviceException;

	void remove(String sessionId, long recipientListId, String recipientId)
			throws WebserviceException;

	/**
	 * The batch removal returns a boolean array, whereas removing a single recipient returns
	 * nothing.
	 */
	boolean[] removeAll(String sessionId, long recipientListId,
			String[] recipientIds) throws WebserviceException;

	boolean removeNotOptined(String sessionId, long recipientListId,
			String recipientId) throws WebserviceException;

	/**
	 * removeBlacklisted, removeUnsubscribed and removeBounced take only a list id and return an
	 * int.
	 */
	int removeBlacklisted(String sessionId, long recipientListId)
			throws WebserviceException;

	int removeUnsubscribed(String sessionId, long recipientListId)
			throws WebserviceException;

	int removeBounced(String sessionId, long recipientListId)
			throws WebserviceException;

	void clear(String sessionId, long recipientListId) throws WebserviceException;

	String[] getAttributes(String sessionId, long recipientListId,
			String recipientId, String[] attributeNames)
			throws WebserviceException;

	/**
	 * Distinct values are capped by limit. The Count form returns a two-dimensional String table,
	 * and the CountFlat form returns the same data as one array.
	 */
	String[] getDistinctValues(String sessionId, long recipientListId,
			long recipientFilterId, String attributeName, int limit)
			throws WebserviceException;

	String[][] getDistinctValuesCount(String sessionId, long recipientListId,
			long recipientFilterId, String attributeName, int limit)
			throws WebserviceException;

	String[] getDistinctValuesCountFlat(String sessionId, long recipientListId,
			long recipientFilterId, String attributeName, int limit)
			throws WebserviceException;

	void setAttributes(String sessionId, long recipientListId,
			String recipientId, String[] attributeNames,
			String[] attributeValues) throws WebserviceException;

	/**
	 * Unlike the batch add methods, which share one attributeNames array, this method takes a
	 * two-dimensional array of names as well as of values.
	 */
	void setAttributesInBatch(String sessionId, long recipientListId,
			String[] recipientIds, String[][] attributesNames,
			String[][] attributeValues) throws WebserviceException;

	void setAttributesInBatchFlat(String sessionId, long recipientListId,
			String[] recipientIds, String[] attributesNames,
			String[] attributeValues) throws WebserviceException;

	void setAttributesByFilter(String sessionId, long recipientListId,
			long recipientFilterId, String[] attributeNames,
			String[] attributeValues, String updateMode)
			throws WebserviceException;

	/**
	 * changeRecipientId works within one list id, while changeRecipientId2 takes no list id at
	 * all.
	 */
	void changeRecipientId(String sessionId, long recipientListId,
			String oldRecipientId, String newRecipientId)
			throws WebserviceException;

	void changeRecipientId2(String sessionId, String oldRecipientId,
			String newRecipientId) throws WebserviceException;

	/**
	 * Tracking opt-outs are keyed by an email string rather than by a list or recipient id.
	 */
	void createTrackingOptOut(String sessionId, String email)
			throws WebserviceException;

	void deleteTrackingOptOut(String sessionId, String email)
			throws WebserviceException;
}
