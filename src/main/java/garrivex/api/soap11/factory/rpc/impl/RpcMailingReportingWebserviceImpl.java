/*
 * Exposes mailing statistics over remote procedure calls. Each method hands the inherited rpcCall
 * three things: the remote operation's name, the class it expects back, and its own arguments in
 * declaration order. It then casts the result. Count results come back as Integer or Integer[] and
 * go through the inherited convert overloads to become int or int[]. The class keeps no state of
 * its own beyond what the constructor hands to the superclass.
 */
package garrivex.api.soap11.factory.rpc.impl;

import garrivex.api.soap11.MailingReportingWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.rpc.AbstractRpcWebservice;

/**
 * RPC-based MailingReportingWebservice implementation.
 *
 * Performs RPC-based webservice calls to the Garrivex application.
 */
public class RpcMailingReportingWebserviceImpl extends AbstractRpcWebservice
    implements MailingReportingWebservice {

  /**
   * Both values go straight to the superclass, so the endpoint this instance talks to is fixed at
   * construction.
   */
  public RpcMailingReportingWebserviceImpl(String baseEndPoint, String serviceName) {
    super(baseEndPoint, serviceName);
  }

  @Override
  public int getClickCount(String sessionKey, long mailingId, boolean uniqueOnly) throws WebserviceException {
    // The operation name string must match the remote operation exactly, and uniqueOnly travels as
    // the third argument after sessionKey and mailingId.
    return convert((Integer) rpcCall("getClickCount", Integer.class,
        sessionKey, mailingId, uniqueOnly));
  }

  @Override
  public int getOverallRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getOverallRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getSentRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getSentRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getFailedRecipientCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getFailedRecipientCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public int getOpenCount(String sessionKey, long mailingId, boolean uniqueOnly) throws WebserviceException {
    return convert((Integer) rpcCall("getOpenCount", Integer.class,
        sessionKey, mailingId, uniqueOnly));
  }

  @Override
  public String[] getLinkUrls(String sessionKey, long mailingId)
          throws WebserviceException {
    // There is no convert step here: the String[] cast returns whatever array rpcCall yields, and
    // a null result reaches the caller as null.
    return (String[]) rpcCall("getLinkUrls", String[].class, sessionKey, mailingId);
  }

  @Override
  public String[] getLinkNames(String sessionKey, long mailingId)
          throws WebserviceException {
    return (String[]) rpcCall("getLinkNames", String[].class, sessionKey, mailingId);
  }

  @Override
  public int[] getClickCountByUrl(String sessionKey, long mailingId, String[] urls, boolean uniqueOnly)
          throws WebserviceException {
    // urls goes over as one array argument, and the Integer[] cast selects the array overload of
    // convert, whose return type is int[].
    return convert((Integer[]) rpcCall("getClickCountByUrl", Integer[].class,
        sessionKey, mailingId, urls, uniqueOnly));
  }

  @Override
  public int getResponseCount(String sessionKey, long mailingId, String responseType)
          throws WebserviceException {
    return convert((Integer) rpcCall("getResponseCount", Integer.class, sessionKey, mailingId, responseType));
  }

  @Override
  public int getUnsubscribeCount(String sessionKey, long mailingId)
          throws WebserviceException {
    return convert((Integer) rpcCall("getUnsubscribeCount", Integer.class, sessionKey, mailingId));
  }

  @Override
  public String getVersion() throws WebserviceException {
    // This is the one call with no arguments, so only the operation name and String.class are
    // passed and no session key is needed.
    return (String)rpcCall("getVersion", String.class);
  }

}
