/*
 * Two-column table model that pairs a detail item name with an amount. Rows are string arrays kept
 * in vData in insertion order, and addRow and clearRow change the data without firing table
 * events, so callers refresh the view themselves.
 */
package rensatec;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class JuyaTableModelReportItem extends AbstractTableModel
{
    /////////////////// 멤버 선언 ///////////////////
    Vector<String[]> vData = new Vector<String[]>();
    String[] strItem =
    {"세부 항목", "금액"};
    /**
     * One entry per column, parallel to strItem; the amount column is the wider of the two and is
     * right-aligned.
     */
    static int[] columnWidth =
    {130, 150};
    static int[] alignment =
    {DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.RIGHT};

    /////////////////// 생성자 + 초기화 ///////////////////
    public JuyaTableModelReportItem()
    {
    }

    /////////////////// 함수 ///////////////////
    public int getColumnCount()
    {
        return strItem.length;
    }

    public int getRowCount()
    {
        return vData.size();
    }

    public String getColumnName(int col)
    {
        return strItem[col];
    }

    public void setColumnName(String[] col)
    {
        strItem = col;
    }

    public Object getValueAt(int row, int col)
    {
        String[] rowData = vData.get(row);
        return rowData[col];
    }

    public void addRow(String[] strRow)
    {
        vData.addElement(strRow);
    }

    public void clearRow()
    {
        vData.removeAllElements();
    }

    public String[] getRow(int index)
    {
        return vData.get(index);
    }
}
