/*
 * Stands in for org.opencv.android.LoaderCallbackInterface of OpenCV's Android SDK (the served OpenCV
 * AAR holds only Android binaries; Debian's OpenCV Java bindings have no org.opencv.android): what an
 * OpenCV loader reports when it is done. Written from the app's callers.
 */
package org.opencv.android;

public interface LoaderCallbackInterface {

    /** OpenCV is loaded and can be used. */
    int SUCCESS = 0;

    /** OpenCV could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
