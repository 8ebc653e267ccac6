/*
 * Shows a fee payment handed over in the launch intent: the payment data, an image file shown in
 * imgQr, and an expiry time. setContent reads the three extras, decodes the file into a bitmap,
 * then fills every label and value through updateLanguage. That makes reading the extras a
 * precondition for filling the views. Pressing Aceptar returns RESULT_OK to the caller and closes
 * the activity.
 */
package mx.com.zenlezo.presentation.cuotas.detallePago;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.net.dto.CuotasPagoInputDto;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Constantes;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.utils.FormatUtils;
import mx.com.zenlezo.utils.LocaleUtils;

public class DetallePagoFragment extends BaseFragment implements IDetallePagoView {

    /**
     * These three fields are assigned only in setContent from the launching intent, and
     * updateLanguage reads inputPago and fecha afterwards.
     */
    CuotasPagoInputDto inputPago;
    String fecha;
    File file;

    @BindView(R.id.imgQr) ImageView imgQr;

    public static Fragment newInstance() {
        return new DetallePagoFragment();
    }

    @Override
    protected void setContent() {
        super.setContent();

        inputPago = getActivity().getIntent().getParcelableExtra(Constantes.INPUT_PARAMS_PAGO);
        // The cast is needed because getSerializableExtra returns Serializable. If the extra is
        // missing, file stays null and the next line throws NullPointerException.
        file = (File) getActivity().getIntent().getSerializableExtra(Constantes.INPUT_PARAMS_FILE);
        fecha = getActivity().getIntent().getStringExtra(Constantes.INPUT_PARAMS_FECHA);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        imgQr.setImageBitmap(bitmap);
        updateLanguage();
    }

    @OnClick(R.id.btnAceptar)
    public void onClick() {
        // The result is set before finish so that the caller receives RESULT_OK when this screen
        // closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detalle_pago;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_detalle_pago;
    }

    /**
     * Views are looked up with getView(), so this needs the inflated layout. Label text comes from
     * LocaleUtils. The concept is trimmed of surrounding whitespace. The expiry string is
     * formatted by FormatUtils with the pattern dd-MMM-yyyy HH:mm. Condominium, tower and
     * apartment come from the user's default access. Tower and apartment are joined with one
     * space: tower "B" and apartment "302" give "B 302", and a null part prints as "null".
     */
    private void updateLanguage() {
        ((TextView) getView().findViewById(R.id.lblNumReferencia)).setText(LocaleUtils.getString(R.string.lbl_num_referencia_pago));
        ((TextView) getView().findViewById(R.id.lblConcepto)).setText(LocaleUtils.getString(R.string.lbl_concepto_pago));
        ((TextView) getView().findViewById(R.id.lblMonto)).setText(LocaleUtils.getString(R.string.lbl_monto_pago));
        ((TextView) getView().findViewById(R.id.lblNombreBeneficiario)).setText(LocaleUtils.getString(R.string.lbl_nombre_beneficiario_pago));
        ((TextView) getView().findViewById(R.id.lblFechaExpiracion)).setText(LocaleUtils.getString(R.string.lbl_expiracion_pago));

        ((TextView) getView().findViewById(R.id.lblNumReferenciaValue)).setText(inputPago.getNumeroReferenciaComercio());
        ((TextView) getView().findViewById(R.id.lblConceptoValue)).setText(inputPago.getConcepto().trim());
        ((TextView) getView().findViewById(R.id.lblMontoValue)).setText(inputPago.getMonto());
        ((TextView) getView().findViewById(R.id.lblNombreBeneficiarioValue)).setText(inputPago.getNombreBeneficiario());
        ((TextView) getView().findViewById(R.id.lblCuentaValue)).setText(inputPago.getCuentaBeneficiario());
        ((TextView) getView().findViewById(R.id.lblCompaniaValue)).setText(inputPago.getEmpresa());
        ((TextView) getView().findViewById(R.id.lblFechaExpiracionValue)).setText(FormatUtils.milisecondsDateToString(fecha, "dd-MMM-yyyy HH:mm"));

        ((TextView) getView().findViewById(R.id.lblCondominioValue)).setText(UserPreferences.getUsuario().getAccesoPorDefecto().getCondoID());
        ((TextView) getView().findViewById(R.id.lblTorreDepartamentoValue)).setText(String.format("%s %s", UserPreferences.getUsuario().getAccesoPorDefecto().getTorreID(), UserPreferences.getUsuario().getAccesoPorDefecto().getDeptoID()));
    }
}
