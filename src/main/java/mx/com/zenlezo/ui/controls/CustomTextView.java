/*
 * A text view that can take its starting text from a customText attribute of the
 * CustomTextViewStyle styleable. Only the constructors that receive an AttributeSet call init. A
 * view created in code with just a Context therefore never reads the attribute.
 */
package mx.com.zenlezo.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import mx.com.zenlezo.R;

public class CustomTextView extends AppCompatTextView {
    public static final String TAG = CustomTextView.class.getSimpleName();

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without attributes there is nothing to read, so init returns and the text stays as set by
     * the superclass.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs == null){
            return;
        }

        Resources.Theme theme = context.getTheme();

        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle, 0, 0);
        // When reading or setting the text fails, the failure is logged with an empty message and
        // the view keeps its previous text.
        try {
            if (styledAttributes.hasValue(R.styleable.CustomTextViewStyle_customText)) setText(styledAttributes.getString(R.styleable.CustomTextViewStyle_customText));
        }
        catch (Exception ex){
            Log.e(TAG, "");
        }
        finally {
            // The finally block returns the TypedArray whether or not the read failed.
            styledAttributes.recycle();
        }
    }
}
