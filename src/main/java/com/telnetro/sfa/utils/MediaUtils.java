/*
 * Static media helpers for a camera flow: time-based file names, vibration, memory-saving image
 * loading, EXIF rotation, watermarking, media scanning, and audio and video metadata. Image
 * loading is a two-pass decode: decodeSampledBitmap reads only the bounds, asks
 * calculateInSampleSize for a divisor and decodes again. readExifRotation supplies the angle that
 * rotateBitmap applies, and getAudioDuration hands its milliseconds to formatDuration.
 */
package com.telnetro.sfa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtils {

    public static String currentImageFileName() {
        long millisec = System.currentTimeMillis();
        // Choose a file name
        Date current = new Date(millisec);
        // The quoted IMG is literal text. The name is IMG_, then year-month-day, '_',
        // hours-minutes-seconds-milliseconds and .jpg, in the default time zone; two calls within
        // one millisecond produce the same name.
        String currentTimeBasedFileName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS")
                .format(current);
        currentTimeBasedFileName += ".jpg";
        return currentTimeBasedFileName;
    }

    /**
     * 按pattern震动
     *
     * - isRepeat为false时不重复震动；为true时从下标1开始循环震动
     */
    public static void vibrate2(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern entries alternate wait and vibrate durations in milliseconds, starting with a
        // wait; the app needs the vibrate permission.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static String imageFileName(long millis) {
        // Same naming as currentImageFileName, but for a time supplied by the caller.
        Date current = new Date(millis);
        String currentTimeBasedFileName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS")
                .format(current);
        currentTimeBasedFileName += ".jpg";
        return currentTimeBasedFileName;
    }

    // 根据文件路径压缩图片
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 只解析图片大小，而不是把图片加载到内存中
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        // Decode bitmap with inSampleSize set
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    // 图片压缩
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 按宽度和高度的最小比例进行压缩
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Example: 4000x3000 into 1000x1000 gives min(3, 4) = 3, which the decoder rounds down
            // to the power of two 2; an image already within bounds keeps 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }

    public static int readExifRotation(String imagePath) {
        int degree = 0;
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An unreadable file, a normal orientation or a flipped orientation all give 0; only the
        // three pure rotations map to degrees.
        if (exifInterface != null) {

            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }
        return degree;
    }

    public static Bitmap rotateBitmap(int rotation, Bitmap bm) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Returns a new bitmap with filtering on; the input bitmap is not recycled.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }


    public static Bitmap addWatermark(Bitmap bitmap, String wmInfo, String wmPosition) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap icon;
        try {
            // create a mutable mbitmap
            icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception | OutOfMemoryError e) {
            try {
                icon = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            } catch (Exception | OutOfMemoryError e1) {
                return bitmap;
            }
        }

        Canvas canvas = new Canvas(icon); // 初始化画布绘制的图像到icon上
        Paint photoPaint = new Paint(); // 建立画笔
        photoPaint.setColor(0xffff0000); // Color.RED
        photoPaint.setTextSize((float) 30.0); // 字体大小

        canvas.drawBitmap(bitmap, 0, 0, photoPaint); // 将原图绘制到icon上


        photoPaint.setAntiAlias(true);// 去锯齿
        if (wmInfo != null) {
            // Both texts are drawn in red at 30px with their baseline 20px above the bottom; the
            // position text starts 400px left of the right edge.
            canvas.drawText(wmInfo, 25, height - 20, photoPaint);

        }
        if (wmPosition != null) {
            canvas.drawText(wmPosition, width - 400, height - 20, photoPaint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return icon;
    }

    public static void scanMediaFile(Context ctx, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }


    // 格式化当前时间
    public static String currentTimestamp() {
        // Fourteen digits from year to second, in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    // 获取音频文件时长:00:00格式
    public static String getAudioDuration(String uri) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setup errors are only printed; getDuration is still read and the player is released
        // before formatting.
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return formatDuration(duration);
    }

    // 毫秒转分秒戳
    public static String formatDuration(long duration) {
        // Example: 125000 ms gives minute 2 and second 5, so "02:05"; minutes are not capped, so
        // an hour reads "60:00".
        long minute = duration / (60 * 1000);
        double p = duration % (60 * 1000);
        long second = (long) Math.floor(p / 1000);
        String s = "";
        if (minute < 10) {
            s = s + "0" + minute + ":";
        } else {
            s = s + minute + ":";
        }
        if (second < 10) {
            s = s + "0" + second;
        } else {
            s = s + second;
        }
        return s;
    }

    public static Bitmap getVideoFrame(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri);
            // Without a time argument, the retriever picks a representative frame; release runs in
            // finally even when setDataSource throws, and that exception still propagates.
            Bitmap bitmap = retriever.getFrameAtTime();
            return bitmap;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
