/*
 * Shows an update prompt as a horizontal progress dialog, downloads the package on a worker thread
 * and hands the saved file to the system installer. The download thread reports progress and the
 * result to the handler as status codes 0 to 3; both share the byte counters and flags as plain
 * fields. showUpdateDialog must run first, since it sets the URL, target path, dialog and static
 * context everything else uses.
 */
package com.telnetro.sfa.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.telnetro.sdk.AppManager;
import com.telnetro.sdk.utils.AppInfoUtils;
import com.telnetro.sdk.utils.AppUtils;
import com.telnetro.sdk.utils.FileUtils;
import com.telnetro.sdk.utils.LogUtils;
import com.telnetro.sdk.utils.ResourceUtils;
import com.telnetro.sdk.utils.ToastUtils;
import com.telnetro.sfa.R;
import com.telnetro.sfa.bean.constant.Constants;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class UpdateDownloader {
	private static Context appContext;
	/**
	 * True while a download may be started; cleared once a thread starts and set again by the
	 * error status, so a retry is possible only after a failure.
	 */
	private boolean pendingDownload = false;
	private boolean downloadFinished = false;
	private String apkFilePath;
	private String downloadUrl = null;
	private String forceUpdate;
	int totalBytes = 0;
	int downloadedBytes = 0;
	ProgressDialog progressDialog;

	public void showUpdateDialog(final Context context, String url, String message, String forceUpdateState) {
		appContext = context;
		downloadUrl = url;
		apkFilePath = FileUtils.getDownloadFilePath(appContext, url);
		progressDialog = new ProgressDialog(context);
		pendingDownload = true;
		downloadFinished = false;

		progressDialog.setTitle(ResourceUtils.getString2(R.string.new_edition));
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMax(100);
		progressDialog.setButton(ResourceUtils.getString2(R.string.click_downloads), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				Field field;
				try {
					// Reflectively sets the private mShowing field declared two superclasses above
					// the dialog's runtime class; if the lookup fails it is only logged and the
					// click handling goes on.
					field = dialog.getClass()
							.getSuperclass().getSuperclass()
							.getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, false); // false表示不关闭对话框
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (pendingDownload) {
					new Thread(new Runnable() {
						public void run() {
							downloadApk();
						}
					}).start();

					pendingDownload = false;
				}
				// Once a download has completed, pressing the same button again opens the
				// installer for the saved file.
				if (downloadFinished) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(getApkFilePath())), "application/vnd.android.package-archive");
					appContext.startActivity(intent);
				}
			}
		});
		//forceUpdateState为1表示需要强制升级，取消按钮退出应用；否则取消按钮表示稍后更新
		if("1".equals(forceUpdateState)) {
			// For a forced update the dialog cannot be dismissed with back, and the second button
			// exits the app instead of postponing.
			progressDialog.setCancelable(false);
			progressDialog.setButton2("退出系统", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					AppManager.getInstance().exitApp(AppUtils.getContext(), AppInfoUtils.getAppInfo(AppUtils.getContext()));
					System.exit(0);
				}
			});
		}else {
			progressDialog.setButton2("稍后更新", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Field field;
					try {
						field = dialog.getClass()
								.getSuperclass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						field.set(dialog, true); // true表示要关闭
					} catch (Exception e) {
						e.printStackTrace();
					}

					if ("1".equals(forceUpdate)) {
						File file = new File(Constants.APK_PATH);
						//判断文件路径是否存在
						if (!file.exists()) {
							file.mkdirs();
						}
						saveTimestamp(new Date().getTime(), Constants.APK_PATH + File.separator + Constants.TIME_NAME);
					}
					progressDialog.dismiss();

				}
			});

		}

		progressDialog.show();
	}

	private void downloadApk() {
		InputStream inSteam = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			URLConnection conn = url.openConnection();
			inSteam = conn.getInputStream();
			totalBytes = conn.getContentLength();

			// A content length below 1, including the -1 reported when the length is unknown, is
			// treated as a failure and sent as status 3.
			if (totalBytes >= 1 && inSteam != null) {
				sendStatus(0);

				fos = new FileOutputStream(apkFilePath);
				byte[] buffer = new byte[1024];
				int ch = 0;

				while ((ch = inSteam.read(buffer)) != -1) {
					fos.write(buffer, 0, ch);
					// Status 1 is posted after every chunk of up to 1024 bytes, so the handler
					// updates the bar once per block written.
					fos.flush();
					downloadedBytes += ch;

					sendStatus(1);
				}

				sendStatus(2);
				inSteam.close();
				fos.close();
			}
			else {
				LogUtils.debug("if DOWNLOAD_ERROR");
				sendStatus(3);
			}

		}catch (Exception e) {
			LogUtils.debug("catch DOWNLOAD_ERROR");
			sendStatus(3);
			e.printStackTrace();
		} finally {
			// These closes also run after an exception, when the explicit closes above were
			// skipped.
			closeQuietly(inSteam);
			closeQuietly(fos);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created without an explicit looper, so it handles messages on the thread that constructs the
	 * downloader, where the dialog calls below must run.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					LogUtils.debug("文件大小:"+totalBytes);
					break;
				case 1:
					// Integer percent: with totalBytes 50000 the divisor is 500, so 12500
					// downloaded bytes give 25.
					int progress = downloadedBytes / (totalBytes / 100);
					progressDialog.setProgress(progress);
					LogUtils.debug("已经下载:"+downloadedBytes+"======"+totalBytes+"======"+progress);
					break;
				case 2:
					// Success resets the counters and starts the installer with
					// FLAG_ACTIVITY_NEW_TASK, which lets appContext be a non-activity context.
					downloadFinished = true;
					downloadedBytes = 0;
					totalBytes = 0;
					ToastUtils.showToast(ResourceUtils.getString2(R.string.download_success));
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.fromFile(new File(getApkFilePath())),
							"application/vnd.android.package-archive");
					appContext.startActivity(intent);
					progressDialog.dismiss();
					break;
				case 3:
					// A failure re-arms pendingDownload so the next button press starts a fresh
					// download from zero.
					pendingDownload = true;
					downloadedBytes = 0;
					totalBytes = 0;
					ToastUtils.showToast(ResourceUtils.getString2(R.string.download_fail));
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void sendStatus(int status) {
		Message msg = new Message();
		msg.what = status;
		handler.sendMessage(msg);
	}

	private void saveTimestamp(long timestamp, String filePath) {
		try {
			//获取sdcard目录
			String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			// filePath is appended directly to the external storage root, so it needs its own
			// leading separator.
			File file = new File(sdDir + filePath);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(toBytes((timestamp)));
			fos.close();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Big-endian encoding with the most significant byte first, so 258 becomes 0,0,0,0,0,0,1,2.
	 */
	public byte[] toBytes(long i) {
		byte[] result = new byte[8];

		for (int y = 8; y > 0; y--) {
			result[8 - y] = (byte) ((i >> ((y - 1) * 8)) & 0xFF);
		}

		return result;
	}

	public String getApkFilePath() {
		return apkFilePath;
	}

}
