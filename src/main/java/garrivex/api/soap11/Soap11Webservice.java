/*
 * Base interface that each service interface shown extends, declaring only getVersion.
 */
package garrivex.api.soap11;

public
interface Soap11Webservice
{
    String getVersion()
        throws WebserviceException;
}
