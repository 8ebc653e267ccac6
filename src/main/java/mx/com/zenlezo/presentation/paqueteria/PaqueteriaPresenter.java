/*
 * Loads packages for the user's default tower and department, keeps those addressed to the current
 * user and hands them to the view. It also downloads a package's pass file and shares it. Both
 * requests go through one Paquete model and add their subscriptions to the shared
 * CompositeSubscription. They show progress before starting and dismiss it in both the success and
 * the error callback.
 */
package mx.com.zenlezo.presentation.paqueteria;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.EstadoPaquete;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.TipoPaquete;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FileUtil;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PaqueteriaPresenter extends BasePresenter<IPaqueteriaView> {

    Paquete model = new Paquete();

    public PaqueteriaPresenter(Context context, IPaqueteriaView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerPaquetes() {
        // The request uses the default access's tower and department IDs, with the all-types and
        // all-states filters.
        Acceso acceso = UserPreferences.getUsuario().getAccesoPorDefecto();
        Usuario usuario = UserPreferences.getUsuario();
        ArrayList<Paquete> misPaquetes = new ArrayList<>();
        view.showProgressDialog();
        subscription.add(model.obtenerPaquetes(acceso.getTorreID(), acceso.getDeptoID(), TipoPaquete.todos().getTipoPak(), EstadoPaquete.todos().getId(), new Action1<ArrayList<Paquete>>() {
            @Override
            public void call(ArrayList<Paquete> paquetes) {
                // A null or empty response gives an empty list, which the view shows as its empty
                // state. Otherwise only packages whose recipient uID equals the current user's are
                // kept; for example, 5 returned with 2 addressed to this user gives 2.
                if (paquetes != null && !paquetes.isEmpty()) {
                    for (Paquete p : paquetes) {
                        if (p.getuIDPara().equals(usuario.getuID())) {
                            misPaquetes.add(p);
                        }
                    }
                }
                view.dismissProgressDialog();
                view.desplegar(misPaquetes);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        }));
    }

    public void obtenerArchivoPase(String pakID, int fileType) {
        // Index 0 selects PDF and every other index selects pkpass.
        FileUtil.Extensiones extension = fileType == 0 ? FileUtil.Extensiones.pdf : FileUtil.Extensiones.pkpass;
        File file = FileUtil.getFile(pakID.toLowerCase(), extension);
        view.showProgressDialog();
        subscription.add(model.obtenerArchivoPaquete(pakID, extension.toString(), new Action1<InputStream>() {
            @Override
            public void call(InputStream inputStream) {
                view.dismissProgressDialog();
                // A file already saved under the lowercased ID is reused and the downloaded stream
                // is not written. Sharing happens only if that file exists or the write reports
                // success.
                boolean saved = file.exists() || FileUtil.writeToDisk(inputStream, file);
                if (saved) {
                    FileUtil.shared(context, file, extension);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(throwable));
            }
        }));
    }
}
