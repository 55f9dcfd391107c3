package standin;

import garrivex.api.soap11.SessionWebservice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mailing platform's RpcSession service, not the platform: hands out session ids
 * that every other call checks.
 */
public class RpcSession extends Service
{
	public String login(long customerId, String username, String password)
	{
		if (username == null || username.isEmpty() || password == null || password.isEmpty())
			throw new IllegalArgumentException("Username and password are required");
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("mediaType", SessionWebservice.MEDIATYPE_EMAIL);
		String sessionId = String.valueOf(Store.nextId());
		Store.sessions.put(sessionId, session);
		return sessionId;
	}

	public void setLocale(String sessionId, String language)
	{
		Store.session(sessionId).put("locale", language);
	}

	public String getLocale(String sessionId)
	{
		return (String) Store.session(sessionId).get("locale");
	}

	public void setMediaType(String sessionId, String mediaType)
	{
		Map<String, Object> session = Store.session(sessionId);
		if (!Arrays.asList(SessionWebservice.MEDIATYPES).contains(mediaType))
			throw new IllegalArgumentException("Unknown media type '" + mediaType + "'");
		session.put("mediaType", mediaType);
	}

	public String getMediaType(String sessionId)
	{
		return (String) Store.session(sessionId).get("mediaType");
	}

	public void logout(String sessionId)
	{
		Store.session(sessionId);
		Store.sessions.remove(sessionId);
	}
}
