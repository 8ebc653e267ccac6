/*
 * Runs the camera QR scan for packages. setContent creates a presenter and a CodeScanner whose
 * decode callback is this activity, and onResume and onPause start and release the camera. A
 * decoded text that contains the expected prefix is stripped down to a package id and passed to
 * the presenter. The presenter answers through IScanneView by opening the delivery screen, showing
 * delivery details or showing an error. The details and error paths restart the preview when the
 * user accepts, and an OK result from the delivery screen closes the scanner.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.scanner;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.concierge.paquetes.entrega.EntregaPaqueteActivity;
import mx.com.zenlezo.presentation.concierge.paquetes.scanner.detail.DetalleEntregaPaqueteDialogFragment;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

public class ScannerActivity extends BaseActivity implements IScanneView,
        DecodeCallback, View.OnClickListener {

    @BindView(R.id.scannerView)
    CodeScannerView scannerView;

    CodeScanner mCodeScanner;
    ScannerPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected void setContent() {
        // The inherited subscription container is passed on so the lookup the presenter starts is
        // tracked in it.
        presenter = new ScannerPresenter(this, this, subscription);

        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(this);

        scannerView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview starts on every resume, after super, and onPause releases the camera before
        // super, so the camera is freed whenever the screen leaves the foreground.
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onDecoded(final Result result) {
        // The decoder may call back off the main thread, and finishing, showing a toast and the
        // presenter's progress dialog all need the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Text holding the prefix anywhere is accepted; anything else closes the scanner
                // with a short invalid-code message.
                if (!result.getText().contains("https://app.example/ws/decodepak.aspx?")) {
                    ScannerActivity.this.finish();
                    Toast.makeText(ScannerActivity.this, LocaleUtils.getString(R.string.msg_paquete_qr_invalido), Toast.LENGTH_SHORT).show();
                } else {
                    // replace removes every occurrence of the prefix, so prefix plus 123 gives
                    // idPak 123, while leading characters are kept, e.g. x plus prefix plus 123
                    // gives x123.
                    String idPak = result.getText().replace("https://app.example/ws/decodepak.aspx?", "");
                    presenter.scanPak(idPak);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the scanner view restarts the preview so the user can scan again once it has
        // stopped.
        mCodeScanner.startPreview();
    }

    @Override
    public void showErrorDialog(String message) {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setPositeButton(getString(R.string.btn_aceptar), () -> {
                    // Scanning resumes only after the user accepts the error.
                    mCodeScanner.startPreview();
                })
                .show(this);
    }

    @Override
    public void desplegarPaquete(Paquete paquete) {
        Intent intent = new Intent(this, EntregaPaqueteActivity.class);
        intent.putExtra(KeysBundle.PAQUETE, paquete);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, RequestCode.CERRAR_ESCANER);
    }

    @Override
    public void desplegarDetalleEntrega(Paquete model) {
        // The camera is released while the details dialog is up and restarted from the dialog's
        // accept callback.
        mCodeScanner.releaseResources();
        DetalleEntregaPaqueteDialogFragment.newInstance(() -> {
            mCodeScanner.startPreview();
        }, model).show(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only an OK result from the delivery screen closes the scanner; any other result returns
        // here, and onResume restarts the preview.
        if (requestCode == RequestCode.CERRAR_ESCANER && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

}
