/*
 * Declares remote operations on stored attachments. Every method takes a session id first and
 * reports failures through WebserviceException. getDataSet, getColumnNames and getDataSetFlat
 * expose the attachment table in three shapes: as rows, as its header, and as a single
 * one-dimensional String array.
 */
package garrivex.api.soap11;

public interface AttachmentWebservice extends Soap11Webservice {
	long[] getAllIds(String sessionId) throws WebserviceException;

	int getCount(String sessionId) throws WebserviceException;

	/**
	 * The content goes in as one whole byte array. The returned long is the attachment id that
	 * every per-attachment getter and setter below expects.
	 */
	long create(String sessionId, String name, String mimeType,
			String filename, byte[] content) throws WebserviceException;

	byte[] getContent(String sessionId, long attachmentId)
			throws WebserviceException;

	void setContent(String sessionId, long attachmentId, byte[] content)
			throws WebserviceException;

	String getName(String sessionId, long attachmentId)
			throws WebserviceException;

	void setName(String sessionId, long attachmentId, String name)
			throws WebserviceException;

	String getMimeType(String sessionId, long attachmentId)
			throws WebserviceException;

	void setMimeType(String sessionId, long attachmentId, String mimeType)
			throws WebserviceException;

	/**
	 * The size comes back as a long, and this interface has no matching setter for it.
	 */
	long getSize(String sessionId, long attachmentId)
			throws WebserviceException;

	String getFilename(String sessionId, long attachmentId)
			throws WebserviceException;

	void setFilename(String sessionId, long attachmentId, String filename)
			throws WebserviceException;

	String[][] getDataSet(String sessionId) throws WebserviceException;

	String[] getColumnNames(String sessionId) throws WebserviceException;

	String[] getDataSetFlat(String sessionId) throws WebserviceException;
}
