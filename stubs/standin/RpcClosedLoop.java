package standin;

/**
 * Stand-in for the mailing platform's RpcClosedLoop service, not the platform.
 */
public class RpcClosedLoop extends Service
{
}
