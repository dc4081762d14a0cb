package crashreport;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

public class ReportFileFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void eachTypePicksItsEventFiles() throws Exception {
        File dir = folder.getRoot();
        for (String name : new String[] {"event0001", "event0002_", "report"}) {
            new File(dir, name).createNewFile();
        }
        assertArrayEquals(new String[] {"event0001"}, sorted(dir.list(new ReportFileFilter(0))));
        assertArrayEquals(new String[] {"event0002_"}, sorted(dir.list(new ReportFileFilter(1))));
        assertArrayEquals(new String[] {"event0001", "event0002_"}, sorted(dir.list(new ReportFileFilter(2))));
    }

    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }
}
