/*
 * Contract for saving, updating and looking up per-user license records and client ids, counting
 * users, and generating an OTP from an old and a new key.
 */
package app.license;

import app.exception.LicenseException;
import app.model.LicenseData;

// Per-user OTP seed store (MPIN soft token); implemented by app.mpin.LicenseManager
public interface LicenseService
{
	boolean updateLicense(LicenseData metaData) throws LicenseException;

	boolean saveLicense(LicenseData metaData) throws LicenseException;

	String encryptWithKey(String userId, String mpin);

	boolean isRegistered(String userId);

	String getClientId(String userId);

	boolean hasUsers();

	int getUserCount() throws LicenseException;

	boolean generateOtp(String userId, String oldKey, String newKey) throws LicenseException;
}
