package standin;

/**
 * Stand-in for the mailing platform's RpcMailId service, not the platform: reads the record of a
 * mail that a send made.
 */
public class RpcMailId extends Service
{
	public long getMailingId(String sessionId, String externalId)
	{
		return Store.mail(sessionId, externalId).mailingId;
	}

	public long getRecipientListId(String sessionId, String externalId)
	{
		return Store.mail(sessionId, externalId).listId;
	}

	public String getRecipientId(String sessionId, String externalId)
	{
		return Store.mail(sessionId, externalId).recipientId;
	}

	public long getMandatorId(String sessionId, String externalId)
	{
		return Store.mail(sessionId, externalId).mandatorId;
	}
}
