/*
 * Loads images into ImageViews from web addresses or local paths and keeps recently decoded
 * bitmaps in a memory cache. Every public entry funnels into load, which records the request for
 * the view and serves a cache hit at once. Otherwise load decodes on a three-thread pool and posts
 * the result to the main thread. The result is shown only if the view's recorded request still
 * matches, so a reused view never shows an older image; circle selects a round drawable.
 */
package com.lorvivan.nursinghomeuser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.fenbetor.library.util.BitmapUtil;
import com.fenbetor.library.util.LogUtil;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：http(s)地址用OkHttp在后台线程下载，其他视为本地文件路径，解码后在主线程显示；解码结果按key缓存在内存中
 */
public class ImageUtil {

    private static final OkHttpClient sClient = new OkHttpClient();
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Capacity is one eighth of the maximum heap in bytes, because sizeOf measures each bitmap by
     * its byte count rather than counting entries.
     */
    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * 每个ImageView最后一次请求的图片，列表复用时旧的结果不会覆盖新的
     */
    private static final Map<ImageView, String> sRequests = new WeakHashMap<>();

    /**
     * 用户头像（圆形）；signature为最后选择的头像文件名，头像地址不变时换头像也能刷新
     */
    public static void setUserAvatar(Context context, String url, ImageView imageView, String signature) {
        // A different signature gives a different cache key and request, so a cached bitmap for
        // the same url is not reused after the avatar changes.
        load(url, imageView, url + "#" + signature, true);
    }

    /**
     * 本地头像文件（圆形）
     */
    public static void setCircleAvatar(Context context, ImageView imageView, String filePath) {
        load(filePath, imageView, filePath, true);
    }

    /**
     * 护士头像（圆形）
     */
    public static void setNurserAvatar(Context context, String url, ImageView imageView) {
        load(url, imageView, url, true);
    }

    public static void loadImageByUrl(Context context, String url, ImageView imageView) {
        loadImageByUrl(context, url, imageView, true);
    }

    /**
     * @param cache false时不放入内存缓存（如大图）
     */
    public static void loadImageByUrl(Context context, String url, ImageView imageView, boolean cache) {
        // A null key makes load skip both the cache lookup and the cache store.
        load(url, imageView, cache ? url : null, false);
    }

    public static void loadImage(Context context, ImageView imageView, String path) {
        load(path, imageView, path, false);
    }

    /**
     * @param key 缓存键，null则不缓存
     */
    private static void load(final String source, final ImageView imageView, final String key, final boolean circle) {
        // Empty sources and missing views return without changing the view's pending request.
        if (TextUtils.isEmpty(source) || imageView == null) {
            return;
        }
        // The request text combines source and key, so the same url loaded with another key counts
        // as a different request.
        final String request = source + "|" + key;
        // Recorded before the cache check so that a cache hit also supersedes any download still
        // running for this view.
        sRequests.put(imageView, request);
        Bitmap cached = key == null ? null : sCache.get(key);
        if (cached != null) {
            show(imageView, cached, circle);
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread. A failed decode returns without touching the view, which
                // keeps whatever it showed before.
                final Bitmap bitmap = decode(source);
                if (bitmap == null) {
                    return;
                }
                if (key != null) {
                    sCache.put(key, bitmap);
                }
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the latest request for this view is shown; a view reused for
                        // another item in the meantime holds a different value here.
                        if (request.equals(sRequests.get(imageView))) {
                            show(imageView, bitmap, circle);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String source) {
        if (!source.startsWith("http://") && !source.startsWith("https://")) {
            return BitmapUtil.getImage(source);
        }
        try (Response response = sClient.newCall(new Request.Builder().url(source).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so BitmapUtil.getSampleSize can pick a
            // downscale factor before the full decode allocates pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = BitmapUtil.getSampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    private static void show(ImageView imageView, Bitmap bitmap, boolean circle) {
        // Circle mode wraps the bitmap in a drawable drawn as a circle; otherwise the bitmap is
        // set as is.
        if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
            drawable.setCircular(true);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
