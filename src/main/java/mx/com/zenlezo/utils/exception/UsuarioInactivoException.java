/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package mx.com.zenlezo.utils.exception;

public class UsuarioInactivoException extends Exception {

    public UsuarioInactivoException() {
    }
}
