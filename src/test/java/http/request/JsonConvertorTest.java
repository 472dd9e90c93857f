/*
 * Checks that JsonConvertor reads a response body whether it arrives encrypted or as plain JSON.
 * The test encrypts a JSON message itself with AesSecret.KEY under AES/ECB/PKCS5Padding and
 * Base64-encodes it. It wraps each body in a minimal 200 response and reads code and desc from the
 * parsed result.
 */
package http.request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import http.utils.AesSecret;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JsonConvertorTest {

    /**
     * The builder needs a request, protocol, code and message; only the body matters to the
     * convertor.
     */
    private static Response response(String body) {
        return new Response.Builder().request(new Request.Builder().url("http://api.example/x").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
    }

    @Test
    public void bodyWithoutBraceIsDecryptedBeforeParsing() throws Throwable {
        // The cipher settings match what the convertor is expected to decrypt with, so the Base64
        // text it receives can be read back.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesSecret.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String encrypted = Base64.getEncoder().encodeToString(
                cipher.doFinal("{\"code\":1,\"desc\":\"已接单\"}".getBytes(StandardCharsets.UTF_8)));

        // The empty anonymous subclass records QueryVoLzyResponse<String> as its generic
        // superclass, which leaves the target type available at runtime.
        QueryVoLzyResponse<String> decrypted = new JsonConvertor<QueryVoLzyResponse<String>>() {
        }.convertResponse(response(encrypted));
        assertEquals(1, decrypted.code);
        assertEquals("已接单", decrypted.desc);

        // A body that already starts with a brace is parsed as it is.
        QueryVoLzyResponse<String> plain = new JsonConvertor<QueryVoLzyResponse<String>>() {
        }.convertResponse(response("{\"code\":2,\"desc\":\"未加密\"}"));
        assertEquals(2, plain.code);
        assertEquals("未加密", plain.desc);
    }
}
