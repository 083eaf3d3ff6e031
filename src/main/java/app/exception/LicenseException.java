package app.exception;

// Unchecked: callers catch it around getClientId, which declares nothing
public class LicenseException extends RuntimeException
{
	/**
	 * The message is the only detail the caller receives.
	 */
	public LicenseException(String message)
	{
		super(message);
	}
}
