/*
 * Shows a building's forum comments as list rows, one per BBSComment held by the ArrayAdapter.
 * Callers append batches through add(List). getView inflates the row once per recycled view,
 * caches its three text views in a ViewHolder kept as the view's tag, and initText fills them.
 */
package com.ralsanex.microestate.newhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean;

import java.util.List;

public class CommentAdapter extends ArrayAdapter<BuildingCommentBean.BBSComment> {

	class ViewHolder {
		private TextView comment_time;
		private TextView comment_title;
		private TextView comment_content;
	}

	private Context context;

	public CommentAdapter(Context context) {
		// Resource id 0 is passed on because getView here inflates its own row layout rather than
		// relying on that id.
		this(context, 0);
	}

	public CommentAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
	}

	/**
	 * data must be non-null, and an empty list adds nothing. Each entry goes through
	 * ArrayAdapter.add one at a time while the loop holds the list's monitor.
	 */
	public void add(List<BuildingCommentBean.BBSComment> data) {
		if (!data.isEmpty()) {
			synchronized (data) {
				for (BuildingCommentBean.BBSComment entry : data) {
					add(entry);
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.newhouse_activity_building_comment_info_item, null);

			viewHolder.comment_time = (TextView) convertView
					.findViewById(R.id.comment_time);

			viewHolder.comment_title = (TextView) convertView
					.findViewById(R.id.comment_title);
			viewHolder.comment_content = (TextView) convertView
					.findViewById(R.id.comment_content);

			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		initText(viewHolder, getItem(position));

		return convertView;
	}

	private void initText(ViewHolder viewHolder, BuildingCommentBean.BBSComment bbsComment) {
		if (bbsComment != null) {
			// The time line joins datetime and username with four spaces, so "X" and "Y" give "X
			// Y". A null item leaves the recycled row's previous text in place.
			viewHolder.comment_time.setText(bbsComment.datetime + "    "
					+ bbsComment.username);
			viewHolder.comment_content.setText(bbsComment.content);
			viewHolder.comment_title.setText(bbsComment.title);
		}
	}
}
