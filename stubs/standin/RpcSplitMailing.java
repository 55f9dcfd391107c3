package standin;

import garrivex.api.soap11.SplitMailingWebservice;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcSplitMailing service, not the platform: a split mailing
 * holds the id of its parent (0: none).
 */
public class RpcSplitMailing extends Service
{
	public void addSplit(String sessionId, long parentMailingId, long splitMailingId)
	{
		Store.get(sessionId, "mailing", parentMailingId);
		Store.get(sessionId, "mailing", splitMailingId).put("splitParent", parentMailingId);
	}

	public long getSplitMasterId(String sessionId, long mailingId)
	{
		return (Long) Store.get(sessionId, "mailing", mailingId).get("splitParent");
	}

	public long[] getSplitChildIds(String sessionId, long parentMailingId)
	{
		Store.get(sessionId, "mailing", parentMailingId);
		return Store.ids(sessionId, "mailing", "splitParent", parentMailingId);
	}

	/** Drops all splits of the parent. */
	public void removeSplit(String sessionId, long parentMailingId)
	{
		for (long id : getSplitChildIds(sessionId, parentMailingId))
			Store.get(sessionId, "mailing", id).put("splitParent", 0L);
	}

	public void setFinalSplitSelectionCriterion(String sessionId, long parentMailingId, String criterion)
	{
		Map<String, Object> mailing = Store.get(sessionId, "mailing", parentMailingId);
		if (!Arrays.asList(SplitMailingWebservice.SPLITSELECTION_OPEN, SplitMailingWebservice.SPLITSELECTION_BOUNCE,
			SplitMailingWebservice.SPLITSELECTION_CLICK, SplitMailingWebservice.SPLITSELECTION_EFFECTIVE_CLICK,
			SplitMailingWebservice.SPLITSELECTION_UNSUBSCRIBE).contains(criterion))
			throw new IllegalArgumentException("Unknown split selection criterion '" + criterion + "'");
		mailing.put("splitCriterion", criterion);
	}

	public void setMasterStartDelay(String sessionId, long parentMailingId, int deltaDays, int deltaHours, int deltaMinutes)
	{
		Map<String, Object> mailing = Store.get(sessionId, "mailing", parentMailingId);
		if (deltaDays < 0 || deltaHours < 0 || deltaMinutes < 0)
			throw new IllegalArgumentException("The delay parts must not be negative");
		mailing.put("masterStartDelay", new int[] { deltaDays, deltaHours, deltaMinutes });
	}
}
