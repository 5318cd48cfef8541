// Stand-in for PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    static final int ALL = 0, IMAGE = 1, VIDEO = 2, AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }

    /** True when a media of this MIME text ("image/png", ...) fits the gallery type. */
    public static boolean fits(int galleryType, String pictureType, boolean gif) {
        String t = pictureType == null ? "image/jpeg" : pictureType.toLowerCase();
        if (!gif && t.equals("image/gif")) return false;
        switch (galleryType) {
            case IMAGE: return t.startsWith("image");
            case VIDEO: return t.startsWith("video");
            case AUDIO: return t.startsWith("audio");
            default: return true;
        }
    }
}
