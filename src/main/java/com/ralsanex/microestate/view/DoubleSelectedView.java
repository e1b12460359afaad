/*
 * Bottom popup with two independent wheels, each over its own string list, that reports the two
 * selected positions. The constructor inflates the layout once. setConditons stores both lists and
 * starting indexes and then wires the wheels and buttons, so it must run before show for the popup
 * to have content and working buttons. onChanged keeps index1 and index2 in step with the wheels,
 * and confirm hands them to the callback before dismissing.
 */
package com.ralsanex.microestate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

public class DoubleSelectedView extends PopupWindow implements OnWheelChangedListener,View.OnClickListener{

    private WheelView  mLevel1Wheel;
    private WheelView  mLevel2Wheel;
    private Context mContext = null ;
    ArrayList<String> values1 = null ;
    ArrayList<String> values2 = null ;
    DoubleSelectedCallBack callBack;
    View contentView;
    WheelTextArrayAdapter parentAdapter1;
    WheelTextArrayAdapter parentAdapter2;
    /**
     * These start as the values passed to setConditons and then follow the wheels through
     * onChanged.
     */
    int index1;
    int index2;

    public DoubleSelectedView(Context context) {
        super(context);
        mContext = context ;
        init(context);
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
    }
    
    public void setCallBack(DoubleSelectedCallBack callBack){
        this.callBack = callBack;
    }
    
    /**
     * This works on the view inflated by the constructor, so repeated setConditons calls reuse the
     * same wheels and replace their adapters.
     */
    void initParentView(){
        mLevel1Wheel = (WheelView)contentView.findViewById(R.id.level_1);
        mLevel1Wheel.addChangingListener(this);
        parentAdapter1 = new WheelTextArrayAdapter(mContext, values1, -1);
        mLevel1Wheel.setViewAdapter(parentAdapter1);
        mLevel1Wheel.setCurrentItem(index1);
        
        mLevel2Wheel = (WheelView)contentView.findViewById(R.id.level_2);
        mLevel2Wheel.addChangingListener(this);
        parentAdapter2 = new WheelTextArrayAdapter(mContext, values2, -1);
        mLevel2Wheel.setViewAdapter(parentAdapter2);
        mLevel2Wheel.setCurrentItem(index2);
        contentView.findViewById(R.id.confim).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }
    
    public  void setConditons(ArrayList<String> values1,int index1,ArrayList<String> values2 ,int index2){
        this.values1 = values1;
        this.index1 = index1;
        this.values2 = values2;
        this.index2 = index2;
        initParentView();
    }
    
    public void show(View view){
        this.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT, 0, 0);
    }
    

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if(wheelView.equals(mLevel1Wheel)){
            index1 = newValue;
        }else{
            // Any wheel other than the first counts as the second.
            index2 = newValue;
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
                // Both values are wheel positions; for example, (2, 0) means the third item of the
                // first list and the first item of the second.
                callBack.callBack(index1, index2);
            }
            dismiss();
            break;

        default:
            break;
        }
        
    }
    public  interface DoubleSelectedCallBack{
        public void callBack(int index1,int index2);
    }
}
