/*
 * Backs a two-column Swing table with a Vector of string arrays, one per row. getValueAt indexes
 * the stored array directly, so each added row needs at least as many entries as there are column
 * names.
 */
package rensatec;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class JuyaTableModelReportSum extends AbstractTableModel
{
	Vector<String[]> vData = new Vector<String[]>();
	String[] strItem = {"총 합계", "금액"};
	static int[] columnWidth = {425, 425};
	static int[] alignment = new int[2];

	@Override
	public int getColumnCount()
	{
		return strItem.length;
	}

	@Override
	public int getRowCount()
	{
		return vData.size();
	}
	
	@Override
	public String getColumnName(int col)
	{
		return strItem[col];
	}

	/**
	 * Replacing the names also changes getColumnCount, since both read strItem.
	 */
	public void setColumnName(String[] col)
	{
		strItem = col;
	}

	@Override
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
}
