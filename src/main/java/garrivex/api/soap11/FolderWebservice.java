/*
 * Declares operations on a folder tree. The two constants are type strings of the kind
 * createFolder, assignFolder and getRootFolders accept. The tree is walked downward from
 * getRootFolders through getChildren, and getParent moves back up. Folders and the objects
 * assigned to them are both addressed by long ids.
 */
package garrivex.api.soap11;

public interface FolderWebservice extends Soap11Webservice {
	
	public final static String FOLDER_TYPE_MAILING = "mailing";
	public final static String FOLDER_TYPE_FILTER = "filter";

	long createFolder(String sessionId, String name, long parent, String type)
			throws WebserviceException;

	void renameFolder(String sessionId, long folderId, String name)
			throws WebserviceException;

	/**
	 * Removal is the only change operation here that returns a result, and that result is a
	 * boolean.
	 */
	boolean removeFolder(String sessionId, long folderId)
			throws WebserviceException;

	String getFolderName(String sessionId, long folderId)
			throws WebserviceException;

	void moveFolder(String sessionId, long folderId, long targetFolderId)
			throws WebserviceException;

	void assignFolder(String sessionId, long folderId, long objectId,
			String type) throws WebserviceException;

	long getAssignedFolder(String sessionId, long objectId)
			throws WebserviceException;

	long[] getRootFolders(String sessionId, String type)
			throws WebserviceException;

	long[] getChildren(String sessionId, long folderId)
			throws WebserviceException;

	long getParent(String sessionId, long folderId) throws WebserviceException;
}
