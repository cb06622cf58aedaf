package com.valtevia.wuliu.base;

/**
 * 保存在本地的一组设置或数据
 */
public interface PersistentStore {
	Object read();

	void save(Object value);

	void clear();

	Object current();
}
