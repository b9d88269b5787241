// Stand-in exchange server: markets, K-line and market socket methods (jobs M1-M8).
package stubserver;

final class MarketRoutes {
    private MarketRoutes() {
    }

    static void register(StubServer s) {
    }
}
