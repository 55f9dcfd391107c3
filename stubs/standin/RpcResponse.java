package standin;

/**
 * Stand-in for the mailing platform's RpcResponse service, not the platform.
 */
public class RpcResponse extends Service
{
	/** The bounce counter thresholds: an address whose counter reaches one gets no more mails. */
	static final int HARDBOUNCE_THRESHOLD = 1;
	static final int SOFTBOUNCE_THRESHOLD = 3;
}
