/*
 * Bottom popup with one or two wheels for picking a search condition from a SearchConditionBean.
 * setConditionBean stores the bean and its key; init then inflates the layout, and initParentView
 * fills the first wheel from the bean's values at its saved index. When the bean's mapArea is
 * non-empty, the second wheel shows the child bean found under the parent's key. onChanged tracks
 * both wheel positions and swaps the child list as the first wheel moves. Confirm passes the key
 * and both indexes to the callback and dismisses; cancel only dismisses.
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
import com.ralsanex.microestate.bean.SearchConditionBean;

public class ConditonsSelectView extends PopupWindow implements OnWheelChangedListener,View.OnClickListener{

    private WheelView  mLevel1Wheel;
    private WheelView  mLevel2Wheel;
    private Context mContext = null ;
    SearchConditionBean conditionBean = null ;
    SelectViewCallBack callBack;
    View contentView;
    WheelTextArrayAdapter parentAdapter;
    WheelTextArrayAdapter childRenAdapter;
    String key;
    /**
     * These indexes change in onChanged, from 0 when a bean is set.
     */
    int parentIndex;
    int childIndex;
    /**
     * True when the bean's mapArea has entries. It decides whether the second wheel is shown and
     * filled.
     */
    private boolean hasChildrenConidton = false ;

    public ConditonsSelectView(Context context) {
        super(context);
        mContext = context ;
    }
    public ConditonsSelectView(Context context, AttributeSet  attribute){
        super(context, attribute);
        mContext = context ;
    }
    
    public void setCallBack(SelectViewCallBack callBack){
        this.callBack = callBack;
    }
    
    public  void setConditionBean(String key ,SearchConditionBean conditionBean){
        // A null bean is ignored, leaving any previous bean, key and content view in place.
        if(conditionBean != null ){
            this.key = key;
            this.conditionBean = conditionBean;
            if(conditionBean.mapArea != null && conditionBean.mapArea.size() != 0 ){
                hasChildrenConidton = true ;
            }else{
                hasChildrenConidton = false ;
            }
            // Each call inflates a fresh content view, rebuilding the wheels, adapters and button
            // listeners; the wheels report this bean's own choice.
            parentIndex = childIndex = 0;
            init(mContext);
        }
    }
    
    void  init(Context mContext){
        contentView = View.inflate(mContext, R.layout.assessment_activity_two_level_dict, null);
        this.setContentView(contentView);
        // A transparent background drawable, full width and wrap-content height make the popup a
        // full-width strip sized by its layout.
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
        parentAdapter = new WheelTextArrayAdapter(mContext, conditionBean.values, -1);
        mLevel1Wheel.setViewAdapter(parentAdapter);
        mLevel2Wheel = (WheelView)contentView.findViewById(R.id.level_2);
        mLevel2Wheel.addChangingListener(this);
        // Selection starts at the bean's saved index rather than at 0.
        mLevel1Wheel.setCurrentItem(conditionBean.index);
        
        if(hasChildrenConidton){
            mLevel2Wheel.setVisibility(View.VISIBLE);
            initChildView();
        }else{
            mLevel2Wheel.setVisibility(View.GONE);
        }
        
        // The button listeners are attached to the freshly inflated view, so they exist only after
        // a non-null bean has been set.
        contentView.findViewById(R.id.confim).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }
    
    public void show(View view){
        if(conditionBean != null){
            // show does nothing until a bean has been set. Otherwise the popup is anchored to the
            // bottom-left of the given view's window with no offset.
            this.showAtLocation(view, Gravity.BOTTOM|Gravity.LEFT, 0, 0);
        }
    }
    

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if(wheelView.equals(mLevel1Wheel)){
            parentIndex = newValue;
            if(hasChildrenConidton){
                // Precondition: keys runs parallel to values, so a wheel position picks the
                // mapArea key; for example, position 2 looks up keys.get(2). This local key hides
                // the field, so the key sent to the callback does not change.
                String key =  conditionBean.keys.get(parentIndex);
                SearchConditionBean childBean = conditionBean.mapArea.get(key);
                // A missing or empty child bean gives the second wheel a null adapter, so it shows
                // no items.
                if(childBean != null && childBean.values.size()> 0){
                    childRenAdapter = new WheelTextArrayAdapter(mContext, childBean.values, -1);
                    mLevel2Wheel.setViewAdapter(childRenAdapter);
                    mLevel2Wheel.setCurrentItem(childBean.index);
                    
                }else{
                    childRenAdapter = null;
                    mLevel2Wheel.setViewAdapter(childRenAdapter);
                }
            }
        }else{
            // Any wheel other than the first is treated as the child wheel.
            childIndex = newValue;
        }
    }
    
    void initChildView(){
        // This is the same lookup as in onChanged, but it uses the bean's saved index, so the
        // child wheel matches the first wheel's starting position.
        String key =  conditionBean.keys.get(conditionBean.index);
        SearchConditionBean childBean = conditionBean.mapArea.get(key);
        if(childBean != null && childBean.values.size()> 0){
            childRenAdapter = new WheelTextArrayAdapter(mContext, childBean.values, -1);
            mLevel2Wheel.setViewAdapter(childRenAdapter);
            mLevel2Wheel.setCurrentItem(childBean.index);
        }else{
            childRenAdapter = null;
            mLevel2Wheel.setViewAdapter(childRenAdapter);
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
                // The callback receives wheel positions, not the selected strings.
                callBack.onCallBack(key, parentIndex, childIndex);
            }
            dismiss();
            break;

        default:
            break;
        }
        
    }
    public  interface SelectViewCallBack{
        public void onCallBack(String key,int index,int checkedIndex);
    }


}
