/*
 * Shows the contact details of the stored user's condominium. setContent first relabels the static
 * captions through LocaleUtils. It then builds a ContactoPresenter on the base fragment's
 * subscription and asks it to load the user's condominium. When loading succeeds, the presenter
 * calls desplegarCondominio, which fills the bound labels, the logo and the support block. The
 * bound fields are assigned by ContactoFragment_ViewBinding before they are used.
 */
package mx.com.zenlezo.presentation.contacto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import mx.com.zenlezo.R;
import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.utils.LocaleUtils;

public class ContactoFragment extends BaseFragment implements ContactoView {

    @BindView(R.id.lblCondominio)
    TextView lblCondominio;
    @BindView(R.id.lblDireccion)
    TextView lblDireccion;
    @BindView(R.id.lblAdministrador)
    TextView lblAdministrador;
    @BindView(R.id.lblEmail)
    TextView lblEmail;
    @BindView(R.id.lblTelefonos)
    TextView lblTelefonos;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.lySoporte)
    LinearLayout lySoporte;
    @BindView(R.id.lblTelefonoUno)
    TextView lblTelefonoUno;
    @BindView(R.id.lblTelefonoDos)
    TextView lblTelefonoDos;

    ContactoPresenter presenter;

    public static Fragment newInstance() {
        return new ContactoFragment();
    }

    @Override
    protected void setContent() {
        // Captions are set before loading starts, so they appear in the current language even if
        // the request fails.
        updateLanguage();
        presenter = new ContactoPresenter(getActivity(), this,  subscription);
        presenter.obtenerCondominio(UserPreferences.getUsuario());
    }

    /**
     * Looks the caption views up through getView(), so the fragment's view must already exist when
     * this runs.
     */
    private void updateLanguage(){
        ((TextView) getView().findViewById(R.id.vlblAdministrador)).setText(LocaleUtils.getString(R.string.lbl_adminin));
        ((TextView) getView().findViewById(R.id.vlblCorreo)).setText(LocaleUtils.getString(R.string.lbl_email));
        ((TextView) getView().findViewById(R.id.vlblTelefono)).setText(LocaleUtils.getString(R.string.lbl_telefonos));
        ((TextView) getView().findViewById(R.id.vlblTelefonoSoporte)).setText(LocaleUtils.getString(R.string.lbl_telefonos_soporte));
    }

    @Override
    public void desplegarCondominio(Condominio condominio) {
        lblCondominio.setText(condominio.getCondoName());
        // Joins four address parts with commas: "Av. Uno 5", "Centro", "CDMX" and "01000" become
        // "Av. Uno 5, Centro, CDMX, 01000". A null part appears as the text null.
        lblDireccion.setText(String.format("%s, %s, %s, %s",
                condominio.getDireccion1(),
                condominio.getDireccion2(),
                condominio.getEdoMpio(),
                condominio.getcP()));
        lblAdministrador.setText(condominio.getAdministrador());
        lblEmail.setText(condominio.getEmail());
        lblTelefonos.setText(condominio.getTelefonos());
        // The custom logo is loaded only when the flag reads S in either letter case; otherwise
        // the layout's own image stays.
        if(condominio.getShowCustomLogo().toUpperCase().equals("S"))
            Picasso.get().load(condominio.obtenerUrlLogo()).into(logo);

        // The support phone block becomes visible only when the launching intent carries
        // MOSTRAR_TELEFONOS_SOPORTE as true, as the access-control menu sets it; without the extra
        // it defaults to false.
        if(getActivity().getIntent().getBooleanExtra(KeysBundle.MOSTRAR_TELEFONOS_SOPORTE,false))
            lySoporte.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contacto;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_contacto;
    }
}
