/*
 * Shows the search conditions for one search type as list rows, each with a label and the
 * currently chosen option. upData with a type first calls initreflectMap to pick that type's key
 * order and label table. It then keeps, in that order, only the conditions that have options,
 * filling conditionBeans and the parallel texts list. getView reads both lists at the same
 * position, so they must stay the same length. For a district that has sub-areas, getView appends
 * the chosen area's value to the row text.
 */
package com.ralsanex.microestate.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.search.handler.SearchConditionsHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索条件的适配器
 */
public class SearchConditonsAdapter extends BaseAdapter {

	Context mContext;
	
	/**
	 * Key order for new-house search; the order in this array sets the order of the rows.
	 */
	String[]keyNewHouse={"district","pricerange","hometype","opentime","fitment","subway"};
	/**
	 * Maps each condition key to the label shown in its row; it is cleared and refilled by
	 * initreflectMap on each typed upData.
	 */
	HashMap<String,String> felectMap=new HashMap<String, String>();
	
	String[]keysecondHouse={"district","pricerange","subway","pptype"};
	
	String[]keyRentHouse={"district","pricerange","renttype","subway","fitment","room","pptype"};
	/**
	 * Key order currently in use, assigned by initreflectMap; it stays null until the first typed
	 * upData with a known type.
	 */
	String[] en_key=null;

	LayoutInflater inflater = null;

	public SearchConditonsAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	ArrayList<SearchConditionBean> conditionBeans = new ArrayList<SearchConditionBean>();
    /**
     * Labels parallel to conditionBeans, so texts.get(i) is the label for conditionBeans.get(i).
     */
    ArrayList<String>texts=new ArrayList<String>();
	@Override
	public int getCount() {
		return conditionBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return conditionBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list object itself, so the adapter and the caller share one list, and
	 * clear() empties the caller's list too.
	 */
	public void upData(ArrayList<SearchConditionBean> list) {
		this.conditionBeans = list;
		notifyDataSetChanged();
	}
    
	/**
	 * A null map leaves the current rows untouched. For example, for SEARCH_SECONDHOUSE with
	 * district holding 3 options and subway holding 0, only one row results, labelled from
	 * felectMap's "district" entry.
	 */
	public void upData(HashMap<String, SearchConditionBean> list,int type) {
		if (list != null) {
            initreflectMap(type);
			conditionBeans.clear();
			texts.clear();
			
			// 只保留有可选项的条件，按该类型的键顺序排列
			for (int i = 0; i < en_key.length; i++) {
				String key=en_key[i];
				SearchConditionBean bean=list.get(key);
				// A key missing from the map, or a bean with no keys or values, is skipped, so
				// there can be fewer rows than entries in en_key.
				if(bean!=null&&bean.keys.size()>0&&bean.values.size()>0){
					conditionBeans.add(bean);
					texts.add(felectMap.get(key));
				}
			}

			notifyDataSetChanged();
		}

	}

	public void clear() {
		conditionBeans.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_filter, null);
		TextView tvSearch = (TextView) convertView.findViewById(R.id.tvSearch);
		
		tvSearch.setText(texts.get(position));

		TextView tvCondition = (TextView) convertView.findViewById(R.id.tvCondition);
		SearchConditionBean bean = conditionBeans.get(position);
		// getIndex chooses the selected option, and the displayed value is values at that same
		// index.
		String text = bean.values.get(bean.getIndex());
        
		// 区县条件后面拼接所选的商圈
		if(bean.mapArea!=null&&bean.mapArea.size()>0){
	        	String key=bean.keys.get(bean.getIndex());
			SearchConditionBean beanArea=bean.mapArea.get(key);
			if(beanArea!=null){
				text+=beanArea.values.get(beanArea.getIndex());
			}
		}
		tvCondition.setText(text);
		// The tag lets click handlers get the row's bean back from its view.
		convertView.setTag(bean);
		return convertView;
	}
    
    /**
     * An unknown searchType leaves felectMap empty and en_key unchanged.
     */
    private void initreflectMap(int searchType){
    	felectMap.clear();
    	switch (searchType) {
		case SearchConditionsHandler.SEARCH_NEWHOUSE:
			en_key=keyNewHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "价格区间");
			felectMap.put("hometype", "楼盘类型");
			felectMap.put("opentime", "开盘时间");
			felectMap.put("subway", "地铁");
			felectMap.put("fitment", "装修");
			break;
		case SearchConditionsHandler.SEARCH_SECONDHOUSE:
			en_key=keysecondHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "价格区间");
			felectMap.put("subway", "地铁");
			felectMap.put("pptype", "物业类型");
			break;
		case SearchConditionsHandler.SEARCH_RENT:
			en_key=keyRentHouse;
			felectMap.put("district", "行政区域");
			felectMap.put("pricerange", "租金");
			felectMap.put("renttype", "租房方式");
			felectMap.put("subway", "地铁");
			felectMap.put("fitment", "装修");
			felectMap.put("room", "户型");
			felectMap.put("pptype", "物业类型");
			break;
		default:
			break;
		}
    }
}
