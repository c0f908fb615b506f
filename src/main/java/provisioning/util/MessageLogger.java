/*
 * Holds one reassignable shared PrintStream for logging, initially System.out.
 */
package provisioning.util;

import java.io.PrintStream;

public class MessageLogger {
  public static PrintStream out = System.out;

}
