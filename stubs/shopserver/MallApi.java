// Shop server stand-in: the §2.3 points / VIP / banners and §2.5 goods / mall / store endpoints (backend.md).
package shopserver;

final class MallApi {
    private MallApi() {
    }

    static void register(ShopServer s) {
    }
}
