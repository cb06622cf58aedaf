package com.valtevia.wuliu.base;

/**
 * A settings object kept in preferences: read gives what was saved, current what is in force now.
 */
public interface PersistentStore {
	Object read();

	void save(Object settings);

	/**
	 * Drops what was saved.
	 */
	void clear();

	Object current();
}
