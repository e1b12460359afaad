/*
 * Shows one image from the "url" extra in an ImageViewScaleTouch. The title comes from the "title"
 * extra, or "图片预览" when that extra is empty or missing. Only the back button is shown, and it
 * closes the screen. The price and floor-plan screens open it with their image URLs.
 */
package com.ralsanex.microestate.assessment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;

import leju.common.widget.ImageViewScaleTouch;

/**
 * 图片预览
 * 
 * 
 */
public class ImagePrevActivity extends AssessmentBaseActivity implements View.OnClickListener {
    private ImageViewScaleTouch mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        addView(getLayoutInflater().inflate(R.layout.assessment_activity_image_prev, null));
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "图片预览";
        }
        setTitle(title);
        mImageView = (ImageViewScaleTouch) findViewById(R.id.image_prev_imageView1);
        // setFitToScreen(true) is set before the load is started.
        mImageView.setFitToScreen(true);
        // The image loads asynchronously into the view, with the floor-plan default drawable as
        // the third argument.
        new ImageViewAsyncLoadingTask().execute(mImageView, getIntent().getStringExtra("url"), R.drawable.newhouse_activity_housetype_image_default, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;
        }
    }
}
