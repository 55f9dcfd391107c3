package garrivex.api.soap11;

import garrivex.api.soap11.factory.WebserviceFactory;

import org.junit.BeforeClass;

import standin.StandIn;

/**
 * Base of the tests: starts the stand-in platform of stubs/ in-process on a free loopback port,
 * points the library's endpoint at it, and logs in through the library's own stubs.
 */
public abstract class StandInTest
{
	protected static String endpoint;
	protected static WebserviceFactory factory;
	protected static String session;

	@BeforeClass
	public static void startStandIn() throws Exception
	{
		if (endpoint == null)
			endpoint = "http://localhost:" + StandIn.start(0) + "/axis/services";
		System.setProperty(WebserviceFactory.ENV_ENDPOINT, endpoint);
		factory = WebserviceFactory.newInstance();
		session = factory.newSessionWebservice().login(1, "user", "secret");
	}
}
