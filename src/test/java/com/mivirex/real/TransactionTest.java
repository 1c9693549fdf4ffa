/*
 * Checks the transaction list screen: every income row appears in insert order with its number,
 * source, amount, date and time, and the screen shows the summed total.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class TransactionTest extends AppTest {

    @Test
    public void listsEveryRowInStoredOrder() {
        database.insert_trns("Daily Bonus", 50);
        database.insert_trns("Spin", 28);
        Transaction screen = fromHome(R.id.Transactionlayout, Transaction.class).get();
        RecyclerView list = screen.findViewById(R.id.trans_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        // Rows are numbered from 1, each number followed by a dot.
        assertEquals("2.", text(second, R.id.idTextview));
        assertEquals("Spin", text(second, R.id.cartTextview));
        assertEquals("28", text(second, R.id.amountTextview));
        assertEquals(today(), text(second, R.id.dateTextview));
        // The time is hours, minutes and seconds followed by a suffix; the total is 50 + 28 = 78.
        assertTrue(text(second, R.id.timeTextview).matches("\\d\\d:\\d\\d:\\d\\d .+"));
        assertEquals("78", text(screen, R.id.total_spin));
    }

    @Test
    public void anEmptyDatabaseListsNothing() {
        // With no rows in the database, the adapter holds no items.
        RecyclerView list = launch(Transaction.class).get().findViewById(R.id.trans_recycle);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsTheRetryDialog() {
        assertRetryDialog(Transaction.class);
    }
}
