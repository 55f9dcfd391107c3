package standin;

/**
 * Stand-in for the mailing platform's RpcRecipientList service, not the platform.
 */
public class RpcRecipientList extends Service
{
}
