/*
 * Serializes one object to a file in the app's cache directory and reads it back. load returns
 * null when the file is absent or reading throws, and save prints any write error and otherwise
 * ignores it.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把一个可序列化的对象存到缓存目录，下次启动时先显示它。
 */
public class ObjectCache<T> {

	private final File file;

	public ObjectCache(Context context) {
		// The file name comes from the concrete class of the passed context, so all contexts of
		// one class share a file and other classes get their own.
		file = new File(context.getCacheDir(), context.getClass().getSimpleName() + ".cache");
	}

	@SuppressWarnings("unchecked")
	public T load() {
		if (!file.exists()) return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return (T) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void save(T object) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(object);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
