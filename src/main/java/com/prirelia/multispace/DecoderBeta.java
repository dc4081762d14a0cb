/*
 * Holds the same static decoding helpers as its sibling classes. decodeShorts XORs a short slice
 * with a key, and decodeString parses hex pairs into bytes and XORs them with a digit string made
 * on each call. getSeed reads DecoderGamma's public key, so its result follows any change to that
 * field. Each method is static.
 */
package com.prirelia.multispace;

import java.io.ByteArrayOutputStream;

public class DecoderBeta {

    // XOR-decodes a slice of the array into a string
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(buffer);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
    public static int getSeed() {
        // With the initial keys, 0x68 ^ 0xffffffcb gives 0xffffffa3, which is -93 as an int.
        return 0x68 ^ DecoderGamma.key;
    }
    public static int key = 0xffffffe1;
    public static String decodeString(String encoded) {
        String hex = "";
        String rand = "";
        // Each of the 15 rounds appends the decimal form of a random digit 0-9 XORed with i, so
        // rand has at least 15 characters; for example, i=10 with digit 0 appends "10".
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rand += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            baos.write(hex.indexOf(encoded.charAt(i)) << 4 | hex.indexOf(encoded.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int pos = 0;
        int keyLength = rand.length();
        while (pos < length) {
            // The byte at position p is XORed with rand's character at p mod rand's length, so
            // with 17 characters byte 20 uses character 3.
            bytes[pos] ^= rand.charAt(pos % keyLength);
            pos++;
        }
        // Never advances past 1
        for (int counter = 0; counter < bytes.length; counter = "".length() + 1) {
        }
        // new String(bytes) decodes with the platform default charset.
        return new String(bytes);
    }
}
