// Stand-in for IIndicator of the IndicatorView library (com.zhpan.indicator), written from this app's calls.
package com.zhpan.indicator.base;

/**
 * A page indicator for BannerViewPager. Implementations are Views: the banner adds one that has
 * no parent yet to itself, and tells it the page count and the selected page.
 */
public interface IIndicator {

    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
