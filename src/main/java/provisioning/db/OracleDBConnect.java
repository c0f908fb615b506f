/*
 * Base for database work on a thread: the constructor keeps the term and client and opens one JDBC
 * connection, kept in conn, from the oracle.url, oracle.user and oracle.password system
 * properties.
 */
package provisioning.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import server.access.data.client.Client;

public class OracleDBConnect extends Thread {
    protected Connection conn;
    protected Client client;
    protected String effTerm;

    public OracleDBConnect(String effTerm,Client client) {
        this.effTerm = effTerm;
        this.client = client;

        try {
            conn = DriverManager.getConnection(
                    System.getProperty( "oracle.url", "jdbc:oracle:thin:@localhost:1521:BANNER" ),
                    System.getProperty( "oracle.user" ), System.getProperty( "oracle.password" ) );
        } catch (SQLException e) {
            // A failed connect is only printed, so conn stays null.
            e.printStackTrace();
        }
    }

    /**
     * Prepends the whole pad until the text reaches length, so lPad("7","0",3) gives "007"; a pad
     * longer than one character can overshoot, and text already that long comes back unchanged.
     */
    public String lPad(String value,String pad,int length) {
        StringBuffer buf = new StringBuffer( value );

        while( buf.length() < length ) {
            buf.insert( 0, pad );
        }
        return buf.toString();
    }
}
