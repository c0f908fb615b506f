// Stand-in for the JNDI provider of corbaname: URLs that Java 8 had built in: JNDI finds it by
// its package and class name, and its context hands the URL to glassfish-corba's CNCtx.
package com.sun.jndi.url.corbaname;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;
import javax.naming.spi.ResolveResult;

import org.glassfish.jndi.cosnaming.CNCtx;

public class corbanameURLContextFactory implements ObjectFactory {
    public Object getObjectInstance(Object urlInfo, Name name, Context nameCtx, final Hashtable env)
            throws NamingException {
        return new InitialContext(true) {
            public Object lookup(String url) throws NamingException {
                ResolveResult r = CNCtx.createUsingURL(url, env);
                return ((Context)r.getResolvedObj()).lookup(r.getRemainingName());
            }
        };
    }
}
