package com.sybetra.ly.android.util.encrypt;

import java.io.ByteArrayOutputStream;

/**
 * Standard Base64 (RFC 4648, "+" and "/", "=" padding) decoding.
 */
public class Base64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * -1 marks ASCII characters outside the alphabet. Non-ASCII characters are filtered before
     * lookup.
     */
    private static final int[] VALUES = new int[128];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = i;
        }
    }

    /**
     * Decodes Base64 text; line breaks and other characters outside the alphabet are skipped, and
     * decoding ends at the first "=".
     */
    public static byte[] decode(String str) {
        // Capacity estimate only: 4 characters decode to 3 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() * 3 / 4);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '=') {
                break;
            }
            int v = c < 128 ? VALUES[c] : -1;
            if (v < 0) {
                continue;
            }
            // 6 bits per character. A byte goes out once 8 are collected, so 4 characters give 24
            // bits and 3 bytes. Older bits shift off the top of the int, and only the unread low
            // bits are used.
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        // Fewer than 8 leftover bits are padding and are dropped.
        return out.toByteArray();
    }
}
