/*
 * Bottom popup with one wheel over a string list that returns the chosen position together with a
 * caller-supplied key. setConditionBean stores the key, list and starting index; init then
 * inflates a fresh layout, and initParentView fills the first wheel and hides the second.
 * onChanged keeps index in step with the first wheel. Confirm passes the key and index to the
 * callback before dismissing; cancel only dismisses.
 */
package com.ralsanex.microestate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

public class SingleSelectedView extends PopupWindow implements OnWheelChangedListener,View.OnClickListener{

    private WheelView  mLevel1Wheel;
    private WheelView  mLevel2Wheel;
    private Context mContext = null ;
    ArrayList<String> values = null ;
    SingleSelectedCallBack callBack;
    View contentView;
    WheelTextArrayAdapter parentAdapter;
    String key;
    int  index;
    private boolean hasChildrenConidton = false ;

    public SingleSelectedView(Context context) {
        super(context);
        mContext = context ;
    }
    public SingleSelectedView(Context context, AttributeSet  attribute){
        super(context, attribute);
        mContext = context ;
    }
    
    public void setCallBack(SingleSelectedCallBack callBack){
        this.callBack = callBack;
    }
    
    public  void setConditionBean(String key ,ArrayList<String> values,int index){
            this.key = key;
            this.values = values;
            this.index = index;
            // Each call inflates a new content view, so the wheel and button listeners exist only
            // after this method has run.
            init(mContext);
        
    }
    
    void  init(Context mContext){
        contentView = View.inflate(mContext, R.layout.assessment_activity_two_level_dict, null);
        this.setContentView(contentView);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(false); 
        ColorDrawable colorDrawable= new ColorDrawable(Color.parseColor("#00FFFFFF"));
        this.setBackgroundDrawable(colorDrawable);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        initParentView();
    }
    
    void initParentView(){
        mLevel1Wheel = (WheelView)contentView.findViewById(R.id.level_1);
        mLevel1Wheel.addChangingListener(this);
        parentAdapter = new WheelTextArrayAdapter(mContext, values, -1);
        mLevel1Wheel.setViewAdapter(parentAdapter);
        // The wheel opens on the given index, and index keeps that value until the wheel reports a
        // change.
        mLevel1Wheel.setCurrentItem(index);
        
        mLevel2Wheel = (WheelView)contentView.findViewById(R.id.level_2);
        // The layout's second wheel is hidden and gets no listener, so only the first wheel drives
        // onChanged.
        mLevel2Wheel.setVisibility(View.GONE);
        contentView.findViewById(R.id.confim).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }
    
    public void show(View view){
        this.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT, 0, 0);
    }
    

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if(wheelView.equals(mLevel1Wheel)){
            index = newValue;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel:
            dismiss();
            break;
        case R.id.confim:
            if(callBack != null ){
                // The key comes back as it was passed in, with the position of the chosen item,
                // for example 3 for the fourth.
                callBack.onCallBack(key, index);
            }
            dismiss();
            break;

        default:
            break;
        }
        
    }
    public  interface SingleSelectedCallBack{
        public void onCallBack(String key,int index);
    }

}
