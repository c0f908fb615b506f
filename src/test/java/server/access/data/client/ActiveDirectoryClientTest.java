/*
 * Checks ActiveDirectoryClient against the warehouse served by the container process that
 * TestSetup starts. It covers lookups and removal by id, the finders of the student home, and
 * whole runs of main. Each test seeds warehouse or banner rows and then compares
 * TestSetup.warehouse, a dump of one line per student in id order, or the keys that the finders
 * return.
 */
package server.access.data.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static provisioning.TestSetup.sql;
import static provisioning.TestSetup.warehouse;
import static provisioning.TestSetup.warehouseStudent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import provisioning.TestSetup;
import server.data.store.student.Student;
import server.data.store.student.StudentHome;

class ActiveDirectoryClientTest {
    /**
     * TestSetup.start empties both student tables each time, so every test starts with no
     * students; the container process itself is started only once.
     */
    @BeforeEach
    void start() throws Exception {
        TestSetup.start();
    }

    /**
     * Sorted so that the assertions do not depend on the order in which the finders return
     * students.
     */
    private static List<String> keys(Collection students) throws Exception {
        List<String> keys = new ArrayList<>();
        for (Iterator i = students.iterator(); i.hasNext();)
            keys.add((String)((Student)i.next()).getPrimaryKey());
        Collections.sort(keys);
        return keys;
    }

    @Test
    void findsAndRemovesStudentsById() throws Exception {
        warehouseStudent("1001", "Smith", "Anna", "Science");
        warehouseStudent("1002", "Jones", "Carl", "Arts");
        ActiveDirectoryClient client = new ActiveDirectoryClient();

        assertTrue(client.findStudent("1001"));
        assertFalse(client.findStudent("9999"));

        String rows = warehouse();
        // Removing an unknown id throws nothing and changes no row.
        client.removeStudent("9999");
        assertEquals(rows, warehouse());
        client.removeStudent("1001");
        // Only 1002 is left; fields that warehouseStudent does not set read as null in the dump.
        assertEquals("1002|Jones|Carl|null|null|Arts|null|null|null|null|P\n", warehouse());
    }

    @Test
    void homeFindersMatchPartsOfNamesAndWholeNames() throws Exception {
        warehouseStudent("1001", "Smith", "Anna", "Science");
        warehouseStudent("1002", "Smithers", "Anna", "Arts");
        warehouseStudent("1003", "Jones", "Bob", "Social Science");
        StudentHome home = new ActiveDirectoryClient().getStudent();

        // Faculty matches as part of a name: Science also finds Social Science, but not Arts.
        assertEquals(List.of("1001", "1003"), keys(home.findByFaculty("Science")));
        // The last name matches as a prefix or part, so Smith also finds Smithers.
        assertEquals(List.of("1001", "1002"), keys(home.findByLastname("Smith")));
        // findByName matches whole names, so Anna Smith excludes Anna Smithers, who is found only
        // when asked for by that name.
        assertEquals(List.of("1001"), keys(home.findByName("Anna", "Smith")));
        assertEquals("Smithers", ((Student)home.findByName("Anna", "Smithers").iterator().next()).getLastName());
    }

    @Test
    void provisioningRunCreatesNewStudentsAndMarksChangedOnes() throws Exception {
        TestSetup.termStudents();

        // A run with no arguments adds each banner student missing from the warehouse, with the
        // derived email and password and status N; the warehouse-only student 1001 keeps status P.
        ActiveDirectoryClient.main(new String[0]);
        assertEquals("1001|Smith|Anna|null|null|Science|null|null|null|null|P\n"
                + "2001|Jones|Carl|D|Carl.Jones@campus.example|Science|UG|Physics|150388|1988-03-15|N\n"
                + "2002|Smith|Anna|null|Anna.Smith02@campus.example|Arts|GR|History|051101|2001-11-05|N\n"
                + "2003|Lee|Dana|null|Dana.Lee@campus.example|Law|UG|Law|null|null|N\n", warehouse());

        // After Carl Jones's major changes in banner, the next run updates his row and sets its
        // status to C, while unchanged rows keep N.
        sql("banner", "update student set major = 'Chemistry' where id = 2001");
        ActiveDirectoryClient.main(new String[0]);
        assertEquals("1001|Smith|Anna|null|null|Science|null|null|null|null|P\n"
                + "2001|Jones|Carl|D|Carl.Jones@campus.example|Science|UG|Chemistry|150388|1988-03-15|C\n"
                + "2002|Smith|Anna|null|Anna.Smith02@campus.example|Arts|GR|History|051101|2001-11-05|N\n"
                + "2003|Lee|Dana|null|Dana.Lee@campus.example|Law|UG|Law|null|null|N\n", warehouse());
    }
}
