package standin;

/**
 * Stand-in for the mailing platform's RpcResponse service, not the platform.
 */
public class RpcResponse extends Service
{
}
