/*
 * Runs a mortgage calculator screen. The user picks a loan type (commercial, housing fund or both
 * combined), a repayment method, and whether to enter unit price and area or a loan total. The
 * inputs go to Calculator, and the Result is passed to ResultActivity. onCreate must run loadData,
 * initView and bindingData in that order, because initView finds the spinners and bindingData
 * fills them from the arrays loadData reads. The radio and spinner listeners write the shared
 * fields years, percent, lilvTitle, laonType, repaymentType and calculatorType, and
 * confirmCalculatorWay reads them when the mortage_jisuan view is clicked.
 */
package com.ralsanex.microestate.calculator;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.SpnnierAdapter;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.daobean.CityDao;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Hosts the calculator form inside TitleActivity's title-bar layout and routes the title buttons
 * and the calculate view through onClick.
 */
public class MortgageCalculatorAcitivity extends TitleActivity implements View.OnClickListener {

    /**
     * Root of the inflated mortgage_calculator layout; the setup helpers search it for child rows,
     * while the listeners use the activity's own findViewById.
     */
    View view = null;
    /**
     * Key and value arrays are parallel: position i of a key array is the label shown in a
     * spinner, and position i of the matching value array is parsed into percent or years when
     * that label is picked.
     */
    private String[] ltvKeyArray;
    private String[] ltvValueArray;
    private String[] mortgageYearKeyArray;
    private String[] mortgageYearValueArray;
    /**
     * Rate-table keys from Calculator.getKeys, shown in the rate spinner; the picked key becomes
     * lilvTitle.
     */
    private String[] interestRateKeyArray;
    /**
     * Rate-table key passed to every getInteres and result call; only the rate spinner's listener
     * sets it, so it stays null until that listener first runs.
     */
    String lilvTitle;

    int years = 0;
    int percent = 0;
    /**
     * Rate that calculator() uses. freshRateEdit stores the rate for the current loan type here,
     * so on the fund tab it holds the fund rate; the composite refresh stores the commercial rate.
     */
    double sdLilv = 0;
    /**
     * Static, so ResultActivity can read it. initView resets it to by-unit, the layout's default.
     */
    public static int calculatorType = 0;
    // 1 = 等额本金, 2 = 等额本息
    int repaymentType = 2;
    // 1 = 商业贷款, 2 = 公积金, 3 = 组合贷款
    int laonType = 1;
    RadioGroup mRadioGroup = null;// 单选按扭组件
    RadioGroup returnWayGroup = null;// 还款方式
    RadioGroup calculatorWayGroup = null;// 计算方式
    /**
     * Holds three input pages, switched by the loan-type group: child 0 commercial, 1 fund, 2
     * composite.
     */
    ViewFlipper mViewFlipper = null;

    /**
     * Each spinner is the text_spinner_edit view inside its own included row and is looked up in
     * initView.
     */
    Spinner spinnerPercent = null;
    Spinner spinnerYears = null;
    Spinner spinnerRatos = null;

    EditText SdPriceEdit = null;
    EditText SdAreaEdit = null;
    EditText GjjPriceEdit = null;
    EditText GjjAreaEdit = null;
    EditText GjjLoanTotle = null;
    EditText editTotlePrice = null;
    EditText SdLoanTotle = null;
    /**
     * showRateText shows the single rate, or the fund rate on the composite tab; showRateText1 is
     * visible only on the composite tab, for the commercial rate.
     */
    TextView showRateText = null;
    TextView showRateText1 = null;

    /**
     * City handed to ResultActivity; it comes from the "citybean" extra, or confirmCalculatorWay
     * looks it up when the extra is absent.
     */
    CityBean cityBean = null;

    Calculator mCalculator = null;

    /**
     * 读取应用中的数据
     */
    void loadData() {
        Resources mResources = getResources();
        mCalculator = Calculator.getInstance(getApplicationContext());
        ltvKeyArray = mResources.getStringArray(R.array.ltv_key);
        ltvValueArray = mResources.getStringArray(R.array.ltv_value);
        // Defaults use the same positions, 2 and 19, that bindingData selects, so percent and
        // years match the spinners before any selection callback arrives.
        percent = Integer.parseInt(ltvValueArray[2]);
        mortgageYearKeyArray = mResources.getStringArray(R.array.mortgage_year_key);
        mortgageYearValueArray = mResources.getStringArray(R.array.mortgage_year_value);
        years = Integer.parseInt(mortgageYearValueArray[19]);
        interestRateKeyArray = mCalculator.getKeys();
        // May be null when the caller sent no city; confirmCalculatorWay fills it from CityDao
        // before starting ResultActivity.
        cityBean = (CityBean) getIntent().getSerializableExtra("citybean");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mLayoutInflater = this.getLayoutInflater();
        view = mLayoutInflater.inflate(R.layout.mortgage_calculator, null);
        showButton(btnRight1, R.drawable.btn_emind);
        addView(view);

        // loadData provides mCalculator and the arrays, initView assigns the spinners, and
        // bindingData needs both, so this order is required.
        loadData();
        initView();
        bindingData();

        ImageView adView = (ImageView) view.findViewById(R.id.ad_view);
        showADView(adView, 2);
        new InterestsManager(getApplicationContext()).startUpdate();
    }

    /**
     * 数据绑定
     */
    void bindingData() {
        // Each listener is attached before setSelection, so the default picks reach
        // onItemSelected; that is how lilvTitle gets its first value from rate position 1.
        spinnerPercent.setAdapter(new SpnnierAdapter(getApplicationContext(), ltvKeyArray));
        spinnerPercent.setOnItemSelectedListener(onItemSelectedListener);
        spinnerPercent.setSelection(2);
        spinnerYears.setAdapter(new SpnnierAdapter(getApplicationContext(), mortgageYearKeyArray));
        spinnerYears.setOnItemSelectedListener(onItemSelectedListener);
        spinnerYears.setSelection(19);
        // The rate spinner uses a plain ArrayAdapter with the spnnier_style item layout and the
        // standard dropdown layout, unlike the other two spinners.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spnnier_style, interestRateKeyArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRatos.setAdapter(adapter);
        spinnerRatos.setOnItemSelectedListener(onItemSelectedListener);
        spinnerRatos.setSelection(1);
    }

    /**
     * 初始化界面组件例如设置界面显示 注册点击事件
     */
    void initView() {
        titleView.setText("房贷计算器");
        mRadioGroup = (RadioGroup) view.findViewById(R.id.mortgage_radiogroup);
        mViewFlipper =(ViewFlipper) view.findViewById(R.id.mortgage_viewFlipper);
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        returnWayGroup = (RadioGroup) view.findViewById(R.id.mortgage_caculator_return_way);
        returnWayGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        calculatorWayGroup = (RadioGroup) view.findViewById(R.id.mortgage_caculator_way);
        calculatorWayGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        calculatorType = 0;
        showRateText1 = (TextView) view.findViewById(R.id.mortage_text_showrates_1);

        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        hideButton(btnRight2);

        // Every row is an included layout with the same child ids, so each spinner is found inside
        // its row rather than directly by id.
        spinnerPercent = (Spinner) view.findViewById(R.id.shangdai_percent).findViewById(R.id.text_spinner_edit);
        spinnerRatos = (Spinner) view.findViewById(R.id.shangdai_rates).findViewById(R.id.text_spinner_edit);
        spinnerYears = (Spinner) view.findViewById(R.id.shangdai_years).findViewById(R.id.text_spinner_edit);

        // One included edit row type serves every field; setEditTextView writes its label and unit
        // and returns its input view.
        SdAreaEdit = setEditTextView("面积", R.id.shangdai_area, "㎡");
        SdPriceEdit = setEditTextView("单价", R.id.shangdai_price, "元/㎡");
        GjjLoanTotle = setEditTextView("公积金贷款", R.id.gongjijin_totol, "万元");
        editTotlePrice = setEditTextView("贷款总额", R.id.mortage_totleprice, "万元");
        SdLoanTotle = setEditTextView("商业贷款", R.id.shangdai_totle, "万元");
        GjjAreaEdit = setEditTextView("面积", R.id.gongjijin_area, "平方米");
        GjjPriceEdit = setEditTextView("单价", R.id.gongjijin_price, "元/平");
        showRateText = (TextView) view.findViewById(R.id.mortage_text_showrates);
        setSpinnerTextView("按揭成数", R.id.shangdai_percent);
        setSpinnerTextView("按揭年数", R.id.shangdai_years);
        setSpinnerTextView("利      率", R.id.shangdai_rates, false);
        mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * 设置EditText显示组件
     * @param text 组件的左侧文本
     * @param viewId 组件UI id
     * @param unit 组件右侧单位文本
     * @return EditText
     */
    EditText setEditTextView(String text, int viewId, String unit) {
        // If the row id is not found, the exception from the null row is caught and null is
        // returned; if only a label view is missing, the input already found is still returned.
        EditText editText = null;
        try {
            View editView = (View) view.findViewById(viewId);
            TextView textView = (TextView) editView.findViewById(R.id.text_edit_text);
            TextView textunit = (TextView) editView.findViewById(R.id.text_edit_text_right);
            editText = (EditText) editView.findViewById(R.id.text_edit_edit);
            textView.setText(text);
            textunit.setText(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editText;
    }

    /**
     * 设置Spinner 左侧文本显示
     * @param text 组件文本
     * @param viewId 组件UI id
     */
    void setSpinnerTextView(String text, int viewId) {
        try {
            TextView textView = (TextView) view.findViewById(viewId).findViewById(R.id.text_spinner_text);
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  设置Spinner 左侧文本显示
     * @param text 组件文本
     * @param viewId 组件id
     * @param showBackgroud 是否显示Spinner背景色（true边框，false同背景色）
     */
    void setSpinnerTextView(String text, int viewId, boolean showBackgroud) {
        try {
            View itemView = view.findViewById(viewId);
            if (!showBackgroud) {
                // Colour value 0 is fully transparent, so the row shows the screen background
                // instead of its own.
                itemView.setBackgroundColor(0);
            }
            TextView textView = (TextView) itemView.findViewById(R.id.text_spinner_text);
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 实现点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.title_btn_right1:
                // Opens the repayment reminder screen and reports the click as an analytics event.
                Intent mIntent = new Intent(getApplicationContext(), RepayRemindActivity.class);
                startActivity(mIntent);
                DataCollectionUtil.sendUMengData(getApplicationContext(),"loan_reminder_click","房贷计算器页还款提醒点击量");
            break;
            case R.id.title_btn_right2:
                Intent mIntentCulator = new Intent(getApplicationContext(),CalculatorHelp.class);
                mIntentCulator.putExtra("formId", 1);
                startActivity(mIntentCulator);
                break;
            case R.id.mortage_jisuan:
                // Validates the fields and calculates; if any field fails, nothing opens.
                confirmCalculatorWay();
            break;
            default:
                break;
        }
    }
    
    
    
    
    /**
     * One listener serves all three radio groups and tells them apart by group id before reading
     * the checked id.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        
        @Override
        public void onCheckedChanged(RadioGroup group, int CheckedId) {
            RadioButton b = (RadioButton) findViewById(R.id.mortgage_caculator_shangdai);
            RadioButton b1 = (RadioButton) findViewById(R.id.mortgage_caculator_gongjijin);
            RadioButton b2 = (RadioButton) findViewById(R.id.mortgage_caculator_zonghe);
            if (group.getId() == R.id.mortgage_radiogroup) 
            {
                switch (CheckedId) 
                {
                    case R.id.mortgage_caculator_shangdai:
                        mViewFlipper.setDisplayedChild(0);
                        laonType = 1;
                        // The percent row is made visible here, but the calculatorType block below
                        // decides its final visibility along with the flipper and the total field;
                        // in by-total mode the percent row ends up hidden and the total field
                        // shown.
                        findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
                        // freshRateEdit reads laonType, so it must run after laonType is set.
                        freshRateEdit();
                        if (calculatorType == 0) {
                            mViewFlipper.setVisibility(View.VISIBLE);
                            findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                        }else {
                            mViewFlipper.setVisibility(View.GONE);
                            findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
                        }
                        // The by-unit/by-total group is shown again because the composite tab
                        // hides it.
                        findViewById(R.id.mortgage_caculator_way_parent).setVisibility(View.VISIBLE);
                        if (calculatorType == 0) {
                            findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                            findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
                            findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
                        }
                    break;
                    // Same steps as the commercial tab, with page 1 and loan type 2, so the rate
                    // shown is the fund rate.
                    case R.id.mortgage_caculator_gongjijin:
                        mViewFlipper.setDisplayedChild(1);
                        laonType = 2;
                        findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
                        freshRateEdit();
                        if (calculatorType == 0) {
                            mViewFlipper.setVisibility(View.VISIBLE);
                            findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                        }else {
                            mViewFlipper.setVisibility(View.GONE);
                            findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
                        }
                        findViewById(R.id.mortgage_caculator_way_parent).setVisibility(View.VISIBLE);
                        if (calculatorType == 0) {
                            findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                            findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
                            findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
                        }
                    break;
                    case R.id.mortgage_caculator_zonghe:
                        mViewFlipper.setDisplayedChild(2);
                        laonType = 3;
                        findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
                        
                        // Composite ignores calculatorType and always takes the two loan totals on
                        // page 2. It hides the percent row, the total field and the
                        // calculation-way group. Both rates are fetched, type 2 for fund and 1 for
                        // commercial, and shown on two lines; for example, 0.0325 displays as
                        // 3.2500%.
                        DecimalFormat df = new DecimalFormat("#.0000");
                        double gjjLv = mCalculator.getInteres(lilvTitle, 2, years);
                        String gjjRateText = "公积金利率:"+df.format(gjjLv*100)+"%";
                        sdLilv = mCalculator.getInteres(lilvTitle, 1, years);
                        String sdRateText = "商业贷款利率:"+df.format(sdLilv*100)+"%";
                        freshShowRateText(gjjRateText, sdRateText);
                        mViewFlipper.setVisibility(View.VISIBLE);
                        findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                        findViewById(R.id.mortgage_caculator_way_parent).setVisibility(View.GONE);
                    break;
                    default:
                    break;
                }
            }else if (group.getId() == R.id.mortgage_caculator_return_way) {
                switch (CheckedId) {
                    case R.id.mortgage_caculator_benxi:
                        repaymentType = 2;
                    break;
                    case R.id.mortgage_caculator_benjin:
                        repaymentType = 1;
                    break;
                    default:
                    break;
                }
            }else if (group.getId() == R.id.mortgage_caculator_way) {
                switch (CheckedId) {
                    // Only visibility and calculatorType change here; the page for the current
                    // loan type stays selected.
                    case R.id.mortgage_caculator_byunit:
                        calculatorType = 0;
                        mViewFlipper.setVisibility(View.VISIBLE);
                        findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
                        findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
                    break;
                    case R.id.mortgage_caculator_bytotle:
                        // By total asks for a single amount, which calculatorSd and calculatorGjj
                        // pass to calculator() as price with area 1.
                        calculatorType = 1;
                        findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
                        mViewFlipper.setVisibility(View.GONE);
                        findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
                    break;
                    default:
                    break;
                }
            }
        }
    };
    
    /**
     * 组件选中事件
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
            // Identifies the spinner by reference and maps the picked position through the
            // parallel value array; the rate spinner stores its key directly.
            if(adapterView.equals(spinnerPercent))
            {
                percent = Integer.parseInt(ltvValueArray[arg2]);
            }else if (adapterView.equals(spinnerRatos)) {
                lilvTitle  = interestRateKeyArray[arg2];
            }else if (adapterView.equals(spinnerYears)) {
                years = Integer.parseInt(mortgageYearValueArray[arg2]);
            }
            // The rate depends on lilvTitle, years and the loan type, so any spinner change
            // refreshes the display: two lines on the composite tab, one otherwise.
            if(mRadioGroup.getCheckedRadioButtonId() == R.id.mortgage_caculator_zonghe)
            {
                DecimalFormat df = new DecimalFormat("#.0000");
                double gjjlv = mCalculator.getInteres(lilvTitle, 2, years);
                String gjjRateText = "公积金利率:"+df.format(gjjlv*100)+"%";
                sdLilv = mCalculator.getInteres(lilvTitle, 1, years);
                String sdRateText = "商业贷款利率:"+df.format(sdLilv*100)+"%";
                freshShowRateText(gjjRateText, sdRateText);
            }else {
                freshRateEdit();
            }
        }
        
        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };
    
    /**
     * 确定计算方式
     */
    void confirmCalculatorWay(){
        Intent mIntent = new Intent(this, ResultActivity.class);
        if(cityBean == null)
        {
            // Falls back to the city stored in AppContext when the screen was opened without one.
            cityBean = (new CityDao(getApplicationContext(), AppContext.dbVersion)).findById(AppContext.cityEN);
        }
        
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("citybean", cityBean);
        
        Result mResult = null;
        // Both composite branches do the same thing; calculatorCompostite picks the repayment
        // formula from repaymentType. Composite results carry showBtnNum -1, while single-type
        // results carry a "calculator" title instead.
        if(laonType == 3 && repaymentType == 1)
        {
            mBundle.putInt("showBtnNum", -1);
            mResult = calculatorCompostite();
        }else if (laonType == 3 && repaymentType == 2) {
            mResult = calculatorCompostite();
            mBundle.putInt("showBtnNum", -1);
        }else if(laonType == 1)
        {
            mResult = calculatorSd();
            mBundle.putString("calculator","房贷计算器");
        }else if(laonType == 2)
        {
            mResult = calculatorGjj();
            mBundle.putString("calculator","房贷计算器");
        }
        // A null result means a field failed validation and its toast has already been shown, so
        // no screen opens.
        if (mResult != null) 
        {
            mBundle.putParcelable("result", mResult);
            mBundle.putInt("fromId",0);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
        }
    }
    
    
    /**
     * 综合计算器
     */
    Result calculatorCompostite()
    {
        Result mResult = null;
        // Fields are checked in order, fund total then commercial total, so only the first failing
        // field's toast appears.
        String gjjTotle = getEditText(R.id.gongjijin_totol, R.id.text_edit_edit, "请输入公积金贷款总额");
        if (gjjTotle != null) {
            String sdTotle = getEditText(R.id.shangdai_totle, R.id.text_edit_edit, "请输入商业贷款总额");
            if (sdTotle != null) {
                // Totals are entered in 万元 and multiplied by 10000 to get yuan; for example, 30
                // becomes 300000.
                if(repaymentType == 1)
                    mResult = mCalculator.getCompositeLoanResultBenjin((Double.parseDouble(sdTotle)*10000),(Double.parseDouble(gjjTotle)*10000), years, lilvTitle);
                else
                    mResult = mCalculator.getCompositeLoanResultBenxi((Double.parseDouble(sdTotle)*10000),(Double.parseDouble(gjjTotle)*10000), years, lilvTitle);
                // For example, commercial 100 and fund 60 give 10000 + 6000 = 16000, which exceeds
                // 15000 and is replaced by 12000; 30 and 20 give 5000, which is kept.
                double housePrice = Double.parseDouble(sdTotle)*100+Double.parseDouble(gjjTotle)*100;
                if(housePrice>15000)
                {
                    housePrice = 12000;
                }
                mResult.setHousePrice(String.valueOf(housePrice));
            }
        }
        return mResult;
    }


    /**
     * 商业贷款计算
     * @return
     */
    Result calculatorSd()
    {
        Result mResult = null;
        // calculatorType selects either page 0's price and area fields or the shared total field.
        if (calculatorType == 0) {
            String price = getEditText(R.id.shangdai_price, R.id.text_edit_edit, "请输入单价");
            if (price != null) {
                String area = getEditText(R.id.shangdai_area, R.id.text_edit_edit, "请输入面积");
                if (area != null) {
                    mResult = calculator(Double.parseDouble(price), Double.parseDouble(area));
                    // Overwrites the house price that calculator() set with the unit-price text
                    // exactly as entered.
                    mResult.setHousePrice(price);
                }
            }
        }else {
            String totlePrice = getEditText(R.id.mortage_totleprice, R.id.text_edit_edit, "请输入贷款总额");
            if (totlePrice != null) {
                // The total in 万元 becomes yuan (80 gives 800000) and is passed as price with area
                // 1, so calculator() takes its by-total branch.
                mResult = calculator(10000*Double.parseDouble(totlePrice), 1);
            }
        }
        return mResult;
    }
    /**
     * 公积金贷款计算
     * @return
     */
    Result calculatorGjj()
    {
        // Same flow as calculatorSd but with the fund page's fields; unlike calculatorSd, it keeps
        // the house price that calculator() set.
        Result mResult = null;
        if (calculatorType == 0) {
            String price = getEditText(R.id.gongjijin_price, R.id.text_edit_edit, "请输入单价");
            if (price != null) {
                String area = getEditText(R.id.gongjijin_area, R.id.text_edit_edit, "请输入面积");
                if (area != null) {
                    mResult = calculator(Double.parseDouble(price), Double.parseDouble(area));
                }
            }
        }else {
            String totlePrice = getEditText(R.id.mortage_totleprice, R.id.text_edit_edit, "请输入贷款总额");
            if (totlePrice != null) {
                mResult = calculator(10000*Double.parseDouble(totlePrice), 1);
            }
        }
        return mResult;
    }
    
    /**
     * Builds the result for a single loan type at rate sdLilv, reports the inputs as statistics,
     * and sets the house price on the result.
     */
    Result calculator(double price,double area)
    {
        double lilv;
        try {
            // lilv is whatever rate the last display refresh stored, so the result uses the rate
            // shown on screen.
            lilv = sdLilv;
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), "输入有误请重试", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return null;
        }
        Result mResult = null;
        if (calculatorType == 0) {
            // By unit passes the spinner's percent; by total passes a fixed 10 in that position,
            // since the percent row is hidden in that mode.
            mResult = mCalculator.getCalculatorResult(lilv, laonType, repaymentType,  area, price, years, percent, lilvTitle);
        }
        else {
            mResult = mCalculator.getCalculatorResult(lilv, laonType, repaymentType, area, price, years, 10, lilvTitle);
        }

        // Area 1 marks a by-total call, and the yuan total is divided by 100; for example, 800000
        // becomes 8000. The cast truncates, so any area from 1 up to but not including 2 also
        // takes this branch.
        if ((int) area == 1) {
            price = price / 100;
        }
        
        // 房贷计算器统计数据上报
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("table", "loan_calculate");
        // calculator() is reached only for loan types 1 and 2, so anything other than 2 is
        // reported as commercial.
        if (laonType == 2) {
            map.put("loan_mode", "公积金");
        }
        else {
            map.put("loan_mode", "商业贷款");
        }

        if (calculatorType == 0) {
            map.put("calculate_mode", "按单价计算");
            map.put("loan_price", String.valueOf(price));
            map.put("loan_area", String.valueOf(area));
            map.put("loan_percent", String.valueOf(percent));
        } else {
            map.put("calculate_mode", "按总价计算");
            NumberFormat nf1 = NumberFormat.getInstance();
            // Multiplies by 100 to report the yuan total, formatted with the default locale's
            // grouping; for example, 8000 is reported as 800,000 in an English locale.
            map.put("loan_total_cost", nf1.format((price * 100)));
        }

        if (repaymentType == 1) {
            map.put("repay_mode", "等额本金");
        }
        else {
            map.put("repay_mode", "等额本息");
        }

        map.put("loan_years", String.valueOf(years));
        map.put("loan_rate", String.valueOf(lilv));
        DataCollectionUtil.sendLejuData(getApplicationContext(), map);
        // The house price is the possibly divided price; for example, "8000.0" for a total of 80
        // 万元.
        mResult.setHousePrice(String.valueOf(price));
        return mResult;
    }

    String getEditText(int layoutid, int resourceId,String Toastplash)
    {
        // Finds the input inside the included row layoutid, so the same child id serves every row.
        EditText editText = (EditText) ((View) findViewById(layoutid)).findViewById(resourceId);
        String info = editText.getText().toString();
        // A field that fails isNotBlank shows the given toast and returns null; every caller
        // treats null as stop. Text that is not a number shows a toast and returns null too.
        if (!Utils.StringUitls.isNotBlank(info)) {
            showToast(Toastplash);
            // setFocusable(true) only makes the field focusable; it does not move focus to it.
            editText.setFocusable(true);
            return null;
        }
        else {
            try {
                // The text is parsed only to validate it; the raw text is returned, and callers
                // parse it again with the same method, which also accepts forms such as 1e3 and
                // surrounding spaces.
                Double.parseDouble(info);
            } catch (NumberFormatException e) {
                showToast("请输入正确的数字");
                return null;
            }
            return info;
        }
    }
    
    void freshRateEdit()
    {
        // Fetches the rate for the current lilvTitle, loan type and years, and stores it in sdLilv
        // for calculator(). It shows the rate as a percentage with four decimals, e.g. 0.049 as
        // 4.9000%, and hides the second rate line.
        double rate = mCalculator.getInteres(lilvTitle, laonType, years);
        sdLilv = rate;
        DecimalFormat df = new DecimalFormat("#.0000");
        showRateText.setText(String.valueOf(df.format(rate*100)+"%"));
        showRateText1.setVisibility(View.GONE);
    }
    
    void freshShowRateText(String info, String info1)
    {
        // On the composite tab, info (fund rate) goes in the main text and info1 (commercial rate)
        // in the second line, which is made visible.
        showRateText.setText(info);
        showRateText1.setText(info1);
        showRateText1.setVisibility(View.VISIBLE);
    }
}
