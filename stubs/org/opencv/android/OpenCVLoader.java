/*
 * Stands in for org.opencv.android.OpenCVLoader of OpenCV's Android SDK (see LoaderCallbackInterface).
 * On Android it loads OpenCV's JNI library from the APK or through the OpenCV Manager app; here it
 * loads the JNI library of the OpenCV Java bindings on the machine (Debian: libopencv_java460.so from
 * libopencv4xx-jni, found on java.library.path) by the name those bindings give (Core.NATIVE_LIBRARY_NAME).
 */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

import org.opencv.core.Core;

public class OpenCVLoader {

    private static final String TAG = "OpenCVLoader";

    private static boolean loaded;

    private OpenCVLoader() {
    }

    /**
     * Loads OpenCV's JNI library (once); false when it cannot be loaded.
     */
    public static synchronized boolean initDebug() {
        if (loaded) {
            return true;
        }
        try {
            System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "cannot load " + Core.NATIVE_LIBRARY_NAME + ": " + e.getMessage());
        }
        return loaded;
    }

    /**
     * There is no OpenCV Manager to ask: the library on the machine is loaded and the callback told
     * the outcome. The version asked for is not checked.
     */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
