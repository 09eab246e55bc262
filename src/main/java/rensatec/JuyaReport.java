/*
 * Builds the report screen: a white column of five buttons on the left and, on the right, a
 * CardLayout deck holding the main panels of five report objects. Each button's listener flips the
 * deck to its card, paints that button's text blue and paints the other four black, so the blue
 * button marks the visible card. The screen opens on the yearly statistics card. initReport adds
 * everything to pMain rather than to this JPanel itself, so pMain is what must be shown.
 */
package rensatec;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JuyaReport extends JPanel {
  JuyaReportIncome        jRIncome        = new JuyaReportIncome();
  JuyaReportOutgo         jROutgo         = new JuyaReportOutgo();
  JuyaReportYear          jRYear          = new JuyaReportYear();
  JuyaReportRecord        jRAccountTotal  = new JuyaReportRecord();
  JuyaReportMemo          jRAccountMemo   = new JuyaReportMemo();

  /**
   * Field initialisers run in declaration order, so the report objects above are built before
   * their pMain panels are read here.
   */
  JPanel  pIncome         = jRIncome.pMain;
  JPanel  pOutgo          = jROutgo.pMain;
  JPanel  pYear           = jRYear.pMain;
  JPanel  pAccountTotal   = jRAccountTotal.pMain;
  JPanel  pMemo           = jRAccountMemo.pMain;

  JPanel  pMain           = new JPanel();
  JPanel  pLeft           = new JPanel();
  JPanel  pRight          = new JPanel();

  JButton btIncome        = new JButton("수입 내역");
  JButton btOutgo         = new JButton("지출 내역");
  JButton btYear          = new JButton("연간 통계");
  JButton btAccountTotal  = new JButton("가계부 전체 ");
  JButton btMemo          = new JButton("메모 전체");
  CardLayout clMain       = new CardLayout();

  public JuyaReport() {
    // Exceptions from building the layout are printed and swallowed, so a failed initReport leaves
    // a partly built panel instead of failing construction.
    try {
      initReport();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void initReport() throws Exception{

    // 왼쪽 오른쪽 패널의 색상 정의입니다.
    pLeft.setBackground(Color.white);
    pRight.setBackground(Color.yellow);

    // 왼쪽 오른쪽 패널의 크기 정의입니다.
    pLeft.setPreferredSize(new Dimension(142,660));
    // Widths 142 and 865 add up to 1007. BorderLayout gives WEST and EAST their preferred widths,
    // and nothing is placed in CENTER.
    pRight.setPreferredSize(new Dimension(865,660));

    pMain.setLayout(new BorderLayout());
    pMain.add(pLeft,BorderLayout.WEST);
    pMain.add(pRight,BorderLayout.EAST);

    // 버튼의 색상정의입니다.
    btIncome.setBackground(Color.white);
    btOutgo.setBackground(Color.white);
    btYear.setBackground(Color.white);
    btAccountTotal.setBackground(Color.white);
    btMemo.setBackground(Color.white);

    // 왼쪽 부분의 버튼 등록입니다.
    pLeft.setLayout(new GridLayout(5,1));
    pLeft.add(btIncome);
    pLeft.add(btOutgo);
    pLeft.add(btYear);
    pLeft.add(btAccountTotal);
    pLeft.add(btMemo);

    // 버튼의 리스너 등록입니다.
    btIncome.addActionListener(new ActionButtonIncome(this));
    btOutgo.addActionListener(new ActionButtonOutgo(this));
    btYear.addActionListener(new ActionButtonYear(this));
    btAccountTotal.addActionListener(new ActionButtonAccountTotal(this));
    btMemo.addActionListener(new ActionButtonMemo(this));

    // The names given to these cards are the keys the listeners pass to clMain.show. A name that
    // matches no card leaves the visible card unchanged.
    pRight.setLayout(clMain);
    pRight.add(pIncome,"Income");
    pRight.add(pOutgo,"Outgo");
    pRight.add(pYear,"Year");
    pRight.add(pAccountTotal,"AccountTotal");
    pRight.add(pMemo,"Memo");

    // Without this call CardLayout would show the first card added, Income. It must stay in step
    // with btYear's blue text set below.
    clMain.show(pRight,"Year");

    // 버튼의 FONT색상정의입니다.
    btIncome.setForeground(Color.black);
    btOutgo.setForeground(Color.black);
    btYear.setForeground(Color.blue);
    btAccountTotal.setForeground(Color.black);
    btMemo.setForeground(Color.black);

  } // initReport()

  /**
   * Each listener keeps the JuyaReport passed in as jaAdaptee but acts through the enclosing
   * instance's fields. These are the same object here, since initReport passes this.
   */
  class ActionButtonIncome implements ActionListener {
    JuyaReport jaAdaptee;
    ActionButtonIncome(JuyaReport jaAdaptee){
      this.jaAdaptee = jaAdaptee;
    }

    public void actionPerformed(ActionEvent ae){

      clMain.show(pRight,"Income");
      btIncome.setForeground(Color.blue);
      btOutgo.setForeground(Color.black);
      btYear.setForeground(Color.black);
      btAccountTotal.setForeground(Color.black);
      btMemo.setForeground(Color.black);
    }
  }

  class ActionButtonOutgo implements ActionListener {
    JuyaReport jaAdaptee;
    ActionButtonOutgo(JuyaReport jaAdaptee){
      this.jaAdaptee = jaAdaptee;
    }

    public void actionPerformed(ActionEvent ae){
      clMain.show(pRight,"Outgo");
      btIncome.setForeground(Color.black);
      btOutgo.setForeground(Color.blue);
      btYear.setForeground(Color.black);
      btAccountTotal.setForeground(Color.black);
      btMemo.setForeground(Color.black);
    }
  }

  class ActionButtonYear implements ActionListener {
    JuyaReport jaAdaptee;
    ActionButtonYear(JuyaReport jaAdaptee){
      this.jaAdaptee = jaAdaptee;
    }

    public void actionPerformed(ActionEvent ae){
      clMain.show(pRight,"Year");
      btIncome.setForeground(Color.black);
      btOutgo.setForeground(Color.black);
      btYear.setForeground(Color.blue);
      btAccountTotal.setForeground(Color.black);
      btMemo.setForeground(Color.black);
    }
  }

  class ActionButtonAccountTotal implements ActionListener {
    JuyaReport jaAdaptee;
    ActionButtonAccountTotal(JuyaReport jaAdaptee){
      this.jaAdaptee = jaAdaptee;
    }

    public void actionPerformed(ActionEvent ae){
      clMain.show(pRight,"AccountTotal");
      btIncome.setForeground(Color.black);
      btOutgo.setForeground(Color.black);
      btYear.setForeground(Color.black);
      btAccountTotal.setForeground(Color.blue);
      btMemo.setForeground(Color.black);
    }
  }

  /**
   * Memo is the last card. Adding a sixth card needs a button, a listener of this form and a
   * recolouring line in every listener.
   */
  class ActionButtonMemo implements ActionListener {
    JuyaReport jaAdaptee;
    ActionButtonMemo(JuyaReport jaAdaptee){
      this.jaAdaptee = jaAdaptee;
    }

    public void actionPerformed(ActionEvent ae){
      clMain.show(pRight,"Memo");
      btIncome.setForeground(Color.black);
      btOutgo.setForeground(Color.black);
      btYear.setForeground(Color.black);
      btAccountTotal.setForeground(Color.black);
      btMemo.setForeground(Color.blue);
    }
  }

}
