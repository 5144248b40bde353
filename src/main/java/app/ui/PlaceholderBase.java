package app.ui;

/**
 * An id and name pair read from an alignment row. The no-arg constructor leaves both null.
 */
public class PlaceholderBase {
    public String id;
    public String name;

    public PlaceholderBase() {
    }

    public PlaceholderBase(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
