/*
 * Stateless factory returning a new FixturesFragment2 on each invoke; SdkComponent uses its
 * INSTANCE for reportCounter.
 */
package app.ads;

public final class ReportFactory extends wg.o_2 implements vg.a_2 {
   public static final ReportFactory INSTANCE = new ReportFactory();

   public ReportFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new FixturesFragment2();
   }
}
