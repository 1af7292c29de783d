/*
 * Checks that FragmentViewpager serves its fragment list and titles to a ViewPager. After the
 * adapter is set and the main looper idles, the adapter reports two pages, the current item is the
 * first fragment and that fragment is resumed. Titles come back by position.
 */
package com.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FragmentViewpagerTest {

    @Test
    public void pagerShowsFirstFragmentWithTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id so the fragment manager can attach page fragments to it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment(), second = new Fragment();
        FragmentViewpager adapter = new FragmentViewpager(activity.getSupportFragmentManager(),
                Arrays.asList(first, second), Arrays.asList("News", "Video"));
        pager.setAdapter(adapter);
        // Fragment transactions run on the main looper, so it must be idled before the first
        // fragment can be resumed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, adapter.getCount());
        assertSame(first, adapter.getItem(pager.getCurrentItem()));
        assertTrue(first.isResumed());
        assertEquals("News", adapter.getPageTitle(0));
        assertEquals("Video", adapter.getPageTitle(1));
    }
}
