/*
 * Immutable value holder that pairs a banner container view with its width and height, and derives
 * equality, hashing and its string form from all three fields.
 */
package app.ads;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitBannerData {
   public final ViewGroup bannerView;
   public final int bannerWidth;
   public final int bannerHeight;

   public AdUnitBannerData(ViewGroup bannerView, int bannerWidth, int bannerHeight) {
      super();
      this.bannerView = bannerView;
      this.bannerWidth = bannerWidth;
      this.bannerHeight = bannerHeight;
   }

 @Override
 public int hashCode() {
      // Folds the fields in the same order that equals compares them, multiplying by 31 at each
      // step, so instances that are equal get the same hash.
      return (this.bannerView.hashCode() * 31 + Integer.hashCode(this.bannerWidth)) * 31 + Integer.hashCode(this.bannerHeight);
   }

 @Override
 public String toString() {
      return "AdUnitBannerData(bannerView=" + this.bannerView + ", bannerWidth=" + this.bannerWidth + ", bannerHeight=" + this.bannerHeight + ')';
   }

 @Override
 public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdUnitBannerData)) {
         return false;
      } else {
         AdUnitBannerData data = (AdUnitBannerData)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
         if (!Intrinsics.areEqual(this.bannerView, data.bannerView)) {
            return false;
         } else if (this.bannerWidth != data.bannerWidth) {
            return false;
         } else {
            return this.bannerHeight == data.bannerHeight;
         }
      }
   }
}
