/*
 * Callback that receives the comma-terminated failure labels after a download.
 */
package in.lorvevex.coldxp.Utility;

public interface downloadingDataFromServer {
    void onDownloadingData(String failedTables);
}
