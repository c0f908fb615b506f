/*
 * Reads every row of the student table over the inherited connection and turns each one into a
 * StudentInfo kept in an in-memory list. It derives an initial password from the birth date and an
 * email address from the names. For each row it asks the inherited client for stored students with
 * the same first and last name, so the client must reach its store before collectInfo runs.
 * Results accumulate in list and are read back through getList.
 */
package provisioning.db;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import provisioning.util.StudentInfo;

import server.access.data.client.ActiveDirectoryClient;

public class ActiveDirectoryDb extends OracleDBConnect {
    /**
     * Grows by one entry per row on each collectInfo call and is never cleared, so a second call
     * appends duplicates.
     */
    private ArrayList list=new ArrayList();

    public ActiveDirectoryDb(String effTerm,ActiveDirectoryClient client) {
        super(effTerm,client);
    }

    /**
     * Any SQL or remote failure is only printed, and rows read before the failure stay in list.
     */
    public void run() {
        try {
            collectInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collectInfo() throws SQLException,RemoteException {
        String selectStatement = "select * from student";

        PreparedStatement prepStmt = conn.prepareStatement( selectStatement );

        ResultSet rs = prepStmt.executeQuery();
        StudentInfo stu = null;

        while( rs.next() ) {
            stu = new StudentInfo();
            // The integer column becomes its decimal string, the form compared against stored ids
            // further down.
            stu.setId( Integer.toString( rs.getInt( 1 ) ) );
            stu.setLastname( rs.getString( 2 ) );
            stu.setFirstname( rs.getString( 3 ) );
            stu.setInitial( rs.getString( 4 ) );

            stu.setFaculty( rs.getString( 5 ) );
            stu.setLevel( rs.getString( 6 ) );
            stu.setMajor( rs.getString( 7 ) );

            // Without a birth date the password is never set and stays null.
            if( rs.getDate( 8 ) != null ) {
                // Day, getMonth()+1 (java.sql.Date months start at zero) and getYear()%100
                // (getYear counts from 1900) each go through lPad with "0" and 2 and are joined in
                // that order; for 7 March 1988 the parts are 7, 3 and 88, and for a 2005 date
                // getYear is 105, giving 5.
                stu.setBirthDate( rs.getDate( 8 ).toString() );
                // initial password is built from the date of birth
                stu.setPassword(
                                new StringBuffer( String.valueOf( lPad( Integer.toString( rs
                                                                          .getDate( 8 ).getDate() ), "0", 2 ) ) )
                                .append(
                                        lPad( Integer.toString( rs.getDate( 8 ).getMonth() + 1 ), "0",
                                              2 ) ).append(
                                        lPad( Integer.toString( rs.getDate( 8 ).getYear() % 100 ), "0",
                                              2 ) ).toString() );
            }else {
                stu.setBirthDate( null );
            }

            // Columns 3 and 2 are the first and last name, and the client returns an empty list
            // rather than null when its lookup fails, so a failed lookup gives the plain address.
            ArrayList l = client.findStudent(rs.getString( 3 ),rs.getString( 2 ));
            for( Iterator i = l.iterator(); i.hasNext(); ) //the student itself is not counted
                if( stu.getId().equals( ((StudentInfo)i.next()).getId() ) ) i.remove();

            if( l.size() > 0 ) { //there exist students with the same firstname and lastname
                // The suffix is the count of other namesakes plus one, passed through lPad with
                // "0" and 2: with two other stored students of the same name, the suffix comes
                // from 3.
                stu.setEmail(
                             new StringBuffer( String.valueOf( rs.getString( 3 ) ) ).append( "." ).append(
                                     rs.getString( 2 ) ).append(
                                     lPad( Integer.toString( l.size() + 1 ), "0", 2 ) ).append(
                                     "@campus.example" ).toString() );
            }else {
                stu.setEmail(
                             new StringBuffer( String.valueOf( rs.getString( 3 ) ) ).append( "." ).append(
                                     rs.getString( 2 ) ).append( "@campus.example" ).toString() );
            }

            list.add( stu );
        }
        // Closing the statement also closes its result set, as JDBC specifies.
        prepStmt.close();
    }

    public ArrayList getList() {
        return list;
    }

    /**
     * Only fills the list for a fixed term value, and nothing is printed or stored.
     */
    public static void main( String[] args ) throws RemoteException,
                SQLException {
        ActiveDirectoryClient rc = new ActiveDirectoryClient();
        ActiveDirectoryDb db = new ActiveDirectoryDb( "200710",rc );
        db.collectInfo();
    }
}
