/*
 * Reads QR codes with the camera and turns a recognised one into a pass lookup. The camera preview
 * runs from onResume to onPause. Decoded text with the expected URL prefix is cut down to what
 * follows the prefix and sent, with today's date, to ScannerPresenter. The presenter answers
 * through desplegarPase or showErrorDialog. A found pass opens PaseActivity, and an OK result from
 * it closes this screen as well.
 */
package mx.com.zenlezo.presentation.controlAcceso.scanner;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import java.util.Calendar;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.base.RequestCode;
import mx.com.zenlezo.presentation.controlAcceso.pase.PaseActivity;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

public class ScannerActivity extends BaseActivity implements IScanneView, DecodeCallback, View.OnClickListener {

    @BindView(R.id.scannerView) CodeScannerView scannerView;

    /**
     * Created in setContent with the base class's subscription set, which its lookup request is
     * added to.
     */
    ScannerPresenter presenter;
    CodeScanner mCodeScanner;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner;
    }

    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected void setContent() {
        presenter = new ScannerPresenter(this, this, subscription);
        // Uses the scannerView bound from the layout, so binding must happen before setContent;
        // decode results come back to onDecoded.
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(this);
        scannerView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the camera after super.onResume each time the screen returns, including on return
        // from PaseActivity.
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Frees the camera before the activity pauses, so it is not held while another screen is
        // shown.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onDecoded(final Result result) {
        // Runs the handling on the UI thread, since it may finish the activity, show a toast or
        // start the presenter's progress dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.getText().contains("https://seguro.portal-residencial.example/ws/decode.aspx?")) {
                    // Only the part after the prefix is sent, so a code of the prefix followed by
                    // "id=7" sends "id=7".
                    String qrDecodificado = result.getText().replace("https://seguro.portal-residencial.example/ws/decode.aspx?", "");
                    // The scan date is sent as text in day/month/year order with a four-digit
                    // year.
                    String fechaHoy = FormatUtils.dateToString(Calendar.getInstance().getTime(), "dd/MM/yyyy");
                    presenter.obtenerPase(qrDecodificado, fechaHoy);
                } else {
                    // Any other code closes the scanner at once and shows a short invalid-code
                    // toast.
                    finish();
                    Toast.makeText(ScannerActivity.this, LocaleUtils.getString(R.string.msg_qr_invalido), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the camera view restarts the preview so another code can be scanned.
        mCodeScanner.startPreview();
    }

    @Override
    public void showErrorDialog(String message) {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(message)
                .setPositeButton(getString(R.string.btn_aceptar), () -> mCodeScanner.startPreview())
                .show(this);
    }

    @Override
    public void desplegarPase(Pase model) {
        Intent intent = new Intent(this, PaseActivity.class);
        // The pass travels as an intent extra, so Pase must be Parcelable or Serializable for this
        // overload to accept it.
        intent.putExtra(KeysBundle.PASE, model);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, RequestCode.CERRAR_ESCANER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other outcomes leave the scanner open, and onResume restarts the preview.
        if (requestCode == RequestCode.CERRAR_ESCANER && resultCode == RESULT_OK) {
            finish();
        }
    }

}
