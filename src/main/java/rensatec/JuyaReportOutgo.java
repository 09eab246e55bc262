/*
 * Builds a Swing report panel for records whose rkind is '지출'. A top bar picks a year, a month or
 * the whole year, an item and a payment method, and the Show button then runs five queries against
 * juya_record to fill five tables. The combo and year-button listeners only update shared fields
 * (nYear, nMonth, bItem, strThisItem, bPay, strThisPay). Nothing is queried until ActionButtonShow
 * turns those fields into the yyyymm prefix strThisMonth and calls setRecordTable. Every query
 * there appends the same optional clauses in the same order, and setFilterParams binds its
 * parameters in that order.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class JuyaReportOutgo extends JPanel 
{
  /**
   * Supplies the item and payment name lists that getOutgoItem and getPayItem copy into the combo
   * boxes.
   */
  JuyaFiles jFile = new JuyaFiles();

  /**
   * Index i of this array lines up with month i, and index 0 means the whole year, so a combo
   * index can be used directly as nMonth.
   */
  String[] strMonth = {"전체","1월","2월","3월","4월","5월","6월","7월","8월","9월","10월","11월","12월"};

  JPanel pMain = new JPanel();
  JPanel pTop = new JPanel();
  JPanel pBottom = new JPanel();

  /**
   * Prefix for the yyyymm LIKE filter: four digits for a whole year, or six digits (year plus
   * zero-padded month) for one month.
   */
  String strThisMonth = new String();
  String strThisItem = new String();
  String strThisPay = new String();
  /**
   * bItem and bPay say whether the item and payment filters apply; while they are false,
   * strThisItem and strThisPay are ignored even if they still hold an earlier choice.
   */
  boolean bItem = false;
  boolean bPay = false;

  /**
   * nYear mirrors the year shown in lYear; nMonth is 1 to 12 for a single month, or 0 for the
   * whole year.
   */
  int nYear = 0;
  int nMonth = 0;

  /**
   * Used only to read the current year and month when the panel is built.
   */
  Calendar cDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
  SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
  SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");

  // Year & Month
  JLabel labelYear = new JLabel("년 ");
  JLabel labelMonth = new JLabel("      월 ");
  JLabel labelItem = new JLabel("      항목 ");
  JLabel labelPay = new JLabel("      결제수단 ");

  // Year LeftPanel & RightPanel
  JLabel lYear = new JLabel();
  JLabel lBlank1 = new JLabel("    ");
  JLabel lBlank2 = new JLabel("    ");

  JLabel lBar1 = new JLabel();
  JLabel lBar2 = new JLabel();
  JLabel lDetailMonth = new JLabel("월별 합계");
  JLabel lDetailItem = new JLabel("항목별 합계");
  JLabel lDetailPay = new JLabel("결제수단별 합계");

  // ComboBox
  JComboBox cbMonth = new JComboBox();
  JComboBox cbItem = new JComboBox();
  JComboBox cbPay = new JComboBox();

  // 5년전후로 YearBack&Forward
  AbstractButton btLeftYear;
  AbstractButton btRightYear;
  AbstractButton btLeftFive;
  AbstractButton btRightFive;
  ImageIcon biLeft = new ImageIcon("./img/left.gif");
  ImageIcon biRight = new ImageIcon("./img/right.gif");
  ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
  ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");

  JButton btShow = new JButton("보기");

  ImageIcon biSquare = new ImageIcon("./img/square.png");

  // 장부 Data를 표시시킬 Table선언
  JTable tbReport = new JTable();
  JTable tbMonth = new JTable();
  JTable tbItem = new JTable();
  JTable tbPay = new JTable();
  JTable tbTotal = new JTable();

  /**
   * The detail model feeds tbReport; the three grouped tables share one model class that holds a
   * name and a summed amount per row; jrTotal holds the grand-total row.
   */
  JuyaTableModelReportInOut jrReport = new JuyaTableModelReportInOut();
  JuyaTableModelReportItem jrMonth = new JuyaTableModelReportItem();
  JuyaTableModelReportItem jrItem = new JuyaTableModelReportItem();
  JuyaTableModelReportItem jrPay = new JuyaTableModelReportItem();
  JuyaTableModelReportSum jrTotal = new JuyaTableModelReportSum();

  JScrollPane spReport = new JScrollPane(tbReport);
  JScrollPane spMonth = new JScrollPane(tbMonth);
  JScrollPane spItem = new JScrollPane(tbItem);
  JScrollPane spPay = new JScrollPane(tbPay);
  JScrollPane spTotal = new JScrollPane(tbTotal);

  public JuyaReportOutgo()
  {
    try 
    {
      initReportOutgo();
    } 
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Runs once from the constructor, which catches and prints any exception thrown here.
   */
  private void initReportOutgo() throws Exception 
  {
    this.setDoubleBuffered(true);

    pTop.setBackground(Color.white);
    pBottom.setBackground(Color.white);
    // The two heights add up to 640; pMain stacks the filter bar above the tables.
    pTop.setPreferredSize(new Dimension(1015, 35));
    pBottom.setPreferredSize(new Dimension(1015, 605));
    pMain.setLayout(new BorderLayout());
    pMain.add(pTop, BorderLayout.NORTH);
    pMain.add(pBottom, BorderLayout.SOUTH);


    //**************** pTop
    // Year&Month
    nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));
    nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));
    // 년,월,항목 선언
    lYear.setPreferredSize(new Dimension(28, 20));
    lYear.setText(Integer.toString(nYear));
    // Builds yyyymm with the month padded to two digits, e.g. year 2024 with month 3 gives
    // "202403", while month 11 gives "202411".
    if(nMonth < 10)
      strThisMonth = Integer.toString(nYear)+"0" + Integer.toString(nMonth);
    else
      strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);

    cbMonth.setPreferredSize(new Dimension(55, 20));
    cbMonth.removeItem(null);
    for(int i=0; i<13; i++)
      cbMonth.addItem(strMonth[i]);
    cbMonth.setMaximumRowCount(13);
    // The index equals the month number because index 0 is the whole-year entry; this runs before
    // the listener is attached, so it does not trigger ActionComboMonth.
    cbMonth.setSelectedIndex(nMonth);
    cbMonth.addItemListener(new ActionComboMonth(this));

    cbItem.setPreferredSize(new Dimension(140, 20));
    // The listener is attached only after getOutgoItem fills the box, so the initial fill does not
    // run ActionComboItem; cbPay below follows the same order.
    getOutgoItem();
    cbItem.addItemListener(new ActionComboItem(this));

    cbPay.setPreferredSize(new Dimension(140, 20));
    getPayItem();
    cbPay.addItemListener(new ActionComboPay(this));

    // LeftPanel&RightPanel
    btLeftYear = new JButton();
    btLeftYear.setIcon(biLeft);
    btLeftYear.setPreferredSize(new Dimension(16, 20));
    btRightYear = new JButton();
    btRightYear.setIcon(biRight);
    btRightYear.setPreferredSize(new Dimension(16, 20));

    btLeftFive = new JButton();
    btLeftFive.setIcon(biLeftFive);
    btLeftFive.setPreferredSize(new Dimension(16, 20));
    this.add(btLeftFive);
    btRightFive = new JButton();
    btRightFive.setIcon(biRightFive);
    btRightFive.setPreferredSize(new Dimension(16, 20));
    this.add(btRightFive);
    // Button
    btShow.setPreferredSize(new Dimension(60, 20));

    btLeftYear.addActionListener(new ActionButtonLeftYear(this));
    btRightYear.addActionListener(new ActionButtonRightYear(this));
    btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
    btRightFive.addActionListener(new ActionButtonRightFiveYear(this));
    btShow.addActionListener(new ActionButtonShow(this));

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
    pTop.add(lBlank2);
    pTop.add(btShow);
    //**************** pTop


    lBar1.setPreferredSize(new Dimension(870, 1));
    lBar2.setPreferredSize(new Dimension(870, 1));

    //**************** pBottom
    spReport.setPreferredSize(new Dimension(856, 300));
    tbReport.setPreferredScrollableViewportSize(new Dimension(856, 300));
    // This must be turned off before setModel, otherwise the table would build default columns
    // from the model; instead each column is added by hand, taking its alignment and width from
    // the model class's static arrays indexed by column position.
    tbReport.setAutoCreateColumnsFromModel(false);
    tbReport.setModel(jrReport);
    for(int i=0; i<jrReport.strRecordItem.length; i++)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JuyaTableModelReportInOut.alignment[i]);
      TableColumn column = new TableColumn(i,JuyaTableModelReportInOut.columnWidth[i], renderer, null);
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
    for(int i=0; i<jrMonth.strItem.length; i++)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
      TableColumn column = new TableColumn(i,JuyaTableModelReportItem.columnWidth[i], renderer, null);
      tbMonth.addColumn(column);
    }

    spItem.setPreferredSize(new Dimension(282, 200));
    tbItem.setPreferredScrollableViewportSize(new Dimension(282, 200));
    tbItem.setAutoCreateColumnsFromModel(false);
    tbItem.setModel(jrItem);
    for(int i=0; i<jrItem.strItem.length; i++)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
      TableColumn column = new TableColumn(i,JuyaTableModelReportItem.columnWidth[i], renderer, null);
      tbItem.addColumn(column);
    }

    spPay.setPreferredSize(new Dimension(282, 200));
    tbPay.setPreferredScrollableViewportSize(new Dimension(282, 200));
    tbPay.setAutoCreateColumnsFromModel(false);
    tbPay.setModel(jrPay);
    for(int i=0; i<jrPay.strItem.length; i++)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JuyaTableModelReportItem.alignment[i]);
      TableColumn column = new TableColumn(i,JuyaTableModelReportItem.columnWidth[i], renderer, null);
      tbPay.addColumn(column);
    }

    spTotal.setPreferredSize(new Dimension(856, 40));
    tbTotal.setPreferredScrollableViewportSize(new Dimension(282, 40));
    tbTotal.setAutoCreateColumnsFromModel(false);
    tbTotal.setModel(jrTotal);
    for(int i=0; i<jrPay.strItem.length; i++)
    {
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JuyaTableModelReportSum.alignment[i]);
      TableColumn column = new TableColumn(i,JuyaTableModelReportSum.columnWidth[i], renderer, null);
      tbTotal.addColumn(column);
    }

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
    //**************** pBottom
  }


  class ActionComboMonth implements ItemListener 
  {
    JuyaReportOutgo jrAdaptee;
    ActionComboMonth(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void itemStateChanged(ItemEvent ie) 
    {
      // itemStateChanged fires for both the deselected and the newly selected entry, but both
      // calls read the current selection, so nMonth ends up the same either way, e.g. picking 10월
      // sets it to 10.
      if(cbMonth.getSelectedIndex() == 0)
        nMonth = 0;
      else
        nMonth = cbMonth.getSelectedIndex();
    }
  }

  class ActionComboItem implements ItemListener 
  {
    JuyaReportOutgo jrAdaptee;
    ActionComboItem(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void itemStateChanged(ItemEvent ie)
    {
      // Index 0 is the 전체 entry that getOutgoItem adds first, and it clears the item filter; any
      // other entry becomes the ritem value to match.
      if(cbItem.getSelectedIndex() == 0)
      {
        bItem = false;
      }
      else
      {
        bItem = true;
        strThisItem = (String)cbItem.getSelectedItem();
      }
    }
  }

  class ActionComboPay implements ItemListener 
  {
    JuyaReportOutgo jrAdaptee;
    ActionComboPay(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void itemStateChanged(ItemEvent ie)
    {
      // Index 0 is the 전체 entry from getPayItem and clears the filter; any other entry's text is
      // matched against rpaydetail.
      if(cbPay.getSelectedIndex() == 0)
      {
        bPay = false;
      }
      else
      {
        bPay = true;
        strThisPay = (String)cbPay.getSelectedItem();
      }
    }
  }

  class ActionButtonLeftFiveYear implements ActionListener 
  {
    JuyaReportOutgo jrAdaptee;
    ActionButtonLeftFiveYear(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void actionPerformed(ActionEvent ae) 
    {
      // Only the year field and its label change; the tables keep showing the earlier result until
      // Show is pressed.
      nYear-=5;
      lYear.setText(Integer.toString(nYear));
    }
  }

  class ActionButtonLeftYear implements ActionListener
  {
    JuyaReportOutgo jrAdaptee;
    ActionButtonLeftYear(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void actionPerformed(ActionEvent ae)
    {
      nYear--;
      lYear.setText(Integer.toString(nYear));
    }
  }

  class ActionButtonRightYear implements ActionListener
  {
    JuyaReportOutgo jrAdaptee;
    ActionButtonRightYear(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void actionPerformed(ActionEvent ae)
    {
      nYear++;
      lYear.setText(Integer.toString(nYear));
    }
  }

  class ActionButtonRightFiveYear implements ActionListener
  {
    JuyaReportOutgo jrAdaptee;
    ActionButtonRightFiveYear(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void actionPerformed(ActionEvent ae)
    {
      nYear+=5;
      lYear.setText(Integer.toString(nYear));
    }
  }

  class ActionButtonShow implements ActionListener 
  {
    JuyaReportOutgo jrAdaptee;
    ActionButtonShow(JuyaReportOutgo jrAdaptee) {this.jrAdaptee = jrAdaptee;}
    public void actionPerformed(ActionEvent ae) 
    {
      // Reads the year from lYear, which every year button keeps equal to nYear. With nMonth 0 the
      // prefix is just the year, e.g. "2024", so LIKE matches every yyyymm that starts with 2024;
      // with nMonth 7 it becomes "202407".
      String strYear = lYear.getText();
      if(nMonth == 0)
        strThisMonth = strYear;
      else if(nMonth < 10)
        strThisMonth = strYear + "0" + Integer.toString(nMonth);
      else
        strThisMonth = strYear + Integer.toString(nMonth);

      // The query uses the filter fields as they stand at the moment of the click.
      setRecordTable();
    }
  }

  // 항목cbItem에 지출항목 표시
  public void getOutgoItem()
  {
    // Rebuilds the item combo from scratch: 전체 at index 0, then the items loaded by
    // jFile.getOutgoItem, read back from nOutgoCount and strOutgo after the call. The row count
    // nCnt+2 is larger than the nCnt+1 entries, so the whole list drops down without scrolling.
    int nCnt = 0;
    cbItem.removeAllItems();
    cbItem.addItem("전체");
    jFile.getOutgoItem();
    nCnt = jFile.nOutgoCount;
    for(int i=0; i<nCnt; i++)
      cbItem.addItem(jFile.strOutgo[i]);
    cbItem.setMaximumRowCount(nCnt+2);
  }

  // 결제Method cbPay에 결제항목 표시
  public void getPayItem()
  {
    // Entries follow 전체 in a fixed order: cash, then bank, then card accounts, and each list is
    // loaded by its jFile getter before its count and array are read. For example, counts of 2, 1
    // and 3 give seven entries and a row count of 7.
    int nCnt1 = 0;
    int nCnt2 = 0;
    int nCnt3 = 0;
    cbPay.removeAllItems();
    cbPay.addItem("전체");

    jFile.getCashItem();
    nCnt1 = jFile.nCashCount;
    for(int i=0; i<nCnt1; i++)
      cbPay.addItem(jFile.strCash[i]);

    jFile.getBankItem();
    nCnt2 = jFile.nBankCount;
    for(int i=0; i<nCnt2; i++)
      cbPay.addItem(jFile.strBank[i]);

    jFile.getCardItem();
    nCnt3 = jFile.nCardCount;
    for(int i=0; i<nCnt3; i++)
      cbPay.addItem(jFile.strCard[i]);
    cbPay.setMaximumRowCount(nCnt1+nCnt2+nCnt3+1);
  }

  // 금액에 3자리마다 콤마"," 찍는거
  public String setNumberFormat(String strTemp)
  {
    // Accepts only whole numbers within long range; a value such as "12.5", or null, makes
    // Long.parseLong throw NumberFormatException. Grouping follows the default locale, so in a
    // comma-grouping locale "1234567" becomes "1,234,567".
    long lVal = Long.parseLong(strTemp);
    NumberFormat nfNum = NumberFormat.getInstance();
    nfNum.setGroupingUsed(true);
    return nfNum.format(lVal);
  }

  // 콤마", " 지우는거
  public String removeComma(String price)
  {
    // Null input returns null here instead of reaching StringTokenizer.
    if (price == null) return null;
    return remove(price, ",");
  }

  // 지우는 메소드
  public String remove(String str, String delim)
  {
    // Each character of delim acts as a separator and empty tokens are dropped, so "1,234,567"
    // becomes "1234567" and a string made only of commas becomes "".
    StringBuffer sb = new StringBuffer();
    StringTokenizer st = new StringTokenizer(str, delim);

    while (st.hasMoreTokens())
      sb.append(st.nextToken());

    return sb.toString();
  }

  // 기간/항목/결제수단 조건값을 쿼리 파라미터로 설정
  private void setFilterParams(PreparedStatement st) throws SQLException
  {
    // Parameters must be bound in the order the queries append their placeholders: yyyymm first,
    // then ritem, then rpaydetail. With only the payment filter on, the payment value goes to
    // index 2; with both filters on, the item goes to 2 and the payment to 3.
    int nParam = 1;
    // The trailing % turns the prefix into a starts-with match, e.g. "2024%" or "202407%".
    st.setString(nParam++, strThisMonth + "%");
    if(bItem) st.setString(nParam++, strThisItem);
    if(bPay) st.setString(nParam++, strThisPay);
  }

  // 현제 년/월에 해당되는 data를 DB에서 검색해서 JuyaTableModelReport에 넣은후
  // 이 Record값들을 tbReport에 보여준다.
  public void setRecordTable()
  {
    // All five models are emptied and redrawn first, so a table whose query fails below stays
    // empty instead of keeping rows from an earlier run.
    jrReport.clearRow();
    jrMonth.clearRow();
    jrItem.clearRow();
    jrPay.clearRow();
    jrTotal.clearRow();
    tbReport.updateUI();
    tbMonth.updateUI();
    tbItem.updateUI();
    tbPay.updateUI();
    tbTotal.updateUI();

    // 전체 Record
    try
    {
      // Each of the five queries has its own try block, so an SQLException in one shows a dialog
      // while the remaining queries still run.
      String strSQL;
      Connection con = JuyaData.getConnection();
      // The optional clauses are appended in the order setFilterParams binds them, and each
      // fragment ends with a space so the next one joins correctly.
      strSQL = "select * from juya_record where yyyymm like ?";
      strSQL += " and rkind = '지출' ";
      if(bItem) strSQL += "and ritem=? ";
      if(bPay) strSQL += "and rpaydetail=? ";
      strSQL += "order by rdate, rno";
      PreparedStatement st = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      setFilterParams(st);
      ResultSet rs = st.executeQuery();
      while(rs.next())
      {
        String[] strVal = new String[10];
        String strTemp;
        // Columns are read by position from select *, so this mapping depends on the column order
        // of juya_record: positions 2, 3, 5 and 6 fill the first four display columns, and
        // position 4 is not shown.
        strVal[0] = rs.getString(2);
        strVal[1] = rs.getString(3);
        strVal[2] = rs.getString(5);
        strVal[3] = rs.getString(6);

        // Position 7 holds the payment kind and decides which of display columns 4 to 6 receives
        // the position 8 value, e.g. a 카드 record fills only column 6 and leaves the other two
        // blank. A kind other than the three listed leaves all three slots null.
        strTemp = rs.getString(7);
        if(strTemp.equals("현금"))
        {
          strVal[4] = rs.getString(8);
          strVal[5] = "";
          strVal[6] = "";
        }
        else if(strTemp.equals("은행"))
        {
          strVal[4] = "";
          strVal[5] = rs.getString(8);
          strVal[6] = "";
        }
        else if(strTemp.equals("카드"))
        {
          strVal[4] = "";
          strVal[5] = "";
          strVal[6] = rs.getString(8);
        }

        // Position 9 is the amount; it must parse as a whole number before it is formatted with
        // grouping separators.
        strTemp = rs.getString(9);
        strVal[7] = setNumberFormat(strTemp);
        jrReport.addRow(strVal);
      }
      jrReport.resetRows();
      tbReport.updateUI();
      rs.close();
      st.close();
    }
    catch(SQLException e)
    {
      JOptionPane.showMessageDialog(null,"Select Total Records.. Failed:" + e);
    }

    // 월별 Record
    try
    {
      String strSQL;
      Connection con = JuyaData.getConnection();
      // Groups the same filtered rows by yyyymm, so a whole-year query gives one total for each
      // month that has records, and a single-month query gives at most one row.
      strSQL = "select yyyymm,sum(ramount) from juya_record where yyyymm like ?";
      strSQL += " and rkind = '지출' ";
      if(bItem) strSQL += "and ritem=? ";
      if(bPay) strSQL += "and rpaydetail=? ";
      strSQL += "group by yyyymm order by yyyymm";
      PreparedStatement st = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      setFilterParams(st);
      ResultSet rs = st.executeQuery();
      while(rs.next())
      {
        String[] strVal = new String[10];
        strVal[0] = rs.getString(1);

        strVal[1] = setNumberFormat(rs.getString(2));
        jrMonth.addRow(strVal);
      }
      tbMonth.updateUI();
      rs.close();
      st.close();
    }
    catch(SQLException e)
    {
      JOptionPane.showMessageDialog(null,"Select Sum of Month.. Failed:" + e);
    }

    // 항목별 Record
    try
    {
      String strSQL;
      Connection con = JuyaData.getConnection();
      // Totals per item; with the item filter on, this yields at most one row, for that item.
      strSQL = "select ritem,sum(ramount) from juya_record where yyyymm like ?";
      strSQL += " and rkind = '지출' ";
      if(bItem) strSQL += "and ritem=? ";
      if(bPay) strSQL += "and rpaydetail=? ";
      strSQL += "group by ritem order by ritem";
      PreparedStatement st = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      setFilterParams(st);
      ResultSet rs = st.executeQuery();
      while(rs.next())
      {
        String[] strVal = new String[10];
        strVal[0] = rs.getString(1);

        strVal[1] = setNumberFormat(rs.getString(2));
        jrItem.addRow(strVal);
      }
      tbItem.updateUI();
      rs.close();
      st.close();
    }
    catch(SQLException e)
    {
      JOptionPane.showMessageDialog(null,"Select Sum of Item.. Failed:" + e);
    }

    // 결제Method별 Record
    try
    {
      String strSQL;
      Connection con = JuyaData.getConnection();
      // Totals per payment detail; with the payment filter on, this yields at most one row.
      strSQL = "select rpaydetail,sum(ramount) from juya_record where yyyymm like ?";
      strSQL += " and rkind = '지출' ";
      if(bItem) strSQL += "and ritem=? ";
      if(bPay) strSQL += "and rpaydetail=? ";
      strSQL += "group by rpaydetail order by rpaydetail";
      PreparedStatement st = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      setFilterParams(st);
      ResultSet rs = st.executeQuery();
      while(rs.next())
      {
        String[] strVal = new String[10];
        strVal[0] = rs.getString(1);

        strVal[1] = setNumberFormat(rs.getString(2));
        jrPay.addRow(strVal);
      }
      tbPay.updateUI();
      rs.close();
      st.close();
    }
    catch(SQLException e)
    {
      JOptionPane.showMessageDialog(null,"Select Sum of PayMethod.. Failed:" + e);
    }

    // 총 합계
    try
    {
      String strSQL;
      Connection con = JuyaData.getConnection();
      // Without group by, the aggregate returns exactly one row even when nothing matches. In that
      // case sum(ramount) is SQL NULL and is shown as 0.
      strSQL = "select '총 합계', sum(ramount) from juya_record where yyyymm like ?";
      strSQL += " and rkind = '지출' ";
      if(bItem) strSQL += "and ritem=? ";
      if(bPay) strSQL += "and rpaydetail=? ";
      PreparedStatement st = con.prepareStatement(strSQL, ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      setFilterParams(st);
      ResultSet rs = st.executeQuery();
      // The first column is the constant label from the select list, so jrTotal gets a single
      // labelled total row.
      while(rs.next())
      {
        String[] strVal = new String[10];
        strVal[0] = rs.getString(1);

        String strTemp = rs.getString(2);
        if(strTemp == null) strTemp = "0";
        strVal[1] = setNumberFormat(strTemp);
        jrTotal.addRow(strVal);
      }
      tbTotal.updateUI();
      rs.close();
      st.close();
    }
    catch(SQLException e)
    {
      JOptionPane.showMessageDialog(null,"Select Total Sum.. Failed:" + e);
    }
  }
}
