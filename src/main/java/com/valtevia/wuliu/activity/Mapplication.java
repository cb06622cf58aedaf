/*
 * Sets up process-wide services once at startup and exposes them through static accessors.
 * onCreate installs the crash handler, configures the image loader and creates the shared AppModel
 * read through getAppModel, and only then publishes the instance.
 */
package com.valtevia.wuliu.activity;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.valtevia.cascade.model.AppModel;
import com.valtevia.wuliu.util.CrashHandler;

public class Mapplication extends Application {

    private final static String TAG = Mapplication.class.getSimpleName();
    private boolean tracking;
	private boolean enabled=true;
    private static Mapplication instance;
	/**
	 * Returns null until onCreate has run, because instance is assigned there.
	 */
	public static Mapplication getInstance() {
		return instance;
	}
    private static AppModel appModel;
    
    @Override
    public void onCreate() {
		super.onCreate();
		CrashHandler.getInstance().init(getApplicationContext());
		initImageLoader();
		// The model is created before instance is set. MapNearCompanyActivity reads the member id
		// from it.
		appModel = AppModel.init(this);
		instance=this;
		initHooks();
		getCacheDir();
	}
    private void initHooks() {
	}
    /**
     * Images are cached in memory by default, held once per image rather than once per size, and
     * stored on disk under MD5 names up to 50 MB. They are loaded on below-normal-priority
     * threads, newest request first (LIFO).
     */
    private void initImageLoader() {
    	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
    			.build();
		ImageLoaderConfiguration.Builder builder=new ImageLoaderConfiguration.Builder(this);
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		builder.diskCacheSize(50 * 1024* 1024); // 50 MB
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.defaultDisplayImageOptions(imageOptions);
		ImageLoader.getInstance().init(builder.build());
    
	}
    public static AppModel getAppModel() {
		return appModel;
	}
	public boolean isTracking() {
		return tracking;
	}
	public void setTracking(boolean tracking) {
		this.tracking = tracking;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
