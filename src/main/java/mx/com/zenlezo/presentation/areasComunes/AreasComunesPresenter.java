/*
 * Loads the common areas for an IAreasComunesView through an AreasComunes model and reports the
 * outcome back to it.
 */
package mx.com.zenlezo.presentation.areasComunes;

import android.content.Context;

import mx.com.zenlezo.domain.AreasComunes;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class AreasComunesPresenter extends BasePresenter<IAreasComunesView> {

    private AreasComunes model;

    public AreasComunesPresenter(Context context, IAreasComunesView view, CompositeSubscription subscription) {
        super(context, view, subscription);
        this.model =  new AreasComunes();
    }

    public void obtenerAreasComunes(){
        // The progress indicator turns on before the request. Both callbacks turn it off before
        // they show the list or the message built by ErrorMesageUtil.
        view.showProgressDialog();
        // Adding the returned Subscription to the CompositeSubscription handed in lets its owner
        // cancel a pending load.
        subscription.add(model.obtenerAreasComunes(
                list -> {
                    view.dismissProgressDialog();
                    view.desplegar(list);
                },
                error -> {
                    view.dismissProgressDialog();
                    view.showErrorDialog(ErrorMesageUtil.build(error));
                }
        ));
    }
}
