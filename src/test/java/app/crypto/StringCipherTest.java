package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.junit.Test;

/** The cipher behind "Invalid MPIN!": only the key it was made with opens a text. */
public class StringCipherTest {

	@Test
	public void wrongKeyOrCutTextThrowsInvalidCipherText() throws Exception {
		byte[] text = new StringCipher("1357").encrypt("seed".getBytes());
		assertEquals("seed", new String(new StringCipher("1357").decrypt(text)));
		// A text made with another key and one cut to its first 20 bytes must both be refused.
		for (byte[] bad : new byte[][] { new StringCipher("2468").encrypt("seed".getBytes()), Arrays.copyOf(text, 20) }) {
			try {
				new StringCipher("1357").decrypt(bad);
				// Reaching this line means decrypt accepted bad input.
				fail("opened " + new String(bad));
			} catch (InvalidCipherTextException expected) {
			}
		}
	}
}
