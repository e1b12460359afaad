/*
 * Lets a user redeem a discount coupon described by the "TeHuiBean" intent extra. A flag on that
 * bean decides whether a description dialog comes first or the redeem form opens straight away.
 * The form checks name, ID number and mobile, saves them for prefill, sends analytics and posts an
 * apply request. The server either confirms at once or returns a ticket, and a third dialog then
 * collects and checks an SMS code. On success the coupon and signer details go to local DAOs and
 * the detail activity opens. The activity sets no content view, and dismiss listeners finish it
 * based on which dialog fields are still null.
 */
package com.ralsanex.microestate.newhouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.util.Utils.StringUitls;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.HousePreferentialSignInfo;
import com.ralsanex.microestate.bean.TeHuiBean;
import com.ralsanex.microestate.daobean.HousePreferentialSignDao;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.dialog.CustomDialog;
import com.ralsanex.microestate.preferential.HousePreferntialDetailAct;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;
import com.ralsanex.microestate.preferential.parse.HousePreferentialParser;
import com.ralsanex.microestate.renthouse.util.CustomEditTextFilter;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.DownCount;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.HttpRequestUtil.FromIndex;
import com.ralsanex.microestate.util.HttpRequestUtil.RequestCallBack;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UsePreferentialActivity extends Activity {

    /**
     * The three input fields are assigned in showUseYouhuiDialog and stay null until then;
     * doForUmeng reads them again after submit.
     */
    private EditText name;
    private EditText id;
    private EditText num;
    /**
     * The redeem form; the description dialog's dismiss listener treats a non-null value as "the
     * form was opened" and keeps the activity alive.
     */
    private CustomDialog dialog;
    /**
     * Stays null until the server asks for an SMS code; the form's dismiss listener finishes the
     * activity only while this is null.
     */
    private CustomDialog yzDialog;
    private LinearLayout loadingLayout;
    private LinearLayout btnLinear;
    /**
     * Created on the first submit and reused for retries, so cancel paths null-check it because it
     * does not exist before then.
     */
    private HttpRequestUtil useYouhuiHttp;
    /**
     * Characters the ID field filter accepts: digits plus upper and lower x.
     */
    private char[] acceptChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'X'};
    private HouseTehuiDao tehuiDao;
    /**
     * City sent with every request; set once in onCreate and falls back to the app-wide value when
     * the bean has none.
     */
    private String cityEn = "";
    private CustomDialog descriptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry a "TeHuiBean" extra, because getIntentData's result is
        // dereferenced here without a null check. initParams runs first so tehuiDao exists before
        // any success path needs it.
        super.onCreate(savedInstanceState);
        initParams();
        initCityName(getIntentData().getCity_name());
        switch2Which(getIntentData().isWhich_flags());
    }

    private void switch2Which(boolean which_flags) {
        // True opens the redeem form directly; false shows the coupon description first, and its
        // button leads to the same form.
        if (which_flags) {//新房用券
            showUseYouhuiDialog(getIntentData());
        } else {
            showDescriptionDialog(getIntentData());
        }
    }

    private TeHuiBean getIntentData() {
        Object ser = getIntent().getSerializableExtra("TeHuiBean");
        return ser == null ? null : (TeHuiBean) ser;
    }

    private void initParams() {
        tehuiDao = new HouseTehuiDao(this);
    }

    /**
     * 初始化cityname
     */
    private void initCityName(String city_name) {
        // Null or empty city names both fall back to AppContext.cityEN.
        if (TextUtils.isEmpty(city_name)) {
            cityEn = AppContext.cityEN;
        } else {
            cityEn = city_name;
        }
    }

    public void showDescriptionDialog(final TeHuiBean bean) {
        descriptionDialog = new CustomDialog(this, R.layout.yh_description);
        // Finishes only if the user closed the description without opening the form; the use
        // button creates the form before dismissing, so dialog is then non-null and the activity
        // stays.
        descriptionDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (dialog == null) {
                    finish();
                }
            }
        });
        descriptionDialog.show();
        ((TextView) descriptionDialog.findViewById(R.id.yh_description_tv)).setText(bean.getInfo());
        ((TextView) descriptionDialog.findViewById(R.id.yh_description_tv)).setMovementMethod(ScrollingMovementMethod.getInstance());
        descriptionDialog.findViewById(R.id.yh_description_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                descriptionDialog.dismiss();
            }
        });
        // showUseYouhuiDialog runs before dismiss so the dialog field is already set when the
        // dismiss listener checks it.
        descriptionDialog.findViewById(R.id.yh_description_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showUseYouhuiDialog(bean);
                descriptionDialog.dismiss();
            }
        });
    }

    public void showUseYouhuiDialog(final TeHuiBean bean) {
        // Views are looked up only after show(), and the form's spinner, button row and inputs are
        // stored in fields for the request callbacks in useYouhui.
        dialog = new CustomDialog(this, R.layout.use_youhui);
        dialog.show();
        TextView tip = (TextView) dialog.findViewById(R.id.use_youhui_tip);
        loadingLayout = (LinearLayout) dialog.findViewById(R.id.send_yz_loading_item);
        ((TextView) dialog.findViewById(R.id.progress_tv)).setText(R.string.getting);
        btnLinear = (LinearLayout) dialog.findViewById(R.id.use_yh_btn_linear);
        name = (EditText) dialog.findViewById(R.id.use_youhui_name);
        num = (EditText) dialog.findViewById(R.id.use_youhui_num);
        CustomEditTextFilter ChEnfilter = new CustomEditTextFilter();
        ChEnfilter.setAllowedCharactersCallBack(new CustomEditTextFilter.AllowedCharactersCallBack() {
			@Override
			public boolean isAllowed(char c) {
                // Accepts only the CJK ideograph range 0x4E00 to 0x9FA5 and ASCII letters, so
                // digits, spaces and punctuation such as commas never reach the name field.
                return (c >= 0x4E00 && c <= 0x9FA5) || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');//只允许输入汉字、大小写字母
            }
        });
        name.setFilters(new InputFilter[]{ChEnfilter});
        id = (EditText) dialog.findViewById(R.id.use_youhui_id);
        CustomEditTextFilter filter = new CustomEditTextFilter();
        filter.setAcceptedChars(acceptChars);
        // Typing is limited to acceptChars and at most 18 characters; the 15-or-18 length rule is
        // enforced only at submit in isUserDetailCorrect.
        id.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(18)});
        SharedPreferences preferences = getSharedPreferences("leju", Context.MODE_PRIVATE);
        String userInfo = preferences.getString("preferentialuserinfo", "");
        // The saved value is "name,id,mobile" as written by useYouhui, e.g.
        // "Wang,110101199001011234,13800138000" splits into the three parts in that order. Because
        // the name filter rejects commas, the name cannot shift the split.
        if (StringUitls.isNotBlank(userInfo)) {
            String[] infos = userInfo.split(",");
            name.setText(infos[0]);
            id.setText(infos[1]);
            num.setText(infos[2]);
        }
        tip.setText(String.format(getString(R.string.use_youhui_tip),
                bean.getName()));
        dialog.findViewById(R.id.use_yh_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any apply request still in flight before closing; the dismiss listener
                // then finishes the activity.
                if (useYouhuiHttp != null) {
                    useYouhuiHttp.cancelCurRequest();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.use_yh_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens unless validation passes. The button row is then replaced by the
                // spinner, the bean gets the signer's name and mobile, the request starts and the
                // analytics event is sent.
                if (isUserDetailCorrect(name.getText().toString(), id.getText().toString(), num.getText().toString())) {
                    hideSoftInput(UsePreferentialActivity.this, name);
                    loadingLayout.setVisibility(0);
                    btnLinear.setVisibility(View.GONE);
                    bean.setSign_name(name.getText().toString());
                    bean.setSign_number(num.getText().toString());
                    useYouhui(dialog, bean,
                            name.getText().toString(), id.getText().toString(), num.getText().toString(),
                            bean.getId(), bean.getPrice());
                    doForUmeng(bean);
                }
            }
        });
        // Closing the form ends the activity unless the SMS-code step has begun, so the activity
        // survives the switch to the code dialog.
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (yzDialog == null) {
                    if (useYouhuiHttp != null) {
                        useYouhuiHttp.cancelCurRequest();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 用券
     *
     * @param dialog
     * @param teHuiBean
     * @param nameStr
     * @param idStr
     * @param numStr
     * @param youhuiId
     * @param price
     */
    private void useYouhui(final Dialog dialog, final TeHuiBean teHuiBean, String nameStr, String idStr, final String numStr,
                           final String youhuiId, final String price) {
        // Inputs are locked while the request runs; requestFailure unlocks them so the user can
        // correct and retry.
        loadingLayout.setVisibility(View.VISIBLE);
        name.setEnabled(false);
        id.setEnabled(false);
        num.setEnabled(false);
        SharedPreferences preferences = getSharedPreferences("leju", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        // Stored comma-joined so the next form can prefill all three fields; commit() writes
        // synchronously before the request starts.
        editor.putString("preferentialuserinfo", nameStr + "," + idStr + "," + numStr);
        editor.commit();
        // An analytics record of the entered details is sent before the apply request, whatever
        // that request's outcome.
        HashMap<String, String> dataMap1 = new HashMap<>();
        dataMap1.put("table", "discount_information");
        dataMap1.put("discount_use_name", nameStr);
        dataMap1.put("discount_use_sfz", idStr);
        dataMap1.put("discount_use_sjh", numStr);
        DataCollectionUtil.sendLejuData(UsePreferentialActivity.this, dataMap1);
        if (useYouhuiHttp == null) {
            useYouhuiHttp = new HttpRequestUtil(UsePreferentialActivity.this);
        }
        // The request object is reused across attempts, so earlier parameters are cleared before
        // the new ones are added.
        useYouhuiHttp.resetRequestParam();
        useYouhuiHttp.put("city", this.cityEn);
        useYouhuiHttp.put("id", idStr);
        useYouhuiHttp.put("name", nameStr);
        useYouhuiHttp.put("mobile", numStr);
        useYouhuiHttp.put("equan_id", youhuiId);
        useYouhuiHttp.put("price", price);
        teHuiBean.setSign_name(nameStr);
        teHuiBean.setSign_number(numStr);
        useYouhuiHttp.setRequestCallBack(new RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject obj) {
                Logger.d("result=" + obj.toString());
                dialog.dismiss();
                JSONObject subJsonObj = obj.optJSONObject("entry");
                if (subJsonObj != null) {
                    String checkcode = subJsonObj.optString("checkcode");
                    String ticket = subJsonObj.optString("ticket");
                    if ("1".equals(checkcode)) {//需要验证码
                        dialog.dismiss();
                        showYZDialog(teHuiBean, ticket, numStr);
                    } else {//用券成功
                        UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(obj);
                        intent2YhDetail(teHuiBean, usePreferentialBean);
                    }
                }

            }

            @Override
            public void requestFailure(int type, String arg1) {
                useYouhuiHttp.showToast(arg1);
                loadingLayout.setVisibility(View.GONE);
                btnLinear.setVisibility(View.VISIBLE);
                name.setEnabled(true);
                id.setEnabled(true);
                num.setEnabled(true);
            }

            @Override
            public void indexCallBack(int index) {
                switch (index) {
                    default:
                        break;
                }
            }
        });
        // Posts the collected parameters to the apply endpoint; the result arrives in the callback
        // above.
        useYouhuiHttp.doAsyncRequestPost(FromIndex.PREFERENTIAL_INDEX, "tehui/equan_apply.json");
    }

    /**
     * 验证码的窗口
     *
     * @param teHuiBean
     * @param ticket
     * @param mobile
     */
    private void showYZDialog(final TeHuiBean teHuiBean, final String ticket,
                              final String mobile) {
        yzDialog = new CustomDialog(this, R.layout.preferential_yz);
        // Any closing of the code dialog also dismisses the form and finishes the activity,
        // whether by success, the cancel button or back.
        yzDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                dialog.dismiss();
                finish();
            }
        });
        yzDialog.show();
        final EditText yzText = (EditText) yzDialog.findViewById(R.id.preferential_yz_code);
        final Button resendYzBtn = (Button) yzDialog.findViewById(R.id.yz_resend_btn);
        final LinearLayout yzCodeErrorLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_code_error_linear);
        final TextView yzCodeErrorTV = (TextView) yzDialog.findViewById(R.id.preferential_yz_result);
        final Button sendYzBtn = (Button) yzDialog.findViewById(R.id.send_yz_btn);
        final LinearLayout btnLinear = (LinearLayout) yzDialog.findViewById(R.id.yz_btn_linear);
        ((TextView) yzDialog.findViewById(R.id.progress_tv)).setText(R.string.sending);
        final LinearLayout loadingLayout = (LinearLayout) yzDialog.findViewById(R.id.send_yz_loading_item);
        // The check and resend requests use separate objects, so either can run or be cancelled
        // without touching the other's parameters.
        final HttpRequestUtil yzRequest = new HttpRequestUtil(UsePreferentialActivity.this);
        yzRequest.setRequestCallBack(new RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject obj) {
                Logger.d("result=" + obj.toString());
                // Status "1" means the code was accepted and leads to the detail page. Any other
                // status shows the server's "msg" in the error row and re-enables resend and the
                // buttons for another try.
                if (obj != null) {
                    JSONObject subObject = obj.optJSONObject("entry");
                    if (subObject != null) {
                        String status = subObject.optString("status");
                        if ("1".equals(status)) {//状态为1，成功，其它失败
                            UsePreferentialBean usePreferentialBean = HousePreferentialParser.usePreferntialParser(obj);
                            intent2YhDetail(teHuiBean, usePreferentialBean);
                            yzDialog.dismiss();
                        } else {
                            resendYzBtn.setEnabled(true);
                            yzCodeErrorLinear.setVisibility(View.VISIBLE);
                            btnLinear.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);
                            yzCodeErrorTV.setText(subObject.optString("msg"));
                        }
                    }
                }
            }

            @Override
            public void requestFailure(int type, String arg1) {
                resendYzBtn.setEnabled(true);
                btnLinear.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void indexCallBack(int index) {
            }
        });
        final HttpRequestUtil resendYzCode = new HttpRequestUtil(UsePreferentialActivity.this);
        resendYzCode.setRequestCallBack(new RequestCallBack() {
            @Override
            public void requestSuccess(JSONObject obj) {
                Logger.d("result=" + obj.toString());
                JSONObject subObject = obj.optJSONObject("entry");
                if (subObject != null) {
                    String msg = subObject.optString("msg");
                    String status = subObject.optString("status");
                    if ("1".equals(status)) {
                        Toast.makeText(UsePreferentialActivity.this, msg,
                                Toast.LENGTH_LONG).show();
                    } else {
                        yzCodeErrorLinear.setVisibility(View.VISIBLE);
                        yzCodeErrorTV.setText(msg);
                        Toast.makeText(UsePreferentialActivity.this, msg,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void requestFailure(int type, String arg1) {
            }

            @Override
            public void indexCallBack(int index) {
            }
        });
        // Back-press cancellation stops both requests; the dismiss listener above still runs and
        // finishes the activity.
        yzDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                yzRequest.cancelCurRequest();
                resendYzCode.cancelCurRequest();
            }
        });
        resendYzBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a new code for the same mobile, then starts a DownCount bound to the
                // resend button with 60000 and 1000 and the resend label.
                resendYzCode.put("city", cityEn);
                resendYzCode.put("mobile", mobile);
                resendYzCode.doAsyncRequestGet(FromIndex.PREFERENTIAL_INDEX,
                        "tehui/get_msg_code.json");
                DownCount downCount = new DownCount(UsePreferentialActivity.this, 60000, 1000,
                        resendYzBtn, getString(R.string.resend));
                downCount.start();
            }

        });
        sendYzBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code is rejected with a toast and no request is sent.
                if (!StringUitls.isNotBlank(yzText.getText().toString())) {
                    Toast.makeText(UsePreferentialActivity.this, R.string.yz_code_empty,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                hideSoftInput(UsePreferentialActivity.this, resendYzBtn);
                // Resend stays disabled while the code is being checked; both the success and
                // failure callbacks enable it again.
                resendYzBtn.setEnabled(false);
                btnLinear.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                yzRequest.put("city", cityEn);
                yzRequest.put("msg_code", yzText.getText().toString());
                yzRequest.put("mobile", mobile);
                yzRequest.put("ticket", ticket);
                yzRequest.doAsyncRequestGet(FromIndex.PREFERENTIAL_INDEX,
                        "tehui/checkcode.json");
            }

        });
        // The cancel button stops both requests before closing, and the dismiss listener then ends
        // the activity.
        yzDialog.findViewById(R.id.send_yz_cancel).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yzRequest.cancelCurRequest();
                        resendYzCode.cancelCurRequest();
                        yzDialog.dismiss();
                    }
                });
    }

    /**
     * 跳转到用券详情
     *
     * @param bean
     * @param usePreferentialBean
     */
    private void intent2YhDetail(TeHuiBean bean, UsePreferentialBean usePreferentialBean) {
        // Commas already in succ become full-width commas, then ",city" is appended, so the only
        // ASCII comma separates the city. For example, "a,b" with city "bj" becomes "a，b,bj", and
        // null becomes ",bj".
        String succ = bean.getSucc();
        bean.setSucc((null == succ ? "" : succ.replace(",", "，")) + "," + cityEn);
        // Insert or update by coupon id, so redeeming the same coupon again overwrites its stored
        // row.
        TeHuiBean beanDao = tehuiDao.findById(bean.getId());
        if (beanDao == null) {
            tehuiDao.insert(bean);
        } else {
            tehuiDao.update(bean);
        }
        //更新优惠券的签名信息到数据库
        saveSignInfo2DB(bean);
        // The detail page receives the parsed result, and this activity finishes; onDestroy then
        // closes any dialog still showing.
        Intent intent = new Intent(UsePreferentialActivity.this, HousePreferntialDetailAct.class);
        intent.putExtra("usepreferential", usePreferentialBean);
        startActivity(intent);
        finish();
    }

    /**
     * 保存用户签名信息到数据库
     *
     * @param bean
     */
    private void saveSignInfo2DB(TeHuiBean bean) {
        HousePreferentialSignInfo info = new HousePreferentialSignInfo();
        info.setForeign_key(bean.getId());
        info.setSign_name(bean.getSign_name());
        info.setSign_tel_number(bean.getSign_number());
        HousePreferentialSignDao dao = new HousePreferentialSignDao(this);
        // Rows are fetched by coupon id, and a new signer row is added only if the list does not
        // already contain one equal to it by HousePreferentialSignInfo's equals. So the same
        // coupon can hold several signers.
        List<HousePreferentialSignInfo> list = dao.findBySpecifiedValue("foreign_key", info.getForeign_key());
        if (list == null || list.isEmpty()) {
            dao.insert(info);
        } else {
            if (!list.contains(info)) {
                dao.insert(info);
            }
        }
    }

    /**
     * Checks run in order and only the first failing field shows a toast. The ID must be 15 or 18
     * characters, and the mobile exactly 11 and accepted by Utils.isMobile, so a 10-digit
     * "1380013800" gives mobile_wrong.
     */
    private boolean isUserDetailCorrect(String name, String id, String num) {
        boolean flags = false;
        if (!StringUitls.isNotBlank(name)) {
            Toast.makeText(UsePreferentialActivity.this, R.string.name_empty,
                    Toast.LENGTH_LONG).show();
        } else if (!StringUitls.isNotBlank(id) || (id.length() != 15 && id.length() != 18)) {
            Toast.makeText(UsePreferentialActivity.this, R.string.p_id_wrong,
                    Toast.LENGTH_LONG).show();
        } else if (!StringUitls.isNotBlank(num) || num.length() != 11
                || !Utils.isMobile(num)) {
            Toast.makeText(UsePreferentialActivity.this, R.string.mobile_wrong,
                    Toast.LENGTH_LONG).show();
        } else {
            flags = true;
        }
        return flags;
    }

    /**
     * 统计
     *
     * @param bean
     */
    private void doForUmeng(TeHuiBean bean) {
        // Builds the coupon-use analytics event from the bean and the current field contents, with
        // a fixed source-page label, then also sends the UMeng event.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("table", "discount_get");
        dataMap.put("discountid_get", bean.getId());
        dataMap.put("loupan_id", bean.getHouse_id());
        dataMap.put("discount_name", bean.getTitle());
        dataMap.put("source_page", "楼盘详情页");
        dataMap.put("name", name.getText().toString());
        dataMap.put("id_number", id.getText().toString());
        dataMap.put("phone_number", num.getText().toString());
        dataMap.put("v", Utils.getVersion(UsePreferentialActivity.this));
        dataMap.put("city", cityEn);
        DataCollectionUtil.sendLejuData(this, dataMap);
        DataCollectionUtil.sendUMengData(this, "discount_get_use", getString(R.string.get_now));
    }

    private void hideSoftInput(Context context, View view) {
        // Any exception while hiding the keyboard is swallowed, so it cannot interrupt the submit
        // flow.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are dismissed before the activity is destroyed so none outlives
        // its window.
        if (yzDialog != null) {
            if (yzDialog.isShowing()) {
                yzDialog.dismiss();
            }
        }
        yzDialog = null;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        yzDialog = null;
        super.onDestroy();
    }

}
