/*
 * Drives a portrait camera preview and decodes a barcode from the area marked by the overlay view,
 * then opens a screen for the decoded text. The surface callbacks own the camera: creation opens
 * it, a size change picks a preview size and schedules the first focus, and destruction releases
 * it. Each successful focus requests one preview frame, and onPreviewFrame crops and decodes it. A
 * miss schedules another focus 1.5 s later, so scanning loops through focus and frame until a
 * result arrives. mCancelAutoFocus is shared by every path and stops the loop once the camera is
 * gone.
 */
package com.ralsanex.microestate.preferential;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.preferential.view.FrontView;

import java.util.List;

public class ScanCodeAct extends Activity implements SurfaceHolder.Callback, Camera.AutoFocusCallback, Camera.PreviewCallback, View.OnClickListener {
    private static final String TAG = "CodeActivity";
    private SurfaceView mPreview;
    private SurfaceHolder mPreviewHolder;
    private Camera mCamera;
    /**
     * Starts true so autoFocus does nothing until a preview is running; every path that stops or
     * loses the camera sets it back to true.
     */
    private boolean mCancelAutoFocus = true;
    private FrontView mFrontView;
    private DisplayMetrics dm;
    /**
     * Read once from the camera parameters on the first frame and reused for all later frames.
     */
    private Camera.Size mCameraPreviewSize;
    /**
     * Crop area in preview-frame pixels, rewritten on every frame from the overlay's screen
     * rectangle.
     */
    private Rect mClipRect = new Rect();
    private Button backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_code);

        backBtn = (Button)findViewById(R.id.scan_btn_left);
        backBtn.setOnClickListener(this);
        mPreview = (SurfaceView) findViewById(R.id.preview);
        mPreviewHolder = mPreview.getHolder();
        mFrontView = (FrontView) findViewById(R.id.frontview);
        // The camera is opened only once the surface exists, in surfaceCreated, not here.
        mPreviewHolder.addCallback(this);
        mPreviewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        dm = getResources().getDisplayMetrics();
        log("onCreate。。。。");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Returns null when there is no back-facing camera, and then every later callback skips
        // its camera work.
        mCamera = Camera.open();
        // 摄像头是否有效？
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(mPreviewHolder);
                mCamera.startPreview();
                mCancelAutoFocus = false;
            } catch (Exception e) {
                e.printStackTrace();
                mCancelAutoFocus = true;
                mCamera.release();
                mCamera = null;
            }
        }
        log("surfaceCreated。。。。");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera != null) {
            // The preview must be stopped before its size can change; it restarts further down
            // once the new parameters are set.
            mCamera.stopPreview();

            Camera.Parameters previewParams = mCamera.getParameters();
            List<Camera.Size> supportedPreviewSizes = previewParams.getSupportedPreviewSizes();

            log("surfaceview width:" + width + ", height:" + height);
            int previewWidth = 800;
            int previewHeight = 480;
            // Screen height is passed as the target width because the preview frame is landscape
            // while the screen is portrait; 800x480 is kept when no size qualifies.
            Camera.Size optimalSize = getOptimalSize(supportedPreviewSizes, dm.heightPixels, dm.widthPixels);
            if(optimalSize != null){
                previewWidth = optimalSize.width;
                previewHeight = optimalSize.height;
                log("找到最合适的预览大小， width:" + previewWidth + ", height:" + previewHeight);
            }
            // 竖屏是这里90。
            mCamera.setDisplayOrientation(90);

            Camera.Parameters param = mCamera.getParameters();

            param.setPreviewSize(previewWidth, previewHeight);
            try {
                // Focus mode and preview size go in one setParameters call, so a device that
                // rejects auto focus also leaves the preview size unchanged.
                param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                mCamera.setParameters(param);
            }catch (Exception e){
                e.printStackTrace();
            }

            // keep ratio
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(previewHeight, previewWidth);
            // center to layout
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            mPreview.setLayoutParams(lp);

            mCamera.startPreview();
            mCancelAutoFocus = false;
            // The first focus runs 2 s after the preview restarts; later focuses come only from
            // the retry loop.
            mPreview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScanCodeAct.this.autoFocus();
                }
            }, 2000);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // Set before release so pending retry threads find autoFocus blocked instead of
            // reaching a released camera.
            mCancelAutoFocus = true;
            // Cleared before stopPreview so a one-shot frame callback cannot arrive after the
            // camera is released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if(clipBitmap!=null){
            clipBitmap.recycle();
            clipBitmap = null;
        }
        log("surfaceDestroyed。。。。");
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if(mCamera!=null){
            if (success) {
                log("自动对焦成功....获取照片");
                // One-shot: a single frame is delivered to onPreviewFrame and then the callback
                // clears itself, so each focus yields at most one decode.
                mCamera.setOneShotPreviewCallback(this);
            } else {
                // A failed focus retries after 1.5 s on a new thread so this callback does not
                // block the caller while waiting.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                        }catch(Exception exception){}
                        ScanCodeAct.this.autoFocus();
                    }
                }).start();
            }
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Rect clipRect = mFrontView.getClipRect();
        // recycle
        if(clipBitmap!=null){
            clipBitmap.recycle();
            clipBitmap = null;
        }
        // 获取相机设置的preview大小。
        if(mCameraPreviewSize == null){
            Camera.Parameters param = mCamera.getParameters();
            mCameraPreviewSize = param.getPreviewSize();
        }

        if (mCameraPreviewSize != null && clipRect != null) {
            // 计算出裁切区域。
            mClipRect.left = (int) (clipRect.left * (mCameraPreviewSize.width/(dm.heightPixels + 0.0)));
            mClipRect.right = (int)(mClipRect.left + (clipRect.right - clipRect.left) * (mCameraPreviewSize.width/(dm.heightPixels + 0.0)));
            mClipRect.top = (int)(clipRect.top * (mCameraPreviewSize.height/(dm.widthPixels + 0.0)));
            mClipRect.bottom = (int)(mClipRect.top + (clipRect.bottom - clipRect.top) * (mCameraPreviewSize.height/(dm.widthPixels + 0.0)));

            log("-----------------------rect:" + mClipRect);
            // mClipRect's top and height are passed as the crop's left and width, and its left and
            // width as the crop's top and height.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                    data,
                    mCameraPreviewSize.width,
                    mCameraPreviewSize.height,
                    mClipRect.top, mClipRect.left, mClipRect.bottom - mClipRect.top, mClipRect.right - mClipRect.left,
                    false);
            // 解码
            BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader mfr = new MultiFormatReader();
            Result result = null;
            // decode throws NotFoundException when no code is in the crop; that case leaves result
            // null and goes on to the retry below.
            try {
                result = mfr.decode(bb);
            } catch (NotFoundException e) {
            }
            if (result == null) {
                // 自动对焦
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                        }catch(Exception exception){}
                        ScanCodeAct.this.autoFocus();
                    }
                }).start();
            }else{
                String content = result.getText();

                // An empty text goes straight back to focusing, with no delay.
                if(!TextUtils.isEmpty(content)){
                    handleDecode(result,null);
                }else{
                    autoFocus();
                }

            }

        }
    }

    private void autoFocus() {
        // Does nothing once the camera is released or a preview failed to start, which ends every
        // retry loop.
        if(mCamera!=null && !mCancelAutoFocus){
            mCamera.autoFocus(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.scan_btn_left:
                finish();
                break;
        }

    }

    private void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has an empty body, so every log call in this class has no effect.
     */
    private void log(String string) {
    }

    /**
     * Recycled before each frame and when the surface is destroyed.
     */
    protected Bitmap clipBitmap;

    /**
     * 找到最合适的预览尺寸
     * @param sizes 可用预览尺寸大小
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double MIN_RATIO = 0.1;// 可接受的显示比例范围。

        Camera.Size optimalSize = null;
        // 摄像头和屏幕的比例
        double targetRatio = (double) w / h;

        if (sizes == null) return null;

        double minDiff = Double.MAX_VALUE; //最终取得的差值


        // 寻找区域
        // 预览大小/(最终控件设置的宽高) 的比例必须是屏宽/屏高之间。
        for (Camera.Size size : sizes) {// 遍历摄像头支持的预览大小
            double tmpRatio = (double) size.width / size.height;
            if(Math.abs(targetRatio-tmpRatio)>MIN_RATIO){// 差距太大了
                continue;
            }
            // 现在选择 移除当前控件后，相机预览区域覆盖整个屏幕的尺寸。
            if(w > size.width){// 横行没能充满
                continue;
            }

            // 两者之差越小越好。
            if ( size.width - w < minDiff) {// 挑选一个太不太大，刚好挡住预览区域。
                optimalSize = size;
                minDiff = Math.abs(w - size.width);
                // An exact width match cannot be beaten, so the loop ends early.
                if (minDiff == 0) break;
            }
        }


        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if(size.width<w){
                    continue;
                }
                if (size.width - w < minDiff) {
                    optimalSize = size;
                    minDiff = size.width - w;
                    if(minDiff == 0.0){
                        break;
                    }
                }
            }
        }
        return optimalSize;
    }


    /**
     * Routes the decoded text. Text containing "://" opens directly as an ACTION_VIEW URI when it
     * starts with "lejuplatform", and opens in WebViewAct under "url" otherwise. Any other text
     * goes to HousePreferentialSingleAct under "str". Every route carries index 10, and the
     * scanner finishes after starting the target.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        String resultString = result.getText();
        Logger.d("resultString=" + resultString);
        if (resultString == null || resultString.equals("")) {
            Toast.makeText(ScanCodeAct.this, "未扫描出结果!", Toast.LENGTH_SHORT).show();
        } else {
            makeResultHandler(this, result);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 10);
            if(isURL(resultString)){
                if(resultString.startsWith("lejuplatform")){
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(resultString);
                    intent.setData(content_url);
                    intent.putExtra("type", "fromMain");
                } else {
                    intent.setClass(this, WebViewAct.class);
                    bundle.putString("url", resultString);
                }
            }else{
                intent.setClass(this, HousePreferentialSingleAct.class);
                bundle.putString("str", resultString);
            }

            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Parses the raw scan result and returns its type.
     */
    public ParsedResultType makeResultHandler(Activity activity, Result rawResult) {
        // Runs the text through ResultParser only to read its type.
        ParsedResult result = parseResult(rawResult);
        ParsedResultType type = result.getType();
        return type;
    }

    private ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }

    /**
     * 判断url是否合法
     */
    private boolean isURL(String url){
        // Any string containing "://" counts, with no further check of scheme or host.
        return !TextUtils.isEmpty(url) && url.contains("://");
    }
}
