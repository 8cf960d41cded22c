/*
 * Decrypts AES/CBC/PKCS5Padding data with a 128-bit key taken from the MD5 digest of a string,
 * here the app package name. The same fixed IV is used on every call, so only data encrypted with
 * that key and IV decrypts.
 */
package com.ixleto.collage.remoteconfig.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static Cipher createCipher(byte[] key, int mode) {
        Cipher cipher = null;
        try {
            // getBytes() with no charset uses the platform default encoding for the IV bytes.
            IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
            SecretKeySpec enckey = new SecretKeySpec(key, "AES");
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, enckey, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipher;
    }

    public static byte[] decrypt(String pkgName, byte[] src) throws NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException {
        // MD5 always gives 16 bytes, which AES accepts as a 128-bit key.
        byte[] md5Str = md5(pkgName);
        Cipher cipher = createCipher(md5Str, Cipher.DECRYPT_MODE);
        // Input whose length is not a multiple of 16 raises IllegalBlockSizeException. A wrong key
        // or corrupt data usually fails the padding check with BadPaddingException.
        return cipher.doFinal(src);
    }

    public static byte[] md5(String str) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(str.getBytes(StandardCharsets.UTF_8));
        byte[] digest = md5.digest();
        return digest;
    }
}
