/*
 * Holds integer constants that identify card view style resources.
 */
package androidx.cardview;

public final class R$style {
  public static final int Base_CardView = 2131755034;
  
  public static final int CardView = 2131755240;
  
  public static final int CardView_Dark = 2131755241;
  
  public static final int CardView_Light = 2131755242;
  
  /**
   * The private constructor stops instances from being created.
   */
  private R$style() {}
}
