/*
 * Runs ActiveDirectoryDb over the term students of TestSetup. It checks that the run yields one
 * StudentInfo per banner student, each with a derived email and password, and that the warehouse
 * is left as it was. It also checks that a client whose setupStudent does nothing still yields
 * every student.
 */
package provisioning.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static provisioning.TestSetup.warehouse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import provisioning.TestSetup;
import provisioning.util.StudentInfo;
import server.access.data.client.ActiveDirectoryClient;

class ActiveDirectoryDbTest {
    @Test
    void collectsStudentsWithEmailAndPasswordAndLeavesTheWarehouse() throws Exception {
        TestSetup.start();
        TestSetup.termStudents();
        String rows = warehouse();

        ActiveDirectoryDb db = new ActiveDirectoryDb("200710", new ActiveDirectoryClient());
        db.collectInfo();
        List<String> collected = new ArrayList<>();
        for (Iterator i = db.getList().iterator(); i.hasNext();) {
            StudentInfo stu = (StudentInfo)i.next();
            collected.add(stu.getId() + " " + stu.getEmail() + " " + stu.getPassword() + " " + stu.getBirthDate());
        }

        // Emails join first and last name, and the second Anna Smith, whose name is already in the
        // warehouse, gets the suffix 02; passwords are the birth date as day, month and two-digit
        // year (1988-03-15 gives 150388), and null when there is no birth date.
        assertEquals(List.of("2001 Carl.Jones@campus.example 150388 1988-03-15",
                             "2002 Anna.Smith02@campus.example 051101 2001-11-05",
                             "2003 Dana.Lee@campus.example null null"), collected);
        // Collecting only reads, so the warehouse rows are the same before and after.
        assertEquals(rows, warehouse());
    }

    @Test
    void collectionGoesOnWhenTheLookupByNameFails() throws Exception {
        TestSetup.start();
        TestSetup.termStudents();
        // With setupStudent doing nothing, the name clash is not detected, so the second Anna
        // Smith gets no suffix, yet all three students are still collected.
        ActiveDirectoryClient noHome = new ActiveDirectoryClient() {
            public void setupStudent() {}
        };

        ActiveDirectoryDb db = new ActiveDirectoryDb("200710", noHome);
        db.collectInfo();

        assertEquals(3, db.getList().size());
        assertEquals("Anna.Smith@campus.example", ((StudentInfo)db.getList().get(1)).getEmail());
    }
}
