// Stand-in exchange server: points, invites, savings, mining, cards and red packets (jobs A1-A8).
package stubserver;

final class ActivityRoutes {
    private ActivityRoutes() {
    }

    static void register(StubServer s) {
    }
}
