/*
 * Shows a PDF file inside the app using the PDFView widget. The activity expects a java.io.File
 * passed as a serializable intent extra under KeysBundle.PDF. It turns that file into a content
 * URI through FileProvider and loads it into the view bound by butterknife. BaseActivity supplies
 * the layout and back-arrow toolbar hooks used here.
 */
package mx.com.zenlezo.presentation.common;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import mx.com.zenlezo.R;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;

public class PdfActivity extends BaseActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected void setContent() {
        try {
            // The extra must hold a serializable File; a missing extra leaves file null.
            File file = (File) getIntent().getSerializableExtra(KeysBundle.PDF );
            // The authority is the app's package name plus ".provider", so it must match a
            // FileProvider declared with that exact authority, or getUriForFile throws.
            Uri path = FileProvider.getUriForFile(this,this.getApplicationContext().getPackageName() + ".provider",file);
            pdfView.fromUri(path)
                    .load();

        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is handled here: it is logged and a long toast is
            // shown; other exceptions from the two lines above propagate.
            Log.e(TAG, "openFile", e);
            Toast.makeText(this, "No file reader found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
}
