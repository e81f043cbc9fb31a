/*
 * Exercises OACManager's singleton in three areas. parseOac turns the JSON message into an
 * OACBean, generateTimeOAC derives the password from a parsed bean with start and end dates, and
 * getCode converts between comma-joined strings and IndexRequest lists. The password cases share
 * one fixed message built by password and change only sortType and verifyType. Each expected value
 * therefore isolates how those two fields pick a digit position and a check digit.
 */
package com.pg.oac;

import com.pg.oac.bean.IndexRequest;
import com.pg.oac.bean.OACBean;
import com.pg.oac.bean.Oac;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OACManagerTest {

    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * One shared instance serves every test, so no test may rely on state another leaves behind.
     */
    private final OACManager manager = OACManager.getInstance();

    @Test
    public void parseOacOrdersCodesByIdxAndPadsCodeD() {
        // Entries are listed out of idx order, so the asserted lists show that parseOac sorts by
        // idx rather than keeping input order.
        OACBean bean = manager.parseOac("{\"codeA\":[{\"obj\":\"22\",\"idx\":1},{\"obj\":\"11\",\"idx\":0}],"
                + "\"codeList\":[{\"obj\":\"c\",\"idx\":2},{\"obj\":\"a\",\"idx\":0},{\"obj\":\"b\",\"idx\":1}],"
                + "\"codeD\":\"26\",\"codeE\":3,\"codeF\":4,\"pairDate\":5}");

        assertEquals(Arrays.asList("11", "22"), bean.getArrayAList());
        assertEquals(Arrays.asList("a", "b", "c"), bean.getEncodeList());
        assertTrue(bean.toString(), bean.toString().contains("randomNumbersD='01a'"));
        assertEquals(3, bean.getSortType());
        assertEquals(4, bean.getVerifyType());
        assertEquals(5, bean.getCreateTime());

        // Empty input gives a bean left at defaults instead of throwing.
        OACBean empty = manager.parseOac("");
        assertEquals(0, empty.getSortType());
        assertNull(empty.getRandomNumbersB());
    }

    /**
     * Effective time 10 hours: mask "39" (0 takes code1's last digit) and random A "1000"; time
     * difference 7 hours gives sort value "0037019". Expected passwords are worked out by hand.
     */
    @Test
    public void generateTimeOacFollowsSortAndVerifyTypes() {
        // A null bean yields null rather than an exception.
        assertNull(manager.generateTimeOAC(null));

        // sortType 2 keeps position 1; verifyType 1 to 4 give check digits 2, 8, 4, 6 and 5 gives 0
        assertEquals("05746155", password(2, 1));
        assertEquals("41956311", password(2, 2));
        assertEquals("27593066", password(2, 3));
        assertEquals("19058744", password(2, 4));
        assertEquals("43109288", password(2, 5));
        // sortType 3 takes position 3, not 2
        assertEquals("47916314", password(3, 1));
    }

    private String password(int sortType, int verifyType) {
        OACBean bean = manager.parseOac("{\"codeA\":[{\"obj\":\"1000\",\"idx\":0}],\"codeList\":["
                + "{\"obj\":\"3645720819\",\"idx\":0},{\"obj\":\"3079452186\",\"idx\":1},{\"obj\":\"8921530674\",\"idx\":2},"
                + "{\"obj\":\"2531406879\",\"idx\":3},{\"obj\":\"1673905824\",\"idx\":4},{\"obj\":\"1397042586\",\"idx\":5},"
                + "{\"obj\":\"4325719860\",\"idx\":6},{\"obj\":\"0745298613\",\"idx\":7},{\"obj\":\"5810629347\",\"idx\":8},"
                + "{\"obj\":\"7320156498\",\"idx\":9}],\"codeB\":\"53190098\",\"pairDate\":0,\"codeD\":\"7\","
                + "\"codeE\":" + sortType + ",\"codeF\":" + verifyType + "}");
        // Start at 7 hours and end at 17 hours give the 10-hour effective time described above.
        bean.setStartDate(7 * HOUR);
        bean.setEndDate(17 * HOUR);
        return manager.generateTimeOAC(bean).getPassword();
    }

    @Test
    public void codeStringAndListUndoEachOther() {
        // getCode numbers the pieces by position, so "9" gets idx 2.
        List<IndexRequest> list = manager.getCode("7,8,9");
        assertEquals(2, list.get(2).getIdx());
        assertEquals("7,8,9", manager.getCode(list));

        // Oac takes comma strings, and its getters give lists that getCode joins back unchanged.
        Oac oac = new Oac();
        oac.setCodeA("x,y");
        oac.setCodeList("p,q,r");
        assertEquals("x,y", manager.getCode(oac.getCodeA()));
        assertEquals("p,q,r", manager.getCode(oac.getCodeList()));
    }
}
