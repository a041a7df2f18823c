/*
 * Runs a full-screen portrait camera screen that collects a sequence of overlapping photos for a
 * stitched grid and returns them to its caller. initData reads the launch extras and a
 * SplicingData grid. initShowImage then overlays a strip of the shot the next photo must join and,
 * through initImagePath, picks the reference image and direction used for matching. While live
 * guidance is on, onPreviewFrame turns each free preview frame into a grayscale OpenCV Mat for a
 * single-thread executor, where CheckRunnable gets a direction code that shows an arrow, gates the
 * shutter or, in auto mode, presses it. takePhoto saves and checks each capture on its own thread,
 * appends accepted shots to splicingData and listPath, and reports to MainHandler, which restarts
 * the preview; back() returns listPath to the caller as JSON.
 */
package com.telnetro.sfa.mvp.ui.activity.question;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.ResultData;
import com.telnetro.sfa.bean.answer.ImagesBean;
import com.telnetro.sfa.bean.answer.SplicingData;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.bean.stitch.FilepathBean;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.utils.CameraUtils;
import com.telnetro.sfa.utils.DensityUtils;
import com.telnetro.sfa.utils.GyroGuide;
import com.telnetro.sfa.utils.MediaUtils;
import com.telnetro.sfa.utils.RepeatGuard;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.utils.VibrateUtils;
import com.telnetro.sfa.widget.CircleImageView;
import com.telnetro.sfa.widget.StitchThumbnailView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * Acts as the camera's autofocus and preview-frame callback, as the surface callback and as a
 * click listener, so the Camera, the SurfaceHolder and several views all call into this one
 * instance. Its fields are shared by the UI thread, the single check thread of mExeService and the
 * capture threads started in takePhoto. mIsChecking, mYuv and safeToTakePicture are the hand-off
 * points between those threads.
 */
public class MySplicingCamera extends Activity implements Camera.AutoFocusCallback, Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Public ratio constants. The getfeaturedata and checkimage calls in this class pass 0.4 and
     * 0.6 as literals rather than these names, so changing the constants alone leaves those calls
     * as they are.
     */
    public static final double COMPRESS_SIZE = 0.6;
    public static final double CUT_SIZE = 0.4;
    /**
     * Result codes given to setResult by back(). MYCAMERA_PAGING is used when the "from" extra
     * equals "paging", and MYCAMERA for every other caller, including one that passed no "from" at
     * all, because "paging".equals(null) is false.
     */
    private static final int MYCAMERA = 11;
    private static final int MYCAMERA_PAGING = 12;
    /**
     * The open Camera, or null. surfaceCreated and switchCamera open it, OpenLightOn opens the
     * default camera when it is null, and surfaceDestroyed releases it and resets it to null.
     * CloseLightOff and OrientationListener skip their work while it is null.
     */
    Camera camera;
    /**
     * Index of the camera to open. surfaceCreated and switchCamera set it to the last camera whose
     * facing equals camera_direction and keep the previous value when none matches.
     * OrientationListener reads it to look up the mounting angle it needs for the capture
     * rotation.
     */
    int camera_id = 0;
    LinearLayout camera_menu;
    TextView sb_SwitchButton;
    private ImageView iv_direction;
    private TextView tv_camera_auto;
    private TextView tv_camera_person;
    private TextView tv_tilt_stitch;
    ImageView ivLeft;
    ImageView ivTop;
    ImageView ivRight;
    ImageView ivCenter;
    TextView ivVague;
    TextView ivTilt;
    TextView tvSplicing;
    /**
     * Message codes that the capture thread posts to MainHandler. SUCCESS, FAIL, FAIL1, FAIL2 and
     * DIALOG all end with safeToTakePicture cleared, directly or through initShowImage, so the
     * shutter can fire again. PLAY_MUSIC and STOP_MUSIC only drive the MediaPlayer.
     */
    final int SUCCESS = 233;
    /**
     * Set by back(). continuousShooting checks it before each shot and stops its loop when it
     * finds it set. The shutter's click listener sets it back to false on every accepted tap.
     */
    private boolean isPause = false;
    /**
     * Set to true by continuousShooting for each loop round. While it is true, the shutter's click
     * listener ignores taps completely. It goes back to false only when the loop stops on isPause.
     */
    private boolean isBoolean = false;
    final int FAIL = 234;
    final int FAIL1 = 235;
    final int FAIL2 = 239;
    final int DIALOG = 236;
    final int PLAY_MUSIC = 237;
    final int STOP_MUSIC = 238;
    /**
     * Facing value that surfaceCreated and switchCamera look for among the cameras. It starts at
     * 0, which is CameraInfo.CAMERA_FACING_BACK, and switchCamera swaps it between back and front.
     */
    int camera_direction = 0;
    Display mDisplay;
    /**
     * Images reported back to the caller. getImageView adds to it on the UI thread, and back()
     * wraps it in imagesList and serialises it with Gson as the listPath extra.
     */
    List<ImagesBean> listPath = new ArrayList<ImagesBean>();
    SplicingData imagesList = new SplicingData();
    /**
     * Gets mNum and mRatio in initData. splicingJudge builds its own local ResultData with the
     * same two values for each stitch call.
     */
    ResultData resultData = new ResultData();
    ImageView ivback;
    Button switchCamera;
    Context context;
    public MediaPlayer mMediaPlayer;
    /**
     * The "from" extra. back() picks its result code by whether it equals "paging", and
     * splicingJudge returns 0 straight away when it equals "first".
     */
    private String from = "";
    private String getFrom;
    private String tempImageDir = "";
    /**
     * Path of the raw JPEG that the capture thread writes into the answers type-5 folder. It is
     * then decoded, rotated by its EXIF angle and re-saved under the same name, and the accepting
     * branches delete it afterwards.
     */
    private String cameraPath;
    /**
     * Built when the activity is constructed, so it is bound to that thread's looper, the main
     * one. Messages from capture threads therefore run their UI work and their preview restart on
     * the main thread.
     */
    MainHandler handler = new MainHandler();
    /**
     * Used as a preference key, not as data. The capture thread stores "1" under it when it is
     * empty, and the tilt-failure branch reads it back to choose between rejecting with FAIL1 and
     * accepting on "0".
     */
    private String responsedId;
    private String qId;
    String uid;
    /**
     * The stitch_mode extra. initStitch loads reference features only when it is non-empty, so
     * without it the preview check never starts from onResume.
     */
    private String mStitchMode;
    /**
     * Grid of shots passed in by the caller and extended in place by the capture thread. New shots
     * are inserted just before the list's trailing entry, so that entry stays last and get(size -
     * 2) is the latest shot. The size minus one is the number of stored shots.
     */
    SplicingData splicingData;
    int imageIndex = 0;
    RelativeLayout rl_mycameranew;
    /**
     * Real display size from getRealSize, read only on API 17 and above. Both stay 0 on older
     * devices, which makes setCameraAndDisplay fall back to the surface size for its aspect match.
     */
    private int heigthdm;
    private int widthdm;
    private String TAG = "MyCameraNew";
    /**
     * Minimum stitch ratio from the mRatio extra. In the one-column, two-column and new-column
     * cases, splicingJudge returns 2 when the stitch ratio is below it, and takePhoto then refuses
     * the shot with FAIL2.
     */
    private double mRatio;
    private int mNum;
    private String mylocation = "";
    private String mPhone;
    /**
     * The onePhoto extra. With "1", a SUCCESS message closes the screen after a single shot and
     * returns the result. With "2", initListener shows a splicing hint toast as the screen opens.
     */
    String onePhoto;
    /**
     * With upUploadBoolean true the shutter calls takePhoto whenever no capture is running. With
     * it false the shutter first checks uploadNum and shows the picture-limit toast when that is
     * zero.
     */
    boolean upUploadBoolean;
    /**
     * initData reads the uploadNumMax extra into it and then sets it to 100. Only the shutter's
     * upUploadBoolean-false branch compares it with zero.
     */
    int uploadNum;
    /**
     * JPEG quality string from the picratio extra, parsed with Integer.parseInt when the capture
     * is re-encoded. A missing or non-numeric value throws inside the capture thread's try block,
     * which ends in a DIALOG message.
     */
    private String picRatio = "0";
    private StitchThumbnailView stv_thumb;
    private Button btn_tilt_stitch;
    private Button btn_flash;
    private Button btn_finish;
    private LinearLayout layout_tilt_stitch;
    private LinearLayout layout_flash;
    private LinearLayout layout_camera_model;
    private boolean isRun = false;
    /**
     * Selects the specialPicture/taskId/subTaskId subfolder of SAVE_PICTURES for the final picture
     * instead of SAVE_PICTURES itself. The taskId and subTaskId come from the taskid and subtaskid
     * extras.
     */
    private boolean isSpecial;
    private String image;
    /**
     * initData reads the isnosign extra into it. The capture thread sets it to false right before
     * testing it, so each capture takes the checked save branch.
     */
    boolean isnosign = false;
    /**
     * Tilt limit handed to checkTilt, which returns "3" when the detection value is strictly above
     * it.
     */
    private double threshold = 0.0;
    /**
     * When it is zero, a shot that fails the tilt check is accepted anyway. When it is non-zero,
     * the responsedId preference decides between rejecting with FAIL1 and accepting.
     */
    private double checkOblique = 0.0;
    /**
     * When it equals "1", splicingJudge passes isWrite as true to each StitchPanorama call; any
     * other value passes false.
     */
    private String isOutoutImage;
    private String pictureQuality;
    /**
     * True means a capture is in progress. The capture thread sets it, and MainHandler clears it
     * for each outcome message. The shutter, the black-screen touch and continuousShooting call
     * takePhoto only while it is false.
     */
    private boolean safeToTakePicture = false;
    /**
     * Gate for continuousShooting. While it is false, that method starts nothing.
     */
    private boolean cameraPhotoEnable = true;
    private boolean useContinueShooting = false;
    private CircleImageView cameraPhoto;
    private SurfaceHolder holder;
    SurfaceView surfaceView;

    /**
     * Feeds the live direction check. A frame is dropped unless guidance is on, the reference
     * features are loaded (feature), no earlier frame is still being checked and
     * setCameraAndDisplay has set a non-zero Mat size. Setting mIsChecking here, before the frame
     * is queued, keeps at most one frame in flight; CheckRunnable clears it once its verdict is
     * computed.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mIsOpenStitch || mIsChecking || !feature || matWidth == 0 || matHeight == 0) return;
        mIsChecking = true;
        // A single-channel Mat of matHeight rows by matWidth columns matches the luminance plane
        // at the start of an NV21 preview buffer, so the check works on a grayscale image. The
        // size must equal the preview size applied in setCameraAndDisplay for the rows to line up.
        mYuv = new Mat(matHeight, matWidth, CvType.CV_8UC1);
        mYuv.put(0, 0, data);
        // Turned 90 degrees clockwise to match the portrait preview, which setCameraAndDisplay
        // rotates by 90 with setDisplayOrientation. A frame of 720 rows by 1280 columns comes back
        // as 1280 rows by 720.
        mYuv = rotate(mYuv, 90);
        // The frame is handed over through the mYuv field, not as an argument, so the reused
        // CheckRunnable reads whatever was stored last. mIsChecking stops another frame from
        // overwriting it before the check has read it.
        if (mExeService != null) {
            mExeService.submit(mCheckRunnable);
        }
    }

    /**
     * Callback for OpenCV initialisation. On success it also loads the native-lib library with
     * System.loadLibrary, and any other status is left to the base class. onResume calls it
     * directly with SUCCESS when the bundled OpenCV initialises, and passes it to initAsync
     * otherwise.
     */
    private BaseLoaderCallback _baseLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case BaseLoaderCallback.SUCCESS:
                    Log.i(TAG, "OpenCV loaded successfully");
                    System.loadLibrary("native-lib");
                    break;
                default:
                    super.onManagerConnected(status);
                    break;
            }
        }
    };
    /**
     * Becomes true once getfeaturedata accepts the reference image loaded by initStitch or
     * initImagePath. While it is false onPreviewFrame skips every frame, so no direction arrow
     * appears and the shutter keeps the state that init or setCameraEnable last left it in.
     */
    private boolean feature = false;

    /**
     * Rotates by quarter turns with transpose and flip. For 90 or -270 the transposed Mat is
     * flipped around the y axis, which turns it clockwise. For 270 or -90 it is flipped around the
     * x axis, which turns it counter-clockwise, and ±180 flips both axes. Any other angle returns
     * the empty new Mat, and if OpenCV throws, the input Mat comes back unchanged.
     */
    private Mat rotate(Mat m, double angle) {
        Mat des = new Mat();
        if (angle == 180 || angle == -180) {
            try {
                Core.flip(m, des, -1);
            } catch (Exception e) {
                return m;
            }

        } else if (angle == 90 || angle == -270) {
            try {
                Core.flip(m.t(), des, 1);
            } catch (Exception e) {
                return m;
            }
        } else if (angle == 270 || angle == -90) {
            try {
                Core.flip(m.t(), des, 0);
            } catch (Exception e) {
                return m;
            }
        }
        return des;
    }

    /**
     * Loads the reference features for the preview check. It needs stitch mode set, a saved
     * FilepathBean path that exists on disk, and a direction already chosen by initImagePath (not
     * -1); without any of these, feature keeps its old value. onResume calls it, so the reference
     * is reloaded after each return to the screen.
     */
    private void initStitch() {
        if (!TextUtils.isEmpty(mStitchMode)) {
            String filePath = FilepathBean.getInstance().getFilepath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (direction == -1) {
                return;
            }
            if (!new File(filePath).exists()) {
                return;
            }
            Mat mChackMat = Imgcodecs.imread(filePath);
            feature = LoginActivity.getfeaturedata(mChackMat, direction, 0.4, 0.6);
        }
    }

    /**
     * Auto mode. When the preview check reports code 1 and the gyro guide reports level,
     * CheckRunnable presses the shutter itself. It starts true, but init turns it off for the
     * first shot of a grid.
     */
    private boolean mIsAutoCamera = true;
    /**
     * The preview check's last verdict on whether a shot is allowed. The manual-mode paths read it
     * through getCameraEnable before they re-enable the shutter.
     */
    private boolean mCameraEnable = true;

    /**
     * Applies a preview-check verdict to the shutter and the centre guide. Disabling sets the auto
     * or unavailable icon, disables the button, and resets the centre image unless the tilt hint
     * is showing. Enabling changes nothing visible until the gyro guide reports level. Then manual
     * mode shows the available icon and enables the button, while auto mode only swaps the icon
     * and leaves the enabled state alone.
     */
    public void setCameraEnable(boolean enable) {
        mCameraEnable = enable;
        if (!mCameraEnable) {
            if (getCameraAuto()) {
                cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
            } else {
                cameraPhoto.setImageResource(R.drawable.pic_camera_unavailable);
            }
            cameraPhoto.setEnabled(false);
            if (!parallelViewHelper.isTiltShown()) {
                ivCenter.setBackgroundDrawable(getResources().getDrawable(R.drawable.pic_gyro_center));
            }
        } else {
            // The flag is stored before this check, so getCameraEnable already reports true even
            // when the guide is not level and the icons stay as they were.
            if (!parallelViewHelper.isLevel()) {
                return;
            }
            if (getCameraAuto()) {
                cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
            } else {
                cameraPhoto.setImageResource(R.drawable.pic_camera_available);
                cameraPhoto.setEnabled(true);
            }
            ivCenter.setBackgroundDrawable(getResources().getDrawable(R.drawable.pic_camera_perfect));
        }
    }

    public boolean getCameraEnable() {
        return mCameraEnable;
    }

    public boolean getCameraAuto() {
        return mIsAutoCamera;
    }

    /**
     * Handles the clicks that initData registers on this activity: the finish button, the flash
     * toggle, the combined tilt/stitch toggle, and the auto and manual mode labels.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                back();
                break;
            // The flash choice is only stored in the Flashlamp1 preference and shown on the icon.
            // takePhoto reads the preference and turns on the torch just before each capture.
            case R.id.layout_flash:
                boolean flash = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                        "Flashlamp1", false);
                if (flash) {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Flashlamp1", false);
                    btn_flash.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_flash_close));

                } else {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Flashlamp1", true);
                    btn_flash.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_flash_icon));
                }
                break;
            case R.id.layout_tilt_or_stitch:
                // Before the first shot of a grid this button toggles the tilt check (Tilt1).
                // After that it toggles live stitch guidance, and init sets its label and icon to
                // match.
                if (mIsFirstCamera) {
                    boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt1", true);
                    // Turning the tilt check off needs confirmation in a dialog, while turning it
                    // back on happens at once and restores the blue label and tilt icon.
                    if (oblique) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MySplicingCamera.this);
                        final AlertDialog dialog;
                        View newview = View.inflate(getApplication(),
                                R.layout.custom_check_dialog, null);
                        builder.setView(newview);
                        LinearLayout ll_know = newview.findViewById(R.id.ll_know);
                        ll_know.setVisibility(View.GONE);
                        TextView dialogDetermine = newview
                                .findViewById(R.id.dialog_Determine);
                        TextView dialogCancel = newview
                                .findViewById(R.id.dialog_cancel);
                        TextView tv_message = newview.findViewById(R.id.tv_message);
                        tv_message.setText(getString(R.string.stitch_close_tips));
                        dialog = builder.create();
                        dialog.show();
                        dialogDetermine
                                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        dialogDetermine.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                    // After the dialog closes, the navigation bar is hidden again
                                    // with the flag that init stored. hideNavigation does nothing
                                    // when init found no navigation bar.
                                    hideNavigation();
                                }
                                PreferenceUtils.putBoolean2(AppUtils.getContext(),
                                        "Tilt1", false);
                                ivTilt.setTextColor(getResources().getColor(R.color.white));
                                btn_tilt_stitch.setBackground(ContextCompat.getDrawable(MySplicingCamera.this, R.drawable.pic_tilt_close));
                            }
                        });
                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                    hideNavigation();
                                }
                            }
                        });
                    } else {
                        PreferenceUtils.putBoolean2(AppUtils.getContext(),
                                "Tilt1", true);
                        ivTilt.setTextColor(getResources().getColor(R.color.splicingselect_blue));
                        btn_tilt_stitch.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_tilt_icon));
                    }
                } else {
                    // Closing guidance also forces manual mode, hides the mode selector and the
                    // arrow, and re-enables the shutter when the guide is level. No preview check
                    // will enable it once onPreviewFrame stops running its checks.
                    if (mIsOpenStitch) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MySplicingCamera.this);
                        final AlertDialog dialog;
                        View newview = View.inflate(getApplication(),
                                R.layout.custom_check_dialog, null);
                        builder.setView(newview);
                        LinearLayout ll_know = newview.findViewById(R.id.ll_know);
                        ll_know.setVisibility(View.GONE);
                        TextView dialogDetermine = newview
                                .findViewById(R.id.dialog_Determine);
                        TextView dialogCancel = newview
                                .findViewById(R.id.dialog_cancel);
                        TextView tv_message = newview.findViewById(R.id.tv_message);
                        tv_message.setText(getString(R.string.stitch_close_tips));
                        dialog = builder.create();
                        dialog.show();
                        dialogDetermine
                                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        dialogDetermine.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                    hideNavigation();
                                }
                                mIsOpenStitch = false;
                                btn_tilt_stitch.setBackground(ContextCompat.getDrawable(MySplicingCamera.this,
                                        R.drawable.pic_stitch_close));
                                iv_direction.setVisibility(View.GONE);
                                mCameraEnable = true;
                                if (parallelViewHelper != null && MySplicingCamera.this.getCameraEnable()
                                        && parallelViewHelper.isLevel()) {
                                    cameraPhoto.setImageResource(R.drawable.pic_camera_available);
                                    cameraPhoto.setEnabled(MySplicingCamera.this.getCameraEnable());
                                } else {
                                    cameraPhoto.setImageResource(R.drawable.pic_camera_unavailable);
                                }
                                if (mIsAutoCamera) {
                                    mIsAutoCamera = false;
                                }
                                layout_camera_model.setVisibility(View.GONE);
                                if (parallelViewHelper != null && !parallelViewHelper.isTiltShown()) {
                                    ivCenter.setBackgroundDrawable(getResources().getDrawable(R.drawable.pic_gyro_center));
                                }
                            }
                        });
                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog.isShowing()) {
                                    dialog.cancel();
                                    hideNavigation();
                                }
                            }
                        });
                    } else {
                        // Reopening guidance disables the shutter until the next preview check
                        // allows a shot. It also switches back to auto mode, with its label
                        // colours and icon, and shows the mode selector again.
                        mIsOpenStitch = true;
                        mCameraEnable = false;
                        cameraPhoto.setEnabled(mCameraEnable);
                        btn_tilt_stitch.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_icon));
                        if (!mIsAutoCamera) {
                            tv_camera_auto.setTextColor(ContextCompat.getColor
                                    (MySplicingCamera.this, R.color.text_blue));
                            tv_camera_person.setTextColor(ContextCompat.getColor
                                    (MySplicingCamera.this, R.color.white));
                            cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
                            mIsAutoCamera = true;
                        }
                        if (layout_camera_model.getVisibility() == View.GONE) {
                            layout_camera_model.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // The mode labels work only while guidance is on, and a tap on the mode that is
            // already active does nothing.
            case R.id.tv_camera_auto:
                if (!mIsOpenStitch) {
                    ToastUtils.showShortToastResId(getApplicationContext(),
                            R.string.string_open_stitch_tip);
                    return;
                }
                if (mIsAutoCamera) return;
                ToastUtils.showShortToastResId(getApplicationContext(),
                        R.string.string_camera_by_auto);
                tv_camera_auto.setTextColor(ContextCompat.getColor
                        (MySplicingCamera.this, R.color.text_blue));
                tv_camera_person.setTextColor(ContextCompat.getColor
                        (MySplicingCamera.this, R.color.white));
                cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
                // setEnabled runs before the flag flips, so it receives false here and the button
                // stays disabled in auto mode. Shots then come from CheckRunnable.
                cameraPhoto.setEnabled(mIsAutoCamera);
                mIsAutoCamera = !mIsAutoCamera;
                break;
            case R.id.tv_camera_person:
                if (!mIsOpenStitch) {
                    ToastUtils.showShortToastResId(getApplicationContext(),
                            R.string.string_open_stitch_tip);
                    return;
                }
                if (!mIsAutoCamera) return;
                ToastUtils.showShortToastResId(getApplicationContext(),
                        R.string.string_camera_by_person);
                tv_camera_person.setTextColor(ContextCompat.getColor
                        (MySplicingCamera.this, R.color.text_blue));
                tv_camera_auto.setTextColor(ContextCompat.getColor
                        (MySplicingCamera.this, R.color.white));
                // Manual mode enables the button only when the last preview check allowed a shot
                // and the guide is level. mIsAutoCamera is still true at this point, so setEnabled
                // receives true.
                if (parallelViewHelper != null && MySplicingCamera.this.getCameraEnable()
                        && parallelViewHelper.isLevel()) {
                    cameraPhoto.setImageResource(R.drawable.pic_camera_available);
                    cameraPhoto.setEnabled(mIsAutoCamera);
                } else {
                    cameraPhoto.setImageResource(R.drawable.pic_camera_unavailable);
                }
                mIsAutoCamera = !mIsAutoCamera;
                break;
        }
    }

    /**
     * Restores the shutter icon for the current mode, the auto icon or the available one. It
     * returns early if cameraPhoto is not bound yet.
     */
    public void resetGyroDevice() {
        if (cameraPhoto == null) {
            return;
        }
        if (mIsAutoCamera) {
            cameraPhoto.setImageResource(R.drawable.pic_camera_auto);
        } else {
            cameraPhoto.setImageResource(R.drawable.pic_camera_available);
        }
    }

    /**
     * Shows the arrow drawable for a check code. 220, 210, 200, 120, 110, 100, 20 and 10 each
     * select their own drawable, and 1, 0, -1 or any other value hide the arrow.
     */
    private void showDirectionTips(int direction) {
        switch (direction) {
            case 220:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_right_bottom));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 210:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_left_bottom));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 200:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_bottom));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 120:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_right_top));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 110:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_left_top));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 100:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_top));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 20:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_right));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 10:
                iv_direction.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_stitch_left));
                iv_direction.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_direction.setVisibility(View.GONE);
                break;
            case 0:
                iv_direction.setVisibility(View.GONE);
                break;
            case -1:
                iv_direction.setVisibility(View.GONE);
                break;
            default:
                iv_direction.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fixed pool of one thread created in onCreate, so preview checks run one at a time off the UI
     * thread. onDestroy calls shutdownNow on it, which interrupts a check that is still running.
     */
    private ExecutorService mExeService;
    /**
     * Set in onPreviewFrame and cleared by CheckRunnable after checkimage returns. While it is
     * set, new frames are dropped instead of queued.
     */
    private boolean mIsChecking;
    /**
     * Preview frame size chosen in setCameraAndDisplay. Both stay 0 until then, which keeps
     * onPreviewFrame idle.
     */
    private int matWidth;
    private int matHeight;
    /**
     * Lets the first initImagePath call, which comes from onCreate, skip loading features and
     * leave that to initStitch in onResume. Later calls, after a successful shot, load the new
     * reference at once and re-register the preview callback.
     */
    private boolean mFirstInitPath = true;
    /**
     * The current grayscale frame, written on the preview thread and released and nulled by
     * CheckRunnable on the check thread.
     */
    private Mat mYuv;
    private CheckRunnable mCheckRunnable = new CheckRunnable();
    /**
     * Set by initShowImage when the grid has no column count or no images. It selects the
     * tilt-check role of the toggle, manual start mode in init, the first-shot tracking events and
     * the tilt-check setting in takePhoto. No code here sets it back to false.
     */
    private boolean mIsFirstCamera = false;
    /**
     * Live guidance switch, on by default. After the first shot the tilt/stitch button flips it,
     * and onPreviewFrame and CheckRunnable do nothing while it is off.
     */
    private boolean mIsOpenStitch = true;

    /**
     * Runs on mExeService. It matches the stored grayscale frame against the reference in
     * checkDirection and posts the verdict to the UI thread. Code 1 enables the shutter and, in
     * auto mode with a level guide, clicks it. Every other code shows its arrow or hides it, and
     * disables the shutter.
     */
    private class CheckRunnable implements Runnable {

        @Override
        public void run() {
            if (checkDirection == -1) return;
            final int checkResult = LoginActivity.checkimage(mYuv, checkDirection, 0.4, 0.6);//返回方向
            // The frame is released on the check thread before the UI update is posted, and
            // mIsChecking is cleared so the next preview frame can be queued while the UI step is
            // still pending.
            if (mYuv != null) {
                mYuv.release();
                mYuv = null;
                System.gc();
            }
            mIsChecking = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The UI step is dropped if guidance was switched off while the check ran, so
                    // a late verdict cannot disable the shutter that closing guidance had just
                    // enabled.
                    if (iv_direction == null || !mIsOpenStitch || parallelViewHelper == null) {
                        return;
                    }
                    switch (checkResult) {
                        case 220://右下
                            showDirectionTips(220);
                            setCameraEnable(false);
                            break;
                        case 210://左下
                            showDirectionTips(210);
                            setCameraEnable(false);
                            break;
                        case 200://下
                            showDirectionTips(200);
                            setCameraEnable(false);
                            break;
                        case 120://右上
                            showDirectionTips(120);
                            setCameraEnable(false);
                            break;
                        case 110://左上
                            showDirectionTips(110);
                            setCameraEnable(false);
                            break;
                        case 100://上
                            showDirectionTips(100);
                            setCameraEnable(false);
                            break;
                        case 20:// "右"
                            showDirectionTips(20);
                            setCameraEnable(false);
                            break;
                        case 10:// "左"
                            showDirectionTips(10);
                            setCameraEnable(false);
                            break;
                        case 1://可以
                            showDirectionTips(1);
                            setCameraEnable(true);
                            // Auto capture happens only while the gyro guide reports level. The
                            // click goes through the shutter listener, so RepeatGuard, isBoolean
                            // and safeToTakePicture still apply.
                            if (mIsAutoCamera && parallelViewHelper.isLevel() && null != cameraPhoto) {
                                cameraPhoto.performClick();
                            }
                            break;
                        case 0:
                            showDirectionTips(0);
                            setCameraEnable(false);
                            break;
                        case -1:
                            showDirectionTips(-1);
                            setCameraEnable(false);
                            break;
                        default:
                            showDirectionTips(-2);
                            setCameraEnable(false);
                            break;
                    }
                }
            });
        }
    }

    /**
     * The order of steps matters. The real screen size is read before setCameraAndDisplay can need
     * it, and the executor exists before any preview frame can arrive. initData binds the views
     * and reads extras before initListener and initShowImage use them, and init adjusts the
     * first-shot state that initShowImage detected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        // getRealSize needs API 17. On older devices heigthdm and widthdm stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(outPoint);
            heigthdm = outPoint.y;
            widthdm = outPoint.x;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        decorView = getWindow().getDecorView();
        setContentView(R.layout.activity_incell_camera_splicing);
        // Created before the surface exists, so it is ready by the time the preview callback is
        // registered in surfaceChanged.
        mExeService = Executors.newFixedThreadPool(1);
        initData();
        initListener();
        initShowImage();
        init();
        mBeginTime = System.currentTimeMillis();
    }

    /**
     * Start of the current timing interval. The SUCCESS handler reports the seconds since it for
     * tracking, and resets it in the multi-shot path so each shot is timed separately.
     */
    private long mBeginTime;

    private void initListener() {
        // onePhoto "2" shows the splicing hint toast as soon as the screen opens.
        if ("2".equals(onePhoto)) {
            showBigToast(getString(R.string.dialogbyme1), getString(R.string.splicing));
        }

        ivback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // The shutter listener ignores taps during continuous shooting and taps that RepeatGuard
        // reports as repeats within its 1000 window. It also skips takePhoto while a capture is
        // still in progress (safeToTakePicture).
        cameraPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isBoolean) {
                    isPause = false;
                    if (RepeatGuard.isRepeat(R.id.camera_photo, 1000)) {
                        return;
                    }
                    if (mIsFirstCamera) {
                        EventTracker.track("80001");
                    }
                    if (upUploadBoolean) {
                        if (!safeToTakePicture) {
                            takePhoto();
                        }
                    } else {
                        // Reached only when upUploadBoolean is false. A zero uploadNum shows the
                        // picture-limit toast instead of taking a picture.
                        if (uploadNum == 0) {
                            ToastUtils.showLongToast(getApplicationContext(),
                                    getResources().getString(R.string.picture_limit));
                        } else {
                            if (!safeToTakePicture) {
                                takePhoto();
                            }
                        }
                    }
                }
            }
        });

        // Toggles the isSplicing preference. With it on, takePhoto runs splicingJudge on each shot
        // after the first and refuses shots whose stitch ratio falls short. Turning it off needs
        // confirmation in a dialog, turning it on does not.
        tvSplicing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean issplicing = PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false);

                if (issplicing) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            MySplicingCamera.this);
                    final AlertDialog dialog;
                    View newview = View.inflate(getApplication(),
                            R.layout.custom_check_dialog, null);
                    builder.setView(newview);
                    LinearLayout ll_know = newview.findViewById(R.id.ll_know);
                    ll_know.setVisibility(View.GONE);
                    TextView dialogDetermine = newview
                            .findViewById(R.id.dialog_Determine);
                    TextView dialogCancel = newview
                            .findViewById(R.id.dialog_cancel);
                    dialog = builder.create();
                    dialog.show();

                    dialogDetermine
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    dialogDetermine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            tvSplicing.setTextColor(getResources().getColor(R.color.white));
                            PreferenceUtils.putBoolean2(AppUtils.getContext(),
                                    "isSplicing", false);
                        }
                    });
                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }
                    });
                } else {
                    tvSplicing.setTextColor(getResources().getColor(R.color.splicingselect_blue));
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "isSplicing", true);
                }
            }
        });

        ivTilt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // This button stores its state under "Tilt1", the key that the tilt check in
                // takePhoto and the initial colour in initData read.
                boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt1", true);
                // Same confirm-to-disable pattern as the tilt branch in onClick, but it changes
                // only the label colour, not btn_tilt_stitch, and it does not re-hide the
                // navigation bar after the dialog.
                if (oblique) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            MySplicingCamera.this);
                    final AlertDialog dialog;
                    View newview = View.inflate(getApplication(),
                            R.layout.custom_check_dialog, null);
                    builder.setView(newview);
                    LinearLayout ll_know = newview.findViewById(R.id.ll_know);
                    ll_know.setVisibility(View.GONE);
                    TextView dialogDetermine = newview
                            .findViewById(R.id.dialog_Determine);
                    TextView dialogCancel = newview
                            .findViewById(R.id.dialog_cancel);
                    dialog = builder.create();
                    dialog.show();

                    dialogDetermine
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    dialogDetermine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            PreferenceUtils.putBoolean2(AppUtils.getContext(),
                                    "Tilt1", false);
                            ivTilt.setTextColor(getResources().getColor(R.color.white));

                        }
                    });
                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }
                    });
                } else {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Tilt1", true);
                    ivTilt.setTextColor(getResources().getColor(R.color.splicingselect_blue));
                }

            }
        });

        ivVague.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // For Vague1, true means the blur check is off and is shown in white, and false
                // means on, shown in blue. Switching it off asks for confirmation, while switching
                // it back on is immediate.
                boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Vague1", false);
                if (oblique) {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Vague1", false);
                    ivVague.setTextColor(getResources().getColor(R.color.splicingselect_blue));

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            MySplicingCamera.this);
                    final AlertDialog dialog;
                    View newview = View.inflate(getApplication(),
                            R.layout.custom_check_dialog, null);
                    builder.setView(newview);
                    LinearLayout ll_know = newview.findViewById(R.id.ll_know);
                    ll_know.setVisibility(View.GONE);
                    TextView dialogDetermine = newview
                            .findViewById(R.id.dialog_Determine);
                    TextView dialogCancel = newview
                            .findViewById(R.id.dialog_cancel);
                    dialog = builder.create();
                    dialog.show();

                    dialogDetermine
                            .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    dialogDetermine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                            PreferenceUtils.putBoolean2(AppUtils.getContext(),
                                    "Vague1", true);
                            ivVague.setTextColor(getResources().getColor(R.color.white));
                        }
                    });
                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }
                    });
                }
            }
        });
        // Same Flashlamp1 toggle as the layout_flash case in onClick, shown as a text colour
        // instead of an icon. Each updates only its own view, so the other one refreshes only when
        // initData runs again.
        sb_SwitchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Flashlamp1", false);
                if (oblique) {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Flashlamp1", false);
                    sb_SwitchButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    PreferenceUtils.putBoolean2(AppUtils.getContext(),
                            "Flashlamp1", true);
                    sb_SwitchButton.setTextColor(getResources().getColor(R.color.splicingselect_blue));
                }
            }
        });
    }

    /**
     * Binds views, reads the launch parameters from the intent extras, and restores the toggle
     * colours from preferences. getIntent().getExtras() is dereferenced without a check, so the
     * activity must be started with extras, including the splicingData Serializable that
     * initShowImage reads straight away.
     */
    private void initData() {
        stv_thumb = (StitchThumbnailView) findViewById(R.id.stv_thumb);
        tv_tilt_stitch = (TextView) findViewById(R.id.tv_tilt_or_stitch);
        tv_camera_auto = (TextView) findViewById(R.id.tv_camera_auto);
        tv_camera_person = (TextView) findViewById(R.id.tv_camera_person);
        layout_camera_model = (LinearLayout)findViewById(R.id.layout_camera_model);
        btn_tilt_stitch = (Button) findViewById(R.id.btn_tilt_or_stitch);
        btn_flash = (Button) findViewById(R.id.btn_flash);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        iv_direction = (ImageView) findViewById(R.id.iv_direction);
        layout_tilt_stitch = (LinearLayout) findViewById(R.id.layout_tilt_or_stitch);
        layout_flash = (LinearLayout) findViewById(R.id.layout_flash);
        layout_tilt_stitch.setOnClickListener(this);
        layout_flash.setOnClickListener(this);
        tv_camera_auto.setOnClickListener(this);
        tv_camera_person.setOnClickListener(this);
        tv_camera_auto.setTextColor(ContextCompat.getColor
                (MySplicingCamera.this, R.color.text_blue));
        btn_finish.setOnClickListener(this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        mDisplay = this.getWindowManager().getDefaultDisplay();
        rl_mycameranew = (RelativeLayout) findViewById(R.id.rl_mycameranew);
        ivback = (ImageView) findViewById(R.id.iv_back);
        cameraPhoto = (CircleImageView) findViewById(R.id.camera_photo);
        camera_menu = (LinearLayout) findViewById(R.id.ll_tab);
        sb_SwitchButton = (TextView) findViewById(R.id.iv_Flashlamp);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivVague = (TextView) findViewById(R.id.iv_vague);
        // Clears the three overlay strips; initShowImage then shows only the one it needs.
        // MainHandler clears them the same way before rebuilding the overlays after a shot.
        Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivTop);
        Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivLeft);
        Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivRight);
        ivTilt = (TextView) findViewById(R.id.iv_tilt);
        qId = getIntent().getExtras().getString("qid");
        uid = PreferenceUtils.getString(AppUtils.getContext(), "uid", "null");
        mylocation = getIntent().getExtras().getString("mylocation");
        picRatio = getIntent().getExtras().getString("picratio");
        from = getIntent().getExtras().getString("from");
        image = getIntent().getExtras().getString("image");
        uploadNum = getIntent().getExtras().getInt("uploadNumMax");
        uploadNum = 100;
        upUploadBoolean = getIntent().getExtras().getBoolean("upUploadBoolean");
        isnosign = getIntent().getExtras().getBoolean("isnosign", false);
        threshold = getIntent().getExtras().getDouble("threshold");
        checkOblique = getIntent().getExtras().getDouble("checkOblique");
        isSpecial = getIntent().getExtras().getBoolean("isspecial");
        checkStich = getIntent().getExtras().getString("checkStich");
        isOutoutImage = getIntent().getExtras().getString("isOutoutImage");
        mNum = getIntent().getExtras().getInt("mNum");
        onePhoto = getIntent().getExtras().getString("onePhoto");
        mRatio = getIntent().getExtras().getDouble("mRatio");
        getFrom = getIntent().getExtras().getString("from");
        splicingData = (SplicingData) getIntent().getSerializableExtra(
                "splicingData");
        mStitchMode = getIntent().getStringExtra("stitch_mode");
        Gson gson = new Gson();
        // Stitch input folder (answers type 4), created if missing. imageShowRight, imageShowLeft,
        // imageShowTop and splicingJudge read files here by bare file name, and accepted shots are
        // copied here under the same name.
        String stitchDir = AnswerConstant.getAnswerConstant().getAnswersType(4);
        File f = new File(stitchDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        responsedId = getIntent().getExtras().getString("responsedId");
        taskId = getIntent().getExtras().getString("taskid");
        subTaskId = getIntent().getExtras().getString("subtaskid");
        checkFuzzy = getIntent().getExtras().getString("checkFuzzy");
        obliqueValve = getIntent().getExtras().getString("obliqueValve");
        pictureQuality = getIntent().getExtras().getString("pictureQuality");
        cameraPhoto.setVisibility(View.VISIBLE);
        sb_SwitchButton.setVisibility(View.VISIBLE);
        // Resets the "black" preference. While it is true, a touch on the preview takes a picture
        // instead of focusing, and the FAIL, FAIL1 and FAIL2 toasts are suppressed. lightUpScreen
        // clears it as well.
        PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", false);
        // The surface callbacks open and configure the camera, so nothing in this method touches
        // camera directly.
        holder = surfaceView.getHolder();
        holder.setKeepScreenOn(true);
        holder.addCallback(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The orientation listener is created here but enabled only after the camera opens in
        // surfaceCreated; onDestroy disables it.
        iOriListener = new OrientationListener(this);
        frameLayout = (RelativeLayout) findViewById(R.id.frame_layout);
        view_focus = findViewById(R.id.view_focus);
        ivCenter = (ImageView) findViewById(R.id.center);
        tvSplicing = (TextView) findViewById(R.id.iv_splicing);
        WindowManager wm = (WindowManager) MySplicingCamera.this.getApplication()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int measuredHeight = dm.heightPixels;
        // The gyro guide receives the centre image, the shutter and half the screen height in
        // pixels. Its isLevel and isTiltShown answers gate the shutter and the centre image in
        // setCameraEnable, CheckRunnable and onClick.
        parallelViewHelper = new GyroGuide(this, ivCenter, cameraPhoto, (int) (0.5 * measuredHeight));
        // Touches on the preview frame go to onTouchListener, which either focuses or, in black
        // mode, takes a picture.
        frameLayout.setOnTouchListener(onTouchListener);
        resultData.setM_Num(mNum);
        resultData.setM_Ratio(mRatio);
        // Restores the flash, blur, tilt and splicing colours from the same preference keys the
        // toggles write, each with the same default the toggles use.
        boolean flash = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                "Flashlamp1", false);
        if (flash) {
            sb_SwitchButton.setTextColor(getResources().getColor(R.color.splicingselect_blue));
            btn_flash.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_flash_icon));
        } else {
            sb_SwitchButton.setTextColor(getResources().getColor(R.color.white));
            btn_flash.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_flash_close));
        }
        boolean Vague = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Vague1", false);
        if (Vague) {
            ivVague.setTextColor(getResources().getColor(R.color.white));
        } else {
            ivVague.setTextColor(getResources().getColor(R.color.splicingselect_blue));
        }
        boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt1", true);
        if (oblique) {
            ivTilt.setTextColor(getResources().getColor(R.color.splicingselect_blue));
        } else {
            ivTilt.setTextColor(getResources().getColor(R.color.white));
        }
        boolean issplicing = PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false);
        if (issplicing) {
            tvSplicing.setTextColor(getResources().getColor(R.color.splicingselect_blue));
        } else {
            tvSplicing.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Rebuilds the overlay strip and thumbnail grid for the next shot and, through initImagePath,
     * chooses the reference image and direction. With k = size - 1 stored shots: one column shows
     * the previous shot on top, and two columns show it on the left (orientation "1") or on the
     * right. Wider grids use c = allcolumn - 1, where k % c == 0 starts a new column and any other
     * value stacks below the previous shot.
     */
    private void initShowImage() {
        ivRight.setVisibility(View.GONE);
        ivTop.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        // No column count or no images means the next shot is the first. The thumbnail shows a
        // single row and mIsFirstCamera turns on, and initImagePath is not called, so direction
        // and checkDirection stay as they were.
        if (splicingData.getAllcolumn() == 0
                || splicingData.getImages().size() == 0) {
            stv_thumb.setDataShow(splicingData.getImages().size(), 1, true);
            mIsFirstCamera = true;
        } else {
            boolean isLeftToRight = true;
            int maxRow = 0;
            if (splicingData.getAllcolumn() == 1) {
                // get(size - 2) is the latest stored shot, since new shots are inserted before the
                // list's trailing entry.
                imageShowTop(splicingData.getImages()
                        .get(splicingData.getImages().size() - 2).getImage());
                ivTop.setVisibility(View.VISIBLE);
                stv_thumb.setDataShow(splicingData.getImages().size(),
                        splicingData.getImages().size(), true);
                initImagePath(splicingData.getImages()
                        .get(splicingData.getImages().size() - 2).getImage(), 1);
            } else if (splicingData.getAllcolumn() == 2) {
                // With two columns the shots run along one row, so the thumbnail gets one row and
                // the previous shot's edge strip goes left or right according to the orientation
                // value.
                if ("1".equals(splicingData.getOrientation())) {

                    ivLeft.setVisibility(View.VISIBLE);
                    stv_thumb.setDataShow(splicingData.getImages().size(), 1, true);
                    imageShowLeft(splicingData.getImages()
                            .get(splicingData.getImages().size() - 2).getImage());
                    initImagePath(splicingData.getImages()
                            .get(splicingData.getImages().size() - 2).getImage(), 2);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                    stv_thumb.setDataShow(splicingData.getImages().size(), 1, false);
                    imageShowRight(splicingData.getImages()
                            .get(splicingData.getImages().size() - 2).getImage());
                    initImagePath(splicingData.getImages()
                            .get(splicingData.getImages().size() - 2).getImage(), 3);
                }
            } else {
                if ("1".equals(splicingData.getOrientation())) {
                    // Worked example with allcolumn 4, so c = 3. With 3 shots (size 4), 3 % 3 ==
                    // 0, so the next shot opens column 2 and is matched against the row-1 shot of
                    // column 1, shown as the left or right strip. With 4 shots (size 5), 4 % 3 ==
                    // 1, so it is matched against the previous shot shown on top.
                    if ((splicingData.getImages().size() - 1)
                            % (splicingData.getAllcolumn() - 1) == 0) {
                        for (int i = 0; i < splicingData.getImages().size(); i++) {
                            if (splicingData.getImages().get(i).getRow() == 1
                                    && splicingData.getImages().get(i).getColumn() == (splicingData
                                    .getImages().size() - 1)
                                    / (splicingData.getAllcolumn() - 1)) {
                                imageShowLeft(splicingData.getImages().get(i).getImage());
                                initImagePath(splicingData.getImages().get(i).getImage(), 2);
                                ivLeft.setVisibility(View.VISIBLE);
                            }
                            // maxRow ends as the highest row number in the list and becomes the
                            // thumbnail's row count.
                            if (maxRow < splicingData.getImages().get(i).getRow()) {
                                maxRow = splicingData.getImages().get(i).getRow();
                            }
                        }
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                        imageShowTop(splicingData.getImages()
                                .get(splicingData.getImages().size() - 2).getImage());
                        initImagePath(splicingData.getImages()
                                .get(splicingData.getImages().size() - 2).getImage(), 1);
                        for (int i = 0; i < splicingData.getImages().size(); i++) {
                            if (splicingData.getImages().get(i).getColumn() == (splicingData
                                    .getImages().size() - 1)
                                    / (splicingData.getAllcolumn() - 1)) {
                                int nowRow = splicingData.getImages().get(i).getRow();
                                int nowRow2 = (splicingData.getImages().size() - 1)
                                        % (splicingData.getAllcolumn() - 1);
                            }
                            if (maxRow < splicingData.getImages().get(i).getRow()) {
                                maxRow = splicingData.getImages().get(i).getRow();
                            }
                        }
                    }
                } else {
                    // In the non-"1" orientation isLeftToRight becomes false, so the thumbnail is
                    // drawn right to left and the previous column's strip is shown on the right.
                    isLeftToRight = !isLeftToRight;
                    if ((splicingData.getImages().size() - 1)
                            % (splicingData.getAllcolumn() - 1) == 0) {
                        for (int i = 0; i < splicingData.getImages().size(); i++) {
                            if (splicingData.getImages().get(i).getRow() == 1
                                    && splicingData.getImages().get(i).getColumn() == (splicingData
                                    .getImages().size() - 1)
                                    / (splicingData.getAllcolumn() - 1)) {

                                imageShowRight(splicingData.getImages().get(i).getImage());
                                initImagePath(splicingData.getImages().get(i).getImage(), 3);
                                ivRight.setVisibility(View.VISIBLE);
                            }
                            if (maxRow < splicingData.getImages().get(i).getRow()) {
                                maxRow = splicingData.getImages().get(i).getRow();
                            }
                        }
                    } else {
                        ivTop.setVisibility(View.VISIBLE);
                        imageShowTop(splicingData.getImages()
                                .get(splicingData.getImages().size() - 2).getImage());
                        initImagePath(splicingData.getImages()
                                .get(splicingData.getImages().size() - 2).getImage(), 1);
                        for (int i = 0; i < splicingData.getImages().size(); i++) {
                            if (splicingData.getImages().get(i).getColumn() == (splicingData
                                    .getImages().size() - 1)
                                    / (splicingData.getAllcolumn() - 1)) {
                                int nowRow = splicingData.getImages().get(i).getRow();
                                int nowRow2 = (splicingData.getImages().size() - 1)
                                        % (splicingData.getAllcolumn() - 1);
                            }
                            if (maxRow < splicingData.getImages().get(i).getRow()) {
                                maxRow = splicingData.getImages().get(i).getRow();
                            }
                        }
                    }
                }
                // One thumbnail update covers both orientations of the wide-grid case, using the
                // maxRow found in the loops above.
                stv_thumb.setDataShow(splicingData.getImages().size(), maxRow, isLeftToRight);
            }
        }
        // Cleared at the end because the SUCCESS handler calls this method, so a stored shot also
        // frees the shutter for the next capture.
        safeToTakePicture = false;
    }

    /**
     * Reference side for getfeaturedata. It is -1 until initImagePath chooses one, and initStitch
     * does nothing while it is -1.
     */
    private int direction = -1;
    private String checkStich;
    /**
     * checkFuzzy and obliqueValve start as extras, but takePhoto rewrites both on every capture.
     * An obliqueValve of "1" is what makes checkTilt run.
     */
    private String checkFuzzy;
    private String obliqueValve;
    /**
     * Points FilepathBean at imageName in the folder of the last saved path. It then sets
     * direction (for getfeaturedata) and checkDirection (for checkimage) by overlay side: 3
     * (right) gives 0 and 1, 2 (left) gives 1 and 0, and 1 (top) gives 3 and 2. Any other value
     * keeps the previous pair.
     */
    private void initImagePath(String imageName, int i) {
        String path = FilepathBean.getInstance().getFilepath();
        // With no saved path nothing changes, so on a fresh screen direction stays -1 and no
        // preview check runs.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The folder part keeps its trailing slash: for "/x/a.jpg" and "b.jpg", dirs is "/x/" and
        // the new path is "/x/b.jpg". A path without any slash gives an empty folder, and the new
        // path is then just the bare name.
        String dirs = path.substring(0, path.lastIndexOf("/") + 1);
        String newPath = dirs + imageName;
        FilepathBean.getInstance().setFilepath(newPath);

        switch (i) {
            case 3://右
                direction = 0;
                checkDirection = 1;
                break;
            case 2://左
                direction = 1;
                checkDirection = 0;
                break;
            case 1://上
                direction = 3;
                checkDirection = 2;
                break;
        }
        // After the first call the new reference is loaded immediately and the preview callback
        // re-armed, so later shots get a fresh reference without waiting for initStitch in
        // onResume. A missing file leaves feature as it was.
        if (!mFirstInitPath) {
            String filePath = FilepathBean.getInstance().getFilepath();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (!new File(filePath).exists()) {
                return;
            }
            Mat mChackMat = Imgcodecs.imread(filePath);
            feature = LoginActivity.getfeaturedata(mChackMat, direction, 0.4, 0.6);
            resetPreviewCallback();
        } else {
            mFirstInitPath = false;
        }

    }

    /**
     * Decodes the stored shot with decodeSampledBitmap and a 640×360 target, and shows its
     * leftmost 30 percent in the right overlay. For a 640-pixel-wide bitmap the strip is 192
     * pixels wide, starting at x 0. Any failure is printed and leaves the overlay unchanged.
     */
    private void imageShowRight(String imageName) {
        try {
            Bitmap bitmap = MediaUtils.decodeSampledBitmap(AnswerConstant.
                    getAnswerConstant().getAnswersType(4) + imageName, 640, 360);

            int width1 = bitmap.getWidth();
            int h1 = bitmap.getHeight();
            try {
                Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, (int) (width1 * 0.3),
                        h1, null,
                        false);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                b2.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] b = os.toByteArray();
                Glide.with(MySplicingCamera.this).load(b).into(ivRight);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Same decode as imageShowRight, but it keeps the rightmost 30 percent, starting at x = 0.7 ×
     * width, for the left overlay. For a 640-pixel-wide bitmap that is x 448, width 192. The strip
     * is PNG-encoded so Glide can load it from bytes.
     */
    private void imageShowLeft(String imageName) {
        try {
            Bitmap bitmap = MediaUtils.decodeSampledBitmap(AnswerConstant.
                    getAnswerConstant().getAnswersType(4) + imageName, 640, 360);

            int width1 = bitmap.getWidth();
            int h1 = bitmap.getHeight();
            try {
                Bitmap b2 = Bitmap.createBitmap(bitmap, (int) (width1 * 0.7), 0,
                        (int) (width1 * 0.3), h1, null, false);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                b2.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] b = os.toByteArray();
                Glide.with(MySplicingCamera.this).load(b).into(ivLeft);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Shows a bottom band of the previous shot in the top overlay. The band starts at y = (1 -
     * marginBottom) × height and is marginBottom × height tall, with marginBottom taken from an 80
     * dp conversion divided by the screen density. Failures, including a crop rectangle outside
     * the bitmap, are printed and leave the overlay unchanged.
     */
    private void imageShowTop(String imageName) {
        try {
            Bitmap bitmap = MediaUtils.decodeSampledBitmap(AnswerConstant.
                    getAnswerConstant().getAnswersType(4) + imageName, 640, 360);

            int width1 = bitmap.getWidth();
            int h1 = bitmap.getHeight();
            float dp = 80;
            float marginBottom = DensityUtils.dpToPx(dp, this) / DensityUtils.getDensity(this);

            try {

                Bitmap b2 = Bitmap.createBitmap(bitmap, 0, (int) ((1 - marginBottom) * h1), width1, (int) (h1 * marginBottom),
                        null,
                        false);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                b2.compress(Bitmap.CompressFormat.PNG, 100, os);
                byte[] b = os.toByteArray();
                Glide.with(MySplicingCamera.this).load(b).into(ivTop);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private Uri getSystemDefultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Starts from the framework's config_showNavigationBar resource. It then lets the
     * qemu.hw.mainkeys system property, read by reflection on the hidden SystemProperties class,
     * override it: "1" means no bar and "0" means a bar. Reflection failures are swallowed and
     * keep the resource value.
     */
    public boolean checkDeviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        Resources rs = getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    private String taskId = "";
    private String subTaskId = "";

    /**
     * First-shot setup starts in manual mode, hides the mode selector and turns the toggle into
     * the tilt-check button with its stored state. Later shots instead start with the shutter
     * disabled until the preview check allows a shot. mPhone, from the phone preference, feeds the
     * tracking events.
     */
    private void init() {
        mPhone = PreferenceUtils.getString(this, "phone", null);
        if (mIsFirstCamera) {
            mIsAutoCamera = false;
            layout_camera_model.setVisibility(View.GONE);
            tv_tilt_stitch.setText(R.string.string_tilt_check);
            boolean oblique = PreferenceUtils.getBoolean2(this, "Tilt1", true);
            if (oblique) {
                btn_tilt_stitch.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_tilt_icon));
            } else {
                btn_tilt_stitch.setBackground(ContextCompat.getDrawable(this, R.drawable.pic_tilt_close));
            }
        } else {
            mCameraEnable = false;
            cameraPhoto.setEnabled(false);
        }
        // On API 19 and above with a navigation bar, the hide flag is stored for hideNavigation
        // and applied at once; dialogs and onResume apply it again later.
        final int Build_Version = android.os.Build.VERSION.SDK_INT;
        if (Build_Version >= 19) {
            if (checkDeviceHasNavigationBar()) {
                mHideNavigationFlag = 0x1706;
                hideNavigation();
            }
        }
    }

    /**
     * Stays 0 until init finds a navigation bar, and hideNavigation does nothing while it is 0.
     */
    private int mHideNavigationFlag;
    private View decorView;

    private void hideNavigation() {
        if (decorView == null || mHideNavigationFlag == 0) return;
        decorView.setSystemUiVisibility(mHideNavigationFlag);
    }

    /**
     * Chooses sizes in tiers. First it tries a preview size from selectPreviewSize, used for both
     * picture and preview. Otherwise it picks the picture by aspect (screen size, or surface size
     * when the screen size is unknown), then by getPictureSize, and the preview by the surface's
     * long-to-short ratio. It also sets the display rotation, JPEG quality 100 and continuous
     * focus if supported, and records matWidth and matHeight.
     */
    public void setCameraAndDisplay(int surfaceWidth, int surfaceHeight) {
        //设置相机的参数、拍照图片大小，预览图片大小以及图片质量
        Camera.Parameters myparam = camera.getParameters();

        //设置预览图片大小并获取预览最佳大小
        List<Camera.Size> listpicture = myparam.getSupportedPictureSizes();
        List<Camera.Size> listpreview = myparam.getSupportedPreviewSizes();

        Camera.Size previewSize = CameraUtils.selectPreviewSize(listpreview, listpicture, widthdm, heigthdm);
        Camera.Size pictureSize = null;
        Camera.Size setsize = null;
        if (previewSize != null) {
            myparam.setPictureSize(previewSize.width,previewSize.height);
            myparam.setPreviewSize(previewSize.width,previewSize.height);
            setsize = null;
        } else {
            // widthdm and heigthdm are 0 below API 17, so the surface size is used for the aspect
            // match there.
            if (widthdm != 0 && heigthdm != 0) {
                pictureSize = CameraUtils.selectByAspect(listpicture, widthdm, heigthdm);
            } else {
                pictureSize = CameraUtils.selectByAspect(listpicture, surfaceWidth, surfaceHeight);
            }
            if (pictureSize != null) {
                myparam.setPictureSize(pictureSize.width, pictureSize.height);
            } else {
                // When no aspect match exists, it takes the size whose width equals the screen
                // width, or else the middle entry of the supported list.
                int size = getPictureSize(listpicture);
                myparam.setPictureSize(listpicture.get(size).width, listpicture.get(size).height);
                pictureSize = myparam.getPictureSize();
            }

            // The ratio is always long side over short side, so a 1080 by 1920 portrait surface
            // asks for about 1.78, the same as a landscape 1920 by 1080 one.
            if (surfaceWidth > surfaceHeight) {
                setsize = CameraUtils.selectByAspectRatio(listpreview, (float) surfaceWidth / surfaceHeight);
                if (setsize != null) {
                    myparam.setPreviewSize(setsize.width, setsize.height);
                }
            } else {
                setsize = CameraUtils.selectByAspectRatio(listpreview, (float) surfaceHeight / surfaceWidth);
                if (setsize != null) {
                    myparam.setPreviewSize(setsize.width, setsize.height);
                }
            }
        }

        //根据当前屏幕方向调节预览图片方向
        int i = getResources().getConfiguration().orientation;
        if (i != Configuration.ORIENTATION_LANDSCAPE) {//竖屏
            myparam.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
        } else { //横屏
            myparam.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }

        //设置图片质量
        myparam.setJpegQuality(100);

        // Continuous-picture focus is used only when the device lists it; otherwise the device's
        // current focus mode stays.
        if (myparam.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            myparam.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Cancels any auto-focus still running from a touch, before the new parameters are
        // applied.
        camera.cancelAutoFocus();

        // The Mat size follows whichever preview size was chosen. If neither selectPreviewSize nor
        // the ratio match found one, the picture size also becomes the preview size, so frames and
        // Mat still agree.
        if (previewSize != null) {
            matWidth = previewSize.width;
            matHeight = previewSize.height;
        } else if (setsize != null) {
            matWidth = setsize.width;
            matHeight = setsize.height;
        } else  if (pictureSize != null) {
            myparam.setPreviewSize(pictureSize.width, pictureSize.height);
            matWidth = pictureSize.width;
            matHeight = pictureSize.height;
        }

        // If the device rejects the parameters, it retries with the widest picture size and the
        // widest preview size, taking the first one on ties, and updates the Mat size to match. A
        // second rejection only shows the camera-parameters toast.
        try {
            camera.setParameters(myparam);
        } catch (Exception e) {
            //选择最大图片分辨率
            try {
                Camera.Size max = listpicture.get(0);
                for (int i1 = 0; i1 < listpicture.size(); i1++) {
                    if (listpicture.get(i1).width > max.width) {
                        max = listpicture.get(i1);
                    }
                }
                myparam.setPictureSize(max.width, max.height);
                //选择最大预览分辨率
                Camera.Size max1 = listpreview.get(0);
                for (int i1 = 0; i1 < listpreview.size(); i1++) {
                    if (listpreview.get(i1).width > max1.width) {
                        max1 = listpreview.get(i1);
                    }
                }
                myparam.setPreviewSize(max1.width, max1.height);
                matWidth = max1.width;
                matHeight = max1.height;
                camera.setParameters(myparam);
            } catch (Exception e1) {
                ToastUtils.showLongToastResId(this, R.string.string_camera_params_error);
            }
        }

    }
    /**
     * Returns the index of the first picture size whose width equals the screen width in pixels,
     * or the middle index, size / 2, when none matches. With five sizes and no match it returns 2.
     */
    private int getPictureSize(List<Camera.Size> listpicture) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int position = -1;
        for (int i = 0; i < listpicture.size(); i++) {
            if (Math.abs(w - listpicture.get(i).width) == 0) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            position = listpicture.size() / 2;
        }
        return position;
    }

    /**
     * Re-registers this activity for preview frames. surfaceChanged, initImagePath and the FAIL,
     * FAIL2 and DIALOG handlers call it. It does nothing while no camera is open.
     */
    private void resetPreviewCallback() {
        if (camera != null) {
            camera.setPreviewCallback(this);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Starts a capture. With flash on, the torch is lit first, and then takePicture runs with
        // only a JPEG callback, whose work moves to a new thread. That thread marks the capture as
        // running, saves the raw bytes, re-encodes them upright at picRatio quality, runs the tilt
        // and stitch checks, and ends each path with a handler message. If starting the capture
        // throws, the torch is turned off and DIALOG is posted.
        try {
            //判断是否打开闪光灯
            boolean light =  PreferenceUtils.getBoolean2(AppUtils.getContext(), "Flashlamp1", false);
            // The torch is lit before the capture, so it lights the shot.
            if (light) {
                OpenLightOn();
            }
            // The shutter and raw callbacks are null, so only the JPEG bytes arrive. The preview
            // stops for the capture, and MainHandler restarts it after whichever message the
            // capture thread posts.
            camera.takePicture(null, null, new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(final byte[] data, final Camera camera) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the capture as in progress on the capture thread. The
                            // MainHandler branch for the posted message clears it again.
                            safeToTakePicture = true;
                            FileOutputStream fos = null;
                            Bitmap bitmap;
                            isnosign = false;
                            if (!isnosign) {
                                // The raw JPEG goes into the answers type-5 folder under a
                                // time-based name. The same name is reused for the final picture
                                // and for the stitch-folder copy, which is how the overlay methods
                                // and splicingJudge later find the file by name.
                                String fileName = MediaUtils
                                        .imageFileName(System.currentTimeMillis());
                                File newfile = new File(
                                        AnswerConstant.getAnswerConstant().getAnswersType(5));
                                if (!newfile.exists()) {
                                    newfile.mkdirs();
                                }
                                File newfile1 = new File(
                                        AnswerConstant.getAnswerConstant().getAnswersType(5), fileName);
                                int degree = -1;
                                try {
                                    cameraPath = newfile1.getPath();
                                    fos = new FileOutputStream(cameraPath);
                                    fos.write(data);
                                    fos.close();
                                    File file = null;
                                    // The final picture goes to SAVE_PICTURES, or to its
                                    // specialPicture/taskId/subTaskId subfolder for special tasks,
                                    // under the raw file's name.
                                    if (isSpecial) {
                                        file = new File(Constants.SAVE_PICTURES + "specialPicture"
                                                + File.separator + taskId
                                                + File.separator + subTaskId
                                                + File.separator, fileName);
                                    } else {
                                        file = new File(Constants.SAVE_PICTURES, fileName);
                                    }
                                    // FilepathBean now points at the final picture. initImagePath
                                    // later takes its folder, and the SUCCESS handler takes its
                                    // base name for tracking.
                                    String finalPicStr = file.getAbsolutePath();
                                    FilepathBean.getInstance().setFilepath(finalPicStr);
                                    // The responsedId preference is set to "1" only when it is
                                    // still empty. The tilt-failure branch reads it to decide
                                    // between FAIL1 and accepting a "0" value.
                                    String mString = PreferenceUtils.getString(AppUtils.getContext(), responsedId, "");
                                    if (StringUtils.isEmpty(mString)) {
                                        PreferenceUtils.putString2(AppUtils.getContext(), responsedId, "1");
                                    }
                                    // Decoded with a 1280×720 target and rotated by the EXIF angle
                                    // of the raw file, so the final picture is stored upright. An
                                    // angle of 0 skips the rotation.
                                    bitmap = MediaUtils.decodeSampledBitmap(cameraPath,
                                            1280, 720);
                                    degree = MediaUtils.readExifRotation(cameraPath);//照片拍摄角度
                                    if (degree != 0) {
                                        bitmap = MediaUtils.rotateBitmap(degree, bitmap);
                                    }
                                    fos = new FileOutputStream(finalPicStr);
                                    bitmap.compress(
                                            Bitmap.CompressFormat.JPEG,
                                            Integer.parseInt(picRatio), fos);

                                    boolean oblique = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt1", true);
                                    if (!oblique) {//用户选择不进行倾斜检测 则默认设置检测倾斜正常。

                                        obliqueValve = "0";
                                    } else {
                                        obliqueValve = getIntent().getExtras().getString(
                                                "obliqueValve");
                                    }
                                    boolean Vague = PreferenceUtils.getBoolean2(AppUtils.getContext(), "Vague1", false);
                                    if (Vague) {//用户选择不进行模糊度检测 则默认设置模糊度检测正常。

                                        checkFuzzy = "0";
                                    } else {
                                        checkFuzzy = getIntent().getExtras().getString("checkFuzzy");
                                    }
                                    // result starts as "1", meaning pass. checkTilt can change it
                                    // to "3" when the measured tilt exceeds threshold.
                                    String result = "1";
                                    Mat mat = new Mat();
                                    // These assignments decide the values actually used.
                                    // obliqueValve is "1" only for a first shot with Tilt1 on, so
                                    // checkTilt runs only in that case and later shots skip the
                                    // tilt check.
                                    if (mIsFirstCamera) {
                                        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt1", true)) {
                                            checkFuzzy = "2";//模糊
                                            obliqueValve = "1";//倾斜
                                        } else {
                                            checkFuzzy = "2";//模糊
                                            obliqueValve = "2";
                                        }
                                    } else {
                                        checkFuzzy = "2";//模糊
                                        obliqueValve = "2";
                                    }
                                    // The final picture is read back from disk with imread, so the
                                    // tilt check sees exactly the re-encoded, upright JPEG.
                                    if ("1".equals(obliqueValve)) {
                                        mat = Imgcodecs.imread(finalPicStr);
                                        result = checkTilt(mat, threshold);
                                    }
                                    // For an accepted shot, the final JPEG is copied by file name
                                    // into the stitch directory that imageShow* and splicingJudge
                                    // read from. The temporary raw file is then deleted, the path
                                    // is added to listPath for the result intent, and a grid entry
                                    // is inserted before SUCCESS is posted. With isSplicing on, a
                                    // later shot is first stitched with its neighbours
                                    // (splicingJudge) and refused with FAIL2 below mRatio.
                                    if ("1".equals(result)) {
                                        mat.release();
                                        // A list holding a single entry has no stored shots yet,
                                        // so this shot is stored without any stitch check.
                                        if (splicingData.getImages().size() == 1) {
                                            String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                            FileUtils.copyFile(finalPicStr, srcImgPath);
                                            MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            fos.flush();
                                            fos.close();
                                            FileUtils.deleteFile(newfile1.getAbsolutePath());
                                            Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                            ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
													Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                            if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                getImageView(srcImgPath, 1);
                                            } else {
                                                getImageView(srcImgPath, 0);
                                            }
                                            ImagesBean imagesBean = new ImagesBean();
                                            imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                            imagesBean.setStatus(0);
                                            // Grid slot for the new entry, where k = size - 1
                                            // shots are already stored. With no columns the slot
                                            // is row 1, column 1, and with one column it is row k.
                                            // Otherwise c = allcolumn - 1, row = k % c + 1 and
                                            // column = k / c + 1, so allcolumn 4 with k 4 gives
                                            // row 2, column 2.
                                            if (splicingData.getAllcolumn() == 0) {
                                                imagesBean.setStatus(0);
                                                imagesBean.setRow(1);
                                                imagesBean.setColumn(1);
                                            } else if (splicingData.getAllcolumn() == 1) {
                                                imagesBean.setRow(splicingData.getImages()
                                                        .size() - 1);
                                                imagesBean.setColumn(1);
                                            } else {
                                                int rows = (splicingData.getImages()
                                                        .size() - 1)
                                                        % (splicingData
                                                        .getAllcolumn() - 1) + 1;
                                                int cols = (splicingData.getImages()
                                                        .size() - 1)
                                                        / (splicingData.getAllcolumn() - 1) + 1;
                                                imagesBean.setRow(rows);
                                                imagesBean.setColumn(cols);
                                            }
                                            // Inserted before the trailing entry, so on the next
                                            // initShowImage, which the SUCCESS handler calls,
                                            // get(size - 2) is this shot.
                                            splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                            handler.sendEmptyMessage(SUCCESS);
                                        } else {
                                            if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                // The new shot must stitch with the shots it joins; below mRatio it is refused.
                                                if (splicingJudge(splicingData, finalPicStr) == 2) {
                                                    // Only a return value of exactly 2 refuses the shot.
                                                    // In the three-image case splicingJudge returns the
                                                    // stitch ratio itself rather than this code.
                                                    handler.sendEmptyMessage(FAIL2);
                                                    fos.close();
                                                    return;
                                                }
                                                String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                FileUtils.copyFile(finalPicStr, srcImgPath);
                                                MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                if (!bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                                fos.flush();
                                                fos.close();
                                                FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                        Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                    getImageView(srcImgPath, 1);
                                                } else {
                                                    getImageView(srcImgPath, 0);
                                                }
                                                ImagesBean imagesBean = new ImagesBean();
                                                imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                imagesBean.setStatus(0);
                                                if (splicingData.getAllcolumn() == 0) {
                                                    imagesBean.setStatus(0);
                                                    imagesBean.setRow(1);
                                                    imagesBean.setColumn(1);
                                                } else if (splicingData.getAllcolumn() == 1) {
                                                    imagesBean.setRow(splicingData.getImages()
                                                            .size() - 1);
                                                    imagesBean.setColumn(1);
                                                } else {
                                                    int rows = (splicingData.getImages()
                                                            .size() - 1)
                                                            % (splicingData
                                                            .getAllcolumn() - 1) + 1;
                                                    int cols = (splicingData.getImages()
                                                            .size() - 1)
                                                            / (splicingData.getAllcolumn() - 1) + 1;
                                                    imagesBean.setRow(rows);
                                                    imagesBean.setColumn(cols);
                                                }
                                                splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                handler.sendEmptyMessage(SUCCESS);
                                            } else {
                                                String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                FileUtils.copyFile(finalPicStr, srcImgPath);
                                                MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                if (!bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                                fos.flush();
                                                fos.close();
                                                FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                        Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                    getImageView(srcImgPath, 1);
                                                } else {
                                                    getImageView(srcImgPath, 0);
                                                }
                                                ImagesBean imagesBean = new ImagesBean();
                                                imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                imagesBean.setStatus(0);
                                                if (splicingData.getAllcolumn() == 0) {
                                                    imagesBean.setStatus(0);
                                                    imagesBean.setRow(1);
                                                    imagesBean.setColumn(1);
                                                } else if (splicingData.getAllcolumn() == 1) {
                                                    imagesBean.setRow(splicingData.getImages()
                                                            .size() - 1);
                                                    imagesBean.setColumn(1);
                                                } else {
                                                    int rows = (splicingData.getImages()
                                                            .size() - 1)
                                                            % (splicingData
                                                            .getAllcolumn() - 1) + 1;
                                                    int cols = (splicingData.getImages()
                                                            .size() - 1)
                                                            / (splicingData.getAllcolumn() - 1) + 1;
                                                    imagesBean.setRow(rows);
                                                    imagesBean.setColumn(cols);
                                                }
                                                splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                handler.sendEmptyMessage(SUCCESS);
                                            }
                                        }
                                    } else {//检测不通过 不予以拼接
                                            mat.release();
                                        // Result "2" posts FAIL and closes the output without
                                        // deleting the raw file or the final picture.
                                        if ("2".equals(result)) {
                                            handler.sendEmptyMessage(FAIL);
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            fos.flush();
                                            fos.close();
                                        } else if ("3".equals(result)) {
                                            if (checkOblique != 0) {
                                                mString = PreferenceUtils.getString(AppUtils.getContext(), responsedId, "");
                                                if (!StringUtils
                                                        .isEmpty(mString)) {
                                                    if ("1".equals(PreferenceUtils
                                                            .getString(AppUtils.getContext(), responsedId, ""))) {
                                                        handler.sendEmptyMessage(FAIL1);
                                                        FileUtils.deleteFile(file
                                                                .getAbsolutePath());
                                                        FileUtils
                                                                .deleteFile(finalPicStr);
                                                        if (!bitmap.isRecycled()) {
                                                            bitmap.recycle();
                                                        }
                                                        fos.flush();
                                                        fos.close();
                                                    } else if ("0".equals(PreferenceUtils.getString(AppUtils.getContext(), responsedId, ""))) {//可以拼接
                                                        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false) && "1".equals(checkStich)) {
                                                            String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                            FileUtils.copyFile(finalPicStr, srcImgPath);
                                                            MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                            if (!bitmap.isRecycled()) {
                                                                bitmap.recycle();
                                                            }
                                                            fos.flush();
                                                            fos.close();
                                                            FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                            Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                            ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                                    Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                            if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                                getImageView(srcImgPath, 1);
                                                            } else {
                                                                getImageView(srcImgPath, 0);
                                                            }
                                                            ImagesBean imagesBean = new ImagesBean();
                                                            imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                            imagesBean.setStatus(0);
                                                            if (splicingData.getAllcolumn() == 0) {
                                                                imagesBean.setStatus(0);
                                                                imagesBean.setRow(1);
                                                                imagesBean.setColumn(1);
                                                            } else if (splicingData.getAllcolumn() == 1) {
                                                                imagesBean.setRow(splicingData.getImages()
                                                                        .size() - 1);
                                                                imagesBean.setColumn(1);
                                                            } else {
                                                                int rows = (splicingData.getImages()
                                                                        .size() - 1)
                                                                        % (splicingData
                                                                        .getAllcolumn() - 1) + 1;
                                                                int cols = (splicingData.getImages()
                                                                        .size() - 1)
                                                                        / (splicingData.getAllcolumn() - 1) + 1;
                                                                imagesBean.setRow(rows);
                                                                imagesBean.setColumn(cols);
                                                            }
                                                            splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                            handler.sendEmptyMessage(SUCCESS);
                                                        } else {
                                                            String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                            FileUtils.copyFile(finalPicStr, srcImgPath);
                                                            MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                            if (!bitmap.isRecycled()) {
                                                                bitmap.recycle();
                                                            }
                                                            fos.flush();
                                                            fos.close();
                                                            FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                            Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                            ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                                    Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                            if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                                getImageView(srcImgPath, 1);
                                                            } else {
                                                                getImageView(srcImgPath, 0);
                                                            }
                                                            ImagesBean imagesBean = new ImagesBean();
                                                            imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                            imagesBean.setStatus(0);
                                                            if (splicingData.getAllcolumn() == 0) {
                                                                imagesBean.setStatus(0);
                                                                imagesBean.setRow(1);
                                                                imagesBean.setColumn(1);
                                                            } else if (splicingData.getAllcolumn() == 1) {
                                                                imagesBean.setRow(splicingData.getImages()
                                                                        .size() - 1);
                                                                imagesBean.setColumn(1);
                                                            } else {
                                                                int rows = (splicingData.getImages()
                                                                        .size() - 1)
                                                                        % (splicingData
                                                                        .getAllcolumn() - 1) + 1;
                                                                int cols = (splicingData.getImages()
                                                                        .size() - 1)
                                                                        / (splicingData.getAllcolumn() - 1) + 1;
                                                                imagesBean.setRow(rows);
                                                                imagesBean.setColumn(cols);
                                                            }
                                                            splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                            handler.sendEmptyMessage(SUCCESS);
                                                        }
                                                    }
                                                } else {
                                                    handler.sendEmptyMessage(FAIL1);
                                                    if (!bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                    fos.flush();
                                                    fos.close();
                                                }
                                            } else {
                                                if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false) && "1".equals(checkStich)) {
                                                    String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                    FileUtils.copyFile(finalPicStr, srcImgPath);
                                                    MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                    if (!bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                    fos.flush();
                                                    fos.close();
                                                    FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                    Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                    ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                            Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                    if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                        getImageView(srcImgPath, 1);
                                                    } else {
                                                        getImageView(srcImgPath, 0);
                                                    }
                                                    ImagesBean imagesBean = new ImagesBean();
                                                    imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                    imagesBean.setStatus(0);
                                                    if (splicingData.getAllcolumn() == 0) {
                                                        imagesBean.setStatus(0);
                                                        imagesBean.setRow(1);
                                                        imagesBean.setColumn(1);
                                                    } else if (splicingData.getAllcolumn() == 1) {
                                                        imagesBean.setRow(splicingData.getImages()
                                                                .size() - 1);
                                                        imagesBean.setColumn(1);
                                                    } else {
                                                        int rows = (splicingData.getImages()
                                                                .size() - 1)
                                                                % (splicingData
                                                                .getAllcolumn() - 1) + 1;
                                                        int cols = (splicingData.getImages()
                                                                .size() - 1)
                                                                / (splicingData.getAllcolumn() - 1) + 1;
                                                        imagesBean.setRow(rows);
                                                        imagesBean.setColumn(cols);
                                                    }
                                                    splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                    handler.sendEmptyMessage(SUCCESS);
                                                } else {
                                                    String srcImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + finalPicStr.substring(finalPicStr.lastIndexOf("/") + 1);
                                                    FileUtils.copyFile(finalPicStr, srcImgPath);
                                                    MediaUtils.scanMediaFile(MySplicingCamera.this, finalPicStr);
                                                    if (!bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                    fos.flush();
                                                    fos.close();
                                                    FileUtils.deleteFile(newfile1.getAbsolutePath());
                                                    Bitmap myBitmap = BitmapFactory.decodeFile(srcImgPath);
                                                    ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                                            Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                                    if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                                        getImageView(srcImgPath, 1);
                                                    } else {
                                                        getImageView(srcImgPath, 0);
                                                    }
                                                    ImagesBean imagesBean = new ImagesBean();
                                                    imagesBean.setImage(srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1));
                                                    imagesBean.setStatus(0);
                                                    if (splicingData.getAllcolumn() == 0) {
                                                        imagesBean.setStatus(0);
                                                        imagesBean.setRow(1);
                                                        imagesBean.setColumn(1);
                                                    } else if (splicingData.getAllcolumn() == 1) {
                                                        imagesBean.setRow(splicingData.getImages()
                                                                .size() - 1);
                                                        imagesBean.setColumn(1);
                                                    } else {
                                                        int rows = (splicingData.getImages()
                                                                .size() - 1)
                                                                % (splicingData
                                                                .getAllcolumn() - 1) + 1;
                                                        int cols = (splicingData.getImages()
                                                                .size() - 1)
                                                                / (splicingData.getAllcolumn() - 1) + 1;
                                                        imagesBean.setRow(rows);
                                                        imagesBean.setColumn(cols);
                                                    }
                                                    splicingData.getImages().add(splicingData.getImages().size() - 1, imagesBean);
                                                    handler.sendEmptyMessage(SUCCESS);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception in the save or check steps turns the torch
                                    // off and reports the failure through DIALOG.
                                    CloseLightOff();
                                    handler.sendEmptyMessage(DIALOG);
                                } finally {
                                    // Closes the final-picture stream even after an accepting
                                    // branch has closed it; closing a FileOutputStream that is
                                    // already closed has no effect.
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Save path with no checks. The raw JPEG is written under a
                                // date-time name into SAVE_PICTURES or the special subfolder,
                                // recorded with getImageView, and copied into the stitch folder.
                                // It then posts SUCCESS without adding a grid entry. An
                                // IOException here is only printed and posts no message.
                                File file = null;
                                if (isSpecial) {
                                    file = new File(Constants.SAVE_PICTURES + "specialPicture"
                                            + File.separator + taskId
                                            + File.separator + subTaskId
                                            + File.separator);
                                } else {
                                    file = new File(Constants.SAVE_PICTURES);
                                }
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The name has a one-second resolution, and hh is a 12-hour field,
                                // so two shots in the same second, or twelve hours apart to the
                                // second, get the same name.
                                String fileName = DateFormat.format("yyyyMMdd_hhmmss",
                                        Calendar.getInstance())
                                        + ".jpg";
                                File file1 = null;
                                if (isSpecial) {
                                    file1 = new File(Constants.SAVE_PICTURES + "specialPicture"
                                            + File.separator + taskId
                                            + File.separator + subTaskId
                                            + File.separator
                                            + fileName);
                                } else {
                                    file1 = new File(Constants.SAVE_PICTURES + fileName);
                                }
                                if (!file1.exists()) {
                                    try {
                                        file1.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                FileOutputStream outStream = null;
                                try {
                                    outStream = new FileOutputStream(file1);
                                    outStream.write(data);
                                    outStream.close();
                                    if (isSpecial) {
                                        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                            getImageView(Constants.SAVE_PICTURES + "specialPicture"
                                                    + File.separator + taskId
                                                    + File.separator + subTaskId +
                                                    File.separator + fileName, 1);
                                        } else {
                                            getImageView(Constants.SAVE_PICTURES + "specialPicture"
                                                    + File.separator + taskId
                                                    + File.separator + subTaskId +
                                                    File.separator + fileName, 0);
                                        }
                                    } else {
                                        if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "isSplicing", false)) {
                                            getImageView(Constants.SAVE_PICTURES + fileName, 1);
                                        } else {
                                            getImageView(Constants.SAVE_PICTURES + fileName, 0);
                                        }
                                    }
                                    String srcImgPath = file1.getAbsolutePath();
                                    String destImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + srcImgPath.substring(srcImgPath.lastIndexOf("/") + 1);
                                    FileUtils.copyFile(srcImgPath, destImgPath);
                                    Bitmap myBitmap = BitmapFactory.decodeFile(destImgPath);
                                    ThumbnailUtils.extractThumbnail(myBitmap, Constants.thubWidth,
                                            Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                    handler.sendEmptyMessage(SUCCESS);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                }
            });
        } catch (Exception e) {
            // A failure while lighting the torch or starting takePicture lands here. Turning the
            // torch off is guarded separately, so DIALOG is still posted if that also throws.
            try {
                CloseLightOff();
            }catch (Exception e1) {
                e1.printStackTrace();
            }
            handler.sendEmptyMessage(DIALOG);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        parallelViewHelper.start();
    }

    /**
     * Each resume initialises OpenCV, using the bundled library first and the OpenCV Manager
     * through initAsync otherwise; both paths end in the loader callback, which also loads
     * native-lib. It then asks the gyro guide to check support, reloads the stitch reference with
     * initStitch and hides the navigation bar again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!OpenCVLoader.initDebug()) {
            Log.d(TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("3.0.0", this, _baseLoaderCallback);
        } else {
            Log.d(TAG, "OpenCV library found inside package. Using it!");
            _baseLoaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
        parallelViewHelper.checkSupport();
        initStitch();
        hideNavigation();
    }

    /**
     * 打开闪光灯
     */
    private void OpenLightOn() {
        // Opens the default camera if none is open, switches the flash to torch mode and restarts
        // the preview, so the light is on before takePicture runs.
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode("torch");
        camera.setParameters(parameters);
        camera.startPreview();
    }

    /**
     * 关闭闪光灯
     */
    private void CloseLightOff() {
        // Turns the flash off and stops the preview. MainHandler, which calls this first for every
        // message, restarts the preview at its end.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("off");
            camera.setParameters(parameters);
            camera.stopPreview();
        }
    }

    /**
     * Runs capture outcomes on the main thread. Every message first turns the torch off and ends
     * by reattaching the surface and restarting the preview; with the camera closed that step
     * throws, and the error is caught and printed. SUCCESS finishes a one-photo session or
     * rebuilds the overlays for the next shot. The FAIL codes show a toast unless black mode is
     * on, and DIALOG shows a general error toast.
     */
    class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CloseLightOff();
            if (msg.what == SUCCESS) {
                boolean backBoto = upUploadBoolean;
                // With onePhoto "1" the screen returns its result after one successful shot. The
                // first-shot tracking events run only when this was the first shot of the grid.
                if ("1".equals(onePhoto)) {
                    if (mIsFirstCamera) {
                        EventTracker.track("80002");
                        // Elapsed seconds since mBeginTime; 4500 ms gives "4.5".
                        double v = System.currentTimeMillis() - mBeginTime;
                        EventTracker.track("80004", String.valueOf(v / 1000));
                        if (!TextUtils.isEmpty(mPhone)) {
                            String filePath = FilepathBean.getInstance().getFilepath();
                            if (!TextUtils.isEmpty(filePath)) {
                                // Takes the saved picture's base name, so "/d/abc.jpg" gives
                                // "abc". A path whose last dot comes before its last slash makes
                                // substring throw.
                                String s = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                                boolean oblique = PreferenceUtils.getBoolean2(getApplicationContext(), "Tilt1", true);
                                if (!oblique) {
                                    EventTracker.track("80008", mPhone + "_" + s);
                                }
                            }
                        }
                    }
                    safeToTakePicture = false;
                    back();
                    finish();
                } else {
                    show(getApplicationContext(), getString(R.string.string_camera_success));
                    long l = System.currentTimeMillis();
                    double v = l - mBeginTime;
                    String s = String.valueOf(v / 1000);
                    // Resetting mBeginTime makes the next shot's interval start from this success.
                    mBeginTime = l;
                    if (mIsOpenStitch && !TextUtils.isEmpty(mPhone)) {
                        if (mIsAutoCamera) {
                            EventTracker.track("80005", mPhone + "_" + s);
                        } else {
                            EventTracker.track("80006", mPhone + "_" + s);
                        }
                    }
                    VibrateUtils.vibrate3(MySplicingCamera.this, new long[]{0, 100}, false);
                    // The overlays are cleared and then rebuilt by initShowImage from the grid
                    // that now includes the new shot, which also picks the next reference and
                    // frees the shutter.
                    Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivTop);
                    Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivLeft);
                    Glide.with(MySplicingCamera.this).load(R.drawable.transparent).into(ivRight);
                    initShowImage();
                }
            } else if (msg.what == FAIL) {
                safeToTakePicture = false;
                boolean Dialog = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                         "black", false);
                // Black mode suppresses the failure toast, but safeToTakePicture is still cleared
                // so the next touch can shoot.
                if (!Dialog) {
                    showBigToast(getString(R.string.dialogbyme1),getString(R.string.activity2421));
                }

                resetPreviewCallback();
            } else if (msg.what == FAIL1) {
                safeToTakePicture = false;
                boolean Dialog = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                        "black", false);
                if (!Dialog) {
                    showBigToast(getString(R.string.dialogbyme1),getString(R.string.activity2424));
                }
            } else if (msg.what == FAIL2) {
                safeToTakePicture = false;
                boolean Dialog = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                        "black", false);
                if (!Dialog) {
                    showBigToast(getString(R.string.dialogbyme1),getString(R.string.activity2427));
                }
                resetPreviewCallback();
            } else if (msg.what == DIALOG) {
                safeToTakePicture = false;
                com.telnetro.sdk.utils.ToastUtils.showToast(getString(R.string.activity269));
                resetPreviewCallback();
            } else if (msg.what == PLAY_MUSIC) {
                // A player that is still playing is stopped and released before a new looping one
                // is created from the raw mymusic resource; a prepare failure is only printed.
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
                mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.mymusic);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setLooping(true);
                    try {
                        mMediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mMediaPlayer.start();
                }
            } else if (msg.what == STOP_MUSIC) {
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                }
            }
            // Reattaches the surface and restarts the preview after every message, since
            // takePicture stopped it and CloseLightOff stopped it too.
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Back returns the collected images through back() instead of cancelling, so the caller
     * receives a result either way.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Times LoginActivity.detection on the Mat's native object and sends the duration in seconds
     * as a tracking event. It returns "3" when the value is above the limit and "1" otherwise, so
     * a value equal to the limit passes: with limit 5.0, a value of 5.0 gives "1" and 5.1 gives
     * "3".
     */
    private String checkTilt(Mat mat, double oblique) {
        long l = System.currentTimeMillis();
        double result = LoginActivity.detection(mat.getNativeObjAddr());
        double v = System.currentTimeMillis() - l;
        EventTracker.track("80003", String.valueOf(v / 1000));
        if (result > oblique) {
            return "3";
        }
        return "1";
    }

    /**
     * Serialises listPath with Gson as the listPath extra, sets the result code by the "from"
     * extra, and finishes. It also sets isPause, which continuousShooting checks before its next
     * shot.
     */
    public void back() {
        isPause = true;
        Intent intent = new Intent();
        Gson gson = new Gson();
        imagesList.setImages(listPath);
        intent.putExtra("listPath", gson.toJson(imagesList, SplicingData.class));
        if ("paging".equals(from)) {
            setResult(MYCAMERA_PAGING, intent);
        } else {
            setResult(MYCAMERA, intent);
        }
        finish();
    }

    /**
     * Records one reported image. The path is stored as given, and the status is 1 or 0 by whether
     * guidance is on at that moment. The add is posted to the UI thread, so listPath is changed
     * only there, where back() reads it.
     */
    private void getImageView(String srcImgPath, int i) {
        int mIsOpenStitch = this.mIsOpenStitch ? 1 : 0;
        final ImagesBean imagesBean = new ImagesBean();
        imagesBean.setImage(srcImgPath);
        imagesBean.setStatus(mIsOpenStitch);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listPath.add(imagesBean);
            }
        });
    }

    /**
     * Applies a zoom index. The index must lie between 0 and getMaxZoom of the current parameters,
     * or setParameters rejects it.
     */
    private void setZoom(int progress) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setZoom(progress);
        camera.setParameters(parameters);
    }

    /**
     * Focus state: the touch listener sets FOCUSING, and onAutoFocus sets FOCUSED or FOCUSFAIL.
     */
    private enum MODE {
        NONE, FOCUSING, FOCUSED, FOCUSFAIL
    }

    /**
     * Turns a tap into a focus area the size of the focus view and a metering area 1.5 times that
     * size, both centred on the tap in the camera's -1000..1000 coordinates over the preview
     * frame, each with weight 1000. It then starts auto-focus with this activity as callback. A
     * rejected parameter set is ignored so focusing is still tried, and an autoFocus failure shows
     * a toast.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void focusOnTouch(MotionEvent event) {
        int[] location = new int[2];
        frameLayout.getLocationOnScreen(location);

        Rect focusRect = calculateTapArea(view_focus.getWidth(), view_focus.getHeight(), 1f,
                event.getRawX(), event.getRawY(), location[0], location[0] + frameLayout.getWidth(), location[1],
                location[1] + frameLayout.getHeight());
        Rect meteringRect = calculateTapArea(view_focus.getWidth(), view_focus.getHeight(), 1.5f,
                event.getRawX(), event.getRawY(), location[0], location[0] + frameLayout.getWidth(), location[1],
                location[1] + frameLayout.getHeight());

        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        // Areas are added only when the device supports at least one focus or metering area;
        // otherwise the camera keeps its own choice.
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            parameters.setFocusAreas(focusAreas);
        }

        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            parameters.setMeteringAreas(meteringAreas);
        }
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
        }

        try {
            camera.autoFocus(this);
        } catch (Exception e) {
            com.telnetro.sdk.utils.ToastUtils.showToast(getString(R.string.activity273));
        }
    }

    /**
     * Takes up to i shots three seconds apart on a new single-thread executor, calling takePhoto
     * only while no capture is in progress. It stops early once back() has set isPause. A rejected
     * capture still uses up its turn and its three-second wait.
     */
    public void continuousShooting(final int i) {
        if (cameraPhotoEnable) {
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    isRun = true;
                        for (int j = 0; j < i; j++) {
                            if(isPause) {
                                isPause=false;
                                isBoolean = false;
                                break;
                            }
                            isBoolean = true;
                            if (!safeToTakePicture) {
                                takePhoto();
                            }
                            try {
                                TimeUnit.SECONDS.sleep(3);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                }
            });
        }
    }

    /**
     * Maps a screen tap to the camera's -1000..1000 coordinate system over the preview rectangle.
     * Each unit is 1/2000 of the preview width or height. left and top come from the tap minus
     * half the area, right and bottom add the area to them, and each is clamped. For a 1000-wide
     * preview at x 0, a tap at 500 with area 100 gives unit 0.5, left (450 - 500) / 0.5 = -100 and
     * right -100 + 200 = 100.
     */
    public Rect calculateTapArea(int focusWidth, int focusHeight, float areaMultiple, float x, float y, int previewleft, int previewRight, int previewTop, int previewBottom) {
        int areaWidth = (int) (focusWidth * areaMultiple);
        int areaHeight = (int) (focusHeight * areaMultiple);
        int centerX = (previewleft + previewRight) / 2;
        int centerY = (previewTop + previewBottom) / 2;
        double unitx = ((double) previewRight - (double) previewleft) / 2000;
        double unity = ((double) previewBottom - (double) previewTop) / 2000;
        int left = clamp((int) ((x - areaWidth / 2 - centerX) / unitx), -1000, 1000);
        int top = clamp((int) ((y - areaHeight / 2 - centerY) / unity), -1000, 1000);
        int right = clamp((int) (left + areaWidth / unitx), -1000, 1000);
        int bottom = clamp((int) (top + areaHeight / unity), -1000, 1000);

        return new Rect(left, top, right, bottom);

    }



    /**
     * Returns the display metrics of the app's resources; the DisplayMetrics created first is
     * replaced by that object.
     */
    protected DisplayMetrics getScreenWH() {
        DisplayMetrics dm = null;
        dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        return dm;
    }

    /**
     * Limits x to the range from min to max, testing the upper bound first, so with min above max
     * the result is max for large x and min for small x.
     */
    public int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }


    /**
     * Shows the focused or failed icon on the focus view by the camera's verdict, records the
     * mode, and schedules the icon to clear after one second.
     */
    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        if (b) {
            mode = MODE.FOCUSED;
            view_focus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_focused));

        } else {
            mode = MODE.FOCUSFAIL;
            view_focus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_failed));
        }
        setFocusView();

    }

    /**
     * The clearing is posted with a one-second delay on the looper of the thread that calls this,
     * and it runs even if a newer tap has set the focusing icon in the meantime.
     */
    private void setFocusView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view_focus.setBackgroundDrawable(null);
            }
        }, 1000);
    }

    /**
     * Opens the last camera whose facing matches camera_direction, or the previous camera_id if
     * none does. It configures the camera for the surface size, attaches the preview and enables
     * the orientation listener. The preview callback is registered afterwards in surfaceChanged.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int cameracount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameracount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == camera_direction) {
                camera_id = i;
            }
        }
        camera = Camera.open(camera_id);
        try {
            setCameraAndDisplay(surfaceView.getWidth(), surfaceView.getHeight());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            iOriListener.enable();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies the sizes for the new surface dimensions and registers the preview callback, which
     * is what starts the live checks.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        setCameraAndDisplay(width,height);
        resetPreviewCallback();
    }

    /**
     * The preview callback is removed before release so that no frame reaches onPreviewFrame for a
     * released camera. camera is set to null so that OpenLightOn reopens it and CloseLightOff
     * skips its work.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Swaps camera_direction between back and front, picks the matching camera index, releases the
     * current camera and opens the new one. It then attaches the surface, starts the preview, and
     * only afterwards applies the sizes for the current surface.
     */
    public void switchCamera() {
        if (camera_direction == Camera.CameraInfo.CAMERA_FACING_BACK) {
            camera_direction = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            camera_direction = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == camera_direction) {
                camera_id = i;
            }
        }
        if (null != camera) {
            camera.stopPreview();
            camera.release(); // must be call
        }
        camera = Camera.open(camera_id);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        Log.v("TestCameraActivityTag", surfaceView.getWidth() + "," + surfaceView.getHeight());
        setCameraAndDisplay(surfaceView.getWidth(), surfaceView.getHeight());
    }

    /**
     * Shows the shutter, the flash label and the tab bar, removes the backgrounds of the root
     * layout and the surface, and clears "black" so touches focus again and failure toasts return.
     */
    @TargetApi(16)
    public void lightUpScreen() {
        cameraPhoto.setVisibility(View.VISIBLE);
        sb_SwitchButton.setVisibility(View.VISIBLE);
        camera_menu.setVisibility(View.VISIBLE);
        rl_mycameranew.setBackground(null);
        surfaceView.setBackground(null);
        camera_menu.setVisibility(View.VISIBLE);
        PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", false);
    }

    /**
     * Releases the media player, shuts down the check executor, disables the orientation listener
     * and cancels any visible toast. The camera itself is released in surfaceDestroyed.
     */
    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        super.onDestroy();
        if (mExeService != null) {
            mExeService.shutdownNow();
        }
        iOriListener.disable();
        if (toast!=null) {
            toast.cancel();
        }
    }

    /**
     * Test-stitches the new picture at path with the stored shot or shots it joins and reads the
     * ratio from StitchPanorama's ResultData. It returns 0 at once when "from" is "first". For one
     * or two columns and for the first row of a new column, it pairs the new shot with one stored
     * image and returns 2 below mRatio, otherwise the ratio. For other slots it stitches three
     * images and returns the ratio.
     */
    public double splicingJudge(final SplicingData splicingData, final String path) {
        List<Mat> mats = new ArrayList<Mat>();
        final ResultData resultData = new ResultData();
        resultData.setM_Ratio(mRatio);
        resultData.setM_Num(mNum);
        String outputImgPath = AnswerConstant.getAnswerConstant().getAnswersType(4);
        Mat src1;
        Mat src2;
        Mat src3;
        String srcImgPath;
        // StitchPanorama receives an output name in the DCIM/Camera folder of external storage,
        // built from the current time, together with isWrite from the isOutoutImage extra.
        String defaultSplicingName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/"
                + System.currentTimeMillis() + ".jpg";
        // Holds the number of stored shots, size - 1, and feeds the same slot arithmetic as
        // initShowImage and takePhoto.
        int allColumn = splicingData.getImages().size() - 1;
        boolean isWrite = false;
        if ("1".equals(isOutoutImage)) {
            isWrite = true;
        }
        double currentNum = 0;
        // Callers marked "first" get 0 back, which takePhoto treats as a pass because only 2
        // refuses a shot.
        if ("first".equals(from)) {
            return currentNum;
        }
        if (splicingData.getAllcolumn() == 1) {
            srcImgPath = outputImgPath + splicingData.getImages().get(splicingData
                    .getImages().size() - 2).getImage();
            src2 = new Mat();
            src3 = new Mat();
            src2 = Imgcodecs.imread(srcImgPath);
            src3 = Imgcodecs.imread(path);
            mats.clear();
            mats.add(src2);
            mats.add(src3);
            ResultData stitchImg = LoginActivity.StitchPanorama(mats.toArray(), defaultSplicingName, 1, isWrite, false, resultData);
            //获取完成率
            currentNum = stitchImg.getM_Ratio();
            if (currentNum < mRatio) return 2;
            src2.release();
            src3.release();
        } else if (splicingData.getAllcolumn() == 2) {
            srcImgPath = outputImgPath + splicingData.getImages().get(splicingData.getImages().size() - 2).getImage();
            src2 = new Mat();
            src3 = new Mat();
            src2 = Imgcodecs.imread(srcImgPath);
            src3 = Imgcodecs.imread(path);
            mats.clear();
            mats.add(src2);
            mats.add(src3);
            ResultData stitchImg = LoginActivity.StitchPanorama(mats.toArray(), defaultSplicingName, 0, isWrite, false, resultData);
            //获取完成率
            currentNum = stitchImg.getM_Ratio();
            if (currentNum < mRatio) return 2;
            src2.release();
            src3.release();
        } else {
            // With c = allcolumn - 1, a count divisible by c means the new shot is row 1 of a new
            // column, so it is paired with the row-1 shot of column allColumn / c. If no image
            // matches that slot, the name stays null.
            if ((allColumn) % (splicingData.getAllcolumn() - 1) == 0) {
                //当前为第n列第一行，对比第n-1列第一行
                String leftImg = null;
                for (int i = 0; i < splicingData.getImages().size(); i++) {
                    if (splicingData.getImages().get(i).getRow() == 1 && splicingData.getImages()
                            .get(i).getColumn() == (allColumn) / (splicingData.getAllcolumn() - 1)) {
                        leftImg = splicingData.getImages().get(i).getImage();
                    }
                }
                src2 = new Mat();
                src3 = new Mat();
                src2 = Imgcodecs.imread(outputImgPath + leftImg);
                src3 = Imgcodecs.imread(path);
                mats.clear();
                mats.add(src2);
                mats.add(src3);
                ResultData stitchImg = LoginActivity.StitchPanorama(mats.toArray(), defaultSplicingName, 0, isWrite, false, resultData);
                //获取完成率
                currentNum = stitchImg.getM_Ratio();
                if (currentNum < mRatio) return 2;
                src2.release();
                src3.release();
            } else {
                String leftImg = null;
                int row = (allColumn) % (splicingData.getAllcolumn() - 1);
                int column = (allColumn) / (splicingData.getAllcolumn() - 1);
                srcImgPath = outputImgPath + splicingData.getImages().get(splicingData.getImages().size() - 2).getImage();
                // The neighbour is the stored shot in column allColumn / c at row allColumn % c +
                // 1, the same row in the previous column. With allcolumn 4 and 4 shots that is
                // column 1, row 2, while src1 is the previous shot above the new one.
                for (int i = 0; i < splicingData.getImages().size(); i++) {
                    if (splicingData.getImages().get(i).getColumn() == (allColumn) / (splicingData.getAllcolumn() - 1) && splicingData
                            .getImages().get(i).getRow() == (allColumn) % (splicingData.getAllcolumn() - 1) + 1) {
                        leftImg = splicingData.getImages().get(i)
                                .getImage();
                    }
                }
                Gson gson = new Gson();
                src2 = new Mat();
                src3 = new Mat();
                src1 = new Mat();
                src1 = Imgcodecs.imread(srcImgPath);
                src2 = Imgcodecs.imread(outputImgPath + leftImg);
                src3 = Imgcodecs.imread(path);
                mats.clear();
                mats.add(src1);
                mats.add(src2);
                mats.add(src3);
                // The three Mats are passed in order: previous shot, neighbour, new picture. They
                // are released only after the ratio has been read.
                ResultData stitchImg = LoginActivity.StitchPanorama(mats.toArray(), defaultSplicingName, 1, isWrite, false, resultData);
                //获取完成率
                currentNum = stitchImg.getM_Ratio();
                src1.release();
                src2.release();
                src3.release();
                return currentNum;
            }
        }
        return currentNum;
    }

    /**
     * Decodes the picture with a 1280×720 target and copies the RGBA bitmap into a Mat with
     * bitmapToMat, which sizes the Mat to the bitmap. It then converts the result to three-channel
     * BGR, the channel order that imread produces elsewhere in this class.
     */
    private Mat getMat(String path) {
        int measuredWidth = 1280;
        int measuredHeight = 720;

        Bitmap bitmap = MediaUtils.decodeSampledBitmap(path, measuredWidth, measuredHeight);
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        Imgproc.resize(mat, mat, new Size(mat.rows(), mat.cols()));
        Utils.bitmapToMat(bitmap, mat);
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGB2BGR);
        return mat;
    }
    /**
     * Gyro guide created in initData. onResume calls checkSupport and onPause calls start, and its
     * isLevel and isTiltShown answers gate the shutter and the centre image.
     */
    GyroGuide parallelViewHelper;
    /**
     * The single custom toast in use. showBigToast and show cancel it before replacing it, and
     * onDestroy cancels it.
     */
    Toast toast;
    /**
     * Replaces any current toast with a short centred toast built from the my_toast_new layout,
     * showing a title and a text. The FAIL handlers and initListener use it.
     */
    public void showBigToast(String title, String text) {
        if (toast != null) {
            toast.cancel();
        }
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.my_toast_new, (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView mTextView = view.findViewById(R.id.text);
        tv_title.setText(title);
        mTextView.setText(text);
        toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }



    /**
     * Replaces any current toast with a short one built from the toast_view layout, centred
     * horizontally with a y offset of -200. The SUCCESS handler uses it in the multi-shot path.
     */
    public void show(Context context, String str) {

        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);

        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, -200);
        View inflate = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_message_toast);
        textView.setText(str);
        toast.setView(inflate);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Keeps the rotation written with each JPEG in step with how the device is held, by setting it
     * on the camera parameters as the orientation changes.
     */
    public class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            if (ORIENTATION_UNKNOWN == rotation) {
                return;
            }
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(camera_id, cameraInfo);
            // Rounds the sensor angle to the nearest quarter turn and combines it with the
            // camera's mounting angle, subtracting it for a front camera and adding it for a back
            // one. With a back camera mounted at 90 and the device at 100 degrees, orientation is
            // 90 and the rotation is 180. At 350 degrees, orientation is 360 and the rotation is
            // 90.
            final int orientation = (rotation + 45) / 90 * 90;
            int rotation1 = 0;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation1 = (cameraInfo.orientation - orientation + 360) % 360;
            } else {  // back-facing camera
                rotation1 = (cameraInfo.orientation + orientation) % 360;
            }
            // Skipped while no camera is open. A rejected parameter set shows a toast and keeps
            // the previous rotation.
            if (camera != null) {
                try {
                    // 设置图片保存时的角度
                    Camera.Parameters params = camera.getParameters();
                    params.setRotation(rotation1);
                    camera.setParameters(params);
                } catch (Exception e) {
                    com.telnetro.sdk.utils.ToastUtils.showToast(getString(R.string.activity271));
                }
            }
        }
    }

    /**
     * Created in initData, enabled in surfaceCreated and disabled in onDestroy.
     */
    OrientationListener iOriListener;
    /**
     * Reference side for checkimage, set together with direction in initImagePath. CheckRunnable
     * returns immediately while it is -1.
     */
    private int checkDirection = -1;
    /**
     * With black mode on, any touch event on the preview takes a picture, subject to RepeatGuard
     * with a window of 1500 and to safeToTakePicture. Otherwise ACTION_DOWN moves the focus marker
     * to the touch and ACTION_UP runs focusOnTouch there. Every event is consumed.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        @TargetApi(11)
        public boolean onTouch(View v, MotionEvent event) {

            boolean flag = PreferenceUtils.getBoolean2(AppUtils.getContext(),
                    "black", false);
            if (flag) {
                long downTime = event.getDownTime();
                long eventTime = event.getEventTime();
                if (RepeatGuard.isRepeat(R.id.camera_photo, 1500)) {
                    return true;
                }
                if (!safeToTakePicture) {
                    takePhoto();
                }
            } else {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int view_width = view_focus.getWidth();
                    int view_hight = view_focus.getHeight();
                    view_focus.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_focusing));
                    // The marker uses frame-relative coordinates from getX and getY, while
                    // focusOnTouch uses the raw screen coordinates together with the frame's
                    // position on screen.
                    view_focus.setX(event.getX() - view_width / 2);
                    view_focus.setY(event.getY() - view_hight / 2);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mode = MODE.FOCUSING;
                    focusOnTouch(event);
                }
            }
            return true;
        }
    };
    private MODE mode = MODE.NONE;
    private RelativeLayout frameLayout = null;
    private View view_focus = null;
}
