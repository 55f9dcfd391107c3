package standin;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * Starts the stand-in for the remote mailing platform: Axis's SimpleAxisServer on a loopback port,
 * with the services that stubs/server-config.wsdd deploys. The library's endpoint is then
 * http://localhost:PORT/axis/services
 */
public class StandIn
{
	/** Starts the server on the given port (0: a free one) and answers the port it took. */
	public static int start(int port) throws Exception
	{
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider("stubs/server-config.wsdd"));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		server.start(true);
		return server.getServerSocket().getLocalPort();
	}

	public static void main(String[] args) throws Exception
	{
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in platform on http://localhost:" + port + "/axis/services");
		Thread.currentThread().join();
	}
}
