package standin;

/**
 * Stand-in for the mailing platform's RpcAttachment service, not the platform: name, MIME type,
 * filename and content per attachment.
 */
public class RpcAttachment extends Service
{
	static final String[] COLUMNS = { "id", "name", "mimeType", "filename" };

	public long[] getAllIds(String sessionId)
	{
		return Store.ids(Store.table(sessionId, "attachment").keySet());
	}

	public int getCount(String sessionId)
	{
		return Store.table(sessionId, "attachment").size();
	}

	public long create(String sessionId, String name, String mimeType, String filename, byte[] content)
	{
		return Store.create(sessionId, "attachment", "name", name, "mimeType", mimeType, "filename", filename,
			"content", content);
	}

	/** Goes back as Byte[], since a byte[] travels as base64 and fails the library's Byte[] request. */
	public Byte[] getContent(String sessionId, long attachmentId)
	{
		byte[] content = (byte[]) Store.get(sessionId, "attachment", attachmentId).get("content");
		Byte[] result = new Byte[content.length];
		for (int i = 0; i < result.length; i++)
			result[i] = content[i];
		return result;
	}

	public void setContent(String sessionId, long attachmentId, byte[] content)
	{
		Store.get(sessionId, "attachment", attachmentId).put("content", content);
	}

	public String getName(String sessionId, long attachmentId)
	{
		return (String) Store.get(sessionId, "attachment", attachmentId).get("name");
	}

	public void setName(String sessionId, long attachmentId, String name)
	{
		Store.get(sessionId, "attachment", attachmentId).put("name", name);
	}

	public String getMimeType(String sessionId, long attachmentId)
	{
		return (String) Store.get(sessionId, "attachment", attachmentId).get("mimeType");
	}

	public void setMimeType(String sessionId, long attachmentId, String mimeType)
	{
		Store.get(sessionId, "attachment", attachmentId).put("mimeType", mimeType);
	}

	public long getSize(String sessionId, long attachmentId)
	{
		return ((byte[]) Store.get(sessionId, "attachment", attachmentId).get("content")).length;
	}

	public String getFilename(String sessionId, long attachmentId)
	{
		return (String) Store.get(sessionId, "attachment", attachmentId).get("filename");
	}

	public void setFilename(String sessionId, long attachmentId, String filename)
	{
		Store.get(sessionId, "attachment", attachmentId).put("filename", filename);
	}

	public String[][] getDataSet(String sessionId)
	{
		return Store.dataSet(Store.table(sessionId, "attachment").values(), COLUMNS);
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
