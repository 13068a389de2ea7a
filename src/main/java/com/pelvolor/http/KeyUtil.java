/*
 * Wraps request parameters in hybrid encryption. A new AES key string from AESUtil encrypts the
 * parameter bytes, and the server's RSA public key encrypts that key string. Both results are
 * Base64-encoded into one JSON object.
 */
package com.pelvolor.http;

import com.orhanobut.logger.Logger;

import java.security.PublicKey;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.RSAUtil;

public class KeyUtil {
    /**
     * 加密token
     */
    public static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgiluQb+p+tPbM9jthnWP8tt0JT2XpC+6OL/VqRyusmh+WxAlqQTk865z+ob3YeqopNudBwZ/pjkWwqiiWzX/3B24dIw3l2WRRij/ewjoTMLTRo6lYTDXlKzMUaD8ZiGn27Z7Pa2EUB0WqfxFWvCA3u0LKJzOOTA+h96ucsRrkLLwP+JqVDk9VPaENfLGTscrfZrm6YSYRhNkaGOQcbWu5XWMY4fsuQBK2nmYJXXSZUlbfOl1JmI7+w32csu7EFBaQOSM1yV+8bxo1QBpgqN2+n5HdyiwICwirVH1dIZ18YxAk7YqCQOsxhY/BjwTQ3fOWnoERhs4vU/RHkUmOUlsxQIDAQAB";

    /**
     * Returns JSON with aesKeyStr (the AES key text as generated), token (Base64 of the
     * RSA-encrypted key text) and param (Base64 of the AES-encrypted input); failures while
     * loading keys or encrypting propagate as the declared Exception.
     */
    public static JSONObject toEncryptionParmas(byte[] jsonParmas) throws Exception {
        // The server's key is a setting (system property), defaulting to the key above.
        PublicKey publicKey = RSAUtil.string2PublicKey(System.getProperty("pelvolor.serverPublicKey", SERVER_PUBLIC_KEY));
        String aesKeyStr = AESUtil.genKeyAES();
        SecretKeySpec key = AESUtil.loadKeyAES(aesKeyStr);
        // RSA encrypts the key's text in UTF-8, not the raw bytes held by the SecretKeySpec.
        byte[] aesKeyStrByte = aesKeyStr.getBytes("UTF-8");
        //公钥加密的到token
        byte[] bytePublicAesKey = RSAUtil.publicEncrypt(aesKeyStrByte, publicKey);
        //aes加密得到参数
        byte[] aseEncryptResult = AESUtil.encryptAES(jsonParmas, key);
        Logger.e("token值" + SERVER_PUBLIC_KEY);
        Logger.e("token加密值" + Base64Util.encode(bytePublicAesKey));
        Logger.e("parms值长度" + jsonParmas.length);
        Logger.e("parms加密值" + Base64Util.encode(aseEncryptResult));
        // Round-trip decryption only logs the decrypted length; an error here is logged and
        // swallowed, so the returned JSON is built either way.
        try {
            byte[] aesToByte = AESUtil.decryptAES(aseEncryptResult, key);
            Logger.e("parms解密值长度" + aesToByte.length);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        JSONObject json = new JSONObject();
        json.put("aesKeyStr", aesKeyStr);
        json.put("token", Base64Util.encode(bytePublicAesKey));
        json.put("param", Base64Util.encode(aseEncryptResult));
        return json;
    }
}
