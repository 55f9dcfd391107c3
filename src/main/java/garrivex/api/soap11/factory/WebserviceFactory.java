/*
 * Abstract factory for the service clients. newInstance picks the concrete class from a system
 * property and creates it by reflection. It then stores a base endpoint, also taken from a system
 * property with a built-in default, and makes sure it ends in a slash. Subclasses read that
 * endpoint through getEndpoint when they build each service object, so the endpoint is set only
 * after the subclass constructor has run.
 */
package garrivex.api.soap11.factory;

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

public
abstract class WebserviceFactory
{
    private static final String  ENV_BASE                              = "garrivex.webservice.factory";

    public  static final String  ENV_CLASS                             = ENV_BASE + ".class";

    public  static final String  ENV_ENDPOINT                          = ENV_BASE + ".endpoint";

    /**
     * Null on a factory made with new instead of newInstance, since only newInstance assigns it.
     */
    private String _endPoint;

    static public
    WebserviceFactory newInstance()
        throws WebserviceException
    {
        // With the property unset, the RPC factory in this library is used.
        String clazz =  System.getProperty(ENV_CLASS, "garrivex.api.soap11.factory.rpc.RpcWebserviceFactory");

        WebserviceFactory factory = null;
        try {
            Class fc = Class.forName(clazz);
            // Class.newInstance needs an accessible no-arg constructor. A class that is not a
            // WebserviceFactory fails at the cast with ClassCastException, which the catch below
            // wraps like any other error.
            factory = (WebserviceFactory) fc.newInstance();

            // service names are appended directly, so the base endpoint must end with a slash
            factory._endPoint = System.getProperty(ENV_ENDPOINT, "https://api.garrivex.de/soap11");
            // Example: an endpoint property of x/soap11 becomes x/soap11/, while x/soap11/ is left
            // as it is.
            if  (factory._endPoint.endsWith("/")==false)
                factory._endPoint += "/";
        }
        catch (Exception e) {
            // Every failure, from an unknown class name to a failing constructor, surfaces as a
            // WebserviceException carrying the class name and the cause.
            throw new WebserviceException("Error instantiating factory class '"+clazz+"'", e);
        }

        return factory;
    }


    /**
     * The constructor is protected, so subclasses still need their own public no-arg constructor
     * for newInstance to reach them.
     */
    protected
    WebserviceFactory()
    {
    }

    protected
    String getEndpoint()
    {
        return _endPoint;
    }





    /**
     * Each factory method returns a client for one service interface, and the concrete subclass
     * decides how it is built.
     */
    abstract
    public
    AttachmentWebservice newAttachmentWebservice()
        throws WebserviceException;

    abstract
    public
    BasicReportingWebservice newBasicReportingWebservice()
        throws WebserviceException;

    abstract
    public
    BlacklistWebservice newBlacklistWebservice()
        throws WebserviceException;

    abstract
    public
    FolderWebservice newFolderWebservice()
        throws WebserviceException;

    abstract
    public
    MailingWebservice newMailingWebservice()
        throws WebserviceException;

    abstract
    public
    SplitMailingWebservice newSplitMailingWebservice()
        throws WebserviceException;

    abstract
    public
    MailIdWebservice newMailIdWebservice()
        throws WebserviceException;

    abstract
    public
    MailingReportingWebservice newMailingReportingWebservice()
        throws WebserviceException;

    abstract
    public
    OptinProcessWebservice newOptinProcessWebservice()
        throws WebserviceException;

    abstract
    public
    RecipientFilterWebservice newRecipientFilterWebservice()
        throws WebserviceException;

    abstract
    public
    RecipientListWebservice newRecipientListWebservice()
        throws WebserviceException;

    abstract
    public
    RecipientWebservice newRecipientWebservice()
        throws WebserviceException;

    abstract
    public
    ResponseWebservice newResponseWebservice()
        throws WebserviceException;

    abstract
    public
    SessionWebservice newSessionWebservice()
        throws WebserviceException;

    abstract
    public
    SystemWebservice newSystemWebservice()
        throws WebserviceException;

    abstract
    public
    UnsubscribeWebservice newUnsubscribeWebservice()
        throws WebserviceException;

    abstract
    public
    ClosedLoopWebservice newClosedLoopWebservice()
        throws WebserviceException;
}
