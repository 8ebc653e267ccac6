/*
 * Runs the frequent-visitor requests for the fragment's view: loading by status, deleting, and
 * fetching a pass file to share. Each method turns the view's progress on and adds the request to
 * the shared CompositeSubscription. In both the success and failure callbacks it turns progress
 * off before reporting the list, a reload or an error message.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes;

import android.content.Context;

import java.io.File;

import mx.com.zenlezo.domain.Pase;
import mx.com.zenlezo.domain.VisitantesFrecuentes;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;
import mx.com.zenlezo.utils.FileUtil;

import rx.subscriptions.CompositeSubscription;

public class VisitantesFrecuentesPresenter extends BasePresenter<IVisitantesFrecuentesView> {
    private VisitantesFrecuentes model = new VisitantesFrecuentes();
    private Pase pase = new Pase();


    public VisitantesFrecuentesPresenter(Context context, IVisitantesFrecuentesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
    }

    public void obtenerVisitantesFrecuentes(String estatus){
        view.showProgressDialog();
        subscription.add(
            model.obtenerVisitantesFrecuentes(estatus,
                lst -> {
                    view.dismissProgressDialog();
                    view.desplegar(lst);
                },
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }
            )
        );
    }

    public void eliminarVisitante(String visitanteID){
        view.showProgressDialog();
        subscription.add(
                model.eliminarVisitantesFrecuentes(visitanteID, dto -> {
                    view.dismissProgressDialog();
                    // A successful delete is followed by a full reload with the view's current
                    // status instead of removing the row locally.
                    view.onRefresh();
                }, error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                })
        );
    }

    public void obtenerArchivoPase(String id, int position){
        // Position is the share-option index: 0 gives pdf, while 1 or any other index gives
        // pkpass.
        FileUtil.Extensiones extension = position == 0 ? FileUtil.Extensiones.pdf : FileUtil.Extensiones.pkpass;
        File file = FileUtil.getFile(id.toLowerCase(), extension);
        view.showProgressDialog();
        subscription.add(
            pase.obtenerArchivoPase(id, extension.toString(), stream -> {
                view.dismissProgressDialog();
                // An existing file is shared as it is and the new stream is not written; otherwise
                // the stream is written first and the file is shared only if the write succeeds.
                if (file.exists() || FileUtil.writeToDisk(stream, file))
                    FileUtil.shared(context, file, extension);
            }, error -> {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(error));
            })
        );
    }
}
