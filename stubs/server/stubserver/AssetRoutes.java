// Stand-in exchange server: assets, deposits, withdrawals and transfers (jobs W1-W8).
package stubserver;

final class AssetRoutes {
    private AssetRoutes() {
    }

    static void register(StubServer s) {
    }
}
