/*
 * Base for activities: onCreate sets the layout, binds views, creates the subscription, applies
 * the toolbar icon and title, then calls setContent, so subclasses load data with views and
 * subscription ready. onDestroy unsubscribes everything added. Progress and errors appear as
 * separate dialog fragments, and both back and the home button finish the activity.
 */
package mx.com.zenlezo.presentation.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import mx.com.zenlezo.R;
import mx.com.zenlezo.ui.dialogs.AlertDialogFragment;
import mx.com.zenlezo.ui.dialogs.ProgressDialogFragment;
import mx.com.zenlezo.utils.LocaleUtils;

import org.apache.commons.lang3.math.NumberUtils;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements IProgressView {
    private static final String TAG = "BaseActivity";

    protected abstract int getLayoutResId();

    /**
     * A new one per onCreate; after onDestroy unsubscribes it, anything still added is
     * unsubscribed at once.
     */
    protected CompositeSubscription subscription;

    /**
     * Set by each showProgressDialog call and used by dismissProgressDialog, so a show must come
     * before a dismiss.
     */
    private ProgressDialogFragment progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        // Binding follows setContentView because the bound views come from that layout.
        ButterKnife.bind(this);

        subscription = new CompositeSubscription();

        setToolbar();

        setTitle();

        setContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){
        // Finishes without calling super, so fragment back-stack entries are not popped first.
        finish();
    }

    /**
     * Sobre escribir este metodo para cargar información de un activity
     */
    protected void setContent() {}

    protected int getIconToolbar() {
        return NumberUtils.INTEGER_ZERO;
    }

    public int getTitleResId() {
        return NumberUtils.INTEGER_ZERO;
    }

    private void setToolbar(){
        int idResToolbarIcon = getIconToolbar();
        // Zero means no icon and leaves the action bar alone; a nonzero id needs an action bar to
        // exist.
        if(idResToolbarIcon == NumberUtils.INTEGER_ZERO.intValue())
            return;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(idResToolbarIcon);
    }

    private void setTitle(){
        int titulo = getTitleResId();
        if(titulo == NumberUtils.INTEGER_ZERO.intValue())
            return;

        // The string is read from LocaleUtils' resources instead of the activity's own.
        getSupportActionBar().setTitle(LocaleUtils.getResources().getString(titulo));
    }

    protected void setTitle(String titulo){
        // A null or empty title leaves the current one in place.
        if(titulo != null && !titulo.isEmpty()){
            getSupportActionBar().setTitle(titulo);
        }
    }

    @Override
    public void showProgressDialog(int mensajeResId) {
        progressDialog = new ProgressDialogFragment.Builder(mensajeResId).show(this);

    }

    @Override
    public void showProgressDialog() {
        progressDialog = new ProgressDialogFragment.Builder(R.string.msg_cargando).show(this);
    }

    @Override
    public void dismissProgressDialog() {
        progressDialog.dismiss(this);
    }

    @Override
    public void showRefreshLayout() {
    }

    @Override
    public void dismissRefreshLayout() {
    }

    @Override
    public void showErrorDialog(String mensaje) {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.app_name))
                .setMessage(mensaje)
                .setPositeButton(getString(R.string.btn_aceptar))
                .show(this);
    }
}
