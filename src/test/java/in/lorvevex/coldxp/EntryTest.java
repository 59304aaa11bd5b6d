/*
 * Robolectric tests of the amad indent and sauda entry screens, each opened from the launcher, and
 * of the local database's creation and its upgrade from version 4. Screens start through
 * WeighingTest.start with the LOOKUPS rows or the rows a test gives, and open goes through the
 * launcher button and the intent it fires. Saved rows are checked with WeighingTest.query, whose
 * rows arrive as column values joined by "|". The indent tests go on to pick a printer through
 * pickPrinter and read the printed slip from the returned pipe.
 */
package in.lorvevex.coldxp;

import static in.lorvevex.coldxp.WeighingTest.answerYes;
import static in.lorvevex.coldxp.WeighingTest.pickPrinter;
import static in.lorvevex.coldxp.WeighingTest.query;
import static in.lorvevex.coldxp.WeighingTest.read;
import static in.lorvevex.coldxp.WeighingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.view.AmadIndentActivity;
import in.lorvevex.coldxp.view.MainActivity;
import in.lorvevex.coldxp.view.SaudaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 12, 13 and 14: the amad indent and sauda entry screens opened from the launcher, and the
 * local database's creation and upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    // Room A's gate passes start at 100 and have reached 105; Room B has none yet. Store 8 has the
    // highest indent code.
    private static final String[] LOOKUPS = {
            "INSERT INTO Room VALUES (1, 3, 'Room A', 7, '', '', '', 'Potato', 100, 0)",
            "INSERT INTO Room VALUES (2, 4, 'Room B', 7, '', '', '', 'Potato', 200, 0)",
            "INSERT INTO Cold (PartyType, PartyCode, Village, PartyName, Phone, KeyCode) VALUES ('K', 42, 'Rampur', 'Mohan', '9876543210', 7)",
            "INSERT INTO Item VALUES (7, 1, 'Potato')",
            "INSERT INTO Kism VALUES (1, 7, 'Pukhraj', '')",
            "INSERT INTO Grading VALUES (7, 1, 'Seed')",
            "INSERT INTO AmadIndent VALUES (1, 7, '01/03/2024', 3, 105, '', 'Sohan', 'Nagla', '9000000000', 30, 'Seed',"
                    + " 'Potato', 'Pukhraj', '105/30', '', 'Thirty', 'N', 'Room A', '', 'N', 41, 'u1')",
            "INSERT INTO AmadIndent VALUES (9, 8, '01/03/2024', 3, 105, '', 'Sohan', 'Nagla', '9000000000', 30, 'Seed',"
                    + " 'Potato', 'Pukhraj', '105/30', '', 'Thirty', 'N', 'Room A', '', 'N', 41, 'u9')"};

    /**
     * Sorted by name to match the ORDER BY in tables(), so the two lists compare element by
     * element.
     */
    private static final List<String> TABLES = List.of("Amad", "AmadIndent", "AppDSum", "AppHeader", "Cold",
            "Grading", "Item", "KeyInfo", "Kism", "Room", "Sauda", "Tatpati", "User");

    /**
     * The indent saved by the first test is expected to take AICode 2, and the screen then shows 2
     * in txtUID after Prev.
     */
    private static final String INDENT = "SELECT GPNo, AIDt, RoomName, VName, PAccName, PartyCode, Phone, Commodity,"
            + " KismName, Grading, Pkts, Marka, PktInWords, Vehicle FROM AmadIndent WHERE AICode=2";

    /**
     * Traces a new indent for Room A dated 5 March 2024: it gets gate pass 106, is saved, is
     * reloaded by Prev, gets its packets changed from 72 to 75, and is saved again as a
     * modification. The slip printed after that shows the modified values.
     */
    @Test
    public void amadIndentIsSavedWithTheNextGatePassFoundWithPrevAndModified() throws Exception {
        AmadIndentActivity screen = open(start(LOOKUPS), R.id.btnAmadIndent, AmadIndentActivity.class);

        screen.findViewById(R.id.etxtDt).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, and the field then shows 05/03/2024.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        setText(screen, R.id.etxtRoomNo, "3");
        assertEquals("Room A", text(screen, R.id.txtRoomName));
        // Room A's highest gate pass in LOOKUPS is 105, so the next one offered is 105 + 1 = 106.
        assertEquals("106", text(screen, R.id.etxtAmdNo));
        pick(screen, R.id.etxtVill, "Rampur");
        pick(screen, R.id.etxtFarmer, "Mohan");
        pick(screen, R.id.etxtItem, "Potato");
        pick(screen, R.id.etxtKism, "Pukhraj");
        pick(screen, R.id.etxtGrading, "Seed");
        setText(screen, R.id.etxtPkts, "72");
        setText(screen, R.id.etxtVehicle, "UP80 AB 1234");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // The marka is the gate pass over the packets, 106/72, and 72 is written out in words as
        // Seventy-Two.
        assertEquals(List.of("106|05/03/2024|Room A|Rampur|Mohan|42|9876543210|Potato|Pukhraj|Seed|72|106/72"
                + "|Seventy-Two|UP80 AB 1234"), query(INDENT));
        answerYes();
        // This first print only picks the printer; a later slip goes to it.
        PipedInputStream printer = pickPrinter(screen);

        // Prev loads the last saved indent back into the form, so the next save updates that row
        // instead of adding one.
        screen.findViewById(R.id.btnPrev).performClick();
        assertEquals("2", text(screen, R.id.txtUID));
        assertEquals("106", text(screen, R.id.etxtAmdNo));
        assertEquals("Mohan", text(screen, R.id.etxtFarmer));
        assertEquals("72", text(screen, R.id.etxtPkts));
        setText(screen, R.id.etxtPkts, "75");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Modified", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("106|05/03/2024|Room A|Rampur|Mohan|42|9876543210|Potato|Pukhraj|Seed|75|106/75"
                + "|Seventy-Five|UP80 AB 1234"), query(INDENT));
        // Only two rows of key code 7 exist, the LOOKUPS one and this test's, which proves the
        // modify did not insert a new row.
        assertEquals(List.of("2"), query("SELECT COUNT(*) FROM AmadIndent WHERE KeyCode=7"));

        // Now that a printer is picked, the slip of the modified indent is printed.
        answerYes();
        String slip = read(printer);
        // The slip sets each value right-aligned in a fixed-width cell beside its label, so the
        // spacing is part of the match.
        assertTrue(slip, slip.contains("|Amad No        |                     106|"));
        assertTrue(slip, slip.contains("|Pkts           |                      75|"));
        assertTrue(slip, slip.contains("Seventy-Five"));
    }

    /**
     * Recreates the indent screen while its date picker is open and checks that the restored
     * picker still sets the date on the new screen. The test then picks a printer, prints nothing
     * to it, and tears the screen down through pause, stop and destroy.
     */
    @Test
    public void indentScreenRecreatedWithItsDatePickerOpenKeepsTheDateAndClosesWithAnUnusedPrinter() throws Exception {
        start(LOOKUPS);
        ActivityController<AmadIndentActivity> controller = Robolectric.buildActivity(AmadIndentActivity.class).setup();
        controller.get().findViewById(R.id.etxtDt).performClick();
        ShadowLooper.idleMainLooper();
        // After recreate, controller.get() returns a new activity, so every view below is read
        // from that instance.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        AmadIndentActivity screen = controller.get();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("05/03/2024", text(screen, R.id.etxtDt));

        // No indent was entered, so Prev loads an existing store 7 indent from LOOKUPS, and saving
        // it counts as a modification.
        screen.findViewById(R.id.btnPrev).performClick();
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Modified", ShadowToast.getTextOfLatestToast());
        answerYes();
        pickPrinter(screen);
        controller.pause().stop().destroy();
    }

    @Test
    public void firstIndentOfARoomTakesTheRoomsStartingGatePass() throws Exception {
        // Room B has no indents yet, so the gate pass offered is its starting value from the Room
        // row, 200.
        AmadIndentActivity screen = open(start(LOOKUPS), R.id.btnAmadIndent, AmadIndentActivity.class);

        setText(screen, R.id.etxtRoomNo, "4");
        assertEquals("Room B", text(screen, R.id.txtRoomName));
        assertEquals("200", text(screen, R.id.etxtAmdNo));
    }

    @Test
    public void saudaIsSavedAgainstAnAmadAndNotWithoutOneOrAboveItsPackets() throws Exception {
        // Store 8 already has SaudaNo 5, yet store 7's first sauda is numbered 1, so numbering is
        // kept per key code.
        SaudaActivity screen = open(start(
                "INSERT INTO Amad VALUES (7, 202, '202/50', 42, 'Mohan', 'Rampur', 'B-2', 50, 'Potato', 'Chipsona', 'Ware')",
                "INSERT INTO Sauda (KeyCode, SaudaNo) VALUES (8, 5)"),
                R.id.btnSauda, SaudaActivity.class);

        setText(screen, R.id.etxtQty, "10");
        setText(screen, R.id.etxtRate, "850");
        screen.findViewById(R.id.btnSave).performClick();
        // Saving before any amad has been searched is refused.
        assertEquals("Amad no is mandatory.", ShadowToast.getTextOfLatestToast());

        setText(screen, R.id.etxtSearch, "202");
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals("Mohan", text(screen, R.id.txtKisan));
        assertEquals("50", text(screen, R.id.txtSPkt));
        // 60 is more than the amad's 50 packets, so the save is refused and no Sauda row of key
        // code 7 exists afterwards.
        setText(screen, R.id.etxtQty, "60");
        setText(screen, R.id.etxtRate, "850");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Please check Quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("0"), query("SELECT COUNT(*) FROM Sauda WHERE KeyCode=7"));

        setText(screen, R.id.etxtQty, "50");
        // The rate 850.5 is stored as 850.50, with two decimals, and the new row has IsUpload N.
        setText(screen, R.id.etxtRate, "850.5");
        setText(screen, R.id.etxtAvgWt, "52");
        setText(screen, R.id.etxtSGrade, "Seed");
        screen.findViewById(R.id.btnSave).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("7|1|202|42|50|850.50|52|Seed|N"),
                query("SELECT KeyCode, SaudaNo, AmadNo, PartyCode, Qty, Rate, AvgWt, Grading, IsUpload FROM Sauda WHERE KeyCode=7"));

        screen.findViewById(R.id.btnPrev).performClick();
        assertEquals("1", text(screen, R.id.txtSaudaNo));
        assertEquals("Mohan", text(screen, R.id.txtKisan));
        assertEquals("50", text(screen, R.id.etxtQty));
    }

    @Test
    public void newDatabaseHasEveryTable() {
        // Opens a fresh database file through the handler, so every table comes from its creation
        // path.
        assertEquals(TABLES, tables(new DatabaseHandler(RuntimeEnvironment.getApplication()).getReadableDatabase()));
    }

    @Test
    public void upgradeAddsTheTablesAndColumnAnOlderFileLacksAndKeepsItsRows() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes a version 4 file under the handler's file name, with an Amad table that lacks
        // GRADE, so opening it through DatabaseHandler takes the upgrade path to 5.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("LorveVex"), null);
        old.execSQL("CREATE TABLE Amad(KeyCode NUMERIC, AmadNo NUMERIC, MARKA TEXT, PartyCode NUMERIC,"
                + " PartyName TEXT, Village TEXT, LOC TEXT, PKTS NUMERIC, ITEM TEXT, KISM TEXT)");
        old.execSQL("INSERT INTO Amad VALUES (7, 202, '202/50', 42, 'Mohan', 'Rampur', 'B-2', 50, 'Potato', 'Chipsona')");
        old.setVersion(4);
        old.close();

        DatabaseHandler handler = new DatabaseHandler(app);
        SQLiteDatabase db = handler.getReadableDatabase();
        assertEquals(5, db.getVersion());
        assertEquals(TABLES, tables(db));
        List<testCls> lots = handler.getLot("Select * from Amad where AmadNo=202 and KeyCode=7");
        assertEquals(1, lots.size());
        assertEquals("Mohan", lots.get(0).getPartyName());
        assertEquals("Chipsona", lots.get(0).getKISM());
        // The upgrade adds GRADE, but the old row had no value for it, so the column reads as null
        // while the old columns keep their values.
        assertNull(lots.get(0).getGRADE());
    }

    /**
     * Clicks the launcher button, checks that the started intent targets the expected screen, and
     * builds that screen from the same intent so that any extras reach it.
     */
    private static <T extends Activity> T open(MainActivity main, int button, Class<T> screen) {
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the suggestion reading item in the drop-down that the field opens when it has focus.
     */
    private static void pick(Activity screen, int field, String item) {
        AutoCompleteTextView view = screen.findViewById(field);
        // Focus shows the drop-down; idling the looper lets its posted work run before the popup
        // is checked.
        view.requestFocus();
        ShadowLooper.idleMainLooper();
        assertTrue(view.isPopupShowing());
        ListAdapter items = view.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Suggestions are testCls items and are matched on getCol1; a missing one ends the
            // test with fail.
            if (((testCls) items.getItem(i)).getCol1().equals(item)) {
                ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(i);
                assertEquals(item, view.getText().toString());
                return;
            }
        }
        fail(item + " not offered");
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // android_metadata and sqlite_sequence are left out because they are created by the
        // platform and by SQLite, not by the handler.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    private static void setText(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
