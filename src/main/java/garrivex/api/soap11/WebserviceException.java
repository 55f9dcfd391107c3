package garrivex.api.soap11;

/**
 * The one checked exception of every service call: transport errors, SOAP faults and unexpected
 * results all reach the caller as this.
 */
public class WebserviceException extends Exception
{
    public WebserviceException(String message)
    {
        super(message);
    }

    public WebserviceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
