/*
 * Page-change listener for the multiple-image slider screen. The scroll and state callbacks are
 * empty. onPageSelected only calls getClass() on the held activity: it throws if that reference is
 * null and otherwise changes nothing.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.lorberex.sportsfan.footballfan.MultipleImageSliderActivity;

public final class SliderPageListener implements ViewPager.OnPageChangeListener {
    public final MultipleImageSliderActivity activity;

    public SliderPageListener(MultipleImageSliderActivity multipleImageSliderActivity) {
        this.activity = multipleImageSliderActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        this.activity.getClass();
    }
}
