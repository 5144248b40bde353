/*
 * Mutable holder for one string, null until set, shared by reference.
 */
package app.ui;

public class ValueHolder {
    public String value;
}
