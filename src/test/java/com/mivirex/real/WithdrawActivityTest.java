/*
 * Checks the withdrawal screen's two forms, picked by the paytm and bank tabs, against a seeded
 * coin balance. Each test seeds coins, opens the screen from home and picks a form. submit then
 * fills the fields in order and reports the first error. Each validation assertion passes one more
 * valid value than the one before, which shows the order in which the fields are checked. A
 * successful withdrawal is checked on screen, in the database totals and by the return to
 * MainActivity.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends AppTest {

    private WithdrawActivity withdraw;

    /**
     * Seeds the whole balance as one Spin transaction before the screen opens; form is the tab id
     * clicked to pick the paytm or bank layout.
     */
    private WithdrawActivity open(int coins, int form) {
        database.insert_trns("Spin", coins);
        withdraw = fromHome(R.id.Withdrewlayout, WithdrawActivity.class).get();
        click(withdraw.findViewById(form));
        return withdraw;
    }

    /** Fills the form's fields in order, taps its button and returns the first field's error, if any. */
    private String submit(int button, int[] fields, String... values) {
        // Fields past the given values get empty text, so a call with no values submits a blank
        // form.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) withdraw.findViewById(fields[i])).setText(i < values.length ? values[i] : "");
        }
        click(withdraw.findViewById(button));
        for (int field : fields) {
            CharSequence error = ((EditText) withdraw.findViewById(field)).getError();
            if (error != null) {
                ((EditText) withdraw.findViewById(field)).setError(null);
                return error.toString();
            }
        }
        return null;
    }

    @Test
    public void belowTwentyThousandCoinsNeitherFormPays() {
        // 19999 is one coin under the twenty thousand in the test's name; both forms answer with
        // the same toast and the balance is unchanged.
        open(19999, R.id.paytm);
        click(withdraw.findViewById(R.id.btnwptm));
        assertEquals("You Doesn't Reached Withdrawal Limit.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(withdraw.findViewById(R.id.bank));
        click(withdraw.findViewById(R.id.btnwbnk));
        assertEquals("You Doesn't Reached Withdrawal Limit.", ShadowToast.getTextOfLatestToast());
        assertEquals("19999", text(withdraw, R.id.total_spin));
    }

    @Test
    public void paytmChecksEachFieldThenLeavesTheRemainingBalance() {
        open(25000, R.id.paytm);
        int[] fields = {R.id.coin, R.id.mobileno, R.id.ptmname};
        assertEquals("Enter Coin", submit(R.id.btnwptm, fields));
        assertEquals("Enter Mobile Number", submit(R.id.btnwptm, fields, "20000"));
        assertEquals("Invalid Mobile Number", submit(R.id.btnwptm, fields, "20000", "98765"));
        assertEquals("Enter Your Name", submit(R.id.btnwptm, fields, "20000", "9876543210"));
        ShadowToast.reset();
        // 30000 passes every field check but exceeds the 25000 balance, so the result is only a
        // toast.
        submit(R.id.btnwptm, fields, "30000", "9876543210", "Ravi");
        assertEquals("Insufficient Coin for Withdraw Money.", ShadowToast.getTextOfLatestToast());

        assertEquals(null, submit(R.id.btnwptm, fields, "20000", "9876543210", "Ravi"));
        // 25000 seeded minus 20000 withdrawn leaves 5000, both on screen and in sum_income, while
        // withdraw_amount records the 20000.
        assertEquals("5000", text(withdraw, R.id.total_spin));
        assertEquals("5000", database.sum_income());
        assertEquals("20000", database.withdraw_amount());
        Dialog done = dialog();
        assertTrue(done.isShowing());
        click(done.findViewById(R.id.home));
        adFails();
        assertEquals(MainActivity.class, started(withdraw));
        // A freshly launched home screen also shows 5000, so the reduced balance carries over to
        // MainActivity.
        assertEquals("5000", text(launch(MainActivity.class).get(), R.id.total_spin));
    }

    @Test
    public void bankChecksEachFieldThenLeavesTheRemainingBalance() {
        open(25000, R.id.bank);
        int[] fields = {R.id.bankcoin, R.id.bankmobileno, R.id.bankname, R.id.ifsccode, R.id.branch};
        assertEquals("Enter Coin", submit(R.id.btnwbnk, fields));
        assertEquals("Enter Mobile Number", submit(R.id.btnwbnk, fields, "20000"));
        assertEquals("Invalid Mobile Number", submit(R.id.btnwbnk, fields, "20000", "98765"));
        assertEquals("Enter Bank Name", submit(R.id.btnwbnk, fields, "20000", "9876543210"));
        assertEquals("Enter IFSC Code", submit(R.id.btnwbnk, fields, "20000", "9876543210", "SBI"));
        assertEquals("Enter Bank Branch Name", submit(R.id.btnwbnk, fields, "20000", "9876543210", "SBI", "SBIN0001"));

        // 21000 taken from 25000 leaves 4000.
        assertEquals(null, submit(R.id.btnwbnk, fields, "21000", "9876543210", "SBI", "SBIN0001", "Delhi"));
        assertEquals("4000", text(withdraw, R.id.total_spin));
        assertEquals("21000", database.withdraw_amount());
        click(dialog().findViewById(R.id.home));
        adFails();
        assertEquals(MainActivity.class, started(withdraw));
    }

    @Test
    public void backReturnsHome() {
        open(100, R.id.paytm);
        click(withdraw.findViewById(R.id.back));
        adFails();
        assertEquals(MainActivity.class, started(withdraw));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void offlineRetryRestartsTheScreenOnceOnline() {
        // With the connection reported down, the launch shows the offline dialog. A retry while
        // still offline only shows the snackbar message. A retry after going online starts
        // WithdrawActivity again and finishes this instance.
        online(false);
        withdraw = launch(WithdrawActivity.class).get();
        Dialog offline = dialog();
        click(offline.findViewById(R.id.refreshButton));
        assertEquals("Check Your Internet Connection", text(offline.getWindow().getDecorView(), R.id.snackbar_text));
        online(true);
        click(offline.findViewById(R.id.refreshButton));
        assertEquals(WithdrawActivity.class, started(withdraw));
        assertTrue(withdraw.isFinishing());
    }
}
