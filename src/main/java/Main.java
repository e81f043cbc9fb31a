/*
 * Runs one sample through the OAC flow: it parses a JSON payload into a bean, sets a validity
 * window on it, generates a time-limited password and prints the resulting bean.
 */
import com.pg.oac.OACManager;
import com.pg.oac.bean.OACBean;

public class Main {

    public static void main(String args[]) {

        // In this sample payload, codeList and codeA carry idx fields that parseOac uses to order
        // their obj values, while codeB to codeF and pairDate become the bean's other fields.
        String oacMsg = "{\"codeList\":[{\"obj\":\"3645720819\",\"idx\":0},{\"obj\":\"3079452186\",\"idx\":1},{\"obj\":\"8921530674\",\"idx\":2},{\"obj\":\"2531406879\",\"idx\":3},{\"obj\":\"1673905824\",\"idx\":4},{\"obj\":\"1397042586\",\"idx\":5},{\"obj\":\"4325719860\",\"idx\":6},{\"obj\":\"0745298613\",\"idx\":7},{\"obj\":\"5810629347\",\"idx\":8},{\"obj\":\"7320156498\",\"idx\":9}],\"codeA\":[{\"obj\":\"6847\",\"idx\":0},{\"obj\":\"3321\",\"idx\":1},{\"obj\":\"3370\",\"idx\":2},{\"obj\":\"1104\",\"idx\":3},{\"obj\":\"7267\",\"idx\":4},{\"obj\":\"3207\",\"idx\":5},{\"obj\":\"6582\",\"idx\":6},{\"obj\":\"0628\",\"idx\":7},{\"obj\":\"4780\",\"idx\":8},{\"obj\":\"5826\",\"idx\":9}],\"codeC\":\"041\",\"codeE\":5,\"codeB\":\"53190098\",\"pairDate\":1548414000000,\"codeD\":\"7\",\"codeF\":1}";

        OACBean oacBean = OACManager.getInstance().parseOac(oacMsg);

        long startDate = 1557029670000L;
        long endDate = 1557116070000L;

        // Both dates must be set before generateTimeOAC, which reads them. They are epoch
        // milliseconds, and these two are 86,400,000 apart.
        oacBean.setStartDate(startDate);
        oacBean.setEndDate(endDate);
        OACBean timeOacBean = OACManager.getInstance().generateTimeOAC(oacBean);

        System.out.println(timeOacBean.toString());
    }


}
