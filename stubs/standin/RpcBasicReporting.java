package standin;

/**
 * Stand-in for the mailing platform's RpcBasicReporting service, not the platform.
 */
public class RpcBasicReporting extends Service
{
}
