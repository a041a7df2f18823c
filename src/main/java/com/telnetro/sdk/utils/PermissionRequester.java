/*
 * Asks for those requested runtime permissions that are not yet granted, and reports to the
 * callback whether all of them ended up granted. requestPermissions filters the list and then
 * takes one of two paths: it posts an immediate true, or it attaches a RequestFragment and issues
 * the request through it. The fragment's result handler works out the answer, removes the fragment
 * and calls back through deliver. The callback field is read only at delivery time, which is why
 * setCallback may follow requestPermissions. Each instance is bound to one FragmentActivity and is
 * created fresh by getInstance.
 */
package com.telnetro.sdk.utils;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * description: PermissionRequester
 *
 * 功能：申请运行时权限，结果回调给 PermissionCallback（全部授予为 true）。
 * 申请经由挂在页面上的一个无界面 Fragment 发出（FragmentActivity 把结果交回给它），
 * 所以页面自己不必处理 onRequestPermissionsResult。都已授予时不弹框，稍后直接回调 true。
 * 用法：requestPermissions(...) 之后再 setCallback(...) 也能收到结果。
 */
public class PermissionRequester {

    private static final String FRAGMENT_TAG = "PermissionRequester";

    /**
     * RequestFragment ignores results carrying any other code, so unrelated permission results are
     * not reported.
     */
    private static final int REQUEST_CODE = 1001;

    private final FragmentActivity activity;

    /**
     * Read only when a result is delivered; if it is still null then, the result is dropped.
     */
    private PermissionCallback callback;

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * 为这个页面创建一个申请者
     */
    public static PermissionRequester getInstance(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * 申请尚未授予的权限
     */
    public void requestPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Duplicates in the input are skipped, so asking for the same permission twice
            // requests it once.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // 在主线程稍后回调，调用方此时已设好回调
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(true);
                }
            });
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requester = this;
        FragmentManager fm = activity.getSupportFragmentManager();
        // commitNow attaches the fragment synchronously, so it is already added to the activity
        // when requestPermissions is called on it on the next line.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    private void deliver(boolean all) {
        if (callback != null) {
            callback.onResult(all);
        }
    }

    /**
     * 申请结果
     */
    public interface PermissionCallback {
        /**
         * @param all 是否全部授予
         */
        void onResult(Boolean all);
    }

    /**
     * 发出申请并接收结果的无界面 Fragment
     */
    public static class RequestFragment extends Fragment {

        PermissionRequester requester;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starts false for an empty result array, so a result with no entries is reported as
            // not all granted.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
            // The fragment removes itself once it has an answer; commitAllowingStateLoss lets the
            // removal go ahead even after the activity state has been saved.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // requester is a plain field, not saved state, so a fragment instance created without
            // it reports nothing.
            if (requester != null) {
                requester.deliver(all);
            }
        }
    }
}
