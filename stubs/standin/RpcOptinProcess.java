package standin;

/**
 * Stand-in for the mailing platform's RpcOptinProcess service, not the platform.
 */
public class RpcOptinProcess extends Service
{
}
