/*
 * Manages opt-in processes over remote procedure calls: listing their ids, creating single,
 * confirmed or double variants, and reading or changing their name, description, confirmation
 * mailing and confirmation URL. Each method passes the operation name, the expected result class
 * and its arguments in order to the inherited rpcCall. Id results arrive as Long or Long[] and go
 * through convert to become long or long[], while setters pass null as the result class and ignore
 * the return.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.OptinProcessWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * RPC-based OptinProcessWebservice implementation.
 *
 * Performs RPC-based webservice calls to the Garrivex application.
 */
public class RpcOptinProcessWebserviceImpl extends AbstractRpcWebservice
    implements OptinProcessWebservice {

  /**
   * Both values go straight to the superclass, which fixes the service this instance calls.
   */
  public RpcOptinProcessWebserviceImpl(String baseEndPoint, String serviceName) {
    super(baseEndPoint, serviceName);
  }

  /**
   * Only the session key is sent, with no type filter, unlike the mailing service's getIds.
   */
  public long[] getIds(String sessionKey) throws WebserviceException {
    return convert((Long[]) rpcCall("getIds", Long[].class, sessionKey));
  }

  public String getDescription(String sessionKey, long optinProcessId) throws WebserviceException {
    return (String)rpcCall("getDescription", String.class, sessionKey, optinProcessId);
  }

  public void setDescription(String sessionKey, long optinProcessId, String description)
          throws WebserviceException {
    rpcCall("setDescription", null, sessionKey, optinProcessId, description);
  }

  /**
   * The confirmation URL is sent as a String after the process id; getConfirmationUrl reads it
   * back the same way.
   */
  public void setConfirmationUrl(String sessionKey, long optinProcessId, String confirmationUrl)
          throws WebserviceException {
    rpcCall("setConfirmationUrl", null, sessionKey, optinProcessId, confirmationUrl);
  }

  /**
   * The Long result is converted to long by the scalar convert overload.
   */
  public long getConfirmationMailingId(String sessionKey, long optinProcessId)
          throws WebserviceException {
    return convert((Long) rpcCall("getConfirmationMailingId", Long.class, sessionKey, optinProcessId));
  }

  public void setConfirmationMailingId(String sessionKey, long optinProcessId,
          long confirmationMailingId) throws WebserviceException {
    rpcCall("setConfirmationMailingId", null, sessionKey, optinProcessId, confirmationMailingId);
  }

  /**
   * name precedes description, and both are String, so swapping them compiles but stores each in
   * the wrong field.
   */
  public long createSingleOptinProcess(String sessionKey, String name, String description)
          throws WebserviceException {
    return convert((Long) rpcCall("createSingleOptinProcess", Long.class, sessionKey, name, description));
  }

  /**
   * This extends the single variant's arguments by appending confirmationMailingId after
   * description.
   */
  public long createConfirmedOptinProcess(String sessionKey, String name, String description,
          long confirmationMailingId) throws WebserviceException {
    return convert((Long) rpcCall("createConfirmedOptinProcess", Long.class, sessionKey, name, description,
                      confirmationMailingId));
  }

  /**
   * This takes the confirmed variant's arguments and appends confirmationUrl last.
   */
  public long createDoubleOptinProcess(String sessionKey, String name, String description,
          long confirmationMailingId, String confirmationUrl) throws WebserviceException {
    return convert((Long) rpcCall("createDoubleOptinProcess", Long.class, sessionKey, name, description,
                      confirmationMailingId, confirmationUrl));
  }

  public String getConfirmationUrl(String sessionKey, long optinProcessId)
    throws WebserviceException {
    return (String)rpcCall("getConfirmationUrl", String.class, sessionKey, optinProcessId);
  }

  public String getName(String sessionKey, long optinProcessId) throws WebserviceException {
    return (String)rpcCall("getName", String.class, sessionKey, optinProcessId);
  }

  public void setName(String sessionKey, long optinProcessId, String name) throws WebserviceException {
    rpcCall("setName", null, sessionKey, optinProcessId, name);
  }

  /**
   * The type comes back as a plain String and is not converted.
   */
  public String getType(String sessionKey, long optinProcessId) throws WebserviceException {
    return (String)rpcCall("getType", String.class, sessionKey, optinProcessId);
  }

  /**
   * This sends only the operation name, with no session key.
   */
  @Override
  public String getVersion() throws WebserviceException {
    return (String)rpcCall("getVersion", String.class);
  }

}
