/*
 * Extends the base presenter contract with the two setup steps for a paged, tabbed screen.
 */
package com.fentevik.mvp.callHistory;

import com.fentevik.mvp.BasePresenterInterface;

public interface CallHistoryInterface extends BasePresenterInterface{

    void setUpViewPager();

    void setUpTabLayout();


}
