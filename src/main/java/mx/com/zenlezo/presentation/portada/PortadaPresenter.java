/*
 * Loads the data an IPortadaView displays through a chain of asynchronous calls, where each step
 * starts only when the previous one succeeds. obtenerSaldos shows progress, and then saldos,
 * auris, avisos and reglamentos are fetched and displayed in that order. The progress indicator is
 * dismissed when reglamentos arrive, or at the first failure, which also shows an error dialog.
 * Every request's subscription is added to the shared CompositeSubscription, so its owner can
 * cancel pending work together. Separately, actualizarCondominio refreshes the condominium, and
 * obtenerDeptosMoneadas fills the department and currency pickers from the stored user.
 */
package mx.com.zenlezo.presentation.portada;

import android.content.Context;

import java.util.ArrayList;

import mx.com.zenlezo.data.prefs.UserPreferences;
import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.Auris;
import mx.com.zenlezo.domain.Avisos;
import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.domain.Reglamentos;
import mx.com.zenlezo.domain.Saldos;
import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.BasePresenter;
import mx.com.zenlezo.utils.ErrorMesageUtil;

import org.apache.commons.lang3.math.NumberUtils;

import rx.subscriptions.CompositeSubscription;

public class PortadaPresenter extends BasePresenter<IPortadaView> {

  /**
   * Domain objects that perform the requests. One instance of each is reused for every call.
   */
  private Saldos saldos = new Saldos();

  private Auris auris = new Auris();

  private Avisos avisos = new Avisos();

  private Reglamentos reglamentos = new Reglamentos();

  private Condominio condominio = new Condominio();

  public PortadaPresenter(Context context,
                          IPortadaView view,
                          CompositeSubscription subscription) {
    super(context, view, subscription);
  }

  /**
   * Does not show a progress indicator itself but dismisses one on error. The fetched condominium
   * is not passed to the view; success only triggers desplegarFormasDePago.
   */
  public void actualizarCondominio() {
    Usuario usuario = UserPreferences.getUsuario();
    subscription.add(
        condominio.obtenerCondominio(
            usuario,
            _condominio -> view.desplegarFormasDePago(),
            e -> {
              view.dismissProgressDialog();
              view.showErrorDialog(ErrorMesageUtil.build(e));
            }
        )
    );
  }

  /**
   * Entry point of the chain and the only step that shows progress. Calling a later method
   * directly skips the earlier steps but still ends at reglamentos, where progress is dismissed.
   */
  public void obtenerSaldos(String torreID, String deptoID, String moneda) {
    view.showProgressDialog();
    subscription.add(
        saldos.obtenerSaldos(
            torreID,
            deptoID,
            moneda,
            _saldos -> {
              view.desplegarSaldos(_saldos);
              // The next step starts only after saldos are displayed, so a failure here stops the
              // rest of the chain.
              obtenerAuris();
            },
            e -> {
              view.dismissProgressDialog();
              view.showErrorDialog(ErrorMesageUtil.build(e));
            }
        )
    );
  }

  public void obtenerAuris() {
    subscription.add(
        auris.obtenerAuris(
            _auris -> {
              view.desplegarAuris(_auris);
              obtenerAvisos();
            },
            e -> {
              view.dismissProgressDialog();
              view.showErrorDialog(ErrorMesageUtil.build(e));
            }
        )
    );
  }

  public void obtenerAvisos() {
    subscription.add(
        avisos.obtenerAvisos(
              "*",
              "1",
              "5",
              _avisos -> {
                view.desplegarAvisos(_avisos);
                obtenerReglamentos();
              },
              e -> {
                view.dismissProgressDialog();
                view.showErrorDialog(ErrorMesageUtil.build(e));
              }
          )
      );
  }

  public void obtenerReglamentos() {
    subscription.add(
        reglamentos.obtenerReglamentos(
            _reglamentos -> {
              // As the last step of the chain, this dismisses on success the indicator shown in
              // obtenerSaldos.
              view.dismissProgressDialog();
              view.desplegarReglamentos(_reglamentos);
            },
            e -> {
              view.dismissProgressDialog();
              view.showErrorDialog(ErrorMesageUtil.build(e));
            }
        )
    );
  }

  public void obtenerDeptosMoneadas() {
    ArrayList<Acceso> accesos = UserPreferences.getUsuario().getAccesos();
    ArrayList<Acceso> deptos = new ArrayList<>();
    if(accesos.size() > NumberUtils.INTEGER_ONE) {
      deptos.add(Acceso.todos());
      deptos.addAll(accesos);
    } else {
      deptos.addAll(accesos);
    }
    view.desplegarMonedas(UserPreferences.getUsuario().getMonedas());
    view.desplegarDepartamentos(deptos);
  }

}
