/*
 * Feeds a ViewPager from two caller-supplied lists, fragments and titles, matched by index. The
 * lists are kept by reference, so changing them and then calling notifyDataSetChanged changes the
 * pages shown.
 */
package com.ads.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FragmentViewpager extends FragmentPagerAdapter {

    public List<Fragment> fragmentList;//导航列表
    public List<String> stringList;//标题文字

    /**
     * titleList needs at least as many entries as fragmentList, or getPageTitle throws
     * IndexOutOfBoundsException for the extra pages.
     */
    public FragmentViewpager(FragmentManager fm, List<Fragment> fragmentList,List<String> titleList){
        super(fm);
        this.fragmentList = fragmentList;
        this.stringList = titleList;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment object's hashCode rather than its index, so a different
        // fragment placed at the same index gets a new id.
        return fragmentList.get(position).hashCode();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return stringList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes each notifyDataSetChanged rebuild all pages, so
        // replaced fragments show up.
        return PagerAdapter.POSITION_NONE ;
    }
}
