/*
 * Implements LicenseService over LicenseStore, where each user's seed is stored encrypted by a
 * StringCipher built from the user's MPIN. encryptWithKey loads and decrypts the seed, has
 * TokenGenerator produce a password, then saveSeed writes the generator's seed back re-encrypted;
 * the key, license and cipher fields carry state between those two calls, so saveSeed works only
 * after encryptWithKey has set them. generateOtp moves the stored seed from one MPIN-based cipher
 * to another. Lookup failures in encryptWithKey and getClientId yield a random nine-digit string
 * instead of an exception.
 */
package app.mpin;

import android.content.Context;
import android.util.Log;

import app.core.TokenGenerator;
import app.crypto.StringCipher;
import app.db.LicenseStore;
import app.exception.LicenseException;
import app.license.LicenseService;
import app.model.LicenseData;

import java.security.SecureRandom;
import java.util.Random;

public class LicenseManager implements LicenseService
{

	private LicenseStore store;
	private String key=null;
	private LicenseData license;
	private TokenGenerator cipher;

	public LicenseManager(Context activity) 
	{
		store = new LicenseStore(activity);
	}

	/**
	 * Scales nextDouble, which lies in [0,1), across n2-n1+1 values and adds n1; for 100000000 and
	 * 999999999 the span is 900000000, so results run from 100000000 to 999999999, always nine
	 * digits.
	 */
	private long randomInRange(int n1, long n2, Random random) 
	{
		long start = n1;
		if (start > n2)
			throw new IllegalArgumentException("Start cannot exceed End.");
		double diff = n2 - start + 1L;
		return (long) (diff * random.nextDouble()) + start;
    }

	// Re-encrypts the current token seed with the stored key and saves it
	private boolean saveSeed() throws LicenseException 
	{
		String decrypted=null;
		try {
			// cipher, key and license are the ones set by the last encryptWithKey call, so the
			// seed read here is the generator's state after generatePassword.
			decrypted = cipher.getSeed();
			StringCipher streamCipher = new StringCipher(key);

			byte[] enc = streamCipher.encrypt(decrypted.getBytes());

			license.setLicense(enc);

			store.updateLicense(license);

		} catch (LicenseException e) {
			throw new LicenseException("Invalid token state. Password generation failed");
		} catch (org.bouncycastle.crypto.InvalidCipherTextException e) {
			throw new LicenseException("Invalid MPIN!");
		}

		return true;
	}

	@Override
	public boolean updateLicense(LicenseData metaData) throws LicenseException 
	{
		try 
		{
			store.updateLicense(metaData);
		} 
		catch (LicenseException e) 
		{
			throw new LicenseException("Could not update license data for the user. Please try again later.");
		}
		return true;
	}

	@Override
	public boolean saveLicense(LicenseData metaData) throws LicenseException {
		try {
			store.insertLicense(metaData);
		} catch (Exception e) {
			Log.e("failed to save the seed file...",e.getMessage());
			throw new LicenseException(e.getMessage());
		}

		return true;
	}

	@Override
	public String encryptWithKey(String t, String mpinPass) 
	{
		// The MPIN is stored before anything can fail, so saveSeed encrypts with the same value
		// used here to decrypt.
		key = mpinPass;
		try 
		{
			StringCipher streamCipher = new StringCipher(mpinPass);
			license = new LicenseData();
			license.setUserId(t);
			// loadLicense fills the object in place and throws when the user id has no row, which
			// lands in the catch below.
			license= store.loadLicense(license);
	
			byte[] decrypted = streamCipher.decrypt(license.getLicense());
			cipher = new TokenGenerator();
			String password = cipher.generatePassword(decrypted);
	
			// Saving after generating the password persists the generator's current seed; if
			// saving fails, the password is discarded and the random fallback is returned instead.
			saveSeed();
			return password;
		} catch (Exception e1) {
			// Every failure, including an unregistered user or a wrong MPIN, returns a random
			// nine-digit string rather than throwing.
			return randomInRange(100000000, 999999999L, new SecureRandom()) + "";
		}
	}

	@Override
	public boolean isRegistered(String endPoint) 
	{
		try {
			LicenseData metaData = new LicenseData();
			metaData.setUserId(endPoint);
			// Only whether loadLicense throws matters here; the loaded data is discarded.
			store.loadLicense(metaData);
			return true;
		} catch (LicenseException e) {
			return false;
		}
	}

	@Override
	public String getClientId(String userId) 
	{
		String clientId=null;
		try {
			LicenseData metaData = new LicenseData();
			metaData.setUserId(userId);
			metaData= store.loadLicense(metaData);
			clientId=metaData.getClientId();
			return clientId;
		}
		catch (Exception e)
		{

			// As in encryptWithKey, a failed lookup yields a random nine-digit value rather than
			// null.
			return randomInRange(100000000, 999999999L, new SecureRandom()) + "";
		}

	}

	@Override
	public boolean hasUsers()
	{
		try {
			int count = store.countUsers();
			if (count == 0)
				return false;

			return true;
		} catch (LicenseException e) {
			return false;
		}
	}

	@Override
	public int getUserCount() throws LicenseException
	{
		try {
			return store.countUsers();
		} catch (Exception e) {
			throw new LicenseException("Unable to retrieve user count.");
		}
	}


	@Override
	public boolean generateOtp(String muID, String mpin, String mpinOt) throws LicenseException{
		try
		{
			license = new LicenseData();
			license.setUserId(muID);
		
			license= store.loadLicense(license);
	
			StringCipher streamCipher = new StringCipher(mpin);
			StringCipher streamCipherBiometric = new StringCipher(mpinOt);
			// Decrypts with the mpin cipher and re-encrypts with the mpinOt cipher, so the stored
			// seed is unchanged while the key protecting it changes; a wrong mpin fails here
			// before anything is written.
			byte[] decrypted = streamCipher.decrypt(license.getLicense());
			byte[] enc = streamCipherBiometric.encrypt(decrypted);
			license.setLicense(enc);
			store.updateLicense(license);
			return true;
		}
		catch (LicenseException e)
		{
			throw new LicenseException("OTP could not be generated!");
		}
		catch (org.bouncycastle.crypto.InvalidCipherTextException e)
		{
			throw new LicenseException("Invalid MPIN!");
		}
	}

}
