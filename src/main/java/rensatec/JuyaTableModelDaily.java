package rensatec;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * JTable의 모형 (RensaTec 日常 장부)
 */
public class JuyaTableModelDaily extends AbstractTableModel
{
    ///////////////////// 멤버 변수 선언 /////////////////////
    JuyaFormatNumber jNumber = new JuyaFormatNumber();
    Vector<String[]> vData = new Vector<String[]>();
    String[] strDayItem =
    {"NO", "항목", "적요", "결제수단", "금액"};
    /**
     * Widths and alignments are index-aligned with strDayItem and static, so all instances share
     * them.
     */
    static int[] columnWidth =
    {20, 60, 50, 50, 50};
    static int[] alignment =
    {DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
    DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.RIGHT};

    ///////////////////// 생성자  /////////////////////
    public JuyaTableModelDaily()
    {
    }

    ///////////////////// 함수 /////////////////////
    public int getColumnCount()
    {
        return strDayItem.length;
    }

    public int getRowCount()
    {
        return vData.size();
    }

    public String getColumnName(int col)
    {
        return strDayItem[col];
    }

    public void setColumnName(String[] col)
    {
        strDayItem = col;
    }

    public Object getValueAt(int row, int col)
    {
        // Each row array must hold at least five entries, in column order.
        String[] rowData = vData.get(row);
        return rowData[col];
    }

    /**
     * addRow and clearRow tell the table, and so its row sorter, that the rows changed.
     */
    public void addRow(String[] strRow)
    {
        vData.addElement(strRow);
        fireTableDataChanged();
    }

    public void clearRow()
    {
        vData.removeAllElements();
        fireTableDataChanged();
    }

    public void DeleteRow(int index)
    {
        vData.remove(index);
    }

    public String[] getRow(int index)
    {
        return vData.get(index);
    }

    public boolean isCellEditable(int row, int col)
    {
        // The rows are copies of the month's records: a record is changed through 수정, so no
        // cell here takes an edit that would go nowhere.
        return false;
    }

    /**
     * Column 4 may contain only digits and commas. An empty or other value makes parseLong throw
     * NumberFormatException. For example, "1,200" and "300" add up to 1500 before formatting.
     */
    public String getSum()
    {
        Long lSum = 0L;
        int nCount = getRowCount();
        String[] strRow;
        for(int i = 0; i < nCount; i++)
        {
            strRow = vData.get(i);
            lSum += Long.parseLong(jNumber.removeComma(strRow[4]));
        }
        return jNumber.setNumberFormat(Long.toString(lSum));
    }
}
