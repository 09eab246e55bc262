/*
 * Exercises the record page of a freshly started program from end to end, the way a user would.
 * Each test resets env/, memo/, data/ and the juya_record table through Ui.reset, starts RensaTec,
 * and then drives buttons, combo boxes and text fields on the event thread through Ui. Results are
 * checked on screen, in the calendar buttons, the monthly and daily tables, the sum labels and the
 * dialog messages. They are also checked in storage: juya_record rows are read back with
 * Ui.records, memo files with Ui.read and written spreadsheets with jxl. The helpers day, week and
 * cell turn page state into values that compare directly with expected ones.
 */
package rensatec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jxl.Sheet;
import jxl.Workbook;

/** The record page as RensaTec builds it: jobs 6 to 13 of shared/JOBS.md. */
class JuyaRecordTest {

    /**
     * A new program is created for every test, so no test sees another test's window state.
     */
    RensaTec rt;
    JuyaRecord jr;
    /**
     * The yyyymm of the month shown when the page opened, for example "202612". day() and
     * Ui.records key on it, so a test that moves the calendar must read strThisMonth again to get
     * the new month.
     */
    String strYM;

    @BeforeEach
    void setUp() throws Exception {
        // The reset has to come before start so that RensaTec reads the freshly copied item lists
        // and finds an empty table.
        Ui.reset();
        rt = Ui.start();
        jr = rt.jRecord;
        strYM = jr.strThisMonth;
    }

    @AfterEach
    void tearDown() {
        // The frame is disposed on the event thread so its windows do not pile up under the next
        // test's windows.
        Ui.act(() -> rt.fMain.dispose());
    }

    /**
     * Builds the yyyy-mm-dd date that records store, from strYM and a day number: "202612" and 7
     * give "2026-12-07", with %02d adding the leading zero.
     */
    String day(int nDay) {
        return strYM.substring(0, 4) + "-" + strYM.substring(4) + String.format("-%02d", nDay);
    }

    /**
     * Reads one calendar row as numbers and turns blank buttons, the days outside the month, into
     * 0, so a row compares with an int array the way JuyaCalendar lays out its grid.
     */
    int[] week(int nRow) {
        return Ui.get(() -> Arrays.stream(jr.btDate[nRow])
                .mapToInt(bt -> bt.getText().isEmpty() ? 0 : Integer.parseInt(bt.getText())).toArray());
    }

    /**
     * Values of the monthly table are read as strings; the asserts use column 3 for the comment
     * and column 9 for the running balance.
     */
    String cell(int nRow, int nCol) {
        return Ui.get(() -> (String) jr.tbMonthly.getValueAt(nRow, nCol));
    }

    @Test
    void calendarStepsByMonthYearAndFiveYearsAndADayClickSetsTheDate() {
        while (Ui.get(() -> jr.nYear) > 2026) Ui.click(jr.btLeft);
        while (Ui.get(() -> jr.nYear) < 2026) Ui.click(jr.btRight);
        // Index 11 is December. 2026-12-01 is a Tuesday, so week 0 starts with two blanks, and the
        // 31st falls on Thursday in the fifth row, followed by two blanks.
        Ui.act(() -> jr.cbMonth.setSelectedIndex(11));
        assertEquals("202612", Ui.get(() -> jr.strThisMonth));
        assertArrayEquals(new int[] {0, 0, 1, 2, 3, 4, 5}, week(0));
        assertArrayEquals(new int[] {27, 28, 29, 30, 31, 0, 0}, week(4));

        // Stepping one month forward from December rolls the year to 2027 and the month box back
        // to index 0. 2027-01-01 is a Friday, which gives five blanks, and the date field follows
        // to the 1st of the new month.
        Ui.click(jr.btRightMonth);
        assertEquals("2027", Ui.get(() -> jr.lYear.getText()));
        assertEquals(0, (int) Ui.get(() -> jr.cbMonth.getSelectedIndex()));
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 1, 2}, week(0));
        assertEquals("2027-01-01", Ui.get(() -> jr.tfDate.getText()));

        // One month back and then five years forward lands on 203112, and five years back returns
        // to 202612, so the five-year steps keep the month as it was.
        Ui.click(jr.btLeftMonth);
        Ui.click(jr.btRightFive);
        assertEquals("203112", Ui.get(() -> jr.strThisMonth));
        Ui.click(jr.btLeftFive);
        assertEquals("202612", Ui.get(() -> jr.strThisMonth));

        // Clicking a day button writes the full date of the shown month into tfDate.
        Ui.clickDay(jr, 7);
        assertEquals("2026-12-07", Ui.get(() -> jr.tfDate.getText()));
    }

    @Test
    void enteredRecordsAreSavedListedWithBalanceAndShownForTheirDay() throws Exception {
        // Amounts are typed with thousands separators, as the form shows them, but they are stored
        // as plain integers, and the payment defaults to 지갑.
        Ui.enter(jr, 5, "수입", "급여", "월급", "1,000,000");
        Ui.enter(jr, 7, "지출", "식비", "점심", "5,000");

        assertEquals(List.of("1 " + day(5) + " 수입 급여 월급 지갑 1000000", "2 " + day(7) + " 지출 식비 점심 지갑 5000"),
                Ui.records(strYM));
        // Column 9 is a running balance: 1,000,000 of income, minus 5,000 of outgo, gives 995,000.
        assertEquals("1,000,000", cell(0, 9));
        assertEquals("995,000", cell(1, 9));
        // After an entry the page stays on the day entered last. The daily outgo table and its sum
        // hold only that day's single 5,000 record, and the income sum is 0 because nothing came
        // in that day.
        assertEquals(day(7), Ui.get(() -> jr.tfDate.getText()));
        assertEquals(1, (int) Ui.get(() -> jr.tbOutgo.getRowCount()));
        assertEquals("5,000", Ui.get(() -> jr.lSumOut.getText()));
        assertEquals("0", Ui.get(() -> jr.lSumIn.getText()));

        // An empty amount is refused with a message, and nothing is written.
        List<String> shown = Ui.enter(jr, 7, "지출", "식비", "빈 금액", "");
        assertEquals(List.of("금액을 입력하셔야 합니다!"), shown);
        assertEquals(2, Ui.records(strYM).size());

        // A 101-character comment makes the save fail. The failure appears as a single dialog, and
        // the record count stays at two.
        shown = Ui.enter(jr, 8, "지출", "식비", "가".repeat(101), "1,000");
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("Save Monthly Records.. Failed:"), shown.get(0));
        assertEquals(2, Ui.records(strYM).size());
    }

    @Test
    void editChangesARecordInItsMonthOrMovesItToAnother() throws Exception {
        // With no record in the month, 수정 only shows a message. The entry that follows must still
        // add a new record, which shows that no edit mode was left behind.
        assertEquals(List.of("수정할 가계부 내역이 없습니다."), Ui.click(jr.btEdit));
        Ui.enter(jr, 5, "지출", "식비", "점심", "5,000");
        assertEquals(1, Ui.records(strYM).size(), "entered after 수정 with no row");
        // The monthly table itself cannot be edited in place.
        assertFalse(Ui.get(() -> jr.tbMonthly.isCellEditable(0, 3)), "records change through 수정 alone");
        // Selecting a row and pressing 수정 loads that record into the form. OK then rewrites the
        // same record, which keeps rno 1 and now holds 6000.
        Ui.act(() -> {
            jr.tbMonthly.setRowSelectionInterval(0, 0);
            jr.btEdit.doClick();
        });
        assertEquals("5,000", Ui.get(() -> jr.tfAmount.getText()));
        Ui.act(() -> {
            jr.tfAmount.setText("6,000");
            jr.btOK.doClick();
        });
        assertEquals(List.of("1 " + day(5) + " 지출 식비 점심 지갑 6000"), Ui.records(strYM));

        // The second edit moves to the previous month and picks the 3rd before pressing OK. This
        // takes the record out of strYM and stores it in that earlier month.
        Ui.act(() -> {
            jr.tbMonthly.setRowSelectionInterval(0, 0);
            jr.btEdit.doClick();
        });
        Ui.click(jr.btLeftMonth);
        String strPrev = Ui.get(() -> jr.strThisMonth);
        Ui.clickDay(jr, 3);
        Ui.click(jr.btOK);
        assertEquals(List.of(), Ui.records(strYM));
        assertEquals(List.of("1 " + strPrev.substring(0, 4) + "-" + strPrev.substring(4) + "-03 지출 식비 점심 지갑 6000"),
                Ui.records(strPrev));

        // The third edit types a date of strYM straight into tfDate, which moves the record back.
        // The page ends on strYM, the month of the record's new date.
        Ui.act(() -> {
            jr.tbMonthly.setRowSelectionInterval(0, 0);
            jr.btEdit.doClick();
            jr.tfDate.setText(day(9));
            jr.btOK.doClick();
        });
        assertEquals(List.of(), Ui.records(strPrev));
        assertEquals(List.of("1 " + day(9) + " 지출 식비 점심 지갑 6000"), Ui.records(strYM));
        assertEquals(strYM, Ui.get(() -> jr.strThisMonth));
    }

    @Test
    void deleteRemovesOneRecordOrAfterAConfirmTheWholeMonth() throws Exception {
        Ui.enter(jr, 5, "지출", "식비", "A", "1,000");
        Ui.enter(jr, 6, "지출", "식비", "B", "2,000");
        // Row 1 is B, so deleting it leaves only A.
        Ui.act(() -> jr.tbMonthly.setRowSelectionInterval(1, 1));
        Ui.click(jr.btDeleteOne);
        assertEquals(List.of("1 " + day(5) + " 지출 식비 A 지갑 1000"), Ui.records(strYM));

        // Deleting the whole month asks for confirmation first. NO keeps both rows; YES empties
        // the month both in the database and in the table.
        Ui.enter(jr, 6, "지출", "식비", "B", "2,000");
        assertEquals(List.of("가계부내역을 전체 삭제하시겠습니까?"),
                Ui.click(jr.btDeleteAll, JOptionPane.NO_OPTION));
        assertEquals(2, Ui.records(strYM).size());
        Ui.click(jr.btDeleteAll, JOptionPane.YES_OPTION);
        assertEquals(List.of(), Ui.records(strYM));
        assertEquals(0, (int) Ui.get(() -> jr.tbMonthly.getRowCount()));
    }

    @Test
    void upAndDownMoveARecordOnlyAmongItsDate() throws Exception {
        Ui.enter(jr, 5, "지출", "식비", "A", "1,000");
        Ui.enter(jr, 6, "지출", "식비", "B", "2,000");
        Ui.enter(jr, 6, "지출", "식비", "C", "3,000");
        // Row 2 is C, which sits on the 6th after B. One press of 위 moves it above B, both in the
        // table and in the rno order of the database.
        Ui.act(() -> jr.tbMonthly.setRowSelectionInterval(2, 2));
        Ui.click(jr.btUp);
        assertEquals("C", cell(1, 3));
        assertTrue(Ui.records(strYM).get(1).contains(" C "));
        // A second 위 would cross into the 5th, so C stays where it is. 아래 then puts it back at the
        // end.
        Ui.click(jr.btUp);
        assertEquals("C", cell(1, 3), "C stays after the 5th's record");
        Ui.click(jr.btDown);
        assertTrue(Ui.records(strYM).get(2).contains(" C "));
    }

    @Test
    void memoIsSavedClearedAndRefreshed() throws Exception {
        // Saving writes the text area to memo/<yyyymm>.dat with no trailing newline.
        Ui.act(() -> jr.taMemo.setText("장보기"));
        assertEquals(List.of("메모가 저장되었습니다..[" + strYM + "]"), Ui.click(jr.btMemoSave));
        assertEquals("장보기", Ui.read("memo/" + strYM + ".dat"));

        // 지우기, answered YES, empties only the text area. Refresh reads the file again, and the
        // text comes back with a newline after the line.
        Ui.click(jr.btMemoClear, JOptionPane.YES_OPTION);
        assertEquals("", Ui.get(() -> jr.taMemo.getText()));
        Ui.click(jr.btMemoRefresh);
        assertEquals("장보기\n", Ui.get(() -> jr.taMemo.getText()));

        // Removing the memo directory makes the next save fail with a message. The directory is
        // recreated before the asserts, so later tests still have it even if an assert here fails.
        new File("memo", strYM + ".dat").delete();
        new File("memo").delete();
        List<String> shown = Ui.click(jr.btMemoSave);
        new File("memo").mkdir();
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("메모를 저장하지 못했습니다..[" + strYM + "]"), shown.get(0));
    }

    @Test
    void excelOpenWritesTheMonthAndSaveWritesWhereTheChooserSays() throws Exception {
        Ui.enter(jr, 5, "지출", "식비", "점심", "5,000");
        // The file is deleted first, so assertSheet reads what 열기 has just written and not a file
        // left over from an earlier run.
        File fOpen = new File(".\\data\\" + strYM + ".xls");
        fOpen.delete();
        Ui.click(jr.btExcel, "열기");
        assertSheet(fOpen);

        // For 저장 the file chooser is given a path with no extension, and the sheet is expected at
        // that path plus ".xls".
        File fSave = new File("saved").getAbsoluteFile();
        new File(fSave.getPath() + ".xls").delete();
        Ui.click(jr.btExcel, "저장", fSave);
        assertSheet(new File(fSave.getPath() + ".xls"));
    }

    /**
     * jxl takes the column first and the row second. Cell (1,0) is the date header, and row 1 is
     * the single record, whose balance reads -5,000.
     */
    void assertSheet(File f) throws Exception {
        Workbook wb = Workbook.getWorkbook(f);
        Sheet sheet = wb.getSheet(0);
        assertEquals(strYM, sheet.getName());
        assertEquals("날짜", sheet.getCell(1, 0).getContents());
        assertEquals("식비", sheet.getCell(2, 1).getContents());
        assertEquals("-5,000", sheet.getCell(9, 1).getContents());
        wb.close();
    }

    @Test
    void clearResetsTheInputFields() {
        // Several fields are changed and 지우기 is pressed in one step. The form must then be back at
        // outgo and cash, with 식비 and 지갑 selected and both text fields empty.
        Ui.act(() -> {
            jr.rbIncome.doClick();
            jr.rbCard.doClick();
            jr.tfComment.setText("x");
            jr.tfAmount.setText("1");
            jr.btClear.doClick();
        });
        assertTrue(Ui.get(() -> jr.rbOutgo.isSelected() && jr.rbCash.isSelected()));
        assertEquals("식비", Ui.get(() -> jr.cbItem.getSelectedItem()));
        assertEquals("지갑", Ui.get(() -> jr.cbPay.getSelectedItem()));
        assertEquals("", Ui.get(() -> jr.tfComment.getText() + jr.tfAmount.getText()));
    }

    @Test
    void dailyTablesShowExactlyTheChosenDayAfterClicksEntriesAndDeletions() {
        Ui.enter(jr, 7, "지출", "식비", "A", "1,000");
        Ui.enter(jr, 7, "지출", "식비", "B", "2,000");
        assertEquals(2, (int) Ui.get(() -> jr.tbOutgo.getRowCount()));
        // The day tables cannot be edited in place.
        assertFalse(Ui.get(() -> jr.tbOutgo.isCellEditable(0, 2)), "the day's rows are copies");
        // The 5th has no records, so clicking it empties the daily table and sets the outgo sum to
        // 0.
        Ui.clickDay(jr, 5);
        assertEquals(0, (int) Ui.get(() -> jr.tbOutgo.getRowCount()));
        assertEquals("0", Ui.get(() -> jr.lSumOut.getText()));

        // Deleting A from the monthly table updates the 7th's daily table and sum at once, leaving
        // B alone at 2,000. Deleting all then empties the daily table.
        Ui.clickDay(jr, 7);
        Ui.act(() -> jr.tbMonthly.setRowSelectionInterval(0, 0));
        Ui.click(jr.btDeleteOne);
        assertEquals(1, (int) Ui.get(() -> jr.tbOutgo.getRowCount()));
        assertEquals("B", Ui.get(() -> jr.tbOutgo.getValueAt(0, 2)));
        assertEquals("2,000", Ui.get(() -> jr.lSumOut.getText()));
        Ui.click(jr.btDeleteAll, JOptionPane.YES_OPTION);
        assertEquals(0, (int) Ui.get(() -> jr.tbOutgo.getRowCount()));
    }

    /** A, B and C on the 1st, 2nd and 3rd. */
    void enterAbc() {
        // The tests below select rows by index and rely on these records having rno 1 to 3 on
        // consecutive dates.
        Ui.enter(jr, 1, "지출", "식비", "A", "1,000");
        Ui.enter(jr, 2, "지출", "식비", "B", "2,000");
        Ui.enter(jr, 3, "지출", "식비", "C", "3,000");
    }

    @Test
    void deleteKeepsRnoInStepWithTheRowsSoALaterDeleteHitsItsOwnRecord() throws Exception {
        enterAbc();
        // Deleting row 1 (B) must renumber C to rno 2. The second delete of row 1 must then remove
        // C, and not A or a record with a stale number.
        Ui.act(() -> jr.tbMonthly.setRowSelectionInterval(1, 1));
        Ui.click(jr.btDeleteOne);
        assertEquals(List.of("1 " + day(1) + " 지출 식비 A 지갑 1000", "2 " + day(3) + " 지출 식비 C 지갑 3000"),
                Ui.records(strYM));
        Ui.act(() -> jr.tbMonthly.setRowSelectionInterval(1, 1));
        Ui.click(jr.btDeleteOne);
        assertEquals(List.of("1 " + day(1) + " 지출 식비 A 지갑 1000"), Ui.records(strYM));
    }

    @Test
    void movingARecordToAnotherMonthRenumbersTheMonthItLeft() throws Exception {
        enterAbc();
        // Moving A, rno 1, into the previous month must renumber B and C in strYM to 1 and 2.
        Ui.act(() -> {
            jr.tbMonthly.setRowSelectionInterval(0, 0);
            jr.btEdit.doClick();
        });
        Ui.click(jr.btLeftMonth);
        Ui.clickDay(jr, 10);
        Ui.click(jr.btOK);
        assertEquals(1, Ui.records(Ui.get(() -> jr.strThisMonth)).size());
        assertEquals(List.of("1 " + day(2) + " 지출 식비 B 지갑 2000", "2 " + day(3) + " 지출 식비 C 지갑 3000"),
                Ui.records(strYM));
    }
}
