/*
 * Static string helpers like the other decoder classes, and the class whose key field DecoderAlpha
 * and DecoderBeta read in their getSeed. decodeShorts XORs a short slice with a key into chars.
 * decodeString parses hex pairs into bytes before further processing. getSeed depends only on this
 * class's own key.
 */
package com.prirelia.multispace;

import java.io.ByteArrayOutputStream;

public class DecoderGamma {
        /**
         * Public and mutable, and also read by DecoderAlpha.getSeed and DecoderBeta.getSeed, so
         * changing it shifts their results too.
         */
        public static int key = 0xffffffcb;

    public static String decodeString(String encoded) {
        String hex = "";
        String rand = "";
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rand += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each pair maps to one byte, for example "0c" to 0*16+12 = 12; odd-length input fails
            // at charAt(i + 1).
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
        // A length of 0 yields an empty string, and a negative length throws
        // NegativeArraySizeException.
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(buffer);
    }
    public static int getSeed() {
        // With the initial key, 0xffffffcb ^ 0x31 gives 0xfffffffa, which is -6.
        return key ^ 0x31;
    }

    public static int hashOf(Object obj) {
        // A null argument throws NullPointerException.
        return obj.hashCode();
    }
}
