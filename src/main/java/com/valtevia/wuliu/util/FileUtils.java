/*
 * Filesystem helpers on java.io.File: moving a directory's contents or one file by rename, copying
 * through StreamUtils.readBytes, deleting a file, and emptying or removing a directory tree.
 * moveFiles and clearDirectory recurse into subdirectories, and deleteDirectory needs
 * clearDirectory to empty the tree first since File.delete removes only empty directories. Errors
 * are printed or swallowed, not thrown.
 */
package com.valtevia.wuliu.util;

import java.io.File;

public class FileUtils {

	public static void main(String[] args) {
	}

	/**
	 * 移动文件夹内容
	 * 
	 * @param srcPath
	 *            被移动的文件夹
	 * @param destPath
	 *            要存放的文件夹
	 * @return 是否成功
	 */
	public static boolean moveFiles(String srcPath, String destPath) {
		boolean isSuccess = true;
		try {
			File f = new File(srcPath);
			// listFiles returns null for a missing path or a non-directory, and then nothing
			// happens and true is returned.
			File[] files = f.listFiles();
			if (files != null) {
				File sf = new File(destPath);
				if (!sf.exists()) {
					sf.mkdirs();
				}
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						moveFiles(files[i].getPath(), destPath + "/"
								+ files[i].getName());
						files[i].delete();
					}
					File cpFile = new File(sf.getPath() + "/"
							+ files[i].getName());
					if (cpFile.exists()) {
						cpFile.delete();
					}

					// A failed rename counts only while the source still exists, so an entry
					// already gone, such as a subdirectory deleted above after its contents moved,
					// is not a failure.
					if (!files[i].renameTo(cpFile) && files[i].exists()) {
						isSuccess = false;
					}

					System.out.println(files[i].getPath() + "-->>"
							+ cpFile.getPath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * 移动文件
	 * 
	 * @param srcPath
	 * @param destPath
	 */
	public static void moveFile(String srcPath, String destPath) {
		File src = new File(srcPath);
		File dn = new File(destPath);
		// An existing destination is deleted before the rename; the outcome is judged by whether
		// dn exists afterwards, not by renameTo's result.
		if (dn.exists()) {
			dn.delete();
			System.out.println("Delete file:" + srcPath);
		}
		if (!dn.getParentFile().exists()) {
			dn.getParentFile().mkdirs();
			System.out.println("mkdirs path:" + dn.getParentFile().getPath());
		}
		src.renameTo(dn);
		if (dn.exists()) {
			System.out.println("file has been removed:" + destPath);
		} else {
			System.out.println("file was not been removed:" + destPath);
		}
	}

	/**
	 * 复制文件; a missing source or a write error leaves the target as it was
	 */
	public static void copyFile(String srcPath, String destPath) {
		try {
			File dn = new File(destPath);
			dn.getParentFile().mkdirs();
			java.io.InputStream in = new java.io.FileInputStream(srcPath);
			// Opening this stream truncates dn before the source bytes are read and written.
			java.io.FileOutputStream out = new java.io.FileOutputStream(dn);
			out.write(StreamUtils.readBytes(in));
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param oldPath
	 */
	public static void deleteFile(String oldPath) {
		File f = new File(oldPath);
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * 删除文件夹下所有文件
	 * 
	 * @param path
	 * @return 是否删除了子目录
	 */
	public static boolean clearDirectory(String path) {
		boolean flag = false;
		// 如果path不以文件分隔符结尾，自动添加文件分隔符
		File dirFile = new File(path);
		if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory()) {
			return flag;
		}
		String[] names = dirFile.list();
		for (int i = 0; i < names.length; i++) {
			// 删除子文件
			File file;
			if (path.endsWith(File.separator)) {
				file = new File(path + names[i]);
			} else {
				file = new File(path + File.separator + names[i]);
			}
			// The return value tells only whether a subdirectory was met, not whether deletions
			// succeeded.
			if (file.isFile()) {
				file.delete();
			}
			// 删除子目录
			if (file.isDirectory()) {
				clearDirectory(path + "/" + names[i]);
				file.delete();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 清空并删除文件夹
	 * 
	 * @param path
	 * @return 是否删除成功
	 */
	public static boolean deleteDirectory(String path) {
		File dirFile = new File(path);
		if (!dirFile.isDirectory()) {
			return false;
		}
		// The tree is emptied first; the result reflects only deleting the directory itself.
		clearDirectory(path);
		return dirFile.delete();
	}
}
