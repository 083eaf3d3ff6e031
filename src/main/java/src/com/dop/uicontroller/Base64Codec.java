package src.com.dop.uicontroller;

/**
 * A Base64 Encoder/Decoder.
 * 
 * <p>
 * This class is used to encode and decode data in Base64 format.
 * </p>
 * 
 */
public class Base64Codec {

	/**
	 * Name of this codec.
	 */
	public static final String ALGORITHM_NAME = "Base64EncoderDecoder";

	/**
	 * Decode-table marker for characters that are not part of the alphabet; decode ignores them.
	 */
	static final int SKIP = -1;

	/**
	 * Decode-table marker for '=', counted so trailing padding bytes can be dropped.
	 */
	static final int PAD = -2;

	static final char[] ENCODE_TABLE = new char[64];

	static final int[] DECODE_TABLE = new int[256];

	static {

		// Encode Table Setup
		int i = 0;
		for (i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (i = 0; i <= 25; i++)
			ENCODE_TABLE[26 + i] = (char) ('a' + i);

		for (i = 0; i <= 9; i++)
			ENCODE_TABLE[52 + i] = (char) ('0' + i);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';

		// Decode Table Setup
		for (i = 0; i < 256; i++)
			DECODE_TABLE[i] = SKIP;
		// Runs after the SKIP fill so alphabet characters overwrite it; '=' is set to PAD last.
		for (i = 0; i < 64; i++)
			DECODE_TABLE[ENCODE_TABLE[i]] = i;

		DECODE_TABLE['='] = PAD;
	}

	/**
	 * This method is used to decode a Base64 formatted string and return a byte
	 * array.
	 *
	 * @param source
	 *            String containing Base64 formatted byte data.
	 * @return byte[] containing decoded data.
	 */

	public static byte[] decode(String source) {

		source = source.trim();
		// Upper bound from the trimmed length, e.g. 8 chars give 6 bytes; whitespace inside the
		// input makes this too large, trimmed below.
		int size = 3 * ((int) source.length() / 4);
		byte[] decodedData = new byte[size];

		int length = source.length();
		int ch = 0;
		int hold = 0;
		int destinationIndex = 0;
		int padSize = 0;

		int state = 0;

		for (int srcIndex = 0; srcIndex < length; srcIndex++) {
			ch = source.charAt(srcIndex);
			int element = 0;

			// Retrieves the int encoded value of the character
			if (ch <= 0xFF)
				element = DECODE_TABLE[ch];
			else
				element = SKIP;

			if (element == PAD) {
				padSize++;
				// A pad still occupies a 6-bit slot as zero so the final group completes.
				element = 0;
			} else if (element == SKIP)
				continue;

			switch (state) {
			case 0:
				hold = element;
				state = 1;
				break;

			case 1:
				hold = (hold << 6) | element;
				state = 2;
				break;

			case 2:
				hold = (hold << 6) | element;
				state = 3;
				break;

			// Four 6-bit values form 24 bits, written as three bytes, lowest byte last.
			case 3:
				hold = (hold << 6) | element;

				decodedData[destinationIndex + 2] = (byte) hold;
				hold = (hold >>> 8);
				decodedData[destinationIndex + 1] = (byte) hold;
				hold = (hold >>> 8);
				decodedData[destinationIndex] = (byte) hold;

				destinationIndex += 3;
				state = 0;
				break;
			}
		}

		// Each '=' removes one byte, e.g. "QQ==" decodes 3 bytes minus 2 pads giving 1. A group of
		// fewer than four symbols at the end produces nothing.
		int actualSize = destinationIndex - padSize;
		if (size != actualSize) {
			byte[] tmp = new byte[actualSize];
			System.arraycopy(decodedData, 0, tmp, 0, actualSize);
			decodedData = tmp;
		}

		return decodedData;
	}

	/**
	 * This method encodes the specified byte array using the Base64 format and
	 * returns a String. A CrLf is inserted once more than 128 characters have
	 * been written on a line.
	 *
	 * @param source
	 *            byte[] containing data to be encoded.
	 * @return String containing the Base64 formatted data.
	 */
	public static String encode(byte[] source) {

		// size of the encoded output including "=" padding
		int estimatedSize = ((source.length + 2) / 3) * 4;
		// initial capacity with room for line separators
		int calculatedSize = estimatedSize + (estimatedSize - 1) / 76 * 2;
		StringBuffer destination = new StringBuffer(calculatedSize);
		int bufferSize = (source.length / 3) * 3;
		int remainingChars = source.length - bufferSize;
		int totalChars = 0;

		for (int srcIndex = 0; srcIndex < bufferSize; srcIndex += 3) {
			totalChars += 4;

			// Inserts CRLF once a line would exceed 128 characters; the capacity estimate above
			// assumes 76 and is only an initial size.
			if (totalChars > 128) {
				destination.append("\r\n");
				totalChars = 4;
			}

			int base64 = ((source[srcIndex + 0] & 0xFF) << 8)
					| (source[srcIndex + 1] & 0xFF);
			base64 = (base64 << 8) | (source[srcIndex + 2] & 0xFF);
			destination.append(ENCODE_TABLE[(base64 >>> 18) & 0x3F]);
			destination.append(ENCODE_TABLE[(base64 >>> 12) & 0x3F]);
			destination.append(ENCODE_TABLE[(base64 >>> 6) & 0x3F]);
			destination.append(ENCODE_TABLE[base64 & 0x3F]);

		}

		switch (remainingChars) {
		case 1:
			totalChars += 4;
			if (totalChars > 128) {
				destination.append("\r\n");
			}

			// Encodes the last byte padded with zeros and keeps two symbols, e.g. one byte gives
			// "xx==".
			destination
					.append(encode(
							new byte[] { source[bufferSize], (byte) 0x00,
									(byte) 0x00 }).substring(0, 2));

			destination.append("==");
			break;

		case 2:
			totalChars += 4;

			if (totalChars > 128) {
				destination.append("\r\n");
			}

			// Two leftover bytes keep three symbols plus one '='.
			destination.append(encode(
					new byte[] { source[bufferSize], source[bufferSize + 1],
							(byte) 0x00 }).substring(0, 3));

			destination.append("=");
			break;
		}

		return destination.toString();
	}

}
