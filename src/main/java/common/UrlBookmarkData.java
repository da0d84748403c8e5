/*
 * Mutable URL bookmark: a title and the URL.
 */
package common;

public class UrlBookmarkData {
    public String title, url;
}
