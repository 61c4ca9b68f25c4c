/*
 * Collects an activity, a request code and a permission list through chained setters, then asks
 * the system only for the permissions not yet granted. The static result handler ignores the
 * request code and permission names, and shows one toast if any result is a denial.
 */
package com.melnovio.cxtools.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.melnovio.cxtools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：MyPermission.with(activity).setRequestCode(..).setRequestPermission(..).requestPermission()
 */
public class MyPermission {
    private Activity mActivity;
    private int mRequestCode;
    /**
     * Starts empty, so calling requestPermission before setRequestPermission asks for nothing.
     */
    private String[] mPermissions = new String[0];

    private MyPermission(Activity activity) {
        mActivity = activity;
    }

    public static MyPermission with(Activity activity) {
        return new MyPermission(activity);
    }

    public MyPermission setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MyPermission setRequestPermission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * 只申请还没有授予的权限
     */
    public void requestPermission() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When everything is already granted no request is made, so the activity's result callback
        // is not called.
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), mRequestCode);
        }
    }

    /**
     * 有权限被拒绝时提示用户
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as after a cancelled request, shows no toast.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(activity, "权限被拒绝，部分功能可能无法使用");
                return;
            }
        }
    }
}
