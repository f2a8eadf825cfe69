/*
 * Sets up process-wide services when the app starts: it stores itself and its context in static
 * fields, configures the Universal Image Loader singleton, and makes sure a unique id exists in
 * preferences. Volley requests go through a single queue that is built lazily the first time a
 * request is added. Every request gets a tag, so cancelRequests can drop a whole group at once.
 * Both static getters return null until onCreate has run.
 */
package com.jalnodex.mall;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.jalnodex.mall.util.CacheDirs;

import java.io.File;
import java.util.UUID;

public class HPApplication extends Application {
	/**
	 * Default request TAG
	 */
	private final String TAG = "Volley Application";
	
	/**
	 * Global request queue for Volley
	 */
	private RequestQueue mRequestQueue;
	
	private static HPApplication instance = null;
	
	private static Context appContext;
    
    @Override
	public void onCreate() {
		super.onCreate();
		
		// The statics are set first; before this point getAppContext and getInstance return null.
		instance = this;
		appContext = getApplicationContext();
		
		// 初始化图片加载器
		initImageLoader(getApplicationContext());
		
		ensureUuid();
	}
    
    /**
     * 确保用户有一个唯一标识
     */
    private void ensureUuid() {
    	String uuid = AppPrefs.getUniqueCode(appContext);
		// A new UUID is made only when no id is stored, so it stays the same across launches; a
		// stored value, even an empty one, is kept.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			AppPrefs.setUniqueCode(appContext, uuid);
		}
    }
    
    /**
     * Returns the application context
     * @return
     */
    public static synchronized Context getAppContext() {
        return appContext;
    }
	
	public static synchronized HPApplication getInstance() {
		return instance;
	}
	
	/**
	 * 初始化图片加载器
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		File cacheDir = CacheDirs.getDirectory("image");
		// Image loader settings: four worker threads, a weak memory cache the GC may clear, one
		// in-memory size per image, an unlimited disk cache in the "image" directory, newest task
		// first, and 5 s connect and 30 s read timeouts.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
			.threadPoolSize(4)
			.threadPriority(4)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCache(new WeakMemoryCache())
			.diskCache(new UnlimitedDiskCache(cacheDir))
			.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
			.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5 * 1000, 30 * 1000))
			.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}
    
	/** 
	 * Returns a request queue
	 * @return
	 */
	public RequestQueue getRequestQueue() {
		// Returns null until getOrCreateRequestQueue has run once.
		return mRequestQueue;
	}
	
	/**
	 * 初始化Volley请求队列
	 * @return
	 */
	public RequestQueue getOrCreateRequestQueue() {
		// The outer check skips the lock once the queue exists; the inner check stops two threads
		// that both saw null from each building a queue.
		if (mRequestQueue == null) {
			synchronized (HPApplication.class) {
				if (mRequestQueue == null) {
					mRequestQueue = Volley.newRequestQueue(getApplicationContext());
				}
			}
		}
		return mRequestQueue;
	}
	
	/**
	 * Adds a new request tag to this queue
	 * @param req
	 * @param tag
	 */
	public <T> void addToQueueWithTag(Request<T> req, String tag) {
		// A null or empty tag falls back to the default tag, so "" becomes "Volley Application"
		// and the request can still be cancelled with the others.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		
		VolleyLog.d("Adding request to queue: %s", req.getUrl());
		getOrCreateRequestQueue().add(req);
	}
	
	/**
	 * Adds a new request
	 * @param req
	 */
	public <T> void addToQueue(Request<T> req) {
		req.setTag(TAG);
		getOrCreateRequestQueue().add(req);
	}
	
	public void cancelRequests(Object tag) {
		// With no queue yet there is nothing to cancel, so no queue is created here.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
}
