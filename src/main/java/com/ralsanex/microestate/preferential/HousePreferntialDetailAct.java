/*
 * Shows the details of one offer the user has used, taken from the intent: a serialized
 * UsePreferentialBean under "usepreferential" and a city string under "city". onCreate inflates
 * and adds the layout, binds the views, attaches listeners and then calls loadData, which needs
 * the views already bound. loadData fills the text fields, stores the bean through
 * UsePreferentialDao if no row has its id yet, and draws the order number as a QR code. The
 * consult button sends an analytics record built from the bean id and the city, then opens a phone
 * dialog for the bean's number.
 */
package com.ralsanex.microestate.preferential;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.daobean.UsePreferentialDao;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.preferential.bean.UsePreferentialBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;

import net.tsz.afinal.FinalBitmap;

/**
 * 特惠使用详情
 */
public class HousePreferntialDetailAct extends TitleActivity implements View.OnClickListener {

    private View mRoot;
    private TextView title;// 标题
    private TextView name;// 名称
    private TextView price;// 价格
    private TextView orderId;// 订单id
    private TextView info;// 说明
    private Button call;// 咨询
    private ImageView codeBarImage;// 二维码
    /**
     * Created in onCreate before loadData, which uses it to look up and insert the bean.
     */
    private UsePreferentialDao usePreferentialDao;
    /**
     * Set in loadData and read again when the consult button is clicked.
     */
    private UsePreferentialBean usePreferentialBean;
    /**
     * Replaced in loadData by the "city" extra, which is null if that extra is absent.
     */
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购房特惠");
        hideButton(btnRight1);
        hideButton(btnRight2);
        mRoot = View.inflate(this, R.layout.house_preferential_detail, null);
        usePreferentialDao = new UsePreferentialDao(this);
        addView(mRoot);
        // Views must be bound before loadData writes text into them.
        initView();
        setListener();
        loadData();
    }

    private void initView() {
        title = (TextView) mRoot.findViewById(R.id.house_preferential_detail_title);
        name = (TextView) mRoot.findViewById(R.id.house_preferential_detail_name);
        price = (TextView) mRoot.findViewById(R.id.house_preferential_detail_price);
        orderId = (TextView) mRoot.findViewById(R.id.house_preferential_detail_dingdan_id);
        info = (TextView) mRoot.findViewById(R.id.house_preferential_detail_info);
        codeBarImage = (ImageView) mRoot.findViewById(R.id.house_preferential_detail_code);
        call = (Button) mRoot.findViewById(R.id.house_preferential_detail_call);
    }

    private void setListener() {
        btnLeft.setOnClickListener(this);
        call.setOnClickListener(this);
    }

    private void loadData() {
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        // loadData dereferences this bean with no null check, so the "usepreferential" extra is
        // required.
        usePreferentialBean = (UsePreferentialBean) intent.getSerializableExtra("usepreferential");
        title.setText(usePreferentialBean.getTitle());
        name.setText(usePreferentialBean.getName());
        price.setText("市价：" + usePreferentialBean.getPrice_avg());
        orderId.setText(usePreferentialBean.getOrder_number());
        // A blank description is shown as "-" so the field is never empty.
        if (Utils.StringUitls.isNotBlank(usePreferentialBean.getInfo())) {
            info.setText(usePreferentialBean.getInfo());
        } else {
            info.setText("-");
        }
        call.setText("尊享垂询:" + usePreferentialBean.getPhone());
        //数据入库
        UsePreferentialBean bean = usePreferentialDao.findById(usePreferentialBean.getId());
        if (bean == null) {
            usePreferentialDao.insert(usePreferentialBean);
        }
        //显示二维码图片
        displayQRCodeImage(usePreferentialBean.getOrder_number());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.house_preferential_detail_call://拨号
                // Guards the click in case no bean was loaded.
                if (null != usePreferentialBean) {
                    // The record names the table "discount_call" and carries the offer id and
                    // city.
                    HashMap<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("table", "discount_call");
                    dataMap.put("discountid_call", usePreferentialBean.getId());
                    dataMap.put("city", city);
                    DataCollectionUtil.sendLejuData(this, dataMap);
                    PhoneDialog dialog = new PhoneDialog(this, usePreferentialBean.getPhone());
                    dialog.disDialog();
                    dialog.callPhone();
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示二维码图片
     */
    private void displayQRCodeImage(String content) {
        // A null or empty order number returns at once, and the ImageView keeps whatever the
        // layout set.
        if (!TextUtils.isEmpty(content)) {
            // Removes every space, e.g. "AB 12 3" becomes "AB123"; that cleaned string is also the
            // cache key.
            content = content.replaceAll(" ", "");// 去掉空格
        } else {
            return;
        }
        Logger.d("qrcode:" + content);
        FinalBitmap fb = FinalBitmap.create(getApplicationContext());
        // Encoding is skipped when the cache already holds a bitmap for this content.
        Bitmap bitmap = fb.getBitmapFromCache(content);
        if (bitmap == null) {
            // 180 dp converted to pixels for the current screen, e.g. 360 px at density 2.0.
            int widthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, this.getResources().getDisplayMetrics());
            MultiFormatWriter writer = new MultiFormatWriter();
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // UTF-8 is requested so that non-ASCII characters in the payload are encoded as UTF-8.
            hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置字符编码
            try {
                // The returned matrix sets the bitmap size; width and height are read back from it
                // rather than reused from the request.
                BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthHeight, widthHeight, hst);
                int width = matrix.getWidth();
                int height = matrix.getHeight();

                // 二维矩阵转为一维像素数组,也就是一直横着排了
                int[] pixels = new int[width * height];

                // Fills a row-major array: pixel (x, y) goes to y*width+x, so in a 360-wide
                // matrix, x=5, y=2 lands at index 725.
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        if (matrix.get(x, y)) {
                            // Set modules become opaque black and unset ones opaque white, in
                            // ARGB.
                            pixels[y * width + x] = 0xff000000;
                        } else {
                            pixels[y * width + x] = 0xffffffff;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            codeBarImage.setImageBitmap(bitmap);
        }
    }

    private void saveCode2SDcard(Bitmap bitmap, String url) {
        if (bitmap != null) {
            File dir = null;
            String sdcardPath = Utils.getExtStorePath();
            if (Utils.StringUitls.isNotBlank(sdcardPath)) {
                dir = new File(sdcardPath + "/Android/data/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(dir.getAbsolutePath() + File.separator + Utils.MD5(url));
            } else {
                File cacheFile = getFilesDir();
                dir = new File(cacheFile.toString() + File.separator + Utils.MD5(url));
            }
            Logger.d("picFile=" + dir.getAbsolutePath());
            if (!dir.exists()) {
                try {
                    FileOutputStream fos = new FileOutputStream(dir);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
