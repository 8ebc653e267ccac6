/*
 * Checked authentication failure that carries a message and an optional numeric error code.
 */
package mx.com.zenlezo.utils.exception;

public class AutenticacionException extends Exception {

    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int nError;

    public AutenticacionException(String message) {
        super(message);
    }

    public AutenticacionException(String message, int nError) {
        super(message);
        this.nError = nError;
    }

    public int getnError() {
        return nError;
    }
}
