// Stand-in exchange server: settings, security, identity, news and messages (jobs P1-P16).
package stubserver;

final class PersonalRoutes {
    private PersonalRoutes() {
    }

    static void register(StubServer s) {
    }
}
