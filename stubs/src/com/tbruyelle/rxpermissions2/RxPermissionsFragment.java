// Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), written from the app's callers: a
// view-less fragment that asks Android for permissions and passes each answer to the subject
// waiting for it.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

/**
 * Unlike the library's fragment, it never calls setRetainInstance(true), so an instance recreated
 * by the FragmentManager starts with an empty pending map.
 */
public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /** Permissions asked for and not yet answered, each with the subject that waits for it. */
    private final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

    PublishSubject<Permission> getSubject(String permission) {
        return pending.get(permission);
    }

    void putSubject(String permission, PublishSubject<Permission> subject) {
        pending.put(permission, subject);
    }

    void requestPermissionsFromSystem(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            // The request was interrupted: Android answers with empty arrays, which counts as a
            // refusal of everything still waiting.
            Map<String, PublishSubject<Permission>> interrupted = new HashMap<>(pending);
            pending.clear();
            for (Map.Entry<String, PublishSubject<Permission>> entry : interrupted.entrySet()) {
                entry.getValue().onNext(new Permission(entry.getKey(), false,
                        shouldShowRequestPermissionRationale(entry.getKey())));
                entry.getValue().onComplete();
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = pending.remove(permissions[i]);
            // An unknown name is skipped here; the library stops handling the whole answer at the
            // first one.
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
