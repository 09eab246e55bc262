/*
 * Opens and shares a connection to the embedded SmallSQL database juya_account. getConnection
 * hands out one static connection held across all instances, building a new one only when none
 * exists or the last was closed. close() on any instance shuts that same shared connection.
 */
package rensatec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JOptionPane;

import smallsql.database.SSDriver;

import sun.jdbc.odbc.JdbcOdbcDriver;

public class JuyaData {
  private static Connection dbCon = null;

  public void close() {
    try {
      if (!dbCon.isClosed()){
        dbCon.close();
      }
    }
    catch (SQLException sqle){
      JOptionPane.showMessageDialog(null,sqle);
    }
  }

  public static Connection getConnection() throws SQLException {
    if (dbCon == null || dbCon.isClosed()){
      dbCon = createConnection();
    }
    return dbCon;
  }

  public static Connection createConnection() throws SQLException {
    new SSDriver();
    //JDBC-ODBC Driver
    new JdbcOdbcDriver();

    return DriverManager.getConnection("jdbc:smallsql:juya_account?create=true;locale=en");
  }

  /**
   * Appends urlAddition straight after the database name, so it must begin with the URL's own
   * separator, such as "?create=true"; null arguments become empty.
   */
  public static Connection createConnection(String urlAddition, Properties info) throws SQLException {
    new SSDriver();
    //JDBC-ODBC Driver
    new JdbcOdbcDriver();

    if (urlAddition==null) urlAddition = "";
    if (info==null) info = new Properties();

    String urlComplete="";
    urlComplete = "jdbc:smallsql:juya_account"+urlAddition;
    return DriverManager.getConnection(urlComplete, info);
  }

  public static void printRS( ResultSet rs ) throws SQLException{
    while ( rs.next() ){
      // Column indexes are 1-based, so the loop runs from 1 to the column count inclusive.
      for (int i=1; i<=rs.getMetaData().getColumnCount(); i++)
        System.out.print( rs.getObject(i) + "\t");
      System.out.println();
    }
  }
}
