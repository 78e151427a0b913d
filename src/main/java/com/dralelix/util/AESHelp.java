/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV held
 * in static fields. encrypt turns UTF-8 text into ciphertext and then into Base64 from this
 * package, and decrypt reverses both steps. Both return null on any failure.
 */
package com.dralelix.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密
 */
public class AESHelp {
    /**
     * Its bytes are the AES key, so the byte length picks the key size: 16 bytes give AES-128, and
     * lengths other than 16, 24 or 32 make cipher.init throw.
     */
    private static String sKey = "AES_KEY_16_CHARS";
    /**
     * CBC needs an IV of one 16-byte block, so this string must give exactly 16 bytes.
     */
    private static String ivParameter = "0102030405060708";


    public static String encrypt(String sSrc) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

            // This overload inserts a LF every 76 characters; decrypt's Base64 decoder skips LF,
            // so long ciphertexts still round-trip.
            String base64EncodeString = Base64.encode(encrypted, "US-ASCII");
            return base64EncodeString;
        } catch (Exception e) {
        }
        // Reached only when a step above threw; the exception is dropped.
        return null;
    }


    public static String decrypt(String sSrc) {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A character outside the Base64 alphabet makes decode return null, and doFinal on
            // null throws into the catch below.
            byte[] encrypted1 = Base64.decode(sSrc.getBytes());
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
