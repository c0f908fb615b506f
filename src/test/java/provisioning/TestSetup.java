package provisioning;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The stand-ins that the tests run against: the MariaDB of stubs/mariadb.sh and the container. */
public class TestSetup {
    private static Process container;

    /** Starts the container stand-in in a JVM of its own, once, empties both student tables and
     *  points the Banner settings at the banner stand-in. */
    public static void start() throws Exception {
        System.setProperty("oracle.url", "jdbc:mysql://127.0.0.1:3306/banner");
        System.setProperty("oracle.user", "provision");
        System.setProperty("oracle.password", "provision");
        sql("warehouse", "delete from student");
        sql("banner", "delete from student");
        if (container != null)
            return;
        File log = new File("target/container.log");
        container = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dcom.sun.corba.ee.ORBUseDynamicStub=true", "-cp", System.getProperty("java.class.path"),
                "container.StudentContainer").redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(container::destroy));
        for (int i = 0; !Files.readString(log.toPath()).contains("ready"); i++) {
            if (i == 150 || !container.isAlive())
                throw new IllegalStateException("the container stand-in did not start, see " + log);
            Thread.sleep(200);
        }
    }

    /** A warehouse student Anna Smith, and in banner a new student, a second Anna Smith and a
     *  student without a birth date. */
    public static void termStudents() throws SQLException {
        warehouseStudent("1001", "Smith", "Anna", "Science");
        sql("banner", "insert into student values (2001, 'Jones', 'Carl', 'D', 'Science', 'UG', 'Physics', '1988-03-15')");
        sql("banner", "insert into student values (2002, 'Smith', 'Anna', null, 'Arts', 'GR', 'History', '2001-11-05')");
        sql("banner", "insert into student values (2003, 'Lee', 'Dana', null, 'Law', 'UG', 'Law', null)");
    }

    /** A warehouse student with status P and only these fields set. */
    public static void warehouseStudent(String id, String lastname, String firstname, String faculty)
            throws SQLException {
        sql("warehouse", "insert into student (id, lastname, firstname, faculty, status) values (?, ?, ?, ?, 'P')",
            id, lastname, firstname, faculty);
    }

    public static void sql(String db, String statement, Object... values) throws SQLException {
        try (Connection c = connect(db); PreparedStatement p = c.prepareStatement(statement)) {
            for (int i = 0; i < values.length; i++)
                p.setObject(i + 1, values[i]);
            p.executeUpdate();
        }
    }

    /** The warehouse rows, one line each in id order, their columns joined with '|'. */
    public static String warehouse() throws SQLException {
        StringBuffer rows = new StringBuffer();
        try (Connection c = connect("warehouse");
             ResultSet rs = c.createStatement().executeQuery("select * from student order by id")) {
            while (rs.next()) {
                for (int i = 1; i <= 11; i++)
                    rows.append(rs.getString(i)).append(i < 11 ? "|" : "\n");
            }
        }
        return rows.toString();
    }

    private static Connection connect(String db) throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + db, "provision", "provision");
    }
}
