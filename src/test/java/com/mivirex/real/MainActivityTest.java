package com.mivirex.real;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsZeroCoinsOnAnEmptyDatabase() {
        MainActivity home = launch(MainActivity.class).get();
        assertEquals("00", text(home, R.id.total_spin));
    }
}
