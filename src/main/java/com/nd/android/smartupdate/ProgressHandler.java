/*
 * Turns download messages into updates of a single notification. What 0 carries an Integer
 * percent, shown as text and a progress bar; what 1 removes the notification; what 2 shows a
 * failure text with an empty bar. targetType picks which UpdateFlags switch gates the work. With
 * the switch off, or a targetType that is neither type, every message is dropped.
 */
package com.nd.android.smartupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {	
	private final int targetType;
	private final Notification notification;
	private final int textViewId;
	private final String titlePrefix;
	private final int progressBarId;
	private final NotificationManager notificationManager;
	private final int notificationId;
	
	ProgressHandler(int _targetType, Notification _notification, int _textViewId, 
			String _titlePrefix, int _progressBarId, NotificationManager _notificationManager, int _notificationId) {
		super();
		this.targetType = _targetType;
		this.notification = _notification;
		this.textViewId	= _textViewId;
		this.titlePrefix = _titlePrefix;
		this.progressBarId = _progressBarId;
		this.notificationManager = _notificationManager;
		this.notificationId = _notificationId;
	}
	
	// 处理消息
	public final void handleMessage(Message message) {
		// 根据目标, 获取通知开关
		boolean isNofiticationEnabled = false;
		if (this.targetType == UpdateManager2.TYPE_DOWNLOAD) {
			isNofiticationEnabled = UpdateFlags.getEnabledA();
		} else if (this.targetType == UpdateManager2.TYPE_UPDATE) {
			isNofiticationEnabled = UpdateFlags.getEnabledB();
		}
			
		if (isNofiticationEnabled) {
			switch (message.what) {
				// 下载进度
				case 0:
					// obj must be an Integer; NetworkUtil.downloadFile sends the autoboxed
					// percent.
					Integer percent  = (Integer)message.obj;
					this.notification.contentView.setTextViewText(textViewId, this.titlePrefix+percent+"%");
					this.notification.contentView.setProgressBar(progressBarId, 100, percent, false);
					// The same Notification object is changed in place and posted again under
					// notificationId, replacing the earlier one.
					this.notificationManager.notify(notificationId, notification);
					// At 100 the notification is posted and then cancelled at once, so nothing is
					// left showing even before the what 1 message arrives.
					if (percent == 100) {
						this.notificationManager.cancel(notificationId);
					}
				break;
				// 下载完成
				case 1:
					this.notificationManager.cancel(notificationId);
				break; 
				// 下载失败
				case 2:
					// Unlike the other cases, a failure leaves the notification visible, with
					// titlePrefix followed by the failure text.
					this.notification.contentView.setTextViewText(textViewId, this.titlePrefix+"失败");
					this.notification.contentView.setProgressBar(progressBarId, 100, 0, false);
					this.notificationManager.notify(notificationId, notification);
				break;			
			}			
		}
	}
}
