package in.lorvevex.coldxp;

import org.h2.tools.RunScript;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Points SqlHandler at an H2 database on this machine, the stand-in for the store's SQL Server,
 * laid out by stubs/server.sql and filled by the scripts given.
 */
public final class ServerDb {
    private ServerDb() {
    }

    public static Connection open(String... scripts) throws Exception {
        // H2's driver registers with the class loader of the first sandbox; each sandbox loads it again.
        Class.forName("org.h2.Driver");
        String url = "jdbc:h2:mem:server;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
        System.setProperty("coldxp.db.url", url);
        Connection connection = DriverManager.getConnection(url);
        connection.createStatement().execute("DROP ALL OBJECTS");
        RunScript.execute(connection, new FileReader("stubs/server.sql"));
        for (String script : scripts) {
            RunScript.execute(connection, new FileReader(script));
        }
        return connection;
    }
}
