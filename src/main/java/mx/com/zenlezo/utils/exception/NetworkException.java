/*
 * Checked exception for network failures that carries only a message.
 */
package mx.com.zenlezo.utils.exception;

public class NetworkException extends Exception {
    public NetworkException(String message){
        super(message);
    }
}
