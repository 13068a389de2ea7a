// Shop server stand-in: the §2.6 cart / address / order / payment endpoints (backend.md).
package shopserver;

final class OrderApi {
    private OrderApi() {
    }

    static void register(ShopServer s) {
    }
}
