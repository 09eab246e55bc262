package rensatec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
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
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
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
 * JuyaReportYear 클래스 : 각 년도별 수입/지출 통계를 보여주는 tab
 */
public class JuyaReportYear extends JPanel {
	
	//Variables - Class
	JuyaFiles jFile = new JuyaFiles();				//보조파일에 대한 객체
	JuyaFormatNumber jNumber = new JuyaFormatNumber();//숫자에 대한 format 객체
	
	//Variables - Panel
	JPanel pMain = new JPanel();
	JPanel pTop = new JPanel();
	JPanel pBottom = new JPanel();

	//Variables - Button
	String[] strMonth = {"1월", "2월", "3월", "4월", "5월", "6월", "7월", "8월", "9월", "10월", "11월", "12월"};
	AbstractButton btLeftYear, btRightYear, btLeftFive, btRightFive;
	AbstractButton btExcel, btRefresh, btShow;
	ImageIcon biLeft = new ImageIcon("./img/left.gif");
	ImageIcon biRight = new ImageIcon("./img/right.gif");
	ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
	ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");
	ImageIcon biExcel = new ImageIcon("./img/excel.gif");
	ImageIcon biRefresh = new ImageIcon("./img/refresh.gif");
	ImageIcon biShow = new ImageIcon("./img/show.jpg");
	
	//Variables - Date
	int nYear = 0;
	int nMonth = 0;
	Calendar cDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
	SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
	SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
	
	//Variables - Label
	JLabel lYear = new JLabel();					//날짜를 나타낼 label
	JLabel lBar = new JLabel();					//구분선 label
	JLabel lMonth = new JLabel("개월 평균");			//부속 label
	
	//Variables - TextField
	JTextField tfMonth = new JTextField();			//월을 입력할 textfield
	
	//Variables - Table
	JTable tbYear = new JTable();					//table객체 생성 
	JuyaTableModelReportYear jrYear = new JuyaTableModelReportYear();//table model 객체(년도별 통계)
	JScrollPane spYear = new JScrollPane(tbYear);	//scrollpane에 추가
	/**
	 * These counts fix where each block starts in the table. updateReportYear derives every row
	 * index from them, so they must match the rows added by initReportYearTable.
	 */
	int nInCnt = 0;								//수입 항목의 개수
	int nOutCnt = 0;								//지출 항목의 개수
	boolean bClicked = false;						//보기 버튼 클릭 확인을 위한 변수
	
	//Variables - FileChooser
	FileDialog dlgSave;							//파일 다이얼로그 객체
	JFileChooser fcExcel;							//파일 선택을 위한 파일 선택 창
	File xlsFile = new File("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE");//엑셀 확인용 파일
	 
	/**
	 * JuyaReportYear : 생성자(constructor)
	 *
	 */
	public JuyaReportYear() {
		//error handling routine
		try { 
			// Exceptions from init are only printed, and the panel keeps whatever was built before
			// the failure.
			init(); 
		}
		catch(Exception e) { 
			e.printStackTrace(); 
		}
	}

	/**
	 * init : 초기화 함수
	 *
	 */
	private void init() throws Exception {
		//Set - JPanel
		pTop.setBackground(Color.white);
		pBottom.setBackground(Color.white);
		pTop.setPreferredSize(new Dimension(650,35));
		pBottom.setPreferredSize(new Dimension(650,605));
		pMain.setLayout(new BorderLayout());
		pMain.add(pTop, BorderLayout.NORTH);
		pMain.add(pBottom, BorderLayout.SOUTH);
		
		//Set - Year
		nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));	//getting currents year
		nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));	//getting currents month
		lYear.setPreferredSize(new Dimension(28,20));//setting year label size
		lYear.setText(Integer.toString(nYear));//ActionButton으로 연 이동이 이루어질때마다 여기에도 변경사항이 적용됨
		
		//Set - Buttons - Year
		btLeftYear = new JButton();
		btLeftYear.setIcon(biLeft);
		btLeftYear.setPreferredSize(new Dimension(16,20));
		btRightYear = new JButton();
		btRightYear.setIcon(biRight);
		btRightYear.setPreferredSize(new Dimension(16,20));
		btLeftFive = new JButton();
		btLeftFive.setIcon(biLeftFive);
		btLeftFive.setPreferredSize(new Dimension(16,20));
		add(btLeftFive);
		btRightFive = new JButton();
		btRightFive.setIcon(biRightFive);
		btRightFive.setPreferredSize(new Dimension(16,20));
		add(btRightFive);
		
		//Add-ActionLister-Buttons-Year
		btLeftYear.addActionListener(new ActionButtonLeftYear(this));
		btRightYear.addActionListener(new ActionButtonRightYear(this));
		btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
		btRightFive.addActionListener(new ActionButtonRightFiveYear(this));
		
		//Set - Buttons - Show
		btShow = new JButton();
		btShow.setIcon(biShow);
		btShow.setPreferredSize(new Dimension(80,20));
		btShow.setText("보기");
		//Add-ActionLister-Button-Show
		btShow.addActionListener(new ActionButtonShow(this));
		
		//Set - Buttons - Excel
		btExcel = new JButton();
		btExcel.setIcon(biExcel);
		btExcel.setPreferredSize(new Dimension(80,20));
		btExcel.setText("엑셀");
		//Add-ActionLister-Button-Excel
		btExcel.addActionListener(new ActionButtonExcel(this));
		
		//Set - Buttons - Refresh
		btRefresh = new JButton();
		btRefresh.setIcon(biRefresh);
		btRefresh.setText("새로고침");
		btRefresh.setPreferredSize(new Dimension(106,20));
		//Add-ActionLister-Buttons-Refresh
		btRefresh.addActionListener(new ActionButtonRefresh(this));
	
		//Set - TextField - Month and Month Average
		tfMonth.setText(Integer.toString(nMonth));
		tfMonth.setPreferredSize(new Dimension(20,20));
		lMonth.setPreferredSize(new Dimension(60,20));
		
		//Setting-JPanel-Top
		pTop.setLayout(new FlowLayout());
		// btLeftFive and btRightFive were first added to this panel. Adding them to pTop moves
		// them, since a Swing component has only one parent.
		pTop.add(btLeftFive);
		pTop.add(btLeftYear);
		pTop.add(lYear);
		pTop.add(btRightYear);
		pTop.add(btRightFive);
		pTop.add(tfMonth);
		pTop.add(lMonth);
		pTop.add(btShow);
		pTop.add(btExcel);
		pTop.add(btRefresh);
		
		//Setting-JTable-Yearly
		lBar.setPreferredSize(new Dimension(870,1));
		spYear.setPreferredSize(new Dimension(866,615));
		tbYear.setPreferredScrollableViewportSize(new Dimension(866,615));
		spYear.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Automatic column creation is turned off before setModel. The table then gets only the
		// columns initReportYearTable adds, with their own alignment and width, instead of default
		// columns plus those.
		tbYear.setAutoCreateColumnsFromModel(false);
		tbYear.setModel(jrYear);
		initReportYearTable();

		//Setting-JPanel-Bottom
		pBottom.setLayout(new FlowLayout());
		pBottom.add(lBar);
		pBottom.add(spYear);
	}
	
	class ActionButtonShow implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonShow(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		public void actionPerformed(ActionEvent ae) {
			bClicked = true;
			updateReportYear();
		}
	}
	
	class ActionButtonRefresh implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonRefresh(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		public void actionPerformed(ActionEvent ae) {
			bClicked = true;
			updateReportYear();
		}
	}
	
	class ActionButtonExcel implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonExcel(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		public void actionPerformed(ActionEvent ae) {
			//익스포트를 위한 변수
			  int nColCnt = 0, nRowCnt = 0;
			  String[] strExcel = {"열기", "저장", "취소"};
			  String strYear = Integer.toString(nYear);
			  int nValue = JOptionPane.showOptionDialog(null, "엑셀로 열거나 저장하시겠습니까?", "엑셀", 
					  								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
					  								null, strExcel, strExcel[0]);
			  // Option index 0 ("열기") arrives as YES_OPTION and index 1 ("저장") as NO_OPTION.
			  // Cancelling or closing the dialog does nothing.
			  if(nValue == JOptionPane.YES_OPTION) {
				  fcExcel = new JFileChooser(".\\data\\");//파일 선택 창 생성
				  try {
					  //파일 생성
					  WritableWorkbook workbook = Workbook.createWorkbook(new File(".\\data\\"+strYear+"_통계.xls"));
					  WritableSheet sheet = workbook.createSheet(strYear, 0);								
					  
					  //엑셀 셀 format (정렬, 테두리, 색)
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
					  
					  //table 정보 가져오기
					  nColCnt = tbYear.getColumnCount();			//열 개수
					  nRowCnt = tbYear.getRowCount();				//행 개수
					  
					  //sheet.setColumnView : 열의 너비 설정
					  sheet.setColumnView(0, 5);
					  sheet.setColumnView(1, 10);
					  sheet.setColumnView(2, 10);
					  sheet.setColumnView(3, 10);
					  sheet.setColumnView(4, 10);
					  sheet.setColumnView(5, 10);
					  sheet.setColumnView(6, 10);
					  sheet.setColumnView(7, 10);
					  sheet.setColumnView(8, 10);
					  sheet.setColumnView(9, 10);
					  sheet.setColumnView(10, 10);
					  sheet.setColumnView(11, 10);
					  sheet.setColumnView(12, 10);
					  sheet.setColumnView(13, 10);
					  sheet.setColumnView(14, 12);
					  sheet.setColumnView(15, 12);
					  
					  //sheet addCell : 셀 엑셀 추가
					  for(int n=0; n<nColCnt; n++) { //제목 행 추가
						  String str = jrYear.getColumnName(n);
						  // Row 0 holds the column names, and table row i goes to sheet row i+1.
						  // Every cell is written as a text label, so amounts stay strings with
						  // commas.
						  Label label = new Label(n, 0, str, forTitle);
						  sheet.addCell(label);
					  }
					  
					  for(int i=0; i<nRowCnt; i++) { //내용 행 추가
						  for(int j=0; j<nColCnt; j++) {
							  String str = (String)jrYear.getValueAt(i, j);
							  if(j>1) {		   //amount columns, right alignment
								  Label label = new Label(j, i+1, str, forNumber);
								  sheet.addCell(label);
							  }
							  else {
								  Label label = new Label(j, i+1, str, forContent);
								  sheet.addCell(label);
							  }
						  }
					  }
					  
					  //엑셀 파일 저장 
					  workbook.write(); 
					  workbook.close();
					  
					  // The OFFICE11 path is checked first. When it is missing, the OFFICE12 path
					  // is launched without a check. An exec failure is printed and shown, as a write
					  // failure is.
					  if(xlsFile.exists()==true) {
						  Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE11\\EXCEL.EXE .\\data\\"+strYear+"_통계.xls");  
					  }
					  else {
						  Runtime.getRuntime().exec("C:\\Program Files\\Microsoft Office\\OFFICE12\\EXCEL.EXE .\\data\\"+strYear+"_통계.xls");  
					  }
				  }
				  catch(Exception e) {
		              e.printStackTrace();
		              JOptionPane.showMessageDialog(null, "엑셀로 열지 못했습니다.\n" + e);
		          } 	
			  }
			  else if(nValue == JOptionPane.NO_OPTION) {
				  fcExcel = new JFileChooser(".\\data\\");//파일 선택 창 생성
				  FileNameExtensionFilter fExt = new FileNameExtensionFilter("엑셀 파일(*.xls)","xls");
				  fcExcel.setFileFilter(fExt);
				  File file = null;
				  
				  int returnVal = fcExcel.showSaveDialog(null);
					
				  if(returnVal == JFileChooser.APPROVE_OPTION) {
					  file = fcExcel.getSelectedFile();
					  try {  
						  WritableWorkbook workbook;
						  //저장하려는 파일 이름에 .xls가 붙어있지 않을 경우 붙여준다
						  String strPath = file.getPath();
						  int nLen = strPath.length();
						  // The extension check is case-sensitive, so "a.XLS" becomes "a.XLS.xls".
						  // A path shorter than four characters makes substring throw, which the
						  // catch below prints and shows.
						  if(strPath.substring(nLen-4).equals(".xls")) {
							  workbook = Workbook.createWorkbook(new File(file.getPath()));
						  }
						  else {
							  workbook = Workbook.createWorkbook(new File(file.getPath()+".xls"));
						  }
						  WritableSheet sheet = workbook.createSheet(strYear, 0);								
						  
						  //엑셀 셀 format (정렬, 테두리, 색)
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
						  //table 정보 가져오기
						  nColCnt = tbYear.getColumnCount();			//열 개수
						  nRowCnt = tbYear.getRowCount();				//행 개수
						  
						  //sheet.setColumnView : 열의 너비 설정
						  sheet.setColumnView(0, 5);
						  sheet.setColumnView(1, 10);
						  sheet.setColumnView(2, 10);
						  sheet.setColumnView(3, 10);
						  sheet.setColumnView(4, 10);
						  sheet.setColumnView(5, 10);
						  sheet.setColumnView(6, 10);
						  sheet.setColumnView(7, 10);
						  sheet.setColumnView(8, 10);
						  sheet.setColumnView(9, 10);
						  sheet.setColumnView(10, 10);
						  sheet.setColumnView(11, 10);
						  sheet.setColumnView(12, 10);
						  sheet.setColumnView(13, 10);
						  sheet.setColumnView(14, 12);
						  sheet.setColumnView(15, 12);
						  
						  //sheet addCell : 셀 엑셀 추가
						  for(int n=0; n<nColCnt; n++) { //제목 행 추가
							  String str = jrYear.getColumnName(n);
							  Label label = new Label(n, 0, str, forTitle);
							  sheet.addCell(label);
						  }
						  
						  for(int i=0; i<nRowCnt; i++) { //내용 행 추가
							  for(int j=0; j<nColCnt; j++) {
								  String str = (String)jrYear.getValueAt(i, j);
								  if(j>1) {		   //amount columns, right alignment
									  Label label = new Label(j, i+1, str, forNumber);
									  sheet.addCell(label);
								  }
								  else {
									  Label label = new Label(j, i+1, str, forContent);
									  sheet.addCell(label);
								  }
							  }
						  }
						  
						  
						  //엑셀 파일 저장 
						  workbook.write(); 
						  workbook.close();
					  }
					  catch(Exception e) {
			              e.printStackTrace();
			              JOptionPane.showMessageDialog(null, "엑셀 파일을 저장하지 못했습니다.\n" + e);
			          }
				  }
			  }
		}
	}
		
	class ActionButtonLeftFiveYear implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonLeftFiveYear(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		
		public void actionPerformed(ActionEvent ae) {
			nYear -= 5;											//decrease 5 years
			lYear.setText(Integer.toString(nYear));				//update the JLabel lYear
			// Stepping back sets the average divisor to 12 months, treating an earlier year as
			// complete.
			tfMonth.setText("12");
			setCurrentMonthCount();
		}
	}
		
	class ActionButtonLeftYear implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonLeftYear(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		
		public void actionPerformed(ActionEvent ae) {
			nYear--;											//decrease a year
			lYear.setText(Integer.toString(nYear));				//update the JLabel lYear
			tfMonth.setText("12");
			setCurrentMonthCount();
		}
	}
	
	
	class ActionButtonRightYear implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonRightYear(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
			
		public void actionPerformed(ActionEvent ae) {
			nYear++;											//increase a year
			lYear.setText(Integer.toString(nYear));				//update the JLabel lYear
			setCurrentMonthCount();
		}
	}
		
	class ActionButtonRightFiveYear implements ActionListener {
		JuyaReportYear jrAdaptee;
		ActionButtonRightFiveYear(JuyaReportYear jrAdaptee) {
			this.jrAdaptee = jrAdaptee;
		}
		
		public void actionPerformed(ActionEvent ae) {
			nYear += 5;											//increase 5 years
			lYear.setText(Integer.toString(nYear));				//update the JLabel lYear
			setCurrentMonthCount();
		}
	}
	
	/**
	 * Back at the current year, the average is over its months so far again, as at the start.
	 */
	void setCurrentMonthCount() {
		if(nYear == Integer.parseInt(sdfYear.format(cDate.getTime()))) {
			tfMonth.setText(Integer.toString(Integer.parseInt(sdfMonth.format(cDate.getTime()))));
		}
	}
	
	/**
	 * initReportYearTable : 년도별 통계 table 초기화
	 *
	 */
	public void initReportYearTable() {
		int nCnt = 0;
		
		jrYear.initRow();								//테이블 초기화
		
		//데이터의 정렬 및 가로폭 정보를 가져와 설정함
		for(int i=0; i<jrYear.strItemTitle.length; i++) {
			// Alignment and width come from the model's static arrays, which are indexed in step
			// with strItemTitle. Model index i ties view column i to model column i.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(JuyaTableModelReportYear.alignment[i]);
            TableColumn column = new TableColumn(i, JuyaTableModelReportYear.columnWidth[i], renderer, null);
            tbYear.addColumn(column);
		}
		
		//setting the income item in table
		jFile.getIncomeItem();			//export all item
		nCnt = jFile.nIncomeCount;		//delivering a count of income item 
		nInCnt = nCnt;
		// Each n makes one income row: strIncome[1] to strIncome[nCnt-1] by name, then "미지정", then
		// "합계", then an all-blank separator row, so nCnt+2 table rows in all. With nCnt=4, rows
		// 0-2 are named, row 3 is 미지정, row 4 is 합계 and row 5 is blank. updateReportYear finds
		// these rows only through nInCnt.
		for(int n=1; n<nCnt+3; n++) {	//adding the income item in table
			String[] strRow = new String[16];
			if(n==nCnt+2) {
				for(int z=0; z<16; z++) {
					strRow[z]="";
				}
			}
			else {
				// The kind label "수입" appears only on the first row and on the 합계 row.
				if(n==1 || n==nCnt+1) strRow[0]="수입";
				else strRow[0]="";
				if(n<nCnt) {
					strRow[1] = jFile.strIncome[n];
				}
				else if(n==nCnt) {
					strRow[1] = "미지정";
				}
				else if(n==nCnt+1) {
					strRow[1] = "합계";
				}
				else {
					strRow[1] = "";
				}
				// Amount columns 2-15 start at "0", so later comma removal and Long parsing find a
				// number in every amount cell.
				for(int z=2; z<16; z++) {
					strRow[z]="0";
				}
			}
			jrYear.addRow(strRow);
		}
		
		//setting the outgo item in table
		jFile.getOutgoItem();			//export all item
		nCnt = jFile.nOutgoCount;		//delivering a count of outgo item 
		nOutCnt = nCnt;
		// Outgo rows start right after the blank row, at table row nInCnt+2: strOutgo[0] to
		// strOutgo[nCnt-1], then "미지정" at nInCnt+2+nCnt and "합계" at nInCnt+3+nCnt. Continuing the
		// example with nCnt=3, rows 6-8 are named, row 9 is 미지정 and row 10 is 합계.
		for(int n=0; n<nCnt+2; n++) {	//adding the outgo item in table
			String[] strRow = new String[16];
			if(n==0 || n==nCnt+1) strRow[0]="지출";
			else strRow[0]="";
			if(n<nCnt) {
				strRow[1] = jFile.strOutgo[n];
			}
			else if(n==nCnt) {
				strRow[1] = "미지정";
			}
			else if(n==nCnt+1) {
				strRow[1] = "합계";
			}
			else {
				strRow[1] = "";
			}
			for(int z=2; z<16; z++) {
				strRow[z]="0";
			}
			jrYear.addRow(strRow);
		}
	}
	
	/**
	 * updateReportYear : 년도별 통계의 table을 업데이트
	 *
	 */
	public void updateReportYear() {
		//Variables 
		String[] strVal = new String[4];
		String strStartMon, strEndMon;
		String strAmount;
		int nColumn = 0;
		int nCnt=0;
		
		try {
			//Get Connection
			Connection con = JuyaData.getConnection();

			// The month field is the divisor for the "개월 평균" column. It is read before the table
			// changes, so a field that is not a number leaves the table as it was.
			nMonth = Integer.parseInt(tfMonth.getText());

			// The cells of an earlier 보기 go back to 0 (the blank row stays blank), so the table
			// shows the chosen year alone, however often it is shown.
			for(int r=0; r<jrYear.getRowCount(); r++) {
				for(int c=2; c<16; c++) {
					if(!jrYear.getValueAt(r, c).equals("")) jrYear.chgValueAt(r, c, "0");
				}
			}
			
			//Get All Records
			strStartMon = lYear.getText()+"01";
			strEndMon = lYear.getText()+"12";
			Statement st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
			// Amounts are summed per month, kind and item, so each (month, item) pair arrives
			// once, and a matching cell is overwritten rather than added to; an unmatched item
			// is added to the 미지정 row. Items named '이월' are left out of the statistics. The
			// month bounds are built from the label text, so lYear must hold a four-digit year.
			ResultSet rs = st.executeQuery("select yyyymm, rkind, ritem, sum(ramount) from juya_record where yyyymm between "+strStartMon+" and "+strEndMon+" and ritem <> '이월' group by yyyymm,rkind, ritem order by yyyymm, rkind");
			while(rs.next()) {
				strVal[0] = rs.getString(1);
				strVal[1] = rs.getString(2);
				strVal[2] = rs.getString(3);
				strVal[3] = rs.getString(4);
				// Months map to columns 2-13 as yyyymm minus the year's "01" plus 2, e.g. 202403 -
				// 202401 + 2 = 4. This holds only because the between clause keeps yyyymm inside
				// the year of strStartMon.
				nColumn = Integer.parseInt(strVal[0])-Integer.parseInt(strStartMon)+2;
				if(strVal[1].equals("수입")) {
					// Only the named income rows 0..nInCnt-2 are searched. An item that matches
					// none of them (nYN stays 0) is added once to the 미지정 row nInCnt-1.
					for(int i=0; i<nInCnt-1; i++) {
						if(strVal[2].equals(jrYear.getValueAt(i, 1)) == false) {
							int nYN=0;
							for(int j=0; j<nInCnt-1; j++) {
								if(strVal[2].equals(jrYear.getValueAt(j, 1)) == true) {
									nYN++;
								}
							}
							if(nYN==0) {
								strAmount = (String)jrYear.getValueAt(nInCnt-1, nColumn);
								strAmount = Long.toString(Long.parseLong(jNumber.removeComma(strAmount))+Long.parseLong(strVal[3]));
								jrYear.chgValueAt(nInCnt-1, nColumn, jNumber.setNumberFormat(strAmount));
								break;
							}
						}
						else {
							jrYear.chgValueAt(i, nColumn, jNumber.setNumberFormat(strVal[3]));
						}
					}
				} 
				else if(strVal[1].equals("지출")) {
					// This loop also covers the outgo 미지정 row, but nYN counts matches only among
					// the named rows nInCnt+2..nInCnt+1+nOutCnt. Unmatched items are added once to
					// the 미지정 row nInCnt+2+nOutCnt.
					for(int i=nInCnt+2; i<nInCnt+3+nOutCnt; i++) {
						if(strVal[2].equals(jrYear.getValueAt(i, 1)) == false) {
							int nYN=0;
							for(int j=nInCnt+2; j<nInCnt+2+nOutCnt; j++) {
								if(strVal[2].equals(jrYear.getValueAt(j, 1)) == true) {
									nYN++;
								}
							}
							if(nYN==0) {
								strAmount = (String)jrYear.getValueAt(nInCnt+2+nOutCnt, nColumn);
								strAmount = Long.toString(Long.parseLong(jNumber.removeComma(strAmount))+Long.parseLong(strVal[3]));
								jrYear.chgValueAt(nInCnt+2+nOutCnt, nColumn, jNumber.setNumberFormat(strAmount));
								break;
							}
						}
						else {
							jrYear.chgValueAt(i, nColumn, jNumber.setNumberFormat(strVal[3]));
						}
					}
				}
				//getting the rows sum (미지정 included)
				for(int i=0; i<nInCnt; i++) {
					// Row and column sums are recomputed after every record, so the totals always
					// match the cells filled so far.
					jrYear.getRowSum(i);
					jrYear.getRowAve(i, nMonth);
				}
				//getting the columns sum
				jrYear.getColumnSum(0, 2, nInCnt-1, 15);//수입 항목의 2열-15열 합계를 구함
				//getting the rows sum
				for(int j=nInCnt+2; j<nInCnt+3+nOutCnt; j++) {
					jrYear.getRowSum(j);
					jrYear.getRowAve(j, nMonth);
				}
				//getting the columns sum
				jrYear.getColumnSum(nInCnt+2, 2, nInCnt+2+nOutCnt, 15);//지출 항목의 2열-15열 합계를 구함
				nCnt++;
			}
			// The empty-year message depends on bClicked, which only the Show and Refresh buttons
			// set. A call made before either button has been pressed stays silent.
			if(nCnt==0 && bClicked==true) { 
				JOptionPane.showMessageDialog(null, "해당 년도의 가계부 내역이 없습니다.");
			}
			tbYear.updateUI();
			rs.close();
			st.close();
		}
		catch(SQLException e) {
			JOptionPane.showMessageDialog(null, "Select Monthly Records.. Failed:"+e);
		}
		catch(NumberFormatException e) {
			JOptionPane.showMessageDialog(null, "평균을 낼 개월 수를 입력하세요.");
		}
	}
}
