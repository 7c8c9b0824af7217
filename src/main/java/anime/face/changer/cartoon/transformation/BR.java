/*
 * Holds the data-binding variable ID table, in which only the catch-all ID 0 is defined.
 */
package anime.face.changer.cartoon.transformation;

public class BR {
  public static final int _all = 0;
}
