/*
 * Checks five report views against the records they are built from: income, outgo, yearly
 * statistics, the whole ledger, and memos. Records are entered through the record page with
 * Ui.enter or inserted straight into juya_record with Ui.insert. Each test starts from Ui.reset
 * and a new RensaTec, and takes its year and month from the record page's current month. Report
 * tables are read with rows(), which joins each row's cells with "|" so a whole row compares as
 * one string. Sums are compared as the comma-grouped strings the tables show, and Excel exports
 * are read back with jxl.
 */
package rensatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jxl.Workbook;

/** The report page as RensaTec builds it, over records entered on the record page: jobs 14 to 18. */
class JuyaReportTest {

    RensaTec rt;
    JuyaRecord jr;
    JuyaReport jp;
    /**
     * The month is split once here so tests can find the current month's column in the yearly
     * table, at nMonth + 1, and its button in the ledger, at nMonth - 1.
     */
    String strYM;
    String strYear;
    int nMonth;

    @BeforeEach
    void setUp() throws Exception {
        Ui.reset();
        rt = Ui.start();
        jr = rt.jRecord;
        jp = rt.jReport;
        strYM = jr.strThisMonth;
        strYear = strYM.substring(0, 4);
        nMonth = Integer.parseInt(strYM.substring(4));
    }

    @AfterEach
    void tearDown() {
        Ui.act(() -> rt.fMain.dispose());
    }

    /**
     * Reads the model on the event thread. A row with cells a, b and c becomes "a|b|c", and empty
     * cells leave bars next to each other, as in the ledger row with "||||".
     */
    static List<String> rows(TableModel tm) {
        return Ui.get(() -> {
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < tm.getRowCount(); r++) {
                StringBuilder sb = new StringBuilder();
                for (int c = 0; c < tm.getColumnCount(); c++) sb.append(c > 0 ? "|" : "").append(tm.getValueAt(r, c));
                rows.add(sb.toString());
            }
            return rows;
        });
    }

    /**
     * Switches the payment to the 국민은행 account before entering the record, then clears the form so
     * later entries go back to 지갑.
     */
    void enterOnBank(int nDay, String strKind, String strItem, String strAmount) {
        Ui.act(() -> {
            jr.rbBank.doClick();
            jr.cbPay.setSelectedItem("국민은행");
        });
        Ui.enter(jr, nDay, strKind, strItem, "", strAmount);
        Ui.act(() -> jr.btClear.doClick());
    }

    @Test
    void incomeReportListsAndSumsByMonthItemAccountAndInTotal() {
        // The 이월 income on the 1st is left out until the exception box is ticked, and the 지출 on
        // the 6th never appears in this report.
        Ui.enter(jr, 1, "수입", "이월", "", "300,000");
        Ui.enter(jr, 5, "수입", "급여", "", "1,000,000");
        enterOnBank(6, "수입", "이자", "2,000");
        Ui.enter(jr, 6, "지출", "식비", "", "5,000");
        JuyaReportIncome ji = jp.jRIncome;
        Ui.click(rt.btReport);
        Ui.click(jp.btIncome);
        assertTrue(Ui.get(() -> ji.pMain.isShowing()));

        // Two rows remain, 급여 and 이자, which add up to 1,000,000 + 2,000 = 1,002,000. The same
        // total is then split by month, by item and by account.
        Ui.click(ji.btShow);
        assertEquals(2, rows(ji.jrReport).size());
        assertEquals(List.of(strYM + "|1,002,000"), rows(ji.jrMonth));
        assertEquals(List.of("급여|1,000,000", "이자|2,000"), rows(ji.jrItem));
        assertEquals(List.of("국민은행|2,000", "지갑|1,000,000"), rows(ji.jrPay));
        assertEquals(List.of("총 합계|1,002,000"), rows(ji.jrTotal));

        // Ticking ckException adds the 300,000 carried over, so 1,002,000 + 300,000 = 1,302,000.
        // The first listed row is numbered 1.
        Ui.act(() -> ji.ckException.doClick());
        Ui.click(ji.btShow);
        assertEquals(List.of("총 합계|1,302,000"), rows(ji.jrTotal));
        assertEquals("1", rows(ji.jrReport).get(0).split("\\|")[0]);

        // With month index 0, 지갑 and 급여 chosen as filters, only the 1,000,000 salary is counted.
        Ui.act(() -> {
            ji.cbMonth.setSelectedIndex(0);
            ji.cbPay.setSelectedItem("지갑");
            ji.cbItem.setSelectedItem("급여");
        });
        Ui.click(ji.btShow);
        assertEquals(List.of("총 합계|1,000,000"), rows(ji.jrTotal));

        // The year before has no records. Every list is empty, but the total row still reads 0.
        Ui.act(() -> ji.btLeftYear.doClick());
        Ui.click(ji.btShow);
        assertEquals(List.of(), rows(ji.jrReport));
        assertEquals(List.of(), rows(ji.jrMonth));
        assertEquals(List.of("총 합계|0"), rows(ji.jrTotal));
    }

    @Test
    void outgoReportListsAndSumsOutgoOnly() {
        // The 1,000,000 of income on the 6th must not count toward outgo, so the total is 5,000 +
        // 30,000 = 35,000.
        Ui.enter(jr, 5, "지출", "식비", "점심", "5,000");
        enterOnBank(6, "지출", "통신비", "30,000");
        Ui.enter(jr, 6, "수입", "급여", "", "1,000,000");
        JuyaReportOutgo jo = jp.jROutgo;
        Ui.click(jp.btOutgo);

        Ui.click(jo.btShow);
        assertEquals(2, rows(jo.jrReport).size());
        assertTrue(rows(jo.jrReport).get(0).contains("식비|점심|지갑"));
        assertEquals(List.of("식비|5,000", "통신비|30,000"), rows(jo.jrItem));
        assertEquals(List.of("국민은행|30,000", "지갑|5,000"), rows(jo.jrPay));
        assertEquals(List.of("총 합계|35,000"), rows(jo.jrTotal));

        // Filtering to 국민은행 leaves only the 30,000 phone bill.
        Ui.act(() -> jo.cbPay.setSelectedItem("국민은행"));
        Ui.click(jo.btShow);
        assertEquals(List.of("총 합계|30,000"), rows(jo.jrTotal));

        // The year before has no records: the lists are empty, and the total row still reads 0.
        Ui.act(() -> jo.btLeftYear.doClick());
        Ui.click(jo.btShow);
        assertEquals(List.of(), rows(jo.jrReport));
        assertEquals(List.of(), rows(jo.jrPay));
        assertEquals(List.of("총 합계|0"), rows(jo.jrTotal));
    }

    @Test
    void yearlyStatisticsFillItemsByMonthWithTotalsAndAverage() throws Exception {
        Ui.enter(jr, 5, "수입", "급여", "", "1,200,000");
        Ui.enter(jr, 6, "지출", "식비", "", "6,000");
        Ui.enter(jr, 7, "지출", "식비", "", "6,000");
        JuyaReportYear jy = jp.jRYear;
        // Column 15 is expected to hold the year's total divided by this count, so 12,000 / 12 =
        // 1,000.
        Ui.act(() -> jy.tfMonth.setText("12"));
        Ui.click(jy.btShow);

        // Column nMonth + 1 is the current month and column 14 the year total. Row 0 takes the
        // salary, row 4 is the income sum, row 6 is 식비 (6,000 + 6,000 = 12,000), and row 10 is the
        // outgo sum.
        int nCol = nMonth + 1;
        assertEquals("1,200,000", Ui.get(() -> jy.jrYear.getValueAt(0, nCol)));
        assertEquals("합계", Ui.get(() -> jy.jrYear.getValueAt(4, 1)));
        assertEquals("1,200,000", Ui.get(() -> jy.jrYear.getValueAt(4, nCol)));
        assertEquals("식비", Ui.get(() -> jy.jrYear.getValueAt(6, 1)));
        assertEquals("12,000", Ui.get(() -> jy.jrYear.getValueAt(6, nCol)));
        assertEquals("12,000", Ui.get(() -> jy.jrYear.getValueAt(6, 14)));
        assertEquals("1,000", Ui.get(() -> jy.jrYear.getValueAt(6, 15)));
        assertEquals("12,000", Ui.get(() -> jy.jrYear.getValueAt(10, 14)));
        // The yearly cells cannot be edited in place.
        assertFalse(Ui.get(() -> jy.tbYear.isCellEditable(6, nCol)), "the cells are counted, not typed");

        // In the exported sheet a value sits one row lower than in the table: table row 6 becomes
        // sheet row 7, in the same column.
        File fSave = new File("year").getAbsoluteFile();
        Ui.click(jy.btExcel, "저장", fSave);
        Workbook wb = Workbook.getWorkbook(new File(fSave.getPath() + ".xls"));
        assertEquals("12,000", wb.getSheet(0).getCell(nCol, 7).getContents());
        wb.close();
    }

    @Test
    void wholeLedgerShowsAMonthOfTheYearAndExportsAllTwelve() throws Exception {
        Ui.enter(jr, 5, "지출", "식비", "점심", "5,000");
        JuyaReportRecord ja = jp.jRAccountTotal;
        Ui.click(jp.btAccountTotal);
        // The ledger stays empty until a month button is pressed.
        assertEquals(0, rows(ja.jrMonthly).size());

        // The row holds the number, date, item, comment and account, then three empty cells, then
        // the outgo and the balance.
        Ui.click(ja.btMonth[nMonth - 1]);
        assertEquals(List.of("1|" + strYear + "-" + strYM.substring(4) + "-05|식비|점심|지갑||||5,000|-5,000"),
                rows(ja.jrMonthly));
        // Refresh reloads the year shown. One year back shows nothing, and stepping forward again
        // brings the record back.
        Ui.click(ja.btLeftYear);
        Ui.click(ja.btRefresh);
        assertEquals(0, rows(ja.jrMonthly).size());
        Ui.click(ja.btRightYear);
        Ui.click(ja.btRefresh);
        assertEquals(1, rows(ja.jrMonthly).size());

        // The export writes 12 sheets, one for each month, named yyyymm starting from January. The
        // record appears on the sheet of its own month.
        File fSave = new File("ledger.xls").getAbsoluteFile();
        Ui.click(ja.btExcel, "저장", fSave);
        Workbook wb = Workbook.getWorkbook(fSave);
        assertEquals(12, wb.getNumberOfSheets());
        assertEquals(strYear + "01", wb.getSheet(0).getName());
        assertEquals("식비", wb.getSheet(nMonth - 1).getCell(2, 1).getContents());
        wb.close();
    }

    @Test
    void memoReportShowsTheYearOrOneMonthAndSavesAnEdit() throws Exception {
        // Memo files for January and March are written directly as UTF-8, without going through
        // the page.
        Files.write(Paths.get("memo", strYear + "01.dat"), "일월".getBytes("UTF-8"));
        Files.write(Paths.get("memo", strYear + "03.dat"), "삼월".getBytes("UTF-8"));
        JuyaReportMemo jm = jp.jRAccountMemo;
        Ui.click(rt.btReport);
        Ui.click(jp.btMemo);

        // In year view every month appears as "<yyyymm>" over a line of fifty plus signs, followed
        // by that month's memo. Months with no file, such as December, still get a heading.
        Ui.click(jm.btShowYear);
        String strText = Ui.get(() -> jm.taMemo.getText());
        assertTrue(strText.contains("<" + strYear + "01>\n+++"), strText);
        assertTrue(strText.contains("일월\n") && strText.contains("삼월\n"), strText);
        assertTrue(strText.contains("<" + strYear + "12>"), strText);

        // Index 2 is March. The month view shows the file's text with a newline added at the end.
        Ui.act(() -> jm.cbMonth.setSelectedIndex(2));
        Ui.click(jm.btShowMonth);
        assertEquals("삼월\n", Ui.get(() -> jm.taMemo.getText()));
        // The first press of 저장 makes the text editable. The second press saves the text and
        // reports the month.
        Ui.click(jm.btSave);
        assertTrue(Ui.get(() -> jm.taMemo.isEditable()));
        Ui.act(() -> jm.taMemo.setText("삼월 고침"));
        assertEquals(List.of("메모가 저장되었습니다..[" + strYear + "03]"), Ui.click(jm.btSave));
        assertEquals("삼월 고침", Ui.read("memo/" + strYear + "03.dat"));
        Ui.click(jm.btRefresh);
        assertEquals("삼월 고침\n", Ui.get(() -> jm.taMemo.getText()));

        // Saving in year view splits the text back at the headings. January is changed, February
        // is newly written from the text placed under its heading, and March stays as it was.
        // April has no text, so it gets no file.
        Ui.click(jm.btShowYear);
        assertTrue(Ui.get(() -> jm.btSave.isShowing()));
        Ui.click(jm.btSave);
        String strFeb = "<" + strYear + "02>\n" + "+".repeat(50) + "\n";
        Ui.act(() -> jm.taMemo.setText(jm.taMemo.getText().replace("일월\n", "일월 고침\n").replace(strFeb, strFeb + "이월\n")));
        assertEquals(List.of("메모가 저장되었습니다..[" + strYear + "]"), Ui.click(jm.btSave));
        assertEquals("일월 고침\n", Ui.read("memo/" + strYear + "01.dat"));
        assertEquals("이월\n", Ui.read("memo/" + strYear + "02.dat"));
        assertEquals("삼월 고침\n", Ui.read("memo/" + strYear + "03.dat"));
        assertFalse(new File("memo", strYear + "04.dat").exists(), "an empty month stays without a file");
        Ui.click(jm.btRefresh);
        assertTrue(Ui.get(() -> jm.taMemo.getText()).contains("일월 고침\n"));
    }

    /**
     * Steps the yearly view one click at a time until it shows nYear, then sets the month count to
     * 12.
     */
    JuyaReportYear yearlyOf(int nYear) {
        JuyaReportYear jy = jp.jRYear;
        while (Ui.get(() -> jy.nYear) > nYear) Ui.click(jy.btLeftYear);
        while (Ui.get(() -> jy.nYear) < nYear) Ui.click(jy.btRightYear);
        Ui.act(() -> jy.tfMonth.setText("12"));
        return jy;
    }

    static String cell(JuyaReportYear jy, int nRow, int nCol) {
        return Ui.get(() -> (String) jy.jrYear.getValueAt(nRow, nCol));
    }

    @Test
    void yearlyStatisticsAddItemsOutOfTheListsOnceToTheirKindsUnassignedRow() throws Exception {
        // 간식, 용돈 and 선물 are in none of the item lists. 용돈 (7,000) and 선물 (600) land in the income
        // 미지정 row at 7,600 for November and for the year, and the average is 7,600 / 12 = 633 with
        // the fraction dropped. 간식 (3,000) goes to the outgo 미지정 row, so the outgo sum is 5,000 +
        // 3,000 = 8,000.
        Ui.insert("201511", 1, "2015-11-03", "지출", "간식", 3000);
        Ui.insert("201511", 2, "2015-11-03", "지출", "식비", 5000);
        Ui.insert("201511", 3, "2015-11-04", "수입", "용돈", 7000);
        Ui.insert("201511", 4, "2015-11-05", "수입", "선물", 600);
        JuyaReportYear jy = yearlyOf(2015);
        // A year that has records is shown without any dialog.
        assertEquals(List.of(), Ui.click(jy.btShow));

        assertEquals("미지정", cell(jy, 3, 1));
        assertEquals("7,600", cell(jy, 3, 12));
        assertEquals("7,600", cell(jy, 3, 14));
        assertEquals("633", cell(jy, 3, 15));
        assertEquals("7,600", cell(jy, 4, 12));
        assertEquals("7,600", cell(jy, 4, 14));
        assertEquals("5,000", cell(jy, 6, 12));
        assertEquals("미지정", cell(jy, 9, 1));
        assertEquals("3,000", cell(jy, 9, 12));
        assertEquals("8,000", cell(jy, 10, 14));
    }

    @Test
    void yearlyStatisticsShowTheChosenYearAloneHoweverOftenShown() throws Exception {
        Ui.insert("201511", 1, "2015-11-03", "지출", "식비", 5000);
        Ui.insert("201511", 2, "2015-11-04", "지출", "간식", 3000);
        JuyaReportYear jy = yearlyOf(2015);
        // Show followed by refresh must not count the year twice, so the values stay at 5,000,
        // 3,000 and 8,000.
        Ui.click(jy.btShow);
        Ui.click(jy.btRefresh);
        assertEquals("5,000", cell(jy, 6, 12));
        assertEquals("3,000", cell(jy, 9, 12));
        assertEquals("8,000", cell(jy, 10, 14));

        // 2016 has no records. Showing it gives a message and sets the earlier year's numbers to
        // 0, rather than leaving them on screen.
        Ui.click(jy.btRightYear);
        assertEquals(List.of("해당 년도의 가계부 내역이 없습니다."), Ui.click(jy.btShow));
        for (int nRow : new int[] {6, 9, 10}) assertEquals("0", cell(jy, nRow, 12));
        assertEquals("0", cell(jy, 10, 14));
    }

    @Test
    void memoReportRefreshShowsTheYearOnce() throws Exception {
        Files.write(Paths.get("memo", strYear + "02.dat"), "이월".getBytes("UTF-8"));
        JuyaReportMemo jm = jp.jRAccountMemo;
        Ui.click(jm.btShowYear);
        String strYearly = Ui.get(() -> jm.taMemo.getText());
        // Refresh after the year view redraws the same text, with each memo appearing once.
        Ui.click(jm.btRefresh);
        assertEquals(strYearly, Ui.get(() -> jm.taMemo.getText()));
    }
}
