/*
 * Loads the analysis of a unit's floor plan from "cricxf/roomtype.json" for the unit id in the
 * "id" extra. It shows the score, type, area, prices, a plan image, and lists of strengths and
 * weaknesses. Each reply's "entry" object parses into mBean, and fillData fills the views from it.
 * fillData also copies the room types into mRoomNames for the selection dialog. Choosing a
 * different room type adds a room_code parameter and repeats the request, and the reply refreshes
 * the same views.
 */
package com.ralsanex.microestate.assessment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.RoomTypeAnalyseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 户型分析报告
 */
public class HouseTypeAnalyseActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private RoomTypeAnalyseBean mBean;
    private ImageView mPriceTrend;
    private TextView mTypeLabel;
    /**
     * Index of the selected room type. fillData resets it to 0 whenever it falls outside the
     * current list.
     */
    private int mIndex;
    private String[] mRoomNames;
    private RoomTypeAnalyseBean.RoomType[] mRoomTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addDataLayout(R.layout.assessment_activity_housetype_analyse);
        setTitle("户型分析报告");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        findViewById(R.id.roomype_list).setOnClickListener(this);
        mTypeLabel = (TextView) findViewById(R.id.roomtype);
        mPriceTrend = (ImageView) findViewById(R.id.price_trend);
        mPriceTrend.setOnClickListener(this);
        // The city parameter goes in through the base activity's putCity, then the unit id, before
        // the first request.
        putCity();
        put("unit_id", getIntent().getStringExtra("id"));
        doAsyncRequestGet("cricxf/roomtype.json");
    }

    @Override
    protected void onRequestSuccess(JSONObject obj) {
        if (obj != null) {
            try {
                // Cleared first, so a parse error leaves mBean null and the data layout is hidden
                // with a toast.
                mBean = null;
                mBean = new Gson().fromJson(obj.getString("entry"), RoomTypeAnalyseBean.class);
                fillData();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mBean == null) {
                hideDataLayout();
                showToast("没有找到数据!");
            }
        }
    };

    @Override
    protected void onResume() {
        // Reloads the plan image on each resume once data is present.
        if (mPriceTrend != null && mBean != null) {
            new ImageViewAsyncLoadingTask().execute(mPriceTrend, mBean.image_url, R.drawable.assessment_activity_price_trend_default);
        }
        super.onResume();
    }

    private void fillData() {
        if (mBean != null) {
            // Unlike the city list on the price screen, the room-type list is replaced on every
            // reply that contains one. For example, with 3 types and mIndex 5 the label falls back
            // to the first name.
            if (mBean.room_type != null && mBean.room_type.length > 0) {
                mRoomTypes = mBean.room_type;
                mRoomNames = new String[mRoomTypes.length];
                for (int i = 0; i < mRoomTypes.length; i++) {
                    mRoomNames[i] = mRoomTypes[i].type_name;
                }
                if (mIndex >= mRoomNames.length || mIndex < 0) {
                    mIndex = 0;
                }
                mTypeLabel.setText(mRoomNames[mIndex]);
            }
            new ImageViewAsyncLoadingTask().execute(mPriceTrend, mBean.image_url, R.drawable.assessment_activity_price_trend_default);
            bindTextView(R.id.score, mBean.score);
            bindTextView(R.id.type_name, mBean.type_name);
            bindTextView(R.id.area, mBean.area);
            bindTextView(R.id.price, mBean.price);
            bindTextView(R.id.range_price, mBean.range_price);
            bindTextView(R.id.block_string, mBean.block_string);
            bindTextView(R.id.room_total, mBean.room_total);
            // Strengths get the lit star icon and weaknesses the grey one.
            setUpSupAndInf(R.id.superior_list, R.id.superior_layout, mBean.superior_list, R.drawable.assessment_icon_star_light);
            setUpSupAndInf(R.id.inferior_list, R.id.inferior_layout, mBean.inferior_list, R.drawable.assessment_icon_star_grey);
        }
    }

    /**
     * 设置TextView文本
     * 
     * @param tvid
     * @param text
     */
    @Override
    protected void bindTextView(int tvid, CharSequence text) {
        ((TextView) findViewById(tvid)).setText(text);
    }

    /**
     * Adds one star row per string to the list layout, after clearing it so a repeated request
     * does not duplicate rows. A null or empty array hides the whole parent section instead.
     */
    private void setUpSupAndInf(int layoutid, int parentid, String[] texts, int starId) {
        if (texts != null && texts.length > 0) {
            LinearLayout layout = (LinearLayout) findViewById(layoutid);
            layout.removeAllViews();
            View view;
            ImageView imageView;
            for (String str : texts) {
                view = getLayoutInflater().inflate(R.layout.assessment_activity_star_item, null);
                imageView = (ImageView) view.findViewById(R.id.star);
                imageView.setImageResource(starId);
                ((TextView) view.findViewById(R.id.text)).setText(str);
                layout.addView(view);
            }
        } else {
            findViewById(parentid).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.price_trend:
            if (mBean != null) {
                Intent intent = new Intent(this, ImagePrevActivity.class);
                intent.putExtra("title", "户型图");
                intent.putExtra("url", mBean.image_url);
                startActivity(intent);
            }
            break;
        // The dialog opens only after a reply has supplied room types.
        case R.id.roomype_list:
            if (mRoomNames != null) {
                showSingeChoiceDialog(mRoomNames, mIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mIndex != which) {
                            mIndex = which;
                            hideDataLayout();
                            // room_code stays among the stored parameters, so later requests keep
                            // the chosen type.
                            put("room_code", mRoomTypes[which].type_code);
                            doAsyncRequestGet("cricxf/roomtype.json");
                        }
                    }
                });
            }
            break;
        }
    }
}
