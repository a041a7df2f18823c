/*
 * Registers itself for the default gyroscope and orientation sensors and forwards each reading to
 * one SensorCallback. startListening registers both only when both exist; otherwise it shows a
 * toast and calls onSensorUnavailable. Either way it logs an analytics event tagged with the
 * stored phone value. stopListening removes the registration. Orientation readings become a
 * combined pitch value and an in-range flag before reaching the callback.
 */
package com.telnetro.sfa.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;

public class SensorHelper implements SensorEventListener {
    public Context context;
    private SensorManager sensorManager;
    private Sensor gyroscope;
    private Sensor orientationSensor;

    private SensorCallback listener;

    public interface SensorCallback {
        void onOrientationChanged(float azimuth, float pitch, float roll, boolean available);
        void onGyroscopeChanged(float delta1, float delta2, float delta3);
        void onSensorUnavailable();
    }

    public SensorHelper(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager both sensors stay null, so startListening later takes its
        // unavailable branch.
        if (sensorManager == null) return;
        gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void setListener(SensorCallback listener) {
        this.listener = listener;
    }

    public boolean startListening() {
        String phone = null;
        // The phone preference is read only when a context is set; an empty or missing value
        // suppresses the analytics event in both branches.
        if (context != null){
            phone = PreferenceUtils.getString(context,"phone",null);
        }
        if (gyroscope != null && orientationSensor != null) {
            // The gyroscope is delivered at the UI rate and orientation at the faster game rate.
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            if (!TextUtils.isEmpty(phone)){
                EventTracker.onEvent("80007", phone +"_1");
            }
            return true;
        } else{
            ToastUtils.showLongToast(context,"该手机没有陀螺仪硬件设备");
            if (listener != null){
                listener.onSensorUnavailable();
            }
            if (!TextUtils.isEmpty(phone)){
                EventTracker.onEvent("80007", phone+"_0");
            }
            return false;
        }
    }

    public void stopListening() {
        // Mirrors the start condition: when a sensor was missing nothing was registered, so there
        // is nothing to remove.
        if (gyroscope != null && orientationSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;

        switch (event.sensor.getType()) {
            case Sensor.TYPE_GYROSCOPE:
                // values[0]、values[1]、values[2]：绕X、Y、Z轴的角速度
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                if (listener != null){
                    // The first two axes are swapped: the callback receives Y rotation as delta1
                    // and X rotation as delta2.
                    listener.onGyroscopeChanged(y,x,z);
                }
                break;

            case Sensor.TYPE_ORIENTATION: //需要高频采用
                // values[0]：azimuth，values[1]：pitch，values[2]：roll
                float azimuth, pitch, roll;
                azimuth = values[0];// 水平的角度
                // 上下转动的角度
                pitch = values[1];
                // 左右转动的角度
                roll = values[2];
                // Roll's magnitude is added to pitch, and the reading counts as available only for
                // a sum in [-125, -55] with roll within ±5; e.g. pitch -90, roll 3 gives -87 and
                // true, while pitch -50, roll 2 gives -48 and false. The callback gets this sum,
                // not the raw pitch.
                float pitchscales = pitch + Math.abs(roll);
                if (pitchscales >= -125 && pitchscales <= -55 && roll >= -5 && roll<=5) {
                    if (listener != null){
                        listener.onOrientationChanged(azimuth,pitchscales,roll,true);
                    }
                } else {
                    if (listener != null){
                        listener.onOrientationChanged(azimuth,pitchscales,roll,false);
                    }
                }
                break;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
