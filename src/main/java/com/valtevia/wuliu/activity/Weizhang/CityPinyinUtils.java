/*
 * Holds the helpers for the city lookup. toPinyinInitials reduces a Chinese name to the lowercase
 * first letters of its pinyin, which findCityCode in the add-car screen uses as a JSON key.
 * CityInfoLoadTask reads the cityinfo.txt asset off the main thread and pushes its text to a
 * CityInfoCallback.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valtevia.wuliu.util.NetUtils;

import java.io.IOException;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CityPinyinUtils {
	public static String getEmptyString() {

		return null;
	}

	public static void init(Context application) {

	}

	public static String toPinyinInitials(String target) {
		StringBuffer sb = new StringBuffer();
		char[] charArray = target.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < charArray.length; i++) {
			Log.d("NEVER", String.valueOf(charArray[i]));
			// Characters up to 128 are copied as they are, and anything above goes to pinyin4j, so
			// "广东" gives "gd". A character with no pinyin reading yields null and is dropped.
			if (charArray[i] > 128) {
				try {
					String[] strArray = PinyinHelper.toHanyuPinyinStringArray(charArray[i], format);
					if (strArray != null) {
						sb.append(strArray[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				sb.append(charArray[i]);
			}
		}
		return sb.toString().toLowerCase().trim();
	}

	public static class CityInfoLoadTask extends AsyncTask<Void, Void, Void> {

		CityInfoCallback callback;
		Context context;

		public CityInfoLoadTask(Context context, CityInfoCallback cityInfoCallback) {
			this.context = context;
			callback = cityInfoCallback;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				String data = NetUtils.readStream(context.getAssets().open("cityinfo.txt"));
				// The callback runs here on the worker thread, not in onPostExecute; if the asset
				// cannot be opened or read, it is never called.
				callback.onCityInfoLoaded(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	public interface CityInfoCallback {
		public void onCityInfoLoaded(String result);
	}
}
