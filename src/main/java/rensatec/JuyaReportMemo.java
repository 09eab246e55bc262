/*
 * Lays out a memo view in pMain: a top row with year buttons that step by one and by five years, a
 * month combo box, and show, edit/save, print and refresh buttons, and below it a read-only text
 * area in a scroll pane. The year and month start from the current time. The listeners move nYear
 * and nMonth, load text through JuyaFiles, and set nGubun to 1 or 2 after a yearly or a monthly
 * memo is shown. Save and refresh later follow nGubun. Each handler ends with changeComponents, so
 * the button states always match nGubun.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.LineBorder;

/**
 * RensaTec 메모 형태의 장부
 */
public class JuyaReportMemo extends JPanel implements ItemListener
{
    //////////////////////// 멤버 변수 선언 ////////////////////////
    JuyaFiles jFile = new JuyaFiles();
    /**
     * Labels in month order: combo index i stands for month i + 1, and itemStateChanged and the
     * initial selection rely on that mapping.
     */
    String[] strMonth =
        {"1월", "2월", "3월", "4월", "5월", "6월",
        "7월", "8월", "9월", "10월", "11월", "12월"};

    //// JPanel
    JPanel pMain = new JPanel();
    JPanel pTop = new JPanel();
    JPanel pBottom = new JPanel();

    //// JLabel
    String strThisMonth = new String();
    /**
     * Currently selected year and month; nMonth runs from 1 to 12 and becomes a combo index by
     * subtracting one.
     */
    int nYear = 0;
    int nMonth = 0;
    Calendar cDate = Calendar.getInstance( TimeZone.getTimeZone("Asia/Seoul") );
    SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
    /**
     * 0 until a memo is first shown, 1 after a yearly view and 2 after a monthly one;
     * changeComponents and the save and refresh handlers branch on it.
     */
    int nGubun = 0;
    JLabel lShowYear = new JLabel("연도별");
    JLabel lShowMonth = new JLabel("     월별");
    JLabel lYear = new JLabel();
    JLabel lEmpty = new JLabel("     ");
    JLabel lBar1 = new JLabel();
    JLabel lBar2 = new JLabel();

    //// JComboBox
    JComboBox cbMonth = new JComboBox();

    //// JButton
    AbstractButton btLeftYear, btRightYear;
    AbstractButton btLeftFive, btRightFive;

    ImageIcon biLeft = new ImageIcon("./img/left.gif");
    ImageIcon biRight = new ImageIcon("./img/right.gif");
    ImageIcon biLeftFive = new ImageIcon("./img/left_blue.gif");
    ImageIcon biRightFive = new ImageIcon("./img/right_blue.gif");

    JButton btShowYear = new JButton("보기");
    JButton btShowMonth = new JButton("보기");
    JButton btSave = new JButton("수정");
    JButton btPrint = new JButton("출력");
    JButton btRefresh = new JButton("새로고침");

    //// JTextArea
    JTextArea taMemo = new JTextArea();
    JScrollPane spMemo = new JScrollPane();
    /**
     * True while the text area is in edit mode; each press of the save button flips it.
     */
    boolean bSave = false;

    //////////////////////// 생성자 ////////////////////////
    public JuyaReportMemo()
    {
        // A failure during setup is printed and swallowed, so construction still returns an object
        // whose layout may be only partly built.
        try
        {
            initMemo();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //////////////////////// 사용자 함수 ////////////////////////
    /**
     * 장부를 편집성을 추가할 수 있도록 하는 메모 입력창이 있는 JPanel
     * 메소드
     * @throws Exception
     */
    private void initMemo() throws Exception
    {
        setDoubleBuffered(true);
        pTop.setBackground(Color.white);
        pBottom.setBackground(Color.white);
        pTop.setPreferredSize(new Dimension(1015, 35));
        pBottom.setPreferredSize(new Dimension(1015, 605));
        pMain.setLayout(new BorderLayout());
        pMain.add(pTop,BorderLayout.NORTH);
        pMain.add(pBottom,BorderLayout.SOUTH);

        //// 연도와 월 정해주기
        nYear = Integer.parseInt(sdfYear.format(cDate.getTime()));
        // Year and month come from formatting cDate's time with the yyyy and MM patterns and
        // parsing the text back to int, so nMonth is 1 to 12.
        nMonth = Integer.parseInt(sdfMonth.format(cDate.getTime()));
        lYear.setPreferredSize(new Dimension(28, 20));
        lYear.setText(Integer.toString(nYear));
        // Pads the month to two digits so strThisMonth is the year followed by MM: month 3 ends in
        // 03 and month 11 ends in 11. The show and refresh handlers rebuild it the same way.
        if (nMonth < 10)
        {
            strThisMonth = Integer.toString(nYear)+"0"+ Integer.toString(nMonth);
        }
        else
        {
            strThisMonth = Integer.toString(nYear)+ Integer.toString(nMonth);
        }
        cbMonth.setPreferredSize(new Dimension(55, 20));
        cbMonth.removeItem(null);
        for(int i = 0; i < 12; i++)
        {
            cbMonth.addItem(strMonth[i]);
        }
        cbMonth.setMaximumRowCount(12);
        // Selecting before the listener is registered keeps this initial choice from calling
        // itemStateChanged.
        cbMonth.setSelectedIndex(nMonth - 1);
        cbMonth.addItemListener(this);

        btLeftYear = new JButton();
        btLeftYear.setIcon(biLeft);
        btLeftYear.setPreferredSize(new Dimension(16, 20));
        btRightYear = new JButton();
        btRightYear.setIcon(biRight);
        btRightYear.setPreferredSize(new Dimension(16, 20));
        btLeftFive = new JButton();
        btLeftFive.setIcon(biLeftFive);
        btLeftFive.setPreferredSize(new Dimension(16, 20));
        // A Swing component has a single parent, so the later pTop.add calls move these two
        // buttons out of this panel and into pTop.
        add(btLeftFive);
        btRightFive = new JButton();
        btRightFive.setIcon(biRightFive);
        btRightFive.setPreferredSize(new Dimension(16, 20));
        add(btRightFive);
        btShowYear.setPreferredSize(new Dimension(75, 20));
        btShowMonth.setPreferredSize(new Dimension(75, 20));
        btSave.setPreferredSize(new Dimension(75, 20));
        btPrint.setPreferredSize(new Dimension(75, 20));
        btRefresh.setPreferredSize(new Dimension(90, 20));
        btLeftYear.addActionListener(new ActionButtonLeftYear(this));
        btRightYear.addActionListener(new ActionButtonRightYear(this));
        btLeftFive.addActionListener(new ActionButtonLeftFiveYear(this));
        btRightFive.addActionListener(new ActionButtonRightFiveYear(this));
        btShowYear.addActionListener(new ActionButtonShowYearlyMemo(this));
        btShowMonth.addActionListener(new ActionButtonShowMonthlyMemo(this));
        btSave.addActionListener(new ActionButtonMemoSave(this));
        btRefresh.addActionListener(new ActionButtonMemoRefresh(this));

        // lBar1 and lBar2 are as wide as the row, so in a FlowLayout they take a line of their own
        // and push the following components onto the next line.
        lBar1.setPreferredSize(new Dimension(1015, 1));
        pTop.setLayout(new FlowLayout());
        pTop.add(lBar1);
        pTop.add(lShowYear);
        pTop.add(btLeftFive);
        pTop.add(btLeftYear);
        pTop.add(lYear);
        pTop.add(btRightYear);
        pTop.add(btRightFive);
        pTop.add(btShowYear);
        pTop.add(lShowMonth);
        pTop.add(cbMonth);
        pTop.add(btShowMonth);
        pTop.add(lEmpty);
        pTop.add(btSave);
        pTop.add(btPrint);
        pTop.add(btRefresh);

        // A fixed preferred size gives the scroll pane a 620 by 5000 view, whatever the amount of
        // text.
        taMemo.setPreferredSize(new Dimension(620,5000));
        spMemo.setPreferredSize(new Dimension(620, 600));
        spMemo.setBorder(new LineBorder(Color.pink));
        spMemo.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        spMemo.getViewport().add(taMemo,null);
        // Read-only until the save button switches to edit mode.
        taMemo.setEditable(false);

        lBar2.setPreferredSize(new Dimension(1015, 5));
        pBottom.setLayout(new FlowLayout());
        pBottom.add(lBar2);
        pBottom.add(spMemo);

        // Starts with nGubun 0, so the save button is disabled until a memo has been shown.
        changeComponents();
    }

    /**
     * 메모장이나 출력버튼의 활성화를 조정하는 메소드
     */
    public void changeComponents()
    {
        if(nGubun == 0)
        {
            btSave.setEnabled(false);
            btPrint.setEnabled(false);
        }
        else
        {
            btSave.setEnabled(true);
            btPrint.setEnabled(false);
        }
    }

    //////////////////////// 오버라이딩한 메소드 ////////////////////////
    /**
     * 콤보박스에서 선택된 월을 nMonth에 반영
     * @param e ItemEvent
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Maps combo index 0..11 back to month 1..12. Only nMonth changes here: strThisMonth keeps
        // its value until a show or refresh rebuilds it, so a monthly save still writes to the
        // month last shown.
        nMonth = cbMonth.getSelectedIndex() + 1;
        changeComponents();
    }

    //////////////////////// Inner Class ////////////////////////
    class ActionButtonLeftFiveYear implements ActionListener
    {
        /**
         * Each listener keeps the panel it was given, but actionPerformed works directly on the
         * enclosing instance's fields.
         */
        JuyaReportMemo jrAdaptee;
        ActionButtonLeftFiveYear(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            // The year moves with no bound, and only the label follows it; no memo is reloaded
            // until a show button is pressed. The one-year buttons work the same way.
            nYear -= 5;
            lYear.setText(Integer.toString(nYear));
            changeComponents();
        }
    }

    class ActionButtonLeftYear implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonLeftYear(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            nYear--;
            lYear.setText(Integer.toString(nYear));
            changeComponents();
        }
    }

    class ActionButtonRightYear implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonRightYear(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            nYear++;
            lYear.setText(Integer.toString(nYear));
            changeComponents();
        }
    }

    class ActionButtonRightFiveYear implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonRightFiveYear(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            nYear += 5;
            lYear.setText(Integer.toString(nYear));
            changeComponents();
        }
    }

    class ActionButtonShowYearlyMemo implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonShowYearlyMemo(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            String strYear;
            nGubun = 1;
            // The year is read from the label, which every year button keeps equal to nYear.
            strYear = lYear.getText();
            jFile.strMemo = "";
            taMemo.setText(jFile.getYearlyMemo(strYear));
            changeComponents();
        }
    }

    class ActionButtonShowMonthlyMemo implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonShowMonthlyMemo(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            // Marks the view as monthly before loading, so a later save writes to strThisMonth.
            nGubun = 2;
            jFile.strMemo = "";
            // Rebuilt from the current year and combo month; saves and refreshes in monthly mode
            // reuse this key.
            if (nMonth < 10)
            {
                strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
            }
            else
            {
                strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
            }
            taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
            changeComponents();
        }
    }

    class ActionButtonMemoSave implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonMemoSave(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            // The first press enters edit mode and relabels the button. The second press leaves
            // edit mode and writes the text back, choosing the yearly or the monthly save by
            // nGubun.
            if (bSave == false)
            {
                bSave = true;
                btSave.setText("저장");
                taMemo.setEditable(true);
            }
            else
            {
                bSave = false;
                btSave.setText("수정");
                taMemo.setEditable(false);
                if (nGubun == 1) // Yearly save: each month's part goes back to its own file
                {
                    // Uses nYear as it is now, which differs from the loaded year if the year
                    // buttons were pressed during editing.
                    jFile.saveYearlyMemo(
                        Integer.toString(nYear), taMemo.getText());
                }
                else if (nGubun == 2) // Monthly save
                {
                    // strThisMonth is the key set by the last monthly show or refresh, not the
                    // combo's current month.
                    jFile.saveMonthlyMemo(strThisMonth,	taMemo.getText());
                }
            }
            changeComponents();
        }
    }

    class ActionButtonMemoRefresh implements ActionListener
    {
        JuyaReportMemo jrAdaptee;
        ActionButtonMemoRefresh(JuyaReportMemo jrAdaptee)
        {
            this.jrAdaptee = jrAdaptee;
        }
        public void actionPerformed(ActionEvent e)
        {
            // Reloads whichever kind of memo was last shown, replacing any unsaved text in the
            // area; with nGubun 0 only the button states are reset.
            if (nGubun == 1)
            {
                String strYear = lYear.getText();
                taMemo.setText(jFile.getYearlyMemo(strYear));
            }
            else if (nGubun == 2)
            {
                // Unlike save, refresh recomputes strThisMonth from the current year and combo
                // month, so it can load a different month from the one on screen.
                if (nMonth < 10)
                {
                    strThisMonth = Integer.toString(nYear) + "0" + Integer.toString(nMonth);
                }
                else
                {
                    strThisMonth = Integer.toString(nYear) + Integer.toString(nMonth);
                }
                taMemo.setText(jFile.getMonthlyMemo(strThisMonth));
            }
            changeComponents();
        }
    }
}
