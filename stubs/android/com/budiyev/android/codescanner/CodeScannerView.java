// Stand-in for com.budiyev.android:code-scanner (not served here): the camera is a device; decode(text) plays its part.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    private CodeScanner codeScanner;

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCodeScanner(CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }

    /** Acts as the camera reading a QR code: the attached scanner's callback gets it on this thread if previewing. */
    public void decode(String text) {
        if (codeScanner != null) codeScanner.decode(text);
    }
}
