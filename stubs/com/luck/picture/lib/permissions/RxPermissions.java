// Stand-in for the RxPermissions copy bundled with PictureSelector 2.0.x (not served on Maven Central): only the members this app calls.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Asks the platform for runtime permissions: granted ones answer at once, the others are requested
 * through a headless fragment and answered from the platform's state once the request returns.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** One Boolean: all granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) return false;
                }
                return true;
            }
        }).toObservable();
    }

    /** One Permission per name, in the order given. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (!isGranted(p)) missing.add(p);
                }
                if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
                    emitAll(emitter, permissions);
                    return;
                }
                try {
                    PermissionsFragment f = new PermissionsFragment();
                    f.done = new Runnable() {
                        @Override
                        public void run() {
                            emitAll(emitter, permissions);
                        }
                    };
                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                            .add(f, TAG + System.identityHashCode(f)).commitNowAllowingStateLoss();
                    f.requestPermissions(missing.toArray(new String[0]), 42);
                } catch (RuntimeException e) {
                    Log.w(TAG, "permission request not started: " + e);
                    emitAll(emitter, permissions);
                }
            }
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String p : permissions) {
            emitter.onNext(new Permission(p, isGranted(p), rationale(p)));
        }
        emitter.onComplete();
    }

    private boolean rationale(String permission) {
        try {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Receives the platform's answer to one request, then removes itself. */
    public static class PermissionsFragment extends Fragment {
        Runnable done;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Runnable r = done;
            done = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (r != null) r.run();
        }
    }
}
