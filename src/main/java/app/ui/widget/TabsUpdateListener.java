/*
 * Notifies the given TabLayout through TabLayout.onAdapterChanged whenever the ViewPager's adapter
 * is replaced; neither adapter is passed on.
 */
package app.ui.widget;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class TabsUpdateListener implements ViewPager.OnAdapterChangeListener {
  public final TabLayout tabs;

  public TabsUpdateListener(TabLayout tabLayout) {
    this.tabs = tabLayout;
  }

  @Override
  public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
    // Throws if the pager argument is null, although the pager is not otherwise used.
    Intrinsics.checkParameterIsNotNull(viewPager, "<anonymous parameter 0>");
    TabLayout.onAdapterChanged(this.tabs);
  }
}
