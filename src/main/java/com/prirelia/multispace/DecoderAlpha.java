/*
 * Static helpers for turning encoded data into strings. decodeShorts XORs a slice of a short array
 * with an int key. decodeString reads hex character pairs into bytes and XORs them with a digit
 * string built on each call. getSeed mixes a constant with DecoderGamma's public key field. The
 * only shared state is the mutable static key.
 */
package com.prirelia.multispace;

import java.io.ByteArrayOutputStream;

public class DecoderAlpha {

    // XOR-decodes a slice of the array into a string
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(buffer);
    }
    public static int key = 0xffffffc5;
    public static String decodeString(String encoded) {
        // hex ends up holding the 15 characters 0-9 and a-e.
        String hex = "";
        String rand = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rand += (i ^ (int) (Math.random() * 10));
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair becomes (index of first << 4) | index of second, so "1a" gives 1*16+10 =
            // 26; an odd-length input throws at charAt(i + 1).
            baos.write((hex.indexOf(encoded.charAt(i)) << 4 | hex.indexOf(encoded.charAt(i + 1))));
        }

        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int pos = 0;
        int keyLength = rand.length();
        while (pos < length) {
            bytes[pos] ^= rand.charAt(pos % keyLength);
            pos++;
        }
        // Never advances past 1
        for (int counter = 0; counter < bytes.length; counter = "".length() + 1) {
        }
        return new String(bytes);
    }
    public static int getSeed() {
        // With the initial keys, 0xffffffe9 ^ 0xffffffcb gives 0x22, which is 34; reassigning
        // DecoderGamma.key changes the result.
        return 0xffffffe9 ^ DecoderGamma.key;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
