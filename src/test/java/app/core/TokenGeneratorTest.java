package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** HOTP passwords (RFC 4226 test secret, 9 digits) and the seed moving on by one per password. */
public class TokenGeneratorTest {

	static final String SECRET = "3132333435363738393031323334353637383930";

	@Test
	public void eachPasswordMovesTheSeedOn() {
		TokenGenerator generator = new TokenGenerator();
		// The seed is the secret followed by a 16-digit counter; each password increments the
		// counter by one.
		assertEquals("284755224", generator.generatePassword((SECRET + "0000000000000000").getBytes()));
		assertEquals(SECRET + "0000000000000001", generator.getSeed());
		assertEquals("094287082", generator.generatePassword(generator.getSeed().getBytes()));
		assertEquals(SECRET + "0000000000000002", generator.getSeed());
	}
}
