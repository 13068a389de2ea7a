// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import java.util.Base64;

/**
 * Standard Base64 (with padding, no line breaks).
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
