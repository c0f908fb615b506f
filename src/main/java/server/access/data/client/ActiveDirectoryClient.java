/*
 * Reconciles student records collected from the database with remote Student entities reached
 * through a StudentHome looked up over CORBA naming when the client is built. A lookup by id
 * stores the found remote object in the field s, which removeStudent, getStudentRecord and
 * compareFields then act on, so findStudent(id) must succeed right before any of them.
 * lookupStudentDataChanges creates a missing student with status "N", or copies differing fields
 * onto the existing entity and marks it "C". Most failures are printed and swallowed instead of
 * thrown.
 */
package server.access.data.client;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import provisioning.db.ActiveDirectoryDb;
import provisioning.util.MessageLogger;
import provisioning.util.StudentInfo;

import server.data.store.student.Student;
import server.data.store.student.StudentHome;

public class ActiveDirectoryClient extends Client{
  private StudentHome studentHome;
  /**
   * Last entity found by id; it is replaced only on a successful lookup, so after a failed one it
   * still points at the earlier student.
   */
  private Student s=null;

  public  ActiveDirectoryClient(){

    setupStudent();
  }

  /**
   * If the naming lookup or narrowing fails, studentHome stays null and every later call that uses
   * it fails inside its own catch.
   */
  public void setupStudent(){
    try {
      Context initial = new InitialContext();
      Object objref = initial.lookup("corbaname:iiop:localhost:3700#StudentBean");

      studentHome = (StudentHome) PortableRemoteObject.narrow(objref,StudentHome.class);
      System.out.println("ActiveDirectoryClient");
    }
    catch (Exception ex) {
      System.err.println(new StringBuffer(
          "Caught an unexpected exception!").append(ex.
          getMessage()).toString());
      ex.printStackTrace();
    }
  }

  /**
   * Removes only when the id lookup succeeds; removal goes through the entity, whose bean deletes
   * the row.
   */
  public void removeStudent(String id){
    try{
      if(findStudent(id))
        s.remove();
    }catch(Exception e){
      System.err.println(new StringBuffer(
          "Caught an unexpected exception!").append(e.
          getMessage()).toString());
      e.printStackTrace();
    }
  }

  /**
   * Any exception from findByPrimaryKey, the not-found finder exception included, counts as not
   * found, so a missing row and a lost connection look the same.
   */
  public boolean findStudent(String id){
    boolean found=true;

    try{
      s=studentHome.findByPrimaryKey(id);
    }catch(Exception e){
      System.err.println(new StringBuffer(
          "Caught an unexpected exception!").append(e.
          getMessage()).toString());
      found=false;
    }

    if(found)
      System.out.println("Student Found");
    else
      System.out.println("Student Not Found");

    return found;
  }

  public ArrayList findStudent(String fname,String lname)throws RemoteException{
   ArrayList l = new ArrayList();
   MessageLogger.out.println(new StringBuffer("fname=").append(fname).toString());
   try{
    // Exact match on both names; the home returns entity references, each copied below field by
    // field through remote calls.
    Collection c=studentHome.findByName(fname,lname);
    Iterator i = c.iterator();

    while(i.hasNext()){
        // This local s shadows the field, so a name search never changes the entity that
        // removeStudent or compareFields act on.
        Student s = (Student)i.next();
        StudentInfo stu= new StudentInfo();

        stu.setId(s.getPrimaryKey().toString());
        stu.setLastname(s.getLastName());
        stu.setFirstname(s.getFirstName());
        stu.setInitial(s.getInitial());
        stu.setEmail(s.getEmail());
        stu.setFaculty(s.getFaculty());
        stu.setLevel(s.getLevel());
        stu.setMajor(s.getMajor());
        stu.setPassword(s.getPassword());
        stu.setBirthDate(s.getBirthDate());

        l.add(stu);
    }
  }catch(Exception e){  l=new ArrayList();
    System.err.println(new StringBuffer(
    "Caught an unexpected exception!").append(e.
    getMessage()).toString());
  }
  return l;
 }

 public void lookupStudentDataChanges(StudentInfo stuInfo){
   if(!findStudent(stuInfo.getId())) {
    stuInfo.setStatus("N");
    createNewStudent(stuInfo);
   }else if(findStudent(stuInfo.getId())) {
     stuInfo.setStatus("P");
     StudentInfo sInfo = getStudentRecord();

     // StudentInfo does not override equals, so this holds for any two distinct objects and
     // compareFields runs and decides field by field.
     if( !stuInfo.equals(sInfo) )
       compareFields(stuInfo,sInfo);
   }
 }

  /**
   * Returns null if any remote getter fails, discarding the partly filled copy.
   */
  private StudentInfo getStudentRecord() {
    StudentInfo stu=new StudentInfo();
    try{
      stu.setId(s.getPrimaryKey().toString());
      stu.setFirstname(s.getFirstName());
      stu.setLastname(s.getLastName());
      stu.setInitial(s.getInitial());
      stu.setEmail(s.getEmail());
      stu.setFaculty(s.getFaculty());
      stu.setLevel(s.getLevel());
      stu.setMajor(s.getMajor());
      stu.setPassword(s.getPassword());
      stu.setBirthDate(s.getBirthDate());
      stu.setStatus("P");

    }catch(Exception e){
      System.err.println(new StringBuffer(
               "Caught an unexpected exception!").append(e.
               getMessage()).toString());
      stu=null;
    }
    return stu;
  }

  /**
   * Objects.equals treats two nulls as equal and null against a value as a change. Each differing
   * field is written straight to the entity, and status becomes "C" only if at least one differed:
   * if only the major differs, setMajor then setStudentStatus("C") run. A failure part-way leaves
   * earlier writes in place and skips the status.
   */
  private void compareFields(StudentInfo newStu, StudentInfo lookupStu) {
    boolean change=false;
    try{
      if(!Objects.equals(newStu.getFirstname(),lookupStu.getFirstname())){
        s.setFirstName(newStu.getFirstname());
        change=true;
      }

      if(!Objects.equals(newStu.getLastname(),lookupStu.getLastname())){
        s.setLastName(newStu.getLastname());
        change=true;
      }

      if(!Objects.equals(newStu.getInitial(),lookupStu.getInitial())){
        s.setInitial(newStu.getInitial());
        change=true;
      }

      if(!Objects.equals(newStu.getEmail(),lookupStu.getEmail())){
        s.setEmail(newStu.getEmail());
        change=true;
      }

      if(!Objects.equals(newStu.getFaculty(),lookupStu.getFaculty())){
        s.setFaculty(newStu.getFaculty());
        change=true;
      }

      if(!Objects.equals(newStu.getLevel(),lookupStu.getLevel())){
        s.setLevel(newStu.getLevel());
        change=true;
      }

      if(!Objects.equals(newStu.getMajor(),lookupStu.getMajor())){
        s.setMajor(newStu.getMajor());
        change=true;
      }

      if(!Objects.equals(newStu.getPassword(),lookupStu.getPassword())){
        s.setPassword(newStu.getPassword());
        change=true;
      }

      if(!Objects.equals(newStu.getBirthDate(),lookupStu.getBirthDate())){
        s.setBirthDate(newStu.getBirthDate());
        change=true;
      }

      if(change) s.setStudentStatus("C");
    }catch(Exception e){
      System.err.println(new StringBuffer(
               "Caught an unexpected exception!").append(e.
               getMessage()).toString());
    }
  }

  /**
   * Passes all eleven fields in the order ejbCreate takes them, with status already set to "N" by
   * the caller.
   */
  private void createNewStudent(StudentInfo stuInfo) {
    try{
      studentHome.create(stuInfo.getId(),stuInfo.getLastname(),stuInfo.getFirstname(),stuInfo.getInitial(),stuInfo.getEmail(),stuInfo.getFaculty(),
                         stuInfo.getLevel(),stuInfo.getMajor(),stuInfo.getPassword(),stuInfo.getBirthDate(),stuInfo.getStatus());
    }catch(Exception e){
      System.err.println(new StringBuffer(
               "Caught an unexpected exception!").append(e.
               getMessage()).toString());
    }
  }

  public StudentHome getStudent(){
    return studentHome;
  }

  /**
   * Full run: gather every table row, then reconcile each against the remote store in list order.
   */
  public static void main( String[] args ) throws RemoteException,SQLException {
    ActiveDirectoryClient rc = new ActiveDirectoryClient();
    ActiveDirectoryDb db = new ActiveDirectoryDb( "200710",rc );
    db.collectInfo();
    for( Iterator i = db.getList().iterator(); i.hasNext(); )
      rc.lookupStudentDataChanges( (StudentInfo)i.next() );

  }


}
