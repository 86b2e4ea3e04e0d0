/*
 * Callback interface that receives an integer result code and a message string.
 */
package app.analytics;

public interface ResultListener {
    
    void onResult(final int resultCode, final String resultMessage);
    
}
