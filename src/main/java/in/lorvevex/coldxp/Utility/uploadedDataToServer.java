/*
 * Callback that receives the upload task's user-facing status message.
 */
package in.lorvevex.coldxp.Utility;

public interface uploadedDataToServer {
    void onUploadedData(String result);
}
