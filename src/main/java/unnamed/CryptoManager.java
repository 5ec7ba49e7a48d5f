/*
 * Singleton that holds the RSA private key and performs packet and AES string crypto.
 * decryptPacket turns an EncryptPacket into a typed packet: RSA-decrypt the payload, parse it as
 * JSON, choose the class from the "pt" number and map the JSON onto it. encryptAes and decryptAes
 * mirror each other: text is URL-encoded twice, AES/CBC-encrypted with the fixed IV and encoded by
 * ByteArrayUtils with 16; decryption undoes each step in reverse order.
 */
package unnamed;

import com.test.iAppTrade.module.packets.BasePacket;
import com.test.iAppTrade.module.packets.EncryptPacket;
import com.test.iAppTrade.module.packets.PacketType;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivateKey;

public class CryptoManager {
    private static final String TAG = "aaf";
    private PrivateKey privateKey;

    private CryptoManager() {
    }

    private static volatile CryptoManager instance;

    public void setPrivateKeyFromString(String rsaKey) {
        // Every '~' becomes 'A' before parsing; if loading fails the error is logged and the
        // earlier key, or null, stays in place.
        rsaKey = rsaKey.replaceAll("~", "A");
        try {
            privateKey = CryptoUtil.loadPrivateKey(rsaKey);
        } catch (Exception e) {
            Logger.error("CryptographyUtil", "loadPrivateKeyFromStr fail", e);
        }
    }

    public static CryptoManager getInstance() {
        if (null == instance) {
            synchronized (CryptoManager.class) {
                if (null == instance) {
                    instance = new CryptoManager();
                }
            }
        }
        return instance;
    }

    public BasePacket decryptPacket(EncryptPacket packet) {
        // Until a key has been loaded, every encrypted packet yields null.
        if (null == privateKey) return null;

        byte[] data = packet.getP();

        byte[] decrypted = CryptoUtil.decryptRsa(data, privateKey);

        JsonObject object = JsonUtils.parse(new String(decrypted));

        if (null == object) {
            return null;
        }

        // The numeric "pt" field chooses which BasePacket subclass the JSON is mapped onto.
        Class<? extends BasePacket> clazz = PacketType.getClazz(object.getNumber("pt").intValue());
        return JsonUtils.fromJson(object, clazz);
    }

    public static String ivKey = "7654321001234567";

    public String encryptAes(String content, byte[] key) {
        byte[] encBytes = null;
        try {
            // decryptAes URL-decodes twice in the same order, so the two encode and decode steps
            // must stay paired.
            String urlEncoded = URLEncoder.encode(URLEncoder.encode(content, "UTF-8"), "UTF-8");
            encBytes = CryptoUtil.encrypt(urlEncoded.getBytes("UTF-8"), key, "AES/CBC/NoPadding", ivKey.getBytes());
            // The cipher bytes are encoded with ByteArrayUtils and 16; decryptAes reverses this
            // with decode and 16.
            encBytes = ByteArrayUtils.encode(encBytes, 16);
        } catch (Exception e) {
            Logger.logError(TAG, "encrypt AES fail " + e.getMessage());
        }
        // Any failure above is logged and the method returns null.
        if (null == encBytes) {
            return null;
        }
        return new String(encBytes);
    }

    public String decryptAes(String encryptText, byte[] key) {
        // Blank input returns the empty string without attempting decryption.
        if(ValueUtils.isBlank(encryptText))
            return ValueUtils.EMPTY;
        try {
            byte[] encrypted = ByteArrayUtils.decode(encryptText, 16);
            byte[] content = CryptoUtil.decrypt(encrypted, key, "AES/CBC/NoPadding", ivKey.getBytes());
            // String.trim drops leading and trailing characters up to ' ', including any zero
            // bytes left at the end of the decrypted block, before URL-decoding.
            String jsonString = new String(content).trim();
            jsonString = java.net.URLDecoder.decode(java.net.URLDecoder.decode(jsonString, "UTF-8"), "UTF-8");
            return jsonString;
        } catch (Exception e) {
            Logger.error("CryptographyUtil", String.format("decryptAes %s fail", encryptText), e);
        }
        // Every failure yields the empty string, the same result as blank input.
        return ValueUtils.EMPTY;
    }
}
