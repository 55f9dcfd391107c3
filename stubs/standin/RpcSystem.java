package standin;

/**
 * Stand-in for the mailing platform's RpcSystem service, not the platform.
 */
public class RpcSystem extends Service
{
}
