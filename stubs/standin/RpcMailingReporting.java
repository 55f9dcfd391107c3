package standin;

/**
 * Stand-in for the mailing platform's RpcMailingReporting service, not the platform.
 */
public class RpcMailingReporting extends Service
{
}
