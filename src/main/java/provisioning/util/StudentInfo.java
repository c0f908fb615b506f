/*
 * Plain mutable holder for one student's fields, filled from the student table or from a remote
 * Student entity and compared field by field by ActiveDirectoryClient. It keeps no invariants, and
 * because equals and hashCode are not overridden, two instances with identical fields are still
 * unequal.
 */
package provisioning.util;

public class StudentInfo {
  private String id;
  private String lastname;
  private String firstname;
  private String initial;
  private String email;
  private String faculty;
  private String level;
  private String major;
  private String password;
  /**
   * Kept as text, and ActiveDirectoryDb stores java.sql.Date.toString output here, in yyyy-mm-dd
   * form.
   */
  private String birthDate;
  /**
   * Set to "N" or "P" by ActiveDirectoryClient when it reconciles a record; findStudent(fname,
   * lname) leaves it null.
   */
  private String status;

  public String getId(){
    return id;
  }

  public void setId(String value){
    id=value;
  }

  public String getLastname(){
    return lastname;
  }

  public void setLastname(String value){
    lastname=value;
  }

  public String getFirstname(){
    return firstname;
  }

  public void setFirstname(String value){
    firstname=value;
  }

  public String getInitial(){
    return initial;
  }

  public void setInitial(String value){
    initial=value;
  }

  public String getEmail(){
    return email;
  }

  public void setEmail(String value){
    email=value;
  }

  public String getFaculty(){
    return faculty;
  }

  public void setFaculty(String value){
    faculty=value;
  }

  public String getLevel(){
    return level;
  }

  public void setLevel(String value){
    level=value;
  }

  public String getMajor(){
    return major;
  }

  public void setMajor(String value){
    major=value;
  }

  public String getPassword(){
    return password;
  }

  public void setPassword(String value){
    password=value;
  }

  public String getBirthDate(){
    return birthDate;
  }

  public void setBirthDate(String value){
    birthDate=value;
  }


  public void setStatus(String s){
    status=s;
  }

  public String getStatus(){
    return status;
  }

}
