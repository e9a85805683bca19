/*
 * Hashes the UTF-8 bytes of a text with MD5 and gives the 128-bit digest either as a decimal
 * number or as 32 lowercase hex digits.
 */
package com.zalbetro.sdk.juefengsdk.base.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text, as hex or as a decimal number.
 */
public class Md5NumUtils10 {

    private Md5NumUtils10() {
    }

    /**
     * 文本MD5的十进制数字
     */
    public static String MD5Encode(String text) {
        // Signum 1 reads the digest as non-negative, so a first byte of 0x80 or more does not
        // produce a minus sign.
        return new BigInteger(1, md5(text)).toString(10);
    }

    public static String md5Hex(String text) {
        // %032x pads with leading zeros, so a digest whose first byte is 0x00 still gives exactly
        // 32 characters.
        return String.format("%032x", new BigInteger(1, md5(text)));
    }

    private static byte[] md5(String text) {
        try {
            // String.valueOf makes a null argument hash the text "null" instead of throwing.
            return MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
