/*
 * Shows an about screen inside the title-bar layout of TitleActivity, with the app version filled
 * in from Utils.getVersion. Taps on the mail and weibo text views open an ACTION_VIEW intent built
 * from the text each view displays, and the left title button closes the screen. onCreate must run
 * before any click, because it fills the view fields and registers this activity as the one
 * listener for all three views.
 */
package com.ralsanex.microestate.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;

public class AboutAct extends TitleActivity implements View.OnClickListener {
	private View mRoot;
	private TextView mail;
    private TextView weibo;
    private TextView version;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Neither right-hand title button has a use on this screen, so both are hidden.
		hideButton(btnRight1);
		hideButton(btnRight2);
		setTitle("关于我们");

		mRoot = View.inflate(this, R.layout.about, null);
		mail = (TextView) mRoot.findViewById(R.id.about_mail);
        weibo = (TextView) mRoot.findViewById(R.id.about_weibo);
        
        version = (TextView) mRoot.findViewById(R.id.about_curversion);
        version.setText(Utils.getVersion(this));
        
		
		addView(mRoot);

		btnLeft.setOnClickListener(this);
		mail.setOnClickListener(this);
		weibo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.about_mail:
			try {
				Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // The shown address gets a mailto: prefix so a mail app can take the intent; if no
                // app can, startActivity throws and the catch only logs it.
                Uri u = Uri.parse("mailto:" + mail.getText());
                i.setData(u);
                startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.about_weibo:
            try {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // The weibo text is parsed as-is, so it must hold a complete link for a viewer to
                // match.
                Uri u = Uri.parse(weibo.getText().toString());
                i.setData(u);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
		default:
			break;
		}

	}

	

}
