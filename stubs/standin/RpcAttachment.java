package standin;

/**
 * Stand-in for the mailing platform's RpcAttachment service, not the platform.
 */
public class RpcAttachment extends Service
{
}
