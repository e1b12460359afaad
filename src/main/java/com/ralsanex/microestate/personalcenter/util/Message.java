package com.ralsanex.microestate.personalcenter.util;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 消息中心实体类
 */
public class Message implements Serializable, Comparable {
	// <editor-fold desc="Serializable">
	private static final long serialVersionUID = 432052272309308306L;
	// </editor-fold>
	// <editor-fold desc="成员字段">
	public String id; // 消息id
	public String title; // 消息标题
	public String time; // 发送消息的时间
	public String message; // 消息内容
	public String type; // 消息种类
	public String link; // 消息链接
	public String image; // 用于预览的大图
	public String tjdesc; // 消息推荐语
	public boolean isRead;
	// </editor-fold>
	{
		isRead = false;
	}

	/**
	 * Two messages are equal only when this one has a non-empty id that matches the other's id, so
	 * a message with an empty id equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof Message && !TextUtils.isEmpty(this.id)) {
			return this.id.equals(((Message) o).id);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return this.id == null ? 0 : this.id.hashCode();
	}

	/**
	 * Sorts by id in descending order, ignoring case, because the other message's id is compared
	 * against this one. Messages with an empty id sort after all others.
	 */
	@Override
	public int compareTo(Object another) {
		Message me = (Message) another;
		boolean otherEmpty = TextUtils.isEmpty(me.id);
		boolean thisEmpty = TextUtils.isEmpty(this.id);
		if (!otherEmpty && !thisEmpty) {
			return me.id.compareToIgnoreCase(this.id);
		}
		return otherEmpty ? (thisEmpty ? 0 : -1) : 1;
	}
}
