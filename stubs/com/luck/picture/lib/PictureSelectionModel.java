// Stand-in for PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Gallery options; forResult hands the pick to the activity's onActivityResult. */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9, minSelectNum, selectionMode = 2, compressMaxKB;
    private boolean compress, gif;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { minSelectNum = n; return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel compressGrade(int grade) { return this; }
    public PictureSelectionModel compressMaxKB(int kb) { compressMaxKB = kb; return this; }
    public PictureSelectionModel isCamera(boolean show) { return this; }
    public PictureSelectionModel compress(boolean on) { compress = on; return this; }
    public PictureSelectionModel compressMode(int mode) { return this; }
    public PictureSelectionModel isGif(boolean show) { gif = show; return this; }

    /** The gallery's answer comes from PictureSelector.setGalleryResult, whatever was selected before. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public void forResult(final int requestCode) {
        final Activity activity = selector.activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<LocalMedia> picked = pick(activity);
                deliver(activity, requestCode, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        picked == null ? null : PictureSelector.putIntentResult(picked));
            }
        });
    }

    private List<LocalMedia> pick(Activity activity) {
        List<LocalMedia> all = PictureSelector.galleryResult();
        if (all == null) return null;
        int max = selectionMode == 1 ? 1 : maxSelectNum;
        List<LocalMedia> out = new ArrayList<>();
        for (LocalMedia m : all) {
            if (out.size() >= max) break;
            if (m == null || !PictureMimeType.fits(mimeType, m.getPictureType(), gif)) continue;
            if (compress && !m.isCompressed() && m.getPath() != null) {
                m.setCompressPath(PictureFileUtils.compress(activity, m.getPath(), compressMaxKB));
                m.setCompressed(true);
            }
            out.add(m);
        }
        return out.size() < minSelectNum ? null : out;
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, requestCode, resultCode, data);
        } catch (Exception e) {
            Log.e("PictureSelector", "result not delivered", e);
        }
    }
}
