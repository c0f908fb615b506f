// Stand-in for the EJBObject that the application server made for each StudentBean entity: it
// holds the bean instance, loads it before each read and stores it after each write.
package container;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import java.rmi.RemoteException;

import server.data.store.student.Student;
import server.data.store.student.StudentBean;

public class StudentServant implements Student {
    private StudentBean bean;
    private String key;

    public StudentServant(StudentBean bean, String key) {
        this.bean = bean;
        this.key = key;
    }

    public String getLastName() {
        bean.ejbLoad();
        return bean.getLastName();
    }

    public void setLastName(String s) {
        bean.ejbLoad();
        bean.setLastName(s);
        bean.ejbStore();
    }

    public String getFirstName() {
        bean.ejbLoad();
        return bean.getFirstName();
    }

    public void setFirstName(String s) {
        bean.ejbLoad();
        bean.setFirstName(s);
        bean.ejbStore();
    }

    public String getInitial() {
        bean.ejbLoad();
        return bean.getInitial();
    }

    public void setInitial(String s) {
        bean.ejbLoad();
        bean.setInitial(s);
        bean.ejbStore();
    }

    public String getEmail() {
        bean.ejbLoad();
        return bean.getEmail();
    }

    public void setEmail(String s) {
        bean.ejbLoad();
        bean.setEmail(s);
        bean.ejbStore();
    }

    public String getFaculty() {
        bean.ejbLoad();
        return bean.getFaculty();
    }

    public void setFaculty(String s) {
        bean.ejbLoad();
        bean.setFaculty(s);
        bean.ejbStore();
    }

    public String getLevel() {
        bean.ejbLoad();
        return bean.getLevel();
    }

    public void setLevel(String s) {
        bean.ejbLoad();
        bean.setLevel(s);
        bean.ejbStore();
    }

    public String getMajor() {
        bean.ejbLoad();
        return bean.getMajor();
    }

    public void setMajor(String s) {
        bean.ejbLoad();
        bean.setMajor(s);
        bean.ejbStore();
    }

    public String getPassword() {
        bean.ejbLoad();
        return bean.getPassword();
    }

    public void setPassword(String s) {
        bean.ejbLoad();
        bean.setPassword(s);
        bean.ejbStore();
    }

    public String getBirthDate() {
        bean.ejbLoad();
        return bean.getBirthDate();
    }

    public void setBirthDate(String s) {
        bean.ejbLoad();
        bean.setBirthDate(s);
        bean.ejbStore();
    }

    public String getStudentStatus() {
        bean.ejbLoad();
        return bean.getStudentStatus();
    }

    public void setStudentStatus(String s) {
        bean.ejbLoad();
        bean.setStudentStatus(s);
        bean.ejbStore();
    }

    public Object getPrimaryKey() {
        return key;
    }

    public void remove() {
        bean.ejbRemove();
    }

    /**
     * Gives null, whereas an EJBObject returns the home that created it.
     */
    public EJBHome getEJBHome() {
        return null;
    }

    /**
     * Gives null where an EJBObject returns a handle to itself.
     */
    public Handle getHandle() {
        return null;
    }

    /**
     * Compares primary keys only, while the EJB rule for identical entity objects also requires
     * the same home.
     */
    public boolean isIdentical(EJBObject o) throws RemoteException {
        return key.equals(o.getPrimaryKey());
    }
}
