/*
 * Declares no methods of its own, only getVersion inherited from Soap11Webservice.
 */
package garrivex.api.soap11;

public
interface SystemWebservice extends Soap11Webservice
{
}
