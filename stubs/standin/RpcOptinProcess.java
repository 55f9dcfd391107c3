package standin;

import garrivex.api.soap11.OptinProcessWebservice;

/**
 * Stand-in for the mailing platform's RpcOptinProcess service, not the platform: opt-in
 * processes of the three types, with their confirmation URL and mailing.
 */
public class RpcOptinProcess extends Service
{
	public long[] getIds(String sessionId)
	{
		return Store.ids(Store.table(sessionId, "optin").keySet());
	}

	public String getName(String sessionId, long optinProcessId)
	{
		return (String) Store.get(sessionId, "optin", optinProcessId).get("name");
	}

	public void setName(String sessionId, long optinProcessId, String name)
	{
		Store.get(sessionId, "optin", optinProcessId).put("name", name);
	}

	public String getDescription(String sessionId, long optinProcessId)
	{
		return (String) Store.get(sessionId, "optin", optinProcessId).get("description");
	}

	public void setDescription(String sessionId, long optinProcessId, String description)
	{
		Store.get(sessionId, "optin", optinProcessId).put("description", description);
	}

	public String getType(String sessionId, long optinProcessId)
	{
		return (String) Store.get(sessionId, "optin", optinProcessId).get("type");
	}

	public String getConfirmationUrl(String sessionId, long optinProcessId)
	{
		return (String) Store.get(sessionId, "optin", optinProcessId).get("url");
	}

	public void setConfirmationUrl(String sessionId, long optinProcessId, String url)
	{
		Store.get(sessionId, "optin", optinProcessId).put("url", url);
	}

	public long getConfirmationMailingId(String sessionId, long optinProcessId)
	{
		return (Long) Store.get(sessionId, "optin", optinProcessId).get("mailingId");
	}

	public void setConfirmationMailingId(String sessionId, long optinProcessId, long mailingId)
	{
		Store.get(sessionId, "optin", optinProcessId).put("mailingId", mailingId);
	}

	public long createSingleOptinProcess(String sessionId, String name, String description)
	{
		return Store.create(sessionId, "optin", "type", OptinProcessWebservice.TYPE_SINGLE, "name", name,
			"description", description, "mailingId", 0L);
	}

	public long createConfirmedOptinProcess(String sessionId, String name, String description, long confirmationMailingId)
	{
		return Store.create(sessionId, "optin", "type", OptinProcessWebservice.TYPE_CONFIRMED, "name", name,
			"description", description, "mailingId", confirmationMailingId);
	}

	public long createDoubleOptinProcess(String sessionId, String name, String description, long confirmationMailingId,
		String redirectUrl)
	{
		return Store.create(sessionId, "optin", "type", OptinProcessWebservice.TYPE_DOUBLE, "name", name,
			"description", description, "mailingId", confirmationMailingId, "redirectUrl", redirectUrl);
	}
}
