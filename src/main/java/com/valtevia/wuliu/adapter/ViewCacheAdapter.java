/*
 * Abstract adapter base that holds a map from long keys to weakly referenced views; getViewCache
 * hands out the live map itself.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class ViewCacheAdapter
  extends BaseAdapter
{
  private HashMap<Long, WeakReference<View>> viewCache = new HashMap();
  
  public HashMap<Long, WeakReference<View>> getViewCache()
  {
    return this.viewCache;
  }
}
