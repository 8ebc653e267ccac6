/*
 * Shows a ticket's message thread and lets the user reply with text, optional photos and an
 * open/close switch. setContent clears the shared photo list, builds the presenter and starts the
 * first load, and pull-to-refresh reloads through the same path. The presenter calls back into the
 * view methods to fill the list, show errors or show the send dialog. Photos picked from the
 * camera or gallery are held in PhotoUtils and come back through onActivityResult, after which the
 * photo count label is redrawn.
 */
package mx.com.zenlezo.presentation.mesaayuda.seguimiento;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.Ticket;
import mx.com.zenlezo.domain.TicketMensaje;
import mx.com.zenlezo.presentation.base.BaseFragment;
import mx.com.zenlezo.presentation.base.KeysBundle;
import mx.com.zenlezo.ui.adapters.TicketMensajeAdapter;
import mx.com.zenlezo.ui.dialogs.OptionsBottomSheetDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.FileUtil;
import mx.com.zenlezo.utils.LocaleUtils;
import mx.com.zenlezo.utils.PermissionHelper;
import mx.com.zenlezo.utils.PhotoUtils;

import org.apache.commons.lang3.math.NumberUtils;

public class SeguimientoFragment extends BaseFragment implements ISeguimientoView, SwipeRefreshLayout.OnRefreshListener, OptionsBottomSheetDialogFragment.OptionsBottomSheetListener
{
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lblError)
    TextView lblError;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.edtMensaje)
    EditText edtMensaje;
    @BindView(R.id.swCerrar)
    Switch swCerrar;
    @BindView(R.id.vlblCerrar)
    TextView vlblCerrar;
    @BindView(R.id.lyCerrar)
    LinearLayout lyCerrar;


    SeguimientoPresenter presenter;
    /**
     * The ticket's state as last loaded ("S" when closed), so updateLanguage labels the switch to
     * match.
     */
    private String estaCerrado;

    /**
     * Request code for the gallery chooser, matched in onActivityResult; camera captures come back
     * under PhotoUtils.TOMAR_FOTO instead.
     */
    private static final int SELECT_PHOTO_REQUEST_CODE = 2;

    public static SeguimientoFragment newInstance()
    {
        return new SeguimientoFragment();
    }

    @Override
    protected void setContent()
    {
        // Order matters: photos are cleared before the count is drawn, and the presenter must
        // exist before onRefresh uses it. estaCerrado is still null here, so the switch starts
        // labelled as close.
        PhotoUtils.clearPhotos();
        updateLanguage();
        presenter = new SeguimientoPresenter(getActivity(), this, subscription);
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.foto)
        {
            // The permission is only checked, not requested; without it the user gets a toast and
            // the option sheet never opens.
            if (!PermissionHelper.hasPermission(getActivity(), Manifest.permission.CAMERA))
            {
                Toast.makeText(getActivity(), getString(R.string.msg_permiso_camara), Toast.LENGTH_LONG).show();
                return true;
            }

            new OptionsBottomSheetDialogFragment.Builder(
                    getResources().getStringArray(R.array.opciones_foto),
                    this)
                    .show(this);
        }
        // Every item is reported as handled, including items other than the photo item.
        return true;
    }

    @Override
    protected boolean getHasOptionsMenu()
    {
        return true;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_seguimiento;
    }

    @Override
    protected int getMenuResId()
    {
        return R.menu.seguimiento_ticket;
    }

    @Override
    public void desplegarMensajes(String estaCerrado, String quienPuedeCerrar, ArrayList<TicketMensaje> mensajes)
    {
        // Undoes the hide done by showProgressDialog and empties the reply box after each
        // successful load.
        listView.setVisibility(View.VISIBLE);
        edtMensaje.setText("");
        listView.setAdapter(new TicketMensajeAdapter(getActivity(), mensajes));
        this.estaCerrado = estaCerrado;

        // quienPuedeCerrar must be non-null. "A" hides the close row entirely; any other value
        // shows it and labels it open when estaCerrado is "S", close otherwise.
        if (quienPuedeCerrar.equals("A"))
        {
            lyCerrar.setVisibility(View.GONE);
        } else
        {
            lyCerrar.setVisibility(View.VISIBLE);
            vlblCerrar.setText(LocaleUtils.getString(estaCerrado.equals("S") ? R.string.lbl_abrir : R.string.lbl_cerrar));
        }

    }

    @Override
    public void onRefresh()
    {
        presenter.obtenerMensajes(getTicket().getTicketID());
    }

    @Override
    public void showProgressDialog()
    {
        lyError.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // Posted to the view's queue rather than set directly, so the spinner change runs after
        // the current call returns.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void dismissProgressDialog()
    {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void showErrorDialog(String mensaje)
    {
        // The list stays hidden from showProgressDialog, so the error layout takes its place until
        // the next successful load.
        lblError.setText(mensaje);
        lyError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture discards the last photo
        if (requestCode == PhotoUtils.TOMAR_FOTO && resultCode == Activity.RESULT_OK)
        {
            updateLanguage();
        } else if (requestCode == PhotoUtils.TOMAR_FOTO && resultCode != Activity.RESULT_OK)
        {
            PhotoUtils.deleteLastPhoto();
        } else if (requestCode == SELECT_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && (data != null && data.getData() != null))
        {
            // A gallery result counts only with a non-null content URI, which is resolved to a
            // File before it is added.
            PhotoUtils.addPhoto(FileUtil.getFileFromMediaStore(data.getData()));
            updateLanguage();
        }

    }

    @Override
    public void onItemBottomSheetClick(int position)
    {
        // Position 0 is the first entry of R.array.opciones_foto and starts a camera capture. Any
        // other position opens a chooser for images, whose answer arrives under
        // SELECT_PHOTO_REQUEST_CODE.
        if (position == NumberUtils.INTEGER_ZERO)
        {
            PhotoUtils.capturar(this);
        } else
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.msg_seleccionar_foto)), SELECT_PHOTO_REQUEST_CODE);
        }
    }

    @Override
    public void showDialogEnvio()
    {
        // The dialog is kept in progressDialog so that dismissDialogEnvio can close it, so calls
        // must come in show-then-dismiss pairs.
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(getActivity());
    }

    @Override
    public void dismissDialogEnvio()
    {
        progressDialog.dismiss(getActivity());
    }


    @OnClick(R.id.imgEnviar)
    public void onClickEnviar()
    {
        // The presenter returns without sending when the text is empty, yet the photo list is
        // cleared and the count redrawn either way.
        presenter.actualizarTicket(getTicket().getTicketID(), edtMensaje.getText().toString(), swCerrar.isChecked(), PhotoUtils.getPhotos());
        PhotoUtils.clearPhotos();
        updateLanguage();
    }

    /**
     * Labels the close switch for the ticket's last loaded state and shows the current photo count.
     * Call it after every change to the photo list.
     */
    private void updateLanguage()
    {
        ((TextView) getView().findViewById(R.id.vlblCerrar)).setText(LocaleUtils.getString("S".equals(estaCerrado) ? R.string.lbl_abrir : R.string.lbl_cerrar));
        ((TextView) getView().findViewById(R.id.vlblNumFotos)).setText(String.format(
                LocaleUtils.getString(R.string.lbl_num_fotos),
                PhotoUtils.getPhotos().size()));
    }

    private Ticket getTicket()
    {
        // Reads the ticket from the host activity's intent on each call.
        return getActivity().getIntent().getParcelableExtra(KeysBundle.TICKET);
    }

}
