package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ciphers under CryptoManager: the RSA private key the login server hands over, RSA
 * decryption of its encrypted packets, and AES for the session and the stored account texts.
 */
public class CryptoUtil {

    /**
     * @param base64Key a PKCS#8 private key in Base64
     */
    public static PrivateKey loadPrivateKey(String base64Key) throws GeneralSecurityException {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /**
     * RSA/ECB/PKCS1Padding, one key-sized block after another. Null when decryption fails.
     */
    public static byte[] decryptRsa(byte[] data, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int blockSize = (((RSAKey) privateKey).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger.error("CryptoUtil", "decryptRsa fail", e);
            return null;
        }
    }

    /**
     * A "NoPadding" transformation gets the data filled up with zero bytes to whole blocks.
     */
    public static byte[] encrypt(byte[] data, byte[] key, String transformation, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = cipherFor(Cipher.ENCRYPT_MODE, key, transformation, iv);
        if (transformation.endsWith("NoPadding")) {
            int blockSize = cipher.getBlockSize();
            int length = (data.length + blockSize - 1) / blockSize * blockSize;
            data = Arrays.copyOf(data, length);
        }
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, byte[] key, String transformation, byte[] iv) throws GeneralSecurityException {
        return cipherFor(Cipher.DECRYPT_MODE, key, transformation, iv).doFinal(data);
    }

    private static Cipher cipherFor(int mode, byte[] key, String transformation, byte[] iv) throws GeneralSecurityException {
        String algorithm = transformation.split("/")[0];
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
        return cipher;
    }
}
