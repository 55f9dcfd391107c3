/*
 * Client-side proxy for the attachment operations. Each method packs its arguments into an Object
 * array in a fixed order and passes that array to the inherited rpcCall, together with the remote
 * operation name and the expected result class. Reads cast the returned object to that class.
 * Where the interface returns a primitive or a primitive array, the inherited convert unboxes the
 * reply, so getAllIds turns a Long[] into a long[]. Writes pass null as the result class and
 * discard whatever rpcCall returns. Every operation except getVersion sends the session id as its
 * first argument.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.AttachmentWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * This class implements {@link garrivex.api.soap11.AttachmentWebservice} using RPC (SOAP 1.1).
 */
public class RpcAttachmentWebserviceImpl extends AbstractRpcWebservice
		implements AttachmentWebservice {

	/**
	 * Both strings go straight to the superclass constructor; this class declares no fields of its
	 * own.
	 */
	public RpcAttachmentWebserviceImpl(String baseEndPoint, String serviceName) {
		super(baseEndPoint, serviceName);
	}


	public int getCount(String sessionId) throws WebserviceException {
		// The Integer cast matches the Integer.class passed as the result class, and convert then
		// yields the int return value.
		return convert((java.lang.Integer) rpcCall("getCount", java.lang.Integer.class
			, new Object[] { sessionId }));
	}

	public void setFilename(String sessionId, long attachmentId, String filename) throws WebserviceException {
		// attachmentId is boxed with Long.valueOf because the argument array holds objects; the
		// array order sessionId, id, value is the order the arguments are sent in.
		rpcCall("setFilename", null
			, new Object[] { sessionId, Long.valueOf(attachmentId), filename });
	}

	public String getFilename(String sessionId, long attachmentId) throws WebserviceException {
		return (java.lang.String) rpcCall("getFilename", java.lang.String.class
			, new Object[] { sessionId, Long.valueOf(attachmentId) });
	}

	public long[] getAllIds(String sessionId) throws WebserviceException {
		return convert((java.lang.Long[]) rpcCall("getAllIds", java.lang.Long[].class
			, new Object[] { sessionId }));
	}

	public void setContent(String sessionId, long attachmentId, byte[] content) throws WebserviceException {
		// content goes into the argument array as the byte[] given, with no size check here.
		rpcCall("setContent", null
			, new Object[] { sessionId, Long.valueOf(attachmentId), content });
	}

	public String getMimeType(String sessionId, long attachmentId) throws WebserviceException {
		return (java.lang.String) rpcCall("getMimeType", java.lang.String.class
			, new Object[] { sessionId, Long.valueOf(attachmentId) });
	}

	public void setMimeType(String sessionId, long attachmentId, String mimeType) throws WebserviceException {
		rpcCall("setMimeType", null
			, new Object[] { sessionId, Long.valueOf(attachmentId), mimeType });
	}

	public String[][] getDataSet(String sessionId) throws WebserviceException {
		// The reply is only cast to String[][], with no convert step, so a null reply comes back
		// as null.
		return (java.lang.String[][]) rpcCall("getDataSet", java.lang.String[][].class
			, new Object[] { sessionId });
	}

	public String[] getColumnNames(String sessionId) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getColumnNames", java.lang.String[].class
			, new Object[] { sessionId });
	}

	public String[] getDataSetFlat(String sessionId) throws WebserviceException {
		return (java.lang.String[]) rpcCall("getDataSetFlat", java.lang.String[].class
			, new Object[] { sessionId });
	}

	public String getName(String sessionId, long attachmentId) throws WebserviceException {
		return (java.lang.String) rpcCall("getName", java.lang.String.class
			, new Object[] { sessionId, Long.valueOf(attachmentId) });
	}

	public long create(String sessionId, String name, String mimeType, String filename, byte[] content) throws WebserviceException {
		// create sends five arguments and no attachment id; the returned Long is unboxed by
		// convert into the long result.
		return convert((java.lang.Long) rpcCall("create", java.lang.Long.class
			, new Object[] { sessionId, name, mimeType, filename, content }));
	}

	public void setName(String sessionId, long attachmentId, String name) throws WebserviceException {
		rpcCall("setName", null
			, new Object[] { sessionId, Long.valueOf(attachmentId), name });
	}

	public long getSize(String sessionId, long attachmentId) throws WebserviceException {
		return convert((java.lang.Long) rpcCall("getSize", java.lang.Long.class
			, new Object[] { sessionId, Long.valueOf(attachmentId) }));
	}

	public byte[] getContent(String sessionId, long attachmentId) throws WebserviceException {
		// The reply is requested as a Byte[] of boxed bytes, and convert turns it into the byte[]
		// that the interface returns.
		return convert((java.lang.Byte[]) rpcCall("getContent", java.lang.Byte[].class
			, new Object[] { sessionId, Long.valueOf(attachmentId) }));
	}

	@Override
	public String getVersion() throws WebserviceException {
		// getVersion sends an empty argument array, which makes it the only call here that carries
		// no session id.
		return (String) rpcCall("getVersion", String.class, new Object[0]);
	}
}
