/*
 * Mutable holder for one string, which stays null until it is assigned.
 */
package app.ui;

public class StringHolder {
    public String value;
}
