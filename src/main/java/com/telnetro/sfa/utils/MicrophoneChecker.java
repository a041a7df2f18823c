/*
 * Tests whether the microphone can be used by briefly opening an AudioRecord with the static
 * source, rate, channel and format settings and starting it. The result is true only if the
 * recorder reaches the recording state, and the recorder is released in both outcomes.
 */
package com.telnetro.sfa.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class MicrophoneChecker {
/*获取系统的默认音频输入来源，
 为VOICE_UPLINK等，也是用同样的方法，唯一的区别在于输入源。

 所采用的采样频率，这次为44100，目前为常用的采样频率。

 所采用的音频通道，这次为立体声  CHANNEL_IN_STEREO


 所采用的采样数据编码格式，这次为脉冲编码调制，该格式为通用的音频数据格式。

 最小缓冲区，用于设定最小缓冲区的大小，
 需要注意的是，这是硬件所能提供的最小的缓冲区的大小,
 我们所申请的不能小于这个值。用于数据的读写互动。*/

    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize = 0;


    //采用录音的方式，测试麦克风是否可用
    public static boolean isMicrophoneAvailable(Context context) {
        bufferSize = 0;
        // The shared static bufferSize is recomputed on each call from the current static
        // settings, so changing sampleRate or channelConfig affects the next check.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate,
                channelConfig, audioFormat, bufferSize);

        try {
            // A failed start is only logged; the state check below then turns it into a false
            // result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
