/*
 * Lists the second-hand houses of one agent on top of the HousesListActivity screen. onCreate
 * reads the Agent from the launching intent and builds a handler whose request carries agentid and
 * page. It then adds a bottom bar with the agent's details and pulls the city's filter conditions
 * and the first page. Scrolling only changes the page on that shared request. The bar's call
 * button logs an event and opens a phone dialog, and its message button opens an SMS composer.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.request.HouseListResponseHandler;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 经纪人所有房源页面
 **/
public class AgentHousesListActivity extends HousesListActivity implements
View.OnClickListener {

    /**
     * Set from the "agent" intent extra in initData; initBottomView, pullConditions and onClick
     * all dereference it.
     */
    Agent agent = null;

    String url = AppContext.URL + "v2/esf/house_agent.json?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the next two calls read agent's fields and would throw while it
        // is null.
        initData();
        initBottomView();
        pullConditions(agent.cityEn);
        pullData();
    }


    void initBottomView() {
        View view = getLayoutInflater().inflate(R.layout.agent_houselist_bottom, null);
        TextView commpanyView = (TextView)view.findViewById(R.id.agent_houselist_bottom_title);
        commpanyView.setText(agent.company);
        TextView MobielView = (TextView)view.findViewById(R.id.agent_houselist_bottom_phone);
        MobielView.setText(agent.mobile);
        TextView NameView = (TextView)view.findViewById(R.id.agent_houselist_bottom_name);
        NameView.setText(agent.name);
        ImageView photoImageView = (ImageView)view.findViewById(R.id.agent_house_image);
        ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
        task.execute(photoImageView, agent.pic);
        // Both buttons send their clicks to onClick, which branches on the view id.
        view.findViewById(R.id.agent_houselist_bottom_tel).setOnClickListener(this);
        view.findViewById(R.id.agent_houselist_bottom_mes).setOnClickListener(this);
        addBottomView(view);

    }


    void initData() {
        agent = (Agent) getIntent().getSerializableExtra("agent");
        // The handler is built with this endpoint, the agent and the inherited houseCallBack, and
        // its request is then edited in place, so these parameters stay on later requests.
        handler = new HouseListResponseHandler(url,agent,houseCallBack);
        RequestParams request = handler.getRequest();
        request.replaceKey("agentid",String.valueOf(agent.getId()));
        request.replaceKey("page",String.valueOf(currentPage));
    }



    @Override
    protected void listViewScroll() {
        // Only advances the page on the shared request and sends nothing. For example, a
        // currentPage of 1 becomes page=2.
        currentPage++;
        RequestParams request = handler.getRequest();
        request.replaceKey("page", String.valueOf(currentPage));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Positions at or past the adapter's count are ignored, and a null item also starts
        // nothing.
        if (position < adpter.getCount()) {
            SecondHouse sh = adpter.getItem(position);
            if (sh != null) {
                Intent intent = new Intent(getApplicationContext(),
                        SecondHouseDetail.class);
                intent.putExtra("secondHouse", sh);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.agent_houselist_bottom_tel:
            // 拨打电话la统计
            Map<String,String> mapCall = new HashMap();
            mapCall.put("table","esf_call");
            mapCall.put("call_source_page","RealtorsHouseAct");
            mapCall.put("esf_call_sjh",agent.getMobile());
            mapCall.put("esf_call_xqid","");
            mapCall.put("esf_call_xqname", "");
            mapCall.put("city", AppContext.cityEN);
            mapCall.put("city_name", AppContext.cityCN);
            mapCall.put("esf_call_time", Utils.getCurFormatDate());
            mapCall.put("realtor",agent.getName());
            DataCollectionUtil.sendLejuData(getApplicationContext(),mapCall);

            // The dialog gets both extension numbers joined by a comma rather than agent.mobile.
            PhoneDialog dialogPhone = new PhoneDialog(this, agent.ext_number1+","+agent.ext_number2);
            dialogPhone.setTipText(null);
            dialogPhone.disDialog();
            dialogPhone.callPhone();
            dialogPhone.show();
            break;
        case R.id.agent_houselist_bottom_mes:
            // The smsto: URI addresses the agent's mobile, and sms_body prefills an inquiry
            // message.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + agent.getMobile()));
            intent.putExtra("sms_body", "我想咨询一下二手房屋的买卖行情。看到消息后，请尽快与我联系！【来自微房产用户】；");
            startActivity(intent);
            break;

        default:
            break;
        }
    }

}
