/*
 * Holds a yearly report grid as string rows and computes derived cells in place, without firing
 * table change events. getRowSum fills column 14, and getRowAve derives column 15 from it, so
 * getRowSum must run first on a row. getColumnSum writes range totals into the row below the
 * range. resetRows renumbers the rows and recomputes a running balance.
 */
package rensatec;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class JuyaTableModelReportYear extends AbstractTableModel
{
	JuyaFormatNumber jNumber = new JuyaFormatNumber();

	String[] strItemTitle = {"구분", "항목", "1월", "2월", "3월", "4월", "5월", "6월", "7월", "8월",
									  "9월", "10월", "11월", "12월", "합계", "평균"};
	Vector<String[]> vData = new Vector<String[]>();
	String[] strRow = new String[10];
	/**
	 * Widths and alignments are static, so every instance shares them, and they line up index for
	 * index with the sixteen default titles.
	 */
	static int[] columnWidth = {20, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 60};
	static int[] alignment =   {DefaultTableCellRenderer.CENTER, DefaultTableCellRenderer.CENTER,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT,
									  DefaultTableCellRenderer.RIGHT, DefaultTableCellRenderer.RIGHT};

	@Override
	public int getColumnCount()
	{
		return strItemTitle.length;
	}

	@Override
	public int getRowCount() 
	{
		return vData.size();
	}

	@Override
	public Object getValueAt(int row, int col)
	{
		String[] rowData = vData.get(row);
		return rowData[col];
	}
	
	@Override
	public String getColumnName(int col)
	{
		return strItemTitle[col];
	}
	
	public void setColumnName(String[] col)
	{
		strItemTitle = col;
	}

	public void addRow(String[] strRow)
	{
		vData.add(strRow);
	}

	public void initRow()
	{
		vData.removeAllElements();
	}

	public void chgValueAt(int row, int col, String strValue)
	{
		String[] rowData = vData.get(row);
		rowData[col] = strValue;
	}

	public void getRowSum(int row)	//한줄 합계
	{
		double dSum = 0.0;
		String strAmount;
		String[] rowData = vData.get(row);

		// Adds columns 2 through 13 as numbers and writes the comma-grouped total to column 14;
		// cells "1,000" and "2,500", with the rest "0", give "3,500".
		for(int i=2; i<14; i++)
		{
			strAmount = jNumber.removeComma(rowData[i]);
			dSum += Double.parseDouble(strAmount);
		}
		rowData[14] = new DecimalFormat("#,###").format(dSum);
	}

	public void getRowAve(int row, int n)
	{
		double dAve = 0.0;
		String strAmount;
		String[] rowData = vData.get(row);

		// Divides the column 14 total by n. DecimalFormat rounds half-even to a whole number, so
		// 3,500 over 12 gives "292".
		strAmount = jNumber.removeComma(rowData[14]);
		dAve = Double.parseDouble(strAmount)/n;
		rowData[15] = new DecimalFormat("#,###").format(dAve);
	}

	/**
	 * Row row2+1 must already exist, since the totals are written into it. The span col1 to col2
	 * may cover at most 14 columns; each row adds its span from dSum[0] on.
	 */
	public void getColumnSum(int row1, int col1, int row2, int col2)	//범위의 열 합계를 row2 아래 줄에 기록
	{
		double[] dSum = new double[14];
		String strAmount;
		String[] rowData;
		int n=0;

		rowData = vData.get(row2+1);

		// Each row's span is added position by position, so getColumnSum(0, 2, 2, 13) sums rows 0
		// to 2 into twelve slots and writes them to row 3, columns 2 to 13.
		for(int r=row1; r<=row2; r++)
		{
			n=0;
			for(int c=col1; c<=col2; c++)
			{
				strAmount = jNumber.removeComma((String)getValueAt(r,c));
				dSum[n] += Double.parseDouble(strAmount);
				if(++n == 14) { n=0; };
			}
		}
		n=0;
		for(int c=col1; c<=col2; c++)
		{
			rowData[c] = new DecimalFormat("#,###").format(dSum[n]);
			n++;
		}
	}

	public void resetRows()	//잔고 새로 계산. 순서 다시 넣기
	{
		int nCount = getRowCount();
		String strAmount;
		double dBalance = 0.0;
		double dIncome = 0.0;
		double dOutgo = 0.0;

		// Column 0 gets the 1-based position. Column 9 gets a running balance of column 7 minus
		// column 8, with empty cells counting as zero: "1,000"/"" then ""/"300" yields 1,000 then
		// 700.
		for(int i=0; i<nCount; i++)
		{
			// The strRow field serves as the cursor, so after the loop it refers to the last row.
			strRow = vData.get(i);
			strRow[0] = Integer.toString(i+1);
			if(strRow[7].isEmpty())	dIncome = 0.0;
			else
			{
				strAmount = jNumber.removeComma(strRow[7]);
				dIncome = Double.parseDouble(strAmount);
			}
			if(strRow[8].isEmpty())	dOutgo = 0.0;
			else
			{
				strAmount = jNumber.removeComma(strRow[8]);
				dOutgo = Double.parseDouble(strAmount);
			}
			if(i == 0)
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

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// The cells are counted from the records on each 보기, so none takes an edit that would
		// go nowhere.
		return false;
	}
}
