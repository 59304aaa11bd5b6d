/*
 * Tests the weighing screen of one lot: every weight added, edited or deleted must match the local
 * Tatpati table, and the shown average and total and the printed slip must agree with it. Each
 * test seeds the app's database through start, opens lot 202 with ScreensTest.openLot, acts
 * through weigh, longPress and the delete button, then checks with assertShowsStoredRows and
 * query. Printing goes through answerYes, then pickPrinter, which completes DeviceList and hands
 * its result back to the screen, and read, which drains the piped bytes for hasLine to match.
 */
package in.lorvevex.coldxp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.view.DeviceList;
import in.lorvevex.coldxp.view.MainActivity;
import in.lorvevex.coldxp.view.TatpatiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Jobs 9 and 10: weighing a lot (tatpati) and its slip printed over Bluetooth, reached from the
 * launcher's lot search. The static helpers (start, pickPrinter, query) are shared with EntryTest.
 */
@RunWith(RobolectricTestRunner.class)
public class WeighingTest {

    // Lot 101 is weighed already, so the table-wide serial numbers go on from 4 on lot 202.
    private static final String[] LOTS = {
            "INSERT INTO Amad VALUES (7, 101, '101/40', 41, 'Sohan', 'Nagla', 'A-1', 40, 'Potato', 'Pukhraj', 'Seed')",
            "INSERT INTO Amad VALUES (7, 202, '202/50', 42, 'Mohan', 'Rampur', 'B-2', 50, 'Potato', 'Chipsona', 'Ware')",
            "INSERT INTO Tatpati VALUES (1, '30', 101, 7)",
            "INSERT INTO Tatpati VALUES (2, '31', 101, 7)",
            "INSERT INTO Tatpati VALUES (3, '33', 101, 7)"};

    @Test
    public void weighingOnASecondLotFollowsTheDatabase() throws Exception {
        TatpatiActivity screen = ScreensTest.openLot(start(LOTS), "202");

        weigh(screen, "20");
        weigh(screen, "22.5");
        // "22.5" is stored as "22.50" while "20" stays as typed.
        assertEquals(List.of("4|20", "5|22.50"), query("SELECT SNo, Wt FROM Tatpati WHERE AmadNo=202 ORDER BY SNo"));
        // Average (20 + 22.5) / 2 = 21.25; total is 21.25 times the lot's 50 packets = 1062.50.
        assertShowsStoredRows(screen, "21.25", "1062.50");

        // A long press loads the row's weight into the field, so the next weigh replaces row 4
        // instead of adding row 6.
        longPress(screen, "4");
        assertEquals("20", text(screen, R.id.etxtWtPPkt));
        weigh(screen, "24");
        assertEquals(List.of("4|24", "5|22.50"), query("SELECT SNo, Wt FROM Tatpati WHERE AmadNo=202 ORDER BY SNo"));
        // (24 + 22.5) / 2 = 23.25, times 50 = 1162.50.
        assertShowsStoredRows(screen, "23.25", "1162.50");

        longPress(screen, "5");
        screen.findViewById(R.id.btnDel).performClick();
        assertEquals(List.of("4|24"), query("SELECT SNo, Wt FROM Tatpati WHERE AmadNo=202 ORDER BY SNo"));
        // With only 24 left, the average is 24 and the total 1200, shown without decimals; lot
        // 101's three rows stay untouched.
        assertShowsStoredRows(screen, "24", "1200");
        assertEquals(List.of("3"), query("SELECT COUNT(*) FROM Tatpati WHERE AmadNo=101"));
    }

    @Test
    public void zeroWeightIsLeftOutOfTheAverageAndAnEmptyWeightIsRefused() throws Exception {
        // Stored weights are 10, 0 and 12: the zero is skipped, giving (10 + 12) / 2 = 11 rather
        // than 22 / 3, and 11 times 50 = 550.
        TatpatiActivity screen = ScreensTest.openLot(start(LOTS[1], "INSERT INTO Tatpati VALUES (1, '10', 202, 7)",
                "INSERT INTO Tatpati VALUES (2, '0', 202, 7)", "INSERT INTO Tatpati VALUES (3, '12', 202, 7)"), "202");
        assertShowsStoredRows(screen, "11", "550");

        // A blank weight is refused with a toast and adds no row.
        weigh(screen, " ");
        assertEquals("Please Enter Weight Per Packets", ShadowToast.getTextOfLatestToast());
        assertShowsStoredRows(screen, "11", "550");
        // Cleared so the next assert sees a toast raised by the dot, not the one left by the
        // blank.
        ShadowToast.reset();
        weigh(screen, ".");
        assertEquals("Please Enter Weight Per Packets", ShadowToast.getTextOfLatestToast());
        assertShowsStoredRows(screen, "11", "550");
    }

    @Test
    public void aLotWithoutWeightsIgnoresLongPressesOnItsHeaderAndNoContentRowAndGoesBackToNothing() throws Exception {
        TatpatiActivity screen = ScreensTest.openLot(start(LOTS[1]), "202");
        ListView lv = screen.findViewById(R.id.lvTatpati);
        // With no weights the list holds a header at 0 and a "No Content" placeholder at 1; long
        // presses on either must not show the delete button.
        assertEquals("No Content", lv.getItemAtPosition(1));
        lv.getChildAt(0).performLongClick();
        lv.getChildAt(1).performLongClick();
        assertEquals(View.GONE, screen.findViewById(R.id.btnDel).getVisibility());

        weigh(screen, "20");
        assertShowsStoredRows(screen, "20", "1000");
        longPress(screen, "1");
        screen.findViewById(R.id.btnDel).performClick();
        // Deleting the only weight brings both figures back to 0.
        assertShowsStoredRows(screen, "0", "0");
    }

    @Test
    public void tatpatiSlipReachesThePairedPrinter() throws Exception {
        // Lot 101's three rows stay in the table, so the slip can be checked for leaving them out.
        TatpatiActivity screen = ScreensTest.openLot(start(Stream.concat(Stream.of(LOTS), Stream.of(
                "INSERT INTO Tatpati VALUES (4, '20', 202, 7)", "INSERT INTO Tatpati VALUES (5, '22.50', 202, 7)"))
                .toArray(String[]::new)), "202");

        screen.findViewById(R.id.btnPT).performClick();
        // Confirms the dialog that the print button opens.
        answerYes();
        String slip = read(pickPrinter(screen));

        assertTrue(slip, slip.contains("Shiv Cold"));
        assertTrue(slip, hasLine(slip, "AMAD NO", "202"));
        assertTrue(slip, hasLine(slip, "PARTY NAME", "Mohan"));
        assertTrue(slip, hasLine(slip, "4", "20"));
        assertTrue(slip, hasLine(slip, "5", "22.50"));
        // "2 31" is a lot-101 weight and must not appear.
        assertFalse(slip, hasLine(slip, "2", "31"));
        assertTrue(slip, hasLine(slip, "AVERAGE WT.", "21.25"));
        assertTrue(slip, hasLine(slip, "TOTAL WT.", "1062.50"));
    }

    /**
     * Starts the launcher as the app finds itself after its first start: cold store 7 and user
     * "ram" kept locally, the server (H2) giving ram the flags Y, so CheckPerm clears nothing.
     * localRows are SQL run on the app's own database first.
     */
    static MainActivity start(String... localRows) throws Exception {
        // With both flags Y for this user, starting clears no local table.
        Connection server = ServerDb.open();
        server.createStatement().execute("INSERT INTO AppUser VALUES (7, 'ram', 'Y', 'Y')");
        DatabaseHandler handler = new DatabaseHandler(RuntimeEnvironment.getApplication());
        HashMap<String, String> key = new HashMap<>();
        key.put("KeyCode", "7");
        key.put("ColdName", "Shiv Cold");
        key.put("Address", "GT Road");
        key.put("CityName", "Agra");
        handler.saveKeyInfo(new ArrayList<>(List.of(key)));
        handler.saveUserInfo("ram", "secret", 7);
        // localRows run after the store and user are saved, as raw SQL such as the LOTS lines.
        SQLiteDatabase db = handler.getWritableDatabase();
        for (String row : localRows) {
            db.execSQL(row);
        }
        db.close();
        // Set before the activity is built so its startup tasks run inline.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * The rows of a query on the app's database, each row's columns joined by "|".
     */
    static List<String> query(String sql) {
        List<String> rows = new ArrayList<>();
        // A fresh handle per call, closed afterwards; each value is read as text, and a null
        // column is appended as the word null.
        SQLiteDatabase db = new DatabaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i > 0 ? "|" : "").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        db.close();
        return rows;
    }

    static void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the positive button of the newest dialog, then idles so its handler's posted work
        // runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The screen has just asked for a printer: a device paired with this phone stands in for it,
     * the user picks it from DeviceList, and the result goes back to the screen. Returns what
     * receives the bytes that reach the printer's socket.
     */
    static PipedInputStream pickPrinter(Activity screen) throws Exception {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
        shadowOf(printer).setName("Slip Printer");
        // Pairing the device makes it the first entry that DeviceList lists.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));

        // The screen's startActivityForResult request; its intent launches DeviceList.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        DeviceList list = Robolectric.buildActivity(DeviceList.class, request.intent).setup().get();
        ListView devices = list.findViewById(R.id.lvDevices);
        assertTrue(devices.getAdapter().getItem(0).toString().startsWith("Slip Printer"));
        devices.performItemClick(null, 0, 0);
        // Picking a device must finish DeviceList with its result set.
        assertTrue(list.isFinishing());

        // The socket's own sink is a 1 KiB pipe that would block the slip; this one holds it all.
        PipedInputStream received = new PipedInputStream(1 << 16);
        // Set before receiveResult, so bytes the screen writes while it handles the result land in
        // this pipe.
        shadowOf(DeviceList.getSocket()).setOutputStream(new PipedOutputStream(received));
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        return received;
    }

    static String read(PipedInputStream printer) throws Exception {
        // available counts only bytes already in the pipe, so readNBytes never blocks; the bytes
        // are decoded with the default charset.
        return new String(printer.readNBytes(printer.available()));
    }

    /**
     * A printed line holding label and value in their columns.
     */
    static boolean hasLine(String slip, String label, String value) {
        // The lookbehind stops label "4" from matching inside "14"; spaces may pad both columns
        // and a newline must follow, so value "20" does not match "20.50". "5   22.50\n" matches
        // label 5 with value 22.50.
        return Pattern.compile("(?<!\\w)" + Pattern.quote(label) + " +" + Pattern.quote(value) + " *\\n").matcher(slip).find();
    }

    private static void weigh(TatpatiActivity screen, String weight) {
        ((EditText) screen.findViewById(R.id.etxtWtPPkt)).setText(weight);
        // The same OK path saves a new weight or replaces the long-pressed one.
        screen.findViewById(R.id.btnOk).performClick();
    }

    /**
     * Scrolls to the row whose serial number is sno and long-presses it, as a finger held on it does.
     */
    private static void longPress(TatpatiActivity screen, String sno) {
        ListView lv = screen.findViewById(R.id.lvTatpati);
        // Header rows are skipped because they are not testCls and the cast would fail.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount(); i++) {
            if (String.valueOf(((testCls) lv.getItemAtPosition(i)).getSno()).equals(sno)) {
                // Scrolling gives the row a child view; after the idle lays it out, its child
                // index is the adapter position minus the first visible position.
                lv.setSelection(i);
                ShadowLooper.idleMainLooper();
                lv.getChildAt(i - lv.getFirstVisiblePosition()).performLongClick();
                return;
            }
        }
        throw new AssertionError("no row " + sno);
    }

    /**
     * The rows on screen are the lot's rows in the database, with the average and lot total given.
     */
    private static void assertShowsStoredRows(TatpatiActivity screen, String average, String total) {
        ListView lv = screen.findViewById(R.id.lvTatpati);
        ListAdapter rows = lv.getAdapter();
        List<String> shown = new ArrayList<>();
        // Each row's view is built afresh with getView, so rows outside the visible area are
        // compared too.
        for (int i = lv.getHeaderViewsCount(); i < rows.getCount(); i++) {
            View row = rows.getView(i, null, lv);
            shown.add(((TextView) row.findViewById(R.id.txtTRSNo)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.txtTRWt)).getText());
        }
        // No ORDER BY, so the screen must list rows in the order the database returns them.
        assertEquals(query("SELECT SNo, Wt FROM Tatpati WHERE AmadNo=202 AND KeyCode=7"), shown);
        assertEquals(average, text(screen, R.id.txtAvgWt));
        assertEquals(total, text(screen, R.id.txtTotAvgWt));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
