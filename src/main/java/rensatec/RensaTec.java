/*
 * Builds and runs the main window of a Swing bookkeeping program. It has a menu bar and a bottom
 * button bar that switch a CardLayout between two panels borrowed from JuyaRecord and JuyaReport.
 * The settings menu opens one editing window that is shared by five item lists: income, outgo,
 * cash, bank and card. Each list is loaded from JuyaFiles into a shared list model, edited with
 * the buttons, and on save written back through JuyaFiles before the matching lists of the record
 * panel are reloaded. A menu handler must set nEvent (and nDialog) before it calls
 * initDialogSetting, because that method reads nEvent to choose the title and the list, and the
 * button handlers read it again to apply the '이월' guard and to pick the save target.
 */
package rensatec;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * The class is itself a JFrame, but the window the user sees is fMain. Sizes and titles set on
 * this frame in initMainFrame do not change fMain, and the exit handler acts on this frame before
 * it ends the process.
 */
public class RensaTec extends JFrame {
    // 변수 정의
    JuyaRecord jRecord = new JuyaRecord(); // 가계부
    JuyaReport jReport = new JuyaReport(); // 보고서
    /**
     * Loads and stores the five item lists. The settings window reads them from here and writes
     * them back here on save.
     */
    JuyaFiles jFile = new JuyaFiles(); // 파일

    /**
     * These panels are taken from the record and report objects when the frame is built, and they
     * become the two cards of pContentMain.
     */
    JPanel pRecord = jRecord.pMain; // 가계부
    JPanel pReport = jReport.pMain; // 보고서

    /**
     * The visible main window. The constructor sizes and places it, and initMainFrame fills its
     * content pane.
     */
    JFrame fMain = new JFrame();
    /**
     * Replaced in initMainFrame by fMain's content pane, so the panel created here is never shown.
     */
    JPanel pContent = new JPanel(); // 최상위 JPanel
    JPanel pMenuButton = new JPanel(); // 상태 & 버튼을 위한 JPanel
    JPanel pContentMain = new JPanel(); // 내용을 포함하기 위한 JPanel

    JMenuBar mbMenu = new JMenuBar(); // 메뉴

    JMenu mMenuFile = new JMenu("파일"); // 파일 메뉴
    JMenuItem miMenuFileExit = new JMenuItem("종료");

    JMenu mMenuWork = new JMenu("작업");
    JMenuItem miMenuWorkAccount = new JMenuItem("가계부");
    JMenuItem miMenuWorkReport = new JMenuItem("보고서");

    JMenu mMenuSetting = new JMenu("설정"); // 설정 메뉴
    JMenuItem miMenuSettingIn = new JMenuItem("수입 항목");
    JMenuItem miMenuSettingOut = new JMenuItem("지출 항목");
    JMenuItem miMenuSettingCash = new JMenuItem("현금 항목");
    JMenuItem miMenuSettingBank = new JMenuItem("은행 항목");
    JMenuItem miMenuSettingCard = new JMenuItem("카드 항목");

    JMenu mMenuHelp = new JMenu("도움말"); // 도움말 메뉴
    JMenuItem miMenuHelpHelp = new JMenuItem("Juya Account 도움말");
    JMenuItem miMenuHelpAbout = new JMenuItem("Juya Account 정보");

    /**
     * Shown on the left half of the bottom bar.
     */
    JLabel lStatusBar = new JLabel();
    // 상태바

    CardLayout clMain = new CardLayout();
    // CardLayout 객체 화면 교체

    JPanel pStatus = new JPanel();
    JPanel pButtons = new JPanel();

    JButton btRecord = new JButton(); // 탭 버튼: 가계부
    JButton btAsset = new JButton(); // 탭 버튼: 자산
    JButton btReport = new JButton(); // 탭 버튼: 보고서
    JButton btExit = new JButton(); // 탭 버튼: 종료

    // 리스트 편집 관련 변수
    JFrame dSetting = new JFrame(); // 설정 창

    /**
     * Holds the list being edited. Every opening of the settings window clears and refills it, and
     * the Up, Down, Edit, Delete, Insert and Save handlers all work on it directly.
     */
    DefaultListModel lmItem = new DefaultListModel(); // 항목 리스트 모델
    JLabel lBar1 = new JLabel(); // 구분선
    JLabel lBar2 = new JLabel(); // 구분선
    JLabel lBar3 = new JLabel(); // 구분선
    JButton btSave = new JButton("저장");
    JButton btCancel = new JButton("취소");
    JButton btUp = new JButton("위");
    JButton btDown = new JButton("아래");
    JButton btDelete = new JButton("삭제");
    JButton btInsert = new JButton("입력");
    JButton btEdit = new JButton("수정");

    /**
     * Current mode: 1 to 5 select the income, outgo, cash, bank or card settings list, 9 marks
     * help, and 0 means none. Closing a window does not depend on it.
     */
    int nEvent = 0; // 버튼구분
    /**
     * Set to 1 when a settings dialog opens and back to 0 by 취소. Insert appends only while it is 1.
     */
    int nDialog = 0; // 대화상자 설정 신호

    /**
     * A new JList over lmItem is created at each opening of the settings window.
     */
    JList lstItem; // 본문 항목 표시 리스트
    JScrollPane spItem = new JScrollPane(); // 본문 항목 표시 리스트 스크롤
    JTextField tfInput = new JTextField(); // 본문 항목 입력 필드

    // Help dialog
    JFrame fHelp = new JFrame();

    // 생성자
    public RensaTec() {
        // The frame keeps this fixed size even on a smaller screen; the screen check below only
        // affects where it is placed.
        fMain.setSize(new Dimension(1024, 722));
        fMain.setTitle("Juya Account");

        // System 해상도를 체크하여 창 크기 설정
        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();
        // getSize returns a new Dimension, so clamping frameSize changes only the position worked
        // out below, not the frame itself.
        Dimension frameSize = fMain.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // Centers the frame horizontally at the top of the screen. On a screen 1280 wide x is
        // (1280 - 1024) / 2 = 128; on a screen 800 wide the width is clamped to 800, so x is 0.
        fMain.setLocation((screenSize.width - frameSize.width) / 2, 0);

        fMain.addWindowListener(new WindowEventHandler());
        // A failure while the menus and panels are built is printed and shown in a message box,
        // and the window is still made visible afterwards.
        try {
            initMainFrame();
        } catch (Exception exception) {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, exception);
        }
        fMain.setVisible(true);
    }

    public static void main(String[] args) {
        // Juya Account 시작
        new RensaTec();
    }

    /**
     * Shared close handler for fMain and this frame. What it closes depends on the closing window.
     */
    class WindowEventHandler implements WindowListener {
        @Override
        public void windowActivated(WindowEvent e) {
        }

        public void windowClosed(WindowEvent e) {
        }

        public void windowClosing(WindowEvent e) {
            // The settings window and the help window are only hidden. Any other window, the main
            // window among them, is disposed and ends the process, whatever nEvent holds.
            if (e.getWindow() == dSetting) {
                // The frame object is reused the next time a settings menu item is chosen, so it
                // is hidden and its native resources released rather than the program being ended.
                dSetting.setVisible(false);
                dSetting.dispose();
            } else if (e.getWindow() == fHelp) {
                fHelp.setVisible(false);
                fHelp.dispose();
            } else {
                e.getWindow().setVisible(false);
                e.getWindow().dispose();
                System.exit(0);
            }
        }

        public void windowDeactivated(WindowEvent e) {
        }

        public void windowDeiconified(WindowEvent e) {
        }

        public void windowIconified(WindowEvent e) {
        }

        public void windowOpened(WindowEvent e) {
        }
    }

    // 메인 프레임 초기화
    private void initMainFrame() throws Exception {
        // Content Panel
        pContent = (JPanel) fMain.getContentPane();
        // The card area goes in the center and the status and button bar along the bottom.
        pContent.setLayout(new BorderLayout());

        // 프레임(페널, 상태바, 버튼 등) 조정
        this.setSize(new Dimension(1024, 722));
        // These calls apply to the RensaTec frame itself, not to fMain.
        this.setMinimumSize(new Dimension(1024, 722));
        this.setTitle("Juya Account");

        // 상태바 조정
        lStatusBar.setText(" Copyright Ⓒ Example Author. All Rights Reserved. ");
        // The bottom bar's GridLayout sizes the label, so this size does not hold once the bar is
        // laid out.
        lStatusBar.setSize(800, 30);
        lStatusBar.setBackground(Color.pink);

        // 메뉴 등록
        // 파일
        mMenuFile.add(miMenuFileExit);

        // 작업
        mMenuWork.add(miMenuWorkAccount);
        mMenuWork.add(miMenuWorkReport);

        // 설정
        mMenuSetting.add(miMenuSettingIn);
        mMenuSetting.add(miMenuSettingOut);
        mMenuSetting.add(miMenuSettingCash);
        mMenuSetting.add(miMenuSettingBank);
        mMenuSetting.add(miMenuSettingCard);

        // 도움말
        mMenuHelp.add(miMenuHelpHelp);
        mMenuHelp.add(miMenuHelpAbout);

        mbMenu.add(mMenuFile);
        mbMenu.add(mMenuWork);
        mbMenu.add(mMenuSetting);
        mbMenu.add(mMenuHelp);

        // The menu bar is attached to fMain, the visible window, not to this frame.
        fMain.setJMenuBar(mbMenu);

        // 종료
        miMenuFileExit.addActionListener(new ActionMenuFileExit(this));

        // Working Page
        miMenuWorkAccount.addActionListener(new ActionButtonRecord(this));
        // Uses the same handler classes as the bottom buttons, so a menu item and its button
        // switch to the same card.
        miMenuWorkReport.addActionListener(new ActionButtonReport(this));

        // Setting List Item
        miMenuSettingIn.addActionListener(new ActionButtonEventIn(this));
        // Each settings item has its own handler that differs only in the nEvent value it sets (1
        // to 5), which selects the list the shared window edits.
        miMenuSettingOut.addActionListener(new ActionButtonEventOut(this));
        miMenuSettingCash.addActionListener(new ActionButtonEventCash(this));
        miMenuSettingBank.addActionListener(new ActionButtonEventBank(this));
        miMenuSettingCard.addActionListener(new ActionButtonEventCard(this));

        // 온라인 도우미
        miMenuHelpHelp.addActionListener(new ActionButtonHelpHelp(this));
        miMenuHelpAbout.addActionListener(new ActionButtonHelpAbout(this));

        // 하단 버튼 정의
        btRecord.setText("가 계 부");
        // One handler instance per source; each holds the outer frame but acts through the outer
        // fields.
        btRecord.addActionListener(new ActionButtonRecord(this));

        btReport.setText("보 고 서");
        btReport.addActionListener(new ActionButtonReport(this));

        btExit.setText("종   료");
        btExit.addActionListener(new ActionMenuFileExit(this));

        // 상태 버튼 바 조정
        pMenuButton.setLayout(new GridLayout(1, 2));
        // GridLayout(1, 2) gives the status panel and the button panel equal halves of the bottom
        // bar.
        pMenuButton.add(pStatus);
        pMenuButton.add(pButtons);

        pStatus.setBackground(Color.lightGray);
        pStatus.setLayout(new GridLayout(1, 1));
        pStatus.add(lStatusBar);

        // Only the 30-pixel height takes effect for the south area; the grid splits the width
        // between the halves.
        pButtons.setPreferredSize(new Dimension(1024, 30));
        pButtons.setLayout(new GridLayout(1, 3));
        pButtons.add(btRecord);
        pButtons.add(btReport);
        pButtons.add(btExit);

        // JPanel에 파트 영역 설정
        pContent.add(pContentMain, BorderLayout.CENTER);
        // The bar sits under the card area, so it stays visible whichever card is shown.
        pContent.add(pMenuButton, BorderLayout.SOUTH);
        // pContentMain must use clMain, because the handlers call clMain.show with pContentMain as
        // the parent.
        pContentMain.setLayout(clMain); // CardLayout 설정
        // CardLayout Panel 설정
        pContentMain.add(pRecord, "Record");
        // The names "Record" and "Report" are the keys the button handlers pass to clMain.show, so
        // they must match exactly. The first card added, "Record", is the one shown at start.
        pContentMain.add(pReport, "Report");
    }

    // Main Panel - [가계부 버튼 액션 이벤트 핸들러]
    class ActionButtonRecord implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonRecord(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Brings the record panel to the front; nothing in it is reloaded.
            clMain.show(pContentMain, "Record");
        }
    }

    // Main Panel - [보고서 버튼 액션 이벤트 핸들러]
    class ActionButtonReport implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonReport(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Brings the report panel to the front.
            clMain.show(pContentMain, "Report");
        }
    }

    // 수입 추가 항목 이벤트 핸들러
    class ActionButtonEventIn implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonEventIn(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Both flags are set before the window is built: nEvent picks the title, the list
            // loaded and the save target, and nDialog allows Insert to append.
            nEvent = 1;
            nDialog = 1;
            initDialogSetting();
        }
    }

    // 지출 추가 항목 이벤트 핸들러
    class ActionButtonEventOut implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonEventOut(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            nEvent = 2;
            nDialog = 1;
            initDialogSetting();
        }
    }

    // 현금 추가 항목 이벤트 핸들러
    class ActionButtonEventCash implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonEventCash(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            nEvent = 3;
            nDialog = 1;
            initDialogSetting();
        }
    }

    // 은행 추가 항목 이벤트 핸들러
    class ActionButtonEventBank implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonEventBank(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            nEvent = 4;
            nDialog = 1;
            initDialogSetting();
        }
    }

    // 카드 추가 항목 이벤트 핸들러
    class ActionButtonEventCard implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonEventCard(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            nEvent = 5;
            nDialog = 1;
            initDialogSetting();
        }
    }

    // Menu Item - [Juya Account 도움말 Dialog]
    class ActionButtonHelpHelp implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonHelpHelp(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // Marks help mode. No handler in this class checks for 9.
            nEvent = 9;
            // 도움말 페이지 파일
            String strURL = "help.htm";

            Dimension screenSize =
                    Toolkit.getDefaultToolkit().getScreenSize();
            fHelp.setTitle("Juya Account 도움말");
            fHelp.setSize(800, 600);
            // Centers the 800-wide help frame horizontally at the top of the screen. This handler
            // sets up fHelp but never makes it visible; the page itself goes to the system browser
            // below.
            fHelp.setLocation((screenSize.width - 800) / 2, 0);
            fHelp.setResizable(true);
            fHelp.setBackground(Color.white);

            try {
                // When the platform has no desktop support or no browse action, nothing happens
                // and no message is shown.
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    if (desktop.isSupported(Desktop.Action.BROWSE)) {
                        desktop.browse(URI.create(strURL));
                    }
                }
            } catch (IOException ex) {
                // A failure to open the page is only printed to standard output, not shown to the
                // user.
                System.out.println("Unable to open " + strURL + ": " + ex.getMessage());
            }
        }
    }

    // Menu Item - [Juya Account 정보 Dialog]
    class ActionButtonHelpAbout implements ActionListener {
        RensaTec jaAdaptee;

        ActionButtonHelpAbout(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent ae) {
            // With a null parent the message box is centered on the screen rather than over the
            // main window.
            JOptionPane.showMessageDialog(null,
                    "Juya Account" +
                            "\nVersion : 1.3" +
                            "\nRequirement : Windows XP or over, Microsoft Excel, JRE 1.6 or over" +
                            "\nBug Reporting : bugs@mail.example",
                    "Juya Account 정보",
                    JOptionPane.PLAIN_MESSAGE);
        }
    }

    public void initDialogSetting() {
        // A new close handler is added to this frame at each opening, not to dSetting.
        addWindowListener(new WindowEventHandler());
        // System 해상도를 체크하여 창 크기 설정
        Dimension screenSize =
                Toolkit.getDefaultToolkit().getScreenSize();

        // Any nEvent outside 1 to 5 leaves the title from the previous opening.
        switch (nEvent) {
            case 1: // 수입
                dSetting.setTitle("수입 항목 셋팅");
                break;
            case 2: // 지출
                dSetting.setTitle("지출 항목 셋팅");
                break;
            case 3: // 현금
                dSetting.setTitle("현금 항목 셋팅");
                break;
            case 4:// 은행
                dSetting.setTitle("은행 항목 셋팅");
                break;
            case 5:// 카드
                dSetting.setTitle("카드 항목 셋팅");
                break;
            default:
                break;
        }
        // Centers the 300×400 window on the screen; on a 1280×1024 screen it lands at (490, 312).
        dSetting.setSize(300, 400);
        dSetting.setLocation((screenSize.width - 300) / 2,
                (screenSize.height - 400) / 2);
        dSetting.setResizable(false);
        dSetting.setLayout(new FlowLayout());
        dSetting.setBackground(Color.white);

        int nCnt = 0;
        // Cleared first, so rows from the list edited at an earlier opening do not remain.
        lmItem.removeAllElements();
        if (nEvent == 1) {
            // After each get call only the first count entries of the matching array are copied,
            // so slots past the count are never shown.
            jFile.getIncomeItem();
            nCnt = jFile.nIncomeCount;
            for (int i = 0; i < nCnt; i++) {
                lmItem.addElement(jFile.strIncome[i]);
            }
        } else if (nEvent == 2) {
            jFile.getOutgoItem();
            nCnt = jFile.nOutgoCount;
            for (int i = 0; i < nCnt; i++) {
                lmItem.addElement(jFile.strOutgo[i]);
            }
        } else if (nEvent == 3) {
            jFile.getCashItem();
            nCnt = jFile.nCashCount;
            for (int i = 0; i < nCnt; i++) {
                lmItem.addElement(jFile.strCash[i]);
            }
        } else if (nEvent == 4) {
            jFile.getBankItem();
            nCnt = jFile.nBankCount;
            for (int i = 0; i < nCnt; i++) {
                lmItem.addElement(jFile.strBank[i]);
            }
        } else {
            // Any nEvent other than 1 to 4 loads the card list.
            jFile.getCardItem();
            nCnt = jFile.nCardCount;
            for (int i = 0; i < nCnt; i++) {
                lmItem.addElement(jFile.strCard[i]);
            }
        }

        // A new JList over the same shared model, so rows edited in it change lmItem directly.
        lstItem = new JList(lmItem);

        tfInput.setText("");
        // A new opening starts in append mode, whatever an earlier opening's 수정 left.
        btInsert.setText("입력");

        // Every handler works on a single index from getSelectedIndex, so only one row may be
        // selected at a time.
        lstItem.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tfInput.setPreferredSize(new Dimension(202, 27));
        // A fixed preferred height of 1000 pixels gives the list a scrollable area of that height
        // inside the 240-pixel viewport, however many rows it has.
        lstItem.setPreferredSize(new Dimension(272, 1000));
        spItem.setPreferredSize(new Dimension(272, 240));
        spItem.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The viewport holds a single view, so the JList made at this opening takes the place of
        // the one from the last opening.
        spItem.getViewport().add(lstItem, null);

        // The five row-editing buttons share a small font so that their labels fit the 64-pixel
        // width.
        btUp.setFont(new Font("고딕", Font.PLAIN, 11));
        btDown.setFont(new Font("고딕", Font.PLAIN, 11));
        btEdit.setFont(new Font("고딕", Font.PLAIN, 11));
        btDelete.setFont(new Font("고딕", Font.PLAIN, 11));
        btInsert.setFont(new Font("고딕", Font.PLAIN, 11));

        btUp.setPreferredSize(new Dimension(64, 26));
        btDown.setPreferredSize(new Dimension(64, 26));
        btEdit.setPreferredSize(new Dimension(64, 26));
        btDelete.setPreferredSize(new Dimension(64, 26));
        btInsert.setPreferredSize(new Dimension(64, 26));
        btSave.setPreferredSize(new Dimension(133, 26));
        btCancel.setPreferredSize(new Dimension(133, 26));

        btUp.setDoubleBuffered(true);
        btDown.setDoubleBuffered(true);
        btEdit.setDoubleBuffered(true);
        btDelete.setDoubleBuffered(true);
        btInsert.setDoubleBuffered(true);
        btSave.setDoubleBuffered(true);
        btCancel.setDoubleBuffered(true);

        lBar1.setPreferredSize(new Dimension(300, 2));
        lBar2.setPreferredSize(new Dimension(300, 2));
        lBar3.setPreferredSize(new Dimension(300, 2));

        // The buttons are kept between openings: the listeners of the last opening are removed
        // before they are added again, so each press acts once.
        for (JButton bt : new JButton[] {btUp, btDown, btEdit, btInsert, btDelete, btSave, btCancel})
            for (ActionListener al : bt.getActionListeners()) bt.removeActionListener(al);

        // Up 버튼
        btUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedIndex is -1 when nothing is selected, which fails both tests below.
                int nTemp = lstItem.getSelectedIndex();

                // Income row 0 is '이월', so in income only rows from 2 up may move; row 1 moving up
                // would take row 0's place. In other lists any row from 1 up may move. For
                // example, income row 2 swaps with row 1, while income row 1 stays where it is.
                if (nTemp > 1 && nEvent == 1 || nTemp > 0 && nEvent != 1) {
                    String strTemp = (String) lmItem.getElementAt(lstItem.getSelectedIndex());
                    // Swaps the two rows through strTemp; set replaces values in place, so the
                    // size of the list does not change.
                    lmItem.set(nTemp, lmItem.getElementAt(lstItem.getSelectedIndex() - 1));
                    lmItem.set(nTemp - 1, strTemp);
                    // The selection follows the moved row, so pressing the button again keeps
                    // moving the same item.
                    lstItem.setSelectedIndex(nTemp - 1);
                }
            }
        });
        // Down 버튼
        btDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int nTemp = lstItem.getSelectedIndex();
                // Index of the last row; it is -1 for an empty list, which makes the test below
                // fail.
                int nMax = lmItem.getSize() - 1;

                // For income the row must be neither '이월' at 0 nor the last row. Other lists only
                // need a selected row with a row below. With 4 rows nMax is 3, so only rows 1 and 2
                // of income can move down.
                if (nTemp > 0 && nTemp < nMax && nEvent == 1 || nTemp >= 0 && nTemp < nMax && nEvent != 1) {
                    String strTemp = (String) lmItem.getElementAt(lstItem.getSelectedIndex());
                    lmItem.set(nTemp, lmItem.getElementAt(lstItem.getSelectedIndex() + 1));
                    lmItem.set(nTemp + 1, strTemp);
                    lstItem.setSelectedIndex(nTemp + 1);
                }
            }
        });

        // Edit 버튼
        btEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Row 0 of the income list holds '이월' and is refused. Any other selected row is
                // copied into the input field; with no selection nothing changes.
                if ((lstItem.getSelectedIndex() > 0 && nEvent == 1) || (lstItem.getSelectedIndex() >= 0 && nEvent != 1)) {
                    // The selected text is copied for editing, and the Insert button switches to
                    // 수정 mode so that its next press replaces this row instead of appending.
                    tfInput.setText((String) lstItem.getSelectedValue());
                    btInsert.setText("수정");
                } else if (lstItem.getSelectedIndex() == 0 && nEvent == 1) {
                    JOptionPane.showMessageDialog(null, "'이월'은 수정할 수 없습니다.");
                }
            }
        });

        // Insert 버튼
        btInsert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button's label chooses its action: 입력 appends and 수정 replaces the row picked
                // by Edit.
                if (btInsert.getText().equals("입력")) {
                    // Only the empty string is refused, so text made only of spaces is added as it
                    // is.
                    if (!tfInput.getText().equals(null) && !tfInput.getText().equals("")) {
                        // nDialog is set to 1 by the settings menu handlers and cleared by 취소, so
                        // every press appends while the window is open.
                        if (nDialog == 1) {
                            lmItem.addElement(tfInput.getText());
                            // The new row is selected, so Up can move it straight away.
                            lstItem.setSelectedIndex(lmItem.getSize() - 1);
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "항목을 입력하세요!");
                    }
                } else {
                    if (tfInput.getText().equals("")) {
                        JOptionPane.showMessageDialog(null, "항목을 입력하세요!");
                    } else {
                        // Writes the text over whatever row is selected now. For example, Edit on
                        // row 2 copies its text, the user changes it, and this press replaces row
                        // 2 and sets the label back to 입력.
                        lmItem.set(lstItem.getSelectedIndex(), tfInput.getText());
                        btInsert.setText("입력");
                    }
                }
            }
        });

        // Delete 버튼
        btDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Same '이월' guard as Edit: row 0 of the income list cannot be removed. The
                // selected row itself is removed, even where another row holds the same text.
                if ((lstItem.getSelectedIndex() > 0 && nEvent == 1) || (lstItem.getSelectedIndex() >= 0 && nEvent != 1)) {
                    // The index is kept, so the selection can be set to the same position after
                    // the removal.
                    int nSelected = lstItem.getSelectedIndex();
                    lmItem.remove(nSelected);
                    // The row below moves up into the freed place and becomes selected. For
                    // example, removing row 1 of 4 selects what was row 2; removing the last row
                    // leaves an index past the end, which JList ignores.
                    lstItem.setSelectedIndex(nSelected);
                } else if (lstItem.getSelectedIndex() == 0 && nEvent == 1) {
                    JOptionPane.showMessageDialog(null, "'이월'은 삭제할 수 없습니다.");
                }
            }
        });

        // Save 버튼
        btSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Joins the rows with newlines and no trailing newline, so the rows A, B and C
                // become "A\nB\nC", and an empty list becomes "".
                String strTemp = "";
                int nTemp = lmItem.getSize();

                // 배열 문자열로 담기
                for (int i = 0; i < nTemp; i++) {
                    if (i < nTemp - 1)
                        strTemp += lmItem.getElementAt(i) + "\n";
                    else
                        strTemp += lmItem.getElementAt(i);
                }

                // The text is stored through the nEvent list's setter, and the record panel then
                // reloads that same list.
                if (nEvent == 1) {
                    jFile.SetIncomeItem(strTemp);
                    jRecord.getIncomeItem();
                } else if (nEvent == 2) {
                    jFile.SetOutgoItem(strTemp);
                    jRecord.getOutgoItem();
                } else if (nEvent == 3) {
                    jFile.SetCashItem(strTemp);
                    jRecord.getCashItem();
                } else if (nEvent == 4) {
                    jFile.SetBankItem(strTemp);
                    jRecord.getBankItem();
                } else {
                    jFile.SetCardItem(strTemp);
                    jRecord.getCardItem();
                }

                // Save does not reset nEvent or nDialog; the next settings menu handler sets both
                // again.
                dSetting.setVisible(false);
                dSetting.dispose();

                // The record panel's lists are reloaded a second time, this time following its
                // selected radio buttons: one from the income and outgo pair and one from cash,
                // bank or card.
                if (jRecord.rbIncome.isSelected()) {
                    jRecord.getIncomeItem();
                } else if (jRecord.rbOutgo.isSelected()) {
                    jRecord.getOutgoItem();
                }
                if (jRecord.rbCash.isSelected()) {
                    jRecord.getCashItem();
                } else if (jRecord.rbBank.isSelected()) {
                    jRecord.getBankItem();
                } else if (jRecord.rbCard.isSelected()) {
                    jRecord.getCardItem();
                }
            }
        });

        // Cancel 버튼
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel discards edits made only in lmItem, because nothing is written to jFile,
                // and it clears both flags.
                nEvent = 0;
                nDialog = 0;
                dSetting.setVisible(false);
                dSetting.dispose();
            }
        });

        // The FlowLayout places components in the order they are added: the input row, then the
        // list with its four buttons, then Save and Cancel. A component added again moves within
        // the same container rather than being duplicated.
        dSetting.add(lBar1);
        dSetting.add(tfInput);
        dSetting.add(btInsert);
        dSetting.add(lBar2);

        dSetting.add(spItem);
        dSetting.add(btUp);
        dSetting.add(btDown);
        dSetting.add(btEdit);
        dSetting.add(btDelete);

        dSetting.add(lBar3);
        dSetting.add(btSave);
        dSetting.add(btCancel);

        // The window is shown only once all listeners and components are in place, so the first
        // press already acts on the freshly loaded list.
        dSetting.setVisible(true);
    }

    // 메뉴 파일-종료 액션 이벤트 핸들러
    class ActionMenuFileExit implements ActionListener {
        RensaTec jaAdaptee;

        ActionMenuFileExit(RensaTec jaAdaptee) {
            this.jaAdaptee = jaAdaptee;
        }

        public void actionPerformed(ActionEvent e) {
            // Inside this inner class these calls act on the enclosing RensaTec frame; System.exit
            // then ends the process, fMain included.
            setVisible(false);
            dispose();
            System.exit(0);
        }
    }
}
