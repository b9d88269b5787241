// Stand-in exchange server: what tests may read of the core routes.
package stubserver;

import java.util.Map;

public final class CoreRoutesAccess {
    private CoreRoutesAccess() {
    }

    /** The user as the server's "user" endpoint answers it. */
    public static Map<String, Object> userInfo(State.User u) {
        return CoreRoutes.userInfo(u);
    }
}
