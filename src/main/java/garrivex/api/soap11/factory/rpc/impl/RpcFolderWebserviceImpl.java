/*
 * Client-side proxy for folder operations. Each method forwards a session id and folder or object
 * ids, boxed with Long.valueOf, to the inherited rpcCall under the operation's name. Id lists come
 * back as Long[] and single ids as Long, and the inherited convert unboxes them into long[] and
 * long. Folder names come back as a cast String, and folderType is passed as a plain string
 * wherever it appears.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.FolderWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.FolderWebservice} using RPC (SOAP 1.1).
 */
public class RpcFolderWebserviceImpl extends AbstractRpcWebservice
		implements FolderWebservice {

	public RpcFolderWebserviceImpl(String baseEndPoint, String serviceName) {
		// Both strings are handed unchanged to the superclass constructor.
		super(baseEndPoint, serviceName);
	}


	public long[] getChildren(String sessionId, long parentFolderId) throws WebserviceException {
		return convert((java.lang.Long[]) rpcCall("getChildren", java.lang.Long[].class
			, new Object[] { sessionId, Long.valueOf(parentFolderId) }));
	}

	public String getFolderName(String sessionId, long folderId) throws WebserviceException {
		return (java.lang.String) rpcCall("getFolderName", java.lang.String.class
			, new Object[] { sessionId, Long.valueOf(folderId) });
	}

	public long[] getRootFolders(String sessionId, String folderType) throws WebserviceException {
		// folderType is sent as the string given, with no check here, and the Long[] reply is
		// converted to long[].
		return convert((java.lang.Long[]) rpcCall("getRootFolders", java.lang.Long[].class
			, new Object[] { sessionId, folderType }));
	}

	public void renameFolder(String sessionId, long folderId, String folderName) throws WebserviceException {
		rpcCall("renameFolder", null
			, new Object[] { sessionId, Long.valueOf(folderId), folderName });
	}

	public void moveFolder(String sessionId, long folderId, long parentFolderId) throws WebserviceException {
		// folderId comes first and parentFolderId second. Both are longs, so swapping them
		// compiles but sends a different request.
		rpcCall("moveFolder", null
			, new Object[] { sessionId, Long.valueOf(folderId), Long.valueOf(parentFolderId) });
	}

	public boolean removeFolder(String sessionId, long folderId) throws WebserviceException {
		// The Boolean reply is unboxed by convert into the boolean result.
		return convert((java.lang.Boolean) rpcCall("removeFolder", java.lang.Boolean.class
			, new Object[] { sessionId, Long.valueOf(folderId) }));
	}

	public long createFolder(String sessionId, String folderName, long parentFolderId, String folderType) throws WebserviceException {
		// The argument order here is name, parentFolderId, folderType, unlike assignFolder, where
		// the ids come first.
		return convert((java.lang.Long) rpcCall("createFolder", java.lang.Long.class
			, new Object[] { sessionId, folderName, Long.valueOf(parentFolderId), folderType }));
	}

	public void assignFolder(String sessionId, long folderId, long objectId, String folderType) throws WebserviceException {
		rpcCall("assignFolder", null
			, new Object[] { sessionId, Long.valueOf(folderId), Long.valueOf(objectId), folderType });
	}

	public long getAssignedFolder(String sessionId, long objectId) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getAssignedFolder", java.lang.Long.class
			, new Object[] { sessionId, Long.valueOf(objectId) }));
	}

	public long getParent(String sessionId, long folderId) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getParent", java.lang.Long.class
			, new Object[] { sessionId, Long.valueOf(folderId) }));
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends no session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
