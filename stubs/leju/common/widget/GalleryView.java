// Stand-in for leju.common.widget.GalleryView: the app uses it only as a Gallery.
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class GalleryView extends Gallery {
	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
