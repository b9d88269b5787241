// Stand-in exchange server: what tests may read and set of the core routes.
package stubserver;

import java.util.Map;

public final class CoreRoutesAccess {
    private CoreRoutesAccess() {
    }

    /** The user as the server's "user" endpoint answers it. */
    public static Map<String, Object> userInfo(State.User u) {
        return CoreRoutes.userInfo(u);
    }

    /** Puts a line (name -> origin such as "http://127.0.0.1:1") before this server's own in the domain list. */
    public static void addDomainLine(String name, String origin) {
        CoreRoutes.extraLines.put(name, origin);
    }

    /** The app-version answer: its download link (null = this server's .apk) and type (1 optional, 2 forced). */
    public static void setVersion(String link, int type) {
        CoreRoutes.versionLink = link;
        CoreRoutes.versionType = type;
    }

    /** Headers of the last "user" request the server received. */
    public static Map<String, String> lastUserHeaders() {
        return CoreRoutes.lastUserHeaders;
    }
}
