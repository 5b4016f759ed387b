// Stand-in for an ads SDK internal (renamed b4.oz1, a key registry); only the members AdsHelper calls. Nothing is registered.
package b4;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class oz1 {
    public static final Logger a = Logger.getLogger(oz1.class.getName());
    public static final Map<String, Boolean> d = new ConcurrentHashMap<>();

    public interface KeyManagers {
        y40 a();
    }

    public static KeyManagers h(String typeUrl) throws GeneralSecurityException {
        throw new GeneralSecurityException("No key manager for " + typeUrl);
    }

    public static ty1 a(String catalogueName) throws GeneralSecurityException {
        throw new GeneralSecurityException("No catalogue " + catalogueName);
    }

    public static void e(Object config) {
    }

    public static void b(Object catalogue, Object version) {
    }
}
