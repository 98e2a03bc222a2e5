/*
 * The host side of a run (tests, the start): plays the device's and the network's part for the app.
 * setUp() installs the AndroidKeyStore stand-in and starts the stand-in HTTPS server once per JVM.
 * Robolectric may load this class again in another sandbox class loader: the provider is then found in
 * java.security.Security, and the server's shared state (JDK types only) in the system properties.
 */
package standin;

import java.security.Security;
import java.util.Map;

public final class Host {

    private static final String STATE = "standin.server.state";
    private static StandInServer server;

    private Host() {
    }

    public static synchronized void setUp() {
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        if (server != null) return;
        synchronized (System.class) {
            @SuppressWarnings("unchecked")
            Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
            if (state != null) {
                server = new StandInServer(state);
                return;
            }
            StandInServer started = new StandInServer(null);
            started.start();
            System.getProperties().put(STATE, started.state());
            server = started;
        }
    }

    public static StandInServer server() {
        setUp();
        return server;
    }
}
