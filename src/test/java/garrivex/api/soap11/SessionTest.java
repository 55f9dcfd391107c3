package garrivex.api.soap11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import garrivex.api.soap11.factory.WebserviceFactory;
import garrivex.api.soap11.factory.rpc.RpcWebserviceFactory;

import org.junit.Test;

public class SessionTest extends StandInTest
{
	@Test
	public void factoryDefaultsToRpcAndAddsTheSlash() throws Exception
	{
		// With the property cleared, newInstance falls back to its default, the RPC factory.
		System.clearProperty(WebserviceFactory.ENV_CLASS);
		WebserviceFactory rpc = WebserviceFactory.newInstance();
		assertTrue(rpc instanceof RpcWebserviceFactory);
		assertTrue(rpc.newSystemWebservice().getVersion().startsWith("RpcSystem "));
		// A class name that cannot be loaded is expected to make newInstance fail with
		// WebserviceException.
		System.setProperty(WebserviceFactory.ENV_CLASS, "garrivex.NoSuchFactory");
		try {
			WebserviceFactory.newInstance();
			fail();
		}
		catch (WebserviceException expected) {
		}
		finally {
			// Clearing it in finally keeps later newInstance calls from meeting the bad class
			// name.
			System.clearProperty(WebserviceFactory.ENV_CLASS);
		}
	}

	@Test
	public void sessionKeepsLocaleAndMediaTypeUntilLogout() throws Exception
	{
		SessionWebservice sessions = factory.newSessionWebservice();
		String id = sessions.login(7, "anna", "pw");
		// A fresh session has no locale and email as its media type until they are set.
		assertNull(sessions.getLocale(id));
		assertEquals(SessionWebservice.MEDIATYPE_EMAIL, sessions.getMediaType(id));
		sessions.setLocale(id, "de");
		sessions.setMediaType(id, SessionWebservice.MEDIATYPE_SMS);
		assertEquals("de", sessions.getLocale(id));
		assertEquals(SessionWebservice.MEDIATYPE_SMS, sessions.getMediaType(id));
		sessions.logout(id);
		try {
			sessions.getLocale(id);
			fail();
		}
		catch (WebserviceException expected) {
			// The message is expected to name the endpoint, the service path RpcSession and the
			// method called.
			assertEquals("Error invoking " + endpoint + "/RpcSession - getLocale", expected.getMessage());
		}
	}

	@Test(expected = WebserviceException.class)
	public void loginWithEmptyPasswordFails() throws Exception
	{
		factory.newSessionWebservice().login(7, "anna", "");
	}

	@Test(expected = WebserviceException.class)
	public void unknownMediaTypeFails() throws Exception
	{
		factory.newSessionWebservice().setMediaType(session, "PIGEON");
	}

	@Test
	public void everyServiceReachesItsOwnStandIn() throws Exception
	{
		Soap11Webservice[] services = { factory.newAttachmentWebservice(), factory.newBasicReportingWebservice(),
			factory.newBlacklistWebservice(), factory.newClosedLoopWebservice(), factory.newFolderWebservice(),
			factory.newMailIdWebservice(), factory.newMailingReportingWebservice(), factory.newMailingWebservice(),
			factory.newOptinProcessWebservice(), factory.newRecipientFilterWebservice(),
			factory.newRecipientListWebservice(), factory.newRecipientWebservice(), factory.newResponseWebservice(),
			factory.newSessionWebservice(), factory.newSplitMailingWebservice(), factory.newSystemWebservice(),
			factory.newUnsubscribeWebservice() };
		for (Soap11Webservice service : services) {
			String name = service.getClass().getSimpleName().replace("WebserviceImpl", "");
			assertTrue(service.getVersion(), service.getVersion().startsWith(name + " "));
		}
	}
}
