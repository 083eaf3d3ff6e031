/*
 * Encrypts and decrypts text or bytes under one key string. The constructor hashes that string
 * once into the AES key, and every call reuses it. encrypt draws a fresh nonce for each call and
 * puts it in front of the output. decrypt splits that prefix off again before the authenticated
 * decryption.
 */
package app.crypto;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

/**
 * AES-256-GCM under SHA-256 of the key string. encrypt gives, and decrypt takes, the Base64 text
 * (as bytes) of nonce || cipher text || tag; a wrong key fails the tag check.
 */
public class StringCipher
{
	private static final int NONCE_SIZE = 12;
	private static final int TAG_BITS = 128;
	/**
	 * These are the 32 bytes of the SHA-256 hash, so every call uses the same key.
	 */
	private byte[] keyBytes;

	public StringCipher(String key)
	{
		keyBytes = new CipherHelper().encode(key);
	}

	public byte[] encrypt(String data) throws InvalidCipherTextException
	{
		return encrypt(Strings.toUTF8ByteArray(data));
	}

	public byte[] encrypt(byte[] data) throws InvalidCipherTextException
	{
		byte[] nonce = new byte[NONCE_SIZE];
		// Each call gets a new random nonce, because reusing a nonce under one key breaks GCM.
		new SecureRandom().nextBytes(nonce);
		GCMModeCipher gcm = GCMBlockCipher.newInstance(AESEngine.newInstance());
		gcm.init(true, new AEADParameters(new KeyParameter(keyBytes), TAG_BITS, nonce));

		// getOutputSize includes the 16-byte tag, so 5 input bytes give 12 + 21 = 33 bytes before
		// Base64.
		byte[] out = new byte[NONCE_SIZE + gcm.getOutputSize(data.length)];
		System.arraycopy(nonce, 0, out, 0, NONCE_SIZE);
		int length = gcm.processBytes(data, 0, data.length, out, NONCE_SIZE);
		gcm.doFinal(out, NONCE_SIZE + length);
		return Base64.encode(out);
	}

	public byte[] decrypt(byte[] data) throws InvalidCipherTextException
	{
		byte[] in;
		try {
			in = Base64.decode(data);
		} catch (Exception e) {
			throw new InvalidCipherTextException("cipher text is not Base64");
		}
		// The shortest valid input is 28 bytes: a 12-byte nonce and a 16-byte tag over empty text.
		if (in.length < NONCE_SIZE + TAG_BITS / 8)
			throw new InvalidCipherTextException("cipher text too short");

		GCMModeCipher gcm = GCMBlockCipher.newInstance(AESEngine.newInstance());
		gcm.init(false, new AEADParameters(new KeyParameter(keyBytes), TAG_BITS, Arrays.copyOfRange(in, 0, NONCE_SIZE)));

		byte[] out = new byte[gcm.getOutputSize(in.length - NONCE_SIZE)];
		int length = gcm.processBytes(in, NONCE_SIZE, in.length - NONCE_SIZE, out, 0);
		// doFinal checks the tag and throws InvalidCipherTextException on a mismatch. The result
		// is then cut to the bytes actually written.
		length += gcm.doFinal(out, length);
		return Arrays.copyOf(out, length);
	}
}
