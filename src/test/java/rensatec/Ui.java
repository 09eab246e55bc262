package rensatec;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does, on the event thread, in the working directory that surefire
 * gives the tests (target/test-run). Modal dialogs that a step shows are answered in turn.
 */
final class Ui {

    private Ui() {
    }

    /** Fresh item lists from the project's env/, empty memo/ and data/, an empty juya_record. */
    static void reset() throws Exception {
        Path env = Paths.get("env");
        Files.createDirectories(env);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(Paths.get(System.getProperty("basedir"), "env"))) {
            for (Path p : ds) Files.copy(p, env.resolve(p.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        }
        Path memo = Paths.get("memo");
        Files.createDirectories(memo);
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(memo)) {
            for (Path p : ds) Files.delete(p);
        }
        Files.createDirectories(Paths.get("data"));
        sql("delete from juya_record");
    }

    /** Runs one statement on the program's own connection; a missing table is no error. */
    static void sql(String strSQL) throws SQLException {
        try (Statement st = JuyaData.getConnection().createStatement()) {
            st.execute(strSQL);
        } catch (SQLException e) {
            if (!e.getMessage().contains("not found")) throw e;
        }
    }

    static RensaTec start(Object... answers) {
        AtomicReference<RensaTec> rt = new AtomicReference<>();
        act(() -> rt.set(new RensaTec()), answers);
        return rt.get();
    }

    static List<String> click(AbstractButton bt, Object... answers) {
        return act(bt::doClick, answers);
    }

    /**
     * Runs the step on the event thread and answers each dialog it shows with the next answer: an
     * option (JOptionPane.YES_OPTION, "열기", ...) or, for a file chooser, the File to approve.
     * Dialogs past the answers get OK. Returns the messages shown.
     */
    static List<String> act(Runnable step, Object... answers) {
        List<String> shown = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (!done.await(50, TimeUnit.MILLISECONDS)) {
                if (System.currentTimeMillis() > deadline) fail("step did not end; dialogs: " + shown);
                Object answer = shown.size() < answers.length ? answers[shown.size()] : JOptionPane.OK_OPTION;
                String message = get(() -> answer(answer));
                if (message != null) shown.add(message);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        get(() -> null); // let the events the step queued run
        if (failure.get() != null) throw new AssertionError(failure.get());
        return shown;
    }

    private static String answer(Object answer) {
        for (Window w : Window.getWindows()) {
            if (!(w instanceof JDialog) || !w.isShowing()) continue;
            JOptionPane pane = find(w, JOptionPane.class);
            if (pane != null) {
                pane.setValue(answer);
                return String.valueOf(pane.getMessage());
            }
            JFileChooser fc = find(w, JFileChooser.class);
            if (fc != null) {
                fc.setSelectedFile((File) answer);
                fc.approveSelection();
                return "file: " + answer;
            }
        }
        return null;
    }

    /** Enters a record through the record page's form, as a user types it. */
    static List<String> enter(JuyaRecord jr, int nDay, String strKind, String strItem, String strComment,
            String strAmount) {
        clickDay(jr, nDay);
        return act(() -> {
            (strKind.equals("수입") ? jr.rbIncome : jr.rbOutgo).doClick();
            jr.cbItem.setSelectedItem(strItem);
            jr.tfComment.setText(strComment);
            jr.tfAmount.setText(strAmount);
            jr.btOK.doClick();
        });
    }

    static void clickDay(JuyaRecord jr, int nDay) {
        act(() -> {
            for (javax.swing.JButton[] week : jr.btDate)
                for (javax.swing.JButton bt : week)
                    if (bt.getText().equals(Integer.toString(nDay))) bt.doClick();
        });
    }

    /** The month's records as "rno rdate rkind ritem rcomment rpaydetail ramount", by rno. */
    static List<String> records(String strYM) throws SQLException {
        List<String> rows = new ArrayList<>();
        try (java.sql.PreparedStatement st = JuyaData.getConnection().prepareStatement(
                "select rno, rdate, rkind, ritem, rcomment, rpaydetail, ramount from juya_record where yyyymm=? order by rno")) {
            st.setString(1, strYM);
            try (java.sql.ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i <= 7; i++) sb.append(i > 1 ? " " : "").append(rs.getString(i));
                    rows.add(sb.toString());
                }
            }
        }
        return rows;
    }

    /** A record as an earlier run left it, paid from 지갑. */
    static void insert(String strYM, int nNo, String strDate, String strKind, String strItem, int nAmount)
            throws SQLException {
        try (java.sql.PreparedStatement st = JuyaData.getConnection().prepareStatement(
                "insert into juya_record values(?,?,?,?,?,'','현금','지갑',?)")) {
            st.setString(1, strYM);
            st.setInt(2, nNo);
            st.setString(3, strDate);
            st.setString(4, strKind);
            st.setString(5, strItem);
            st.setInt(6, nAmount);
            st.execute();
        }
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Reads Swing state on the event thread. */
    static <T> T get(Callable<T> read) {
        AtomicReference<T> value = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    value.set(read.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return value.get();
    }

    static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
    }
}
