/*
 * Presenter for the notification screen. Each method shows the progress dialog and adds an
 * asynchronous domain call to the activity's CompositeSubscription, so unsubscribing that
 * composite cancels the call. On either outcome it dismisses the dialog before calling back into
 * the view. Users are loaded from Condominio; the notification is sent through Paquete.
 */
package mx.com.zenlezo.presentation.concierge.paquetes.notificar;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Paquete;
import mx.com.zenlezo.domain.UsuarioDepto;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class NotificarPaquetePresenter extends BasePresenter<INotificarPaqueteView> {
    private Condominio condominio = new Condominio();
    private Paquete paquete = new Paquete();

    public NotificarPaquetePresenter(Context context, INotificarPaqueteView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerUsuariosPorDepto(String torreID, String deptoID){
        // A fresh list per call, so the view receives a non-null list, which is empty when the
        // query returns null or nothing.
        ArrayList<UsuarioDepto> models = new ArrayList<>();
        view.showProgressDialog();
        subscription.add(
            condominio.obtenerUsuarioPorDepartamento(
                    torreID,
                    deptoID,
                    usuarios -> {
                        if(usuarios != null && !usuarios.isEmpty()) models.addAll(usuarios);
                        view.dismissProgressDialog();
                        view.desplegarUsuariosPorDepto(models);
                    },
                    e -> {
                        view.dismissProgressDialog();
                        // The error is turned into a message by ErrorMesageUtil and shown while
                        // the screen stays open.
                        view.showErrorDialog(ErrorMesageUtil.build(e));
                    }
            )
        );
    }

    public void notificarPaquete(String pakID, String uIDPara, String notas){
        view.showProgressDialog();
        subscription.add(
                paquete.notificarPaquete(
                        pakID,
                        uIDPara,
                        notas,
                        paquete -> {
                            // The returned value is unused; success only closes the screen, which
                            // reports RESULT_OK.
                            view.dismissProgressDialog();
                            view.cerrar();
                        },
                        e -> {
                            view.dismissProgressDialog();
                            view.showErrorDialog(ErrorMesageUtil.build(e));
                        }
                )
        );
    }
}
