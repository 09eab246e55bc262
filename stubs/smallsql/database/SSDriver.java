/*
 * Stand-in for SmallSQL's JDBC driver, which no registry serves. It is not SmallSQL: it takes
 * SmallSQL's URLs, jdbc:smallsql:<name>[?key=value;...], and hands the work on to an embedded H2
 * database ./<name> in the working directory. With create=true (in the URL or in the Properties)
 * a missing database is created; without it a missing database is an error. Other keys are
 * accepted and left unused.
 */
package smallsql.database;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SSDriver implements Driver {

    static final String URL_PREFIX = "jdbc:smallsql:";

    static {
        try {
            DriverManager.registerDriver(new SSDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        Properties props = new Properties();
        if (info != null) props.putAll(info);

        String name = url.substring(URL_PREFIX.length());
        int nQuery = name.indexOf('?');
        if (nQuery >= 0) {
            for (String pair : name.substring(nQuery + 1).split(";")) {
                int nEq = pair.indexOf('=');
                if (nEq > 0) props.setProperty(pair.substring(0, nEq).trim(), pair.substring(nEq + 1).trim());
            }
            name = name.substring(0, nQuery);
        }
        if (name.isEmpty()) throw new SQLException("No database name in " + url);

        String h2Url = "jdbc:h2:./" + name;
        if (!"true".equalsIgnoreCase(props.getProperty("create"))) h2Url += ";IFEXISTS=TRUE";
        return DriverManager.getConnection(h2Url, "", "");
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[] { new DriverPropertyInfo("create", "false") };
    }

    public int getMajorVersion() {
        return 0;
    }

    public int getMinorVersion() {
        return 1;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
