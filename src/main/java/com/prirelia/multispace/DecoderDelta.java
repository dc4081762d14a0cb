/*
 * Static string helpers that match the other decoder classes. decodeShorts XORs each short in a
 * slice with a key into a char. decodeString first turns hex character pairs into a byte array and
 * then works over that array. getSeed XORs a constant with DecoderAlpha's public key, so it
 * depends on that field's current value.
 */
package com.prirelia.multispace;

import java.io.ByteArrayOutputStream;

public class DecoderDelta {
        /**
         * Public and mutable, so any class can change it.
         */
        public static int key = 0xffffffbf;

    public static String decodeString(String encoded) {
        String hex = "";
        String rand = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rand += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Every two input characters form one byte, as the index of the first in hex times 16
            // plus the index of the second; a character outside 0-9 and a-e has index -1.
            baos.write(hex.indexOf(encoded.charAt(i)) << 4 | hex.indexOf(encoded.charAt(i + 1)));
        }

        byte[] bytes = baos.toByteArray();
        String a = "a";
        // Always refills the string, so this loop never ends
        while (a.length() > 0) {
            a = "";
            if ("".length() == 0)
                a = "a";
        }

        int length = a.length();
        int keyLength = rand.length();
        int pos = 0;
        while (pos < length) {
            bytes[pos] ^= rand.charAt(pos % keyLength);
            pos++;
        }
        for (int counter = 0; counter < bytes.length; counter = "".length() + 1) {
        }
        return new String(bytes);
    }
    // XOR-decodes a slice of the array into a string
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            // The cast to char keeps the low 16 bits of the XOR result.
            buffer[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(buffer);
    }
    public static int getSeed() {
        // With the initial keys, 0xffffffa7 ^ 0xffffffc5 gives 0x62, which is 98.
        return 0xffffffa7 ^ DecoderAlpha.key;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
}
