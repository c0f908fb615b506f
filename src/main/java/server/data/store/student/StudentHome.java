/*
 * Remote EJB home for student entities: create writes a new student and returns its remote object,
 * findByPrimaryKey returns one student, and the other finders return collections of them by
 * faculty, last name, or first and last name.
 */
package server.data.store.student;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface StudentHome extends EJBHome{
    /**
     * The arguments follow the warehouse column order, from id to status, where the tests use P, N
     * and C.
     */
    public Student create(String Id,String lastname,String firstname,String initial,
                          String email,String faculty,String level,String major,
                          String password,String birthDate,String studentStatus)
        throws RemoteException, CreateException;

    public Student findByPrimaryKey(String primaryKey)
        throws FinderException, RemoteException;

    public Collection findByFaculty(String faculty)
        throws FinderException, RemoteException;

    public Collection findByLastname(String lastname)
        throws FinderException, RemoteException;

    public Collection findByName(String firstname,String lastname)
        throws FinderException, RemoteException;

}
