package mx.com.zenlezo.utils;

import android.content.Context;

/**
 * List divider drawn with the theme's android:listDivider.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
