package app.crypto;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.util.Strings;

// One-way form of the login password: SHA-256 of its UTF-8 bytes
public class CipherHelper
{
	/**
	 * Always returns 32 bytes, the same for the same text; StringCipher uses them as its AES-256
	 * key.
	 */
	public byte[] encode(String text)
	{
		byte[] data = Strings.toUTF8ByteArray(text);
		SHA256Digest digest = new SHA256Digest();
		digest.update(data, 0, data.length);
		byte[] hash = new byte[digest.getDigestSize()];
		digest.doFinal(hash, 0);
		return hash;
	}
}
