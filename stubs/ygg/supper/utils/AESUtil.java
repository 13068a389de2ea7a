// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in ECB mode with PKCS5 padding; a key travels as the Base64 text of its 16 bytes.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** A new random key, as Base64 text. */
    public static String genKeyAES() throws Exception {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Base64Util.encode(key);
    }

    public static SecretKeySpec loadKeyAES(String base64Key) throws Exception {
        return new SecretKeySpec(Base64Util.decode(base64Key), "AES");
    }

    public static byte[] encryptAES(byte[] source, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(source);
    }

    public static byte[] decryptAES(byte[] source, SecretKeySpec key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(source);
    }
}
