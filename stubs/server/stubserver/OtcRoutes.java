// Stand-in exchange server: OTC trading, ads, payment methods and chat info (jobs O1-O12).
package stubserver;

final class OtcRoutes {
    private OtcRoutes() {
    }

    static void register(StubServer s) {
    }
}
