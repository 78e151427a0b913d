/*
 * Converts between bytes and text in the standard Base64 alphabet with '=' padding. encode packs
 * each 3 input bytes into 4 alphabet characters, pads a final group of 1 or 2 bytes, and by
 * default adds a LF after every 76 characters; decode reverses this, skipping CR, LF, space and
 * tab and trimming trailing '='. The String forms wrap the byte forms using the platform default
 * charset and return null for null.
 */
package com.dralelix.util;

import java.io.UnsupportedEncodingException;

public class Base64 {

    /** 
     * Mapping table from 6-bit nibbles to Base64 characters. 
     */
    private static final byte[] ALPHABET = {
        (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
        (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
        (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
        (byte) 'Y', (byte) 'Z', (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
        (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm', (byte) 'n',
        (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v',
        (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z', (byte) '0', (byte) '1', (byte) '2', (byte) '3',
        (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+', (byte) '/'
    };

    /**
     * Decodes a byte[] containing
     * characters in the Base64 alphabet, skipping CR, LF, space and tab.
     * 
     * @param pArray
     *            A byte array containing Base64 character data
     * @return a byte array containing binary data, or null if a character
     *            outside the Base64 alphabet is found
     */
    public static byte[] decode(byte[] pArray) {
        return decode(pArray, pArray.length);
    }

	/**
	 * Decodes into a buffer sized from the raw length, whitespace included, then copies only the
	 * bytes written into an exact-size array; fewer than 4 input bytes give an empty array at
	 * once.
	 */
	private static byte[] decode(byte[] pArray, int len) {
        // Estimate our output length
        int estimatedLen = (len / 4) * 3;
        if (estimatedLen == 0) {
            return new byte[0];
        }
        byte[] output = new byte[estimatedLen];
        int outputIndex = 0; // index inside output byte Array
        int vintAcc = 0; // Accumulator of 24bits
        int padCount = 0;
        int accSix = 0;
        // Remove trailing padding chars and whitespace
        while (len > 0){
        	byte charValue = pArray[len - 1];
        	if (charValue == '=') {
            	padCount++;
            }else if (!((charValue == '\r') || (charValue == '\n') || (charValue == ' ') || (charValue == '\t'))) {
            	break;
            }
        	len--;
        }
        // An '=' before the trailing run is outside the alphabet and makes the method return null.
        for (int i = 0; i < len; i++) {
            int vintValue = pArray[i];
            if ((vintValue == '\r') || (vintValue == '\n') || (vintValue == ' ') || (vintValue == '\t')) continue;
        	if (('A' <= vintValue) && (vintValue <= 'Z')) {
                vintValue -= 'A';
            } else if (('a' <= vintValue) && (vintValue <= 'z')) {
                // Subtracting 'a' - 26 maps 'a'..'z' to 26..51, and '0' - 52 below maps digits to
                // 52..61.
                vintValue -= 'a' - 26;
            } else if (('0' <= vintValue) && (vintValue <= '9')) {
                vintValue -= '0' - 52;
            } else if (vintValue == '+') {
                vintValue = 62;
            } else if (vintValue == '/') {
            	vintValue = 63;
            }else {
            	return null;
            }
            vintAcc <<= 6;
            // Incorporate the lowest 6 bits of the incoming byte into the accumulator
            vintAcc |= vintValue;
            // Every fourth character completes 24 bits, written as three bytes; older bits move
            // above bit 23 where the masks drop them, so the accumulator is never reset.
            if (accSix % 4 == 3) {
	            // Write the top 8 bits of the 24bit accumulator
	            output[outputIndex++] = (byte)((vintAcc & 0xFF0000) >> 16);
	            // Write the middle 8 bits of the 24bit accumulator
	            output[outputIndex++] = (byte)((vintAcc & 0x00FF00) >> 8);
	            // Write the low 8 bits of the 24bit accumulator
	            output[outputIndex++] = (byte)(vintAcc & 0x0000FF);
            }
            accSix++;
        }
        // Write out padding
        if(padCount > 0){
        	// Shifts the 18 or 12 bits held for the last group into 24-bit position: one '='
        	// leaves three characters and gives two bytes, two leave two and give one. E.g.
        	// "QQ==": Q is 16, the accumulator is 16<<6|16 = 1040, shifted by 12 to 0x410000, and
        	// the single byte 0x41 is written.
        	vintAcc <<= padCount * 6;
        	output[outputIndex++] = (byte)((vintAcc & 0xFF0000) >> 16);
            if(padCount == 1) {
            	output[outputIndex++] = (byte)((vintAcc & 0x00FF00) >> 8);
            }
        }
        byte[] temp = new byte[outputIndex];
        System.arraycopy(output, 0, temp, 0, outputIndex);
        return temp;        
	}
     
    /**
     * Encodes binary data using the base64 algorithm,
     * optionally chunked.
     * <p>
     * When chunked, a LF is inserted after every 76 characters.
     *
     * @param binaryData Array containing binary data to encode.
     * @param charSet Character Encoding
     * @param withChunkSeparator whether we need a chunk separator (LF) in the encoded string
     * @return Base64-encoded data using the given charset, US-ASCII if it is null
     * @throws UnsupportedEncodingException
     */
    public static String encode(byte[] binaryData, String charSet, boolean withChunkSeparator) throws UnsupportedEncodingException {
        // Room for 4/3 of the input, the line feeds and the final group; e.g. 4 bytes give 5 + 0 +
        // 3 = 8 slots for the 8 output characters.
        int lengthDataBits = binaryData.length * 4 / 3;
    	byte[] encodedData = new byte[lengthDataBits + (lengthDataBits / 76 + 3)];
        // Start a loop for conversion
        int i = 0;
        int bufferIndex = 0;
        int lineBreaks = 0;
        // Handles whole 3-byte groups; on exit i points at the first of the 0, 1 or 2 bytes left
        // over.
        for (i = 0; i < binaryData.length - 2; i += 3) {
            // Encode the bytes in the pack between i and i +2
            encodedData[bufferIndex++] = ALPHABET[(binaryData[i] & 0xFF) >> 2];
            encodedData[bufferIndex++] = ALPHABET[((binaryData[i] & 0x03) << 4) | ((binaryData[i + 1] & 0xFF) >> 4)];
            encodedData[bufferIndex++] = ALPHABET[((binaryData[i + 1] & 0x0F) << 2) | ((binaryData[i + 2] & 0xFF) >> 6)];
            encodedData[bufferIndex++] = ALPHABET[(binaryData[i + 2]) & 0x3F];
            // Subtracting lineBreaks counts only alphabet characters, so a LF follows every 19
            // groups; e.g. 57 input bytes give 76 characters and then a LF at the very end.
            if ((bufferIndex - lineBreaks) % 76 == 0 && bufferIndex != 0) {
            	if (withChunkSeparator){
					encodedData[bufferIndex] = 10;
					lineBreaks++;
					bufferIndex += 1;
				}
			}
        }
        // One left-over byte gives two characters and "==", e.g. 0x41 gives "QQ=="; two give three
        // characters and "=".
        switch (binaryData.length % 3) {
          case 1:
	          encodedData[bufferIndex++] = ALPHABET[(binaryData[i] & 0xFF) >> 2];
	          encodedData[bufferIndex++] = ALPHABET[(binaryData[i] & 0x3) << 4];
	          encodedData[bufferIndex++] = (byte) '=';
	          encodedData[bufferIndex++] = (byte) '=';
	          break;
          case 2:
	          encodedData[bufferIndex++] = ALPHABET[(binaryData[i] & 0xFF) >> 2];
	          encodedData[bufferIndex++] = ALPHABET[((binaryData[i] & 0x03) << 4) | ((binaryData[i + 1] & 0xFF) >> 4)];
	          encodedData[bufferIndex++] = ALPHABET[(binaryData[i + 1] & 0x0F) << 2];
	          encodedData[bufferIndex++] = (byte) '=';
	          break;
          default:
        }
        // Only the bytes written become the string; a null charSet means US-ASCII.
        return new String(encodedData, 0, bufferIndex, charSet==null?"US-ASCII":charSet);
	}
    
    /**
     * Encodes binary data using the base64 algorithm,
     * chunking the output.
     * 
     * @param binaryData Array containing binary data to encode
     * @param charSet Character Encoding, maybe null
     * @return String containing Base64 characters
     * @throws UnsupportedEncodingException
     */
    public static String encode(byte[] binaryData, String charSet) throws UnsupportedEncodingException {
    	return encode(binaryData, charSet, true);
    }

    /**
     * Encodes a String containing characters in the default character encoding using the Base64 algorithm,
     * chunking the output.
     *
     * @param binaryData String containing binary data to encode.
     * @return String containing Base64 characters.
     * @throws UnsupportedEncodingException
     */
    public static String encode(String binaryData) throws UnsupportedEncodingException {
        if(binaryData == null){
        	return null;
        }
        // getBytes uses the platform default charset, and the output is chunked.
        return encode(binaryData.getBytes(), null);
    }

    /**
     * Decodes a String containing
     * characters in the Base64 alphabet.
     * <p>
     * This is a
     * convenience method that can be used as
     * an intuitive counterpart to the
     * {@link #encode} method.
     *
     * @param pArray A String containing Base64 character data.
     * @return a String built from the decoded binary data.
     */
    public static String decode(String pArray) {
        if(pArray == null){
        	return null;
        }
        // A character outside the alphabet gives null, as the byte decoder does.
        byte[] decoded = decode(pArray.getBytes());
        // The decoded bytes are read with the platform default charset.
        return decoded == null ? null : new String(decoded);
    }
}
