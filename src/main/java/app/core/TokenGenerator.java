package app.core;

import java.util.Locale;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import app.bytes.ByteCodec;

/**
 * HOTP (RFC 4226) with 9 digits. The seed is hex text of secret || 8-byte big-endian counter;
 * each password moves the counter on by one, and getSeed() gives the seed to store.
 */
public class TokenGenerator
{
	private String seed;

	public String generatePassword(byte[] seed)
	{
		byte[] state = Hex.decode(seed);
		// The last 8 bytes hold the counter, and everything before them is the HMAC key.
		int keyLength = state.length - 8;
		long counter = ByteCodec.readLongBE(state, keyLength);

		HMac hmac = new HMac(new SHA1Digest());
		hmac.init(new KeyParameter(state, 0, keyLength));
		byte[] message = new byte[8];
		ByteCodec.writeLongBE(counter, message, 0);
		hmac.update(message, 0, message.length);
		byte[] hash = new byte[hmac.getMacSize()];
		hmac.doFinal(hash, 0);

		// The offset is 0 to 15, so the 4 bytes read always stay inside the 20-byte SHA-1 MAC.
		int offset = hash[hash.length - 1] & 0x0f;
		int code = (ByteCodec.readIntBE(hash, offset) & 0x7fffffff) % 1000000000;

		// The caller must store getSeed() afterwards, or the next call repeats this password.
		ByteCodec.writeLongBE(counter + 1, state, keyLength);
		this.seed = Hex.toHexString(state);
		return String.format(Locale.US, "%09d", code);
	}

	/**
	 * Null until generatePassword has run.
	 */
	public String getSeed()
	{
		return seed;
	}
}
