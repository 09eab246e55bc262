/*
 * Converts between plain digit strings and grouped ones. setNumberFormat parses a long and adds
 * the default locale's grouping, so "1234567" becomes "1,234,567" where commas group. removeComma
 * strips every comma back out.
 */
package rensatec;

import java.text.NumberFormat;
import java.util.StringTokenizer;

public class JuyaFormatNumber {

  public String setNumberFormat( String strTemp ) {
    long lVal = Long.parseLong(strTemp);
    NumberFormat nfNum = NumberFormat.getInstance();
    nfNum.setGroupingUsed(true);

    return nfNum.format(lVal);
  }

  public String removeComma(String price) {
    if(price == null) {
      return null;
    } else {
      return remove(price, ",");
    }
  }

  public String remove(String str, String delim) {
    StringBuffer sb = new StringBuffer();
    StringTokenizer st = new StringTokenizer(str, delim);
    while(st.hasMoreTokens()) {
      sb.append(st.nextToken());
    }
    return sb.toString();
  }

}
