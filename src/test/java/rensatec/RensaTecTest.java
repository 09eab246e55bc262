/*
 * Tests the main window: the first start against a dropped table, switching pages by buttons and
 * by menu, the help menu, the item-list settings dialog, and ending the program. Every test resets
 * through Ui.reset, and most start the program with Ui.start. The first test instead builds
 * RensaTec inside Ui.act so it can capture the welcome dialog. Exits are observed through
 * ExitTrap, which records the status passed to System.exit and throws in its place, so the JVM
 * running the tests keeps going.
 */
package rensatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The main window: jobs 1 to 5 of shared/JOBS.md. */
class RensaTecTest {

    RensaTec rt;

    @BeforeEach
    void setUp() throws Exception {
        Ui.reset();
    }

    @AfterEach
    void tearDown() {
        // rt is still null if a test fails before starting the program.
        if (rt != null) Ui.act(() -> rt.fMain.dispose());
    }

    @Test
    void firstStartCreatesTheTableWelcomesAndOpensOnTheRecordPage() throws Exception {
        // Dropping the table makes RensaTec create it and announce that it did. The select
        // afterwards proves the table exists, because Ui.sql rethrows every error except "not
        // found".
        Ui.sql("drop table juya_record");
        List<String> shown = Ui.act(() -> rt = new RensaTec());
        assertEquals(List.of("환영합니다!!\n DB가 생성되었습니다."), shown);
        assertTrue(Ui.get(() -> rt.fMain.isShowing() && rt.pRecord.isShowing()));
        Ui.sql("select * from juya_record");

        Ui.act(() -> rt.fMain.dispose());
        // A second start, with the table already in place, shows no dialog.
        assertEquals(List.of(), Ui.act(() -> rt = new RensaTec()), "a second start says nothing");
    }

    @Test
    void buttonsAndWorkMenuSwitchPages() {
        rt = Ui.start();
        Ui.click(rt.btReport);
        assertTrue(Ui.get(() -> rt.pReport.isShowing() && !rt.pRecord.isShowing()));
        Ui.click(rt.miMenuWorkAccount);
        assertTrue(Ui.get(() -> rt.pRecord.isShowing()));
        Ui.click(rt.miMenuWorkReport);
        assertTrue(Ui.get(() -> rt.pReport.isShowing()));
        Ui.click(rt.btRecord);
        assertTrue(Ui.get(() -> rt.pRecord.isShowing()));
    }

    @Test
    void helpMenuShowsTheAboutBoxAndHandsOnTheHelpPage() {
        rt = Ui.start();
        // The about box is answered OK, and its message begins with the program's name and version
        // line.
        List<String> shown = Ui.click(rt.miMenuHelpAbout, JOptionPane.OK_OPTION);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("Juya Account\nVersion : 1.3"), shown.get(0));
        // 도움말 opens no dialog.
        assertEquals(List.of(), Ui.click(rt.miMenuHelpHelp));
    }

    /**
     * Copies the list model's elements on the event thread, so the result can be compared after
     * the step.
     */
    List<Object> list() {
        return Ui.get(() -> {
            DefaultListModel<?> lm = rt.lmItem;
            return new ArrayList<Object>(java.util.Collections.list(lm.elements()));
        });
    }

    void select(int nIndex) {
        Ui.act(() -> rt.lstItem.setSelectedIndex(nIndex));
    }

    @Test
    void settingsListIsEditedAndSavedToEnvAndTheRecordPageActingOncePerPress() throws Exception {
        rt = Ui.start();
        // The dialog is opened, closed with 취소 and opened again, and it then shows the default
        // outgo items.
        Ui.click(rt.miMenuSettingOut);
        Ui.click(rt.btCancel);
        Ui.click(rt.miMenuSettingOut);
        assertTrue(Ui.get(() -> rt.dSetting.isShowing()));
        assertEquals(List.of("식비", "교통비", "통신비"), list());

        // Deleting 식비 gives [교통비, 통신비]. Inserting 간식 appends it at the end. 수정 on row 1 changes
        // the button label to 수정, and the next press replaces 통신비 with 휴대폰.
        select(0);
        Ui.click(rt.btDelete);
        assertEquals(List.of("교통비", "통신비"), list());
        Ui.act(() -> rt.tfInput.setText("간식"));
        Ui.click(rt.btInsert);
        select(1);
        Ui.click(rt.btEdit);
        assertEquals("수정", Ui.get(() -> rt.btInsert.getText()));
        Ui.act(() -> rt.tfInput.setText("휴대폰"));
        Ui.click(rt.btInsert);
        assertEquals(List.of("교통비", "휴대폰", "간식"), list());
        // 위 on row 2 (간식) gives [교통비, 간식, 휴대폰]. 아래 on row 0 then gives [간식, 교통비, 휴대폰].
        select(2);
        Ui.click(rt.btUp);
        select(0);
        Ui.click(rt.btDown);
        assertEquals(List.of("간식", "교통비", "휴대폰"), list());

        // Saving writes env/outitem.dat with one item per line and no trailing newline, closes the
        // dialog, and refills the record page's item box in the same order.
        Ui.click(rt.btSave);
        assertEquals("간식\n교통비\n휴대폰", Ui.read("env/outitem.dat"));
        assertTrue(Ui.get(() -> !rt.dSetting.isShowing()));
        assertEquals(List.of("간식", "교통비", "휴대폰"), Ui.get(() -> {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < rt.jRecord.cbItem.getItemCount(); i++) items.add(rt.jRecord.cbItem.getItemAt(i));
            return items;
        }));
    }

    @Test
    void settingsInsertAppendsOnEveryPressAndEditNeedsASelectedRow() {
        rt = Ui.start();
        Ui.click(rt.miMenuSettingOut);
        for (String strItem : new String[] {"간식", "택시"}) {
            Ui.act(() -> rt.tfInput.setText(strItem));
            Ui.click(rt.btInsert);
        }
        assertEquals(List.of("식비", "교통비", "통신비", "간식", "택시"), list());

        // With no row selected, 수정 does not switch modes, so the next insert appends 버스 as a sixth
        // item.
        Ui.act(() -> rt.lstItem.clearSelection());
        Ui.click(rt.btEdit);
        Ui.act(() -> rt.tfInput.setText("버스"));
        Ui.click(rt.btInsert);
        assertEquals("버스", list().get(5));

        // Cancelling in the middle of an edit and then opening another list starts again in 입력
        // mode.
        select(0);
        Ui.click(rt.btEdit);
        Ui.click(rt.btCancel);
        Ui.click(rt.miMenuSettingCash);
        assertEquals("입력", Ui.get(() -> rt.btInsert.getText()), "a new opening appends");
    }

    @Test
    void carriedOverIncomeItemStaysFirstAndCannotBeEditedOrDeleted() throws Exception {
        rt = Ui.start();
        Ui.click(rt.miMenuSettingIn);
        // Moving 급여 up or 이월 down leaves 이월 in first place.
        select(0);
        assertEquals(List.of("'이월'은 수정할 수 없습니다."), Ui.click(rt.btEdit));
        assertEquals(List.of("'이월'은 삭제할 수 없습니다."), Ui.click(rt.btDelete));
        select(1);
        Ui.click(rt.btUp);
        select(0);
        Ui.click(rt.btDown);
        assertEquals(List.of("이월", "급여", "상여", "이자"), list());
        // After 취소 the file still holds the four items in their original order, each followed by a
        // newline.
        Ui.click(rt.btCancel);
        assertEquals("이월\n급여\n상여\n이자\n", Ui.read("env/initem.dat"));
    }

    /** Stands in for the end of the process: System.exit throws instead. */
    static class ExitTrap extends SecurityManager {
        /**
         * The statuses passed to System.exit, in the order they were called.
         */
        final List<Integer> exits = new ArrayList<>();

        /**
         * Every other permission check is allowed, so installing and removing the manager, and the
         * program's other actions, go on as usual.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            exits.add(status);
            throw new SecurityException("exit " + status);
        }
    }

    /**
     * Installs the trap and runs the step on the event thread, swallowing the SecurityException
     * thrown in place of the exit. The trap is removed again even if the step fails.
     */
    List<Integer> exitsOf(Runnable step) {
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            Ui.act(() -> {
                try {
                    step.run();
                } catch (SecurityException e) {
                    // the trapped exit
                }
            });
        } finally {
            System.setSecurityManager(null);
        }
        return trap.exits;
    }

    @Test
    void exitMenuAndButtonEndTheProgram() {
        rt = Ui.start();
        // The exit menu item and the exit button each end the program once, with status 0.
        assertEquals(List.of(0), exitsOf(rt.miMenuFileExit::doClick));
        assertEquals(List.of(0), exitsOf(rt.btExit::doClick));
    }

    @Test
    void closingTheMainWindowEndsTheProgramAfterSettingsWereSaved() {
        rt = Ui.start();
        // A settings list is saved first, and a window-closing event afterwards still ends the
        // program with status 0.
        Ui.click(rt.miMenuSettingCard);
        Ui.click(rt.btSave);
        assertEquals(List.of(0), exitsOf(() -> rt.fMain.dispatchEvent(new WindowEvent(rt.fMain, WindowEvent.WINDOW_CLOSING))));
    }
}
