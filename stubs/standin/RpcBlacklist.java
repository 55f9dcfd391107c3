package standin;

/**
 * Stand-in for the mailing platform's RpcBlacklist service, not the platform.
 */
public class RpcBlacklist extends Service
{
}
