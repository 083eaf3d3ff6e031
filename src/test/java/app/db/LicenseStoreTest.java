/*
 * Robolectric test of LicenseStore. A second insert for a user id that already has a row is
 * refused with a LicenseException, and the first row's client id survives. Loading an id with no
 * row throws a LicenseException with a different message.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.exception.LicenseException;
import app.model.LicenseData;

/** BANK_SEED_DB: one row per user id; a second one is refused, an unknown id is not registered. */
@RunWith(RobolectricTestRunner.class)
public class LicenseStoreTest {

	/**
	 * Loads pass a null client id, so the test relies on the lookup going by user id alone.
	 */
	static LicenseData row(String user, String clientId) {
		LicenseData data = new LicenseData();
		data.setUserId(user);
		data.setClientId(clientId);
		data.setLicense("seed".getBytes());
		return data;
	}

	@Test
	public void alreadyRegisteredAndNotRegistered() {
		LicenseStore store = new LicenseStore(RuntimeEnvironment.getApplication());
		store.insertLicense(row("USER1", "111111111"));
		try {
			store.insertLicense(row("USER1", "222222222"));
			fail("second row for USER1");
		} catch (LicenseException e) {
			assertEquals("User is already registered on this device.", e.getMessage());
		}
		// Client id 111111111 shows that the refused second insert left the first row as it was.
		assertEquals("111111111", store.loadLicense(row("USER1", null)).getClientId());
		try {
			store.loadLicense(row("USER2", null));
			fail("USER2 found");
		} catch (LicenseException e) {
			assertEquals("User is not registered on this device. Please register yourself first.", e.getMessage());
		}
	}
}
