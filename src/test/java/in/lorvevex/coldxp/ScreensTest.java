/*
 * Robolectric tests of the launcher's summary, village, defaulter and all-party lists, the detail
 * screen's three tabs, the lot dialog, the weighing screen and the report page. Before each test,
 * a user row for key code 7 goes into ServerDb, AsyncTasks are set to run inline, and the key and
 * user are kept locally. With these in place, MainActivity skips the store pick and runs start()
 * at once. Each test fills local tables through DatabaseHandler, drives the screens with clicks,
 * and compares the rows each list shows, flattened to text.
 */
package in.lorvevex.coldxp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.view.DetailActivity;
import in.lorvevex.coldxp.view.MainActivity;
import in.lorvevex.coldxp.view.PrintReport;
import in.lorvevex.coldxp.view.TatpatiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 to 8 and 11, each from the launcher with a cold store (key code 7) and user kept locally,
 * on local rows that the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Columns of a Cold row; party() sets each of them to "0" before applying the values a test
     * gives.
     */
    private static final String[] COLD = {"PartyType", "PartyCode", "Village", "PartyName", "Phone", "Amad",
            "Nikasi", "Open", "Loan", "Rent", "Bardana", "Others", "Interest", "Debit", "Credit", "AccBal", "AvgBag",
            "NikPer", "BikriPkts", "TotBikri", "Rcpt", "Bal", "DuePkts", "DueAmt"};
    private DatabaseHandler db;

    @Before
    public void keepColdStoreAndUser() throws Exception {
        // The server side needs a user row for key code 7 and user ram to match the locally kept
        // user.
        ServerDb.open().createStatement().execute("INSERT INTO AppUser VALUES (7, 'ram', 'Y', 'Y')");
        // With the inline executor, AsyncTasks such as CheckPerm finish inside the call that
        // starts them, so no test has to wait on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Saving the key and the user does what the first-start dialogs would do, so isKeyPresent
        // is true when the launcher opens.
        db.saveKeyInfo(list(map("KeyCode", "7", "ColdName", "Shiv Cold", "Address", "Main Road", "CityName", "Agra")));
        db.saveUserInfo("ram", "pw", 7);
    }

    @Test
    public void summaryListsTheDateAndEveryHeaderWithText() {
        // No h3 is given, so f3's value 9 has no label and is left out of the summary.
        db.addAppHeader(list(map("KeyCode", "7", "h1", "Amad", "h2", "Nikasi", "h4", "Loan")));
        // 2024-03-05 is shown as 05-Mar-2024, f4 12.5 as 12.50, and f2 0 as a blank value.
        db.addAppDSum(list(map("KeyCode", "7", "dat", "2024-03-05", "f1", "120", "f2", "0", "f3", "9", "f4", "12.5")));
        MainActivity main = start();

        main.findViewById(R.id.btnSummary).performClick();

        // h3 has no text, so its value 9 is left out; a header whose value is 0 shows a blank value.
        assertEquals(Arrays.asList("DATE|05-Mar-2024", "Amad|120", "Nikasi|", "Loan|12.50"),
                rows(main.findViewById(R.id.lvMain)));
    }

    @Test
    public void villageListsItsPartiesAndADefaulterOpensItsDetail() {
        // Three parties in Rampur and one in Alipur; only Ram Lal has a negative balance, no stock
        // and type P.
        db.addInfo(list(
                party("PartyCode", "15", "Village", "Rampur", "PartyName", "Ram Lal", "Phone", "98765", "AccBal", "-200"),
                party("PartyCode", "16", "Village", "Rampur", "PartyName", "Mohan", "Phone", "91234", "Amad", "40", "AccBal", "-300"),
                party("PartyType", "V", "PartyCode", "17", "Village", "Rampur", "PartyName", "Vyapari", "Phone", "90000", "AccBal", "-900"),
                party("PartyCode", "18", "Village", "Alipur", "PartyName", "Sita", "Phone", "95555", "AccBal", "100")));
        MainActivity main = start();
        ListView lvMain = main.findViewById(R.id.lvMain);

        main.findViewById(R.id.btnVillages).performClick();
        ShadowAlertDialog villages = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Each village appears once in the dialog, in alphabetical order.
        assertArrayEquals(new CharSequence[]{"Alipur", "Rampur"}, villages.getItems());
        villages.clickOnItem(1);
        // Rampur's parties are sorted by name and shown as name over phone, and the trader is
        // listed along with the others.
        assertEquals(Arrays.asList("Mohan|91234", "Ram Lal|98765", "Vyapari|90000"), rows(lvMain));

        // Mohan still has stock and Vyapari is a trader (type V): neither is a defaulter.
        main.findViewById(R.id.btnDefaulters).performClick();
        assertEquals(Arrays.asList("Ram Lal|15"), rows(lvMain));
        // performItemClick with a null view fires the list's listener for row 0, Ram Lal.
        lvMain.performItemClick(null, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", detail.getStringExtra("txtCode"));
        assertEquals("P", detail.getStringExtra("txtType"));
    }

    @Test
    public void detailShowsThePartyAndItsStockAccountAndBikriTabs() {
        // Covers the signs and roundings checked below: Open -1500.5 shows as 1500.50 Dr, Loan 200
        // as 200.00 Cr, Rent 0 as 0 with no label, and BikriPkts 12.5 as 13.
        db.addInfo(list(party("PartyCode", "15", "Village", "Rampur", "PartyName", "Ram Lal", "Phone", "98765-43210",
                "Amad", "120", "Nikasi", "45", "Open", "-1500.5", "Loan", "200", "AccBal", "-1300.5",
                "BikriPkts", "12.5", "TotBikri", "5000", "Rcpt", "3000", "Bal", "2000", "DuePkts", "4", "DueAmt", "-50")));
        db.addAmad(list(amad("301", "Ram Lal")));
        MainActivity main = start();
        main.findViewById(R.id.btnAll).performClick();
        ((ListView) main.findViewById(R.id.lvMain)).performItemClick(null, 0, 0);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Idling the looper lets the ViewPager attach the tab fragments before their fields are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals("Ram Lal|Rampur|98765-43210", text(detail, R.id.txtTitle) + "|" + text(detail, R.id.txtVill)
                + "|" + text(detail, R.id.txtPhone));
        // Stock: amad, nikasi, balance and the party's amad list under its header row.
        assertEquals("120|45|75", text(detail, R.id.etxtAmad) + "|" + text(detail, R.id.etxtNikasi)
                + "|" + text(detail, R.id.etxtBal));
        ListView lvAmad = detail.findViewById(R.id.lvAmad);
        // Row 0 is the header row, so the first amad, 301, is at position 1.
        assertEquals("301", text(lvAmad.getAdapter().getView(1, null, lvAmad), R.id.alCol1));
        // Account: each amount without its sign, then Dr (negative) or Cr.
        assertEquals("1500.50 Dr|200.00 Cr|0 |1300.50 Dr",
                text(detail, R.id.etxtOpen) + " " + text(detail, R.id.txtDC1) + "|"
                        + text(detail, R.id.etxtLoan) + " " + text(detail, R.id.txtDC2) + "|"
                        + text(detail, R.id.etxtRent) + " " + text(detail, R.id.txtDC3) + "|"
                        + text(detail, R.id.etxtAccBal) + " " + text(detail, R.id.txtDC9));

        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The Bikri tab's fragment is created only after it is selected and the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("13|5000|3000|2000|4|-50.00", text(detail, R.id.etxtBikriPkts) + "|"
                + text(detail, R.id.etxtTotBikri) + "|" + text(detail, R.id.etxtRcpt) + "|"
                + text(detail, R.id.etxtBikBal) + "|" + text(detail, R.id.etxtDuePkts) + "|"
                + text(detail, R.id.etxtDueAmt));
    }

    @Test
    public void lotDialogFindsALotByAmadNumberAndItsRowOpensTheWeighingScreen() {
        // Two lots are kept so that searching for 301 must narrow the result to one row.
        db.addAmad(list(amad("301", "Ram Lal"), amad("302", "Mohan")));
        MainActivity main = start();

        TatpatiActivity tatpati = openLot(main, "301");

        assertEquals("301", text(tatpati, R.id.txtTAmadNo));
        assertEquals("Ram Lal", text(tatpati, R.id.txtTPN));
        assertEquals("120", text(tatpati, R.id.txtTPkts));
    }

    @Test
    public void reportLoadsSlipHtmlAndFillsItWithTheChosenLot() throws Exception {
        db.addAmad(list(amad("301", "Ram Lal")));
        MainActivity main = start();
        // Weights are kept under the key code that the start set, as the weighing screen keeps them.
        weight(1, "50.50");
        weight(2, "52");
        TatpatiActivity tatpati = openLot(main, "301");
        // The weighing screen's print button keeps the average and the lot total for the slip.
        tatpati.findViewById(R.id.btnPT).performClick();

        main.findViewById(R.id.btnReport).performClick();
        PrintReport report = Robolectric.buildActivity(PrintReport.class, shadowOf(main).getNextStartedActivity())
                .setup().get();

        String slip = asset(report.getAssets().open("slip.html"));
        assertTrue(slip.contains("function replace(title, info, rows)"));
        WebView webView = report.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(slip, web.getLastLoadDataWithBaseURL().data);
        // Firing onPageFinished by hand stands for the page load ending; it triggers the replace
        // script with the store name, the lot info and the weight rows.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("replace('Shiv Cold',"
                + "'[\"Ram Lal\",\"Rampur\",\"301\",\"RL\",\"120\",\"Potato\",\"Pukhraj\",\"Gola\",\"51.25\",\"6150\"]',"
                + "'<tr><td class=\"head4 quarterWidth\">1</td><td class=\"head3 quarterFullWidth\">50.50</td></tr>"
                + "<tr><td class=\"head4 quarterWidth\">2</td><td class=\"head3 quarterFullWidth\">52</td></tr>');",
                web.getLastEvaluatedJavascript());
        // The page goes to the print service only once the script has filled it.
        assertEquals(0, ShadowLog.getLogsForTag("PrintManager").size());
        // Completing the script's callback is what sends the page to the print service, as the log
        // count going from 0 to 1 shows.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals(1, ShadowLog.getLogsForTag("PrintManager").size());
    }

    private static MainActivity start() {
        // Idling after setup lets the work that start() posts finish before the test clicks
        // anything.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Lot button, search by amad number, then the found row's button; returns the weighing screen. */
    static TatpatiActivity openLot(MainActivity main, String amadNo) {
        // The dialog comes up through a fragment transaction, so the looper is idled before
        // getLatestDialog can return it.
        main.findViewById(R.id.btnLot).performClick();
        ShadowLooper.idleMainLooper();
        Dialog lot = ShadowDialog.getLatestDialog();
        ((EditText) lot.findViewById(R.id.etxtLotSearch)).setText(amadNo);
        lot.findViewById(R.id.btnlotGo).performClick();
        ListView found = lot.findViewById(R.id.lvMain);
        // Exactly one row must match the amad number that was searched.
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertEquals(amadNo, text(row, R.id.txtAmadNo));
        row.findViewById(R.id.btnLI).performClick();
        // The row's button starts the weighing screen, and the started intent is read from the
        // application's shadow, not from the launcher's.
        Intent weigh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TatpatiActivity.class.getName(), weigh.getComponent().getClassName());
        return Robolectric.buildActivity(TatpatiActivity.class, weigh).setup().get();
    }

    private void weight(int sno, String wt) {
        // Saves a weight for lot 301 under the key code that start() stored, as the weighing
        // screen would.
        testCls row = new testCls();
        row.setSno(sno);
        row.setWt(wt);
        row.setAmadNo(301);
        db.saveTatpati(row);
    }

    private static HashMap<String, String> amad(String amadNo, String partyName) {
        // A lot of key code 7 with 120 packets, marka RL and grade Gola; the report test expects
        // these exact values on its slip.
        return map("KeyCode", "7", "AmadNo", amadNo, "MARKA", "RL", "PartyCode", "15", "PartyName", partyName,
                "Village", "Rampur", "LOC", "A-1", "PKTS", "120", "ITEM", "Potato", "KISM", "Pukhraj", "GRADE", "Gola");
    }

    /** A Cold row of key code 7 and type P with every column "0" but those given. */
    private static HashMap<String, String> party(String... keyValues) {
        HashMap<String, String> row = new HashMap<>();
        for (String column : COLD) {
            row.put(column, "0");
        }
        // Type P unless the given pairs set another, as the trader row sets V.
        row.put("PartyType", "P");
        row.putAll(map(keyValues));
        // Set last so the row always has key code 7, even if the given pairs name a KeyCode.
        row.put("KeyCode", "7");
        return row;
    }

    private static HashMap<String, String> map(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @SafeVarargs
    private static ArrayList<HashMap<String, String>> list(HashMap<String, String>... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    /** Each row of the list as the texts it shows, joined by "|". */
    private static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // Builds each row's view fresh through the adapter, so no row needs to be on screen.
            rows.add(texts(listView.getAdapter().getView(i, null, listView)));
        }
        return rows;
    }

    /**
     * Walks the view tree depth first: a TextView gives its text, a group joins its children's
     * results with "|", and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", texts);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String asset(InputStream in) throws Exception {
        // try-with-resources closes the asset stream once it has been read as UTF-8.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
