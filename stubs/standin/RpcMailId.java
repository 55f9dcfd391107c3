package standin;

/**
 * Stand-in for the mailing platform's RpcMailId service, not the platform.
 */
public class RpcMailId extends Service
{
}
