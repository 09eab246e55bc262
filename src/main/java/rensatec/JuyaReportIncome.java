/*
 * Shows income records from juya_record, with sums by month, by item and by payment detail plus a
 * grand total, for a chosen year and optional month, item and payment filters. The constructor
 * builds the filter bar and the five tables. The combo, year-button and checkbox listeners only
 * store each choice in shared fields: nYear with the year label, nMonth, bItem with strThisItem,
 * bPay with strThisPay, and bException. Nothing is queried until Show turns the year label and
 * nMonth into the prefix strThisMonth and calls setRecordTable, which clears every model and
 * refills each one from its own query using the same filters.
 */
package rensatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

////////////////////////////////////////////////////////////////////////////////
//
// 사용자 지정 수입 내역을 월별/항목별/결재수단별로 집계하여 보여준다.
//
////////////////////////////////////////////////////////////////////////////////

public class JuyaReportIncome extends JPanel {

    /**
     * Source of the item and payment choices; its counts and arrays are read only after the
     * matching get call has run.
     */
    JuyaFiles jFile = new JuyaFiles();
    
	// 불러오고자 하는 월 조건
	String[] strMonth = { "전체", "1월", "2월", "3월", "4월", "5월", "6월", "7월", "8월", "9월", "10월", "11월", "12월" };

	// Full Panel
	JPanel pMain = new JPanel();
	// Selection Condition : month, item, pay method
	JPanel pTop = new JPanel();
	// Calculation Table : Monthly, Item, Pay Method
	JPanel pBottom = new JPanel();
	
	/**
	 * Holds the year, or the year plus a two-digit month, used as the LIKE prefix on yyyymm; it is
	 * set in the constructor and again on each Show.
	 */
	String strThisMonth = new String();
	String strThisItem = new String();
    String strThisPay = new String();
    /**
     * While false, the matching filter clause and its parameter are left out of every query, so
     * index 0 ("전체") of cbItem or cbPay means no restriction.
     */
    boolean bItem = false;
    boolean bPay = false;

	/**
	 * nYear follows the year buttons and is mirrored in lYear, whose text Show reads; nMonth is 0
	 * for the whole year or 1 to 12 for a single month.
	 */
	int nYear = 0;
	int nMonth = 0;
	
	// Get Correct Month for SQL Select Statement
	Calendar cDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");

	JLabel labelYear = new JLabel("년 ");
	JLabel labelMonth = new JLabel("      월 ");
	JLabel labelItem = new JLabel("      항목 ");
	JLabel labelPay = new JLabel("      결제수단 ");
	JLabel lYear = new JLabel();

	JLabel lBlank1 = new JLabel("    ");
	JLabel lBlank2 = new JLabel("    ");

	JLabel lBar1 = new JLabel();
	JLabel lBar2 = new JLabel();

	JLabel lDetailMonth = new JLabel("월별 합계");
	JLabel lDetailItem = new JLabel("항목별 합계");
	JLabel lDetailPay = new JLabel("결제수단별 합계");

	JComboBox cbMonth = new JComboBox();
	JComboBox cbItem = new JComboBox();
	JComboBox cbPay = new JComboBox();

	AbstractButton btLeftYear, btRightYear, btLeftFive, btRightFive;

	// Left, Right Button Image
	ImageIcon biLeft = new ImageIcon("./img/left.gif");
	ImageIcon biRight = new ImageIcon("./img/right.gif");
	ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
	ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");

	// Exception Check Box
	JCheckBox ckException = new JCheckBox("이월 제외", true);
	/**
	 * Matches the checkbox's initial checked state; while true, every query leaves out the '이월'
	 * item.
	 */
	boolean bException = true;

	// Show Record Button
	JButton btShow = new JButton("보기");

	// Square Button Image
	ImageIcon biSquare = new ImageIcon("./img/square.png");

	// Report Table 
	JTable tbReport = new JTable();
    JTable tbMonth = new JTable();
    JTable tbItem = new JTable();
    JTable tbPay = new JTable();
    JTable tbTotal = new JTable();

    // Data Model  
    JuyaTableModelReportInOut jrReport = new JuyaTableModelReportInOut();
    /**
     * Three separate models of the same type, one per grouped-sum table, so each can be cleared
     * and filled on its own.
     */
    JuyaTableModelReportItem jrMonth = new JuyaTableModelReportItem();
    JuyaTableModelReportItem jrItem = new JuyaTableModelReportItem();
    JuyaTableModelReportItem jrPay = new JuyaTableModelReportItem();
    JuyaTableModelReportSum jrTotal = new JuyaTableModelReportSum();

    // Add Scroll Pane for each Table
    JScrollPane spReport = new JScrollPane(tbReport);
    JScrollPane spMonth = new JScrollPane(tbMonth);
    JScrollPane spItem = new JScrollPane(tbItem);
    JScrollPane spPay = new JScrollPane(tbPay);
    JScrollPane spTotal = new JScrollPane(tbTotal);


    // Initialize JuyaReportIncome Class
    public JuyaReportIncome() {
        // Setup errors are printed and not rethrown, so the panel is still constructed even if
        // setup stopped partway.
        try {
            initReportIncome();
        } catch(Exception e) {	
            e.printStackTrace();
        }
    }

	private void initReportIncome() throws Exception {
		setDoubleBuffered(true);
		pTop.setBackground(Color.white);
		pBottom.setBackground(Color.white);
		pTop.setPreferredSize(new Dimension(1015, 35));
		pBottom.setPreferredSize(new Dimension(1015, 605));

		pMain.setLayout(new BorderLayout());
		pMain.add(pTop, BorderLayout.NORTH);
		pMain.add(pBottom, BorderLayout.SOUTH);

		// The year and month are formatted from the current time and parsed back to int, so nMonth
		// is 1 to 12 and can serve directly as the cbMonth index.
		nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));
		nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));
		lYear.setPreferredSize(new Dimension(28, 20));
		lYear.setText(Integer.toString(nYear));

		// Pads the month to two digits so the prefix is six characters; month 7 gives the year
		// followed by "07".
		if (nMonth < 10)
			strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
		else
			strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
		
		cbMonth.setPreferredSize(new Dimension(55, 20));
		cbMonth.removeItem(null);
		// Adds all 13 entries so that each list index lines up with strMonth, whose index 0 is the
		// all-months entry.
		for (int i = 0; i < 13; i++) {
		    cbMonth.addItem(strMonth[i]);
		}
		cbMonth.setMaximumRowCount(13);
		// The index is set before the listener is attached, so no item event fires and nMonth
		// keeps the current month.
		cbMonth.setSelectedIndex(nMonth);
		cbMonth.addItemListener(new ActionComboMonth(this));

		cbItem.setPreferredSize(new Dimension(140, 20));
		// The lists are filled before their listeners are attached, so the initial "전체" selection
		// raises no event and bItem and bPay stay false.
		getIncomeItem();
		cbItem.addItemListener(new ActionComboItem(this));

		cbPay.setPreferredSize(new Dimension(140, 20));
		getPayItem();
		cbPay.addItemListener(new ActionComboPay(this));

		btLeftYear = new JButton();
		btLeftYear.setIcon(biLeft);
		btLeftYear.setPreferredSize(new Dimension(16, 20));
		btRightYear = new JButton();
		btRightYear.setIcon(biRight);
		btRightYear.setPreferredSize(new Dimension(16, 20));

		btLeftFive = new JButton();
		btLeftFive.setIcon(biLeftFive);
		btLeftFive.setPreferredSize(new Dimension(16, 20));
		add(btLeftFive);
		btRightFive = new JButton();
		btRightFive.setIcon(biRightFive);
		btRightFive.setPreferredSize(new Dimension(16, 20));
		add(btRightFive);

		btShow.setPreferredSize(new Dimension(60, 20));
		btLeftYear.addActionListener(new ActionButtonLeftYear(this));
		btRightYear.addActionListener(new ActionButtonRightYear(this));
		btShow.addActionListener(new ActionButtonShow(this));

		btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
		btRightFive.addActionListener(new ActionButtonRightFiveYear(this));

		ckException.setBackground(Color.white);
		ckException.addActionListener(new ActionCheckBoxException(this));

		// FlowLayout places components in the order they are added, which gives the left-to-right
		// order of the filter bar below.
		pTop.setLayout(new FlowLayout());
		pTop.add(labelYear);
		pTop.add(btLeftFive);
		pTop.add(btLeftYear);
		pTop.add(lYear);
		pTop.add(btRightYear);
		pTop.add(btRightFive);
		pTop.add(labelMonth);
		pTop.add(cbMonth);
		pTop.add(labelItem);
		pTop.add(cbItem);
		pTop.add(labelPay);
		pTop.add(cbPay);
		pTop.add(lBlank1);
		pTop.add(ckException);
		pTop.add(lBlank2);
		pTop.add(btShow);

		// Make Report Table
		lBar1.setPreferredSize(new Dimension(870, 1));
		lBar2.setPreferredSize(new Dimension(870, 1));

		spReport.setPreferredSize(new Dimension(856, 300));
		tbReport.setPreferredScrollableViewportSize(new Dimension(856, 300));

		// Turning off automatic columns before setModel stops JTable from building default
		// columns, so only the explicit columns added below appear. Each is bound by index to a
		// model column with its own width and an alignment renderer.
		tbReport.setAutoCreateColumnsFromModel(false);
		tbReport.setModel(jrReport);

		// Adds one column per entry of strRecordItem, with alignment and width read from the model
		// class's static arrays at the same index.
		for (int i = 0; i < jrReport.strRecordItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportInOut.alignment[i]);
			TableColumn column = new TableColumn(i, JuyaTableModelReportInOut.columnWidth[i], renderer, null);
			tbReport.addColumn(column);
		}

		lDetailMonth.setPreferredSize(new Dimension(282, 30));
		lDetailItem.setPreferredSize(new Dimension(282, 30));
		lDetailPay.setPreferredSize(new Dimension(282, 30));
		lDetailMonth.setIcon(biSquare);
		lDetailItem.setIcon(biSquare);
		lDetailPay.setIcon(biSquare);

		spMonth.setPreferredSize(new Dimension(282, 200));
		tbMonth.setPreferredScrollableViewportSize(new Dimension(282, 200));
		tbMonth.setAutoCreateColumnsFromModel(false);
		tbMonth.setModel(jrMonth);

		for (int i = 0; i < jrMonth.strItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
			TableColumn column = new TableColumn(i, JuyaTableModelReportItem.columnWidth[i], renderer, null);
			tbMonth.addColumn(column);
		}

		spItem.setPreferredSize(new Dimension(282, 200));
		tbItem.setPreferredScrollableViewportSize(new Dimension(282, 200));
		tbItem.setAutoCreateColumnsFromModel(false);
		tbItem.setModel(jrItem);

		for (int i = 0; i < jrItem.strItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
			TableColumn column = new TableColumn(i, JuyaTableModelReportItem.columnWidth[i], renderer, null);
			tbItem.addColumn(column);
		}

		spPay.setPreferredSize(new Dimension(282, 200));
		tbPay.setPreferredScrollableViewportSize(new Dimension(282, 200));
		tbPay.setAutoCreateColumnsFromModel(false);
		tbPay.setModel(jrPay);

		for (int i = 0; i < jrPay.strItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
			TableColumn column = new TableColumn(i, JuyaTableModelReportItem.columnWidth[i], renderer, null);
			tbPay.addColumn(column);
		}

		spTotal.setPreferredSize(new Dimension(856, 40));
		tbTotal.setPreferredScrollableViewportSize(new Dimension(282, 40));
		tbTotal.setAutoCreateColumnsFromModel(false);
		tbTotal.setModel(jrTotal);

		// Builds the total table's columns the same way, with alignment and width from
		// JuyaTableModelReportSum.
		for (int i = 0; i < jrPay.strItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportSum.alignment[i]);
			TableColumn column = new TableColumn(i, JuyaTableModelReportSum.columnWidth[i], renderer, null);
			tbTotal.addColumn(column);
		}
		
		// Add Objects to pBottom
		pBottom.setLayout(new FlowLayout());
		pBottom.add(lBar1);
		pBottom.add(spReport);
		pBottom.add(lDetailMonth);
		pBottom.add(lDetailItem);
		pBottom.add(lDetailPay);
		pBottom.add(spMonth);
		pBottom.add(spItem);
		pBottom.add(spPay);
		pBottom.add(lBar2);
		pBottom.add(spTotal);
	}

	class ActionComboMonth implements java.awt.event.ItemListener {
		JuyaReportIncome jrAdaptee;

		ActionComboMonth(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		/**
		 * Reads the current selection rather than the event, so the deselect and select events of
		 * one change both leave the same value. Index 0 ("전체") gives 0, meaning the whole year,
		 * and index i gives month i.
		 */
		public void itemStateChanged(ItemEvent ie) {
			if (cbMonth.getSelectedIndex() == 0) {
				nMonth = 0;
			} else {
				nMonth = cbMonth.getSelectedIndex();
			}
		}
	}

	class ActionComboItem implements java.awt.event.ItemListener {
        JuyaReportIncome jrAdaptee;

        ActionComboItem(JuyaReportIncome jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Index 0 is "전체" and turns the item filter off; any other index turns it on and keeps the
         * chosen text as the query parameter. strThisItem keeps its old value while the filter is
         * off, but it is bound only when bItem is true.
         */
        public void itemStateChanged(ItemEvent ie) {
            if (cbItem.getSelectedIndex() == 0) {
                bItem = false;
            }
            else {
                bItem = true;
                strThisItem = ((String)cbItem.getSelectedItem());
            }
        }
    }

    class ActionComboPay implements java.awt.event.ItemListener {
	    JuyaReportIncome jrAdaptee;

        ActionComboPay(JuyaReportIncome jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Same rule as the item combo: index 0 turns the payment filter off, and any other index
         * turns it on and stores the chosen text for rpaydetail.
         */
        public void itemStateChanged(ItemEvent ie) {
            if (cbPay.getSelectedIndex() == 0) {
                bPay = false;
            }
            else {
                bPay = true;
                strThisPay = ((String)cbPay.getSelectedItem());
            }
        }
    }


	class ActionButtonLeftFiveYear implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionButtonLeftFiveYear(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// Only the stored year and its label move; the tables keep showing the previous result
			// until Show is pressed.
			nYear -= 5;
			lYear.setText(Integer.toString(nYear));
		}
	}

	class ActionButtonLeftYear implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionButtonLeftYear(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
		    nYear -= 1;
			lYear.setText(Integer.toString(nYear));
		}
	}

	class ActionButtonRightYear implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionButtonRightYear(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			nYear += 1;
			lYear.setText(Integer.toString(nYear));
		}
	}

	class ActionButtonRightFiveYear implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionButtonRightFiveYear(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			nYear += 5;
			lYear.setText(Integer.toString(nYear));
		}
	}

	class ActionCheckBoxException implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionCheckBoxException(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
		    // Updates only the flag read by the next setRecordTable; the item list that
		    // getIncomeItem built is not rebuilt here.
		    bException = ckException.isSelected();
		}
	}

	class ActionButtonShow implements java.awt.event.ActionListener {
		JuyaReportIncome jrAdaptee;

		ActionButtonShow(JuyaReportIncome jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// The year comes from the label text, which the year buttons keep equal to nYear.
			String strYear = lYear.getText();

			// Month 0 leaves just the year, so the LIKE pattern matches every month of that year;
			// month 3 gives the year followed by "03" and matches only that month.
			if (nMonth == 0) {
				strThisMonth = strYear;
			} else {
				if (nMonth < 10) {
					strThisMonth = strYear + "0" + Integer.toString(nMonth);
				} else {
					strThisMonth = strYear + Integer.toString(nMonth);
				}
			}

			setRecordTable();
		}

	}
	
	public void getIncomeItem() {
        
	    // Get Income Item list
		int nCnt = 0;
		
		// Clears the list before refilling, so repeated calls do not duplicate entries.
		cbItem.removeAllItems();
		cbItem.addItem("전체");

		// This call must run before nIncomeCount and strIncome are read, because the count is
		// taken only after it returns.
		jFile.getIncomeItem();
		nCnt = jFile.nIncomeCount;
		// 이월 제외 유무에 따라 구문 달리 적용함.
		if(bException) {
		    for (int i = 1; i < nCnt; i++) {
		        cbItem.addItem(jFile.strIncome[i]);
		    }
		    cbItem.setMaximumRowCount(nCnt);
		} else {		    
		    for (int i = 0; i < nCnt; i++) {
		        cbItem.addItem(jFile.strIncome[i]);
		    }
		    cbItem.setMaximumRowCount(nCnt + 1);
		}
	}
	
	public void getPayItem() {
		 // Get Payment Method list : cash, bank, card
		int nCnt1 = 0;
		int nCnt2 = 0;
		int nCnt3 = 0;
		
		cbPay.removeAllItems();
		cbPay.addItem("전체");

		// Each get call comes before its count and array are read; entries are appended after "전체"
		// as cash, then bank, then card.
		jFile.getCashItem();
		nCnt1 = jFile.nCashCount;
		for (int i = 0; i < nCnt1; i++) {
		    cbPay.addItem(jFile.strCash[i]);
		}
	    jFile.getBankItem();
		nCnt2 = jFile.nBankCount;
		for (int i = 0; i < nCnt2; i++) {
		    cbPay.addItem(jFile.strBank[i]);
		}
	    jFile.getCardItem();
		nCnt3 = jFile.nCardCount;
		for (int i = 0; i < nCnt3; i++) {
		    cbPay.addItem(jFile.strCard[i]);
		}
		// The visible row count covers every entry plus "전체", so the drop-down needs no scrolling;
		// with 2 cash, 3 bank and 1 card entries it is 7.
		cbPay.setMaximumRowCount(nCnt1 + nCnt2 + nCnt3 + 1);	
	}
	
    // Add Comma(,) to target Integer
    public String setNumberFormat(String strTemp) {
        // Change String into Long Value
        long lVal = Long.parseLong(strTemp);
     
        // Get Default NumberFormt Instance
        NumberFormat nfNum = NumberFormat.getInstance();
         
        // Allow to use Grouping
        nfNum.setGroupingUsed(true);
         
        // Return Formated Value
        return nfNum.format(lVal);
    }

    // Remove Comma(,)from Target String
    public String removeComma(String price) {
        // A null input returns null instead of reaching StringTokenizer.
        if (price == null)
            return null;
        return remove(price, ",");
    }
         
    /**
     * StringTokenizer treats each character of delim as a separator and skips empty tokens, so
     * joining the tokens drops every occurrence. "1,234,567" becomes "1234567", and an empty
     * string stays empty.
     */
    public String remove(String str, String delim) {
        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(str, delim);
        while (st.hasMoreTokens()) {
            sb.append(st.nextToken());
        }
        return sb.toString();
    }

	public void setRecordTable() {
		// clear Income, Month, Item, PayMethod, Total Table before setting new Table
	    jrReport.clearRow();
        jrMonth.clearRow();
        jrItem.clearRow();
        jrPay.clearRow();
        jrTotal.clearRow();
	    // Repainting right after clearing shows the tables empty before the queries run, so a
	    // query that fails leaves its table empty rather than showing old rows.
	    tbReport.updateUI();
	    tbMonth.updateUI();
	    tbItem.updateUI();
	    tbPay.updateUI();
	    tbTotal.updateUI();

	    // jrReport Table
	    try {
		    String strSQL;
	        // Each of the five blocks has its own try, so a failing query shows a dialog while the
	        // remaining tables are still filled.
	        Connection con = JuyaData.getConnection();

	        // Select Record
	        strSQL = "select * from juya_record where yyyymm like ? "
	        	   + "and rkind = '수입' ";
	        
	        // with Item Limitation
	        if(bItem == true) {
		        // Placeholders are appended in the order yyyymm, item, payment, and the setString
		        // calls below bind them in that same order as nParam counts up. A new clause needs
		        // its binding at the matching position.
		        strSQL += "and ritem=? ";
	        }

	        // with Pay Method Limitation
	        if(bPay == true) {
		        strSQL += "and rpaydetail=? ";
	        }
	        
	        // Without Carried Over Income
	        if(bException == true) {
	        	// This clause uses a literal, so it adds no parameter to bind.
	        	strSQL += "and ritem <>'이월' ";
            }
    
	        // Rows come back ordered by rdate then rno, and addRow stores them in that order.
	        strSQL += "order by rdate, rno";
	       
	        PreparedStatement st = con.prepareStatement(strSQL,
	                                       	   java.sql.ResultSet.TYPE_SCROLL_SENSITIVE,
	                                       	   java.sql.ResultSet.CONCUR_UPDATABLE);
	        int nParam = 1;
	        // Appending % makes yyyymm a prefix match: a four-digit year matches the whole year,
	        // and a six-character year-month matches one month.
	        st.setString(nParam++, strThisMonth + "%");
	        if(bItem == true) {
	            st.setString(nParam++, strThisItem);
	        }
	        if(bPay == true) {
	            st.setString(nParam++, strThisPay);
	        }

	        ResultSet rs = st.executeQuery();

	        // Pass Fetched Data to jrReport Table
	        while (rs.next()) {
	        	// Only slots 0 to 7 are filled; slots 8 and 9 stay null.
	        	String[] strVal = new String[10];
	        	String strTemp;
	            strVal[0] = rs.getString(2);
	            strVal[1] = rs.getString(3);
	            strVal[2] = rs.getString(5);
	    	    strVal[3] = rs.getString(6);
	    	    // Column 7 holds the payment kind and decides which of slots 4, 5 or 6 receives
	    	    // column 8, leaving the other two empty. A kind matching none of the three leaves
	    	    // all three slots null.
	    	    strTemp = rs.getString(7);
	    	    if (strTemp.equals("현금")) {
	    	    	strVal[4] = rs.getString(8);
	    	    	strVal[5] = "";
	    	    	strVal[6] = "";
	    	    } else if (strTemp.equals("은행")) {
	    	    	strVal[4] = "";
	    	    	strVal[5] = rs.getString(8);
	    	    	strVal[6] = "";
	    	    } else if (strTemp.equals("카드")) {
	    	    	strVal[4] = "";
	    	    	strVal[5] = "";
	    	    	strVal[6] = rs.getString(8);
	    	    }
	    	    strTemp = rs.getString(9);
	    	    // Column 9 must parse as a long; setNumberFormat turns 150000 into "150,000" under
	    	    // a locale that groups thousands with commas.
	    	    strVal[7] = setNumberFormat(strTemp);
	    	    jrReport.addRow(strVal);
	        }
	    	// resetRows is called once, after every row has been added and before the table
	    	// repaints.
	    	jrReport.resetRows();
	        tbReport.updateUI();

	        rs.close();
	        st.close();
	    } catch (SQLException e) {
	        JOptionPane.showMessageDialog(null, "Select Total Records.. Failed:" + e);
	    }

	    // jrMonth Table
	    try {
		    String strSQL;

	        Connection con = JuyaData.getConnection();

	        strSQL = "select yyyymm,sum(ramount) from juya_record "
	        	   + "where yyyymm like ? "
	        	   + "and rkind = '수입' ";
	        
	        if(bItem == true) {
		        strSQL += "and ritem=? ";
	        }

	        if(bPay == true) {
		        strSQL += "and rpaydetail=? ";
	        }

	        if(bException == true) {
	        	strSQL += "and ritem <>'이월' ";
            }
	        
	        // Grouping by yyyymm gives one row per distinct yyyymm among the matching records,
	        // ordered by that text.
	        strSQL += "group by yyyymm order by yyyymm";
	        
	        PreparedStatement st = con.prepareStatement(strSQL,
	                                       	   java.sql.ResultSet.TYPE_SCROLL_SENSITIVE,
	                                       	   java.sql.ResultSet.CONCUR_UPDATABLE);
	        int nParam = 1;
	        st.setString(nParam++, strThisMonth + "%");
	        if(bItem == true) {
	            st.setString(nParam++, strThisItem);
	        }
	        if(bPay == true) {
	            st.setString(nParam++, strThisPay);
	        }

	        ResultSet rs = st.executeQuery();
	   
	        while (rs.next()) {
	        	String[] strVal = new String[10];
	        	strVal[0] = rs.getString(1);
	    	    // Slot 0 is the yyyymm text as stored, and slot 1 is the group's sum with grouping
	    	    // separators.
	    	    strVal[1] = setNumberFormat(rs.getString(2));
	    	    jrMonth.addRow(strVal);
	        }

	        tbMonth.updateUI();

	        rs.close();
	        st.close();
	    } catch (SQLException e) {
	        JOptionPane.showMessageDialog(null, "Select Sum of Month.. Failed:" + e);
	    }

	    // jrItem Table
	    try {
		    String strSQL;

	        Connection con = JuyaData.getConnection();

	        strSQL = "select ritem,sum(ramount) from juya_record "
	        	   + "where yyyymm like ? "
		           + "and rkind = '수입' ";
	        
	        if(bItem == true) {
		        strSQL += "and ritem=? ";
	        }

	        if(bPay == true) {
		        strSQL += "and rpaydetail=? ";
	        }

	        if(bException == true) {
	        	strSQL += "and ritem <>'이월' ";
            }
	        
	        // With the item filter on, this grouping yields a single row for the chosen item.
	        strSQL += "group by ritem order by ritem";
	        
	        PreparedStatement st = con.prepareStatement(strSQL,
	                                       	   java.sql.ResultSet.TYPE_SCROLL_SENSITIVE,
	                                       	   java.sql.ResultSet.CONCUR_UPDATABLE);
	        int nParam = 1;
	        st.setString(nParam++, strThisMonth + "%");
	        if(bItem == true) {
	            st.setString(nParam++, strThisItem);
	        }
	        if(bPay == true) {
	            st.setString(nParam++, strThisPay);
	        }

	        ResultSet rs = st.executeQuery();
	   
	        while (rs.next()) {
	        	String[] strVal = new String[10];
	        	strVal[0] = rs.getString(1);
	    	    strVal[1] = setNumberFormat(rs.getString(2));
	    	    jrItem.addRow(strVal);
	        }

	        tbItem.updateUI();

	        rs.close();
	        st.close();
	    } catch (SQLException e) {
	        JOptionPane.showMessageDialog(null, "Select Sum of Item.. Failed:" + e);
	    }

	    // jrPay Table
	    try {
		    String strSQL;

	        Connection con = JuyaData.getConnection();

	        strSQL = "select rpaydetail,sum(ramount) from juya_record "
	        	   + "where yyyymm like ? "
	        	   + "and rkind = '수입' ";
	        
	        if(bItem == true) {
		        strSQL += "and ritem=? ";
	        }

	        if(bPay == true) {
		        strSQL += "and rpaydetail=? ";
	        }

	        if(bException == true) {
	        	strSQL += "and ritem <>'이월' ";
            }
	        
	        // With the payment filter on, this grouping yields a single row for the chosen payment
	        // detail.
	        strSQL += "group by rpaydetail order by rpaydetail";
	        
	        PreparedStatement st = con.prepareStatement(strSQL,
                                               java.sql.ResultSet.TYPE_SCROLL_SENSITIVE,
                                               java.sql.ResultSet.CONCUR_UPDATABLE);
	        int nParam = 1;
	        st.setString(nParam++, strThisMonth + "%");
	        if(bItem == true) {
	            st.setString(nParam++, strThisItem);
	        }
	        if(bPay == true) {
	            st.setString(nParam++, strThisPay);
	        }

	        ResultSet rs = st.executeQuery();
	   
	        while (rs.next()) {
	        	String[] strVal = new String[10];
	        	strVal[0] = rs.getString(1);
	    	    strVal[1] = setNumberFormat(rs.getString(2));
	    	    jrPay.addRow(strVal);
	        }

	        tbPay.updateUI();

	        rs.close();
	        st.close();
	    } catch (SQLException e) {
	        JOptionPane.showMessageDialog(null, "Select Sum of PayMethod.. Failed:" + e);
	    }

	    // jrTotal Table
	    try {
		    String strSQL;

	        Connection con = JuyaData.getConnection();

	        // There is no group by, so the aggregate returns exactly one row even when no record
	        // matches; its NULL sum is shown as 0.
	        strSQL = "select '총 합계', sum(ramount) from juya_record "
	        	   + "where yyyymm like ? "
	        	   + "and rkind = '수입' ";
	        
	        if(bItem == true) {
		        strSQL += "and ritem=? ";
	        }

	        if(bPay == true) {
		        strSQL += "and rpaydetail=? ";
	        }

	        if(bException == true) {
		        strSQL += "and ritem <>'이월' ";
            }
	        
	        // This query has no group by or order by, so nothing is appended after the filter
	        // clauses.
	        PreparedStatement st = con.prepareStatement(strSQL,
                                               java.sql.ResultSet.TYPE_SCROLL_SENSITIVE,
                                               java.sql.ResultSet.CONCUR_UPDATABLE);
	        int nParam = 1;
	        st.setString(nParam++, strThisMonth + "%");
	        if(bItem == true) {
	            st.setString(nParam++, strThisItem);
	        }
	        if(bPay == true) {
	            st.setString(nParam++, strThisPay);
	        }

	        ResultSet rs = st.executeQuery();
	   
	        while (rs.next()) {
	        	String[] strVal = new String[10];
	        	strVal[0] = rs.getString(1);
	        	String strTemp = rs.getString(2);
	        	if (strTemp == null) strTemp = "0";
	    	    strVal[1] = setNumberFormat(strTemp);
	    	    jrTotal.addRow(strVal);
	        }

	        tbTotal.updateUI();

	        rs.close();
	        st.close();
	    } catch (SQLException e) {
	        JOptionPane.showMessageDialog(null, "Select Total Sum.. Failed:" + e);
	    }
	}
}
