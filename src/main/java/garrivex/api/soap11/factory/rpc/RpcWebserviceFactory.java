/*
 * Concrete factory that newInstance uses by default, overriding all seventeen abstract factory
 * methods. Each method builds a fresh client object from the inherited endpoint and a fixed
 * service-name string. There is no caching, so two calls give two separate objects. The name
 * strings are the only per-service difference here, and they are passed exactly as written, in
 * camel case.
 */
package garrivex.api.soap11.factory.rpc;

import garrivex.api.soap11.AttachmentWebservice;
import garrivex.api.soap11.BasicReportingWebservice;
import garrivex.api.soap11.BlacklistWebservice;
import garrivex.api.soap11.ClosedLoopWebservice;
import garrivex.api.soap11.FolderWebservice;
import garrivex.api.soap11.MailIdWebservice;
import garrivex.api.soap11.MailingReportingWebservice;
import garrivex.api.soap11.MailingWebservice;
import garrivex.api.soap11.OptinProcessWebservice;
import garrivex.api.soap11.RecipientFilterWebservice;
import garrivex.api.soap11.RecipientListWebservice;
import garrivex.api.soap11.RecipientWebservice;
import garrivex.api.soap11.ResponseWebservice;
import garrivex.api.soap11.SessionWebservice;
import garrivex.api.soap11.SplitMailingWebservice;
import garrivex.api.soap11.SystemWebservice;
import garrivex.api.soap11.UnsubscribeWebservice;
import garrivex.api.soap11.WebserviceException;
import garrivex.api.soap11.factory.WebserviceFactory;
import garrivex.api.soap11.factory.rpc.impl.RpcAttachmentWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcBasicReportingWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcBlacklistWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcClosedLoopWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcFolderWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcMailIdWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcMailingReportingWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcMailingWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcOptinProcessWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcRecipientFilterWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcRecipientListWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcRecipientWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcResponseWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcSessionWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcSplitMailingWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcSystemWebserviceImpl;
import garrivex.api.soap11.factory.rpc.impl.RpcUnsubscribeWebserviceImpl;

public
class RpcWebserviceFactory extends WebserviceFactory
{
    /**
     * Public and argument-free because newInstance creates this class by reflection. The endpoint
     * is not yet set when this constructor runs, so it must not read getEndpoint.
     */
    public
    RpcWebserviceFactory()
    {
    }



    /**
     * getEndpoint is read on each call, not at construction. On a factory made with new rather
     * than newInstance, it returns null and that null is passed on.
     */
    public MailingWebservice newMailingWebservice()
        throws  WebserviceException
    {
        return new RpcMailingWebserviceImpl(getEndpoint(), "Mailing");
    }

    public SplitMailingWebservice newSplitMailingWebservice()
        throws  WebserviceException
    {
        return new RpcSplitMailingWebserviceImpl(getEndpoint(), "SplitMailing");
    }

    public MailIdWebservice newMailIdWebservice()
        throws  WebserviceException
    {
        return new RpcMailIdWebserviceImpl(getEndpoint(), "MailId");
    }

    public MailingReportingWebservice newMailingReportingWebservice()
        throws  WebserviceException
    {
        return new RpcMailingReportingWebserviceImpl(getEndpoint(), "MailingReporting");
    }
    
    public AttachmentWebservice newAttachmentWebservice()
        throws  WebserviceException
    {
        return new RpcAttachmentWebserviceImpl(getEndpoint(), "Attachment");
    }

    public BasicReportingWebservice newBasicReportingWebservice()
        throws  WebserviceException
    {
        return new RpcBasicReportingWebserviceImpl(getEndpoint(), "BasicReporting");
    }

    public BlacklistWebservice newBlacklistWebservice()
        throws  WebserviceException
    {
        return new RpcBlacklistWebserviceImpl(getEndpoint(), "Blacklist");
    }

    public FolderWebservice newFolderWebservice()
        throws  WebserviceException
    {
        return new RpcFolderWebserviceImpl(getEndpoint(), "Folder");
    }

    public OptinProcessWebservice newOptinProcessWebservice()
        throws  WebserviceException
    {
        return new RpcOptinProcessWebserviceImpl(getEndpoint(), "OptinProcess");
    }

    public RecipientFilterWebservice newRecipientFilterWebservice()
        throws  WebserviceException
    {
        return new RpcRecipientFilterWebserviceImpl(getEndpoint(), "RecipientFilter");
    }

    public RecipientListWebservice newRecipientListWebservice()
        throws  WebserviceException
    {
        return new RpcRecipientListWebserviceImpl(getEndpoint(), "RecipientList");
    }

    public RecipientWebservice newRecipientWebservice()
        throws  WebserviceException
    {
        return new RpcRecipientWebserviceImpl(getEndpoint(), "Recipient");
    }

    public ResponseWebservice newResponseWebservice()
        throws  WebserviceException
    {
        return new RpcResponseWebserviceImpl(getEndpoint(), "Response");
    }

    public SessionWebservice newSessionWebservice()
        throws  WebserviceException
    {
        // The factory keeps no session state. Every interface method takes the session id
        // explicitly, so the caller must carry the login result into calls on the other clients.
        return new RpcSessionWebserviceImpl(getEndpoint(), "Session");
    }

    public SystemWebservice newSystemWebservice()
        throws  WebserviceException
    {
        return new RpcSystemWebserviceImpl(getEndpoint(), "System");
    }

    public UnsubscribeWebservice newUnsubscribeWebservice()
        throws  WebserviceException
    {
        return new RpcUnsubscribeWebserviceImpl(getEndpoint(), "Unsubscribe");
    }

    public ClosedLoopWebservice newClosedLoopWebservice()
        throws  WebserviceException
    {
        return new RpcClosedLoopWebserviceImpl(getEndpoint(), "ClosedLoop");
    }
}
