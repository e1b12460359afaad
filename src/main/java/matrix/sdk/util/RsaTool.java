/*
 * Encrypts a string with RSA under the public key held in a static field and returns Base64 text.
 * Any failure along the way is rethrown as WChatException 604.
 */
package matrix.sdk.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import matrix.sdk.message.WChatException;

/**
 * Encrypts credentials for the handshake with the server's RSA public key.
 */
public class RsaTool {
    /**
     * The server's public key, Base64 of its X.509 encoding. It must be set before logging in.
     */
    public static String publicKey;

    /**
     * RSA with PKCS#1 padding; the result is Base64 without line breaks.
     */
    public static String encryptPassword(String text) throws WChatException {
        if (publicKey == null) {
            // Checked first, so a missing key gives a clear 604 instead of failing inside key
            // parsing.
            throw new WChatException("RSA公钥未设置", 604);
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Encoder.encode(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding takes 11 bytes, so with a 2048-bit key the UTF-8 text can be at most
            // 256 - 11 = 245 bytes. Longer input fails in doFinal and surfaces as 604.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new WChatException("加密失败", e, 604);
        }
    }
}
