/*
 * Shows one notice's detail in a dialog. The notice travels as JSON in the fragment arguments:
 * Builder creates the dialog, calls setModel and shows it, and setContent reads the notice back
 * and asks AvisoDetallePresenter for its detail. The presenter answers through
 * dismissProgressDialog and then desplegar, which fills the labels and builds the tabs, or through
 * showErrorDialog, which replaces the content with an error message. The close image dismisses the
 * dialog in every state.
 */
package mx.com.zenlezo.presentation.avisos.detalle;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;

import mx.com.zenlezo.R;
import mx.com.zenlezo.domain.AvisoArchivos;
import mx.com.zenlezo.domain.AvisoDetalle;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.presentation.base.BaseDialogFragment;

public class AvisoDetalleDialog extends BaseDialogFragment implements IAvisoDetalleView {
    @BindView(R.id.lblAvisoTitulo)
    TextView lblAvisoTitulo;
    @BindView(R.id.lblAvisoTexto)
    TextView lblAvisoTexto;
    @BindView(R.id.lblAvisoResumen)
    TextView lblAvisoResumen;
    @BindView(R.id.lblAvisoArchivos)
    TextView lblAvisoArchivos;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layoutContenedorItem)
    LinearLayout layoutContenedorItem;
    @BindView(R.id.lyError)
    LinearLayout lyError;
    @BindView(R.id.lblError)
    TextView lblError;

    @BindView(R.id.tabResumen)
    LinearLayout tabResumen;
    @BindView(R.id.tabTexto)
    LinearLayout tabTexto;
    @BindView(R.id.tabArchivos)
    LinearLayout tabArchivos;
    @BindView(android.R.id.tabhost)
    TabHost tabs;

    @BindView(R.id.imgCerrar)
    ImageView imgCerrar;

    /**
     * Notice read back from the arguments in setContent; it may be null, and the presenter turns
     * that into the error view.
     */
    private Avisos model;
    private static final String ARG_AVISO = "aviso";
    private AvisoDetallePresenter presenter;

    /**
     * Configura todos los elementos de la vista
     */
    protected void setContent() {
        // For a null notice or one without an ID, the presenter shows the error view without
        // making a request.
        presenter    = new AvisoDetallePresenter(getActivity(), this, subscription);
        model = new Gson().fromJson(getArguments().getString(ARG_AVISO), Avisos.class);
        // Set here, so the button closes the dialog on the error view too.
        imgCerrar.setOnClickListener(cerrar_click);

        presenter.obtenerDetalle(model);
    }

    /**
     * Este es el layout del Dialog
     */
    protected int getLayoutResId() { return R.layout.dialog_aviso_detalle; }

    /**
     * Must be called before the dialog is shown, which Builder does. The model is kept in the
     * fragment arguments as its JSON, since Avisos is neither Parcelable nor Serializable.
     */
    public void setModel(Avisos model) {
        Bundle args = new Bundle();
        args.putString(ARG_AVISO, new Gson().toJson(model));
        setArguments(args);
    }

    @Override
    public void desplegar(AvisoDetalle detalle) {
        // Text and summary are parsed as HTML, so markup in them shows as styled text rather than
        // raw tags.
        String texto = String.format("<div>%s</div>", detalle.getTexto());
        String resumen = String.format("<div>%s</div>", detalle.getResumen());

        lblAvisoTitulo.setText(detalle.getTitulo());
        lblAvisoTexto.setText(Html.fromHtml(texto));
        lblAvisoResumen.setText(Html.fromHtml(resumen));

        // A TabHost that is found by id, rather than owned by a TabActivity, needs setup before
        // any addTab call.
        tabs.setup();

        // Tab Resumen
        TabHost.TabSpec mSpec = tabs.newTabSpec("Resumen");
        // setContent with an id uses that page view, which sits in the TabHost's content area in
        // the layout, as the tab body.
        mSpec.setContent(tabResumen.getId());
        mSpec.setIndicator("Resumen");
        tabs.addTab(mSpec);

        // Tab Texto, solo si hay texto
        if (detalle.getTexto() != null && detalle.getTexto().length() > 0) {
            // A null or empty text gets no tab; when present, its tab shows an icon and no label.
            TabHost.TabSpec mSpecTexto = tabs.newTabSpec("Texto");
            mSpecTexto.setContent(tabTexto.getId());
            mSpecTexto.setIndicator("", ResourcesCompat.getDrawable(getResources(), R.drawable.ic_description_black_24dp, null));
            tabs.addTab(mSpecTexto);
        }

        // Tab Archivos, solo si hay archivos
        if (detalle.getNFiles() > 0) {
            // Each file becomes one link, with its size in whole kilobytes by integer division: a
            // size string of "1536" shows 1 KB, and anything under 1024 shows 0 KB. A size string
            // that is not an integer makes parseInt throw NumberFormatException.
            String Archivos = "";
            for (AvisoArchivos archivo : detalle.getLFiles())
                Archivos += String.format(
                    "<p><div><a href='%s' target='_blank'>%s [%s KB]</a></div></p>",
                    archivo.getURL2Download(), archivo.getFileName(),
                    (Integer.parseInt(archivo.getFileSize()) / 1024)
                );
            lblAvisoArchivos.setText(Html.fromHtml(Archivos));
            // Without LinkMovementMethod the anchors render but do not respond to taps.
            lblAvisoArchivos.setMovementMethod(LinkMovementMethod.getInstance());

            TabHost.TabSpec mSpecArchivos = tabs.newTabSpec("Archivos");
            mSpecArchivos.setContent(tabArchivos.getId());
            mSpecArchivos.setIndicator("", AppCompatResources.getDrawable(getActivity(), R.drawable.ic_attachment_black));
            tabs.addTab(mSpecArchivos);
        }

        // Index 0 is always the summary tab, the only one added unconditionally.
        tabs.setCurrentTab(0);
    }

    /**
     * On failure the presenter calls showErrorDialog right after this, and that call hides the
     * content again.
     */
    @Override
    public void dismissProgressDialog() {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar itself, because the presenter's no-request path calls this without
     * calling dismissProgressDialog first.
     */
    @Override
    public void showErrorDialog(String mensaje) {
        progress.setVisibility(View.GONE);
        layoutContenedorItem.setVisibility(View.GONE);
        lyError.setVisibility(View.VISIBLE);
        lblError.setText(mensaje);
    }

    private View.OnClickListener cerrar_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AvisoDetalleDialog.this.getDialog().dismiss();
        }
    };

    /**
     * show adds the dialog under the tag "AvisoDetalleDialog", using either the fragment's manager
     * or the activity's support fragment manager.
     */
    public static class Builder {

        private Avisos model;

        public Builder(Avisos model) {
            this.model = model;
        }

        private AvisoDetalleDialog build() {
            AvisoDetalleDialog dialog = new AvisoDetalleDialog();
            dialog.setModel(model);
            return dialog;
        }

        public AvisoDetalleDialog show(Fragment fragment) {
            AvisoDetalleDialog dialog = this.build();
            dialog.show(fragment.getFragmentManager(), "AvisoDetalleDialog");
            return dialog;
        }

        public AvisoDetalleDialog show(AppCompatActivity context) {
            AvisoDetalleDialog dialog = this.build();
            dialog.show(context.getSupportFragmentManager(), "AvisoDetalleDialog");
            return dialog;
        }
    }
}
