package standin;

import garrivex.api.soap11.ResponseWebservice;

import java.util.List;

/**
 * Stand-in for the mailing platform's RpcMailingReporting service, not the platform: counts what
 * sending recorded. Nothing makes opens or clicks, so their counts are 0.
 */
public class RpcMailingReporting extends Service
{
	public int getOverallRecipientCount(String sessionId, long mailingId)
	{
		return new RpcMailing().getOverallRecipientCount(sessionId, mailingId);
	}

	public int getSentRecipientCount(String sessionId, long mailingId)
	{
		return new RpcMailing().getSentRecipientCount(sessionId, mailingId);
	}

	public int getFailedRecipientCount(String sessionId, long mailingId)
	{
		return new RpcMailing().getFailedRecipientCount(sessionId, mailingId);
	}

	public int getOpenCount(String sessionId, long mailingId, boolean unique)
	{
		Store.get(sessionId, "mailing", mailingId);
		return 0;
	}

	public int getClickCount(String sessionId, long mailingId, boolean unique)
	{
		Store.get(sessionId, "mailing", mailingId);
		return 0;
	}

	public String[] getLinkUrls(String sessionId, long mailingId)
	{
		return column(Store.links(sessionId, mailingId), 0);
	}

	public String[] getLinkNames(String sessionId, long mailingId)
	{
		return column(Store.links(sessionId, mailingId), 1);
	}

	/** One count per URL. */
	public int[] getClickCountByUrl(String sessionId, long mailingId, String[] linkUrls, boolean unique)
	{
		Store.get(sessionId, "mailing", mailingId);
		return new int[linkUrls.length];
	}

	public int getResponseCount(String sessionId, long mailingId, String responseType)
	{
		Store.get(sessionId, "mailing", mailingId);
		return ResponseWebservice.CATEGORY_HARDBOUNCE.equals(responseType) ? Store.responses(mailingId).size() : 0;
	}

	/** Unsubscribes by mail id of that mailing. */
	public int getUnsubscribeCount(String sessionId, long mailingId)
	{
		Store.get(sessionId, "mailing", mailingId);
		return Store.unsubscribes(mailingId).size();
	}

	private static String[] column(List<String[]> rows, int column)
	{
		String[] values = new String[rows.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = rows.get(i)[column];
		return values;
	}
}
