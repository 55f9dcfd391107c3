package standin;

/**
 * Stand-in for the mailing platform's RpcRecipientFilter service, not the platform.
 */
public class RpcRecipientFilter extends Service
{
}
