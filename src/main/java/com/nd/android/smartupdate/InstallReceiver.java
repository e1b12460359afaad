/*
 * Watches package-added broadcasts for a two-step install. When the fixed helper package appears,
 * it deletes the downloaded APK, notifies the primary callback, unregisters itself and hands off
 * to UpdateManager2.updateByPackage with packageName and the secondary callback. When
 * targetPackage appears instead, it notifies the secondary callback and unregisters. The helper
 * check is made first, so a targetPackage equal to the helper name always takes the first branch.
 */
package com.nd.android.smartupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.android.smartupdate.util.LogUtil;

import java.io.File;

/**
 * 安装包监听器
 */
final class InstallReceiver extends BroadcastReceiver {
	private String apkPath;
	private String targetPackage;
	private String packageName;
	private IUpdateCallback secondaryCallback;
	private IUpdateCallback primaryCallback;	
	
	public InstallReceiver(String _apkPath, String _targetPackage, String _packageName, IUpdateCallback _primaryCallback, IUpdateCallback _secondaryCallback) {
		this.apkPath = _apkPath;
		this.targetPackage = _targetPackage;
		this.packageName = _packageName;
		this.secondaryCallback = _secondaryCallback;
		this.primaryCallback = _primaryCallback;
	}
	
	// 接收安装事件, 安装成功后自动删除下载的文件
	public final void onReceive(Context context, Intent intent) {
		// Any exception, such as a null action or null data, is swallowed, so the steps after the
		// failing one are skipped without notice.
		try {
		if ((intent.getAction()).equals("android.intent.action.PACKAGE_ADDED")) {
			// For a package: URI the scheme-specific part is the bare package name.
			String package_name = (intent.getData()).getSchemeSpecificPart();
			if(package_name != null && package_name.equals("com.dragon.android.pandaspace")) {
				LogUtil.d("91助手安装成功");
				
				// 删除下载的文件, 节省空间
				File file = new File(this.apkPath);
				if (file.exists()){
	            	// The result of delete is ignored, so a file that stays behind does not stop
	            	// the flow.
	            	file.delete();
	            }

				if (this.primaryCallback != null)
					this.primaryCallback.onInstallSuccess();
				
				if (UpdateManager2.installReceiver != null) {
					// Unregistering goes through the static field rather than this, and clearing
					// it means a repeated broadcast finds null and skips the unregister.
					context.unregisterReceiver(UpdateManager2.installReceiver);
					UpdateManager2.installReceiver = null;
				}			
				
				// This starts the next stage after unregistering, so a receiver registered by that
				// stage is not cleared here.
				UpdateManager2.updateByPackage(
						context, this.packageName, this.secondaryCallback);		
			} else if (package_name != null && package_name.equals(this.targetPackage)) {
				LogUtil.d(package_name + " 安装成功");
				
				if (this.secondaryCallback != null)
					this.secondaryCallback.onInstallSuccess();
				
				if (UpdateManager2.installReceiver != null) {
					context.unregisterReceiver(UpdateManager2.installReceiver);
					UpdateManager2.installReceiver = null;
				}
			}
		} 
		} catch (Exception e) {
		}
	}	
}
