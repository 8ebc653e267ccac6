/*
 * Callbacks EnviarPasePresenter uses to show progress, an error message or success.
 */
package mx.com.zenlezo.presentation.visitantesFrecuentes.pase;

public interface IEnviarPase {

    void showErrorDialog(String mensajeError);

    void showProgressDialog();

    void dismissProgressDialog();

    void onSucess();

}
