/*
 * Process-wide string map behind a singleton that is created lazily. Every access is synchronized,
 * so all threads share one instance and see each other's puts.
 */
package src.com.dop.controller;

import java.util.HashMap;

// In-memory session values (activation data, OTPs); never written to storage
public class DataCache
{
	private static DataCache instance = null;
	private HashMap<String, String> values = new HashMap<String, String>();

	public static synchronized DataCache getInstance()
	{
		if (instance == null)
			instance = new DataCache();
		return instance;
	}

	public synchronized String get(String key)
	{
		return values.get(key);
	}

	public synchronized void put(String key, String value)
	{
		values.put(key, value);
	}
}
