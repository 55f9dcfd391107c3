package standin;

/**
 * Stand-in for the mailing platform's RpcSplitMailing service, not the platform.
 */
public class RpcSplitMailing extends Service
{
}
