package app.model;

// One BANK_SEED_DB row: user id, client id and the encrypted seed
public class LicenseData
{
	private String userId;
	private String clientId;
	private byte[] license;

	public String getUserId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getClientId()
	{
		return clientId;
	}

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	/**
	 * Getter and setter share the array with the caller; no copy is made.
	 */
	public byte[] getLicense()
	{
		return license;
	}

	public void setLicense(byte[] license)
	{
		this.license = license;
	}
}
