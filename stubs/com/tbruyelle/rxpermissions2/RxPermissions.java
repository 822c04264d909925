// A small working replacement for com.tbruyelle.rxpermissions2.RxPermissions, written from this app's
// call sites: request() asks through the activity (ActivityCompat.requestPermissions) for what is not
// granted yet and emits true when every permission is granted, false when not. It does not wait for
// the dialog's answer: a permission granted later (e.g. Robolectric's ShadowApplication.grantPermissions
// before the request) counts at the next request.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) missing.add(p);
            if (missing.isEmpty()) return true;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            for (String p : missing) if (!isGranted(p)) return false;
            return true;
        });
    }
}
