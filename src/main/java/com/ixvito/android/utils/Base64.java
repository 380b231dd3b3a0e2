package com.ixvito.android.utils;

public class Base64 {

    public static final char[] KEY_CHAR_ENCODING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Reverse lookup indexed by char code. Only the 64 alphabet characters get real values, and
     * every other code below 128, '=' included, reads as 0. A char of 128 or above throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] toInt = new int[128];

    static {
        for (int i = 0; i < KEY_CHAR_ENCODING.length; i++) {
            toInt[KEY_CHAR_ENCODING[i]] = i;
        }
    }

    private Base64(){}

    /**
     * Translates a byte array into a Base64 encoded string.
     *
     * @param bytes byte encoding data
     * @return String based on the Base64 encoding
     */
    public static String encode(final byte[] bytes) {

        // Rounds up to whole 3-byte blocks. For example, 5 bytes give 2 blocks and 8 chars, and an
        // empty array gives "". A null array throws NullPointerException here.
        int numBlocks = (bytes.length + 2) / 3;
        char[] encodedCharArray = new char[numBlocks * 4];
        int index = 0, b0, b1, b2;
        int destinationIndex = 0;
        while (index < bytes.length) {
            // Java bytes are signed. The & 0xff before each right shift and the final & 63 keep
            // sign extension out of every 6-bit index.
            b0 = bytes[index++];
            b1 = index < bytes.length ? bytes[index++] : 0;
            b2 = index < bytes.length ? bytes[index++] : 0;
            // first character comes from the first 6 bits of b0
            encodedCharArray[destinationIndex++] = KEY_CHAR_ENCODING[(b0 >> 2) & 63];
            // next character comes from the last two bits of b0 and the first 4 bits of b1
            encodedCharArray[destinationIndex++] = KEY_CHAR_ENCODING[((b0 << 4) | (((b1 & 0xff) >> 4))) & 63];
            // next character comes from the last four bits of b1 and the first two bits of b2
            encodedCharArray[destinationIndex++] = KEY_CHAR_ENCODING[((b1 << 2) | (((b2 & 0xff) >> 6))) & 63];
            // last character comes from the last six bits of b2
            encodedCharArray[destinationIndex++] = KEY_CHAR_ENCODING[b2 & 63];
        }

        // Figure out what the last two characters should be based on how many bytes were leftover by the division above

        switch (bytes.length % 3) {
            // The fall-through is intentional. One leftover byte overwrites the last two chars
            // with '=', and two leftover bytes overwrite only the last one. For example, 4 bytes
            // encode to 8 chars ending "==".
            case 1:
                encodedCharArray[--destinationIndex] = '=';
            case 2:
                encodedCharArray[--destinationIndex] = '=';
        }

        return new String(encodedCharArray);

    }

    /**
     * Translates a Base64 encoded string into a byte array.
     *
     * @param base64String string representing base-format
     * @return byte array based on Base64 encoding
     */
    public static byte[] decode(final String base64String) {

        // Assumes padded input whose length is a multiple of 4. For example, 8 chars ending "=="
        // give 8*3/4 - 2 = 4 bytes.
        int destinationLength = base64String.length() * 3 / 4, padding = 0, index;
        if (base64String.endsWith("==")) {
            padding = 2;
        } else if (base64String.endsWith("=")) {
            padding = 1;
        }

        // Assign destination byte array size based on the length of baseString and the 'padding' digits
        byte[] bytes = new byte[destinationLength - padding];
        int destinationIndex = 0;

        // The index will increment in units of 4, because 4 characters of Base64
        // are equivalent to 3 bytes of data
        for (index = 0; index < base64String.length(); index += 4) {

            // the 6-bit values of the characters are shifted into place and combined
            // into bytes, which are inserted into the array of bytes.
            bytes[destinationIndex++] = (byte) ((toInt[base64String.charAt(index)] << 2) | (toInt[base64String.charAt(index + 1)] >> 4));
            // The early returns stop at the real data length, so the padding chars of the final
            // group never produce bytes.
            if (destinationIndex >= bytes.length)
                return bytes;
            bytes[destinationIndex++] = (byte) ((toInt[base64String.charAt(index + 1)] << 4) | (toInt[base64String.charAt(index + 2)] >> 2));
            if (destinationIndex >= bytes.length)
                return bytes;
            bytes[destinationIndex++] = (byte) ((toInt[base64String.charAt(index + 2)] << 6) | (toInt[base64String.charAt(index + 3)]));
        }
        return bytes;
    }
}
