/*
 * Shows one housing development's review page. On creation it reads the city and development ids
 * from the launching Intent and sends a GET for "xf/detail.json" with module "comment". It then
 * fills the header fields and a list of user comments from the reply's "entry" object. A call
 * footer is wired only when the Intent carries a phone number. The title-bar right button reopens
 * the same Intent on BuildingCommentActivity, and a button appended after the comments opens
 * MoreCommentsActivity. initBundle must run before the request and the call record, because both
 * read STR_CITY and HOUSE_ID.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 楼盘评论
 */
public class BuildingCommentInfoActivity extends NewHouseBaseActivity implements OnClickListener {
    /**
     * Parsed reply; stays null until onRequestSuccess parses one.
     */
    private BuildingCommentBean comm;// 楼盘评论信息
    /**
     * Start empty but are overwritten by the "city" and "hid" extras, which are null if the
     * launching Intent lacks them.
     */
    private String STR_CITY = "";// 城市id
    private String HOUSE_ID = "";// 楼盘id
    /**
     * Filled from the "phone" extra and later forwarded to MoreCommentsActivity.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /** 初始化底部电话窗口 */
    private void initFooterPhoneView() {
        phone = getIntent().getStringExtra("phone");
        // With no number, no listener is attached and the content view keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(phone)) {
            ((LinearLayout) findViewById(R.id.btn_phone)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The raw string is passed along with a display form in which each comma
                    // becomes " 转 ", e.g. "4001234567,8888" shows as "4001234567 转 8888".
                    new AlertDialogPhone(BuildingCommentInfoActivity.this, phone,
                            phone.indexOf(",") != -1 ? phone.replace(",", " 转 ") : phone).show();
                    // 数据采集（拨打电话）
                    collectionData();
                }
            });
            ((LinearLayout) findViewById(R.id.content)).setVisibility(View.VISIBLE);
        }
    }

    /** 数据采集（拨打电话） */
    private void collectionData() {
        // Each key names a column of the table given under "table"; the two name values come from
        // the "city_cn" and "house_name" extras and are null when those are absent.
        Map<String, String> collData = new HashMap<String, String>();
        collData.put("table", "house_loupan_call");// 表名
        collData.put("house_loupan_calltime", Utils.getCurFormatDate());// 时间
        collData.put("city", STR_CITY);// 城市
        collData.put("city_name", getIntent().getStringExtra("city_cn"));// 城市名称（中文）
        collData.put("house_loupanid_call", HOUSE_ID);// 楼盘id
        collData.put("loupan_name", getIntent().getStringExtra("house_name"));// 楼盘名称
        DataCollectionUtil.sendLejuData(this, collData);// 数据采集
    }

    private void initViews() {
        // Must precede every findViewById call below, which look up views inside this layout.
        addDataLayout(R.layout.newhouse_activity_building_comment_info);

        // 初始化标题栏
        setTitle("楼盘评论");
        showButton(btnLeft, R.drawable.btn_back);
        showButton(btnRight1, R.drawable.newhouse_activity_house_comment_btn_comment);
        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);

        // Order matters: the ids must be read before the footer handler and the request use them.
        initBundle();
        initFooterPhoneView();
        doRequestComment();
    }

    private void initBundle() {
        STR_CITY = getIntent().getStringExtra("city");
        HOUSE_ID = getIntent().getStringExtra("hid");
    }

    /** 请求评论 */
    private void doRequestComment() {
        showLoadDialog();
        put("module", "comment");
        put("city", STR_CITY);
        put("hid", HOUSE_ID);
        // The three put calls supply the module, city and hid for this GET; a successful reply is
        // handled in onRequestSuccess.
        doAsyncRequestGet("xf/detail.json");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:// 返回
            finish();
            break;
        case R.id.title_btn_right1:// 评论
            // Reuses the incoming Intent, so city, hid, phone and any other extras carry over to
            // the comment form.
            Intent intent = getIntent();
            intent.setClass(this, BuildingCommentActivity.class);
            this.startActivity(intent);
            break;
        }
    }

    @Override
    protected void onRequestSuccess(JSONObject obj) {
        try {
            // A reply without an "entry" object throws here, and the catch below shows the failure
            // dialog.
            comm = new Gson().fromJson(obj.getJSONObject("entry").toString(), BuildingCommentBean.class);
            if (comm == null) return;

            // 图
            if (!TextUtils.isEmpty(comm.pic_thumb)) {
                // Loads the thumbnail asynchronously, passing a default drawable to the loader.
                new ImageViewAsyncLoadingTask().execute((ImageView) findViewById(R.id.image), comm.pic_thumb,
                        R.drawable.newhouse_image_thumb_default);
            }
            // bindText ignores null or empty values, so the layout's own text stays in those
            // views.
            bindText((TextView) findViewById(R.id.name), comm.name);// 名称
            bindText((TextView) findViewById(R.id.level), comm.ejscore);// 综合评分
            bindText((TextView) findViewById(R.id.sale_time), comm.opentime2);// 开盘时间
            bindText((TextView) findViewById(R.id.price), comm.price_avg);// 价格
            // The concatenated strings here and for the score are never empty, so they always
            // replace the layout text.
            bindText((TextView) findViewById(R.id.focus), comm.clicks + "人关注");// 关注
            bindText((TextView) findViewById(R.id.comments), comm.comments);// 点评
            bindText((TextView) findViewById(R.id.advantage), comm.advantage);// 优点
            bindText((TextView) findViewById(R.id.disadvantage), comm.disadvantage);// 缺点
            bindText((TextView) findViewById(R.id.bbs_score), "网友评分(" + comm.votecount + ")：" + comm.vote);// 网友评分

            // The comment rows and the more button are added only when at least one comment
            // exists.
            if (comm.bbs_comments != null && comm.bbs_comments.length > 0) {// 网友评论
                LinearLayout commLayout = (LinearLayout) findViewById(R.id.comment_layout);
                for (BuildingCommentBean.BBSComment bc : comm.bbs_comments) {
                    // Inflated with no parent, so the row's width and height are supplied
                    // explicitly in addView.
                    View item = getLayoutInflater().inflate(R.layout.newhouse_activity_building_comment_info_item,
                            null);
                    ((TextView) item.findViewById(R.id.comment_time)).setText(bc.datetime + "    " + bc.username);// 时间
                    ((TextView) item.findViewById(R.id.comment_title)).setText(bc.title);// 标题
                    ((TextView) item.findViewById(R.id.comment_content)).setText(bc.content);// 内容
                    commLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }
                // Placed after the last comment row.
                commLayout.addView(getAddMoreBtn());
            }
        } catch (Exception e) {
            Utils.log("解析失败：" + e.getMessage());
            // Any exception while parsing or binding ends up here, including one thrown after some
            // views were already filled.
            showLoadFailDialog(); // 显示加载失败对话框
        }
    }

    /** 生成加载更多按钮 */
    private Button getAddMoreBtn() {
        // Fixed width from a dimension resource, centred horizontally, with a 10-pixel bottom
        // margin.
        Button see_more = new Button(this);
        see_more.setText(getString(R.string.loading_data));
        see_more.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(
                R.dimen.see_more_width), LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutparams.setMargins(0, 0, 0, 10);
        see_more.setLayoutParams(layoutparams);
        see_more.setGravity(Gravity.CENTER);
        see_more.setBackgroundDrawable(getResources().getDrawable(R.drawable.see_more_btn_selector));
        see_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skip2MoreComments();
            }
        });
        return see_more;
    }

    /** 跳转到更多评论页面 */
    private void skip2MoreComments() {
        Intent intent = new Intent();
        intent.setClass(this, MoreCommentsActivity.class);
        // Keys here are "STR_CITY" and "HOUSE_ID", not the "city" and "hid" keys this activity
        // reads.
        intent.putExtra("STR_CITY", STR_CITY);
        intent.putExtra("HOUSE_ID", HOUSE_ID);
        intent.putExtra("phone", phone);// 咨询电话
        startActivity(intent);
    }

    /**
     * Null or empty text leaves the view unchanged.
     */
    private void bindText(TextView tv, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
    }
}
