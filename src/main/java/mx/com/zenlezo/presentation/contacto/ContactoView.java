/*
 * Screen contract made of progress dialogs plus a callback that displays a loaded condominium.
 */
package mx.com.zenlezo.presentation.contacto;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface ContactoView extends IProgressView {

    void desplegarCondominio(Condominio condominio);

}
