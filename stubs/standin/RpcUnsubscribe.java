package standin;

/**
 * Stand-in for the mailing platform's RpcUnsubscribe service, not the platform.
 */
public class RpcUnsubscribe extends Service
{
}
