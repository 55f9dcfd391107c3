package standin;

import garrivex.api.soap11.FolderWebservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcFolder service, not the platform: folders with a name, a
 * parent (0: root) and a type, and the folder each object is assigned to.
 */
public class RpcFolder extends Service
{
	/** Object id to folder id. */
	static final Map<Long, Long> assignments = new HashMap<Long, Long>();

	public long createFolder(String sessionId, String name, long parent, String type)
	{
		check(sessionId, parent, type);
		return Store.create(sessionId, "folder", "name", name, "parent", parent, "type", type);
	}

	public void renameFolder(String sessionId, long folderId, String name)
	{
		Store.get(sessionId, "folder", folderId).put("name", name);
	}

	/** A folder with children stays: false. */
	public boolean removeFolder(String sessionId, long folderId)
	{
		Store.get(sessionId, "folder", folderId);
		if (getChildren(sessionId, folderId).length > 0)
			return false;
		Store.table(sessionId, "folder").remove(folderId);
		return true;
	}

	public String getFolderName(String sessionId, long folderId)
	{
		return (String) Store.get(sessionId, "folder", folderId).get("name");
	}

	public void moveFolder(String sessionId, long folderId, long targetFolderId)
	{
		Map<String, Object> folder = Store.get(sessionId, "folder", folderId);
		check(sessionId, targetFolderId, (String) folder.get("type"));
		folder.put("parent", targetFolderId);
	}

	public void assignFolder(String sessionId, long folderId, long objectId, String type)
	{
		Store.get(sessionId, "folder", folderId);
		check(sessionId, 0, type);
		assignments.put(objectId, folderId);
	}

	/** 0 when the object has no folder. */
	public long getAssignedFolder(String sessionId, long objectId)
	{
		Store.session(sessionId);
		Long folderId = assignments.get(objectId);
		return folderId == null ? 0 : folderId;
	}

	public long[] getRootFolders(String sessionId, String type)
	{
		check(sessionId, 0, type);
		List<Long> ids = new ArrayList<Long>();
		for (long id : getChildren(sessionId, 0))
			if (type.equals(Store.get(sessionId, "folder", id).get("type")))
				ids.add(id);
		return Store.ids(ids);
	}

	public long[] getChildren(String sessionId, long folderId)
	{
		if (folderId != 0)
			Store.get(sessionId, "folder", folderId);
		return Store.ids(sessionId, "folder", "parent", folderId);
	}

	public long getParent(String sessionId, long folderId)
	{
		return (Long) Store.get(sessionId, "folder", folderId).get("parent");
	}

	/** The parent must be 0 or a folder the store holds, and the type a FOLDER_TYPE_*. */
	private static void check(String sessionId, long parent, String type)
	{
		if (parent != 0)
			Store.get(sessionId, "folder", parent);
		if (!FolderWebservice.FOLDER_TYPE_MAILING.equals(type) && !FolderWebservice.FOLDER_TYPE_FILTER.equals(type))
			throw new IllegalArgumentException("Unknown folder type '" + type + "'");
	}
}
