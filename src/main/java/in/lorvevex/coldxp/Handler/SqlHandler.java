/*
 * Connects to a remote database through the jTDS JDBC driver, reads rows from caller-supplied
 * SELECT queries, and writes batches of testCls records into three tables. Every public method
 * first calls connectionclass to open its own connection rather than sharing one. A null
 * connection makes the readers return an empty list and the writers return false. Readers turn
 * each row either into a HashMap of trimmed strings under fixed keys, read by column position, or
 * into a testCls object read by column label. setPerm instead stores permission flags through
 * static setters on testCls. The writers bind each testCls to a prepared INSERT, run them as one
 * batch and report the outcome as a Boolean.
 */
package in.lorvevex.coldxp.Handler;

import android.os.StrictMode;

import in.lorvevex.coldxp.Model.testCls;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SqlHandler {
    /**
     * Opens a new connection for each caller. It relaxes the thread policy, registers the driver,
     * builds the URL and connects. Any exception along the way is printed and swallowed, so the
     * method returns null instead of throwing, and every caller checks for that null before going
     * further.
     */
    private Connection connectionclass() {
        // permitAll lifts StrictMode checks such as the network-on-main-thread rule, so the
        // blocking connect below does not throw when called from the UI thread. The policy stays
        // in force on that thread for all later work, not just this call.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Connection connection = null;
        String ConnectionURL = null;

        try {
            // Loading the class by name registers the jTDS driver with DriverManager. If the
            // library is absent, the ClassNotFoundException branch prints it and null is returned.
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            String IP = "203.0.113.10:1433";
            String PWD = "<DB_PASSWORD>";
            String DB = "Itscold";
            String UN = "<DB_USER>";
            // A value in the system property coldxp.db.url replaces the whole URL. Otherwise the
            // URL is host and port followed by semicolon-separated databaseName, user and password
            // properties, so credentials travel inside the URL and no Properties object is needed.
            ConnectionURL = System.getProperty("coldxp.db.url", "jdbc:jtds:sqlserver://" + IP + ";databaseName=" + DB + ";user=" + UN + ";password=" + PWD + ";");

            // This call blocks until the server accepts or refuses. A refusal lands in the
            // SQLException branch and leaves connection as null.
            connection = DriverManager.getConnection(ConnectionURL);
        } catch (SQLException se) {
            se.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    // Escapes a value for use inside a quoted SQL string literal
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    //for download Cold List
    public ArrayList<HashMap<String, String>> findCold(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                // Testing getObject for null first turns SQL NULL into an empty string instead of
                // calling trim on null. For example, a row ("X ", NULL, "Y", 7) becomes ColdName
                // "X", Address "", CityName "Y" and KeyCode "7".
                map.put("KeyCode", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("ColdName", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                map.put("Address", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("CityName", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            // Closing the connection ends this call's session, and the next call to any method
            // opens a fresh one through connectionclass.
            con.close();
        }
        return list;
    }

    //region download from server
    public ArrayList<HashMap<String, String>> downloadFromServer(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                map.put("PartyType", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("PartyCode", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                map.put("Village", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("PartyName", rs.getObject(5) != null ? rs.getString(5).trim() : "");
                map.put("Phone", rs.getObject(6) != null ? rs.getString(6).trim() : "");
                map.put("Amad", rs.getObject(7) != null ? rs.getString(7).trim() : "");
                map.put("Nikasi", rs.getObject(8) != null ? rs.getString(8).trim() : "");
                map.put("Open", rs.getObject(9) != null ? rs.getString(9).trim() : "");
                map.put("Loan", rs.getObject(10) != null ? rs.getString(10).trim() : "");
                map.put("Rent", rs.getObject(11) != null ? rs.getString(11).trim() : "");
                map.put("Bardana", rs.getObject(12) != null ? rs.getString(12).trim() : "");
                map.put("Others", rs.getObject(13) != null ? rs.getString(13).trim() : "");
                map.put("Interest", rs.getObject(14) != null ? rs.getString(14).trim() : "");
                map.put("Debit", rs.getObject(15) != null ? rs.getString(15).trim() : "");
                map.put("Credit", rs.getObject(16) != null ? rs.getString(16).trim() : "");
                map.put("AccBal", rs.getObject(17) != null ? rs.getString(17).trim() : "");
                map.put("AvgBag", rs.getObject(18) != null ? rs.getString(18).trim() : "");
                map.put("NikPer", rs.getObject(19) != null ? rs.getString(19).trim() : "");
                map.put("BikriPkts", rs.getObject(20) != null ? rs.getString(20).trim() : "");
                map.put("TotBikri", rs.getObject(21) != null ? rs.getString(21).trim() : "");
                map.put("Rcpt", rs.getObject(22) != null ? rs.getString(22).trim() : "");
                map.put("Bal", rs.getObject(23) != null ? rs.getString(23).trim() : "");
                map.put("DuePkts", rs.getObject(24) != null ? rs.getString(24).trim() : "");
                map.put("DueAmt", rs.getObject(25) != null ? rs.getString(25).trim() : "");
                // KeyCode is put last, but HashMap keeps no insertion order, so the position of
                // this line does not affect the map.
                map.put("KeyCode", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download from server

    //region download Amad
    public ArrayList<HashMap<String, String>> downloadAmad(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                map.put("KeyCode", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                map.put("AmadNo", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("MARKA", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                map.put("PartyCode", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("PartyName", rs.getObject(5) != null ? rs.getString(5).trim() : "");
                map.put("Village", rs.getObject(6) != null ? rs.getString(6).trim() : "");
                map.put("LOC", rs.getObject(7) != null ? rs.getString(7).trim() : "");
                map.put("PKTS", rs.getObject(8) != null ? rs.getString(8).trim() : "");
                map.put("ITEM", rs.getObject(9) != null ? rs.getString(9).trim() : "");
                map.put("KISM", rs.getObject(10) != null ? rs.getString(10).trim() : "");
                map.put("GRADE", rs.getObject(11) != null ? rs.getString(11).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download Amad

    //region download App display
    public ArrayList<HashMap<String, String>> dlAppDSum(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                map.put("KeyCode", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                map.put("dat", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("f1", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                map.put("f2", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("f3", rs.getObject(5) != null ? rs.getString(5).trim() : "");
                map.put("f4", rs.getObject(6) != null ? rs.getString(6).trim() : "");
                map.put("f5", rs.getObject(7) != null ? rs.getString(7).trim() : "");
                map.put("f6", rs.getObject(8) != null ? rs.getString(8).trim() : "");
                map.put("f7", rs.getObject(9) != null ? rs.getString(9).trim() : "");
                map.put("f8", rs.getObject(10) != null ? rs.getString(10).trim() : "");
                map.put("f9", rs.getObject(11) != null ? rs.getString(11).trim() : "");
                map.put("f10", rs.getObject(12) != null ? rs.getString(12).trim() : "");
                map.put("f11", rs.getObject(13) != null ? rs.getString(13).trim() : "");
                map.put("f12", rs.getObject(14) != null ? rs.getString(14).trim() : "");
                map.put("f13", rs.getObject(15) != null ? rs.getString(15).trim() : "");
                map.put("f14", rs.getObject(16) != null ? rs.getString(16).trim() : "");
                map.put("f15", rs.getObject(17) != null ? rs.getString(17).trim() : "");
                map.put("f16", rs.getObject(18) != null ? rs.getString(18).trim() : "");
                map.put("f17", rs.getObject(19) != null ? rs.getString(19).trim() : "");
                map.put("f18", rs.getObject(20) != null ? rs.getString(20).trim() : "");
                map.put("f19", rs.getObject(21) != null ? rs.getString(21).trim() : "");
                map.put("f20", rs.getObject(22) != null ? rs.getString(22).trim() : "");
                map.put("f21", rs.getObject(23) != null ? rs.getString(23).trim() : "");
                map.put("f22", rs.getObject(24) != null ? rs.getString(24).trim() : "");
                map.put("f23", rs.getObject(25) != null ? rs.getString(25).trim() : "");
                map.put("f24", rs.getObject(26) != null ? rs.getString(26).trim() : "");
                map.put("f25", rs.getObject(27) != null ? rs.getString(27).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download App display

    //region download App Header
    public ArrayList<HashMap<String, String>> dlAppHeader(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                map.put("KeyCode", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                map.put("h1", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("h2", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                map.put("h3", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("h4", rs.getObject(5) != null ? rs.getString(5).trim() : "");
                map.put("h5", rs.getObject(6) != null ? rs.getString(6).trim() : "");
                map.put("h6", rs.getObject(7) != null ? rs.getString(7).trim() : "");
                map.put("h7", rs.getObject(8) != null ? rs.getString(8).trim() : "");
                map.put("h8", rs.getObject(9) != null ? rs.getString(9).trim() : "");
                map.put("h9", rs.getObject(10) != null ? rs.getString(10).trim() : "");
                map.put("h10", rs.getObject(11) != null ? rs.getString(11).trim() : "");
                map.put("h11", rs.getObject(12) != null ? rs.getString(12).trim() : "");
                map.put("h12", rs.getObject(13) != null ? rs.getString(13).trim() : "");
                map.put("h13", rs.getObject(14) != null ? rs.getString(14).trim() : "");
                map.put("h14", rs.getObject(15) != null ? rs.getString(15).trim() : "");
                map.put("h15", rs.getObject(16) != null ? rs.getString(16).trim() : "");
                map.put("h16", rs.getObject(17) != null ? rs.getString(17).trim() : "");
                map.put("h17", rs.getObject(18) != null ? rs.getString(18).trim() : "");
                map.put("h18", rs.getObject(19) != null ? rs.getString(19).trim() : "");
                map.put("h19", rs.getObject(20) != null ? rs.getString(20).trim() : "");
                map.put("h20", rs.getObject(21) != null ? rs.getString(21).trim() : "");
                map.put("h21", rs.getObject(22) != null ? rs.getString(22).trim() : "");
                map.put("h22", rs.getObject(23) != null ? rs.getString(23).trim() : "");
                map.put("h23", rs.getObject(24) != null ? rs.getString(24).trim() : "");
                map.put("h24", rs.getObject(25) != null ? rs.getString(25).trim() : "");
                map.put("h25", rs.getObject(26) != null ? rs.getString(26).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download App Header

    //region Permission
    public boolean setPerm(String query) throws SQLException {
        boolean res = false;
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {

                res = true;
                // BitYN feeds setAccYN and AmdYN feeds setAmadYN. The column names differ from the
                // setter names, so a query must alias its columns to these exact labels.
                testCls.setAccYN(rs.getString("BitYN").trim());
                testCls.setAmadYN(rs.getString("AmdYN").trim());
        }
            stmt.close();
            rs.close();
            con.close();
        }
        return res;
    }
    //endregion Permission

    //region download Room
    public ArrayList<HashMap<String, String>> downloadRoom(String query) throws SQLException {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                map = new HashMap<>();
                map.put("RoomID", rs.getObject(1) != null ? rs.getString(1).trim() : "");
                map.put("RoomNo", rs.getObject(2) != null ? rs.getString(2).trim() : "");
                map.put("RoomName", rs.getObject(3) != null ? rs.getString(3).trim() : "");
                map.put("KeyCode", rs.getObject(4) != null ? rs.getString(4).trim() : "");
                map.put("LoadingCont", rs.getObject(5) != null ? rs.getString(5).trim() : "");
                map.put("KataiCont", rs.getObject(6) != null ? rs.getString(6).trim() : "");
                map.put("InsPolNo", rs.getObject(7) != null ? rs.getString(7).trim() : "");
                map.put("DefItem", rs.getObject(8) != null ? rs.getString(8).trim() : "");
                map.put("AmadNo", rs.getObject(9) != null ? rs.getString(9).trim() : "");
                map.put("TakpatiNo", rs.getObject(10) != null ? rs.getString(10).trim() : "");
                list.add(map);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download Room

    //region download Kism
    public ArrayList<testCls> downloadKism(String query) throws SQLException {
        testCls obj;
        ArrayList<testCls> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(query);
            while (rs.next()) {
                obj = new testCls();
                // JDBC getInt already yields 0 for SQL NULL, so this guard only makes that default
                // explicit. A NULL KismCode and a stored 0 therefore look the same to callers.
                int code = (rs.getObject("KismCode") != null ? rs.getInt("KismCode") : 0);
                int kc = (rs.getObject("CompID") != null ? rs.getInt("CompID") : 0);
                String name = (rs.getObject("KismName") != null ? rs.getString("KismName").trim() : "");
                obj.setKismCode(code);
                obj.setIntKeyCode(kc);
                obj.setKISM(name);
                list.add(obj);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download Kism

    //region download Grading
    public ArrayList<testCls> dlGrading(String query) throws SQLException {
        testCls obj;
        ArrayList<testCls> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {

            Statement stmt = con.createStatement();
            ResultSet rs = (stmt.executeQuery(query));
            while ((rs.next())) {
                obj = new testCls();
                int kc =  (rs.getObject( "CompID") != null ? rs.getInt("CompID") : 0);
                int code =  (rs.getObject( "GradingID") != null ? rs.getInt("GradingID") : 0);
                String name =  (rs.getObject("Grading") != null ? rs.getString("Grading").trim() : "");
                obj.setIntKeyCode(kc);
                obj.setGradingID(code);
                obj.setGRADE(name);
                list.add(obj);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download Grading

    //region download Item Master
    public ArrayList<testCls> downloadItem(String query) throws SQLException {
        testCls obj;
        ArrayList<testCls> list = new ArrayList<>();
        Connection con = connectionclass();
        if (con != null) {
            Statement stmt = con.createStatement();
            ResultSet rs = (stmt.executeQuery(query));
            while ((rs.next())) {
                obj = new testCls();
                int kc =  (rs.getObject( "CompID") != null ? rs.getInt("CompID") : 0);
                int code =  (rs.getObject( "Code") != null ? rs.getInt("Code") : 0);
                String name =  (rs.getObject("Descrip") != null ? rs.getString("Descrip").trim() : "");
                obj.setIntKeyCode(kc);
                obj.setCode(code);
                obj.setDescrip(name);
                list.add(obj);
            }
            stmt.close();
            rs.close();
            con.close();
        }
        return list;
    }
    //endregion download Item  Master

    //region for insert in Amad Indent
    public Boolean saveAI(List<testCls> lst) {
        Connection con = connectionclass();
        StringBuilder comm = new StringBuilder();
        comm.append("INSERT INTO ");
        comm.append("AmadIndent");
        comm.append(" ");
        comm.append("(");
        comm.append("AICode");
        comm.append(",");
        comm.append("CompID");
        comm.append(",");
        comm.append("AIDt");
        comm.append(",");
        comm.append("RoomNo");
        comm.append(",");
        comm.append("GPNo");
        comm.append(",");
        comm.append("PAccNo");
        comm.append(",");
        comm.append("PAccName");
        comm.append(",");
        comm.append("VName");
        comm.append(",");
        comm.append("Phone");
        comm.append(",");
        comm.append("Pkts");
        comm.append(",");
        comm.append("Grading");
        comm.append(",");
        comm.append("Commodity");
        comm.append(",");
        comm.append("KismName");
        comm.append(",");
        comm.append("Marka");
        comm.append(",");
        comm.append("Vehicle");
        comm.append(",");
        comm.append("PktInWords");
        comm.append(",");
        comm.append("IsCancel");
        comm.append(",");
        comm.append("RoomName");
        comm.append(",");
        comm.append("IUntName");
        comm.append(",");
        comm.append("dlYN");
        comm.append(",");
        comm.append("PartyCode");
        comm.append(",");
        comm.append("Uid");
        comm.append(")");
        comm.append(" VALUES ");
        // The literal 'N' fills the dlYN column, so only 21 of the 22 listed columns take
        // placeholders. Parameter 20 therefore binds PartyCode, which is column 21, and parameter
        // 21 binds Uid.
        comm.append("(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'N',?,?)");
        if (con != null && lst != null) {
            try {
                if (lst.size() > 0) {
                    // The statement is prepared once and reused. Each loop pass binds one item's
                    // values and adds them to the batch, so N items queue N inserts.
                    PreparedStatement statement = con.prepareStatement(String.valueOf(comm));
                    for (int i = 0; i < lst.size(); i++) {
                        // one INSERT statement per row
                        statement.setObject(1, lst.get(i).getAicode());
                        statement.setObject(2, lst.get(i).getIntKeyCode());
                        // When a getter returns a null object, String.valueOf produces the
                        // four-letter text "null". That text, not SQL NULL, is what gets stored in
                        // the column.
                        statement.setString(3, String.valueOf(lst.get(i).getDat()));
                        statement.setObject(4, lst.get(i).getRoomNo());
                        statement.setObject(5, lst.get(i).getAmadNo());
                        statement.setString(6, String.valueOf(lst.get(i).getPAccNo()));
                        statement.setString(7, String.valueOf(lst.get(i).getPartyName()));
                        statement.setString(8, String.valueOf(lst.get(i).getVillage()));
                        statement.setString(9, String.valueOf(lst.get(i).getPhone()));
                        statement.setObject(10, lst.get(i).getPKTS());
                        statement.setString(11, String.valueOf(lst.get(i).getGRADE()));
                        statement.setString(12, String.valueOf(lst.get(i).getITEM()));
                        statement.setString(13, String.valueOf(lst.get(i).getKISM()));
                        statement.setString(14, String.valueOf(lst.get(i).getMARKA()));
                        statement.setString(15, String.valueOf(lst.get(i).getVehicle()));
                        statement.setString(16, String.valueOf(lst.get(i).getPktinWords()));
                        statement.setString(17, String.valueOf(lst.get(i).getIsCancel()));
                        statement.setString(18, String.valueOf(lst.get(i).getRoomName()));
                        statement.setString(19, String.valueOf(lst.get(i).getiUntName()));
                        statement.setObject(20, lst.get(i).getPartyCode());
                        statement.setString(21, String.valueOf(lst.get(i).getUid()));
                        statement.addBatch();
                    }

                    // executeBatch returns one update count per queued insert. Because the list
                    // was checked as non-empty, the length is at least 1, so reaching the return
                    // yields true. For example, three items give an array of length 3.
                    int[] rs = statement.executeBatch();
                    statement.close();
                    con.close();

                    return rs.length > 0;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }
    //endregion for insert in Amad Indent

    //region for insert in Sauda
    public Boolean saveSauda(List<testCls> lst) {
        Connection con = connectionclass();
        StringBuilder comm = new StringBuilder();
        comm.append("INSERT INTO ");
        comm.append("Sauda");
        comm.append(" ");
        comm.append("(");
        comm.append("SaudaNo");
        comm.append(",");
        comm.append("CompID");
        comm.append(",");
        comm.append("AmadNo");
        comm.append(",");
        comm.append("PartyCode");
        comm.append(",");
        comm.append("Qty");
        comm.append(",");
        comm.append("Rate");
        comm.append(",");
        comm.append("AvgWt");
        comm.append(",");
        comm.append("Grading");
        comm.append(",");
        comm.append("Uid");
        comm.append(")");
        comm.append(" VALUES ");
        comm.append("(?,?,?,?,?,?,?,?,?)");
        PreparedStatement statement = null;
        if (con != null) {
            try {
                // Auto-commit makes each batched insert take effect without a later commit call,
                // since this method never calls commit itself.
                con.setAutoCommit(true);

                statement = con.prepareStatement(String.valueOf(comm));
                if (lst != null && lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {

                        // setInt needs int values. SaudaNo, CompID via getIntKeyCode, AmadNo,
                        // PartyCode and Qty are bound in the same order as the column list above.
                        statement.setInt(1, (lst.get(i).getSaudaNo()));
                        statement.setInt(2, (lst.get(i).getIntKeyCode()));
                        statement.setInt(3, (lst.get(i).getAmadNo()));
                        statement.setInt(4, (lst.get(i).getPartyCode()));
                        statement.setInt(5, (lst.get(i).getQty()));
                        // Rate and, on the next line, AvgWt go through testCls.fmtDouble and then
                        // testCls.getFloat, and are bound as float parameters.
                        statement.setFloat(6, testCls.getFloat(testCls.fmtDouble(lst.get(i).getRate())));
                        statement.setFloat(7, testCls.getFloat(testCls.fmtDouble(lst.get(i).getAvgWt())));
                        statement.setString(8, lst.get(i).getGrading());
                        statement.setString(9, lst.get(i).getUid());

                        statement.addBatch();

                    }

                    // One update count comes back per queued row, so a non-empty list makes this
                    // return true once the batch completes without an exception.
                    int[] rs = statement.executeBatch();
                    statement.close();
                    con.close();

                    return rs.length > 0;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }
//endregion for insert in Sauda


    //region Takpati
    public Boolean saveTakpati(List<testCls> lst) {
        Connection con = connectionclass();
        StringBuilder comm = new StringBuilder();
        comm.append("INSERT INTO ");
        comm.append("Takpati");
        comm.append(" ");
        comm.append("(");
        comm.append("TakNo");
        comm.append(",");
        comm.append("CompID");
        comm.append(",");
        comm.append("Wt");
        comm.append(",");
        comm.append("AmadNo");
        comm.append(",");
        comm.append("Uid");
        comm.append(")");
        comm.append(" VALUES ");
        comm.append("(?,?,?,?,?)");
        PreparedStatement statement = null;
        if (con != null) {
            try {
                // As in saveSauda, auto-commit is turned on so every queued insert commits on its
                // own.
                con.setAutoCommit(true);

                statement = con.prepareStatement(String.valueOf(comm));
                if (lst != null && lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {

                        statement.setInt(1, (lst.get(i).getSno()));
                        statement.setInt(2, (lst.get(i).getIntKeyCode()));
                        // The weight goes through testCls.fmtDouble and then testCls.getFloat
                        // before binding, the same path used for Rate and AvgWt in saveSauda.
                        statement.setFloat(3, testCls.getFloat(testCls.fmtDouble(lst.get(i).getWt())));
                        statement.setInt(4 , (lst.get(i).getAmadNo()));
                        statement.setString(5, lst.get(i).getUid());
                        statement.addBatch();

                    }

                    // The batch sends all queued rows in one round trip. The resulting array has
                    // one entry per list item, so its length matches lst.size().
                    int[] rs = statement.executeBatch();
                    statement.close();
                    con.close();

                    return rs.length > 0;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }
    //endregion Takpati
}
