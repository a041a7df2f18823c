/*
 * Drives a camera screen's steadiness indicator and capture button from SensorHelper callbacks.
 * Gyroscope events fill per-axis blocks of five readings, and the standard deviations of those
 * blocks decide steady. Orientation events set ready from the face-up flag and move the indicator
 * view by pitch and roll through layout margins. Both callbacks swap images and enable or disable
 * the button using the enable and auto flags of the hosting MySplicingCamera, so the Context
 * passed in must be that activity. isLevel combines steady and ready, and checkSupport forces both
 * true when the sensors cannot start.
 */
package com.telnetro.sfa.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telnetro.sfa.R;
import com.telnetro.sfa.mvp.ui.activity.question.MySplicingCamera;
import com.telnetro.sfa.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GyroGuide implements SensorHelper.SensorCallback {
    /**
     * steady comes from gyroscope jitter, ready from the face-up flag or a failed sensor start,
     * and supported from the startListening result.
     */
    private boolean steady, ready, supported;
    private float sensitivity = 0.04f;
    private View gyroView;
    Context context;
    private CircleImageView cameraButton;
    private SensorHelper sensor;
    private float angle;
    private int range;
    private int baseValue;
    /**
     * Each list holds up to five readings of one axis; the sixth call reduces them to a deviation,
     * clears the list and restarts it with the new reading.
     */
    List<Double> xSamples = new ArrayList<Double>();
    List<Double> ySamples = new ArrayList<Double>();
    List<Double> zSamples = new ArrayList<Double>();
    /**
     * Deviations of the last full block; because they start at 0, the device counts as steady
     * until the first block of five is done.
     */
    double xDeviation = 0;
    double yDeviation = 0;
    double zDeviation = 0;
    private int sampleWindow = 30;
    private boolean listening = true;
    private boolean sampling = true;

    /**
     * range bounds the accumulated angle, and baseValue gets the same devicePixelsPerDegree value.
     */
    public GyroGuide(Context context, View percentageView, CircleImageView cameraButton, int devicePixelsPerDegree) {
        this.context = context;
        this.gyroView = percentageView;
        this.cameraButton = cameraButton;
        range = devicePixelsPerDegree;
        this.sensor = new SensorHelper(context);
        sensor.setListener(this);
        baseValue = devicePixelsPerDegree;
    }

    /**
     * If the sensor cannot start, steady and ready are forced true so isLevel never blocks
     * capture.
     */
    public void checkSupport() {
        // Kept for isSupported and isTiltShown.
        supported = sensor.startListening();
        if (!supported) {
            steady = true;
            ready = true;
        }
    }

    public void start() {
        sensor.stopListening();
    }

    @Override
    public void onGyroscopeChanged(float x, float y, float z) {
        // With sampling off, each event just marks the device steady and skips the block
        // statistics and the image updates.
        if (!sampling) {
            steady = true;
            return;
        }
        // Example: with range 10, y 0.5 adds 0.5*10*0.04 = 0.2 per event; from 9.9 the sum 10.1 is
        // clamped back to 10.
        angle += y * range * sensitivity;
        // 横向旋转的最大值
        if(Math.abs(angle) > range) {
            angle = angle < 0 ? -range : range;
        }
        if(xSamples.size()!=5){
            double x1 = x;
            xSamples.add(x1);
        }else{
           xDeviation = standardDeviation(xSamples);
           xSamples.clear();
           xSamples.add((double) x);
        }

        if(ySamples.size()!=5){
            ySamples.add((double) y);
        }else{
            yDeviation = standardDeviation(ySamples);
            ySamples.clear();
            ySamples.add((double) y);
        }

        if(zSamples.size()!=5){
            zSamples.add((double) z);
        }else{
            zDeviation = standardDeviation(zSamples);
            zSamples.clear();
            zSamples.add((double) z);
        }

        // One axis over 0.05 is enough to block capture: the indicator shows the unavailable
        // image, the button shows the auto or unavailable image, and the button is disabled.
        if (zDeviation > 0.05 || yDeviation > 0.05 || xDeviation > 0.05) {
            steady = false;
            gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_unavailable));
            if (context != null && ((MySplicingCamera) context).getCameraAuto()) {
                cameraButton.setImageResource(R.drawable.pic_camera_auto);
            }else {
                cameraButton.setImageResource(R.drawable.pic_camera_unavailable);
            }
            cameraButton.setEnabled(false);
        } else {
            steady = true;

            // When steady, images change only if the last orientation event found the device
            // face-up; in auto mode the button's enabled state is left unchanged.
            if (ready) {
                if (context != null && ((MySplicingCamera) context).getCameraEnable()) {
                    gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                    if (context != null && ((MySplicingCamera) context).getCameraAuto()) {
                        cameraButton.setImageResource(R.drawable.pic_camera_auto);
                    }else {
                        cameraButton.setImageResource(R.drawable.pic_camera_available);
                        cameraButton.setEnabled(true);
                    }
                } else {
                    gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                }
            }
        }
    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll, boolean isFaceUp) {

        int topMargin = 0;
        // With listening off, ready is forced true and the margins are not touched; the center
        // image and the enabled button are set only when sampling is also off.
        if (!listening) {
            this.ready = true;
            if (!sampling) {
                gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
                if (context != null && ((MySplicingCamera) context).getCameraEnable()) {
                    cameraButton.setImageResource(R.drawable.pic_camera_available);
                    cameraButton.setEnabled(true);
                }
            }
            return;
        }
        // So isLevel needs a face-up orientation event as well as steady gyroscope blocks.
        this.ready = isFaceUp;

        if (!isFaceUp || !steady) {
            gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_unavailable));
            if (context != null && ((MySplicingCamera) context).getCameraAuto()) {
                cameraButton.setImageResource(R.drawable.pic_camera_auto);
            }else {
                cameraButton.setImageResource(R.drawable.pic_camera_unavailable);
            }
            cameraButton.setEnabled(false);
        } else {
            if (context != null && ((MySplicingCamera) context).getCameraEnable()) {
                gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_camera_perfect));
                if (context != null && ((MySplicingCamera) context).getCameraAuto()) {
                    cameraButton.setImageResource(R.drawable.pic_camera_auto);
                }else {
                    cameraButton.setImageResource(R.drawable.pic_camera_available);
                    cameraButton.setEnabled(true);
                }
            } else {
                gyroView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pic_gyro_center));
            }
        }
        // Vertical placement in integer pixels, for a screen height of 1920 and a view height of
        // 120: pitch -55..-125 centers the view at 900. Pitch -135 gives 900 - 45*10 = 450, and
        // -145 gives 0. Pitch -45 gives 1020 + 45*10 = 1470. Below -145 down to -180 pins the view
        // to the top, and anything else places it at the screen height.
        if (pitch >= -125 && pitch <= -55){
            topMargin = (ScreenUtils.getScreenHeight(context.getApplicationContext()) - gyroView.getHeight()) /2;
        } else if (pitch < -125 && pitch >= -145){
            topMargin = (ScreenUtils.getScreenHeight(context.getApplicationContext()) - gyroView.getHeight()) /2 -
                    (ScreenUtils.getScreenHeight(context.getApplicationContext()) - gyroView.getHeight()) /2 /20 * ((int)Math.abs(pitch)-Math.abs(-125));
        }else if (pitch > -55 && pitch <= -35){
            topMargin = (ScreenUtils.getScreenHeight(context.getApplicationContext()) + gyroView.getHeight()) /2  +
                    (ScreenUtils.getScreenHeight(context.getApplicationContext()) - gyroView.getHeight()) /2 /20 *
                    (int)Math.abs(
                            Math.abs(pitch) -
                                    Math.abs(-55)
                    );
        }else if(pitch < -145 && pitch >= -180){

                topMargin = 0;
        }else {
            topMargin = ScreenUtils.getScreenHeight(context.getApplicationContext());
        }

        int leftMargin = 0;
        // Horizontal placement works the same way, for a screen width of 1080 and a view width of
        // 120: roll -5..5 centers the view at 480. Roll 15 gives 480 - 24*10 = 240, and roll -15
        // gives 600 + 240 = 840. Roll -25..-90 puts the left edge 80dp before the right screen
        // edge, and anything else puts it at 0.
        if (roll >= -5 && roll <= 5){
            leftMargin = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - gyroView.getWidth()) /2;
        } else if (roll <= 25 && roll > 5){
            leftMargin = (ScreenUtils.getScreenWidth(context.getApplicationContext()) - gyroView.getWidth()) /2 -
                    (ScreenUtils.getScreenWidth(context.getApplicationContext()) - gyroView.getWidth()) /2 /20 * ((int)Math.abs(roll)-Math.abs(5));
        }else if (roll < -5 && roll >= -25){
            leftMargin = (ScreenUtils.getScreenWidth(context.getApplicationContext()) + gyroView.getWidth()) /2  +
                    (ScreenUtils.getScreenWidth(context.getApplicationContext()) - gyroView.getWidth()) /2 /20 *
                    (int)Math.abs(
                            Math.abs(roll) -
                                    Math.abs(-5)
                    );
        }else if(roll < -25 && roll >= -90){
            leftMargin = ScreenUtils.getScreenWidth(context.getApplicationContext()) - (int)ScreenUtils.dpToPx(80 , context.getApplicationContext());
        }else {
            leftMargin = 0;
        }

        // Width and height are copied from the current params, the new margins replace the old
        // ones, and the result is wrapped as RelativeLayout params before being set.
        ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(gyroView.getLayoutParams());

        margin.setMargins(leftMargin,topMargin,0,0);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(margin);
        gyroView.setLayoutParams(layoutParams);

    }

    @Override
    public void onSensorUnavailable() {
        if (context != null)
            ((MySplicingCamera) context).resetGyroDevice();
    }

    /**
     * Population deviation, dividing by n: [0, 0.1, 0, 0.1, 0] has mean 0.04 and gives
     * sqrt(0.012/5) ≈ 0.049, just under the 0.05 threshold. An empty list gives NaN.
     */
    public static double standardDeviation(List<Double> num) {
        double deviation1 = 0D;
        int size = num.size();
        double total1 = 0D;
        for (int x = 0; x < size; x++) {
            total1 += num.get(x);
        }
        double mean1 = total1 / size;

        for (int y = 0; y < size; y++) {
            deviation1 += (num.get(y) - mean1) * (num.get(y) - mean1);
        }

        return Math.sqrt(deviation1 / size);
    }

    /**
     * Both flags start false, so this stays false until the callbacks or checkSupport set them.
     */
    public boolean isLevel() {
        return steady && ready;
    }

    /**
     * True while the indicator shows the tilt (unavailable) image: the sensors work but the device
     * is not steady and face-up. Without the sensors no tilt hint is ever shown.
     */
    public boolean isTiltShown() {
        return supported && !isLevel();
    }

    public boolean isSupported() {
        return supported;
    }
}
