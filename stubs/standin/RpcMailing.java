package standin;

/**
 * Stand-in for the mailing platform's RpcMailing service, not the platform.
 */
public class RpcMailing extends Service
{
}
