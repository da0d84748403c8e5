package app.bridge;

public class ComponentEntry {
    public final Object value;

    public ComponentEntry(Object value) {
        this.value = value;
    }
}
