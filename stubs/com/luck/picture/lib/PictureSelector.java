// Stand-in for PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery shows what {@link #setGalleryResult} was given (a test hands it what the user picks);
 * null means the user leaves the gallery without a choice.
 */
public final class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";
    private static volatile List<LocalMedia> galleryResult;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static void setGalleryResult(List<LocalMedia> picked) {
        galleryResult = picked == null ? null : new ArrayList<>(picked);
    }

    static List<LocalMedia> galleryResult() {
        return galleryResult;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** Shows the picture at position with the platform's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia m = medias.get(position);
        String path = m.getCompressPath() != null ? m.getCompressPath() : m.getPath();
        if (path == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)), "image/*");
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("PictureSelector", "no viewer: " + e);
        }
    }

    public static Intent putIntentResult(List<LocalMedia> medias) {
        return new Intent().putExtra(EXTRA_RESULT, (Serializable) new ArrayList<>(medias));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable s = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return s instanceof List ? (List<LocalMedia>) s : new ArrayList<LocalMedia>();
    }
}
