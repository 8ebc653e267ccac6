package mx.com.zenlezo.presentation.login;

import mx.com.zenlezo.domain.Usuario;
import mx.com.zenlezo.presentation.base.IProgressView;

/**
 * View contract for the login screen.
 */
public interface ILoginView extends IProgressView {

    /**
     * Called once the session is stored (authentication and condominiums loaded), whatever the
     * outcome of the push-token registration.
     */
    void desplegarMenu(Usuario usuario);
}
