-- Stand-in for the store's SQL Server (database Itscold), which can't be had here: the schema of the
-- server tables that SqlHandler reads and writes, for H2 in MODE=MSSQLServer. SqlHandler reads most
-- columns by position (rs.getString(n)), so the column order below is the order the code reads.

-- Cold-store list for SqlHandler.findCold: ColdName, Address, CityName, KeyCode.
CREATE TABLE ColdList (ColdName VARCHAR(100), Address VARCHAR(200), CityName VARCHAR(50), KeyCode INT);

-- User flags for CheckPerm / SqlHandler.setPerm: BitYN (accounts) and AmdYN (amad), 'Y' or 'N'.
CREATE TABLE AppUser (KeyCode INT, UserID VARCHAR(50), BitYN VARCHAR(1), AmdYN VARCHAR(1));

-- Parties with stock and account totals (SqlHandler.downloadFromServer into the local Cold table).
CREATE TABLE AppData (KeyCode INT, PartyType VARCHAR(5), PartyCode INT, Village VARCHAR(50),
    PartyName VARCHAR(100), Phone VARCHAR(20), Amad INT, Nikasi INT, Open DECIMAL(18,2), Loan DECIMAL(18,2),
    Rent DECIMAL(18,2), Bardana DECIMAL(18,2), Others DECIMAL(18,2), Interest DECIMAL(18,2),
    Debit DECIMAL(18,2), Credit DECIMAL(18,2), AccBal DECIMAL(18,2), AvgBag DECIMAL(18,2),
    NikPer DECIMAL(18,2), BikriPkts INT, TotBikri DECIMAL(18,2), Rcpt DECIMAL(18,2), Bal DECIMAL(18,2),
    DuePkts INT, DueAmt DECIMAL(18,2));

CREATE TABLE Room (RoomID INT, RoomNo INT, RoomName VARCHAR(50), CompID INT, LoadingCont VARCHAR(50),
    KataiCont VARCHAR(50), InsPolNo VARCHAR(50), DefItem VARCHAR(50), AmadNo INT, TakpatiNo INT);

CREATE TABLE Kism (KismCode INT, CompID INT, KismName VARCHAR(50));
CREATE TABLE Grading (GradingID INT, CompID INT, Grading VARCHAR(50));
CREATE TABLE Item (Code INT, CompID INT, Descrip VARCHAR(50));

-- Lots in the store (SqlHandler.downloadAmad into the local Amad table).
CREATE TABLE AppAmad (KeyCode INT, AmadNo INT, MARKA VARCHAR(50), PartyCode INT, PartyName VARCHAR(100),
    Village VARCHAR(50), LOC VARCHAR(50), PKTS INT, ITEM VARCHAR(50), KISM VARCHAR(50), GRADE VARCHAR(50));

-- Daily summary: values f1..f25 of the day dat, labelled by AppHeader's h1..h25.
CREATE TABLE AppDSum (KeyCode INT, dat DATE,
    f1 DECIMAL(18,2), f2 DECIMAL(18,2), f3 DECIMAL(18,2), f4 DECIMAL(18,2), f5 DECIMAL(18,2),
    f6 DECIMAL(18,2), f7 DECIMAL(18,2), f8 DECIMAL(18,2), f9 DECIMAL(18,2), f10 DECIMAL(18,2),
    f11 DECIMAL(18,2), f12 DECIMAL(18,2), f13 DECIMAL(18,2), f14 DECIMAL(18,2), f15 DECIMAL(18,2),
    f16 DECIMAL(18,2), f17 DECIMAL(18,2), f18 DECIMAL(18,2), f19 DECIMAL(18,2), f20 DECIMAL(18,2),
    f21 DECIMAL(18,2), f22 DECIMAL(18,2), f23 DECIMAL(18,2), f24 DECIMAL(18,2), f25 DECIMAL(18,2));

CREATE TABLE AppHeader (KeyCode INT,
    h1 VARCHAR(50), h2 VARCHAR(50), h3 VARCHAR(50), h4 VARCHAR(50), h5 VARCHAR(50),
    h6 VARCHAR(50), h7 VARCHAR(50), h8 VARCHAR(50), h9 VARCHAR(50), h10 VARCHAR(50),
    h11 VARCHAR(50), h12 VARCHAR(50), h13 VARCHAR(50), h14 VARCHAR(50), h15 VARCHAR(50),
    h16 VARCHAR(50), h17 VARCHAR(50), h18 VARCHAR(50), h19 VARCHAR(50), h20 VARCHAR(50),
    h21 VARCHAR(50), h22 VARCHAR(50), h23 VARCHAR(50), h24 VARCHAR(50), h25 VARCHAR(50));

-- Uploaded rows (SqlHandler.saveAI, saveSauda, saveTakpati).
CREATE TABLE AmadIndent (AICode INT, CompID INT, AIDt DATE, RoomNo INT, GPNo INT, PAccNo VARCHAR(20),
    PAccName VARCHAR(100), VName VARCHAR(50), Phone VARCHAR(20), Pkts INT, Grading VARCHAR(50),
    Commodity VARCHAR(50), KismName VARCHAR(50), Marka VARCHAR(50), Vehicle VARCHAR(50),
    PktInWords VARCHAR(200), IsCancel VARCHAR(1), RoomName VARCHAR(50), IUntName VARCHAR(50),
    dlYN VARCHAR(1), PartyCode INT, Uid VARCHAR(50));

CREATE TABLE Sauda (SaudaNo INT, CompID INT, AmadNo INT, PartyCode INT, Qty INT, Rate DECIMAL(18,2),
    AvgWt DECIMAL(18,2), Grading VARCHAR(50), Uid VARCHAR(50));

CREATE TABLE Takpati (TakNo INT, CompID INT, Wt DECIMAL(18,2), AmadNo INT, Uid VARCHAR(50));
