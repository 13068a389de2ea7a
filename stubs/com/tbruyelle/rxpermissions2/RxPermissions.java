// Stand-in for RxPermissions 0.9.x (not served), written from its callers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks Android for runtime permissions. Permissions already held are granted at once; the
 * others are requested through a headless fragment added to the activity's (or fragment's)
 * fragment manager, and the answer comes back through its onRequestPermissionsResult.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Requests the permissions and emits one combined Permission, then completes. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            String name = TextUtils.join(", ", permissions);
            if (missing.isEmpty()) {
                return Observable.just(new Permission(name, true, false));
            }
            return requestFragment().request(name, missing.toArray(new String[0]));
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RequestFragment request = (RequestFragment) manager.findFragmentByTag(TAG);
        if (request == null) {
            request = new RequestFragment();
            manager.beginTransaction().add(request, TAG).commitNowAllowingStateLoss();
        }
        return request;
    }

    /** Headless fragment that makes the system request and turns the answer into a Permission. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private AsyncSubject<Permission> pending;
        private String pendingName;

        Observable<Permission> request(String name, String[] permissions) {
            AsyncSubject<Permission> subject = AsyncSubject.create();
            // Only one request is tracked: a new call replaces the pending subject, so an earlier
            // caller never gets a result; the library keeps one subject per permission and reuses
            // pending ones.
            pending = subject;
            pendingName = name;
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = permissions.length > 0;
            boolean rationale = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length <= i || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            AsyncSubject<Permission> subject = pending;
            pending = null;
            subject.onNext(new Permission(pendingName, granted, rationale));
            subject.onComplete();
        }
    }
}
