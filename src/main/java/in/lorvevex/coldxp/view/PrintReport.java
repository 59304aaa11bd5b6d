/*
 * Prints a slip for the record held in testCls.obj. The record's fields are packed into a JSON
 * array string, and rows from handler.getTatpati become HTML table rows in the shared data
 * builder. The slip.html asset is read and loaded into the WebView. When the page finishes
 * loading, its replace function is called with the title, the JSON and the rows, and the script's
 * callback sends the WebView to the print manager. Nothing is loaded or printed when testCls.obj
 * is null.
 */
package in.lorvevex.coldxp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class PrintReport extends AppCompatActivity {
    /**
     * Collects the table rows. printSlip appends to it before the asset is read, and the
     * onPageFinished callback reads it later.
     */
    private StringBuilder data = new StringBuilder("");
    /**
     * Created with the activity, so every query in printSlip goes through this one handler.
     */
    private final DatabaseHandler handler = new DatabaseHandler(this);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.printreport);
        printSlip();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void printSlip() {
        String htmlFilename = "slip.html";
        String path = "file:///android_asset/" + htmlFilename;
        AssetManager mgr;
        int keycode;
        String selectTatpati;
        // Same rule as the detail screen: the stored key code as an int, or 0 when it is null or
        // empty.
        if (testCls.getStKeyCode() != null && testCls.getStKeyCode().isEmpty() == false) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        } else {
            keycode = 0;
        }
        if (testCls.obj != null) {
            // Ten values in a fixed order, which become the array elements passed to the page
            // script. The last two are used as returned, without trimming.
            String[] info = {testCls.obj.getPartyName().trim(), testCls.obj.getVillage().trim(), Integer.toString(testCls.obj.getAmadNo()).trim(),
                    testCls.obj.getMARKA().trim(), Integer.toString(testCls.obj.getPKTS()).trim(), testCls.obj.getITEM().trim(),
                    testCls.obj.getKISM().trim(), testCls.obj.getGRADE().trim(), testCls.obj.getAvgwt(), testCls.obj.getTotLotWt()};
            final String strInfo = arrayToJson(info);
            mgr = getBaseContext().getAssets();
            // Selects the weight rows for this record's amad number under the current key code.
            selectTatpati = "Select * from Tatpati where KeyCode=" + keycode + " and AmadNo=" + testCls.obj.getAmadNo();
            final List<testCls> list = handler.getTatpati(selectTatpati);
            String head4, head3;
            head4 = "\"head4 quarterWidth\"";
            head3 = "\"head3 quarterFullWidth\"";
            // A null list adds no rows, and the slip is still loaded and printed.
            if (list != null) {
                for(int i = 0; i < list.size(); i ++) {
                    // Each record becomes one row with the serial number in the first cell and the
                    // weight in the second. Example: serial 1, weight 50 gives <tr><td
                    // class="head4 quarterWidth">1</td><td class="head3
                    // quarterFullWidth">50</td></tr>.
                    data = data.append("<tr><td class=").append(head4).append(">").append(list.get(i).getSno()).append("</td>")
                            .append("<td class=").append(head3).append(">").append(list.get(i).getWt()).append("</td></tr>");
                }
            }
            //html 5 compatible
            WebView htmlWebView = findViewById(R.id.webView);
            WebSettings webSetting = htmlWebView.getSettings();
            // JavaScript must be on, because the page's replace function is called through
            // evaluateJavascript once the page has loaded.
            webSetting.setJavaScriptEnabled(true);
            webSetting.setAllowFileAccess(true);
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setDomStorageEnabled(true);
            webSetting.setDisplayZoomControls(true);

            // Used only as the base URL in loadDataWithBaseURL. The page content comes from the
            // asset text, not from this address.
            String url = "http://docs.google.com/gview?embedded=true&url=" + path;
            final String title = testCls.getStColdName().trim();

            try {
                // The asset is read whole into a string, and the stream is closed before the page
                // is loaded.
                InputStream inputStream = mgr.open(htmlFilename, AssetManager.ACCESS_BUFFER);
                String htmlContentInStringFormat = StreamToString(inputStream);
                inputStream.close();
                //WebViewClient must be set BEFORE calling loadUrl!
                htmlWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once the page has loaded, the title, the JSON array and the table rows
                        // are passed as three single-quoted JavaScript string arguments. escapeJs
                        // keeps a quote or newline in them from ending a literal early. The page
                        // is printed once the script has filled it.
                        view.evaluateJavascript("replace('" + escapeJs(title.trim()) + "','" + escapeJs(strInfo) + "','" + escapeJs(data.toString()) + "');", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // The script's return value is ignored. Its arrival only signals
                                // that the page has been filled and can be printed.
                                createWebPrintJob(view);
                            }
                        });
                    }
                });
                // Loading the asset text is what later triggers onPageFinished and, from there,
                // printing.
                htmlWebView.loadDataWithBaseURL(url, htmlContentInStringFormat, "text/html", "utf-8", null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String s) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled. Example: it's gives it\'s.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Reads the stream as UTF-8 in chunks of up to 1024 characters into a StringWriter and returns
     * the text. A null stream gives "".
     */
    private String StreamToString(InputStream inputStream) throws IOException {
        if (inputStream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                if(reader.toString().contains("<tbody>")) {
                    writer.write(data.toString());
                } else {
                    writer.write(buffer, 0, n);
                }
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * Below KitKat the user sees a toast and nothing is printed. From Lollipop on, the adapter is
     * created with the job name, and on KitKat without it.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        } else {
            Toast.makeText(this, "Your Phone is not supporting the print option. Use Kitkat and higher version of android.", Toast.LENGTH_LONG).show();
        }
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            printAdapter = webView.createPrintDocumentAdapter();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                printAdapter = webView.createPrintDocumentAdapter(jobName);
            }
        }

        // The same version check as above guarantees that printManager is set before print is
        // called. The print job uses default attributes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Create a print job with name and adapter instance
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }

    /**
     * Quotes each entry, its quotes and backslashes escaped, and joins the entries with ",". For
     * example, {"a","b"} gives ["a","b"], and an empty array gives [""].
     */
    private String arrayToJson(String[] data) {
        StringBuilder sb = new StringBuilder();
        sb.append("[\"");
        for(int i = 0; i < data.length; i++) {
            String d = data[i];
            if (i > 0) {
                sb.append("\",\"");
            }
            // Example: the entries Ram and 5"x gives ["Ram","5\"x"].
            sb.append(d.replace("\\", "\\\\").replace("\"", "\\\""));
        }
        sb.append("\"]");
        return sb.toString();
    }
}
