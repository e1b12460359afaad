/*
 * Backs an ArrayAdapter with new-look-house entries shown as rows with a tip label, a project name
 * and an average price. Entries arrive through add(List), which copies them one by one into the
 * ArrayAdapter's storage. getView reuses the holder kept in the row tag and fills each label
 * through its own setter, each skipping a null entry. The tip label's background cycles through
 * three colours by position, and skipHouseDetailActivity builds the intent that opens a building's
 * detail page.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;

import java.util.List;

public class NewLookHouseItemAdapter extends
        ArrayAdapter<NewLookHouseInfo.NewLookHouseChildItemInfo> {
    private Context mContext;

    public NewLookHouseItemAdapter(Context context) {
        // A resource id of 0 is passed on to ArrayAdapter; rows are inflated by getView from
        // new_lookhouse_list_content instead.
        this(context, 0);
    }

    public NewLookHouseItemAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;

    }

    /**
     * 加入数据集合
     *
     * @param mList
     */
    public void add(List<NewLookHouseInfo.NewLookHouseChildItemInfo> mList) {
        // Null or empty input returns early with no change and no notification.
        if (mList == null || mList.isEmpty()) {
            return;
        }

        // Synchronizes on the caller's list while iterating it; each this.add(nInfo) resolves to
        // ArrayAdapter.add of a single entry, which notifies observers per item by default.
        synchronized (mList) {
            for (NewLookHouseInfo.NewLookHouseChildItemInfo nInfo : mList) {
                this.add(nInfo);
            }
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.new_lookhouse_list_content, null);
            mViewHolder.tv_tip_info = (TextView) convertView
                    .findViewById(R.id.tv_tip_info);
            mViewHolder.tv_premium_name = (TextView) convertView
                    .findViewById(R.id.tv_premium_name);
            mViewHolder.tv_average_price = (TextView) convertView
                    .findViewById(R.id.tv_average_price);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // A null entry is tolerated: every setter below returns early and the row keeps its
        // earlier contents.
        NewLookHouseInfo.NewLookHouseChildItemInfo nInfo = getItem(position);
        setData2TVTipInfo(mViewHolder, nInfo, position);
        setData2TVPremiumName(mViewHolder, nInfo);
        setData2TVAveragePrice(mViewHolder, nInfo);

        return convertView;
    }

    /**
     * 跳转到房源详情页
     *
     * @param mNewLookHouseBean
     */
    @SuppressWarnings("unused")
    private void skipHouseDetailActivity(NewLookHouseInfo.NewLookHouseChildItemInfo mNewLookHouseBean) {
        // Starts NewHouseBuildingInfoActivity with hid converted to text, the city code under
        // "city", and a CityBean whose only field set is city_en, taken from the same city code.
        Intent intent = new Intent();
        intent.setClass(mContext, NewHouseBuildingInfoActivity.class);
        intent.putExtra("hid", String.valueOf(mNewLookHouseBean.getHid()));
        intent.putExtra("city", mNewLookHouseBean.getCity_code());
        CityBean mCityBean = new CityBean();
        mCityBean.setCity_en(mNewLookHouseBean.getCity_code());
        // Putting the CityBean as an extra relies on it being Serializable or Parcelable, which
        // putExtra requires.
        intent.putExtra("citybean", mCityBean);
        mContext.startActivity(intent);
    }

    /**
     * 设置数据到均价
     *
     * @param mViewHolder
     * @param nInfo
     */
    private void setData2TVAveragePrice(ViewHolder mViewHolder,
                                        NewLookHouseInfo.NewLookHouseChildItemInfo nInfo) {

        if (nInfo == null) {
            return;
        }
        mViewHolder.tv_average_price.setText(nInfo.getPrice());

    }

    /**
     * 设置数据到楼盘名称
     *
     * @param mViewHolder
     * @param nInfo
     */
    private void setData2TVPremiumName(ViewHolder mViewHolder,
                                       NewLookHouseInfo.NewLookHouseChildItemInfo nInfo) {
        if (nInfo == null) {
            return;
        }

        mViewHolder.tv_premium_name.setText(nInfo.getName());

    }

    /**
     * 设置数据到TVTipInfo
     *
     * @param mViewHolder
     * @param nInfo
     */
    private void setData2TVTipInfo(ViewHolder mViewHolder,
                                   NewLookHouseInfo.NewLookHouseChildItemInfo nInfo, int pos) {

        // Returning on null leaves the recycled row's old tip text and background in place.
        if (nInfo == null) {
            return;
        }

        mViewHolder.tv_tip_info.setText(nInfo.getBuy());
        // Colour is position modulo 3: position 4 gives 1 and so blue, position 5 gives green,
        // position 6 restarts at yellow.
        if (pos % 3 == 0) {
            mViewHolder.tv_tip_info
                    .setBackgroundResource(R.drawable.new_lookhouse_yellow);
        } else if (pos % 3 == 1) {
            mViewHolder.tv_tip_info
                    .setBackgroundResource(R.drawable.new_lookhouse_blue);
        } else if (pos % 3 == 2) {
            mViewHolder.tv_tip_info
                    .setBackgroundResource(R.drawable.new_lookhouse_green);
        }
    }

    /**
     * 用于存放显示组件
     */
    class ViewHolder {
        TextView tv_tip_info, tv_premium_name, tv_average_price;
    }
}
