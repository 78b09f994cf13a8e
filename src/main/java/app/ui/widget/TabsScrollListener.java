/*
 * Forwards ViewPager scroll progress to the given TabLayout through TabLayout.onPagerScrolled,
 * passing the page index and fractional offset. The pixel offset, page selection and scroll-state
 * callbacks are ignored.
 */
package app.ui.widget;

import androidx.viewpager.widget.ViewPager;

public final class TabsScrollListener implements ViewPager.OnPageChangeListener {
  public final TabLayout tabs;

  public TabsScrollListener(TabLayout tabLayout) {
    this.tabs = tabLayout;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    TabLayout.onPagerScrolled(this.tabs, position, positionOffset);
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
