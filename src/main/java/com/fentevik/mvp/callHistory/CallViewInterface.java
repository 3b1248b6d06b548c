/*
 * View contract for the tabbed screen: it supplies the pager, the tab layout, the fragments,
 * labels matched to them by index, and the activity whose fragment manager backs the adapter.
 */
package com.fentevik.mvp.callHistory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentevik.mvp.BaseViewInterface;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public interface CallViewInterface extends BaseViewInterface {
    ViewPager getViewPager();
    TabLayout getTabLayout();
    List<Fragment> getFragmentList();
    List<String> getTabLabels();
    AppCompatActivity getActivity();
}
