/*
 * Spinner-like row showing the current choice in a TextView. Each click builds a fresh
 * single-choice AlertDialog from datas, with checkedItem pre-checked. Picking a row updates the
 * text, notifies the callback only when the choice changed, then stores the index. Two
 * constructors inflate rent_house_spinner into this layout. The third adopts a caller-supplied
 * layout and wires it up only when that layout has no parent yet. State is the data array, the
 * selected index (-1 for none) and a default label used by reset and setDefault.
 */
package com.ralsanex.microestate.renthouse;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.R;

/**
 * 点击后以单选 Dialog 选择数据的下拉控件，可设置 Dialog 标题
 */
@SuppressLint("ViewConstructor")
public class CustomSpinner extends LinearLayout implements View.OnClickListener {

	protected static final String TAG = "CustomSpinner";

	private String title;
	private String defaultText;
	private String[] datas;
	private AlertDialog dialog;
	/**
	 * -1 means nothing chosen. Any other value is used directly as an index into datas.
	 */
	private int checkedItem = -1;
	private TextView tv;
	private ClickCallBack callBack;

	private LinearLayout container;

	private Context context;

	public CustomSpinner(Context context) {
		super(context);
		container = (LinearLayout) View.inflate(context, R.layout.rent_house_spinner, this);
		tv = (TextView) container.findViewById(R.id.rent_house_spinner_tv);
		this.context = context;
		setClickable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOnClickListener(this);

	}

	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = (LinearLayout) View.inflate(context, R.layout.rent_house_spinner, this);
		tv = (TextView) container.findViewById(R.id.rent_house_spinner_tv);
		this.context = context;
		setClickable(true);
		setGravity(Gravity.CENTER_VERTICAL);
		setOnClickListener(this);
	}

	public CustomSpinner(Context context, LinearLayout view) {
		super(context, null);
		this.container = view;
		
		// Only a parentless view is adopted. Otherwise tv, context and the click listener stay
		// unset, so the spinner cannot show text or open its dialog.
		if (view.getParent() == null) {
			LayoutParams params = new LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.new_lookhouse_spinner_width),
					context.getResources().getDimensionPixelSize(R.dimen.new_lookhouse_spinner_height));
			view.setLayoutParams(params);
			addView(view);

			tv = (TextView) container.findViewById(R.id.rent_house_spinner_tv);
			this.context = context;
			setClickable(true);
			setGravity(Gravity.CENTER_VERTICAL);
			setOnClickListener(this);
		}
	}

	public void setClickCallBack(ClickCallBack ccb) {
		callBack = ccb;
	}

	/**
	 * 设置Dialog标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置Spinner默认显示的内容
	 */
	public void setDefalut(String text) {
		this.defaultText = text;
		tv.setText(text);
	}

	/**
	 * 恢复默认内容
	 */
	public void setDefault() {
		// Unlike reset, this keeps checkedItem and does nothing when no default text was set.
		if (!TextUtils.isEmpty(defaultText)) {
			tv.setText(defaultText);
		}
	}

	/**
	 * 恢复默认内容并清除选中项
	 */
	public void reset() {
		tv.setText(defaultText);
		checkedItem = -1;
	}

	/**
	 * 获取当前选择的数据
	 */
	public String getSelectedItem(String def) {
		// With a selection but no data, a fixed message is returned instead of def, and def comes
		// back only when nothing is selected. Example: index 2 with {"a","b","c"} returns "c".
		if (checkedItem >= 0) {
			if (datas == null) {
				return "列表没有数据";
			}
			return datas[checkedItem];
		}
		return def;
	}

	public void setData(String[] datas) {
		this.datas = datas;
	}

	public String[] getData() {
		return datas;
	}

	/**
	 * 下拉菜单默认选中项
	 * 
	 * @param checkedItem
	 *            选中的索引值
	 */
	public void setSelection(int checkedItem) {
		// The index is stored even when datas is null, so it applies once data arrives. It is not
		// range-checked against datas.
		this.checkedItem = checkedItem;

		if (checkedItem != -1 && datas != null) {
			tv.setText(datas[checkedItem]);
		}
	}

	/**
	 * 下拉菜单默认选中项
	 * 
	 * @param str
	 *            选中的值
	 * @return 被选中的索引值
	 */
	public int setSelection(String str) {
		int temp = -1;
		if (datas != null) {
			// Entries are compared with equals, so a null entry throws. With no match temp stays
			// -1, which clears the selection but leaves the shown text.
			for (int i = 0; i < datas.length; ++i) {
				if (datas[i].equals(str)) {
					temp = i;
					break;
				}
			}
		}

		setSelection(temp);
		return temp;
	}

	/**
	 * 获取当前选中的索引值
	 * 
	 * @return 选中的索引值
	 */
	public int getSelection() {
		return checkedItem;
	}

	/**
	 * 如果数据发生变化调用
	 */
	public void notifyDataChanged() {
		// onClick rebuilds the dialog from datas on every click anyway, so nulling it here has no
		// further effect on what is shown.
		dialog = null;
	}

	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if (title != null) {
			builder.setTitle(title);
		}

		// An empty array keeps both setSingleChoiceItems and the row handler off a null array; the
		// dialog then lists nothing.
		if (datas == null) {
			datas = new String[0];
		}

		// With no selection the first row appears checked, though checkedItem stays -1 until the
		// user taps.
		int checkedPosition = checkedItem >= 0 ? checkedItem : 0;

		builder.setSingleChoiceItems(datas, checkedPosition, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				tv.setText(datas[which]);

				if (callBack != null) {

					// This compares against the old index before setSelection updates it, so
					// tapping the current choice again does not fire the callback.
					if (which != checkedItem) {
						callBack.onItemSelectedCallBack(dialog, which);
					}
				}
				setSelection(which);
				dialog.dismiss();
			}
		});
		dialog = builder.create();
	}

	@Override
	public void onClick(View view) {
		// Rebuilding on every click means title and data changes show up without calling
		// notifyDataChanged.
		initDialog();

		if (!dialog.isShowing()) {
			dialog.show();
		} else {
			dialog.dismiss();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only on the first real layout (old width 0), the label is capped at 80% of the spinner
		// width, e.g. 300 px gives 240 px.
		if (oldw == 0 && w != 0) {
			tv.setMaxWidth((int) (w * 0.8));
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public interface ClickCallBack {
		void onItemSelectedCallBack(DialogInterface dialog, int which);
	}
}
