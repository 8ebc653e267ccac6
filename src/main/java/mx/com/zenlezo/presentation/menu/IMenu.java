/*
 * Defines the screen calls the menu presenter makes: fill the language and unit pickers, react to
 * a status code, and log out.
 */
package mx.com.zenlezo.presentation.menu;

import java.util.ArrayList;

import mx.com.zenlezo.domain.Acceso;
import mx.com.zenlezo.domain.Idioma;
import mx.com.zenlezo.presentation.base.IProgressView;

public interface IMenu extends IProgressView {
    void desplegarDepartamentos(ArrayList<Acceso> accesos);
    void desplegarIdiomas(ArrayList<Idioma> idiomas );
    void validarEstatus(String estatus);
    void logOut();
}
