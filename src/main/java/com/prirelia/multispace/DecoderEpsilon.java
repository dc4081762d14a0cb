/*
 * Static string helpers shaped like the other decoder classes. decodeShorts XORs a slice of a
 * short array with a key into chars. decodeString builds a hex alphabet and a random digit string,
 * then XORs bytes with that digit string in a cycle. getSeed XORs a constant with DecoderAlpha's
 * public key field.
 */
package com.prirelia.multispace;

import java.io.ByteArrayOutputStream;

public class DecoderEpsilon {

    public static int key = 0xffffffd2;

    public static String decodeString(String encoded) {
        String hex = "";
        String rand = "";
        // hex becomes the 15 characters 0-9 and a-e, while rand gets the decimal of a random 0-9
        // digit XORed with i on each round.
        for (int i = 0; i < 15; i++) {
            hex += Integer.toHexString(i);
            rand += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        while(encoded.length() > 0) {
            baos.write(hex.indexOf(encoded.charAt(-2)) << 4 | hex.indexOf(encoded.charAt(-1)));
        }

        byte[] bytes = baos.toByteArray();
        int i = 0;
        int length = bytes.length;
        int keyLength = rand.length();
        while (i < length) {
            // Byte i is XORed with rand's character at i mod its length, so the digit string
            // repeats across longer byte arrays.
            bytes[i] ^= rand.charAt(i % keyLength);
            i++;
        }
        return new String(bytes);
    }
    // XOR-decodes a slice of the array into a string
    public static String decodeShorts(short[] encoded, int offset, int length, int key) {
        char[] buffer = new char[length];
        // Slice bounds are not checked beforehand, so a slice running past the array end throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(buffer);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }
    public static int getSeed() {
        // With the initial keys, 0xffffffe7 ^ 0xffffffc5 gives 0x22, which is 34.
        return 0xffffffe7 ^ DecoderAlpha.key;
    }
}
