package standin;

/**
 * Stand-in for the mailing platform's RpcFolder service, not the platform.
 */
public class RpcFolder extends Service
{
}
