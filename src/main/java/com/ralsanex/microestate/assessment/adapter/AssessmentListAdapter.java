/*
 * Binds a list of assessment items to the rows of a pinned-header list view. getView reuses row
 * views through a ViewHolder stored as the view tag, starts an image load on every bind, and picks
 * the price captions and status text from the item's category and is_open values. setFlowPosition
 * sets the index from which getPinnedHeaderState reports the header as pinned.
 */
package com.ralsanex.microestate.assessment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.AssessmentListItemBean;
import com.ralsanex.microestate.assessment.view.PinnedHeaderListView;

import java.util.List;

public class AssessmentListAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    private Context mContext;

    private List<AssessmentListItemBean> mDatas;

    /**
     * -1 means no flow position, so getPinnedHeaderState returns 0 for every row until
     * setFlowPosition is given a value of 0 or more.
     */
    private int mFlowPosition = -1;

    public void setFlowPosition(int postion) {
        this.mFlowPosition = postion;
    }

    /**
     * The list is kept by reference, not copied, so later edits to it appear once the adapter is
     * notified; it must be non-null because getCount calls size().
     */
    public AssessmentListAdapter(Context context, List<AssessmentListItemBean> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.assessment_activity_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.aveprice = (TextView) convertView.findViewById(R.id.aveprice);
            holder.bidprice = (TextView) convertView.findViewById(R.id.bidprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.info = mDatas.get(position);

        // A new loader is started on every bind, recycled rows included, with the item's image URL
        // and the default drawable id.
        ImageViewAsyncLoadingTask loader = new ImageViewAsyncLoadingTask();
        loader.execute(holder.imageView, holder.info.main_pic, R.drawable.assessment_list_image_default);

        holder.name.setText(holder.info.name);
        // Category "1" takes the new-building captions; any other value, null included, takes the
        // second-hand captions, since "1".equals(null) is false. The same price and bidding_price
        // fields appear under different captions in each branch.
        if ("1".equals(holder.info.category)) {
            holder.aveprice.setText("指导均价：" + holder.info.price);
            if ("1".equalsIgnoreCase(holder.info.is_open)) {
                holder.bidprice.setText("实际售价：" + holder.info.bidding_price);
                holder.status.setText("已开盘");
            } else {
                holder.bidprice.setText("预估报价：" + holder.info.bidding_price);
                holder.status.setText("未开盘");
            }
        } else {
            holder.status.setText("二手房");
            holder.aveprice.setText("参考售价：" + holder.info.price);
            holder.bidprice.setText("挂牌均价：" + holder.info.bidding_price);
        }
        convertView.setTag(holder);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView aveprice;
        public TextView bidprice;
        public TextView status;
        public AssessmentListItemBean info;
    }

    @Override
    public void configurePinnedHeader(View view, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        // header is pinned from the flow position onward
        return (mFlowPosition >= 0 && position >= mFlowPosition) ? 1
                : 0;
    }

}
