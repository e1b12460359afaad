/*
 * Shows a sample house evaluation report in either its new-house or its second-hand form, and the
 * right title button switches between the two. mCurReportType holds a drawable id with two roles.
 * On entry to updateLayout it selects which form to show. It is then overwritten with the other
 * form's drawable, which becomes the toggle button's icon and the form shown on the next tap. When
 * the current city supports the loan service, the visible form also shows an apply-for-loan row.
 * That row opens LejuLoanActivity with the English city code.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.loan.LejuLoanActivity;

/**
 * 房屋评估报告例子
 * 
 */
public class HouseEvaluationReportDemoActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private View mNewLayout, mSecondLayout;
    private RelativeLayout mNewHouseApplyForLoan, mSecondHandApplyForLoan;
    /**
     * Drawable id of the form the next updateLayout call will show. After each call it names the
     * opposite form, matching the icon on btnRight1.
     */
    private int mCurReportType;
    boolean isNew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View root = getLayoutInflater().inflate(R.layout.assessment_activity_house_evaluation_report_demo, null);
        mNewLayout = (View) root.findViewById(R.id.new_house);
        mSecondLayout = (View) root.findViewById(R.id.secondhand_house);
        mNewHouseApplyForLoan = (RelativeLayout) root.findViewById(R.id.new_house_apply_for_loan);
        mSecondHandApplyForLoan = (RelativeLayout) root.findViewById(R.id.second_hand_apply_for_loan);
        // The "new" extra picks the starting form. If the extra is missing, the second-hand form
        // is shown first.
        if (getIntent().getBooleanExtra("new", false)) {
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_new_selector;
        } else {
            mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_second_selector;
        }
        addView(root);
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        btnRight1.setOnClickListener(this);
        // Runs after addView and after btnRight1 has its listener, so the first form is shown and
        // the toggle button already responds.
        updateLayout();
    }

    private void updateLayout() {
        // For example, starting with the new-house drawable, this branch shows the new layout and
        // stores the second-hand drawable. The next tap then lands in the second-hand branch,
        // which stores the new-house drawable again.
        switch (mCurReportType) {
        case R.drawable.assessment_activity_house_report_demo_btn_new_selector:
            mSecondLayout.setVisibility(View.GONE);
            mNewLayout.setVisibility(View.VISIBLE);
            // The assignment inside the call flips the state and sets the button icon in one step,
            // so the icon always shows the form a tap will switch to.
            showButton(btnRight1, mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_second_selector);
            setTitle("新房房屋报告");
            // The loan row is only made visible here and nothing in this class hides it again, so
            // it stays visible when the user switches back to this form.
            if (AssessmentActivity.City.isSupportLjd()) {
                 mNewHouseApplyForLoan.setVisibility(View.VISIBLE);
                 mNewHouseApplyForLoan.setOnClickListener(this);
             }
            // Each form passes its own help image and key to showGuideView.
            showGuideView(R.drawable.new_house_report_demo_help, "new_house_report_demo");
            break;
        case R.drawable.assessment_activity_house_report_demo_btn_second_selector:
            mNewLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.VISIBLE);
            showButton(btnRight1, mCurReportType = R.drawable.assessment_activity_house_report_demo_btn_new_selector);
            setTitle("二手房房屋报告");
            if (AssessmentActivity.City.isSupportLjd()) {
                 mSecondHandApplyForLoan.setVisibility(View.VISIBLE);
                 mSecondHandApplyForLoan.setOnClickListener(this);
             }
            showGuideView(R.drawable.second_house_report_demo_help, "second_house_report_demo");
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        case R.id.title_btn_right1:
            updateLayout();
            break;
        // Both loan rows start the same loan screen with the same "city" extra. The second-hand
        // case braces its block only so that both cases can declare a local named intent.
        case R.id.second_hand_apply_for_loan:
        {
            Intent intent = new Intent(this, LejuLoanActivity.class);
            intent.putExtra(
                    "city", AssessmentActivity.mCityEN);
            startActivity(intent);
            break;
        }
        case R.id.new_house_apply_for_loan:
        	Intent intent = new Intent(this, LejuLoanActivity.class);
            intent.putExtra(
           		 "city", AssessmentActivity.mCityEN);
           startActivity(intent);
        	break;
        default:
            break;
        }
    }
}
