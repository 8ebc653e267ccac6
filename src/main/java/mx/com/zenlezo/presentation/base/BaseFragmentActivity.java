/*
 * Hosts one fragment in R.id.fragmentContainer of a fixed layout. After the base onCreate has run
 * setContent, it adds the subclass's fragment only when the container is empty, so a fragment
 * restored after recreation is reused rather than duplicated.
 */
package mx.com.zenlezo.presentation.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import mx.com.zenlezo.R;

public abstract class BaseFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cargarFragmento();
    }

    private void cargarFragmento() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);

        if (fragment == null) {
            fragment = crearFragmentoPrimario();
            fm.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment;
    }

    protected abstract Fragment crearFragmentoPrimario();
}
