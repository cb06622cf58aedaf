/*
 * Lazily creates and caches one "driver" SharedPreferences in multi-process mode; the first
 * caller's Context is used, later ones ignored.
 */
package com.valtevia.wuliu.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil{
	
	private static SharedPreferences prefs;
	
	public static synchronized SharedPreferences getPrefs(Context c)
	{
		if(prefs==null)
		{
			prefs=c.getSharedPreferences("driver", Context.MODE_MULTI_PROCESS);
		}
		return prefs;
	}
}
