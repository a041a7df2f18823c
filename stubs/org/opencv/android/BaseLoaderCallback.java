/*
 * Stands in for org.opencv.android.BaseLoaderCallback of OpenCV's Android SDK (see
 * LoaderCallbackInterface): the callback the screens extend; they handle SUCCESS themselves and hand
 * every other status to this one, which logs it and closes the screen, since nothing that needs
 * OpenCV can run there.
 */
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {

    private static final String TAG = "OpenCVLoader";

    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS) {
            return;
        }
        Log.e(TAG, "OpenCV could not be loaded (status " + status + ")");
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
