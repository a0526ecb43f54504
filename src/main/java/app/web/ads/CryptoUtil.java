/*
 * Encrypts and decrypts strings with AES in CBC mode without padding, passing ciphertext around as
 * lowercase hex. Encryption takes a raw key string and the shared iv, while decryption takes a key
 * from the Android keystore and an iv given as hex. The static initializer opens the keystore
 * once, loadSecretKey reads from it, and generateSecretKey creates a key whose block mode and
 * padding match the cipher used here. Null or empty input comes back unchanged from both methods.
 */
package app.web.ads;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * IV for every call to encrypt; decrypt takes its IV from its argument instead.
     */
    public static byte[] iv = {0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F, 0x20, 0x21, 0x22, 0x23, 0x24};
    public static KeyStore keyStore;

    static {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // Loading with null initialises the keystore without an input stream; any failure is
            // only printed, which can leave keyStore null or unloaded.
            keyStore.load(null);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    public static String encrypt(String input, String privateKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null or empty input is returned as is, and the cipher is never created.
        if(input != null && input.length()!=0) {
            byte[] inputBytes = input.getBytes("UTF-8");
            // The key string's UTF-8 bytes are the AES key, so their count must be 16, 24 or 32,
            // or init throws InvalidKeyException.
            SecretKeySpec secretKeySpec = new SecretKeySpec(privateKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            // NoPadding needs a whole number of 16-byte blocks, so spaces are appended: 20 input
            // bytes give len 4, and format "%12s" of one space yields 12 spaces, making 32 bytes.
            int len = inputBytes.length % 16;
            if (len != 0)
                input = input + String.format("%" + (16 - len) + "s", " ");
            // Encodes the padded string, not inputBytes, because only the string was lengthened.
            byte[] encodedBytes = cipher.doFinal(input.getBytes("UTF-8"));
            return toHex(encodedBytes);
        }else{
            return input;
        }
    }

    public static String decrypt(String encoded, SecretKey key, String ivHex) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(encoded != null && encoded.length()!=0) {
            // Input must be even-length hex whose byte count is a multiple of 16, since NoPadding
            // rejects a partial block with IllegalBlockSizeException.
            byte[] encodedBytes = fromHex(encoded);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(fromHex(ivHex)));
            byte[] decryptedBytes = cipher.doFinal(encodedBytes);
            // trim strips the spaces appended by encrypt, along with any other whitespace at
            // either end of the text.
            return new String(decryptedBytes, "UTF-8").trim();
        }else{
            return encoded;
        }
    }

    /**
     * Two lowercase hex digits per byte; %02x on a Byte prints it unsigned, so -1 becomes ff.
     */
    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++)
            result.append(String.format("%02x", Byte.valueOf(buf[i])));
        return result.toString();
    }

    /**
     * The key is stored under alias in the Android keystore and is restricted to CBC without
     * padding, matching decrypt.
     */
    public static SecretKey generateSecretKey(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }

    public static SecretKey loadSecretKey(String keyAlias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // getEntry returns null for an unknown alias, so getSecretKey then throws
        // NullPointerException.
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(keyAlias, null);
        return secretKeyEntry.getSecretKey();
    }

    public static byte[] fromHex(String hexString) {
        // Each pair of characters becomes one byte: "ff" parses to 255 and casts to -1. A trailing
        // odd character is dropped because length / 2 rounds down.
        if(hexString != null && hexString.length() != 0) {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }else{
            return null;
        }
    }

}
