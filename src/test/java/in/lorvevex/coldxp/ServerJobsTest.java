/*
 * Drives the launcher activity through store setup, sign-in, permission checks, download and
 * upload against a fresh H2 database, and checks both the server tables and the app's own SQLite
 * tables. setUp resets the server and runs AsyncTask work inline, so a click followed by one idle
 * of the main looper completes a whole job. Tests seed state with keepStoreAndUser and seedLocal,
 * start MainActivity with start, then read results through localCounts and WeighingTest.query on
 * the local side and server on the H2 side.
 */
package in.lorvevex.coldxp;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 4 (store setup, sign-in and permissions, download, upload) through the launcher against
 * the H2 stand-in for the store's server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Replaced for every test by setUp; server() runs its SQL through it.
     */
    private Connection server;

    @Before
    public void setUp() throws Exception {
        // ServerDb.open drops all objects and reruns the schema script, so rows from an earlier
        // test never carry over; it also sets the coldxp.db.url system property before any
        // activity starts.
        server = ServerDb.open();
        // Background work then runs on the calling thread, so post-execute steps land on the main
        // looper and the idle after each start or click finishes them.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void firstStartKeepsTheStorePickedFromTheFilteredServerListAndTheUser() throws Exception {
        // Two stores are needed so the search can be seen narrowing the list to one.
        server("INSERT INTO ColdList VALUES ('Agra Cold', 'Agra Road', 'Agra', 11), ('Shiv Frost', 'Mathura Road', 'Mathura', 22)");
        MainActivity activity = start();

        // The picker's view is read as a layout with the search box at child 0 and the list at
        // child 1.
        LinearLayout storeDialog = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ListView stores = (ListView) storeDialog.getChildAt(1);
        assertEquals(Arrays.asList("Agra Cold", "Shiv Frost"), coldNames(stores.getAdapter()));
        ((EditText) storeDialog.getChildAt(0)).setText("frost");
        // Filtering runs on its own looper before publishing on the main one; idleFilterThenMain
        // drains both in that order.
        idleFilterThenMain();
        assertEquals(Collections.singletonList("Shiv Frost"), coldNames(stores.getAdapter()));
        // Position 0 is now the filtered row, so the click picks key code 22, not the first server
        // row.
        stores.performItemClick(null, 0, 0);

        // Picking the store is expected to save it locally and in testCls's static list, where
        // KeyCode comes back as the string "22".
        DatabaseHandler local = new DatabaseHandler(activity);
        assertTrue(local.isKeyPresent());
        assertEquals(1, testCls.getKeyInfoList().size());
        assertEquals("22", testCls.getKeyInfoList().get(0).get("KeyCode"));
        assertEquals("Shiv Frost", testCls.getKeyInfoList().get(0).get("ColdName"));

        // Once the store is kept, the newest dialog is sign-in, with the user id at child 0 and
        // the password at child 1.
        AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout fields = (LinearLayout) shadowOf(signIn).getView();
        ((EditText) fields.getChildAt(0)).setText("ravi");
        ((EditText) fields.getChildAt(1)).setText("secret");
        signIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // getUserInfo fills testCls's static user fields, which the next two asserts read.
        local.getUserInfo(22);
        assertEquals("ravi", testCls.getUserID());
        assertEquals("secret", testCls.getPwd());
        assertEquals("Shiv Frost", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void startWithAmadFlagNClearsTheAmadTablesOfTheKeyCode() throws Exception {
        // The server's account flag is Y and its amad flag is N for store 7.
        keepStoreAndUser("Y", "N");
        seedLocal(7, "Cold", "Room", "Amad", "AppDSum", "AppHeader", "AmadIndent");
        // A row under key 8 shows whether the clearing is limited to the kept key code.
        seedLocal(8, "Amad");
        start();

        // Starting copies both server flags into testCls.
        assertEquals("Y", testCls.getAccYN());
        assertEquals("N", testCls.getAmadYN());
        // The account tables Cold and Room keep their row because the account flag is Y, while
        // every amad table loses its row.
        assertEquals(Arrays.asList("Cold=1", "Room=1", "Amad=0", "AppDSum=0", "AppHeader=0", "AmadIndent=0"),
                localCounts(7, "Cold", "Room", "Amad", "AppDSum", "AppHeader", "AmadIndent"));
        // Key 8's Amad row survives, so the delete is bounded by KeyCode.
        assertEquals(Collections.singletonList("8"), WeighingTest.query("SELECT KeyCode FROM Amad"));
    }

    @Test
    public void startWithoutANetworkClearsNothing() throws Exception {
        keepStoreAndUser("Y", "N");
        seedLocal(7, "Amad");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the permission check does not clear anything, even though the
        // amad flag is N.
        shadowOf(network).setActiveNetworkInfo(null);
        start();

        assertEquals(Collections.singletonList("Amad=1"), localCounts(7, "Amad"));
    }

    @Test
    public void accountFlagNClearsTheAccountTablesAtStartAndOnDownloadWithoutFetchingThem() throws Exception {
        // The server has rows for key 7, so the download has something it could fetch, yet with
        // the account flag N none of them may arrive.
        server("INSERT INTO AppData (KeyCode, PartyCode, PartyName) VALUES (7, 101, 'Ram Singh')");
        server("INSERT INTO Kism VALUES (1, 7, 'Chipsona')");
        keepStoreAndUser("N", "Y");
        seedLocal(7, "Cold", "Room", "Kism", "Grading", "Item");
        MainActivity activity = start();
        // At start only Cold and Room are cleared; Kism, Grading and Item keep their rows until
        // the download.
        assertEquals(Arrays.asList("Cold=0", "Room=0", "Kism=1", "Grading=1", "Item=1"),
                localCounts(7, "Cold", "Room", "Kism", "Grading", "Item"));

        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();

        // After the download all five are empty: the master tables are cleared too, and neither
        // AppData nor Kism is copied in.
        assertEquals(Arrays.asList("Cold=0", "Room=0", "Kism=0", "Grading=0", "Item=0"),
                localCounts(7, "Cold", "Room", "Kism", "Grading", "Item"));
    }

    @Test
    public void downloadBringsTheServersRowsIntoTheLocalTables() throws Exception {
        // The key 8 row belongs to another store, so exactly one Cold row must arrive.
        server("INSERT INTO AppData (KeyCode, PartyType, PartyCode, Village, PartyName, Amad, Nikasi)"
                + " VALUES (7, 'K', 101, 'Rampur', 'Ram Singh', 500, 200), (8, 'K', 102, 'Sonpur', 'Other Store', 1, 1)");
        server("INSERT INTO Room (RoomID, RoomNo, RoomName, CompID) VALUES (1, 2, 'Chamber 2', 7)");
        server("INSERT INTO Kism VALUES (3, 7, 'Chipsona')");
        server("INSERT INTO Grading VALUES (4, 7, 'Gulla')");
        server("INSERT INTO Item VALUES (5, 7, 'Potato')");
        server("INSERT INTO AppAmad (KeyCode, AmadNo, MARKA, PartyCode, PKTS) VALUES (7, 1001, 'RS', 101, 300)");
        server("INSERT INTO AppDSum (KeyCode, dat, f1) VALUES (7, '2024-04-01', 120)");
        server("INSERT INTO AppHeader (KeyCode, h1) VALUES (7, 'Amad Today')");
        keepStoreAndUser("Y", "Y");
        MainActivity activity = start();

        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Data downloaded successfully..", ShadowToast.getTextOfLatestToast());
        // AppData's columns land in Cold, and the key 8 row is left out.
        assertEquals(Collections.singletonList("7|101|Rampur|Ram Singh|500|200"),
                WeighingTest.query("SELECT KeyCode, PartyCode, Village, PartyName, Amad, Nikasi FROM Cold"));
        // Room's CompID on the server becomes the local KeyCode.
        assertEquals(Collections.singletonList("7|1|2|Chamber 2"), WeighingTest.query("SELECT KeyCode, RoomID, RoomNo, RoomName FROM Room"));
        assertEquals(Collections.singletonList("7|3|Chipsona"), WeighingTest.query("SELECT KeyCode, KismCode, KismName FROM Kism"));
        assertEquals(Collections.singletonList("7|4|Gulla"), WeighingTest.query("SELECT KeyCode, GradingID, Grading FROM Grading"));
        assertEquals(Collections.singletonList("7|5|Potato"), WeighingTest.query("SELECT KeyCode, Code, Descrip FROM Item"));
        assertEquals(Collections.singletonList("7|1001|RS|101|300"), WeighingTest.query("SELECT KeyCode, AmadNo, MARKA, PartyCode, PKTS FROM Amad"));
        // The server's year-month-day date is stored locally as day-month-year with dashes.
        assertEquals(Collections.singletonList("7|01-04-2024|120"), WeighingTest.query("SELECT KeyCode, dat, f1 FROM AppDSum"));
        assertEquals(Collections.singletonList("7|Amad Today"), WeighingTest.query("SELECT KeyCode, h1 FROM AppHeader"));

        // Dropping AppData makes the next download fail on its server query; the toast must say so
        // and the Cold row from the first download must still be there.
        server("DROP TABLE AppData");
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to download: Server,", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Cold=1"), localCounts(7, "Cold"));
    }

    @Test
    public void aDownloadedBatchWhoseLaterRowDoesNotParseKeepsNoneOfItAndSaysSo() {
        DatabaseHandler local = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Each batch has a valid key "7" followed by "K7", which cannot be read as a number; every
        // add must return false and keep not even the first row, so a batch is stored whole or not
        // at all.
        assertFalse(local.addInfo(keyCodes("7", "K7")));
        assertFalse(local.addAmad(keyCodes("7", "K7")));
        assertFalse(local.addAppDSum(keyCodes("7", "K7")));
        assertFalse(local.addAppHeader(keyCodes("7", "K7")));
        assertFalse(local.addRoom(keyCodes("7", "K7")));
        assertEquals(Arrays.asList("Cold=0", "Amad=0", "AppDSum=0", "AppHeader=0", "Room=0"),
                localCounts(7, "Cold", "Amad", "AppDSum", "AppHeader", "Room"));
    }

    @Test
    public void uploadMovesPendingRowsToTheServerThenSaysNoneArePending() throws Exception {
        keepStoreAndUser("Y", "Y");
        MainActivity activity = start();
        DatabaseHandler local = new DatabaseHandler(activity);
        testCls indent = new testCls();
        indent.setIntKeyCode(7);
        indent.setAicode(1);
        // Given as day/month/year, the date is expected on the server as year-month-day in the
        // AmadIndent assert.
        indent.setDat("01/04/2024");
        indent.setAmadNo(12);
        indent.setPartyName("Ram Singh");
        indent.setPKTS(40);
        local.saveAI(Collections.singletonList(indent));
        testCls sauda = new testCls();
        sauda.setIntKeyCode(7);
        sauda.setSaudaNo(1);
        sauda.setAmadNo(1001);
        sauda.setPartyCode(101);
        sauda.setQty(20);
        sauda.setRate("250");
        sauda.setAvgWt("50.5");
        sauda.setGRADE("Gulla");
        local.saveSauda(sauda);
        testCls weight = new testCls();
        // No key code is set on the weight, yet it reaches Takpati under CompID 7.
        weight.setSno(1);
        weight.setWt("52.50");
        weight.setAmadNo(1001);
        local.saveTatpati(weight);

        activity.findViewById(R.id.btnUpload).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Data Uploaded Successfully..", ShadowToast.getTextOfLatestToast());
        // The indent arrives with dlYN N; Rate and AvgWt come back from the server with two
        // decimals.
        assertEquals(Collections.singletonList("1|7|2024-04-01|12|Ram Singh|40|N"),
                server("SELECT AICode, CompID, AIDt, GPNo, PAccName, Pkts, dlYN FROM AmadIndent"));
        assertEquals(Collections.singletonList("1|7|1001|101|20|250.00|50.50|Gulla"),
                server("SELECT SaudaNo, CompID, AmadNo, PartyCode, Qty, Rate, AvgWt, Grading FROM Sauda"));
        assertEquals(Collections.singletonList("1|7|52.50|1001"), server("SELECT TakNo, CompID, Wt, AmadNo FROM Takpati"));
        // Uploaded rows are removed from the local pending tables.
        assertEquals(Arrays.asList("AmadIndent=0", "Sauda=0", "Tatpati=0"), localCounts(7, "AmadIndent", "Sauda", "Tatpati"));

        // A second upload finds nothing pending and must say so rather than send again.
        activity.findViewById(R.id.btnUpload).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Whether the data is already uploaded or there is no data to upload..",
                ShadowToast.getTextOfLatestToast());
    }

    /** Store 7 and its user ravi kept locally, as the first start leaves them, with ravi's flags on the server. */
    private void keepStoreAndUser(String bitYN, String amdYN) throws Exception {
        // bitYN comes back as AccYN and amdYN as AmadYN, as the flag test above asserts.
        server("INSERT INTO AppUser VALUES (7, 'ravi', '" + bitYN + "', '" + amdYN + "')");
        HashMap<String, String> store = new HashMap<>();
        store.put("KeyCode", "7");
        store.put("ColdName", "Shiv Frost");
        store.put("Address", "Mathura Road");
        store.put("CityName", "Mathura");
        DatabaseHandler local = new DatabaseHandler(RuntimeEnvironment.getApplication());
        local.saveKeyInfo(new ArrayList<>(Collections.singletonList(store)));
        // The user is saved under key code 7, the same key as the store row above.
        local.saveUserInfo("ravi", "secret", 7);
    }

    private static MainActivity start() {
        // setup runs create, start, resume and makes the activity visible; the idle then runs what
        // those steps posted, including inline task results.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The search filters on Filter's own thread and publishes on the main one. */
    private static void idleFilterThenMain() {
        // Every looper but the main one is drained first so the filter's results are already
        // posted when the main idle delivers them; the reverse order would leave the list
        // unfiltered.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static List<String> coldNames(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Adapter items are maps and only ColdName is read; a row without it would throw.
            names.add(((Map<?, ?>) adapter.getItem(i)).get("ColdName").toString());
        }
        return names;
    }

    private static ArrayList<HashMap<String, String>> keyCodes(String... keyCodes) {
        // Each given string becomes one row holding only KeyCode, in the given order.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String keyCode : keyCodes) {
            HashMap<String, String> row = new HashMap<>();
            row.put("KeyCode", keyCode);
            rows.add(row);
        }
        return rows;
    }

    private static void seedLocal(int keyCode, String... tables) {
        SQLiteDatabase db = new DatabaseHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : tables) {
            // Only KeyCode is set, so every other column takes its default.
            db.execSQL("INSERT INTO " + table + " (KeyCode) VALUES (" + keyCode + ")");
        }
        db.close();
    }

    /**
     * Each count is formatted as "Table=n", so one list comparison shows which table differs.
     */
    private static List<String> localCounts(int keyCode, String... tables) {
        List<String> counts = new ArrayList<>();
        for (String table : tables) {
            // COUNT(*) always yields one row, so get(0) exists even when the table is empty.
            counts.add(table + "=" + WeighingTest.query("SELECT COUNT(*) FROM " + table + " WHERE KeyCode=" + keyCode).get(0));
        }
        return counts;
    }

    /** Runs SQL on the server stand-in; for a query, its rows with columns joined by "|". */
    private List<String> server(String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        Statement statement = server.createStatement();
        // execute returns true only for a result set, so INSERT or DROP leaves the list empty.
        if (statement.execute(sql)) {
            ResultSet rs = statement.getResultSet();
            while (rs.next()) {
                StringBuilder row = new StringBuilder();
                // JDBC columns start at 1, so the separator goes before every column after the
                // first: a row 7, 52.50 becomes "7|52.50".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.add(row.toString());
            }
        }
        // Closing the statement also closes its result set.
        statement.close();
        return rows;
    }
}
