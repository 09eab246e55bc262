/*
 * Shows one month of income and expense records from the juya_record table in a JTable, lets the
 * user pick the year and month, and exports a whole year to an Excel workbook through the jxl
 * library. The fields nYear, nMonth and strThisMonth hold the selection and are shared by every
 * inner listener. The month and refresh buttons rebuild the six-digit yyyymm key in strThisMonth,
 * then call setMonthlyAccountTable to empty the model before changeMonthlyRecords queries that key
 * and appends rows. The year buttons only move nYear and its label. The Excel listener runs the
 * same clear-then-load pair once per month and copies each loaded table into its own sheet.
 */
package rensatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * The inner listener classes are non-static, so they read and write this panel's fields directly;
 * any change to nYear, nMonth or strThisMonth in one handler is seen by all the others and by the
 * two public methods.
 */
public class JuyaReportRecord extends JPanel {
    /**
     * Formats the raw amount strings that changeMonthlyRecords puts into the income and expense
     * columns.
     */
    JuyaFormatNumber jNumber = new JuyaFormatNumber();
    /**
     * Holds pTop in its north region and pBottom in its south region, as init lays them out.
     */
    JPanel pMain = new JPanel();
    JPanel pTop = new JPanel();
    JPanel pBottom = new JPanel();
    
    /**
     * Captions for the month buttons: index i labels the button for month i + 1, the same mapping
     * the listener registration in init relies on.
     */
    String[] strMonth = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    AbstractButton btLeftYear, btRightYear, btLeftFive, btRightFive, btExcel, btRefresh;
    
    ImageIcon biLeft = new ImageIcon("./img/left.gif");
    ImageIcon biRight = new ImageIcon("./img/right.gif");
    ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
    ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");
    ImageIcon biExcel = new ImageIcon("./img/excel.gif");
    ImageIcon biRefresh = new ImageIcon("./img/refresh.gif");
    
    /**
     * Indexed by month minus one, so every handler that reads btMonth[nMonth-1] needs nMonth to
     * stay in 1..12.
     */
    JButton[] btMonth = new JButton[12];
    /**
     * The yyyymm key that changeMonthlyRecords compares with the yyyymm column; it is always built
     * with a two-digit month, so year 2010 and month 4 give "201004". The Excel export also
     * overwrites it.
     */
    String strThisMonth = new String();
    /**
     * Both stay 0 only until init reads the calendar; after that nMonth changes only in the month
     * handlers and nYear only in the year handlers.
     */
    int nYear=0, nMonth=0;
    
    /**
     * The formatters below do not take this calendar's zone: format(cDate.getTime()) renders the
     * instant in the formatter's own default zone, so Asia/Seoul here does not decide the year and
     * month that init reads.
     */
    Calendar cDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    JLabel lYear = new JLabel();
    JLabel lBar = new JLabel();
    JTable tbMonthly = new JTable();
    /**
     * Model behind tbMonthly; each row is a ten-entry String array built in changeMonthlyRecords,
     * and the export reads header names from it.
     */
    JuyaTableModelMonthly jrMonthly = new JuyaTableModelMonthly();
    JScrollPane spMonthly = new JScrollPane(tbMonthly);
    FileDialog dlgSave;
    JFileChooser fcExcel;
    /**
     * Only its existence is checked: it picks which of the two executable paths the "open" export
     * passes to Runtime.exec.
     */
    File xlsFile = new File("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE");
    
    /**
     * Any exception from init is printed and swallowed, so construction still succeeds with a
     * partly built panel.
     */
    public JuyaReportRecord() {
        try {
            init();
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
        pTop.setBackground(Color.white);
        pBottom.setBackground(Color.white);
        pTop.setPreferredSize(new Dimension(650, 35));
        pBottom.setPreferredSize(new Dimension(650, 605));
        pMain.setLayout(new BorderLayout());
        pMain.add(pTop, BorderLayout.NORTH);
        pMain.add(pBottom, BorderLayout.SOUTH);
        
        // Year and month come from the current time; for March of 2010 this gives nYear 2010 and
        // nMonth 3.
        nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));
        nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));
        
        lYear.setPreferredSize(new Dimension(28, 20));
        lYear.setText(Integer.toString(nYear));
        // Zero-pads months 1 to 9 so the key is always six digits: nYear 2010 with nMonth 3 gives
        // "201003", with nMonth 11 gives "201011".
        if(nMonth < 10) {
            strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
        }
        else {
            strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
        }
        
        btLeftYear = new JButton();
        btLeftYear.setIcon(biLeft);
        btLeftYear.setPreferredSize(new Dimension(16, 20));
        btRightYear = new JButton();
        btRightYear.setIcon(biRight);
        btRightYear.setPreferredSize(new Dimension(16, 20));
        btLeftFive = new JButton();
        btLeftFive.setIcon(biLeftFive);
        btLeftFive.setPreferredSize(new Dimension(16, 20));
        // A Swing component has only one parent, so the later pTop.add moves these two buttons out
        // of this panel and into pTop.
        add(btLeftFive);
        btRightFive = new JButton();
        btRightFive.setIcon(biRightFive);
        btRightFive.setPreferredSize(new Dimension(16, 20));
        add(btRightFive);
        
        // 버튼 액션 리스너 등록.
        btLeftYear.addActionListener(new ActionButtonLeftYear(this));
        btRightYear.addActionListener(new ActionButtonRightYear(this));
        btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
        btRightFive.addActionListener(new ActionButtonRightFiveYear(this));
        
        btExcel = new JButton();
        btExcel.setPreferredSize(new Dimension(64, 20));
        // The Excel handler asks whether to open or save, then builds a twelve-sheet workbook for
        // nYear.
        btExcel.addActionListener(new ActionButtonExcel(this));
        btExcel.setText("엑셀");
        btRefresh = new JButton();
        btRefresh.setPreferredSize(new Dimension(90, 20));
        btRefresh.addActionListener(new ActionButtonRefresh(this));
        btRefresh.setText("새로고침");
        
        pTop.setLayout(new FlowLayout());
        
        pTop.add(btLeftFive);
        pTop.add(btLeftYear);
        pTop.add(lYear);
        pTop.add(btRightYear);
        pTop.add(btRightFive);
        
        // Buttons for months 1 to 9 get width 41 and those for 10 to 12 width 48, which leaves
        // room for their two-digit captions.
        for(int i=0; i<12; i++) {
            btMonth[i] = new JButton(strMonth[i]);
            btMonth[i].setFont(new Font("고딕", Font.PLAIN, 12));
            if(i <9) {
                btMonth[i].setPreferredSize(new Dimension(41, 20));
            }
            else {
                btMonth[i].setPreferredSize(new Dimension(48, 20));
            }
            pTop.add(btMonth[i]);
        }
        // Each button is tied to a handler by array position, btMonth[k] to the handler for month
        // k + 1; the handlers use that mapping when they bold btMonth[nMonth-1].
        btMonth[0].addActionListener(new ActionButtonMonth01(this));
        btMonth[1].addActionListener(new ActionButtonMonth02(this));
        btMonth[2].addActionListener(new ActionButtonMonth03(this));
        btMonth[3].addActionListener(new ActionButtonMonth04(this));
        btMonth[4].addActionListener(new ActionButtonMonth05(this));
        btMonth[5].addActionListener(new ActionButtonMonth06(this));
        btMonth[6].addActionListener(new ActionButtonMonth07(this));
        btMonth[7].addActionListener(new ActionButtonMonth08(this));
        btMonth[8].addActionListener(new ActionButtonMonth09(this));
        btMonth[9].addActionListener(new ActionButtonMonth10(this));
        btMonth[10].addActionListener(new ActionButtonMonth11(this));
        btMonth[11].addActionListener(new ActionButtonMonth12(this));
        
        pTop.add(btExcel);
        pTop.add(btRefresh);
        
        // An empty label 870 by 1 pixels, placed above the scroll pane in pBottom.
        lBar.setPreferredSize(new Dimension(870, 1));
        
        spMonthly.setPreferredSize(new Dimension(866, 615));
        tbMonthly.setPreferredScrollableViewportSize(new Dimension(866, 615));
        // Must come before setModel: with auto-creation left on, setModel would generate default
        // columns, and the columns added below would then sit next to them instead of replacing
        // them.
        tbMonthly.setAutoCreateColumnsFromModel(false);
        tbMonthly.setModel(jrMonthly);
        // Adds one column per entry in strMonthlyItem, bound to model index i, with width and
        // alignment from the model's static arrays; those arrays need at least that many entries
        // or the loop throws ArrayIndexOutOfBoundsException.
        for(int i=0; i<jrMonthly.strMonthlyItem.length; i++) {
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JuyaTableModelMonthly.alignment[i]);
            TableColumn column = new TableColumn(i, JuyaTableModelMonthly.columnWidth[i], renderer, null);
            tbMonthly.addColumn(column);
        }

        // 테이블 클리어시킴.
        setMonthlyAccountTable();
        
        pBottom.setLayout(new FlowLayout());

        pBottom.add(lBar);
        pBottom.add(spMonthly);
    }
    
    // 새로고침 버튼 처리.
    class ActionButtonRefresh implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonRefresh(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Rebuilds the key from the current nYear and nMonth, so a refresh is how a year change
         * reaches the table: with nMonth 3, pressing the left-year button at 2010 and then refresh
         * loads "200903". Button fonts are not touched.
         */
        public void actionPerformed(ActionEvent ae) {
            if(nMonth < 10) {
                strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
            }
            else {
                strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
            }
            
            // Clearing first is required, since changeMonthlyRecords only appends.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    class ActionButtonExcel implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonExcel(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Both branches build the same workbook for nYear and differ only in where it is written
         * and whether Excel is launched afterwards.
         */
        public void actionPerformed(ActionEvent ae) {
            int nColCnt=0, nRowCnt=0;
            String[] strExcel = { "열기", "저장", "취소"};
             
            // The result is the index of the chosen option: 0 for open, 1 for save; cancel returns
            // 2 and closing the window returns -1, and neither does anything.
            int nValue = JOptionPane.showOptionDialog(
                    null,
                    "엑셀로 열거나 저장하시겠습니까?",
                    "엑셀",
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    strExcel,
                    strExcel[0] );
            
            if(nValue == 0) {
                fcExcel = new JFileChooser(".\\data\\");
                try {
                    String strYear = Integer.toString(nYear);
                    // The file is named after the year in a data folder relative to the working
                    // directory; nYear 2010 gives .\data\2010.xls.
                    WritableWorkbook workbook = Workbook.createWorkbook(new File(".\\data\\" + strYear + ".xls"));
                    // Months run from 12 down to 1 and each sheet is inserted at index 0, so each
                    // new sheet lands in front of the ones before it: after the loop the order is
                    // yyyy01 first through yyyy12 last.
                    for(int nMon=12; nMon>0; nMon--) {
                        if(nMon > 9) {
                            strThisMonth = Integer.toString(nYear) + Integer.toString(nMon);
                        }
                        else {
                            strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMon);
                        }
                        // Loads the month into the visible table to copy it. After the loop the
                        // table shows January of nYear and strThisMonth ends as yyyy01, while
                        // nMonth and the bold month button keep their earlier values.
                        setMonthlyAccountTable();
                        changeMonthlyRecords();
                        // The sheet is named with the yyyymm key, for example "201007".
                        WritableSheet sheet = workbook.createSheet(strThisMonth, 0);
                        WritableCellFormat forTitle = new WritableCellFormat();
                        WritableCellFormat forContent = new WritableCellFormat();
                        WritableCellFormat forNumber = new WritableCellFormat();
                        forTitle.setAlignment(Alignment.CENTRE);
                        forTitle.setVerticalAlignment(VerticalAlignment.CENTRE);
                        forTitle.setBorder(Border.ALL, BorderLineStyle.THIN);
                        forTitle.setBackground(Colour.YELLOW);
                        forContent.setAlignment(Alignment.CENTRE);
                        forContent.setVerticalAlignment(VerticalAlignment.CENTRE);
                        forContent.setBorder(Border.ALL, BorderLineStyle.THIN);
                        forContent.setBackground(Colour.WHITE);
                        forNumber.setAlignment(Alignment.RIGHT);
                        forNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
                        forNumber.setBorder(Border.ALL, BorderLineStyle.THIN);
                        forNumber.setBackground(Colour.WHITE);

                        // Counts are taken after loading, so each sheet gets exactly the rows of
                        // its own month; the column count equals the number of columns added in
                        // init.
                        nColCnt = tbMonthly.getColumnCount();
                        nRowCnt = tbMonthly.getRowCount();
                        
                        // Fixed widths, in characters, for sheet columns 0 to 9.
                        sheet.setColumnView(0, 5);
                        sheet.setColumnView(1, 12);
                        sheet.setColumnView(2, 10);
                        sheet.setColumnView(3, 12);
                        sheet.setColumnView(4, 10);
                        sheet.setColumnView(5, 10);
                        sheet.setColumnView(6, 10);
                        sheet.setColumnView(7, 10);
                        sheet.setColumnView(8, 10);
                        sheet.setColumnView(9, 10);

                        // Row 0 holds the header names in the yellow, centred format.
                        for(int n=0; n<nColCnt; n++) {
                            String str = jrMonthly.getColumnName(n);
                            Label label = new Label(n, 0, str, forTitle);
                            sheet.addCell(label);
                        }

                        // Table row i goes to sheet row i + 1, below the header.
                        for(int i=0; i<nRowCnt; i++) {
                            for(int j=0; j<nColCnt; j++) {
                                // The cast holds because changeMonthlyRecords fills every cell
                                // with a String or leaves it null.
                                String str = (String)tbMonthly.getValueAt(i, j);
                                // 첫 열과 7번 이후 열은 오른쪽 정렬, 나머지는 가운데 정렬로.
                                if(j == 0 || j > 6 ) {
                                    Label label = new Label(j, (i+1), str, forNumber);
                                    sheet.addCell(label);
                                }
                                else {
                                    Label label = new Label(j, (i+1), str, forContent);
                                    sheet.addCell(label);
                                }
                            }
                        }                        
                    }
                    // The workbook is written once, after all twelve sheets exist, and close
                    // completes the file before Excel is started on it.
                    workbook.write();
                    workbook.close();
                    // Starts the executable at the xlsFile path when that file exists, otherwise
                    // the second path, passing the relative workbook path.
                    if(xlsFile.exists() == true) {
                        Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE .\\data\\"+strYear+".xls");                        
                    }
                    else {
                        Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE12\\EXCEL.EXE .\\data\\"+strYear+".xls");                        
                    }
                } catch(Exception e) {
                    // Catches failures from jxl, from the month loads and from Runtime.exec alike,
                    // and reports them in one dialog.
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, "엑셀로 열지 못했습니다.\n" + e);
                }
            }
            else if(nValue == 1) {
                // The save branch starts its chooser in the data folder and shows only .xls files.
                fcExcel = new JFileChooser(".\\data\\");
                FileNameExtensionFilter fExt = new FileNameExtensionFilter("엑셀 파일(*.xls)", "xls");
                fcExcel.setFileFilter(fExt);
                File file = null;
                // Only APPROVE_OPTION continues; cancelling the dialog writes nothing.
                int returnVal = fcExcel.showSaveDialog(null);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    file= fcExcel.getSelectedFile();
                    try {
                        WritableWorkbook workbook;
                        String strPath = file.getPath();
                        int nLen = strPath.length();
                        // Adds the extension only when it is missing: "report" becomes
                        // "report.xls" and "report.xls" stays as is. The check is case-sensitive,
                        // so "REPORT.XLS" becomes "REPORT.XLS.xls".
                        if(strPath.substring(nLen-4).equals(".xls")) {
                            workbook = Workbook.createWorkbook(new File(file.getPath()));
                        }
                        else {
                            workbook = Workbook.createWorkbook(new File(file.getPath() + ".xls"));
                        }
                        // Same month loop and cell layout as the open branch, with the same side
                        // effect of leaving January loaded in the table.
                        for(int nMon=12; nMon>0; nMon--) {
                            if(nMon > 9) {
                                strThisMonth = Integer.toString(nYear) + Integer.toString(nMon);
                            }
                            else {
                                strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMon);
                            }
                            setMonthlyAccountTable();
                            changeMonthlyRecords();
                            WritableSheet sheet = workbook.createSheet(strThisMonth, 0);
                            WritableCellFormat forTitle = new WritableCellFormat();
                            WritableCellFormat forContent = new WritableCellFormat();
                            WritableCellFormat forNumber = new WritableCellFormat();
                            forTitle.setAlignment(Alignment.CENTRE);
                            forTitle.setVerticalAlignment(VerticalAlignment.CENTRE);
                            forTitle.setBorder(Border.ALL, BorderLineStyle.THIN);
                            forTitle.setBackground(Colour.YELLOW);
                            forContent.setAlignment(Alignment.CENTRE);
                            forContent.setVerticalAlignment(VerticalAlignment.CENTRE);
                            forContent.setBorder(Border.ALL, BorderLineStyle.THIN);
                            forContent.setBackground(Colour.WHITE);
                            forNumber.setAlignment(Alignment.RIGHT);
                            forNumber.setVerticalAlignment(VerticalAlignment.CENTRE);
                            forNumber.setBorder(Border.ALL, BorderLineStyle.THIN);
                            forNumber.setBackground(Colour.WHITE);

                            nColCnt = tbMonthly.getColumnCount();
                            nRowCnt = tbMonthly.getRowCount();
                            
                            sheet.setColumnView(0, 5);
                            sheet.setColumnView(1, 12);
                            sheet.setColumnView(2, 10);
                            sheet.setColumnView(3, 12);
                            sheet.setColumnView(4, 10);
                            sheet.setColumnView(5, 10);
                            sheet.setColumnView(6, 10);
                            sheet.setColumnView(7, 10);
                            sheet.setColumnView(8, 10);
                            sheet.setColumnView(9, 10);

                            for(int n=0; n<nColCnt; n++) {
                                String str = jrMonthly.getColumnName(n);
                                Label label = new Label(n, 0, str, forTitle);
                                sheet.addCell(label);
                            }

                            for(int i=0; i<nRowCnt; i++) {
                                for(int j=0; j<nColCnt; j++) {
                                    String str = (String)tbMonthly.getValueAt(i, j);
                                    // 첫 열과 7번 이후 열은 오른쪽 정렬, 나머지는 가운데 정렬로.
                                    if(j == 0 || j > 6 ) {
                                        Label label = new Label(j, (i+1), str, forNumber);
                                        sheet.addCell(label);
                                    }
                                    else {
                                        Label label = new Label(j, (i+1), str, forContent);
                                        sheet.addCell(label);
                                    }
                                }
                            }                        
                        }
                        // No program is launched after saving.
                        workbook.write();
                        workbook.close();
                    } catch(Exception e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(null, "엑셀 파일을 저장하지 못했습니다.\n" + e);
                    }
                }                
            }
        }
    }
    
    // 1월 버튼 처리.
    class ActionButtonMonth01 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth01(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * The sequence every month handler follows: set the key, un-bold the old month's button
         * while nMonth still holds the old month, store the new month, bold its button, then clear
         * and reload. From nMonth 5, clicking 1 makes button 5 plain, button 1 bold, and loads
         * yyyy01.
         */
        public void actionPerformed(ActionEvent ae) {
            strThisMonth = Integer.toString(nYear) + "01";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            // Must come after the un-bolding step, which needs the old value to find the old
            // button.
            nMonth = 1;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 2월 버튼 처리.
    class ActionButtonMonth02 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth02(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Same steps with suffix "02": from nMonth 11, button 11 goes plain, button 2 goes bold
         * and yyyy02 is loaded.
         */
        public void actionPerformed(ActionEvent ae) {
            strThisMonth = Integer.toString(nYear) + "02";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 2;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 3월 버튼 처리.
    class ActionButtonMonth03 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth03(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Uses the current nYear, so after moving the year label to 2009 this loads "200903"
            // even though the table showed another year before.
            strThisMonth = Integer.toString(nYear) + "03";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 3;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 4월 버튼 처리.
    class ActionButtonMonth04 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth04(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // The key is written before nMonth changes, so both agree once the handler ends.
            strThisMonth = Integer.toString(nYear) + "04";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 4;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 5월 버튼 처리.
    class ActionButtonMonth05 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth05(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Same pattern for May; the table is emptied before the query so old rows never mix
            // with the new month.
            strThisMonth = Integer.toString(nYear) + "05";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 5;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 6월 버튼 처리.
    class ActionButtonMonth06 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth06(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Clicking the already selected month re-bolds the same button and reloads, which also
            // refreshes the data.
            strThisMonth = Integer.toString(nYear) + "06";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 6;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 7월 버튼 처리.
    class ActionButtonMonth07 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth07(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // The literal "07" keeps the key six digits, as in the padding done in init.
            strThisMonth = Integer.toString(nYear) + "07";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 7;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 8월 버튼 처리.
    class ActionButtonMonth08 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth08(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Same pattern for August, key yyyy08.
            strThisMonth = Integer.toString(nYear) + "08";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 8;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 9월 버튼 처리.
    class ActionButtonMonth09 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth09(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Last handler with a zero-padded suffix; the October to December handlers use
            // two-digit literals.
            strThisMonth = Integer.toString(nYear) + "09";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 9;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 10월 버튼 처리.
    class ActionButtonMonth10 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth10(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // From nMonth 9, button 9 goes plain and button 10 bold; yyyy10 is loaded.
            strThisMonth = Integer.toString(nYear) + "10";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 10;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 11월 버튼 처리.
    class ActionButtonMonth11 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth11(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Same pattern for November, key yyyy11.
            strThisMonth = Integer.toString(nYear) + "11";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 11;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 12월 버튼 처리.
    class ActionButtonMonth12 implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonMonth12(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Sets nMonth to 12, the upper end of the 1..12 range the btMonth index relies on.
            strThisMonth = Integer.toString(nYear) + "12";
            for(int i=0; i<12; i++) {
                btMonth[nMonth-1].setFont(new Font("고딕", Font.PLAIN, 12));
            }
            nMonth = 12;
            btMonth[nMonth-1].setFont(new Font("고딕", Font.BOLD, 12));
            // 테이블 클리어시킴.
            setMonthlyAccountTable();
            changeMonthlyRecords();
        }
    }
    
    // 5년 전으로 처리.
    class ActionButtonLeftFiveYear implements ActionListener {
        JuyaReportRecord jrAdaptee;
        
        ActionButtonLeftFiveYear(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }
        
        /**
         * Changes only nYear and the label; strThisMonth and the table keep the old month until a
         * month or refresh button is pressed. There is no bound, so 2010 becomes 2005 and can go
         * on decreasing.
         */
        public void actionPerformed(ActionEvent ae) {
            nYear -= 5;
            lYear.setText(Integer.toString(nYear));
        }
    }
    
    // 1년 전으로 처리.
    class ActionButtonLeftYear implements ActionListener {
        JuyaReportRecord jrAdaptee;

        ActionButtonLeftYear(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }

        /**
         * Steps nYear back by one with no bound; like the other year buttons it does not reload.
         */
        public void actionPerformed(ActionEvent ae) {
            nYear--;
            lYear.setText(Integer.toString(nYear));
        }
    }
    
    // 1년 후로 처리.
    class ActionButtonRightYear implements ActionListener {
        JuyaReportRecord jrAdaptee;

        ActionButtonRightYear(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }
        
        /**
         * Steps nYear forward by one; the next month or refresh click uses the new year in its
         * key.
         */
        public void actionPerformed(ActionEvent ae) {
            nYear++;
            lYear.setText(Integer.toString(nYear));
        }
    }
    
    // 5년 후로 처리.
    class ActionButtonRightFiveYear implements ActionListener {
        JuyaReportRecord jrAdaptee;

        ActionButtonRightFiveYear(JuyaReportRecord jrAdaptee) {
            this.jrAdaptee = jrAdaptee;
        }
        
        /**
         * Adds five years, so 2010 becomes 2015 on the label; the data shown is unchanged until
         * reloaded.
         */
        public void actionPerformed(ActionEvent ae) {
            nYear += 5;
            lYear.setText(Integer.toString(nYear));
        }
    }
    
    /**
     * Appends the rows of juya_record whose yyyymm equals strThisMonth, ordered by rno, and never
     * clears the model, so callers call setMonthlyAccountTable first or rows pile up.
     */
    public void changeMonthlyRecords() {
        try {
            Connection con = JuyaData.getConnection();
            // The result set is only walked forward with next here.
            Statement st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
            
            ResultSet rs = st.executeQuery("select * from juya_record where yyyymm=" + strThisMonth + " order by rno");
            while(rs.next()) {
                // The result columns fill the ten table cells: 2, 3, 5 and 6 go to cells 0 to 3;
                // column 7 chooses which of cells 4 to 6 receives column 8; column 4 chooses
                // whether the formatted column 9 goes to cell 7 or cell 8.
                String[] strVal = new String[10];
                String strTemp;
                strVal[0] = rs.getString(2);
                strVal[1] = rs.getString(3);
                strVal[2] = rs.getString(5);
                strVal[3] = rs.getString(6);
                // Column 7 holds 현금, 은행 or 카드, and the matching cell among 4, 5 and 6 gets the
                // value of column 8 while the others are emptied; any other text leaves all three
                // null. A null column 7 makes equals throw a NullPointerException, which the
                // SQLException catch does not handle.
                strTemp = rs.getString(7);
                // 현금.
                if(strTemp.equals("현금")) {
                    strVal[4] = rs.getString(8);
                    strVal[5] = "";
                    strVal[6] = "";
                }
                // 은행.
                else if(strTemp.equals("은행")) {
                    strVal[4] = "";
                    strVal[5] = rs.getString(8);
                    strVal[6] = "";
                }
                // 카드.
                else if(strTemp.equals("카드")) {
                    strVal[4] = "";
                    strVal[5] = "";
                    strVal[6] = rs.getString(8);
                }
                // Column 4 holds 수입 or 지출 and sends the formatted amount to cell 7 or cell 8 with
                // the other left empty; any other text leaves both null.
                strTemp = rs.getString(4);
                // 수입.
                if(strTemp.equals("수입")) {
                    strVal[7] = jNumber.setNumberFormat(rs.getString(9));
                    strVal[8] = "";
                }
                // 지출.
                else if(strTemp.equals("지출")) {
                    strVal[7] = "";
                    strVal[8] = jNumber.setNumberFormat(rs.getString(9));
                }
                // Cell 9 is always empty.
                strVal[9] = "";
                jrMonthly.addRow(strVal);
            }
            // JTable UI update.
            jrMonthly.resetRows();
            tbMonthly.updateUI();
            rs.close();
            st.close();
        } catch(SQLException e) {
            // An SQL failure shows the error text in a dialog; rows appended before the failure
            // stay in the model.
            JOptionPane.showMessageDialog(null,
                    "Select Monthly Records.. Failed:" + e);
        }        
    }
    
    /**
     * Empties the model through clearRow and repaints; every caller runs it just before
     * changeMonthlyRecords so each load starts from an empty table.
     */
    public void setMonthlyAccountTable() {
        jrMonthly.clearRow();
        tbMonthly.updateUI();
    }
}
