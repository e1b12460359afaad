/*
 * Checks for and applies app updates through an external app. A non-empty channel, set by
 * initChannel, gates every check and update; without it those calls do nothing. checkUpdate and
 * queryUpdate hand a fresh Response to ResponseTask or ResponseParamTask, and fillInstallState and
 * fillUpdateInfo are what populate such a Response. An update either binds the external update
 * service and drives it through BackgroundServiceTask and UpdateCallbackDispatcher, opens the
 * external app's details page, or downloads an APK through DownloadInstallTask.
 * createProgressNotifier supplies the optional notification handler for progress.
 */
package com.nd.android.smartupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.nd.android.smartupdate.aidl.IUpdateService;
import com.nd.android.smartupdate.util.ApkHashUtil;
import com.nd.android.smartupdate.util.DeviceUtil;
import com.nd.android.smartupdate.util.LogUtil;
import com.nd.android.smartupdate.util.NetworkUtil;
import com.nd.android.smartupdate.util.ResourceUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateManager2
{
	/**
	 * Set by InstallStartTask each time an install starts; a later install replaces the reference.
	 */
	static InstallReceiver installReceiver = null;
	/**
	 * Sent with every server request; while it is null or empty, the check and update entry points
	 * return without doing anything.
	 */
	static String channel = null;
	/**
	 * Written only by UpdateServiceConnection; non-null means a binding from an earlier
	 * updateByPackage call is still recorded.
	 */
	static IUpdateService updateService = null;

	/**
	 * Notification kinds passed to createProgressNotifier; they choose the ticker text and are
	 * passed on to ProgressHandler.
	 */
	static int TYPE_DOWNLOAD = 0;
	static int TYPE_UPDATE = 1;

	private static ServiceConnection serviceConnection = new UpdateServiceConnection();

	/**
	 * Returns a ProgressHandler that drives a custom-layout notification, or null when the host
	 * app lacks the icon, layout, text view or progress-bar resource; the download tasks shown
	 * here check for null before sending to it.
	 */
	private static Handler createProgressNotifier(Context context, int nType)
	{
		Handler notifyHandler = null;
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int iconId = context.getResources().getIdentifier("nd_icon_notify",
				"drawable", context.getPackageName());
		int layoutId = context.getResources().getIdentifier(
				"nd_assistant_noitifyview", "layout", context.getPackageName());
		int textViewId = ResourceUtil.getResourceId(context,
				"nd_assistant_textview");
		int progressId = ResourceUtil.getResourceId(context,
				"nd_assistant_progress");
		// getIdentifier returns 0 for a missing resource, so a single missing name turns the
		// notification off entirely.
		if (iconId != 0 && layoutId != 0 && textViewId != 0 && progressId != 0)
		{
			Intent noIntent = new Intent();
			PendingIntent noContentIntent = PendingIntent.getActivity(context,
					0, noIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification downloadNotification = new Notification();
			downloadNotification.icon = iconId;

			String ticker = "";
			// Any nType other than the two constants leaves the ticker empty.
			if (nType == TYPE_DOWNLOAD)
			{
				ticker = "下载91助手";
			}
			else if (nType == TYPE_UPDATE)
			{
				ticker = "升级";
			}

			downloadNotification.tickerText = ticker;
			downloadNotification.contentView = new RemoteViews(context
					.getPackageName(), layoutId);
			downloadNotification.contentIntent = noContentIntent;
			notifyHandler = new ProgressHandler(nType, downloadNotification,
					textViewId, ticker, progressId, nm, layoutId);
		}
		return notifyHandler;
	}

	protected static void checkUpdate(Context context, CallbackListener listener)
	{
		// Starts ResponseTask with a fresh Response and the listener, but only when a channel is
		// set.
		if (!TextUtils.isEmpty(channel))
		{
			Response response = new Response();
			new ResponseTask(context, response, listener).execute();
		}
	}

	protected static void queryUpdate(Context context, CallbackListener listener,
			String packageName, String versionName, int versionCode)
	{
		// Same as checkUpdate, but for an explicit package and version, which are passed on to
		// ResponseParamTask.
		if (!TextUtils.isEmpty(channel))
		{
			Response response = new Response();
			new ResponseParamTask(context, response, packageName, versionName,
					versionCode, listener).execute();
		}
	}

	protected static void updateApp(Context context, IUpdateCallback callback)
	{
		// Background or foreground update of the host app itself, chosen inside updateByPackage.
		updateByPackage(context, context.getPackageName(), callback);
	}

	protected static void updateAppWithFallback(Context context,
			IUpdateCallback callback, IUpdateCallback withFallbackCallback)
	{
		// Goes to downloadUpdate with the host app's package name; withFallbackCallback and
		// callback reach DownloadInstallTask as separate arguments.
		downloadUpdate(context, context.getPackageName(), callback,
				withFallbackCallback);
	}

	/**
	 * 根据91助手状态填写安装码：0 未安装，1 版本过低，2 无后台更新服务，3 支持后台更新.
	 */
	static void fillInstallState(Context context, Response response,
			CallbackListener listener)
	{
		// The three flags build on each other, so the first false flag decides the code: installed
		// but with versionCode below 45 gives 1 regardless of the service check.
		boolean[] stateCode = getPandaSpaceState(context);
		if (stateCode[0])
		{
			if (stateCode[1])
			{
				if (stateCode[2])
				{
					response.code_installed = 3;
				}
				else
				{
					response.code_installed = 2;
				}
			}
			else
			{
				response.code_installed = 1;
			}
		}
		else
		{
			response.code_installed = 0;
		}
		// setTip runs only after code_installed is final, and the listener receives this same
		// Response object.
		response.setTip();
		if (listener != null)
		{
			listener.callback(response);
		}
	}

	/**
	 * 向服务器查询更新信息并填写更新码：0 无更新，1 全量更新，2 增量更新.
	 * packageName 为 null 时使用本应用的包信息.
	 */
	static void fillUpdateInfo(Context context, Response response,
			String packageName, String versionName, int versionCode)
	{
		try
		{
			// The whole body sits in one try block, so any failure, such as a missing phone-state
			// permission or an unknown package, leaves the Response as filled so far and only
			// prints the trace.
			String osVersion = DeviceUtil.getSdkVersionName();
			String deviceId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			// Null device and subscriber IDs are sent as empty parameters.
			String imei = deviceId == null ? "" : deviceId;
			String subscriberId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			// When the smartupdate.origin system property is set, it replaces the default server
			// origin.
			String url = System.getProperty("smartupdate.origin", "http://appupdate.sj.91.com") + "/service.ashx?act=208&iv=7&increment=2&mt=4&osv="
					+ osVersion + "&imei=" + imei + "&imsi="
					+ (subscriberId == null ? "" : subscriberId)
					+ "&updateChannel=" + channel;
			// A null package means the host app; the versionName and versionCode arguments are
			// then ignored and read from PackageManager.
			if (packageName == null)
			{
				packageName = context.getPackageName();
				versionName = "";
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				if (packageInfo != null)
				{
					versionCode = packageInfo.versionCode;
					versionName = packageInfo.versionName;
				}
				else
				{
					versionCode = 1;
				}
			}
			// Builds one record of the form packageName,versionCode,versionName,md5 followed by
			// ';', which substring drops again, e.g. com.example.app,12,1.2,<md5>.
			StringBuffer buffer = new StringBuffer();
			buffer.append(packageName + ",");
			buffer.append(versionCode + ",");
			buffer.append(versionName + ",");
			buffer.append(ApkHashUtil.getPackageMd5(context, packageName) + ";");
			JSONObject object = NetworkUtil.postJson(context, url,
					"installedSofts=" + buffer.substring(0, buffer.length() - 1));
			// A null reply leaves code_update unchanged.
			if (object != null)
			{
				JSONArray array = object.optJSONArray("Result");
				if (array != null && array.length() != 0)
				{
					// Only the first Result entry is used.
					JSONObject item = array.getJSONObject(0);
					response.incSize = item.optLong("fincSize");
					response.size = item.optLong("fsize");
					// A zero fincSize, including an absent field since optLong defaults to 0,
					// means a full update (1); otherwise the update is incremental (2) with
					// saveSize = size - incSize, e.g. 10,000,000 - 3,000,000 = 7,000,000 bytes.
					if (response.incSize == 0L)
					{
						response.code_update = 1;
					}
					else
					{
						response.code_update = 2;
						response.saveSize = response.size - response.incSize;
					}
				}
				else
				{
					// An empty or missing Result array means no update (0).
					response.code_update = 0;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * AIDL service升级.
	 */
	protected static void updateByPackage(Context context, String packageName,
			IUpdateCallback callback)
	{
		// This action both detects background support and is the intent used for binding.
		String actionName = "com.nd.android.smartupdate.aidl.UpdateService";

		// 有后台更新服务，直接采用后台更新
		if (hasUpdateService(context, actionName))
		{
			LogUtil.d("后台升级");
			if (!TextUtils.isEmpty(channel))
			{
				// Created on the calling thread, so that thread needs a Looper; every dispatcher
				// callback and BackgroundServiceTask run there.
				Handler callbackHandler = new Handler();
				Handler progressHandler = createProgressNotifier(context,
						TYPE_UPDATE);
				Intent it = new Intent(actionName);
				// Binding targets one fixed package, while hasUpdateService accepted any app that
				// resolves the action.
				it.setPackage("com.dragon.android.pandaspace");
				// A recorded earlier binding is dropped first; unbindService does not trigger
				// onServiceDisconnected, so updateService keeps its old value until the new
				// connection replaces it.
				if (updateService != null)
				{
					try
					{
						LogUtil.d("已经绑定，先解绑");
						// unbindService throws IllegalArgumentException if this context has not
						// bound the connection, which the catch absorbs.
						context.unbindService(serviceConnection);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				boolean bind = context.bindService(it, serviceConnection,
						Context.BIND_AUTO_CREATE);
				if (!bind)
				{
					LogUtil.d("绑定失败");
					// A failed bind reports onFail right away, yet the dispatcher and the delayed
					// task below are still created and posted.
					if (callback != null)
					{
						callback.onFail();
					}
				}
				else
				{
					LogUtil.d("绑定成功");
				}
				UpdateCallbackDispatcher dispatcher = new UpdateCallbackDispatcher(
						callbackHandler, progressHandler, callback, context,
						packageName);
				BackgroundServiceTask backgroundServiceTask = new BackgroundServiceTask(
						packageName, dispatcher, callback);
				// The one-second delay gives the asynchronous bind time to set updateService;
				// nothing else waits for the connection.
				callbackHandler.postDelayed(backgroundServiceTask, 1000);
			}
		}
		else
		{
			LogUtil.d("前台升级");
			if (!TextUtils.isEmpty(channel))
			{
				// Without the service, opens the package's details page in the external market
				// app, with flags asking it to download automatically.
				Uri uri = Uri.parse("91market://details?id=" + packageName);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				it.putExtra("AUTODOWNLOAD", true);
				it.putExtra("FROMUPDATE", true);

				// Needed because context may not be an Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
			}
		}
	}

	protected static void downloadUpdate(Context context, String packageName,
			IUpdateCallback callback, IUpdateCallback withFallbackCallback)

	{
		if (!TextUtils.isEmpty(channel))
		{
			String fileDir;
			String externalStorageState = Environment
					.getExternalStorageState();

			// Prefers external storage when it is mounted, otherwise the app's private files dir;
			// makeParentsAccessible acts only on the latter.
			if (Environment.MEDIA_MOUNTED.equals(externalStorageState))
			{
				fileDir = Environment.getExternalStorageDirectory()
						+ "/91assistant.apk";
			}
			else
			{
				fileDir = context.getFilesDir() + "/91assistant.apk";
			}
			// Statistics URL carrying the channel, handed to DownloadInstallTask; the same system
			// property overrides its origin.
			String u = System.getProperty("smartupdate.origin", "http://bbxdata.sj.91.com") + "/stat.ashx?act=110&appid=5&appchl="
					+ channel;
			Handler progressHandler = createProgressNotifier(context,
					TYPE_DOWNLOAD);
			DownloadInstallTask downloadInstallTask = new DownloadInstallTask(
					context, u, fileDir, progressHandler, withFallbackCallback,
					packageName, callback);
			downloadInstallTask.execute();
		}
	}

	/**
	 * 判断是否已安装91
	 */
	static boolean[] getPandaSpaceState(Context context)
	{
		// Index 0: the fixed external package is installed; 1: its versionCode is at least 45; 2:
		// some app resolves the update-service action. A later flag is set only when the earlier
		// ones are true.
		boolean[] stateCode = new boolean[3];
		PackageManager pm = context.getPackageManager();
		try
		{
			// Throws NameNotFoundException when the package is absent, and the empty catch turns
			// that into all-false.
			PackageInfo info = pm.getPackageInfo("com.dragon.android.pandaspace",
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
			if (info != null)
			{
				stateCode[0] = true;
				if (info.versionCode >= 45)
				{
					stateCode[1] = true;
					if (hasUpdateService(context,
							"com.nd.android.smartupdate.aidl.UpdateService"))
					{
						stateCode[2] = true;
					}
				}
				else
				{
					stateCode[1] = false;
				}
			}
			else
			{
				stateCode[0] = false;
				stateCode[1] = false;
			}
		}
		catch (Exception e)
		{
			// do nothing
		}
		return stateCode;
	}

	/**
	 * 初始化渠道信息.
	 */
	protected static boolean initChannel(Context context, String channelIn)
	{
		boolean result = false;
		try
		{
			// An empty argument falls back to the manifest meta-data key 91SMARTUPDATE_CHANNEL; a
			// missing metaData bundle throws, leaves channel unchanged and the method returns
			// false.
			if (TextUtils.isEmpty(channelIn))
			{
				Bundle metaData = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA).metaData;
				// For a missing key String.valueOf(null) yields the text null, which counts as
				// non-empty.
				channel = String.valueOf(metaData.get("91SMARTUPDATE_CHANNEL"));
			}
			else
			{
				channel = channelIn;
			}
			// Reports whether the entry points can now proceed; the earlier channel is overwritten
			// whenever an assignment succeeds.
			result = !TextUtils.isEmpty(channel);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 启动系统安装界面安装指定路径的apk.
	 */
	static void installApk(Context context, String path)
	{
		try
		{
			File file = new File(path);
			// A missing file is silently ignored.
			if (file.exists())
			{
				Uri uri = Uri.fromFile(file);
				Intent it = new Intent(Intent.ACTION_VIEW);
				// setFlags followed by addFlags of the same flag leaves only NEW_TASK set, which
				// is needed because context may not be an Activity.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.setDataAndType(uri, "application/vnd.android.package-archive");
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static boolean isInFilesDir(Context context, String path)
	{
		// Plain prefix test on the absolute files-dir path; a null path gives false.
		return path != null
				&& path.startsWith(context.getFilesDir().getAbsolutePath());
	}

	/**
	 * 判断是否存在后台更新服务
	 */
	private static boolean hasUpdateService(Context context, String actionName)
	{
		// True when at least one installed service, from any package, resolves the action; any
		// exception counts as false.
		boolean hasUpdateService = false;
		PackageManager pm = context.getPackageManager();
		try
		{
			Intent it = new Intent(actionName);
			List<ResolveInfo> services = pm.queryIntentServices(it, 0);
			hasUpdateService = !services.isEmpty();
		}
		catch (Exception e)
		{
			// do nothing
		}
		return hasUpdateService;
	}

	/**
	 * 对文件及其各级上级目录执行 chmod 755，直到应用数据目录为止
	 */
	public static void makeParentsAccessible(Context context, String filePath)
	{
		try
		{
			if (!isInFilesDir(context, filePath))// 不是本应用目录下的文件不检查，比如sd卡
			{
				return;
			}
			// Walks up from filePath running chmod 755 on each path and stops at the parent of the
			// files dir: for files dir /data/data/p/files and file /data/data/p/files/a.apk it
			// changes a.apk and files, then stops at /data/data/p.
			File fdir = new File(context.getFilesDir().getAbsolutePath());
			String dir = fdir.getParent();
			while (!filePath.equals(dir))
			{
				try
				{
					String cmd = "chmod";
					String param = "755";
					// The array form of exec runs chmod without a shell; the process is not waited
					// for, and a failure only prints a trace, so the walk continues.
					Runtime.getRuntime().exec(new String[]
					{ cmd, param, filePath });
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				File f = new File(filePath);
				filePath = f.getParent();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
