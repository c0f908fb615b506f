/*
 * Client-side proxy for a remote student home: each method either sends a CORBA request over
 * RMI-IIOP or, when the target servant is in the same ORB, calls it directly. On the remote path,
 * arguments are marshalled in declaration order, the reply is unmarshalled, and declared
 * application exceptions are matched by repository id. On the local path, results and exceptions
 * are copied with Util.copyObject, as are non-String arguments, so the caller sees what a remote
 * call would return. Each _request/_invoke pair ends with _releaseReply, and each successful
 * _servant_preinvoke is paired with _servant_postinvoke.
 */
package server.data.store.student;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extending javax.rmi.CORBA.Stub supplies the ORB delegate behind _request, _invoke and
 * _servant_preinvoke; implementing StudentHome lets callers use the stub once
 * PortableRemoteObject.narrow has produced it.
 */
public class _StudentHome_Stub extends Stub implements StudentHome
{
    /**
     * Repository ids this stub answers to, the most-derived interface first; the ORB compares them
     * when checking or narrowing a reference to this home.
     */
    private static final String[] _type_ids = {"RMI:server.data.store.student.StudentHome:0000000000000000","RMI:javax.ejb.EJBHome:0000000000000000"};
    
    /**
     * ObjectImpl requires this override so the ORB can learn which interfaces the stub supports.
     */
    public String[] _ids()
    {
        return _type_ids;
    }
    
    /**
     * The eleven strings are written in parameter order, and the receiving side reads them back by
     * position, so the order here must match the server's signature.
     */
    public Student create(String value0, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10)
        throws RemoteException, CreateException
    {
        // Util.isLocal chooses between marshalling a request and calling a colocated servant
        // directly.
        if(!Util.isLocal(this))
        {
            try
            {
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, from a normal reply or from an ApplicationException; it
                // stays null if no reply stream arrives.
                InputStream in = null;
                try
                {
                    // The operation name must match the server-side operation, and
                    // responseExpected is true because a result or exception must come back.
                    OutputStream out = (OutputStream)_request("create", true);
                    // Each argument is written as a String value type in order, so value0 is read
                    // first and value10 last by the receiving side.
                    out.write_value(value0, String.class); out.write_value(value1, String.class); out.write_value(value2, String.class); out.write_value(value3, String.class); out.write_value(value4, String.class); out.write_value(value5, String.class); out.write_value(value6, String.class); out.write_value(value7, String.class); out.write_value(value8, String.class); out.write_value(value9, String.class); out.write_value(value10, String.class);
                    in = (InputStream)_invoke(out);
                    // read_Object yields a generic CORBA reference, so narrow is needed to check
                    // it against Student and return a usable Student instead of relying on a plain
                    // cast.
                    return (Student)PortableRemoteObject.narrow(in.read_Object(), Student.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    // An ApplicationException means the server threw a declared exception; its
                    // reply stream begins with that exception's repository id string.
                    String id = in.read_string();
                    // Only the id for CreateException is turned back into that type; any other id
                    // becomes an UnexpectedException, a RemoteException, carrying the id as its
                    // message.
                    if(id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (CreateException)in.read_value(CreateException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    // The request has to be sent again
                    return create(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
                }
                finally
                {
                    // Runs after a return, a thrown exception or a retry, so the reply stream is
                    // handed back to the ORB on every path through the inner try.
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                // Converts a CORBA system exception into its RMI form, for example
                // OBJECT_NOT_EXIST into NoSuchObjectException, so callers only see RemoteException
                // subtypes here.
                throw Util.mapSystemException(ex);
            }
        }
        // Asks the ORB for the colocated servant, passing the expected interface so the ORB can
        // check its type before the direct call.
        ServantObject so = _servant_preinvoke("create", StudentHome.class);
        // A null servant means a direct call is not possible right now; calling the method again
        // re-runs the Util.isLocal check, so the retry can take the remote path instead.
        if(so == null)
        {
            return create(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
        }
        else
        {
            try
            {
                // The String arguments are handed over uncopied, which does not break value
                // semantics because strings are immutable.
                Student result = ((StudentHome)so.servant).create(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10);
                // Copying the result keeps pass-by-value behaviour, so the caller gets the same
                // kind of object it would receive from a remote call.
                return (Student)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                // The exception is copied before its type is tested, so the caller never holds the
                // servant's own exception object.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // CreateException is declared and goes back unchanged; anything else goes through
                // Util.wrapException, which maps it into its client-side form.
                if(exCopy instanceof CreateException)
                    throw (CreateException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                // Must follow every successful _servant_preinvoke; placing it in finally keeps the
                // pairing even when the servant throws.
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Same two-path scheme as create, but the reply is a Collection value instead of a narrowed
     * reference, and FinderException is the declared exception.
     */
    public Collection findByFaculty(String value0)
        throws FinderException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("findByFaculty", true);
                    out.write_value(value0, String.class);
                    in = (InputStream)_invoke(out);
                    // The Collection is read as a value type, so the client receives a
                    // reconstructed collection rather than a remote reference to one.
                    return (Collection)in.read_value(Collection.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // Finder operations recognise only the FinderException repository id; any
                    // other id is reported as UnexpectedException.
                    if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (FinderException)in.read_value(FinderException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return findByFaculty(value0);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("findByFaculty", StudentHome.class);
        if(so == null)
        {
            // Same retry as in create: a null servant sends the call back through the Util.isLocal
            // check.
            return findByFaculty(value0);
        }
        else
        {
            try
            {
                Collection result = ((StudentHome)so.servant).findByFaculty(value0);
                // The copy gives the caller its own Collection, so later changes by either side
                // are not visible to the other.
                return (Collection)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof FinderException)
                    throw (FinderException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Identical in structure to findByFaculty; only the operation name and the servant method
     * differ.
     */
    public Collection findByLastname(String value0)
        throws FinderException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("findByLastname", true);
                    out.write_value(value0, String.class);
                    in = (InputStream)_invoke(out);
                    return (Collection)in.read_value(Collection.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (FinderException)in.read_value(FinderException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return findByLastname(value0);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("findByLastname", StudentHome.class);
        if(so == null)
        {
            return findByLastname(value0);
        }
        else
        {
            try
            {
                Collection result = ((StudentHome)so.servant).findByLastname(value0);
                return (Collection)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof FinderException)
                    throw (FinderException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Both strings travel in parameter order, value0 then value1, and the server reads them by
     * position.
     */
    public Collection findByName(String value0, String value1)
        throws FinderException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("findByName", true);
                    out.write_value(value0, String.class); out.write_value(value1, String.class);
                    in = (InputStream)_invoke(out);
                    return (Collection)in.read_value(Collection.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (FinderException)in.read_value(FinderException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return findByName(value0, value1);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("findByName", StudentHome.class);
        if(so == null)
        {
            return findByName(value0, value1);
        }
        else
        {
            try
            {
                Collection result = ((StudentHome)so.servant).findByName(value0, value1);
                return (Collection)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof FinderException)
                    throw (FinderException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Returns one Student like create, so the reply is a reference that has to be narrowed rather
     * than a serialized value.
     */
    public Student findByPrimaryKey(String value0)
        throws FinderException, RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("findByPrimaryKey", true);
                    out.write_value(value0, String.class);
                    in = (InputStream)_invoke(out);
                    return (Student)PortableRemoteObject.narrow(in.read_Object(), Student.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:javax/ejb/FinderEx:1.0"))
                        throw (FinderException)in.read_value(FinderException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return findByPrimaryKey(value0);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("findByPrimaryKey", StudentHome.class);
        if(so == null)
        {
            return findByPrimaryKey(value0);
        }
        else
        {
            try
            {
                Student result = ((StudentHome)so.servant).findByPrimaryKey(value0);
                return (Student)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof FinderException)
                    throw (FinderException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * A Java getter travels as an IDL attribute read, hence the operation name _get_EJBMetaData,
     * and no arguments are written.
     */
    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    // Nothing is marshalled into the request, so the base OutputStream type is
                    // enough.
                    org.omg.CORBA.portable.OutputStream out = _request("_get_EJBMetaData", true);
                    in = (InputStream)_invoke(out);
                    return (EJBMetaData)in.read_value(EJBMetaData.class);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    // No application exception is declared here, so every repository id that
                    // arrives is reported as unexpected.
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return getEJBMetaData();
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("_get_EJBMetaData", StudentHome.class);
        if(so == null)
        {
            return getEJBMetaData();
        }
        else
        {
            try
            {
                EJBMetaData result = ((StudentHome)so.servant).getEJBMetaData();
                return (EJBMetaData)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                // With no checked exception to let through, every exception from the servant is
                // wrapped.
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Another attribute read: the property name homeHandle gives the operation name
     * _get_homeHandle.
     */
    public HomeHandle getHomeHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("_get_homeHandle", true);
                    in = (InputStream)_invoke(out);
                    // HomeHandle is read as an abstract interface, because the stream can carry it
                    // either as an object reference or as a value.
                    return (HomeHandle)in.read_abstract_interface();
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    return getHomeHandle();
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        ServantObject so = _servant_preinvoke("_get_homeHandle", StudentHome.class);
        if(so == null)
        {
            return getHomeHandle();
        }
        else
        {
            try
            {
                HomeHandle result = ((StudentHome)so.servant).getHomeHandle();
                return (HomeHandle)Util.copyObject(result, _orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(so);
            }
        }
    }
    
    /**
     * Overloaded remove methods get distinct operation names by appending the mangled parameter
     * type, here remove__java_lang_Object, so the server can tell the two apart.
     */
    public void remove(Object object)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("remove__java_lang_Object", true);
                    // The static parameter type is Object, so it is written as a CORBA any, which
                    // carries its own type information.
                    Util.writeAny(out, object);
                    // The operation returns nothing, so the reply stream is not kept; in stays
                    // null unless an ApplicationException supplies one.
                    _invoke(out);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)in.read_value(RemoveException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    // Void retry: resending the request is enough, and the finally block still
                    // runs afterwards.
                    remove(object);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            // Unlike the value-returning methods, the local path sits in an else branch, because
            // the remote branch can finish without returning a value.
            ServantObject so = _servant_preinvoke("remove__java_lang_Object", StudentHome.class);
            if(so == null)
            {
                // A null servant sends the call back through Util.isLocal, as in the other
                // methods.
                remove(object);
            }
            else
            {
                try
                {
                    // The argument is copied before the servant sees it, because an arbitrary
                    // Object may be mutable and the caller must keep sole ownership of its own
                    // instance.
                    Object objectCopy = Util.copyObject(object, _orb());
                    ((StudentHome)so.servant).remove(objectCopy);
                }
                catch(Throwable ex)
                {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if(exCopy instanceof RemoveException)
                        throw (RemoveException)exCopy;
                    else
                        throw Util.wrapException(exCopy);
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }
        }
    }
    
    /**
     * Same flow as remove(Object); the operation name remove__javax_ejb_Handle keeps this overload
     * distinct on the wire.
     */
    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this))
        {
            try
            {
                InputStream in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream out = _request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so it is written in a form that allows
                    // either an object reference or a value.
                    Util.writeAbstractObject(out, handle);
                    _invoke(out);
                }
                catch(ApplicationException ex)
                {
                    in = (InputStream)ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)in.read_value(RemoveException.class);
                    else
                        throw new UnexpectedException(id);
                }
                catch(RemarshalException remarshal)
                {
                    remove(handle);
                }
                finally
                {
                    _releaseReply(in);
                }
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        }
        else
        {
            ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle", StudentHome.class);
            if(so == null)
            {
                remove(handle);
            }
            else
            {
                try
                {
                    // The handle is copied for the same pass-by-value reason as the Object
                    // argument in the other remove.
                    Handle handleCopy = (Handle)Util.copyObject(handle, _orb());
                    ((StudentHome)so.servant).remove(handleCopy);
                }
                catch(Throwable ex)
                {
                    Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                    if(exCopy instanceof RemoveException)
                        throw (RemoveException)exCopy;
                    else
                        throw Util.wrapException(exCopy);
                }
                finally
                {
                    _servant_postinvoke(so);
                }
            }
        }
    }
}
