// Shop server stand-in: the §2.2 video endpoints (appVideo/*) (backend.md).
package shopserver;

final class VideoApi {
    private VideoApi() {
    }

    static void register(ShopServer s) {
    }
}
