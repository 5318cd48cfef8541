// Stand-in for the JPush Android client (not served on Maven Central): only the members this app calls, plus the deliver/open entry points through which a message reaches the app as the client would hand it on.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app extends so the push client can run in its process; it offers no binding. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
