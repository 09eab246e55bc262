/*
 * Keeps the rows of an income/outgo report in vData, each row an eight-string array: number, date,
 * item, description, cash, bank, card and amount. Callers fill the model with addRow and then call
 * resetRows, which sorts by date and rewrites column 0 as 1, 2, 3 and so on. No table event is
 * fired, so the caller must refresh the view itself.
 */
package rensatec;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class JuyaTableModelReportInOut extends AbstractTableModel
{
    /////////////////// 멤버 선언 ///////////////////
    String[] strRecordItem =
    {"NO", "날짜", "항목", "적요", "현금", "은행", "카드", "금액"};
    Vector<String[]> vData = new Vector<String[]>();
    String[] strRow = new String[10];
    String[] strDayRow = new String[5];
    /**
     * Indexed by column, so these widths and alignments must stay parallel to strRecordItem.
     */
    static int[] columnWidth =
    {20, 80, 60, 120, 60, 60, 60, 80};
    static int[] alignment =
    {DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
    DefaultTableCellRenderer.LEFT, DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
    DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.RIGHT};

    /////////////////// 생성자 + 초기화 ///////////////////
    public JuyaTableModelReportInOut()
    {
    }

    /////////////////// 함수 ///////////////////
    public int getColumnCount()
    {
        return strRecordItem.length;
    }

    public int getRowCount()
    {
        return vData.size();
    }

    public String getColumnName(int col)
    {
        return strRecordItem[col];
    }

    public void setColumnName(String[] col)
    {
        strRecordItem = col;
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

    public void resetRows()
    {
        int nCount = getRowCount();
        sortByDate();
        for (int i = 0; i < nCount; i++)
        {
            strRow = vData.get(i);
            strRow[0] = Integer.toString(i + 1);
        }
    }

    /**
     * The same exchange sort as the monthly model: column 1 is compared as a string, rows with
     * equal dates may swap order, and strRow is overwritten as the swap temporary.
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
}
