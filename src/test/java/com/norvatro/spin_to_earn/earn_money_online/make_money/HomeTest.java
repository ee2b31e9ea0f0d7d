package com.norvatro.spin_to_earn.earn_money_online.make_money;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class HomeTest extends AppTest {
    @Test
    public void listsEnabledRowsInOrderWithHeadersInTheSlider() throws Exception {
        signUp();
        AdActivity home = start(AdActivity.class, new Intent());
        ListView list = home.findViewById(R.id.adlist);
        until(() -> list.getAdapter() != null);
        assertEquals(18 + 1, list.getCount());
        assertEquals("profile", home.movieModels.get(0).getAction());
        assertEquals(2, home.headerModels.size());
    }
}
