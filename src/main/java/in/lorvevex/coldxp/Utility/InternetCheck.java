package in.lorvevex.coldxp.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system's connectivity service whether a network is connected. The answer is given to
 * the listener at once, on the calling thread, so CheckPerm's work stays in its background task.
 */
public class InternetCheck {

    private final Context context;

    public InternetCheck(Context context) {
        this.context = context;
    }

    public void isInternetConnectionAvailable(InternetCheckListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        listener.onComplete(info != null && info.isConnected());
    }

    public interface InternetCheckListener {
        void onComplete(boolean connected);
    }
}
