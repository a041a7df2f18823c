/*
 * Runs a full-screen portrait camera screen that captures photos, stores them and returns the list
 * of kept image paths to the caller. In the normal path, each photo is saved, watermarked and
 * recompressed, and can also be checked for blur and colour cast through native OpenCV-backed
 * routines. onCreate reads the launch extras and wires the buttons. surfaceCreated opens the
 * camera and sizes it through setCameraAndDisplay. takePhoto hands each picture to a worker
 * thread, and that thread reports the outcome to CameraHandler on the UI thread, which turns off
 * the flash, updates counters and restarts the preview. pictureList, the
 * taking/shooting/stopRequested flags read by the continuous-shooting worker, and the preference
 * keys "black", "continuousshooting", "Vague", "Tilt" and "Flashlamp" carry state between handlers
 * and across launches.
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
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.DateUtils;
import com.telnetro.sdk.utils.DisplayUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LenzLogger;
import com.telnetro.sdk.utils.PreferenceUtils;
import com.telnetro.sdk.utils.StringUtils;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sdk.utils.analytics.EventTracker;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.constant.AnswerConstant;
import com.telnetro.sfa.bean.constant.Constants;
import com.telnetro.sfa.mvp.ui.activity.LoginActivity;
import com.telnetro.sfa.utils.CameraUtils;
import com.telnetro.sfa.utils.MediaUtils;
import com.telnetro.sfa.utils.RepeatGuard;
import com.telnetro.sfa.widget.CircleImageView;
import com.telnetro.sfa.widget.PreviewFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;

public class MyCameraNewNew extends Activity implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
	/*******************/
	/* Member Variable */
	/*******************/
	int cameraId = 0;
	private View decorView;
	/**
	 * Message codes that the capture thread and the close button send to messageHandler;
	 * handleMessage branches on msg.what, so each code must differ from the others.
	 */
	final int MSG_PHOTO_OK = 233;
	/**
	 * Stop flag for the continuous-shooting worker. The thumbnail tap, volume-down, back() and
	 * closeContinueShooting set it, and the worker clears it when it sees it and then exits its
	 * loop.
	 */
	private boolean stopRequested = false;
	/**
	 * True while a continuous-shooting pass is running. The photo button ignores taps while it is
	 * set.
	 */
	private boolean shooting = false;
	final int MSG_BLUR_FAIL = 234;
	final int MSG_DETECTION_FAIL = 235;
	final int MSG_CAMERA_ERROR = 236;
	final int MSG_PLAY_MUSIC = 237;
	final int MSG_STOP_MUSIC = 238;
	/**
	 * Created during field initialisation with the no-argument Handler constructor, so it is bound
	 * to the main thread's Looper and handleMessage runs on the UI thread even when the capture
	 * thread sends to it.
	 */
	CameraHandler messageHandler = new CameraHandler();
	/**
	 * Compared with Camera.CameraInfo.facing, where 0 is the back camera and 1 the front.
	 * takePhoto only uses the flash when this is 0, and switchCamera flips it between the two
	 * values.
	 */
	int cameraFacing = 0;
	Camera camera;
	/**
	 * Paths of kept photos. They feed the count label and the thumbnail, are sent to ImagesShow,
	 * and are returned by back(). The list is changed only on the UI thread: in onCreate, in
	 * onActivityResult and through addPhotoPath.
	 */
	private List<String> pictureList = new ArrayList<>();
	SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	Display display;
	int shootCount = 0;
	/**
	 * Remaining shots allowed when unlimitedUpload is false. CameraHandler decrements it on each
	 * MSG_PHOTO_OK, the photo button refuses to shoot at 0 or below, and the continuous worker
	 * stops when it reaches 0.
	 */
	int uploadNumMax;
	boolean unlimitedUpload;
	private String imageNames;
	private String location = "";
	private String myLocation = "";
	private String pictureRatio = "0";
	private String pictureQuality;
	private String fromPage = "";
	private String photoPath;
	/**
	 * "1" enables the blur check and "1" in checkTilt enables the colour-cast check. Both start
	 * from launch extras, are then replaced from the Vague/Tilt preferences in onCreate, and
	 * change when their buttons are toggled.
	 */
	private String checkVague;
	private String checkTilt;
	/**
	 * True while a continuous worker thread is alive. The black-mode touch handler checks it so a
	 * tap does not start a second worker.
	 */
	private boolean continuousRunning = false;
	boolean noSign = false;
	/**
	 * Imagequality flags a photo as blurred when the blur score is below blurThreshold, and as
	 * colour-cast when the detection score is above detectionThreshold.
	 */
	private double blurThreshold = 0.0;
	private double detectionThreshold = 0.0;
	private String logTag = "MyCameraNew";
	RelativeLayout rootLayout;
	public MediaPlayer mMediaPlayer;
	/**
	 * Set when a capture starts and cleared when CameraHandler receives an outcome, or when the
	 * camera is released. Every shooting path checks it so captures never overlap.
	 */
	private boolean taking = false;
	/**
	 * False while a continuous run started from the photo button is active, which makes
	 * continuousShooting do nothing. onActivityResult for request 10 and closeContinueShooting
	 * turn it back on.
	 */
	private boolean canShoot = true;
	/**
	 * closeContinueShooting refuses to switch continuous mode on until this is true; the first tap
	 * on continuousButton sets it.
	 */
	private boolean canResumeShooting = false;
	/**
	 * Used as a preference key. takePhoto stores "1" under it when nothing is stored yet, and the
	 * colour-cast branch chooses its action from the stored "1" or "0".
	 */
	private String responseId;
	private boolean isSpecial;
	private String taskId = "";
	private String subTaskId = "";
	OrientationListener orientationListener;
	/**
	 * Call Button
	 */
	ImageView callButton;
	/**
	 * Flip Button
	 */
	private ImageView flipButton;
	/**
	 * Take Photo Button
	 */
	private CircleImageView photoButton;
	/**
	 * Flashlamp Button
	 */
	ImageView flashlampButton;
	/**
	 * Return Button
	 */
	private ImageView returnButton;
	/**
	 * Close Button
	 */
	ImageView closeButton;
	/**
	 * Picture Thumbnail
	 */
	ImageView pictureThumb;
	/**
	 * Off the screen
	 */
	private ImageView offButton;
	/**
	 * Button TabLayout
	 */
	LinearLayout tabLayout;
	/**
	 * Continuousshooting Button
	 */
	ImageView continuousButton;
	/**
	 * Tilt
	 */
	ImageView tiltButton;
	/**
	 * Vague
	 */
	ImageView vagueButton;
	/**
	 * Number Of Pictures
	 */
	TextView pictureCount;
	Toast toast;

	/**
	 * 焦点聚焦
	 */
	private enum MODE {
		//不操作，聚焦中（按下时），聚焦完成（抬起时）历史记录用于判定是否触发聚焦
		NONE, FOCUSING, FOCUSED, FOCUSFAIL;
	}
	//默认不聚焦，可以根据喜好修改
	private MODE focusState = MODE.NONE;
	/**
	 * Receives the touch listener for tap-to-focus and black-mode shooting. Its aspect ratio is
	 * forced to 2.0 on tall screens.
	 */
	private PreviewFrameLayout previewFrameLayout = null;
	private View focusView = null;

	/**
	 * Binds the views, copies launch extras into fields, restores toggle icons from preferences
	 * and installs every click handler. The camera is not opened here but in surfaceCreated, once
	 * the SurfaceHolder callback registered below fires. Every extra is read through
	 * getIntent().getExtras(), so the activity must be started with an extras bundle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*************************/
		/* 不显示状态栏和标题栏 */
		/*************************/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持活动状态
		decorView = getWindow().getDecorView();
		setContentView(R.layout.activity_incell_camera_new);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		// 获取显示器
		display = getWindowManager().getDefaultDisplay();
		rootLayout = (RelativeLayout) findViewById(R.id.rl_mycameranew);
		callButton = (ImageView) findViewById(R.id.iv_call);
		callButton.setVisibility(View.GONE);
		photoButton = (CircleImageView) findViewById(R.id.camera_photo);
		offButton = (ImageView) findViewById(R.id.iv_off);
		tabLayout = (LinearLayout)findViewById(R.id.ll_tab);
		flipButton = (ImageView) findViewById(R.id.iv_flip);
		flashlampButton = (ImageView) findViewById(R.id.iv_Flashlamp);
		returnButton = (ImageView) findViewById(R.id.iv_reture);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		closeButton.setVisibility(View.GONE);
		pictureThumb = (ImageView) findViewById(R.id.iv_picture);
		pictureCount = (TextView) findViewById(R.id.tv_picturecount);
		vagueButton = (ImageView) findViewById(R.id.iv_vague);
		tiltButton = (ImageView) findViewById(R.id.iv_tilt);
		continuousButton = (ImageView) findViewById(R.id.iv_continuousshooting);
		// 获取定位位置
		myLocation = getIntent().getExtras().getString("mylocation");
		// 获取照片分辨率
		pictureRatio = getIntent().getExtras().getString("picratio");
		//Get The Paging Class
		fromPage = getIntent().getExtras().getString("from");
		// 获取启动Intent传递过来的图片名字数组.
		imageNames = getIntent().getExtras().getString("image");
		// 最大拍照张数
		uploadNumMax = getIntent().getExtras().getInt("uploadNumMax");
		//是否有数量上限
		unlimitedUpload = getIntent().getExtras().getBoolean("upUploadBoolean");
		//无签到
		noSign = getIntent().getExtras().getBoolean("isnosign", false);
		//偏色限制
		detectionThreshold = getIntent().getExtras().getDouble("threshold");
		//模糊限制
		LenzLogger.debug(blurThreshold + "=================123");
		blurThreshold = getIntent().getExtras().getDouble("checkOblique");
		isSpecial = getIntent().getExtras().getBoolean("isspecial");
		//记录ID
		responseId = getIntent().getExtras().getString("responsedId");
		taskId = getIntent().getExtras().getString("taskid");
		subTaskId =  getIntent().getExtras().getString("subtaskid");
		checkVague = getIntent().getExtras().getString("checkFuzzy");
		checkTilt = getIntent().getExtras().getString("obliqueValve");
		pictureQuality = getIntent().getExtras().getString("pictureQuality");

		flipButton.setVisibility(View.VISIBLE);
		photoButton.setVisibility(View.VISIBLE);
		flashlampButton.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);
		pictureThumb.setVisibility(View.VISIBLE);
		pictureCount.setVisibility(View.VISIBLE);
		
		// Each launch starts with screen-off ("black") mode cleared, since the touch listener,
		// CameraHandler and the toasts all read this preference.
		PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", false);
		surfaceHolder = surfaceView.getHolder();

		surfaceHolder.setKeepScreenOn(true);// 保持屏幕常亮
		// Registers this activity so that surfaceCreated, surfaceChanged and surfaceDestroyed
		// open, configure and release the camera.
		surfaceHolder.addCallback(this); // 回调接口

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Created here, but enabled only in surfaceCreated after the camera is open, and disabled
		// in onDestroy.
		orientationListener = new OrientationListener(this);
		previewFrameLayout = (PreviewFrameLayout) findViewById(R.id.frame_layout);
		focusView = (View) findViewById(R.id.view_focus);
		previewFrameLayout.setOnTouchListener(focusTouchListener);

		//判断保存照片的路径是否存在，如果不存在则创建新的
		File cutPicturesPath = new File(AnswerConstant.getAnswerConstant().getAnswersType(4));
		// The type-4 folder receives the copies of kept photos, so it is created before any
		// capture.
		if (!cutPicturesPath.exists()) {
			cutPicturesPath.mkdirs();
		}
		DisplayMetrics dm = new DisplayMetrics();
		// 获取应用的上下文环境
		Context context = getApplicationContext();
		// 获取资源对象管理类
		Resources resources = context.getResources();
		// 设置显示的参数类
		dm = resources.getDisplayMetrics();
		int screenWidth = dm.widthPixels;            // 屏幕宽（像素，如：720px）
		int screenHeight = dm.heightPixels;        // 屏幕高（像素，如：1280px）
		// Example: a 1080x2340 screen gives 2.17, which is above 1.8, so the preview frame uses
		// ratio 2.0. A 720x1280 screen gives 1.78 and keeps the layout's own ratio.
		float screenRatio = (float) screenHeight / (float) screenWidth;
		if (screenRatio > 1.8) {
			previewFrameLayout.setAspectRatio(2.0);
		}
		// Hides the call and close buttons and stops the looping music. If a background is set on
		// rootLayout, which marks black mode, the normal controls are restored first.
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callButton.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				if (rootLayout != null && rootLayout.getBackground() != null) {
					lightUpScreen();
				}
				messageHandler.sendEmptyMessage(MSG_STOP_MUSIC);
			}
		});

		// imageNames is a ";"-separated list of bare file names, and each name is prefixed with
		// the type-4 folder. Example: "a.jpg;b.jpg" gives two entries and the label "2", and the
		// thumbnail shows b.jpg.
		if (!StringUtils.isEmpty(imageNames)) {
			for (int i = 0; i < imageNames.split(";").length; i++) {
				String picture = AnswerConstant.getAnswerConstant().getAnswersType(4);
				pictureList.add(picture + imageNames.split(";")[i]);
			}
			DisplayUtils.loadThumbnail(AppUtils.getContext(), pictureList.get(pictureList.size() - 1), pictureThumb);

			// 判断图片数组的长度,如果为1,检测图片是否为null,如果为null则数字设置为null,否则显示图片张数
			if (pictureList.size() == 1) {
				if (StringUtils.isEmpty(pictureList.get(0))) {
					pictureCount.setText(null);
				} else {
					pictureCount.setText("" + pictureList.size());
				}
			} else {
				pictureCount.setText("" + pictureList.size());
			}
		}

		// Rebuilds a ";"-joined string of bare file names (the text after the last "/") from
		// pictureList. It also sets stopRequested so a running continuous worker stops, then opens
		// ImagesShow with request code 10, whose result rebuilds the list in onActivityResult.
		pictureThumb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pictureList != null && pictureList.size() > 0) {
					EventTracker.onEvent("40010");
					Intent picBrower = new Intent(MyCameraNewNew.this,
							ImagesShow.class);
					String image = null;
					for (int i = 0; i < pictureList.size(); i++) {
						if (i == 0) {
							image = pictureList.get(i).substring(pictureList.get(i).lastIndexOf("/") + 1);
						} else {
							image += ";" + pictureList.get(i).substring(pictureList.get(i).lastIndexOf("/") + 1);
						}
					}
					if (!stopRequested) {
						stopRequested = true;
					}
					picBrower.putExtra("image", image);
					startActivityForResult(picBrower, 10);
				}
			}
		});

		photoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 连拍进行中时不响应
				if (shooting) {
					return;
				}
				// Cleared before every new shot. A stop left pending from an earlier action, such
				// as opening the thumbnails with no worker running, would otherwise end the next
				// continuous run on its first pass.
				stopRequested = false;
				if (RepeatGuard.isRepeat(R.id.camera_photo, 1000)) {
					return;
				}
				hideNavigationBar();
				if (unlimitedUpload) {
					// 判断是否连拍
					if (PreferenceUtils.getBoolean2(AppUtils.getContext(),
							"continuousshooting", false)) {
						// The argument is the loop's pass limit, not a time: each pass sleeps 3
						// seconds. The button stays disabled and canShoot stays false until
						// onActivityResult or closeContinueShooting resets them.
						continuousShooting(1000);
						photoButton.setEnabled(false);
						canShoot = false;
					} else {
						if (!taking) {
							takePhoto();
						}
					}
				} else {
					if (uploadNumMax > 0) {
						// 判断是否连拍
						if (PreferenceUtils.getBoolean2(AppUtils.getContext(),
								"continuousshooting", false)) {
							continuousShooting(5000);
							photoButton.setEnabled(false);
							canShoot = false;
						} else {
							if (!taking) {
								takePhoto();
							}
						}
					} else {
						// With the quota at 0 or below, a limited session only shows a toast and
						// captures nothing.
						ToastUtils.showToast(getResources().getString(R.string.picture_limit));
						return;
					}
				}

			}
		});

		// 图片上次连拍状态
		if (PreferenceUtils.getBoolean2(AppUtils.getContext(),
				"continuousshooting", false)) {
			continuousButton.setImageResource(R.mipmap.continuousshooting);
		} else {
			continuousButton.setImageResource(R.mipmap.continuousshooting_close);
		}

		continuousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// closeContinueShooting only turns continuous mode on when canResumeShooting is
				// true. Setting it on this tap lets the button switch the mode both ways.
				canResumeShooting = true;
				EventTracker.onEvent("40008");
				closeContinueShooting();
			}
		});

		// 判断是否开启模糊和偏色检测
		initCheckFuzzyAndFuzzyOblique(checkVague, checkTilt);
		// 获取偏色检测状态
		if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt", false)) {
			checkTilt = "1";
			tiltButton.setImageResource(R.mipmap.tilt_selected);
		} else {
			checkTilt = "0";
			tiltButton.setImageResource(R.mipmap.tilt_deselected);
		}
		tiltButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideNavigationBar();
				// Turning the check on takes effect at once. Turning it off asks for confirmation
				// in a dialog, and the preference changes only when the user confirms.
				if (!PreferenceUtils.getBoolean2(AppUtils.getContext(), "Tilt", false)) {
					PreferenceUtils.putBoolean2(AppUtils.getContext(),
							"Tilt", true);
					checkTilt = "1";
					tiltButton.setImageResource(R.mipmap.tilt_selected);
				} else {
					final AlertDialog.Builder builder2 = new AlertDialog.Builder(MyCameraNewNew.this);
					View view = View.inflate(getApplication(),
							R.layout.custom_check_dialog, null);
					builder2.setView(view);
					LinearLayout lltko = (LinearLayout) view.findViewById(R.id.ll_know);
					lltko.setVisibility(View.GONE);
					final TextView affirm = (TextView) view.findViewById(R.id.dialog_Determine);
					TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
					final AlertDialog dialog = builder2.create();
					dialog.show();
					affirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					affirm.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialog.isShowing()) {
								dialog.cancel();
							}
							PreferenceUtils.putBoolean2(AppUtils.getContext(), "Tilt", false);
							checkTilt = "0";
							EventTracker.onEvent("40006");
							EventTracker.onEventValue("40012", pictureList.size() + "");
							tiltButton.setImageResource(R.mipmap.tilt_deselected);
						}
					});

					cancel.setOnClickListener(new View.OnClickListener() {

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

		vagueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideNavigationBar();
				if (!PreferenceUtils.getBoolean2(AppUtils.getContext(), "Vague", false)) {
					PreferenceUtils.putBoolean2(AppUtils.getContext(),
							"Vague", true);
					checkVague = "1";
					// When enabled, the blur check shows the vague_deselected icon, and when
					// disabled it shows vague, the same pairing as the block that restores the
					// state below.
					vagueButton.setImageResource(R.mipmap.vague_deselected);
				} else {
					final AlertDialog.Builder builder2 = new AlertDialog.Builder(MyCameraNewNew.this);
					View view = View.inflate(getApplication(),
							R.layout.custom_check_dialog, null);
					builder2.setView(view);
					LinearLayout lltko = (LinearLayout) view.findViewById(R.id.ll_know);
					lltko.setVisibility(View.GONE);
					final TextView affirm = (TextView) view.findViewById(R.id.dialog_Determine);
					TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
					final AlertDialog dialog = builder2.create();
					dialog.show();
					affirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					affirm.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hideNavigationBar();
							if (dialog.isShowing()) {
								dialog.cancel();
							}
							PreferenceUtils.putBoolean2(AppUtils.getContext(), "Vague", false);
							checkVague = "0";
							EventTracker.onEvent("40005");
							EventTracker.onEventValue("40011", pictureList.size() + "");
							vagueButton.setImageResource(R.mipmap.vague);
						}
					});

					cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							hideNavigationBar();
							if (dialog.isShowing()) {
								dialog.cancel();
							}
						}
					});

				}
			}
		});

		if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "Flashlamp", false)) {
			flashlampButton.setImageResource(R.mipmap.flashlamp_open);
		} else {
			flashlampButton.setImageResource(R.mipmap.flashlamp_close);
		}
		
		if(PreferenceUtils.getBoolean2(AppUtils.getContext(), "Vague", false)){
			checkVague = "1";
			vagueButton.setImageResource(R.mipmap.vague_deselected);
		}else {
			checkVague = "0";
			vagueButton.setImageResource(R.mipmap.vague);
		}

		flashlampButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideNavigationBar();
				// The flash preference is read only in takePhoto, and only for the back camera.
				if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "Flashlamp", false)) {
					PreferenceUtils.putBoolean2(AppUtils.getContext(),
							"Flashlamp", false);
					flashlampButton.setImageResource(R.mipmap.flashlamp_close);
				} else {
					PreferenceUtils.putBoolean2(AppUtils.getContext(),
							"Flashlamp", true);
					flashlampButton.setImageResource(R.mipmap.flashlamp_open);
					EventTracker.onEvent("40007");
				}

			}
		});

		flipButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchCamera();
			}
		});

		// Shows a notice dialog. Confirming hides the controls and toggles black mode; the
		// rootLayout background serves as the marker, together with the "black" preference.
		// Entering black mode with continuous shooting on starts a 5000-pass run, and in black
		// mode taps on the preview take photos.
		offButton.setOnClickListener(new View.OnClickListener() {

			@Override
			@TargetApi(16)
			public void onClick(View v) {
				EventTracker.onEvent("40009");
				hideNavigationBar();
				final AlertDialog.Builder builder2 = new AlertDialog.Builder(MyCameraNewNew.this);
				View view = View.inflate(getApplication(),
						R.layout.custom_check_dialog, null);
				builder2.setView(view);
				LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
				ll_btn.setVisibility(View.GONE);
				LinearLayout ll_know = (LinearLayout) view.findViewById(R.id.ll_know);
				ll_know.setVisibility(View.VISIBLE);
				TextView dialogTitle = (TextView) view.findViewById(R.id.tv_titlename);
				TextView static_text = (TextView) view.findViewById(R.id.tv_message);

				dialogTitle.setText(getResources().getString(R.string.dialog_black_title));
				static_text.setText(getResources().getString(R.string.dialog_black_message));
				final AlertDialog dialog = builder2.create();
				dialog.show();
				ll_know.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						hideNavigationBar();
						if (dialog.isShowing()) {
							dialog.cancel();
						}
						flipButton.setVisibility(View.GONE);
						photoButton.setVisibility(View.GONE);
						flashlampButton.setVisibility(View.GONE);
						tabLayout.setVisibility(View.GONE);
						returnButton.setVisibility(View.GONE);
						pictureThumb.setVisibility(View.GONE);
						pictureCount.setVisibility(View.GONE);

						if (rootLayout.getBackground() != null) {
							rootLayout.setBackground(null);
							surfaceView.setBackground(null);
							tabLayout.setVisibility(View.VISIBLE);
							PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", false);
						} else {
							rootLayout.setBackgroundResource(R.color.black);
							surfaceView.setBackgroundResource(R.color.sc_black);
							tabLayout.setVisibility(View.GONE);
							PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", true);
							if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "continuousshooting", false)) {
								continuousShooting(5000);
							}
						}
					}
				});

			}
		});

		// 返回响应事件
		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideNavigationBar();
				back();
			}
		});

		hideNavigationBar();
	}

	/**
	 * 判断是否有导航栏
	 */
	public boolean checkDeviceHasNavigationBar() {
		// Starts from the framework boolean resource config_showNavigationBar. The system property
		// qemu.hw.mainkeys, read by reflection on android.os.SystemProperties, then overrides it:
		// "1" means no bar and "0" means a bar. Any reflection failure keeps the value from the
		// resource.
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


	/**
	 * 隐藏导航栏
	 */
	private void hideNavigationBar() {
		// Sets immersive sticky flags only on API 19 and later and only when a navigation bar is
		// reported. It is called again after most taps, in onResume and in onKeyDown so the bars
		// are hidden again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//判断是否有导航栏
			if (checkDeviceHasNavigationBar()) {
				decorView.setSystemUiVisibility(
						View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
		}
	}

	/**
	 * 设置相机参数，以与当前显示窗口适配
	 */
	public void setCameraAndDisplay(int width, int height) {

		// Camera相机
		Camera.Parameters parameters = camera.getParameters();

		// Chooses the supported picture size matching the view's long-to-short ratio. For example,
		// a 1080x1920 view asks CameraUtils.selectByAspectRatio for about 1.78. When nothing is
		// returned, getPictureSizeIndex supplies a fallback index.
		List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();

		Camera.Size bestSize = null;
		if (width > height) {
			bestSize = CameraUtils.selectByAspectRatio(pictureSizes, (float) width / height);
		} else {
			bestSize = CameraUtils.selectByAspectRatio(pictureSizes, (float) height / width);
		}
		if (bestSize != null) {
			parameters.setPictureSize(bestSize.width, bestSize.height);
		} else {
			int defaultSize = getPictureSizeIndex(pictureSizes);
			parameters.setPictureSize(pictureSizes.get(defaultSize).width, pictureSizes.get(defaultSize).height);
			bestSize = parameters.getPictureSize();
		}

		List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

		Camera.Size previewSize = null;
		if (width > height) {
			previewSize = CameraUtils.selectByAspectRatio(previewSizes, (float) width / height);
		} else {
			previewSize = CameraUtils.selectByAspectRatio(previewSizes, (float) height / width);
		}
		// When no preview size matches, the camera keeps its current preview size.
		if (previewSize != null) {
			parameters.setPreviewSize(previewSize.width, previewSize.height);
		}

		// The SurfaceView is resized to the picture's aspect so the preview is not stretched.
		// Example: a 4000x3000 picture in a 1080x1920 view gives width 1920*4000/3000 = 2560 and
		// height 1920, wider than the screen.
		float ww = bestSize.width;
		float hh = bestSize.height;

		// 设置SurfaceView的宽高
		if (ww > hh) {
			surfaceView.setLayoutParams(new RelativeLayout.LayoutParams((int) (height * (ww / hh)),
					height));
		} else {
			surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(width,
					(int) (width * (hh / ww))));
		}

		// 照片的方向
		int orientationSetting = getResources().getConfiguration().orientation;
		// In portrait, the preview is rotated by 90 degrees; in landscape, it is not rotated.
		if (orientationSetting != Configuration.ORIENTATION_LANDSCAPE) {
			parameters.set("orientation", "portrait");
			camera.setDisplayOrientation(90);
		} else {
			parameters.set("orientation", "landscape");
			camera.setDisplayOrientation(0);
		}
		// Captures at maximum JPEG quality; takePhoto later recompresses with pictureRatio as the
		// quality.
		parameters.setJpegQuality(100);// 取消拍照格式失真度

		//自动聚焦
		if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.cancelAutoFocus();
		try {
			camera.setParameters(parameters);
		} catch (Exception e) {
			try {
				Camera.Size size = pictureSizes.get(0);
				for (int i = 0; i < pictureSizes.size(); ++i) {
					if (pictureSizes.get(i).width > size.width) {
						size = pictureSizes.get(i);
					}
				}
				parameters.setPictureSize(size.width, size.height);

				Camera.Size previewSize1 = previewSizes.get(0);
				for (int i = 0; i < previewSizes.size(); ++i) {
					if (previewSizes.get(i).width > previewSize1.width) {
						previewSize1 = previewSizes.get(i);
					}
				}
				parameters.setPreviewSize(previewSize1.width, previewSize1.height);
				camera.setParameters(parameters);
			} catch (Exception e2) {
				ToastUtils.showLongToast(this, "摄像头参数异常");
			}
		}
	}

	/**
	 * Returns the index of the first picture size whose width equals the screen width in pixels.
	 * Otherwise it returns the middle index: for example, 9 sizes give index 4.
	 */
	private int getPictureSizeIndex(List<Camera.Size> pictureSizes) {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;

		int index = -1;
		for (int i = 0; i < pictureSizes.size(); ++i) {
			if (Math.abs(screenWidth - pictureSizes.get(i).width) == 0) {
				index = i;
				break;
			}
		}

		if (index == -1) {
			return pictureSizes.size() / 2;
		}
		return index;
	}

	/**
	 * Show Toast
	 *
	 * @param title
	 * @param tex
	 */
	public void showBigToast(String title, String tex) {
		// Inflates a custom layout into a centred short toast. The toast is kept in the toast
		// field so onDestroy can cancel it.
		View toastRoot = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.my_toast_new, (ViewGroup) this.findViewById(R.id.toast_layout_root));
		TextView tv_title = (TextView) toastRoot.findViewById(R.id.tv_title);
		TextView toastTV = (TextView) toastRoot.findViewById(R.id.text);

		tv_title.setText(title);
		toastTV.setText(tex);
		toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Set in takePhoto and read by CameraHandler on MSG_PHOTO_OK to report elapsed seconds: for
	 * example, 2350 ms is reported as "2.35".
	 */
	private long takePhotoStartTime;

	/**
	 * 拍照
	 */
	public void takePhoto() {
		// Starts one capture. Saving, checking and list updates run on a new thread created in the
		// JPEG callback, and every outcome is reported to messageHandler, which clears taking and
		// restarts the preview.
		try {
			takePhotoStartTime = System.currentTimeMillis();
			EventTracker.onEvent("40001");
			taking = true;
			/**
			 * 判断是否开启Flash
			 */
			if (cameraFacing == 0) {
				if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "Flashlamp", false)) {
					turnOnFlash();
				}
			}
			// Only the JPEG callback is given; the shutter and raw callbacks are null. Each
			// picture is processed on its own new thread so the decode, compress and OpenCV work
			// stays off the UI thread.
			camera.takePicture(null, null, new Camera.PictureCallback() {

				// 图片处理
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							// takePhoto sets taking before the capture; it is set again here.
							// CameraHandler clears it on the OK, blur, colour-cast and
							// camera-error messages.
							taking = true;
							// Normal path. The raw JPEG goes to the type-5 folder. It is then
							// decoded down toward 1280x720, rotated from its EXIF tag, watermarked
							// with the location and current time, and written as contentPath under
							// SAVE_PICTURES before the quality checks run.
							if (!noSign) {
								// 照片名称
								String filename = MediaUtils.imageFileName(System.currentTimeMillis());
								// 照片保存在照片保存文件夹，还是显示的时候使用的路径
								File file = new File(AnswerConstant.getAnswerConstant().getAnswersType(5), filename);

								// 判断保存照片的路径是否存在，如果不存在则创建新的
								File photoDir = new File(AnswerConstant.getAnswerConstant().getAnswersType(5));
								// 判断保存缩放照片的路径是否存在
								File thumbPhotoPath = new File(AnswerConstant.getAnswerConstant().getAnswersType(4));

								// 如果保存路径不存在，则创建
								if (!photoDir.exists()) {
									photoDir.mkdirs();
								}
								// 缩略图保存路径
								if (!thumbPhotoPath.exists()) {
									thumbPhotoPath.mkdirs();
								}
								FileOutputStream fileOutputStream = null;
								try {
									// 将相机拍出来的图片保存在手机中
									photoPath = file.getPath();
									fileOutputStream = new FileOutputStream(photoPath);
									fileOutputStream.write(data);
									fileOutputStream.close();

									File contentPath;
									// Special tasks save under
									// SAVE_PICTURES/specialPicture/taskId/subTaskId/; other photos
									// go directly under SAVE_PICTURES.
									if (isSpecial) {
										contentPath = new File(Constants.SAVE_PICTURES + "specialPicture" + File.separator
												+ taskId + File.separator + subTaskId +File.separator, filename);
									}else {
										contentPath = new File(Constants.SAVE_PICTURES, filename);
									}

									long photoStart = System.currentTimeMillis();
									String takePhotoPath = contentPath.getAbsolutePath();

									// Marks responseId with "1" the first time a photo is taken
									// for it. The colour-cast branch below reads this stored
									// value.
									if (StringUtils.isEmpty(PreferenceUtils.getString(AppUtils.getContext(), responseId, ""))) {
										PreferenceUtils.putString2(AppUtils.getContext(), responseId, "1");
									}

									Bitmap bitmap = MediaUtils.decodeSampledBitmap(photoPath, 1280, 720);

									int rotate = MediaUtils.readExifRotation(photoPath);

									if (rotate != 0) {
										bitmap = MediaUtils.rotateBitmap(rotate, bitmap);
									}

									// The stream to contentPath is opened before compressing. Each
									// outcome branch flushes and closes it, and the finally block
									// closes it again; a second close on a FileOutputStream does
									// nothing.
									fileOutputStream = new FileOutputStream(takePhotoPath);
									bitmap = MediaUtils.addWatermark(bitmap, myLocation, DateUtils.getCurrentDateTime());
									// pictureRatio is used as the JPEG quality (0..100). A
									// non-numeric value throws here and ends in the catch below,
									// which logs, turns off the flash and sends MSG_CAMERA_ERROR.
									bitmap.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(pictureRatio), fileOutputStream);

									//质量合格
									String qualityit = "1";
									// These empty Mats are released on every quality branch. When
									// either check is on, they are replaced by two separate reads
									// of the saved watermarked file, so the two checks do not
									// share one matrix.
									Mat picMat = new Mat();
									Mat img2 = new Mat();
									if ("1".equals(checkVague) || "1".equals(checkTilt)) {
										//读取图片
										picMat = Imgcodecs.imread(takePhotoPath);
										img2 = Imgcodecs.imread(takePhotoPath);
										//返回模糊或偏色
										qualityit = Imagequality(checkVague, checkTilt, blurThreshold, detectionThreshold, picMat, img2);
									}

									// On a pass, the file is copied to the type-4 folder, the
									// media scanner is notified, the raw capture is deleted, the
									// copy's path is added to the list, the thumbnail and count
									// are refreshed, and MSG_PHOTO_OK is posted.
									if ("1".equals(qualityit)) {
										img2.release();
										picMat.release();
										// Take Phot OK
										String cutPicturesPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + takePhotoPath.substring(takePhotoPath.lastIndexOf("/") + 1);
										// 合格原来保存的照片
										FileUtils.copyFile(takePhotoPath, cutPicturesPath);
										LenzLogger.debug("cutPicturesPath = " + cutPicturesPath);
										LenzLogger.debug("takePhotoPath = " + takePhotoPath);
										// 通知图库更新
										MediaUtils.scanMediaFile(MyCameraNewNew.this, takePhotoPath);

										if (!bitmap.isRecycled()) {
											bitmap.recycle();
										}
										fileOutputStream.flush();
										fileOutputStream.close();
										// 刚用照相机拍的照片删掉节约空间
										FileUtils.deleteFile(file.getAbsolutePath());
										ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(cutPicturesPath),
												Constants.thubWidth, Constants.thubHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
										final MyCameraNewNew activity = (MyCameraNewNew) pictureThumb.getContext();
										// addPhotoPath and the runOnUiThread call below both post
										// to the main thread from this worker. They run in order,
										// so the count label already includes the new photo.
										addPhotoPath(cutPicturesPath);
										final String finalCutPicturesPath = cutPicturesPath;
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												DisplayUtils.loadThumbnail(AppUtils.getContext(), finalCutPicturesPath, pictureThumb);
												pictureCount.setText("" + pictureList.size());
											}
										});
										messageHandler.sendEmptyMessage(MSG_PHOTO_OK);
									} else {
										img2.release();
										picMat.release();
										//模糊不合格
										if ("2".equals(qualityit)) {
											messageHandler.sendEmptyMessage(MSG_BLUR_FAIL);
											if (!bitmap.isRecycled()) {
												bitmap.recycle();
											}
											fileOutputStream.flush();
											fileOutputStream.close();
											//偏色不合格

										} else if ("3".equals(qualityit)) {
											if (detectionThreshold != 0) {
												if (!StringUtils.isEmpty(PreferenceUtils.getString(AppUtils.getContext(), responseId, ""))) {
													if ("1".equals(PreferenceUtils.getString(AppUtils.getContext(), responseId, ""))) {
														// 将不合格的照片删除
														messageHandler.sendEmptyMessage(MSG_DETECTION_FAIL);
														FileUtils.deleteFile(contentPath.getAbsolutePath());
														FileUtils.deleteFile(takePhotoPath);
														if (!bitmap.isRecycled()) {
															bitmap.recycle();
														}
														fileOutputStream.flush();
														fileOutputStream.close();
													} else if ("0".equals(PreferenceUtils.getString(AppUtils.getContext(), responseId, ""))) {
														// 合格原来保存的照片
														String cutPicturesPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + takePhotoPath.substring(takePhotoPath.lastIndexOf("/") + 1);
														// 合格单张上传
														FileUtils.copyFile(takePhotoPath, cutPicturesPath);
														// 通知图库更新
														MediaUtils.scanMediaFile(MyCameraNewNew.this, takePhotoPath);
														if (!bitmap.isRecycled()) {
															bitmap.recycle();
														}
														fileOutputStream.flush();
														fileOutputStream.close();
														FileUtils.deleteFile(file.getAbsolutePath());
														final MyCameraNewNew activity = (MyCameraNewNew) pictureThumb.getContext();
														addPhotoPath(cutPicturesPath);
														final String finalCutPicturesPath = cutPicturesPath;
														activity.runOnUiThread(new Runnable() {
															@Override
															public void run() {
																DisplayUtils.loadThumbnail(AppUtils.getContext(), finalCutPicturesPath,
																		pictureThumb);
																pictureCount.setText("" + pictureList.size());
															}
														});

														messageHandler.sendEmptyMessage(MSG_PHOTO_OK);
													}
												} else {
													messageHandler.sendEmptyMessage(MSG_DETECTION_FAIL);
													if (!bitmap.isRecycled()) {
														bitmap.recycle();
													}
													fileOutputStream.flush();
													fileOutputStream.close();
												}
											} else {
												LenzLogger.debug("MyCameraNew picRatio = " + pictureRatio);
												// 合格原来保存的照片
												String cutPicturesPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + takePhotoPath.substring(takePhotoPath.lastIndexOf("/") + 1);
												// 合格单张上传
												FileUtils.copyFile(takePhotoPath, cutPicturesPath);
												// 通知图库更新
												MediaUtils.scanMediaFile(MyCameraNewNew.this, takePhotoPath);
												if (!bitmap.isRecycled()) {
													bitmap.recycle();
												}
												fileOutputStream.flush();
												fileOutputStream.close();

												FileUtils.deleteFile(file.getAbsolutePath());
												final MyCameraNewNew activity = (MyCameraNewNew) pictureThumb.getContext();
												addPhotoPath(cutPicturesPath);
												final String finalCutPicturesPath = cutPicturesPath;
												activity.runOnUiThread(new Runnable() {
													@Override
													public void run() {
														DisplayUtils.loadThumbnail(AppUtils.getContext(), finalCutPicturesPath,
																pictureThumb);
														pictureCount.setText("" + pictureList.size());
													}
												});

												messageHandler.sendEmptyMessage(MSG_PHOTO_OK);
											}
										}
									}
								} catch (Exception e) {
									LenzLogger.debug("e3 = " + e.toString());
									turnOffFlash();
									messageHandler.sendEmptyMessage(MSG_CAMERA_ERROR);
								} finally {
									if (fileOutputStream != null) {
										try {
											fileOutputStream.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							} else {
								File fileDir;
								if (isSpecial) {
									fileDir = new File(Constants.SAVE_PICTURES + "specialPicture" + File.separator
											+ taskId + File.separator + subTaskId + File.separator);
								}else {
									fileDir = new File(Constants.SAVE_PICTURES);
								}
								if (!fileDir.exists()) {
									fileDir.mkdirs();
								}
								//时间命名
								Calendar c = Calendar.getInstance();
								String fileName = DateFormat.format("yyyyMMdd_HHmmss", c) + ".jpg";
								File file;
								if (isSpecial) {
									file = new File(Constants.SAVE_PICTURES + "specialPicture" + File.separator
											+ taskId + File.separator + subTaskId + File.separator + fileName);
								}else {
									file = new File(Constants.SAVE_PICTURES + fileName);
								}
								if (!file.exists()) {
									try {
										file.createNewFile();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
								try {
									// 将相机拍出来的图片保存在手机中
									FileOutputStream fileOutputStream = new FileOutputStream(file);
									fileOutputStream.write(data);
									fileOutputStream.close();

									Bitmap bm;
									// Files under 4 MB are decoded at full size; larger ones are
									// decoded down toward 1280x720.
									double picSize = FileUtils.bytesToMb(FileUtils.getFileAvailableBytes(file));
									if (picSize < 4) {
										bm = BitmapFactory.decodeByteArray(data, 0, data.length);
									} else {
										bm = MediaUtils.decodeSampledBitmap(file.getPath(),
												1280, 720);
									}

									int rotate = MediaUtils.readExifRotation(file.getPath());

									if (rotate != 0) {
										bm = MediaUtils.rotateBitmap(rotate, bm);
									}

									// Overwrites the same file with the rotated image,
									// recompressed with pictureRatio as the quality.
									fileOutputStream = new FileOutputStream(file);
									bm.compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(pictureRatio), fileOutputStream);
									fileOutputStream.flush();
									fileOutputStream.close();
									// In this path, the list receives the save-folder path, while
									// the normal path stores the type-4 copy.
									if (isSpecial) {
										addPhotoPath(Constants.SAVE_PICTURES + "specialPicture" + File.separator
												+ taskId + File.separator + subTaskId + File.separator + fileName);
									}else {
										addPhotoPath(Constants.SAVE_PICTURES + fileName);
									}
									String takePhotoPath = file.getAbsolutePath();
									String cutPicturesPath = AnswerConstant.getAnswerConstant().getAnswersType(4) + takePhotoPath.substring(takePhotoPath.lastIndexOf("/") + 1);

									FileUtils.copyFile(takePhotoPath, cutPicturesPath);
									final MyCameraNewNew activity = (MyCameraNewNew) pictureThumb.getContext();
									final String finalCutPicturesPath = cutPicturesPath;
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											DisplayUtils.loadThumbnail(AppUtils.getContext(), finalCutPicturesPath,
													pictureThumb);
											pictureCount.setText("" + pictureList.size());
										}
									});
									messageHandler.sendEmptyMessage(MSG_PHOTO_OK);
								} catch (IOException e) {
									e.printStackTrace();
									messageHandler.sendEmptyMessage(MSG_CAMERA_ERROR);
								} catch (Exception e) {
									e.printStackTrace();
									messageHandler.sendEmptyMessage(MSG_CAMERA_ERROR);
								}
							}
						}
					}).start();
				}
			});
		} catch (Exception e) {
			LenzLogger.debug("takePhoto e = " + e.toString());
			try {
				turnOffFlash();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			messageHandler.sendEmptyMessage(MSG_CAMERA_ERROR);
		}
	}

	/**
	 * Runs on the main thread. Every message first turns off the flash, which also stops the
	 * preview, then handles its own case. At the end, the preview is reattached and restarted,
	 * including for the music messages.
	 */
	class CameraHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			turnOffFlash();
			if (msg.what == MSG_PHOTO_OK) {
				// Elapsed time from takePhoto to this message is reported in seconds.
				long takePhotoEndTime = System.currentTimeMillis();
				double diffTime = (double) (takePhotoEndTime - takePhotoStartTime);
				diffTime = diffTime / 1000;
				EventTracker.onEventValue("40013", String.valueOf(diffTime));

				EventTracker.onEvent("40002");
				// Get Thumbnail
				if (!PreferenceUtils.getBoolean2(AppUtils.getContext(), "black", false) && pictureThumb != null) {
					if (pictureThumb.getVisibility() != View.VISIBLE) {
						pictureThumb.setVisibility(View.VISIBLE);
					}
				}
				taking = false;
				// Only limited sessions use up quota; each kept photo lowers the remaining count
				// by one.
				if (!unlimitedUpload) {
					uploadNumMax--;
				}

				/************/
				/* 拍照震动 */
				/************/
				long[] pattern = {0, 100}; // 停止 开启
				// A short vibration confirms a kept photo; the pattern is no delay, then 100 ms
				// on.
				MediaUtils.vibrate2(MyCameraNewNew.this, pattern, false);

			} else if (msg.what == MSG_BLUR_FAIL) {// 返回模糊检测失败
				EventTracker.onEvent("40003");
				taking = false;
				// Failure toasts are suppressed in black mode so the dark screen stays dark.
				if (!PreferenceUtils.getBoolean2(AppUtils.getContext(), "black", false)) {
					showBigToast(getString(R.string.activity2422), getString(R.string.activity2423));
				}
			} else if (msg.what == MSG_DETECTION_FAIL) {// 返回偏色检测失败
				EventTracker.onEvent("40004");
				taking = false;
				if (!PreferenceUtils.getBoolean2(AppUtils.getContext(), "black", false)) {
					showBigToast(getString(R.string.activity2424), getString(R.string.activity2425));
				}
			} else if (msg.what == MSG_CAMERA_ERROR) {// 相机异常
				taking = false;
				ToastUtils.showToast(getString(R.string.activity269));
			} else if (msg.what == MSG_PLAY_MUSIC) {//播放背景音乐
				// Any player that is already playing is released before a new looping player is
				// created.
				if ((null != mMediaPlayer) && (mMediaPlayer.isPlaying())) {
					mMediaPlayer.pause();
					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = null;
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
			} else if (msg.what == MSG_STOP_MUSIC) {//停止播放背景音乐
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mMediaPlayer.pause();
					mMediaPlayer.stop();
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
			}
			// 重新开启预览
			try {
				camera.setPreviewDisplay(surfaceView.getHolder());
				camera.startPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		EventTracker.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// OpenCV is set up on every resume. initDebug succeeds when the packaged libraries load;
		// otherwise initAsync asks the OpenCV manager for version "3.0.0", and the callback runs
		// when that finishes.
		super.onResume();
		EventTracker.onResume(this);
		dealImageIconForResume();
		hideNavigationBar();
		if (!OpenCVLoader.initDebug()) {
			Log.d(logTag, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
			OpenCVLoader.initAsync("3.0.0", this, openCvLoaderCallback);
		} else {
			Log.d(logTag, "OpenCV library found inside package. Using it!");
			openCvLoaderCallback.onManagerConnected(0);
		}
	}

	/**
	 * Status 0 is OpenCV's success code and loads native-lib; repeated System.loadLibrary calls
	 * for an already loaded library are ignored. Other statuses fall back to the base callback's
	 * handling.
	 */
	private BaseLoaderCallback openCvLoaderCallback = new BaseLoaderCallback(this) {
		@Override
		public void onManagerConnected(int status) {
			switch (status) {
				case 0: {
					System.loadLibrary("native-lib");
					break;
				}
				default: {
					super.onManagerConnected(status);
					break;
				}
			}
		}
	};

	/**
	 * Torch mode lights the shot and keeps the LED lit while it is processed. If no camera is
	 * held, the default camera is opened.
	 */
	private void turnOnFlash() {
		if (null == camera) {
			camera = Camera.open();
		}
		Camera.Parameters params = camera.getParameters();
		params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(params);
		camera.startPreview();
	}

	/**
	 * Also stops the preview; CameraHandler restarts it after each message.
	 */
	private void turnOffFlash() {
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(params);
			camera.stopPreview();
		}
	}

	@TargetApi(16)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume-down requests a stop and switches continuous mode off or on. Volume-up leaves
		// black mode if the root background is set, and otherwise enters it. Both keys are
		// consumed.
		hideNavigationBar();
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				stopRequested = true;
				LenzLogger.error("TestCameraActivityTagisPause" + stopRequested);
				closeContinueShooting();

				return true;
			case KeyEvent.KEYCODE_VOLUME_UP:
				if (rootLayout.getBackground() != null) {
					lightUpScreen();
					closeContinueShooting();
				} else {
					ToastUtils.showToast(getString(R.string.activity244), Toast.LENGTH_LONG);
					flipButton.setVisibility(View.GONE);
					photoButton.setVisibility(View.GONE);
					flashlampButton.setVisibility(View.GONE);
					tabLayout.setVisibility(View.GONE);
					returnButton.setVisibility(View.GONE);
					pictureThumb.setVisibility(View.GONE);
					rootLayout.setBackgroundResource(R.color.black);
					surfaceView.setBackgroundResource(R.color.sc_black);
					tabLayout.setVisibility(View.GONE);
					PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", true);
				}
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scores the photo through static LoginActivity methods that take a Mat's native address. When
	 * both checks are on, blur is tested first, and colour cast is tested on img2 only if the
	 * photo is sharp enough. Example: blurThreshold 100 and a blur score of 80 gives "2".
	 */
	public String Imagequality(String checkVague, String checkTilt, double blurThreshold, double detectionThreshold, Mat picMat, Mat img2) {
		String qualityit = "1";
		if ("1".equals(checkVague) && "1".equals(checkTilt)) {
			double blurValue = LoginActivity.blur(picMat.getNativeObjAddr());
			if (blurValue < blurThreshold) {
				qualityit = "2";
			} else {
				double detectionValue = LoginActivity.detection(img2.getNativeObjAddr());
				if (detectionValue > detectionThreshold) {
					qualityit = "3";
				}
			}
		} else if ("1".equals(checkVague) && !"1".equals(checkTilt)) {
			double blurValue = LoginActivity.blur(picMat.getNativeObjAddr());
			if (blurValue < blurThreshold) {
				qualityit = "2";
			}
		} else if (!"1".equals(checkVague) && "1".equals(checkTilt)) {
			// With only the colour-cast check on, picMat is used and img2 is left unused.
			double detectionValue = LoginActivity.detection(picMat.getNativeObjAddr());
			if (detectionValue > detectionThreshold) {
				qualityit = "3";
			}
		}
		return qualityit;
	}

	/**
	 * Stops any continuous worker and returns pictureList under "listPath", with result code 12
	 * when opened from "paging" and 11 otherwise. The cast holds because the field is created as
	 * an ArrayList.
	 */
	public void back() {
		stopRequested = true;
		Intent intent = new Intent();
		intent.putStringArrayListExtra("listPath", (ArrayList<String>) pictureList);
		if ("paging".equals(fromPage)) {
			setResult(12, intent);
		} else {
			setResult(11, intent);
		}
		finish();

	}

	/**
	 * Posts the add to the UI thread so pictureList is changed only there, even when a capture
	 * thread calls this.
	 */
	private void addPhotoPath(final String transformedPath) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pictureList.add(transformedPath);
			}
		});
	}


//---焦点相关---start--------------------------------------------------------------------------------------------------


	View.OnTouchListener focusTouchListener = new View.OnTouchListener() {
		// In black mode, any touch event on the preview shoots. RepeatGuard is checked with the
		// photo button's id and 1500, so these touches share the button's key. Outside black mode,
		// a press places the focus ring and a release starts focusing. Every event is consumed.
		@Override
		@TargetApi(11)
		public boolean onTouch(View v, MotionEvent event) {
			hideNavigationBar();
			if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "black", false)) {
				float downTime = event.getDownTime();
				LenzLogger.debug("cutPicturesPath = " + (event.getEventTime() - downTime));
				if (RepeatGuard.isRepeat(R.id.camera_photo, 1500)) {
					return true;
				}
				if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "continuousshooting", false)) {
					LenzLogger.debug("continuousshooting" + continuousRunning + stopRequested);
					// A single tap starts at most one continuous worker; later taps are ignored
					// until it exits.
					if (!continuousRunning) {
						continuousShooting(5000);
					}
				} else {
					if (!taking) {
						takePhoto();
					}
				}
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					int width = focusView.getWidth();
					int height = focusView.getHeight();
					focusView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_focusing));
					// Centres the focus ring on the touch point.
					focusView.setX(event.getX() - width / 2);
					focusView.setY(event.getY() - height / 2);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					focusState = MODE.FOCUSING;
					focusOnTouch(event);
				}
			}
			return true;
		}
	};

	/**
	 * 聚焦
	 */
	@TargetApi(14)
	public void focusOnTouch(MotionEvent event) {

		// Converts the tap's raw screen coordinates into camera areas relative to the preview's
		// on-screen bounds. The focus area is the ring size, and the metering area is 1.5 times
		// that, both with weight 1000. A rejected setParameters is only logged, and autoFocus is
		// still attempted, reporting to onAutoFocus.
		int[] location = new int[2];
		previewFrameLayout.getLocationOnScreen(location);

		Rect focusRect = calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1f, event.getRawX(), event.getRawY(),
				location[0], location[0] + previewFrameLayout.getWidth(), location[1], location[1] + previewFrameLayout.getHeight());
		Rect meteringRect = calculateTapArea(focusView.getWidth(), focusView.getHeight(), 1.5f, event.getRawX(), event.getRawY(),
				location[0], location[0] + previewFrameLayout.getWidth(), location[1], location[1] + previewFrameLayout.getHeight());
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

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
			LenzLogger.debug("e4 = " + e.toString());
		}
		try {
			camera.autoFocus(this);
		} catch (Exception e) {
			ToastUtils.showToast(getString(R.string.activity273));
		}
	}

	/**
	 * 计算聚焦区域，映射到相机 -1000 ~ 1000 的坐标系
	 * <p>
	 * areaMultiple为聚焦区域的系数
	 */
	public Rect calculateTapArea(int focusWidth, int focusHeight, float areaMultiple, float x, float y, int previewleft, int previewRight, int
			previewTop, int previewBottom) {
		// Maps the screen to the camera's -1000..1000 grid. Example: preview 0..1080 by 0..1920, a
		// 100x100 ring, multiple 1 and a tap at (540,960) give units 0.54 and 0.96, left -92, top
		// -52, right -92+185=93 and bottom 52.
		int areaWidth = (int) (focusWidth * areaMultiple);
		int areaHeight = (int) (focusHeight * areaMultiple);
		int centerX = (previewleft + previewRight) / 2;
		int centerY = (previewTop + previewBottom) / 2;
		double unitOfAreaWidth = (double) (previewRight - previewleft) / 2000.0;
		double unitOfAreaHeight = (double) (previewBottom - previewTop) / 2000.0;
		int left = clamp((int) ((x - areaWidth / 2 - centerX) / unitOfAreaWidth), -1000, 1000);
		int top = clamp((int) ((y - areaHeight / 2 - centerY) / unitOfAreaHeight), -1000, 1000);
		int right = clamp((int) (left + areaWidth / unitOfAreaWidth), -1000, 1000);
		int bottom = clamp((int) (top + areaHeight / unitOfAreaHeight), -1000, 1000);
		return new Rect(left, top, right, bottom);
	}

	/**
	 * 数字处理
	 *
	 * @param x
	 * @param min
	 * @param max
	 * @return
	 */
	public int clamp(int x, int min, int max) {
		// Returns max for values above max and min for values below min.
		if (x > max) {
			return max;
		}
		if (x < min) {
			return min;
		}
		return x;
	}

//---焦点相关---end----------------------------------------------------------------------------------------------------

	public void dealImageIconForResume() {
		// Hides the thumbnail when no photos exist; CameraHandler makes it visible again after a
		// kept photo.
		if (pictureList == null || pictureList.size() == 0) {
			pictureThumb.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 连拍
	 *
	 * @param millis 最多拍摄的次数
	 */
	public void continuousShooting(final int millis) {
		// millis is a pass count. Each pass checks stopRequested, takes a photo if none is in
		// progress and quota remains, then sleeps 3 seconds; 5000 passes can therefore last up to
		// 15000 seconds. The loop ends early on a stop request or when uploadNumMax reaches 0.
		if (canShoot) {

			// A fresh single-thread executor per run. shutdown right after submitting lets the
			// task finish, and then the thread ends.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.execute(new Runnable() {

				@Override
				public void run() {
					continuousRunning = true;
					for (int i = 0; i < millis; i++) {
						LenzLogger.error("TestCameraActivityTag" + stopRequested);
						if (stopRequested) {
							stopRequested = false;
							shooting = false;
							break;
						}
						shooting = true;
						if (!taking) {
							if (uploadNumMax > 0) {
								takePhoto();
							} else {
								shooting = false;
								continuousRunning = false;
								return;
							}
						}

						try {
							TimeUnit.SECONDS.sleep(3);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					shooting = false;
					continuousRunning = false;
				}
			});
			executor.shutdown();
		} else {
			LenzLogger.debug("has continuousShooting");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles the return from ImagesShow (request 10). It re-enables manual and continuous
		// shooting. If the "image" extra is present, "" clears the list, and otherwise
		// "a.jpg;b.jpg" rebuilds two type-4 paths and shows b.jpg as the thumbnail.
		super.onActivityResult(requestCode, resultCode, data);
		// 判断requestCode && resultCode
		if (requestCode == 10) {
			photoButton.setEnabled(true);
			canShoot = true;
			// 获取返回值
			if (null != data) {
				if (data.getExtras().getString("image") != null) {
					// 返回空字符串时清空原有图片列表
					if (data.getExtras().getString("image").equals("")) {
						pictureList.clear();
					} else {
						pictureList.clear();
						String image = AnswerConstant.getAnswerConstant().getAnswersType(4);
						for (int j = 0; j < data.getExtras().getString("image").split(";").length; j++) {
							pictureList.add(image + data.getExtras().getString("image").split(";")[j]);
						}
						DisplayUtils.loadThumbnail(AppUtils.getContext(), pictureList.get(pictureList.size() - 1), pictureThumb);
					}
				}
				if (pictureList.size() >= 1) {
					pictureCount.setText("" + pictureList.size());
				} else {
					pictureCount.setText(null);
				}
			}
		}
	}

	@Override
	public void onAutoFocus(boolean success, final Camera camera) {
		// Shows the focused or failed ring, then clearFocusView removes it after 1000 ms.
		if (success) {
			focusState = MODE.FOCUSED;
			focusView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_focused));
		} else {
			focusState = MODE.FOCUSFAIL;
			focusView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_focus_failed));
		}
		clearFocusView();
	}

	private void clearFocusView() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				focusView.setBackgroundDrawable(null);
			}
		}, 1000);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Takes the last camera index whose facing matches cameraFacing; if none matches, cameraId
		// keeps its previous value, initially 0. The camera is then opened, sized to the current
		// view, attached to the preview and started, and orientation tracking begins. Only
		// IOException is caught.
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras();// 得到摄像头的个数
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);// 得到每一个摄像头的信息
			if (cameraInfo.facing == cameraFacing) {
				// 判断是否为当前方向，如果是则赋值
				cameraId = i;
			}
		}
		camera = Camera.open(cameraId);
		try {
			setCameraAndDisplay(surfaceView.getWidth(), surfaceView.getHeight());
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			orientationListener.enable();
		} catch (IOException e) {
			LenzLogger.debug("e1 = " + e.toString());
			e.printStackTrace();
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder,
									   int format, int width, int height) {
		// Reconfigures the sizes for the new surface size; setCameraAndDisplay handles rejected
		// parameters itself.
		setCameraAndDisplay(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Releases the camera and clears taking, so a capture interrupted by the release does not
		// block the next one.
		if (camera != null) {
			camera.release();
			camera = null;
			taking = false;
		}
	}

	public void switchCamera() {
		// 切换前后摄像头
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras();// 得到摄像头的个数

		if (cameraFacing == 0) {
			cameraFacing = 1;
		} else {
			cameraFacing = 0;
		}

		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);// 得到每一个摄像头的信息
			if (cameraInfo.facing == cameraFacing) {
				cameraId = i;
			}
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			taking = false;
		}
		camera = Camera.open(cameraId);
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.v("TestCameraActivityTag", surfaceView.getWidth() + "," + surfaceView.getHeight());
		setCameraAndDisplay(surfaceView.getWidth(), surfaceView.getHeight());
	}

	public void closeContinueShooting() {
		// 关闭连拍
		if (PreferenceUtils.getBoolean2(AppUtils.getContext(), "continuousshooting", false)) {
			PreferenceUtils.putBoolean2(AppUtils.getContext(),
					"continuousshooting", false);
			continuousButton.setImageResource(R.mipmap.continuousshooting_close);
			if (!stopRequested) {
				stopRequested = true;
			}
			photoButton.setEnabled(true);
			canShoot = true;
			// 打开连拍
		} else {
			if (!canResumeShooting) {
				return;
			}
			PreferenceUtils.putBoolean2(AppUtils.getContext(),
					"continuousshooting", true);
			continuousButton.setImageResource(R.mipmap.continuousshooting);
		}
	}

	public class OrientationListener extends OrientationEventListener {

		public OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			// Rounds the device angle to the nearest 90 degrees and combines it with the sensor
			// orientation to set the JPEG rotation. Example: 359 rounds to 360, and a back sensor
			// at 90 gives (90+360)%360 = 90. A front sensor at 270 with a device angle of 90 gives
			// 180.
			if (ORIENTATION_UNKNOWN == orientation) {
				return;
			}
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, info);
			orientation = (orientation + 45) / 90 * 90;
			int rotation = 0;
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				rotation = (info.orientation - orientation + 360) % 360;
			} else {
				rotation = (info.orientation + orientation) % 360;
			}
			if (camera != null) {
				try {
					Camera.Parameters parameters = camera.getParameters();
					parameters.setRotation(rotation);
					camera.setParameters(parameters);
				} catch (Exception e) {
					ToastUtils.showToast(getString(R.string.activity271));
				}
			}
		}
	}

	@TargetApi(16)
	public void lightUpScreen() {

		// Leaves black mode: restores every control and the count label, clears both backgrounds
		// and the "black" preference.
		flipButton.setVisibility(View.VISIBLE);
		photoButton.setVisibility(View.VISIBLE);
		flashlampButton.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		returnButton.setVisibility(View.VISIBLE);
		pictureThumb.setVisibility(View.VISIBLE);
		rootLayout.setBackground(null);
		surfaceView.setBackground(null);
		tabLayout.setVisibility(View.VISIBLE);
		pictureCount.setVisibility(View.VISIBLE);
		PreferenceUtils.putBoolean2(AppUtils.getContext(), "black", false);
	}

	@Override
	protected void onDestroy() {
		// Releases the music player, stops orientation tracking and cancels a pending toast; the
		// camera itself is released in surfaceDestroyed.
		if (null != mMediaPlayer) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.release();
		}
		super.onDestroy();
		orientationListener.disable();
		if (toast != null) {
			toast.cancel();
		}
	}

	public void initCheckFuzzyAndFuzzyOblique(String checkFuzzy, String obliqueValve) {
		// Writes the launch extras into the Vague and Tilt preferences; any value other than "1",
		// including null, disables the check.
		if ("1".equals(checkFuzzy)) {
			PreferenceUtils.putBoolean2(AppUtils.getContext(), "Vague", true);
		} else {
			PreferenceUtils.putBoolean2(AppUtils.getContext(), "Vague", false);
		}
		if ("1".equals(obliqueValve)) {
			PreferenceUtils.putBoolean2(AppUtils.getContext(), "Tilt", true);
		} else {
			PreferenceUtils.putBoolean2(AppUtils.getContext(), "Tilt", false);
		}
	}
}
