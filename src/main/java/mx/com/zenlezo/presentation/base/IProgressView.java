/*
 * Callbacks presenters use to show or hide loading indicators and report error messages.
 */
package mx.com.zenlezo.presentation.base;

public interface IProgressView {
    public void showProgressDialog();
    public void showProgressDialog(int mensajeResId);
    public void dismissProgressDialog();
    public void showErrorDialog(String mensaje);
    public void showRefreshLayout();
    public void dismissRefreshLayout();
}
