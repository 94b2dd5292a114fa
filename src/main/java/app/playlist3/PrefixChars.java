/*
 * Last letters that mark a quality token such as "720p" in VodItem.parseTitle.
 */
package app.playlist3;

public final class PrefixChars {
  public static final char[] prefixChars = {'p', 'P', 'i', 'I'};
}
