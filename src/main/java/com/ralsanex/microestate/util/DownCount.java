/*
 * Counts down while keeping a button disabled. Each tick shows the remaining whole seconds in a
 * smaller text size, and finishing restores the original text and the middle size and re-enables
 * the button. Nothing happens until the inherited start() is called.
 */
package com.ralsanex.microestate.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.Button;

import com.ralsanex.microestate.R;

/**
 * 倒计时，倒计时期间按钮不可用
 * 
 */
public class DownCount extends CountDownTimer {
	private Button btn;// 按钮
	private String btnText;// 按钮默认文字
	private Context context;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param millisInFuture
	 *            总时间
	 * @param countDownInterval
	 *            间隔时间
	 * @param btn
	 *            按钮
	 * @param btnText
	 *            按钮默认文字
	 */
	public DownCount(Context context, long millisInFuture,
			long countDownInterval, Button btn, String btnText) {
		super(millisInFuture, countDownInterval);
		this.btn = btn;
		this.btnText = btnText;
		this.context = context;

	}

	@Override
	public void onFinish() {
		btn.setText(btnText);
		// getDimension returns pixels, so the size unit is set to pixels rather than scaled units.
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimension(R.dimen.middle_text_size));
		btn.setEnabled(true);

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,600 ms remaining shows as 59 seconds.
		btn.setText((millisUntilFinished / 1000) + "秒内无法获取");
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
				.getDimension(R.dimen.smallest_text_size));
		btn.setEnabled(false);
		long temp = millisUntilFinished / 1000;
	}

}
