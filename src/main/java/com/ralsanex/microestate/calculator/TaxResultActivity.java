/*
 * Shows a second-hand tax result. initData reads the TaxResult and the per-square-meter price from
 * the launching Intent and writes each amount into a TextView. It also writes a buyer total (deed
 * tax plus handling fee) and a seller total (business plus income tax). Amounts pass through
 * formNum, which drops a trailing ".00" and appends 元. The recommendation button opens
 * SecondHandHouseActivity with the stored price only when AppContext.isSupportSecondHouse is true,
 * and otherwise gets a grayscale background and no click listener.
 */
package com.ralsanex.microestate.calculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.util.ImageUtil;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.text.DecimalFormat;

public class TaxResultActivity extends TitleActivity implements
		View.OnClickListener {
	
	String price=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("计算结果");
		addView(getLayoutInflater().inflate(R.layout.tax_result_oldhouse, null));

		initData();

		hideButton(btnRight2);
		showButton(btnRight1, R.drawable.btn_help);

		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		
		if(!AppContext.isSupportSecondHouse) {
			Bitmap  mbBitmap=ImageUtil.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.btn_recommand_old));
            findViewById(R.id.tax_result_recomand).setBackgroundDrawable(new BitmapDrawable(mbBitmap));
        } else
            findViewById(R.id.tax_result_recomand).setOnClickListener(this);
	}

	void initData() {
		Intent intent = getIntent();
		// A missing TaxResult leaves the layout's texts unchanged, and price may then be null and
		// is passed on as null.
		if (intent != null) {
			TaxResult result = (TaxResult) intent
					.getSerializableExtra("TaxResult");
			 price = intent.getStringExtra("price");
			
			if (result != null) {
				setText(R.id.tax_resuilt_deedtax,
						formNum(result.consumersDeedtax));
				setText(R.id.tax_resuilt_handingfee,
						formNum(result.consumersHandlingfee));
				setText(R.id.tax_resuilt_businesstax,
						formNum(result.sellerBusinessTax));
				setText(R.id.tax_resuilt_incometax,
						formNum(result.sellerIncomeTax));
				setText(R.id.tax_resuilt_consumers_totle, "合计："
						+ formNum(result.consumersDeedtax
								+ result.consumersHandlingfee));
				setText(R.id.tax_resuilt_sellortotle, "合计："
						+ formNum(result.sellerBusinessTax
								+ result.sellerIncomeTax));
			}
		}

	}

	String formNum(double number) {
		String result = getNumber(number);
		// Example: 1500.00 becomes "1500元", while 1500.50 keeps its decimals as "1500.50元".
		if (result.endsWith(".00")||result.equals(".00")) {
			result =result.substring(0, result.lastIndexOf("."));	
		}
		// "#.00" 格式化 0 时为 ".00"，去掉小数后为空
		if (result.length() == 0) {
			result = "0";
		}
		return result + "元";
	}

	private String getNumber(double d) {
		// Uses the device's default locale symbols, not the US symbols used by
		// TaxCalculatorActivity.getNumber.
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(d);
	}

	void setText(int resId, String text) {
		TextView textView = (TextView) findViewById(resId);
		textView.setText(text);
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:// 帮助
			Intent mIntent = new Intent(getApplicationContext(), CalculatorHelp.class);
			mIntent.putExtra("formId", 0);
			startActivity(mIntent);
			break;
		case R.id.tax_result_recomand:
	         DataCollectionUtil.sendUMengData(getApplicationContext(), "tax_calculate_recommendation", "建议您购买的二手房");
			 Intent  intent=new Intent(getApplicationContext(),SecondHandHouseActivity.class);
			 intent.putExtra("price", price);
			// The price is given both as an Intent extra and through the static
			// SecondHandHouseActivity.price field.
			SecondHandHouseActivity.price=price;
			 startActivity(intent);
			 break;
		}
	}

	

}
