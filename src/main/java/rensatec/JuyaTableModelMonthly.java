/*
 * Keeps a month's ledger rows in vData, each a ten-string array: number, date, item, description,
 * cash, bank, card, income, outgo, balance. Callers add, replace, delete or swap rows and then
 * call resetRows, which sorts by date, renumbers the rows and recomputes the running balance. No
 * method here fires table-model events, so the caller must notify the table after a change. The
 * strRow field is scratch space that most methods overwrite, and getRow reports through it instead
 * of returning a value.
 */
package rensatec;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class JuyaTableModelMonthly extends AbstractTableModel
{
    /////////////////// 멤버 선언 ///////////////////
    JuyaFormatNumber jNumber = new JuyaFormatNumber();

    /**
     * setColumnName can replace these headers, but columnWidth and alignment keep ten entries each
     * and are indexed by column, so a replacement should keep the same count.
     */
    String[] strMonthlyItem =
    {"NO", "날짜", "항목", "적요", "현금", "은행",
    "카드", "수입", "지출", "잔액"};
    Vector<String[]> vData = new Vector<String[]>();
    String[] strRow = new String[10];
    String[] strDayRow = new String[5];
    static int[] columnWidth =
    {20, 70, 60, 50, 50, 50, 50, 50, 50, 50};
    static int[] alignment =
    {DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
    DefaultTableCellRenderer.LEFT, DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
    DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
    DefaultTableCellRenderer.RIGHT};

    /////////////////// 생성자 + 초기화 ///////////////////

    public JuyaTableModelMonthly()
    {
    }

    /////////////////// 함수 ///////////////////
    public int getColumnCount()
    {
        return strMonthlyItem.length;
    }

    public int getRowCount()
    {
        return vData.size();
    }

    public String getColumnName(int col)
    {
        return strMonthlyItem[col];
    }

    public void setColumnName(String[] col)
    {
        strMonthlyItem = col;
    }

    public Object getValueAt(int row, int col)
    {
        String[] rowData = vData.get(row);
        return rowData[col];
    }

    public void addRow(String[] strRow)
    {
        vData.add(strRow);
    }

    public void clearRow()
    {
        vData.removeAllElements();
    }

    public void DeleteRow(int nIndex)
    {
        vData.remove(nIndex);
    }

    /**
     * Leaves the row in strRow instead of returning it; read the field before calling any other
     * method here.
     */
    public void getRow(int nIndex)
    {
        strRow = vData.get(nIndex);
    }

    /**
     * Needs nIndex >= 1, because row 0 has nothing above it and the Vector throws. The two row
     * references are swapped, and each row keeps its contents.
     */
    public void changeRowUp(int nIndex)
    {
        strRow = vData.get(nIndex);
        vData.setElementAt(vData.get(nIndex - 1), nIndex);
        vData.setElementAt(strRow, nIndex - 1);
    }

    /**
     * Needs nIndex < getRowCount() - 1, because the last row has nothing below it.
     */
    public void changeRowDown(int nIndex)
    {
        strRow = vData.get(nIndex);
        vData.setElementAt(vData.get(nIndex + 1), nIndex);
        vData.setElementAt(strRow, nIndex + 1);
    }

    /**
     * Removing and then inserting at the same index replaces the row in place.
     */
    public void changeRowValue(int nIndex, String[] strRow)
    {
        vData.remove(nIndex);
        vData.add(nIndex, strRow);
    }

    public void resetRows()
    {
        int nCount = getRowCount();
        String strAmount;
        double dBalance = 0, dIncome = 0, dOutgo = 0;
        // Sorting first makes the balance run in date order. nCount, read before the sort, stays
        // valid because sorting only swaps rows.
        sortByDate();
        for (int i = 0; i < nCount; i++)
        {
            strRow = vData.get(i);
            strRow[0] = Integer.toString(i + 1);

            // An empty income or outgo counts as 0; otherwise the commas are stripped and the
            // value is parsed, so "12,000" becomes 12000.
            if (strRow[7].isEmpty())
                dIncome = 0;
            else
            {
                strAmount = jNumber.removeComma(strRow[7]);
                dIncome = Double.parseDouble(strAmount);
            }

            if (strRow[8].isEmpty())
                dOutgo = 0;
            else
            {
                strAmount = jNumber.removeComma(strRow[8]);
                dOutgo = Double.parseDouble(strAmount);
            }

            // The balance builds up as income minus outgo, row by row. For example, incomes 10,000
            // and 0 with outgo 0 and 3,000 give balances 10,000 then 7,000. The pattern writes no
            // decimals, so fractions are rounded and negative results carry a minus sign.
            if (i == 0)
            {
                dBalance = dIncome - dOutgo;
                strRow[9] = new DecimalFormat("#,###").format(dBalance);
            }
            else
            {
                dBalance = dBalance + dIncome - dOutgo;
                strRow[9] = new DecimalFormat("#,###").format(dBalance);
            }
        }
    }

    /**
     * Exchange sort on column 1 using String.compareTo: order is by characters, so it matches date
     * order only when dates are written at a fixed width. Rows with equal dates may change their
     * relative order.
     */
    public void sortByDate()
    {
        int nCount = getRowCount();
        String[] strRowOne;
        String[] strRowTwo;
        for(int i = 0; i < nCount - 1; i++)
        {
            strRowOne = vData.get(i);
            for(int j=i+1; j < nCount; j++)
            {
                strRowTwo = vData.get(j);
                if(strRowOne[1].compareTo(strRowTwo[1]) > 0)
                {
                    strRow = strRowTwo;
                    vData.setElementAt(strRowOne, j);
                    vData.setElementAt(strRow, i);
                    strRowOne = strRow;
                }
            }
        }
    }

    /**
     * Counts the rows whose column 1 equals strDate exactly.
     */
    public int getDateRowCount(String strDate)
    {
        int nCount = 0, nTotal = 0;
        nTotal = getRowCount();
        String strVectorDate;
        for (int i = 0; i < nTotal; i++)
        {
            strRow = vData.get(i);
            strVectorDate = strRow[1];
            if (strVectorDate.equals(strDate))
                nCount++;
        }
        return nCount;
    }

    public boolean isCellEditable(int row, int col)
    {
        // A record is changed through 수정, which saves it and counts the balance again, so no
        // cell here takes an edit that would go nowhere.
        return false;
    }

}
