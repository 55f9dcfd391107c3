/*
 * Declares a wave-based exchange. prepareNewWave turns a recipient list id into a long wave id.
 * Recipients are then imported into that wave either as rows or as one flat value array, and
 * importFinishedAndScheduleMailing takes just the session and wave id. The wave id also keys
 * getMailingIdByWaveId and every read method; those read methods page with offset and limit from a
 * long fromTime, which has the same type getCurrentTime returns.
 */
package garrivex.api.soap11;

public interface ClosedLoopWebservice extends Soap11Webservice {

	long prepareNewWave(String sessionId, long recipientListId)
			throws WebserviceException;

	void importRecipients(String sessionId, long waveId, String[] columnNames,
			String[][] rows) throws WebserviceException;

	/**
	 * This flat form pairs columnNames with one one-dimensional values array instead of the
	 * String[][] rows taken by importRecipients.
	 */
	void importRecipientsFlat(String sessionId, long waveId,
			String[] columnNames, String[] values) throws WebserviceException;

	void importFinishedAndScheduleMailing(String sessionId, long waveId)
			throws WebserviceException;

	long getMailingIdByWaveId(String sessionId, long waveId)
			throws WebserviceException;

	long getCurrentTime(String sessionId) throws WebserviceException;

	String[][] getMailings(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getLinks(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getRecipients(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getOpens(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getClicks(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getUnsubscribes(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getMailingUnsubscribes(String sessionId, long waveId,
			long fromTime, int offset, int limit) throws WebserviceException;

	String[][] getResponses(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

	String[][] getOutBounces(String sessionId, long waveId, long fromTime,
			int offset, int limit) throws WebserviceException;

}
