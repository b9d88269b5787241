// Stand-in exchange server: spot and margin trading and orders (jobs T1-T6).
package stubserver;

final class TradeRoutes {
    private TradeRoutes() {
    }

    static void register(StubServer s) {
    }
}
