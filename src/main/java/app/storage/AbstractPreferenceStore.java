/*
 * Base for a key-value settings store: a shared Hashtable plus abstract hooks for lookup, loading,
 * writing, reset and status.
 */
package app.storage;

import java.util.HashMap;
import java.util.Hashtable;

import errors.ProtocolException;

public abstract class AbstractPreferenceStore {
	public Hashtable<String, String> settings = new Hashtable<String, String>();

	/**
	 * Writes entries straight into settings and skips put, and a Hashtable throws on a null key or
	 * value.
	 */
	public void copyAll(HashMap<String, String> map) {
		for (String key : map.keySet()) {
			String val = map.get(key);
			settings.put(key, val);
		}
	}

	/**
	 * Sends each entry through the subclass's put, not into settings directly.
	 */
	public void applyAll(HashMap<String, String> map) {
		for (String key : map.keySet()) {
			String val = map.get(key);
			put(key, val);
		}
	}

	public abstract boolean contains(String str) throws ProtocolException;

	public abstract boolean isReady();

	public abstract void setListener(StatusListener listener);

	public abstract void load() throws ProtocolException;

	public abstract void put(String str, String str2);

	public abstract void reset();

	public abstract void setActive(boolean active);
}
