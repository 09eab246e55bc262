/*
 * Shows one month of a household account book: a calendar and memo on the left, and on the right
 * an entry form, per-day income and outgo tables and the month's record table. The shown month
 * lives in nYear, nMonth, nDay and strThisMonth. Each navigation handler updates them, redraws the
 * calendar, reloads the memo through jFile, refills jrMonthly from the juya_record table and then
 * fills the daily tables from jrMonthly. Changes to jrMonthly are written back by actionSave,
 * which replaces the month's database rows with the model's rows numbered from 1. The month's
 * table can also be written to an .xls sheet.
 */
package rensatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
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
 * Listens to cbMonth itself through itemStateChanged. The inner classes are button handlers that
 * read and change this panel's fields directly, so each one sees the state left by the previous
 * handler.
 */
public class JuyaRecord extends JPanel implements ItemListener {

	/**
	 * Month labels in combo order, so combo index i stands for month i + 1; itemStateChanged and
	 * the month buttons rely on this when they convert between the two.
	 */
	String[] strMonth = { "1월", "2월", "3월", "4월", "5월", "6월", "7월", "8월",
			"9월", "10월", "11월", "12월" };
	/**
	 * Header texts for the seven calendar columns, Sunday first; they label the columns of the 6
	 * by 7 day grid built in drawCalendar.
	 */
	String[] strWeek = { "일", "월", "화", "수", "목", "금", "토" };
	/**
	 * The shown month as the year followed by a two-digit month, e.g. month 3 ends in "03". It
	 * keys the juya_record rows (yyyymm column), the memo lookup and the exported sheet and file
	 * name.
	 */
	String strThisMonth = new String();
	/**
	 * Copy of strThisMonth taken when Edit is pressed. ActionButtonOK compares the edited date's
	 * year and month with it to tell whether the record moved to another month, and then deletes
	 * the old record from this month.
	 */
	String strMonthEdit = new String();

	JuyaCalendar jCal = new JuyaCalendar();
	JuyaFiles jFile = new JuyaFiles();
	JuyaFormatNumber jNumber = new JuyaFormatNumber();

	JPanel pMain = new JPanel();
	JPanel pLeft = new JPanel();
	JPanel pRight = new JPanel();
	JPanel pLeftTop = new JPanel();
	JPanel pLeftCenter = new JPanel();
	JPanel pLeftBottom = new JPanel();
	JPanel pLBTitle = new JPanel();
	JPanel pLBMemo = new JPanel();
	JPanel pSelect = new JPanel();
	JPanel pWeek = new JPanel();
	JPanel pRightLeft = new JPanel();
	JPanel pRightRight = new JPanel();
	JPanel pRightBottom = new JPanel();
	JPanel pRRIncome = new JPanel();
	JPanel pRRITable = new JPanel();
	JPanel pRROutgo = new JPanel();
	JPanel pRROTable = new JPanel();
	JPanel pRBTop = new JPanel();
	JPanel pRBMiddle = new JPanel();
	JPanel pRBBottom = new JPanel();
	/**
	 * Seventeen slots of the entry form; the widths set in initRecord make label slots and input
	 * slots pair up on the rows of pRightLeft's FlowLayout.
	 */
	JPanel[] pRLSub = new JPanel[17];

	JScrollPane spMemo = new JScrollPane();
	/**
	 * Shown year, month (1 to 12) and the day highlighted in the calendar. drawCalendar reads nDay
	 * from this field, so handlers set it before they redraw.
	 */
	int nYear = 0;
	int nMonth = 0;
	int nDay = 0;
	/**
	 * Set by Edit. nIndex ends as the selected row's No minus 1, while nIndexEdit keeps the
	 * selected row index. ActionButtonOK uses nIndexEdit as the row to replace, and nIndexEdit + 1
	 * as the old record's rno.
	 */
	int nIndex = 0;
	int nIndexEdit = 0;
	int nIncome = 0;
	int nOutgo = 0;
	boolean bMemoCheck = false;

	/**
	 * Day buttons of the calendar grid; drawCalendar builds all 42 anew on each redraw, and
	 * ActionButtonDate repaints them.
	 */
	JButton[][] btDate = new JButton[6][7];
	JButton btMemoClear = new JButton("삭제");
	JButton btMemoSave = new JButton("저장");
	JButton btMemoRefresh = new JButton("새로고침");
	JLabel[] lWeek = new JLabel[7];
	JLabel lYear = new JLabel("", SwingConstants.CENTER);
	JLabel lSpace = new JLabel();
	JLabel lLSpace = new JLabel();
	JLabel lRSpace = new JLabel();
	JLabel lMemo = new JLabel(" 메  모");
	JTextArea taMemo = new JTextArea();
	JComboBox cbMonth = new JComboBox();

	/**
	 * Current time, read once in initRecord to get today's year, month and day.
	 */
	Calendar cDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
	SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
	SimpleDateFormat sdfDay = new SimpleDateFormat("dd");

	AbstractButton btLeft;
	AbstractButton btRight;
	AbstractButton btLeftFive;
	AbstractButton btRightFive;
	AbstractButton btLeftMonth;
	AbstractButton btRightMonth;
	AbstractButton btDeleteAllIn;
	AbstractButton btDeleteOneIn;
	AbstractButton btEditIn;
	AbstractButton btDeleteAllOut;
	AbstractButton btDeleteOneOut;
	AbstractButton btEditOut;
	AbstractButton btUp;
	AbstractButton btDown;
	AbstractButton btDeleteAll;
	AbstractButton btDeleteOne;
	AbstractButton btEdit;
	AbstractButton btExcel;

	ImageIcon biLeft = new ImageIcon("./img/left.gif");
	ImageIcon biRight = new ImageIcon("./img/right.gif");
	ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
	ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");
	ImageIcon biLeftMonth = new ImageIcon("./img/left_red.gif");
	ImageIcon biRightMonth = new ImageIcon("./img/right_red.gif");
	ImageIcon biCircle = new ImageIcon("./img/circle.png");
	ImageIcon biPencil = new ImageIcon("./img/pencil.png");
	ImageIcon biSquare = new ImageIcon("./img/square.png");
	ImageIcon biDeleteAll = new ImageIcon("./img/deleteall.png");
	ImageIcon biDeleteOne = new ImageIcon("./img/deleteone.png");
	ImageIcon biEdit = new ImageIcon("./img/editone.png");
	ImageIcon biUp = new ImageIcon("./img/up.png");
	ImageIcon biDown = new ImageIcon("./img/down.png");
	ImageIcon biSave = new ImageIcon("./img/save.png");
	JLabel lInputDate = new JLabel(" 날          짜", SwingConstants.CENTER);
	JLabel lGubun = new JLabel(" 구          분", SwingConstants.CENTER);
	JLabel lItem = new JLabel(" 항          목", SwingConstants.CENTER);
	JLabel lComment = new JLabel(" 적          요", SwingConstants.CENTER);
	JLabel lPay = new JLabel(" 결제 수단", SwingConstants.CENTER);
	JLabel lAmount = new JLabel(" 금          액", SwingConstants.CENTER);
	JLabel lTitle = new JLabel(" 가 계 부   입 력");
	JLabel lIncome = new JLabel(" 수 입 내 역");
	JLabel lOutgo = new JLabel("지 출 내 역");
	JLabel lMonthly = new JLabel("가 계 부   내 역");
	JComboBox cbItem = new JComboBox();
	JComboBox cbPay = new JComboBox();
	JTextField tfDate = new JTextField();
	JTextField tfComment = new JTextField();
	JLabel lSumIn = new JLabel();
	JLabel lSumOut = new JLabel();
	/**
	 * Grouping format, so the amount text can carry commas such as "12,000"; actionSave strips
	 * them with removeComma before parsing.
	 */
	JFormattedTextField tfAmount = new JFormattedTextField(new DecimalFormat(
			"#,###"));

	JButton btOK = new JButton("입        력");
	JButton btClear = new JButton("초 기 화");

	JRadioButton rbIncome = new JRadioButton("수    입");
	JRadioButton rbOutgo = new JRadioButton("지    출");
	JRadioButton rbCash = new JRadioButton("현금");
	JRadioButton rbBank = new JRadioButton("은행");
	JRadioButton rbCard = new JRadioButton("카드");

	ButtonGroup bgGubun = new ButtonGroup();
	ButtonGroup bgPay = new ButtonGroup();

	JTable tbIncome = new JTable();
	JTable tbOutgo = new JTable();
	JTable tbMonthly = new JTable();

	/**
	 * The daily models hold only the rows for the date in tfDate, rebuilt from jrMonthly by
	 * showDayItems. jrMonthly holds every row of the shown month as ten strings: No, date, item,
	 * comment, cash, bank and card detail, income, outgo and an empty balance column.
	 */
	JuyaTableModelDaily jtIncome = new JuyaTableModelDaily();
	JuyaTableModelDaily jtOutgo = new JuyaTableModelDaily();
	JuyaTableModelMonthly jrMonthly = new JuyaTableModelMonthly();

	JScrollPane spIncome = new JScrollPane(tbIncome);
	JScrollPane spOutgo = new JScrollPane(tbOutgo);
	JScrollPane spMonthly = new JScrollPane(tbMonthly);
	FileDialog dlgSave;

	JFileChooser fcExcel;
	/**
	 * Whether this file exists decides which of two executable paths the open branch of the
	 * spreadsheet export launches.
	 */
	File xlsFile = new File("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE");

    /**
     * Builds the whole panel. Any exception from initRecord, including a failed table creation, is
     * printed, and the panel is left as far as it got.
     */
    public JuyaRecord() {
		try {
			initRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the layout, takes today's date, makes sure juya_record exists, then loads the month's
     * records and the day's items. The table models are attached before that loading, since
     * changeMonthlyRecords and showDayItems fill them.
     */
    private void initRecord() throws Exception {

		String strMonth2;
		String strDay2;

		pLeftTop.setBackground(Color.white);
		pLeftCenter.setBackground(Color.white);
		pLBTitle.setBackground(Color.white);
		pLBMemo.setBackground(Color.white);
		pRightLeft.setBackground(Color.white);
		pRightRight.setBackground(Color.white);
		pRRIncome.setBackground(Color.white);
		pRRITable.setBackground(Color.white);
		pRROutgo.setBackground(Color.white);
		pRROTable.setBackground(Color.white);
		pRBTop.setBackground(Color.white);
		pRBBottom.setBackground(Color.white);

		pLeft.setPreferredSize(new Dimension(320, 660));
		pRight.setPreferredSize(new Dimension(695, 660));
		pLeftTop.setPreferredSize(new Dimension(320, 50));
		pLeftCenter.setPreferredSize(new Dimension(320, 360));
		pLeftBottom.setPreferredSize(new Dimension(320, 230));
		pLBTitle.setPreferredSize(new Dimension(320, 35));
		pLBMemo.setPreferredSize(new Dimension(320, 195));
		pSelect.setPreferredSize(new Dimension(320, 30));
		pWeek.setPreferredSize(new Dimension(320, 20));
		pRightLeft.setPreferredSize(new Dimension(350, 410));
		pRightRight.setPreferredSize(new Dimension(345, 410));
		pRightBottom.setPreferredSize(new Dimension(695, 230));
		pRRIncome.setPreferredSize(new Dimension(345, 25));
		pRRITable.setPreferredSize(new Dimension(345, 170));
		pRROutgo.setPreferredSize(new Dimension(345, 25));
		pRROTable.setPreferredSize(new Dimension(345, 190));
		pRBTop.setPreferredSize(new Dimension(695, 30));
		pRBBottom.setPreferredSize(new Dimension(695, 200));

		pMain.setLayout(new BorderLayout());
		pMain.add(pLeft, BorderLayout.WEST);
		pMain.add(pRight, BorderLayout.EAST);

		pLeft.setLayout(new BorderLayout());
		pLeft.add(pLeftTop, BorderLayout.NORTH);
		pLeft.add(pLeftCenter, BorderLayout.CENTER);
		pLeft.add(pLeftBottom, BorderLayout.SOUTH);

		pLeftTop.setLayout(new BorderLayout());
		pLeftTop.add(pSelect, BorderLayout.NORTH);
		pLeftTop.add(pWeek, BorderLayout.SOUTH);

		pLeftBottom.setLayout(new BorderLayout());
		pLeftBottom.add(pLBTitle, BorderLayout.NORTH);
		pLeftBottom.add(pLBMemo, BorderLayout.SOUTH);

		// 이전 달력으로 이동 ---------------------------------
		btLeftMonth = new JButton();
		btLeftMonth.setIcon(biLeftMonth);
		btLeftMonth.setPreferredSize(new Dimension(18, 20));
		// Added to this panel first and then to pSelect below. A Swing component has only one
		// parent, so the later add moves it into the navigation bar; the same holds for the other
		// buttons added to this panel in this method.
		add(btLeftMonth);

		// 이전 달력으로 이동 ---------------------------------
		btLeft = new JButton();
		btLeft.setIcon(biLeft);
		btLeft.setPreferredSize(new Dimension(18, 20));
		add(btLeft);

		// 다음 달력으로 이동 ---------------------------------
		btRight = new JButton();
		btRight.setIcon(biRight);
		btRight.setPreferredSize(new Dimension(18, 20));
		add(btRight);

		// 이전 달력으로 이동 ---------------------------------
		btLeftFive = new JButton();
		btLeftFive.setIcon(biLeftFive);
		btLeftFive.setPreferredSize(new Dimension(18, 20));
		add(btLeftFive);

		// 다음 달력으로 이동 ---------------------------------
		btRightFive = new JButton();
		btRightFive.setIcon(biRightFive);
		btRightFive.setPreferredSize(new Dimension(18, 20));
		add(btRightFive);

		// 다음 달력으로 이동 ---------------------------------
		btRightMonth = new JButton();
		btRightMonth.setIcon(biRightMonth);
		btRightMonth.setPreferredSize(new Dimension(18, 20));
		add(btRightMonth);

		// Button Event Listener -----------------------------------------------------
		btLeft.addActionListener(new ActionButtonLeftYear(this));
		btRight.addActionListener(new ActionButtonRightYear(this));
		btLeftMonth.addActionListener(new ActionButtonLeftMonth(this));
		btRightMonth.addActionListener(new ActionButtonRightMonth(this));
		btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
		btRightFive.addActionListener(new ActionButtonRightFiveYear(this));

		// 현재 날짜 불러오기 =============================================================
		nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));
		nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));
		nDay = Integer.parseInt(sdfDay.format(cDate.getTime()));

		lYear.setPreferredSize(new Dimension(40, 20));
		lYear.setText(Integer.toString(nYear));

		// Pads the month to two digits, so strThisMonth is the year plus two characters: month 3
		// gives year + "03", and month 11 gives year + "11".
		if (nMonth < 10) {
			strThisMonth = Integer.toString(nYear) + "0"
					+ Integer.toString(nMonth);
		} else {
			strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
		}

		lSpace.setPreferredSize(new Dimension(10, 10));
		lLSpace.setPreferredSize(new Dimension(24, 10));
		lRSpace.setPreferredSize(new Dimension(24, 10));
		cbMonth.setPreferredSize(new Dimension(55, 20));

		cbMonth.removeItem(null);
		// The combo is filled in month order, so index nMonth - 1 selects the current month.
		for (int i = 0; i < 12; i++)
			cbMonth.addItem(strMonth[i]);
		cbMonth.setMaximumRowCount(12);
		// The selection is set before the listener is attached, so this first selection does not
		// run itemStateChanged on a half-built panel.
		cbMonth.setSelectedIndex(nMonth - 1); // 년월 선택

		// When the user changes the month, the combo fires both a deselect and a select event.
		// itemStateChanged ignores its event, so its reload runs for each of them. Calls of
		// setSelectedIndex from code that change the index run it as well.
		cbMonth.addItemListener(this);

		pSelect.setLayout(new FlowLayout());

		pSelect.add(btLeftMonth);
		pSelect.add(lLSpace);
		pSelect.add(btLeftFive);
		pSelect.add(btLeft);
		pSelect.add(lYear);
		pSelect.add(btRight);
		pSelect.add(btRightFive);
		pSelect.add(lSpace);
		pSelect.add(cbMonth);
		pSelect.add(lRSpace);
		pSelect.add(btRightMonth);
		pSelect.setBackground(Color.white);

		pWeek.setBackground(Color.pink);
		// 요일 그리기 ----------------------------------
		pWeek.setLayout(new GridLayout(1, 7));
		for (int i = 0; i < 7; i++) {
			lWeek[i] = new JLabel();
			lWeek[i].setText(strWeek[i]);
			lWeek[i].setBorder(new LineBorder(Color.pink));
			lWeek[i].setHorizontalAlignment(SwingConstants.CENTER);
			pWeek.add(lWeek[i]);
		}
		pWeek.setBorder(new LineBorder(Color.white, 2, false));

		// 달력 그리기 ========================================
		drawCalendar(nYear, nMonth);

		lMemo.setPreferredSize(new Dimension(94, 30));
		btMemoClear.setPreferredSize(new Dimension(60, 24));
		btMemoSave.setPreferredSize(new Dimension(60, 24));
		btMemoRefresh.setPreferredSize(new Dimension(85, 24));
		btMemoClear.setFont(new Font("고딕", Font.PLAIN, 12));
		btMemoSave.setFont(new Font("고딕", Font.PLAIN, 12));
		btMemoRefresh.setFont(new Font("고딕", Font.PLAIN, 12));
		lMemo.setIcon(biSquare);

		pLBTitle.setLayout(new FlowLayout());
		pLBTitle.add(lMemo);
		pLBTitle.add(btMemoClear);
		pLBTitle.add(btMemoSave);
		pLBTitle.add(btMemoRefresh);

		// A tall preferred height gives the text area room beyond the 184-pixel scroll pane, so
		// vertical scrolling works while the horizontal bar stays off.
		taMemo.setPreferredSize(new Dimension(316, 3000));
		spMemo.setPreferredSize(new Dimension(316, 184));
		spMemo.setBorder(new LineBorder(Color.pink));
		spMemo.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		spMemo.getViewport().add(taMemo, null);
		pLBMemo.add(spMemo);

		// The memo text is stored per month, keyed by strThisMonth, through jFile.
		taMemo.setText(jFile.getMonthlyMemo(strThisMonth));

		btMemoClear.addActionListener(new ActionButtonMemoClear(this));
		btMemoSave.addActionListener(new ActionButtonMemoSave(this));
		btMemoRefresh.addActionListener(new ActionButtonMemoRefresh(this));

		// Right ----------------------------------------------
		btEditIn = new JButton();
		btEditIn.setIcon(biEdit);
		btEditIn.setPreferredSize(new Dimension(16, 16));
		add(btEditIn);

		btDeleteOneIn = new JButton();
		btDeleteOneIn.setIcon(biDeleteOne);
		btDeleteOneIn.setPreferredSize(new Dimension(16, 16));
		add(btDeleteOneIn);

		btDeleteAllIn = new JButton();
		btDeleteAllIn.setIcon(biDeleteAll);
		btDeleteAllIn.setPreferredSize(new Dimension(16, 16));
		add(btDeleteAllIn);

		btEditOut = new JButton();
		btEditOut.setIcon(biEdit);
		btEditOut.setPreferredSize(new Dimension(16, 16));
		add(btEditOut);

		btDeleteOneOut = new JButton();
		btDeleteOneOut.setIcon(biDeleteOne);
		btDeleteOneOut.setPreferredSize(new Dimension(16, 16));
		add(btDeleteOneOut);

		btDeleteAllOut = new JButton();
		btDeleteAllOut.setIcon(biDeleteAll);
		btDeleteAllOut.setPreferredSize(new Dimension(16, 16));
		add(btDeleteAllOut);

		btEdit = new JButton();
		btEdit.setFont(new Font("고딕", Font.PLAIN, 11));
		btEdit.setText("수정");
		btEdit.setPreferredSize(new Dimension(56, 18));
		add(btEdit);

		btDeleteOne = new JButton();
		btDeleteOne.setFont(new Font("고딕", Font.PLAIN, 11));
		btDeleteOne.setText("삭제");
		btDeleteOne.setPreferredSize(new Dimension(56, 18));
		add(btDeleteOne);

		btDeleteAll = new JButton();
		btDeleteAll.setFont(new Font("고딕", Font.PLAIN, 11));
		btDeleteAll.setText("전체삭제");
		btDeleteAll.setPreferredSize(new Dimension(78, 18));
		add(btDeleteAll);

		btUp = new JButton();
		btUp.setFont(new Font("고딕", Font.PLAIN, 11));
		btUp.setText("위로 이동");
		btUp.setPreferredSize(new Dimension(81, 18));
		add(btUp);

		btDown = new JButton();
		btDown.setFont(new Font("고딕", Font.PLAIN, 11));
		btDown.setText("아래로 이동");
		btDown.setPreferredSize(new Dimension(92, 18));
		add(btDown);

		btExcel = new JButton();
		btExcel.setFont(new Font("고딕", Font.PLAIN, 11));
		btExcel.setText("엑셀");
		btExcel.setPreferredSize(new Dimension(56, 18));
		add(btExcel);

		// Handlers of the monthly table's toolbar: edit, delete one, delete all, move up, move
		// down and spreadsheet export.
		btEdit.addActionListener(new ActionButtonEdit(this));
		btDeleteOne.addActionListener(new ActionButtonDeleteOne(this));
		btDeleteAll.addActionListener(new ActionButtonDeleteAll(this));
		btUp.addActionListener(new ActionButtonUp(this));
		btDown.addActionListener(new ActionButtonDown(this));
		btExcel.addActionListener(new ActionButtonExcel(this));

		pRight.setLayout(new BorderLayout());
		pRight.add(pRightLeft, BorderLayout.WEST);
		pRight.add(pRightRight, BorderLayout.EAST);
		pRight.add(pRightBottom, BorderLayout.SOUTH);

		pRightRight.setLayout(new FlowLayout());
		pRightRight.add(pRRIncome);
		pRightRight.add(pRRITable);
		pRightRight.add(pRROutgo);
		pRightRight.add(pRROTable);

		pRightBottom.setLayout(new BorderLayout());
		pRightBottom.add(pRBTop, BorderLayout.NORTH);
		pRightBottom.add(pRBBottom, BorderLayout.SOUTH);

		// 수입 내역 테이블 & 값 --------------------------------
		pRRIncome.setLayout(new FlowLayout());
		pRRIncome.add(lIncome);
		pRRIncome.add(lSumIn);
		pRRITable.add(spIncome);

		// 지출 내역 테이블 & 값 --------------------------------
		pRROutgo.setLayout(new FlowLayout());
		pRROutgo.add(lOutgo);
		pRROutgo.add(lSumOut);
		pRROTable.add(spOutgo);

		// 가계부 내역 테이블 & 값 ------------------------------
		pRBTop.setLayout(new FlowLayout());
		pRBTop.add(lMonthly);
		pRBTop.add(btEdit);
		pRBTop.add(btDeleteOne);
		pRBTop.add(btDeleteAll);
		pRBTop.add(btUp);
		pRBTop.add(btDown);
		pRBTop.add(btExcel);

		pRBBottom.add(spMonthly);

		// 입력 화면 & 입력 조건 값 ------------------------------------
		lTitle.setIcon(biPencil);

		lInputDate.setIcon(biCircle);
		lGubun.setIcon(biCircle);
		lItem.setIcon(biCircle);
		lComment.setIcon(biCircle);
		lPay.setIcon(biCircle);
		lAmount.setIcon(biCircle);

		lIncome.setIcon(biSquare);
		lOutgo.setIcon(biSquare);
		lMonthly.setIcon(biSquare);

		bgGubun.add(rbIncome);
		bgGubun.add(rbOutgo);
		bgPay.add(rbCash);
		bgPay.add(rbBank);
		bgPay.add(rbCard);

		rbIncome.addActionListener(new ActionRBIncome(this));
		rbOutgo.addActionListener(new ActionRBOutgo(this));
		rbCash.addActionListener(new ActionRBCash(this));
		rbBank.addActionListener(new ActionRBBank(this));
		rbCard.addActionListener(new ActionRBCard(this));

		// setSelected does not fire the radio buttons' ActionListeners, so the item and payment
		// lists are filled here by direct calls. Outgo and cash are the defaults, as in
		// ActionButtonClear.
		rbOutgo.setSelected(true);
		getOutgoItem();

		rbCash.setSelected(true);
		getCashItem();

		lTitle.setFont(new Font("고딕", Font.BOLD, 14));
		lTitle.setPreferredSize(new Dimension(320, 20));
		lInputDate.setPreferredSize(new Dimension(120, 20));
		lGubun.setPreferredSize(new Dimension(120, 20));
		lItem.setPreferredSize(new Dimension(120, 20));
		lComment.setPreferredSize(new Dimension(120, 20));
		lPay.setPreferredSize(new Dimension(120, 20));
		lAmount.setPreferredSize(new Dimension(120, 20));
		lSumIn.setPreferredSize(new Dimension(172, 20));
		lSumIn.setHorizontalAlignment(SwingConstants.RIGHT);
		lSumIn.setFont(new Font("고딕", Font.PLAIN, 12));

		lSumOut.setPreferredSize(new Dimension(172, 20));
		lSumOut.setHorizontalAlignment(SwingConstants.RIGHT);
		lSumOut.setFont(new Font("고딕", Font.PLAIN, 12));

		tfDate.setPreferredSize(new Dimension(160, 20)); // 입력에서 날짜
		cbItem.setPreferredSize(new Dimension(160, 20));
		cbPay.setPreferredSize(new Dimension(160, 20));
		rbIncome.setPreferredSize(new Dimension(82, 20));
		rbOutgo.setPreferredSize(new Dimension(82, 20));
		rbCash.setPreferredSize(new Dimension(51, 20));
		rbBank.setPreferredSize(new Dimension(51, 20));
		rbCard.setPreferredSize(new Dimension(51, 20));
		tfComment.setPreferredSize(new Dimension(160, 20));
		tfAmount.setPreferredSize(new Dimension(160, 20));

		tfComment.setHorizontalAlignment(JTextField.LEFT);
		tfAmount.setHorizontalAlignment(JTextField.RIGHT);

		tfDate.setBorder(null);
		tfDate.setFont(new Font("고딕", Font.BOLD, 12));

		rbIncome.setBackground(Color.white);
		rbOutgo.setBackground(Color.white);
		rbCash.setBackground(Color.white);
		rbBank.setBackground(Color.white);
		rbCard.setBackground(Color.white);

		btOK.setPreferredSize(new Dimension(120, 25)); // 입력 키 크기
		btClear.setPreferredSize(new Dimension(120, 25)); // 초기화 키 크기

		lItem.setBackground(Color.pink);

		// Builds today's date as yyyy-MM-dd with a two-digit month and day, the same text form
		// that showDayItems compares against the rows' date column.
		strMonth2 = Integer.toString(nMonth);
		if (strMonth2.length() == 1)
			strMonth2 = "0" + strMonth2;
		strDay2 = Integer.toString(nDay);
		if (strDay2.length() == 1)
			strDay2 = "0" + strDay2;

		tfDate.setText(Integer.toString(nYear) + "-" + strMonth2 + "-"
				+ strDay2);

		// 입력 레이아웃 -------------------------------------------------------
		pRightLeft.setLayout(new FlowLayout());

		// Slots 0 and 16 are 326 wide, so each fills a row of the 350-wide panel alone. Odd slots
		// are 120 wide for labels and even slots 200 wide for inputs, so a pair shares one row (5
		// + 120 + 5 + 200 + 5 = 335 pixels with FlowLayout gaps). Slots 9 and 10 are lower, slot
		// 15 is a spacer, and slot 11 stays empty so that cbPay in slot 12 sits under the payment
		// radios.
		for (int i = 0; i < 17; i++) {
			pRLSub[i] = new JPanel();
			if (i == 0 || i == 16) {
				pRLSub[i].setPreferredSize(new Dimension(326, 40));
				pRLSub[i].setBackground(Color.white);
				pRightLeft.add(pRLSub[i]);
			} else if (i == 15) {
				pRLSub[i].setPreferredSize(new Dimension(326, 15));
				pRLSub[i].setBackground(Color.white);
				pRightLeft.add(pRLSub[i]);
			} else if (i % 2 != 0) {
				if (i == 9) {
					pRLSub[i].setPreferredSize(new Dimension(120, 30));
				} else {
					pRLSub[i].setPreferredSize(new Dimension(120, 35));
				}
				pRLSub[i].setBackground(Color.white);
				pRightLeft.add(pRLSub[i]);
			} else {
				if (i == 10) {
					pRLSub[i].setPreferredSize(new Dimension(200, 30));
				} else {
					pRLSub[i].setPreferredSize(new Dimension(200, 35));
				}
				pRLSub[i].setBackground(Color.white);
				pRightLeft.add(pRLSub[i]);
			}
		}

		pRLSub[0].add(lTitle);
		pRLSub[1].add(lInputDate);
		pRLSub[2].add(tfDate);
		pRLSub[3].add(lGubun);
		pRLSub[4].add(rbIncome);
		pRLSub[4].add(rbOutgo);
		pRLSub[5].add(lItem);
		pRLSub[6].add(cbItem);
		pRLSub[7].add(lComment);
		pRLSub[8].add(tfComment);
		pRLSub[9].add(lPay);
		pRLSub[10].add(rbCash);
		pRLSub[10].add(rbBank);
		pRLSub[10].add(rbCard);
		pRLSub[12].add(cbPay);
		pRLSub[13].add(lAmount);
		pRLSub[14].add(tfAmount);
		pRLSub[16].add(btOK);
		pRLSub[16].add(btClear);

		btOK.addActionListener(new ActionButtonOK(this));
		btClear.addActionListener(new ActionButtonClear(this));

		// 수입, 지출 내역 Table --------------------------------------------------------
		lIncome.setPreferredSize(new Dimension(120, 20));
		lOutgo.setPreferredSize(new Dimension(120, 20));
		spIncome.setPreferredSize(new Dimension(300, 152));
		tbIncome.setPreferredScrollableViewportSize(new Dimension(300, 152));
		spOutgo.setPreferredSize(new Dimension(300, 152));
		tbOutgo.setPreferredScrollableViewportSize(new Dimension(300, 152));

		initDailyTables();

		// 가계부 내역 ==========================================================
		lMonthly.setPreferredSize(new Dimension(198, 20));
		spMonthly.setPreferredSize(new Dimension(650, 190));
		tbMonthly.setPreferredScrollableViewportSize(new Dimension(650, 190));

		// 수입내역 -------------------------------------------------
		tbIncome.setAutoCreateColumnsFromModel(false);
		tbIncome.setModel(jtIncome);
		for (int i = 0; i < jtIncome.strDayItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelDaily.alignment[i]);
			TableColumn column = new TableColumn(i,
					JuyaTableModelDaily.columnWidth[i], renderer, null);
			tbIncome.addColumn(column);
		}

		// 지출내역 -------------------------------------------------
		tbOutgo.setAutoCreateColumnsFromModel(false);
		tbOutgo.setModel(jtOutgo);
		for (int i = 0; i < jtOutgo.strDayItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelDaily.alignment[i]);
			TableColumn column = new TableColumn(i,
					JuyaTableModelDaily.columnWidth[i], renderer, null);
			tbOutgo.addColumn(column);
		}

		// 월별내역 -------------------------------------------------
		tbMonthly.setAutoCreateColumnsFromModel(false);
		tbMonthly.setModel(jrMonthly);
		for (int i = 0; i < jrMonthly.strMonthlyItem.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelMonthly.alignment[i]);
			TableColumn column = new TableColumn(i,
					JuyaTableModelMonthly.columnWidth[i], renderer, null);
			tbMonthly.addColumn(column);
		}

		// In single-selection mode, setRowSelectionInterval(0, n) selects only row n; the handlers
		// below use that to select one row.
		tbMonthly.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// JuyaDB initialize 
		try {
			Connection con = JuyaData.getConnection();
			Statement st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = st.executeQuery("select * from juya_record where yyyymm='000000'");
			rs.close();
			st.close();
		} catch (SQLException e1) {
			// An exception in this creation path is not caught here; it leaves initRecord and is
			// printed by the constructor.
			Connection con = JuyaData.getConnection();
			Statement st = con.createStatement();
			st.execute("create table juya_record(yyyymm varchar2(6),rno number(5),rdate date,rkind varchar2(10),ritem varchar2(30),rcomment varchar2(100),rpay varchar2(10),rpaydetail varchar2(30), ramount number(15))");
			st.close();
			JOptionPane.showMessageDialog(null, "환영합니다!!\n DB가 생성되었습니다.");
		}

		// Records are loaded first, then the day's items, since showDayItems reads only from
		// jrMonthly.
		changeMonthlyRecords();
		showDayItems();
	}

	// 데일리 테이블 초기값 설정 --------------------------------------------------------------
	public void initDailyTables() {
		// Filling the viewport height lets an empty table cover its scroll pane. The daily tables
		// sort on a header click; the monthly table does not, so its view row index stays equal to
		// the model index that the edit, delete and move handlers pass straight to jrMonthly.
		tbIncome.setFillsViewportHeight(true);
		tbIncome.setAutoCreateRowSorter(true);

		tbOutgo.setFillsViewportHeight(true);
		tbOutgo.setAutoCreateRowSorter(true);

		tbMonthly.setFillsViewportHeight(true);
		tbMonthly.setAutoCreateRowSorter(false);
	}

	// 월별기록 변경 --------------------------------------------
	public void changeMonthlyRecords() {
		// Appends the shown month's rows from juya_record to jrMonthly in rno order. It does not
		// clear the model first, so the navigation handlers call setMonthlyAccountTable before it.
		// On an SQL error a dialog shows, and the rows read so far remain.
		try {
			Connection con = JuyaData.getConnection();
			Statement st = con.createStatement(
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			ResultSet rs = st.executeQuery("select * from juya_record where yyyymm="+strThisMonth+" order by rno");
			while (rs.next()){
				String[] strVal = new String[10];
				String strTemp;
				// Column numbers follow the table's creation order: 2 rno, 3 rdate, 4 rkind, 5
				// ritem, 6 rcomment, 7 rpay, 8 rpaydetail, 9 ramount.
				strVal[0] = rs.getString(2);    // No
				strVal[1] = rs.getString(3); 	// 날짜
				strVal[2] = rs.getString(5); 	// 항목
				strVal[3] = rs.getString(6); 	// 적요
				// The stored payment kind decides which of the cash, bank and card columns gets
				// the detail; the other two get empty strings.
				strTemp = rs.getString(7);
				if(strTemp.equals("현금")){
					strVal[4] = rs.getString(8);
					strVal[5] = "";
					strVal[6] = "";
				} else if(strTemp.equals("은행")){
					strVal[4] = "";
					strVal[5] = rs.getString(8);
					strVal[6] = "";
				} else if(strTemp.equals("카드")){
					strVal[4] = "";
					strVal[5] = "";
					strVal[6] = rs.getString(8);
				}
				// The stored kind puts the comma-formatted amount in the income or the outgo
				// column and leaves the other empty.
				strTemp = rs.getString(4);
				if(strTemp.equals("수입")){
					strVal[7] = jNumber.setNumberFormat(rs.getString(9));
					strVal[8] = ""; 	// 지출
				} else if(strTemp.equals("지출")){
					strVal[7] = "";
					strVal[8] = jNumber.setNumberFormat(rs.getString(9));
				}
				strVal[9] = "";  		// 잔액
				jrMonthly.addRow(strVal);
			}
			jrMonthly.resetRows();
			tbMonthly.updateUI();
			rs.close();
			st.close();
		} catch(SQLException e) {
			JOptionPane.showMessageDialog(null,"Select Monthly Records.. Failed:" + e);
		}
	}

	// 데일리 테이블에 선택된 날자에 해당하는 항목을 보여 줌 -------------------------------

	public void showDayItems() {
		// Rebuilds the two daily tables from jrMonthly for the date in tfDate, matching rows by
		// the exact text of the date column, then shows each table's total from getSum.
		String strSelectedDate = tfDate.getText();
		int nCount = jrMonthly.getRowCount();

		jtIncome.clearRow();
		jtOutgo.clearRow();

		for (int i = 0; i < nCount; i++) {
			String[] strDayRow = new String[5];
			jrMonthly.getRow(i);
			String[] strRow = jrMonthly.strRow;
			if (strRow[1].equals(strSelectedDate)) {
				strDayRow[1] = strRow[2];
				strDayRow[2] = strRow[3];
				// The detail column takes the first nonempty of cash, bank and card; a row with
				// only a bank detail "X" gives "X".
				if(!(strRow[4].isEmpty())) {
					strDayRow[3] = strRow[4];
				} else if(!(strRow[5].isEmpty())) {
					strDayRow[3] = strRow[5];
				} else if(!(strRow[6].isEmpty())) {
					strDayRow[3] = strRow[6];
				}
				// A row with an income amount goes to jtIncome; otherwise a row with an outgo
				// amount goes to jtOutgo. For example, outgo "12,000" gives the row {outgo label,
				// item, comment, detail, "12,000"} in jtOutgo.
				if(!(strRow[7].isEmpty())) {
					strDayRow[0] = "수입";
					strDayRow[4] = strRow[7];
					jtIncome.addRow(strDayRow);
				} else if(!(strRow[8].isEmpty())) {
					strDayRow[0] = "지출";
					strDayRow[4] = strRow[8];
					jtOutgo.addRow(strDayRow);
				}
			}
		}

		tbIncome.updateUI();
		tbOutgo.updateUI();

		lSumIn.setText(jtIncome.getSum());
		lSumOut.setText(jtOutgo.getSum());
	}

	// 입력한 데이터를 가계부 내역 Table에 전달해 줌 -----------------------------------------
	class ActionButtonOK implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonOK(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Adds a new record, or completes an edit started by ActionButtonEdit, then writes the
		 * shown month with actionSave and refreshes the daily tables. An empty amount stops it
		 * with a message and changes nothing.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (tfAmount.getText().isEmpty()) {
				JOptionPane.showMessageDialog(null, "금액을 입력하셔야 합니다!");
			} else {
				int nSeq = 0;
				String[] strVal = new String[10];
				String strSelectedDate;

				// A date typed outside the shown month takes the page to that month first, since
				// the table and actionSave hold the shown month alone.
				strSelectedDate = tfDate.getText();
				// The date text must be yyyy-MM-dd; its year and month are compared with
				// strThisMonth. A text shorter than seven characters makes substring throw.
				if (!(strSelectedDate.substring(0, 4) + strSelectedDate.substring(5, 7)).equals(strThisMonth)) {
					// nYear is set before the combo changes, since itemStateChanged reloads using
					// nYear.
					nYear = Integer.parseInt(strSelectedDate.substring(0, 4));
					lYear.setText(Integer.toString(nYear));
					cbMonth.setSelectedIndex(Integer.parseInt(strSelectedDate.substring(5, 7)) - 1);
					// setSelectedIndex fires itemStateChanged only when the index changes, which
					// it does not for the same month in another year, so the reload is run here
					// directly. It sets nMonth, strThisMonth, and tfDate to the 1st.
					itemStateChanged(null);
					// The typed day replaces the 1st set by itemStateChanged: the calendar is
					// redrawn to highlight it, and tfDate gets the typed text back.
					nDay = Integer.parseInt(strSelectedDate.substring(8, 10));
					drawCalendar(nYear, nMonth);
					tfDate.setText(strSelectedDate);
				}

				// The new row's No is the row count plus 1, e.g. four rows give "5"; actionSave
				// numbers the saved rows the same way.
				nSeq = tbMonthly.getRowCount();
				strSelectedDate = tfDate.getText();

				strVal[0] = Integer.toString(nSeq + 1);
				strVal[1] = strSelectedDate;
				strVal[2] = (String) cbItem.getSelectedItem();
				strVal[3] = tfComment.getText();
				// The chosen payment detail goes to the column of the selected payment radio, with
				// empty strings in the other two, matching the layout that changeMonthlyRecords
				// builds.
				if (rbCash.isSelected()) {
					strVal[4] = (String) cbPay.getSelectedItem();
					strVal[5] = "";
					strVal[6] = "";
				} else if (rbBank.isSelected()) {
					strVal[4] = "";
					strVal[5] = (String) cbPay.getSelectedItem();
					strVal[6] = "";
				} else if (rbCard.isSelected()) {
					strVal[4] = "";
					strVal[5] = "";
					strVal[6] = (String) cbPay.getSelectedItem();
				}
				// The amount is kept as typed, commas included, in the income or the outgo column.
				if (rbIncome.isSelected()) {
					strVal[7] = tfAmount.getText();
					strVal[8] = "";
				} else if (rbOutgo.isSelected()) {
					strVal[7] = "";
					strVal[8] = tfAmount.getText();
				}
				strVal[9] = "";

				// The OK button's text is the mode flag: ActionButtonEdit sets the edit text, and
				// any other text adds a new row.
				if (!(btOK.getText().equals("수         정"))) {
					jrMonthly.addRow(strVal);

					jrMonthly.resetRows();
					tbMonthly.updateUI();

					// Saved before the search below, so the model and juya_record hold the same
					// rows.
					actionSave();

					// Finds the first row equal to the new one in columns 1 to 8 and takes its No;
					// if two rows are identical, the earlier one is picked.
					int nMax = jrMonthly.getRowCount();
					int nSelecting = 0;
					for (int i = 0; i < nMax; i++) {
						jrMonthly.getRow(i);
						String[] strRow = jrMonthly.strRow;
						if (strVal[1].equals(strRow[1])
								&& strVal[2].equals(strRow[2])
								&& strVal[3].equals(strRow[3])
								&& strVal[4].equals(strRow[4])
								&& strVal[5].equals(strRow[5])
								&& strVal[6].equals(strRow[6])
								&& strVal[7].equals(strRow[7])
								&& strVal[8].equals(strRow[8])) {
							nSelecting = Integer.parseInt(strRow[0]);
							break;
						}
					}
					// Only row nSelecting - 1 ends up selected, because the table is in
					// single-selection mode.
					tbMonthly.setRowSelectionInterval(0, nSelecting - 1);
					// Scrolls to the row assuming 16-pixel rows, e.g. No 5 gives y = 64.
					Rectangle cellRect = new Rectangle(0, (16) * (nSelecting - 1), 0, 16);
					tbMonthly.scrollRectToVisible(cellRect);
				} else {
					String strYM = strSelectedDate.substring(0, 4)
							+ strSelectedDate.substring(5, 7);

					// The record moved to another month. The page already shows the new month, so
					// the row is appended there. The old record is deleted from strMonthEdit by
					// its rno, which is nIndexEdit + 1 because actionSave numbers rows that way.
					if (!(strYM.equals(strMonthEdit))) {
						int nNoVal = nIndexEdit+1;
						strVal[0] = Integer.toString(nIndexEdit + 1);
						jrMonthly.addRow(strVal);
						jrMonthly.resetRows();
						try {
							int i = 1;
							Connection con = JuyaData.getConnection();
							con.setAutoCommit(false);
							Statement st = con.createStatement();
							st.execute("DELETE FROM juya_record WHERE yyyymm='"+strMonthEdit+"' AND rno="+nNoVal);
							con.commit();
							// The month the record left is numbered again from 1, through a second
							// statement while the first one's result is read.
							ResultSet rs = st.executeQuery("select rno from juya_record where yyyymm='"+strMonthEdit+"' order by rno");
							Statement stUpdate = con.createStatement();
							// After rno 2 is deleted from rows 1, 2 and 3, the remaining 1 and 3
							// become 1 and 2.
							while (rs.next()){
								stUpdate.execute("UPDATE juya_record SET rno="+i+" WHERE yyyymm='"+strMonthEdit+"' AND rno="+rs.getString(1));
								i++;
							}
							stUpdate.close();
							rs.close();
							con.commit();
							st.close();
						} catch (SQLException e){
							String msg = e.getMessage();
							// Only an error whose message starts with the table prefix, names
							// juya_record:1 and says " can't be deleted." ends the handler,
							// leaving the form in edit mode. Any other SQL error is passed over,
							// and the save below still runs.
							if (msg.indexOf("[SmallSQL]Table") == 0) {
								if (msg.indexOf("juya_record:1") > 0) {
									if (msg.indexOf(" can't be deleted.") > 0) {// 데이터 없음
										return;
									}
								}
							}
						}
						// Writes the new month's rows, including the appended one, then selects
						// the moved row as the add branch does.
						actionSave();
						int nMax = jrMonthly.getRowCount();
						int nSelecting = 0;
						for (int i = 0; i < nMax; i++) {
							jrMonthly.getRow(i);
							String[] strRow = jrMonthly.strRow;
							if (strVal[1].equals(strRow[1])
									&& strVal[2].equals(strRow[2])
									&& strVal[3].equals(strRow[3])
									&& strVal[4].equals(strRow[4])
									&& strVal[5].equals(strRow[5])
									&& strVal[6].equals(strRow[6])
									&& strVal[7].equals(strRow[7])
									&& strVal[8].equals(strRow[8])) {
								nSelecting = Integer.parseInt(strRow[0]);
								break;
							}
						}
						tbMonthly.setRowSelectionInterval(0, nSelecting - 1);
					} else {
						// Same month: the row at nIndexEdit is replaced in place and keeps its No.
						strVal[0] = Integer.toString(nIndexEdit + 1);
						jrMonthly.changeRowValue(nIndexEdit, strVal);
						jrMonthly.resetRows();
						tbMonthly.setRowSelectionInterval(0, nIndexEdit);
						actionSave();
					}
				}

				// Both paths end here. The daily tables are refreshed for tfDate, comment and
				// amount are emptied and the button returns to input mode; the date, the radios
				// and the combo choices stay for the next entry.
				initDailyTables();
				showDayItems();

				tfComment.setText("");
				tfAmount.setText("");
				btOK.setText("입        력");
			}
		}
	}

	// 선택된 값을 수정 --------------------------------------------------------------------
	class ActionButtonEdit implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonEdit(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Puts the selected monthly row into the form and switches OK to edit mode. strMonthEdit
		 * and nIndexEdit record which month and which row the edit came from.
		 */
		public void actionPerformed(ActionEvent ae) {
			btOK.setText("수         정");

			nIndex = tbMonthly.getSelectedRow();
			nIndexEdit = nIndex;
			strMonthEdit = strThisMonth;

			if (nIndex >= 0) {
				jrMonthly.getRow(nIndex);
				String[] strTemp = jrMonthly.strRow;
				// nIndex becomes the row's No minus 1, which equals the row index as long as the
				// numbering from actionSave holds.
				nIndex = Integer.parseInt(strTemp[0]) - 1;

				tfDate.setText(strTemp[1]);
				tfComment.setText(strTemp[3]);
				// Each radio is set and its list reloaded by a direct call, since setSelected
				// fires no ActionListener. setSelectedItem with a value missing from the list
				// leaves the combo's selection unchanged.
				if(!(strTemp[4].isEmpty())) {
					rbCash.setSelected(true);
					getCashItem();
					cbPay.setSelectedItem(strTemp[4]);
				} else if(!(strTemp[5].isEmpty())) {
					rbBank.setSelected(true);
					getBankItem();
					cbPay.setSelectedItem(strTemp[5]);
				} else if(!(strTemp[6].isEmpty())) {
					rbCard.setSelected(true);
					getCardItem();
					cbPay.setSelectedItem(strTemp[6]);
				}
				if(!(strTemp[7].isEmpty())) {
					rbIncome.setSelected(true);
					getIncomeItem();
					cbItem.setSelectedItem(strTemp[2]);
					tfAmount.setText(strTemp[7]);
				} else if(!(strTemp[8].isEmpty())) {
					rbOutgo.setSelected(true);
					getOutgoItem();
					cbItem.setSelectedItem(strTemp[2]);
					tfAmount.setText(strTemp[8]);
				}
			} else {
				// Nothing to edit: the form stays in input mode.
				btOK.setText("입        력");
				JOptionPane.showMessageDialog(null, "수정할 가계부 내역이 없습니다.");
			}
		}
	}

	// 선택된 값을 삭제 -------------------------------------------
	class ActionButtonDeleteOne implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonDeleteOne(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// The table row plus 1 is the record's rno, since actionSave numbers rows that way;
			// the third row is deleted as rno 3.
			int nIndex = tbMonthly.getSelectedRow();
			int nNo = nIndex + 1;
			if (nIndex >= 0) {
				try {
					Connection con = JuyaData.getConnection();
					con.setAutoCommit(false);
					Statement st = con.createStatement();
					st.execute("delete from juya_record where yyyymm='"+strThisMonth+"' and rno="+nNo);
					con.commit();
					st.close();
				} catch (SQLException e){
					String msg = e.getMessage();
					// The same message check as in ActionButtonOK: only the no-data error ends the
					// handler before the model changes.
					if (msg.indexOf("[SmallSQL]Table") == 0) {
						if (msg.indexOf("juya_record:1") > 0) {
							if (msg.indexOf(" can't be deleted.") > 0) {// 데이터 없음
								return;
							}
						}
					}
				}
				// Reached after a completed delete or after any error other than the no-data
				// message. actionSave numbers the month's records again as row + 1, and the daily
				// tables drop the deleted record.
				jrMonthly.DeleteRow(nIndex);
				jrMonthly.resetRows();
				tbMonthly.updateUI();
				actionSave();
				showDayItems();
			} else {
				JOptionPane.showMessageDialog(null, "삭제할 가계부 내역이 없습니다.");
			}
		}
	}

	// 데이터 전체 삭제 ------------------------------------------
	class ActionButtonDeleteAll implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonDeleteAll(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// Clears every record of the shown month, both in juya_record and in all three table
			// models, after a yes/no confirmation; the memo is untouched.
			int nTotal = jrMonthly.getRowCount();

			if (nTotal == 0) {
				JOptionPane.showMessageDialog(null, "삭제할 가계부 내역이 없습니다.");
			} else {
				if (JOptionPane.showConfirmDialog(null, "가계부내역을 전체 삭제하시겠습니까?",
						"가계부내역 삭제", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					try {
						Connection con = JuyaData.getConnection();
						con.setAutoCommit(false);
						Statement st = con.createStatement();
						st.execute("delete from juya_record where yyyymm='"+strThisMonth+"'");
						con.commit();
						st.close();
					} catch (SQLException e){
						String msg = e.getMessage();
						if (msg.indexOf("[SmallSQL]Table") == 0) {
							// The no-data message checked here names juya_record:all; only that
							// message ends the handler with the models kept.
							if (msg.indexOf("juya_record:all") > 0) {
								if (msg.indexOf(" can't be deleted.") > 0) {// 데이터 없음
									return;
								}
							}
						}
					}
					// actionSave is not called, since the rows are already deleted and it does
					// nothing when the model is empty.
					jrMonthly.clearRow();
					tbMonthly.updateUI();
					jtIncome.clearRow();
					tbIncome.updateUI();
					jtOutgo.clearRow();
					tbOutgo.updateUI();
				}
			}
		}
	}

	// 데이터 순서 상향이동 ----------------------------------------------------------------
	class ActionButtonUp implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonUp(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			int nIndex = tbMonthly.getSelectedRow();
			// The first row cannot move up, and with no selection (-1) nothing moves.
			if (nIndex > 0) {
				jrMonthly.getRow(nIndex);
				String[] strRow1 = jrMonthly.strRow;
				jrMonthly.getRow(nIndex - 1);
				String[] strRow2 = jrMonthly.strRow;
				// Dates are yyyy-MM-dd texts, so string order is date order. The row moves only if
				// its date is not later than the row above: two rows dated the 5th swap, but a row
				// of the 5th below a row of the 3rd stays.
				if ((strRow1[1].compareTo(strRow2[1]) <= 0)) {
					jrMonthly.changeRowUp(nIndex);
					jrMonthly.resetRows();
					tbMonthly.updateUI();
					// Selects the moved row; actionSave then writes the new order as rno 1, 2 and
					// so on.
					tbMonthly.setRowSelectionInterval(0, nIndex - 1);
					actionSave();
				}
			}
		}
	}

	// 데이터 순서 하향이동 --------------------------------------------------------------------
	class ActionButtonDown implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonDown(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			int nIndex = tbMonthly.getSelectedRow();
			int nLast = jrMonthly.getRowCount();
			// nLast - 1 is the last index, and that row cannot move down. With no selection (-1)
			// nothing moves.
			if (nIndex >= 0 && nIndex < nLast - 1) {
				jrMonthly.getRow(nIndex);
				String[] strRow1 = jrMonthly.strRow;
				jrMonthly.getRow(nIndex + 1);
				String[] strRow2 = jrMonthly.strRow;
				// Mirror of the up case: the row moves only if its date is not earlier than the
				// row below, so a row of the 5th above a row of the 7th stays.
				if ((strRow1[1].compareTo(strRow2[1]) >= 0)) {
					jrMonthly.changeRowDown(nIndex);
					jrMonthly.resetRows();
					tbMonthly.updateUI();
					tbMonthly.setRowSelectionInterval(0, nIndex + 1);
					actionSave();
				}
			}
		}
	}

	// 동시 저장 --------------------------------------------
	public void actionSave() {
		// Replaces the shown month's records in juya_record with jrMonthly's rows, numbering them
		// i + 1 in table order; every add, edit, delete and move handler depends on this
		// numbering. With an empty model nothing is deleted or written.
		int nTotal = jrMonthly.getRowCount();
		String strPay;
		String strPayDetail;
		String strInOut;
		double dAmount = 0;
		int nNo = 0;

		if (nTotal > 0) {
			try{
				Connection con = JuyaData.getConnection();
				con.setAutoCommit(false);
				Statement st = con.createStatement();
				// All of the month's rows are removed first, and the inserts below add them back
				// one at a time, each committed on its own.
				st.execute("delete from juya_record where yyyymm="+strThisMonth);
				con.commit();
				st.close();
			} catch (SQLException e){
				String msg = e.getMessage();
				// A no-data message from this delete ends the save with nothing inserted; other
				// SQL errors fall through to the inserts.
				if (msg.indexOf("[SmallSQL]Table")==0) {
					if (msg.indexOf("juya_record")>0) {
						if (msg.indexOf(" can't be deleted.")>0) {//데이터 없음
							return;
						}
					}
				}
			}			
			for (int i = 0; i < nTotal; i++) {
			try {
					jrMonthly.getRow(i);
					String[] strTemp = jrMonthly.strRow;
					String strQuery;
					Connection con = JuyaData.getConnection();
					con.setAutoCommit(false);
					strPay = "";
					strPayDetail = "";
					strInOut = "";
					dAmount = 0;
					// The payment kind stored is that of the first of the cash, bank and card
					// columns checked in order, with that column's text as the detail.
					if(strTemp[4]!="") {
						strPay = "현금";
						strPayDetail = strTemp[4];
					} else if(strTemp[5]!="") {
						strPay = "은행";
						strPayDetail = strTemp[5];
					} else if(strTemp[6]!="") {
						strPay = "카드";
						strPayDetail = strTemp[6];
					}
					if(strTemp[7]!="") {
						strInOut = "수입";
						// "12,000" loses its comma, parses to 12000.0 and is stored as 12000 by
						// the int cast below. Any fraction is dropped, and values beyond the int
						// range become the int limit.
						dAmount = Double.parseDouble(jNumber.removeComma(strTemp[7]));
					} else if(strTemp[8]!="") {
						strInOut = "지출";
						dAmount = Double.parseDouble(jNumber.removeComma(strTemp[8]));
					}
					nNo = i+1;
					strQuery = "INSERT INTO juya_record(yyyymm,rno,rdate,rkind,ritem,rcomment,rpay,rpaydetail,ramount) "+
							   "VALUES(?,?,?,?,?,?,?,?,?)";
					PreparedStatement st = con.prepareStatement(strQuery);
					st.setString(1, strThisMonth);
					st.setInt(2, nNo);
					st.setString(3, strTemp[1]);
					st.setString(4, strInOut);
					st.setString(5, strTemp[2]);
					st.setString(6, strTemp[3]);
					st.setString(7, strPay);
					st.setString(8, strPayDetail);
					st.setInt(9, (int)dAmount);
					st.execute();
					con.commit();
					st.close();
				} catch(SQLException e) {
					String msg = e.getMessage();
					if (msg.indexOf("[SmallSQL]Table")==0) {
						if (msg.indexOf("juya_record")>0) {
							if (msg.indexOf(" can't be deleted.")>0) {//데이터 없음
								return;
							}
						}
					}
					// The row is not in the database: the user is told, rather than shown it as saved.
					JOptionPane.showMessageDialog(null, "Save Monthly Records.. Failed:" + e);
				}				
			}
		}
	}
	
	// 테이블 초기화 및 새로고침 ---------------------------------------------------------
	class ActionButtonRefresh implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonRefresh(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Redraws the three tables from their current models and returns the form to input mode
		 * without reading juya_record.
		 */
		public void actionPerformed(ActionEvent ae) {
			initDailyTables();
			jrMonthly.resetRows();
			tbMonthly.updateUI();
			showDayItems();
			btOK.setText("입        력");
		}
	}

	// 엑셀 출력 --------------------------------------
	class ActionButtonExcel implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonExcel(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Offers open, save or cancel. Index 0 writes the month to a fixed file and launches a
		 * program on it, and index 1 writes to a chosen file. Cancel or closing the dialog (2 or
		 * -1) does nothing.
		 */
		public void actionPerformed(ActionEvent ae) {

			int nColCnt = 0, nRowCnt = 0;
			String[] strExcel = new String[] { "열기", "저장", "취소" };
			int nValue = JOptionPane.showOptionDialog(null,
					"엑셀로 열거나 저장하시겠습니까?", "엑셀", JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, strExcel, strExcel[0]);

			if (nValue == 0) { // 열기
				fcExcel = new JFileChooser(".\\data\\");
				try {
					// The workbook goes to the data folder under the working directory, named
					// after strThisMonth. An existing file of that name is replaced, and a missing
					// folder raises an exception that is caught below.
					WritableWorkbook workbook = Workbook.createWorkbook(new File(".\\data\\" + strThisMonth + ".xls"));
					WritableSheet sheet = workbook.createSheet(strThisMonth, 0);

					// Three cell formats: yellow centred header cells, centred text cells and
					// right-aligned cells for the numeric columns.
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

					// Widths in characters for the ten columns of the monthly table.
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

					// Row 0 holds the model's column names and data starts at row 1, so table row
					// i goes to sheet row i + 1.
					for (int n = 0; n < nColCnt; n++) {
						String str = jrMonthly.getColumnName(n);
						Label label = new Label(n, 0, str, forTitle);
						sheet.addCell(label);
					}

					for (int i = 0; i < nRowCnt; i++) {
						for (int j = 0; j < nColCnt; j++) {
							String str = (String) tbMonthly.getValueAt(i, j);
							// Column 0 (No) and columns 7 to 9 (income, outgo, balance) use the
							// right-aligned format; all values are written as text labels.
							if (j == 0 || j > 6) {
								Label label = new Label(j, i + 1, str, forNumber);
								sheet.addCell(label);
							} else {
								Label label = new Label(j, i + 1, str,
										forContent);
								sheet.addCell(label);
							}
						}
					}
					workbook.write();
					workbook.close();
					// The executable at the first path is launched when xlsFile exists, and the
					// one at the second path otherwise, with the new workbook's path as the
					// argument.
					if(xlsFile.exists()){
						Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE .\\data\\" + strThisMonth + ".xls");
					} else {
						Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE12\\EXCEL.EXE .\\data\\" + strThisMonth + ".xls");
					}
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, "엑셀로 열지 못했습니다.\n" + e);
				}
			} else if (nValue == 1) { // 저장
				fcExcel = new JFileChooser(".\\data\\");
				// Only .xls files are listed; cancelling the dialog writes nothing.
				FileNameExtensionFilter fExt = new FileNameExtensionFilter("엑셀 파일(*.xls)", "xls");
				fcExcel.setFileFilter(fExt);

				File file = null;
				int returnVal = fcExcel.showSaveDialog(null);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					file = fcExcel.getSelectedFile();

					try {
						WritableWorkbook workbook;
						String strPath = file.getPath();
						int nLen = strPath.length();

						// Adds the extension when it is missing: "book" becomes "book.xls", while
						// "book.xls" is kept. A path shorter than four characters makes substring
						// throw, and the catch below reports it.
						if(strPath.substring(nLen-4).equals(".xls")) {
							workbook = Workbook.createWorkbook(new File(file.getPath()));
						} else {
							workbook = Workbook.createWorkbook(new File(file.getPath()+".xls"));
						}
						WritableSheet sheet = workbook
								.createSheet(strThisMonth, 0);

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

						// The rest repeats the open branch's sheet layout.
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

						for (int n = 0; n < nColCnt; n++) {
							String str = jrMonthly.getColumnName(n);
							Label label = new Label(n, 0, str, forTitle);
							sheet.addCell(label);
						}

						for (int i = 0; i < nRowCnt; i++) {
							for (int j = 0; j < nColCnt; j++) {
								String str = (String) tbMonthly.getValueAt(i, j);
								if (j == 0 || j > 6) {
									Label label = new Label(j, i + 1, str, forNumber);
									sheet.addCell(label);
								} else {
									Label label = new Label(j, i + 1, str,
											forContent);
									sheet.addCell(label);
								}
							}
						}
						workbook.write();
						workbook.close();
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "엑셀 파일을 저장하지 못했습니다.\n" + e);
					}
				}
			}
		}
	}

	// 월별내역 테이블 내용 삭제 --------------------------------------------------------------
	public void setMonthlyAccountTable() {
		// Empties the monthly table. The navigation handlers call it before changeMonthlyRecords,
		// which only appends.
		jrMonthly.clearRow();
		tbMonthly.updateUI();
	}

	// 메모 클리어 ----------------------------------
	class ActionButtonMemoClear implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonMemoClear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * After confirmation, empties only the text area; the stored memo changes only when Save
		 * is pressed.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (JOptionPane.showConfirmDialog(null, "메모를 삭제하시겠습니까?",
					"메모 삭제", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
				taMemo.setText("");
			}
			bMemoCheck = true;
		}
	}

	// 메모 저장 -----------------------------------
	class ActionButtonMemoSave implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonMemoSave(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// Writes the text area's content as the memo of strThisMonth.
			jFile.saveMonthlyMemo(strThisMonth, taMemo.getText());
			bMemoCheck = false;
		}
	}

	// 메모 새로 고침 ----------------------------------
	class ActionButtonMemoRefresh implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonMemoRefresh(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			// Reloads the stored memo of the shown month, dropping unsaved text.
			taMemo.setText("");
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
		}
	}

	// 왼쪽 오른쪽 달력 이동 ==========================================================
	// cbMonth Item 선택시 ----------------------------------
	public void itemStateChanged(ItemEvent ie) {
		// Runs the full month reload for the combo's month and the current nYear. It ignores its
		// argument, so ActionButtonOK can call it with null. Unsaved memo text is replaced by the
		// stored memo of the new month.
		String strDate;

		// Combo index 0 is month 1, so index 10 gives month 11.
		nMonth = cbMonth.getSelectedIndex() + 1;
		// The input date moves to the 1st below, so the 1st is highlighted.
		nDay = 1;
		drawCalendar(nYear, nMonth);
		// Month 3 gives a strThisMonth ending in "03" and a date ending in "-03-01"; month 11
		// gives "11" and "-11-01".
		if (nMonth < 10) {
			strThisMonth = Integer.toString(nYear) + "0"
					+ Integer.toString(nMonth);
			strDate = Integer.toString(nYear) + "-0" + Integer.toString(nMonth)
					+ "-01";
		} else {
			strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
			strDate = Integer.toString(nYear) + "-" + Integer.toString(nMonth)
					+ "-01";
		}
		taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
		setMonthlyAccountTable();
		changeMonthlyRecords();
		// tfDate is set before showDayItems, which filters the rows by its text.
		tfDate.setText(strDate);
		showDayItems();
	}

	// 달력을 그리기 위한 버튼 설정등 --------------------------
	public void drawCalendar(int nYear, int nMonth) {
		// Rebuilds the 6 by 7 day grid for the given year and month, taking day numbers from
		// jCal.days after getCalendar; cells holding 0 stay blank. The parameters shadow the
		// fields, while nDay is read from the field.
		pLeftCenter.removeAll();

		jCal.getCalendar(nYear, nMonth);

		pLeftCenter.setLayout(new GridLayout(6, 7));

		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 7; j++) {
				btDate[i][j] = new JButton("");
				btDate[i][j].setBorder(new LineBorder(Color.pink));
				// Only numbered cells get a listener, so ActionButtonDate always parses a day
				// number.
				if (jCal.days[i][j] != 0) {
					btDate[i][j].setText("" + jCal.days[i][j]);
					btDate[i][j].addActionListener(new ActionButtonDate(this));
				}
				btDate[i][j].setPreferredSize(new Dimension(40, 60));
				btDate[i][j].setBackground(Color.white);
				pLeftCenter.add(btDate[i][j]);

				// The cell whose text equals nDay turns pink; blank cells have empty text and
				// never match.
				if (btDate[i][j].getText().equals(Integer.toString(nDay)))
					btDate[i][j].setBackground(Color.pink);
			}
		pLeftCenter.setBorder(new LineBorder(Color.white, 2, false));
		// removeAll followed by updateUI makes the panel show the new buttons in place of the old
		// ones.
		pLeftCenter.updateUI();
	}

	// 입력 정보 초기화 --------------------------------
	class ActionButtonClear implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonClear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Returns the form to its start state: outgo and cash with their lists reloaded, empty
		 * comment and amount, and input mode. The date is kept.
		 */
		public void actionPerformed(ActionEvent ae) {
			rbOutgo.setSelected(true);
			getOutgoItem();
			rbCash.setSelected(true);
			getCashItem();
			tfComment.setText("");
			tfAmount.setText("");
			btOK.setText("입        력");
		}
	}

	// 달력에서 날짜 선택시 ----------------------------------
	class ActionButtonDate implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionButtonDate(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves the highlight to the pressed day and puts its date in tfDate. The daily tables are
		 * rebuilt only when the date text changed, and the calendar is not redrawn.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strMonth;
			String strDay;
			String strBefore;
			String strAfter;

			JButton btTemp = (JButton) ae.getSource();

			nIncome = 0;
			nOutgo = 0;

			strBefore = tfDate.getText();

			for (int i = 0; i < 6; i++)
				for (int j = 0; j < 7; j++)
					btDate[i][j].setBackground(Color.white);
			nDay = Integer.parseInt(btTemp.getText());
			btTemp.setBackground(Color.pink);

			if (nMonth < 10)
				strMonth = "0" + Integer.toString(nMonth);
			else
				strMonth = Integer.toString(nMonth);
			if (nDay < 10)
				strDay = "0" + Integer.toString(nDay);
			else
				strDay = Integer.toString(nDay);

			// nMonth 3 and day 7 give the year followed by "-03-07".
			tfDate.setText(nYear + "-" + strMonth + "-" + strDay);

			strAfter = tfDate.getText();

			if (!(strBefore.equals(strAfter)))
				showDayItems();
		}
	}

	// 년도 한자리씩 앞뒤 이동 버튼 ----------------------------------
	class ActionButtonLeftMonth implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonLeftMonth(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves one month back, wrapping January to December of the year before.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;
			nMonth--;
			// nDay is reset before drawCalendar so the 1st is highlighted.
			nDay = 1;
			// The wrap happens before setSelectedIndex, which fires itemStateChanged for any
			// change of index and reloads using nYear. The lines after it repeat the reload with
			// the same values.
			if(nMonth==0) {nMonth=12;nYear--;}
			cbMonth.setSelectedIndex(nMonth-1);
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}
	class ActionButtonLeftFiveYear implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonLeftFiveYear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves five years back and keeps the month; the combo does not change, so the reload is
		 * done here.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;

			nYear -= 5;
			nDay = 1;
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0"
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"
						+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"
						+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}
	class ActionButtonLeftYear implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonLeftYear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves one year back, with the same reload steps as the five-year handler.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;
			nYear--;
			nDay = 1;
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0"
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"
						+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"
						+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}

	class ActionButtonRightYear implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonRightYear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves one year forward and keeps the month.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;

			nYear++;
			nDay = 1;
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0"
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"
						+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"
						+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}

	class ActionButtonRightFiveYear implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonRightFiveYear(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves five years forward and keeps the month.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;

			nYear += 5;
			nDay = 1;
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0"
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"
						+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)
						+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"
						+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}

	class ActionButtonRightMonth implements ActionListener {
		JuyaRecord jrAdaptee;

		ActionButtonRightMonth(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Moves one month forward, wrapping December to January of the next year before the combo
		 * changes, for the same reason as in ActionButtonLeftMonth.
		 */
		public void actionPerformed(ActionEvent ae) {
			String strDate;
			nMonth++;
			nDay = 1;
			if(nMonth==13) {nMonth=1;nYear++;}
			cbMonth.setSelectedIndex(nMonth-1);
			lYear.setText(Integer.toString(nYear));
			drawCalendar(nYear, nMonth);
			if (nMonth < 10) {
				strThisMonth = Integer.toString(nYear) + "0"+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-0"+ Integer.toString(nMonth) + "-01";
			} else {
				strThisMonth = Integer.toString(nYear)+ Integer.toString(nMonth);
				strDate = Integer.toString(nYear) + "-"+ Integer.toString(nMonth) + "-01";
			}
			taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
			setMonthlyAccountTable();
			changeMonthlyRecords();
			tfDate.setText(strDate);
			showDayItems();
		}
	}

	// Radiobutton -----------------------------------
	class ActionRBIncome implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionRBIncome(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * Choosing income replaces the item combo's contents with the income list.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (rbIncome.isSelected()) {
				getIncomeItem();
			}
		}
	}

	class ActionRBOutgo implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionRBOutgo(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			if (rbOutgo.isSelected()) {
				getOutgoItem();
			}
		}
	}

	class ActionRBCash implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionRBCash(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		/**
		 * The payment radios reload cbPay with the cash, bank or card list, so the list on offer
		 * always matches the chosen kind.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (rbCash.isSelected()) {
				getCashItem();
			}
		}
	}

	class ActionRBBank implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionRBBank(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			if (rbBank.isSelected()) {
				getBankItem();
			}
		}
	}

	class ActionRBCard implements ActionListener {

		JuyaRecord jrAdaptee;

		ActionRBCard(JuyaRecord jradaptee) {
			jrAdaptee = jradaptee;
		}

		public void actionPerformed(ActionEvent ae) {
			if (rbCard.isSelected()) {
				getCardItem();
			}
		}
	}

	// 파일(초기값설정) 불러오기 --------------------------------
	public void getIncomeItem() {
		// Refills the item combo: after jFile.getIncomeItem, the first nIncomeCount entries of
		// jFile.strIncome are added, and the drop-down shows that many rows without scrolling. A
		// count of 0 leaves the combo empty.
		int nCnt = 0;
		cbItem.removeAllItems();
		jFile.getIncomeItem();
		nCnt = jFile.nIncomeCount;
		for (int i = 0; i < nCnt; i++)
			cbItem.addItem(jFile.strIncome[i]);
		cbItem.setMaximumRowCount(nCnt);
	}

	/**
	 * Same as getIncomeItem, using the outgo list and its count.
	 */
	public void getOutgoItem() {
		int nCnt = 0;
		cbItem.removeAllItems();
		jFile.getOutgoItem();
		nCnt = jFile.nOutgoCount;
		for (int i = 0; i < nCnt; i++)
			cbItem.addItem(jFile.strOutgo[i]);
		cbItem.setMaximumRowCount(nCnt);
	}

	/**
	 * Refills the payment-detail combo with the cash list; the bank and card methods below do the
	 * same with their lists.
	 */
	public void getCashItem() {
		int nCnt = 0;
		cbPay.removeAllItems();
		jFile.getCashItem();
		nCnt = jFile.nCashCount;
		for (int i = 0; i < nCnt; i++)
			cbPay.addItem(jFile.strCash[i]);
		cbPay.setMaximumRowCount(nCnt);
	}

	public void getBankItem() {
		int nCnt = 0;
		cbPay.removeAllItems();
		jFile.getBankItem();
		nCnt = jFile.nBankCount;
		for (int i = 0; i < nCnt; i++)
			cbPay.addItem(jFile.strBank[i]);
		cbPay.setMaximumRowCount(nCnt);
	}

	public void getCardItem() {
		int nCnt = 0;
		cbPay.removeAllItems();
		jFile.getCardItem();
		nCnt = jFile.nCardCount;
		for (int i = 0; i < nCnt; i++)
			cbPay.addItem(jFile.strCard[i]);
		cbPay.setMaximumRowCount(nCnt);
	}
}
