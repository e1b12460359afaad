/*
 * Lists keyword suggestions under the search field. pullData passes the text and type to a
 * KeyWordHandler built in init. The handler's callback fills WordAdpter, which keeps the type that
 * came with the list and reports the item count to OnShowListener. Tapping a row gives the
 * ItemClickCallBack the bean and that stored type. Both constructors go through init, so the
 * adapter and handler exist before any call.
 */
package com.ralsanex.microestate.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.KeyWordBean;
import com.ralsanex.microestate.search.handler.KeyWordHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class WordsListView extends ListView implements AdapterView.OnItemClickListener {

	Context mContext = null;

	WordAdpter wordAdpter = null;
	public WordsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WordsListView(Context context) {
		super(context);
		init(context);
	}

	KeyWordHandler keyWordHandler = null;

	private void init(Context context) {
		mContext = context;
		this.setOnItemClickListener(this);
		wordAdpter = new WordAdpter();
		this.setAdapter(wordAdpter);
		// The handler gets AppContext.cityEN as it stands when this view is built.
		keyWordHandler = new KeyWordHandler(keyWordsCallBack, AppContext.cityEN);
	}

	public void clear() {
		wordAdpter.clear();
	}

	public void pullData(String keyWord, String type) {
		keyWordHandler.pullData(keyWord, type);
	}

	/**
	 * 关键字列表适配器
	 */
	class WordAdpter extends BaseAdapter {

		private List<KeyWordBean> mList = new ArrayList<KeyWordBean>();

		public void setData(List<KeyWordBean> list, String type) {
			// The entries are copied into this adapter's own list, so the caller can reuse its
			// list. A null list makes addAll throw.
			mList.clear();
			mList.addAll(list);
			mType = type;
			notifyDataSetChanged();
			if (onShowListener != null) {
				// The listener is told the new size after notifyDataSetChanged. An empty result
				// still gives a call, with 0.
				onShowListener.onShow(mList.size());
			}
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		protected String mType;

		public KeyWordBean getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row has id 0. Row clicks look up the item by position, not by id.
			return 0;
		}

		public void clear() {
			// mType keeps its last value after a clear, so a later click reports the type of the
			// last loaded list.
			mList.clear();
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			if (convertView != null) {
				textView = (TextView) convertView;
			} else {
				textView = (TextView) ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.keyword_item, null);
			}
			// New-home suggestions show the name; all other types show the title. mType is set by
			// the same setData call that makes the count non-zero, so rows are only drawn after it
			// is set.
			if (mType.equals("new_house")) {
				textView.setText(mList.get(position).getName());
			} else {
				textView.setText(mList.get(position).getTitle());
			}
			return textView;
		}
	}

	KeyWordHandler.KeyWordsCallBack keyWordsCallBack = new KeyWordHandler.KeyWordsCallBack() {

		@Override
		public void onCallBack(ArrayList<KeyWordBean> keywords, String type) {
			wordAdpter.setData(keywords, type);
		}
	};

	ItemClickCallBack callBack;

	public interface ItemClickCallBack {
		public void onCallBack(KeyWordBean bean, String type);
	}

	public void setItemClickCallBack(ItemClickCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KeyWordBean kbean = wordAdpter.getItem(position);
		if (callBack != null) {
			// The adapter's stored type is passed instead of any outside value, so the click
			// matches the list that was shown even if the search type changed later.
			callBack.onCallBack(kbean, wordAdpter.mType);
		}
	}

	public void setData(List<KeyWordBean> list, String type) {
		wordAdpter.setData(list, type);
	}

	OnShowListener onShowListener = null;

	public void setOnShowListenner(OnShowListener listener) {
		this.onShowListener = listener;
	}

	public interface OnShowListener {
		public void onShow(int itemTotle);
	}

}
