/*
 * Acts as a plain mutable data holder whose fields are read and written only through one-line
 * getters and setters with no checks, and also as a process-wide store of values kept in static
 * fields. Instance fields start at "", 0 or "N"; static fields start as null, except KeyInfoList,
 * which starts as an empty list, and their setters simply overwrite them. The remaining helpers
 * turn text into numbers, doubles into short display strings, integers into Indian-grouped words,
 * dd/MM/yyyy text into yyyy-MM-dd, and the clock into an ID string.
 */
package in.lorvevex.coldxp.Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Has only the implicit no-argument constructor, so each new instance starts with the field
 * defaults below.
 */
public class testCls {
        /**
         * Shared slot for one instance, null until setObj is called; getObj hands back that same
         * reference, so changes made through it are seen by every later getObj caller.
         */
        public static testCls obj;
        /**
         * Static, so there is one value per class for the whole process rather than one per
         * object; all six start as null and are written only by their static setters, with no
         * synchronisation between threads.
         */
        private static String stColdName;
        private static String stKeyCode;
        private static String AccYN;
        private static String AmadYN;
        private static String UserID;
        private static String Pwd;
        /**
         * From here the fields are per instance, apart from KeyInfoList and lst; strings default
         * to "" and ints to 0, so an unset field reads as empty or zero rather than null unless a
         * setter stores null.
         */
        private int intKeyCode = 0;
        private String Address = "";
        private String CityName = "";
        private String PartyType = "";
        private int PartyCode = 0;
        private String Village = "";
        private String PAccNo = "";
        private String PartyName = "";
        private String Phone = "";
        private String Amad = "";
        private String Nikasi = "";
        private String Open = "";
        private String Loan = "";
        private String Rent = "";
        private String Bardana = "";
        private String Others = "";
        private String Interest = "";
        private String Debit = "";
        private String Credit = "";
        private String AccBal = "";
        private String AvgBag = "";
        private String NikPer = "";
        private String BikriPkts = "";
        private String TotBikri = "";
        private String Rcpt = "";
        private String Bal = "";
        private String DuePkts = "";
        private String DueAmt = "";

        private String MARKA = "";
        private String LOC = "";
        /**
         * PKTS and AmadNo are ints while the neighbouring fields are text; text can be turned into
         * these with getInteger or StringToInt, which map null and "" to 0.
         */
        private int PKTS = 0;
        private int AmadNo = 0;
        private String ITEM = "";
        private int KismCode = 0;
        private String KISM = "";
        private int GradingID = 0;
        private String GRADE = "";

        private int Code = 0;
        private String Descrip = "";
        private int sno = 0;
        /**
         * wt, avgwt and totLotWt hold numbers as strings; fmtDouble can turn such a string into
         * its display form.
         */
        private String wt = "";
        private String avgwt = "";
        private String totLotWt = "";
        private String Col1 = "";
        private String Col2 = "";
        private String Col3 = "";
        private String Col4 = "";
        private int aicode = 0;
        private String dat = "";
        private int roomNo = 0;
        private String roomName = "";
        private String vehicle = "";
        private String pktinWords = "";
        /**
         * isCancel and isUpload start as "N" rather than "", the only instance fields with a
         * non-empty default.
         */
        private String isCancel = "N";
        private String iUntName = "";
        private String Uid = "";
        private String isUpload = "N";
        private int saudaNo = 0;
        private int qty = 0;
        private String Rate = "";
        /**
         * avgWt is a separate field from avgwt above, with its own getter getAvgWt, so writing one
         * leaves the other unchanged; likewise grading is distinct from GRADE and GradingID.
         */
        private String avgWt = "";
        private String grading = "";

        /**
         * Starts as an empty list, not null, so getKeyInfoList can be iterated before any setter
         * runs; setKeyInfoList may later replace it, even with null.
         */
        private static ArrayList<HashMap<String, String>> KeyInfoList = new ArrayList<>();


        public static testCls getObj() {
                return obj;
        }

        public static void setObj(testCls obj) {
                testCls.obj = obj;
        }

        public static String getStColdName() {
                return stColdName;
        }

        public static void setStColdName(String stColdName) {
                testCls.stColdName = stColdName;
        }

        public static String getStKeyCode() {
                return stKeyCode;
        }

        public static void setStKeyCode(String stKeyCode) {
                testCls.stKeyCode = stKeyCode;
        }

        public static String getAccYN() {
                return AccYN;
        }

        public static void setAccYN(String accYN) {
                testCls.AccYN = accYN;
        }

        public static String getAmadYN() {
                return AmadYN;
        }

        public static void setAmadYN(String amadYN) {
                testCls.AmadYN = amadYN;
        }

        public static String getUserID() {
                return UserID;
        }

        public static void setUserID(String userID) {
                testCls.UserID = userID;
        }

        public static String getPwd() {
                return Pwd;
        }

        public static void setPwd(String pwd) {
                testCls.Pwd = pwd;
        }

        public int getIntKeyCode() {
                return intKeyCode;
        }

        public void setIntKeyCode(int intKeyCode) {
                this.intKeyCode = intKeyCode;
        }

        public String getAddress() {
                return Address;
        }

        public void setAddress(String address) {
                Address = address;
        }

        public String getCityName() {
                return CityName;
        }

        public void setCityName(String cityName) {
                CityName = cityName;
        }

        public String getPartyType() {
                return PartyType;
        }

        public void setPartyType(String partyType) {
                PartyType = partyType;
        }

        public int getPartyCode() {
                return PartyCode;
        }

        public void setPartyCode(int partyCode) {
                PartyCode = partyCode;
        }

        public String getVillage() {
                return Village;
        }

        public void setVillage(String village) {
                Village = village;
        }

        public String getPAccNo() {
                return PAccNo;
        }

        public void setPAccNo(String PAccNo) {
                this.PAccNo = PAccNo;
        }

        public String getPartyName() {
                return PartyName;
        }

        public void setPartyName(String partyName) {
                PartyName = partyName;
        }

        public String getPhone() {
                return Phone;
        }

        public void setPhone(String phone) {
                Phone = phone;
        }

        public String getAmad() {
                return Amad;
        }

        public void setAmad(String amad) {
                Amad = amad;
        }

        public String getNikasi() {
                return Nikasi;
        }

        public void setNikasi(String nikasi) {
                Nikasi = nikasi;
        }

        public String getOpen() {
                return Open;
        }

        public void setOpen(String open) {
                Open = open;
        }

        public String getLoan() {
                return Loan;
        }

        public void setLoan(String loan) {
                Loan = loan;
        }

        public String getRent() {
                return Rent;
        }

        public void setRent(String rent) {
                Rent = rent;
        }

        public String getBardana() {
                return Bardana;
        }

        public void setBardana(String bardana) {
                Bardana = bardana;
        }

        public String getOthers() {
                return Others;
        }

        public void setOthers(String others) {
                Others = others;
        }

        public String getInterest() {
                return Interest;
        }

        public void setInterest(String interest) {
                Interest = interest;
        }

        public String getDebit() {
                return Debit;
        }

        public void setDebit(String debit) {
                Debit = debit;
        }

        public String getCredit() {
                return Credit;
        }

        public void setCredit(String credit) {
                Credit = credit;
        }

        public String getAccBal() {
                return AccBal;
        }

        public void setAccBal(String accBal) {
                AccBal = accBal;
        }

        public String getAvgBag() {
                return AvgBag;
        }

        public void setAvgBag(String avgBag) {
                AvgBag = avgBag;
        }

        public String getNikPer() {
                return NikPer;
        }

        public void setNikPer(String nikPer) {
                NikPer = nikPer;
        }

        public String getBikriPkts() {
                return BikriPkts;
        }

        public void setBikriPkts(String bikriPkts) {
                BikriPkts = bikriPkts;
        }

        public String getTotBikri() {
                return TotBikri;
        }

        public void setTotBikri(String totBikri) {
                TotBikri = totBikri;
        }

        public String getRcpt() {
                return Rcpt;
        }

        public void setRcpt(String rcpt) {
                Rcpt = rcpt;
        }

        public String getBal() {
                return Bal;
        }

        public void setBal(String bal) {
                Bal = bal;
        }

        public String getDuePkts() {
                return DuePkts;
        }

        public void setDuePkts(String duePkts) {
                DuePkts = duePkts;
        }

        public String getDueAmt() {
                return DueAmt;
        }

        public void setDueAmt(String dueAmt) {
                DueAmt = dueAmt;
        }

        /**
         * Returns the stored list itself, so adding to or clearing the result changes what every
         * other caller of this getter sees.
         */
        public static ArrayList<HashMap<String, String>> getKeyInfoList() {
                return KeyInfoList;
        }

        public static void setKeyInfoList(ArrayList<HashMap<String, String>> keyInfoList) {
                KeyInfoList = keyInfoList;
        }

        public String getMARKA() {
                return MARKA;
        }

        public void setMARKA(String MARKA) {
                this.MARKA = MARKA;
        }

        public String getLOC() {
                return LOC;
        }

        public void setLOC(String LOC) {
                this.LOC = LOC;
        }

        public int getPKTS() {
                return PKTS;
        }

        public void setPKTS(int PKTS) {
                this.PKTS = PKTS;
        }

        public int getAmadNo() {
                return AmadNo;
        }

        public void setAmadNo(int amadNo) {
                AmadNo = amadNo;
        }

        public String getITEM() {
                return ITEM;
        }

        public void setITEM(String ITEM) {
                this.ITEM = ITEM;
        }

        public int getKismCode() {
                return KismCode;
        }

        public void setKismCode(int kismCode) {
                KismCode = kismCode;
        }

        public String getKISM() {
                return KISM;
        }

        public void setKISM(String KISM) {
                this.KISM = KISM;
        }

        public int getGradingID() {
                return GradingID;
        }

        public void setGradingID(int gradingID) {
                GradingID = gradingID;
        }

        public String getGRADE() {
                return GRADE;
        }

        public void setGRADE(String GRADE) {
                this.GRADE = GRADE;
        }

        public int getCode() {
                return Code;
        }

        public void setCode(int code) {
                Code = code;
        }

        public String getDescrip() {
                return Descrip;
        }

        public void setDescrip(String descrip) {
                Descrip = descrip;
        }

        public int getSno() {
                return sno;
        }

        public void setSno(int sno) {
                this.sno = sno;
        }

        public String getWt() {
                return wt;
        }

        public void setWt(String wt) {
                this.wt = wt;
        }

        public String getAvgwt() {
                return avgwt;
        }

        public void setAvgwt(String avgwt) {
                this.avgwt = avgwt;
        }

        public String getTotLotWt() {
                return totLotWt;
        }

        public void setTotLotWt(String totLotWt) {
                this.totLotWt = totLotWt;
        }


        /**
         * Unlike KeyInfoList this starts as null, so getLst returns null until setLst has been
         * called.
         */
        private static List<testCls> lst;

        public static List<testCls> getLst() {
                return lst;
        }

        public static void setLst(List<testCls> lst) {
                testCls.lst = lst;
        }

        public String getCol1() {
                return Col1;
        }

        public void setCol1(String col1) {
                Col1 = col1;
        }

        public String getCol2() {
                return Col2;
        }

        public void setCol2(String col2) {
                Col2 = col2;
        }

        public String getCol3() {
                return Col3;
        }

        public void setCol3(String col3) {
                Col3 = col3;
        }

        public String getCol4() {
                return Col4;
        }

        public void setCol4(String col4) {
                Col4 = col4;
        }

        public int getAicode() {
                return aicode;
        }

        public void setAicode(int aicode) {
                this.aicode = aicode;
        }

        public String getDat() {
                return dat;
        }

        public void setDat(String dat) {
                this.dat = dat;
        }

        public int getRoomNo() {
                return roomNo;
        }

        public void setRoomNo(int roomNo) {
                this.roomNo = roomNo;
        }

        public String getRoomName() {
                return roomName;
        }

        public void setRoomName(String roomName) {
                this.roomName = roomName;
        }

        public String getVehicle() {
                return vehicle;
        }

        public void setVehicle(String vehicle) {
                this.vehicle = vehicle;
        }

        public String getPktinWords() {
                return pktinWords;
        }

        public void setPktinWords(String pktinWords) {
                this.pktinWords = pktinWords;
        }

        public String getIsCancel() {
                return isCancel;
        }

        public void setIsCancel(String isCancel) {
                this.isCancel = isCancel;
        }

        public String getiUntName() {
                return iUntName;
        }

        public void setiUntName(String iUntName) {
                this.iUntName = iUntName;
        }

        public String getUid() {
                return Uid;
        }

        public void setUid(String uid) {
                Uid = uid;
        }

        public String getIsUpload() {
                return isUpload;
        }

        public void setIsUpload(String isUpload) {
                this.isUpload = isUpload;
        }

        public int getSaudaNo() {
                return saudaNo;
        }

        public void setSaudaNo(int saudaNo) {
                this.saudaNo = saudaNo;
        }

        public int getQty() {
                return qty;
        }

        public void setQty(int qty) {
                this.qty = qty;
        }

        public String getRate() {
                return Rate;
        }

        public void setRate(String rate) {
                Rate = rate;
        }

        public String getAvgWt() {
                return avgWt;
        }

        public void setAvgWt(String avgWt) {
                this.avgWt = avgWt;
        }

        public String getGrading() {
                return grading;
        }

        public void setGrading(String grading) {
                this.grading = grading;
        }


        /**
         * Returns "" for null or empty input; otherwise parses the text as a double and prints it
         * with no decimals when it is whole and with exactly two otherwise, always with a dot as
         * the separator because of Locale.US.
         */
        public static String fmtDouble(String no) {
                String strFmt = "";
                if (no != null && !no.isEmpty()) {
                        // Non-numeric text such as "abc" throws NumberFormatException here, and
                        // this method does not catch it.
                        double d = Double.parseDouble(no);
                        // d % 1 is the fractional part: "12.0" gives 0 and formats as "12", while
                        // "7.5" gives 0.5 and formats as "7.50", and "3.456" rounds to "3.46".
                        if (d % 1 == 0)
                                strFmt = String.format(Locale.US, "%.0f", d);
                        else
                                strFmt = String.format(Locale.US, "%.2f", d);
                }
                return strFmt;
        }

        /**
         * Spells an int in the Indian grouping of crore (10,000,000), lakh (100,000), thousand and
         * hundred, recursing on each group's count so that counts above nineteen are themselves
         * spelled out; only the last remainder below 100 uses the word tables.
         */
        public String NumberToWords(int number) {
                if (number == 0) return "zero";
                // Negative input spells the absolute value after "minus "; zero alone gives
                // lower-case "zero", while the table words are capitalised.
                if (number < 0) return "minus " + NumberToWords(Math.abs(number));

                String words = "";

                // The largest int, 2,147,483,647, holds 214 crore, and that 214 is spelled by this
                // same method as "Two Hundred and Fourteen".
                if ((number / 10000000) > 0) {
                        words += NumberToWords(number / 10000000) + " Crore ";
                        number %= 10000000;
                }

                // Trace for 1234567: no crore; 12 lakh gives "Twelve Lakh " with 34567 left; 34
                // thousand gives "Thirty-Four Thousand " with 567 left; 5 hundred gives "Five
                // Hundred " with 67 left, which is finished below as "and Sixty-Seven".
                if ((number / 100000) > 0) {
                        words += NumberToWords(number / 100000) + " Lakh ";
                        number %= 100000;
                }

                if ((number / 1000) > 0) {
                        words += NumberToWords(number / 1000) + " Thousand ";
                        number %= 1000;
                }

                if ((number / 100) > 0) {
                        words += NumberToWords(number / 100) + " Hundred ";
                        number %= 100;
                }

                if (number > 0) {
                        // The "and " goes in only when a larger group was already written, so 67
                        // alone gives "Sixty-Seven" but 167 gives "One Hundred and Sixty-Seven".
                        if (!words.equals("")) words += "and ";

                        String[] unitsMap = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"};
                        String[] tensMap = {"Zero", "Ten", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"};

                        // Values below 20 index unitsMap directly because eleven to nineteen have
                        // their own words; from 20 up the tens word is joined by a hyphen to the
                        // unit word, and a zero unit leaves just "Forty" for 40.
                        if (number < 20) words += unitsMap[number];
                        else {
                                words += tensMap[number / 10];
                                if ((number % 10) > 0) words += "-" + unitsMap[number % 10];
                        }
                }
                // When the last group is zero the result keeps the space after the group word, so
                // 5000 gives "Five Thousand " with a trailing space.
                return words;
        }

        /**
         * Maps null and "" to 0 and otherwise uses Integer.parseInt, which throws
         * NumberFormatException on a lone sign, decimals, spaces or values beyond the int range,
         * such as "12.5" or " 7"; it behaves the same as the static getInteger.
         */
        public int StringToInt(String value) {
                int retVal = 0;
                if (value != null && !value.isEmpty())
                        retVal = Integer.parseInt(value);
                return retVal;
        }

        /**
         * Converts a dd/MM/yyyy date string into yyyy-MM-dd; both formatters are created fresh on
         * every call, so separate calls share no formatter state.
         */
        public String yyyyMMdd(String dt) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date dat = null;
                try {
                        // The parser is lenient by default, so an out-of-range day or month rolls
                        // into the next month or year instead of failing, and any text after a
                        // valid date is ignored; a ParseException only prints a stack trace.
                        dat = simpleDateFormat.parse(dt);
                } catch (ParseException e) {
                        e.printStackTrace();
                }
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Text that is not a dd/MM/yyyy date is returned as it is.
                return dat != null ? format2.format(dat) : dt;
        }

        /**
         * Formats the current time as year, month, day, hours, minutes, seconds and milliseconds;
         * SS pads milliseconds only to two digits, so the result is 16 characters for 0 to 99 ms
         * and 17 for 100 to 999 ms, and two calls in the same millisecond return the same string.
         */
        public static String getUniqueID() {
                Date dt = Calendar.getInstance().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS", Locale.US);
                return simpleDateFormat.format(dt);
        }

        /**
         * Static twin of StringToInt: null or "" gives 0, and anything else goes straight to
         * Integer.parseInt and may throw NumberFormatException.
         */
        public static int getInteger(String no) {
                if (no != null && !no.equals("")) {
                        return Integer.parseInt(no);
                }
                return 0;
        }
        /**
         * Returns a boxed Float; null or "" gives 0.0f, and other text goes to Float.parseFloat,
         * which accepts decimals such as "2.5" but throws NumberFormatException for non-numeric
         * text.
         */
        public static Float getFloat(String no) {
                if (no != null && !no.equals("")) {
                        return Float.parseFloat(no);
                }
                return 0.0f;
        }

}
