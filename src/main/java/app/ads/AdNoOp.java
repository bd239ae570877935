/*
 * Provides a static init method whose empty body has no effect.
 */
package app.ads;

public abstract class AdNoOp {

   public static void init() {
   }
}
