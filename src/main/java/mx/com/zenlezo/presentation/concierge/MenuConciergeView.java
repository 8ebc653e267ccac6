/*
 * Callback the concierge menu presenter uses to hand over the loaded condominiums.
 */
package mx.com.zenlezo.presentation.concierge;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Condominio;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface MenuConciergeView extends IProgressView {
    void desplegarCondominios(ArrayList<Condominio> result);
}
