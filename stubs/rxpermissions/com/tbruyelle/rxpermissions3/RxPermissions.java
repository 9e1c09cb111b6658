// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3, not served here), written from this app's calls:
// asks the Activity for the permissions not yet granted (through its ActivityResultRegistry, which calls
// ActivityCompat.requestPermissions) and emits one combined result; granted ones need no asking.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.SingleSubject;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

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

    /** Emits one Permission: granted if all are, asking for a rationale if any asks for one. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // The library asks through a headless fragment it adds to the host; this stub registers a
        // launcher on the activity's ActivityResultRegistry under a new key per request and
        // unregisters it once the answer arrives.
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
            SingleSubject<Map<String, Boolean>> result = SingleSubject.create();
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = host.getActivityResultRegistry().register("rxpermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                        launcher[0].unregister();
                        result.onSuccess(grants);
                    });
            launcher[0].launch(missing.toArray(new String[0]));
            return result.toObservable().map(grants -> {
                boolean granted = true;
                boolean rationale = false;
                for (String permission : missing) {
                    if (!Boolean.TRUE.equals(grants.get(permission))) {
                        granted = false;
                        rationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
                    }
                }
                return new Permission(name, granted, rationale);
            });
        });
    }
}
