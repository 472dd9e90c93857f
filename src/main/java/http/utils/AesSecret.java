package http.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what the server sends encrypted (response bodies, the QR codes of dispatch plans): Base64 of
 * AES/ECB/PKCS5Padding ciphertext under the app's key, holding UTF-8 text.
 */
public class AesSecret {

    public static final String KEY = "FreightDriverKey";

    /** The plain text, or null when text is not ciphertext under KEY. */
    public static String decode(String text) {
        try {
            // ECB mode takes no IV, so the key alone decrypts every message.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // KEY gives 16 UTF-8 bytes, which selects AES-128.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // Bad Base64, a wrong key, broken padding or null text all end here as null, so
            // callers must check for null.
            return null;
        }
    }
}
