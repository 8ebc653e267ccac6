/*
 * Shows a visitor pass read from the launching intent and decides whether to register the visit.
 * setContent fills the labels, then either denies at once (status not VIGENTE, or a one-time pass
 * with more than one entry) or asks PasePresenter to check in; the results come back through the
 * IPaseView methods below. When the check-in asks for photos, the photo area is shown and logID is
 * kept. The OK button, back and any toolbar item then upload the photos held by PhotoUtils under
 * that logID before the screen closes.
 */
package mx.com.zenlezo.presentation.controlAcceso.pase;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.presentation.base.BaseActivity;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.presentation.controlAcceso.MenuControlAccesoActivity;
import mx.com.zenlezo.utils.LocaleUtils;
import mx.com.zenlezo.utils.PermissionHelper;
import mx.com.zenlezo.utils.PhotoUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class PaseActivity extends BaseActivity implements IPaseView {

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.lblNombre)
    TextView lblNombre;
    @BindView(R.id.lblRelacion)
    TextView lblRelacion;
    @BindView(R.id.lblObservaciones)
    TextView lblObservaciones;
    @BindView(R.id.lblValidez)
    TextView lblValidez;
    @BindView(R.id.lblAutor)
    TextView lblAutor;
    @BindView(R.id.lblEstatus)
    TextView lblEstatus;
    @BindView(R.id.lblMensaje)
    TextView lblMensaje;
    @BindView(R.id.lblOperacion)
    TextView lblOperacion;
    @BindView(R.id.btnAceptar)
    AppCompatButton btnAceptar;
    @BindView(R.id.imgIcono)
    ImageView imgIcono;
    @BindView(R.id.lyFotos)
    RelativeLayout lyFotos;
    @BindView(R.id.lblFoto)
    TextView lblFoto;

    /**
     * Created in setContent, so every handler that uploads relies on setContent having run first.
     */
    PasePresenter presenter;
    /**
     * Set only by desplegarFuncionalidadFotos; until then the photo area is hidden, so no upload
     * path reads it while null.
     */
    String logID;

    @Override
    protected void setContent() {
        // Clears the photos PhotoUtils holds before the count label is drawn and before any upload
        // can read them.
        PhotoUtils.clearPhotos();
        updateLanguage();
        presenter = new PasePresenter(this, this, subscription);
        lblNombre.setText(getPase().getNombre());
        lblRelacion.setText(getPase().getRelacion());
        lblObservaciones.setText(getPase().getObservaciones());
        lblValidez.setText(getPase().getValidez());
        lblAutor.setText(getPase().getAutor());
        lblEstatus.setText(getPase().getStatus());
        // An empty note hides both the value and its caption, so no blank row is left.
        if(getPase().getObservaciones().equals("")) {
            lblObservaciones.setVisibility(View.GONE);
            findViewById(R.id.vlblObservaciones).setVisibility(View.GONE);
        }

        // The comparison ignores case, so "vigente" also passes; any other status goes straight to
        // the deny branch.
        if(getPase().getStatus().equalsIgnoreCase("VIGENTE")) {
            imgIcono.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ok));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green));
            lblMensaje.setText(LocaleUtils.getString(R.string.lbl_permitir_acceso));
            // A one-time pass ("S") with nEntradas 1 still checks in; with nEntradas 2 it is shown
            // as used and denied, and no check-in is sent.
            if(getPase().getUnaOcasion().equals("S") && getPase().getnEntradas() > NumberUtils.INTEGER_ONE) {
                showErrorDialog(getString(R.string.msg_un_solo_uso));
                desplegarDenegarAcceso();
            } else {
                // Only reached for a valid pass; the progress dialog and result handling happen in
                // the presenter's callbacks.
                presenter.checkIn(getPase());
            }
        } else {
            desplegarDenegarAcceso();
        }
    }

    @OnClick(R.id.btnAceptar)
    public void onClick() {

        // Upload happens only when the check-in enabled photos, since only
        // desplegarFuncionalidadFotos makes this layout visible.
        if (lyFotos.getVisibility() == View.VISIBLE)
            presenter.subirFotos(getPase().getVisitanteID(), logID, PhotoUtils.getPhotos());
        // RESULT_OK is set only here; leaving by back gives the caller no OK result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (lyFotos.getVisibility() == View.VISIBLE)
            presenter.subirFotos(getPase().getVisitanteID(), logID, PhotoUtils.getPhotos());
        finish();
    }
    @Override
    protected int getIconToolbar() {
        return R.drawable.ic_keyboard_backspace_white_24dp;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pase;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned capture redraws the captions so the photo count label includes the new photo;
        // a cancelled capture deletes the photo entry it left behind.
        if(requestCode == PhotoUtils.TOMAR_FOTO && resultCode == RESULT_OK)
            updateLanguage();
        else if (requestCode == PhotoUtils.TOMAR_FOTO && resultCode != RESULT_OK)
            PhotoUtils.deleteLastPhoto();
    }

    /**
     * Reads the parcelable from the intent on every call instead of caching it.
     */
    private Pase getPase() {
        return getIntent().getParcelableExtra(KeysBundle.PASE);
    }


    @Override
    public void desplegarDenegarAcceso() {
        // Turns the card red with the ban icon; it can run after setContent already made the card
        // green, overriding that look.
        imgIcono.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ban));
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.red));
        lblMensaje.setText(LocaleUtils.getString(R.string.lbl_no_permitir_acceso));
        updateBanColors();
        MediaPlayer player = MediaPlayer.create(this, R.raw.rechazo);
        // The player frees itself when playback ends, so no field has to keep it.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @Override
    public void desplegarPermitirAcceso() {
        // Only plays the approval sound; the green card and icon were already set in setContent.
        MediaPlayer player = MediaPlayer.create(this, R.raw.aceptacion);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @Override
    public void desplegarMensaje(String sentido) {
        // "I" in any case shows the entry message; every other value, including empty, shows the
        // exit message.
        lblOperacion.setText(getString(sentido.equalsIgnoreCase("I") ? R.string.msg_registro_entrada :
                R.string.msg_registro_salida));
    }

    @Override
    public void desplegarConteo(long segundos) {
        // For example 5 gives "OK (5...)".
        btnAceptar.setText(String.format("OK (%d...)", segundos));
    }



    @OnClick(R.id.icFoto)
    public void onClickFoto() {

        // Without camera permission only a toast is shown; no permission request is made from
        // here.
        if(PermissionHelper.hasPermission(this, Manifest.permission.CAMERA))
            PhotoUtils.capturar(this);
        else
            Toast.makeText(this, getString(R.string.msg_permiso_camara), Toast.LENGTH_LONG).show();

    }

    @Override
    public void desplegarFuncionalidadFotos(String logID) {
        // Shows the photo area and keeps the log ID the uploads will use, and the presenter does
        // not start the countdown in this case.
        lyFotos.setVisibility(View.VISIBLE);
        lblFoto.setVisibility(View.VISIBLE);
        this.logID = logID;
    }

    @Override
    public void navegarMenuControlAcceso() {
        Intent intent = new Intent(this, MenuControlAccesoActivity.class);
        // CLEAR_TOP removes the screens above an existing menu instance on the back stack, then
        // this screen finishes too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Runs for every toolbar item before the default handling, so leaving through the toolbar
        // also uploads pending photos.
        if (lyFotos.getVisibility() == View.VISIBLE)
            presenter.subirFotos(getPase().getVisitanteID(), logID, PhotoUtils.getPhotos());

        return super.onOptionsItemSelected(item);
    }

    /**
     * Captions are fetched through LocaleUtils; the last line formats the current photo count into
     * its template.
     */
    private void updateLanguage() {
        ((TextView) findViewById(R.id.vlblNombre)).setText(LocaleUtils.getString(R.string.lbl_visitante));
        ((TextView) findViewById(R.id.vlblObservaciones)).setText(LocaleUtils.getString(R.string.lbl_observaciones));
        ((TextView) findViewById(R.id.vlblValidez)).setText(LocaleUtils.getString(R.string.lbl_validez_pase));
        ((TextView) findViewById(R.id.vlblAutor)).setText(LocaleUtils.getString(R.string.lbl_autor));
        ((TextView) findViewById(R.id.vlblNumFotos)).setText(String.format(LocaleUtils.getString(R.string.lbl_num_fotos), PhotoUtils.getPhotos().size()));
    }

    /**
     * Recolors the four captions and the OK button for the denied look.
     */
    private void updateBanColors() {
        ((TextView) findViewById(R.id.vlblNombre)).setTextColor(getResources().getColor(R.color.yellow2));
        ((TextView) findViewById(R.id.vlblObservaciones)).setTextColor(getResources().getColor(R.color.yellow2));
        ((TextView) findViewById(R.id.vlblValidez)).setTextColor(getResources().getColor(R.color.yellow2));
        ((TextView) findViewById(R.id.vlblAutor)).setTextColor(getResources().getColor(R.color.yellow2));
        btnAceptar.setBackground(AppCompatResources.getDrawable(this, R.color.red2));
    }
}
