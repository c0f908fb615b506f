/*
 * Bean-managed persistence for one row of the student table keyed by id: the container calls
 * ejbCreate, ejbLoad, ejbStore and ejbRemove, which map to an insert, a select, an update and a
 * delete, and the finders return matching ids as strings. On a normal run every SQL helper opens
 * its own connection from the DataSource named in dbName into the shared field con and closes it
 * before returning, so no connection is held between calls. Checked SQL failures are rethrown as
 * EJBException, apart from the not-found finder case.
 */
package server.data.store.student;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class StudentBean implements EntityBean {
    private EntityContext context;
    /**
     * Reassigned by makeConnection at the start of each helper, so helpers must not nest: an inner
     * call would replace and close the outer connection.
     */
    private Connection con;
    /**
     * JNDI name resolved by makeConnection on every call.
     */
    private String dbName="java:comp/env/jdbc/bannerDB";

    /**
     * Primary key of the row this instance represents; loadStudent, storeStudent and deleteStudent
     * all pick the row by it, so it must be set before the container calls them.
     */
    private String Id;
    private String lastname;
    private String firstname;
    private String initial;
    private String email;
    private String faculty;
    private String level;
    private String major;
    private String password;
    private String birthDate;
    private String studentStatus;

//get and set methods for entity bean

    public String getLastName(){
      return lastname;
    }

    public void setLastName(String s){
      lastname=s;
    }

    public String getFirstName(){
      return firstname;
    }

    public void setFirstName(String s){
      firstname=s;
    }

    public String getInitial(){
      return initial;
    }

    public void setInitial(String s){
      initial=s;
    }

    public String getEmail(){
      return email;
    }

    public void setEmail(String s){
      email=s;
    }

    public String getFaculty(){
      return faculty;
    }

    public void setFaculty(String s){
      faculty=s;
    }

    public String getLevel(){
      return level;
    }

    public void setLevel(String s){
      level=s;
    }

    public String getMajor(){
      return major;
    }

    public void setMajor(String s){
      major=s;
    }

    public String getPassword(){
      return password;
    }

    public void setPassword(String s){
      password=s;
    }

    public String getBirthDate(){
      return birthDate;
    }

    public void setBirthDate(String s){
      birthDate=s;
    }

    public String getStudentStatus(){
      return studentStatus;
    }

    public void setStudentStatus(String s){
      studentStatus=s;
    }



    /**
     * The row is inserted before any field is assigned, so a failed insert leaves the instance
     * unchanged, and the failure surfaces as EJBException rather than the declared
     * CreateException. The returned Id becomes the entity's primary key.
     */
    public String ejbCreate(String Id,String lastname,String firstname,String initial,
                            String email,String faculty,String level,String major,
                            String password,String birthDate,String studentStatus)
            throws javax.ejb.CreateException {

        try {
            insertStudent(Id,lastname,firstname,initial,email,faculty,level,major,
                          password,birthDate,studentStatus);
        }catch (Exception ex) {
            throw new javax.ejb.EJBException("ejbCreate: " +
            		ex.getMessage());
        }
        this.Id=Id;
        this.lastname=lastname;
        this.firstname=firstname;
        this.initial=initial;
        this.email=email;
        this.faculty=faculty;
        this.level=level;
        this.major=major;
        this.password=password;
        this.birthDate=birthDate;
        this.studentStatus=studentStatus;

        return Id;
    }

    /**
     * Takes the same parameters as ejbCreate; nothing has to happen after creation.
     */
    public void ejbPostCreate(String id,String lastname,String firstname,String initial,
                            String email,String faculty,String level,String major,
                            String password,String birthDate,String studentStatus)
            throws javax.ejb.CreateException {}

    public void setEntityContext(EntityContext ctx) {
        context = ctx;
    }

    public void unsetEntityContext() {}

    public void ejbRemove() {
        try {
            deleteStudent();
        } catch (Exception ex) {
            throw new javax.ejb.EJBException(
                    "ejbRemove: " + ex.getMessage());
        }
    }

    /**
     * A missing row raises NoSuchEntityException inside loadStudent, which this catch rewraps as a
     * plain EJBException whose message starts with "ejbLoad: ".
     */
    public void ejbLoad() {
        try {
            loadStudent();
        } catch (Exception ex) {
            throw new javax.ejb.EJBException(
                    "ejbLoad: " + ex.getMessage());
        }
    }

    public void ejbStore() {
        try {
            storeStudent();
        } catch (Exception ex) {
            throw new javax.ejb.EJBException(
                    "ejbStore: " + ex.getMessage());
        }
    }

    public void ejbPassivate() {}

    public void ejbActivate() {}

    /**
     * No column list is given, so the eleven values must be in the table's own column order; they
     * are bound in the same order loadStudent lists its columns.
     */
    private void insertStudent(String Id,String lastname,String firstname,String initial,
                            String email,String faculty,String level,String major,
                            String password,String birthDate,String studentStatus) throws SQLException {
        makeConnection();

        String insertStatement =
                "insert into student values ( ? , ? , ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        PreparedStatement prepStmt =
                con.prepareStatement(insertStatement);

        prepStmt.setString(1, Id);
        prepStmt.setString(2, lastname);
        prepStmt.setString(3, firstname);
        prepStmt.setString(4, initial);
        prepStmt.setString(5, email);
        prepStmt.setString(6, faculty);
        prepStmt.setString(7, level);
        prepStmt.setString(8, major);
        prepStmt.setString(9, password);
        prepStmt.setString(10, birthDate);
        prepStmt.setString(11, studentStatus);

        // Executed on the same connection just before the insert, as the primary-key select, name
        // search, load and store also do; the delete and the faculty and last-name searches skip
        // it.
        con.createStatement().execute("use warehouse");

        prepStmt.executeUpdate();

        prepStmt.close();
        releaseConnection();
    }

    /**
     * Any naming or DataSource failure becomes EJBException.
     */
    private void makeConnection() {
        try {
            InitialContext ic = new InitialContext();
            DataSource ds =
                    (DataSource)ic.lookup(dbName);
            con = ds.getConnection();
        } catch (Exception ex) {
            throw new javax.ejb.EJBException(
                    "Unable to connect to database. " +
                    ex.getMessage());
        }
    }

    private void releaseConnection() {
        try {
            con.close();
        } catch (SQLException ex) {
            throw new javax.ejb.EJBException(
                    "releaseConnection: " + ex.getMessage());
        }
    }

    /**
     * A missing row yields ObjectNotFoundException, a FinderException callers can catch, while SQL
     * trouble yields EJBException.
     */
    public String ejbFindByPrimaryKey(String primaryKey)
            throws FinderException {

        boolean result;

        try {
            result = selectByPrimaryKey(primaryKey);
        } catch (Exception ex) {
            throw new EJBException("ejbFindByPrimaryKey: " +
            		ex.getMessage());
        }

        if (result) {
            return primaryKey;
        } else {
            throw new ObjectNotFoundException(new StringBuffer(
                    "Row for id ").append(primaryKey).append(" not found.")
            .toString());
        }
    }

    /**
     * Only checks existence and sets Id when the row exists; the other fields stay unloaded until
     * ejbLoad.
     */
    private boolean selectByPrimaryKey(String primaryKey)
            throws SQLException {

        makeConnection();

        String selectStatement =
                "select id from student where id = ? ";

        PreparedStatement prepStmt =
                con.prepareStatement(selectStatement);

        prepStmt.setString(1, primaryKey);
        con.createStatement().execute("use warehouse");

        ResultSet rs = prepStmt.executeQuery();
        boolean result = rs.next();
        if (result) {
            Id = primaryKey;
        }

        prepStmt.close();
        releaseConnection();
        return result;
    }

    public Collection ejbFindByFaculty (String faculty){
      try {
       Collection result = selectByFaculty(faculty);
       return result;
      }catch (Exception ex) {
        throw new EJBException("ejbFindByFaculty "+ ex.getMessage());
      }
    }

    /**
     * Only the id column is collected, so each matching row adds one id.
     */
    private Collection selectByFaculty (String faculty) throws SQLException{
      ArrayList result = new ArrayList();

               makeConnection();

                String selectStatement =
                          "select distinct id, faculty from student where faculty like ?";

                PreparedStatement prepStmt =
                           con.prepareStatement(selectStatement);

                // Wrapping in % makes this a substring match: "Sci" matches "Science" and "Social
                // Sciences". A null faculty becomes the literal text "null" through string
                // concatenation.
                prepStmt.setString(1, "%" + faculty + "%");

                ResultSet rs = prepStmt.executeQuery();

                while (rs.next()) {
                       result.add(rs.getString(1));
                }
                prepStmt.close();

                releaseConnection();

        return result;
    }
    
    
    public Collection ejbFindByLastname (String lname){
      try {
       Collection result = selectByLastname(lname);
       return result;
      }catch (Exception ex) {
        throw new EJBException("ejbFindByLastname "+ ex.getMessage());
      }
    }

    private Collection selectByLastname (String lname) throws SQLException{
      ArrayList result = new ArrayList();
      makeConnection();

      String selectStatement =
                "select distinct id, lastname from student where lastname like ?";

      PreparedStatement prepStmt =
                 con.prepareStatement(selectStatement);

      // Same substring matching as the faculty search: "son" finds both "Anderson" and "Johnson".
      prepStmt.setString(1, "%" + lname + "%");

      ResultSet rs = prepStmt.executeQuery();

      while (rs.next()) {
             result.add(rs.getString(1));
      }
     prepStmt.close();

     releaseConnection();

      return result;
    }
    
    
    public Collection ejbFindByName (String fname,String lname){
      try {
       Collection result = selectByName(fname,lname);
       return result;
      }catch (Exception ex) {
        throw new EJBException("ejbFindByName "+ ex.getMessage());
      }
    }


    /**
     * Unlike the other searches, this one needs exact equality on both names, which
     * ActiveDirectoryClient relies on to count namesakes.
     */
    private Collection selectByName (String fname,String lname) throws SQLException{
     ArrayList result = new ArrayList();

      makeConnection();

       String selectStatement =
                 "select distinct id, firstname, lastname from student where firstname = ? and lastname = ?";

       PreparedStatement prepStmt =
                  con.prepareStatement(selectStatement);

       prepStmt.setString(1, fname);
       prepStmt.setString(2, lname);
       con.createStatement().execute("use warehouse");

       ResultSet rs = prepStmt.executeQuery();

       while (rs.next()) {
              result.add(rs.getString(1));
       }
      prepStmt.close();

      releaseConnection();

      return result;
    }

    

    /**
     * Column positions in the select list decide which field each value lands in, so reordering
     * the query means reordering the reads.
     */
    private void loadStudent() throws SQLException {

        makeConnection();

        String selectStatement =
        "select id, lastname, firstname,initial,email,faculty,level,major,password,dateofbirth,status from student where id = ? ";

        PreparedStatement prepStmt =
                con.prepareStatement(selectStatement);

        prepStmt.setString(1, Id);

        con.createStatement().execute("use warehouse");

        ResultSet rs = prepStmt.executeQuery();

        if (rs.next()) {
            Id = rs.getString(1);
            lastname = rs.getString(2);
            firstname = rs.getString(3);
            initial = rs.getString(4);
            email = rs.getString(5);
            faculty = rs.getString(6);
            level = rs.getString(7);
            major = rs.getString(8);
            password = rs.getString(9);
            birthDate = rs.getString(10);
            studentStatus = rs.getString(11);

            prepStmt.close();

            releaseConnection();
        } else {
            // Resources are released before throwing, so a missing row does not keep the
            // connection open.
            prepStmt.close(); //if no record is found
            releaseConnection();
            throw new NoSuchEntityException(new StringBuffer(
                    "Row for id ").append(Id).append(" not found in database."
            ).toString());
        }
    }

    private void storeStudent() throws SQLException {

        makeConnection();

        // Sets id to its own value, so the key never changes; every other column is overwritten
        // from the fields, including those untouched since ejbLoad.
        String updateStatement = "update student set id =  ?" +
        ",lastname = ?" +
        ", firstname = ?" +
        ", initial = ?" +
        ",  email = ?" +
        ", faculty = ?" +
        ", level = ?" +
        ", major = ?" +
        ", password = ?" +
        ", dateofbirth = ?" +
        ", status = ?" +
        " where id = ?";

        PreparedStatement prepStmt =
                con.prepareStatement(updateStatement);

        prepStmt.setString(1, Id);
        prepStmt.setString(2, lastname);
        prepStmt.setString(3, firstname);
        prepStmt.setString(4, initial);
        prepStmt.setString(5, email);
        prepStmt.setString(6, faculty);
        prepStmt.setString(7, level);
        prepStmt.setString(8, major);
        prepStmt.setString(9, password);
        prepStmt.setString(10, birthDate);
        prepStmt.setString(11, studentStatus);
        prepStmt.setString(12, Id);

        con.createStatement().execute("use warehouse");

        int rowCount = prepStmt.executeUpdate();
        prepStmt.close();

        // Zero rows means no row with this Id exists any more, and the connection is released
        // before throwing.
        if (rowCount == 0) {
            releaseConnection();
            throw new EJBException(new StringBuffer("Storing row for itemId ").
                    append(Id).append(" failed.").toString());
        }

        releaseConnection();
    }

    /**
     * The affected row count is not checked, so deleting an id with no row finishes without error.
     */
    private void deleteStudent() throws SQLException {

        makeConnection();

        String deleteStatement =
                "delete from student  where id = ?";

        PreparedStatement prepStmt =
                con.prepareStatement(deleteStatement);

        prepStmt.setString(1, Id);

        prepStmt.executeUpdate();
        prepStmt.close();

        releaseConnection();
    }

}
