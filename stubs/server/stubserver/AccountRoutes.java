// Stand-in exchange server: login, register and account security (jobs L1-L9).
package stubserver;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
