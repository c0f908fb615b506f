/*
 * Declares the student lookup and removal operations that ActiveDirectoryClient implements against
 * a remote store.
 */
package server.access.data.client;

import java.rmi.RemoteException;
import java.util.ArrayList;

public abstract class Client {
  public abstract void setupStudent();
  public abstract void removeStudent(String id);
  public abstract boolean findStudent(String id);
  public abstract ArrayList findStudent(String fname,String lname) throws RemoteException;

}
