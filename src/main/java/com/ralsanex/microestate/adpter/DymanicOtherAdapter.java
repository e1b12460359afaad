/*
 * Shows news items as rows with a title, a date and an optional thumbnail. getView reuses the
 * holder stored in the row's tag, creating the row through initParams when none is recycled, and
 * setData2View then fills it. The type string passed to the constructor decides whether any row
 * can show a thumbnail.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.info.DymanicNewsInfo;

import java.util.List;

public class DymanicOtherAdapter extends BaseAdapter {

    private Context context;
    private List<DymanicNewsInfo.DymanicNewsItemInfo> list;
    /**
     * Overwritten by the constructor's type argument; the values "dp" and "zc" suppress thumbnails
     * for every row.
     */
    private String flag = "dg";

    public DymanicOtherAdapter(Context context, List<DymanicNewsInfo.DymanicNewsItemInfo> list, String type) {
        this.context = context;
        this.list = list;
        this.flag = type;
    }

    /**
     * Appends into the caller's list object; notifyDataSetChanged is still needed before the list
     * redraws.
     */
    public void addData(List<DymanicNewsInfo.DymanicNewsItemInfo> list) {
        this.list.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = initParams();
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData2View(holder, (DymanicNewsInfo.DymanicNewsItemInfo) getItem(position));
        return convertView;
    }

    /**
     * Inflates the row and stores its holder in the view tag, which getView reads back in both
     * branches.
     */
    private View initParams() {
        ViewHolder holder = new ViewHolder();
        View convertView = View.inflate(context, R.layout.dynamic_news_list_item, null);
        holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

        holder.iv_news = (ImageView) convertView.findViewById(R.id.iv_news);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 设置数据
     */
    private void setData2View(ViewHolder holder, DymanicNewsInfo.DymanicNewsItemInfo info) {
        holder.tv_content.setText(info.getTitle());
        holder.tv_date.setText(info.getDate());
        // The thumbnail is hidden for type "dp" or "zc", or for an empty picture URL; e.g. type
        // "dg" with pic "" hides it, while "dg" with a URL loads it. getPic must not return null
        // here.
        if (flag.equals("dp") || flag.equals("zc") || info.getPic().equals("")) {
            holder.iv_news.setVisibility(View.GONE);
        } else {
            holder.iv_news.setVisibility(View.VISIBLE);
            // Each visible bind starts a fresh loading task, passing the view, the picture URL and
            // the default image resource.
            ImageViewAsyncLoadingTask mImage = new ImageViewAsyncLoadingTask();
            mImage.execute(holder.iv_news, info.getPic(), R.drawable.newhouse_activity_housetype_image_default,
                    false);
        }
    }

    class ViewHolder {
        TextView tv_content, tv_date;
        boolean status;
        ImageView iv_news;
    }

}
