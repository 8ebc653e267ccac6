/*
 * Fetches Reglamentos for an IReglamentosView and shows progress first. On either outcome it
 * dismisses the progress, then displays the list or an error dialog.
 */
package mx.com.zenlezo.presentation.reglamentos;

import android.content.Context;

import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import rx.subscriptions.CompositeSubscription;

public class ReglamentosPresenter extends BasePresenter<IReglamentosView> {

  /**
   * One model instance is reused for every refresh.
   */
  private Reglamentos model = new Reglamentos();

  public ReglamentosPresenter(Context context,
                              IReglamentosView view,
                              CompositeSubscription subscription) {
    super(context, view, subscription);
  }

  public void obtenerReglamentos() {
    view.showProgressDialog();
    // Added to the shared CompositeSubscription so the owner can cancel a pending request.
    subscription.add(
        model.obtenerReglamentos(_reglamentos -> {
          view.dismissProgressDialog();
          view.desplegar(_reglamentos);
        }, e -> {
          view.dismissProgressDialog();
          view.showErrorDialog(ErrorMesageUtil.build(e));
        })
    );
  }
}
