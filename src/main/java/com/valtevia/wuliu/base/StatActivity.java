/*
 * Base FragmentActivity that reports its lifecycle to analytics: StatService gets onResume and
 * onPause, and ZhugeSDK's a and b get the application context on resume and on destroy.
 */
package com.valtevia.wuliu.base;

import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.zhuge.analysis.stat.ZhugeSDK;

public class StatActivity
  extends FragmentActivity
{
  protected void onDestroy()
  {
    ZhugeSDK.getInstance().b(getApplicationContext());
    super.onDestroy();
  }
  
  protected void onPause()
  {
    super.onPause();
    StatService.onPause(this);
  }
  
  protected void onResume()
  {
    ZhugeSDK.getInstance().a(getApplicationContext());
    StatService.onResume(this);
    super.onResume();
  }
}
