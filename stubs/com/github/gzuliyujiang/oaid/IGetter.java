// Stand-in for Android_CN_OAID (not served on Maven Central): only the members this app calls. The OAID is a vendor device service that is not present.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
