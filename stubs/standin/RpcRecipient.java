package standin;

/**
 * Stand-in for the mailing platform's RpcRecipient service, not the platform.
 */
public class RpcRecipient extends Service
{
}
