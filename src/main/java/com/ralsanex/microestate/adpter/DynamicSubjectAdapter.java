/*
 * Binds subject child items (title, description, type badge, background picture) into a nested
 * list and opens a tapped item in WebViewAct. The constructor installs an item click listener on
 * the list it is given, so building the adapter also takes over that list's clicks. A click first
 * records a click event through collectionData, then starts the web page with the item's link,
 * title and a source label. Setting the adapter on the list is left to the caller.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.info.LocalSubjectParentInfo;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.widget.NewLeJuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicSubjectAdapter extends BaseAdapter {
    private final String LOAD_URL = "url";

    private Context context;
    private List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> list_SubjectChild;
    /**
     * Kept only so the constructor can attach the click listener; the caller sets this adapter on
     * it.
     */
    private NewLeJuListView listview;

    public DynamicSubjectAdapter(Context context, List<LocalSubjectParentInfo.LocalSubjectChildItemInfo> list_subject, NewLeJuListView childlistview) {
        super();
        this.context = context;
        list_SubjectChild = list_subject;
        listview = childlistview;

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Type, link and title are all read from the child entry at the clicked position
                // in list_SubjectChild.
                String type = list_SubjectChild.get(position).getType();
                showItemContent(list_SubjectChild.get(position).getLink(), list_SubjectChild.get(position).getTitle(), type);

            }
        });
    }

    /**
     * 将内容展出
     */
    private void showItemContent(String Url, String title, String type) {
        // Logging runs before the activity starts, using the link as news_url and the item type to
        // pick the category.
        collectionData(Url, type);
        Intent intent = new Intent();
        intent.putExtra(LOAD_URL, Url);
        // come_from is the information title string formatted with the current city's display name
        // from AppContext.cityCN.
        intent.putExtra("come_from",
                context.getString(R.string.str_infomation_title, AppContext.cityCN));
        intent.putExtra("title", title);
        intent.setClass(context, WebViewAct.class);
        // No new-task flag is added, so the context given to the constructor needs to be an
        // Activity for this launch.
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return list_SubjectChild.size();
    }

    @Override
    public Object getItem(int position) {
        return list_SubjectChild.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.dymainc_suject_child,
                    null);
            holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.iv_back = (ImageView) convertView.findViewById(R.id.iv_back);
            holder.iv_flag = (ImageView) convertView.findViewById(R.id.iv_flag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData2View(holder, list_SubjectChild.get(position));

        return convertView;
    }

    /**
     * 用于存放控件组件
     */
    class ViewHolder {
        TextView tv_text, tv_desc;
        ImageView iv_back, iv_flag;

    }

    /**
     * 设置数据
     */
    private void setData2View(ViewHolder holder, LocalSubjectParentInfo.LocalSubjectChildItemInfo item) {
        holder.tv_text.setText(item.getTitle());
        holder.tv_desc.setText(item.getDesc());
        // Type "1" shows the subject badge as the flag's background; any other value, including
        // null, hides it, and "1".equals keeps a null type from throwing.
        if ("1".equals(item.getType())) {
            holder.iv_flag.setVisibility(View.VISIBLE);
            holder.iv_flag.setBackgroundResource(R.drawable.subject_img);

        } else {
            holder.iv_flag.setVisibility(View.GONE);
        }

        // An empty pic hides the background image; otherwise it is loaded asynchronously with the
        // default image resource. getPic must not return null.
        if (item.getPic().equals("")) {
            holder.iv_back.setVisibility(View.GONE);
        } else {

            holder.iv_back.setVisibility(View.VISIBLE);

            new ImageViewAsyncLoadingTask().execute(holder.iv_back, item.getPic(), R.drawable.newhouse_activity_housetype_image_default, true);
        }
    }

    /**
     * 收集资讯点击量：1专题，0头条
     */
    private void collectionData(String url, String newstype) {
        Map<String, String> collData = new HashMap<String, String>();
        collData.put("table", "news_click");
        collData.put("city", AppContext.cityEN);
        collData.put("city_name", AppContext.cityCN);
        collData.put("news_url", url);
        // Any type other than "1" or "0", including null, sends an empty category.
        if ("1".equals(newstype)) {
            collData.put("news_category", "专题");
        } else if ("0".equals(newstype)) {
            collData.put("news_category", "头条");
        } else {
            collData.put("news_category", "");
        }
        DataCollectionUtil.sendLejuData(context, collData);
    }

}
