package standin;

import garrivex.api.soap11.ResponseWebservice;

import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcResponse service, not the platform: counts the responses
 * that sending made (every bounced mail is a hardbounce) and keeps the bounce counters.
 */
public class RpcResponse extends Service
{
	/** The bounce counter thresholds: an address whose hardbounce counter reaches its one gets no more mails. */
	static final int HARDBOUNCE_THRESHOLD = 1;
	static final int SOFTBOUNCE_THRESHOLD = 3;

	public int getRecipientResponseCount(String sessionId, String mailingId, long recipientListId, String category,
		long recipientId)
	{
		return count(sessionId, mailingId, recipientListId, String.valueOf(recipientId), null, category);
	}

	public int getRecipientResponseCount2(String sessionId, String mailingId, String recipientEmail, long recipientListId)
	{
		return count(sessionId, mailingId, recipientListId, null, recipientEmail, null);
	}

	public int[] getAllRecipientResponseCounts(String sessionId, String mailingId, long recipientListId,
		String[] category, long recipientId)
	{
		int[] counts = new int[category.length];
		for (int i = 0; i < counts.length; i++)
			counts[i] = getRecipientResponseCount(sessionId, mailingId, recipientListId, category[i], recipientId);
		return counts;
	}

	public int[] getAllRecipientResponseCounts2(String sessionId, String mailingId, String[] recipientEmail,
		long recipientListId)
	{
		int[] counts = new int[recipientEmail.length];
		for (int i = 0; i < counts.length; i++)
			counts[i] = getRecipientResponseCount2(sessionId, mailingId, recipientEmail[i], recipientListId);
		return counts;
	}

	public int getMailingResponseCount(String sessionId, String mailingId, long recipientListId)
	{
		return count(sessionId, mailingId, recipientListId, null, null, null);
	}

	public int getBounceCounter(String sessionId, String destination, String category)
	{
		Store.session(sessionId);
		return Store.bounceCounter(category, destination);
	}

	public void resetBounceCounter(String sessionId, String category)
	{
		Store.session(sessionId);
		Store.bounceCounters.remove(category);
	}

	public int getBounceCounterThreshold(String sessionId, String category)
	{
		Store.session(sessionId);
		if (ResponseWebservice.CATEGORY_HARDBOUNCE.equals(category))
			return HARDBOUNCE_THRESHOLD;
		if (ResponseWebservice.CATEGORY_SOFTBOUNCE.equals(category))
			return SOFTBOUNCE_THRESHOLD;
		throw new IllegalArgumentException("No bounce counter threshold for '" + category + "'");
	}

	/** Some counter of that category has reached its threshold. */
	public boolean isBounceCounterThresholdExeeded(String sessionId, String category)
	{
		int threshold = getBounceCounterThreshold(sessionId, category);
		Map<String, Integer> counters = Store.bounceCounters.get(category);
		if (counters != null)
			for (int counter : counters.values())
				if (counter >= threshold)
					return true;
		return false;
	}

	/** The mailing's responses on the list, narrowed by recipient, email and category where given. */
	private static int count(String sessionId, String mailingId, long recipientListId, String recipientId, String email,
		String category)
	{
		long id = Long.parseLong(mailingId);
		Store.get(sessionId, "mailing", id);
		int count = 0;
		for (Store.Mail mail : Store.responses(id))
			if (mail.listId == recipientListId && (recipientId == null || recipientId.equals(mail.recipientId))
				&& (email == null || email.equals(mail.email))
				&& (category == null || ResponseWebservice.CATEGORY_HARDBOUNCE.equals(category)))
				count++;
		return count;
	}
}
