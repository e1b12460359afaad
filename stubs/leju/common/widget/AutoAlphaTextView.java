// Stand-in for leju.common.widget.AutoAlphaTextView: a TextView that show() fades in, keeps up for a
// while and fades out again.
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class AutoAlphaTextView extends TextView {
	private static final long FADE = 300, SHOWN = 2500;
	private final Runnable hide = () -> {
		// A view keeps being drawn while its animation runs, so it fades out before it disappears.
		fade(1f, 0f);
		setVisibility(INVISIBLE);
	};

	public AutoAlphaTextView(Context context) {
		super(context);
	}

	public AutoAlphaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		removeCallbacks(hide);
		setVisibility(VISIBLE);
		fade(0f, 1f);
		postDelayed(hide, FADE + SHOWN);
	}

	private void fade(float from, float to) {
		AlphaAnimation animation = new AlphaAnimation(from, to);
		animation.setDuration(FADE);
		startAnimation(animation);
	}
}
