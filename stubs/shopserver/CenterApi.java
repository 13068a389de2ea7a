// Shop server stand-in: the §2.4 collections / footprints / comments lists and the rest (backend.md).
package shopserver;

final class CenterApi {
    private CenterApi() {
    }

    static void register(ShopServer s) {
    }
}
