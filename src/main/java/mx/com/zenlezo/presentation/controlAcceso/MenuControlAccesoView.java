/*
 * Screen contract made of progress dialogs plus a callback that receives the user's condominiums
 * for the selector.
 */
package mx.com.zenlezo.presentation.controlAcceso;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface MenuControlAccesoView extends IProgressView {

    void desplegarCondominios(ArrayList<Condominio> condominios);
}
