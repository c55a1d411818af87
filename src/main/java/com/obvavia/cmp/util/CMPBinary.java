/*
 * Converts between text of '0' and '1' characters and base64url. Encoding packs the bits into
 * bytes, most significant bit first. Decoding unpacks each byte back into eight characters, using
 * left zero padding to keep every byte at full width.
 */
package com.obvavia.cmp.util;

import android.util.Base64;

/**
 * Conversiones entre cadenas de bits ('0'/'1') y base64url, big endian, como pide el TC string
 */
public class CMPBinary {

    /**
     * URL-safe alphabet, no trailing '=' and no line breaks; encoding and decoding use the same
     * flags.
     */
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    /**
     * Pads with zeros on the left up to len characters; a longer string is returned as is.
     */
    public static String fillZeroL(String string, int len) {
        StringBuilder builder = new StringBuilder();
        // Example: fillZeroL("101", 5) adds two zeros, giving "00101".
        for (int i = string.length(); i < len; i++) {
            builder.append('0');
        }
        return builder.append(string).toString();
    }

    public static String toStringRadix(long value, int radix) {
        return Long.toString(value, radix);
    }

    /**
     * The bits are padded with zeros on the right to whole bytes, the first bit being the highest
     * of the first byte, and the bytes are written as base64url without padding.
     */
    public static String encodeBase64BigEndian(String bits) {
        // (n + 7) / 8 rounds up, so 13 bits need 2 bytes and the last three bits stay 0.
        byte[] bytes = new byte[(bits.length() + 7) / 8];
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                // Bit i goes into byte i / 8 under mask 0x80 shifted right by i % 8; for example,
                // bit 9 sets 0x40 in byte 1.
                bytes[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return Base64.encodeToString(bytes, BASE64_FLAGS);
    }

    /**
     * Inverse of encodeBase64BigEndian: eight bits per decoded byte, including the padding bits.
     */
    public static String decodeBase64BigEndian(String base64) {
        byte[] bytes = Base64.decode(base64, BASE64_FLAGS);
        StringBuilder bits = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) {
            // b & 0xFF reads the byte as unsigned, so 0xFF gives "11111111" rather than the 32
            // ones of -1. The padding then restores leading zeros, turning 5 into "00000101".
            bits.append(fillZeroL(Integer.toBinaryString(b & 0xFF), 8));
        }
        return bits.toString();
    }
}
