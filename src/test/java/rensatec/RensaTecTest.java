package rensatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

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
        if (rt != null) Ui.act(() -> rt.fMain.dispose());
    }

    @Test
    void firstStartCreatesTheTableWelcomesAndOpensOnTheRecordPage() throws Exception {
        Ui.sql("drop table juya_record");
        List<String> shown = Ui.act(() -> rt = new RensaTec());
        assertEquals(List.of("환영합니다!!\n DB가 생성되었습니다."), shown);
        assertTrue(Ui.get(() -> rt.fMain.isShowing() && rt.pRecord.isShowing()));
        Ui.sql("select * from juya_record");

        Ui.act(() -> rt.fMain.dispose());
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
        List<String> shown = Ui.click(rt.miMenuHelpAbout, JOptionPane.OK_OPTION);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("Juya Account\nVersion : 1.3"), shown.get(0));
        assertEquals(List.of(), Ui.click(rt.miMenuHelpHelp));
    }
}
