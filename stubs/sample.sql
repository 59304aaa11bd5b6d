-- Sample rows for the stand-in of the store's SQL Server (run after server.sql): one store (key code 1)
-- and its user admin with both flags Y, for a demo run of the app's start.

INSERT INTO ColdList VALUES ('Shiv Cold Storage', 'Agra Road', 'Agra', 1);
INSERT INTO AppUser VALUES (1, 'admin', 'Y', 'Y');

INSERT INTO AppData VALUES
    (1, 'K', 101, 'Rampur', 'Ram Singh', '9000000001', 500, 200, 0, -10000, -2500, -800, 0, -350,
        -13650, 5000, -8650, 52.50, 40, 150, 45000, 30000, 15000, 50, 1500),
    (1, 'K', 102, 'Rampur', 'Shyam Lal', '9000000002', 300, 300, 1200, 0, -1500, -400, -100, 0,
        -2000, 3000, 1000, 50, 100, 300, 90000, 90000, 0, 0, 0),
    (1, 'K', 103, 'Sonpur', 'Mohan Das', '9000000003', 0, 0, -5000, -20000, 0, 0, 0, -1200,
        -26200, 0, -26200, 0, 0, 0, 0, 0, 0, 0, 0),
    (1, 'V', 201, 'Agra', 'Gupta Traders', '9000000004', 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 450, 135000, 100000, 35000, 0, 0);

INSERT INTO Room VALUES (1, 1, 'Chamber 1', 1, 'Ramesh', 'Suresh', 'POL-001', 'Potato', 1001, 1),
    (2, 2, 'Chamber 2', 1, 'Ramesh', 'Suresh', 'POL-001', 'Potato', 2001, 1);
INSERT INTO Kism VALUES (1, 1, 'Chipsona'), (2, 1, 'Pukhraj');
INSERT INTO Grading VALUES (1, 1, 'Gulla'), (2, 1, 'Kirri'), (3, 1, 'Seed');
INSERT INTO Item VALUES (1, 1, 'Potato'), (2, 1, 'Onion');

INSERT INTO AppAmad VALUES
    (1, 1001, 'RS', 101, 'Ram Singh', 'Rampur', 'C1-F1', 300, 'Potato', 'Chipsona', 'Gulla'),
    (1, 1002, 'RS', 101, 'Ram Singh', 'Rampur', 'C1-F2', 200, 'Potato', 'Pukhraj', 'Seed'),
    (1, 1003, 'SL', 102, 'Shyam Lal', 'Rampur', 'C2-F1', 300, 'Potato', 'Chipsona', 'Kirri');

INSERT INTO AppHeader (KeyCode, h1, h2, h3, h4, h5)
    VALUES (1, 'Amad Today', 'Nikasi Today', 'Total Stock', 'Cash Received', 'Cash Paid');
INSERT INTO AppDSum (KeyCode, dat, f1, f2, f3, f4, f5)
    VALUES (1, '2024-04-01', 120, 45, 800, 25000.50, 12000);
