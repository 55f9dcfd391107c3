package standin;

/**
 * Stand-in for the mailing platform, not the platform: the base of every stand-in service.
 * getVersion names the service that the call reached, so a wrong route shows.
 */
public abstract class Service
{
	public String getVersion()
	{
		return getClass().getSimpleName() + " 1.0 (stand-in)";
	}
}
