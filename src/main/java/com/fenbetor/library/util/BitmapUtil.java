/*
 * Loads an image file at reduced resolution and shrinks its JPEG encoding toward a size budget.
 * getImage uses getSampleSize, and the Bitmap it returns can be passed to compressImageQuality.
 */
package com.fenbetor.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 长边不超过此像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 按比例缩小读取图片文件，读取失败返回null
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels, so the sample size
        // is known before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 二的幂的采样率，使长边不超过MAX_SIDE
     */
    public static int getSampleSize(int width, int height) {
        int sampleSize = 1;
        // This uses integer division. For a 4000x3000 image the loop tries 1 (4000) and 2 (2000),
        // then stops at 4 (1000). If the bounds decode failed, the dimensions are not positive and
        // the result is 1.
        while (Math.max(width, height) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * 压缩为JPEG，逐步降低质量直到不超过maxSize（单位KB），质量最低到10
     */
    public static byte[] compressImageQuality(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops at most nine times, from 100 down to 10, so the result can still be larger
        // than maxSize. A maxSize of 0 always ends at quality 10.
        while (baos.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
