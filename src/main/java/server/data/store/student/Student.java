/*
 * Remote interface of the student entity: every call goes over RMI and may throw RemoteException,
 * and each getter and setter is served by the StudentBean method of the same name, which the bean
 * loads from and writes back to the student table. Clients such as ActiveDirectoryClient reach it
 * through StudentHome finders and change a stored student only through these setters.
 */
package server.data.store.student;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Student extends EJBObject{
    public String getLastName()
        throws RemoteException;

    public void setLastName(String lastName)
        throws RemoteException;

    public String getFirstName()
        throws RemoteException;

    public void setFirstName(String firstName)
        throws RemoteException;

    public String getInitial()
          throws RemoteException;

    public void setInitial(String initial)
          throws RemoteException;

    public String getEmail()
          throws RemoteException;

    public void setEmail(String email)
          throws RemoteException;

    public String getFaculty()
          throws RemoteException;

    public void setFaculty(String faculty)
          throws RemoteException;

    public String getLevel()
          throws RemoteException;

    public void setLevel(String level)
          throws RemoteException;

    public String getMajor()
          throws RemoteException;

    public void setMajor(String major)
          throws RemoteException;

    public String getPassword()
          throws RemoteException;

    public void setPassword(String password)
          throws RemoteException;

    public String getBirthDate()
          throws RemoteException;

    public void setBirthDate(String birthDate)
          throws RemoteException;

    public String getStudentStatus()
          throws RemoteException;

    /**
     * ActiveDirectoryClient writes "C" here when it changes any other field.
     */
    public void setStudentStatus(String studentStatus)
          throws RemoteException;

}
