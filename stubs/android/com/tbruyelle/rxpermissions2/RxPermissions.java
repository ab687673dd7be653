// Stands in for RxPermissions2 (com.tbruyelle.rxpermissions2): RxPermissions.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for permissions through the activity (a headless fragment receives the answer) and emits
 * the outcome on an RxJava 2 Observable; permissions already granted are not asked again.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission for all of them: granted if every one is, showing the rationale if any refused
     * one may still be asked again.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            // With no permissions passed, this emits one granted Permission with an empty name,
            // whereas the library's RxPermissions throws IllegalArgumentException when asked for
            // no permission at all.
            if (missing.isEmpty()) {
                emit(emitter, permissions, missing);
                return;
            }
            FragmentManager fm = activity.getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.ask(missing.toArray(new String[0]), (asked, results) -> {
                List<String> refused = new ArrayList<>(missing);
                for (int i = 0; i < asked.length && i < results.length; i++) {
                    if (results[i] == PackageManager.PERMISSION_GRANTED) {
                        refused.remove(asked[i]);
                    }
                }
                emit(emitter, permissions, refused);
            });
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, List<String> refused) {
        boolean rationale = false;
        for (String permission : refused) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        emitter.onNext(new Permission(TextUtils.join(", ", permissions), refused.isEmpty(), rationale));
        emitter.onComplete();
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 42;
        private final List<Answer> waiting = new ArrayList<>();

        void ask(String[] permissions, Answer onResult) {
            waiting.add(onResult);
            requestPermissions(permissions, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || waiting.isEmpty()) {
                return;
            }
            waiting.remove(0).onAnswer(permissions, grantResults);
        }
    }

    interface Answer {
        void onAnswer(String[] permissions, int[] grantResults);
    }
}
