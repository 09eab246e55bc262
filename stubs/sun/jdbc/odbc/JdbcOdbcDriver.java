/*
 * Plain stand-in for the JDBC-ODBC bridge driver, which left the JDK with Java 8. JuyaData only
 * creates one; it reaches no ODBC source and serves no URL.
 */
package sun.jdbc.odbc;

public class JdbcOdbcDriver {
}
