/*
 * Runs Main with no arguments while capturing standard output, then checks the printed bean text
 * for the expected password.
 */
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

public class MainTest {

    // Main's sample message, start and end dates give the password worked out from OACManager's rules
    @Test
    public void mainPrintsSamplePassword() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally means a throwing main still leaves System.out intact for later
            // tests.
            System.setOut(out);
        }
        // The whole captured output is the failure message, so a mismatch shows what was printed.
        assertTrue(printed.toString(), printed.toString().contains("password='54947809'"));
    }
}
