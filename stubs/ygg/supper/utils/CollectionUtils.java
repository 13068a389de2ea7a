// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import java.util.Collection;

public class CollectionUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
