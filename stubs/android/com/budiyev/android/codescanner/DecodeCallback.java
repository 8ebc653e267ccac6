// Stand-in for com.budiyev.android:code-scanner (not served here): the camera is a device; results come from CodeScannerView.decode.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
