// Stand-in for the application server that hosted the entity bean StudentBean: it serves the
// bean's home over RMI-IIOP on localhost:3700, binds it as StudentBean in a transient naming
// service there, and gives the bean its DataSource java:comp/env/jdbc/bannerDB (MySQL
// Connector/J on the warehouse database). Start it with -Dcom.sun.corba.ee.ORBUseDynamicStub=true.
package container;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.NamingManager;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

import com.mysql.cj.jdbc.MysqlDataSource;
import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

import server.data.store.student.Student;
import server.data.store.student.StudentBean;
import server.data.store.student.StudentHome;

public class StudentContainer implements StudentHome {
    private static ORB orb;

    public static void main(String[] args) throws Exception {
        final MysqlDataSource ds = new MysqlDataSource();
        ds.setUrl(System.getProperty("warehouse.url", "jdbc:mysql://127.0.0.1:3306/warehouse"));
        ds.setUser(System.getProperty("warehouse.user", "provision"));
        ds.setPassword(System.getProperty("warehouse.password", "provision"));
        NamingManager.setInitialContextFactoryBuilder(env -> e -> new InitialContext(true) {
            public Object lookup(String name) throws NamingException {
                if (name.equals("java:comp/env/jdbc/bannerDB"))
                    return ds;
                throw new NameNotFoundException(name);
            }
        });

        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBInitialPort", "3700");
        props.put("com.sun.corba.ee.ORBServerPort", "3700");
        props.put("com.sun.corba.ee.ORBServerHost", "localhost");
        orb = ORB.init(args, props);
        NamingContextExt naming = NamingContextExtHelper.narrow(
                new TransientNameService((com.sun.corba.ee.spi.orb.ORB)orb).initialNamingContext());
        naming.rebind(naming.to_name("StudentBean"), (org.omg.CORBA.Object)export(new StudentContainer()));
        System.out.println("StudentBean ready on localhost:3700");
        orb.run();
    }

    private static Remote export(Remote servant) throws RemoteException {
        PortableRemoteObject.exportObject(servant);
        Util.getTie(servant).orb(orb);
        return PortableRemoteObject.toStub(servant);
    }

    private Student student(String key) throws FinderException, RemoteException {
        StudentBean bean = new StudentBean();
        bean.ejbFindByPrimaryKey(key);
        return (Student)export(new StudentServant(bean, key));
    }

    private Collection students(Collection keys) throws FinderException, RemoteException {
        ArrayList result = new ArrayList();
        for (Iterator i = keys.iterator(); i.hasNext();)
            result.add(student((String)i.next()));
        return result;
    }

    public Student create(String Id,String lastname,String firstname,String initial,
                          String email,String faculty,String level,String major,
                          String password,String birthDate,String studentStatus)
        throws RemoteException, CreateException {
        StudentBean bean = new StudentBean();
        String key = bean.ejbCreate(Id, lastname, firstname, initial, email, faculty, level, major,
                                    password, birthDate, studentStatus);
        bean.ejbPostCreate(Id, lastname, firstname, initial, email, faculty, level, major,
                           password, birthDate, studentStatus);
        return (Student)export(new StudentServant(bean, key));
    }

    public Student findByPrimaryKey(String primaryKey) throws FinderException, RemoteException {
        return student(primaryKey);
    }

    public Collection findByFaculty(String faculty) throws FinderException, RemoteException {
        return students(new StudentBean().ejbFindByFaculty(faculty));
    }

    public Collection findByLastname(String lastname) throws FinderException, RemoteException {
        return students(new StudentBean().ejbFindByLastname(lastname));
    }

    public Collection findByName(String firstname,String lastname) throws FinderException, RemoteException {
        return students(new StudentBean().ejbFindByName(firstname, lastname));
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        StudentBean bean = new StudentBean();
        try {
            bean.ejbFindByPrimaryKey((String)primaryKey);
        } catch (FinderException e) {
            throw new RemoveException(e.getMessage());
        }
        bean.ejbRemove();
    }

    /**
     * Ignores the handle and removes nothing, whereas an EJB home removes the object that the
     * handle identifies.
     */
    public void remove(Handle handle) {}

    /**
     * Gives null, whereas an EJB home returns its EJBMetaData.
     */
    public EJBMetaData getEJBMetaData() {
        return null;
    }

    /**
     * Gives null where an EJB home returns a HomeHandle.
     */
    public HomeHandle getHomeHandle() {
        return null;
    }
}
