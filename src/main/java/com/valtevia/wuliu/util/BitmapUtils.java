/*
 * Static bitmap helpers. loadBitmap first decodes a cached file under the app model's image path.
 * If that fails, it downloads the URL with writeStreamToFile and decodes the saved copy through
 * decodeFile. decodeFile reads the image bounds, picks a sample size with roundSampleSize and
 * rawSampleSize, then decodes for real; loadScaledBitmap does a simpler two-pass decode. Other
 * members save PNGs, delete files, convert dp and pixels, start a square crop and read a bitmap
 * from a content Uri.
 */
package com.valtevia.wuliu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.valtevia.wuliu.activity.Mapplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtils {

	/*
	 * 加载本地或网络上的图片
	 */
	public static Bitmap loadBitmap(String url, String fileName, int ww, int hh)
			throws IOException {
		URL myfileurl = null;

		Bitmap mBitmap = null;
		if (url != null) {
			try {
				// Cached copy first: decodeFile returns null for a missing file or unmounted
				// storage, which sends control to the download branch below.
				mBitmap = BitmapUtils.decodeFile(
						Mapplication.getAppModel().getImagePath() + "/"
								+ fileName, ww, hh);
			} catch (Exception e) {
				e.printStackTrace();
				mBitmap = null;
			}
			/*
			 * 如果不存在本地的文件，则到网络上拉取
			 */
			if (mBitmap == null) {
				try {
					myfileurl = new URL(url);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					// A malformed URL ends the call with null.
					return mBitmap;
				}
				try {
					HttpURLConnection conn = (HttpURLConnection) myfileurl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					try {
						// The download is saved under the same name the cache lookup used, so a
						// later call with this fileName finds it locally; the bitmap is decoded
						// from the saved file, not from the stream.
						writeStreamToFile(is, Mapplication.getAppModel()
								.getImagePath() + "/", fileName);
						mBitmap = BitmapUtils.decodeFile(
								Mapplication.getAppModel().getImagePath() + "/"
										+ fileName, ww, hh);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					// Connection or read failures are printed and the method returns null.
					e.printStackTrace();
				}
			}
		}
		return mBitmap;
	}

	/*
	 * 将读到的文件保存到本地
	 */
	public static void writeStreamToFile(InputStream stream, String path,
			String filename) throws Exception {
		// When storage is not mounted the method returns without reading or closing the stream.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// path and filename are joined with no separator, so callers pass a path ending in
			// "/", as loadBitmap does.
			File dir = new File(path + filename);

			File folder = dir.getParentFile();
			if (!folder.exists()) {

				folder.mkdirs();
				System.out.println("path:" + path);
			}

			File file = new File(path + filename);
			FileOutputStream fos = new FileOutputStream(file);

			// Copies in 1 KB chunks until read returns -1; an exception from read or write
			// propagates before either close runs.
			byte[] buffer = new byte[1024];
			int count = -1;
			while ((count = stream.read(buffer)) != -1) {
				fos.write(buffer, 0, count);
			}

			fos.close();
			stream.close();
		}

	}

	public static void deleteFile(String oldPath) {
		System.out.println("will delete file:" + oldPath);
		File f = new File(oldPath);
		if (f.exists()) {

			System.out.println("now delete file:" + oldPath);
			f.delete();
		}
	}

	/**
	 * Replaces any existing file at filePath with a PNG of mBitmap, creating parent directories
	 * first; if the file cannot be opened for writing it returns without compressing.
	 */
	public static void saveBitmap(String filePath, Bitmap mBitmap) {
		System.out.println("mBitmap is null?:"+(mBitmap==null));
		File f = new File(filePath);
		f.getParentFile().mkdirs();

		Log.e("ImageUtil: saveBitmap:", filePath);

		try {
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			Log.e("ImageUtil: saveBitmap", "create file success:" + filePath);
		} catch (IOException e) {
			Log.e("ImageUtil: saveBitmap:", "create file failure");
			Log.e("在保存图片时出错：", e.toString());
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			return;
		}
		// PNG is lossless, so the quality value 100 does not change the output.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

		try {
			fos.flush();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 处理大图 Decodes and scales a Bitmap from a file.
	 * 
	 * @param pathName
	 *            File to read from.
	 * @param maxWidth
	 *            Maximum width of the resulting Bitmap.
	 * @param maxHeight
	 *            Maximum height of the resulting Bitmap.
	 * @return The resulting decoded and scaled Bitmap.
	 */
	public static Bitmap decodeFile(String pathName, int maxWidth, int maxHeight) {
		Bitmap bitmap = null;
		FileInputStream fileIS = null;
		/*
		 * 仅在外部存储已挂载时读取
		 */
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File photo = new File(pathName);
			/* 若该文件存在 */
			if (photo.exists() && photo.isFile()) {
				/* 读取图片, 直接读取到bitmap中 */
				try {
					fileIS = new FileInputStream(photo);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				try {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inJustDecodeBounds = true;
					// Bounds-only pass: only outWidth and outHeight are filled, no pixels are
					// allocated.
					BitmapFactory.decodeFile(photo.getPath(), opt);

					// The shorter limit is the minimum side and the product is the pixel budget:
					// 4000x3000 with 800x600 gives minSide 600 and budget 480000, raw size 5,
					// rounded to 8, decoding about 500x375.
					opt.inSampleSize = roundSampleSize(opt, maxWidth > maxHeight
							? maxHeight
							: maxWidth, maxWidth * maxHeight);

					opt.inJustDecodeBounds = false;
					opt.inInputShareable = true;
					opt.inPurgeable = true;
					opt.inDither = false;

					opt.inPurgeable = true;
					opt.inTempStorage = new byte[16 * 1024];

					// The real decode reads the descriptor opened above; if opening failed fileIS
					// is null and bitmap stays null, and any exception here is logged with bitmap
					// left null.
					bitmap = fileIS == null ? null : Bitmap
							.createBitmap(BitmapFactory.decodeFileDescriptor(
									fileIS.getFD(), null, opt));
					System.gc();

				} catch (Exception e) {
					Log.e("getbitmap ", "exception");
					e.printStackTrace();
				} finally {
					if (fileIS != null) {
						try {
							fileIS.close();
							fileIS = null;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}

		}
		return bitmap;
	}

	/**
	 * Sizes up to 8 round up to the next power of two (5 becomes 8); larger ones round up to a
	 * multiple of 8 (12 becomes 16).
	 */
	private static int roundSampleSize(BitmapFactory.Options opt, int minSide,
			int maxNumOfPixels) {
		int initialSize = rawSampleSize(opt, minSide, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * lowerBound is the smallest factor bringing w*h within maxNumOfPixels; upperBound is the
	 * largest keeping both sides at least minSide; -1 disables a limit, with upperBound then 128.
	 */
	private static int rawSampleSize(BitmapFactory.Options opt, int minSide,
			int maxNumOfPixels) {
		double w = opt.outWidth;
		double h = opt.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSide == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSide), Math.floor(h / minSide));

		// When the limits conflict the pixel budget wins, and a side may end up shorter than
		// minSide.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		// Otherwise the minimum-side bound is used whenever set, since it is the larger factor
		// that still meets both limits.
		if ((maxNumOfPixels == -1) && (minSide == -1)) {
			return 1;
		} else if (minSide == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	public static int dipToPx(Context ctx, float dip) {
		// Adding 0.5 rounds positive results to nearest: density 2.75 and 3 dip give 8.25 + 0.5,
		// truncated to 8.
		final int p = (int) (ctx.getResources().getDisplayMetrics().density
				* dip + 0.5f);
		return p;
	}

	public static int pxToDip(Context ctx, float px) {
		final int p = (int) (px
				/ ctx.getResources().getDisplayMetrics().density + 0.5f);
		return p;
	}

	public static void startCropActivity(final Context context, Uri source,
			int requestCode) {

		// Asks a crop activity for a square 500x500 JPEG written back over the source Uri
		// ("output" is the same Uri) and not returned in the result Intent; context must be an
		// Activity because of the cast below.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("output", source);
		intent.putExtra("return-data", false);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public static Bitmap getBitmapFromUri(Uri uri, Context ctx) {
		Bitmap ret = null;
		// Loads the image at full size with no sampling; any exception returns null.
		try {
			ret = MediaStore.Images.Media.getBitmap(ctx.getContentResolver(),
					uri);
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

	public static int computeSampleSize(BitmapFactory.Options options,
			int targetW, int targetH) {
		int sample = 1;
		int outH = options.outHeight;
		int outW = options.outWidth;
		// Takes the smaller rounded ratio: 2000x1000 against 480x480 gives width 4 and height 2,
		// so sample 2 decodes 1000x500.
		if (outH > targetH || outW > targetW) {
			int heightSample = Math.round((float) outH / (float) targetH);
			int widthSample = Math.round((float) outW / (float) targetW);
			sample = widthSample < heightSample ? widthSample : heightSample;
		}
		return sample;
	}

	public static Bitmap loadScaledBitmap(String filepath) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, o);
		// Same two passes as decodeFile but bounded to about 480x480, with no storage-state check.
		o.inSampleSize = computeSampleSize(o, 480, 480);
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filepath, o);
	}

	/**
	 * Returns the desired dimensions to set for a byte array which represents a
	 * decoded bitmap in memory.
	 * 
	 * @param imgData
	 *            the byte representation of the image.
	 * @return a Point object whose 'x' attribute represents the width, 'y' the
	 *         height.
	 */
	public Point getImageDimensions(byte[] imgData) {
		// An instance method, so callers need a BitmapUtils object; only the header is read.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts);
		Point sz = new Point(opts.outWidth, opts.outHeight);
		return sz;
	}

	public static int computeSampleSizeFromSize(Point size, int reqW, int reqH) {
		int s = 1;
		if (size.x > reqW || size.y > reqH) {
			int rW = Math.round((float) size.x / (float) reqW);
			int rH = Math.round((float) size.y / (float) reqH);
			// Takes the larger ratio instead: 2000x1000 against 480x480 gives 4, decoding about
			// 500x250.
			s = Math.max(rW, rH);
		}
		return s;
	}

}
