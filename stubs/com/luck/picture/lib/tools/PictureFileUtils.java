// Stand-in for PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Deletes the files the picker wrote (compressed copies). */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Writes a JPEG copy of the picture no larger than maxKB into the cache dir and returns its
     * path; a file already small enough, or one that cannot be decoded, is returned as it is.
     */
    public static String compress(Context context, String path, int maxKB) {
        File src = new File(path);
        long max = maxKB > 0 ? maxKB * 1024L : 200 * 1024L;
        if (!src.isFile() || src.length() <= max) return path;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        while (src.length() / ((long) o.inSampleSize * o.inSampleSize) > max * 8) o.inSampleSize *= 2;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        if (bm == null) return path;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > max && quality > 10);
        File dir = cacheDir(context);
        dir.mkdirs();
        File dst = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fo = new FileOutputStream(dst)) {
            out.writeTo(fo);
            return dst.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
